package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowInput;

/**
 * Data holder with a getter and setter per field. Being a FlowInput, it can be passed to code that
 * takes that type. No method validates or trims values, so nulls and empty strings are stored
 * exactly as given.
 */
public class HzGispScartiIn implements FlowInput, Serializable {

	/**
	 * Fixed at 1L, so adding fields keeps older serialized instances readable. Changing this value
	 * makes them fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	// Hibernate mapped fields
	private Long uniqueId;
	private String subsys;
	private String prefissoDn;
	private String numeroDn;
	/**
	 * Boxed Long, so it is null after the no-arg constructor. Unboxing it to long would then throw
	 * NullPointerException.
	 */
	private Long tipoOperazione;
	private String msisdn;
	private String nomeCliente;
	private String cognomeCliente;
	private String denominazioneSociale;
	private String cfPartitaIva;
	private String via;
	private String localita;
	private String numeroCivico;
	private String codiceComune;
	private String note;
	private Date dac;
	private String tipoServizio;
	private String idReqObdenia;
	private String recordScartato;
	private String codiceErrore; 
	private String systemId; 

	/**
	 * Leaves every field null. Keep it: Hibernate creates mapped instances through a no-argument
	 * constructor and then populates them.
	 */
	public HzGispScartiIn(){
		
	}
	
	/**
	 * Sets only the six values passed. subsys, msisdn, the customer and address fields, note, dac,
	 * tipoServizio, recordScartato and uniqueId stay null.
	 */
	public HzGispScartiIn(final String prefissoDn,
						  final String numeroDn,
						  final Long   tipoOperazione,
						  final String idReqObdenia,
						  final String codiceErrore, 
						  final String systemID	  
						  ){
		this.prefissoDn    = prefissoDn;
		this.numeroDn      = numeroDn;
		this.tipoOperazione = tipoOperazione;
		this.idReqObdenia   = idReqObdenia;		
		this.codiceErrore   = codiceErrore;
		this.systemId       = systemID;	
	}
	/**
	 * Sets every field except uniqueId, which no constructor assigns. Most parameters are adjacent
	 * Strings, so swapping two arguments still compiles; call sites must keep this exact order.
	 */
	public HzGispScartiIn(final String subsys, final String prefissoDn, final String numeroDn, final Long tipoOperazione,
				final String msisdn, final String nomeCliente, final String cognomeCliente, final String denominazioneSociale,
				final String cfPartitaIva, final String via, final String localita,
				final String numeroCivico, final String codiceComune, final String note, final Date dac,
				final String tipoServizio, final String idReqObdenia, final String recordScartato, final String codiceErrore,
				final String systemId 				
			) {
	
		this.subsys= subsys;
		this.prefissoDn = prefissoDn;
		this.numeroDn = numeroDn;
		this.tipoOperazione = tipoOperazione;
		this.msisdn = msisdn;
		this.nomeCliente = nomeCliente;
		this.cognomeCliente = cognomeCliente;
		this.denominazioneSociale = denominazioneSociale;
		this.cfPartitaIva = cfPartitaIva;
		this.via = via;
		this.localita = localita;
		this.numeroCivico = numeroCivico;
		this.codiceComune = codiceComune;
		this.note = note;
		this.dac = dac;
		this.tipoServizio = tipoServizio;
		this.idReqObdenia = idReqObdenia;
		this.recordScartato = recordScartato;
		this.codiceErrore = codiceErrore;
		this.systemId = systemId; 
	}

	/**
	 * @return Returns the uniqueId.
	 */
	public Long getUniqueId() {
		return uniqueId;
	}
	/**
	 * @param uniqueId The uniqueId to set.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	/**
	 * @return Returns the codiceComune.
	 */
	public String getCodiceComune() {
		return codiceComune;
	}
	/**
	 * @param codiceComune The codiceComune to set.
	 */
	public void setCodiceComune(String codiceComune) {
		this.codiceComune = codiceComune;
	}
	/**
	 * @return Returns the numeroCivico.
	 */
	public String getNumeroCivico() {
		return numeroCivico;
	}
	/**
	 * @param numeroCivico The numeroCivico to set.
	 */
	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
	}
	/**
	 * @return Returns the localita.
	 */
	public String getLocalita() {
		return localita;
	}
	/**
	 * @param localita The localita to set.
	 */
	public void setLocalita(String localita) {
		this.localita = localita;
	}
	/**
	 * @return Returns the via.
	 */
	public String getVia() {
		return via;
	}
	/**
	 * @param via The via to set.
	 */
	public void setVia(String via) {
		this.via = via;
	}
	/**
	 * @return Returns the msisdn.
	 */
	public String getMsisdn() {
		return msisdn;
	}
	/**
	 * @param msisdn The msisdn to set.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	/**
	 * @return Returns the numeroDn.
	 */
	public String getNumeroDn() {
		return numeroDn;
	}
	/**
	 * @param numeroDn The numeroDn to set.
	 */
	public void setNumeroDn(String numeroDn) {
		this.numeroDn = numeroDn;
	}
	/**
	 * @return Returns the prefissoDn.
	 */
	public String getPrefissoDn() {
		return prefissoDn;
	}
	/**
	 * @param prefissoDn The prefissoDn to set.
	 */
	public void setPrefissoDn(String prefissoDn) {
		this.prefissoDn = prefissoDn;
	}
	/**
	 * @return Returns the tipoOperazione.
	 */
	public Long getTipoOperazione() {
		return tipoOperazione;
	}
	/**
	 * @param tipoOperazione The tipoOperazione to set.
	 */
	public void setTipoOperazione(Long tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}
	
	/**
	 * @return Returns the note.
	 */
	public String getNote() {
		return note;
	}
	/**
	 * @param note The note to set.
	 */
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * @return Returns the subsys.
	 */
	public String getSubsys() {
		return subsys;
	}
	/**
	 * @param subsys The subsys to set.
	 */
	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}
	
	
	/**
	 * @return Returns the cfPartitaIva.
	 */
	public String getCfPartitaIva() {
		return cfPartitaIva;
	}
	/**
	 * @param cfPartitaIva The cfPartitaIva to set.
	 */
	public void setCfPartitaIva(String cfPartitaIva) {
		this.cfPartitaIva = cfPartitaIva;
	}
	/**
	 * @return Returns the cognomeCliente.
	 */
	public String getCognomeCliente() {
		return cognomeCliente;
	}
	/**
	 * @param cognomeCliente The cognomeCliente to set.
	 */
	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}
	/**
	 * @return Returns the dac.
	 */
	public Date getDac() {
		return dac;
	}
	/**
	 * @param dac The dac to set.
	 */
	public void setDac(Date dac) {
		// Stores the caller's Date reference, and getDac returns that same reference. Later
		// changes to that Date object therefore show up in this instance.
		this.dac = dac;
	}
	/**
	 * @return Returns the denominazioneSociale.
	 */
	public String getDenominazioneSociale() {
		return denominazioneSociale;
	}
	/**
	 * @param denominazioneSociale The denominazioneSociale to set.
	 */
	public void setDenominazioneSociale(String denominazioneSociale) {
		this.denominazioneSociale = denominazioneSociale;
	}
	
	/**
	 * @return Returns the nomeCliente.
	 */
	public String getNomeCliente() {
		return nomeCliente;
	}
	/**
	 * @param nomeCliente The nomeCliente to set.
	 */
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	
	/**
	 * @return Returns the tipoServizio.
	 */
	public String getTipoServizio() {
		return tipoServizio;
	}
	/**
	 * @param tipoServizio The tipoServizio to set.
	 */
	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}
		
	public String getIdReqObdenia() {
		return idReqObdenia;
	}
	public void setIdReqObdenia(String idReqObdenia) {
		this.idReqObdenia = idReqObdenia;
	}
	public String getRecordScartato() {
		return recordScartato;
	}
	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public void setCodiceErrore(String codiceErrore) {
		this.codiceErrore = codiceErrore;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemID) {
		this.systemId = systemID;
	}	
}
