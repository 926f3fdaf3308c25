/*
 * Serializable holder for four values: msisdn, the int da_processare, data_invio_richiesta and
 * id_richiesta. Each setter stores its argument unchanged, nulls included, with no validation, and
 * the private writeObject and readObject hooks only call the default mechanism.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NotificaMSSCessazione implements Serializable {
	private static final long serialVersionUID = 1L;
	private String msisdn;
	/**
	 * Starts at 0 and is never computed here, so what each value means is up to the callers that
	 * set it.
	 */
	private int da_processare;
	/**
	 * Kept as a raw string, with no parsing or format check in this class.
	 */
	private String data_invio_richiesta;
	private String id_richiesta;

	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return this.msisdn;
	}

	/**
	 * @param msisdn
	 *           the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setId_richiesta(String iD_RICHIESTA) {
		this.id_richiesta = iD_RICHIESTA;
	}

	public String getId_richiesta() {
		return this.id_richiesta;
	}

	public void setDa_processare(int DA_PROCESSARE) {
		this.da_processare = DA_PROCESSARE;
	}

	public int getDa_processare() {
		return this.da_processare;
	}

	public void setData_invio_richiesta(String DATA_INVIO_RICHIESTA) {
		this.data_invio_richiesta = DATA_INVIO_RICHIESTA;
	}

	public String getData_invio_richiesta() {
		return this.data_invio_richiesta;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
