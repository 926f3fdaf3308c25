/*
 * Reads and writes number-portability cessation requests stored in MNP_GESTIONE_RICHIESTA_CESS,
 * together with their state history in MNP_STORICO_CESS and rejected duplicates in
 * MNP_RICHIESTA_CESS_DUP. Each public method takes its own connection from getConnection, runs one
 * SQL statement with bound parameters, and releases the statement, connection and any result set
 * through closeAll in its finally block. Errors are rethrown unchanged. Every read of the request
 * table maps its rows through caricaRichiestaCessazione. No method groups two statements, so
 * changing a request's state and recording that change in the history are separate calls.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaCessazioneDuplicata;
import mnp.objects.dao.StoricoCess;
import mnp.utility.DateUtils;

/**
 * Inherits getConnection and closeAll from BaseDAO and keeps no state of its own, so one instance
 * can serve any number of calls.
 */
public class RichiestaCessazioneDAO extends BaseDAO{	
	/**
	 * Reads by request id. getRichiestaByID keeps only the first row returned.
	 */
	private static final String sqlLoad_richiesta_by_id = "  SELECT * "+
														 " FROM MNP_GESTIONE_RICHIESTA_CESS "+
														 " WHERE ID_RICHIESTA = ?" + " ";
	
	/**
	 * A request counts as active when its STATO is 1 or 2, so one MSISDN can match several rows.
	 */
	private static final String sqlLoad_richiesta_Attiva_by_msisdn = " SELECT * "+
			 " FROM MNP_GESTIONE_RICHIESTA_CESS "+
			 " WHERE MSISDN = ? " + 
			 " AND STATO in (1, 2 )" + " ";
	
	/**
	 * Orders oldest first by DATA_I_O, so the array built from it lists state changes in the order
	 * they were recorded.
	 */
	private static final String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_CESS WHERE ID_RICHIESTA=? " +
			"ORDER BY DATA_I_O ASC";
	
	private static final String sqlAggiornaStato =  " update MNP_GESTIONE_RICHIESTA_CESS "+
											 " set stato = ? "+
											 " where id_richiesta = ?" + " ";
	
	/**
	 * id_prog comes from SEQ_MNP_STORICO_CESS, so the caller sets only the six remaining columns,
	 * bound in the order listed here.
	 */
	private static final String sqlmnp_storico_cess =  " INSERT INTO mnp_storico_cess( "+ 
														" id_prog, "+ 
														" id_richiesta, "+ 
														" I_O, "+ 
														" tipo_file, "+
														" stato_da, "+ 
														" stato_a, "+ 
														" nome_file) "+ 
														" VALUES("+
														" SEQ_MNP_STORICO_CESS.NEXTVAL,?,?,?,?,?,?)" + " ";
	
	/**
	 * Both dates arrive as strings and are parsed by TO_DATE with the 'yyyy-mm-dd' mask, so the
	 * caller must pass them in that form or the insert fails. da_processare is not in the column
	 * list.
	 */
	private static final String sqlInsert_GestioneRichiestaCess = "INSERT INTO MNP_GESTIONE_RICHIESTA_CESS( " +
			"id_richiesta, stato, dataRicezioneRichiesta, tipo_messaggio, " +
	"codice_operatore_recipient, codice_richiesta_recipient, msisdn, TIM_donor, data_cut_over)" +
			"VALUES (?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'))";
	
	/**
	 * id_prog comes from seq_rich_dup. data_cut_over is parsed with the same 'yyyy-mm-dd' mask as
	 * in the request insert.
	 */
	private static final String sqlInsert_RichiestaDuplicata =  "INSERT INTO MNP_RICHIESTA_CESS_DUP( " +
			"id_prog, id_richiesta, nome_file, msisdn, codice_operatore_recipient, " +
			"codice_richiesta_recipient, data_cut_over) " +
			"VALUES (seq_rich_dup.nextval,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'))";
	
	/**
	 * This queue and the one below both need stato 1 and da_processare 1. They differ only in
	 * TIM_donor, 0 here and 1 there, so no row can be in both.
	 */
	private static final String sqlLoadDaInviareMSS = " SELECT * "+
								 " FROM MNP_GESTIONE_RICHIESTA_CESS "+
								 " WHERE stato = 1 " + 
								 " AND da_processare=1 AND TIM_donor=0";
	
	private static final String sqlLoadDaInviareReport = " SELECT * "+
	 " FROM MNP_GESTIONE_RICHIESTA_CESS "+
	 " WHERE stato = 1 " + 
	 " AND da_processare=1 AND TIM_donor=1";
	
	 /**
	  * Setting da_processare to 0 removes the request from both pending queues above.
	  */
	 private static final String sqlUpdateDaProcessare= " UPDATE mnp_gestione_richiesta_cess "+
										  " SET da_processare = 0 WHERE id_richiesta = ? ";
	 
	 /**
	  * Asks the database to evaluate report_cessazione and returns its value under the alias
	  * nomefile.
	  */
	 private static final String sqlReportCessazione= " select report_cessazione as nomefile from dual";
	
	 /**
	  * Adds one history row for a request, taking its direction, file type, from-state, to-state
	  * and file name from the StoricoCess passed in.
	  */
	 public void insertInStorico(StoricoCess storico) throws SQLException, Exception{
		 Connection c = null;
		 PreparedStatement pstmt = null;
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sqlmnp_storico_cess);
			 pstmt.setString(1, storico.getId_richiesta());
			 pstmt.setInt(2, storico.getI_o());
			 pstmt.setString(3, storico.getTipo_file());
			 pstmt.setInt(4, storico.getStato_da());
			 pstmt.setInt(5, storico.getStato_a());
			 pstmt.setString(6, storico.getNome_file());
			 pstmt.executeUpdate();
		 
		 } catch (SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 
		 } catch (Exception e) {
			 e.printStackTrace();
			 throw e;
		 } finally {
			 closeAll(null, pstmt, c);
		 }
	 }

	 /**
	  * An id that matches no row updates nothing and throws nothing, because the update count is
	  * not checked.
	  */
	 public void updateStato(String id_richiesta, int stato) throws SQLException, Exception{
		 Connection c = null;
		 PreparedStatement pstmt = null;
		 try {
			 c = getConnection();
			 pstmt = c.prepareStatement(sqlAggiornaStato);
			 pstmt.setInt(1, stato);
			 pstmt.setString(2, id_richiesta);
			 pstmt.executeUpdate();
		 
		 } catch (SQLException sqle) {
			 sqle.printStackTrace();
			 throw sqle;
		 
		 } catch (Exception e) {
			 e.printStackTrace();
			 throw e;
		 } finally {
			 closeAll(null, pstmt, c);
		 }
		 
	 }
	 
	 /**
	  * Copies each row into a RichiestaCessazione. Both dates are turned into strings through
	  * DateUtils: toStringBis for the reception date and toString for the cut-over date. It reads
	  * rs to the end but does not close it; the calling method does that.
	  */
	 private RichiestaCessazione[] caricaRichiestaCessazione(ResultSet rs) throws SQLException, Exception{
			RichiestaCessazione[] ret = null;
			RichiestaCessazione o = null;
			Vector listaRec = new Vector();
			try {
				while (rs.next()){
					
					o = new RichiestaCessazione();
					
					o.setId_richiesta(rs.getString("id_richiesta"));
					o.setMsisdn(rs.getString("msisdn"));
					o.setStato(rs.getInt("stato"));
					o.setDataricezionerichiesta(DateUtils.toStringBis((Date)rs.getObject("dataricezionerichiesta")));				
					o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
					o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
					o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
					o.setData_cut_over(DateUtils.toString((Date)rs.getObject("data_cut_over")));
					o.setDa_processare(rs.getInt("da_processare"));
					o.setTim_donor(rs.getInt("tim_donor"));
					
					listaRec.addElement(o);
				}
				// With no rows the method returns null, not an empty array, so every caller must
				// check for null before indexing.
				if(listaRec.size()>0){
					ret = new RichiestaCessazione[listaRec.size()];
					ret = (RichiestaCessazione[]) listaRec.toArray(ret);
				}
				return ret;
			}catch (SQLException sqle){
				sqle.printStackTrace();
				throw sqle;
			}catch (Exception e){
				e.printStackTrace();
				throw e;
			}
		}
	 
	 	/**
	 	 * Returns the first mapped request for the id, or null when no row matches.
	 	 */
	 	public RichiestaCessazione getRichiestaByID(String id_richiesta) throws Exception, SQLException {
			Connection c = null;
			PreparedStatement pstmt = null;
			RichiestaCessazione[] ret = null;
			ResultSet rs = null;
			
			try {
				c = getConnection();		
				pstmt = c.prepareStatement(sqlLoad_richiesta_by_id);
				pstmt.setString(1, id_richiesta);
				
				rs = pstmt.executeQuery();
				
				ret = caricaRichiestaCessazione(rs);
			
			} catch (SQLException sqle) {
				sqle.printStackTrace();
				throw sqle;
			
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			
			} finally {
				closeAll(rs, pstmt, c);
			}
			
			// ret is either null or has at least one element, so ret[0] cannot go out of bounds.
			if (ret != null)
				return ret[0];
			else
				return null;
		}
	 	
	 	/**
	 	 * Returns every request in state 1 or 2 for the MSISDN, or null when there is none.
	 	 */
	 	public RichiestaCessazione[] getRichiestaAttivaByMsisdn(String msisdn) throws Exception, SQLException {
			Connection c = null;
			PreparedStatement pstmt = null;
			RichiestaCessazione[] ret = null;
			ResultSet rs = null;
			
			try {
				c = getConnection();		
				pstmt = c.prepareStatement(sqlLoad_richiesta_Attiva_by_msisdn);
				pstmt.setString(1, msisdn);
				
				rs = pstmt.executeQuery();
				
				ret = caricaRichiestaCessazione(rs);
			
			} catch (SQLException sqle) {
				sqle.printStackTrace();
				throw sqle;
			
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			
			} finally {
				closeAll(rs, pstmt, c);
			}
			return ret;
		}
	 	
	 	/**
	 	 * Returns the request's history, oldest first. Unlike the other methods, it rethrows
	 	 * errors without printing them.
	 	 */
	 	public StoricoCess[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException {
			Connection conn = null;
			PreparedStatement pstmt = null;
			StoricoCess[] ret = null;
			ResultSet rs = null;
			
			try {
				conn = getConnection();		
				pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
				pstmt.setString(1, id_richiesta);
				rs = pstmt.executeQuery();
				ret = caricaStoricoRichiesta(rs);
			
			} catch (SQLException sqle){
				throw sqle;
			
			} catch (Exception e){
				throw e;
			
			} finally {
				closeAll(rs, pstmt, conn);
			}
			return ret;
		}
	 	
		/**
		 * Unlike caricaRichiestaCessazione, this returns an empty array when there are no rows and
		 * null only when rs itself is null. Both timestamps are formatted as "dd/MM/yyyy
		 * HH:mm:ss", for example day 5 of month 3 at 14:07:09 becomes "05/03/… 14:07:09". A new
		 * formatter is built on each call.
		 */
		private StoricoCess[] caricaStoricoRichiesta(ResultSet rs) throws SQLException, Exception{
			StoricoCess[] ret = null;
			StoricoCess o = null;
			Vector listaRec = new Vector();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			
			if(rs==null)
				return null;
			try {
				while (rs.next()){
					o = new StoricoCess();		
					o.setId_prog(rs.getInt("id_prog"));
					o.setStato_da(rs.getInt("stato_da"));
					o.setStato_a(rs.getInt("stato_a"));
					o.setData_lavorazione(sdf.format((Date)rs.getObject("data_lavorazione")));
					o.setNome_file(rs.getString("nome_file"));
					o.setTipo_file(rs.getString("tipo_file"));
					o.setData_i_o(sdf.format((Date)rs.getObject("data_i_o")));
					o.setI_o(rs.getInt("i_o"));
					o.setId_richiesta(rs.getString("id_richiesta"));										
					listaRec.addElement(o);
				}
				ret = new StoricoCess[listaRec.size()];
				ret = (StoricoCess[]) listaRec.toArray(ret);
				return ret;
			}catch (SQLException sqle){
				throw sqle;
			}catch (Exception e){
				throw e;
			}
		}
		/**
		 * Writes a new request row. Its nine parameters are bound in the column order of
		 * sqlInsert_GestioneRichiestaCess, with getTim_donor deciding which pending queue the row
		 * can later enter.
		 */
		public void insertGestioneRichiestaCess(RichiestaCessazione richiestaCessazione) throws SQLException, Exception{
			Connection conn = null;
			PreparedStatement pstmt = null;
			try {  conn = getConnection();
				 pstmt = conn.prepareStatement(sqlInsert_GestioneRichiestaCess);
				 pstmt.setString(1, richiestaCessazione.getId_richiesta());				 
				 pstmt.setInt(2, richiestaCessazione.getStato());
				 pstmt.setString(3, richiestaCessazione.getDataricezionerichiesta());
				 pstmt.setInt(4, richiestaCessazione.getTipo_messaggio());
				 pstmt.setString(5, richiestaCessazione.getCodice_operatore_recipient());				
				 pstmt.setString(6, richiestaCessazione.getCodice_richiesta_recipient());
				 pstmt.setString(7, richiestaCessazione.getMsisdn());
				 pstmt.setInt(8, richiestaCessazione.getTim_donor());
				 pstmt.setString(9, richiestaCessazione.getData_cut_over());
				 pstmt.executeUpdate();
				 
			 } catch (SQLException sqle) {
				 sqle.printStackTrace();
				 throw sqle;
				 
			 } catch (Exception e) {
				 e.printStackTrace();
				 throw e;
				 
			 } finally {
				 closeAll(null, pstmt, conn);
			 }
		}
		
		/**
		 * Records a request rejected as a duplicate. The caller passes the id, file name, MSISDN,
		 * recipient codes and cut-over date.
		 */
		public void insertRichiestaCessazioneDuplicata(RichiestaCessazioneDuplicata richiestaCessDuplicata) throws SQLException, Exception{
			Connection conn = null;
			PreparedStatement pstmt = null;
			try {
				conn = getConnection();			 
				pstmt = conn.prepareStatement(sqlInsert_RichiestaDuplicata);
				pstmt.setString(1, richiestaCessDuplicata.getID_RICHIESTA());
				pstmt.setString(2, richiestaCessDuplicata.getNOME_FILE());
				pstmt.setString(3, richiestaCessDuplicata.getMSISDN());
				pstmt.setString(4, richiestaCessDuplicata.getCODICE_OPERATORE_RECIPIENT());
				pstmt.setString(5, richiestaCessDuplicata.getCODICE_RICHIESTA_RECIPIENT());
				pstmt.setString(6, richiestaCessDuplicata.getDATA_CUT_OVER());
				
				pstmt.executeUpdate();				 
				 
				 
			 } catch (SQLException sqle) {
				 sqle.printStackTrace();
				 throw sqle;				 
			 } catch (Exception e) {
				 e.printStackTrace();
				 throw e;				 
			 } finally {
				 closeAll(null, pstmt, conn);
			 }
		}
		
		/**
		 * Clears the pending flag of one request after it has been handled. An unknown id updates
		 * no row.
		 */
		public void updateDaProcessare(String id_richiesta) throws SQLException, Exception{
			Connection c = null;
			PreparedStatement pstmt = null;
			try {
				c = getConnection();
				pstmt = c.prepareStatement(sqlUpdateDaProcessare);
				pstmt.setString(1, id_richiesta);
				pstmt.executeUpdate();
			
			} catch (SQLException sqle) {
				sqle.printStackTrace();
				throw sqle;
			
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			
			} finally {
				closeAll(null, pstmt, c);
			}
			
		}
		
		/**
		 * Returns the pending requests with TIM_donor 0, or null when there are none.
		 */
		public RichiestaCessazione[] getdaInviareMSS() throws Exception, SQLException {
			Connection c = null;
			PreparedStatement pstmt = null;
			RichiestaCessazione[] ret = null;
			ResultSet rs = null;
			
			try {
				c = getConnection();		
				pstmt = c.prepareStatement(sqlLoadDaInviareMSS);
				
				
				rs = pstmt.executeQuery();
				
				ret = caricaRichiestaCessazione(rs);
			
			} catch (SQLException sqle) {
				sqle.printStackTrace();
				throw sqle;
			
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			
			} finally {
				closeAll(rs, pstmt, c);
			}
			return ret;
		}
		
		/**
		 * Returns the pending requests with TIM_donor 1, or null when there are none.
		 */
		public RichiestaCessazione[] getdaInviareReport() throws Exception, SQLException {
			Connection c = null;
			PreparedStatement pstmt = null;
			RichiestaCessazione[] ret = null;
			ResultSet rs = null;
			
			try {
				c = getConnection();		
				pstmt = c.prepareStatement(sqlLoadDaInviareReport);
				
				
				rs = pstmt.executeQuery();
				
				ret = caricaRichiestaCessazione(rs);
			
			} catch (SQLException sqle) {
				sqle.printStackTrace();
				throw sqle;
			
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			
			} finally {
				closeAll(rs, pstmt, c);
			}
			return ret;
		}
		

	 
	 	/**
	 	 * Runs the report_cessazione query and returns nomefile from the first row, or null if the
	 	 * query returns no row.
	 	 */
	 	public String creaReport() throws Exception, SQLException {
			Connection c = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			String result = null;
			
			try {
				c = getConnection();		
				// prepareCall returns a CallableStatement, which is a PreparedStatement, so it
				// fits pstmt and is closed like the others.
				pstmt = c.prepareCall(sqlReportCessazione);
					
				rs = pstmt.executeQuery();
				
				if (rs.next()){
					result= rs.getString("nomefile");
				}
				
			
			} catch (SQLException sqle) {
				sqle.printStackTrace();
				throw sqle;
			
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			
			} finally {
				closeAll(rs, pstmt, c);
			}
			return result;
		}
		
}
