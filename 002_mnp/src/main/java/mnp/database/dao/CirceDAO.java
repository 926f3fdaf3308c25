/*
 * Writes and reads outgoing CIRCE notification rows kept in five tables: MNP_CIRCE_OUT and its
 * _REC, _CESS, _CESS_PORT and _SCARTI variants. The check methods test whether a row already
 * exists for a request id and file type. The salva methods insert one NotificaCIRCE each, cutting
 * 19-character dates to their first 10 characters. The getCirce_Out* methods select rows still
 * marked DA_INVIARE = 1 and map them into arrays through private mappers. setDa_InviareCirce_out
 * then sets da_inviare to 0 and records a file name for each selected id_prog. Connections come
 * from getConnection and are released with closeAll, but a connection passed in by the caller is
 * left open.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.MNP_circe_notifica_out;
import mnp.objects.dao.circe.NotificaCIRCE;
import mnp.utility.Func;

/**
 * Extends BaseDAO, which supplies getConnection and closeAll, the two calls every method here uses
 * to open and release JDBC resources.
 */
public class CirceDAO extends BaseDAO
{
	
	
	/**
	 * Existence probe on the main table: checkNotificaByStatoDonor only asks whether any row comes
	 * back, so SELECT * columns are never read.
	 */
	private static final String sqlCheck_notifica_mnp_circe_out_byStatoDonor = "" +
		  "  SELECT *" +
	      "  FROM MNP_CIRCE_OUT" +
	      "  WHERE ID_RICHIESTA = ?" +
	      "  AND TIPO_FILE = ? ";
	
	
	
	/**
	 * Same probe as the donor one, but against MNP_CIRCE_OUT_REC, used by
	 * checkNotificaByStatoRecipient.
	 */
	private static final String sqlCheck_notifica_mnp_circe_out_byStatoRec = "" +
	  "  SELECT *" +
      "  FROM MNP_CIRCE_OUT_REC " +
      "  WHERE ID_RICHIESTA = ?" +
      "  AND TIPO_FILE = ? ";

	
	
	/**
	 * ID_PROG comes from SEQ_CRM_OUT, so thirteen placeholders remain, bound in column order by
	 * salvaNotificaCIRCEDonor; placeholder 8 lands in data_validazione_richiesta.
	 */
	private static final String sqlInsert_mnp_circe_out = "" +
	  "  INSERT INTO MNP_CIRCE_OUT" +
	  "  (ID_PROG," +
	  "  codice_operatore_recipient," +
	  "  codice_operatore_donating," +
	  "  msisdn_a," +
	  "  data_cut_over," + 
	  "  da_inviare," + 
	  "  msisdn_b," +
	  "  msisdn_c," +
	  "  data_validazione_richiesta," +
	  "  stato," +
	  "  tecnologia," + 
	  "  id_richiesta," +
	  "  imsi," +
	  "  tipo_file)" +
	  "  VALUES (SEQ_CRM_OUT.nextval,?,?,?,  ?,?,?,?,?,?,?,?,?,? )" +
	  " ";
	
	
	/**
	 * Same column list and sequence as the main insert; only the target table differs, so both
	 * tables draw id_prog values from one shared sequence.
	 */
	private static final String sqlInsert_mnp_circe_out_rec = "" +
	  "  INSERT INTO MNP_CIRCE_OUT_REC" +
	  "  (ID_PROG," +
	  "  codice_operatore_recipient," +
	  "  codice_operatore_donating," +
	  "  msisdn_a," +
	  "  data_cut_over," + 
	  "  da_inviare," + 
	  "  msisdn_b," +
	  "  msisdn_c," +
	  "  data_validazione_richiesta," +
	  "  stato," +
	  "  tecnologia," + 
	  "  id_richiesta," +
	  "  imsi," +
	  "  tipo_file)" +
	  "  VALUES (SEQ_CRM_OUT.nextval,?,?,?,  ?,?,?,?,?,?,?,?,?,? )" +
	  " ";
	
	/**
	 * Differs from the main insert in that placeholder 8 fills a column named data rather than
	 * data_validazione_richiesta; that is why the cessation readers map "data" back into
	 * data_validazione_richiesta.
	 */
	private static final String sqlInsert_mnp_circe_out_cess = "" +
	  "  INSERT INTO MNP_CIRCE_OUT_CESS" +
	  "  (ID_PROG," +
	  "  codice_operatore_recipient," +
	  "  codice_operatore_donating," +
	  "  msisdn_a," +
	  "  data_cut_over," + 
	  "  da_inviare," + 
	  "  msisdn_b," +
	  "  msisdn_c," +
	  "  data," +
	  "  stato," +
	  "  tecnologia," + 
	  "  id_richiesta," +
	  "  imsi," +
	  "  tipo_file)" +
	  "  VALUES (SEQ_CRM_OUT.nextval,?,?,?,  ?,?,?,?,?,?,?,?,?,? )" +
	  " ";
	
	
	/**
	 * Same shape as the _CESS insert, aimed at MNP_CIRCE_OUT_CESS_PORT and bound by
	 * salvaNotificaCIRCECessPort.
	 */
	private static final String sqlInsert_mnp_circe_out_cess_port = "" +
	  "  INSERT INTO MNP_CIRCE_OUT_CESS_PORT" +
	  " (ID_PROG," +
	  "  codice_operatore_recipient," +
	  "  codice_operatore_donating," +
	  "  msisdn_a," +
	  "  data_cut_over," + 
	  "  da_inviare," + 
	  "  msisdn_b," +
	  "  msisdn_c," +
	  "  data," +
	  "  stato," +
	  "  tecnologia," + 
	  "  id_richiesta," +
	  "  imsi," +
	  "  tipo_file)" +
	  "  VALUES (SEQ_CRM_OUT.nextval,?,?,?,  ?,?,?,?,?,?,?,?,?,? )" +
	  " ";
	
	
	/**
	 * Twelve placeholders only: there is no tipo_file column, and placeholder 11 is
	 * nome_file_provenienza where the other inserts put id_richiesta.
	 */
	private static final String sqlInsert_mnp_circe_scarti= "" +
	  "  INSERT INTO MNP_CIRCE_OUT_SCARTI" +
	  "  (ID_PROG," +
	  "  codice_operatore_recipient," +
	  "  codice_operatore_donating," +
	  "  msisdn_a," +
	  "  data_cut_over," + 
	  "  da_inviare," + 
	  "  msisdn_b," +
	  "  msisdn_c," +
	  "  data," +
	  "  stato," +
	  "  tecnologia," + 
	  "  nome_file_provenienza," +
	  "  imsi)" +
	  "  VALUES (SEQ_CRM_OUT.nextval,?,?,?,  ?,?,?,?,?,?,?,?,? )" +
	  " ";
	
	
	/**
	 * Selects every _REC row for one request id, with no file-type filter, unlike the _REC
	 * existence probe.
	 */
	private static final String sqlLoadMnpCircOutRecByIdRec= "" +
	  "  SELECT *" +
	  "  FROM MNP_CIRCE_OUT_REC " +
	  "  WHERE ID_RICHIESTA = ? ";
	
	/**
	 * The table name is finished by string concatenation: appending "_REC" gives
	 * MNP_CIRCE_OUT_REC, and an empty suffix keeps MNP_CIRCE_OUT.
	 */
	private static final String sqlSelectMnpCirceOut = "" +
		" SELECT * FROM MNP_CIRCE_OUT";
	
	/**
	 * The leading space is required because this text is glued directly after the table name;
	 * without it the query would read MNP_CIRCE_OUTWHERE.
	 */
	private static final String  sqlWhereMnpCirceOut = "" +
	  " WHERE DA_INVIARE = 1 ";
	
	/**
	 * Starts with " SET" because setDa_InviareCirce_out prefixes "UPDATE " plus a table name.
	 */
	private static final String sqlUpdateCirceOut = ""	+
	  " SET da_inviare = 0," +
	  "  nome_file = ? " +
	  " WHERE id_prog = ? ";
	
	
	/**
	 * Returns true when MNP_CIRCE_OUT already holds at least one row for this id_richiesta and
	 * tipo_file. Both exception kinds are rethrown unchanged, so failures reach the caller as they
	 * are.
	 */
	public boolean checkNotificaByStatoDonor(String id_richiesta, int tipo_file, Connection conn) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt =null;
		boolean ret=false;
		ResultSet  rs = null;
		int flConn=0;
		try
		{
			// flConn records that the connection was borrowed from the caller; the finally block
			// then closes only the result set and statement, so the caller's connection, and any
			// transaction on it, stays usable.
			if(conn!=null)
			{
				c=conn;
				flConn=1;
			}
			else
				c = getConnection();
			pstmt = c.prepareStatement(sqlCheck_notifica_mnp_circe_out_byStatoDonor);
			pstmt.setString(1,id_richiesta);
			pstmt.setInt(2,tipo_file);
			rs=pstmt.executeQuery();
			// Only the first row is looked at, so one match or many give the same true.
			if(rs.next())
				ret=true;

		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if(flConn==1)
				closeAll(rs, pstmt ,null);
			else
				closeAll(rs, pstmt ,c);
		}
		return ret;
	}
	
	
	

		

	/**
	 * Recipient counterpart of checkNotificaByStatoDonor; identical flow against
	 * MNP_CIRCE_OUT_REC.
	 */
	public boolean checkNotificaByStatoRecipient(String id_richiesta, int tipo_file, Connection conn) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt =null;
		boolean ret=false;
		ResultSet  rs = null;
		int flConn=0;
		try
		{
			if(conn!=null)
			{
				c=conn;
				flConn=1;
			}
			else
				c = getConnection();
			pstmt = c.prepareStatement(sqlCheck_notifica_mnp_circe_out_byStatoRec);
			pstmt.setString(1,id_richiesta);
			pstmt.setInt(2,tipo_file);
			rs=pstmt.executeQuery();
			if(rs.next())
				ret=true;

		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if(flConn==1)
				closeAll(rs, pstmt ,null);
			else
				closeAll(rs, pstmt ,c);
		}
		return ret;
	}
	

	/**
	 * Inserts one notification into MNP_CIRCE_OUT, on the caller's connection if given, else on
	 * its own one.
	 */
	public void salvaNotificaCIRCEDonor(NotificaCIRCE notifica, Connection conn) throws SQLException, Exception
	{
		Connection c=null;
		PreparedStatement pstmt=null;
		int flConn=0;
		
		try
		{
			if(conn!=null)
			{
				c=conn;
				flConn=1;
			}
			else
				c = getConnection();
				
			pstmt = c.prepareStatement(sqlInsert_mnp_circe_out);
			pstmt.setString(1, notifica.getCodice_operatore_recipient());
			pstmt.setString(2, notifica.getCodice_operatore_donating());
			pstmt.setString(3, notifica.getMsisdn_a());
			
			// A 19-character value, such as a date followed by a time, is cut to its first 10
			// characters; a 10-character value goes in unchanged. Any other length binds nothing
			// to parameter 4, and a null date throws NullPointerException before the insert runs.
			if(notifica.getData_cut_over().length()==19)
				pstmt.setString(4, notifica.getData_cut_over().substring(0,10));
			else if(notifica.getData_cut_over().length()==10)
				pstmt.setString(4, notifica.getData_cut_over());
			
			pstmt.setInt(5, notifica.getDa_inviare());
			pstmt.setString(6, Func.noNull(notifica.getMsisdn_b()));
			pstmt.setString(7, Func.noNull(notifica.getMsisdn_c()));
			
			// Same trimming rule for the event date, which fills data_validazione_richiesta.
			if(notifica.getData_evento().length()==19)
				pstmt.setString(8, notifica.getData_evento().substring(0,10));
			else if(notifica.getData_evento().length()==10)
				pstmt.setString(8, notifica.getData_evento());
			
			pstmt.setString(9, notifica.getStato());
			pstmt.setString(10, notifica.getTecnologia());
			pstmt.setString(11, notifica.getId_richiesta());
			pstmt.setString(12, notifica.getImsi());
			pstmt.setInt(13, notifica.getTipo_file());
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			// A borrowed connection is left open; only a connection this method opened is closed.
			if(flConn==1)
				closeAll(null, pstmt,null);
			else
				closeAll(null, pstmt,c);
		}
		
	}
	

	/**
	 * Same binding as the donor insert, but into MNP_CIRCE_OUT_REC and always on a fresh
	 * connection, so it cannot join a caller's transaction.
	 */
	public void salvaNotificaCIRCERecipient(NotificaCIRCE notifica) throws SQLException, Exception
	{
		Connection c=null;
		PreparedStatement pstmt=null;
		
		try
		{
			c = getConnection();
				
			pstmt = c.prepareStatement(sqlInsert_mnp_circe_out_rec);
			pstmt.setString(1, notifica.getCodice_operatore_recipient());
			pstmt.setString(2, notifica.getCodice_operatore_donating());
			pstmt.setString(3, notifica.getMsisdn_a());
			
			if(notifica.getData_cut_over().length()==19)
				pstmt.setString(4, notifica.getData_cut_over().substring(0,10));
			else if(notifica.getData_cut_over().length()==10)
				pstmt.setString(4, notifica.getData_cut_over());
			
			pstmt.setInt(5, notifica.getDa_inviare());
			pstmt.setString(6, Func.noNull(notifica.getMsisdn_b()));
			pstmt.setString(7, Func.noNull(notifica.getMsisdn_c()));
			
			if(notifica.getData_evento().length()==19)
				pstmt.setString(8, notifica.getData_evento().substring(0,10));
			else if(notifica.getData_evento().length()==10)
				pstmt.setString(8, notifica.getData_evento());
			
			pstmt.setString(9, notifica.getStato());
			pstmt.setString(10, notifica.getTecnologia());
			pstmt.setString(11, notifica.getId_richiesta());
			pstmt.setString(12, notifica.getImsi());
			pstmt.setInt(13, notifica.getTipo_file());
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt,c);
		}
		
	}

	/**
	 * Inserts into MNP_CIRCE_OUT_CESS. Unlike the donor and recipient inserts, a date whose length
	 * is not 19 is bound as it stands instead of being left unbound.
	 */
	public void salvaNotificaCIRCECessazione(NotificaCIRCE notifica) throws SQLException, Exception
	{
		Connection c=null;
		PreparedStatement pstmt=null;
		
		try
		{
			c = getConnection();
				
			pstmt = c.prepareStatement(sqlInsert_mnp_circe_out_cess);
			pstmt.setString(1, notifica.getCodice_operatore_recipient());
			pstmt.setString(2, notifica.getCodice_operatore_donating());
			pstmt.setString(3, notifica.getMsisdn_a());
			
			// For example, a 16-character value passes through untouched here, whereas
			// salvaNotificaCIRCEDonor would bind nothing for it.
			if(notifica.getData_cut_over().length()==19)
				pstmt.setString(4, notifica.getData_cut_over().substring(0,10));
			else
				pstmt.setString(4, notifica.getData_cut_over());
			
			pstmt.setInt(5, notifica.getDa_inviare());
			pstmt.setString(6, Func.noNull(notifica.getMsisdn_b()));
			pstmt.setString(7, Func.noNull(notifica.getMsisdn_c()));
			
			if(notifica.getData_evento().length()==19)
				pstmt.setString(8, notifica.getData_evento().substring(0,10));
			else
				pstmt.setString(8, notifica.getData_evento());

			pstmt.setString(9, notifica.getStato());
			pstmt.setString(10, notifica.getTecnologia());
			pstmt.setString(11, notifica.getId_richiesta());
			pstmt.setString(12, notifica.getImsi());
			pstmt.setInt(13, notifica.getTipo_file());
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			
			// Both dates are printed before rethrowing, since their format decides what gets bound
			// and is the first thing to check when the insert fails.
			System.out.println("getData_cut_over"+notifica.getData_cut_over());
			System.out.println("getData_evento"+notifica.getData_evento());
			throw e;
		}
		finally
		{
			closeAll(null, pstmt,c);
		}
		
	}

	/**
	 * Copy of the cessation insert aimed at MNP_CIRCE_OUT_CESS_PORT, with the same date
	 * pass-through and the same printing on failure.
	 */
	public void salvaNotificaCIRCECessPort(NotificaCIRCE notifica) throws SQLException, Exception
	{
		Connection c=null;
		PreparedStatement pstmt=null;
		
		try
		{
			c = getConnection();
				
			pstmt = c.prepareStatement(sqlInsert_mnp_circe_out_cess_port);
			pstmt.setString(1, notifica.getCodice_operatore_recipient());
			pstmt.setString(2, notifica.getCodice_operatore_donating());
			pstmt.setString(3, notifica.getMsisdn_a());
			
			if(notifica.getData_cut_over().length()==19)
				pstmt.setString(4, notifica.getData_cut_over().substring(0,10));
			else
				pstmt.setString(4, notifica.getData_cut_over());
			
			pstmt.setInt(5, notifica.getDa_inviare());
			pstmt.setString(6, Func.noNull(notifica.getMsisdn_b()));
			pstmt.setString(7, Func.noNull(notifica.getMsisdn_c()));
			
			if(notifica.getData_evento().length()==19)
				pstmt.setString(8, notifica.getData_evento().substring(0,10));
			else
				pstmt.setString(8, notifica.getData_evento());

			pstmt.setString(9, notifica.getStato());
			pstmt.setString(10, notifica.getTecnologia());
			pstmt.setString(11, notifica.getId_richiesta());
			pstmt.setString(12, notifica.getImsi());
			pstmt.setInt(13, notifica.getTipo_file());
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			
			System.out.println("getData_cut_over"+notifica.getData_cut_over());
			System.out.println("getData_evento"+notifica.getData_evento());
			throw e;
		}
		finally
		{
			closeAll(null, pstmt,c);
		}
		
	}	
	

	/**
	 * Records a rejected notification in MNP_CIRCE_OUT_SCARTI. It stores the source file name
	 * instead of the request id and file type, and it follows the same borrowed-connection rule as
	 * the donor insert.
	 */
	public void salvaNotificaCIRCEScarto(NotificaCIRCE notifica, Connection conn) throws SQLException, Exception
	{
		Connection c =null;
		PreparedStatement pstmt=null;
		int flConn=0;
		try
		{
			if(conn!=null)
			{
				c=conn;
				flConn=1;
			}
			else
				c = getConnection();
				
			pstmt = c.prepareStatement(sqlInsert_mnp_circe_scarti);
			pstmt.setString(1,notifica.getCodice_operatore_recipient());
			pstmt.setString(2,Func.noNull(notifica.getCodice_operatore_donating()));
			pstmt.setString(3,notifica.getMsisdn_a());
			// The cut-over date is never taken from the notification; an empty string is always
			// stored.
			pstmt.setString(4,"");
			pstmt.setInt(5, notifica.getDa_inviare());
			pstmt.setString(6, Func.noNull(notifica.getMsisdn_b()));
			pstmt.setString(7, Func.noNull(notifica.getMsisdn_c()));
			
			// Only the event date is trimmed; as in the donor insert, lengths other than 19 or 10
			// bind nothing to parameter 8.
			if(notifica.getData_evento().length()==19)
				pstmt.setString(8, notifica.getData_evento().substring(0,10));
			else if(notifica.getData_evento().length()==10)
				pstmt.setString(8, notifica.getData_evento());
			
			pstmt.setString(9, notifica.getStato());
			pstmt.setString(10, notifica.getTecnologia());
			pstmt.setString(11, notifica.getNome_file());
			pstmt.setString(12, Func.noNull(notifica.getImsi()));
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if(flConn==1)
				closeAll(null, pstmt,null);
			else
				closeAll(null, pstmt,c);
		}
	}
	
	
	
	
	
	
	

	
	/**
	 * Reads every pending rejection with no tipo_file filter; the query becomes "SELECT * FROM
	 * MNP_CIRCE_OUT_SCARTI WHERE DA_INVIARE = 1 ".
	 */
	public MNP_circe_notifica_out[] getCirce_Out_Scarti() throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		String _selectSql = null;
		MNP_circe_notifica_out[] ret=null;
		String _suffissoTable="_SCARTI";

		try
		{
			


			_selectSql=sqlSelectMnpCirceOut + _suffissoTable  + sqlWhereMnpCirceOut;

			c = getConnection();
			pstmt = c.prepareStatement(_selectSql);
			rs = pstmt.executeQuery();
			
			ret=getListaMNP_circe_scarto(rs);	

		}
		catch(Exception e)
		{
			// On any failure the assembled SQL is printed, if it was built, before the stack
			// trace, then the exception is rethrown.
			if(_selectSql!= null)
				System.out.println(_selectSql);
			e.printStackTrace();
			throw e;
		}
		finally
		{
			closeAll(rs,pstmt,c );
		}
		return ret;
	}
	
	

	/**
	 * Maps rejection rows. id_richiesta is not read, and the "data" column fills
	 * data_validazione_richiesta.
	 */
	private MNP_circe_notifica_out[] getListaMNP_circe_scarto(ResultSet rs) throws Exception
	{
		
	    MNP_circe_notifica_out [] ret=null;
	    MNP_circe_notifica_out circe= null;
	    Vector v = new Vector();
		try
		{

			while(rs.next())
			{
			circe= new MNP_circe_notifica_out();
			circe.setMsisdn_a(rs.getString("msisdn_a"));
			circe.setMsisdn_b(rs.getString("msisdn_b"));
			circe.setMsisdn_c(rs.getString("msisdn_c"));
			circe.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
			circe.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
			circe.setTecnologia(rs.getString("tecnologia"));
			circe.setStato(rs.getString("stato"));
			circe.setData_validazione_richiesta(rs.getString("data"));
			circe.setData_cut_over(rs.getString("data_cut_over"));
			circe.setNome_file(rs.getString("nome_file"));
			circe.setDa_inviare(rs.getInt("da_inviare"));
			circe.setId_prog(rs.getInt("id_prog"));
			circe.setImsi(rs.getString("imsi"));
			v.addElement(circe);
			}
			
			// With no rows the method returns null rather than an empty array, so callers must
			// test for null before looping.
			if(v.size()>0)
			{
				ret= new MNP_circe_notifica_out[v.size()];
				// The array passed to toArray already has the right size, so the Vector fills it
				// in place and returns it.
				ret = (MNP_circe_notifica_out[]) v.toArray(ret);
			}
		
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}
	
	
	
	
	/**
	 * Reads pending rows of the main table for one file type. The int is concatenated as a
	 * literal, so 2 gives "... WHERE DA_INVIARE = 1  and tipo_file = 2".
	 */
	public MNP_circe_notifica_out[] getCirce_Out(int momento_flusso_circe) throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		String _selectSql = null;
		MNP_circe_notifica_out[] ret=null;
		String _suffissoTable= "";

		
		try
		{
			_selectSql=sqlSelectMnpCirceOut + _suffissoTable  + sqlWhereMnpCirceOut +" and tipo_file = " + momento_flusso_circe;

			c = getConnection();
			pstmt = c.prepareStatement(_selectSql);
			rs = pstmt.executeQuery();
			
			ret=getListaMNP_circe_notifica_out(rs);	

		}
		catch(SQLException sqle)
		{
			// Here the SQL is printed only for SQLException; other exceptions just print their
			// trace and are rethrown.
			if(_selectSql!= null)
				System.out.println(_selectSql);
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
			closeAll(rs,pstmt,c );
		}
		return ret;
	}
	

	/**
	 * Same as getCirce_Out but on MNP_CIRCE_OUT_REC, and it shares the same row mapper.
	 */
	public MNP_circe_notifica_out[] getCirce_Out_Rec(int momento_flusso_circe) throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		String _selectSql = null;
		MNP_circe_notifica_out[] ret=null;
		String _suffissoTable="_REC";

		try
		{
			_selectSql=sqlSelectMnpCirceOut+ _suffissoTable+ sqlWhereMnpCirceOut+ " and tipo_file = " + momento_flusso_circe;

			c = getConnection();
			pstmt = c.prepareStatement(_selectSql);
			rs = pstmt.executeQuery();
			
			ret=getListaMNP_circe_notifica_out(rs);	

		}
		catch(SQLException sqle)
		{
			if(_selectSql!= null)
				System.out.println(_selectSql);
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
			closeAll(rs,pstmt,c );
		}
		return ret;
	}

	/**
	 * Maps main and _REC rows, reading id_richiesta and data_validazione_richiesta, the columns
	 * those two tables share. It returns null when there are no rows.
	 */
	private MNP_circe_notifica_out[] getListaMNP_circe_notifica_out(ResultSet rs) throws Exception
	{
	    MNP_circe_notifica_out [] ret=null;
	    MNP_circe_notifica_out circe= null;
	    Vector v = new Vector();
		try
		{

			while(rs.next())
			{
				circe= new MNP_circe_notifica_out();
				circe.setId_richiesta(rs.getString("id_richiesta"));
			circe.setMsisdn_a(rs.getString("msisdn_a"));
			circe.setMsisdn_b(rs.getString("msisdn_b"));
			circe.setMsisdn_c(rs.getString("msisdn_c"));
			circe.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
			circe.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
			circe.setTecnologia(rs.getString("tecnologia"));
			circe.setStato(rs.getString("stato"));
			circe.setData_validazione_richiesta(rs.getString("data_validazione_richiesta"));
			circe.setData_cut_over(rs.getString("data_cut_over"));
			circe.setNome_file(rs.getString("nome_file"));
			circe.setDa_inviare(rs.getInt("da_inviare"));
			circe.setId_prog(rs.getInt("id_prog"));
			circe.setImsi(rs.getString("imsi"));
			v.addElement(circe);
			}
			
			if(v.size()>0)
			{
				ret= new MNP_circe_notifica_out[v.size()];
				ret = (MNP_circe_notifica_out[]) v.toArray(ret);
			}
		
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}
	
	
	

	/**
	 * Pending _CESS rows for one file type. They use the cessation mapper because this table
	 * stores the date in "data".
	 */
	public MNP_circe_notifica_out[] getCirce_Out_Cess(int momento_flusso_circe) throws Exception
	{
		
		Connection c = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		String _selectSql = null;
		MNP_circe_notifica_out[] ret=null;
		String _suffissoTable="_CESS";

		try
		{
			



			_selectSql=sqlSelectMnpCirceOut + _suffissoTable+ sqlWhereMnpCirceOut+ " and tipo_file = " + momento_flusso_circe;

			c = getConnection();
			pstmt = c.prepareStatement(_selectSql);
			rs = pstmt.executeQuery();
			
			ret=getListaMNP_circe_notifica_cessazioni(rs);	

		}
		catch(SQLException sqle)
		{
			if(_selectSql!= null)
				System.out.println(_selectSql);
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
			closeAll(rs,pstmt,c );
		}
		return ret;
	}
	


	/**
	 * Same as getCirce_Out_Cess but on MNP_CIRCE_OUT_CESS_PORT.
	 */
	public MNP_circe_notifica_out[] getCirce_Out_Cess_Port(int momento_flusso_circe) throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		String _selectSql = null;
		MNP_circe_notifica_out[] ret=null;
		String _suffissoTable="_CESS_PORT";

		try
		{
			



			_selectSql=sqlSelectMnpCirceOut + _suffissoTable+ sqlWhereMnpCirceOut+ " and tipo_file = " + momento_flusso_circe;

			c = getConnection();
			pstmt = c.prepareStatement(_selectSql);
			rs = pstmt.executeQuery();
			
			ret=getListaMNP_circe_notifica_cessazioni(rs);	

		}
		catch(SQLException sqle)
		{
			if(_selectSql!= null)
				System.out.println(_selectSql);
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
			closeAll(rs,pstmt,c );
		}
		return ret;
	}
	

	
	
	/**
	 * Like getListaMNP_circe_notifica_out, except that "data" is read into
	 * data_validazione_richiesta. It returns null on no rows.
	 */
	private MNP_circe_notifica_out[] getListaMNP_circe_notifica_cessazioni(ResultSet rs) throws Exception
	{
		
	    MNP_circe_notifica_out [] ret=null;
	    MNP_circe_notifica_out circe= null;
	    Vector v = new Vector();
		try
		{

			while(rs.next())
			{
			circe= new MNP_circe_notifica_out();
			circe.setId_richiesta(rs.getString("id_richiesta"));
			circe.setMsisdn_a(rs.getString("msisdn_a"));
			circe.setMsisdn_b(rs.getString("msisdn_b"));
			circe.setMsisdn_c(rs.getString("msisdn_c"));
			circe.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
			circe.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
			circe.setTecnologia(rs.getString("tecnologia"));
			circe.setStato(rs.getString("stato"));
			circe.setData_validazione_richiesta(rs.getString("data"));
			circe.setData_cut_over(rs.getString("data_cut_over"));
			circe.setNome_file(rs.getString("nome_file"));
			circe.setDa_inviare(rs.getInt("da_inviare"));
			circe.setId_prog(rs.getInt("id_prog"));
			circe.setImsi(rs.getString("imsi"));
			v.addElement(circe);
			}
			
			if(v.size()>0)
			{
				ret= new MNP_circe_notifica_out[v.size()];
				ret = (MNP_circe_notifica_out[]) v.toArray(ret);
			}
		
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}
	
	
	/**
	 * Marks fetched rows as sent. For nomeTabella "MNP_CIRCE_OUT_REC" each row runs "UPDATE
	 * MNP_CIRCE_OUT_REC SET da_inviare = 0, nome_file = ? WHERE id_prog = ?". Pass the table the
	 * array was read from, because rows are matched only by id_prog. An empty array opens and
	 * closes a connection and updates nothing; a null array throws NullPointerException.
	 */
	public void setDa_InviareCirce_out(String nomeTabella, MNP_circe_notifica_out[] datiPrelevati, String nome_file) throws Exception
	{
		Connection c = null;
		PreparedStatement pstmt =null;
		String sqlUpdate ="";

		try
		{
			c =  getConnection();
			for(int i=0; i<datiPrelevati.length;i++)
			{
				
				sqlUpdate = "UPDATE "+ nomeTabella + sqlUpdateCirceOut;
				// The statement is prepared again for every element, even though the SQL text is
				// the same each time.
				pstmt = c.prepareStatement(sqlUpdate);
				pstmt.setString(1, nome_file);
				pstmt.setInt(2, datiPrelevati[i].getId_prog());
				pstmt.executeUpdate();
				// Each row's statement is closed before the next one is prepared; the finally
				// block passes the last one to closeAll again, together with the connection.
				closeAll(null, pstmt, null);
			}
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;
		}
		catch (Exception e)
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
