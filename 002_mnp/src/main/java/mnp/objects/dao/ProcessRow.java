package mnp.objects.dao;

import java.io.Serializable;

/**
 * One row of a process console: a process and its number of requests.
 */
public class ProcessRow implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String processo;
	private int numero_richieste;

	public String getProcesso() {
		return processo;
	}
	public void setProcesso(String processo) {
		this.processo = processo;
	}
	public int getNumero_richieste() {
		return numero_richieste;
	}
	public void setNumero_richieste(int numero_richieste) {
		this.numero_richieste = numero_richieste;
	}
}
