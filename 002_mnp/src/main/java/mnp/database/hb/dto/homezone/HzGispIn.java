/*
 * Holds one input record as a FlowInput and Serializable bean with twenty-one nullable fields:
 * identifiers, a number split into prefissoDn and numeroDn, an operation type, the customer and
 * address fields, a note, the dac date and system identifiers. One constructor fills five fields
 * and the other fills every field except uniqueId. Everything else goes through setters, which
 * store values as given, with no checks and no derived values.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

import mnp.objects.FlowInput;

public class HzGispIn implements FlowInput, Serializable {
	/**
	 * Declared explicitly, so Java serialization keeps this identifier at 1 whatever fields are
	 * added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private Long uniqueId;

	private Long idRichiesta;

	private String subsys;

	/**
	 * The number is held as two separate strings. No method here joins them into one value like
	 * the directoryNumber field of HzDbcfxIn, so a caller that needs the full number has to
	 * combine them.
	 */
	private String prefissoDn;

	private String numeroDn;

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

	/**
	 * Keeps the Date object passed in, not a copy, so later changes to that object show through
	 * getDac.
	 */
	private Date dac;

	private String tipoServizio;

	private String idSystem;

	/**
	 * Boxed, so it is null when unset, and unboxing that null into a long throws
	 * NullPointerException.
	 */
	private Long daScodare;

	private String idReqObdenia;

	public HzGispIn() {
	}
	
	/**
	 * Fills only prefix, number, operation type, idSystem and idReqObdenia. idRichiesta,
	 * daScodare, dac and all customer and address fields stay null.
	 */
	public HzGispIn(String prefissoDn, String numeroDn, Long tipoOperazione, String idSystem, String idReqObdenia) {
		// Besides the fields the comment above names, subsys, msisdn, note, tipoServizio and
		// uniqueId also stay null after this constructor.
		this.prefissoDn = prefissoDn;
		this.numeroDn = numeroDn;
		this.tipoOperazione = tipoOperazione;
		this.idSystem = idSystem;
		this.idReqObdenia = idReqObdenia;
	}
	
	/**
	 * Sets twenty fields, every one except uniqueId, in declaration order. Ten String parameters
	 * run unbroken from msisdn to note, so a swap among them compiles and shows up only in the
	 * stored data.
	 */
	public HzGispIn(Long idRichiesta, String subsys, String prefissoDn, String numeroDn, Long tipoOperazione, String msisdn, String nomeCliente, String cognomeCliente, String denominazioneSociale, String cfPartitaIva, 
			String via, String localita, String numeroCivico, String codiceComune, String note, Date dac, String tipoServizio, String idSystem, Long daScodare, String idReqObdenia) {
		this.idRichiesta = idRichiesta;
		this.subsys = subsys;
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
		this.idSystem = idSystem;
		this.daScodare = daScodare;
		this.idReqObdenia = idReqObdenia;
		}
	
	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * The only way uniqueId gets a value, since neither constructor sets it.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getSubsys() {
		return this.subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}

	public String getPrefissoDn() {
		return this.prefissoDn;
	}

	public void setPrefissoDn(String prefissoDn) {
		this.prefissoDn = prefissoDn;
	}

	public String getNumeroDn() {
		return this.numeroDn;
	}

	public void setNumeroDn(String numeroDn) {
		this.numeroDn = numeroDn;
	}

	public Long getTipoOperazione() {
		return this.tipoOperazione;
	}

	public void setTipoOperazione(Long tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getNomeCliente() {
		return this.nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getCognomeCliente() {
		return this.cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public String getDenominazioneSociale() {
		return this.denominazioneSociale;
	}

	public void setDenominazioneSociale(String denominazioneSociale) {
		this.denominazioneSociale = denominazioneSociale;
	}

	public String getCfPartitaIva() {
		return this.cfPartitaIva;
	}

	public void setCfPartitaIva(String cfPartitaIva) {
		this.cfPartitaIva = cfPartitaIva;
	}

	public String getVia() {
		return this.via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getLocalita() {
		return this.localita;
	}

	public void setLocalita(String localita) {
		this.localita = localita;
	}

	public String getNumeroCivico() {
		return this.numeroCivico;
	}

	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
	}

	public String getCodiceComune() {
		return this.codiceComune;
	}

	public void setCodiceComune(String codiceComune) {
		this.codiceComune = codiceComune;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public String getIdSystem() {
		return this.idSystem;
	}

	public void setIdSystem(String idSystem) {
		this.idSystem = idSystem;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getIdReqObdenia() {
		return this.idReqObdenia;
	}

	public void setIdReqObdenia(String idReqObdenia) {
		this.idReqObdenia = idReqObdenia;
	}	

}
