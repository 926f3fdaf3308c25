/*
 * Holds one duplicated donor request row as a flat bean whose fields are read and written only
 * through getters and setters, with no checks. Unlike RichiestaDonor it implements Serializable
 * directly and is not a Richiesta, so it cannot be passed where the common request type is
 * expected. Every field is a String, including the message type and the ad hoc project.
 */
package mnp.objects.dao;

import java.io.Serializable;

/**
 * Row of MNP_RICHIESTA_DUP: a donor request found duplicated.
 */
public class RichiestaDonorDuplicata implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Upper-case names keep their case in the accessor names, such as getID_RICHIESTA, so any code
	 * that matches values by accessor name must use them as written.
	 */
	private String ID_RICHIESTA;
	private String NOME_FILE;
	private String MSISDN;
	private String CODICE_OPERATORE_RECIPIENT;
	private String CODICE_OPERATORE_DONATING;
	private String CODICE_GRUPPO;
	private String ADDIZIONALE_1;
	private String ADDIZIONALE_2;
	/**
	 * A single ad hoc value here, where RichiestaDonor holds two flags, richiestaadhoc and
	 * richiestaadhocaom, combined by isPrjHoc.
	 */
	private String PROGETTO_AD_HOC;
	/**
	 * A String, while RichiestaDonor.tipo_messaggio is an int, so values copied across need a
	 * conversion.
	 */
	private String TIPO_MESSAGGIO;
	/**
	 * The last three fields use RichiestaDonor's camel case names and String types, so they copy
	 * across through accessors of the same name.
	 */
	private String codiceOperatoreDonEff;
	private String codiceOperatoreRecEff;
	private String flagTC;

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
	public String getCODICE_OPERATORE_DONATING() {
		return CODICE_OPERATORE_DONATING;
	}
	public void setCODICE_OPERATORE_DONATING(String CODICE_OPERATORE_DONATING) {
		this.CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
	}
	public String getCODICE_GRUPPO() {
		return CODICE_GRUPPO;
	}
	public void setCODICE_GRUPPO(String CODICE_GRUPPO) {
		this.CODICE_GRUPPO = CODICE_GRUPPO;
	}
	public String getADDIZIONALE_1() {
		return ADDIZIONALE_1;
	}
	public void setADDIZIONALE_1(String ADDIZIONALE_1) {
		this.ADDIZIONALE_1 = ADDIZIONALE_1;
	}
	public String getADDIZIONALE_2() {
		return ADDIZIONALE_2;
	}
	public void setADDIZIONALE_2(String ADDIZIONALE_2) {
		this.ADDIZIONALE_2 = ADDIZIONALE_2;
	}
	public String getPROGETTO_AD_HOC() {
		return PROGETTO_AD_HOC;
	}
	public void setPROGETTO_AD_HOC(String PROGETTO_AD_HOC) {
		this.PROGETTO_AD_HOC = PROGETTO_AD_HOC;
	}
	public String getTIPO_MESSAGGIO() {
		return TIPO_MESSAGGIO;
	}
	public void setTIPO_MESSAGGIO(String TIPO_MESSAGGIO) {
		this.TIPO_MESSAGGIO = TIPO_MESSAGGIO;
	}
	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}
	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}
	public String getCodiceOperatoreRecEff() {
		return codiceOperatoreRecEff;
	}
	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}
	public String getFlagTC() {
		return flagTC;
	}
	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}
}
