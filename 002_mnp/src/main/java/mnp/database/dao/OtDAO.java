/*
 * Loads every OT code from the OT registry, sorted by code, into an array of AnagraficaOT objects,
 * opening and releasing its own connection.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.dao.AnagraficaOT;

/**
 * DAO dell'anagrafica degli OT (MNP_ANAGRAFICA_OT), usata nei filtri di ricerca.
 */
public class OtDAO extends BaseDAO {

	private static final String sqlLoad_AnagraficaOT = "SELECT CODICE_OT FROM MNP_ANAGRAFICA_OT ORDER BY CODICE_OT";

	public AnagraficaOT[] getAnagraficaOT() throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_AnagraficaOT);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AnagraficaOT o = new AnagraficaOT();
				o.setCODICE_OT(rs.getString("CODICE_OT"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		// An empty table gives an empty array rather than null.
		return (AnagraficaOT[]) lista.toArray(new AnagraficaOT[lista.size()]);
	}
}
