package mnp.database.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import mnp.objects.dao.ProcessRow;
import mnp.objects.result.PagingResult;

public class CessPortingConsoleDAO extends BaseDAO {
	
	/** Restituisce la lista dei record di una richiesta di Cessazione Volontaria
	 * i cui filtri sono contenuti nella stringa sql.
	 * e il numero della pagina selezionata
	 * @param sql unica stringa contenente la query filtri
	 * @param page numero della pagina selezionata
	 * @return
	 * @throws SQLException 
	 * @throws Exception 
	 */
	public PagingResult getListaFiltroRichiesteCessPort(String sql, int page) throws Exception, SQLException{
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		RichiestaCessPortingDAO rcd = new RichiestaCessPortingDAO();
		PagingResult pResult = null;
		
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			pResult = rcd.caricaRichiestaCessPortingGUI(rs,page);
			
		}catch (SQLException sqle){
			throw sqle;
		}catch (Exception e){
			throw e;
		}finally {
			closeAll(rs, stmt, conn);
		}
		
		return pResult;
	}
	
	/**Restituisce il totale delle richieste di Cessazione Volontaria
	 * @param sql unica stringa contenente la query
	 * @return
	 * @throws Exception
	 * @throws SQLException 
	 */
	public ProcessRow getTotFiltroRichiesteCessPort(String sql) throws Exception, SQLException{
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		int count = 0;
		ProcessRow processRow = new ProcessRow();
		
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while(rs.next()){count = count + rs.getInt(1);}
			processRow.setProcesso("CESSAZIONI VOLONTARIE");
			processRow.setNumero_richieste(count);
		
		}catch (SQLException sqle){
			throw sqle;
		}catch (Exception e){
			throw e;
		}finally {
			closeAll(rs, stmt, conn);
		}
		
		return processRow;
	}

}
