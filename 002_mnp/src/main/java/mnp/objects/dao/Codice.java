/*
 * Serializable pair of an integer VALORE and its DESCRIZIONE text; until they are set, VALORE is 0
 * and DESCRIZIONE is null.
 */
package mnp.objects.dao;

import java.io.Serializable;

/**
 * A code and its description.
 */
public class Codice implements Serializable
{

	private static final long serialVersionUID = 1L;

	private int VALORE;
	private String DESCRIZIONE;

	public int getVALORE() {
		return VALORE;
	}
	public void setVALORE(int VALORE) {
		this.VALORE = VALORE;
	}
	public String getDESCRIZIONE() {
		return DESCRIZIONE;
	}
	public void setDESCRIZIONE(String DESCRIZIONE) {
		this.DESCRIZIONE = DESCRIZIONE;
	}
}
