/*
 * Serializable row of sixteen independent int counters for one donating operator code, each with a
 * plain setter and getter. RecipientConsole files each row under that code. No setter checks
 * ranges or keeps totals in step, so negative or inconsistent counts are stored as given.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class RecipientConsoleRow implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Key used by RecipientConsole.putRow. Changing it after the row has been put does not move
	 * the entry, which stays under the old key.
	 */
	private String CODICE_OPERATORE_DONATING;
	private int ACQUISITE_ACCODATE;
	private int SCARTATE_PRESA_IN_CARICO;
	private int INVIATE;
	private int PRESE_IN_CARICO;
	private int MANCATE_PRESE_IN_CARICO;
	private int VALIDATE;
	private int MANCATE_VALIDATE;
	private int SOSPESE;
	private int ATTESA_EVASIONE;
	private int RITARDO_EVASIONE;
	private int MANCATA_EVASIONE_A;
	private int MANCATA_EVASIONE_B;
	private int RIFIUTATE;
	private int ANNULLATE;
	private int ANNULLATE_GRUPPO;
	private int EVASE;

	/**
	 * The int setters here write the 0 Java would already give. The code, however, changes from
	 * null to an empty string, so getCODICE_OPERATORE_DONATING on a fresh row returns "" rather
	 * than null, and the row can go into RecipientConsole's Hashtable without a null-key failure.
	 */
	public RecipientConsoleRow() {
		this.setCODICE_OPERATORE_DONATING("");
		this.setACQUISITE_ACCODATE(0);
		this.setSCARTATE_PRESA_IN_CARICO(0);
		this.setINVIATE(0);
		this.setPRESE_IN_CARICO(0);
		this.setMANCATE_PRESE_IN_CARICO(0);
		this.setVALIDATE(0);
		this.setMANCATE_VALIDATE(0);
		this.setSOSPESE(0);
		this.setATTESA_EVASIONE(0);
		this.setRITARDO_EVASIONE(0);
		this.setMANCATA_EVASIONE_A(0);
		this.setMANCATA_EVASIONE_B(0);
		this.setRIFIUTATE(0);
		this.setANNULLATE(0);
		this.setANNULLATE_GRUPPO(0);
		this.setEVASE(0);
	}

	/**
	 * Deserialization does not run this class's no-arg constructor. Fields come from the stream,
	 * and one absent from it stays null or 0, not "".
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * Accepts null, but a null code makes RecipientConsole.putRow throw, because Hashtable keys
	 * cannot be null.
	 */
	public void setCODICE_OPERATORE_DONATING(String cODICE_OPERATORE_DONATING) {
		this.CODICE_OPERATORE_DONATING = cODICE_OPERATORE_DONATING;
	}

	public String getCODICE_OPERATORE_DONATING() {
		return this.CODICE_OPERATORE_DONATING;
	}

	/**
	 * Like every counter setter below, it overwrites the value outright. A caller that counts must
	 * read and write itself, for example setINVIATE(getINVIATE() + 1).
	 */
	public void setACQUISITE_ACCODATE(int aCQUISITE_ACCODATE) {
		this.ACQUISITE_ACCODATE = aCQUISITE_ACCODATE;
	}

	public int getACQUISITE_ACCODATE() {
		return this.ACQUISITE_ACCODATE;
	}

	public void setSCARTATE_PRESA_IN_CARICO(int sCARTATE_PRESA_IN_CARICO) {
		this.SCARTATE_PRESA_IN_CARICO = sCARTATE_PRESA_IN_CARICO;
	}

	public int getSCARTATE_PRESA_IN_CARICO() {
		return this.SCARTATE_PRESA_IN_CARICO;
	}

	public void setINVIATE(int iNVIATE) {
		this.INVIATE = iNVIATE;
	}

	public int getINVIATE() {
		return this.INVIATE;
	}

	public void setPRESE_IN_CARICO(int pRESE_IN_CARICO) {
		this.PRESE_IN_CARICO = pRESE_IN_CARICO;
	}

	public int getPRESE_IN_CARICO() {
		return this.PRESE_IN_CARICO;
	}

	public void setMANCATE_PRESE_IN_CARICO(int mANCATE_PRESE_IN_CARICO) {
		this.MANCATE_PRESE_IN_CARICO = mANCATE_PRESE_IN_CARICO;
	}

	public int getMANCATE_PRESE_IN_CARICO() {
		return this.MANCATE_PRESE_IN_CARICO;
	}

	public void setVALIDATE(int vALIDATE) {
		this.VALIDATE = vALIDATE;
	}

	public int getVALIDATE() {
		return this.VALIDATE;
	}

	public void setMANCATE_VALIDATE(int mANCATE_VALIDATE) {
		this.MANCATE_VALIDATE = mANCATE_VALIDATE;
	}

	public int getMANCATE_VALIDATE() {
		return this.MANCATE_VALIDATE;
	}

	public void setSOSPESE(int sOSPESE) {
		this.SOSPESE = sOSPESE;
	}

	public int getSOSPESE() {
		return this.SOSPESE;
	}

	public void setATTESA_EVASIONE(int aTTESA_EVASIONE) {
		this.ATTESA_EVASIONE = aTTESA_EVASIONE;
	}

	public int getATTESA_EVASIONE() {
		return this.ATTESA_EVASIONE;
	}

	public void setRITARDO_EVASIONE(int rITARDO_EVASIONE) {
		this.RITARDO_EVASIONE = rITARDO_EVASIONE;
	}

	public int getRITARDO_EVASIONE() {
		return this.RITARDO_EVASIONE;
	}

	public void setMANCATA_EVASIONE_A(int mANCATA_EVASIONE_A) {
		this.MANCATA_EVASIONE_A = mANCATA_EVASIONE_A;
	}

	public int getMANCATA_EVASIONE_A() {
		return this.MANCATA_EVASIONE_A;
	}

	public void setMANCATA_EVASIONE_B(int mANCATA_EVASIONE_B) {
		this.MANCATA_EVASIONE_B = mANCATA_EVASIONE_B;
	}

	public int getMANCATA_EVASIONE_B() {
		return this.MANCATA_EVASIONE_B;
	}

	public void setRIFIUTATE(int rIFIUTATE) {
		this.RIFIUTATE = rIFIUTATE;
	}

	public int getRIFIUTATE() {
		return this.RIFIUTATE;
	}

	public void setANNULLATE(int aNNULLATE) {
		this.ANNULLATE = aNNULLATE;
	}

	public int getANNULLATE() {
		return this.ANNULLATE;
	}

	public void setANNULLATE_GRUPPO(int aNNULLATE_GRUPPO) {
		this.ANNULLATE_GRUPPO = aNNULLATE_GRUPPO;
	}

	public int getANNULLATE_GRUPPO() {
		return this.ANNULLATE_GRUPPO;
	}

	public void setEVASE(int eVASE) {
		this.EVASE = eVASE;
	}

	public int getEVASE() {
		return this.EVASE;
	}
}
