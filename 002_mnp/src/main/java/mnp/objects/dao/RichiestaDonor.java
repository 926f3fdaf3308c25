/*
 * Carries one donor request as a bean of getters and setters, plus four derived readers.
 * getData_cut_over_calcAsDate and getData_validazione_maxAsDate turn their two date strings into
 * Date objects through DateUtils.toDate. isPrjHoc combines the two ad hoc flags, and
 * getCausaleNotificaCCRM picks a refusal text by reading stato and then one of two codes. Those
 * readers keep no state of their own: each call works from the current field values, so a setter
 * called before them changes their answer at once.
 */
package mnp.objects.dao;

import java.util.Date;
import mnp.objects.CausaleAccodamento;
import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.StatoRichiesta;
import mnp.utility.DateUtils;

/**
 * Donor request as read from MNP_GESTIONE_RICHIESTA. Dates are kept as strings in the
 * "yyyy-MM-dd HH:mm:ss" layout written by DateUtils.toStringBis; the AsDate getters parse them.
 */
public class RichiestaDonor extends Richiesta
{

	/**
	 * Serialization form version; Richiesta makes this class Serializable, and objects written
	 * under one value cannot be read back under another.
	 */
	private static final long serialVersionUID = 1L;

	private String id_richiesta;
	/**
	 * Compared against StatoRichiesta.SCARTATA and StatoRichiesta.VALIDATAKO in
	 * getCausaleNotificaCCRM; an unset value is 0, which reaches the "" branch unless one of those
	 * constants is itself 0.
	 */
	private int stato;
	private String abbonato_prepagato;
	private String addizionale_1;
	private String addizionale_2;
	/**
	 * Read by getCausaleNotificaCCRM only when stato is SCARTATA; in any other state its value has
	 * no effect on the causale.
	 */
	private int cod_controllo_presaincarico;
	private String codice_analogico_digitale;
	private int codice_controllo_espletamento;
	private int codice_controllo_validazione;
	private String codice_fiscale_partita_iva;
	private String codice_gruppo;
	private String codice_operatore_donating;
	private String codice_operatore_recipient;
	private String codice_pre_post_pagato;
	private String codice_richiesta_recipient;
	/**
	 * Counterpart of cod_controllo_presaincarico for the VALIDATAKO state: getCausaleNotificaCCRM
	 * passes it to CausaliRifiutoValidazione.getDescrizioneCausale only then and ignores it
	 * otherwise.
	 */
	private int codicerifiutovalidazione;
	private String cognome_cliente;
	private int da_inviare;
	private int da_notificare_a_npts;
	/**
	 * Kept as text with no parser in this class; only data_cut_over_calc and data_validazione_max
	 * have an AsDate reader.
	 */
	private String data_cut_over;
	/**
	 * Parsed by getData_cut_over_calcAsDate; a value outside the "yyyy-MM-dd HH:mm:ss" layout is
	 * stored without complaint and fails only when that reader runs.
	 */
	private String data_cut_over_calc;
	private String data_validazione_eff;
	/**
	 * Parsed by getData_validazione_maxAsDate under the same rule as data_cut_over_calc.
	 */
	private String data_validazione_max;
	private String datalavorazioneaom;
	/**
	 * Stored and returned as the raw text; nothing here checks its layout.
	 */
	private String dataricezionerichiesta;
	private int hoc_updates;
	private String iccd_serial_number;
	private String iccd_serial_number_ccrm;
	private String imsi;
	private String msisdn;
	private String nome_cliente;
	private String nome_ot;
	private String numero_documento;
	private String ora_cut_over;
	private String ragione_sociale;
	/**
	 * Read by isPrjHoc, which treats only the exact text "1" as set; "01", " 1" or "true" all
	 * count as not set.
	 */
	private String richiestaadhoc;
	/**
	 * Second ad hoc flag, OR-ed with richiestaadhoc in isPrjHoc under the same exact "1" rule.
	 */
	private String richiestaadhocaom;
	private String sist_comp;
	private String tipo_cliente;
	private String tipo_documento;
	/**
	 * An int here, while RichiestaDonorDuplicata keeps TIPO_MESSAGGIO as a String, so copying
	 * between them needs a conversion both ways.
	 */
	private int tipo_messaggio;
	private int tipo_Porting_Out;
	private String utenza_Dual;
	/**
	 * Like the other int fields it reads 0 until set, so a stored 0 cannot be told apart from no
	 * value.
	 */
	private int ipotesi_rifiuto;
	private String marcaggio;
	private String sottomarcaggio;
	private int priority;
	private String businessID;
	private String profilo_utenza;
	/**
	 * flagESP is an int and flagTC below is a String, so an unset flagESP reads 0 while an unset
	 * flagTC reads null.
	 */
	private int flagESP;
	private String flagTC;
	/**
	 * Held alongside codice_operatore_donating and codice_operatore_recipient; setting one pair
	 * never updates the other.
	 */
	private String codiceOperatoreDonEff;
	private String codiceOperatoreRecEff;
	private int business_consumer;
	/**
	 * Another text date with no AsDate reader in this class.
	 */
	private String data_sblocco;

	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public int getStato() {
		return stato;
	}
	public void setStato(int stato) {
		this.stato = stato;
	}
	public String getAbbonato_prepagato() {
		return abbonato_prepagato;
	}
	public void setAbbonato_prepagato(String abbonato_prepagato) {
		this.abbonato_prepagato = abbonato_prepagato;
	}
	public String getAddizionale_1() {
		return addizionale_1;
	}
	public void setAddizionale_1(String addizionale_1) {
		this.addizionale_1 = addizionale_1;
	}
	public String getAddizionale_2() {
		return addizionale_2;
	}
	public void setAddizionale_2(String addizionale_2) {
		this.addizionale_2 = addizionale_2;
	}
	public int getCod_controllo_presaincarico() {
		return cod_controllo_presaincarico;
	}
	public void setCod_controllo_presaincarico(int cod_controllo_presaincarico) {
		this.cod_controllo_presaincarico = cod_controllo_presaincarico;
	}
	public String getCodice_analogico_digitale() {
		return codice_analogico_digitale;
	}
	public void setCodice_analogico_digitale(String codice_analogico_digitale) {
		this.codice_analogico_digitale = codice_analogico_digitale;
	}
	public int getCodice_controllo_espletamento() {
		return codice_controllo_espletamento;
	}
	public void setCodice_controllo_espletamento(int codice_controllo_espletamento) {
		this.codice_controllo_espletamento = codice_controllo_espletamento;
	}
	public int getCodice_controllo_validazione() {
		return codice_controllo_validazione;
	}
	public void setCodice_controllo_validazione(int codice_controllo_validazione) {
		this.codice_controllo_validazione = codice_controllo_validazione;
	}
	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}
	public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}
	public String getCodice_gruppo() {
		return codice_gruppo;
	}
	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	public String getCodice_pre_post_pagato() {
		return codice_pre_post_pagato;
	}
	public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		this.codice_pre_post_pagato = codice_pre_post_pagato;
	}
	public String getCodice_richiesta_recipient() {
		return codice_richiesta_recipient;
	}
	public void setCodice_richiesta_recipient(String codice_richiesta_recipient) {
		this.codice_richiesta_recipient = codice_richiesta_recipient;
	}
	public int getCodicerifiutovalidazione() {
		return codicerifiutovalidazione;
	}
	public void setCodicerifiutovalidazione(int codicerifiutovalidazione) {
		this.codicerifiutovalidazione = codicerifiutovalidazione;
	}
	public String getCognome_cliente() {
		return cognome_cliente;
	}
	public void setCognome_cliente(String cognome_cliente) {
		this.cognome_cliente = cognome_cliente;
	}
	public int getDa_inviare() {
		return da_inviare;
	}
	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}
	public int getDa_notificare_a_npts() {
		return da_notificare_a_npts;
	}
	public void setDa_notificare_a_npts(int da_notificare_a_npts) {
		this.da_notificare_a_npts = da_notificare_a_npts;
	}
	public String getData_cut_over() {
		return data_cut_over;
	}
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public String getData_cut_over_calc() {
		return data_cut_over_calc;
	}
	public void setData_cut_over_calc(String data_cut_over_calc) {
		this.data_cut_over_calc = data_cut_over_calc;
	}
	public String getData_validazione_eff() {
		return data_validazione_eff;
	}
	public void setData_validazione_eff(String data_validazione_eff) {
		this.data_validazione_eff = data_validazione_eff;
	}
	public String getData_validazione_max() {
		return data_validazione_max;
	}
	public void setData_validazione_max(String data_validazione_max) {
		this.data_validazione_max = data_validazione_max;
	}
	public String getDatalavorazioneaom() {
		return datalavorazioneaom;
	}
	public void setDatalavorazioneaom(String datalavorazioneaom) {
		this.datalavorazioneaom = datalavorazioneaom;
	}
	public String getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}
	public int getHoc_updates() {
		return hoc_updates;
	}
	public void setHoc_updates(int hoc_updates) {
		this.hoc_updates = hoc_updates;
	}
	public String getIccd_serial_number() {
		return iccd_serial_number;
	}
	public void setIccd_serial_number(String iccd_serial_number) {
		this.iccd_serial_number = iccd_serial_number;
	}
	public String getIccd_serial_number_ccrm() {
		return iccd_serial_number_ccrm;
	}
	public void setIccd_serial_number_ccrm(String iccd_serial_number_ccrm) {
		this.iccd_serial_number_ccrm = iccd_serial_number_ccrm;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getNome_cliente() {
		return nome_cliente;
	}
	public void setNome_cliente(String nome_cliente) {
		this.nome_cliente = nome_cliente;
	}
	public String getNome_ot() {
		return nome_ot;
	}
	public void setNome_ot(String nome_ot) {
		this.nome_ot = nome_ot;
	}
	public String getNumero_documento() {
		return numero_documento;
	}
	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}
	public String getOra_cut_over() {
		return ora_cut_over;
	}
	public void setOra_cut_over(String ora_cut_over) {
		this.ora_cut_over = ora_cut_over;
	}
	public String getRagione_sociale() {
		return ragione_sociale;
	}
	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}
	public String getRichiestaadhoc() {
		return richiestaadhoc;
	}
	public void setRichiestaadhoc(String richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}
	public String getRichiestaadhocaom() {
		return richiestaadhocaom;
	}
	public void setRichiestaadhocaom(String richiestaadhocaom) {
		this.richiestaadhocaom = richiestaadhocaom;
	}
	public String getSist_comp() {
		return sist_comp;
	}
	public void setSist_comp(String sist_comp) {
		this.sist_comp = sist_comp;
	}
	public String getTipo_cliente() {
		return tipo_cliente;
	}
	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}
	public String getTipo_documento() {
		return tipo_documento;
	}
	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}
	public int getTipo_messaggio() {
		return tipo_messaggio;
	}
	public void setTipo_messaggio(int tipo_messaggio) {
		this.tipo_messaggio = tipo_messaggio;
	}
	public int getTipo_Porting_Out() {
		return tipo_Porting_Out;
	}
	public void setTipo_Porting_Out(int tipo_Porting_Out) {
		this.tipo_Porting_Out = tipo_Porting_Out;
	}
	public String getUtenza_Dual() {
		return utenza_Dual;
	}
	public void setUtenza_Dual(String utenza_Dual) {
		this.utenza_Dual = utenza_Dual;
	}
	public int getIpotesi_rifiuto() {
		return ipotesi_rifiuto;
	}
	public void setIpotesi_rifiuto(int ipotesi_rifiuto) {
		this.ipotesi_rifiuto = ipotesi_rifiuto;
	}
	public String getMarcaggio() {
		return marcaggio;
	}
	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}
	public String getSottomarcaggio() {
		return sottomarcaggio;
	}
	public void setSottomarcaggio(String sottomarcaggio) {
		this.sottomarcaggio = sottomarcaggio;
	}
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public String getBusinessID() {
		return businessID;
	}
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	public String getProfilo_utenza() {
		return profilo_utenza;
	}
	public void setProfilo_utenza(String profilo_utenza) {
		this.profilo_utenza = profilo_utenza;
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
	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}
	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}
	public String getCodiceOperatoreRecEff() {
		return codiceOperatoreRecEff;
	}
	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}
	public int getBusiness_consumer() {
		return business_consumer;
	}
	public void setBusiness_consumer(int business_consumer) {
		this.business_consumer = business_consumer;
	}
	public String getData_sblocco() {
		return data_sblocco;
	}
	public void setData_sblocco(String data_sblocco) {
		this.data_sblocco = data_sblocco;
	}

	/**
	 * Null or "" gives null; any other value must be in the "yyyy-MM-dd HH:mm:ss" layout.
	 */
	public Date getData_cut_over_calcAsDate() throws Exception {
		// The null test comes first so length() is never called on null; an empty string also
		// returns null without reaching the parser, but a blank such as a single space has length
		// 1 and is passed to DateUtils.toDate.
		if (data_cut_over_calc == null || data_cut_over_calc.length() == 0)
			return null;
		// The pattern must match the text stored in the field; any failure inside DateUtils.toDate
		// leaves through the declared Exception, so callers must catch or rethrow it.
		return DateUtils.toDate(data_cut_over_calc, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Same rule as getData_cut_over_calcAsDate.
	 */
	public Date getData_validazione_maxAsDate() throws Exception {
		// Same guard as above: null and "" both give null without parsing, so a caller cannot tell
		// a missing date from an empty one.
		if (data_validazione_max == null || data_validazione_max.length() == 0)
			return null;
		// Parsed with the same layout string as data_cut_over_calc; changing one pattern without
		// the other would make the two readers disagree on the same text.
		return DateUtils.toDate(data_validazione_max, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Ad hoc project when either flag is "1", as in the DAO's query of the ad hoc requests
	 * (richiestaAdHocAOM = 1 OR richiestaAdHoc = 1).
	 */
	public boolean isPrjHoc() {
		// Calling equals on the literal keeps a null flag from throwing. Example: richiestaadhoc
		// null and richiestaadhocaom "1" gives false || true, so true; both null or both "0" gives
		// false.
		return "1".equals(richiestaadhoc) || "1".equals(richiestaadhocaom);
	}

	/**
	 * Causale sent to CCRM: for a SCARTATA request the reason of its presa in carico control
	 * code (manutenzione, waiting list, overflow...), for a VALIDATAKO one the description of its
	 * validation refusal code, "" otherwise.
	 */
	public String getCausaleNotificaCCRM() {
		// SCARTATA is tested before VALIDATAKO, so the presa in carico code wins if the two
		// constants ever share a value; the result is whatever
		// CausaleAccodamento.getDescrizioneCausale gives for that code.
		if (stato == StatoRichiesta.SCARTATA)
			return CausaleAccodamento.getDescrizioneCausale(cod_controllo_presaincarico);
		// Reached only when stato is not SCARTATA; here cod_controllo_presaincarico is ignored and
		// only codicerifiutovalidazione matters.
		if (stato == StatoRichiesta.VALIDATAKO)
			return CausaliRifiutoValidazione.getDescrizioneCausale(codicerifiutovalidazione);
		// Every other state, including an unset stato of 0 unless a constant equals 0, gets the
		// empty string rather than null from this branch.
		return "";
	}
}
