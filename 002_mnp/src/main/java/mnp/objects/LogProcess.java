package mnp.objects;

import java.io.Serializable;
import mnp.log.Loggable;

/**
 * What a ProcessLogger needs to start: the process that logs and its log code.
 */
public class LogProcess implements Serializable
{

	private static final long serialVersionUID = 1L;

	private Loggable process;
	private String codice;

	public Loggable getProcess() {
		return process;
	}
	public void setProcess(Loggable process) {
		this.process = process;
	}
	public String getCodice() {
		return codice;
	}
	public void setCodice(String codice) {
		this.codice = codice;
	}
}
