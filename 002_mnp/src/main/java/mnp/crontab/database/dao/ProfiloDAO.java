/*
 * Looks up one web console access profile by its code with a single parameterised query and wraps
 * the PROFILO column in a ProfiloBean, closing the JDBC resources in every case.
 */
package mnp.crontab.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import mnp.crontab.objects.ui.ProfiloBean;
import mnp.database.dao.BaseDAO;

/**
 * Profili di accesso alla console web.
 */
public class ProfiloDAO extends BaseDAO
{
	private static final String sqlGetProfilo =
		"SELECT PROFILO FROM MNP_PROFILO WHERE CODICE_PROFILO = ?";

	/**
	 * Il profilo del codice indicato, null se non esiste.
	 */
	public ProfiloBean getProfilo(String codiceProfilo) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ProfiloBean ret = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlGetProfilo);
			pstmt.setString(1, codiceProfilo);
			rs = pstmt.executeQuery();
			// Only the first matching row is read; with no row ret stays null, and any further
			// rows for the same code are ignored.
			if (rs.next())
			{
				ret = new ProfiloBean();
				ret.setProfilo(rs.getString("PROFILO"));
			}
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}
}
