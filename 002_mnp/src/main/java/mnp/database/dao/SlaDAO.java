/*
 * Maintains four work tables in the DWH schema and calls four database functions that each return
 * a text value. The delete methods remove every row from one table each. The insert methods add a
 * single row holding one MSISDN or one request identifier. The call methods execute a function and
 * return its VARCHAR result. Each method gets its own connection from getConnection and passes
 * statement and connection to closeAll in finally, with null in place of a result set. No method
 * calls commit or rollback, and the methods share only the tables themselves.
 */
package mnp.database.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class SlaDAO extends BaseDAO {
	
	/**
	 * None of the four DELETE statements has a WHERE clause, so each one empties its whole table.
	 */
	private static final String sql_deleteMNP_DW_DONOR_TP_IN_MSISDN = "DELETE FROM DWH.MNP_DW_DONOR_TP_IN_MSISDN";
	
	private static final String sql_deleteMNP_DW_DONOR_TP_IN_ID_RICHIESTA = "DELETE FROM DWH.MNP_DW_DONOR_TP_IN_RICHIESTA";
	
	private static final String sql_deleteMNP_DW_REC_IN_MSISDN = "DELETE FROM DWH.MNP_DW_REC_IN_MSISDN";
	
	private static final String sql_deleteMNP_DW_REC_IN_ID_RICHIESTA = "DELETE FROM DWH.MNP_DW_REC_IN_RICHIESTA";
	
	/**
	 * Each INSERT fills one column from a single string parameter; storing N values takes N calls,
	 * and each call opens and releases its own connection.
	 */
	private static final String sql_insertMNP_DW_DONOR_TP_IN_MSISDN = "INSERT INTO DWH.MNP_DW_DONOR_TP_IN_MSISDN (MSISDN) VALUES (?)";
	
	private static final String sql_insertMNP_DW_DONOR_TP_IN_ID_RICHIESTA = "INSERT INTO DWH.MNP_DW_DONOR_TP_IN_RICHIESTA (ID_RICHIESTA) VALUES (?)";
	
	private static final String sql_insertMNP_DW_REC_IN_MSISDN = "INSERT INTO DWH.MNP_DW_REC_IN_MSISDN (MSISDN) VALUES (?)";
	
	private static final String sql_insertMNP_DW_REC_ID_RICHIESTA = "INSERT INTO DWH.MNP_DW_REC_IN_RICHIESTA (ID_RICHIESTA) VALUES (?)";
	
	/**
	 * JDBC escape syntax for a function call: the leading ? is the return value at parameter index
	 * 1, and the empty parentheses mean the function takes no arguments.
	 */
	private static final String prc_callDonorPortingID = "{? = call DWH.DONOR_PORTING_ONLINE_ID()}";
	
	private static final String prc_callDonorPortingMSISDN = "{? = call DWH.DONOR_PORTING_ONLINE_MSISDN()}";
	
	private static final String prc_callRecipientID = "{? = call DWH.RECIPIENT_ONLINE_ID()}";
	
	private static final String prc_callRecipientMSISDN = "{? = call DWH.RECIPIENT_ONLINE_MSISDN()}";
	
	
	public void insertMNP_DW_DONOR_TP_IN_MSISDN(String msisdn) throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_insertMNP_DW_DONOR_TP_IN_MSISDN);
			pstmt.setString(1, msisdn);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			// An update opens no result set, so null is passed as the first argument.
			closeAll(null, pstmt, conn);
			
		}
		
	}

	/**
	 * Same steps as the MSISDN insert, but the single row goes into the donor request-identifier
	 * table, bound as text.
	 */
	public void insertMNP_DW_DONOR_TP_IN_ID_RICHIESTA(String idRichiesta) throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_insertMNP_DW_DONOR_TP_IN_ID_RICHIESTA);
			pstmt.setString(1, idRichiesta);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			closeAll(null, pstmt, conn);
			
		}
		
	}
	
	/**
	 * Recipient-side counterpart of the donor insert, adding one MSISDN row to
	 * DWH.MNP_DW_REC_IN_MSISDN.
	 */
	public void insertMNP_DW_REC_IN_MSISDN(String msisdn) throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_insertMNP_DW_REC_IN_MSISDN);
			pstmt.setString(1, msisdn);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			closeAll(null, pstmt, conn);
			
		}
		
	}

	/**
	 * Adds one request identifier to the recipient request table, using the same connect, bind,
	 * update and close steps.
	 */
	public void insertMNP_DW_REC_IN_ID_RICHIESTA(String idRichiesta) throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_insertMNP_DW_REC_ID_RICHIESTA);
			pstmt.setString(1, idRichiesta);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			closeAll(null, pstmt, conn);
			
		}
		
	}
	
	/**
	 * Returns the value of DWH.DONOR_PORTING_ONLINE_ID; if the function returns SQL NULL,
	 * getString yields null and so does this method.
	 */
	public String callDONOR_PORTING_ONLINE_ID() throws Exception, SQLException {
			
		Connection conn = null;  
		CallableStatement cstmt = null;
		String result = null;
		
		try {
			conn = getConnection(); 
			cstmt = conn.prepareCall(prc_callDonorPortingID);
			// The return slot must be registered as an out parameter before execute; without it,
			// getString(1) cannot read the function's result.
			cstmt.registerOutParameter(1, Types.VARCHAR);
			cstmt.execute();
			
			result = cstmt.getString(1);
		
		} catch (SQLException sqle) {
			// The stack trace goes to standard error and the same exception is still rethrown, so
			// callers must handle it as well.
			sqle.printStackTrace();
			throw sqle;
		
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		
		} finally {
			closeAll(null,cstmt,conn);
		}
		
		return result;
	}

	/**
	 * Identical to the ID call except for the function it runs, DWH.DONOR_PORTING_ONLINE_MSISDN.
	 */
	public String callDONOR_PORTING_ONLINE_MSISDN() throws Exception, SQLException {
			
		Connection conn = null;  
		CallableStatement cstmt = null;
		String result = null;
		
		try {
			conn = getConnection(); 
			cstmt = conn.prepareCall(prc_callDonorPortingMSISDN);
			cstmt.registerOutParameter(1, Types.VARCHAR);
			cstmt.execute();
			
			result = cstmt.getString(1);
		
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		
		} finally {
			closeAll(null,cstmt,conn);
		}
		
		return result;
	}

	
	/**
	 * Recipient-side function call; its VARCHAR result is returned as is, null included.
	 */
	public String callRECIPIENT_ONLINE_ID() throws Exception, SQLException {
		
		Connection conn = null;  
		CallableStatement cstmt = null;
		String result = null;
		
		try {
			conn = getConnection(); 
			cstmt = conn.prepareCall(prc_callRecipientID);
			cstmt.registerOutParameter(1, Types.VARCHAR);
			cstmt.execute();
			
			result = cstmt.getString(1);
		
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		
		} finally {
			closeAll(null,cstmt,conn);
		}
		
		return result;
	}

	
	/**
	 * Same pattern as the other three calls, returning the text result of
	 * DWH.RECIPIENT_ONLINE_MSISDN.
	 */
	public String callRECIPIENT_ONLINE_MSISDN() throws Exception, SQLException {
		
		Connection conn = null;  
		CallableStatement cstmt = null;
		String result = null;
		
		try {
			conn = getConnection(); 
			cstmt = conn.prepareCall(prc_callRecipientMSISDN);
			cstmt.registerOutParameter(1, Types.VARCHAR);
			cstmt.execute();
			
			result = cstmt.getString(1);
		
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		
		} finally {
			closeAll(null,cstmt,conn);
		}
		
		return result;
	}

	
	/**
	 * Empties the donor request-identifier table; it takes no arguments and does not report how
	 * many rows were removed.
	 */
	public void deleteMNP_DW_DONOR_TP_IN_ID_RICHIESTA() throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_deleteMNP_DW_DONOR_TP_IN_ID_RICHIESTA);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			closeAll(null, pstmt, conn);
			
		}
		
	}

	/**
	 * Empties the donor MSISDN table in the same way, on a connection of its own.
	 */
	public void deleteMNP_DW_DONOR_TP_IN_MSISDN() throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_deleteMNP_DW_DONOR_TP_IN_MSISDN);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			closeAll(null, pstmt, conn);
			
		}
		
	}

	/**
	 * Removes every row from the recipient request-identifier table.
	 */
	public void deleteMNP_DW_REC_IN_ID_RICHIESTA() throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_deleteMNP_DW_REC_IN_ID_RICHIESTA);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			closeAll(null, pstmt, conn);
			
		}
		
	}

	
	/**
	 * Removes every row from the recipient MSISDN table; an exception is rethrown only after
	 * closeAll has run.
	 */
	public void deleteMNP_DW_REC_IN_MSISDN() throws SQLException, Exception{
		Connection conn = null;  
		PreparedStatement pstmt = null;
		
		try {
			
			conn = getConnection(); 
			
			pstmt = conn.prepareStatement(sql_deleteMNP_DW_REC_IN_MSISDN);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw sqle;
			
		} catch (Exception ex) {
			
			throw ex;
			
		} finally {
			
			closeAll(null, pstmt, conn);
			
		}
		
	}
	
}
