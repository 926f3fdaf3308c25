/*
 * Stores pairs of duplicated porting requests, one donor-side and one recipient-side, in
 * MNP_RICH_DUP_DONOR_REC, reads back the rows flagged active, and changes that flag per row. Each
 * public method takes its own connection from BaseDAO and releases it with closeAll in a finally
 * block, so the methods share no state and need no call order. The insert does not write
 * IS_ACTIVE, so loadRichiesteDup returns a new row only once its IS_ACTIVE equals 1.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.CrossRequest;
import mnp.utility.DateUtils;

public class CrossProcessDAO extends BaseDAO 
{
    /**
     * ID_PROG comes from seq_duplicazioni, so callers never supply it; both reception dates are
     * bound as strings and parsed by TO_DATE with the 'yyyy-mm-dd' mask, so a string in another
     * layout makes the insert fail with an SQLException.
     */
    private static final String sqlInsert_mnp_RICH_DUP_DONOR_REC=
        "insert into MNP_RICH_DUP_DONOR_REC("+ 
        " ID_PROG, ID_RICHIESTA_DONOR, DATA_RICEZIONE_RICH_DONOR, STATO_DONOR, "+
        "ID_RICHIESTA_RECIPIENT, DATA_RICEZIONE_RICH_REC, STATO_REC, CODICE_CONDIZIONE) "+
        "VALUES (seq_duplicazioni.NEXTVAL,?,TO_DATE(?,'yyyy-mm-dd'),?,?,TO_DATE(?,'yyyy-mm-dd'),?,?)";
        
    /**
     * The columns are read by name in caricaCrossRequest, so this query also needs the table's
     * IS_ACTIVE and data_inserimento columns.
     */
    private static final String sqlLoad_richieste_Dup =
        "  SELECT *  FROM MNP_RICH_DUP_DONOR_REC  WHERE IS_ACTIVE = 1 ";
        
    private static final String sqlUpdateIsActive=
        " UPDATE MNP_RICH_DUP_DONOR_REC  SET IS_ACTIVE = ?  WHERE id_prog = ? ";
	 
    /**
     * Binds the seven placeholders in the statement's column order, with CODICE_CONDIZIONE filled
     * from the duplication type.
     */
    public void insertRequest(CrossRequest request)
        throws Exception, SQLException 
    {
            
        Connection c = null;
        PreparedStatement pstmt = null;
        try 
        {
            c = getConnection();
            pstmt = c.prepareStatement(sqlInsert_mnp_RICH_DUP_DONOR_REC);
            pstmt.setString(1,request.getIdRichiestaDonor());
            pstmt.setString(2,request.getDataRicezioneDonor());
            pstmt.setInt(3,request.getStato_donor());
            pstmt.setString(4,request.getIdRichiestaRec());
            pstmt.setString(5,request.getDataRicezioneRecipient());
            pstmt.setInt(6,request.getStato_recipient());
            pstmt.setInt(7,request.getDuplicationtype());
            pstmt.executeUpdate();
        } 
        catch (SQLException sqle ) { throw sqle; }
        catch (Exception ex     ) { throw ex; }
        finally
        {
            // An update has no ResultSet, so null is passed in its place.
            closeAll(null, pstmt, c);
        }
    }
    
    /**
     * The rows are mapped before the finally block closes the result set; with no active row the
     * method returns null, not an empty array.
     */
    public CrossRequest[] loadRichiesteDup()throws SQLException,Exception
    {
        
        Connection c = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            c=getConnection();
            pstmt=c.prepareStatement(sqlLoad_richieste_Dup);
            rs=pstmt.executeQuery();
            return caricaCrossRequest(rs);
        }
        catch(SQLException sqle){ sqle.printStackTrace();throw sqle;}
        catch(Exception e) {e.printStackTrace(); throw e;}
        finally{closeAll(rs,pstmt,c);}
    }
    
    /**
     * Matching no ID_PROG updates zero rows without raising an error; any value other than 1 keeps
     * the row out of loadRichiesteDup.
     */
    public void updateIsActive(int isActive, int id_prog)throws SQLException,Exception
    {
        Connection c = null;
        PreparedStatement pstmt = null;
        try
        {
            c=getConnection();
            pstmt=c.prepareStatement(sqlUpdateIsActive);
            pstmt.setInt(1,isActive);
            pstmt.setInt(2,id_prog);
            pstmt.executeUpdate();
        }
        catch(SQLException sqle){sqle.printStackTrace();throw sqle;}
        catch(Exception e){e.printStackTrace();throw e;}
        finally
        {
            closeAll(null,pstmt,c);
        }
    }
    
    /**
     * Copies each row into a CrossRequest, casting the three date columns to java.util.Date and
     * turning them into strings with DateUtils.toString.
     */
    private CrossRequest[] caricaCrossRequest(ResultSet rs)throws SQLException, Exception
    {
        CrossRequest[] ret = null;
        CrossRequest o = null;
        Vector lista = new Vector();
        try 
        {
            
            while (rs.next()) 
            {
                o = new CrossRequest();
                o.setDataRicezioneDonor(DateUtils.toString((Date)rs.getObject("DATA_RICEZIONE_RICH_DONOR")));
                o.setDataRicezioneRecipient(DateUtils.toString((Date)rs.getObject("DATA_RICEZIONE_RICH_REC")));
                o.setDuplicationtype(rs.getInt("CODICE_CONDIZIONE"));
                o.setId_prog(rs.getInt("ID_PROG"));
                o.setIdRichiestaDonor(rs.getString("ID_RICHIESTA_DONOR"));	
                o.setIdRichiestaRec(rs.getString("ID_RICHIESTA_RECIPIENT"));
                o.setIs_active(rs.getInt("IS_ACTIVE"));
                o.setStato_donor(rs.getInt("STATO_DONOR"));
                o.setStato_recipient(rs.getInt("STATO_REC"));
                o.setDataInserimento(DateUtils.toString((Date)rs.getObject("data_inserimento")));
                lista.addElement(o);
            }
            
            // With zero rows ret stays null, so callers must check for null before iterating.
            if(lista.size() > 0) 
            {
                ret = new CrossRequest[lista.size()];
                ret = (CrossRequest[]) lista.toArray(ret);
            }
            
            return ret;
            
        } 
        catch (SQLException sqle) { throw sqle; }
        catch (Exception ex) { throw ex; }
    }
}
