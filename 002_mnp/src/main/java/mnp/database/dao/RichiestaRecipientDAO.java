/*
 * Reads and updates request rows in MNP_GESTIONE_RICHIESTA_REC, their extension rows in
 * MNP_GESTIONE_RICHIESTA_REC_EXT and history rows in mnp_storico_richiesta_rec, and keeps
 * per-request aom values in the MnpGestioneFileAomEJB entity. Most JDBC methods take a connection
 * from BaseDAO.getConnection, bind parameters to one of the static SQL strings below and release
 * everything through closeAll in a finally block, so separate calls share no statement or cursor.
 * Main-table rows are mapped by caricaRichiestaRecipient, whose paged form also feeds the page
 * count into a PagingResult. The EJB methods look the entity up by a record type plus the request
 * id, create it on demand and remove it when the aom is empty.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.TransactionRolledbackLocalException;

import mnp.database.AnagOperatori;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJB;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJBHome;
import mnp.database.gestionefileaom.MnpGestioneFileAomEJBPK;
import mnp.objects.DateEvent;
import mnp.objects.DuplicationMap;
import mnp.objects.EventMapper;
import mnp.objects.PageInfo;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.EJBUtility;
import mnp.utility.Params;
import mnp.utility.date.RecipientDateManager;

/**
 * Extends BaseDAO for getConnection, closeAll and the paging helpers getRow_page_limit and
 * getMaxPage; the only per-instance state the methods rely on is the page size in rowxPage.
 */
public class RichiestaRecipientDAO extends BaseDAO {

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Page size copied once when the DAO is built; the paging mappers use it both for the window
	 * of kept rows and for the page count, so a later change in Params is not seen by an existing
	 * instance.
	 */
	int rowxPage = Params.getRow_per_page();
	
	/**
	 * Returns only id and tipo_cliente of requests in state 2 or 3 still at da_inviare -1, with
	 * the fixed donating code and a requested cut-over not later than the calculated one, oldest
	 * reception first.
	 */
	private static final String sqlRichiesteDaInviareRecipient = 
	" select id_richiesta, tipo_cliente "+
	" from MNP_GESTIONE_RICHIESTA_REC "+
	" where stato in (2, 3) "+
	" and da_inviare = -1 "+
	" and codice_operatore_donating = 'TIMT' "+
	" and data_cut_over <= data_cut_over_calc "+
	" order by DataRicezioneRichiesta";
	
	/**
	 * Thirty-nine placeholders, bound by storeRequest in column order; the four date columns go
	 * through TO_DATE with the yyyy-mm-dd mask, so the strings given for them must already be in
	 * that form.
	 */
	private static final String sqlInsert_mnp_gestione_richiesta_rec = 
	"INSERT INTO MNP_GESTIONE_RICHIESTA_REC("+
		" ID_RICHIESTA, "+
		" STATO, "+
		" DATA_CUT_OVER_CALC, "+
		" DATA_VALIDAZIONE_MAX, "+
		" DATARICEZIONERICHIESTA, "+
		" CODICE_OPERATORE_RECIPIENT, "+
		" CODICE_OPERATORE_DONATING, "+
		" MSISDN, "+
		" CODICE_FISCALE_PARTITA_IVA, "+
		" CODICE_PRE_POST_PAGATO, "+
		" CODICE_ANALOGICO_DIGITALE, "+
		" DATA_CUT_OVER, "+
		" NOME_CLIENTE, "+
		" COGNOME_CLIENTE, "+
		" RAGIONE_SOCIALE, "+
		" TIPO_DOCUMENTO, "+
		" NUMERO_DOCUMENTO, "+
		" IMSI, "+
		" ICCID_SERIAL_NUMBER, "+
		" NOME_OT, "+
		" TIPO_CLIENTE, "+
		" CODICE_RICHIESTA_BIT, "+
		" CODICE_GRUPPO, "+
		" ESPLETAMENTODONATING, "+
		" DA_NOTIFICARE_BIT, "+
		" RICHIESTAADHOC, "+
		" DA_INVIARE, "+
		" IDREQ_OBDENIA,"+
		" MSISDN_TIM,"+
		" CAUSALE_ACCODAMENTO," +
		" SISTEMA_MITTENTE," +
		" TIPO_SERVIZIO_SISTEMA_MITT," +
		" CODICE_OPERATORE_REC_EFF,"+
        " BUSINESS_ID,"+
		" PROFILO_RETE,"+
		" CODICE_OPERATORE_DON_EFF," +
        " FLAG_TC," +
		" FLAG_ESP," +
		" ID_CONTRATTO " +
	" ) VALUES "+
	"(?,?,TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'),TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Eleven placeholders bound by storeExtRequest; DATA_PRESA_IN_CARICO is not part of the insert
	 * and is written afterwards by updateExtDataPresaInCarico.
	 */
	private static final String sqlInsert_mnp_gestione_richiesta_rec_ext = 
	"INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT("+
		" ID_RICHIESTA, "+
		" CODICE_DEALER, "+
		" COD_PROFILO_TARIFFARIO, "+
		" DESC_PROFILO_TARIFFARIO, "+
		" COD_ACCORDO, "+
		" DESC_ACCORDO, "+
		" COD_OFFERTA, "+
		" DESC_OFFERTA, "+
		" DESCANALE_VENDITA, "+
		" TIPO_OPERAZIONE, "+
		" CODICE_ORDINE)"+
		" VALUES " +
		"(?,?,?,?,?,?,?,?,?,?,?)";
		
	private static final String sqlLoad_mnp_gestione_richiesta_rec =
	" SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC "+
	" WHERE ID_RICHIESTA = ? ";
	
	/**
	 * SELECT * so that loadRecipientExtRequest can read each column by name, including
	 * DATA_PRESA_IN_CARICO.
	 */
	private static final String sqlLoad_mnp_gestione_richiesta_rec_ext = 
	" SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC_EXT "+
	" WHERE ID_RICHIESTA = ? ";
	
	/**
	 * Duplicate check for one msisdn: rows in state 2 or 3 received today (reception date equal to
	 * trunc(sysdate)) and still at da_inviare -1.
	 */
	private static final String sqlLoad_Donor_Recipient_type1 = 
	"SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato in (2,3) AND dataricezionerichiesta = trunc(sysdate)AND da_inviare = -1";
	
	/**
	 * Same as type1 but restricted to state 3 and to requests received before today.
	 */
	private static final String sqlLoad_Donor_Recipient_type2 = 
	"SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato = 3 AND dataricezionerichiesta < trunc(sysdate)AND da_inviare = -1";
	
	/**
	 * State 13 with the fixed donating code whose validation deadline, compared by day, is still
	 * after today.
	 */
	private static final String sqlLoad_Donor_Recipient_type3 = 
	"SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato = 13 AND codice_operatore_donating = 'TIMT' AND trunc(data_validazione_max) > trunc(sysdate) ";
	
	/**
	 * Any row for the msisdn in one of the six listed states, with no date or flag filter.
	 */
	private static final String sqlLoad_Donor_Recipient_type4 = 
	"SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND stato in (4,6,8,10,11,15) ";
	
	/**
	 * Every row for the msisdn with the fixed donating code, whatever its state or dates.
	 */
	private static final String sqlLoad_Recipient_Recipient_type1 = 
	"SELECT * FROM MNP_GESTIONE_RICHIESTA_REC WHERE msisdn = ? AND codice_operatore_donating = 'TIMT'";
	
	/**
	 * Rows for the msisdn in any of the ten listed states whose espletamentoMSS is still 0;
	 * several can match.
	 */
	private static final String sqlLoad_richiesta_Attiva_by_msisdn = 
	"  SELECT * "+
	"  FROM MNP_GESTIONE_RICHIESTA_REC "+
	"  WHERE MSISDN = ? "+
	"  AND STATO in (2, 3, 4, 6, 8, 10, 11, 15, 13, 99 ) "+
    " and espletamentoMSS=0";
    
	private static final String sqlLoadRichiestaByCodiceRicBITStato = 
	"SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC "+
	" WHERE CODICE_RICHIESTA_BIT = ? "+
	" AND STATO = ? ";
	
	/**
	 * The Oracle (+) outer join followed by the IS NULL test keeps only requests in states 8, 10
	 * or 11, with the fixed donating code and a calculated cut-over reached today or earlier, that
	 * have no row at all in mnp_mss_attivazione_in_rec.
	 */
	private static final String sqlLoad_mnp_richieste_ritardi_esple_scivolo = 
	"  SELECT gr.* "+
	"  from mnp_gestione_richiesta_rec gr, mnp_mss_attivazione_in_rec ar "+
	"  where gr.stato in ( 8, 10, 11 ) "+
	"  AND gr.codice_operatore_donating = 'TIMT' "+
	"  AND trunc(sysdate) >= gr.data_cut_over_calc "+
	"  AND gr.id_richiesta = ar.id_richiesta(+) "+
	"  AND ar.id_richiesta is null ";
	
	/**
	 * The two dates use different masks: the first parameter must be dd-mm-yyyy and the second
	 * yyyy-mm-dd. Each execution also adds one to hoc_updates, so repeated calls for the same
	 * request keep counting up.
	 */
	private static final String sqlUpdateDataCutOverByIdReq = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set data_cut_over_aom = TO_DATE(?,'dd-mm-yyyy') , DATA_VALIDAZIONE_MAX = TO_DATE(?,'yyyy-mm-dd') , hoc_updates = hoc_updates + 1 where id_richiesta =?";
	
	private static final String sqlLoadRichiestaByCodiceGruppo = "SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC WHERE CODICE_GRUPPO= ? ";
	
	/**
	 * Only states 2, 3, 4, 6 and 8 count as cancellable; rows of the group in any other state are
	 * left out.
	 */
	private static final String sqlLoadRichiestaDaAnnullareByCod_grup = 
	" SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC a "+
	" WHERE a.stato in (3, 2, 4, 6, 8) "+
	" and a.codice_gruppo = ?";
	
	/**
	 * Besides the joined state description, three DECODE columns depend on the row: the rejection
	 * causale is returned only for states 9, 7 and 17, the effective validation date only for
	 * states 8, 7 and 9, and data_cut_over_aom falls back to data_cut_over_calc when it is null.
	 * The outer join on mnp_causale_rifiuto keeps rows without a matching rejection code, while
	 * the inner join on mnp_stato_rec drops a row whose state has no description.
	 */
	private static final String loadDaNotificareBitById_req = 
	" SELECT a.stato,a.Codice_Operatore_Donating,a.codice_richiesta_bit, s.descr_stato, a.id_richiesta, a.CodiceRifiutoValidazione, "+
	"        DECODE ( "+
	"                a.stato, 9, "+
	"                c.Causale, 7, "+
	"                c.Causale, 17, "+
	"                c.Causale, "+
	"                NULL "+
	"        ) AS Causale_Rifiuto_Validazione, "+
	"        DECODE ( "+
	"                a.stato, 8, "+
	"                TO_CHAR(a.data_validazione_eff, 'yyyy-mm-dd hh24:mi:ss'), 7, "+
	"                TO_CHAR(a.data_validazione_eff, 'yyyy-mm-dd hh24:mi:ss'), 9, "+
	"                TO_CHAR(a.data_validazione_eff, 'yyyy-mm-dd hh24:mi:ss'), "+
	"                NULL "+
	"        ) AS data_validazione_eff, "+
	"        DECODE ( "+
	"                 a.data_cut_over_aom, "+
	"                 NULL, "+
	"                 TO_CHAR(a.data_cut_over_calc, 'yyyy-mm-dd'), "+
	"                 TO_CHAR(a.data_cut_over_aom,'yyyy-mm-dd') "+
	"        )AS data_cut_over_aom "+
	" FROM   mnp_gestione_richiesta_rec a, mnp_stato_rec s, "+
	"        mnp_causale_rifiuto c "+
	" WHERE id_richiesta = ? "+
	" AND a.tipo_cliente = 'BU' "+ //si richede solo per tipo_cliente BU (rec)
	" AND a.stato = s.id_stato "+
	" AND a.CodiceRifiutoValidazione = c.cod_causale_rifiuto(+) ";
	
	/**
	 * Used as an existence test by verificaTransizioneStato: any row means the request has moved
	 * into stato_a at least once.
	 */
	private static final String sqlLoad_mnp_storico_richiesta_rec_byStato = 
	"  SELECT * "+
	"  FROM mnp_storico_richiesta_rec " +
	"  WHERE ID_RICHIESTA = ? "+
	"  AND stato_a = ?";
	
	/**
	 * Chronological by data_i_o, so caricaStoricoRichiesta yields the oldest history entry first.
	 */
	private static final String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_RICHIESTA_REC "+
	" WHERE ID_RICHIESTA=? ORDER BY DATA_I_O ASC";
	
	/**
	 * Sets the state to 17 and stores the rejection code given as first parameter;
	 * annullaRichiesta always binds the same fixed code.
	 */
	private static final String sqlAnnulla_Richieste = "update mnp_gestione_richiesta_rec set stato = 17 , codicerifiutovalidazione = ? where id_richiesta = ?";
	
	/**
	 * id_prog is drawn from SEQ_REC_STORICO_RICH inside the statement, so callers never supply it;
	 * the six placeholders follow the order bound in insertInStorico.
	 */
	private static final String sqlInsertStorico =
	" INSERT INTO mnp_storico_richiesta_rec( "+
	" id_prog, id_richiesta, tipo_file, stato_da, stato_a, nome_file,i_o) "+
	" VALUES( SEQ_REC_STORICO_RICH.NEXTVAL, ?,?,?,?,?,?) ";
	
	private static final String sql_seq_rec_rich_attiv = "select seq_rec_rich_attiv.nextval from dual";
	
	private static final String sql_Load_Tipo_cliente = "SELECT TIPO_CLIENTE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?";
	
	/**
	 * Reads every state-13 row, not a single request by id, and returns the validation deadline
	 * already formatted as yyyy-mm-dd text.
	 */
	private static final String sql_Load_Rec_Sci_da_Valid_by_ID_rec = 
	" select id_richiesta,  TO_CHAR(data_validazione_max,'yyyy-mm-dd') as data_validazione_max,  tipo_cliente "+
	" from MNP_GESTIONE_RICHIESTA_REC "+
	" where stato =13";
	
	/**
	 * Marks a request for sending: da_inviare becomes 1, da_notificare_npts becomes 1,
	 * da_notificare_aom takes the caller's value and the effective validation date takes the
	 * database clock; stato is not changed.
	 */
	private static final String sql_Update_Rec_Scivolo_to_Validata = 
	" UPDATE mnp_gestione_richiesta_rec "+
	" SET da_inviare=1, "+
	" da_notificare_aom = ?, da_notificare_npts = 1, "+
	" data_validazione_eff = sysdate "+
	" WHERE id_richiesta = ?";
	
	/**
	 * The outer join on the rejection table leaves causale null for a request without a matching
	 * rejection code instead of dropping the row.
	 */
	private static final String loadDaNotificareSidById_req = 
	" SELECT id_richiesta, msisdn, msisdn_tim, codice_operatore_donating, "+
	"        stato, data_cut_over_calc, data_cut_over_aom, "+
	"        idreq_obdenia, tipo_servizio_sistema_mitt, causale, codicerifiutovalidazione, sistema_mittente "+
	" FROM   mnp_gestione_richiesta_rec, mnp_causale_rifiuto "+
	" WHERE id_richiesta = ? "+
	" AND CodiceRifiutoValidazione = cod_causale_rifiuto(+) ";
	
	private static final String sqlUpdateStatoRichiesta = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set stato = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlUpdateIsPresaInCarico = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set is_PresaInCarico = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlUpdateDaInviare = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set da_inviare = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlUpdateCausaleAccodamento = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set causale_accodamento = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlUpdateNotificaNpts = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set Da_Notificare_NPTS = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlUpdateNotificaAOM = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set Da_Notificare_AOM = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlUpdatecodiceRifiutoValidazione = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set CodiceRifiutoValidazione = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlUpdateDataValidazioneEffettiva = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set data_validazione_eff = TO_DATE(?,'yyyy-mm-dd hh24:mi:ss') "+
	" where id_richiesta = ?";
	
	private static final String sqlUpdateDataCutOverAOM = 
	" update MNP_GESTIONE_RICHIESTA_REC "+
	" set data_cut_over_AOM = TO_DATE(?, 'yyyy-mm-dd') "+
	" where id_richiesta = ?";
	
	private static final String sqlUpdateRichiestaAdHOC = 
	" update MNP_GESTIONE_RICHIESTA_REC set RichiestaAdHOC = ? "+
	" where id_richiesta = ?";
	
	private static final String sqlUpdateRichiestaAdHOCAOM = 
	" update MNP_GESTIONE_RICHIESTA_REC set RichiestaAdHOCAOM = ? "+
	" where id_richiesta = ?";
	
	private static final String sqlUpdateEspletamentoDonating = 
	" UPDATE mnp_gestione_richiesta_rec "+
	" SET espletamentoDonating = 1 "+
	" WHERE id_richiesta = ?";
	
	private static final String sqlUpdateEspletamentoTerzeParti = 
	" UPDATE mnp_gestione_richiesta_rec "+
	" SET espletamentoTerzeParti = ? WHERE id_richiesta = ?";
	
	private static final String sqlUpdateEspletamentoMss = 
	" update MNP_GESTIONE_RICHIESTA_REC set espletamentomss = ? "+
	" where id_richiesta = ? ";
	
	private static final String sqlLoadDaNotificareAOM = 
	" SELECT da_notificare_AOM "+
	" FROM MNP_GESTIONE_RICHIESTA_REC "+
	" WHERE id_richiesta = ?";
	
	/**
	 * Requests in the given state whose requested cut-over is strictly later than the calculated
	 * one; equal dates are excluded.
	 */
	private static final String sqlLoadRichiesteDaAccodareByDataCutOver = 
	" SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC "+
	" WHERE data_cut_over > data_cut_over_calc "+
	" AND stato = ?";
	
	/**
	 * Three placeholders: the state, the da_inviare value and a donating code that rows must not
	 * have.
	 */
	private static final String sqlLoadRichiesteDaAccodareByWatingList = 
	" SELECT * "+ 
	" FROM   MNP_GESTIONE_RICHIESTA_REC "+
	" WHERE   stato = ?"+
	" AND     da_inviare = ?"+
	" AND     codice_operatore_donating != ?";
	
	/**
	 * Four placeholders: two states for the IN list, the donating code and the da_inviare value;
	 * the requested cut-over may not be later than the calculated one.
	 */
	private static final String sqlLoadRichiesteAttesaScivoloTacs = 
	" SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC "+
	" WHERE stato in (?,?) "+
	" AND   codice_operatore_donating = ?"+
	" AND   data_cut_over <= data_cut_over_calc "+
	" AND   da_inviare = ?";
	
	/**
	 * Strict comparison: a calculated cut-over equal to the given date is not returned.
	 */
	private static final String sqlLoad_RichiesteInAccettataTacs = 
	" SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC "+
	" WHERE codice_operatore_donating = 'TIMT' "+
	" and stato = ? "+
	" and data_cut_over_calc < TO_DATE(?,'yyyy-mm-dd') ";
	
	/**
	 * Compares data_cut_over_aom rather than data_cut_over_calc, excludes the fixed donating code,
	 * and keeps only rows whose effective recipient code is the first literal, or the second
	 * literal together with flag_esp = 1.
	 */
	private static final String sqlLoad_RichiesteInAccettataNoTacs = 
	" SELECT * "+
	" FROM MNP_GESTIONE_RICHIESTA_REC r "+
	" WHERE r.codice_operatore_donating <> 'TIMT' "+
	" and r.stato = ? "+
	" and r.data_cut_over_aom < TO_DATE(?,'yyyy-mm-dd') "+
	" and ( r.codice_operatore_rec_eff= 'TIMG' " +
	" or ( r.codice_operatore_rec_eff= 'COOP' " +
	" and r.flag_esp=1 " +
	" ) " +
	" )";
	
	/**
	 * All three dates use the dd/mm/yyyy mask, unlike the yyyy-mm-dd mask used by most other
	 * statements here.
	 */
	private static final String sqlUpdateDateScivoloGUI = " update MNP_GESTIONE_RICHIESTA_REC " +
			" set data_validazione_max = to_date(?,'dd/mm/yyyy'), " +
			" data_cut_over_calc = to_date(?,'dd/mm/yyyy'), " +
			" data_cut_over = to_date(?,'dd/mm/yyyy') " +
			" where id_richiesta = ? ";
	
	/**
	 * The state and da_inviare filters make the update change nothing for requests outside states
	 * 2 and 3 or already at da_inviare 1; updatePriority reports that as a count of 0.
	 */
	private static final String sqlUpdate_priority = 
			" UPDATE MNP_GESTIONE_RICHIESTA_REC " +
			" SET priority = ? " +
			" WHERE id_richiesta = ? " +
			" AND stato in( 2,3) AND da_inviare <> 1";
	
	/**
	 * Sorted by data_lavorazione descending, with id_prog descending only breaking ties. The first
	 * row read is therefore the latest move into the given state.
	 */
	private static final String sqlloadStatoSbloccoDaStorico = 
			" SELECT STATO_DA FROM MNP_STORICO_RICHIESTA_REC "
			+ " WHERE ID_RICHIESTA=? AND STATO_A=?" + " ORDER BY DATA_LAVORAZIONE DESC, ID_PROG DESC";
	
	/**
	 * Binds a JDBC date rather than text, so no format mask is involved.
	 */
	private static final String sqlUpdateExtDataPresaInCarico = 
			" UPDATE MNP_GESTIONE_RICHIESTA_REC_EXT " +
			" SET DATA_PRESA_IN_CARICO = ? " +
			" WHERE id_richiesta = ? ";
	
//ritorna le richieste in stato 2 o 3 con donating TIMT, da inviare, con data_cut_over non successiva alla data_cut_over_calc
	public RichiestaRecipient[] loadAttesaScivoloTacs() 
		throws Exception, SQLException 
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;	
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiesteAttesaScivoloTacs);
						
			// ACQUISITA and ACCODATA fill the IN pair and da_inviare must be 1; as with every
			// loader built on caricaRichiestaRecipient, the result is null rather than an empty
			// array when nothing matches.
			pstmt.setInt(1, StatoRichiestaRec.ACQUISITA);
			pstmt.setInt(2, StatoRichiestaRec.ACCODATA);			
			pstmt.setString(3, "TIMT");
			pstmt.setInt(4, 1);
			
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception ex) {
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * Picks one of four fixed queries by duplicationType; an unknown type throws before any
	 * connection is opened, so nothing needs closing. Returns null when there are no duplicates.
	 */
	public RichiestaRecipient[] loadDuplicateDonor_Recipient(String msisdn, int duplicationType) 
			throws Exception, SQLException 
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		
		String sql = null;
		try {
			if(duplicationType == DuplicationMap.Donor_Recipient_type1) {
				sql = sqlLoad_Donor_Recipient_type1;
			}
			else if(duplicationType == DuplicationMap.Donor_Recipient_type2) {
				sql = sqlLoad_Donor_Recipient_type2;
			}
			else if(duplicationType == DuplicationMap.Donor_Recipient_type3) {
				sql = sqlLoad_Donor_Recipient_type3;
			}
			else if(duplicationType == DuplicationMap.Donor_Recipient_type4) {
				sql = sqlLoad_Donor_Recipient_type4;
			}
			else {
				throw new Exception("Tipo di duplicazione sconosciuto");
			}
			c = getConnection();
			pstmt = c.prepareStatement(sql);
						
			pstmt.setString(1, msisdn);					
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception ex) {
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * Finds ACQUISITA requests still at da_inviare -1 whose donating operator differs from the
	 * fixed code bound as third parameter.
	 */
	public RichiestaRecipient[] loadDaAccodareByWatingList() 
		throws Exception, SQLException 
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiesteDaAccodareByWatingList);
						
			pstmt.setInt(1, StatoRichiestaRec.ACQUISITA);
			pstmt.setInt(2, -1);
			pstmt.setString(3, "TIMT");
			
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception ex) {
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * The caller supplies the state; only requests whose requested cut-over is after the
	 * calculated one are returned.
	 */
	public RichiestaRecipient[] loadDaAccodareByDataCutOver(int statoRichiesta) 
		throws Exception, SQLException 
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiesteDaAccodareByDataCutOver);
						
			pstmt.setInt(1, statoRichiesta);		
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception ex) {
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	
	/**
	 * Writes one history row on its own connection; the request's stato column is not touched
	 * here, updateStatoRichiesta does that separately.
	 */
	public void insertInStorico(StoricoRecipient storico) throws Exception, SQLException {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsertStorico);
			
			pstmt.setString(1, storico.getId_richiesta());
			pstmt.setString(2,storico.getTipo_file());
			pstmt.setInt(3, storico.getStato_da());
			pstmt.setInt(4, storico.getStato_a());
			pstmt.setString(5, storico.getNome_file());
			pstmt.setInt(6, storico.getI_o());
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
		
	}
	
	//	se la richiesta non è stata trovata ritorna null
	public RichiestaRecipient loadDaNotificareBITByid_req(String id_richiesta) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient ret = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(loadDaNotificareBitById_req);
			
			pstmt.setString(1, id_richiesta);			
			rs = pstmt.executeQuery();
			
			// Only the first row is read; because the query filters by id and by one tipo_cliente
			// value, a request of any other client type also yields null.
			ret = caricaRichiestaDaNotificareBit(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	// ritorna le richieste annullabili dato il codice gruppo
	public RichiestaRecipient[] loadDaAnnullareByCod_Gruppo(String codice_gruppo) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiestaDaAnnullareByCod_grup);
			
			pstmt.setString(1, codice_gruppo);
			
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	//torna la lista di richieste che hanno ritardi di espletamento degli scivoli
	public RichiestaRecipient[] getRitardiEspletamentiScivoli() 
		throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_richieste_ritardi_esple_scivolo);
						
			// No parameters to bind; every filter is written into the SQL.
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * Every request of the group regardless of state, unlike loadDaAnnullareByCod_Gruppo which
	 * keeps only the cancellable states.
	 */
	public RichiestaRecipient[] loadRecipientRequestByCodiceGruppo(String codice_gruppo) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaRecipient[] ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiestaByCodiceGruppo);
			
			pstmt.setString(1, codice_gruppo);
			
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		
		
		return ret;
	}
	
	//	aggiorna la data di cut over AOM e la data di validazione massima
	public void updateDCO(RichiestaRecipient richiestaRec) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateDataCutOverByIdReq);
			
			// The cut-over string must already be dd-mm-yyyy and the validation date yyyy-mm-dd,
			// matching the two masks in sqlUpdateDataCutOverByIdReq.
			pstmt.setString(1, richiestaRec.getData_cut_over_aom());
			pstmt.setString(2, richiestaRec.getData_validazione_max());
			pstmt.setString(3, richiestaRec.getId_richiesta());			
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * The date string must follow yyyy-mm-dd hh24:mi:ss, time part included.
	 */
	public void updateDataValidazioneEffettiva (String id_rich, String data) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateDataValidazioneEffettiva);
			
			pstmt.setString(1, data);
			pstmt.setString(2, id_rich);		
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Expects yyyy-mm-dd, whereas updateDCO writes the same column with the dd-mm-yyyy mask.
	 */
	public void updateDataCutOverAOM (String id_rich, String data) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateDataCutOverAOM);
			
			pstmt.setString(1, data);
			pstmt.setString(2, id_rich);			
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
	}
	
	//torna un array di richieste con codice richiesta bit e con stato della richiesta
	public RichiestaRecipient[] loadRichiestaByCodiceRicBITStato(String codice_richiesta_bit, int stato) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaRecipient[] ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadRichiestaByCodiceRicBITStato);
			
			pstmt.setString(1, codice_richiesta_bit);
			pstmt.setInt(2, stato);
			
			rs = pstmt.executeQuery();			
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}

	/**
	 * Inserts only the main request row; the extension row is written by storeExtRequest under the
	 * same id_richiesta. Columns absent from the insert, such as data_cut_over_aom, priority or
	 * hoc_updates, get whatever the table gives them.
	 */
	public void storeRequest(RichiestaRecipient rec_obj) throws SQLException, Exception {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_gestione_richiesta_rec);
			
			pstmt.setString(1, rec_obj.getId_richiesta());			
			pstmt.setInt(2,rec_obj.getStato());
			pstmt.setString(3,rec_obj.getData_cut_over_calc());
			pstmt.setString(4,rec_obj.getData_validazione_max());
			pstmt.setString(5,rec_obj.getDataricezionerichiesta());
			pstmt.setString(6, rec_obj.getCodice_operatore_recipient());
			pstmt.setString(7, rec_obj.getCodice_operatore_donating());
			pstmt.setString(8, rec_obj.getMsisdn());
			pstmt.setString(9, rec_obj.getCodice_fiscale_partita_iva());
			pstmt.setString(10, rec_obj.getCodice_pre_post_pagato());
			pstmt.setString(11, rec_obj.getCodice_analogico_digitale());
			pstmt.setString(12, rec_obj.getData_cut_over());
			pstmt.setString(13, rec_obj.getNome_cliente());
			pstmt.setString(14, rec_obj.getCognome_cliente());
			pstmt.setString(15, rec_obj.getRagione_sociale());
			pstmt.setString(16, rec_obj.getTipo_documento());
			pstmt.setString(17, rec_obj.getNumero_documento());
			pstmt.setString(18, rec_obj.getImsi());
			pstmt.setString(19, rec_obj.getIccid_serial_number());
			pstmt.setString(20, rec_obj.getNome_ot());
			pstmt.setString(21, rec_obj.getTipo_cliente());
			pstmt.setString(22, rec_obj.getCodice_richiesta_bit());
			pstmt.setString(23, rec_obj.getCodice_gruppo());
			pstmt.setInt(24, rec_obj.getEspletamentodonating());
			pstmt.setInt(25, rec_obj.getDa_notificare_bit());
			pstmt.setInt(26, rec_obj.getRichiestaadhoc());
			pstmt.setInt(27, rec_obj.getDa_inviare());
			pstmt.setString(28, rec_obj.getIdreq_obdenia());
			pstmt.setString(29, rec_obj.getMsisdn_tim());
			pstmt.setString(30, rec_obj.getCausale_accodamento());
			pstmt.setString(31, rec_obj.getSistema_mittente());
			pstmt.setString(32, rec_obj.getTipo_servizio_sistema_mitt());
			pstmt.setString(33, rec_obj.getCodiceOperatoreRecEff());
			pstmt.setString(34, rec_obj.getBusinessID());
			pstmt.setString(35, rec_obj.getProfiloRete());
			pstmt.setString(36, rec_obj.getCodiceOperatoreDonEff());
			pstmt.setString(37, rec_obj.getFlagTC());
			pstmt.setInt(38, rec_obj.getFlagESP());
			pstmt.setString(39, rec_obj.getIdContratto());
			
			pstmt.executeUpdate();
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;			
		}
		finally {
			closeAll(null, pstmt, c);
		}		
	}
	
	public void storeExtRequest(RichiestaRecipientExt rec_obj) throws SQLException, Exception {
		
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_gestione_richiesta_rec_ext);
			
			pstmt.setString(1, rec_obj.getId_richiesta());			
			pstmt.setString(2,rec_obj.getCodice_dealer());
			pstmt.setString(3,rec_obj.getCod_ProfiloTariffario());
			pstmt.setString(4,rec_obj.getDesc_ProfiloTariffario());
			pstmt.setString(5,rec_obj.getCod_Accordo());
			pstmt.setString(6,rec_obj.getDesc_Accordo() );
			pstmt.setString(7, rec_obj.getCod_Offerta());
			pstmt.setString(8, rec_obj.getDesc_Offerta());
			pstmt.setString(9, rec_obj.getDescanale_vendita());
			pstmt.setString(10, rec_obj.getTipo_operazione());
			pstmt.setString(11, rec_obj.getCodice_ordine());
		
			pstmt.executeUpdate();
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;			
		}
		finally {
			closeAll(null, pstmt, c);
		}		
	}

	/**
	 * Returns null when no extension row exists; only the first row is read, and
	 * DATA_PRESA_IN_CARICO comes back as a date object, not as formatted text like the main-table
	 * dates.
	 */
	public RichiestaRecipientExt loadRecipientExtRequest(String id_richiesta) 
		throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaRecipientExt ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_rec_ext);
			
			pstmt.setString(1, id_richiesta);
			
			rs = pstmt.executeQuery();
			if(rs.next()) {
				ret = new RichiestaRecipientExt();
				
				ret.setId_richiesta(id_richiesta);
				ret.setCod_Offerta(rs.getString("cod_offerta"));
				ret.setCod_Accordo(rs.getString("cod_accordo"));
				ret.setCodice_dealer(rs.getString("codice_dealer"));
				ret.setCod_ProfiloTariffario(rs.getString("cod_profilo_tariffario"));
				ret.setDesc_Accordo(rs.getString("desc_accordo"));
				ret.setDesc_Offerta(rs.getString("desc_offerta"));
				ret.setDesc_ProfiloTariffario(rs.getString("desc_profilo_tariffario"));
				ret.setDescanale_vendita(rs.getString("descanale_vendita"));
				ret.setTipo_operazione(rs.getString("TIPO_OPERAZIONE"));
				ret.setCodice_ordine(rs.getString("CODICE_ORDINE"));
				ret.setDataPresaInCarico(rs.getDate("DATA_PRESA_IN_CARICO"));
			}
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		return ret;
	}
	
	/**
	 * Maps the whole result through caricaRichiestaRecipient and returns its first element; an
	 * unknown id gives null because the mapper returns null instead of an empty array.
	 */
	public RichiestaRecipient loadRecipientRequest(String id_richiesta) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaRecipient[] ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_gestione_richiesta_rec);
			
			pstmt.setString(1, id_richiesta);
			
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		if(ret!=null) {
			return ret[0];
		}else
			return null;
	}
	
	/**
	 * Unpaged form: page -1 makes the mapper keep every row, and the PagingResult wrapper is
	 * dropped.
	 */
	private RichiestaRecipient[] caricaRichiestaRecipient(ResultSet rs) throws SQLException, Exception{
		return (RichiestaRecipient[])caricaRichiestaRecipient(rs,-1).getResult();
	}
	
	/**
	 * Counts every row in totRow but maps only those inside the requested page window, or every
	 * row when page is -1. Each column is read by name, so any query passed here must select all
	 * of them, as the SELECT * and gr.* queries do.
	 */
	private PagingResult caricaRichiestaRecipient(ResultSet rs,int page) throws SQLException, Exception{
		RichiestaRecipient[] ret = null;
		RichiestaRecipient o = null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec = new Vector();
		int row_page_limit = -1;
		int maxPage = 0;
		int totRow = 0;
		
		row_page_limit = getRow_page_limit(page,rowxPage);
		// The kept window is (startRow, row_page_limit] over 1-based row numbers: if
		// getRow_page_limit returned 40 with rowxPage 20, startRow is 20 and rows 21 to 40 are
		// mapped.
		int startRow=row_page_limit-rowxPage;
		
		try {
			
			while(rs.next()) {
				
				totRow++;
				// && binds tighter than ||, so the test reads as (paged and inside the window) or
				// unpaged.
				if(page!=-1 && (totRow>startRow && totRow<=row_page_limit) || page==-1){
					o = new RichiestaRecipient();
					
					o.setAddizionale_1(rs.getString("addizionale_1"));
					o.setAddizionale_2(rs.getString("addizionale_2"));
					o.setCausale_accodamento(rs.getString("causale_accodamento"));
					o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
					o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
					o.setCodice_gruppo(rs.getString("codice_gruppo"));
					o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
					o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
					o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
					o.setCodice_richiesta_bit(rs.getString("codice_richiesta_bit"));
					// getInt returns 0 for an SQL NULL, so a request without a rejection code, or
					// any other null numeric column here, reads as 0.
					o.setCodicerifiutovalidazione(rs.getInt("codicerifiutovalidazione"));
					o.setCognome_cliente(rs.getString("cognome_cliente"));
					o.setDa_inviare(rs.getInt("da_inviare"));
					o.setDa_notificare_aom(rs.getString("da_notificare_aom"));
					o.setDa_notificare_bit(rs.getInt("da_notificare_bit"));
					o.setDa_notificare_npts(rs.getInt("da_notificare_npts"));
					o.setData_cut_over(DateUtils.toStringBis((Date)rs.getObject("data_cut_over")));
					o.setData_cut_over_aom(DateUtils.toStringBis((Date)rs.getObject("data_cut_over_aom")));
					o.setData_cut_over_calc(DateUtils.toStringBis((Date)rs.getObject("data_cut_over_calc")));
					o.setData_validazione_eff(DateUtils.toStringBis((Date)rs.getObject("data_validazione_eff")));
					o.setData_validazione_max(DateUtils.toStringBis((Date)rs.getObject("data_validazione_max")));
					o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("dataricezionerichiesta")));
					o.setEspletamentodonating(rs.getInt("espletamentodonating"));
					o.setEspletamentomss(rs.getInt("espletamentomss"));
					o.setEspletamentoterzeparti(rs.getString("espletamentoterzeparti"));
					o.setHoc_updates(rs.getInt("hoc_updates"));
					o.setIccid_serial_number(rs.getString("iccid_serial_number"));
					o.setId_richiesta(rs.getString("id_richiesta"));
					o.setIdreq_obdenia(rs.getString("idreq_obdenia"));
					o.setImsi(rs.getString("imsi"));
					o.setIs_presaincarico(rs.getInt("is_presaincarico"));
					o.setMsisdn(rs.getString("msisdn"));
					o.setMsisdn_tim(rs.getString("msisdn_tim"));
					o.setNome_cliente(rs.getString("nome_cliente"));
					o.setNome_ot(rs.getString("nome_ot"));
					o.setNumero_documento(rs.getString("numero_documento"));
					o.setOra_cut_over(rs.getString("ora_cut_over"));
					o.setRagione_sociale(rs.getString("ragione_sociale"));
					o.setRichiestaadhoc(rs.getInt("richiestaadhoc"));
					o.setRichiestaadhocaom(rs.getInt("richiestaadhocaom"));
					o.setStato(rs.getInt("stato"));
					o.setTipo_cliente(rs.getString("tipo_cliente"));
					o.setTipo_documento(rs.getString("tipo_documento"));
					o.setPriority(rs.getInt("priority"));
					o.setCodiceOperatoreRecEff(rs.getString("codice_operatore_rec_eff"));
					o.setCodiceOperatoreDonEff(rs.getString("codice_operatore_don_eff"));
					o.setSistema_mittente(rs.getString("sistema_mittente"));
					o.setTipo_servizio_sistema_mitt(rs.getString("tipo_servizio_sistema_mitt"));
					o.setBusinessID(rs.getString("business_id"));
					o.setProfiloRete(rs.getString("profilo_rete"));
					o.setFlagTC(rs.getString("FLAG_TC"));
					o.setFlagESP(rs.getInt("FLAG_ESP"));
					o.setIdContratto(rs.getString("id_contratto"));
					
					listaRec.addElement(o);
				}
			}			
			
			// An empty result leaves ret null, so the PagingResult carries a null array rather
			// than a zero-length one and callers must test for null.
			if(listaRec.size()>0) {
				ret = new RichiestaRecipient[listaRec.size()];
				ret = (RichiestaRecipient[])listaRec.toArray(ret);
			}	
			
			// The page count uses totRow, the number of every row in the result set, not only the
			// mapped ones.
			maxPage = getMaxPage(totRow,rowxPage);
			
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);
			
		}catch(SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return pResult;
	}
	
	/**
	 * Overload that leaves out the data_sblocco column.
	 */
	public PagingResult caricaRichiestaRecipientGui(ResultSet rs,int page) throws SQLException, Exception{
		return caricaRichiestaRecipientGui(rs, page, false);
	}
	
	/**
	 * Lighter mapper with the same page window as caricaRichiestaRecipient, reading only id,
	 * msisdn, stato and reception date, plus data_sblocco when withSblocco is true. It only
	 * iterates the ResultSet; closing it and its statement stays with the caller.
	 */
	public PagingResult caricaRichiestaRecipientGui(ResultSet rs,int page, boolean withSblocco) throws SQLException, Exception{
		RichiestaRecipient[] ret = null;
		RichiestaRecipient o = null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec = new Vector();
		int row_page_limit = -1;
		int maxPage = 0;
		int totRow = 0;
		
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit-rowxPage;
		
		try {
			
			while(rs.next()) {
				
				totRow++;
				if(page!=-1 && (totRow>startRow && totRow<=row_page_limit) || page==-1){
					o = new RichiestaRecipient();
					
					o.setId_richiesta(rs.getString("id_richiesta"));
					o.setMsisdn(rs.getString("msisdn"));
					o.setStato(rs.getInt("stato"));
					o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("dataricezionerichiesta")));
					
					// data_sblocco goes through DateUtils.toString rather than toStringBis, and
					// the query must include that column whenever withSblocco is true.
					if (withSblocco)
						o.setData_sblocco(DateUtils.toString((Date)rs.getObject("data_sblocco")));
										
					listaRec.addElement(o);
				}
			}
			
			if(listaRec.size()>0) {
				ret = new RichiestaRecipient[listaRec.size()];
				ret = (RichiestaRecipient[])listaRec.toArray(ret);
			}
			
			maxPage = getMaxPage(totRow, rowxPage);
			
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);
			
		}catch(SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return pResult;
	}
	
	/**
	 * Several rows can match the state list, so an array is returned, null when none does.
	 */
	public RichiestaRecipient[] getRichiestaAttivaByMsisdn(String msisdn) 
		throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		RichiestaRecipient[] ret = null;
		ResultSet rs = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_richiesta_Attiva_by_msisdn);
			
			pstmt.setString(1, msisdn);
			
			rs = pstmt.executeQuery();			
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * Reads only the first row. A null causale becomes an empty string, while the two dates arrive
	 * already formatted by TO_CHAR in the query and may still be null.
	 */
	private RichiestaRecipient caricaRichiestaDaNotificareBit(ResultSet rs) throws SQLException, Exception{
		RichiestaRecipient ret = null;
		String causale = null;
		
		try {
			if(rs.next()) {
				ret = new RichiestaRecipient();
				ret.setId_richiesta(rs.getString("Id_richiesta"));
				ret.setCodice_richiesta_bit(rs.getString("codice_richiesta_bit"));
				ret.setDescr_stato(rs.getString("descr_stato"));
				causale = rs.getString("Causale_Rifiuto_Validazione");
				if(causale==null)
					causale = "";
				ret.setCausale_rifiuto_validazione(causale);
				ret.setData_validazione_eff(rs.getString("data_validazione_eff"));
				ret.setData_cut_over_aom(rs.getString("data_cut_over_aom"));
				ret.setStato(rs.getInt("stato"));
				ret.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				ret.setCodicerifiutovalidazione(rs.getInt("codicerifiutovalidazione"));
			}
		}catch(SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}
	
	/**
	 * When a connection is passed in, flConn makes the finally block close only the result set and
	 * statement, leaving the connection open for the caller; with null a new connection is taken
	 * and closed here. Returns true if the history holds at least one move into stato_a.
	 */
	public boolean verificaTransizioneStato(String id_richiesta, int stato_a, Connection conn) throws Exception,
		SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		boolean ret = false;
		ResultSet rs = null;
		int flConn = 0;
		
		try {
			if(conn!=null) {
				c = conn;
				flConn = 1;
			}
			else
				c =getConnection();
			
			pstmt = c.prepareStatement(sqlLoad_mnp_storico_richiesta_rec_byStato);
			pstmt.setString(1, id_richiesta);
			pstmt.setInt(2, stato_a);		
			rs = pstmt.executeQuery();				
			if(rs.next())
				ret = true;			
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			if(flConn==1) {
				closeAll(rs, pstmt, null);
			}
			else {
				closeAll(rs, pstmt, c);
			}
		}
		
		return ret;
	}
	
	public StoricoRecipient[] getStoricoRichiesta(String id_richiesta) 
		throws Exception, SQLException 
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StoricoRecipient[] ret = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
			pstmt.setString(1, id_richiesta);
			
			rs = pstmt.executeQuery();
			
			ret = caricaStoricoRichiesta(rs); 			
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		
		return ret;
	}
	
	/**
	 * Unlike caricaRichiestaRecipient, returns a zero-length array rather than null when there are
	 * no history rows; both timestamps become dd/MM/yyyy HH:mm:ss text.
	 */
	private StoricoRecipient[] caricaStoricoRichiesta(ResultSet rs) throws SQLException, Exception{
		StoricoRecipient[] ret = null;
		StoricoRecipient o = null;
		Vector listaRec = new Vector();
		// Local formatter shadowing the yyyy-MM-dd field; a new instance per call keeps
		// SimpleDateFormat, which is not thread-safe, out of shared state.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		if(rs==null)
			return null;
		try {
			while(rs.next()) {
				o = new StoricoRecipient();
				o.setId_prog(rs.getInt("id_prog"));
				o.setStato_da(rs.getInt("stato_da"));
				o.setStato_a(rs.getInt("stato_a"));
				o.setData_lavorazione(sdf.format((Date)rs.getObject("data_lavorazione")));
				o.setNome_file(rs.getString("nome_file"));
				o.setTipo_file(rs.getString("tipo_file"));
				o.setData_i_o(sdf.format((Date)rs.getObject("data_i_o")));
				o.setI_o(rs.getInt("i_o"));
				o.setId_richiesta(rs.getString("id_richiesta"));
				
				listaRec.addElement(o);
			}
			
			ret = new StoricoRecipient[listaRec.size()];
			ret = (StoricoRecipient[])listaRec.toArray(ret);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
		return ret;
	}
	
	/**
	 * Cancels one request by id with state 17 and a fixed rejection code; no history row is
	 * written here, insertInStorico is a separate call.
	 */
	public void annullaRichiesta(String id_richiesta) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlAnnulla_Richieste);
			pstmt.setInt(1, 34);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
		
	}
	
	/**
	 * Each call consumes one value of seq_rec_rich_attiv, even if the caller later discards it.
	 */
	public int getNextProgRichiesta() throws Exception 
	{
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		int ret = -1;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_seq_rec_rich_attiv);
			rs = pstmt.executeQuery();
			rs.next();
			ret = rs.getInt(1);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
		
		return ret;
	}
	
	/**
	 * The value is read without checking the result of rs.next(), so the request is expected to
	 * exist.
	 */
	public String getTipoCliente(String id_richiesta) throws Exception 
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String tipoCliente = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sql_Load_Tipo_cliente);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			rs.next();
			tipoCliente = rs.getString("TIPO_CLIENTE");
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(rs, pstmt, c);
		}
		
		return tipoCliente;
	}
	
	/**
	 * Returns every state-13 request with its validation deadline as yyyy-mm-dd text and its
	 * tipo_cliente; a zero-length array when there are none.
	 */
	public RichiestaRecipient[] getRecScivoloDaValidare() throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] richiesta = null; 
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Load_Rec_Sci_da_Valid_by_ID_rec);
			rs = pstmt.executeQuery();
			richiesta = caricaRichiestaScivoloDaValidare(rs);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		
		return richiesta;
	}
	
	private RichiestaRecipient[] caricaRichiestaScivoloDaValidare(ResultSet rs) 
		throws Exception
	{
		RichiestaRecipient[] richiestaRecSet = null; 
		RichiestaRecipient o = null;
		Vector listaRec = new Vector();
		
		if(rs==null)
			return null;
		try {
			while(rs.next()) {
				o = new RichiestaRecipient();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setData_validazione_max(rs.getString("data_validazione_max"));
				o.setTipo_cliente(rs.getString("tipo_cliente"));				
				
				listaRec.addElement(o);
			}
			richiestaRecSet = new RichiestaRecipient[listaRec.size()];
			richiestaRecSet = (RichiestaRecipient[])listaRec.toArray(richiestaRecSet);
		}catch(SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		
		return richiestaRecSet;
	}

	public void updateRecScivoloToValidata(String daNotificareAOM, String id_richiesta) 
		throws Exception, SQLException 
	{		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_Update_Rec_Scivolo_to_Validata);
			pstmt.setString(1, daNotificareAOM);
			pstmt.setString(2, id_richiesta);
			
			pstmt.executeUpdate();
		}catch(SQLException sqlEx) {
			sqlEx.printStackTrace();
			throw sqlEx;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}finally {
			closeAll(rs, pstmt, conn);
		}
	}
	
	//	se la richiesta non è stata trovata ritorna null
	public RichiestaRecipient loadDaNotificareSIDByid_req(String id_richiesta) throws SQLException, Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient ret = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(loadDaNotificareSidById_req);
			
			pstmt.setString(1, id_richiesta);			
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaDaNotificareSid(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * Loops over all rows and keeps the last, although the id filter means at most one is
	 * expected. Both cut-over dates are formatted as eight-digit yyyyMMdd; a null
	 * data_cut_over_aom becomes an empty string, while data_cut_over_calc is expected to be
	 * present.
	 */
	private RichiestaRecipient caricaRichiestaDaNotificareSid(ResultSet rs) throws SQLException, Exception{
		RichiestaRecipient ret = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dataStr = null;
		Date data = null;
		
		try {
			while(rs.next()) {
				ret = new RichiestaRecipient();
				
				ret.setId_richiesta(rs.getString("id_richiesta"));
				ret.setStato(rs.getInt("stato"));
				ret.setCausale_rifiuto_validazione(rs.getString("causale"));
				
				ret.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				
				data = (Date)rs.getObject("data_cut_over_calc");
				dataStr = sdf.format(data);
				ret.setData_cut_over_calc(dataStr);
				
				data =(Date)rs.getObject("data_cut_over_aom");
				if(data!=null)
					dataStr = sdf.format(data);
				else
					dataStr = "";
				
				ret.setData_cut_over_aom(dataStr);
				
				ret.setMsisdn_tim(rs.getString("msisdn_tim"));
				ret.setMsisdn(rs.getString("msisdn"));
				ret.setIdreq_obdenia(rs.getString("idreq_obdenia"));				
				ret.setCodicerifiutovalidazione(rs.getInt("codicerifiutovalidazione"));
				ret.setSistema_mittente(rs.getString("sistema_mittente"));
		
				ret.setTipo_servizio_sistema_mitt(rs.getString("tipo_servizio_sistema_mitt"));
			}
			
		}catch(SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}
	
	/**
	 * Writes only the state column; the matching history row has to be added with insertInStorico.
	 */
	public void updateStatoRichiesta(String idRichiesta, int stato) 
			throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateStatoRichiesta);
			
			pstmt.setInt(1, stato);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
	}
	
	public void updateIsPresaInCarico(String idRichiesta, int stato) 
			throws Exception, SQLException
		{
			Connection c = null;
			PreparedStatement pstmt = null;
			
			try {
				c = getConnection();
				pstmt = c.prepareStatement(sqlUpdateIsPresaInCarico);
				
				pstmt.setInt(1, stato);
				pstmt.setString(2, idRichiesta);
				pstmt.executeUpdate();
			}
			catch(Exception e) {
				throw e;
			}
			finally {
				closeAll(null, pstmt, c);
			}
		}
	
	/**
	 * The int goes straight into da_inviare; the queries here look for -1
	 * (loadDaAccodareByWatingList) and 1 (loadAttesaScivoloTacs).
	 */
	public void updateDaInviare(String idRichiesta, int stato) 
			throws Exception, SQLException
		{
			Connection c = null;
			PreparedStatement pstmt = null;
			
			try {
				c = getConnection();
				pstmt = c.prepareStatement(sqlUpdateDaInviare);
				
				pstmt.setInt(1, stato);
				pstmt.setString(2, idRichiesta);
				pstmt.executeUpdate();
			}
			catch(Exception e) {
				throw e;
			}
			finally {
				closeAll(null, pstmt, c);
			}
		}
	
	public void updateCausaleAccodamento(String idRichiesta, String causaleAcc) 
			throws Exception, SQLException
		{
			Connection c = null;
			PreparedStatement pstmt = null;
			
			try {
				c = getConnection();
				pstmt = c.prepareStatement(sqlUpdateCausaleAccodamento);
				
				pstmt.setString(1, causaleAcc);
				pstmt.setString(2, idRichiesta);
				pstmt.executeUpdate();
			}
			catch(Exception e) {
				throw e;
			}
			finally {
				closeAll(null, pstmt, c);
			}
		}
	
	public void updateNotificaNpts(String idRichiesta, int npts) 
			throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateNotificaNpts);
			
			pstmt.setInt(1, npts);
			pstmt.setString(2, idRichiesta);
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * The da_notificare_aom value is stored as text, unlike the int written by updateNotificaNpts.
	 */
	public void updateNotificaAOM(String idRichiesta, String code) 
		throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateNotificaAOM);
			
			pstmt.setString(1, code);
			pstmt.setString(2, idRichiesta);
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * The code is bound as a string, while caricaRichiestaRecipient reads the same column with
	 * getInt.
	 */
	public void updateCodiceRifiutoValidazione(String idRichiesta, String code) 
		throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdatecodiceRifiutoValidazione);
			
			pstmt.setString(1, code);
			pstmt.setString(2, idRichiesta);
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
	}
	
	public void updateRichiestaAdHOC(String idRichiesta, int code) 
		throws Exception, SQLException
	{
			Connection c = null;
			PreparedStatement pstmt = null;
			
			try {
				c = getConnection();
				pstmt = c.prepareStatement(sqlUpdateRichiestaAdHOC);
				
				pstmt.setInt(1, code);
				pstmt.setString(2, idRichiesta);
				
				pstmt.executeUpdate();
			}
			catch(SQLException sqle) {
				throw sqle;
			}
			catch(Exception e) {
				throw e;
			}finally {
				closeAll(null, pstmt, c);
			}
	}
	
	public void updateRichiestaAdHOCAOM(String idRichiesta, int code) 
		throws Exception, SQLException
	{
			Connection c = null;
			PreparedStatement pstmt = null;
			
			try {
				c= getConnection();
				pstmt = c.prepareStatement(sqlUpdateRichiestaAdHOCAOM);
				
				pstmt.setInt(1, code);
				pstmt.setString(2, idRichiesta);
				
				pstmt.executeUpdate();
			}
			catch(SQLException sqle) {
				throw sqle;
			}
			catch(Exception e) {
				throw e;
			}
			finally {
				closeAll(null, pstmt, c);
			}
	}
	
	/**
	 * Sets the flag to the fixed value 1; apart from the initial insert in storeRequest, no
	 * statement here writes another value into it.
	 */
	public void updateEspletamentoDonating(String idRichiesta) 
		throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateEspletamentoDonating);
			
			pstmt.setString(1, idRichiesta);
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Copies the same value held by the type-6 entity into espletamentoTerzeParti of the main
	 * table; called by updateEspletamentoTerzeParti after setAom.
	 */
	private void internalUpdateEspletamentoTerzeParti(String idRichiesta, String esple) 
			throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
			
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateEspletamentoTerzeParti);
			pstmt.setString(1, esple);
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
	}
	
	public void updateEspletamentoMSS(String idRichiesta, int mss) 
			throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateEspletamentoMss);
			
			pstmt.setInt(1, mss);
			pstmt.setString(2, idRichiesta);
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Returns null both when the request does not exist and when the column is null.
	 */
	public String loadDaNotificareAOM(String id_richiesta) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String ret = null;
		
		try {
			conn =getConnection();
			pstmt = conn.prepareStatement(sqlLoadDaNotificareAOM);
			pstmt.setString(1, id_richiesta);
			
			rs = pstmt.executeQuery();
			
			if(rs.next())
				ret = rs.getString(1);
		}catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		
		return ret;
	}
	
	/**
	 * data must be yyyy-mm-dd; returns ACCETTATA requests with the fixed donating code whose
	 * calculated cut-over is strictly before it.
	 */
	public RichiestaRecipient[] loadAccettataTacs(String data) 
		throws Exception, SQLException
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RichiesteInAccettataTacs);
			
			pstmt.setInt(1, StatoRichiestaRec.ACCETTATA);
			pstmt.setString(2, data);
			
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception ex) {
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
		
		return ret;
	}
	
	/**
	 * Same date rule as loadAccettataTacs but applied to data_cut_over_aom, for requests whose
	 * donating code is not the fixed one.
	 */
	public RichiestaRecipient[] loadAccettataNoTacs(String data) 
			throws Exception, SQLException
	{
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			RichiestaRecipient[] ret = null;
			
			try {
				conn = getConnection();
				pstmt = conn.prepareStatement(sqlLoad_RichiesteInAccettataNoTacs);
				
				pstmt.setInt(1, StatoRichiestaRec.ACCETTATA);
				pstmt.setString(2, data);
				
				rs = pstmt.executeQuery();
				ret = caricaRichiestaRecipient(rs);
			}catch(SQLException sqle) {
				throw sqle;
			}
			catch(Exception ex) {
				throw ex;
			}
			finally {
				closeAll(rs, pstmt, conn);
			}
			
			return ret;
	}
	
	/**
	 * Only one duplication type is supported; any other value throws before a connection is
	 * opened.
	 */
	public RichiestaRecipient[] loadDuplicateRecipient_Recipient(String msisdn, int duplicationType) 
		throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RichiestaRecipient[] ret = null;
		
		String sql = null;
		try {			
 
			if(duplicationType == DuplicationMap.Recipient_Recipient_type1) {
				sql = sqlLoad_Recipient_Recipient_type1;
			}
			else {
				throw new Exception("Tipo di duplicazione sconosciuto");
			}
			c = getConnection();
			pstmt = c.prepareStatement(sql);
						
			pstmt.setString(1, msisdn);					
			rs = pstmt.executeQuery();
			
			ret = caricaRichiestaRecipient(rs);
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception ex) {
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}
	
	/**
	 * All three dates must be dd/mm/yyyy; they are bound as validation max, calculated cut-over
	 * and requested cut-over, then the id.
	 */
	public void updateDateScivoloGUI(String idRichiesta, String dvm, String dcoc, String dco) 
		throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdateDateScivoloGUI);
			
			pstmt.setString(1, dvm);
			pstmt.setString(2, dcoc);
			pstmt.setString(3, dco);
			
			pstmt.setString(4, idRichiesta);
			
			pstmt.executeUpdate();
		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, c);
		}
	}
	
	/**
	 * Returns the JDBC update count, so 0 means the id is unknown, the request is not in state 2
	 * or 3, or it is already at da_inviare 1.
	 */
	public int updatePriority(String id_richiesta, int priority) 
			throws SQLException, Exception {
		  Connection conn = null;
		  PreparedStatement pstmt = null;
		  int count = -1;
		  
		  try {
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdate_priority);
		    pstmt.setInt(1, priority);
		    pstmt.setString(2, id_richiesta);
		    
		    count = pstmt.executeUpdate();  

		  } catch (SQLException sqle) {
		    throw sqle;
		  } catch (Exception ex) {
		    throw ex;
		  } finally {
		    closeAll(null, pstmt, conn);
		  }

		  return count;
	}
	
	/**
	 * dataPresaInCarico must not be null, because getTime is called on it before binding as
	 * java.sql.Date. Returns the number of extension rows changed, 0 when the request has no
	 * extension row.
	 */
	public int updateExtDataPresaInCarico(String id_richiesta, Date dataPresaInCarico) 
			throws SQLException, Exception {
		  Connection conn = null;
		  PreparedStatement pstmt = null;
		  int count = -1;
		  
		  try {
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlUpdateExtDataPresaInCarico);
		    pstmt.setDate(1, new java.sql.Date(dataPresaInCarico.getTime()));
		    pstmt.setString(2, id_richiesta);
		    
		    count = pstmt.executeUpdate();  

		  } catch (SQLException sqle) {
		    throw sqle;
		  } catch (Exception ex) {
		    throw ex;
		  } finally {
		    closeAll(null, pstmt, conn);
		  }

		  return count;
	}
	
	/**
	 * Keeps the request's aom in the MnpGestioneFileAomEJB entity under record type 3. A missing
	 * entity is created only when create is true; otherwise the call does nothing. A null or empty
	 * aom removes the entity right after setting it, so the same call also serves as a delete.
	 */
	public void updateAckPorting(String idRichiesta, String aom, boolean create) 
			throws TransactionRolledbackLocalException, Exception {
		
		MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
		MnpGestioneFileAomEJBPK pk = null;
		MnpGestioneFileAomEJB mnpGestioneFileAom = null;
		
		boolean doUpdate = false;
		
		// Type 3 keeps these records apart from the type-6 records that
		// updateEspletamentoTerzeParti stores under the same request id.
		pk = new MnpGestioneFileAomEJBPK(new Long(3L), idRichiesta);
		mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
		
		try {
			mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
			doUpdate = true;
		}
		catch(FinderException ex) {
			if(create) {
				mnpGestioneFileAom = mnpGestioneFileAomHome.create(new Long(3L), idRichiesta);
				doUpdate = true;
			}
		}
		
		if(doUpdate) {
			mnpGestioneFileAom.setAom(aom);
			// un aom vuoto elimina il record
			if(aom==null || aom.equals("")){
				mnpGestioneFileAom.remove();
			}
		}
		
	}
	
	
	/**
	 * Same find, create and remove flow as updateAckPorting, but the home is obtained through
	 * EJBUtility.getEJB with the home class instead of the local lookup.
	 */
	public void updateRemoteAckPorting(String idRichiesta, String aom, boolean create) 
		throws TransactionRolledbackLocalException, Exception 
	{		
		MnpGestioneFileAomEJBHome mnpGestioneFileAomEJBHome = null;
		MnpGestioneFileAomEJBPK pk = null;
		MnpGestioneFileAomEJB mnpGestioneFileAomEJB = null;
		
		boolean doUpdate = false;
		
		pk = new MnpGestioneFileAomEJBPK(new Long(3L), idRichiesta);
		// The class is loaded on first use and cached in the static field; two concurrent first
		// calls only assign the same Class twice, since Class.forName returns one Class object per
		// class loader.
		mnpGestioneFileAomEJBHome = 
			(MnpGestioneFileAomEJBHome)EJBUtility.getEJB(
					"ejb/MnpGestioneFileAomEJB", 
					mnpGestioneFileAomEJBHomeClass==null? 
							(mnpGestioneFileAomEJBHomeClass=loadClass("mnp.database.gestionefileaom.MnpGestioneFileAomEJBHome")):
							mnpGestioneFileAomEJBHomeClass);
		
		try {
			mnpGestioneFileAomEJB = mnpGestioneFileAomEJBHome.findByPrimaryKey(pk);
			doUpdate = true;
		}
		catch(FinderException ex) {
			if(create) {
				mnpGestioneFileAomEJB = mnpGestioneFileAomEJBHome.create(new Long(3L), idRichiesta);
				doUpdate = true;
			}
		}
		
		if(doUpdate) {
			mnpGestioneFileAomEJB.setAom(aom);
			// un aom vuoto elimina il record
			if(aom==null || aom.equals("")){
				mnpGestioneFileAomEJB.remove();
			}
		}
	}
	
	/**
	 * Returns the stored aom, or null when no type-3 entity exists for the request.
	 */
	public String loadAckPorting(String idRichiesta) 
		throws Exception
	{
		MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
		MnpGestioneFileAomEJBPK pk = null;
		MnpGestioneFileAomEJB mnpGestioneFileAom = null;
		
		String aom = null;
		
		try {
			pk = new MnpGestioneFileAomEJBPK(new Long(3L), idRichiesta);
			mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
			
			mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
			aom = mnpGestioneFileAom.getAom();
		}
		catch(FinderException ex) {
			aom =null;
		}
		
		return aom;
	}

	/**
	 * Type-6 counterpart of updateAckPorting that also copies aom into espletamentoTerzeParti on
	 * the main table. Returns whether an entity was found or created; false means neither store
	 * was touched.
	 */
	public boolean updateEspletamentoTerzeParti(String idRichiesta, String aom, boolean create) 
			throws TransactionRolledbackLocalException, Exception {
			
		MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
		MnpGestioneFileAomEJBPK pk = null;
		MnpGestioneFileAomEJB mnpGestioneFileAom = null;
		
		boolean doUpdate = false;
		
		pk = new MnpGestioneFileAomEJBPK(new Long(6L), idRichiesta);
		mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
		
		try {
			mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
			doUpdate = true;
		}
		catch(FinderException ex) {
			if(create) {
				mnpGestioneFileAom = mnpGestioneFileAomHome.create(new Long(6L), idRichiesta);
				doUpdate = true;
			}
		}
		
		if(doUpdate) {
			mnpGestioneFileAom.setAom(aom);
			// The main-table update runs on its own JDBC connection, separate from the entity; if
			// it throws, the entity has already received setAom and the removal below is skipped.
			this.internalUpdateEspletamentoTerzeParti(idRichiesta, aom);//aggiorna tabella principale
			
			// un aom vuoto elimina il record
			if(aom==null || aom.equals("")){
				mnpGestioneFileAom.remove();
			}
		}
		return doUpdate;
	}
	
	/**
	 * Returns the stored value, or null when no type-6 entity exists for the request.
	 */
	public String loadEspletamentoTerzeParti(String idRichiesta) 
		throws Exception
	{
			MnpGestioneFileAomEJBHome mnpGestioneFileAomHome = null;
			MnpGestioneFileAomEJBPK pk = null;
			MnpGestioneFileAomEJB mnpGestioneFileAom = null;
			
			String aom = null;
			
			try {
				pk = new MnpGestioneFileAomEJBPK(new Long(6L), idRichiesta);
				mnpGestioneFileAomHome = (MnpGestioneFileAomEJBHome)EJBUtility.getLocalEJB("ejb/MnpGestioneFileAomEJB");
				
				mnpGestioneFileAom = mnpGestioneFileAomHome.findByPrimaryKey(pk);
				aom = mnpGestioneFileAom.getAom();
			}
			catch(FinderException ex) {
				aom =null;
			}
			
			return aom;
	}
	
	/**
	 * Returns the stato_da of the most recent move into BLOCCATA, or -1 when the history has no
	 * such move.
	 */
	public int loadStatoSbloccoDaStorico(String idRichiesta) 
		throws SQLException, Exception 
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		int ret = -1;
		ResultSet rs = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlloadStatoSbloccoDaStorico);
			pstmt.setString(1, idRichiesta);
			pstmt.setInt(2, StatoRichiestaRec.BLOCCATA);
			
			rs = pstmt.executeQuery();
			if(rs.next())
				ret = rs.getInt("stato_da");
		}catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
		
		return ret;
	}
	
	
	/**
	 * Builds a quoted, comma-separated list: codes A and B give 'A','B', one code gives 'A', and
	 * an empty array gives an empty string.
	 */
	private static String getMvnoNameCommaSeparated(){
		StringBuffer buffer = new StringBuffer();
		String[] mvno = AnagOperatori.getVirtualOperatorCodeOfTIMG();
		for(int i=0; i<mvno.length; i++){
			if(i==mvno.length-1){
				buffer.append("'").append(mvno[i]).append("'");
			}else{
				buffer.append("'").append(mvno[i]).append("'").append(",");
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Recomputes data_validazione_max and data_cut_over_calc from today's date for every request
	 * in state 2 or 3 with da_inviare 1, a donating code other than the fixed one and the matching
	 * RichiestaAdHoc value. Message type 25 selects RichiestaAdHoc 0, type 50 selects 1, and any
	 * other type returns without touching the database.
	 */
	public void ricalcolaDateAttivazioneRec(int tipo_messaggio) 	
			throws Exception
	{
		Connection conn = null;
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		int RichiestaAdHoc = -1;
		boolean procedi = false;
		
		switch (tipo_messaggio) {
			case 25 	: RichiestaAdHoc = 0; procedi=true; break;
			case 50 	: RichiestaAdHoc = 1; procedi=true; break;			
			default: procedi = false;
	    }
		
		if(procedi)
		{
			Date dco = new Date();
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String today = df.format(dco);
			
			try {
				String data_validazione_max = null;
				String data_cut_over_calc = null;
				String idRichiesta = null;
				
				Date dataRicezione = null;
				conn = getConnection();
				
				String sql1 = "update mnp_gestione_richiesta_rec set data_validazione_max=to_date(?,'yyyy-MM-dd') ," +
						"data_cut_over_calc=to_date(?,'yyyy-MM-dd') where id_richiesta = ?";
				// RichiestaAdHoc is concatenated into the SQL; at this point it can only be 0 or
				// 1, the two values that set procedi.
				String sql =
				" select id_richiesta,dataricezionerichiesta "+
				" from MNP_GESTIONE_RICHIESTA_REC "+
				" where stato in (2, 3) "+
				" and codice_operatore_donating != 'TIMT' "+
				" and da_inviare = 1 "+
				" and RichiestaAdHoc = " + RichiestaAdHoc + "";

				stmt = conn.createStatement();
				rs = stmt.executeQuery(sql);
				
				while (rs.next()) {
		             idRichiesta = rs.getString("id_richiesta");
		             dataRicezione = (Date)rs.getObject("dataricezionerichiesta");
		             
		             DateEvent dateEvent = new DateEvent();
		             // The event ID chosen from RichiestaAdHoc travels with the reception date and
		             // today's date to RecipientDateManager, which derives both new dates from
		             // them.
		             if(RichiestaAdHoc==0){
		            	 dateEvent.setEventID(EventMapper.REC_RECALC_DATA_FOR_XML_ATTIVAZIONE);
		             }else{
		            	 dateEvent.setEventID(EventMapper.REC_RECALC_DATA_FOR_XML_ATTIVAZIONE_HOC);
		             }
		             dateEvent.setDataRicezioneRichiesta(dataRicezione);
		             
		             dateEvent.setInputDate(today, "yyyy-MM-dd");

		             data_validazione_max = DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));
		             data_cut_over_calc = DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));
		             
		             // One statement is prepared and closed per row on the shared connection while
		             // the outer result set stays open on that same connection.
		             pstmt = conn.prepareStatement(sql1);
		             pstmt.setString(1, data_validazione_max);
		             pstmt.setString(2, data_cut_over_calc);
		             pstmt.setString(3, idRichiesta);
		             		             
		             pstmt.execute();
		             closeAll(null, pstmt, null);		             
			   }
			}
			catch(Exception ex) {
				throw ex;
			}
			finally{
				// The result set and plain statement are closed first, then the last prepared
				// statement together with the connection.
				closeAll(rs, stmt, null);
				closeAll(null, pstmt, conn);				
			}
		}
	}
	
	/**
	 * Set lazily by updateRemoteAckPorting and shared by all instances.
	 */
	static Class mnpGestioneFileAomEJBHomeClass;
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * the call can sit inside the conditional expression in updateRemoteAckPorting.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
