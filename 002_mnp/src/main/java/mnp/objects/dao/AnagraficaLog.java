/*
 * Serializable holder for three strings (SEVERITA, DESCRIZIONE, CODICE_LOG) and one int switch
 * (LOG_ON), each reached only through a plain getter and setter. readObject and writeObject just
 * call default serialization, so all four fields are written and read as they stand.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AnagraficaLog implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public static final int REGISTRA_EVENTO_ON = 1;
	public static final int REGISTRA_EVENTO_OFF = 0;
	
	/**
	 * Values meant for LOG_ON, but setLOG_ON stores any int it gets, and a new object holds 0,
	 * which equals LOG_ON_OFF.
	 */
	public static final int LOG_ON_ON = 1;
	public static final int LOG_ON_OFF = 0;
	
	
	private String SEVERITA;
	private String DESCRIZIONE;
	private int LOG_ON; 
	private String CODICE_LOG;
	
	

	public AnagraficaLog() {
	}
	
	private void readObject(ObjectInputStream ois)throws ClassNotFoundException, IOException {
	    ois.defaultReadObject();
	}	

	private void writeObject(ObjectOutputStream oos)throws IOException {
	    oos.defaultWriteObject();
	}
	
	

	public void setSEVERITA(String SEVERITA) {
	
		this.SEVERITA = SEVERITA;
	}


	public String getSEVERITA() {
	
		return SEVERITA;
	}


	public void setDESCRIZIONE(String DESCRIZIONE) {
	
		this.DESCRIZIONE = DESCRIZIONE;
	}


	public String getDESCRIZIONE() {
	
		return DESCRIZIONE;
	}


	public void setLOG_ON(int LOG_ON) {
	
		this.LOG_ON = LOG_ON;
	}


	public int getLOG_ON() {
	
		return LOG_ON;
	}



	public String getCODICE_LOG() {
	
		return CODICE_LOG;
	}



	public void setCODICE_LOG(String CODICE_LOG) {
	
		this.CODICE_LOG = CODICE_LOG;
	}


}
