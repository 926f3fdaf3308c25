/*
 * Serializable bean with id_richiesta, stato_da, donor and recipient operator codes, warning,
 * msisdn, esito and data_evento. Every field is a String with a bare getter and setter, so nothing
 * parses or validates the state or the date, and each stays null until set. The private
 * writeObject and readObject hooks only run default serialization.
 */
package mnp.objects;

import java.io.IOException;
import java.io.Serializable;

public class InfoSimulazioneRichieste implements Serializable {
  private static final long serialVersionUID = 1L;
private String id_richiesta;
  /**
   * A String here, unlike the int stato_da of InfoAnnullamentoRichieste, so any conversion between
   * the two is left to the caller.
   */
  private String stato_da;
  private String codiceOperatoreDonor;
  private String warning;
  private String msisdn;
  private String esito;
  private String codiceOperatoreRecipient;
  /**
   * Date kept as text in whatever format the caller supplies; nothing here checks it.
   */
  private String data_evento;

public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

public void setStato_da(String stato_da) {
		this.stato_da = stato_da;
	}

	public String getStato_da() {
		return stato_da;
	}

	public void setCodiceOperatoreDonor(String codiceOperatoreDonor) {
		this.codiceOperatoreDonor = codiceOperatoreDonor;
	}

	public String getCodiceOperatoreDonor() {
		return codiceOperatoreDonor;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	public String getWarning() {
		return warning;
	}



	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getMsisdn() {
		return msisdn;
	}


	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getEsito() {
		return esito;
	}


	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}

	
	public void setData_evento(String data_evento) {
		this.data_evento = data_evento;
	}

	public String getData_evento() {
		return data_evento;
	}

	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
	   out.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException,
	   IOException {
	   in.defaultReadObject();
	}

}//end class
