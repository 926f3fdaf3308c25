/*
 * Reads the most recent entry of MNP_REFRESH for the console and turns its start and end
 * timestamps into display strings through DateUtils.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import mnp.objects.dao.RefreshInfo;
import mnp.utility.DateUtils;

/**
 * DAO delle informazioni sull'ultimo aggiornamento dei dati delle console (MNP_REFRESH).
 */
public class RefreshDAO extends BaseDAO {

	/**
	 * Newest first by ID_PROG, so the first row read is the one with the highest ID_PROG.
	 */
	private static final String sqlLoad_RefreshInfo = "SELECT ID_PROG, DESCR_REFRESH, DATA_INIZIO_REFRESH, DATA_FINE_REFRESH, LOCK_REFRESH " +
			"FROM MNP_REFRESH ORDER BY ID_PROG DESC";

	/**
	 * L'ultimo aggiornamento registrato (date nella forma dd/MM/yyyy HH:mm:ss); null se non ce ne sono.
	 */
	public RefreshInfo getRefreshInfo() throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_RefreshInfo);
			rs = pstmt.executeQuery();
			// Only that first row is mapped; returning from inside the try still runs closeAll in
			// the finally block.
			if (!rs.next())
				return null;
			RefreshInfo info = new RefreshInfo();
			info.setID_PROG(rs.getInt("ID_PROG"));
			info.setDESCR_REFRESH(rs.getString("DESCR_REFRESH"));
			info.setDATA_INIZIO_REFRESH(DateUtils.toString((Date) rs.getObject("DATA_INIZIO_REFRESH"), "dd/MM/yyyy HH:mm:ss"));
			info.setDATA_FINE_REFRESH(DateUtils.toString((Date) rs.getObject("DATA_FINE_REFRESH"), "dd/MM/yyyy HH:mm:ss"));
			info.setLOCK_REFRESH(rs.getInt("LOCK_REFRESH"));
			return info;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}
}
