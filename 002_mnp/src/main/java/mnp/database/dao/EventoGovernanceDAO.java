/*
 * Writes one governance event row per call: the insert method opens its own connection with
 * getConnection, binds process code, log code and description, runs the insert once, and releases
 * statement and connection through closeAll even when the insert throws.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import mnp.objects.dao.EventoGovernance;

/**
 * DAO degli eventi di governance scritti dal ProcessLogger (MNP_EVENTO_GOVERNANCE).
 */
public class EventoGovernanceDAO extends BaseDAO {

	/**
	 * The id comes from SEQ_EVENTO_GOVERNANCE and the date from the database's SYSDATE, so callers
	 * supply neither.
	 */
	private static final String sqlInsert_MNP_EVENTO_GOVERNANCE = "INSERT INTO MNP_EVENTO_GOVERNANCE " +
			"(ID_EVENTO, CODICE_PROCESSO, CODICE_LOG, DESCRIZIONE, DATA_EVENTO) " +
			"VALUES (SEQ_EVENTO_GOVERNANCE.NEXTVAL,?,?,?,SYSDATE)";

	public void insertMNP_EVENTO_GOVERNANCE(EventoGovernance event) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_MNP_EVENTO_GOVERNANCE);
			pstmt.setString(1, event.getCODICE_PROCESSO());
			pstmt.setString(2, event.getCODICE_LOG());
			pstmt.setString(3, event.getDESCRIZIONE());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
}
