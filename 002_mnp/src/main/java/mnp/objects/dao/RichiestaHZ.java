/*
 * Carries one home zone request as a Serializable bean that is not a Richiesta, so it is handled
 * apart from the MNP request types. Two fields get values on construction, the reception time and
 * the pending-send marker, while the other ints start at 0 and the objects at null. Dates are Date
 * objects rather than the text used by RichiestaDonor.
 */
package mnp.objects.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Home zone request (HZ_GESTIONE_RICHIESTA).
 */
public class RichiestaHZ implements Serializable
{

	/**
	 * Fixed serialization version; a deserialized instance restores dataRicezioneRichiesta and
	 * daInviare from the stream, because field initializers of a Serializable class do not run
	 * when it is read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A Long, so it stays null until set, which lets a caller tell an unassigned id from 0, unlike
	 * the int fields.
	 */
	private Long idRichiesta;
	private String idReqObdenia;
	/**
	 * Starts at 0 with no initializer, unlike daInviare.
	 */
	private int stato;
	private String tipoProcesso;
	private String sistemaMittente;
	private String msisdn;
	private String directoryNumber;
	private String rgn;
	private String subsys;
	private String codiceComune;
	private String codiceFiscalePartitaIva;
	private String cognomeCliente;
	private String nomeCliente;
	private String denominazioneSociale;
	private String localita;
	private String via;
	private String numeroCivico;
	private String note;
	/**
	 * dac and dacCalc are kept separately; setting one leaves the other as it was.
	 */
	private Date dac;
	private Date dacCalc;
	/** A new request is received now: its DATA_RICEZIONE_RICHIESTA, Pitagora's order date. */
	private Date dataRicezioneRichiesta = new Date();
	/**
	 * Text here, while RichiestaDonor derives its causale from int codes.
	 */
	private String causaleRifiuto;
	private int cessazioneRientro;
	/** A new request waits to be sent to Pitagora (DA_INVIARE 1), as a new PitagoraOut does. */
	private int daInviare = 1;
	private String tipoClienteMobile;

	public Long getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getIdReqObdenia() {
		return idReqObdenia;
	}
	public void setIdReqObdenia(String idReqObdenia) {
		this.idReqObdenia = idReqObdenia;
	}
	public int getStato() {
		return stato;
	}
	public void setStato(int stato) {
		this.stato = stato;
	}
	public String getTipoProcesso() {
		return tipoProcesso;
	}
	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}
	public String getSistemaMittente() {
		return sistemaMittente;
	}
	public void setSistemaMittente(String sistemaMittente) {
		this.sistemaMittente = sistemaMittente;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getDirectoryNumber() {
		return directoryNumber;
	}
	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}
	public String getRgn() {
		return rgn;
	}
	public void setRgn(String rgn) {
		this.rgn = rgn;
	}
	public String getSubsys() {
		return subsys;
	}
	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}
	public String getCodiceComune() {
		return codiceComune;
	}
	public void setCodiceComune(String codiceComune) {
		this.codiceComune = codiceComune;
	}
	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}
	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}
	public String getCognomeCliente() {
		return cognomeCliente;
	}
	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}
	public String getNomeCliente() {
		return nomeCliente;
	}
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	public String getDenominazioneSociale() {
		return denominazioneSociale;
	}
	public void setDenominazioneSociale(String denominazioneSociale) {
		this.denominazioneSociale = denominazioneSociale;
	}
	public String getLocalita() {
		return localita;
	}
	public void setLocalita(String localita) {
		this.localita = localita;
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
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * Returns the stored Date itself, and setDac stores the caller's object, so later changes to
	 * that Date on either side show up in this request; the same holds for dacCalc and
	 * dataRicezioneRichiesta.
	 */
	public Date getDac() {
		return dac;
	}
	public void setDac(Date dac) {
		this.dac = dac;
	}
	public Date getDacCalc() {
		return dacCalc;
	}
	public void setDacCalc(Date dacCalc) {
		this.dacCalc = dacCalc;
	}
	public Date getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}
	/**
	 * Accepts null, which replaces the construction time; nothing in this class restores it
	 * afterwards.
	 */
	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}
	public String getCausaleRifiuto() {
		return causaleRifiuto;
	}
	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}
	public int getCessazioneRientro() {
		return cessazioneRientro;
	}
	public void setCessazioneRientro(int cessazioneRientro) {
		this.cessazioneRientro = cessazioneRientro;
	}
	public int getDaInviare() {
		return daInviare;
	}
	/**
	 * Any int is accepted, so the initial 1 can be reset to 0 or to another value by the caller.
	 */
	public void setDaInviare(int daInviare) {
		this.daInviare = daInviare;
	}
	public String getTipoClienteMobile() {
		return tipoClienteMobile;
	}
	public void setTipoClienteMobile(String tipoClienteMobile) {
		this.tipoClienteMobile = tipoClienteMobile;
	}
}
