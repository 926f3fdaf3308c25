/*
 * Holds the fields of one outgoing notification as a mutable, serializable bean. Getters and
 * setters pass values through unchanged, and no value is derived from another. A new instance has
 * 0 in id_prog and null in every String. Every value, including the outcome, dates, times, credit
 * and flags, is a String, so no format or allowed value is checked here.
 */
package mnp.objects.dao.sistemiConsumer;

import java.io.Serializable;

/**
 * Notification sent to a consumer system (SID, MSP, MSPCOOP, MSC).
 */
public class NotificaConsumer implements Serializable
{

	private static final long serialVersionUID = 1L;

	private int id_prog;
	/**
	 * Spelled with a capital ID, so its bean property is unique_ID; other beans here use unique_id
	 * or uniqueId, and name-based mapping must match each spelling exactly.
	 */
	private String unique_ID;
	private String id_richiesta;
	private String idreq_obdenia;
	/**
	 * A String, whereas HZCrmcOut keeps its esito as an int; moving a value between them needs an
	 * explicit conversion.
	 */
	private String esito_validazione;
	private String causale_rifiuto;
	private String data_ora_effettiva_validazione;
	/**
	 * The number is kept as two prefix and number pairs, prefisso_tim with numero_tim and
	 * prefisso_olo with numero_olo; nothing here joins them or checks that a pair is complete.
	 */
	private String prefisso_tim;
	private String numero_tim;
	private String prefisso_olo;
	private String numero_olo;
	private String id_contratto;
	private String codice_operatore_donating;
	/**
	 * A String rather than a boolean; it is not tied to credito, so a credit value can be set
	 * whatever the flag holds.
	 */
	private String flag_trasferimento_credito;
	/**
	 * The same three credit fields as Bit_Out_Rec, also all Strings, so values can be copied
	 * across unchanged.
	 */
	private String credito;
	private String data_notifica_credito;
	/**
	 * The time is kept apart from data_notifica_credito, and nothing combines or validates them.
	 */
	private String ora_notifica_credito;
	/**
	 * Independent String with no allowed values enforced.
	 */
	private String tipo_servizio_sistema_mitt;

	public int getId_prog() {
		return id_prog;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}
	public String getUnique_ID() {
		return unique_ID;
	}
	public void setUnique_ID(String unique_ID) {
		this.unique_ID = unique_ID;
	}
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public String getIdreq_obdenia() {
		return idreq_obdenia;
	}
	public void setIdreq_obdenia(String idreq_obdenia) {
		this.idreq_obdenia = idreq_obdenia;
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
	public String getId_contratto() {
		return id_contratto;
	}
	public void setId_contratto(String id_contratto) {
		this.id_contratto = id_contratto;
	}
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public String getFlag_trasferimento_credito() {
		return flag_trasferimento_credito;
	}
	public void setFlag_trasferimento_credito(String flag_trasferimento_credito) {
		this.flag_trasferimento_credito = flag_trasferimento_credito;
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
	public String getTipo_servizio_sistema_mitt() {
		return tipo_servizio_sistema_mitt;
	}
	public void setTipo_servizio_sistema_mitt(String tipo_servizio_sistema_mitt) {
		this.tipo_servizio_sistema_mitt = tipo_servizio_sistema_mitt;
	}
}
