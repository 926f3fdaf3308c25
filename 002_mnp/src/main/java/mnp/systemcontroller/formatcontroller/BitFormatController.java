/*
 * Validates fixed-width text records and turns each into a BitRecipient (activation or
 * cancellation) or a Bit_Update_In (cut-over date update). Each record is first checked for its
 * exact length, then sliced left to right by a cursor advanced by the width constants. Every slice
 * is trimmed, stored and passed to a private check method that returns a FormatResult. After the
 * first column, checks run only while the object is still valid, so the first failing column sets
 * the rejection code while later columns are still stored. Some checks read operator or request
 * data through OloDAO, AnagOperatori and RichiestaRecipientDAO, and database failures are rethrown
 * to the caller.
 */
package mnp.systemcontroller.formatcontroller;

import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.internalflow.in.Codici_Scarto;
import mnp.internalflow.in.Codici_scarto_bit_update;
import mnp.log.ProcessLogger;
import mnp.objects.FormatResult;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.bit.BitRecipient;
import mnp.objects.dao.bit.Bit_Update_In;
import mnp.utility.DateUtils;

/**
 *
 * Questa classe ha il compito di controllare e convertire  i dati forniti in
 * input in BitRecipient. Inoltre, si prende la responsabilita di verificare che
 * alcuni campi contengano valori legittimi.
 *
 */
public class BitFormatController extends FormatController implements Codici_Scarto, Codici_scarto_bit_update {
    protected ProcessLogger log;

    /**
     * Column widths, in characters, of the activation/cancellation record, listed in the order
     * they are read; from TIPO_SPEDIZIONE to COD_RICHIESTA they add up to 370. Changing any width
     * shifts every later column, so the expected line length in checkAttivazioneAnnullamento has
     * to change with it.
     */
    private final static int TIPO_SPEDIZIONE = 2;
    private final static int COD_SERVICE_ORDER = 15;
    private final static int ASSET_USES = 22;
    private final static int DONATING_COD_OP = 4;

    private final static int COD_PRE_POST = 3;
    private final static int PREFISSO_TIM = 3;
    private final static int NUMERO_TIM = 10;
    private final static int PREFISSO_OLO = 5;
    private final static int NUMERO_OLO = 10;
    private final static int ICC_ID_OLO = 30;
    private final static int COD_FIS_CLI_OLO = 16;
    private final static int TIPO_DOC_IDENTITA = 3;
    private final static int NUM_DOC_IDENTITA = 30;
    private final static int DATA_RICHIESTA = 10;
    private final static int COD_CONTRATTO = 12;
    private final static int OT_COD = 2;
    private final static int NOME_CLIENTE_PF = 20;
    private final static int COGNOME_CLIENTE_PF = 50;
    private final static int DENOMINAZIONE_PG = 70;
    private final static int DATA_CUTOVER = 10;
    private final static int IMSI_TIM = 15;
    private final static int DATA_INVIO_RICHIESTA = 10;
    private final static int COD_RICHIESTA = 18;

    /**
     * One-character project flag, read right after COD_RICHIESTA at offset 370.
     */
    private final static int PROGETTO_AD_HOC = 1;

    /**
     * Widths of the optional commercial columns that close the record: 5+50+10+150+10+50+50+1 =
     * 326 characters, which brings the whole record to 371+326 = 697.
     */
    private final static int COD_OFFERTA = 5;
    private final static int DESC_OFFERTA = 50;
    private final static int COD_ACCORDO = 10;
    private final static int DESC_ACCORDO = 150;
    private final static int COD_PROFILO_TARIFFARIO = 10;
    private final static int DESC_PROFILO_TARIFFARIO = 50;
    private final static int DESCANALE_VENDITA = 50;
    private final static int FLAG_TRASFERIMENTO_CREDITO = 1;

    /**
     * Widths of the cut-over update record. They are read in the order tipo spedizione, id
     * richiesta, codice gruppo, MSISDN, date, so the columns start at offsets 0, 2, 66, 78 and 91,
     * and 2+64+12+13+10 = 101 is the length checkUpdateDCO requires.
     */
    private final static int BIT_UPD_ID_RICHIESTA = 64;
    private final static int BIT_UPD_COD_GRUPPO = 12;
    private final static int BIT_UPD_MSISDN = 13;
    private final static int BIT_UPD_DCO = 10;
    private final static int BIT_UPD_TIPO_SPEDIZIONE = 2;

    /**
     * Scratch holder for the slice currently being parsed; checkAttivazioneAnnullamento overwrites
     * it at every column, so its value only means something inside one call.
     */
    private String sAppoggio = "";

    /**
     *
     * <p>
     * Metodo pubblico che ha il compito di controllare i dati forniti in input
     * (di un determinato tipo) per creare un BitRecipient.
     * </p>
     *
     * @param tracciato
     * Dati da controllare.
     * @return Un BitRecipient con i dati alloggiati correttamente all'interno.
     * @throws Exception
     *             Problemi nel formato del tracciato o di accesso al db.
     */
    public BitRecipient checkAttivazione(String tracciato) throws Exception {
        // Activation records share the cancellation layout, so both public entry points run the
        // same parse and each call returns a new BitRecipient.
        return checkAttivazioneAnnullamento(tracciato);
    }

    /**
     *
     * <p>
     * Metodo pubblico che ha il compito di controllare i dati forniti in input
     * (di un determinato tipo) per creare un BitRecipient.
     * </p>
     *
     * @param tracciato
     * Dati da controllare.
     * @return Un BitRecipient con i dati alloggiati correttamente all'interno.
     * @throws Exception
     *             Problemi nel formato del tracciato o di accesso al db.
     */
    public BitRecipient checkAnnullamento(String tracciato) throws Exception {
        // Nothing in the result marks it as a cancellation rather than an activation; for the same
        // input both entry points produce identical objects.
        return checkAttivazioneAnnullamento(tracciato);
    }

    /**
     *
     * <p>
     * Metodo privato che ha il compito di controllare i dati forniti in input
     * per creare un BitRecipient. <br>
     * Attivazione e annullamento condividono la stessa struttura del tracciato.
     * </p>
     *
     * @param tracciato
     * Dati da controllare.
     * @return Un BitRecipient con i dati alloggiati correttamente all'interno.
     * @throws Exception
     *             Problemi nel formato del tracciato o di accesso al db.
     */
    private BitRecipient checkAttivazioneAnnullamento(String tracciato)
        throws Exception {
        /**
         * @index posizione del primo carattere da prendere
         */
        int cursore = 0;
        // Collects every parsed column plus the validity flag and the first rejection code; it is
        // returned in every case that does not throw, including wrong-length lines.
        BitRecipient appoggio = new BitRecipient();
        FormatResult result = null;

        /**
         * tipo pre/post pagato, usato nei controlli di ICCID e codice fiscale
         */
        String sPrePostPagato = null;
        String tipo_spedizione = null;
        // Captured once before parsing and stored at the end as the reception time, so all columns
        // of one record share a single timestamp.
        String adesso = DateUtils.toStringHour(new java.util.Date());
        /**
         * lunghezza della linea di tracciato
         */
        int lunghezzaLinea = 82;
        // The increments give 82+93+173+23+275+50+1 = 697, the sum of all column widths. The last
        // read ends exactly at index 697, so a record that passes the equality test below can
        // never make substring run past its end.
        lunghezzaLinea += 93;
        lunghezzaLinea += 173;
        lunghezzaLinea += 23;
        lunghezzaLinea += 275;
        lunghezzaLinea += 50;
        lunghezzaLinea += 1;

        // Exact match only: a record one character short or long, for example 696 or 698, skips
        // all field parsing and goes to the rejection branch at the end.
        if (tracciato.length() == lunghezzaLinea) {
            try {
                // The shipment type is stored without a check of its own, but later rules depend
                // on it: type "03" forces the donating operator to TIMT, makes the cut-over date
                // mandatory and enables the TIM number cross-check in checknum_olo.
                tipo_spedizione = tracciato.substring(cursore,
                        (cursore +
                        TIPO_SPEDIZIONE)).trim();
                cursore = (cursore + TIPO_SPEDIZIONE);
                appoggio.setTipo_spedizione(tipo_spedizione);

                // Every column follows the same steps: slice at the cursor, trim, check, store,
                // advance the cursor by the column width. The value is stored even when its check
                // fails, so a rejected record still carries all its data.
                sAppoggio = tracciato.substring(cursore,
                        (cursore +
                        COD_SERVICE_ORDER)).trim(); // NOT NULL	
                // This first check has no isValido guard; every later check runs only while
                // appoggio is still valid, so after one column fails no further check runs and the
                // first rejection code is the one kept.
                if (!(result = checkCod_Service(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setCod_service_order(sAppoggio);
                cursore = (cursore + COD_SERVICE_ORDER);
                
                sAppoggio = tracciato.substring(cursore,
                        (cursore +
                        ASSET_USES)).trim(); // NOT NULL
                if (appoggio.isValido() &&
                        !(result = checkAsset_Uses(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setAsset_uses(sAppoggio);
                cursore = (cursore + ASSET_USES);
                
                sAppoggio = tracciato.substring(cursore,
                        (cursore +
                        DONATING_COD_OP)).trim(); // NOT NULL
                // The donating operator check receives the shipment type read at the start,
                // because for type "03" only TIMT is accepted.
                if (appoggio.isValido() &&
                        !(result = checkDonating_cod_op(sAppoggio,
                                tipo_spedizione)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setDonating_cod_op(sAppoggio);
                cursore = (cursore + DONATING_COD_OP);

                sAppoggio = tracciato.substring(cursore,
                        (cursore +
                        COD_PRE_POST)).trim(); // NOT NULL
                if ((appoggio.isValido()) &&
                        (!(result = checkcod_pre_post(sAppoggio)).isValido())) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                // Kept in a local because the ICCID and fiscal code checks further down depend on
                // whether the record is prepaid (PRP) or postpaid (POP).
                sPrePostPagato = sAppoggio;
                appoggio.setCod_pre_post(sAppoggio);
                cursore = (cursore + COD_PRE_POST);
                
                // TIM prefix and number are optional: both checks accept an empty value, and the
                // pairing rule after the number decides whether one may be present without the
                // other.
                sAppoggio = tracciato.substring(cursore,
                        (cursore +
                        PREFISSO_TIM)).trim(); // NULL
                if ((appoggio.isValido()) &&
                        (!(result = checkpre_tim(sAppoggio)).isValido())) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setPrefisso_tim(sAppoggio);
                cursore = (cursore + PREFISSO_TIM);

                sAppoggio = tracciato.substring(cursore,
                        (cursore +
                        NUMERO_TIM)).trim(); // NULL
                if ((appoggio.isValido()) &&
                        (!(result = checknum_tim(sAppoggio)).isValido())) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setNumero_tim(sAppoggio);
                cursore = (cursore + NUMERO_TIM);

                // prefisso e numero tim devono essere entrambi presenti o entrambi assenti
                if (appoggio.isValido() && appoggio.getPrefisso_tim().equals("") &&
                        (!appoggio.getNumero_tim().equals(""))) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto("PREFISSO TIM NON ESISTENTE");
                }
                // Together with the test above: a TIM number without a prefix, or a prefix without
                // a number, rejects the record; both empty or both present moves on to the OLO
                // columns.
                if (appoggio.isValido() && (!appoggio.getPrefisso_tim().equals("")) &&
                        (appoggio.getNumero_tim().equals(""))) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto("NUMERO TIM NON ESISTENTE");
                }

                // Unlike the other columns, the OLO prefix is stored in one of two forms: without
                // its leading "39" after a successful check, otherwise exactly as read.
                sAppoggio = tracciato.substring(cursore, (cursore + PREFISSO_OLO)).trim(); //NOT NULL
                if (appoggio.isValido()) {
                    // On success the stored prefix drops its first two characters, so "39347"
                    // becomes "347"; checknum_olo later compares this three-character value with
                    // the TIM prefix. A failing check keeps all five characters.
                    if(!(result = checkpre_olo(sAppoggio,appoggio.getDonating_cod_op())).isValido()) {
                        appoggio.setValido(false);
                        appoggio.setCodice_scarto(result.getCodice_scarto());
                        appoggio.setPrefisso_olo(sAppoggio);
                    } else {
                        // si scarta il prefisso internazionale "39"
                        appoggio.setPrefisso_olo(sAppoggio.substring(2));
                    }
                } else {
                    // When an earlier column has already failed, the OLO prefix is stored
                    // unchecked in its five-character form.
                    appoggio.setPrefisso_olo(sAppoggio);
                }
                cursore = (cursore + PREFISSO_OLO);  
                
                sAppoggio = tracciato.substring(cursore,
                        (cursore +
                        NUMERO_OLO)).trim(); // NOT NULL
                // The OLO number check also receives the OLO and TIM columns already stored and
                // the shipment type, so it has to run after all of them are set.
                if (appoggio.isValido() &&
                        !(result = checknum_olo(sAppoggio,
                                appoggio.getPrefisso_olo(),
                                appoggio.getPrefisso_tim(),
                                appoggio.getNumero_tim(),
                                tipo_spedizione)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setNumero_olo(sAppoggio);
                cursore = (cursore + NUMERO_OLO);

                // ICCID and fiscal code requirements depend on sPrePostPagato: prepaid records
                // need an ICCID, postpaid records need a fiscal code.
                sAppoggio = tracciato.substring(cursore,(cursore+ICC_ID_OLO)).trim(); // NULL
                if (appoggio.isValido() && !(result = checkiccid(sAppoggio, sPrePostPagato)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setIccid_olo(sAppoggio);
                cursore = (cursore + ICC_ID_OLO);

                sAppoggio = tracciato.substring(cursore,(cursore+COD_FIS_CLI_OLO)).trim(); // NULL
                if (appoggio.isValido() && !(result = checkcod_fis(sAppoggio,sPrePostPagato)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setCod_fis_cli_olo(sAppoggio);
                cursore = (cursore + COD_FIS_CLI_OLO);

                // Identity document type and number are both mandatory; the type must be PA, CI or
                // PS.
                sAppoggio = tracciato.substring(cursore, cursore + TIPO_DOC_IDENTITA).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checktipo_doc(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setTipo_doc_identita(sAppoggio);
                cursore = (cursore + TIPO_DOC_IDENTITA);

                sAppoggio = tracciato.substring(cursore, cursore + NUM_DOC_IDENTITA).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checknum_doc(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setNum_doc_identita(sAppoggio);
                cursore = (cursore + NUM_DOC_IDENTITA);

                // The request date must be ten characters long and pass the inherited
                // checkDataisOk date test.
                sAppoggio = tracciato.substring(cursore, cursore + DATA_RICHIESTA).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checkdata_ric(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setData_richiesta(sAppoggio);
                cursore = (cursore + DATA_RICHIESTA);

                // Contract code and OT code are mandatory; OT must also be one of a fixed list,
                // compared ignoring case.
                sAppoggio = tracciato.substring(cursore, cursore + COD_CONTRATTO).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checkcod_contr(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setCod_contratto(sAppoggio);
                cursore = (cursore + COD_CONTRATTO);

                sAppoggio = tracciato.substring(cursore, cursore + OT_COD).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checkot_cod(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setOt_cod(sAppoggio);
                cursore = (cursore + OT_COD);

                // NULL Cliente persona fisica, presente se non viene valorizzato Denominazione_P-G.
                sAppoggio = tracciato.substring(cursore, cursore + NOME_CLIENTE_PF).trim();
                // Name and surname are stored without checks of their own; they are validated
                // together with the company name once all three have been read.
                appoggio.setNome_cliente_pf(sAppoggio);
                cursore = (cursore + NOME_CLIENTE_PF);

                // NULL cognome cliente persona fisica, presente se non viene valorizzato Denominazione_P-G.
                sAppoggio = tracciato.substring(cursore, cursore + COGNOME_CLIENTE_PF).trim();
                appoggio.setCognome_cliente_pf(sAppoggio);
                cursore = (cursore + COGNOME_CLIENTE_PF);

                sAppoggio = tracciato.substring(cursore, cursore + DENOMINAZIONE_PG).trim(); // NULL
                appoggio.setDenominazione_pg(sAppoggio);
                String nome_cliente = appoggio.getNome_cliente_pf();
                String cognome_cliente = appoggio.getCognome_cliente_pf();
                String denominazione_pg = appoggio.getDenominazione_pg();
                // Validated as a group: a record needs name and surname together, or a company
                // name, or all three. A name without a surname, or the reverse, is rejected even
                // when the company name is filled.
                if (appoggio.isValido() && !(result = checknome_cognome_denominaz(nome_cliente,
                        cognome_cliente,
                        denominazione_pg)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                cursore = (cursore + DENOMINAZIONE_PG);

                // The cut-over date may be empty except for shipment type "03"; when present it
                // must be ten characters long and pass checkDataisOk.
                sAppoggio = tracciato.substring(cursore, cursore + DATA_CUTOVER).trim(); // NOT NULL per tipo spedizione 03
                if (appoggio.isValido() && !(result = checkdata_cutover(sAppoggio,
                        tipo_spedizione)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setData_cut_over(sAppoggio);
                cursore = (cursore + DATA_CUTOVER);

                // IMSI, sending date and request code are mandatory. IMSI and request code reject
                // an apostrophe; the sending date follows the same ten-character date rule as the
                // request date.
                sAppoggio = tracciato.substring(cursore, cursore + IMSI_TIM).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checkimsi(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setImsi_tim(sAppoggio);
                cursore = (cursore + IMSI_TIM);

                sAppoggio = tracciato.substring(cursore, cursore + DATA_INVIO_RICHIESTA).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checkdata_inv_ric(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setData_invio_richiesta(sAppoggio);
                cursore = (cursore + DATA_INVIO_RICHIESTA);

                sAppoggio = tracciato.substring(cursore, cursore + COD_RICHIESTA).trim(); // NOT NULL
                if (appoggio.isValido() && !(result = checkcod_ric(sAppoggio)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(result.getCodice_scarto());
                }
                appoggio.setCod_richiesta(sAppoggio);
                cursore = (cursore + COD_RICHIESTA);

// The project flag rule depends on the donating operator: for an operator that
// AnagOperatori.isVirtualTIMG accepts it must be empty, for any other it may be empty or "9".
sAppoggio= tracciato.substring(cursore, cursore + PROGETTO_AD_HOC).trim(); // campo opzionale
if (appoggio.isValido() && !(result=checkPrj_hoc(sAppoggio,appoggio.getDonating_cod_op())).isValido()) {
    appoggio.setValido(false);
    appoggio.setCodice_scarto(result.getCodice_scarto());
}
appoggio.setProgetto_ad_hoc(sAppoggio);
cursore = (cursore+PROGETTO_AD_HOC);

//Identificativo dell'offerta
sAppoggio= tracciato.substring(cursore, cursore + COD_OFFERTA).trim(); // campo opzionale
// The optional commercial columns may be empty; when filled they are only screened for < and >,
// which the rejection message names as characters not valid for XML.
if (appoggio.isValido() && !(result=chkBadCharacter(sAppoggio)).isValido()) {
	appoggio.setValido(false);
	appoggio.setCodice_scarto(result.getCodice_scarto());
	}
appoggio.setCod_offerta(sAppoggio);
cursore = (cursore+COD_OFFERTA);

//Descrizione dell'offerta
sAppoggio= tracciato.substring(cursore, cursore + DESC_OFFERTA).trim(); // campo opzionale
if (appoggio.isValido() && !(result=chkBadCharacter(sAppoggio)).isValido()) {
	appoggio.setValido(false);
	appoggio.setCodice_scarto(result.getCodice_scarto());
	}
appoggio.setDesc_offerta(sAppoggio);
cursore = (cursore+DESC_OFFERTA);


//Codice accordo promozionale
sAppoggio= tracciato.substring(cursore, cursore + COD_ACCORDO).trim(); // campo opzionale
if (appoggio.isValido() && !(result=chkBadCharacter(sAppoggio)).isValido()) {
	appoggio.setValido(false);
	// Both accordo columns set, as literal text, the same message that chkBadCharacter itself
	// returns.
	appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
	}
appoggio.setCod_accordo(sAppoggio);
cursore = (cursore+COD_ACCORDO);


//Descrizione accordo promozionale
sAppoggio= tracciato.substring(cursore, cursore + DESC_ACCORDO).trim(); // campo opzionale
if (appoggio.isValido() && !(result=chkBadCharacter(sAppoggio)).isValido()) {
	appoggio.setValido(false);
	appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
	}
appoggio.setDesc_accordo(sAppoggio);
cursore = (cursore+DESC_ACCORDO);

//Codice profilo tariffario
sAppoggio= tracciato.substring(cursore, cursore + COD_PROFILO_TARIFFARIO).trim(); // campo opzionale
if (appoggio.isValido() && !(result=chkBadCharacter(sAppoggio)).isValido()) {
	appoggio.setValido(false);
	appoggio.setCodice_scarto(result.getCodice_scarto());
	}
appoggio.setCod_profilo_tariffario(sAppoggio);
cursore = (cursore+COD_PROFILO_TARIFFARIO);

//Descrizione profilo tariffario
sAppoggio= tracciato.substring(cursore, cursore + DESC_PROFILO_TARIFFARIO).trim(); // campo opzionale
if (appoggio.isValido() && !(result=chkBadCharacter(sAppoggio)).isValido()) {
	appoggio.setValido(false);
	appoggio.setCodice_scarto(result.getCodice_scarto());
	}
appoggio.setDesc_profilo_tariffario(sAppoggio);
cursore = (cursore+DESC_PROFILO_TARIFFARIO);

//Descrizione canale di vendita
sAppoggio= tracciato.substring(cursore, cursore + DESCANALE_VENDITA).trim(); // campo opzionale
if (appoggio.isValido() && !(result=chkBadCharacter(sAppoggio)).isValido()) {
	appoggio.setValido(false);
	appoggio.setCodice_scarto(result.getCodice_scarto());
	}
appoggio.setDescanale_vendita(sAppoggio);
cursore = (cursore+DESCANALE_VENDITA);

//Il flag dichiara o meno il Trasferimento di credito.
sAppoggio= tracciato.substring(cursore, cursore + FLAG_TRASFERIMENTO_CREDITO).trim(); // campo opzionale
// The credit-transfer flag is validated by the inherited verificaFlagTrasferimentoCredito, which
// returns a boolean rather than a FormatResult, so the rejection text is set here.
if (appoggio.isValido() && !(verificaFlagTrasferimentoCredito(sAppoggio))) {
	appoggio.setValido(false);
	appoggio.setCodice_scarto("FLAG TRASFERIMENTO CREDITO NON VALIDO");
	}
appoggio.setFlagTc(sAppoggio);
cursore = (cursore+50);

// Set only after every column has been read, so a record that threw an exception or had the wrong
// length carries no reception time.
appoggio.setData_ricezione_file(adesso);

            } catch (Exception e) {
                // With the length already checked, exceptions here come from checks that rethrow,
                // such as the database lookups in the TIM and OLO prefix checks. The printed
                // cursor is the start offset of the column being checked, and the exception is
                // rethrown so no partial object is returned.
                System.out.println("Exception: " + e.getMessage());
                System.out.println(
                        "ATTENZIONE!! Problemi nel formato del file ricevuto. [cursore=" +
                        cursore + "]");
                throw e;
            }
        }else{
		// Wrong-length records are not sliced at all: the object is marked invalid, keeps at most
		// 499 characters of the raw text as its record (an 800-character record keeps its first
		// 499) and gets the rejection "LUNGHEZZA RECORD ERRATA".
		System.out.println(
                    "ATTENZIONE!!Esiste una riga di lunghezza " +
                    tracciato.length() + ". Da tacciato la lunghezza deve essere " + lunghezzaLinea);
			System.out.println("Riga scartata: " + tracciato);
			appoggio.setValido(false);
			int app_lung = tracciato.length();
			if (app_lung > 499)
				app_lung = 499;
			appoggio.setRecord(tracciato.substring(0, app_lung));
			appoggio.setCodice_scarto("LUNGHEZZA RECORD ERRATA");        	
        }
        return appoggio;
    }

    /**
     *
     * <p>
     *         Ogni caso di errore specifica il codice_motivo_scarto, modifica
     *         la prova di validita tramite appoggio.setValido(false), modifica
     *         dell' attributo boolean valido.
     * </p>
     */
    private FormatResult checkCod_Service(String sAppoggio) {
        // Mandatory column: an empty value fails first, then any apostrophe, then the inherited
        // isValidXMLData test, whose result counts as valid only when it equals "OK" ignoring
        // case. Most check methods below follow this order and return the untouched FormatResult
        // when every test passes.
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("CODICE SERVICE ORDER NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto("CODICE SERVICE ORDER ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                
                if (!(isValidXMLData(sAppoggio).equalsIgnoreCase("OK"))) {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                } else {
                    return appoggio;
                }
            }
        }
    }

    /**
     *
     * <p>
     *         Ogni caso di errore specifica il codice_motivo_scarto, modifica
     *         la prova di validita tramite appoggio.setValido(false), modifica
     *         dell' attributo boolean valido.
     * </p>
     */
    private FormatResult checkDonating_cod_op(String sAppoggio,
            String tipo_spedizione) throws Exception {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("CODICE OPERATORE DONATING NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            // For shipment type "03" any operator other than TIMT is rejected before the XML and
            // registry tests run.
            if ((tipo_spedizione.equals("03")) &&
                    (!sAppoggio.equals("TIMT"))) {
                appoggio.setCodice_scarto("VALORE CODICE OPERATORE DONATING ERRATO");
                appoggio.setValido(false);
                return appoggio;
            }

            // After the XML test, the code must be known to AnagOperatori.isValidOperator and must
            // not be the literal TIMG; both failures give the same rejection text.
            if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                {
            appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
            appoggio.setValido(false);
                return appoggio;
            }
            else if (!AnagOperatori.isValidOperator( sAppoggio ) || "TIMG".equals(sAppoggio)) {
                appoggio.setCodice_scarto("VALORE CODICE OPERATORE DONATING ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                return appoggio;
            }
        }
    }

    /**
     *
     * <p>
     *         Ogni caso di errore specifica il codice_motivo_scarto, modifica
     *         la prova di validita tramite appoggio.setValido(false), modifica
     *         dell' attributo boolean valido.
     * </p>
     */
    private FormatResult checkcod_pre_post(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || sAppoggio.equals("")) {
            appoggio.setCodice_scarto("CODICE PRE POST PAGATO NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            // Only the exact uppercase codes PRP and POP pass; the comparison is case-sensitive,
            // so "prp" is rejected.
            if (!sAppoggio.equals("PRP") && !sAppoggio.equals("POP")) {
                appoggio.setCodice_scarto(
                        " VALORE CODICE PRE POST PAGATO ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
            
                if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                }
                else {
                    return appoggio;
                }
            }
        }
    }


    /**
    *
    * <p>
    *         Ogni caso di errore specifica il codice_motivo_scarto, modifica
    *         la prova di validita tramite appoggio.setValido(false), modifica
    *         dell' attributo boolean valido.
    * </p>
    */
private FormatResult checkpre_tim(String sAppoggio) throws Exception {
    // An empty value is accepted without any lookup; otherwise the prefix must parse as a long and
    // must match an operator through OloDAO.getFullOloByPrefix.
    FormatResult appoggio = new FormatResult();
    OloDAO oloDAO;
    Olo olo;
    if (!(sAppoggio == null || sAppoggio.equals(""))) {
        try {
            // The parsed number is discarded; the call only serves as a numeric test, so "34A" is
            // rejected with PREFISSO TIM NON NUMERICO.
            Long.parseLong(sAppoggio);
            oloDAO = null;
            olo = null;
        } catch (Exception e) {
            appoggio.setCodice_scarto("PREFISSO TIM NON NUMERICO");
            appoggio.setValido(false);
            return appoggio;
        }

        // Database errors are printed and rethrown, which aborts the whole record in
        // checkAttivazioneAnnullamento instead of marking it rejected.
        try {
            oloDAO = new OloDAO();
            olo = oloDAO.getFullOloByPrefix(sAppoggio);
        } catch ( Exception e ) {
            System.out.println("Problemi di connessione al db");
            throw e;
        }
        // No operator found for this prefix means the prefix is unknown.
        if (olo == null) {
            appoggio.setCodice_scarto("VALORE PREFISSO TIM ERRATO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                {
            appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
            appoggio.setValido(false);
                return appoggio;
          }
          else {
            return appoggio;
          }
        }

    } else {
        return appoggio;
    }
}

    /**
     * Optional TIM number: an empty value passes; otherwise it must be numeric and 6 to 10
     * characters long, so "12345" fails and "1234567" passes.
     */
    private FormatResult checknum_tim(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (!(sAppoggio == null || sAppoggio.equals(""))) {
            try {
                Long.parseLong(sAppoggio);
            } catch (Exception e) {
                appoggio.setCodice_scarto("FORMATO NUMERO TIM ERRATO");
                appoggio.setValido(false);
                return appoggio;
            }

            int length = sAppoggio.length();
            if (length < 6 || length > 10) {
                appoggio.setCodice_scarto("FORMATO NUMERO TIM ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                appoggio.setValido(false);
                    return appoggio;
                }
                else {
                    return appoggio;
                }
            }
        } else {
            return appoggio;
        }
    }

    /**
     * The OLO prefix is mandatory and carries the country code: it must be exactly five
     * characters, start with "39" and be numeric, and the registry is searched with its last three
     * characters only.
     */
    private FormatResult checkpre_olo(String sAppoggio,
            String oper_donating) throws Exception {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || sAppoggio.equals("")) {
            appoggio.setCodice_scarto("PREFISSO OLO NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            // For "39347" the length is 5 and the first two characters are "39", so the test
            // passes and "347" is looked up; a four-character "3934" or "40347" fail here.
            if (sAppoggio.length() != 5 ||
                    (!sAppoggio.substring(0, 2).equals("39"))) {
                appoggio.setCodice_scarto("FORMATO PREFISSO OLO ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                OloDAO oloDAO;
                Olo olo;
                try {
                    Long.parseLong(sAppoggio);
                    oloDAO = null;
                    olo = null;
                } catch (Exception e) {
                    appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
                    appoggio.setValido(false);
                    return appoggio;
                }
                try {
                    oloDAO = new OloDAO();
                    // Only the three digits after "39" are looked up, the same form that
                    // checkAttivazioneAnnullamento stores afterwards.
                    olo = oloDAO.getFullOloByPrefix(sAppoggio.substring(2, 5));
                } catch ( Exception e ) {
                    System.out.println("Problemi di connessione al db");
                    throw e;
                }
                
                if (olo == null) {
                    appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
                    appoggio.setValido(false);
                    return appoggio;
                } else {
                    // When the donating operator is TIMT, the prefix must belong to an operator
                    // whose description is also TIMT, compared ignoring case.
                    if (oper_donating.equalsIgnoreCase("TIMT") &&
                            ! (olo.getDesc_olo().equalsIgnoreCase("TIMT"))) {
                        appoggio.setCodice_scarto(
                                "VALORE PREFISSO OLO ERRATO");
                        appoggio.setValido(false);
                        return appoggio;
                    }
                    if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                        {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                        return appoggio;
                    }
                    else {
                        return appoggio;
                    }
                }
            }
        }
    }

    private FormatResult checknum_olo(String sAppoggio, String prefOlo,
            String prefTim, String numTim,
            String tipo_spedizione)
        throws Exception {
        // OLO number rules mirror the TIM number (numeric, 6 to 10 characters) and add a
        // cross-check against the TIM columns when both of those are filled.
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("NUMERO OLO NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            try {
                Long.parseLong(sAppoggio);
            } catch (Exception e) {
                appoggio.setCodice_scarto("FORMATO NUMERO OLO ERRATO");
                appoggio.setValido(false);
                return appoggio;
            }

            int length = sAppoggio.length();
            if (length < 6 || length > 10) {
                appoggio.setCodice_scarto("FORMATO NUMERO OLO ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                //Verifica del prefisso tim/operatore
                if (!prefTim.trim().equals("") && !numTim.trim().equals("")) {
                    // Reached only when TIM prefix and number are both present. The TIM prefix is
                    // looked up again, and a missing operator rejects with VALORE PREFISSO TIM
                    // ERRATO.
                    OloDAO oloDAO = null;
                    Olo olo = null;
                    try {
                        oloDAO = new OloDAO();
                        olo = oloDAO.getFullOloByPrefix(prefTim);
                    } catch ( Exception e ) {
                        System.out.println("Problemi di connessione al db");
                        throw e;
                    }
                    if (olo == null) {
                        appoggio.setCodice_scarto(
                                "VALORE PREFISSO TIM ERRATO");
                        appoggio.setValido(false);
                        return appoggio;
                    }
                    else
                    {
                        // The cross-check is skipped when the TIM prefix belongs to the operator
                        // described as TIMG, unless the shipment type is "03".
                        if (!(olo.getDesc_olo().equalsIgnoreCase("TIMG"))
                            ||
                            (tipo_spedizione.equalsIgnoreCase("03"))) {
                            //Eseguo i controlli di prefisso tim e numero tim
                            String num = prefTim + numTim;
                            if ((num != null) && !(num.trim().equalsIgnoreCase(""))) {

                                // prefOlo has three characters when a successful checkpre_olo has
                                // stripped its "39". Then the TIM prefix must equal the OLO prefix
                                // and the TIM number the OLO number: TIM "347" plus "1234567"
                                // matches OLO "347" plus "1234567", while a different OLO number
                                // gives VALORE NUMERO TIM ERRATO.
                                if (prefOlo.length() == 3) {
                                    if (!prefTim.equalsIgnoreCase(prefOlo)) {
                                        appoggio.setCodice_scarto(
                                                "VALORE PREFISSO TIM ERRATO");
                                        appoggio.setValido(false);
                                        return appoggio;
                                    }
                                    if (!numTim.equalsIgnoreCase(sAppoggio)) {
                                        appoggio.setCodice_scarto(
                                                "VALORE NUMERO TIM ERRATO");
                                        appoggio.setValido(false);
                                        return appoggio;
                                    }
                                }
                            }
                        }
                    }
                }


            if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                }
                else {
                    return appoggio;
                }
            }
        }
    }

    /**
     * ICCID is mandatory only for prepaid (PRP) records; for others an empty value passes. A
     * filled value must parse with Double.valueOf and be at most 19 characters long, so a 20-digit
     * value is rejected.
     */
    private FormatResult checkiccid(String sAppoggio, String sPrePost) {
        FormatResult appoggio = new FormatResult();
        if ((sPrePost.equalsIgnoreCase("PRP")) &&
                (sAppoggio == null || sAppoggio.equalsIgnoreCase(""))) {
            appoggio.setCodice_scarto("ICCID NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else if (sAppoggio == null || (sAppoggio.equalsIgnoreCase(""))) {
            return appoggio;
        } else {
            try {
                Double.valueOf(sAppoggio);
            } catch (Exception e) {
                appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
                appoggio.setValido(false);
                return appoggio;
            }
            if (sAppoggio.length() > 19) {
                appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                        appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                        appoggio.setValido(false);
                        return appoggio;
                }
                else {
                    return appoggio;
                }
            }
        }

    }

    /**
     * Fiscal code or VAT number is mandatory only for postpaid (POP) records; a filled value still
     * fails on an apostrophe or on the XML test, whatever the payment type.
     */
    private FormatResult checkcod_fis(String sAppoggio, String cod_pre_post) {
        FormatResult appoggio = new FormatResult();
        if ((sAppoggio == null || (sAppoggio.equals(""))) &&
                (cod_pre_post.equalsIgnoreCase("POP"))) {
            appoggio.setCodice_scarto(
                    "CODICE FISCALE O PARTITA IVA NULLI");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto("CODICE FISCALE ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                } else {
                    return appoggio;
                }
            }
        }
    }

    /**
     * Mandatory; only the exact codes PA, CI and PS are accepted, compared case-sensitively.
     */
    private FormatResult checktipo_doc(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("TIPO DOCUMENTO NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (!sAppoggio.equals("PA") && !sAppoggio.equals("CI") &&
                    !sAppoggio.equals("PS")) {
                appoggio.setCodice_scarto("VALORE TIPO DOCUMENTO ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
            }
        }

    }

    /**
     * Mandatory document number, with the empty, apostrophe and XML tests in that order.
     */
    private FormatResult checknum_doc(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("NUMERO DOCUMENTO NULLO ");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto(
                        "VALORE NUMERO DOCUMENTO ERRATO ");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
            }
        }
    }

    /**
     * The ten-character length is tested before checkDataisOk, so a shorter value such as a date
     * without leading zeros fails with the same message before any date test.
     */
    private FormatResult checkdata_ric(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("DATA RICHIESTA NULLA");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (sAppoggio.length() != 10) {
                appoggio.setCodice_scarto(
                        "FORMATO DATA RICHIESTA ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (!checkDataisOk(sAppoggio)) {
                    appoggio.setCodice_scarto(
                            "FORMATO DATA RICHIESTA ERRATO");
                    appoggio.setValido(false);
                    return appoggio;
                } else {
                    if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                        {
                        appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                        appoggio.setValido(false);
                        return appoggio;
                        } else {
                        return appoggio;
                        }
                }
            }
        }

    }

    private FormatResult checkcod_contr(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("CODICE CONTRATTO NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto("FORMATO CODICE CONTRATTO ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {

                if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
            }
        }
    }

    /**
     * Accepted values are C, CN, NE, NO, LO, S1 and S2 ignoring case, so "cn" passes; the
     * apostrophe test runs first but gives the same message.
     */
    private FormatResult checkot_cod(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("OT COD NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto("VALORE OT ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else if (!sAppoggio.equalsIgnoreCase("C") &&
                    !sAppoggio.equalsIgnoreCase("CN") &&
                    !sAppoggio.equalsIgnoreCase("NE") &&
                    !sAppoggio.equalsIgnoreCase("NO") &&
                    !sAppoggio.equalsIgnoreCase("LO") &&
                    !sAppoggio.equalsIgnoreCase("S1") &&
                    !sAppoggio.equalsIgnoreCase("S2")) {
                appoggio.setCodice_scarto("VALORE OT ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
            }
        }
    }

    private FormatResult checknome_cognome_denominaz(String nomecli_,
            String cognomecli_,
            String denominaz_) {
        FormatResult appoggio = new FormatResult();
        if (isNull(nomecli_) && isNull(cognomecli_) && isNull(denominaz_)) {
            appoggio.setCodice_scarto(
                    "NOME CLIENTE NULLO COGNOME CLIENTE NULLO RAGIONE SOCIALE NULLA");
            appoggio.setValido(false);
            return appoggio;
        } 
        else 
        if (isNull(nomecli_) && !isNull(cognomecli_)) {
            appoggio.setCodice_scarto("NOME CLIENTE NULLO");
            appoggio.setValido(false);
            return appoggio;
        } 
        else if (!isNull(nomecli_) && isNull(cognomecli_)) {
            appoggio.setCodice_scarto("COGNOME CLIENTE NULLO");
            appoggio.setValido(false);
            return appoggio;
        } 
        else {
            // All three names go through the XML test, empty ones included; the first failing one
            // stops the method, though every failure yields the same message.
            if (! isValidXMLData( nomecli_ ).equalsIgnoreCase("OK")) 
                {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                }
            if (! isValidXMLData( cognomecli_ ).equalsIgnoreCase("OK")) 
                {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                }
            if (! isValidXMLData( denominaz_ ).equalsIgnoreCase("OK")) 
                {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                }            
            return appoggio;
        }
    }

    /**
     * The cut-over date may be empty unless tipo_spedizione is "03", compared ignoring case; a
     * filled value follows the same length and checkDataisOk rules as the request date.
     */
    private FormatResult checkdata_cutover(String sAppoggio,
            String tipo_spedizione) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            if (tipo_spedizione.equalsIgnoreCase("03")) {
                appoggio.setCodice_scarto("DATA CUT-OVER NULLA");
                appoggio.setValido(false);
                return appoggio;
            }
            return appoggio;
        } else {
            if (sAppoggio.length() != 10) {
                appoggio.setCodice_scarto("FORMATO DATA CUT-OVER ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (!checkDataisOk(sAppoggio)) {
                    appoggio.setCodice_scarto(
                            "FORMATO DATA CUT-OVER ERRATO");
                    appoggio.setValido(false);
                    return appoggio;
                } else {
                    if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
                }
            }
        }
    }

    /**
     * Mandatory IMSI: it fails when empty, on an apostrophe or on the XML test; no length or digit
     * rule is applied.
     */
    private FormatResult checkimsi(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("IMSI NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto("FORMATO IMSI ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
            }
        }
    }

    /**
     * Mandatory asset uses column, with the same three tests as the IMSI.
     */
    private FormatResult checkAsset_Uses(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("ASSET USES NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto("ASSET USES ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
            }
        }

    }

    /**
     * Same rules as checkdata_ric, with messages of its own for the sending date.
     */
    private FormatResult checkdata_inv_ric(String sAppoggio) {
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto("DATA INVIO RICHIESTA NULLA");
            appoggio.setValido(false);
            return appoggio;
        } else {
            if (sAppoggio.length() != 10) {
                appoggio.setCodice_scarto(
                        "FORMATO DATA INVIO RICHIESTA ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {
                if (!checkDataisOk(sAppoggio)) {
                    appoggio.setCodice_scarto(
                            "FORMATO DATA INVIO RICHIESTA ERRATO");
                    appoggio.setValido(false);
                    return appoggio;
                } else {
                    if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                    {
                    appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                    appoggio.setValido(false);
                    return appoggio;
                    } else {
                    return appoggio;
                    }
                }
            }
        }
    }

    //controllo formato cod_ric
    private FormatResult checkcod_ric(String sAppoggio) {
        // Mandatory request code: empty, apostrophe and XML tests, in that order.
        FormatResult appoggio = new FormatResult();
        if (sAppoggio == null || (sAppoggio.equals(""))) {
            appoggio.setCodice_scarto(
                    "CODICE RICHIESTA BIT NULLO");
            appoggio.setValido(false);
            return appoggio;
        } else {

            if (is_in(sAppoggio, "'")) {
                appoggio.setCodice_scarto(
                        "FORMATO CODICE RICHIESTA ERRATO");
                appoggio.setValido(false);
                return appoggio;
            } else {

                if ( ! isValidXMLData( sAppoggio).equalsIgnoreCase("OK")) 
                {
                appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
                appoggio.setValido(false);
                return appoggio;
                } else {
                return appoggio;
                }
            }

        }
    }

  
    //controllo per caratteri inseriti non compatibili con xml schema
    private FormatResult chkBadCharacter(String sAppoggio) {
    	// An empty value passes. Unlike the other checks, only < and > are searched for, with
    	// indexOf, and the result is returned from a single place whether or not one was found.
    	FormatResult appoggio = new FormatResult();
    	if (sAppoggio == null || (sAppoggio.equals(""))) {
    		
    	return appoggio;
    	}else {
    		
    		if ((sAppoggio.indexOf(">") >= 0) || (sAppoggio.indexOf("<") >= 0)) {
    			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
        		appoggio.setValido(false);
        		
    		}
		return appoggio;
    	}
    }
    
    private FormatResult checkPrj_hoc(String sAppoggio, String donating) {
        // A virtual TIMG donor must leave the flag blank; any other donor may leave it blank or
        // set "9", so a value such as "1" is rejected for every donor.
        FormatResult appoggio = new FormatResult();

        // Per donating virtuale TIMG il campo deve essere vuoto;
        // negli altri casi deve essere vuoto oppure uguale a 9.
        if (AnagOperatori.isVirtualTIMG( donating )) {
            if (sAppoggio == null || sAppoggio.equalsIgnoreCase("")) {
                return appoggio;
            } else {
                appoggio.setCodice_scarto("VALORE PROGETTO AD HOC ERRATO");
                appoggio.setValido(false);
                return appoggio;
            }

        } else {
            if (sAppoggio == null || sAppoggio.equalsIgnoreCase("") || sAppoggio.equalsIgnoreCase("9")) {
                return appoggio;
            } else {
                appoggio.setCodice_scarto("VALORE PROGETTO AD HOC ERRATO");
                appoggio.setValido(false);
                return appoggio;
            }
        }

    }

    /**
     * Parses a 101-character cut-over update record into Bit_Update_In: slices the columns, stores
     * them, then hands id, group code, MSISDN and date to check_campi, which queries the database.
     * Wrong-length records are rejected without slicing, as in checkAttivazioneAnnullamento.
     */
    public Bit_Update_In checkUpdateDCO(String tracciato) throws Exception {
        /**
         * @index posizione del primo carattere da prendere
         */
        int cursore = 0;
        /**
         * rappresenta il tipo_spedizione
         */
        String tsp = "";
        String id = "";
        String cod_gr = "";
        String msisdn = "";
        String dco = "";

        /**
         * lunghezza della linea di tracciato
         */
        int lunghezzaLinea = 101;

        Bit_Update_In appoggio = new Bit_Update_In();
        FormatResult format   = new FormatResult();

        if (tracciato.length() == lunghezzaLinea) {
            try {

                cursore = 0;
                // The first two characters hold the shipment type; reading them moves the cursor
                // to the id at offset 2.
                tsp = tracciato.substring(cursore, cursore + BIT_UPD_TIPO_SPEDIZIONE).trim();
                cursore = (cursore + BIT_UPD_TIPO_SPEDIZIONE);

                id = tracciato.substring(cursore, cursore + BIT_UPD_ID_RICHIESTA).trim();
                // Upper-cased before it is stored and before check_campi uses it for the database
                // lookup, so both use the uppercase form.
                id = id.toUpperCase();
                appoggio.setId_richiesta(id);
                cursore = (cursore + BIT_UPD_ID_RICHIESTA);

                cod_gr = tracciato.substring(cursore, cursore + BIT_UPD_COD_GRUPPO).trim();
                appoggio.setCodice_gruppo(cod_gr);
                cursore = (cursore + BIT_UPD_COD_GRUPPO);

                msisdn = tracciato.substring(cursore, cursore + BIT_UPD_MSISDN).trim();
                // A non-empty MSISDN gets the "39" country code prepended, so a 10-digit number
                // becomes 12 characters; an empty one stays empty so check_campi can reject it as
                // null.
                if (msisdn != null && !msisdn.equals("")) {
                    msisdn = "39" + msisdn;
                }
                appoggio.setMsisdn(msisdn);
                cursore = (cursore + BIT_UPD_MSISDN);

                // The date is the last column and ends at offset 101, the full record length; the
                // cursor is not advanced after it.
                dco = tracciato.substring(cursore, cursore + BIT_UPD_DCO).trim();
                appoggio.setData_ora_cut_over(dco);

                // check_campi returns at its first failure, so only one rejection reason is kept.
                if (!(format = check_campi(id, cod_gr, msisdn, dco)).isValido()) {
                    appoggio.setValido(false);
                    appoggio.setCodice_scarto(format.getCodice_scarto());
                }

            } catch (Exception e) {
                // Exceptions here come from the database work in check_campi; by then every slice
                // has succeeded, so the printed cursor is 91, the start of the date column.
                System.out.println(e.getMessage());
                System.out.println(
                        "ATTENZIONE! Problemi nel formato del traccaito ricevuto. [cursore=" +
                        cursore + "]");
                throw e;
            }
        } else {
		System.out.println(
                    "ATTENZIONE!!Esiste una riga di lunghezza " +
                    tracciato.length() + ". Da tacciato la lunghezza deve essere " + lunghezzaLinea);
			System.out.println("Riga scartata: " + tracciato);
			appoggio.setValido(false);
			int app_lung = tracciato.length();
			if (app_lung > 499)
				app_lung = 499;
			// Same truncation as for activation records, at most 499 characters kept, but with the
			// mixed-case message "Lunghezza record errata".
			appoggio.setRecord(tracciato.substring(0, app_lung));
			appoggio.setCodice_scarto("Lunghezza record errata");        	        	
        }
        return appoggio;
    }

    /**
     * Checks in order: id present, exactly one request row for that id with 15 passed as the
     * state, matching group code when one is given, MSISDN present, then date present, ten
     * characters long, parseable by DateUtils.stringToDate, with dashes at positions 4 and 7, and
     * later than now.
     */
    public FormatResult check_campi(String id, String cod_gr, String msisdn, String dco) throws Exception {
        FormatResult appoggio = new FormatResult();

        if (id == null || id.equals("")) {
            appoggio.setCodice_scarto("Id Richiesta nullo");
            appoggio.setValido(false);
            return appoggio;
        }

        //Cerco e controllo esistenza di record su db per id_richiesta
        RichiestaRecipientDAO richiestaRecDAO = null;
        RichiestaRecipient[] richiestaRec = null;
        try {
            // DAO errors are printed with their stack trace and rethrown, so checkUpdateDCO aborts
            // the record instead of marking it rejected.
            richiestaRecDAO = new RichiestaRecipientDAO();
            richiestaRec = richiestaRecDAO.loadRichiestaByCodiceRicBITStato(
                    id, 15);

            // A null array and any count other than one, zero rows or duplicates, give the same
            // rejection, so an id matching two requests is refused.
            if (richiestaRec == null) {
                appoggio.setCodice_scarto(
                        "Id Richiesta non esistente o stato non corrispondente");
                appoggio.setValido(false);
                return appoggio;
            }
            //Deve esistere uno e un solo record
            if (richiestaRec.length != 1) {
                appoggio.setCodice_scarto(
                        "Id Richiesta non esistente o stato non corrispondente");
                appoggio.setValido(false);
                return appoggio;
            }

            // The group code is optional in the update: a blank value skips the comparison,
            // otherwise it must equal the stored group code ignoring case.
            if (cod_gr != null && !cod_gr.equals("")) {
                if (!richiestaRec[0].getCodice_gruppo().equalsIgnoreCase(cod_gr)) {
                    appoggio.setCodice_scarto(
                            "Codice gruppo non corrispondente");
                    appoggio.setValido(false);
                    return appoggio;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw (e);
        }

        // Tested after the database lookup, so a record with an empty MSISDN and an unknown id is
        // reported as an id problem.
        if (msisdn == null || msisdn.equals("")) {
            appoggio.setCodice_scarto("Msisdn nullo");
            appoggio.setValido(false);
            return appoggio;
        }

        // The date tests go from loose to strict: empty, then length 10, then a
        // DateUtils.stringToDate parse, then the dash positions that pin the layout to yyyy-MM-dd;
        // every failure after the first gives "Formato data errato".
        if (dco == null || dco.equals("")) {
            appoggio.setCodice_scarto("Data cut over nulla");
            appoggio.setValido(false);
            return appoggio;
        }

        //Controllo del formato della data
        if (dco.length() != 10) {
            appoggio.setCodice_scarto("Formato data errato");
            appoggio.setValido(false);
            return appoggio;
        }

        //Controllo validita' della data tramite parsing
        try {
            // Only whether the parse succeeds matters; its result is discarded, and the yyyy-MM-dd
            // parse below is what gets compared.
            DateUtils.stringToDate(dco);

        } catch (Exception e) {
            appoggio.setCodice_scarto("Formato data errato");
            appoggio.setValido(false);
            return appoggio;
        }

        //Controllo del formato yyyy-MM-dd
        if (dco.charAt(4) != '-' || dco.charAt(7) != '-') {
            appoggio.setCodice_scarto("Formato data errato");
            appoggio.setValido(false);
            return appoggio;
        }

        //Controllo che la data del data_cut_over_calc sia superiore alla data odierna
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is rejected too: parsing yyyy-MM-dd yields midnight at the start of that
        // day in the default time zone, which is not later than the current instant, so only
        // tomorrow or later passes.
        Date oggi = new Date();
        Date rec = new Date(d.parse(dco).getTime());

        if (rec.getTime() <= oggi.getTime()) {
            appoggio.setCodice_scarto("Data_cut_over_calc <= Data odierna");
            appoggio.setValido(false);
            return appoggio;
        }
        return appoggio;
    }
}
