/*
 * Data-access class behind a third-party operator console: it reads per-operator request counts,
 * lists porting requests filtered by STATO for one recipient operator, and totals or lists
 * requests from SQL strings supplied by the caller. Each public method opens its own connection
 * through getConnection and releases it with closeAll in a finally block, so no connection is kept
 * between calls. The list methods build their query by joining the shared column prefix with one
 * FROM fragment and then pass the open ResultSet, with the page number, to another DAO that builds
 * the PagingResult. The getStateRow methods run up to three count queries on a single connection
 * and store the three totals in a StateRow as GREEN, YELLOW and RED.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.objects.dao.Olo;
import mnp.objects.dao.ProcessRow;
import mnp.objects.dao.StateRow;
import mnp.objects.dao.TerzePartiConsoleRow;
import mnp.objects.result.PagingResult;

public class TerzaParteConsoleDAO extends BaseDAO{
	/**
	 * Date formatter with pattern yyyy-MM-dd, kept as an instance field so every method of one DAO
	 * object shares it.
	 */
	SimpleDateFormat  sdf = new SimpleDateFormat( "yyyy-MM-dd" );
	/**
	 * Ends with a space, like the detail prefix, so that a fragment beginning with FROM can be
	 * appended to it directly.
	 */
	private final static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
	/**
	 * Nine columns, all qualified with the alias GP that every FROM fragment below declares. The
	 * trailing space after the last column keeps the joined SQL valid when a fragment is appended.
	 */
	private final static String sqlSelectDetailPrefix = "SELECT " +
			"GP.ID_RICHIESTA, "+
			"GP.MSISDN, "+
			"GP.STATO, "+ 
			"GP.DATARICEZIONERICHIESTA, "+
			"GP.DATA_CUT_OVER, "+
			"GP.CODICE_OPERATORE_RECIPIENT, "+
			"GP.CODICE_OPERATORE_DONATING, "+
			"GP.ADDIZIONALE_1, "+
			"GP.ADDIZIONALE_2 ";
	
	/**
	 * Reads the single row of counters kept for one operator code; getTerzaParteConsoleRow reads
	 * the columns from ACQUISITE through ESPLETATE by name.
	 */
	private final static String sqlLoad_TPConsole = "SELECT * FROM MNP_GUI_PORTING WHERE COD_OLO=?";
	
	/**
	 * Each FROM fragment has exactly one placeholder, the recipient operator code, which the list
	 * methods bind as a String with setString(1, ...).
	 */
	private final static String sqlLoad_ACQUISITE = "FROM MNP_RICHIESTA_PORTING_VGR GP " +
			"WHERE GP.STATO=1 " +
			"AND GP.CODICE_OPERATORE_RECIPIENT=?";
	/**
	 * Besides STATO=2, the row needs a history entry in MNP_STORICO_PORTING with STATO_A=2 and
	 * DATA_LAVORAZIONE equal to TRUNC(SYSDATE), which is today at midnight in Oracle. So only
	 * requests that received that history entry today are listed.
	 */
	private final static String sqlLoad_SCARTATE = "FROM MNP_RICHIESTA_PORTING_VGR GP " 
			+"WHERE EXISTS ( "
			+"SELECT SP.ID_RICHIESTA FROM MNP_STORICO_PORTING SP "
			+"WHERE GP.ID_RICHIESTA=SP.ID_RICHIESTA AND SP.DATA_LAVORAZIONE=TRUNC(SYSDATE) AND SP.STATO_A=2) " 
			+"AND GP.STATO=2 " 
			+"AND GP.CODICE_OPERATORE_RECIPIENT=?";
	private final static String sqlLoad_ATTESAEVASIONE = "FROM MNP_RICHIESTA_PORTING_VGR GP " +
			"WHERE GP.STATO=3 " +
			"AND GP.CODICE_OPERATORE_RECIPIENT=?"; 
	private final static String sqlLoad_NONEVASEINVIATE = "FROM MNP_RICHIESTA_PORTING_VGR GP " +
			"WHERE GP.STATO=7 " +
			"AND GP.CODICE_OPERATORE_RECIPIENT=?";
	private final static String sqlLoad_NONEVASA = "FROM MNP_RICHIESTA_PORTING_VGR GP " +
			"WHERE GP.STATO=5 " +
			"AND GP.CODICE_OPERATORE_RECIPIENT=?";
	private final static String sqlLoad_EVASE = "FROM MNP_RICHIESTA_PORTING_VGR GP " +
			"WHERE GP.STATO=4 " +
			"AND GP.CODICE_OPERATORE_RECIPIENT=?";
	/**
	 * Same double filter as sqlLoad_SCARTATE but with the value 6: STATO must be 6 and a history
	 * row with STATO_A=6 must be dated today.
	 */
	private final static String sqlLoad_ESPLETATE = "FROM MNP_RICHIESTA_PORTING_VGR GP " 
			+"WHERE EXISTS ( "
			+"SELECT SP.ID_RICHIESTA FROM MNP_STORICO_PORTING SP "
			+"WHERE GP.ID_RICHIESTA=SP.ID_RICHIESTA AND SP.DATA_LAVORAZIONE=TRUNC(SYSDATE) AND SP.STATO_A=6) " 
			+"AND GP.STATO=6 " 
			+"AND GP.CODICE_OPERATORE_RECIPIENT=?";
	
	/**
	 * Runs a complete SQL string built by the caller through a plain Statement, so nothing is
	 * bound and the string must be executable as it stands. BeoloDAO turns the rows into one page
	 * of results.
	 */
	public PagingResult getListaFiltroRichiesteTerzaParte(String sql, int page) throws  Exception, SQLException {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		BeoloDAO bd =  new BeoloDAO();
		PagingResult pResult = null;
		try{
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			// The rows must be read here inside the try block, because the finally block closes
			// rs, stmt and conn before the method returns.
			pResult = bd.caricaRichiestaPortingRicercaGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
			closeAll(rs, stmt, conn);
		}	
		return pResult;
	}
	/**
	 * Runs a caller-supplied count query and returns its total in a ProcessRow whose processo is
	 * always "TERZA PARTE".
	 */
	public ProcessRow getTotFiltroRichiesteTP(String sql) throws Exception, SQLException{
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		int count=0;
		ProcessRow processRow = new ProcessRow();
		try{
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			
			// Adds up column 1 of every row, so a query that returns several partial counts still
			// yields one total: rows holding 3 and 5 give 8. An empty result leaves the total at
			// 0.
			while (rs.next()){
				count +=rs.getInt(1);
			}
			processRow.setProcesso("TERZA PARTE");
			processRow.setNumero_richieste(count);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
			closeAll(rs, stmt, conn);
		}
		return processRow;
	}
	/**
	 * Builds the console row for one operator from the counters table, keyed by the operator's
	 * integer code.
	 */
	public TerzePartiConsoleRow getTerzaParteConsoleRow(Olo olo) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		TerzePartiConsoleRow tpConsoleRow = null;
	    ResultSet rs = null;
	    Date date = new Date();
	    sdf.format(date);
		try{		
			tpConsoleRow = new TerzePartiConsoleRow();	
			// The recipient field receives the operator's description, not its code; the numeric
			// code is used only as the query parameter below.
			tpConsoleRow.setCODICE_OPERATORE_RECIPIENT(olo.getDesc_olo());
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_TPConsole);	
			pstmt.setInt(1, olo.getCod_olo());
			rs = pstmt.executeQuery();
			// Only the first row is read. If the operator has no row, the counters keep whatever
			// value a new TerzePartiConsoleRow starts with, and the method still returns a row
			// instead of null.
			if(rs.next()){
				tpConsoleRow.setACQUISITE(rs.getInt("ACQUISITE"));
				tpConsoleRow.setSCARTATE(rs.getInt("SCARTATE"));
				tpConsoleRow.setATTESA_EVASIONE(rs.getInt("ATTESA_EVASIONE"));
				tpConsoleRow.setNON_EVASE_INVIATE(rs.getInt("NON_EVASE_INVIATE"));
				tpConsoleRow.setNON_EVASE(rs.getInt("NON_EVASE"));
				tpConsoleRow.setEVASE(rs.getInt("EVASE"));
				tpConsoleRow.setESPLETATE(rs.getInt("ESPLETATE"));
			}
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
			closeAll(rs, pstmt, conn);
		}
		return tpConsoleRow;
	}
	
	/**
	 * The getListaRichieste methods share one pattern: join the detail prefix with one FROM
	 * fragment, bind the recipient code, and let RichiestaPortingDAO build the requested page from
	 * the open result set. They differ only in the fragment.
	 */
	public PagingResult getListaRichiesteAcquisite(String cod_op_rec, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
  	    ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpd =  new RichiestaPortingDAO();
		int maxPage=0;
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_ACQUISITE);	
		    pstmt.setString(1,cod_op_rec);
		    rs = pstmt.executeQuery();
		    pResult = rpd.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
		    closeAll(rs, pstmt, conn);
		}	
		return pResult;	
	}
	/**
	 * Since the fragment requires a history row dated TRUNC(SYSDATE), the same request can appear
	 * in this list on one day and be absent the next.
	 */
	public PagingResult getListaRichiesteScartate(String cod_op_rec, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
  	    ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpd =  new RichiestaPortingDAO();
		int maxPage=0;
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_SCARTATE);	
		    pstmt.setString(1,cod_op_rec);
		    rs = pstmt.executeQuery();
		    pResult = rpd.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
		    closeAll(rs, pstmt, conn);
		}	
		return pResult;	
	}
	
	/**
	 * Lists the rows with STATO=3 for the given recipient code, with no date condition.
	 */
	public PagingResult getListaRichiesteAttesaEvasione(String cod_op_rec, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
  	    ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpd =  new RichiestaPortingDAO();
		int maxPage=0;
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_ATTESAEVASIONE);	
		    pstmt.setString(1,cod_op_rec);
		    rs = pstmt.executeQuery();
		    pResult = rpd.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
		    closeAll(rs, pstmt, conn);
		}	
		return pResult;	
	}

	/**
	 * Lists the rows with STATO=7 for the given recipient code.
	 */
	public PagingResult getListaRichiesteNonEvaseInviate(String cod_op_rec, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
  	    ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpd =  new RichiestaPortingDAO();
		int maxPage=0;
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_NONEVASEINVIATE);	
		    pstmt.setString(1,cod_op_rec);
		    rs = pstmt.executeQuery();
		    pResult = rpd.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
		    closeAll(rs, pstmt, conn);
		}	
		return pResult;	
	}
	/**
	 * Lists the rows with STATO=5 for the given recipient code.
	 */
	public PagingResult getListaRichiesteNonEvase(String cod_op_rec, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
  	    ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpd =  new RichiestaPortingDAO();
		int maxPage=0;
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_NONEVASA);	
		    pstmt.setString(1,cod_op_rec);
		    rs = pstmt.executeQuery();
		    pResult = rpd.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
		    closeAll(rs, pstmt, conn);
		}	
		return pResult;	
	}
	/**
	 * Lists the rows with STATO=4 for the given recipient code.
	 */
	public PagingResult getListaRichiesteEvase(String cod_op_rec, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
  	    ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpd =  new RichiestaPortingDAO();
		int  maxPage=0;
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_EVASE);	
		    pstmt.setString(1,cod_op_rec);
		    rs = pstmt.executeQuery();
		    pResult = rpd.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
		    closeAll(rs, pstmt, conn);
		}	
		return pResult;	
	}
	
	/**
	 * Like the scartate list, this one is limited to requests that have a history entry with
	 * STATO_A=6 dated today.
	 */
	public PagingResult getListaRichiesteEspletate(String cod_op_rec, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
  	    ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpd =  new RichiestaPortingDAO();
		int maxPage=0;
		try{
			conn = getConnection();
		    pstmt = conn.prepareStatement(sqlSelectDetailPrefix+sqlLoad_ESPLETATE);	
		    pstmt.setString(1,cod_op_rec);
		    rs = pstmt.executeQuery();
		    pResult = rpd.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			throw sqle;
		}catch(Exception e){
			throw e;
		}finally{
		    closeAll(rs, pstmt, conn);
		}	
		return pResult;	
	}
	
	/**
	 * Expects sql to hold at least three count queries, run in order for GREEN, YELLOW and RED.
	 * All three share one connection, which is closed only in the finally block.
	 */
	public StateRow getStateRowACQUISITA(String[] sql) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow = null;
	    ResultSet rs = null;
	    try{
	    	
	    	stateRow = new StateRow();
	    	stateRow.setSTATO("ACQUISITA");
	    	
	    	conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
	        pstmt = conn.prepareStatement(sql[0]);
	        rs = pstmt.executeQuery();
	        int count = 0;
            // Each total is the sum of column 1 over all returned rows, so a query returning the
            // rows 2, 0 and 4 sets the colour to 6.
            while (rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setGREEN(count);
            // Null is passed for the connection because conn is needed again for the next
            // prepareStatement; only the finally block hands conn to closeAll.
            this.closeAll(rs, pstmt, null);
            pstmt = conn.prepareStatement(sql[1]);
            rs = pstmt.executeQuery();
            count = 0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            this.closeAll(rs, pstmt, null);
            
            pstmt = conn.prepareStatement(sql[2]);
            rs = pstmt.executeQuery();
            count=0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setRED(count);
            this.closeAll(rs, pstmt, null);
    	}catch(SQLException sqle){
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		// This releases the connection together with whichever rs and pstmt were assigned
    		// last.
    		closeAll(rs, pstmt, conn);
    	}
	    return stateRow;
	}
	/**
	 * Marked as a final state, and it reads only sql[0], so an array with a single query is enough
	 * here.
	 */
	public StateRow getStateRowSCARTATA(String[] sql) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow = null;
	    ResultSet rs = null;
	    try{
	    	stateRow = new StateRow();
	    	stateRow.setSTATO("SCARTATA");
	    	stateRow.setIS_STATO_FINALE(true);
	    	
	    	conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
	        pstmt = conn.prepareStatement(sql[0]);
	        rs = pstmt.executeQuery();
	        int count = 0;
            while (rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setGREEN(count);
            this.closeAll(rs, pstmt, null);

            // YELLOW and RED are set to -1 rather than counted, giving a value that cannot be
            // mistaken for a count of zero.
            stateRow.setYELLOW(-1);
            stateRow.setRED(-1);
    	}catch(SQLException sqle){
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		closeAll(rs, pstmt, conn);
    	}
	    return stateRow;
	}
	/**
	 * Same three-query sequence as getStateRowACQUISITA, so sql needs at least three elements.
	 * Only the label differs.
	 */
	public StateRow getStateRowATTESAEVASIONE(String[] sql) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow = null;
	    ResultSet rs = null;
	    try{
	    	stateRow = new StateRow();
	    	stateRow.setSTATO("ATTESAEVASIONE");
	    	
	    	conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
	        pstmt = conn.prepareStatement(sql[0]);
	        rs = pstmt.executeQuery();
	        int count = 0;
            while (rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setGREEN(count);
            this.closeAll(rs, pstmt, null);
    
            pstmt = conn.prepareStatement(sql[1]);
            rs = pstmt.executeQuery();
            count = 0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            this.closeAll(rs, pstmt, null);
    		
            
            pstmt = conn.prepareStatement(sql[2]);
            rs = pstmt.executeQuery();
            count=0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setRED(count);
            this.closeAll(rs, pstmt, null);
    	}catch(SQLException sqle){
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		closeAll(rs, pstmt, conn);
    	}
	    return stateRow;
	}
	/**
	 * Three queries from sql[0] to sql[2], summed into GREEN, YELLOW and RED under the label "NON
	 * EVASA".
	 */
	public StateRow getStateRowNONEVASA(String[] sql) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow = null;
	    ResultSet rs = null;
	    try{
	    	stateRow = new StateRow();
	    	stateRow.setSTATO("NON EVASA");
	    	
	    	conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
	        pstmt = conn.prepareStatement(sql[0]);
	        rs = pstmt.executeQuery();
	        int count = 0;
            while (rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setGREEN(count);
            this.closeAll(rs, pstmt, null);

            pstmt = conn.prepareStatement(sql[1]);
            rs = pstmt.executeQuery();
            count = 0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            this.closeAll(rs, pstmt, null);
            
            pstmt = conn.prepareStatement(sql[2]);
            rs = pstmt.executeQuery();
            count=0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setRED(count);
            this.closeAll(rs, pstmt, null);
    	}catch(SQLException sqle){
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		closeAll(rs, pstmt, conn);
    	}
	    return stateRow;
	}
	/**
	 * Three queries from sql[0] to sql[2] under the label "NON EVASA INVIATA". The connection is
	 * kept open across them, as in the other three-query methods.
	 */
	public StateRow getStateRowNONEVASAINVIATA(String[] sql) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow = null;
	    ResultSet rs = null;
	    try{
	    	stateRow = new StateRow();
	    	stateRow.setSTATO("NON EVASA INVIATA");
	    	
	    	conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
	        pstmt = conn.prepareStatement(sql[0]);
	        rs = pstmt.executeQuery();
	        int count = 0;
            while (rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setGREEN(count);
            this.closeAll(rs, pstmt, null);

            pstmt = conn.prepareStatement(sql[1]);
            rs = pstmt.executeQuery();
            count = 0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            this.closeAll(rs, pstmt, null);
    		
            
            pstmt = conn.prepareStatement(sql[2]);
            rs = pstmt.executeQuery();
            count=0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setRED(count);
            this.closeAll(rs, pstmt, null);
    	}catch(SQLException sqle){
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		closeAll(rs, pstmt, conn);
    	}
	    return stateRow;
	}
	/**
	 * Three queries from sql[0] to sql[2] under the label "EVASA". It is not flagged as final,
	 * unlike SCARTATA and ESPLETATA.
	 */
	public StateRow getStateRowEVASA(String[] sql) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow = null;
	    ResultSet rs = null;
	    try{
	    	stateRow = new StateRow();
	    	stateRow.setSTATO("EVASA");
	    	
	    	conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
	        pstmt = conn.prepareStatement(sql[0]);
	        rs = pstmt.executeQuery();
	        int count = 0;
            while (rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setGREEN(count);
            this.closeAll(rs, pstmt, null);

            pstmt = conn.prepareStatement(sql[1]);
            rs = pstmt.executeQuery();
            count = 0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setYELLOW(count);
            this.closeAll(rs, pstmt, null);
    		
            
            pstmt = conn.prepareStatement(sql[2]);
            rs = pstmt.executeQuery();
            count=0;
            while(rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setRED(count);
            this.closeAll(rs, pstmt, null);
    	}catch(SQLException sqle){
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		closeAll(rs, pstmt, conn);
    	}
	    return stateRow;
	}
	/**
	 * Final state like SCARTATA: only sql[0] is counted, into GREEN, and YELLOW and RED are set to
	 * -1.
	 */
	public StateRow getStateRowESPLETATA(String[] sql) throws Exception,SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StateRow stateRow = null;
	    ResultSet rs = null;
	    try{
	    	stateRow = new StateRow();
	    	stateRow.setSTATO("ESPLETATA");
	    	stateRow.setIS_STATO_FINALE(true);
	    	
	    	conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
	        pstmt = conn.prepareStatement(sql[0]);
	        rs = pstmt.executeQuery();
	        int count = 0;
            while (rs.next()){
            	count+=rs.getInt(1);
            }
            stateRow.setGREEN(count);
            this.closeAll(rs, pstmt, null);

            stateRow.setYELLOW(-1);
            stateRow.setRED(-1);
    	}catch(SQLException sqle){
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		closeAll(rs, pstmt, conn);
    	}
	    return stateRow;
	}
	
	/**
	 * Returns one page of requests from the query that index selects in sql. Index 0, 1 or 2
	 * matches the GREEN, YELLOW and RED totals from the getStateRow methods.
	 */
	public PagingResult getStateListaRichieste(String[] sql, int index, int page) throws Exception, SQLException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PagingResult pResult = null;
		RichiestaPortingDAO rpdao = new RichiestaPortingDAO();
		
		try{
			conn = getConnection();
	      	// 0- corrette; 1- warning; 2- errori;
			switch(index){
			case 0:
		        pstmt = conn.prepareStatement(sql[0]);
				break;
			case 1:
		        pstmt = conn.prepareStatement(sql[1]);
				break;
			case 2:
		        pstmt = conn.prepareStatement(sql[2]);
				break;
			// Any other index throws before a statement is prepared, so pstmt is still null when
			// the finally block runs closeAll.
			default:
				throw new Exception("Index out of bound");
			}    
	        rs = pstmt.executeQuery();
	        pResult = rpdao.caricaRichiestaPortingGUI(rs, page);
		}catch(SQLException sqle){
			// The stack trace of an SQLException is printed here, and the same exception is then
			// rethrown to the caller unchanged.
			sqle.printStackTrace();
    		throw sqle;
    	}catch(Exception ex){
    		throw ex;
    	}finally{
    		closeAll(rs, pstmt, conn);
    	}
	    return pResult;
	}	
}
