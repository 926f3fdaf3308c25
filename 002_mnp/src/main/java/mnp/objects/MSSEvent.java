package mnp.objects;

import java.io.Serializable;

/**
 * Event raised by an MSS dispatcher: the request it concerns and its process type.
 */
public class MSSEvent implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String idRichiesta;
	private String tipoProcesso;

	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getTipoProcesso() {
		return tipoProcesso;
	}
	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}
}
