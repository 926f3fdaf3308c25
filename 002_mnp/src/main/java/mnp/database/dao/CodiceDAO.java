package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import mnp.objects.dao.Codice;
import mnp.objects.dao.CodiceStatoRichNot;

/**
 * Data Access Object per Codice
 */

public class CodiceDAO extends BaseDAO {

    /**
     * Outer join (+) keeps a state that has no refusal causes: it still returns one row, with
     * COD_CAUSALE_RIFIUTO and CAUSALE null.
     */
    private static final String sqlLoad_Codice  =   "SELECT S.CODICE, S.DESCRIZIONE, C.COD_CAUSALE_RIFIUTO, C.CAUSALE " +
        " FROM MNP_ANAGRAFICA_STATO_RICH_NOT S, MNP_CAUSALE_RIFIUTO C"+
        " WHERE S.CODICE=C.COD_STATO_RICH_NOT(+) AND S.CODICE=?";


    private static final String sqlLoad_Codice_Scarto="SELECT A.COD_CAUSALE_RIFIUTO FROM MNP_CAUSALE_RIFIUTO A ";
    
    private static final String sqlLoad_CausaliRifiuto="SELECT COD_CAUSALE_RIFIUTO, CAUSALE" +
                                                       " FROM MNP_CAUSALE_RIFIUTO";
    /**
     * legge da MNP_ANAGRAFICA_STATO_RICH_NOT il CodiceStatoRichNot con il valore del parametro Primary Key
     * dalle MNP_CAUSALE_RIFIUTO legge  i CODICE_RIFIUTO relativi allo stesso CodiceStatoRichNot
     * con il valore tra parentesi della colonna CODICE cioè ID_STATO_RICH_NOT
     * @param cod_stato_rich_not il valore della Primary Key
     * @return il CodiceStatoRichNot con il valore della Primary Key e con l'array dei CODICE_RIFIUTO
     */
    

    public CodiceStatoRichNot getCodiceStatoRichNot(int  cod_stato_rich_not )
    throws Exception, SQLException {

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Codice codice = null;
        CodiceStatoRichNot codStatoRichNot = new CodiceStatoRichNot();
        Vector listaCodRif = new Vector();

        try {

            conn = getConnection();
            pstmt = conn.prepareStatement( sqlLoad_Codice );
            pstmt.setInt(1, cod_stato_rich_not);
            rs = pstmt.executeQuery();

            // Every row repeats the state columns, so VALORE and DESCRIZIONE are rewritten with
            // the same values. If no row matches, the object keeps its defaults and the cause
            // array is empty.
            while( rs.next() ) {

                codStatoRichNot.setVALORE(rs.getInt("CODICE"));
                codStatoRichNot.setDESCRIZIONE(rs.getString("DESCRIZIONE"));

                codice = new Codice();
                // getInt reads SQL NULL as 0, so a state with no causes gets one Codice with
                // VALORE 0 and a null description.
                codice.setVALORE(rs.getInt("COD_CAUSALE_RIFIUTO"));
                codice.setDESCRIZIONE(rs.getString("CAUSALE"));
                listaCodRif.addElement(codice);
            }

            // The typed array is sized to the vector so toArray fills it rather than allocating a
            // new one.
            Codice[] listaCod = new Codice[listaCodRif.size()];
            listaCod = (Codice[])listaCodRif.toArray(listaCod);
            codStatoRichNot.setCODICE_RIFIUTO(listaCod);

        } catch( SQLException sqle ) {
            throw sqle;
        } catch( Exception e ) {
            throw e;
        } finally {
            closeAll(rs, pstmt, conn);
        }

        return codStatoRichNot;

    }

/**
     * legge dalle MNP_CAUSALE_RIFIUTO i valori di COD_CAUSALE_RIFIUTO e memorizza tutti i valori estratti in un HashSet
     * @return un HashSet contenente tutti i valori di COD_CAUSALE_RIFIUTO
     */
    
    public HashSet getCodiceCausaleRifiuto()
        throws Exception, SQLException {

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        HashSet hashSetCodici = new HashSet();

        try {

            conn = getConnection();
            pstmt = conn.prepareStatement( sqlLoad_Codice_Scarto);
            rs = pstmt.executeQuery();
            Vector valCodici = new Vector();

            while( rs.next() ) {
                // Duplicate codes collapse into one entry. An empty table gives an empty set,
                // never null.
                hashSetCodici.add(new Integer(rs.getInt("COD_CAUSALE_RIFIUTO")));
            }

        } catch( SQLException sqle ) {
            throw sqle;
        } catch( Exception e ) {
            throw e;
        } finally {
            closeAll(rs, pstmt, conn);
        }

        return hashSetCodici;

    }

/**
     * legge tutte le causali di rifiuto dalla tabella MNP_CAUSALE_RIFIUTO
     * @return la HashMap con i valori di COD_CAUSALE_RIFIUTO e CAUSALE
     */

    public HashMap getCausaliRifiuto() throws Exception, SQLException
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        HashMap causaliRifiuto = new HashMap();
        // There is no catch here, so any exception reaches the caller, but finally still releases
        // the resources.
        try
        {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlLoad_CausaliRifiuto);
            rs=pstmt.executeQuery();
            // The column names come from the constants at the bottom. If two rows share a code,
            // the later row's CAUSALE replaces the earlier one.
            while(rs.next())
                causaliRifiuto.put(new Integer(rs.getInt(COD_CAUSALE_RIFIUTO)),rs.getString(CAUSALE));
        }
        finally
        {
            closeAll(rs, pstmt, conn);
        }
        return causaliRifiuto;
    }

    /**
     * Costanti relative ai nomi di colonna del ResultSet per la query
     */

    static final String COD_CAUSALE_RIFIUTO = "COD_CAUSALE_RIFIUTO";
    static final String CAUSALE = "CAUSALE";
}
