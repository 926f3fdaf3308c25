/*
 * Records request blocks in MNP_BLOCCO_RICHIESTE, reads and clears them, and logs unblocks in
 * MNP_SBLOCCO_RICHIESTE, using connections from BaseDAO. Each method opens its own connection,
 * runs one prepared statement and closes everything through closeAll in finally, so calls share no
 * state between them. An unblock can take the active block's ID_PROG from
 * getIdProgBloccoRichiesta, write the unblock row with it, then clear the flag with
 * resetBloccoRichiesta, though nothing here enforces that order. Every failure is rethrown to the
 * caller.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mnp.objects.InfoBloccoSbloccoRichiesta;

public class BloccoSbloccoDAO extends BaseDAO {

	/**
	 * Counts blocks of the given process type still flagged for unblocking whose unblock date is
	 * at most one day away; subtracting 1 from an Oracle date removes a day, so a DATA_SBLOCCO of
	 * midnight on day N matches from midnight on day N-1 onward.
	 */
	private static final String sqlRichiesteDaSbloccare = 
		" SELECT count(*) " +
		" FROM mnp_blocco_richieste " +
		" WHERE da_sbloccare = 1 " +
		"    AND tipo_processo = ? " + 
		"    AND sysdate >= data_sblocco-1";
	
	/**
	 * ID_PROG comes from the sequence, and the unblock date must be a dd-MM-yyyy string or TO_DATE
	 * fails the insert.
	 */
	private static final String sqlInsert_mnp_blocco_richiesta = 
		"INSERT INTO MNP_BLOCCO_RICHIESTE " +
		"(ID_PROG, " +
		"ID_RICHIESTA, " +
		"DATA_SBLOCCO, " +
		"DA_SBLOCCARE, " +
		"TT, " +
		"UTENTE, " +
		"IP_ADDRESS, " +
		"TIPO_PROCESSO) " +
		"VALUES(SEQ_MNP_BLOCCO_RICHIESTE.nextval,?,TO_DATE(?,'dd-MM-yyyy'),?,?,?,?,?)";
	
	/**
	 * ID_PROG is bound from the caller rather than drawn from a sequence.
	 */
	private static final String sqlInsert_mnp_sblocco_richiesta = 
		"INSERT INTO MNP_SBLOCCO_RICHIESTE " +
		"(ID_PROG, " +
		"ID_RICHIESTA, " +
		"TT, " +
		"UTENTE, " +
		"IP_ADDRESS) " +
		"VALUES(?,?,?,?,?)"; 
	
	/**
	 * Only blocks still flagged DA_SBLOCCARE = 1 match.
	 */
	private static final String sql_getIdProgBlocco =
		"SELECT ID_PROG " +
		"FROM MNP_BLOCCO_RICHIESTE " +
		"WHERE ID_RICHIESTA = ? " +
		"AND DA_SBLOCCARE = 1";
	
	private static final String sql_resetBloccoRichiesta = 
		"UPDATE MNP_BLOCCO_RICHIESTE " +
		"SET DA_SBLOCCARE = 0 " +
		"WHERE ID_PROG = ? ";
	
	/**
	 * @throws Exception 
	 * @throws SQLException 
	 * 
	 */
	public boolean ciSonoRichiesteDaSbloccare(String processType) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlRichiesteDaSbloccare);
			pstmt.setString(1, processType);
			
			rs = pstmt.executeQuery();
			
			// COUNT(*) always yields exactly one row, so the result of next() is not checked.
			rs.next();
			int r = rs.getInt(1);
			
			// True as soon as at least one block qualifies.
			return (r!=0);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{	
			closeAll(rs, pstmt, c);
		}
	}
	
	public void insertBloccoRichiesta(InfoBloccoSbloccoRichiesta richiesta) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;

		try
		{
			c = getConnection();			
			pstmt = c.prepareStatement(sqlInsert_mnp_blocco_richiesta);
			pstmt.setString(1, richiesta.getId_richiesta());
			pstmt.setString(2, richiesta.getData_sblocco());
	        pstmt.setInt(3, richiesta.getDa_sbloccare());
	        pstmt.setString(4, richiesta.getTt());
	        pstmt.setString(5, richiesta.getUtente());
	        pstmt.setString(6, richiesta.getIp_address());
	        pstmt.setString(7, richiesta.getTipo_processo());
	        
	        pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}
	
	public void insertSbloccoRichiesta(InfoBloccoSbloccoRichiesta richiesta) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;

		try
		{
			c = getConnection();			
			pstmt = c.prepareStatement(sqlInsert_mnp_sblocco_richiesta);
			
			pstmt.setInt(1, richiesta.getId_prog());
			pstmt.setString(2, richiesta.getId_richiesta());
	        pstmt.setString(3, richiesta.getTt());
	        pstmt.setString(4, richiesta.getUtente());
	        pstmt.setString(5, richiesta.getIp_address());
	        pstmt.executeUpdate();		      
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}

	public int getIdProgBloccoRichiesta(String id_richiesta) throws SQLException, Exception {
		Connection c = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		
		// Stays -1 when the request has no active block; if several rows match, only the first one
		// read is returned.
		int res = -1;
		
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sql_getIdProgBlocco);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			
			if (rs.next())
			{
				res = rs.getInt("ID_PROG");
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(rs, pstmt, c);
		}
		
		return res;
	}
	
	/**
	 * Setting DA_SBLOCCARE to 0 removes the row from both ciSonoRichiesteDaSbloccare and
	 * getIdProgBloccoRichiesta; an unknown id updates nothing and raises no error.
	 */
	public void resetBloccoRichiesta(int id_prog) throws Exception, SQLException
	{
		Connection c = null;
		PreparedStatement pstmt = null;

		try
		{
			c = getConnection();			
			pstmt = c.prepareStatement(sql_resetBloccoRichiesta);
			pstmt.setInt(1, id_prog);
			
	        pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}
}
