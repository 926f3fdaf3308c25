/*
 * Plain mutable bean whose fields are all Strings that start null; every setter assigns its
 * argument unchanged, without validation or conversion. Each getter and setter name matches the
 * one in MnpCCRMRecuperoOutDTO, so copying between the two by property name finds a partner for
 * every property. Copying by field name also lines up, because the field spellings below match as
 * well. No method depends on another, so setters can be called in any order.
 */
package mnp.recovery.dto;

import java.io.Serializable;

/**
 * Holds the same field set as MnpCCRMRecuperoOutDTO, as an independent copy. A change to one class
 * does not reach the other. The inherited BaseDTO fields are serialized with it, and with no
 * serialVersionUID declared, any change to fields or methods changes the computed one.
 */
public class MnpCCRMWEBCOOPRecuperoOutDTO extends BaseDTO implements Serializable{

	/**
	 * Stored as a String, so whatever the caller stored is returned verbatim; there is no
	 * true/false conversion here.
	 */
	private String flagTrasferimentoCredito;     	
	/**
	 * Kept as text; conversion to a number, and the handling of null or bad formats, belong to the
	 * caller.
	 */
	private String credito;
	
	
	/**
	 * @return the flagTrasferimentoCredito
	 */
	public String getFlagTrasferimentoCredito() {
		return flagTrasferimentoCredito;
	}
	/**
	 * @param flagTrasferimentoCredito the flagTrasferimentoCredito to set
	 */
	public void setFlagTrasferimentoCredito(String flagTrasferimentoCredito) {
		this.flagTrasferimentoCredito = flagTrasferimentoCredito;
	}
	/**
	 * @return the credito
	 */
	public String getCredito() {
		return credito;
	}
	/**
	 * @param credito the credito to set
	 */
	public void setCredito(String credito) {
		this.credito = credito;
	}	 
	
	/**
	 * Bean property names come from the accessors: getId_Richiesta yields id_Richiesta, one letter
	 * off from this field's Id_Richiesta.
	 */
	private String Id_Richiesta;                           
	private String Codice_Evento;
	private String Numero_Telefonico_Olo;
	private String Numero_Duale;
	private String Operatore;
	private String Identificativo_Richiesta_Aom;
	private String Tipo_Richiesta;
	private String Codice_Fiscale_Partita_Iva;
	private String Tecnologia;
	private String Tipologia_Utenza;
	/**
	 * Held as text, so no format is enforced; values are stored and compared exactly as written.
	 */
	private String Data_Validazione;
	private String Iccd_Serial_Number;
	private String Stato;
	private String Causale;
	private String Data_Modifica_Stato;
	private String Note;
	private String Tipo_Processo;
	/**
	 * getUnique_ID maps to the property unique_ID, identical to the field name.
	 */
	private String unique_ID;		
	private String codice_gruppo;
	private String data_cut_over;
	private String progettoadhoc;
	/**
	 * Accessed through getCodice_Dealer and setCodice_Dealer, which introspection reports as
	 * codice_Dealer rather than this field's codice_dealer.
	 */
	private String codice_dealer;

	
	/**
	 * Each setter overwrites its field, so a later call with null clears an earlier value.
	 */
	public void setId_Richiesta(String Id_Richiesta) {
		this.Id_Richiesta = Id_Richiesta;
	}
	public String getId_Richiesta() {
		return Id_Richiesta;
	}
	public void setCodice_Evento(String Codice_Evento) {
		this.Codice_Evento = Codice_Evento;
	}
	public String getCodice_Evento() {
		return Codice_Evento;
	}
	public void setNumero_Telefonico_Olo(String Numero_Telefonico_Olo) {
		this.Numero_Telefonico_Olo = Numero_Telefonico_Olo;
	}
	public String getNumero_Telefonico_Olo() {
		return Numero_Telefonico_Olo;
	}
	public void setNumero_Duale(String Numero_Duale) {
		this.Numero_Duale = Numero_Duale;
	}
	public String getNumero_Duale() {
		return Numero_Duale;
	}
	public void setOperatore(String Operatore) {
		this.Operatore = Operatore;
	}
	public String getOperatore() {
		return Operatore;
	}
	public void setIdentificativo_Richiesta_Aom(String Identificativo_Richiesta_Aom) {
		this.Identificativo_Richiesta_Aom = Identificativo_Richiesta_Aom;
	}
	public String getIdentificativo_Richiesta_Aom() {
		return Identificativo_Richiesta_Aom;
	}
	public void setTipo_Richiesta(String Tipo_Richiesta) {
		this.Tipo_Richiesta = Tipo_Richiesta;
	}
	public String getTipo_Richiesta() {
		return Tipo_Richiesta;
	}
	public void setCodice_Fiscale_Partita_Iva(String Codice_Fiscale_Partita_Iva) {
		this.Codice_Fiscale_Partita_Iva = Codice_Fiscale_Partita_Iva;
	}
	public String getCodice_Fiscale_Partita_Iva() {
		return Codice_Fiscale_Partita_Iva;
	}
	public void setTecnologia(String Tecnologia) {
		this.Tecnologia = Tecnologia;
	}
	public String getTecnologia() {
		return Tecnologia;
	}
	public void setTipologia_Utenza(String Tipologia_Utenza) {
		this.Tipologia_Utenza = Tipologia_Utenza;
	}
	public String getTipologia_Utenza() {
		return Tipologia_Utenza;
	}
	public void setData_Validazione(String Data_Validazione) {
		this.Data_Validazione = Data_Validazione;
	}
	public String getData_Validazione() {
		return Data_Validazione;
	}
	public void setIccd_Serial_Number(String Iccd_Serial_Number) {
		this.Iccd_Serial_Number = Iccd_Serial_Number;
	}
	public String getIccd_Serial_Number() {
		return Iccd_Serial_Number;
	}
	public void setStato(String Stato) {
		this.Stato = Stato;
	}
	public String getStato() {
		return Stato;
	}
	public void setCausale(String Causale) {
		this.Causale = Causale;
	}
	public String getCausale() {
		return Causale;
	}
	public void setData_Modifica_Stato(String Data_Modifica_Stato) {
		this.Data_Modifica_Stato = Data_Modifica_Stato;
	}
	public String getData_Modifica_Stato() {
		return Data_Modifica_Stato;
	}
	public void setNote(String Note) {
		this.Note = Note;
	}
	public String getNote() {
		return Note;
	}
	public void setTipo_Processo(String Tipo_Processo) {
		this.Tipo_Processo = Tipo_Processo;
	}
	public String getTipo_Processo() {
		return Tipo_Processo;
	}
	public String getUnique_ID() {
		return unique_ID;
	}
	/**
	 * The parameter name differs from the field, so the assignment writes the field without a this
	 * qualifier.
	 */
	public void setUnique_ID(String uniqueID) {
		unique_ID = uniqueID;
	}

	/**
	 * @return the progettoadhoc
	 */
	public String getProgettoadhoc() {
		return progettoadhoc;
	}
	/**
	 * @param progettoadhoc the progettoadhoc to set
	 */
	public void setProgettoadhoc(String progettoadhoc) {
		this.progettoadhoc = progettoadhoc;
	}
	/**
	 * @return the codice_gruppo
	 */
	public String getCodice_gruppo() {
		return codice_gruppo;
	}
	/**
	 * @param codiceGruppo the codice_gruppo to set
	 */
	public void setCodice_gruppo(String codiceGruppo) {
		// getCodice_gruppo and setCodice_gruppo give the property codice_gruppo, matching the
		// field.
		codice_gruppo = codiceGruppo;
	}
	/**
	 * @return the data_cut_over
	 */
	public String getData_cut_over() {
		return data_cut_over;
	}
	/**
	 * @param dataCutOver the data_cut_over to set
	 */
	public void setData_cut_over(String dataCutOver) {
		// Stores the text exactly; no check is made that it follows any particular format.
		data_cut_over = dataCutOver;
	}
	public String getCodice_Dealer() {
		return codice_dealer;
	}
	/**
	 * This uses the same capitalised D as MnpCCRMRecuperoOutDTO, so name-based copying between the
	 * two still lines up on codice_Dealer.
	 */
	public void setCodice_Dealer(String codiceDealer) {
		this.codice_dealer = codiceDealer;
	}
	  



}
