package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable holder for one governance event. The fixed serialVersionUID keeps older streams
 * readable after fields change; fields missing from an older stream come back as 0 or null.
 */
public class EventoGovernance implements Serializable {
	private static final long serialVersionUID = 1L;
	private long ID_EVENTO;
	private String CODICE_PROCESSO;
	private String CODICE_LOG;
	private String DESCRIZIONE;
	/**
	 * Kept as a String; this class never parses or checks the date.
	 */
	private String DATA_EVENTO;

	/**
	 * Only delegates to default serialization, so the field names and types alone define the
	 * stream format.
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * @param iD_EVENTO
	 *           the iD_EVENTO to set
	 */
	public void setID_EVENTO(long iD_EVENTO) {
		this.ID_EVENTO = iD_EVENTO;
	}

	/**
	 * @return the iD_EVENTO
	 */
	public long getID_EVENTO() {
		return this.ID_EVENTO;
	}

	/**
	 * @param cODICE_PROCESSO
	 *           the cODICE_PROCESSO to set
	 */
	public void setCODICE_PROCESSO(String cODICE_PROCESSO) {
		this.CODICE_PROCESSO = cODICE_PROCESSO;
	}

	/**
	 * @return the cODICE_PROCESSO
	 */
	public String getCODICE_PROCESSO() {
		return this.CODICE_PROCESSO;
	}

	/**
	 * @param cODICE_LOG
	 *           the cODICE_LOG to set
	 */
	public void setCODICE_LOG(String cODICE_LOG) {
		this.CODICE_LOG = cODICE_LOG;
	}

	/**
	 * @return the cODICE_LOG
	 */
	public String getCODICE_LOG() {
		return this.CODICE_LOG;
	}

	/**
	 * @param dESCRIZIONE
	 *           the dESCRIZIONE to set
	 */
	public void setDESCRIZIONE(String dESCRIZIONE) {
		this.DESCRIZIONE = dESCRIZIONE;
	}

	/**
	 * @return the dESCRIZIONE
	 */
	public String getDESCRIZIONE() {
		return this.DESCRIZIONE;
	}

	/**
	 * @param dATA_EVENTO
	 *           the dATA_EVENTO to set
	 */
	public void setDATA_EVENTO(String dATA_EVENTO) {
		this.DATA_EVENTO = dATA_EVENTO;
	}

	/**
	 * @return the dATA_EVENTO
	 */
	public String getDATA_EVENTO() {
		return this.DATA_EVENTO;
	}
}
