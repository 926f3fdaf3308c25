/*
 * Serializable holder of one CODICE_OT value, read and written only through its getter and setter.
 */
package mnp.objects.dao;

import java.io.Serializable;

/**
 * An entry of the OT registry.
 */
public class AnagraficaOT implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String CODICE_OT;

	public String getCODICE_OT() {
		return CODICE_OT;
	}
	public void setCODICE_OT(String CODICE_OT) {
		this.CODICE_OT = CODICE_OT;
	}
}
