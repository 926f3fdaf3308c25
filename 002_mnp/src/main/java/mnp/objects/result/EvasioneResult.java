/*
 * Carries the outcome for one request id: a boolean esito and a causale string, set and read
 * through plain accessors and serialized with Java's default mechanism.
 */
package mnp.objects.result;

import java.io.Serializable;

public class EvasioneResult implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id_richiesta;
	private boolean esito;
	private String causale;
	
	
	
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public void setEsito(boolean esito) {
		this.esito = esito;
	}
	public boolean isEsito() {
		return esito;
	}
	public void setCausale(String causale) {
		this.causale = causale;
	}
	public String getCausale() {
		return causale;
	}
	/**
	 * Both hooks only call the default mechanism, so id_richiesta, esito and causale are written
	 * and read exactly as they would be with no hooks at all.
	 */
	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException{
		oos.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream ois) throws java.lang.ClassNotFoundException, java.io.IOException{
		ois.defaultReadObject();
	}	
}
