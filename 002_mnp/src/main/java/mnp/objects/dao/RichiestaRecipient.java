/*
 * Holds one request record as plain getter and setter pairs over text and int fields, and adds a
 * few derived reads on top of them. Timestamps are stored as text; four getters with the AsDate
 * suffix parse them to Date on demand, all with the same null or empty handling and the same
 * pattern. The richiestaadhoc flag and the sistema_mittente code are turned into boolean checks,
 * the latter against the SISTEMA_MITTENTE_* constants declared here. No method depends on another
 * having been called first.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.utility.DateUtils;

/**
 * Extends Richiesta and declares its own id_richiesta with its own accessors; nothing in this
 * class calls or overrides parent members beyond the constructor's super().
 */
public class RichiestaRecipient extends Richiesta {

	/**
	 * Only matters if the object goes through Java serialization: a stream written under a
	 * different id fails to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Text fields start as null and are never trimmed or checked, so getters return exactly what
	 * was set, including null or empty strings.
	 */
	private String id_richiesta;
	private String tipo_cliente;
	private String causale_accodamento;
	private String codice_operatore_recipient;
	private String codice_operatore_donating;
	private String codice_gruppo;
	private String msisdn;
	private String addizionale_1;
	private String addizionale_2;
	private String codice_fiscale_partita_iva;
	private String codice_pre_post_pagato;
	private String codice_analogico_digitale;
	private String ora_cut_over;
	private String nome_cliente;
	private String cognome_cliente;
	private String ragione_sociale;
	private String tipo_documento;
	private String numero_documento;
	private String imsi;
	private String iccid_serial_number;
	private String nome_ot;
	private String da_notificare_aom;
	private String codice_richiesta_bit;
	private String espletamentoterzeparti;
	private String idreq_obdenia;
	private String msisdn_tim;
	
	/**
	 * Int fields start at 0 when never set, so reading 0 cannot tell an explicit 0 from a missing
	 * value.
	 */
	private int stato;
	private int da_inviare;
	private int da_notificare_bit;
	private int da_notificare_npts;
	private int is_presaincarico;
	private int espletamentodonating;
	private int espletamentomss;
	private int codicerifiutovalidazione;
	private int numero_invii;
	/**
	 * Read by isPrjHoc, where only the value 1 counts as true.
	 */
	private int richiestaadhoc;
	private int richiestaadhocaom;
	private int hoc_updates;
	
	/**
	 * Date values kept as text; the AsDate getters expect the pattern yyyy-MM-dd HH:mm:ss for
	 * these and for data_cut_over and data_cut_over_aom.
	 */
	private String data_cut_over_calc;
	private String data_validazione_max;
	
	/**
	 * dataricezionerichiesta and data_validazione_eff have no parsing getter, so callers only ever
	 * get the raw text.
	 */
	private String dataricezionerichiesta;
	private String data_cut_over;
	private String data_validazione_eff;
	private String data_cut_over_aom;
	
	private String causale_rifiuto_validazione;
	private String descr_stato; 
	
	/**
	 * Plain int with no range check; 0 until set.
	 */
	private int priority;
	
	/**
	 * Text only, with no AsDate counterpart.
	 */
	private String data_sblocco;
	
	private String codiceOperatoreRecEff;
	
	/**
	 * Compared by the isSistemaConsumer* methods with exact, case-sensitive string equality.
	 */
	private String sistema_mittente;
	private String tipo_servizio_sistema_mitt;
	
	private String businessID;
	private String profiloRete;
	/**
	 * flagTC is text while flagESP is an int, so their empty states differ: null for flagTC, 0 for
	 * flagESP.
	 */
	private String flagTC;
	private int flagESP;
	private String codiceOperatoreDonEff;
	private String idContratto;
	
	/**
	 * Exact values of sistema_mittente that the isSistemaConsumer* checks look for; a value such
	 * as lowercase sid matches none of them.
	 */
	public static final String SISTEMA_MITTENTE_SID = "SID";
	public static final String SISTEMA_MITTENTE_MSC = "MSC";
	public static final String SISTEMA_MITTENTE_MSP = "MSP";
	public static final String SISTEMA_MITTENTE_MSPCOOP = "MSPCOOP";
	public static final String SISTEMA_MITTENTE_MVNE = "MVNE";
	public static final String SISTEMA_MITTENTE_MSP_EXT = "MSP_EXT";
	
		
	/**
	 * Costruttore di default
	 */
	public RichiestaRecipient() {
		// Runs the parent's no-argument constructor; every field declared here starts at null or
		// 0.
		super();
	}
	
	
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}
	public String getTipo_cliente() {
		return tipo_cliente;
	}
	public void setCausale_accodamento(String causale_accodamento) {
		this.causale_accodamento = causale_accodamento;
	}
	public String getCausale_accodamento() {
		return causale_accodamento;
	}
	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}
	public String getCodice_gruppo() {
		return codice_gruppo;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setAddizionale_1(String addizionale_1) {
		this.addizionale_1 = addizionale_1;
	}
	public String getAddizionale_1() {
		return addizionale_1;
	}
	public void setAddizionale_2(String addizionale_2) {
		this.addizionale_2 = addizionale_2;
	}
	public String getAddizionale_2() {
		return addizionale_2;
	}
	public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}
	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}
	public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		this.codice_pre_post_pagato = codice_pre_post_pagato;
	}
	public String getCodice_pre_post_pagato() {
		return codice_pre_post_pagato;
	}
	public void setCodice_analogico_digitale(String codice_analogico_digitale) {
		this.codice_analogico_digitale = codice_analogico_digitale;
	}
	public String getCodice_analogico_digitale() {
		return codice_analogico_digitale;
	}
	public void setOra_cut_over(String ora_cut_over) {
		this.ora_cut_over = ora_cut_over;
	}
	public String getOra_cut_over() {
		return ora_cut_over;
	}
	public void setNome_cliente(String nome_cliente) {
		this.nome_cliente = nome_cliente;
	}
	public String getNome_cliente() {
		return nome_cliente;
	}
	public void setCognome_cliente(String cognome_cliente) {
		this.cognome_cliente = cognome_cliente;
	}
	public String getCognome_cliente() {
		return cognome_cliente;
	}
	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}
	public String getRagione_sociale() {
		return ragione_sociale;
	}
	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}
	public String getTipo_documento() {
		return tipo_documento;
	}
	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}
	public String getNumero_documento() {
		return numero_documento;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getImsi() {
		return imsi;
	}
	public void setIccid_serial_number(String iccid_serial_number) {
		this.iccid_serial_number = iccid_serial_number;
	}
	public String getIccid_serial_number() {
		return iccid_serial_number;
	}
	public void setNome_ot(String nome_ot) {
		this.nome_ot = nome_ot;
	}
	public String getNome_ot() {
		return nome_ot;
	}
	public void setDa_notificare_aom(String da_notificare_aom) {
		this.da_notificare_aom = da_notificare_aom;
	}
	public String getDa_notificare_aom() {
		return da_notificare_aom;
	}
	public void setCodice_richiesta_bit(String codice_richiesta_bit) {
		this.codice_richiesta_bit = codice_richiesta_bit;
	}
	public String getCodice_richiesta_bit() {
		return codice_richiesta_bit;
	}
	public void setEspletamentoterzeparti(String espletamentoterzeparti) {
		this.espletamentoterzeparti = espletamentoterzeparti;
	}
	public String getEspletamentoterzeparti() {
		return espletamentoterzeparti;
	}
	public void setIdreq_obdenia(String idreq_obdenia) {
		this.idreq_obdenia = idreq_obdenia;
	}
	public String getIdreq_obdenia() {
		return idreq_obdenia;
	}
	public void setMsisdn_tim(String msisdn_tim) {
		this.msisdn_tim = msisdn_tim;
	}
	public String getMsisdn_tim() {
		return msisdn_tim;
	}
	public void setStato(int stato) {
		this.stato = stato;
	}
	public int getStato() {
		return stato;
	}
	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}
	public int getDa_inviare() {
		return da_inviare;
	}
	public void setDa_notificare_bit(int da_notificare_bit) {
		this.da_notificare_bit = da_notificare_bit;
	}
	public int getDa_notificare_bit() {
		return da_notificare_bit;
	}
	public void setDa_notificare_npts(int da_notificare_npts) {
		this.da_notificare_npts = da_notificare_npts;
	}
	public int getDa_notificare_npts() {
		return da_notificare_npts;
	}
	public void setIs_presaincarico(int is_presaincarico) {
		this.is_presaincarico = is_presaincarico;
	}
	public int getIs_presaincarico() {
		return is_presaincarico;
	}
	public void setEspletamentodonating(int espletamentodonating) {
		this.espletamentodonating = espletamentodonating;
	}
	public int getEspletamentodonating() {
		return espletamentodonating;
	}
	public void setEspletamentomss(int espletamentomss) {
		this.espletamentomss = espletamentomss;
	}
	public int getEspletamentomss() {
		return espletamentomss;
	}
	public void setCodicerifiutovalidazione(int codicerifiutovalidazione) {
		this.codicerifiutovalidazione = codicerifiutovalidazione;
	}
	public int getCodicerifiutovalidazione() {
		return codicerifiutovalidazione;
	}
	public void setNumero_invii(int numero_invii) {
		this.numero_invii = numero_invii;
	}
	public int getNumero_invii() {
		return numero_invii;
	}
	public void setRichiestaadhoc(int richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}
	public int getRichiestaadhoc() {
		return richiestaadhoc;
	}
	public void setRichiestaadhocaom(int richiestaadhocaom) {
		this.richiestaadhocaom = richiestaadhocaom;
	}
	public int getRichiestaadhocaom() {
		return richiestaadhocaom;
	}
	
	public void setHoc_updates(int hoc_updates) {
		this.hoc_updates = hoc_updates;
	}
	
	public int getHoc_updates() {
		return hoc_updates;
	}
	
	
	public void setData_cut_over_calc(String data_cut_over_calc) {
		this.data_cut_over_calc = data_cut_over_calc;
	}
	public String getData_cut_over_calc() {
		return data_cut_over_calc;
	}
	
	/**
	 * Returns null for null or the exact empty string, so the parser never sees them; any other
	 * text, even a run of spaces, is handed to DateUtils.toDate, and whatever that throws reaches
	 * the caller.
	 */
	public Date getData_cut_over_calcAsDate() throws Exception {
		if (data_cut_over_calc == null || data_cut_over_calc.equals(""))
			return null;
		
		// The pattern uses HH, so the hour is read on a 0 to 23 scale, and seconds must be
		// present.
		return DateUtils.toDate(data_cut_over_calc, "yyyy-MM-dd HH:mm:ss");
	}
	
	
	
	public void setData_validazione_max(String data_validazione_max) {
		this.data_validazione_max = data_validazione_max;
	}
	public String getData_validazione_max() {
		return data_validazione_max;
	}
	
	/**
	 * Same handling as getData_cut_over_calcAsDate: null or empty text gives null, anything else
	 * is parsed with yyyy-MM-dd HH:mm:ss.
	 */
	public Date getData_validazione_maxAsDate() throws Exception {
		if (data_validazione_max == null || data_validazione_max.equals(""))
			return null;
		
		return DateUtils.toDate(data_validazione_max, "yyyy-MM-dd HH:mm:ss");
	}
	
	
	
	
	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}
	public String getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public String getData_cut_over() {
		return data_cut_over;
	}
	
	/**
	 * Same null or empty rule and pattern as the other AsDate getters, applied to data_cut_over.
	 */
	public Date getData_cut_overAsDate() throws Exception {
		if (data_cut_over == null || data_cut_over.equals(""))
			return null;
		
		return DateUtils.toDate(data_cut_over, "yyyy-MM-dd HH:mm:ss");
	}
	
	
	public void setData_validazione_eff(String data_validazione_eff) {
		this.data_validazione_eff = data_validazione_eff;
	}
	public String getData_validazione_eff() {
		return data_validazione_eff;
	}
	public void setData_cut_over_aom(String data_cut_over_aom) {
		this.data_cut_over_aom = data_cut_over_aom;
	}
	public String getData_cut_over_aom() {
		return data_cut_over_aom;
	}
	
	/**
	 * Parses data_cut_over_aom the same way; returns null when the text is null or empty.
	 */
	public Date getData_cut_over_aomAsDate() throws Exception {
		if (data_cut_over_aom == null || data_cut_over_aom.equals(""))
			return null;
		
		return DateUtils.toDate(data_cut_over_aom, "yyyy-MM-dd HH:mm:ss");
	}
	
	
	public void setCausale_rifiuto_validazione(String causale_rifiuto_validazione) {
		this.causale_rifiuto_validazione = causale_rifiuto_validazione;
	}
	public String getCausale_rifiuto_validazione() {
		return causale_rifiuto_validazione;
	}
	
	public void setDescr_stato(String descr_stato) {
		this.descr_stato = descr_stato;
	}
	public String getDescr_stato() {
		return descr_stato;
	}
	
	/**
	 * True only when richiestaadhoc is exactly 1; 0, 2 or -1 all give false, and richiestaadhocaom
	 * plays no part.
	 */
	public boolean isPrjHoc(){
		boolean ret;
		if(this.richiestaadhoc == 1){
			ret = true;
		}
		else
			ret = false;
		
		return ret;
	}
	
	
	/**
	 * equals is called on the constant, so a null sistema_mittente yields false instead of
	 * throwing.
	 */
	public boolean isSistemaConsumerSid() {
		if (RichiestaRecipient.SISTEMA_MITTENTE_SID.equals(sistema_mittente))
			return true;

		return false;
	}
	
	/**
	 * Accepts two values, MSP and MSP_EXT; MSPCOOP is a different exact string, so it gives false
	 * here and true in isSistemaConsumerMspCoop.
	 */
	public boolean isSistemaConsumerMsp() {
		if (RichiestaRecipient.SISTEMA_MITTENTE_MSP.equals(sistema_mittente) || RichiestaRecipient.SISTEMA_MITTENTE_MSP_EXT.equals(sistema_mittente))
			return true;

		return false;
	}
	
	
	/**
	 * True only for the exact text MSPCOOP; null gives false.
	 */
	public boolean isSistemaConsumerMspCoop() {
		if (RichiestaRecipient.SISTEMA_MITTENTE_MSPCOOP.equals(sistema_mittente))
			return true;

		return false;
	}
	

	/**
	 * True only for the exact text MSC; for example msc in lowercase gives false.
	 */
	public boolean isSistemaConsumerMsc() {

		if (RichiestaRecipient.SISTEMA_MITTENTE_MSC.equals(sistema_mittente))
			return true;

		return false;
	}

	
	
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	
	public String getData_sblocco() {
		return data_sblocco;
	}
	public void setData_sblocco(String data_sblocco) {
		this.data_sblocco = data_sblocco;
	}
	
	public String getCodiceOperatoreRecEff() {
		return codiceOperatoreRecEff;
	}
	/**
	 * Stores the argument unchanged in codiceOperatoreRecEff despite the different parameter name.
	 */
	public void setCodiceOperatoreRecEff(String operatore_interno) {
		codiceOperatoreRecEff = operatore_interno;
	}
	
	
	public void setSistema_mittente(String sistema_mittente) {
		this.sistema_mittente = sistema_mittente;
	}
	public String getSistema_mittente() {
		return sistema_mittente;
	}
	public void setTipo_servizio_sistema_mitt(String tipo_servizio_sistema_mitt) {
		this.tipo_servizio_sistema_mitt = tipo_servizio_sistema_mitt;
	}
	public String getTipo_servizio_sistema_mitt() {
		return tipo_servizio_sistema_mitt;
	}

	public String getBusinessID() {
		return businessID;
	}

	public String getProfiloRete() {
		return profiloRete;
	}
	
	public void setBusinessID(String businessID) {
		 this.businessID= businessID;
	}

	/**
	 * Stores the argument in profiloRete as given.
	 */
	public void setProfiloRete(String profilo) {
		 this.profiloRete=profilo;
	}
	
	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}
	
	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}
	
	public int getFlagESP() {
		return flagESP;
	}
	public void setFlagESP(int flagESP) {
		this.flagESP = flagESP;
	}
	
	public String getFlagTC() {
		return flagTC;
	}
	
	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}
	public String getIdContratto() {
		return idContratto;
	}
	public void setIdContratto(String idContratto) {
		this.idContratto = idContratto;
	}
	
	
}
