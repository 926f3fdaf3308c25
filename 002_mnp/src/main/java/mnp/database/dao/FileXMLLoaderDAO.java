/*
 * Reads pending mobile number portability requests from Oracle tables and turns each row into a
 * RichiestaXMLAOM ready for outbound XML, one builder per message kind. getListaMNPRecord picks a
 * query from a numeric type code and a sender/receiver operator pair. The public get... methods
 * that take a condizione fetch the same message kinds for an explicit list of request ids. Every
 * query method opens a connection from BaseDAO, runs its SQL through executeQuery, hands the
 * ResultSet to a private builder and closes everything in finally. Most builders fill a
 * Castor-generated bean first, check it with XMLFormatController, and keep the row only when the
 * check passes.
 */
package mnp.database.dao;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.database.AnagOperatori;
import mnp.objects.Olo;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaNotifica;
import mnp.objects.StatoRichiestaPorting;
import mnp.objects.TipoFile;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.XMLFormatController;
import mnp.xml.dao.aom.ANNULLAMENTO;
import mnp.xml.dao.aom.ATTIVAZIONE;
import mnp.xml.dao.aom.CESSAZIONE;
import mnp.xml.dao.aom.ESPLETAMENTO;
import mnp.xml.dao.aom.PORTING;
import mnp.xml.dao.aom.PRESAINCARICO;
import mnp.xml.dao.aom.PROGETTOADHOC;
import mnp.xml.dao.aom.SBLOCCOIMPORTO;
import mnp.xml.dao.aom.TRASFERIMENTOCREDITO;
import mnp.xml.dao.aom.VALIDAZIONE;
import mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE;
import mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE;
import mnp.xml.dao.aom.types.FLAG_TYPE;
import mnp.xml.dao.aom.types.OLO_TYPE;
import mnp.xml.dao.aom.types.TIPO_DOCUMENTO_TYPE;

import org.exolab.castor.types.Time;

/**
 * Holds no instance state of its own beyond the constants below. Every public query method gets
 * and releases its own connection through BaseDAO's getConnection and closeAll.
 */
public class FileXMLLoaderDAO extends BaseDAO {

    /**
     * Pattern handed to Func.formatFloat to render the residual credit as the text stored on
     * RichiestaXMLAOM. The XML bean receives the unformatted BigDecimal instead.
     */
    private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
    /**
     * Date pattern for the cut-over text in the activation, porting and validation builders. The
     * credit builders also use it for the notification date, which is stored as text and then
     * parsed back into a Castor Date.
     */
    private static final String TC_DATE_TYPE = "yyyy-MM-dd";
    /**
     * Full time pattern, seconds included, used only for the notification time text stored on
     * RichiestaXMLAOM.
     */
    private static final String TC_TIME_TYPE = "HH:mm:ss";
    /**
     * Hour and minute patterns read only by getCastorTime. As a result, the XML notification time
     * carries no seconds.
     */
    private static final String TC_TIME_HOUR_TYPE = "HH";
    private static final String TC_TIME_MIN_TYPE = "mm";

    /**
     * @param type
     * @param mittente
     * @param destinatario
     * @return RichiestaXMLAOM[]
     * @exception Exception
     */
    public RichiestaXMLAOM[] getListaMNPRecord(int type, String mittente, String destinatario) throws Exception {
        // Dispatches on type to one SQL query plus its builder and returns the builder's array.
        // For donor-side types 0, 1, 2, 4, 5 and 6, destinatario filters
        // codice_operatore_recipient and mittente filters codice_operatore_donating. For
        // recipient-side types 20, 21, 25, 40, 41 and 50, mittente is the recipient. An unknown
        // type throws UnsupportedOperationException. Query errors are printed and rethrown after
        // closeAll runs in finally. Builder errors come back as a null array instead.
        String sql = null;
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            switch (type) {
            // Case 0 selects rows in state 1 or 4, still marked da_inviare, with a positive
            // acceptance check code. Through UNION ALL it adds every pending row of
            // MNP_RICHIESTA_DUP. That second branch fills the columns the DUP table lacks with
            // constants: tipo_messaggio 1, a null codice_analogico_digitale and
            // stato_richiesta_notifica 9. It takes codice_richiesta_recipient from id_richiesta
            // starting at the sixth character, so an id such as ABCDE12345 becomes 12345. UNION
            // ALL keeps rows that occur in both branches.
            case 0: // recipient alias donor presa in carico
                sql = new StringBuffer()
                        .append(" select tipo_messaggio, codice_operatore_recipient, "
                                + "codice_operatore_donating,  codice_analogico_digitale, "
                                + "codice_richiesta_recipient, codice_gruppo, msisdn,  addizionale_1, "
                                + "addizionale_2, cod_controllo_presaincarico as stato_richiesta_notifica,  "
                                + "codice_operatore_don_eff, codice_operatore_rec_eff        "
                                + "from MNP_GESTIONE_RICHIESTA  where stato in (1,4) and da_inviare=1 "
                                + "and cod_controllo_presaincarico >0  and codice_operatore_recipient = '")
                        .append(destinatario).append("' ").append(" and codice_operatore_donating = '")
                        .append(mittente).append("' ").append(" and tipo_cliente is not null ")
                        .append(" UNION ALL ")
                        .append(" select 1 as tipo_messaggio, codice_operatore_recipient, codice_operatore_donating,"
                                + " null, SUBSTR(id_richiesta,6) as codice_richiesta_recipient,"
                                + " codice_gruppo, msisdn, addizionale_1, addizionale_2, ")
                        .append(9).append(" as stato_richiesta_notifica, ")
                        .append(" codice_operatore_don_eff, codice_operatore_rec_eff ")
                        .append(" from MNP_RICHIESTA_DUP where da_inviare=1 and codice_operatore_recipient = '")
                        .append(destinatario).append("'").append(" and codice_operatore_donating = '")
                        .append(mittente).append("' ").toString();
                // The builder reads the ResultSet to its end here. Only after that does finally
                // close the result set, statement and connection.
                rs = executeQuery(conn, stmt, sql);
                ret = getListaPresaInCarico(rs);
                break;

            // Case 1 selects validation outcomes for rows in state 12, 7, 8 or 19 that have a
            // validation check code. DISTINCT removes identical rows. data_cut_over_calc and
            // codiceRifiutoValidazione are aliased to the column names getListaValidazione reads.
            case 1: // recipient alias donor validazione
                sql = new StringBuffer()
                        .append(" select distinct id_richiesta, tipo_cliente, "
                                + "data_validazione_max, nome_ot, tipo_messaggio, "
                                + "codice_operatore_recipient, codice_operatore_donating, "
                                + "codice_fiscale_partita_iva, codice_richiesta_recipient, "
                                + "codice_gruppo, msisdn, addizionale_1, addizionale_2,"
                                + "iccd_serial_number, codiceRifiutoValidazione as codice_motivo_rifiuto,"
                                + " data_cut_over_calc as data_cut_over,"
                                + "nome_cliente, cognome_cliente, ragione_sociale, codice_analogico_digitale, "
                                + "codice_pre_post_pagato,"
                                + "codice_controllo_validazione as stato_richiesta_notifica, stato,  flag_tc, "
                                + "codice_operatore_don_eff, codice_operatore_rec_eff"
                                + "  from MNP_GESTIONE_RICHIESTA  where da_inviare=1 and stato in (12, 7, 8, 19) "
                                + "and codice_controllo_validazione is not null and codice_operatore_recipient = '")
                        .append(destinatario).append("'").append(" and codice_operatore_donating = '")
                        .append(mittente).append("' ").toString();
                rs = executeQuery(conn, stmt, sql);
                ret = getListaValidazione(rs);
                break;
            case 2: // recipient alias donor espletamento
                // When destinatario is NPTS, the query selects state 16 rows flagged
                // da_notificare_a_NPTS and does not filter on recipient. Any other destinatario
                // selects state 15 rows with da_inviare set for that recipient. Both branches join
                // the cessation input on id_richiesta and require its da_processare to be 0. Both
                // also require the calculated cut-over to be today or earlier. Date and time come
                // from DATA_ORA_CESSAZIONE, the time as hh24:mi:ss text.
                if (destinatario.equalsIgnoreCase("NPTS")) {
                    sql = new StringBuffer()
                            .append(" select distinct GR.tipo_messaggio, GR.codice_operatore_recipient, "
                                    + "GR.codice_analogico_digitale,  GR.codice_operatore_donating, "
                                    + "GR.codice_richiesta_recipient, GR.codice_gruppo,  GR.msisdn, "
                                    + "GR.addizionale_1, GR.addizionale_2, GR.codice_controllo_espletamento as "
                                    + "stato_richiesta_notifica,  M.DATA_ORA_CESSAZIONE as data_cut_over, "
                                    + "to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over,  flag_tc, "
                                    + "codice_operatore_don_eff, codice_operatore_rec_eff  "
                                    + "from MNP_GESTIONE_RICHIESTA GR, mnp_mss_cessazione_in M  "
                                    + "where stato = 16 and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) "
                                    + "and M.id_richiesta = GR.id_richiesta "
                                    + "and M.da_processare=0 and codice_operatore_donating = '").append(mittente)
                            .append("' ")
                            .append("and da_notificare_a_NPTS=1").toString();
                } else {
                    sql = new StringBuffer()
                            .append("select distinct GR.tipo_messaggio, GR.codice_operatore_recipient,"
                                    + " GR.codice_analogico_digitale, GR.codice_operatore_donating"
                                    + ", GR.codice_richiesta_recipient, GR.codice_gruppo, GR.msisdn,"
                                    + " GR.addizionale_1, GR.addizionale_2, GR.codice_controllo_espletamento"
                                    + " as stato_richiesta_notifica,"
                                    + " M.DATA_ORA_CESSAZIONE as data_cut_over, to_char(M.DATA_ORA_CESSAZIONE,"
                                    + "'hh24:mi:ss') as ora_cut_over, "
                                    + "flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff"
                                    + " from MNP_GESTIONE_RICHIESTA GR, mnp_mss_cessazione_in M "
                                    + "where stato = 15 and da_inviare=1 and codice_operatore_recipient = '")
                            .append(destinatario).append("' ")
                            .append(" and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
                            .append("and M.id_richiesta = GR.id_richiesta ").append("and M.da_processare=0 ")
                            .append("and codice_operatore_donating = '").append(mittente).append("' ").toString();
                }
                // Both branches select the same column list, so one builder serves either
                // destination.
                rs = executeQuery(conn, stmt, sql);
                ret = getListaEspletamento(rs);
                break;
            case 20: // recipient alias donor notifica
                     // porting
                if (!destinatario.equalsIgnoreCase("NPTS")) {
                    // Maps the operator description in destinatario to its code, searching the OLO
                    // rows flagged for third parties and comparing case-insensitively. This loop
                    // has no break, so when several descriptions match, the last one wins. An
                    // unmatched name throws before any SQL is built.
                    String codOlo = null;
                    Olo[] olo = getRecipientOlo();
                    for (int i = 0; i < olo.length; i++) {
                        if (olo[i].getDescr_olo().equalsIgnoreCase(destinatario)) {
                            codOlo = olo[i].getCod_olo();
                        }
                    }
                    if (codOlo == null) {
                        throw new Exception("Codice operatore sconosciuto");
                    }
                    // da_notificare_AOM is matched with LIKE '%code%', so any row whose flag text
                    // contains the code anywhere is selected. Rows whose donating operator is the
                    // destinatario itself are excluded. Ordering by id_richiesta gives a stable
                    // output order.
                    sql = new StringBuffer()
                            .append(" select  codice_operatore_recipient, "
                                    + "codice_operatore_donating, id_richiesta as codice_richiesta_recipient, "
                                    + "msisdn,  addizionale_1,  addizionale_2, data_cut_over_calc,  "
                                    + "data_cut_over_aom,  flag_tc, "
                                    + "codice_operatore_don_eff, codice_operatore_rec_eff  "
                                    + "from MNP_GESTIONE_RICHIESTA_REC  where stato = 8 ")
                            .append(" and da_notificare_AOM LIKE '%").append(codOlo).append("%' ")
                            .append(" and codice_operatore_recipient = '").append(mittente)
                            .append("' ").append(" and codice_operatore_donating != '").append(destinatario)
                            .append("' ").append(" order by id_richiesta").toString();
                } else {
                    // The NPTS branch selects the same state 8 rows for this recipient, chosen
                    // through da_notificare_NPTS instead of an operator code. It has no donating
                    // exclusion.
                    sql = new StringBuffer()
                            .append(" select  codice_operatore_recipient, "
                                    + "codice_operatore_donating, id_richiesta as codice_richiesta_recipient, "
                                    + "msisdn,  addizionale_1,  addizionale_2, data_cut_over_calc,  "
                                    + "data_cut_over_aom,  flag_tc, "
                                    + "codice_operatore_don_eff, codice_operatore_rec_eff  "
                                    + "from MNP_GESTIONE_RICHIESTA_REC  where stato = 8 ")
                            .append(" and da_notificare_NPTS = 1 ")
                            .append(" and codice_operatore_recipient = '").append(mittente)
                            .append("' ").append(" order by id_richiesta").toString();
                }
                // getListaPorting picks each row's cut-over from either data_cut_over_calc or
                // data_cut_over_aom depending on the donating operator, which is why both columns
                // are selected.
                rs = executeQuery(conn, stmt, sql);
                ret = getListaPorting(rs);
                break;
            // Case 21 selects state 12 recipient rows flagged for NPTS, joined with the activation
            // input on id_richiesta where da_processare is 0. The cut-over date is truncated to
            // midnight, and its time of day goes separately into ora_cut_over.
            // stato_richiesta_notifica is the constant 4 on every row. destinatario plays no part
            // in this query.
            case 21: // recipient in NPTS
                     // espletamento recipient,
                     // cambio rete all'interno
                     // di NPTS
                sql = new StringBuffer()
                        .append(" select r.id_richiesta, r.codice_operatore_recipient, "
                                + " r.codice_operatore_donating, r.codice_analogico_digitale, "
                                + " r.codice_gruppo, r.msisdn,  r.addizionale_1,  r.addizionale_2,"
                                + " 4 as stato_richiesta_notifica,  trunc(m.data_ora_cessazione)"
                                + " as data_cut_over,  to_char(m.data_ora_cessazione,'hh24:mi:ss')"
                                + " as ora_cut_over,  flag_tc, codice_operatore_don_eff,"
                                + " codice_operatore_rec_eff "
                                + " from MNP_GESTIONE_RICHIESTA_REC r, mnp_mss_attivazione_in_rec m"
                                + " where r.stato = 12"
                                + " and r.da_notificare_NPTS = 1"
                                + " and r.codice_operatore_recipient = '").append(mittente).append("' ")
                        .append(" and r.id_richiesta = m.id_richiesta ").append(" and m.da_processare=0 ")
                        .toString();
                rs = executeQuery(conn, stmt, sql);
                ret = getListaEspletamentoRec(rs);
                break;
            // Case 25 selects standard activations in state 2 or 3 that are pending send, from
            // mittente as recipient to destinatario as donating. RichiestaAdHoc = 0 means
            // getListaAttivazioneRec always takes its ATTIVAZIONE branch for these rows. That
            // branch never reads codice_gruppo, which this query does not select. Rows come out
            // highest priority first, then oldest receipt first within equal priority.
            case 25: // recipient attivazione
                String sqlAll = new StringBuffer()
                        .append(" select id_richiesta,  codice_operatore_recipient,  "
                                + "codice_operatore_donating,  msisdn,  addizionale_1,  addizionale_2,  "
                                + "iccid_serial_number,  codice_fiscale_partita_iva,  codice_pre_post_pagato,"
                                + "  codice_analogico_digitale,  "
                                + "data_cut_over_calc,  nome_cliente,  cognome_cliente,  ragione_sociale,  "
                                + "tipo_documento,  numero_documento, RichiestaAdHoc, imsi,  flag_tc, "
                                + "codice_operatore_don_eff, codice_operatore_rec_eff "
                                + " from MNP_GESTIONE_RICHIESTA_REC  where stato in (2, 3) "
                                + "and codice_operatore_recipient = '")
                        .append(mittente).append("' ")
                        .append(" and codice_operatore_donating = '").append(destinatario).append("' ")
                        .append(" and da_inviare = 1 ")
                        .append(" and RichiestaAdHoc = 0")
                        .append(" order by priority desc,DataRicezioneRichiesta asc")
                        .toString();

                rs = executeQuery(conn, stmt, sqlAll);
                ret = getListaAttivazioneRec(rs);
                break;
            // Case 26 selects porting outcomes for destinatario as recipient from two sources
            // joined by UNION, which also drops identical rows. State 4 rows take their cut-over
            // from the matching porting input row. State 5 and 2 rows use their own data_cut_over
            // and ora_cut_over columns. mittente is not used. A stato that
            // getListaEspletamentoPorting cannot map makes that builder return null for the whole
            // batch.
            case 26: // recipient espletamento
                     // porting
                sql = new StringBuffer()
                        .append("SELECT GR.tipo_messaggio, "
                                + " GR.codice_operatore_recipient, "
                                + " GR.codice_operatore_donating, "
                                + " GR.codice_richiesta_recipient, "
                                + " GR.msisdn, "
                                + " GR.addizionale_1, "
                                + " GR.addizionale_2, "
                                + " M.DATA_ORA_CESSAZIONE as data_cut_over, "
                                + " to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over, "
                                + " GR.STATO, "
                                + " GR.id_richiesta, "
                                + " flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff"
                                + " FROM MNP_GESTIONE_RICHIESTA_PORTING GR, MNP_mss_porting_in M ")
                        .append(" WHERE M.id_richiesta = GR.id_richiesta ")
                        .append(" AND GR.da_inviare=1 ")
                        .append(" AND stato = 4 ")
                        .append(" AND codice_operatore_recipient = '").append(destinatario).append("'")
                        .append(" UNION ")
                        .append(" select GR.tipo_messaggio, ")
                        .append(" GR.codice_operatore_recipient, ")
                        .append(" GR.codice_operatore_donating, ")
                        .append(" GR.codice_richiesta_recipient, ")
                        .append(" GR.msisdn, ")
                        .append(" GR.addizionale_1, ")
                        .append(" GR.addizionale_2, ")
                        .append(" GR.data_cut_over, ")
                        .append(" GR.ora_cut_over,")
                        .append(" GR.stato, ")
                        .append(" GR.id_richiesta, ")
                        .append(" flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff ")
                        .append(" FROM MNP_GESTIONE_RICHIESTA_PORTING GR")
                        .append(" WHERE da_inviare=1")
                        .append(" AND stato in(")
                        .append(5)
                        .append(",")
                        .append(2)
                        .append(" ) ")
                        .append(" AND codice_operatore_recipient = '").append(destinatario).append("'")
                        .toString();
                rs = executeQuery(conn, stmt, sql);
                ret = getListaEspletamentoPorting(rs);
                break;
            // Case 27 selects state 4 cessation rows from MNP_GESTIONE_RICH_CESS_PORT. For a named
            // operator it matches that operator's code as a substring of da_notificare_AOM; for
            // NPTS it uses da_notificare_npts. Here the lookup loop stops at the first matching
            // description. mittente is not used, and no filter limits rows to one recipient.
            case 27: // recipient
                     // espletamento
                     // porting TIM case
                if (!destinatario.equalsIgnoreCase("NPTS")) {
                    String codOlo = null;
                    Olo[] olo = getRecipientOlo();
                    for (int i = 0; i < olo.length; i++) {
                        if (olo[i].getDescr_olo().equalsIgnoreCase(destinatario)) {
                            codOlo = olo[i].getCod_olo();
                            break;
                        }
                    }
                    if (codOlo == null) {
                        throw new Exception("Codice operatore sconosciuto");
                    }
                    sql = new StringBuffer()
                            .append(" select tipo_messaggio,  codice_operatore_recipient, "
                                    + " codice_richiesta_recipient,  msisdn,  data_cut_over,  id_richiesta "
                                    + " from MNP_GESTIONE_RICH_CESS_PORT" + " where stato = 4"
                                    + " and da_notificare_AOM LIKE '%").append(codOlo).append("%' ").toString();
                } else {
                    sql = " select tipo_messaggio,  codice_operatore_recipient, codice_richiesta_recipient,  "
                            + "msisdn,  data_cut_over,  id_richiesta "
                            + " from MNP_GESTIONE_RICH_CESS_PORT  where stato = 4 and da_notificare_npts = 1";
                }
                // getListaCessazionePorting uses id_richiesta for validation and logging and
                // codice_richiesta_recipient for the message, so both columns are selected in each
                // branch.
                rs = executeQuery(conn, stmt, sql);
                ret = getListaCessazionePorting(rs);
                break;
            // Case 40 selects cancellations in state 14 that are pending send, from mittente as
            // recipient to destinatario as donating.
            case 40: // annullamento verso il donating
                sql = new StringBuffer()
                        .append(" SELECT id_richiesta, "
                                + "        codice_gruppo, "
                                + "        codice_operatore_donating, "
                                + "        codice_operatore_recipient "
                                + " FROM mnp_gestione_richiesta_rec "
                                + " WHERE stato = 14 and da_inviare = 1 "
                                + " and codice_operatore_donating = ").append("'").append(destinatario).append("' ")
                        .append(" and codice_operatore_recipient = '").append(mittente).append("' ").toString();
                rs = executeQuery(conn, stmt, sql);
                ret = getListaAnnullamento(rs);
                break;
            // Case 41 selects the same state 14 cancellations, chosen through the notification
            // flag of the third-party operator named in destinatario, or through
            // da_notificare_npts for NPTS. It has no donating filter. The operator lookup works as
            // in case 27.
            case 41: // annullamento da notificare ad AOM o NPTS
                if (!destinatario.equalsIgnoreCase("NPTS")) {
                    String codOlo = null;
                    Olo[] olo = getRecipientOlo();
                    for (int i = 0; i < olo.length; i++) {
                        if (olo[i].getDescr_olo().equalsIgnoreCase(destinatario)) {
                            codOlo = olo[i].getCod_olo();
                            break;
                        }
                    }
                    if (codOlo == null) {
                        throw new Exception("Codice operatore sconosciuto");
                    }
                    sql = new StringBuffer()
                            .append(" SELECT id_richiesta, "
                                    + "        codice_gruppo, "
                                    + "        codice_operatore_donating, "
                                    + "        codice_operatore_recipient "
                                    + " FROM mnp_gestione_richiesta_rec "
                                    + " WHERE stato = 14 and da_notificare_AOM like '%").append(codOlo).append("%' ")
                            .append(" and codice_operatore_recipient = '").append(mittente).append("' ").toString();
                } else {
                    sql = new StringBuffer()
                            .append(" SELECT id_richiesta, "
                                    + "        codice_gruppo, "
                                    + "        codice_operatore_donating, "
                                    + "        codice_operatore_recipient "
                                    + " FROM mnp_gestione_richiesta_rec "
                                    + " WHERE stato = 14 and da_notificare_npts = 1 ")
                            .append(" and codice_operatore_recipient = '").append(mittente).append("' ").toString();
                }
                // Both branches select the four columns getListaAnnullamento reads, so cases 40
                // and 41 produce records of identical shape.
                rs = executeQuery(conn, stmt, sql);
                ret = getListaAnnullamento(rs);
                break;
            // Cases 4, 5 and 6 share one join of the request, its cessation input and the credit
            // transfer table. They differ only in the tc.stato they select (1, 5 and 4
            // respectively) and in the builder they call. Every row also needs the calculated
            // cut-over to be today or earlier and an unprocessed cessation row.
            case 4:
                sql = new StringBuffer()
                        .append("select gr.id_richiesta, gr.flag_tc, "
                                + "gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, tc.credito, "
                                + "tc.flag_verifica_credito_anomalo,tc.DATA_NOTIFICA_RECIPIENT, "
                                + "gr.codice_operatore_recipient, gr.codice_operatore_donating, "
                                + "gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, "
                                + "gr.addizionale_2, M.DATA_ORA_CESSAZIONE as data_cut_over, "
                                + "to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over "
                                + "from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc "
                                + "where tc.stato = 1 and tc.da_inviare=1 and gr.codice_operatore_recipient = '")
                        .append(destinatario)
                        .append("' ")
                        .append("and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
                        .append("and M.id_richiesta = GR.id_richiesta ")
                        .append("and M.da_processare=0 ")
                        .append("and gr.codice_operatore_donating = '")
                        .append(mittente).append("' ")
                        .append("and gr.id_richiesta=tc.id_richiesta")
                        .toString();
                // Of the three credit queries, only this one selects
                // flag_verifica_credito_anomalo. getListaTrasferimentoCredito reads that column
                // and would fail without it.
                rs = executeQuery(conn, stmt, sql);
                ret = getListaTrasferimentoCredito(rs);
                break;
            // Case 5 selects tc.stato 5 rows and builds anomalous credit unlock messages.
            case 5:
                sql = new StringBuffer()
                        .append("select gr.id_richiesta, gr.flag_tc, "
                                + "gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, tc.credito, "
                                + "tc.DATA_NOTIFICA_RECIPIENT, "
                                + "gr.codice_operatore_recipient, gr.codice_operatore_donating, "
                                + "gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, "
                                + "gr.addizionale_2, M.DATA_ORA_CESSAZIONE as data_cut_over, "
                                + "to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over "
                                + "from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc "
                                + "where tc.stato = 5 and tc.da_inviare=1 and gr.codice_operatore_recipient = '")
                        .append(destinatario)
                        .append("' ")
                        .append("and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
                        .append("and M.id_richiesta = GR.id_richiesta ")
                        .append("and M.da_processare=0 ")
                        .append("and gr.codice_operatore_donating = '")
                        .append(mittente).append("' ")
                        .append("and gr.id_richiesta=tc.id_richiesta")
                        .toString();
                rs = executeQuery(conn, stmt, sql);
                ret = getListaSbloccoCreditoAnomalo(rs);
                break;
            // Case 6 selects tc.stato 4 rows and builds amount unlock messages.
            case 6:
                sql = new StringBuffer()
                        .append("select gr.id_richiesta, gr.flag_tc, "
                                + "gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, tc.credito, "
                                + "tc.DATA_NOTIFICA_RECIPIENT, "
                                + "gr.codice_operatore_recipient, gr.codice_operatore_donating, "
                                + "gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, "
                                + "gr.addizionale_2, M.DATA_ORA_CESSAZIONE as data_cut_over, "
                                + "to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over "
                                + "from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc "
                                + "where tc.stato = 4 and tc.da_inviare=1 and gr.codice_operatore_recipient = '")
                        .append(destinatario)
                        .append("' ")
                        .append("and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
                        .append("and M.id_richiesta = GR.id_richiesta ")
                        .append("and M.da_processare=0 ")
                        .append("and gr.codice_operatore_donating = '")
                        .append(mittente).append("' ")
                        .append("and gr.id_richiesta=tc.id_richiesta")
                        .toString();
                rs = executeQuery(conn, stmt, sql);
                ret = getListaSbloccoImporto(rs);
                break;
            // Case 50 is the ad hoc counterpart of case 25. It filters RichiestaAdHoc = 1 and
            // selects codice_gruppo, which the PROGETTOADHOC branch of getListaAttivazioneRec
            // reads. There is no ORDER BY, so rows come in whatever order the database returns.
            case 50: // recipient progetto ad hoc
                sql = new StringBuffer()
                        .append(" select id_richiesta,  codice_operatore_recipient,  "
                                + "codice_operatore_donating,  codice_gruppo, msisdn,  addizionale_1,  addizionale_2,  "
                                + "iccid_serial_number,  codice_fiscale_partita_iva,  codice_pre_post_pagato,"
                                + "  codice_analogico_digitale,  "
                                + "data_cut_over_calc,  nome_cliente,  cognome_cliente,  ragione_sociale,  "
                                + "tipo_documento,  numero_documento,  imsi,  richiestaadhoc, flag_tc, "
                                + "codice_operatore_don_eff, codice_operatore_rec_eff "
                                + " from MNP_GESTIONE_RICHIESTA_REC  where stato in (2, 3) "
                                + "and codice_operatore_recipient = '")
                        .append(mittente).append("' ")
                        .append(" and codice_operatore_donating = '").append(destinatario).append("' ")
                        .append(" and da_inviare = 1 ")
                        .append(" and RichiestaAdHoc = 1")
                        .toString();
                // Every row here has richiestaadhoc 1, so each takes the PROGETTOADHOC branch and
                // produces message type 9.
                rs = executeQuery(conn, stmt, sql);
                ret = getListaAttivazioneRec(rs);
                break;
            // Type codes outside the listed cases fail before any query runs. finally still closes
            // the statement and connection that were already opened.
            default:
                throw new UnsupportedOperationException("No type defined!");
            }
        } catch (Exception ex) {
            // The exception is printed and rethrown unchanged, so the caller handles the original
            // failure.
            ex.printStackTrace();
            throw ex;
        } finally {
            // rs is still null here when the failure came before a query ran, as on the
            // unknown-operator and unknown-type paths.
            closeAll(rs, stmt, conn);
        }
        return ret;
    } // getListaMNPRecord

    /**
     * Builds activation messages for cases 25 and 50. Each row uses a PROGETTOADHOC bean when
     * richiestaadhoc is 1 and an ATTIVAZIONE bean otherwise. Both are filled with the same
     * customer, SIM and operator data and checked by XMLFormatController. A row enters the result
     * only if isvalido survives both the check and the conversions; it then becomes a
     * RichiestaXMLAOM with message type 9 or 1. No rows gives an empty array. An exception other
     * than IllegalArgumentException makes the whole result null.
     */
    private RichiestaXMLAOM[] getListaAttivazioneRec(ResultSet rs) throws SQLException {
        RichiestaXMLAOM[] ret = null;
        ATTIVAZIONE attivazione = null;
        PROGETTOADHOC progettoadhoc = null;
        XMLFormatController xmlController = null;
        Vector listaRecordOk = new Vector();
        java.util.Date dco = null;

        String codv = null;
        String corv = null;
        try {
            RichiestaXMLAOM o = null;
            xmlController = new XMLFormatController();
            while (rs.next()) {
                // Reset for each row. These values are read only after this row's bean has been
                // fully built, which sets them again.
                codv = null;
                corv = null;
                boolean isvalido = true;
                // For activations, id_richiesta is both the validation key and the
                // codice_richiesta_recipient sent in the message.
                String id_richiesta = rs.getString("id_richiesta");

                // Read once and used for both the Castor bean and the yyyy-MM-dd text on the
                // record, so both carry the same cut-over day.
                dco = (java.util.Date) rs.getObject("data_cut_over_calc");
                // Beyond the ATTIVAZIONE branch below, the ad hoc bean also carries codice_gruppo;
                // the rest of its field list is the same.
                if (rs.getInt("richiestaadhoc") == 1) {
                    try {
                        progettoadhoc = new PROGETTOADHOC();
                        progettoadhoc.setTIPO_MESSAGGIO(TipoFile.ATTIVAZIONE_HOC);
                        progettoadhoc.setCODICE_RICHIESTA_RECIPIENT(id_richiesta);
                        progettoadhoc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs
                                .getString("codice_operatore_recipient")));
                        progettoadhoc.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs
                                .getString("codice_operatore_donating")));
                        progettoadhoc.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
                        progettoadhoc.setMSISDN(rs.getString("msisdn"));
                        progettoadhoc.setADDIZIONALE_1(rs.getString("addizionale_1"));
                        progettoadhoc.setADDIZIONALE_2(rs.getString("addizionale_2"));
                        progettoadhoc.setICCID_SERIAL_NUMBER(rs.getString("iccid_serial_number"));
                        progettoadhoc.setCODICE_FISCALE_PARTITA_IVA(rs.getString("codice_fiscale_partita_iva"));
                        progettoadhoc.setCODICE_PRE_POST_PAGATO(CODICE_PRE_POST_PAGATO_TYPE.valueOf(rs
                                .getString("codice_pre_post_pagato")));
                        progettoadhoc.setCODICE_ANALOGICO_DIGITALE(CODICE_ANALOGICO_DIGITALE_TYPE.valueOf(rs
                                .getString("codice_analogico_digitale")));
                        progettoadhoc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(dco));
                        progettoadhoc.setNOME_CLIENTE(rs.getString("nome_cliente"));
                        progettoadhoc.setCOGNOME_CLIENTE(rs.getString("cognome_cliente"));
                        progettoadhoc.setRAGIONE_SOCIALE(rs.getString("ragione_sociale"));
                        progettoadhoc.setTIPO_DOCUMENTO(TIPO_DOCUMENTO_TYPE.valueOf(rs.getString("tipo_documento")));
                        progettoadhoc.setNUMERO_DOCUMENTO(rs.getString("numero_documento"));
                        progettoadhoc.setIMSI(rs.getString("imsi"));
                        progettoadhoc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                        // Virtual operator ids are set only when the effective operator differs
                        // from the nominal one. Otherwise getIdAmministrativo returns null and the
                        // fields stay null.
                        codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                                rs.getString("codice_operatore_don_eff")
                                );
                        corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                                rs.getString("codice_operatore_rec_eff")
                                );
                        progettoadhoc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                        progettoadhoc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                        // A failed check only clears isvalido. Unlike the catch below, this class
                        // logs nothing for it.
                        if (!xmlController.isValid(progettoadhoc, id_richiesta)) {
                            isvalido = false;
                        }
                    } catch (IllegalArgumentException ile) {
                        // A value rejected by one of the type conversions lands here. The row is
                        // logged under message code 9, the ad hoc code, and skipped, and the loop
                        // continues with the next row.
                        ile.printStackTrace();
                        isvalido = false;
                        xmlController.log(id_richiesta, Integer.toString(9));
                    }
                } else {
                    try {
                        attivazione = new ATTIVAZIONE();
                        attivazione.setTIPO_MESSAGGIO(TipoFile.ATTIVAZIONE);
                        attivazione.setCODICE_RICHIESTA_RECIPIENT(id_richiesta);
                        attivazione.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs
                                .getString("codice_operatore_recipient")));
                        attivazione.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs
                                .getString("codice_operatore_donating")));
                        attivazione.setMSISDN(rs.getString("msisdn"));
                        attivazione.setADDIZIONALE_1(rs.getString("addizionale_1"));
                        attivazione.setADDIZIONALE_2(rs.getString("addizionale_2"));
                        attivazione.setICCID_SERIAL_NUMBER(rs.getString("iccid_serial_number"));
                        attivazione.setCODICE_FISCALE_PARTITA_IVA(rs.getString("codice_fiscale_partita_iva"));
                        attivazione.setCODICE_PRE_POST_PAGATO(CODICE_PRE_POST_PAGATO_TYPE.valueOf(rs
                                .getString("codice_pre_post_pagato")));
                        attivazione.setCODICE_ANALOGICO_DIGITALE(CODICE_ANALOGICO_DIGITALE_TYPE.valueOf(rs
                                .getString("codice_analogico_digitale")));
                        attivazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(dco));
                        attivazione.setNOME_CLIENTE(rs.getString("nome_cliente"));
                        attivazione.setCOGNOME_CLIENTE(rs.getString("cognome_cliente"));
                        attivazione.setRAGIONE_SOCIALE(rs.getString("ragione_sociale"));
                        attivazione.setTIPO_DOCUMENTO(TIPO_DOCUMENTO_TYPE.valueOf(rs.getString("tipo_documento")));
                        attivazione.setNUMERO_DOCUMENTO(rs.getString("numero_documento"));
                        attivazione.setIMSI(rs.getString("imsi"));
                        attivazione.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                        codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                                rs.getString("codice_operatore_don_eff")
                                );
                        corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                                rs.getString("codice_operatore_rec_eff")
                                );
                        attivazione.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                        attivazione.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                        if (!xmlController.isValid(attivazione, id_richiesta)) {
                            isvalido = false;
                        }
                    } catch (IllegalArgumentException ile) {
                        // Same handling as the ad hoc branch, but the failure is logged under
                        // message code 1, the standard activation code.
                        ile.printStackTrace();
                        isvalido = false;
                        xmlController.log(id_richiesta, Integer.toString(1));
                    }
                }

                // The richiestaadhoc test is repeated below, so the record's tipo_messaggio, 9 or
                // 1, always matches the bean chosen above.
                if (isvalido) {
                    o = new RichiestaXMLAOM();
                    o.setId_richiesta(id_richiesta);
                    o.setCodice_richiesta_recipient(id_richiesta);
                    o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                    o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                    o.setMsisdn(rs.getString("msisdn"));
                    o.setAddizionale_1(rs.getString("addizionale_1"));
                    o.setAddizionale_2(rs.getString("addizionale_2"));
                    o.setIccd_serialnumber(rs.getString("iccid_serial_number"));
                    o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
                    o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
                    o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
                    // If dco is null and gets this far, format throws a NullPointerException. The
                    // inner catches do not cover that, so the outer catch returns null for the
                    // whole batch.
                    DateFormat df = new SimpleDateFormat(TC_DATE_TYPE);
                    String stringData = df.format(dco);
                    o.setData_cut_over(stringData);
                    o.setNome_cliente(rs.getString("nome_cliente"));
                    o.setCognome_cliente(rs.getString("cognome_cliente"));
                    o.setRagione_sociale(rs.getString("ragione_sociale"));
                    o.setTipo_documento(rs.getString("tipo_documento"));
                    o.setNumero_documento(rs.getString("numero_documento"));
                    o.setImsi(rs.getString("imsi"));
                    if (rs.getInt("richiestaadhoc") == 1) {
                        o.setCodice_gruppo(rs.getString("codice_gruppo"));
                        o.setTipo_messaggio("9");
                    } else {
                        o.setTipo_messaggio("1");
                    }
                    o.setFlagTc(rs.getString("flag_tc"));
                    o.setCodiceOperatoreVirtualeDonating(codv);
                    o.setCodiceOperatoreVirtualeRecipient(corv);
                    // createContent is called only after all fields are set. Every builder here
                    // that calls it follows the same order.
                    o.createContent();
                    listaRecordOk.addElement(o);
                }
            }
            // toArray with a presized array returns that array typed as RichiestaXMLAOM[], which
            // is why the cast holds. With no valid rows, the result is an empty array rather than
            // null.
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }


    /**
     * @param rs
     * @return
     * @throws Exception
     */
    private RichiestaXMLAOM[] getListaAnnullamento(ResultSet rs) throws Exception {
        // Builds cancellation messages for cases 40 and 41 and for getAnnullamentoDonor and
        // getAnnullamentoAOM. Only the two operator codes and codice_gruppo go into the
        // ANNULLAMENTO bean. A valid row becomes a RichiestaXMLAOM with message type 4. A rejected
        // conversion is logged under code 4 and skipped. No rows gives an empty array, and any
        // other exception gives null.
        XMLFormatController xmlFormatController = null;
        ANNULLAMENTO annullamento = null;
        Vector listaRecordOk = new Vector();
        RichiestaXMLAOM[] ret = null;
        try {
            xmlFormatController = new XMLFormatController();
            RichiestaXMLAOM o = null;
            while (rs.next()) {
                // id_richiesta is the key for validation and logging only. The ANNULLAMENTO bean
                // carries no request id of its own.
                String id_richiesta = rs.getString("id_richiesta");
                try {
                    annullamento = new ANNULLAMENTO();
                    annullamento.setTIPO_MESSAGGIO(TipoFile.ANNULLAMENTO);
                    annullamento.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs
                            .getString("codice_operatore_donating")));
                    annullamento.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs
                            .getString("codice_operatore_recipient")));
                    annullamento.setCODICE_GRUPPO(rs.getString("codice_gruppo"));

                    // Rows that fail the check are dropped without a log entry from this class.
                    if (xmlFormatController.isValid(annullamento, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setId_richiesta(id_richiesta);
                        o.setTipo_messaggio("4");
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_gruppo(rs.getString("codice_gruppo"));
                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ille) {
                    ille.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(4));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    public Olo[]
            getRecipientOlo() throws Exception {
        // Loads every operator row with flag_terze_parti = 1. It returns null, not an empty array,
        // when no row matches. When getListaMNPRecord calls it, it opens a second connection while
        // the caller's connection is still open, and closes that second connection in its own
        // finally block.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;

        Olo[] ret = null;
        Olo olo = null;
        Vector v = new Vector();
        try {
            try {
                conn = getConnection();
                stmt = conn.createStatement();

                sql = " SELECT * FROM MNP_OLO WHERE flag_terze_parti = 1";
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    olo = new Olo();
                    // cod_olo becomes the code inserted into LIKE patterns. desc_olo becomes the
                    // description compared against destinatario.
                    olo.setCod_olo(rs.getString("cod_olo"));
                    olo.setDescr_olo(rs.getString("desc_olo"));
                    olo.setFlagTerzeParti(rs.getInt("flag_terze_parti"));

                    v.addElement(olo);
                }
                if (v.size() > 0) {
                    ret = new Olo[v.size()];
                    ret = (Olo[]) v.toArray(ret);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param rs
     * @return
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaEspletamentoPorting(ResultSet rs) throws SQLException {
        // Builds porting completion messages for case 26. The operator code is fixed, and the
        // notification state comes from the row's stato. SCARTATA or NON_EVASA give PORTING_KO,
        // and EVASA gives PORTING_OK. Any other state throws a plain Exception, which the per-row
        // catch does not handle, so the outer catch returns null for the whole batch. Valid rows
        // become type 6 records.
        XMLFormatController xmlFormatController = null;
        ESPLETAMENTO espletamento = null;
        Vector listaRecordOk = null;
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;
        int statoRichiestaNotifica = 0;
        try {
            xmlFormatController = new XMLFormatController();
            listaRecordOk = new Vector();
            RichiestaXMLAOM o = null;
            while (rs.next()) {
                // The cut-over date may be null here. The bean then gets no date, and
                // DateUtils.toString receives null when the text form is built.
                d = (java.util.Date) rs.getObject("data_cut_over");
                String id_richiesta = rs.getString("id_richiesta");
                try {
                    espletamento = new ESPLETAMENTO();
                    espletamento.setTIPO_MESSAGGIO(TipoFile.ESPLETAMENTO);
                    espletamento
                            .setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    espletamento
                            .setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
                    espletamento.setMSISDN(rs.getString("msisdn"));
                    espletamento.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    espletamento.setADDIZIONALE_2(rs.getString("addizionale_2"));

                    if (d != null) {
                        espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
                    }
                    if (rs.getString("ora_cut_over") != null) {
                        // ora_cut_over must be hh:mm:ss text, as the to_char(...,'hh24:mi:ss')
                        // columns produce. Characters 0-1, 3-4 and 6-7 hold hours, minutes and
                        // seconds. For 14:05:30 the sum is 50,400,000 + 300,000 + 30,000 =
                        // 50,730,000 ms since midnight. A non-numeric part throws
                        // NumberFormatException, which is an IllegalArgumentException, so the row
                        // is logged and skipped. A string shorter than eight characters throws
                        // StringIndexOutOfBoundsException instead, which ends the whole batch.
                        int ora = Integer.parseInt((rs.getString("ora_cut_over")).substring(0, 2));
                        int minuti = Integer.parseInt((rs.getString("ora_cut_over")).substring(3, 5));
                        int secondi = Integer.parseInt((rs.getString("ora_cut_over")).substring(6, 8));

                        // The int products stay in range. The largest, 23 * 3,600,000 =
                        // 82,800,000, is far below Integer.MAX_VALUE.
                        long time = ora * 3600000 + (minuti) * 60000 + (secondi) * 1000;

                        espletamento.setORA_CUT_OVER(new Time(time));
                    }

                    // The operator code is the constant TIMG on every porting completion, whatever
                    // the row holds. The record below repeats it.
                    espletamento.setCODICE_OPERATORE(OLO_TYPE.valueOf("TIMG"));
                    // statoRichiestaNotifica is declared outside the loop, but each accepted state
                    // assigns it before use, so no value carries over from an earlier row.
                    switch (rs.getInt("stato")) {
                    case StatoRichiestaPorting.SCARTATA:
                    case StatoRichiestaPorting.NON_EVASA:
                        statoRichiestaNotifica = StatoRichiestaNotifica.PORTING_KO;
                        break;
                    case StatoRichiestaPorting.EVASA:
                        statoRichiestaNotifica = StatoRichiestaNotifica.PORTING_OK;
                        break;
                    default:
                        throw new Exception("Bad state in getListaEspletamentoPorting()");
                    }
                    espletamento.setSTATO_RICHIESTA_NOTIFICA(statoRichiestaNotifica);

                    // flag_tc goes through FLAG_TYPE.valueOf, so a flag value the type rejects
                    // skips the row through the catch below.
                    espletamento.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    espletamento.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    espletamento.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    // Validation and logging use id_richiesta as the key, while the message
                    // carries codice_richiesta_recipient.
                    if (xmlFormatController.isValid(espletamento, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setTipo_messaggio("6");
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        // Uses the one-argument DateUtils.toString form, unlike the explicit
                        // TC_DATE_TYPE pattern in the activation, porting and validation builders.
                        o.setData_cut_over(DateUtils.toString(d));
                        o.setOra_cut_over(rs.getString("ora_cut_over"));
                        o.setCodice_operatore("TIMG");
                        o.setStato_richiesta_notifica(String.valueOf(statoRichiestaNotifica));
                        o.setId_richiesta(id_richiesta);
                        o.setFlagTc(rs.getString("flag_tc"));
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);
                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ile) {
                    ile.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(6));
                }

            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * @param rs
     * @return RichiestaXMLAOM[]
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaEspletamentoRec(ResultSet rs) throws SQLException {
        // Builds completion messages for case 21, where the recipient reports to NPTS. The request
        // id also serves as codice_richiesta_recipient, and the reported operator is the donating
        // one. stato_richiesta_notifica is parsed from the constant column the query supplies.
        // Valid rows become type 6 records. Rejected conversions are logged under code 6.
        XMLFormatController xmlFormatController = null;
        ESPLETAMENTO espletamento = null;
        Vector listaRecordOk = null;
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;

        try {
            listaRecordOk = new Vector();
            xmlFormatController = new XMLFormatController();

            RichiestaXMLAOM o = null;
            while (rs.next()) {
                String id_richiesta = rs.getString("id_richiesta");
                d = (java.util.Date) rs.getObject("data_cut_over");
                try {
                    espletamento = new ESPLETAMENTO();
                    espletamento
                            .setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    espletamento
                            .setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    // CODICE_RICHIESTA_RECIPIENT is the request id itself, because the case 21
                    // query selects no separate recipient code.
                    espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
                    espletamento.setMSISDN(rs.getString("msisdn"));
                    espletamento.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    espletamento.setADDIZIONALE_2(rs.getString("addizionale_2"));

                    if (rs.getString("stato_richiesta_notifica") != null) {
                        espletamento.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt(rs
                                .getString("stato_richiesta_notifica")));
                    }
                    espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
                    // Same hh:mm:ss parsing as in getListaEspletamentoPorting, here with long
                    // parts. The sum is milliseconds since midnight for the Castor Time.
                    if (rs.getString("ora_cut_over") != null) {
                        long ora = Integer.parseInt((rs.getString("ora_cut_over")).substring(0, 2));
                        long minuti = Integer.parseInt((rs.getString("ora_cut_over")).substring(3, 5));
                        long secondi = Integer.parseInt((rs.getString("ora_cut_over")).substring(6, 8));

                        long time = ora * 3600000 + (minuti) * 60000 + (secondi) * 1000;

                        espletamento.setORA_CUT_OVER(new Time(time));
                    }
                    // The operator reported in the message is the donating operator.
                    espletamento.setCODICE_OPERATORE(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    espletamento.setTIPO_MESSAGGIO(TipoFile.ESPLETAMENTO);
                    espletamento.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    espletamento.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    espletamento.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    if (xmlFormatController.isValid(espletamento, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setId_richiesta(id_richiesta);
                        o.setCodice_richiesta_recipient(id_richiesta);
                        // codice_gruppo and codice_analogico_digitale appear only on the
                        // RichiestaXMLAOM, not on the ESPLETAMENTO bean, so they play no part in
                        // validation.
                        o.setCodice_gruppo(rs.getString("codice_gruppo"));
                        o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));
                        o.setData_cut_over(DateUtils.toString(d));
                        o.setOra_cut_over(rs.getString("ora_cut_over"));
                        o.setCodice_operatore(rs.getString("codice_operatore_donating"));
                        o.setTipo_messaggio("6");
                        o.setFlagTc(rs.getString("flag_tc"));
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);
                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ile) {
                    ile.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(6));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * Keeps only id_richiesta and tipo_cliente per row, with no XML bean, no validation and no
     * createContent call. It returns null both when there are no rows and when reading fails.
     */
    protected RichiestaXMLAOM[]
            getListaAcquisizioneRec(ResultSet rs) throws Exception {
        RichiestaXMLAOM[] ret = null;
        RichiestaXMLAOM lista = null;

        Vector v = new Vector();
        try {
            while (rs.next()) {
                lista = new RichiestaXMLAOM();
                lista.setId_richiesta(rs.getString("id_richiesta"));
                lista.setTipo_cliente(rs.getString("tipo_cliente"));

                v.addElement(lista);
            }
            if (v.size() > 0) {
                ret = new RichiestaXMLAOM[v.size()];
                ret = (RichiestaXMLAOM[]) v.toArray(ret);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * @param rs
     * @return
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaEspletamento(ResultSet rs) throws SQLException {
        // Builds donor completion messages for case 2 and for getEspletamentoDonor. Rows are keyed
        // by codice_richiesta_recipient, used for validation, logging and the record. id_richiesta
        // is neither selected by those queries nor set here. A non-numeric check code or time part
        // throws NumberFormatException, so that row is logged under code 6 and skipped. Valid rows
        // become type 6 records.
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;
        ESPLETAMENTO espletamento = null;
        XMLFormatController xmlFormatController = null;
        Vector listaRecordOk = null;
        try {
            xmlFormatController = new XMLFormatController();
            RichiestaXMLAOM o = null;
            listaRecordOk = new Vector();
            while (rs.next()) {
                String codice_richiesta_recipient = rs.getString("codice_richiesta_recipient");
                d = (java.util.Date) rs.getObject("data_cut_over");
                try {
                    espletamento = new ESPLETAMENTO();
                    espletamento.setTIPO_MESSAGGIO(TipoFile.ESPLETAMENTO);
                    espletamento
                            .setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    espletamento
                            .setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
                    espletamento.setMSISDN(rs.getString("msisdn"));
                    espletamento.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    espletamento.setADDIZIONALE_2(rs.getString("addizionale_2"));

                    // A null check code leaves the bean's notification state unset. The record
                    // below copies the null text as it is.
                    if (rs.getString("stato_richiesta_notifica") != null) {
                        espletamento.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt(rs
                                .getString("stato_richiesta_notifica")));
                    }
                    espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
                    // Same hh:mm:ss parsing as in getListaEspletamentoPorting.
                    if (rs.getString("ora_cut_over") != null) {
                        int ora = Integer.parseInt((rs.getString("ora_cut_over")).substring(0, 2));
                        int minuti = Integer.parseInt((rs.getString("ora_cut_over")).substring(3, 5));
                        int secondi = Integer.parseInt((rs.getString("ora_cut_over")).substring(6, 8));

                        long time = ora * 3600000 + (minuti) * 60000 + (secondi) * 1000;

                        espletamento.setORA_CUT_OVER(new Time(time));
                    }

                    // As in case 21, the reported operator is the donating operator.
                    espletamento.setCODICE_OPERATORE(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    espletamento.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    espletamento.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    espletamento.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    if (xmlFormatController.isValid(espletamento, codice_richiesta_recipient)) {
                        o = new RichiestaXMLAOM();
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_richiesta_recipient(codice_richiesta_recipient);
                        o.setCodice_gruppo(rs.getString("codice_gruppo"));
                        o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));
                        o.setData_cut_over(DateUtils.toString(d));
                        o.setOra_cut_over(rs.getString("ora_cut_over"));
                        o.setCodice_operatore(rs.getString("codice_operatore_donating"));
                        o.setTipo_messaggio("6");
                        o.setFlagTc(rs.getString("flag_tc"));
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);
                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ile) {
                    ile.printStackTrace();
                    xmlFormatController.log(codice_richiesta_recipient, Integer.toString(6));
                }

            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }

        return ret;
    }

    /**
     * @param rs
     * @return RichiestaXMLAOM[]
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaValidazione(ResultSet rs) throws SQLException {
        // Builds validation messages for case 1 and getValidazione. The notification state is
        // derived from stato first: ANNULLATA, VALIDATAOK and VALIDATAKO map to the notification
        // values ANNULLATA, ACCETTATA and RIFIUTATA. Any other state falls back to the numeric
        // codice_controllo_validazione when present. Valid rows become type 2 records, and
        // rejected conversions are logged under code 2.
        Vector listaRecordOk = null;
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;
        java.util.Date dataValMax = null;
        VALIDAZIONE validazione = null;
        XMLFormatController xmlFormatController = null;
        try {
            xmlFormatController = new XMLFormatController();
            RichiestaXMLAOM o = null;
            listaRecordOk = new Vector();

            while (rs.next()) {
                d = (java.util.Date) rs.getObject("data_cut_over");
                String id_richiesta = rs.getString("id_richiesta");
                try {
                    validazione = new VALIDAZIONE();
                    validazione.setTIPO_MESSAGGIO(TipoFile.VALIDAZIONE);
                    validazione
                            .setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    validazione
                            .setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    validazione.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
                    validazione.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
                    validazione.setMSISDN(rs.getString("msisdn"));
                    validazione.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    validazione.setADDIZIONALE_2(rs.getString("addizionale_2"));

                    // The refusal code is parsed only when present. Non-numeric text raises
                    // NumberFormatException, which the per-row catch turns into a logged, skipped
                    // row.
                    if (rs.getString("codice_motivo_rifiuto") != null) {
                        validazione.setCODICE_MOTIVO_RIFIUTO(Integer.parseInt(rs.getString("codice_motivo_rifiuto")));
                    }
                    // Unlike the activation builder, a null cut-over is allowed here. The bean
                    // gets no date, and the record gets null instead of text.
                    if (d != null)
                        validazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));

                    if (rs.getInt("stato") == StatoRichiesta.ANNULLATA) {
                        validazione.setSTATO_RICHIESTA_NOTIFICA(StatoRichiestaNotifica.ANNULLATA);
                    } else if (rs.getInt("stato") == StatoRichiesta.VALIDATAOK) {
                        validazione.setSTATO_RICHIESTA_NOTIFICA(StatoRichiestaNotifica.ACCETTATA);
                    } else if (rs.getInt("stato") == StatoRichiesta.VALIDATAKO) {
                        validazione.setSTATO_RICHIESTA_NOTIFICA(StatoRichiestaNotifica.RIFIUTATA);
                    } else if (rs.getString("stato_richiesta_notifica") != null) {
                        validazione.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt(rs
                                .getString("stato_richiesta_notifica")));
                    }
                    validazione.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    validazione.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    validazione.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    if (xmlFormatController.isValid(validazione, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
                        o.setCodice_gruppo(rs.getString("codice_gruppo"));
                        o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        o.setCodice_motivo_rifiuto(rs.getString("codice_motivo_rifiuto"));
                        DateFormat df = new SimpleDateFormat(TC_DATE_TYPE);
                        // The null check mirrors the one for the bean, so a row without a cut-over
                        // still produces a record.
                        String string = (d != null) ? df.format(d) : null;
                        o.setData_cut_over(string);
                        o.setId_richiesta(id_richiesta);
                        o.setTipo_cliente(rs.getString("tipo_cliente"));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // data_validazione_max is formatted with seconds. A null value makes
                        // format throw outside the per-row catch, which ends the batch with a null
                        // result.
                        dataValMax = (java.util.Date) rs.getObject("data_validazione_max");
                        String dv = sdf.format(dataValMax);
                        o.setData_validazione_max(dv);
                        o.setNome_ot(rs.getString("nome_ot"));

                        // Repeats the stato-first mapping for the text field so bean and record
                        // agree. For any other state, the raw check code text is copied, possibly
                        // null.
                        if (rs.getInt("stato") == StatoRichiesta.ANNULLATA) {
                            o.setStato_richiesta_notifica(String.valueOf(StatoRichiestaNotifica.ANNULLATA));
                        } else if (rs.getInt("stato") == StatoRichiesta.VALIDATAOK) {
                            o.setStato_richiesta_notifica(String.valueOf(StatoRichiestaNotifica.ACCETTATA));
                        } else if (rs.getInt("stato") == StatoRichiesta.VALIDATAKO) {
                            o.setStato_richiesta_notifica(String.valueOf(StatoRichiestaNotifica.RIFIUTATA));
                        } else {
                            o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));
                        }

                        o.setTipo_messaggio("2");
                        o.setFlagTc(rs.getString("flag_tc"));
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);
                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ille) {
                    ille.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(2));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }

        return ret;
    }

    /**
     * Builds porting completion records for getEspletamentoPorting without any XML bean or
     * validation, so every row with a known state is kept. States map as in
     * getListaEspletamentoPorting, and ESPLETATA also gives PORTING_OK. Any other state throws,
     * and the outer catch returns null. An empty result is also null rather than an empty array.
     */
    private RichiestaXMLAOM[] getListaEspletamentoPortingCA(ResultSet rs) throws Exception {
        RichiestaXMLAOM[] ret = null;
        RichiestaXMLAOM lista = null;
        java.util.Date d = null;
        Vector v = new Vector();
        try {
            while (rs.next()) {
                lista = new RichiestaXMLAOM();
                lista.setTipo_messaggio("6");
                lista.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                lista.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                lista.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
                lista.setMsisdn(rs.getString("msisdn"));
                lista.setAddizionale_1(rs.getString("addizionale_1"));
                lista.setAddizionale_2(rs.getString("addizionale_2"));
                d = ((java.util.Date) rs.getObject("data_cut_over"));
                lista.setData_cut_over(DateUtils.toString(d));
                lista.setOra_cut_over(rs.getString("ora_cut_over"));
                // Same fixed operator code as in getListaEspletamentoPorting.
                lista.setCodice_operatore("TIMG");
                lista.setId_richiesta(rs.getString("id_richiesta"));
                switch (rs.getInt("stato")) {
                case StatoRichiestaPorting.SCARTATA:
                case StatoRichiestaPorting.NON_EVASA:
                    lista.setStato_richiesta_notifica(String
                            .valueOf(StatoRichiestaNotifica.PORTING_KO));
                    break;
                case StatoRichiestaPorting.EVASA:
                    lista.setStato_richiesta_notifica(String
                            .valueOf(StatoRichiestaNotifica.PORTING_OK));
                    break;
                case StatoRichiestaPorting.ESPLETATA:
                    lista.setStato_richiesta_notifica(String
                            .valueOf(StatoRichiestaNotifica.PORTING_OK));
                    break;
                default:
                    throw new Exception("Bad state in getListaEspletamentoPorting()");
                }
                lista.createContent(); // instanzio il content dell' XML
                v.addElement(lista);
            }
            if (v.size() > 0) {
                ret = new RichiestaXMLAOM[v.size()];
                ret = (RichiestaXMLAOM[]) v.toArray(ret);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * @param rs
     * @return
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaCessazionePorting(ResultSet rs) throws SQLException {
        // Builds cessation messages for case 27 and getCessazione. The CESSAZIONE bean carries
        // only the recipient operator, the recipient request code, the MSISDN and the cut-over
        // date. Valid rows become type 7 records. Rejected conversions are logged under code 7.
        XMLFormatController xmlFormatController = null;
        CESSAZIONE cessazione = null;
        Vector listaRecordOk = new Vector();
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;

        try {
            xmlFormatController = new XMLFormatController();

            RichiestaXMLAOM o = null;
            while (rs.next()) {

                String id_richiesta = rs.getString("id_richiesta");
                // Read before the inner try, and passed to the Castor Date constructor without a
                // null check.
                d = (java.util.Date) rs.getObject("data_cut_over");
                try {
                    cessazione = new CESSAZIONE();
                    cessazione.setTIPO_MESSAGGIO(TipoFile.CESSAZIONE);
                    cessazione
                            .setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    cessazione.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
                    cessazione.setMSISDN(rs.getString("msisdn"));
                    cessazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));

                    // Validation and logging use id_richiesta, while the message itself carries
                    // codice_richiesta_recipient.
                    if (xmlFormatController.isValid(cessazione, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setTipo_messaggio("7");
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
                        o.setId_richiesta(id_richiesta);
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setData_cut_over(DateUtils.toString(d));
                        o.createContent(); // instanzio il content dell' XML

                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ile) {
                    ile.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(7));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * @param rs
     * @return RichiestaXMLAOM[]
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaPorting(ResultSet rs) throws SQLException {
        // Builds porting notices for case 20 and getPorting. A row without its chosen cut-over
        // date gets no bean at all; it is logged under code 3, the same code used for a failed
        // conversion. Valid rows become type 3 records. No rows gives an empty array, and an
        // exception outside the per-row catch gives null.
        RichiestaXMLAOM[] ret = null;
        Vector listaRecordOk = null;
        XMLFormatController xmlFormatController = null;
        PORTING porting = null;
        try {
            xmlFormatController = new XMLFormatController();
            listaRecordOk = new Vector();

            RichiestaXMLAOM o = null;

            while (rs.next()) {

                // The queries alias id_richiesta as codice_richiesta_recipient. This one value
                // therefore serves as request id, recipient request code and logging key.
                String id_richiesta = rs.getString("codice_richiesta_recipient");

                java.util.Date dco = null;
                // When the donating operator is TIMT, compared case-insensitively, the calculated
                // cut-over is used; otherwise the date in data_cut_over_aom is used. The donating
                // code must not be null, since equalsIgnoreCase is called on it.
                if (rs.getString("codice_operatore_donating").equalsIgnoreCase("TIMT")) {
                    dco = (java.util.Date) rs.getObject("data_cut_over_calc");
                } else {
                    dco = (java.util.Date) rs.getObject("data_cut_over_aom");
                }
                // A new formatter per row, used below to render the chosen cut-over day as
                // yyyy-MM-dd text.
                DateFormat df = new SimpleDateFormat(TC_DATE_TYPE);
                if (dco != null) {
                    try {
                        porting = new PORTING();
                        porting.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs
                                .getString("codice_operatore_recipient")));
                        porting.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs
                                .getString("codice_operatore_donating")));
                        porting.setCODICE_RICHIESTA_RECIPIENT(id_richiesta);
                        porting.setMSISDN(rs.getString("msisdn"));
                        // The additional numbers are set only when present, here and on the record
                        // below, so absent values leave the fields unset.
                        if (rs.getString("addizionale_1") != null) {
                            porting.setADDIZIONALE_1(rs.getString("addizionale_1"));
                        }
                        if (rs.getString("addizionale_2") != null) {
                            porting.setADDIZIONALE_2(rs.getString("addizionale_2"));
                        }
                        porting.setDATA_CUT_OVER(new org.exolab.castor.types.Date(dco));
                        porting.setTIPO_MESSAGGIO(TipoFile.PORTING);

                        porting.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                        String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                                rs.getString("codice_operatore_don_eff")
                                );
                        String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                                rs.getString("codice_operatore_rec_eff")
                                );
                        porting.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                        porting.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                        if (xmlFormatController.isValid(porting, id_richiesta)) {

                            o = new RichiestaXMLAOM();
                            o.setId_richiesta(id_richiesta);
                            o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                            o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                            o.setCodice_richiesta_recipient(id_richiesta);
                            o.setMsisdn(rs.getString("msisdn"));
                            if (rs.getString("addizionale_1") != null) {
                                o.setAddizionale_1(rs.getString("addizionale_1"));
                            }
                            if (rs.getString("addizionale_2") != null) {
                                o.setAddizionale_2(rs.getString("addizionale_2"));
                            }
                            String stringData = df.format(dco);
                            o.setData_cut_over(stringData);
                            o.setTipo_messaggio("3");

                            o.setFlagTc(rs.getString("flag_tc"));
                            o.setCodiceOperatoreVirtualeDonating(codv);
                            o.setCodiceOperatoreVirtualeRecipient(corv);

                            o.createContent();
                            listaRecordOk.addElement(o);
                        }
                    } catch (IllegalArgumentException ile) {
                        ile.printStackTrace();
                        xmlFormatController.log(id_richiesta, Integer.toString(3));
                    }
                } else
                    xmlFormatController.log(id_richiesta, Integer.toString(3));
            }

            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * @param rs
     * @return RichiestaXMLAOM[]
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaPresaInCarico(ResultSet rs) throws SQLException {
        // Builds acceptance messages for case 0 and getPresaInCarico. These queries select no
        // flag_tc, so neither bean nor record gets a credit transfer flag.
        // stato_richiesta_notifica comes from cod_controllo_presaincarico or from the constant 9
        // of the duplicate branch, and is parsed when present. Valid rows become type 5 records,
        // and rejected conversions are logged under code 5.
        RichiestaXMLAOM[] ret = null;
        Vector listaRecordOk = null;
        PRESAINCARICO presaincarico = null;
        XMLFormatController xmlFormatController = null;
        try {
            RichiestaXMLAOM o = null;
            listaRecordOk = new Vector<RichiestaXMLAOM>();
            xmlFormatController = new XMLFormatController();
            while (rs.next()) {
                // codice_richiesta_recipient is the key throughout, since duplicate-table rows
                // derive it from id_richiesta and carry no other id here.
                String codice_richiesta_recipient = rs.getString("codice_richiesta_recipient");
                try {

                    presaincarico = new PRESAINCARICO();
                    presaincarico
                            .setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    presaincarico
                            .setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    presaincarico.setCODICE_RICHIESTA_RECIPIENT(codice_richiesta_recipient);
                    presaincarico.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
                    presaincarico.setMSISDN(rs.getString("msisdn"));
                    presaincarico.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    presaincarico.setADDIZIONALE_2(rs.getString("addizionale_2"));
                    if (rs.getString("stato_richiesta_notifica") != null) {
                        presaincarico.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt(rs
                                .getString("stato_richiesta_notifica")));
                    }
                    presaincarico.setTIPO_MESSAGGIO(TipoFile.PRESAINCARICO);

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    presaincarico.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    presaincarico.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    if (xmlFormatController.isValid(presaincarico, codice_richiesta_recipient)) {
                        o = new RichiestaXMLAOM();
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_richiesta_recipient(codice_richiesta_recipient);
                        o.setCodice_gruppo(rs.getString("codice_gruppo"));
                        o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));
                        o.setTipo_messaggio("5");
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);

                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ile) {
                    ile.printStackTrace();
                    xmlFormatController.log(codice_richiesta_recipient, Integer.toString(5));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return
     * @throws Exception
     */
    public RichiestaXMLAOM[] getPresaInCarico(String mittente, String destinatario, String condizione) throws Exception {
        // Re-reads acceptance data for an explicit id list. condizione is inserted as it stands
        // inside IN ( ), so it must already be a comma-separated list of SQL literals. An empty
        // string leaves an empty IN list, which the database rejects, and the exception is
        // rethrown. There is no stato, da_inviare or check-code filter and no MNP_RICHIESTA_DUP
        // branch, so listed rows are returned whatever their state.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()
                    .append(" select tipo_messaggio, codice_operatore_recipient, codice_operatore_donating, "
                            + "codice_analogico_digitale, codice_richiesta_recipient, codice_gruppo, msisdn, "
                            + "addizionale_1, addizionale_2, cod_controllo_presaincarico as stato_richiesta_notifica,  "
                            + "codice_operatore_don_eff, codice_operatore_rec_eff "
                            + "from MNP_GESTIONE_RICHIESTA  where " + "codice_operatore_recipient = '")
                    .append(destinatario)
                    .append("' ")
                    .append(" and codice_operatore_donating = '").append(mittente).append("' ")
                    .append(" and id_richiesta in (").append(condizione)
                    .append(" )")

                    .toString();
            rs = executeQuery(conn, stmt, sql);
            ret = getListaPresaInCarico(rs);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return RichiestaXMLAOM[]
     * @throws Exception
     */
    public RichiestaXMLAOM[] getValidazione(String mittente, String destinatario, String condizione) throws Exception {
        // Id-list counterpart of case 1: same columns and builder, but with no state or
        // pending-send filter. condizione follows the same IN-list rule as in getPresaInCarico.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()

                    .append(" select distinct id_richiesta,  tipo_cliente,   "
                            + "data_validazione_max,  nome_ot,  "
                            + "tipo_messaggio,  codice_operatore_recipient,  "
                            + "codice_operatore_donating,  "
                            + "codice_fiscale_partita_iva, "
                            + "codice_richiesta_recipient,  "
                            + "codice_gruppo,  msisdn,  "
                            + "addizionale_1,  addizionale_2,  "
                            + "iccd_serial_number,  codiceRifiutoValidazione as codice_motivo_rifiuto,  "
                            + "data_cut_over_calc as data_cut_over, "
                            + "nome_cliente,  cognome_cliente,  ragione_sociale,  "
                            + "codice_analogico_digitale,  codice_pre_post_pagato, "
                            + "codice_controllo_validazione as stato_richiesta_notifica,  stato, "
                            + "flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff"
                            + " from MNP_GESTIONE_RICHIESTA  where codice_operatore_recipient = '")
                    .append(destinatario).append("' ")
                    .append(" and codice_operatore_donating = '").append(mittente).append("' ")

                    .append(" and id_richiesta in (").append(condizione)
                    .append(" )").toString();
            rs = executeQuery(conn, stmt, sql);
            ret = getListaValidazione(rs);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return RichiestaXMLAOM[]
     * @throws Exception
     */
    public RichiestaXMLAOM[] getEspletamentoDonor(String mittente, String destinatario, String condizione)
            throws Exception {
        // Id-list counterpart of case 2, but the cessation input is joined on msisdn rather than
        // id_richiesta. It has no state or cut-over date filter. An MSISDN with several
        // unprocessed cessation rows yields one row per distinct cessation time, since DISTINCT
        // removes only identical rows.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()
                    .append(" select distinct GR.tipo_messaggio,  GR.codice_operatore_recipient,"
                            + " GR.codice_analogico_digitale,  GR.codice_operatore_donating, "
                            + " GR.codice_richiesta_recipient, GR.codice_gruppo,  GR.msisdn, "
                            + " GR.addizionale_1, GR.addizionale_2,  GR.codice_controllo_espletamento as "
                            + "stato_richiesta_notifica,  M.DATA_ORA_CESSAZIONE as data_cut_over, "
                            + " to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over, "
                            + " GR.flag_tc, GR.codice_operatore_don_eff, GR.codice_operatore_rec_eff ")
                    .append(" from MNP_GESTIONE_RICHIESTA GR, mnp_mss_cessazione_in M ")
                    .append(" where  M.msisdn = GR.msisdn ")
                    .append(" and M.da_processare=0 and GR.codice_operatore_recipient = '").append(destinatario)
                    .append("' ")
                    .append(" and GR.codice_operatore_donating = '").append(mittente).append("' ")
                    .append(" and GR.id_richiesta in (")
                    .append(condizione).append(" )")
                    .toString();
            rs = executeQuery(conn, stmt, sql);
            ret = getListaEspletamento(rs);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return RichiestaXMLAOM[]
     * @throws Exception
     */
    public RichiestaXMLAOM[] getPorting(String mittente, String destinatario, String condizione) throws Exception {
        // Id-list counterpart of case 20 for a named operator, without the state and
        // notification-flag filters. Rows whose donating operator is destinatario are still
        // excluded.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()
                    .append(" select  codice_operatore_recipient,  codice_operatore_donating, "
                            + " id_richiesta as codice_richiesta_recipient,  msisdn,  addizionale_1, "
                            + " addizionale_2,  data_cut_over_calc,  data_cut_over_aom, "
                            + " flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff ")
                    .append(" FROM mnp_gestione_richiesta_rec ")
                    .append(" WHERE codice_operatore_recipient = '").append(mittente).append("' ")
                    .append(" and codice_operatore_donating != '").append(destinatario).append("' ")
                    .append(" and id_richiesta in (").append(condizione)
                    .append(" )").toString();
            rs = executeQuery(conn, stmt, sql);
            ret = getListaPorting(rs);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return RichiestaXMLAOM[]
     * @throws Exception
     */
    public RichiestaXMLAOM[] getAnnullamentoDonor(String mittente, String destinatario, String condizione)
            throws Exception {
        // Id-list cancellation lookup restricted to one recipient and one donating operator, like
        // case 40 without its state filter.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()
                    .append(" SELECT id_richiesta,         "
                            + "codice_gruppo,         "
                            + "codice_operatore_donating,         "
                            + "codice_operatore_recipient ")
                    .append(" FROM mnp_gestione_richiesta_rec ")
                    .append(" WHERE codice_operatore_recipient = '").append(mittente).append("' ")
                    .append(" and codice_operatore_donating = '").append(destinatario).append("' ")
                    .append(" and id_richiesta in (").append(condizione)
                    .append(" )").toString();

            rs = executeQuery(conn, stmt, sql);
            ret = getListaAnnullamento(rs);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return RichiestaXMLAOM[]
     * @throws Exception
     */
    public RichiestaXMLAOM[] getAnnullamentoAOM(String mittente, String destinatario, String condizione)
            throws Exception {
        // Like getAnnullamentoDonor but with no donating filter, so destinatario is not used,
        // matching case 41's scope.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()
                    .append(" SELECT id_richiesta,         "
                            + "codice_gruppo,         "
                            + "codice_operatore_donating,         "
                            + "codice_operatore_recipient ")
                    .append(" FROM mnp_gestione_richiesta_rec ")
                    .append(" WHERE codice_operatore_recipient = '").append(mittente).append("' ")
                    .append(" and id_richiesta in (").append(condizione)
                    .append(" )").toString();

            rs = executeQuery(conn, stmt, sql);
            ret = getListaAnnullamento(rs);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return RichiestaXMLAOM[]
     * @throws Exception
     */
    public RichiestaXMLAOM[] getCessazione(String mittente, String destinatario, String condizione) throws Exception {
        // Selects cessation rows by id alone. mittente and destinatario do not enter the query.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()
                    .append(" select tipo_messaggio,  codice_operatore_recipient,  codice_richiesta_recipient, "
                            + " msisdn,  data_cut_over,  id_richiesta ")
                    .append(" from MNP_GESTIONE_RICH_CESS_PORT ")
                    .append(" where id_richiesta in (").append(condizione)

                    .append(" )").toString();

            rs = executeQuery(conn, stmt, sql);
            ret = getListaCessazionePorting(rs);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param mittente
     * @param destinatario
     * @param condizione
     * @return RichiestaXMLAOM[]
     * @throws Exception
     */
    public RichiestaXMLAOM[] getEspletamentoPorting(String mittente, String destinatario, String condizione)
            throws Exception {
        // Id-list counterpart of case 26. The porting input is joined on msisdn, and the subquery
        // keeps only the latest data_ora_cessazione among unprocessed rows for that MSISDN. Only
        // the columns getListaEspletamentoPortingCA reads are selected. That builder skips
        // validation and returns null when nothing matches.
        String sql = null;

        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();

            sql = new StringBuffer()
                    .append("select distinct GR.tipo_messaggio,  GR.codice_operatore_recipient, "
                            + " GR.codice_operatore_donating,  GR.codice_richiesta_recipient,  GR.msisdn, "
                            + " GR.addizionale_1,  GR.addizionale_2,  M.DATA_ORA_CESSAZIONE as data_cut_over, "
                            + " to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over, GR.stato, GR.id_richiesta ")
                    .append(" from MNP_GESTIONE_RICHIESTA_PORTING GR, MNP_mss_porting_in M ")
                    .append(" where M.msisdn = GR.msisdn and M.da_processare = 0 ")
                    // solo la cessazione piu' recente per lo stesso msisdn
                    .append(" and data_ora_cessazione = (select max (P.data_ora_cessazione) ")
                    .append(" from  MNP_mss_porting_in P ")
                    .append(" where p.msisdn = M.msisdn ")
                    .append(" and P.da_processare=0) ")
                    .append(" and codice_operatore_recipient = '").append(destinatario).append("'")
                    .append(" and GR.id_richiesta in (").append(condizione)
                    .append(" )").toString();

            rs = executeQuery(conn, stmt, sql);
            ret = getListaEspletamentoPortingCA(rs);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * @param conn
     * @param stmt
     * @param sql
     * @return ResultSet
     * @throws Exception
     */
    public ResultSet executeQuery(Connection conn, Statement stmt, String sql) throws Exception {
        // conn is not used. The query runs on the given statement, and the ResultSet stays open
        // until the caller passes it to closeAll.
        ResultSet rs = null;
        try {
            rs = stmt.executeQuery(sql);
            return rs;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    private final String getIdAmministrativo(
                String codOperatore,
                String codOperatoreEff) {
        // Returns null when the nominal and effective operator codes are equal. Otherwise it
        // returns the administrative id that AnagOperatori holds for the effective operator.
        // codOperatore must not be null, since equals is called on it. A null codOperatoreEff
        // fails the comparison and goes to the lookup.
        String result = null;

        if (codOperatore.equals(codOperatoreEff)) {
            result = null;
        } else {
            result = AnagOperatori.getIdAmministrativoByIdOperatoreVirtualeBy(codOperatoreEff);
        }

        return result;
    }

    /**
     * @param rs
     * @return
     * @throws SQLException
     */
    private RichiestaXMLAOM[] getListaTrasferimentoCredito(ResultSet rs) throws SQLException {
        // Builds credit transfer messages for case 4. On top of the cut-over data shared with the
        // completion builders, it adds the residual credit, a notification timestamp from the
        // current clock and the anomalous-credit flag. Valid rows become type 10 records. Rejected
        // conversions are logged under code 10.
        Vector listaRecordOk = null;
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;
        TRASFERIMENTOCREDITO tc = null;
        XMLFormatController xmlFormatController = null;
        try {
            xmlFormatController = new XMLFormatController();
            RichiestaXMLAOM o = null;
            listaRecordOk = new Vector();
            while (rs.next()) {
                d = (java.util.Date) rs.getObject("data_cut_over");
                String id_richiesta = rs.getString("id_richiesta");
                try {
                    tc = new TRASFERIMENTOCREDITO();
                    tc.setTIPO_MESSAGGIO(TipoFile.TRASFERIMENTOCREDITO);
                    tc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    tc.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    tc.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
                    tc.setMSISDN(rs.getString("msisdn"));
                    tc.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    tc.setADDIZIONALE_2(rs.getString("addizionale_2"));
                    // As in getListaCessazionePorting, the cut-over reaches the Castor Date
                    // constructor without a null check.
                    tc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));

                    if (rs.getString("ora_cut_over") != null) {
                        int ora = Integer.parseInt((rs.getString("ora_cut_over")).substring(0, 2));
                        int minuti = Integer.parseInt((rs.getString("ora_cut_over")).substring(3, 5));
                        int secondi = Integer.parseInt((rs.getString("ora_cut_over")).substring(6, 8));

                        long time = ora * 3600000 + (minuti) * 60000 + (secondi) * 1000;

                        tc.setORA_CUT_OVER(new Time(time));
                    }

                    tc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    tc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    tc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    // getFloat yields 0 for a SQL NULL credit. The bean receives new
                    // BigDecimal(credito), which keeps the float's exact binary value; for
                    // example, 0.1f becomes 0.100000001490116119384765625. The record receives the
                    // text formatted with IMPORTO_CREDITO_FORMAT.
                    float credito = rs.getFloat("credito");
                    BigDecimal aCredito = new BigDecimal(credito);
                    String sCredito = Func.formatFloat(credito, IMPORTO_CREDITO_FORMAT);

                    tc.setIMPORTO_CREDITO_RESIDUO(aCredito);

                    // Taken from the clock for each row, so rows in one batch can carry slightly
                    // different times, even on both sides of midnight. The date reaches the bean
                    // as yyyy-MM-dd text parsed back into a Castor Date. The time goes through
                    // getCastorTime, which keeps only hours and minutes, while the record's text
                    // time keeps the seconds.
                    java.util.Date dataNotificaRecipient = new java.util.Date();
                    String sDate = DateUtils.toString(dataNotificaRecipient, TC_DATE_TYPE);
                    String sTime = DateUtils.toString(dataNotificaRecipient, TC_TIME_TYPE);

                    tc.setDATA_NOTIFICA_CREDITO(new org.exolab.castor.types.Date(sDate));
                    tc.setORA_NOTIFICA_CREDITO(
                        new Time( getCastorTime(dataNotificaRecipient) )
                            );

                    // Any value other than 1, including 0 for NULL, gives N in both the bean and
                    // the record.
                    int fvca = rs.getInt("FLAG_VERIFICA_CREDITO_ANOMALO");
                    if (1 == fvca) {
                        tc.setFLAG_VERIFICA_CREDITO_ANOMALO(FLAG_TYPE.valueOf("Y"));
                    } else {
                        tc.setFLAG_VERIFICA_CREDITO_ANOMALO(FLAG_TYPE.valueOf("N"));
                    }

                    if (xmlFormatController.isValid(tc, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        o.setId_richiesta(id_richiesta);
                        o.setTipo_messaggio("10");
                        o.setFlagTc(rs.getString("flag_tc"));
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);
                        o.setDataNotificaCredito(sDate);
                        o.setOraNotificaCredito(sTime);

                        o.setData_cut_over(DateUtils.toString(d));
                        o.setOra_cut_over(rs.getString("ora_cut_over"));
                        o.setImportoCreditoResiduo(sCredito);

                        // The value that remains after the branch below is Y only when fvca is 1.
                        o.setFlagVerificaCreditoAnomalo("N");
                        if (1 == fvca) {
                            o.setFlagVerificaCreditoAnomalo("Y");
                        } else {
                            o.setFlagVerificaCreditoAnomalo("N");
                        }

                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ille) {
                    ille.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(10));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }

        return ret;
    }

    /**
     * Builds amount unlock messages for case 6 with the SBLOCCOIMPORTO bean and message type
     * TipoFile.SBLOCCOIMPORTO. Residual credit and notification timestamp are handled as in
     * getListaTrasferimentoCredito, but no anomalous-credit flag is read. Valid rows become type
     * 12 records. Rejected conversions are logged under code 12.
     */
    private RichiestaXMLAOM[] getListaSbloccoImporto(ResultSet rs) throws SQLException {
        Vector listaRecordOk = null;
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;
        SBLOCCOIMPORTO tc = null;
        XMLFormatController xmlFormatController = null;
        try {
            xmlFormatController = new XMLFormatController();
            RichiestaXMLAOM o = null;
            listaRecordOk = new Vector();
            while (rs.next()) {
                d = (java.util.Date) rs.getObject("data_cut_over");
                String id_richiesta = rs.getString("id_richiesta");
                try {
                    tc = new SBLOCCOIMPORTO();
                    tc.setTIPO_MESSAGGIO(TipoFile.SBLOCCOIMPORTO);
                    tc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    tc.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    tc.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
                    tc.setMSISDN(rs.getString("msisdn"));
                    tc.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    tc.setADDIZIONALE_2(rs.getString("addizionale_2"));
                    tc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));

                    // Same hh:mm:ss parsing as in getListaEspletamentoPorting.
                    if (rs.getString("ora_cut_over") != null) {
                        int ora = Integer.parseInt((rs.getString("ora_cut_over")).substring(0, 2));
                        int minuti = Integer.parseInt((rs.getString("ora_cut_over")).substring(3, 5));
                        int secondi = Integer.parseInt((rs.getString("ora_cut_over")).substring(6, 8));

                        long time = ora * 3600000 + (minuti) * 60000 + (secondi) * 1000;

                        tc.setORA_CUT_OVER(new Time(time));
                    }

                    tc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    tc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    tc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    // Same credit handling as in getListaTrasferimentoCredito: exact BigDecimal
                    // for the bean, formatted text for the record.
                    float credito = rs.getFloat("credito");
                    BigDecimal aCredito = new BigDecimal(credito);
                    String sCredito = Func.formatFloat(credito, IMPORTO_CREDITO_FORMAT);

                    tc.setIMPORTO_CREDITO_RESIDUO(aCredito);

                    java.util.Date dataNotificaRecipient = new java.util.Date();
                    String sDate = DateUtils.toString(dataNotificaRecipient, TC_DATE_TYPE);
                    String sTime = DateUtils.toString(dataNotificaRecipient, TC_TIME_TYPE);

                    tc.setDATA_NOTIFICA_CREDITO(new org.exolab.castor.types.Date(sDate));
                    tc.setORA_NOTIFICA_CREDITO(
                        new Time( getCastorTime(dataNotificaRecipient) )
                            );

                    if (xmlFormatController.isValid(tc, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        o.setId_richiesta(id_richiesta);
                        o.setTipo_messaggio("12");
                        o.setFlagTc(rs.getString("flag_tc"));
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);
                        o.setDataNotificaCredito(sDate);
                        o.setOraNotificaCredito(sTime);

                        o.setData_cut_over(DateUtils.toString(d));
                        o.setOra_cut_over(rs.getString("ora_cut_over"));
                        o.setImportoCreditoResiduo(sCredito);

                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ille) {
                    ille.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(12));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }

        return ret;
    }

    /**
     * Builds anomalous credit unlock messages for case 5. It reuses the SBLOCCOIMPORTO bean but
     * sets TipoFile.SBLOCCOCREDITOANOMALO, and otherwise matches getListaSbloccoImporto field for
     * field. Valid rows become type 11 records. Rejected conversions are logged under code 11.
     */
    private RichiestaXMLAOM[] getListaSbloccoCreditoAnomalo(ResultSet rs) throws SQLException {
        Vector listaRecordOk = null;
        RichiestaXMLAOM[] ret = null;
        java.util.Date d = null;
        SBLOCCOIMPORTO tc = null;
        XMLFormatController xmlFormatController = null;
        try {
            xmlFormatController = new XMLFormatController();
            RichiestaXMLAOM o = null;
            listaRecordOk = new Vector();
            while (rs.next()) {
                d = (java.util.Date) rs.getObject("data_cut_over");
                String id_richiesta = rs.getString("id_richiesta");
                try {
                    tc = new SBLOCCOIMPORTO();
                    tc.setTIPO_MESSAGGIO(TipoFile.SBLOCCOCREDITOANOMALO);
                    tc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.valueOf(rs.getString("codice_operatore_recipient")));
                    tc.setCODICE_OPERATORE_DONATING(OLO_TYPE.valueOf(rs.getString("codice_operatore_donating")));
                    tc.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
                    tc.setMSISDN(rs.getString("msisdn"));
                    tc.setADDIZIONALE_1(rs.getString("addizionale_1"));
                    tc.setADDIZIONALE_2(rs.getString("addizionale_2"));
                    tc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));

                    if (rs.getString("ora_cut_over") != null) {
                        int ora = Integer.parseInt((rs.getString("ora_cut_over")).substring(0, 2));
                        int minuti = Integer.parseInt((rs.getString("ora_cut_over")).substring(3, 5));
                        int secondi = Integer.parseInt((rs.getString("ora_cut_over")).substring(6, 8));

                        long time = ora * 3600000 + (minuti) * 60000 + (secondi) * 1000;

                        tc.setORA_CUT_OVER(new Time(time));
                    }

                    tc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.valueOf(rs.getString("flag_tc")));

                    String  codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                            rs.getString("codice_operatore_don_eff")
                            );
                    String  corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                            rs.getString("codice_operatore_rec_eff")
                            );
                    tc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
                    tc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

                    float credito = rs.getFloat("credito");
                    BigDecimal aCredito = new BigDecimal(credito);
                    String sCredito = Func.formatFloat(credito, IMPORTO_CREDITO_FORMAT);

                    tc.setIMPORTO_CREDITO_RESIDUO(aCredito);

                    // Clock-based notification timestamp as in getListaTrasferimentoCredito: the
                    // bean time has minute precision, the record text has seconds.
                    java.util.Date dataNotificaRecipient = new java.util.Date();
                    String sDate = DateUtils.toString(dataNotificaRecipient, TC_DATE_TYPE);
                    String sTime = DateUtils.toString(dataNotificaRecipient, TC_TIME_TYPE);

                    tc.setDATA_NOTIFICA_CREDITO(new org.exolab.castor.types.Date(sDate));
                    tc.setORA_NOTIFICA_CREDITO(
                        new Time( getCastorTime(dataNotificaRecipient) )
                            );

                    if (xmlFormatController.isValid(tc, id_richiesta)) {
                        o = new RichiestaXMLAOM();
                        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
                        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
                        o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
                        o.setMsisdn(rs.getString("msisdn"));
                        o.setAddizionale_1(rs.getString("addizionale_1"));
                        o.setAddizionale_2(rs.getString("addizionale_2"));
                        o.setId_richiesta(id_richiesta);
                        o.setTipo_messaggio("11");
                        o.setFlagTc(rs.getString("flag_tc"));
                        o.setCodiceOperatoreVirtualeDonating(codv);
                        o.setCodiceOperatoreVirtualeRecipient(corv);
                        o.setDataNotificaCredito(sDate);
                        o.setOraNotificaCredito(sTime);

                        o.setData_cut_over(DateUtils.toString(d));
                        o.setOra_cut_over(rs.getString("ora_cut_over"));
                        o.setImportoCreditoResiduo(sCredito);

                        o.createContent();
                        listaRecordOk.addElement(o);
                    }
                } catch (IllegalArgumentException ille) {
                    ille.printStackTrace();
                    xmlFormatController.log(id_richiesta, Integer.toString(11));
                }
            }
            ret = new RichiestaXMLAOM[listaRecordOk.size()];
            ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }

        return ret;
    }

    /**
     * Converts the hour and minute text that DateUtils gives for the HH and mm patterns into
     * milliseconds since midnight, dropping the seconds. For 09:41:27 it returns 9 * 3,600,000 +
     * 41 * 60,000 = 34,860,000. The int arithmetic stays in range, since 23:59 gives 86,340,000.
     */
    private final long getCastorTime(java.util.Date dataNotificaRecipient) {
        String sHH = DateUtils.toString(dataNotificaRecipient, TC_TIME_HOUR_TYPE);
        String smm = DateUtils.toString(dataNotificaRecipient, TC_TIME_MIN_TYPE);

        int ora = Integer.parseInt(sHH);
        int minuti = Integer.parseInt(smm);

        return ora * 3600000 + (minuti) * 60000;
    }

}
