/*
 * Holds one set of recipient capacity figures as a mutable, serializable bean. It keeps current,
 * new and reference totals side by side, and current and new PERC_BU values. Its accessors pass
 * values through unchanged and compute nothing, so, for example, the new total is not checked
 * against the reference one. A new instance has null AOM and DATA_UTILIZZO and 0 in every int.
 */
package mnp.objects.dbcgo;

import java.io.Serializable;
import java.util.Date;

/**
 * Recipient capacity of one AOM operator, as shown to DBC GO.
 */
public class MovimentazioneRecipient implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String AOM;
	/**
	 * The three totals are independent ints; any value, including a negative one, is stored as
	 * given.
	 */
	private int CAPACITA_TOTALE_ATTUALE;
	private int CAPACITA_TOTALE_NUOVA;
	private int CAPACITA_TOTALE_RIFERIMENTO;
	/**
	 * PERC_BU_ATTUALE and PERC_BU_NUOVA have no range check.
	 */
	private int PERC_BU_ATTUALE;
	private int PERC_BU_NUOVA;
	/**
	 * Stores the caller's Date object itself, so later changes to that object show through the
	 * getter.
	 */
	private Date DATA_UTILIZZO;

	public String getAOM() {
		return AOM;
	}
	public void setAOM(String AOM) {
		this.AOM = AOM;
	}
	public int getCAPACITA_TOTALE_ATTUALE() {
		return CAPACITA_TOTALE_ATTUALE;
	}
	public void setCAPACITA_TOTALE_ATTUALE(int CAPACITA_TOTALE_ATTUALE) {
		this.CAPACITA_TOTALE_ATTUALE = CAPACITA_TOTALE_ATTUALE;
	}
	public int getCAPACITA_TOTALE_NUOVA() {
		return CAPACITA_TOTALE_NUOVA;
	}
	public void setCAPACITA_TOTALE_NUOVA(int CAPACITA_TOTALE_NUOVA) {
		this.CAPACITA_TOTALE_NUOVA = CAPACITA_TOTALE_NUOVA;
	}
	public int getCAPACITA_TOTALE_RIFERIMENTO() {
		return CAPACITA_TOTALE_RIFERIMENTO;
	}
	public void setCAPACITA_TOTALE_RIFERIMENTO(int CAPACITA_TOTALE_RIFERIMENTO) {
		this.CAPACITA_TOTALE_RIFERIMENTO = CAPACITA_TOTALE_RIFERIMENTO;
	}
	public int getPERC_BU_ATTUALE() {
		return PERC_BU_ATTUALE;
	}
	public void setPERC_BU_ATTUALE(int PERC_BU_ATTUALE) {
		this.PERC_BU_ATTUALE = PERC_BU_ATTUALE;
	}
	public int getPERC_BU_NUOVA() {
		return PERC_BU_NUOVA;
	}
	public void setPERC_BU_NUOVA(int PERC_BU_NUOVA) {
		this.PERC_BU_NUOVA = PERC_BU_NUOVA;
	}
	public Date getDATA_UTILIZZO() {
		return DATA_UTILIZZO;
	}
	public void setDATA_UTILIZZO(Date DATA_UTILIZZO) {
		this.DATA_UTILIZZO = DATA_UTILIZZO;
	}
}
