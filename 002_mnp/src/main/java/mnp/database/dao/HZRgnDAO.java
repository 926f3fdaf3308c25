/*
 * Reads rows of HZ_RGN_DISTRETTO_AGW whose DISTRETTO equals a given string. loadRgnByDistretto
 * maps every matching row into an HZRgn, and isValidPrefix runs the same query but only reports
 * whether a row exists. Each call opens its own connection through BaseDAO and hands it back to
 * closeAll in finally.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.dao.HZRgn;

public class HZRgnDAO extends BaseDAO {

	
	private static final String HZ_RGN_DISTRETTO_AGW = "HZ_RGN_DISTRETTO_AGW";
	
	private static final String SQL_LOAD_RGN_BY_DISTRETTO= new StringBuffer()
		.append("SELECT * FROM ")
		.append(HZ_RGN_DISTRETTO_AGW)
		.append(" WHERE ")
		.append("DISTRETTO=?").toString();
	
	public HZRgnDAO() {
		super();
	}
	
	/**
	 * Returns an empty list, never null, when nothing matches, because createHZRgnDTO always
	 * builds a list; any failure is rethrown unchanged.
	 */
	public List loadRgnByDistretto(String distretto) throws Exception {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs =null;
		
		List hzRgnList = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(SQL_LOAD_RGN_BY_DISTRETTO);
			pstmt.setString(1, distretto);
			rs = pstmt.executeQuery();
			hzRgnList = createHZRgnDTO(rs);
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}	
		return hzRgnList;
	}
	
	public boolean isValidPrefix(String prefix) throws Exception {
		
		boolean ret = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs =null;
		
		try {
			conn = getConnection();			
			pstmt = conn.prepareStatement(SQL_LOAD_RGN_BY_DISTRETTO);
			// The prefix is bound as the DISTRETTO value, so a prefix counts as valid exactly when
			// some row has DISTRETTO equal to it.
			pstmt.setString(1, prefix);
			
			rs = pstmt.executeQuery();
			
			if(rs.next())
				ret = true;
			else
				ret = false;

		} catch (Exception ex){
			// Rolls back only when a connection was obtained, then rethrows the original
			// exception.
			if (conn != null)
				conn.rollback();
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}
	
	private List createHZRgnDTO (ResultSet rs) throws SQLException {
		
		List richiesta = new ArrayList();				
		HZRgn hzRgn =null;
		
		// Columns are read by name, so SELECT * must keep returning AGW, DISTRETTO and RGN; AGW
		// and RGN are read as int.
		while (rs.next()) {
		hzRgn = new HZRgn();			
		hzRgn.setAgw(rs.getInt("AGW"));
		hzRgn.setDistretto(rs.getString("DISTRETTO"));
		hzRgn.setRgn(rs.getInt("RGN"));

		richiesta.add(hzRgn);
		}			    
		    
		return richiesta;
	}
}
