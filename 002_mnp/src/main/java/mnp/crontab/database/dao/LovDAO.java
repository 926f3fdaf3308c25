package mnp.crontab.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import mnp.database.dao.BaseDAO;

/**
 * Liste di valori (LOV) di MNP: per ogni nome di lista le coppie codice - descrizione.
 */
public class LovDAO extends BaseDAO
{
	private static final String sqlSelectByLovName =
		"SELECT CODICE, DESCRIZIONE FROM MNP_LOV WHERE NOME_LOV = ?";

	/**
	 * Codice (String) -> descrizione della lista indicata; vuota se la lista non ha valori.
	 */
	public Hashtable selectByLovName(String lovName) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable ret = new Hashtable();
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectByLovName);
			pstmt.setString(1, lovName);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				String descrizione = rs.getString("DESCRIZIONE");
				ret.put(rs.getString("CODICE"), descrizione == null ? "" : descrizione);
			}
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}
}
