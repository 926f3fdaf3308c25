package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stato corrente delle richieste Home Zone per HZStateManager: processi "R" e "C" dalle
 * richieste HZ (HZ_GESTIONE_RICHIESTA), processo "CO" dalle cessazioni da altri operatori
 * (HZ_GEST_RICH_CESS_OLO).
 */
public class StateManagerDAO extends BaseDAO {

	private static final String sqlLoad_StatoHZ = "SELECT STATO FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?";

	private static final String sqlLoad_StatoHZCessOlo = "SELECT STATO FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?";

	/**
	 * Lo stato della richiesta; -1 (richiesta non presente) se non c'e'.
	 */
	public int findStateByIdRichiesta(Long idRichiesta, String processType) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement("CO".equals(processType) ? sqlLoad_StatoHZCessOlo : sqlLoad_StatoHZ);
			pstmt.setLong(1, idRichiesta.longValue());
			rs = pstmt.executeQuery();
			return rs.next() ? rs.getInt("STATO") : -1;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}
}
