package mnp.objects;

import java.io.Serializable;

/**
 * A file chosen for the SLA load and the type of its content (MSISDN or request ids).
 */
public class FileSLA implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String nomeFile;
	private String tipoContenuto;

	public String getNomeFile() {
		return nomeFile;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	public String getTipoContenuto() {
		return tipoContenuto;
	}
	public void setTipoContenuto(String tipoContenuto) {
		this.tipoContenuto = tipoContenuto;
	}
}
