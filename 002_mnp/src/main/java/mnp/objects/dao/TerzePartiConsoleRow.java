/*
 * Serializable row of one CODICE_OPERATORE_RECIPIENT string and seven int counters: ACQUISITE,
 * SCARTATE, ATTESA_EVASIONE, NON_EVASE_INVIATE, NON_EVASE, EVASE and ESPLETATE. The constructor
 * gives every field a non-null starting value, and default serialization carries them all.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TerzePartiConsoleRow implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	private String  CODICE_OPERATORE_RECIPIENT;
	private int ACQUISITE;
	private int SCARTATE;
	private int ATTESA_EVASIONE;
	private int NON_EVASE_INVIATE;
	private int NON_EVASE;
	private int EVASE;
	private int ESPLETATE;
	
	
	/**
	 * Sets the code to an empty string instead of leaving it null, so a new row returns "" from
	 * getCODICE_OPERATORE_RECIPIENT. The zero counters match the int default.
	 */
	public TerzePartiConsoleRow() 
	{
		super();
		this.setCODICE_OPERATORE_RECIPIENT("");
		this.setACQUISITE(0);
		this.setSCARTATE(0);
		this.setATTESA_EVASIONE(0);
		this.setNON_EVASE_INVIATE(0);
		this.setNON_EVASE(0);
		this.setEVASE(0);
		this.setESPLETATE(0);
	}

	
	/**
	 * Deserialization does not run this class's constructor, so the code and counters come only
	 * from the stream, including a null code if one was written.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
    {
		ois.defaultReadObject();
    }
	
	/**
	 * Must stay private with this exact signature for Java serialization to call it, and it writes
	 * only the default fields.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException
    {
		oos.defaultWriteObject();
    }


	/**
	 * No range check, so negative counts are stored as given.
	 */
	public void setATTESA_EVASIONE(int aTTESA_EVASIONE)
	{
		ATTESA_EVASIONE = aTTESA_EVASIONE;
	}


	public int getATTESA_EVASIONE()
	{
		return ATTESA_EVASIONE;
	}


	/**
	 * Kept separate from NON_EVASE, and neither setter changes the other.
	 */
	public void setNON_EVASE_INVIATE(int nON_EVASE_INVIATE)
	{
		NON_EVASE_INVIATE = nON_EVASE_INVIATE;
	}


	public int getNON_EVASE_INVIATE()
	{
		return NON_EVASE_INVIATE;
	}


	public int getACQUISITE() {
		return ACQUISITE;
	}


	public void setACQUISITE(int aCQUISITE)
	{
		ACQUISITE = aCQUISITE;
	}


	public String getCODICE_OPERATORE_RECIPIENT()
	{
		return CODICE_OPERATORE_RECIPIENT;
	}


	public void setCODICE_OPERATORE_RECIPIENT(String cODICE_OPERATORE_RECIPIENT)
	{
		CODICE_OPERATORE_RECIPIENT = cODICE_OPERATORE_RECIPIENT;
	}


	public int getESPLETATE()
	{
		return ESPLETATE;
	}


	/**
	 * Like the other setters, it overwrites rather than adds to the count.
	 */
	public void setESPLETATE(int eSPLETATE)
	{
		ESPLETATE = eSPLETATE;
	}


	public int getNON_EVASE()
	{
		return NON_EVASE;
	}


	public void setNON_EVASE(int nON_EVASE)
	{
		NON_EVASE = nON_EVASE;
	}


	public int getSCARTATE()
	{
		return SCARTATE;
	}


	public void setSCARTATE(int sCARTATE)
	{
		SCARTATE = sCARTATE;
	}


	public int getEVASE() {
		return EVASE;
	}


	public void setEVASE(int eVASE) {
		EVASE = eVASE;
	}

}
