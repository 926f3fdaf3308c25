/*
 * Reads, inserts, updates and deletes MSS outcome rows across a family of MNP_MSS_* Oracle tables,
 * using fixed parameterized SQL held in the static constants below. Every public method opens its
 * own connection with getConnection, runs one statement, and releases the ResultSet, statement and
 * connection through closeAll in a finally block, so no two methods share a connection. Rows of
 * inbound tables are mapped to EsitoMSS by caricaEsitiMSS, and rows of the two outbound tables by
 * two smaller mappers; all three return null rather than an empty array when nothing matches.
 * Callers move a record through its life by pairing a save on one table with a delete, or with a
 * DA_PROCESSARE or DA_SCODARE update on another.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.dao.NotificaMSSCessazione;
import mnp.objects.dao.NotificaMSSPorting;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * Takes getConnection and closeAll from BaseDAO and declares no fields other than the static final
 * SQL strings, so a call's behaviour depends only on its arguments and the database.
 */
public class MSSDAO extends BaseDAO {

	/**
	 * Unfiltered scan of the wait table; ORDER BY id_prog returns rows in the order SEQ_MSS_IN
	 * numbered them when salvaEsitoMSSWait inserted them.
	 */
	private final static String sqlLoad_mnp_mss_wait = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_WAIT " +
		"  ORDER BY id_prog ";

	/**
	 * Used by caricaEsitoByUniqueID, which keeps only the first row this returns.
	 */
	private final static String sqlLoad_mnp_mss_in_by_unique_id = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_IN WHERE unique_id = ?";	
	
	private final static String sqlLoad_mnp_mss_wait_by_unique_id = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_WAIT WHERE unique_id = ?";	


	/**
	 * Used by caricaEsitoCessPortingByUniqueID, which returns every matching row rather than the
	 * first.
	 */
	private final static String sqlLoad_mnp_mss_cess_porting_in_by_unique_id = "" +
		"  SELECT * " +
		"  FROM mnp_mss_cess_porting_in WHERE unique_id = ?";		

	/**
	 * Matches MNP_MSS_IN rows for one number and code that still have neither RGN nor IMSI; here
	 * the code is a parameter, while the wait-table query below fixes it to 'D'.
	 */
	private final static String sqlSearch_mnp_mss_in_for_d_waiting = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_IN " +
		"  WHERE MSISDN = ? " +
		"  AND COD = ? " +
		"  AND RGN is null " +
		"  AND IMSI is null ";

	/**
	 * Same filter as the MNP_MSS_IN query above, but on the wait table and with COD fixed to 'D',
	 * so only the MSISDN is bound.
	 */
	private final static String sqlSearch_mnp_mss_wait_for_d_waiting = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_WAIT " +
		"  WHERE MSISDN = ? " +
		"  AND COD = 'D' " +
		"  AND RGN is null " +
		"  AND IMSI is null";
		
		/**
		 * The parentheses around the OR are needed: without them AND binds tighter, and every
		 * COD='I' row would match whatever its MSISDN, RGN or IMSI.
		 */
		private final static String sqlSearch_mnp_mss_wait_for_cod_imsi_waiting= "" +
		"  SELECT * " +
		"  FROM MNP_MSS_WAIT " +
		"  WHERE MSISDN = ? " +
		"  AND ( COD='I' OR COD='C' ) " +
		"  AND RGN is null " +
		"  AND IMSI is not null";		

	/**
	 * First of five lookups by ID_RICHIESTA, one per inbound table; nothing here makes
	 * ID_RICHIESTA unique, so each feeds caricaEsitiMSS and may return several rows.
	 */
	private final static String sqlSearch_mnp_mss_cessazione_in_by_idrichiesta = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_CESSAZIONE_IN " +
		"  WHERE ID_RICHIESTA = ? ";

	private final static String sqlSearch_mnp_mss_attivazione_in_rec_by_idrichiesta = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_ATTIVAZIONE_IN_REC " +
		"  WHERE ID_RICHIESTA = ? ";
		
	private final static String sqlSearch_mnp_mss_porting_in_by_idrichiesta = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_PORTING_IN " +
		"  WHERE ID_RICHIESTA = ? ";

	private final static String sqlSearch_mnp_mss_cess_in_by_idrichiesta = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_CESS_IN " +
		"  WHERE ID_RICHIESTA = ? ";

	private final static String sqlSearch_mnp_mss_cess_porting_in_by_idrichiesta = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_CESS_PORTING_IN " +
		"  WHERE ID_RICHIESTA = ? ";
		
	/**
	 * DA_PROCESSARE is bound with setInt, so callers pass the same numeric flag the save methods
	 * and setDaProcessare* methods write.
	 */
	private final static String sqlSearch_mnp_mss_cess_porting_in_by_msisdn_daprocessare = "" +
		"  SELECT * " +
		"  FROM MNP_MSS_CESS_PORTING_IN " +
		"  WHERE MSISDN = ? " +
		"  AND DA_PROCESSARE=?";		

	/**
	 * ID_PROG comes from SEQ_MSS_IN, which the other inbound inserts below also draw from, so
	 * these tables share one numbering. Both dates are bound as text and parsed by to_date with
	 * the mask 'yyyy-mm-dd hh24:mi:ss', the same layout caricaEsitiMSS produces with 'yyyy-MM-dd
	 * HH:mm:ss', so a loaded record's date strings can be saved back unchanged. Ten placeholders,
	 * with UNIQUE_ID last.
	 */
	private final static String sqlInsert_mnp_mss_in = "" +
		"  INSERT INTO MNP_MSS_IN " +
		"  (ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI, " +
		"  UNIQUE_ID) " +
		"  VALUES (SEQ_MSS_IN.nextval, " +
		"  ?," +
		"?," +
		"?," +
		" to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"  to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";

	/**
	 * Discard table with its own sequence and no to_date: the two date columns receive the
	 * caller's text exactly as given, alongside the discard reason and the rejected record. Nine
	 * placeholders.
	 */
	private final static String sqlInsert_mnp_mss_scarti_in = "" +
		"  INSERT INTO MNP_MSS_SCARTI_IN " +
		"  (ID_PROG, " +
		"  NOME_FILE, " +
		"  MSISDN, " +
		"  COD, " +
		"  IMSI, " +
		"  RGN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  CAUSALE_SCARTO, " +
		"  RECORD_SCARTATO) " +
		"VALUES (SEQ_MSS_SCARTI_IN.nextval, " +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";		

	/**
	 * Recipient-side activation table; ten placeholders with NOTA as the tenth and no UNIQUE_ID
	 * column.
	 */
	private final static String sqlInsert_mnp_mss_attivatione_in_rec = "" +
		"  INSERT INTO MNP_MSS_ATTIVAZIONE_IN_REC " +
		"  (ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI," +
		" NOTA) VALUES (SEQ_MSS_IN.nextval," +
		"?," +
		"?," +
		"?," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";
		
	/**
	 * Manual-activity table; nine placeholders, with neither NOTA nor UNIQUE_ID.
	 */
	private final static String sqlInsert_mnp_mss_attivita_manuali = "" +
		"  INSERT INTO MNP_MSS_ATTIVITA_MANUALI_IN " +
		" (ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI) VALUES (SEQ_MSS_IN.nextval," +
		"?," +
		"?," +
		"?," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?) ";		

	/**
	 * Wait table; carries UNIQUE_ID as the tenth placeholder but no NOTA.
	 */
	private final static String sqlInsert_mnp_mss_wait = "" +
		"  INSERT INTO MNP_MSS_WAIT " +
		"(ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI, " +
		"  UNIQUE_ID) VALUES (SEQ_MSS_IN.nextval," +
		"?," +
		"?," +
		"?," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";

	/**
	 * Porting table; same ten-placeholder layout as the recipient and donor inserts, NOTA last.
	 */
	private final static String sqlInsert_mnp_mss_porting_in = "" +
		"  INSERT INTO MNP_MSS_PORTING_IN " +
		"  (ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI, " +
		"  NOTA) VALUES (SEQ_MSS_IN.nextval, " +
		"?," +
		"?," +
		"?," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";

	/**
	 * MNP_MSS_CESS_IN insert, written by salvaEsitoMSSCessazione; the donor-side
	 * MNP_MSS_CESSAZIONE_IN has its own insert further down.
	 */
	private final static String sqlInsert_mnp_mss_cess_in = "" +
		"  INSERT INTO MNP_MSS_CESS_IN " +
		"  (ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI, " +
		"  NOTA) VALUES (SEQ_MSS_IN.nextval," +
		"?," +
		"?," +
		"?," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";

	/**
	 * The only insert carrying both UNIQUE_ID and NOTA, so it has eleven placeholders: UNIQUE_ID
	 * at 10 and NOTA at 11.
	 */
	private final static String sqlInsert_mnp_mss_cess_porting_in = "" +
		"  INSERT INTO MNP_MSS_CESS_PORTING_IN " +
		"  (ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI, " +
		"UNIQUE_ID , " +
		"NOTA) VALUES (SEQ_MSS_IN.nextval," +
		"?," +
		"?," +
		"?," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";
    
    /**
     * Donor-side table, read back by cercaInMSSDonor and the donor by-flag scan; ten placeholders,
     * NOTA last.
     */
    private final static String sqlInsert_mnp_mss_cessazione_in = "" +
		"  INSERT INTO MNP_MSS_CESSAZIONE_IN " +
		"  (ID_PROG, " +
		"  ID_RICHIESTA, " +
		"  DA_PROCESSARE, " +
		"  MSISDN, " +
		"  DATA_ORA_RICHIESTA, " +
		"  DATA_ORA_CESSAZIONE, " +
		"  COD, " +
		"  NOME_FILE, " +
		"  RGN, " +
		"  IMSI, " +
		"  NOTA) VALUES (SEQ_MSS_IN.nextval," +
		"?," +
		"?," +
		"?," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"to_date(?,'yyyy-mm-dd hh24:mi:ss')," +
		"?," +
		"?," +
		"?," +
		"?," +
		"?) ";   

	/**
	 * Delete by ID_PROG, so the caller must hold an EsitoMSS whose id_prog was filled from a
	 * loaded row.
	 */
	private final static String sqlDelete_mnp_mss_in = "" +
		"  DELETE " +
		"FROM MNP_MSS_IN " +
		"  WHERE ID_PROG = ? ";

	private final static String sqlDelete_mnp_mss_wait = "" +
		"  DELETE " +
		"FROM MNP_MSS_WAIT " +
		"  WHERE ID_PROG = ? ";

	/**
	 * Outbound porting notification; no ID_PROG and no sequence, so rows are addressed only by
	 * id_richiesta. da_scodare is the fifth placeholder.
	 */
	private final static String sqlInsertMssPortingOut = "INSERT INTO mnp_mss_porting_out " +
	" (id_richiesta, " +
		" msisdn, " +
		" routing_number_donating, " +
		" routing_number_recipient, da_scodare) VALUES (?,?,?,?,?)";

	/**
	 * Outbound cessazione notification with the same id_richiesta / da_scodare addressing as the
	 * porting table.
	 */
	private final static String sqlInsertMssCessOut = "INSERT INTO mnp_mss_cess_out " +
	" (id_richiesta, " +
	" msisdn," +
	" da_scodare) VALUES(?,?,?)";
	
	/**
	 * Back-fills ID_RICHIESTA on cess-porting rows found by UNIQUE_ID, after which the
	 * ID_RICHIESTA lookup on that table can reach them.
	 */
	private final static String sqlUpdate_mss_cess_porting_in_idrichiesta = " UPDATE MNP_MSS_CESS_PORTING_IN " +
		" SET id_richiesta = ? " +
		" WHERE unique_id = ? ";

	/**
	 * This update and the cess-porting one below are keyed by unique_id; the other DA_PROCESSARE
	 * updates are keyed by id_richiesta.
	 */
	private final static String sqlUpdate_da_processare_mss_in = " UPDATE MNP_MSS_IN " +
		" SET DA_PROCESSARE = ? " +
		" WHERE unique_id = ? ";

	private final static String sqlUpdate_da_processare_donor = " UPDATE MNP_MSS_CESSAZIONE_IN " +
		" SET DA_PROCESSARE = ? " +
		" WHERE id_richiesta = ? ";

	private final static String sqlUpdate_da_processare_recipient = " UPDATE MNP_MSS_ATTIVAZIONE_IN_REC " +
		" SET DA_PROCESSARE = ? " +
		" WHERE id_richiesta = ? ";

	private final static String sqlUpdate_da_processare_porting = " UPDATE MNP_MSS_PORTING_IN " +
		" SET DA_PROCESSARE = ? " +
		" WHERE id_richiesta = ? ";

	private final static String sqlUpdate_da_processare_cessazione = " UPDATE MNP_MSS_CESS_IN " +
		" SET DA_PROCESSARE = ? " +
		" WHERE id_richiesta = ? ";

	private final static String sqlUpdate_da_processare_cessazione_porting = " UPDATE MNP_MSS_CESS_PORTING_IN " +
		" SET DA_PROCESSARE = ? " +
		" WHERE unique_id = ? ";

	/**
	 * DA_SCODARE get, set and delete for the two outbound tables, all keyed by ID_RICHIESTA.
	 */
	private final static String sqlSetDaScodareCess = "UPDATE MNP_MSS_CESS_OUT SET DA_SCODARE = ? WHERE ID_RICHIESTA = ? ";
	private final static String sqlSetDaScodarePort = "UPDATE MNP_MSS_PORTING_OUT SET DA_SCODARE = ? WHERE ID_RICHIESTA = ? ";
	private final static String sqlGetDaScodareCess = "SELECT DA_SCODARE FROM MNP_MSS_CESS_OUT WHERE ID_RICHIESTA = ? ";
	private final static String sqlGetDaScodarePort = "SELECT DA_SCODARE FROM MNP_MSS_PORTING_OUT WHERE ID_RICHIESTA = ? ";
    private final static String sqlDeleteCessOutByIdRichiesta = "DELETE FROM MNP_MSS_CESS_OUT WHERE ID_RICHIESTA = ? ";
    private final static String sqlDeletePortOutByIdRichiesta = "DELETE FROM MNP_MSS_PORTING_OUT WHERE ID_RICHIESTA = ? ";
	/**
	 * By-flag scans, one per inbound table; each result goes through caricaEsitiMSS.
	 */
	private final static String sqlEventDonorByDaProcessare = "SELECT * FROM MNP_MSS_CESSAZIONE_IN WHERE DA_PROCESSARE = ? ";
	private final static String sqlEventRecipientByDaProcessare = "SELECT * FROM MNP_MSS_ATTIVAZIONE_IN_REC WHERE DA_PROCESSARE = ? ";
	private final static String sqlEventPortingByDaProcessare = "SELECT * FROM MNP_MSS_PORTING_IN WHERE DA_PROCESSARE = ? ";
	private final static String sqlEventCessByDaProcessare = "SELECT * FROM MNP_MSS_CESS_IN WHERE DA_PROCESSARE = ? ";
	private final static String sqlEventCessPortingByDaProcessare = "SELECT * FROM MNP_MSS_CESS_PORTING_IN WHERE DA_PROCESSARE = ? ";
	private final static String sqlEsitiMSSInByDaProcessare = "SELECT * FROM MNP_MSS_IN WHERE DA_PROCESSARE = ? ";
	/**
	 * These two scan the outbound tables on DA_SCODARE, not DA_PROCESSARE.
	 */
	private final static String sqlNotificaPortingByDaProcessare = "SELECT * FROM MNP_MSS_PORTING_OUT WHERE DA_SCODARE = ? ";
	private final static String sqlNotificaCessByDaProcessare = "SELECT * FROM MNP_MSS_CESS_OUT WHERE DA_SCODARE = ? ";
	/**
	 * to_char keeps only the day, so the result is text such as yyyy-mm-dd with the time dropped.
	 */
	private final static String sqlGetDataInserimento_MSS_WAIT="  SELECT to_char(data_inserimento,'yyyy-mm-dd') as data_inserimento " +
		" FROM MNP_MSS_WAIT "+
		" WHERE unique_id = ? ";
	
    /**
     * Removes every MNP_MSS_CESS_OUT row with this request id; matching no row raises no error,
     * and the count executeUpdate returns is discarded.
     */
    public void deleteCessOutByIdRichiesta(String IdRichiesta) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlDeleteCessOutByIdRichiesta);
            pstmt.setString(1, IdRichiesta);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            // Both catch clauses rethrow the same exception unchanged, as in every method below;
            // they change nothing, since the finally block runs either way.
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            // The ResultSet argument is null because an update opens none; every write method
            // below follows this pattern.
            closeAll(null, pstmt, c);
        }
    }
    /**
     * Porting twin of deleteCessOutByIdRichiesta, removing every MNP_MSS_PORTING_OUT row for the
     * request id.
     */
    public void deletePortOutByIdRichiesta(String IdRichiesta) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlDeletePortOutByIdRichiesta);
            pstmt.setString(1, IdRichiesta);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(null, pstmt, c);
        }
    }
	
    /**
     * Queues a cessazione notification row with the given DA_SCODARE value;
     * caricaMSSCessazioneOutByDaProcessare later selects rows by that value, and
     * setDaScodareMssCessOut changes it.
     */
    public void insertMNP_CESS_OUT(NotificaMSSCessazione cessObj,int da_scodare) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlInsertMssCessOut);
            // Both text fields pass through Func.noNull before binding, unlike several of the
            // inbound save methods.
            pstmt.setString(1, Func.noNull(cessObj.getId_richiesta()));
        pstmt.setString(2, Func.noNull(cessObj.getMsisdn()));
		pstmt.setInt(3, da_scodare);		
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(null, pstmt, c);
        }
    }
    
    /**
     * Queues a porting notification carrying the donating and recipient routing numbers, with the
     * given DA_SCODARE value stored as passed.
     */
    public void insertMNP_PORTING_OUT(NotificaMSSPorting portingObj,int da_scodare) throws SQLException, Exception {
        Connection c = null;
        PreparedStatement pstmt = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlInsertMssPortingOut);
            pstmt.setString(1, Func.noNull(portingObj.getId_richiesta()));
        pstmt.setString(2, Func.noNull(portingObj.getMsisdn()));
        // The two routing numbers go into the routing_number_* columns, which
        // caricaNotificheMSSPorting maps back to rgn_donating and rgn_recipient.
        pstmt.setString(3, Func.noNull(portingObj.getRgn_donating()));
        pstmt.setString(4, Func.noNull(portingObj.getRgn_recipient()));
		pstmt.setInt(5, da_scodare);		
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(null, pstmt, c);
        }
    }
	    
	/**
	 * Shared mapper for every inbound table: walks the caller's ResultSet to its end and builds
	 * one EsitoMSS per row. It does not close rs; each caller does that through closeAll.
	 */
	private final EsitoMSS[] caricaEsitiMSS(ResultSet rs) throws SQLException, Exception {

		EsitoMSS[] ret = null;
		EsitoMSS o = null;

		// Rows are collected in a raw Vector first because the row count is unknown until the
		// cursor is exhausted.
		Vector listaRec = new Vector();

		java.util.Date dor = null;
		java.util.Date doc = null;

		try {
			while(rs.next()) {

				// A fresh object per row is required: the Vector stores references, so reusing one
				// object would fill the result with the last row repeated.
				o = new EsitoMSS();

				o.setId_prog(rs.getInt("ID_PROG"));
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setDa_processare(rs.getInt("DA_PROCESSARE"));
				o.setMsisdn(rs.getString("MSISDN"));
				// The cast assumes the driver returns a java.util.Date subclass for these columns;
				// a NULL column yields null, which goes to DateUtils.toString as is.
				dor = (java.util.Date)rs.getObject("DATA_ORA_RICHIESTA");
				// This pattern matches the to_date mask used by the inserts, so these strings can
				// be rebound to a save method without reformatting.
				o.setData_ora_richiesta(DateUtils.toString(dor, "yyyy-MM-dd HH:mm:ss"));
				doc = (java.util.Date)rs.getObject("DATA_ORA_CESSAZIONE");
				o.setData_ora_cessazione(DateUtils.toString(doc, "yyyy-MM-dd HH:mm:ss"));
				o.setCod(rs.getString("COD"));
				o.setNome_file(rs.getString("NOME_FILE"));
				o.setRgn(rs.getString("RGN"));
				o.setImsi(rs.getString("IMSI"));
				// NOTA and UNIQUE_ID are not present in every table
				try { o.setNota(rs.getString("NOTA")); } catch (SQLException ex1) {};
				// Every loaded row is marked valid; no field is checked here.
				o.setValido(true);
				// A failed read leaves uniqueID at whatever EsitoMSS starts with, so rows from
				// tables without that column still map.
				try { o.setUniqueID(rs.getString("UNIQUE_ID")); } catch (SQLException ex) {};

				listaRec.addElement(o);
			}

			// With no rows the method returns null, not an empty array, and every caller below
			// passes that null on. For example, zero rows give null and three rows give an array
			// of length 3.
			if (listaRec.size() > 0) {
				ret = new EsitoMSS[listaRec.size()];
				// toArray fills and returns the presized array, so ret keeps the row order of the
				// query.
				ret = (EsitoMSS[])listaRec.toArray(ret);
			}

			return ret;

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Looks up an MNP_MSS_IN row by unique id and returns only the first match, or null if none;
	 * any further rows with the same unique id are ignored.
	 */
	public EsitoMSS caricaEsitoByUniqueID(String unique_id) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS ret = null;
		EsitoMSS[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_mss_in_by_unique_id);
			pstmt.setString(1, unique_id);
			rs = pstmt.executeQuery();
			list = caricaEsitiMSS(rs);

			// list is either null or holds at least one element, because caricaEsitiMSS never
			// returns an empty array, so list[0] cannot go out of bounds.
			if (list != null) {
				ret = list[0];
			} else {
				ret = null;
			}

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
		
		return ret;
	}

	/**
	 * Finds MNP_MSS_IN rows for this number and code that still lack both RGN and IMSI; returns
	 * null when none.
	 */
	public EsitoMSS[] cercaInMSSDWaiting(String msisdn, String cod) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_in_for_d_waiting);
			pstmt.setString(1, msisdn);
			pstmt.setString(2, cod);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}


	/**
	 * Wait-table counterpart of cercaInMSSDWaiting with the code fixed to 'D', so only the number
	 * is passed.
	 */
	public EsitoMSS[] cercaInMSSWaitDWaiting(String msisdn) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_wait_for_d_waiting);
			pstmt.setString(1, msisdn);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}

	/**
	 * Reads the donor-side MNP_MSS_CESSAZIONE_IN rows for a request id, as written by
	 * salvaEsitoMSSDonor; null when none.
	 */
	public EsitoMSS[] cercaInMSSDonor(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_cessazione_in_by_idrichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}

	/**
	 * Reads MNP_MSS_ATTIVAZIONE_IN_REC rows for a request id, as written by
	 * salvaEsitoMSSRecipient; null when none.
	 */
	public EsitoMSS[] cercaInMSSRecipient(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_attivazione_in_rec_by_idrichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}


	/**
	 * Reads MNP_MSS_PORTING_IN rows for a request id; null when none.
	 */
	public EsitoMSS[] cercaInMSSPorting(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_porting_in_by_idrichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}


	/**
	 * Reads MNP_MSS_CESS_IN rows for a request id, as written by salvaEsitoMSSCessazione; null
	 * when none.
	 */
	public EsitoMSS[] cercaInMSSCessazione(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_cess_in_by_idrichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}


	/**
	 * Reads cess-porting rows by request id; rows inserted without one are reachable here only
	 * after aggiornaCessPortingIdRichiesta sets it. A separate overload searches by number and
	 * flag.
	 */
	public EsitoMSS[] cercaInMSSCessazionePorting(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_cess_porting_in_by_idrichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}

	/**
	 * Writes a rejected record to MNP_MSS_SCARTI_IN; every field goes through Func.noNull, and the
	 * causale and record_scartato values travel with the row.
	 */
	public void scartaEsito(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_scarti_in);
			pstmt.setString(1, Func.noNull(esitomss_obj.getNome_file()));
			pstmt.setString(2, Func.noNull(esitomss_obj.getMsisdn()));
			pstmt.setString(3, Func.noNull(esitomss_obj.getCod()));
			pstmt.setString(4, Func.noNull(esitomss_obj.getImsi()));
			pstmt.setString(5, Func.noNull(esitomss_obj.getRgn()));
			// The dates are bound as plain text because this insert has no to_date, so whatever
			// string the object holds is stored.
			pstmt.setString(6, Func.noNull(esitomss_obj.getData_ora_richiesta()));
			pstmt.setString(7, Func.noNull(esitomss_obj.getData_ora_cessazione()));
			pstmt.setString(8, Func.noNull(esitomss_obj.getCausale_scarto()));
			pstmt.setString(9, Func.noNull(esitomss_obj.getRecord_scartato()));
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}


	/**
	 * Inserts a record into MNP_MSS_IN with its unique id; the other inbound saves take their flag
	 * from the object, but this one does not.
	 */
	public void salvaEsitoMSS(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_in);
			pstmt.setString(1, Func.noNull(esitomss_obj.getId_richiesta()));
			// DA_PROCESSARE is forced to 1 whatever the object holds, so the new row is returned
			// by caricaMSSInByDaProcessare(1) until setDaProcessareMssIn changes it.
			pstmt.setInt(2, 1);
			pstmt.setString(3, esitomss_obj.getMsisdn());
			// These strings reach to_date in the SQL, so they must follow 'yyyy-mm-dd hh24:mi:ss';
			// the statement fails on any other layout.
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, esitomss_obj.getNome_file());
			pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
			pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
			pstmt.setString(10, Func.noNull(esitomss_obj.getUniqueID()));
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Inserts into MNP_MSS_ATTIVAZIONE_IN_REC, taking DA_PROCESSARE and NOTA from the object; only
	 * file name, RGN and IMSI pass through Func.noNull.
	 */
	public void salvaEsitoMSSRecipient(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_attivatione_in_rec);
			pstmt.setString(1, esitomss_obj.getId_richiesta());
			pstmt.setInt(2, esitomss_obj.getDa_processare());
			pstmt.setString(3, esitomss_obj.getMsisdn());
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, Func.noNull(esitomss_obj.getNome_file()));
			pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
			pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
			pstmt.setString(10, esitomss_obj.getNota());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}


	/**
	 * Inserts into the donor-side MNP_MSS_CESSAZIONE_IN with the same binding layout as the
	 * recipient save.
	 */
	public void salvaEsitoMSSDonor(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_cessazione_in);
			pstmt.setString(1, esitomss_obj.getId_richiesta());
			pstmt.setInt(2, esitomss_obj.getDa_processare());
			pstmt.setString(3, esitomss_obj.getMsisdn());
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, Func.noNull(esitomss_obj.getNome_file()));
			pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
			pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
			pstmt.setString(10, esitomss_obj.getNota());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Inserts into MNP_MSS_PORTING_IN; here the file name is bound directly, while RGN and IMSI go
	 * through Func.noNull.
	 */
	public void salvaEsitoMSSPorting(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_porting_in);
			pstmt.setString(1, esitomss_obj.getId_richiesta());
			pstmt.setInt(2, esitomss_obj.getDa_processare());
			pstmt.setString(3, esitomss_obj.getMsisdn());
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, esitomss_obj.getNome_file());
			pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
			pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
			pstmt.setString(10, esitomss_obj.getNota());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}


	/**
	 * Inserts into MNP_MSS_CESS_IN, the table read by cercaInMSSCessazione and
	 * caricaMSSCessByDaProcessare.
	 */
	public void salvaEsitoMSSCessazione(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_cess_in);
			pstmt.setString(1, esitomss_obj.getId_richiesta());
			pstmt.setInt(2, esitomss_obj.getDa_processare());
			pstmt.setString(3, esitomss_obj.getMsisdn());
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, Func.noNull(esitomss_obj.getNome_file()));
			pstmt.setString(8, Func.noNull(esitomss_obj.getRgn()));
			pstmt.setString(9, Func.noNull(esitomss_obj.getImsi()));
			pstmt.setString(10, esitomss_obj.getNota());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Inserts into MNP_MSS_CESS_PORTING_IN with every value bound directly, including UNIQUE_ID,
	 * which later drives setDaProcessareMssCessPorting and aggiornaCessPortingIdRichiesta.
	 */
	public void salvaEsitoMSSCessazionePorting(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_cess_porting_in);
			pstmt.setString(1, esitomss_obj.getId_richiesta());
			pstmt.setInt(2, esitomss_obj.getDa_processare());
			pstmt.setString(3, esitomss_obj.getMsisdn());
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, esitomss_obj.getNome_file());
			pstmt.setString(8, esitomss_obj.getRgn());
			pstmt.setString(9, esitomss_obj.getImsi());
			// Index 10 is UNIQUE_ID and 11 is NOTA, matching the column order of the insert;
			// swapping them would store each value in the other's column.
			pstmt.setString(10, esitomss_obj.getUniqueID());
			pstmt.setString(11, esitomss_obj.getNota());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Inserts into MNP_MSS_ATTIVITA_MANUALI_IN with nine values and no NOTA or unique id.
	 */
	public void salvaEsitoMSSAttivitaManuale(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_attivita_manuali);
			pstmt.setString(1, esitomss_obj.getId_richiesta());
			// DA_PROCESSARE is always 0 for manual-activity rows, whatever the object holds.
			pstmt.setInt(2, 0);
			pstmt.setString(3, esitomss_obj.getMsisdn());
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, esitomss_obj.getNome_file());
			pstmt.setString(8, esitomss_obj.getRgn());
			pstmt.setString(9, esitomss_obj.getImsi());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}




	/**
	 * Parks a record in MNP_MSS_WAIT with its unique id; caricaEsitiWait returns it in ID_PROG
	 * order, and cercaDataInserimentoInMSSWait finds it by unique id.
	 */
	public void salvaEsitoMSSWait(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_mss_wait);
			pstmt.setString(1, esitomss_obj.getId_richiesta());
			pstmt.setInt(2, esitomss_obj.getDa_processare());
			pstmt.setString(3, esitomss_obj.getMsisdn());
			pstmt.setString(4, esitomss_obj.getData_ora_richiesta());
			pstmt.setString(5, esitomss_obj.getData_ora_cessazione());
			pstmt.setString(6, esitomss_obj.getCod());
			pstmt.setString(7, esitomss_obj.getNome_file());
			pstmt.setString(8, esitomss_obj.getRgn());
			pstmt.setString(9, esitomss_obj.getImsi());
			pstmt.setString(10, esitomss_obj.getUniqueID());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}


	/**
	 * Deletes one MNP_MSS_IN row by the object's id_prog, which only a loaded row carries; zero
	 * matches raise no error.
	 */
	public void deleteEsitoMSS(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlDelete_mnp_mss_in);
			pstmt.setInt(1, esitomss_obj.getId_prog());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Wait-table delete by id_prog, used on objects obtained from caricaEsitiWait or the wait
	 * searches.
	 */
	public void deleteEsitoMSSWait(EsitoMSS esitomss_obj) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlDelete_mnp_mss_wait);
			pstmt.setInt(1, esitomss_obj.getId_prog());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}


	/**
	 * Returns every cess-porting row for a unique id, or null when none, unlike
	 * caricaEsitoByUniqueID, which keeps only the first.
	 */
	public EsitoMSS[] caricaEsitoCessPortingByUniqueID(String unique_id) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS[] ret = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_mss_cess_porting_in_by_unique_id);
			pstmt.setString(1, unique_id);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}


	/**
	 * Sets ID_RICHIESTA on all cess-porting rows sharing the unique id; arguments are the new
	 * request id first, then the key.
	 */
	public void aggiornaCessPortingIdRichiesta(String id_richiesta, String unique_id) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_mss_cess_porting_in_idrichiesta);
			pstmt.setString(1, id_richiesta);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Loads the entire wait table, oldest sequence number first; null when the table is empty.
	 */
	public EsitoMSS[] caricaEsitiWait() throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoad_mnp_mss_wait);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}

	/**
	 * Sets DA_PROCESSARE on every MNP_MSS_IN row with this unique id; note the key comes before
	 * the value in this signature.
	 */
	public void setDaProcessareMssIn(String unique_id, int value) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_da_processare_mss_in);
			pstmt.setInt(1, value);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}


	/**
	 * Sets the flag on donor-side MNP_MSS_CESSAZIONE_IN rows, all of them if several share the
	 * request id.
	 */
	public void setDaProcessareMssDonor(String id_richiesta, int value) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_da_processare_donor);
			pstmt.setInt(1, value);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Sets the flag on MNP_MSS_ATTIVAZIONE_IN_REC rows for the request id.
	 */
	public void setDaProcessareMssRecipient(String id_richiesta, int value) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_da_processare_recipient);
			pstmt.setInt(1, value);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Sets the flag on MNP_MSS_PORTING_IN rows for the request id.
	 */
	public void setDaProcessareMssPorting(String id_richiesta, int value) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_da_processare_porting);
			pstmt.setInt(1, value);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Sets the flag on MNP_MSS_CESS_IN rows for the request id.
	 */
	public void setDaProcessareMssCessazione(String id_richiesta, int value) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_da_processare_cessazione);
			pstmt.setInt(1, value);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Keyed by unique id rather than request id, so it also reaches cess-porting rows whose
	 * ID_RICHIESTA has not yet been filled.
	 */
	public void setDaProcessareMssCessPorting(String unique_id, int value) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlUpdate_da_processare_cessazione_porting);
			pstmt.setInt(1, value);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Changes DA_SCODARE on outbound cessazione rows; unlike the DA_PROCESSARE setters, the value
	 * comes first and the request id second.
	 */
	public void setDaScodareMssCessOut(int da_scodare, String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlSetDaScodareCess);
            pstmt.setInt(1, da_scodare);
            pstmt.setString(2, id_richiesta);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(null, pstmt, c);
        }
	}    

	/**
	 * Porting twin of setDaScodareMssCessOut, with the same argument order.
	 */
	public void setDaScodareMssPortOut(int da_scodare, String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlSetDaScodarePort);
            pstmt.setInt(1, da_scodare);
            pstmt.setString(2, id_richiesta);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(null, pstmt, c);
        }
	}    

	/**
	 * Returns the DA_SCODARE of the first matching cessazione row, or -1 when none matches, so
	 * callers can tell an absent row from a stored flag.
	 */
	public int getDaScodareCess(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
        int da_scodare = -1;
        ResultSet rs = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlGetDaScodareCess);
            pstmt.setString(1, id_richiesta);
            rs = pstmt.executeQuery();
            
            // Only the first row is read; if several rows share the request id, the others are
            // ignored.
            if (rs.next()) {
                da_scodare = rs.getInt("DA_SCODARE");
            }
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(rs, pstmt, c);
        }
		return da_scodare;
	}
    
	/**
	 * Porting twin of getDaScodareCess, also returning -1 when no row matches.
	 */
	public int getDaScodarePort(String id_richiesta) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
        int da_scodare = -1;
        ResultSet rs = null;

        try {
            c = getConnection();
            pstmt = c.prepareStatement(sqlGetDaScodarePort);
            pstmt.setString(1, id_richiesta);
            rs = pstmt.executeQuery();
            
            if (rs.next()) {
                da_scodare = rs.getInt("DA_SCODARE");
            }
        } catch (SQLException sqle) {
            throw sqle;
        } catch (Exception e) {
            throw e;
        } finally {
            closeAll(rs, pstmt, c);
        }
		return da_scodare;
	}        

	/**
	 * Loads MNP_MSS_IN rows by flag; calling it with 1 returns the rows salvaEsitoMSS inserted and
	 * nobody has re-flagged. Null when none.
	 */
	public EsitoMSS[] caricaMSSInByDaProcessare(int da_processare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlEsitiMSSInByDaProcessare);
			pstmt.setInt(1, da_processare);
			rs = pstmt.executeQuery();
			list = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}

	/**
	 * Loads donor-side rows by flag; null when none.
	 */
	public EsitoMSS[] caricaMSSDonorByDaProcessare(int da_processare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlEventDonorByDaProcessare);
			pstmt.setInt(1, da_processare);
			rs = pstmt.executeQuery();
			list = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}

	/**
	 * Loads recipient rows by flag; null when none.
	 */
	public EsitoMSS[] caricaMSSRecipientByDaProcessare(int da_processare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlEventRecipientByDaProcessare);
			pstmt.setInt(1, da_processare);
			rs = pstmt.executeQuery();
			list = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}

	/**
	 * Loads porting rows by flag; null when none.
	 */
	public EsitoMSS[] caricaMSSPortingByDaProcessare(int da_processare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlEventPortingByDaProcessare);
			pstmt.setInt(1, da_processare);
			rs = pstmt.executeQuery();
			list = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}

	/**
	 * Loads MNP_MSS_CESS_IN rows by flag; null when none.
	 */
	public EsitoMSS[] caricaMSSCessByDaProcessare(int da_processare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlEventCessByDaProcessare);
			pstmt.setInt(1, da_processare);
			rs = pstmt.executeQuery();
			list = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}


	/**
	 * Loads cess-porting rows by flag; null when none.
	 */
	public EsitoMSS[] caricaMSSCessPortByDaProcessare(int da_processare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsitoMSS[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlEventCessPortingByDaProcessare);
			pstmt.setInt(1, da_processare);
			rs = pstmt.executeQuery();
			list = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}

	/**
	 * Despite the parameter role in the name, the value is matched against DA_SCODARE of
	 * MNP_MSS_PORTING_OUT; null when none.
	 */
	public NotificaMSSPorting[] caricaMSSPortingOutByDaProcessare(int da_scodare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		NotificaMSSPorting[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlNotificaPortingByDaProcessare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			list = caricaNotificheMSSPorting(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}

	/**
	 * Matches DA_SCODARE of MNP_MSS_CESS_OUT; null when none.
	 */
	public NotificaMSSCessazione[] caricaMSSCessazioneOutByDaProcessare(int da_scodare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		NotificaMSSCessazione[] list = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlNotificaCessByDaProcessare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			list = caricaNotificheMSSCessazione(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return list;
	}

	/**
	 * Maps porting notification rows to objects with id, number and both routing numbers; the
	 * DA_SCODARE column is not copied, so callers re-read it with getDaScodarePort if needed.
	 */
	private final NotificaMSSPorting[] caricaNotificheMSSPorting(ResultSet rs) throws SQLException, Exception {

		NotificaMSSPorting[] ret = null;
		NotificaMSSPorting o = null;

		Vector listaRec = new Vector();

		try {
			while(rs.next()) {

				o = new NotificaMSSPorting();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setRgn_donating(rs.getString("routing_number_donating"));
				o.setRgn_recipient(rs.getString("routing_number_recipient"));

				listaRec.addElement(o);
			}

			// Same contract as caricaEsitiMSS: no rows gives null, never an empty array.
			if (listaRec.size() > 0) {
				ret = new NotificaMSSPorting[listaRec.size()];
				ret = (NotificaMSSPorting[])listaRec.toArray(ret);
			} else {
				ret = null;
			}

			return ret;

		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Maps cessazione notification rows, copying only id_richiesta and msisdn; it returns null for
	 * no rows, like the other mappers.
	 */
	private final NotificaMSSCessazione[] caricaNotificheMSSCessazione(ResultSet rs) throws SQLException, Exception {

		NotificaMSSCessazione[] ret = null;
		NotificaMSSCessazione o = null;

		Vector listaRec = new Vector();

		try {
			while(rs.next()) {

				o = new NotificaMSSCessazione();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				listaRec.addElement(o);
			}

			if (listaRec.size() > 0) {
				ret = new NotificaMSSCessazione[listaRec.size()];
				ret = (NotificaMSSCessazione[])listaRec.toArray(ret);
			} else {
				ret = null;
			}

			return ret;
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
	}



	/**
	 * Returns the day a wait row was inserted as yyyy-mm-dd text, or null when no row has this
	 * unique id; with several matches, the first row read wins.
	 */
	public String cercaDataInserimentoInMSSWait(String uniqueid) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		String ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlGetDataInserimento_MSS_WAIT);
			pstmt.setString(1, uniqueid);
			rs = pstmt.executeQuery();
			if ( rs.next() ) {
				ret = rs.getString("data_inserimento");
			} else {
				ret = null;
			}
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}

	/**
	 * Overload searching cess-porting rows by number and flag instead of request id; null when
	 * none.
	 */
	public EsitoMSS[] cercaInMSSCessazionePorting(String msisdn, int da_processare) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_cess_porting_in_by_msisdn_daprocessare);
			pstmt.setString(1, msisdn);
			pstmt.setInt(2, da_processare);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}
	
	public EsitoMSS[] cercaInMSSWait_COD_IMSIWaiting(String msisdn) throws SQLException, Exception {

		Connection c = null;
		PreparedStatement pstmt = null;
		EsitoMSS[] ret = null;
		ResultSet rs = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSearch_mnp_mss_wait_for_cod_imsi_waiting);
			pstmt.setString(1, msisdn);
			rs = pstmt.executeQuery();
			ret = caricaEsitiMSS(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}

		return ret;
	}	

}
