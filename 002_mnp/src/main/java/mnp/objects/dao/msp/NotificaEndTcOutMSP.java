/*
 * Holds one notification row as plain properties. Its strings are id_richiesta, the credit
 * notification date and time, msisdn, unique_ID, creation and send dates,
 * tipo_servizio_sistema_mitt and idreq_obdenia, and it also holds the int da_Scodare. Each setter
 * stores its argument unchanged and each getter returns it, with no parsing or checks, so callers
 * decide every format. Instances pass through standard Java serialization.
 */
package mnp.objects.dao.msp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Gestisce la pojo che rappresenta la riga da inviare al MSP.
 * 
 */
public class NotificaEndTcOutMSP implements Serializable {

	/**
	 * Kept at 1 so that streams written before a field was added still load, with the new field
	 * reading null or 0; changing the number makes those streams unreadable.
	 */
	private static final long serialVersionUID = 1L;

	 /**
	  * The explicit null equals the default, so every String field here starts out null.
	  */
	 private String id_richiesta= null;
	 private String data_notifica_credito= null;
	 private String ora_notifica_credito= null;
	 private String msisdn= null;
	 private String unique_ID;
	 /**
	  * A primitive int, so it reads 0 until setDa_Scodare runs and can never be null.
	  */
	 private int da_Scodare;
	 private String data_creazione;
	 private String data_invio;
	 
	 private String tipo_servizio_sistema_mitt= null;
	 private String idreq_obdenia = null;
	 
	 
	public String getId_richiesta() {
		return id_richiesta;
	}
	
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	
	public String getData_notifica_credito() {
		return data_notifica_credito;
	}
	
	public void setData_notifica_credito(String data_notifica_credito) {
		this.data_notifica_credito = data_notifica_credito;
	}
	
	public String getOra_notifica_credito() {
		return ora_notifica_credito;
	}
	
	public void setOra_notifica_credito(String ora_notifica_credito) {
		this.ora_notifica_credito = ora_notifica_credito;
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getUnique_ID() {
		return unique_ID;
	}
	
	public void setUnique_ID(String unique_ID) {
		this.unique_ID = unique_ID;
	}
	
	public int getDa_Scodare() {
		return da_Scodare;
	}
	
	public void setDa_Scodare(int da_Scodare) {
		this.da_Scodare = da_Scodare;
	}
	
	public String getData_creazione() {
		return data_creazione;
	}
	
	public void setData_creazione(String data_creazione) {
		this.data_creazione = data_creazione;
	}
	
	public String getData_invio() {
		return data_invio;
	}
	
	public void setData_invio(String data_invio) {
		this.data_invio = data_invio;
	}
	
	/**
	 * Static, so it returns the constant 1 without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getTipo_servizio_sistema_mitt() {
		return tipo_servizio_sistema_mitt;
	}

	public void setTipo_servizio_sistema_mitt(String tipoServizioSistemaMitt) {
		tipo_servizio_sistema_mitt = tipoServizioSistemaMitt;
	}

	public String getIdreq_obdenia() {
		return idreq_obdenia;
	}

	public void setIdreq_obdenia(String idreqObdenia) {
		idreq_obdenia = idreqObdenia;
	}

	/**
	 * Calls only the default mechanism, so the output is the same as having no hook; readObject
	 * must stay in step with it.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException{
		oos.defaultWriteObject();
	}
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
			IOException {
		ois.defaultReadObject();
	}
}
