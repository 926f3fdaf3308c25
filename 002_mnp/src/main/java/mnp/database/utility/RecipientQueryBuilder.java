/*
 * Builds Oracle SQL text that lists or counts recipient-side requests. Each makequery* method
 * picks a detail or COUNT(*) select list and joins it to the WHERE templates for one state. Every
 * branch then passes through makeStateQueryFilter, which closes the template's open parenthesis
 * and appends the RecipientFilter's conditions. The result is a three-slot array in Green, Yellow,
 * Red order. doQuery builds one query from the index-th entries of a FiltroRichiestaRecipient plus
 * the superclass's common conditions, capped by ROWNUM. Filter values are embedded as literals
 * through sqlLiteral, sqlNumber and sqlComparison, and the templates' '?' placeholders are left
 * for the caller to bind.
 */
package mnp.database.utility;

import java.text.SimpleDateFormat;

import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaRecipient;
import mnp.objects.filter.RecipientFilter;
import mnp.utility.Params;

public class RecipientQueryBuilder extends QueryBuilder {
    /**
     * Select lists shared by the builders. The count prefix gives one COUNT(*) per query or per
     * unioned branch, and the detail prefix returns the four request columns. The two BEOLO
     * variants are used only by doQuery. They add a constant column, 1 for
     * MNP_VIEW_BEOLO_RECIPIENT and 0 otherwise, so rows from either source have the same column
     * count and can be told apart.
     */
    private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
    private static String sqlSelectDetailPrefix = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA ";
    private static String sqlSelectDetailPrefixSenzaBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO ";
    private static String sqlSelectDetailPrefixConBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO ";
    /**
     * Appended by makeStateQueryFilter right after the optional send-date conditions. Each state
     * template leaves exactly one parenthesis open, either an EXISTS subquery or a bracketed group
     * after WHERE, and this closes it. Conditions added before it apply inside the subquery, where
     * alias O is visible; conditions added after it apply to the outer GR row.
     */
    private static String sqlRightParenthesis = " ) ";
    /**
     * Alternate FROM clauses for templates that start at WHERE. The makequery* methods run such a
     * template once against the VGR10 view and once against the VGR5 view, joined by the inherited
     * sqlUnionPrefix, so one state condition covers both views and each branch needs its own bind
     * values.
     */
    private static String sqlFrom5Prefix = " FROM MNP_RICHIESTA_REC_VGR5 GR ";
    private static String sqlFrom10Prefix = " FROM MNP_RICHIESTA_REC_VGR10 GR ";
    private static final String filtroDataRic1 = " AND GR.DATARICEZIONERICHIESTA=";
    private static final String filtroDataRic2a = " AND GR.DATARICEZIONERICHIESTA>=";
    private static final String filtroDataRic2b = " AND GR.DATARICEZIONERICHIESTA<=";
    private static final String filtroDataInvio1 = " AND TRUNC(O.DATA_INVIO)=";
    private static final String filtroDataInvio2a = " AND TRUNC(O.DATA_INVIO)>=";
    private static final String filtroDataInvio2b = " AND TRUNC(O.DATA_INVIO)<=";
    private static final String filtroDataCutOver1 = " AND GR.DATA_CUT_OVER_CALC=";
    private static final String filtroDataCutOver2a = " AND GR.DATA_CUT_OVER_CALC>=";
    private static final String filtroDataCutOver2b = " AND GR.DATA_CUT_OVER_CALC<=";
    private static final String filtroTipoCliente = " AND GR.TIPO_CLIENTE=";
    private static final String filtroPrjHoc = " AND GR.RICHIESTAADHOC=";
    private static final String filtroTipoContratto = " AND GR.CODICE_PRE_POST_PAGATO=";
    private static final String filtroTecnologia = " AND GR.CODICE_ANALOGICO_DIGITALE=";
    private static final String filtroOperatore = " GR.CODICE_OPERATORE_DONATING=";
    /**
     * Column prefixes used by doQuery. Each begins with a space, and all except
     * filtro_data_cut_over_effettiva carry no AND, because doQuery puts its prefix variable in
     * front: empty for the first condition and " AND" afterwards. The date prefixes end at the
     * column name so that a comparison operator from the filter can follow, e.g. "
     * GR.DATA_CUT_OVER_CALC" then ">=" then " TO_DATE('d','dd/MM/yyyy')".
     */
    String filtro_codice_operatore_donating = " GR.CODICE_OPERATORE_DONATING=";
    String filtro_tipo_cliente = " GR.TIPO_CLIENTE=";
    String filtro_tipo_contratto = " GR.CODICE_PRE_POST_PAGATO=";
    String filtro_nome_ot = " GR.NOME_OT=";
    String filtro_codice_gruppo = " GR.CODICE_GRUPPO=";
    String filtro_data_cut_over_calcolata = " GR.DATA_CUT_OVER_CALC";
    String filtro_data_cut_over_effettiva = " AND M.DATA_ORA_CESSAZIONE";
    String filtro_data_validazione_massima = " GR.DATA_VALIDAZIONE_MAX";
    String filtro_data_validazione_effettiva = " TRUNC(GR.DATA_VALIDAZIONE_EFF)";
    String filtro_progetto_ad_hoc_SI = " (GR.RICHIESTAADHOC=1 OR GR.RICHIESTAADHOCAOM=1)";
    String filtro_progetto_ad_hoc_NO = " (GR.RICHIESTAADHOC=0 AND GR.RICHIESTAADHOCAOM=0)";
    String filtro_codice_bit = " GR.CODICE_RICHIESTA_BIT=";
    String filtro_codice_sid = " GR.IDREQ_OBDENIA=";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * State 2 templates. Green has its own FROM on MNP_RICHIESTA_REC_VGR and compares the receive
     * date with TRUNC(SYSDATE), so it needs no bind value. Yellow and Red start at WHERE and
     * compare with TO_DATE(?,'yyyy-MM-dd'), so each needs one string in yyyy-MM-dd form. Each
     * template in this class leaves one parenthesis open for sqlRightParenthesis to close.
     */
    private static final String sqlLoad_ACQUISITEGreen = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=2 AND ( GR.DATARICEZIONERICHIESTA = TRUNC(SYSDATE) ";
    private static final String sqlLoad_ACQUISITEYellow = " WHERE ( GR.STATO=2 AND (GR.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd')) ";
    private static final String sqlLoad_ACQUISITERed = " WHERE ( GR.STATO=2 AND GR.DATARICEZIONERICHIESTA < TO_DATE(?,'yyyy-MM-dd') ";
    private static final String sqlLoad_ACCODATAGreen = " FROM MNP_RICHIESTA_REC_VGR GR WHERE ( GR.STATO=3";
    /**
     * State 4, not ad hoc, checked through an EXISTS on the outgoing-file tables restricted to
     * TIPO_FILE 1 or 9. The window uses Oracle day arithmetic: 1/86400 of a day is one second and
     * 86399/86400 is 23:59:59. So "> midnight minus one second" and "< midnight plus 23:59:59"
     * keep send times from 00:00:00 to 23:59:58 of today for Green, or of the bound date for
     * Yellow, which therefore takes two '?' values.
     */
    private static final String sqlLoad_INVIATAGreen = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO= 4 AND GR.RICHIESTAADHOC=0  AND EXISTS ( SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  ( O.DATA_INVIO > TRUNC(SYSDATE) - (1/86400)  AND O.DATA_INVIO < TRUNC(SYSDATE) + (86399/86400) )  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_INVIATAYellow = " WHERE GR.STATO= 4 AND GR.RICHIESTAADHOC=0  AND EXISTS (SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  ( O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400)  AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400) )  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_INVIATARed = " WHERE GR.STATO= 4 AND GR.RICHIESTAADHOC=0  AND EXISTS (SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    /**
     * Ad hoc variants of state 4. Green here is not tied to today: it keeps requests whose send
     * day is after the bound date, using TRUNC so the time of day is ignored. Yellow uses the same
     * one-second-widened day window as the non-ad-hoc Yellow, with two '?', and Red keeps sends
     * strictly before the date.
     */
    private static final String sqlLoad_INVIATAGreenHoc = " WHERE GR.STATO=4 AND GR.RICHIESTAADHOC=1  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  TRUNC(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd') AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_INVIATAYellowHoc = " WHERE GR.STATO=4 AND GR.RICHIESTAADHOC=1  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  (O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400)  AND  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400) )  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_INVIATARedHoc = " WHERE GR.STATO=4 AND GR.RICHIESTAADHOC=1  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    /**
     * State 5 rows that appear in at least one outgoing file of type 1 or 9. There is no date
     * condition and no placeholder, so only the filter's own conditions narrow the result.
     */
    private static final String sqlLoad_SCARTATAPRESAINCARICOGreen = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=5 AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 6 templates. Green keeps sends on a day after the bound date (one '?'), Yellow keeps
     * sends within that date's widened day window (two '?'), and Red keeps sends strictly before
     * it (one '?').
     */
    private static final String sqlLoad_PRESAINCARICOGreen = " WHERE GR.STATO=6 and EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE TRUNC(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_PRESAINCARICOYellow = " WHERE  GR.STATO=6 AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  (O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400)  AND (O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400)) )  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_PRESAINCARICORed = " WHERE GR.STATO=6 and EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO  < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_RIFIUTATAGreen = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=7 AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 8, not ad hoc, split on the donating operator code. The *1 templates take rows whose
     * code differs from the fixed literal and date them by O.DATA_INVIO. The *2 templates take
     * rows with exactly that code and date them by a MNP_STORICO_RICHIESTA_REC row with STATO_A=13
     * and its DATA_LAVORAZIONE. Because one half uses <> and the other = on the same column, no
     * request satisfies both halves.
     */
    private static final String sqlLoad_VALIDATAGreen1 = " WHERE GR.STATO=8 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING <>'TIMT'  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO WHERE  trunc(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_VALIDATAGreen2 = "  where GR.STATO=8 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND EXISTS (select GR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC S, MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO WHERE GR.ID_RICHIESTA=S.ID_RICHIESTA  AND S.STATO_A=13 AND S.DATA_LAVORAZIONE > TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_VALIDATAYellow1 = " WHERE GR.STATO=8 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT'  AND EXISTS (SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400) AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400) AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_VALIDATAYellow2 = " where GR.STATO=8 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  and exists (select SR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND DATA_LAVORAZIONE = TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_VALIDATARed1 = " WHERE GR.STATO=8 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT'  and EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_VALIDATARed2 = " where GR.STATO=8 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND exists (select GR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    /**
     * Ad hoc state 8 rows are dated by GR.DATA_CUT_OVER_AOM against the bound date: after it for
     * Green, equal for Yellow, before for Red, each with one '?'. The EXISTS only requires an
     * outgoing file of type 1 or 9.
     */
    private static final String sqlLoad_VALIDATAGreenHoc = " WHERE GR.STATO=8 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM > TO_DATE(?,'yyyy-MM-dd')  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_VALIDATAYellowHoc = " WHERE GR.STATO=8 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM = TO_DATE(?,'yyyy-MM-dd')  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_VALIDATARedHoc = " WHERE GR.STATO=8 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM < TO_DATE(?,'yyyy-MM-dd')  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 9 with its own FROM, no date condition and no placeholder. Despite the Hoc suffix in
     * its name, it does not test RICHIESTAADHOC.
     */
    private static final String sqlLoad_ANNULLATAGreenHoc = "   FROM MNP_RICHIESTA_REC_VGR GR WHERE GR.STATO=9 AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 10 follows the state 8 pattern. The *1 templates cover operator codes other than the
     * literal and are dated by send time; the *2 templates cover that code and are dated by the
     * STATO_A=13 history row. Green compares after the bound date, Yellow within or on it, and Red
     * before it.
     */
    private static final String sqlLoad_ACCETTATAGreen1 = " WHERE GR.STATO=10 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT'  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE trunc(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ACCETTATAGreen2 = " where GR.STATO=10 AND GR.richiestaadhoc=0  AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND exists (select SR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE > TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ACCETTATAYellow1 = " WHERE GR.STATO=10 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING <>'TIMT'  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE ( O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400)  and O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400)) AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ACCETTATAYellow2 = "  where GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND GR.STATO=10 AND exists (select SR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE = TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ACCETTATARed1 = " WHERE GR.STATO=10 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT'  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ACCETTATARed2 = " where GR.STATO=10 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND exists (select GR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC SR, MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE  < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    /**
     * Ad hoc state 10 templates carry their own FROM and compare DATA_CUT_OVER_AOM with
     * TRUNC(SYSDATE), as after, equal or before. Unlike the ad hoc state 8 set, they therefore
     * need no bind value.
     */
    private static final String sqlLoad_ACCETTATAGreenHoc = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=10 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM > TRUNC(SYSDATE)  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_ACCETTATAYellowHoc = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=10 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM = TRUNC(SYSDATE)  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_ACCETTATARedHoc = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=10 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM < TRUNC(SYSDATE)  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 11 has only Green and Red templates. Green1 uses DATA_INVIO >= the bound date, so the
     * bound day itself counts as Green, and Red1 uses < the same date. Every template here has one
     * '?', so a four-branch query needs four values.
     */
    private static final String sqlLoad_ATTESAEVASIONEGreen1 = " WHERE GR.STATO=11 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING <>'TIMT'  AND EXISTS ( SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO >= TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ATTESAEVASIONEGreen2 = " where GR.STATO=11 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND exists (select GR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE > TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ATTESAEVASIONERed1 = " WHERE GR.STATO=11 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT'  AND EXISTS (SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ATTESAEVASIONERed2 = " where GR.STATO = 11 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND exists (select GR.ID_RICHIESTA  from MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    /**
     * Ad hoc state 11 split by DATA_CUT_OVER_AOM against today: on or after TRUNC(SYSDATE) for
     * Green, before it for Red. There is no placeholder.
     */
    private static final String sqlLoad_ATTESAEVASIONEGreenHoc = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=11 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM >= TRUNC(SYSDATE)  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_ATTESAEVASIONERedHoc = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=11 and GR.RICHIESTAADHOC=1  AND GR.DATA_CUT_OVER_AOM < TRUNC(SYSDATE)  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 12 split only by RICHIESTAADHOC, 0 here and 1 in the Hoc variant, with no date
     * condition and no placeholder.
     */
    private static final String sqlLoad_EVASAGreen = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=12 AND GR.RICHIESTAADHOC=0 AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_EVASAGreenHoc = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=12 AND GR.RICHIESTAADHOC=1 AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 13 dated only by the STATO_A=13 history row: DATA_LAVORAZIONE after, equal to, or
     * before the bound date. No ad hoc or operator condition applies.
     */
    private static final String sqlLoad_ATTESASCIVOLOTACSGreen = " WHERE GR.STATO=13 AND EXISTS (SELECT SR.ID_RICHIESTA  FROM MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE  > TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ATTESASCIVOLOTACSYellow = " WHERE  GR.STATO=13 AND EXISTS (SELECT SR.ID_RICHIESTA  FROM MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE = TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    private static final String sqlLoad_ATTESASCIVOLOTACSRed = " WHERE GR.STATO=13 AND EXISTS (SELECT SR.ID_RICHIESTA  FROM MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE  < TO_DATE(?,'yyyy-MM-dd')  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA ";
    /**
     * State 14 with no date condition and no placeholder.
     */
    private static final String sqlLoad_ANNULLATAGRUPPOGreen = " FROM MNP_RICHIESTA_REC_VGR GR  WHERE GR.STATO=14 AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    /**
     * State 15 ad hoc requests split on HOC_UPDATES. The *1 templates (HOC_UPDATES=0) are dated by
     * the send time of a type 1 or 9 file. The *2 templates (HOC_UPDATES>0) are dated by
     * DATA_CUT_OVER_AOM. Green means after the bound date, Yellow within or on it, and Red before
     * it. In *1 the date test is the last clause inside the open EXISTS, so a send-date filter
     * lands right after it.
     */
    private static final String sqlLoad_SOSPESAHOCGreen1 = " WHERE GR.STATO=15 AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES=0   AND EXISTS ( SELECT RO.ID_RICHIESTA  FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE O.NOME_FILE=RO.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND TRUNC(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd') ";
    private static final String sqlLoad_SOSPESAHOCGreen2 = "  WHERE GR.STATO=15 AND GR.DATA_CUT_OVER_AOM > TO_DATE(?,'yyyy-MM-dd')  AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES>0  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_SOSPESAHOCYellow1 = " WHERE GR.STATO=15 AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES=0  AND EXISTS (SELECT RO.ID_RICHIESTA  FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE O.NOME_FILE=RO.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND ( O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400) AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400) ) ";
    private static final String sqlLoad_SOSPESAHOCYellow2 = " WHERE GR.STATO=15 AND GR.DATA_CUT_OVER_AOM = TO_DATE(?,'yyyy-MM-dd')  AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES>0  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
    private static final String sqlLoad_SOSPESAHOCRed1 = " WHERE  GR.STATO=15 AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES=0  AND EXISTS (SELECT RO.ID_RICHIESTA  FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE O.NOME_FILE=RO.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9)  AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') ";
    private static final String sqlLoad_SOSPESAHOCRed2 = " WHERE GR.STATO=15 AND GR.DATA_CUT_OVER_AOM < TO_DATE(?,'yyyy-MM-dd')  AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES>0  AND EXISTS(SELECT RO.ID_RICHIESTA  from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO  WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA  AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";

    /**
     * Returns the Green, Yellow and Red queries for state 2; isDetail selects the four-column
     * list, otherwise COUNT(*). Green is one query on the SYSDATE template. Yellow and Red each
     * union a VGR10 and a VGR5 branch, so each needs two yyyy-MM-dd values bound in order. filtro
     * must be non-null, as it is read and written at once.
     */
    public String[] makequeryACQUISITA(boolean isDetail, RecipientFilter filtro) throws Exception {
        // Three slots in Green, Yellow, Red order. Any slot a state has no template for stays
        // null, so callers must check each slot before use.
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            // The state 2 templates have no O alias, so the caller's send-date fields are moved
            // into the receive-date fields for the build. makeStateQueryFilter then emits
            // GR.DATARICEZIONERICHIESTA conditions instead of TRUNC(O.DATA_INVIO) ones; a send
            // range da..a becomes receive-date >= da and <= a. Any receive-date values the filter
            // already held are overwritten here.
            filtro.setData_ricezione_richiesta(filtro.getData_invio());
            filtro.setData_ricezione_richiesta_da(filtro.getData_invio_da());
            filtro.setData_ricezione_richiesta_a(filtro.getData_invio_a());
            filtro.setData_invio(null);
            filtro.setData_invio_a(null);
            filtro.setData_invio_da(null);
            // chk_data_invio is true but has no effect here, since the send-date fields were just
            // cleared. Only the moved receive-date values and the other filter fields are
            // appended.
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ACQUISITEGreen).toString(), filtro, true);
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACQUISITEYellow).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACQUISITEYellow).toString(), filtro, true)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACQUISITERed).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACQUISITERed).toString(), filtro, true)).toString();
            // Restores the send-date fields from the receive-date copies and clears the
            // receive-date ones, so the filter leaves with its send dates back and all three
            // receive-date fields null. This runs only on normal completion. An exception from
            // makeStateQueryFilter propagates with the filter still holding the swapped values.
            filtro.setData_invio(filtro.getData_ricezione_richiesta());
            filtro.setData_invio_a(filtro.getData_ricezione_richiesta_a());
            filtro.setData_invio_da(filtro.getData_ricezione_richiesta_da());
            filtro.setData_ricezione_richiesta(null);
            filtro.setData_ricezione_richiesta_a(null);
            filtro.setData_ricezione_richiesta_da(null);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Uses the same send-to-receive date swap as makequeryACQUISITA, since the state 3 template
     * also has no O alias. Only index 0 is filled, from one template on MNP_RICHIESTA_REC_VGR with
     * no placeholder; indexes 1 and 2 stay null.
     */
    public String[] makequeryACCODATA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            filtro.setData_ricezione_richiesta(filtro.getData_invio());
            filtro.setData_ricezione_richiesta_da(filtro.getData_invio_da());
            filtro.setData_ricezione_richiesta_a(filtro.getData_invio_a());
            filtro.setData_invio(null);
            filtro.setData_invio_a(null);
            filtro.setData_invio_da(null);
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ACCODATAGreen).toString(), filtro, true);
            filtro.setData_invio(filtro.getData_ricezione_richiesta());
            filtro.setData_invio_a(filtro.getData_ricezione_richiesta_a());
            filtro.setData_invio_da(filtro.getData_ricezione_richiesta_da());
            filtro.setData_ricezione_richiesta(null);
            filtro.setData_ricezione_richiesta_a(null);
            filtro.setData_ricezione_richiesta_da(null);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Index 0 is one query for today on MNP_RICHIESTA_REC_VGR with no bind value. Indexes 1 and 2
     * union VGR10 and VGR5 branches: Yellow has two '?' per branch, four in total, and Red has two
     * in total. chk_data_invio is true throughout, so a send-date filter narrows O.DATA_INVIO
     * inside each EXISTS on top of the template's own window.
     */
    public String[] makequeryINVIATA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            // For a single send date d, makeStateQueryFilter appends " AND TRUNC(O.DATA_INVIO)=
            // TRUNC(TO_DATE('d','dd/MM/yyyy'))" before the closing parenthesis. The EXISTS then
            // needs one file that is sent on d and also falls in today's window.
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_INVIATAGreen).toString(), filtro, true);
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_INVIATAYellow).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_INVIATAYellow).toString(), filtro, true)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_INVIATARed).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_INVIATARed).toString(), filtro, true)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * All three indexes union VGR10 and VGR5 branches of the ad hoc state 4 templates. Green and
     * Red need one value per branch, two in total; Yellow needs two per branch, four in total.
     */
    public String[] makequeryINVIATAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_INVIATAGreenHoc).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_INVIATAGreenHoc).toString(), filtro, true)).toString();
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_INVIATAYellowHoc).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_INVIATAYellowHoc).toString(), filtro, true)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_INVIATARedHoc).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_INVIATARedHoc).toString(), filtro, true)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Fills index 0 only, for state 5; indexes 1 and 2 stay null. The send-date filter still
     * applies inside the EXISTS, since chk_data_invio is true.
     */
    public String[] makequerySCARTATAINPRESAINCARICO(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_SCARTATAPRESAINCARICOGreen).toString(), filtro, true);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Green and Red need one bound date per branch, two per query; Yellow needs two per branch,
     * four per query. Each branch gets the full RecipientFilter conditions, so the same literals
     * appear once per branch.
     */
    public String[] makequeryPRESAINCARICO(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_PRESAINCARICOGreen).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_PRESAINCARICOGreen).toString(), filtro, true)).toString();
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_PRESAINCARICOYellow).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_PRESAINCARICOYellow).toString(), filtro, true)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_PRESAINCARICORed).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_PRESAINCARICORed).toString(), filtro, true)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Fills index 0 only, for state 7, with no placeholder; indexes 1 and 2 stay null.
     */
    public String[] makequeryRIFIUTATA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_RIFIUTATAGreen).toString(), filtro, true);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Each index unions four branches. The first two are the *1 template on VGR10 and VGR5 with
     * chk_data_invio true; the last two are the *2 template on both views with it false, so
     * send-date filters do not reach the history-dated half. Bind counts follow branch order:
     * Green 1+1+1+1 = 4, Yellow 2+2+1+1 = 6, Red 4.
     */
    public String[] makequeryVALIDATA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATAGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATAGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATAGreen2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATAGreen2).toString(), filtro, false)).toString();
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATAYellow1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATAYellow1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATAYellow2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATAYellow2).toString(), filtro, false)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATARed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATARed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATARed2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATARed2).toString(), filtro, false)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Ad hoc state 8: three indexes, each a VGR10/VGR5 union with one bound date per branch, two
     * per query. Rows are dated by DATA_CUT_OVER_AOM, while a send-date filter from
     * RecipientFilter still narrows the EXISTS.
     */
    public String[] makequeryVALIDATAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATAGreenHoc).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATAGreenHoc).toString(), filtro, true)).toString();
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATAYellowHoc).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATAYellowHoc).toString(), filtro, true)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_VALIDATARedHoc).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_VALIDATARedHoc).toString(), filtro, true)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Fills index 0 only, for state 9, with chk_data_invio false. The send-date fields of the
     * filter are ignored, while receive-date, cut-over and the other conditions still apply.
     */
    public String[] makequeryANNULLATA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ANNULLATAGreenHoc).toString(), filtro, false);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same four-branch layout as makequeryVALIDATA for state 10, with chk_data_invio false on the
     * *2 branches. Bind counts: Green 4, Yellow 2+2+1+1 = 6, Red 4.
     */
    public String[] makequeryACCETTATA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACCETTATAGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACCETTATAGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACCETTATAGreen2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACCETTATAGreen2).toString(), filtro, false)).toString();
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACCETTATAYellow1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACCETTATAYellow1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACCETTATAYellow2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACCETTATAYellow2).toString(), filtro, false)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACCETTATARed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACCETTATARed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ACCETTATARed2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ACCETTATARed2).toString(), filtro, false)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Three single queries on MNP_RICHIESTA_REC_VGR with no VGR10/VGR5 union and no placeholder,
     * because these templates compare with TRUNC(SYSDATE).
     */
    public String[] makequeryACCETTATAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ACCETTATAGreenHoc).toString(), filtro, true);
            ret[1] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ACCETTATAYellowHoc).toString(), filtro, true);
            ret[2] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ACCETTATARedHoc).toString(), filtro, true);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Fills Green and Red only; ret[1] stays null because state 11 has no Yellow template. Unlike
     * VALIDATA and ACCETTATA, the history-dated *2 branches also get chk_data_invio true, so a
     * send-date filter narrows them too. Each query has four branches with one '?' each, four
     * values in total.
     */
    public String[] makequeryATTESAEVASIONE(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ATTESAEVASIONEGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ATTESAEVASIONEGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ATTESAEVASIONEGreen2).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ATTESAEVASIONEGreen2).toString(), filtro, true)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ATTESAEVASIONERed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ATTESAEVASIONERed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ATTESAEVASIONERed2).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ATTESAEVASIONERed2).toString(), filtro, true)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Green and Red only, each a single query with no placeholder, dated against today; ret[1]
     * stays null.
     */
    public String[] makequeryATTESAEVASIONEHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ATTESAEVASIONEGreenHoc).toString(), filtro, true);
            ret[2] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ATTESAEVASIONERedHoc).toString(), filtro, true);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Fills index 0 only, for non-ad-hoc state 12, with chk_data_invio false, so the send-date
     * fields have no effect.
     */
    public String[] makequeryEVASA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_EVASAGreen).toString(), filtro, false);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Fills index 0 only, for ad hoc state 12, with chk_data_invio false, so the send-date fields
     * have no effect.
     */
    public String[] makequeryEVASAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_EVASAGreenHoc).toString(), filtro, false);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Three unions of VGR10 and VGR5 branches, with one '?' per branch and two per query.
     * chk_data_invio is false for every branch, so the send-date fields have no effect for state
     * 13.
     */
    public String[] makequeryATTESASCIVOLOTACS(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ATTESASCIVOLOTACSGreen).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ATTESASCIVOLOTACSGreen).toString(), filtro, false)).toString();
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ATTESASCIVOLOTACSYellow).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ATTESASCIVOLOTACSYellow).toString(), filtro, false)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_ATTESASCIVOLOTACSRed).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_ATTESASCIVOLOTACSRed).toString(), filtro, false)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Fills index 0 only, for state 14, with no placeholder and chk_data_invio false.
     */
    public String[] makequeryANNULLATAGRUPPO(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_ANNULLATAGRUPPOGreen).toString(), filtro, false);
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Four-branch layout like makequeryVALIDATA. The HOC_UPDATES=0 branches run with
     * chk_data_invio true and the HOC_UPDATES>0 branches with it false. Bind counts: Green 4,
     * Yellow 2+2+1+1 = 6, Red 4.
     */
    public String[] makequerySOSPESA(boolean isDetail, RecipientFilter filtro) throws Exception {
        String[] ret = new String[3];
        String sqlSelectPrefix = null;
        try {
            if (isDetail) {
                sqlSelectPrefix = sqlSelectDetailPrefix;
            } else {
                sqlSelectPrefix = sqlSelectCountPrefix;
            }
            ret[0] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_SOSPESAHOCGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_SOSPESAHOCGreen1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_SOSPESAHOCGreen2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_SOSPESAHOCGreen2).toString(), filtro, false)).toString();
            ret[1] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_SOSPESAHOCYellow1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_SOSPESAHOCYellow1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_SOSPESAHOCYellow2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_SOSPESAHOCYellow2).toString(), filtro, false)).toString();
            ret[2] = new StringBuffer().append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_SOSPESAHOCRed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_SOSPESAHOCRed1).toString(), filtro, true)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom10Prefix).append(sqlLoad_SOSPESAHOCRed2).toString(), filtro, false)).append(sqlUnionPrefix).append(makeStateQueryFilter(new StringBuffer().append(sqlSelectPrefix).append(sqlFrom5Prefix).append(sqlLoad_SOSPESAHOCRed2).toString(), filtro, false)).toString();
            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Appends filter conditions to one state template and returns the new string; it reads filtro
     * but never changes it. The order is fixed: optional send-date test, the closing parenthesis,
     * receive date, cut-over date, customer type, ad hoc flag, contract type, technology, then
     * donating operators. For each date, a non-empty single value gives '=', else a range is used
     * if both ends are present, else nothing.
     */
    private String makeStateQueryFilter(String query, RecipientFilter filtro, boolean chk_data_invio) {
        String newQuery = query;
        if (chk_data_invio) {
            // For the send date, an empty single value falls back to the range. The range needs
            // only non-null ends, so empty strings would still be embedded. Both sides are
            // truncated to the day, so the time stored in DATA_INVIO does not matter.
            if (filtro.getData_invio() == null || filtro.getData_invio().equalsIgnoreCase("")) {
                if (filtro.getData_invio_a() != null && filtro.getData_invio_da() != null) {
                    newQuery = new StringBuffer().append(newQuery).append(filtroDataInvio2a).append(" TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_invio_da())).append("','dd/MM/yyyy'))").append(filtroDataInvio2b).append(" TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_invio_a())).append("','dd/MM/yyyy'))").toString();
                }
            } else {
                newQuery = new StringBuffer().append(newQuery).append(filtroDataInvio1).append(" TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_invio())).append("','dd/MM/yyyy'))").toString();
            }
        }
        // Everything appended from here on sits outside the template's subquery and can reference
        // only GR columns.
        newQuery = new StringBuffer().append(newQuery).append(sqlRightParenthesis).toString();
        // The receive-date range is used only when both ends are non-null and non-empty; a single
        // value always takes precedence over the range.
        if (filtro.getData_ricezione_richiesta() == null || filtro.getData_ricezione_richiesta().equalsIgnoreCase("")) {
            if (filtro.getData_ricezione_richiesta_a() != null && !filtro.getData_ricezione_richiesta_a().equalsIgnoreCase("") && filtro.getData_ricezione_richiesta_da() != null && !filtro.getData_ricezione_richiesta_da().equalsIgnoreCase("")) {
                newQuery = new StringBuffer().append(newQuery).append(" AND GR.DATARICEZIONERICHIESTA>= TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_ricezione_richiesta_da())).append("','dd/MM/yyyy'))").append(" AND GR.DATARICEZIONERICHIESTA<=").append(" TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_ricezione_richiesta_a())).append("','dd/MM/yyyy'))").toString();
            }
        } else {
            newQuery = new StringBuffer().append(newQuery).append(" AND GR.DATARICEZIONERICHIESTA= TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_ricezione_richiesta())).append("','dd/MM/yyyy'))").toString();
        }
        // For cut-over, '*' in the single field counts as unset, so the range is checked instead;
        // '*' in the range fields is not treated specially.
        if (filtro.getData_cut_over() == null || filtro.getData_cut_over().equalsIgnoreCase("") || filtro.getData_cut_over().equalsIgnoreCase("*")) {
            if (filtro.getData_cut_over_a() != null && !filtro.getData_cut_over_a().equalsIgnoreCase("") && filtro.getData_cut_over_da() != null && !filtro.getData_cut_over_da().equalsIgnoreCase("")) {
                newQuery = new StringBuffer().append(newQuery).append(" AND GR.DATA_CUT_OVER_CALC>= TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_cut_over_da())).append("','dd/MM/yyyy'))").append(" AND GR.DATA_CUT_OVER_CALC<=").append(" TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_cut_over_a())).append("','dd/MM/yyyy'))").toString();
            }
        } else {
            newQuery = new StringBuffer().append(newQuery).append(" AND GR.DATA_CUT_OVER_CALC= TRUNC(TO_DATE('").append(sqlLiteral(filtro.getData_cut_over())).append("','dd/MM/yyyy'))").toString();
        }
        // Text filters are skipped when null, empty or '*', and are otherwise embedded as quoted
        // literals through sqlLiteral. For example, a customer type O'K yields " AND
        // GR.TIPO_CLIENTE='O''K'".
        if (!(filtro.getTipo_cliente() == null || filtro.getTipo_cliente().equalsIgnoreCase("") || filtro.getTipo_cliente().equalsIgnoreCase("*"))) {
            newQuery = new StringBuffer().append(newQuery).append(" AND GR.TIPO_CLIENTE='").append(sqlLiteral(filtro.getTipo_cliente())).append("'").toString();
        }
        // The ad hoc flag is compared as a number and must pass sqlNumber. " 1 " yields " AND
        // GR.RICHIESTAADHOC=1", while a non-numeric value such as "si" throws
        // IllegalArgumentException and aborts the whole build.
        if (!(filtro.getPrj_hoc() == null || filtro.getPrj_hoc().equalsIgnoreCase("") || filtro.getPrj_hoc().equalsIgnoreCase("*"))) {
            newQuery = new StringBuffer().append(newQuery).append(" AND GR.RICHIESTAADHOC=").append(sqlNumber(filtro.getPrj_hoc())).toString();
        }
        if (!(filtro.getTipo_contratto() == null || filtro.getTipo_contratto().equalsIgnoreCase("") || filtro.getTipo_contratto().equalsIgnoreCase("*"))) {
            newQuery = new StringBuffer().append(newQuery).append(" AND GR.CODICE_PRE_POST_PAGATO='").append(sqlLiteral(filtro.getTipo_contratto())).append("'").toString();
        }
        if (!(filtro.getTecnologia() == null || filtro.getTecnologia().equals("") || filtro.getTecnologia().equalsIgnoreCase("*"))) {
            newQuery = new StringBuffer().append(newQuery).append(" AND GR.CODICE_ANALOGICO_DIGITALE='").append(sqlLiteral(filtro.getTecnologia())).append("'").toString();
        }
        // The first element of the operator array decides whether the filter applies; if it does,
        // every element is ORed inside one bracket. For {A, B} the result is " AND (
        // GR.CODICE_OPERATORE_DONATING='A' OR  GR.CODICE_OPERATORE_DONATING='B' ) ". A non-null
        // array needs at least one element, or the [0] access throws. Later elements are embedded
        // even when empty.
        if (filtro.getOperatore() != null && !filtro.getOperatore()[0].equalsIgnoreCase("") && !filtro.getOperatore()[0].equalsIgnoreCase("*")) {
            newQuery = new StringBuffer().append(newQuery).append(" AND ( ").toString();
            for (int i = 0; i < filtro.getOperatore().length; i++) {
                if (i != 0) {
                    newQuery = new StringBuffer().append(newQuery).append(" OR ").toString();
                }
                newQuery = new StringBuffer().append(newQuery).append(" GR.CODICE_OPERATORE_DONATING='").append(sqlLiteral(filtro.getOperatore()[i])).append("'").toString();
            }
            newQuery = new StringBuffer().append(newQuery).append(" ) ").toString();
        }
        return newQuery;
    }

    /**
     * Doubles every single quote so the value stays inside the surrounding '...' literal: O'K
     * becomes O''K. A null value is returned as null, which StringBuffer.append then writes as the
     * text null.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Accepts an optional minus sign followed by digits after trimming, and returns the trimmed
     * text: " -3 " gives "-3". Null, empty, "1.0" and "1e3" throw IllegalArgumentException. There
     * is no range check, so a long run of digits passes through unchanged.
     */
    private static String sqlNumber(String value) {
        if (value == null || !value.trim().matches("-?\\d+")) {
            throw new IllegalArgumentException("Invalid numeric filter value: " + value);
        }
        return value.trim();
    }

    /**
     * Accepts one or two characters drawn from < > = ! after trimming, such as ">=", "<>", "!=" or
     * "=", and throws IllegalArgumentException for null or anything else, e.g. "LIKE". It checks
     * only the character set and length, and it returns the clause untrimmed, so surrounding
     * spaces reach the SQL.
     */
    private static String sqlComparison(String clause) {
        if (clause == null || !clause.trim().matches("[<>=!]{1,2}")) {
            throw new IllegalArgumentException("Invalid comparison operator: " + clause);
        }
        return clause;
    }

    /**
     * FROM/WHERE starters for doQuery, one each for the standard, complete (_COMP) and BEOLO
     * views. The plain ones end at "WHERE " so the first condition follows directly. The dco_eff
     * ones open an EXISTS over MNP_MSS_ATTIVAZIONE_IN_REC joined on ID_RICHIESTA, which the
     * effective cut-over condition completes and closes.
     */
    String sqlLoad_Filtrodco_eff = "FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_ATTIVAZIONE_IN_REC M WHERE GR.ID_RICHIESTA=M.ID_RICHIESTA ";
    String sqlLoad_FiltroRichiestaRecipient = "FROM MNP_RICHIESTA_REC_VGR GR WHERE ";
    String sqlLoad_FiltroRichiestaRecipientBeolo = "FROM MNP_VIEW_BEOLO_RECIPIENT GR WHERE ";
    String sqlLoad_FiltroRichiestaRecipientComplete = "FROM MNP_RICHIESTA_REC_VGR_COMP GR WHERE ";
    String sqlLoad_Filtrodco_eff_Complete = "FROM MNP_RICHIESTA_REC_VGR_COMP GR WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_ATTIVAZIONE_IN_REC M WHERE GR.ID_RICHIESTA=M.ID_RICHIESTA ";
    String sqlLoad_Filtrodco_eff_Beolo = "FROM MNP_VIEW_BEOLO_RECIPIENT GR WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_ATTIVAZIONE_IN_REC M WHERE GR.ID_RICHIESTA=M.ID_RICHIESTA ";

    /**
     * Builds one recipient search query from the index-th entry of each filter array. The base is
     * MNP_VIEW_BEOLO_RECIPIENT when isBeolo is set; otherwise it is MNP_RICHIESTA_REC_VGR_COMP for
     * searchType 2 and MNP_RICHIESTA_REC_VGR for any other value. numFiltro counts the conditions
     * added, so prefix is empty only for the first one and the ROWNUM cap knows whether it needs
     * its own AND.
     */
    protected String doQuery(FiltroRichiesta filtro, int index, boolean isDetail, boolean isBeolo, int searchType) {
        // The superclass builds the common conditions from the same filter and index, with detail
        // and BEOLO forced off for that call. Only its string is used, appended after the
        // recipient-specific conditions; an empty string means no common condition.
        String queryComune = super.doQuery(filtro, index, false, false, searchType);
        String newQuery = null;
        int numFiltro = 0;
        String prefix = "";
        String sqlSelectPrefix = "";
        // Detail mode picks a select list with a constant BEOLO column, 1 for the BEOLO view and 0
        // otherwise; count mode uses COUNT(*) in both cases.
        if (isDetail) {
            if (isBeolo) {
                sqlSelectPrefix = sqlSelectDetailPrefixConBeolo;
            } else {
                sqlSelectPrefix = sqlSelectDetailPrefixSenzaBeolo;
            }
        } else {
            sqlSelectPrefix = sqlSelectCountPrefix;
        }
        if (isBeolo) {
            newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_FiltroRichiestaRecipientBeolo).toString();
        } else {
            if (searchType == 2) {
                newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_FiltroRichiestaRecipientComplete).toString();
            } else {
                newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_FiltroRichiestaRecipient).toString();
            }
        }
        // Recipient-specific conditions are read only from a FiltroRichiestaRecipient, and each
        // array read needs an entry at index or it throws. Any other FiltroRichiesta gets just the
        // base view, the common conditions and the row cap.
        if (filtro instanceof FiltroRichiestaRecipient) {
            FiltroRichiestaRecipient filtroRecipient = (FiltroRichiestaRecipient) filtro;
            // A set effective cut-over date restarts the query from an EXISTS template over
            // MNP_MSS_ATTIVAZIONE_IN_REC, on the same view as above (the Beolo view when isBeolo
            // is set). Its condition sits inside the EXISTS after the ID join, which is why
            // filtro_data_cut_over_effettiva starts with a literal AND. The trailing "))" closes
            // both TO_DATE and the EXISTS. As this is the first check, numFiltro is 1 here and
            // prefix stays empty.
            if (filtroRecipient.getData_cut_over_effettiva()[index] != null && !filtroRecipient.getData_cut_over_effettiva()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (isBeolo) {
                    newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_Filtrodco_eff_Beolo).toString();
                } else if (searchType == 2) {
                    newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_Filtrodco_eff_Complete).toString();
                } else {
                    newQuery = new StringBuffer().append(sqlSelectPrefix).append(sqlLoad_Filtrodco_eff).toString();
                }
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_data_cut_over_effettiva).append(sqlComparison(filtroRecipient.getData_cut_over_effettiva_clausola()[index])).append(" TO_DATE('").append(sqlLiteral(filtroRecipient.getData_cut_over_effettiva()[index].trim())).append("','dd/MM/yyyy'))").toString();
            }
            // A single donating operator code from this entry, trimmed and compared as a quoted
            // literal; an empty value is skipped.
            if (filtroRecipient.getCodice_operatore_donating()[index] != null && !filtroRecipient.getCodice_operatore_donating()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_codice_operatore_donating).append("'").append(sqlLiteral(filtroRecipient.getCodice_operatore_donating()[index].trim())).append("'").toString();
            }
            // Customer and contract type are skipped only for null or '*'. Unlike the other text
            // fields, an empty string is not skipped and yields a comparison with ''.
            if (filtroRecipient.getTipo_cliente()[index] != null && !filtroRecipient.getTipo_cliente()[index].equalsIgnoreCase("*")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_tipo_cliente).append("'").append(sqlLiteral(filtroRecipient.getTipo_cliente()[index].trim())).append("'").toString();
            }
            if (filtroRecipient.getTipo_contratto()[index] != null && !filtroRecipient.getTipo_contratto()[index].equalsIgnoreCase("*")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_tipo_contratto).append("'").append(sqlLiteral(filtroRecipient.getTipo_contratto()[index].trim())).append("'").toString();
            }
            if (filtroRecipient.getNome_ot()[index] != null && !filtroRecipient.getNome_ot()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_nome_ot).append("'").append(sqlLiteral(filtroRecipient.getNome_ot()[index].trim())).append("'").toString();
            }
            if (filtroRecipient.getCodice_gruppo()[index] != null && !filtroRecipient.getCodice_gruppo()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_codice_gruppo).append("'").append(sqlLiteral(filtroRecipient.getCodice_gruppo()[index].trim())).append("'").toString();
            }
            // Date conditions take their operator from the matching *_clausola array at the same
            // index, checked by sqlComparison, and parse the value as dd/MM/yyyy. With value d and
            // clause "<=", this appends " AND GR.DATA_CUT_OVER_CALC<= TO_DATE('d','dd/MM/yyyy')",
            // with no AND if it is the first condition. An invalid clause throws
            // IllegalArgumentException.
            if (filtroRecipient.getData_cut_over_calcolata()[index] != null && !filtroRecipient.getData_cut_over_calcolata()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_data_cut_over_calcolata).append(sqlComparison(filtroRecipient.getData_cut_over_calcolata_clausola()[index])).append(" TO_DATE('").append(sqlLiteral(filtroRecipient.getData_cut_over_calcolata()[index].trim())).append("','dd/MM/yyyy')").toString();
            }
            if (filtroRecipient.getData_validazione_massima()[index] != null && !filtroRecipient.getData_validazione_massima()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_data_validazione_massima).append(sqlComparison(filtroRecipient.getData_validazione_massima_clausola()[index])).append(" TO_DATE('").append(sqlLiteral(filtroRecipient.getData_validazione_massima()[index].trim())).append("','dd/MM/yyyy')").toString();
            }
            // The effective validation date is truncated to the day before comparison, so '='
            // matches any time on that date. The maximum validation date just above is compared as
            // stored.
            if (!(filtroRecipient.getData_validazione_effettiva()[index] == null || filtroRecipient.getData_validazione_effettiva()[index].equalsIgnoreCase(""))) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_data_validazione_effettiva).append(sqlComparison(filtroRecipient.getData_validazione_effettiva_clausola()[index])).append(" TO_DATE('").append(sqlLiteral(filtroRecipient.getData_validazione_effettiva()[index].trim())).append("','dd/MM/yyyy')").toString();
            }
            // The ad hoc entry must be non-null, since it is not null-checked. '*' skips it, and
            // '1' keeps rows where either ad hoc flag is 1. Any other value, '0' or empty
            // included, keeps only rows where both flags are 0.
            if (!filtroRecipient.getProgetto_ad_hoc()[index].equals("*")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                if (filtroRecipient.getProgetto_ad_hoc()[index].equals("1")) {
                    newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_progetto_ad_hoc_SI).toString();
                } else {
                    newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_progetto_ad_hoc_NO).toString();
                }
            }
            // BIT and SID codes are exact quoted matches after trim, and are skipped when null or
            // empty.
            if (filtroRecipient.getCodice_BIT()[index] != null && !filtroRecipient.getCodice_BIT()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_codice_bit).append("'").append(sqlLiteral(filtroRecipient.getCodice_BIT()[index].trim())).append("'").toString();
            }
            if (filtroRecipient.getCodice_SID()[index] != null && !filtroRecipient.getCodice_SID()[index].equalsIgnoreCase("")) {
                numFiltro++;
                if (numFiltro != 1) {
                    prefix = " AND";
                }
                newQuery = new StringBuffer().append(newQuery).append(prefix).append(filtro_codice_sid).append("'").append(sqlLiteral(filtroRecipient.getCodice_SID()[index].trim())).append("'").toString();
            }
        }
        // The common conditions go last. If they are the only ones, numFiltro becomes 1 and they
        // follow "WHERE " with no AND.
        if (!queryComune.equals("")) {
            numFiltro++;
            if (numFiltro != 1) {
                prefix = " AND";
            }
            newQuery = new StringBuffer().append(newQuery).append(prefix).append(queryComune).toString();
        }
        // The row cap is always added. With no condition the query ends "WHERE  ROWNUM <= n";
        // otherwise "AND ROWNUM <= n" follows the last condition. Here n is whatever
        // Params.getMaxRecord() returns. In detail mode this limits the rows returned; in count
        // mode it limits the count to at most n.
        newQuery = new StringBuffer().append(newQuery).append(numFiltro == 0 ? " ROWNUM <= " : "AND ROWNUM <= ").append(Params.getMaxRecord()).toString();
        return newQuery;
    }
}
