/*
 * Holds one set of donor capacity figures as a mutable, serializable bean. Its accessors store and
 * return values unchanged. A new instance has null AOM, 0 in the three ints and false in
 * PERC_BU_DISATTIVO.
 */
package mnp.objects.dbcgo;

import java.io.Serializable;

/**
 * Donor capacity of one AOM operator, as shown to DBC GO.
 */
public class MovimentazioneDonor implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Upper-case field and accessor names give bean properties such as AOM and CAPACITA_MINIMA.
	 */
	private String AOM;
	/**
	 * No relation is enforced between the minimum and total capacity, and negative values are
	 * accepted.
	 */
	private int CAPACITA_MINIMA;
	private int CAPACITA_TOTALE;
	/**
	 * A plain int with no range check; 0..100 is not enforced.
	 */
	private int PERC_BU;
	/**
	 * The boolean getter is isPERC_BU_DISATTIVO, so the property is PERC_BU_DISATTIVO. The flag is
	 * independent of the PERC_BU value.
	 */
	private boolean PERC_BU_DISATTIVO;

	public String getAOM() {
		return AOM;
	}
	public void setAOM(String AOM) {
		this.AOM = AOM;
	}
	public int getCAPACITA_MINIMA() {
		return CAPACITA_MINIMA;
	}
	public void setCAPACITA_MINIMA(int CAPACITA_MINIMA) {
		this.CAPACITA_MINIMA = CAPACITA_MINIMA;
	}
	public int getCAPACITA_TOTALE() {
		return CAPACITA_TOTALE;
	}
	public void setCAPACITA_TOTALE(int CAPACITA_TOTALE) {
		this.CAPACITA_TOTALE = CAPACITA_TOTALE;
	}
	public int getPERC_BU() {
		return PERC_BU;
	}
	public void setPERC_BU(int PERC_BU) {
		this.PERC_BU = PERC_BU;
	}
	public boolean isPERC_BU_DISATTIVO() {
		return PERC_BU_DISATTIVO;
	}
	public void setPERC_BU_DISATTIVO(boolean PERC_BU_DISATTIVO) {
		this.PERC_BU_DISATTIVO = PERC_BU_DISATTIVO;
	}
}
