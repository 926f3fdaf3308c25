/*
 * Holds one notification record as a mutable, serializable bean. Every value lives in a protected
 * field with a plain getter and setter. No setter validates, converts or links values to one
 * another. Concrete subclasses add only a serialVersionUID, so they share this exact set of fields
 * and accessors. Reading and writing use Java default serialization of all non-transient fields,
 * so the declared fields are the serialized form.
 */
package mnp.objects.dao.ccrm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class AbstractNotificaCCRM implements Serializable {

	/**
	 * Only numeric key besides the two int flags. As a primitive long it reads 0 until setId_Prog
	 * is called and is never null.
	 */
	protected long Id_Prog;
	protected String Id_Richiesta; 
	protected String Codice_Evento; 
	protected String Numero_Telefonico_Olo; 
	protected String Numero_Duale; 
	protected String Operatore; 
	protected String Identificativo_Richiesta_Aom; 
	protected String Tipo_Richiesta; 
	protected String Codice_Fiscale_Partita_Iva;  
	protected String Tecnologia;  
	protected String Tipologia_Utenza;  
	/**
	 * Kept as raw text, like Data_Modifica_Stato, Data_Invio and data_Cut_Over. Nothing here
	 * parses or checks its format, so callers must agree on one.
	 */
	protected String Data_Validazione; 
	protected String Iccd_Serial_Number; 
	protected String Stato;
	protected String Causale; 
	protected String Data_Modifica_Stato; 
	protected String Note; 
	protected String Tipo_Processo;
	protected String Data_Invio;

	/**
	 * Accessors for this field and the ones below capitalize differently from the field; for
	 * example, getUnique_Id reads unique_id. Code that maps by field name and code that maps by
	 * getter name therefore see different spellings.
	 */
	protected String unique_id;
	/**
	 * The two int fields default to 0 on a new instance. No range is enforced, so any int is
	 * accepted.
	 */
	protected int da_scodare;
	protected int business_consumer;
	protected String codice_Gruppo; 
	protected String data_Cut_Over; 
	protected String progetti_Hoc;
	protected String codice_dealer;
	
	/**
	 * Both are stored as String rather than boolean or number, so any value the caller passes,
	 * including null, is kept as it is.
	 */
	protected String flagTrasferimentoCredito; 
	protected String credito; 

	/**
	 * Leaves every reference field null and the numeric fields at 0; instances are filled only
	 * through the setters.
	 */
	public AbstractNotificaCCRM() {
		
	}
	
	public void setId_Prog(long Id_Prog) {
		this.Id_Prog = Id_Prog;
	}

	public long getId_Prog() {
		return this.Id_Prog;
	}

	public void setId_Richiesta(String Id_Richiesta) {
		this.Id_Richiesta = Id_Richiesta;
	}

	public String getId_Richiesta() {
		return this.Id_Richiesta;
	}

	public void setCodice_Evento(String Codice_Evento) {
		this.Codice_Evento = Codice_Evento;
	}

	public String getCodice_Evento() {
		return this.Codice_Evento;
	}

	public void setNumero_Telefonico_Olo(String Numero_Telefonico_Olo) {
		this.Numero_Telefonico_Olo = Numero_Telefonico_Olo;
	}

	public String getNumero_Telefonico_Olo() {
		return this.Numero_Telefonico_Olo;
	}

	public void setNumero_Duale(String Numero_Duale) {
		this.Numero_Duale = Numero_Duale;
	}

	public String getNumero_Duale() {
		return this.Numero_Duale;
	}

	public void setOperatore(String Operatore) {
		this.Operatore = Operatore;
	}

	public String getOperatore() {
		return this.Operatore;
	}

	public void setIdentificativo_Richiesta_Aom(String Identificativo_Richiesta_Aom) {
		this.Identificativo_Richiesta_Aom = Identificativo_Richiesta_Aom;
	}

	public String getIdentificativo_Richiesta_Aom() {
		return this.Identificativo_Richiesta_Aom;
	}

	public void setTipo_Richiesta(String Tipo_Richiesta) {
		this.Tipo_Richiesta = Tipo_Richiesta;
	}

	public String getTipo_Richiesta() {
		return this.Tipo_Richiesta;
	}

	public void setCodice_Fiscale_Partita_Iva(String Codice_Fiscale_Partita_Iva) {
		this.Codice_Fiscale_Partita_Iva = Codice_Fiscale_Partita_Iva;
	}

	public String getCodice_Fiscale_Partita_Iva() {
		return this.Codice_Fiscale_Partita_Iva;
	}
		  
	public void setTecnologia(String Tecnologia) {
		this.Tecnologia = Tecnologia;
	}

	public String getTecnologia() {
		return this.Tecnologia;
	}

	public void setTipologia_Utenza(String Tipologia_Utenza) {
		this.Tipologia_Utenza = Tipologia_Utenza;
	}

	public String getTipologia_Utenza() {
		return this.Tipologia_Utenza;
	}

	public void setData_Validazione(String Data_Validazione) {
		this.Data_Validazione = Data_Validazione;
	}

	public String getData_Validazione() {
		return this.Data_Validazione;
	}

	public void setIccd_Serial_Number(String Iccd_Serial_Number) {
		this.Iccd_Serial_Number = Iccd_Serial_Number;
	}

	public String getIccd_Serial_Number() {
		return this.Iccd_Serial_Number;
	}

	public void setStato(String Stato) {
		this.Stato = Stato;
	}
	
	public String getStato() {
		return this.Stato;
	}
	
	public void setCausale(String Causale) {
		this.Causale = Causale;
	}
	
	public String getCausale() {
		return this.Causale;
	}

	public void setData_Modifica_Stato(String Data_Modifica_Stato) {
		this.Data_Modifica_Stato = Data_Modifica_Stato;
	}

	public String getData_Modifica_Stato() {
		return this.Data_Modifica_Stato;
	}

	public void setNote(String Note) {
		this.Note = Note;
	}

	public String getNote() {
		return this.Note;
	}

	public void setTipo_Processo(String Tipo_Processo) {
		this.Tipo_Processo = Tipo_Processo;
	}

	public String getTipo_Processo() {
		return this.Tipo_Processo;
	}

	public void setData_Invio(String Data_Invio) {
		this.Data_Invio = Data_Invio;
	}

	public String getData_Invio() {
		return this.Data_Invio;
	}

	public String getUnique_Id() {
		return unique_id;
	}

	public void setUnique_Id(String unique_id) {
		this.unique_id = unique_id;
	}

	public int getDa_Scodare() {
		return da_scodare;
	}

	public void setDa_Scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}

	public int getBusiness_Consumer() {
		return business_consumer;
	}

	public void setBusiness_Consumer(int business_consumer) {
		this.business_consumer = business_consumer;
	}

	public String getProgetti_Hoc() {
		return progetti_Hoc;
	}

	public void setProgetti_Hoc(String progetti_Hoc) {
		this.progetti_Hoc = progetti_Hoc;
	}

	public String getCodice_Gruppo() {
		return codice_Gruppo;
	}

	public void setCodice_Gruppo(String codice_Gruppo) {
		this.codice_Gruppo = codice_Gruppo;
	}

	public String getData_Cut_Over() {
		return data_Cut_Over;
	}

	public void setData_Cut_Over(String data_Cut_Over) {
		this.data_Cut_Over = data_Cut_Over;
	}

	public String getCodice_Dealer() {
		return codice_dealer;
	}

	public void setCodice_Dealer(String codice_dealer) {
		this.codice_dealer = codice_dealer;
	}


	public String getFlagTrasferimentoCredito() {
		return flagTrasferimentoCredito;
	}

	public void setFlagTrasferimentoCredito(String flagTrasferimentoCredito) {
		this.flagTrasferimentoCredito = flagTrasferimentoCredito;
	}

	public String getCredito() {
		return credito;
	}

	public void setCredito(String credito) {
		this.credito = credito;
	}

	/**
	 * Only delegates to default serialization of this class's fields. If logic is added,
	 * defaultWriteObject must stay first and readObject must read values back in the same order.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}


	/**
	 * Restores exactly what writeObject wrote with defaultWriteObject, so the two hooks must
	 * change together.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();		
	}
}
