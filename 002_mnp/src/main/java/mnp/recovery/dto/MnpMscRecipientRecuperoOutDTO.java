package mnp.recovery.dto;

import java.io.Serializable;

/**
 * Validation outcome, phone numbers, credit data and Obdenia references, all held as strings. The
 * inherited BaseDTO tracking fields are included in serialization, and with no
 * serialVersionUID declared, any change to the class shape alters the computed one.
 */
public class MnpMscRecipientRecuperoOutDTO extends BaseDTO implements Serializable{	
	
	/**
	 * The explicit null initialisers equal the Java defaults, so every field reads null until it
	 * is set.
	 */
	private String idRichiesta = null;
	private String esito_validazione = null;
	private String causale_rifiuto = null;
	private String data_ora_effettiva_validazione = null;
	
	/**
	 * Each number is stored as a separate prefix and number. Either half can be null
	 * independently, and nothing here joins them.
	 */
	private String prefisso_tim = null;
	private String numero_tim = null;
	private String prefisso_olo = null;
	private String numero_olo = null;
	
	private String codice_donating = null;
	private String flag_trasferimento_credito = null;
	private String credito = null;
	private String id_contratto = null;
	
    private String idreq_obdenia = null;
	private String tipo_servizio_sistema_mittente = null;
    /**
     * This field has no initialiser but starts null like the others.
     */
    private String unique_ID;
	
	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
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
	
	public String getEsito_validazione() {
		return esito_validazione;
	}
	
	public void setEsito_validazione(String esito_validazione) {
		this.esito_validazione = esito_validazione;
	}
	
	public void setIdreq_obdenia(String IdreqObdenia) {
		this.idreq_obdenia = IdreqObdenia;
	}
	
	public String getIdreq_obdenia() {
		return idreq_obdenia;
	}	
	
	public String getNumero_olo() {
		return numero_olo;
	}
	
	public void setNumero_olo(String numeroOlo) {
		numero_olo = numeroOlo;
	}		
	
	public void setNumero_tim(String numero_tim) {
		this.numero_tim = numero_tim;
	}	
	public String getNumero_tim() {
		return numero_tim;
	}
	
	public String getPrefisso_olo() {
		return prefisso_olo;
	}	
	
	public String getPrefisso_tim() {
		return prefisso_tim;
	}
	
	public String getTipo_servizio_sistema_mittente() {
		return tipo_servizio_sistema_mittente;
	}
	
	public void setTipo_servizio_sistema_mittente(String tipo_servizio_sistema_mittente) {
		this.tipo_servizio_sistema_mittente = tipo_servizio_sistema_mittente;
	}
	
	public void setPrefisso_tim(String prefisso_tim) {
		this.prefisso_tim = prefisso_tim;
	}
	
	public void setPrefisso_olo(String prefisso_olo) {
		this.prefisso_olo = prefisso_olo;
	}
	public String getUnique_ID() {
		return unique_ID;
	}
	public void setUnique_ID(String uniqueID) {
		unique_ID = uniqueID;
	}
	/**
	 * @return the codice_donating
	 */
	public String getCodice_donating() {
		return codice_donating;
	}
	/**
	 * @param codiceDonating the codice_donating to set
	 */
	public void setCodice_donating(String codiceDonating) {
		codice_donating = codiceDonating;
	}
	/**
	 * @return the flag_trasferimento_credito
	 */
	public String getFlag_trasferimento_credito() {
		return flag_trasferimento_credito;
	}
	/**
	 * @param flagTrasferimentoCredito the flag_trasferimento_credito to set
	 */
	public void setFlag_trasferimento_credito(String flagTrasferimentoCredito) {
		flag_trasferimento_credito = flagTrasferimentoCredito;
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
	 * @return the id_contratto
	 */
	public String getId_contratto() {
		return id_contratto;
	}
	/**
	 * @param idContratto the id_contratto to set
	 */
	public void setId_contratto(String idContratto) {
		id_contratto = idContratto;
	}
}
