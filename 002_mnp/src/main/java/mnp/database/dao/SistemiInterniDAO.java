/*
 * Reads the configuration of internal systems and their inbound file flows from the MNP tables
 * through JDBC. Each public method takes a connection from getConnection, runs one fixed query,
 * copies every row into a Vector, turns that Vector into a typed array, and passes result set,
 * statement and connection to closeAll in a finally block. The methods keep no instance state, so
 * they can be called in any order. Each returns null rather than an empty array when its query
 * yields no rows, and any exception is rethrown after cleanup.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import mnp.objects.dao.SistemiInterniFlussiInfo;
import mnp.objects.dao.SistemiInterniPatternInfo;

public class SistemiInterniDAO extends BaseDAO {


    /**
	 * La query 'sql' per accedere alla tabella MNP_SISTEMI_INTERNI
	 *  
	 */
	

	private static final String sql_getSistemiInterniInfo = " SELECT S.ID,S.DESCRIZIONE_SISTEMA, F.PREFISSO,F.ESTENSIONE, F.SYNC_FILE, F.PATH_FILE_IN, F.GESTIONE, F.NOTIFICATION_TYPE FROM MNP_SISTEMI_INTERNI S,MNP_FLUSSI_SISTEMI_INTERNI F WHERE F.id_sistema = S.ID ORDER BY S.ID";
    /**
     * There is no DISTINCT, so one path is returned per flow row; two flows sharing a directory
     * give that path twice.
     */
    private static final String sql_getPathFilesIN = " SELECT F.PATH_FILE_IN FROM MNP_FLUSSI_SISTEMI_INTERNI F  ORDER BY F.ID_SISTEMA ";
    /**
     * Rows are sorted by position and, within one position, by length from longest to shortest:
     * for two entries at position 1 with lengths 10 and 8, the length-10 entry comes first. The
     * prefix is the only bound parameter.
     */
    private static final String sql_getPatternIN = " SELECT B.POSIZIONE, C.TIPO, C.LUNGHEZZA, C.FORMATO FROM MNP_FLUSSI_SISTEMI_INTERNI A, MNP_FLUSSI_PATTERN B, MNP_PATTERN_IN C WHERE A.PREFISSO=?  AND A.ID_FLUSSO=B.ID_FLUSSO  AND B.ID_PATTERN=C.ID_PATTERN  ORDER BY B.POSIZIONE, C.LUNGHEZZA DESC";
    
    /**
     * <p> Tale metodo ritorna il pattern associato al prefisso del nome file ricevuto in input
     * <p> 
     * <pre>
     * 	1) Esegue la query sql_getPatternIN
     *  2) Mappa il resultSet in un array di SistemiInterniPatternInfo
     * </pre>
     *
     * @param prefisso - il prefisso 
     * @return l'array di SistemiInterniPatternInfo , null altrimenti
     *  @throws Exception
     *  @throws SQLException
     */

    public SistemiInterniPatternInfo[] getSistemiPatternInfo(String prefisso ) throws SQLException,Exception{
        
        Connection conn = null;  
        PreparedStatement pstm = null;
        Vector v= new Vector();
        ResultSet rs = null;
        SistemiInterniPatternInfo[] pattern = null;
        SistemiInterniPatternInfo token = null;
        
        try {
            conn = getConnection();
            
            pstm = conn.prepareStatement(sql_getPatternIN);
			pstm.setString(1, prefisso);        
            
            rs = pstm.executeQuery();
            
            while (rs.next()) {
                
                // A new object is needed for each row because the Vector keeps references; reusing
                // one instance would leave every element showing the last row.
                token = new  SistemiInterniPatternInfo();
                
                // Per JDBC, getInt returns 0 for SQL NULL, so a missing POSIZIONE or LUNGHEZZA
                // cannot be told apart from zero.
                token.setPosizione(rs.getInt("POSIZIONE"));  
                token.setTipo(rs.getString("TIPO"));
                token.setLunghezza(rs.getInt("LUNGHEZZA"));
                token.setPattern(rs.getString("FORMATO"));
                
                v.addElement(token);
            }

            // With no matching rows the array is never allocated and null is returned, so callers
            // must test for null, not for an empty array.
            if (v.size() > 0) {

                pattern = new SistemiInterniPatternInfo[v.size()];
                // toArray fills the passed array in place because it already has exactly v.size()
                // slots, and its runtime type makes the cast succeed.
                pattern = (SistemiInterniPatternInfo[]) v.toArray(pattern);

            }
           
        } catch (SQLException sqlex) {

        	pattern = null;			
			throw sqlex;

		} catch (Exception ex) {
			
            pattern = null;
			throw ex;

		} finally {
            closeAll(rs,pstm,conn);
        }
        
        return pattern;

    }
    
    /**
     * <p> Tale metodo ritorna la lista dei sistemi interni definiti
     * <p> 
     * <pre>
     * 	1) Esegue la query sql_getSistemiInterniInfo
     *  2) Mappa il resultSet in un array di SistemiInterniFlussiInfo
     * </pre>
     *
     * @return l'array di SistemiInterniFlussiInfo , null altrimenti
     * @throws Exception
     * @throws SQLException
     */
    
    public SistemiInterniFlussiInfo[] getSistemiFilesInfo() throws SQLException, Exception{
        
        Connection conn = null;  
        Statement stmt = null;
        ResultSet rs = null;
        Vector v = new Vector();
        SistemiInterniFlussiInfo[] sistemiFile = null;
        SistemiInterniFlussiInfo sisF = null;
        
        try {
            
            conn = getConnection();  
            stmt = conn.createStatement();
            // The inner join on F.id_sistema = S.ID drops systems that have no flow rows and
            // repeats a system's ID and description once for each of its flows.
            rs = stmt.executeQuery(sql_getSistemiInterniInfo);
        
            while (rs.next()) {
                
            	sisF = new SistemiInterniFlussiInfo();
            	
                sisF.setSistema(rs.getString("DESCRIZIONE_SISTEMA"));
                sisF.setId_sistema(rs.getInt("ID"));
                // NOTIFICATION_TYPE and, below, GESTIONE are read with getInt, so SQL NULL becomes
                // 0.
                sisF.setNotification_type(rs.getInt("NOTIFICATION_TYPE"));
            	
                sisF.setPrefisso(rs.getString("PREFISSO"));
                sisF.setEstensione(rs.getString("ESTENSIONE"));
                sisF.setSyncFile(rs.getString("SYNC_FILE"));
                sisF.setPath_file_in(rs.getString("PATH_FILE_IN"));
                sisF.setGestione(rs.getInt("GESTIONE"));
                
                v.addElement(sisF);
            }

            if (v.size() > 0) {

                sistemiFile = new SistemiInterniFlussiInfo[v.size()];
                sistemiFile = (SistemiInterniFlussiInfo[]) v.toArray(sistemiFile);

            }
                        
        } catch (SQLException sex) {

            sistemiFile = null;
            throw sex;

        } catch (Exception ex) {

            sistemiFile = null;
            throw ex;

        } finally {
            closeAll(rs,stmt,conn);
        }
        
        return sistemiFile;
    }
    
    /**
     * Lists the PATH_FILE_IN value of every flow in ID_SISTEMA order; a NULL column becomes a null
     * element, and an empty flow table gives null instead of an array.
     */
    public String[] getPathFileIN() throws SQLException, Exception{
         
        String[] aDirIN = null;
        Connection conn = null;  
        Statement stmt = null;
        ResultSet rs = null;
        Vector v = new Vector();
        
        try {
            
            conn = getConnection();
            
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql_getPathFilesIN);
            
            while (rs.next()) {
                
                String s = rs.getString("PATH_FILE_IN");
                v.addElement(s);
            }

            if (v.size() > 0) {
                
                aDirIN = new String[v.size()];
                aDirIN = (String[]) v.toArray(aDirIN);
            }
            
        } catch (SQLException sex) {
            
            throw sex;
            
        } catch (Exception ex) {

            throw ex;
            
        } finally {
            closeAll(rs,stmt,conn);
        }
        
        return aDirIN;
    }
}
