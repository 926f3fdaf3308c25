package mnp.objects.dbcgo;

import java.io.Serializable;

/**
 * Data sent by DBC GO: the service (1 donor, 2 recipient) and its record.
 */
public class DbcGoData implements Serializable
{

	private static final long serialVersionUID = 1L;

	private int idService;
	private Object tracciato;

	public int getIdService() {
		return idService;
	}
	public void setIdService(int idService) {
		this.idService = idService;
	}
	public Object getTracciato() {
		return tracciato;
	}
	public void setTracciato(Object tracciato) {
		this.tracciato = tracciato;
	}
}
