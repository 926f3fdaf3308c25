package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JMSDao extends BaseDAO {
	

	/**
	 * Any row with this id means the message was already recorded.
	 */
	private static final String sqlcheckIdMessage = 
			"select message_id from mnp_message_id where "+
			"message_id = ?";
	private static final String sqlInsert =
			"insert into mnp_message_id (message_id)"+	
			" values (?)";
	private static final String sqlSelect_UniqueId =
			"SELECT SEQ_UNIQUE_ID.NEXTVAL FROM DUAL";

	
	/*
	 * allinea il messaggio acquisito 
	 * in una apposita tabella della
	 * base dati.
	 */
	public void insertIdMessage(String idMessage)
		throws SQLException,Exception
	{
		PreparedStatement pstmt = null;
		Connection c = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert);
			pstmt.setString(1,idMessage);
			// Errors are printed and rethrown unchanged. The statement and connection are released
			// in finally either way.
			pstmt.executeUpdate();
			
		} catch (SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, c);
		}
		
	}
	
	/*
	 * verifica se l'id messaggio e' stato gia' acquisito 
	 */

	public boolean checkIdMessage(String idMessage)
		throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlcheckIdMessage);
			pstmt.setString(1,idMessage);
			rs= pstmt.executeQuery();
			// A missing result set or an empty one both give false.
			if(rs==null||!rs.next()){
				return false;
			}
			return true;
		} catch (SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
	}

	/*
	 * Prendi dal database un id unico
	 */
	public long getUniqueId()
		throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long id = -1;
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlSelect_UniqueId);
			rs= pstmt.executeQuery();
			if(rs==null||!rs.next()){
				throw new Exception("Impossibile ottenere il sequence UniqueId");
				
			}
			// Read by position: the sequence query has one column, whose label is NEXTVAL on
			// Oracle and the whole expression on MariaDB. The initial -1 is never returned,
			// because an empty result throws.
			id= rs.getLong(1);
			return id;
		} catch (SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, c);
		}
	}

}
