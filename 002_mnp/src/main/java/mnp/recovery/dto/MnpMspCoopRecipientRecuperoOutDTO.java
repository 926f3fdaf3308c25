/*
 * Plain data holder for a recovered outgoing notification: sixteen String fields, every one
 * starting as null, each read and written only through its own getter and setter with no
 * conversion, validation or defaulting. A field that is never set therefore stays null, and any
 * reader must handle that. It declares the same fields and accessors as
 * MnpMspRecipientRecuperoOutDTO, so code that fills one can fill the other the same way.
 */
package mnp.recovery.dto;

import java.io.Serializable;

/**
 * Notifica verso MSP cooperante (esito della richiesta recipient) salvata per il recupero. Tutti i campi
 * sono stringhe, come nella NotificaConsumer da cui viene costruita.
 */
public class MnpMspCoopRecipientRecuperoOutDTO extends BaseDTO implements Serializable{

	/**
	 * Identifier of the request, stored exactly as given with no format check.
	 */
	private String idRichiesta = null;
	/**
	 * Outcome and refusal reason are independent strings; nothing here requires causale_rifiuto to
	 * be set only when esito_validazione signals a refusal.
	 */
	private String esito_validazione = null;
	private String causale_rifiuto = null;
	/**
	 * Date and time are held together as one unparsed string, so its format is whatever the caller
	 * supplied.
	 */
	private String data_ora_effettiva_validazione = null;
	/**
	 * Each prefix and number pair is kept as two separate strings; nothing here joins or checks
	 * them.
	 */
	private String prefisso_tim = null;
	private String numero_tim = null;
	private String prefisso_olo = null;
	private String numero_olo = null;
	private String idreq_obdenia = null;
	private String tipo_servizio_sistema_mittente = null;
	/**
	 * Unique identifier carried as a plain string; this class does not ensure that it is unique.
	 */
	private String unique_ID = null;
	/**
	 * Flag, amount, date and time of the credit are all unparsed strings; no numeric or date
	 * format is checked or converted here.
	 */
	private String flagTrasferimentoCredito = null;
	private String credito = null;
	private String data_notifica_credito = null;
	private String ora_notifica_credito = null;
	private String codice_operatore_donating = null;

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getEsito_validazione() {
		return esito_validazione;
	}

	public void setEsito_validazione(String esito_validazione) {
		this.esito_validazione = esito_validazione;
	}

	public String getCausale_rifiuto() {
		return causale_rifiuto;
	}

	public void setCausale_rifiuto(String causale_rifiuto) {
		this.causale_rifiuto = causale_rifiuto;
	}

	public String getData_ora_effettiva_validazione() {
		return data_ora_effettiva_validazione;
	}

	public void setData_ora_effettiva_validazione(String data_ora_effettiva_validazione) {
		this.data_ora_effettiva_validazione = data_ora_effettiva_validazione;
	}

	public String getPrefisso_tim() {
		return prefisso_tim;
	}

	public void setPrefisso_tim(String prefisso_tim) {
		this.prefisso_tim = prefisso_tim;
	}

	public String getNumero_tim() {
		return numero_tim;
	}

	public void setNumero_tim(String numero_tim) {
		this.numero_tim = numero_tim;
	}

	public String getPrefisso_olo() {
		return prefisso_olo;
	}

	public void setPrefisso_olo(String prefisso_olo) {
		this.prefisso_olo = prefisso_olo;
	}

	public String getNumero_olo() {
		return numero_olo;
	}

	public void setNumero_olo(String numero_olo) {
		this.numero_olo = numero_olo;
	}

	public String getIdreq_obdenia() {
		return idreq_obdenia;
	}

	public void setIdreq_obdenia(String idreq_obdenia) {
		this.idreq_obdenia = idreq_obdenia;
	}

	public String getTipo_servizio_sistema_mittente() {
		return tipo_servizio_sistema_mittente;
	}

	public void setTipo_servizio_sistema_mittente(String tipo_servizio_sistema_mittente) {
		this.tipo_servizio_sistema_mittente = tipo_servizio_sistema_mittente;
	}

	public String getUnique_ID() {
		return unique_ID;
	}

	public void setUnique_ID(String unique_ID) {
		this.unique_ID = unique_ID;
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

	public String getData_notifica_credito() {
		return data_notifica_credito;
	}

	public void setData_notifica_credito(String data_notifica_credito) {
		this.data_notifica_credito = data_notifica_credito;
	}

	public String getOra_notifica_credito() {
		return ora_notifica_credito;
	}

	public void setOra_notifica_credito(String ora_notifica_credito) {
		this.ora_notifica_credito = ora_notifica_credito;
	}

	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}

	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}

}
