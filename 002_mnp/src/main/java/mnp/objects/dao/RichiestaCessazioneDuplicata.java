/*
 * Holds one duplicated cessation request row as a Serializable bean with six String fields and
 * plain accessors. It is not a Richiesta, so it cannot go where the common request type is
 * expected, and it carries no stato.
 */
package mnp.objects.dao;

import java.io.Serializable;

/**
 * Row of the duplicated cessation requests.
 */
public class RichiestaCessazioneDuplicata implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Upper-case names keep their case in the accessors, such as getID_RICHIESTA, matching
	 * RichiestaDonorDuplicata rather than the lower-case underscore names of RichiestaCessazione.
	 */
	private String ID_RICHIESTA;
	private String NOME_FILE;
	private String MSISDN;
	private String CODICE_OPERATORE_RECIPIENT;
	private String CODICE_RICHIESTA_RECIPIENT;
	/**
	 * Text date, stored with no layout check.
	 */
	private String DATA_CUT_OVER;

	public String getID_RICHIESTA() {
		return ID_RICHIESTA;
	}
	public void setID_RICHIESTA(String ID_RICHIESTA) {
		this.ID_RICHIESTA = ID_RICHIESTA;
	}
	public String getNOME_FILE() {
		return NOME_FILE;
	}
	public void setNOME_FILE(String NOME_FILE) {
		this.NOME_FILE = NOME_FILE;
	}
	public String getMSISDN() {
		return MSISDN;
	}
	public void setMSISDN(String MSISDN) {
		this.MSISDN = MSISDN;
	}
	public String getCODICE_OPERATORE_RECIPIENT() {
		return CODICE_OPERATORE_RECIPIENT;
	}
	public void setCODICE_OPERATORE_RECIPIENT(String CODICE_OPERATORE_RECIPIENT) {
		this.CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
	}
	public String getCODICE_RICHIESTA_RECIPIENT() {
		return CODICE_RICHIESTA_RECIPIENT;
	}
	public void setCODICE_RICHIESTA_RECIPIENT(String CODICE_RICHIESTA_RECIPIENT) {
		this.CODICE_RICHIESTA_RECIPIENT = CODICE_RICHIESTA_RECIPIENT;
	}
	public String getDATA_CUT_OVER() {
		return DATA_CUT_OVER;
	}
	public void setDATA_CUT_OVER(String DATA_CUT_OVER) {
		this.DATA_CUT_OVER = DATA_CUT_OVER;
	}
}
