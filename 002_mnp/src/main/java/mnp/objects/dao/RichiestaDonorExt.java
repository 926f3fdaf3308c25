/*
 * A small Serializable bean of three fields for one donor request, each starting null and changed
 * only through its setter, with no checks.
 */
package mnp.objects.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Extra data of a donor request (MNP_GESTIONE_RICHIESTA_EXT).
 */
public class RichiestaDonorExt implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String idRichiesta;
	private String statoLinea;
	/**
	 * A Date, unlike the text dates of RichiestaDonor; the getter returns the stored object
	 * itself, so changing it through the returned reference changes this bean.
	 */
	private Date dataPresaInCarico;

	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getStatoLinea() {
		return statoLinea;
	}
	public void setStatoLinea(String statoLinea) {
		this.statoLinea = statoLinea;
	}
	public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}
	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}
}
