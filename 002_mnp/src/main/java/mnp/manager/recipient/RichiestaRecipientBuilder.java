/*
 * Builds the RichiestaRecipient and RichiestaRecipientExt objects for an incoming
 * number-portability request from one of three inputs: an AcquisizioneRecipientCO bean, a
 * BitRecipient or an MnpMvnoPortingIn record. Each crea overload stamps today's date as yyyy-MM-dd
 * and feeds it, with an event id, into a DateEvent. RecipientDateManager then derives the maximum
 * validation date and a computed cut-over date, and the computed date also stands in when the
 * input has no cut-over date. The request id is a one-character prefix ("1" or "2") followed by
 * Func.getProgRichiesta(). Each creaExt copies offer and tariff data into a RichiestaRecipientExt
 * under the id it is given. All methods are static and keep no state between calls.
 */
package mnp.manager.recipient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.objects.DateEvent;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.bit.BitRecipient;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.msp.MspDTO;
import mnp.utility.CodiceAnalogicoDigitale;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.date.RecipientDateManager;

public class RichiestaRecipientBuilder {

    /**
     * Maps a CO-style acquisition bean. sistemaMittente must be non-null because it is compared
     * with equals near the end. When it is "MSC", the record must be an AttivazioneConsumer, or
     * the cast throws ClassCastException. The received date uses the JVM default time zone, unlike
     * the BIT overload.
     */
    public static RichiestaRecipient crea(AcquisizioneRecipientCO record,
            int eventID,
            String sistemaMittente,
            String operatoreInterno) throws Exception
    {
        RichiestaRecipient richiestaRec = new RichiestaRecipient();

        String id_CO = "1";
        String data_cut_over_calc = null;
        String data_validazione_max = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        // dataRicezione is computed once and reused for the DateEvent and for the stored received
        // date, so both agree even if the call runs across midnight.
        String dataRicezione = sdf.format(now);
        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(eventID);
            dateEvent.setDataRicezioneRichiesta(dataRicezione, "yyyy-MM-dd");
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");
            // The DateEvent carries the event id and the received day twice, as request-received
            // date and as input date. RecipientDateManager reads it to derive both dates, which
            // DateUtils.toString renders.
            data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));

            // The id is "1" followed by the progressive, so a progressive of 12345 gives "112345".
            String id_richiesta = new StringBuffer().append(id_CO).append(Func.getProgRichiesta()).toString();
            richiestaRec.setId_richiesta(id_richiesta);
            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);
            richiestaRec.setDataricezionerichiesta(dataRicezione);
            richiestaRec.setCodice_operatore_recipient("TIMG");
            // The MSISDN is the literal "39", then the AOM prefix, then the number, with no
            // separator. StringBuffer appends a null part as the text "null".
            richiestaRec.setMsisdn(new StringBuffer().append("39").append(record.getPrefisso_AOM()).append(record.getNumero_AOM()).toString());

            String codice_fiscale_partita_iva = null;
            // A null or empty fiscal code falls back to getPartita_iva, so a record with only that
            // value still fills the column.
            if (record.getCodice_fiscale() == null || record.getCodice_fiscale().length() == 0) {
                codice_fiscale_partita_iva = record.getPartita_iva();
            } else {
                codice_fiscale_partita_iva = record.getCodice_fiscale();
            }
            richiestaRec.setCodice_fiscale_partita_iva(codice_fiscale_partita_iva);

            richiestaRec.setCodice_pre_post_pagato(record.getCodice_pre_post_pagato());

            String codice_analogico_digitale = CodiceAnalogicoDigitale.fromSidMsptoDBC(record.getTecnologia());

            richiestaRec.setCodice_analogico_digitale(codice_analogico_digitale);
            String data_cut_over = record.getData_cut_over();
            // A null, empty or whitespace-only cut-over date falls back to the computed one. A
            // supplied value is stored as given, without reformatting.
            if (data_cut_over == null || data_cut_over.trim().length() == 0) {
                richiestaRec.setData_cut_over(data_cut_over_calc);
            } else {
                richiestaRec.setData_cut_over(record.getData_cut_over());
            }
            richiestaRec.setNome_cliente(record.getNome());
            richiestaRec.setCognome_cliente(record.getCognome());
            richiestaRec.setRagione_sociale(record.getDenominazione_societa());
            richiestaRec.setTipo_documento(record.getTipo_documento());
            richiestaRec.setNumero_documento(record.getNumero_documento());
            richiestaRec.setImsi(record.getImsi());
            richiestaRec.setIccid_serial_number(record.getIccid_AOM());
            richiestaRec.setTipo_cliente("CO");
            richiestaRec.setIdreq_obdenia(record.getIdReqObdenia());
            richiestaRec.setTipo_servizio_sistema_mitt(record.getTipo_servizio_sistema_mitt());
            richiestaRec.setSistema_mittente(sistemaMittente);
            // getCodice_donating must be non-null, since equalsIgnoreCase is called on it; a null
            // throws NullPointerException, which the catch prints and rethrows.
            if (record.getCodice_donating().equalsIgnoreCase("TIMT")) {
                richiestaRec.setEspletamentodonating(1);
            } else {
                richiestaRec.setEspletamentodonating(0);
            }
//          gestione TIM Card Unica: senza prefisso TIM msisdn_tim resta vuoto,
//          altrimenti viene composto con i valori letti dal bean
            if ((record.getPrefisso_TIM() == null) || (record.getPrefisso_TIM().trim().length() == 0)) {
                richiestaRec.setMsisdn_tim("");
            } else {
                // The prefix and number pass through Func.noNull before being joined after "39".
                richiestaRec.setMsisdn_tim(new StringBuffer().append("39").append(Func.noNull(record.getPrefisso_TIM())).append(Func.noNull(record.getNumero_TIM())).toString());
            }
            richiestaRec.setDa_inviare(-1);

            // codice_operatore_recipient is fixed as "TIMG", while the effective recipient
            // operator comes from the caller.
            richiestaRec.setCodiceOperatoreRecEff(operatoreInterno);
            
            richiestaRec.setFlagTC(record.getFlagTrasferimentoCredito());

            // The raw donating code is kept as the effective donating operator, and the network
            // operator is looked up from it through AnagOperatori.getOperatoreDiRete.
            richiestaRec.setCodiceOperatoreDonEff(record.getCodice_donating());
            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(record.getCodice_donating()));

            // FlagESP is 1 only for operatoreInterno "COOP" arriving from "MSPCOOP". Calling
            // "COOP".equals keeps a null operatoreInterno from throwing here.
            if ("COOP".equals(operatoreInterno) && sistemaMittente.equals("MSPCOOP")) {
                richiestaRec.setFlagESP(1);
            } else {
                richiestaRec.setFlagESP(0);
            }

            if (sistemaMittente.equals("MSC")) {
                richiestaRec.setIdContratto(((AttivazioneConsumer) record).getIdContratto());
            }
            return richiestaRec;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Maps a BIT request with id prefix "2" and client type "BU". The formatter is pinned to the
     * "ECT" zone, so the received day, the reformatted cut-over date and the dates derived from
     * them follow that zone rather than the server default.
     */
    public static RichiestaRecipient crea(BitRecipient bitRec,
            int eventID) throws Exception {
        // recupero data corrente in formato yyyy-MM-dd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        Date now = new Date();
        String dataRicezione = sdf.format(now);

        RichiestaRecipient richiestaRec = new RichiestaRecipient();

        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(eventID);
            dateEvent.setDataRicezioneRichiesta(dataRicezione, "yyyy-MM-dd");
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");

            String data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            String data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));

//            set id_richiesta TIM
            richiestaRec.setId_richiesta(new StringBuffer().append("2").append(Func.getProgRichiesta()).toString());

            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);

            // Round-trips the day through the pinned formatter, which renders yyyy-MM-dd.
            richiestaRec.setDataricezionerichiesta(sdf.format(sdf.parse(dataRicezione)));
            richiestaRec.setCodice_operatore_recipient("TIMG");
            richiestaRec.setMsisdn(new StringBuffer().append("39").append(bitRec.getPrefisso_olo()).append(bitRec.getNumero_olo()).toString());
            richiestaRec.setCodice_fiscale_partita_iva(bitRec.getCod_fis_cli_olo());
            richiestaRec.setCodice_pre_post_pagato(bitRec.getCod_pre_post());
            // The analog/digital code comes from the donating operator, not from a technology
            // field: "A" for TIMT in any case, "D" otherwise. A null donating code throws
            // NullPointerException here.
            if (bitRec.getDonating_cod_op().equalsIgnoreCase("TIMT")) {
                richiestaRec.setCodice_analogico_digitale("A");
            } else {
                richiestaRec.setCodice_analogico_digitale("D");
            }
            // Only null or exactly "" count as missing here, so a whitespace-only value reaches
            // parse and throws ParseException. A supplied date is parsed and re-rendered through
            // the pinned lenient formatter. A single-digit month or day comes out zero-padded, an
            // out-of-range month or day rolls over, and text after the day is dropped.
            if ((bitRec.getData_cut_over() == null) || (bitRec.getData_cut_over().equals(""))) {
                richiestaRec.setData_cut_over(richiestaRec.getData_cut_over_calc());
            } else {
                richiestaRec.setData_cut_over(sdf.format(sdf.parse(bitRec.getData_cut_over())));
            }
            richiestaRec.setNome_cliente(bitRec.getNome_cliente_pf());
            richiestaRec.setCognome_cliente(bitRec.getCognome_cliente_pf());
            richiestaRec.setRagione_sociale(bitRec.getDenominazione_pg());
            richiestaRec.setTipo_documento(bitRec.getTipo_doc_identita());
            richiestaRec.setNumero_documento(bitRec.getNum_doc_identita());
            richiestaRec.setImsi(bitRec.getImsi_tim());
            richiestaRec.setIccid_serial_number(bitRec.getIccid_olo());
            richiestaRec.setNome_ot(bitRec.getOt_cod());
            richiestaRec.setTipo_cliente("BU");
            richiestaRec.setCodice_richiesta_bit(bitRec.getCod_richiesta());
            richiestaRec.setCodice_gruppo(bitRec.getCod_contratto());
            if (bitRec.getDonating_cod_op().equalsIgnoreCase("TIMT")) {
                richiestaRec.setEspletamentodonating(1);
            } else {
                richiestaRec.setEspletamentodonating(0);
            }
            // da_notificare_bit starts at 0 for every BIT request.
            richiestaRec.setDa_notificare_bit(0);
            // A progetto_ad_hoc of "9" sets richiestaadhoc to 1 and da_inviare to 1. Any other
            // value gives 0 and -1, the same -1 the other builders use. getProgetto_ad_hoc must be
            // non-null.
            if (bitRec.getProgetto_ad_hoc().equalsIgnoreCase("9")) {
                richiestaRec.setRichiestaadhoc(1);
                richiestaRec.setDa_inviare(1);

            } else {
                richiestaRec.setRichiestaadhoc(0);
                richiestaRec.setDa_inviare(-1);
            }

            // Unlike the CO overload, the effective recipient operator is fixed as "TIMG" and
            // FlagESP is always 0.
            richiestaRec.setCodiceOperatoreRecEff("TIMG");

            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(bitRec.getDonating_cod_op()));
            richiestaRec.setCodiceOperatoreDonEff(bitRec.getDonating_cod_op());

            richiestaRec.setFlagESP(0);
            richiestaRec.setFlagTC(bitRec.getFlagTc());
            return richiestaRec;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Copies the dealer and tariff-profile fields into an extension object keyed by the given id,
     * without checking or looking up that id.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, AcquisizioneRecipientCO bean) {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setCodice_dealer(bean.getCodice_dealer());
        richiestaRecipientExt.setCod_ProfiloTariffario(bean.getCod_ProfiloTariffario());
        richiestaRecipientExt.setDesc_ProfiloTariffario(bean.getDesc_ProfiloTariffario());

        // Order type and order code are read only from an MspDTO, so for any other bean they keep
        // the RichiestaRecipientExt defaults.
        if (bean instanceof MspDTO) {
            richiestaRecipientExt.setTipo_operazione(((MspDTO) bean).getTipo_operazione());
            richiestaRecipientExt.setCodice_ordine(((MspDTO) bean).getCodiceOrdine());
        }

        return richiestaRecipientExt;
    }

    /**
     * The BIT extension carries code/description pairs for tariff profile, offer and agreement,
     * plus the sales channel. It sets no dealer code, order type or order code.
     */
    public static RichiestaRecipientExt creaExt(String id_richiesta, BitRecipient bean) throws Exception {
        RichiestaRecipientExt richiestaRecipientExt = new RichiestaRecipientExt();
        richiestaRecipientExt.setId_richiesta(id_richiesta);
        richiestaRecipientExt.setCod_ProfiloTariffario(bean.getCod_profilo_tariffario());
        richiestaRecipientExt.setDesc_ProfiloTariffario(bean.getDesc_profilo_tariffario());
        richiestaRecipientExt.setCod_Offerta(bean.getCod_offerta());
        richiestaRecipientExt.setDesc_Offerta(bean.getDesc_offerta());
        richiestaRecipientExt.setCod_Accordo(bean.getCod_accordo());
        richiestaRecipientExt.setDesc_Accordo(bean.getDesc_accordo());
        richiestaRecipientExt.setDescanale_vendita(bean.getDescanale_vendita());
        return richiestaRecipientExt;
    }

    /**
     * Maps an MVNO porting-in record with id prefix "1" and a fixed event id of 64. Dates are
     * derived as in the CO overload, in the JVM default zone.
     */
    public static RichiestaRecipient crea(MnpMvnoPortingIn record) throws Exception {
        RichiestaRecipient richiestaRec = new RichiestaRecipient();

        String id_CO = "1";
        String data_cut_over_calc = null;
        String data_validazione_max = null;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        String dataRicezione = sdf.format(now);
        try {
            DateEvent dateEvent = new DateEvent();
            dateEvent.setEventID(64);
            dateEvent.setDataRicezioneRichiesta(dataRicezione, "yyyy-MM-dd");
            dateEvent.setInputDate(dataRicezione, "yyyy-MM-dd");
            data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
            data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));

            String id_richiesta = new StringBuffer().append(id_CO).append(Func.getProgRichiesta()).toString();
            richiestaRec.setId_richiesta(id_richiesta);
            richiestaRec.setStato(2);
            richiestaRec.setData_cut_over_calc(data_cut_over_calc);
            richiestaRec.setData_validazione_max(data_validazione_max);
            richiestaRec.setDataricezionerichiesta(dataRicezione);
            richiestaRec.setCodice_operatore_recipient("TIMG");
            richiestaRec.setMsisdn(new StringBuffer().append("39").append(record.getPrefissoAom()).append(record.getNumeroTelefonoAom()).toString());

            // The initial "" is always overwritten by one of the two branches below.
            String codice_fiscale_partita_iva = "";
            if (record.getCodiceFiscale() == null || record.getCodiceFiscale().length() == 0) {
                codice_fiscale_partita_iva = record.getPartitaIva();
            } else {
                codice_fiscale_partita_iva = record.getCodiceFiscale();
            }
            richiestaRec.setCodice_fiscale_partita_iva(codice_fiscale_partita_iva);

            richiestaRec.setCodice_pre_post_pagato(record.getTipoUtenza());

            // This channel always uses "D", with no lookup.
            String codice_analogico_digitale = "D";

            richiestaRec.setCodice_analogico_digitale(codice_analogico_digitale);
            // The record holds a Date, which is rendered as yyyy-MM-dd before the blank check. A
            // null or blank rendered value falls back to the computed cut-over date.
            String data_cut_over = DateUtils.toString(record.getDataCutOver(), "yyyy-MM-dd");
            if (data_cut_over == null || data_cut_over.trim().length() == 0) {
                richiestaRec.setData_cut_over(data_cut_over_calc);
            } else {
                richiestaRec.setData_cut_over(data_cut_over);
            }
            richiestaRec.setNome_cliente(record.getNome());
            richiestaRec.setCognome_cliente(record.getCognome());
            richiestaRec.setRagione_sociale(record.getRagioneSociale());
            richiestaRec.setTipo_documento(record.getTipoDocumento());
            richiestaRec.setNumero_documento(record.getNumeroDocumento());
            richiestaRec.setImsi(record.getImsi());
            richiestaRec.setIccid_serial_number(record.getIccidAom());
            richiestaRec.setTipo_cliente("CO");
            richiestaRec.setIdreq_obdenia(record.getIdreqObdenia());
            // The service type is empty and the sender system is fixed as "MVNE". Below,
            // msisdn_tim is always "".
            richiestaRec.setTipo_servizio_sistema_mitt("");
            richiestaRec.setSistema_mittente("MVNE");
            if (record.getCodiceDonating().equalsIgnoreCase("TIMT")) {
                richiestaRec.setEspletamentodonating(1);
            } else {
                richiestaRec.setEspletamentodonating(0);
            }

            richiestaRec.setMsisdn_tim("");
            richiestaRec.setDa_inviare(-1);
            // The effective recipient comes from the record's recipient code, while
            // codice_operatore_recipient stays "TIMG".
            richiestaRec.setCodiceOperatoreRecEff(record.getCodiceRecipient());

//            MVNE INPUT
            richiestaRec.setBusinessID(record.getBusinessId());
            // Business id and network profile are set only by this overload.
            richiestaRec.setProfiloRete(record.getProfiloRete());
            richiestaRec.setFlagTC(record.getFlagTc());
            richiestaRec.setCodice_operatore_donating(AnagOperatori.getOperatoreDiRete(record.getCodiceDonating()));
            richiestaRec.setCodiceOperatoreDonEff(record.getCodiceDonating());
            richiestaRec.setFlagESP(0);
            return richiestaRec;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
}
