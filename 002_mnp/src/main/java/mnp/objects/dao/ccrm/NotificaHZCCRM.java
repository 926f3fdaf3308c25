/*
 * Carries a smaller notification record as a serializable bean that does not inherit from
 * AbstractNotificaCCRM. Values pass in and out unchanged through the setters and getters.
 */
package mnp.objects.dao.ccrm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NotificaHZCCRM implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, so it can be null, unlike the int daScodare, which reads 0 until set. Here it is
	 * numeric, whereas the abstract notification keeps unique_id as a String.
	 */
	private Long uniqueId;
	private int daScodare;
	
	/**
	 * Also a nullable Long, while AbstractNotificaCCRM stores Id_Richiesta as a String; converting
	 * between the two types is left to callers.
	 */
	private Long idRichiesta;
	private String codiceEvento;
	
	/**
	 * CLI/Directory Number
	 */
	private String directoryNumber;
	
	/**
	 * MSISDN: Mobile station international ISDN number.
	 */
	private String msisdn;
	
	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	public int getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getCodiceEvento() {
		return codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public String getDirectoryNumber() {
		return directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * Writes all six fields through default serialization; readObject must stay in step with it.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}


	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();		
	}

}
