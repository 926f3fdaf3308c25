/*
 * Holds one priority change for one request as a mutable, serializable bean. Its accessors pass
 * values through unchanged. A new instance has null idrichiesta and dataOperazione and 0 priority.
 */
package mnp.objects.dbcgo;

import java.io.Serializable;
import java.util.Date;

/**
 * Priority change asked by DBC GO for one request.
 */
public class PriorityRequest implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Lower-case r, so the bean property is idrichiesta.
	 */
	private String idrichiesta;
	/**
	 * Any int is accepted; no range is enforced.
	 */
	private int priority;
	/**
	 * Stores the caller's Date object rather than a copy.
	 */
	private Date dataOperazione;

	public String getIdrichiesta() {
		return idrichiesta;
	}
	public void setIdrichiesta(String idrichiesta) {
		this.idrichiesta = idrichiesta;
	}
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public Date getDataOperazione() {
		return dataOperazione;
	}
	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}
}
