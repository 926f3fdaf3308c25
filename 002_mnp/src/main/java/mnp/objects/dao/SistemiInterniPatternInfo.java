/*
 * A bean whose four values are stored as given: the two ints start at 0 and the two Strings at
 * null.
 */
package mnp.objects.dao;

import java.io.Serializable;

/**
 * Position, length, type and pattern of one field of an internal system's file name.
 */
public class SistemiInterniPatternInfo implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * No range check is made: a negative position, or a position plus length past the end of a
	 * name, is stored without complaint.
	 */
	private int posizione;
	private int lunghezza;
	private String tipo;
	private String pattern;

	public int getPosizione() {
		return posizione;
	}
	public void setPosizione(int posizione) {
		this.posizione = posizione;
	}
	public int getLunghezza() {
		return lunghezza;
	}
	public void setLunghezza(int lunghezza) {
		this.lunghezza = lunghezza;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}
