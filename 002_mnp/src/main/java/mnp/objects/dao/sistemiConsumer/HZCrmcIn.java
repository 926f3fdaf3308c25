/*
 * Holds one incoming request record as a mutable, serializable bean that can also be passed
 * wherever a FlowInput is expected. Getters and setters store and return values unchanged, with no
 * checks or conversion. A new instance has null in uniqueId, dac and every String, and 0 in
 * tipoOperazione and daScodare. HZCrmcScartiIn repeats the same client and address fields without
 * inheriting them, so a field added here must be added there by hand if both are to match.
 */
package mnp.objects.dao.sistemiConsumer;

import java.io.Serializable;
import java.util.Date;
import mnp.objects.FlowInput;

/**
 * Home zone request received from CRMC (HZ_CRMC_IN).
 */
public class HZCrmcIn implements FlowInput, Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, so it can be null. Unboxing an unset value to long throws NullPointerException,
	 * unlike the int fields, which default to 0.
	 */
	private Long uniqueId;
	private String idReqObdenia;
	private String idSystem;
	private String tipoServizio;
	private String subsys;
	/**
	 * Primitive int, so an unset tipoOperazione reads as 0, the same as an explicit 0.
	 */
	private int tipoOperazione;
	private String msisdn;
	/**
	 * The number is kept as two Strings, prefissoDN and numeroDN, and nothing here joins or
	 * validates them.
	 */
	private String prefissoDN;
	private String numeroDN;
	/**
	 * nomeCliente, cognomeCliente and denominazioneSociale are all independent; the class does not
	 * require any of them or forbid setting them together.
	 */
	private String nomeCliente;
	private String cognomeCliente;
	private String denominazioneSociale;
	private String codiceFiscalePartitaIva;
	private String via;
	private String numeroCivico;
	private String localita;
	private String codiceComune;
	private String note;
	/**
	 * Stores the Date reference itself.
	 */
	private Date dac;
	/**
	 * An int starting at 0; any value is accepted, since no range is enforced.
	 */
	private int daScodare;

	public Long getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	public String getIdReqObdenia() {
		return idReqObdenia;
	}
	public void setIdReqObdenia(String idReqObdenia) {
		this.idReqObdenia = idReqObdenia;
	}
	public String getIdSystem() {
		return idSystem;
	}
	public void setIdSystem(String idSystem) {
		this.idSystem = idSystem;
	}
	public String getTipoServizio() {
		return tipoServizio;
	}
	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}
	public String getSubsys() {
		return subsys;
	}
	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}
	public int getTipoOperazione() {
		return tipoOperazione;
	}
	public void setTipoOperazione(int tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getPrefissoDN() {
		return prefissoDN;
	}
	public void setPrefissoDN(String prefissoDN) {
		this.prefissoDN = prefissoDN;
	}
	public String getNumeroDN() {
		return numeroDN;
	}
	public void setNumeroDN(String numeroDN) {
		this.numeroDN = numeroDN;
	}
	public String getNomeCliente() {
		return nomeCliente;
	}
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	public String getCognomeCliente() {
		return cognomeCliente;
	}
	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}
	public String getDenominazioneSociale() {
		return denominazioneSociale;
	}
	public void setDenominazioneSociale(String denominazioneSociale) {
		this.denominazioneSociale = denominazioneSociale;
	}
	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}
	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}
	public String getVia() {
		return via;
	}
	public void setVia(String via) {
		this.via = via;
	}
	public String getNumeroCivico() {
		return numeroCivico;
	}
	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
	}
	public String getLocalita() {
		return localita;
	}
	public void setLocalita(String localita) {
		this.localita = localita;
	}
	public String getCodiceComune() {
		return codiceComune;
	}
	public void setCodiceComune(String codiceComune) {
		this.codiceComune = codiceComune;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public Date getDac() {
		return dac;
	}
	/**
	 * Keeps the caller's Date object rather than a copy, so later changes to that object show
	 * through getDac, and getDac hands out the same mutable instance.
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}
	public int getDaScodare() {
		return daScodare;
	}
	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}
}
