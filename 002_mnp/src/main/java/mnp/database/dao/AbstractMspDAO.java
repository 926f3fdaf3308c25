/*
 * Abstract JDBC data access for an input table, an output (notification) table and a
 * credit-transfer table, whose names and sequence expressions the subclass supplies through the
 * abstract getters. The SQL strings are built once, in field initializers, by concatenating those
 * getter results, so every query targets whatever tables the concrete subclass names. Each public
 * method takes a connection from BaseDAO.getConnection, binds parameters to one prepared
 * statement, runs it and releases resources through closeAll in a finally block. Rows carry an
 * integer da_scodare that the loaders filter on and the update methods set; parsing input-table
 * rows is left to the subclass through caricaDatiAttivazione.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.msp.NotificaEndTcOutMSP;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.utility.DateUtils;

public abstract class AbstractMspDAO extends BaseDAO
{
    /**
     * Construction runs the SQL field initializers below, which call the abstract table and
     * sequence getters.
     */
    protected AbstractMspDAO() {}

    /**
     * Returned names are concatenated straight into SQL text rather than bound, so they must be
     * plain identifiers valid for the database.
     */
    public abstract String getTableIn();
    public abstract String getTableOut();
    
    public abstract String getTABLE_TC_OUT();
    
    public abstract String getTableScartiIn();

    protected abstract String getSeqScartiIn();

    protected abstract String getSeqIn();

    /**
     * Its text is pasted into the VALUES list of sqlInsert_Notifica as the ID_PROG value, so it
     * must be a complete SQL expression, not a value to bind.
     */
    protected abstract String getSeqOut();

    /**
     * Like every SQL field here, this is built while the AbstractMspDAO constructor runs, before
     * any subclass field initializers, so getTABLE_TC_OUT must not depend on subclass instance
     * fields, which are still null or zero at that point.
     */
    private final String sqlSelect_NotificaTcEnd_by_UNIQUE_ID = 
        " SELECT unique_id, " +
        " data_creazione, " +
        " data_invio, " +
        " da_scodare, " +
        " id_richiesta, " +
        " data_notifica_credito, " +
        " ora_notifica_credito, " +
        " msisdn " +
        " FROM " + getTABLE_TC_OUT() +
        " WHERE ((unique_id = ?)) ";

    /**
     * cancellazione di un record dalla tabella specificata 
     * da getTableOut()
     * @SQL
     *         ---> Acquisizione connessione al database;
     *         ---> Esecuzione dell'istruzione PreparedStatement di cancellazione;
     * @throws SQLException
     * @throws Exception
     */
    public void deleteRecordByUniqueId(String unique_id)
            throws SQLException, Exception 
    {
        // Deletes every output-table row whose UNIQUE_ID matches; a value matching no row deletes
        // nothing and raises no error. getConnection turns auto-commit off and no commit is issued
        // here, so completing the work lies outside this method.
        Connection c = null;
        PreparedStatement pstmt = null;
        try
        {
        	c = getConnection();
            // sqlDeleteByUniqueID is declared further down but is an instance field set during
            // construction, so it is ready when this method runs.
            pstmt = c.prepareStatement(sqlDeleteByUniqueID);
            pstmt.setString(1, unique_id);
            pstmt.executeUpdate();
        }
        catch(SQLException sqle)
        {
            // Both handlers rethrow the same exception unchanged; the finally block still closes
            // the statement and connection.
            throw sqle;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            closeAll(null, pstmt, c);
        }
    }

    /**
     * lettura di un record dalla tabella specificata 
     * da getTABLE_TC_OUT()
     * @SQL
     *         ---> Acquisizione connessione al database;
     *         ---> Esecuzione dell'istruzione PreparedStatement di selezione;
     * @throws SQLException
     * @throws Exception
     */
    public NotificaEndTcOutMSP selectRecordByUniqueId(String unique_id)
            throws SQLException, Exception 
    {
        // This object is replaced by creaNotifica's result, which is never null.
        NotificaEndTcOutMSP notifica = new NotificaEndTcOutMSP();
        Connection c = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            c = getConnection();
            pstmt = c.prepareStatement(sqlSelect_NotificaTcEnd_by_UNIQUE_ID);
            pstmt.setString(1, unique_id);
            rs = pstmt.executeQuery();
            // creaNotifica walks the whole result set: with several rows for this unique_id the
            // last row's values win, and with none a fresh object comes back with none of its
            // setters called.
            notifica = creaNotifica(rs);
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
            closeAll(null, pstmt, c);
        }
        return notifica;
    }

    /**
     * Eighteen columns but sixteen placeholders: ID_PROG takes the getSeqOut() expression and
     * DA_SCODARE is the literal 1, so every inserted notification starts with da_scodare 1.
     * DATA_ORA_EFFETTIVA_VALIDAZIONE goes through TO_DATE with a yyyymmdd mask, so its bound
     * string must be eight digits in year, month, day order.
     */
    private final String sqlInsert_Notifica =
            "INSERT INTO " + getTableOut() + " " + 
            "(ID_RICHIESTA," +
            "ESITO_VALIDAZIONE," +
            "CAUSALE_RIFIUTO,"+
            "DATA_ORA_EFFETTIVA_VALIDAZIONE," +
            "PREFISSO_TIM," +
            "NUMERO_TIM," +
            "PREFISSO_OLO," +
            "NUMERO_OLO," +
            "IDREQ_OBDENIA," +
            "TIPO_SERVIZIO_SISTEMA_MITT," +
            "ID_PROG," +
            "UNIQUE_ID," +
            "DA_SCODARE," +
            "FLAG_TC," + 
            "CODICE_DONATING," +
            "CREDITO," +
            "DATA_NOTIFICA_CREDITO," +
            "ORA_NOTIFICA_CREDITO)" +
            " VALUES " +
    "(?,?,?,TO_DATE(?,'yyyymmdd'),?,?,?,?,?,?,"+getSeqOut()+",?,1,?,?,?,?,?)";

    /**
     * il metodo inserisce un record nella tabella
     * @SQL
     *         ---> Acquisizione connessione al database;
     *         ---> Esecuzione dell'istruzione PreparedStatement di inserimento;
     * @throws SQLException
     * @throws Exception
     */
    public void insertNotifica(NotificaConsumer notificaConsumer)
            throws SQLException, Exception 
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlInsert_Notifica);
            pstmt.setString(1, notificaConsumer.getId_richiesta());
            pstmt.setString(2, notificaConsumer.getEsito_validazione());
            pstmt.setString(3, notificaConsumer.getCausale_rifiuto());
            // Bound as text and converted by the TO_DATE mask in the SQL; a string not matching
            // yyyymmdd fails at execution with an SQLException.
            pstmt.setString(4, notificaConsumer
                    .getData_ora_effettiva_validazione());
            pstmt.setString(5, notificaConsumer.getPrefisso_tim());
            pstmt.setString(6, notificaConsumer.getNumero_tim());
            pstmt.setString(7, notificaConsumer.getPrefisso_olo());
            pstmt.setString(8, notificaConsumer.getNumero_olo());
            pstmt.setString(9, notificaConsumer.getIdreq_obdenia());
            pstmt.setString(10, notificaConsumer
                    .getTipo_servizio_sistema_mitt());
            // From here indexes no longer equal column positions, because of the literal sequence
            // expression: 11 feeds UNIQUE_ID, 12 FLAG_TC, 13 CODICE_DONATING, up to 16 for
            // ORA_NOTIFICA_CREDITO.
            pstmt.setString(11, notificaConsumer.getUnique_ID());
            pstmt.setString(12, notificaConsumer
                    .getFlag_trasferimento_credito());
            pstmt
                    .setString(13, notificaConsumer
                            .getCodice_operatore_donating());
            pstmt.setString(14, notificaConsumer.getCredito());
            pstmt.setString(15, notificaConsumer.getData_notifica_credito());
            pstmt.setString(16, notificaConsumer.getOra_notifica_credito());

            pstmt.executeUpdate();
        } catch(SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            closeAll(null, pstmt, conn);
        }
    }

    /**
     * Reads back the columns insertNotifica writes plus id_prog; caricaDatiNotifica looks them up
     * by these labels.
     */
    private final String sqlLoad_mnp_notifica =
    "SELECT id_prog, id_richiesta, esito_validazione, causale_rifiuto, data_ora_effettiva_validazione, prefisso_tim, numero_tim, prefisso_olo, numero_olo, idreq_obdenia, TIPO_SERVIZIO_SISTEMA_MITT,unique_id, flag_tc, codice_donating, credito, data_notifica_credito, ora_notifica_credito FROM " + getTableOut() + " where da_scodare = ?";

    // Update notifica
    private final String sqlUpdate_Notifica =
    "UPDATE " + getTableOut() + " " +
    "set da_scodare = ? "+
    "WHERE unique_id = ?";

    /**
     * sysdate is the database server clock, so data_invio records database time at the update, not
     * JVM time.
     */
    private final String sqlUpdate_DataInvio =
        "UPDATE " + getTableOut() + " " +
        "set data_invio = sysdate " +
        "WHERE unique_id = ?";
    
    private final String sqlGetDaScodareOut =
    "SELECT DA_SCODARE FROM " + getTableOut() + " " + 
    "WHERE UNIQUE_ID = ?";

    private final String sqlDeleteByUniqueID =
    "DELETE FROM " + getTableOut() + " "+
    "WHERE UNIQUE_ID = ?";

    /**
     * Unlike the other update strings, this one targets getTableIn(), not the output table.
     */
    private final String sqlUpdate_IdRichiesta =
    "UPDATE " + getTableIn() + " " +
    "set id_richiesta = ? "+
    "WHERE unique_id = ?"; 
    
    /**
     * Aggiorna l'id_richiesta del record identificato da unique_id
     * nella tabella getTableIn().
     */
    public void insertIdRichiesta(String id_Rich, String uniq_id) 
        throws SQLException, Exception
    {
        // No row is created: input-table rows with this unique_id get id_richiesta overwritten,
        // and an unknown unique_id changes nothing without error.
        Connection c = null;
        PreparedStatement pstmt = null;

        try
        {
            c = getConnection();
            pstmt = c.prepareStatement(sqlUpdate_IdRichiesta);
            pstmt.setString(1, id_Rich);
            pstmt.setString(2, uniq_id);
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

    /**
     * SELECT * leaves the column set to the table definition; the subclass's caricaDatiAttivazione
     * picks which columns it reads.
     */
    private final String load_mnp_attiv =
    "SELECT * FROM " + getTableIn() + " where da_scodare = ?";

    // Update attivazione
    private final String sqlUpdate_Attivazione =
    "UPDATE " + getTableIn() + " " +
    "set da_scodare = ? "+
    "WHERE unique_id = ?";
    

    /**
     * Loads all input-table rows with the given da_scodare and lets the subclass turn them into
     * DTOs; the result set is handed over open and closed in the finally block only after
     * caricaDatiAttivazione returns, so the subclass must finish reading it before returning.
     */
    public AbstractMspDTO[] loadDatiAttiv(int da_scodare) throws SQLException, Exception
    {
        Connection c = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        AbstractMspDTO[] ret = null;
        
        try
        {
            c = getConnection();
            pstmt = c.prepareStatement(load_mnp_attiv);
            pstmt.setInt(1, da_scodare);
            rs = pstmt.executeQuery();
            ret = caricaDatiAttivazione(rs);
            
            return ret;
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
    }
    
    protected abstract AbstractMspDTO[] caricaDatiAttivazione(ResultSet rs)
        throws SQLException, Exception;
        
        
    // Insert attivazione
    public abstract void insertAttiv(AbstractMspDTO dto)
            throws SQLException, Exception;

    // Insert scarti
    public abstract void insertScarti(AbstractMspDTO dto)
            throws SQLException, Exception;
    
    // Load dati notifica
    public NotificaConsumer[] loadDatiNotifica(int da_scodare) 
        throws SQLException, Exception
    {
        // Returns null, not an empty array, when no output row has the given da_scodare, because
        // caricaDatiNotifica only builds an array for a non-empty list; callers must check for
        // null.
        Connection c = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        NotificaConsumer[] ret = null;
        
        try
        {
            c = getConnection();
            pstmt = c.prepareStatement(sqlLoad_mnp_notifica);
            pstmt.setInt(1, da_scodare);
            rs = pstmt.executeQuery();
            ret = caricaDatiNotifica(rs);
            
            return ret;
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
    }
    
    /**
     * Metodo che consente di aggiornare lo stato di elaborazione di un attivazione
     * @throws SQLException
     * @throws Exception
     */
    public int updateAttivazione(String uniq_id, int da_scodare) throws SQLException, Exception 
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        // The -1 start value is never returned: either executeUpdate's count comes back or an
        // exception propagates. A count of 0 means no row had that unique_id.
        int ris = -1;
        try
        {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlUpdate_Attivazione);
            pstmt.setInt(1, da_scodare);
            pstmt.setString(2, uniq_id);
            ris = pstmt.executeUpdate();
            return ris;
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
            closeAll(null, pstmt, conn);
        }
    }
    
    /**
     * Metodo che consente di aggiornare lo stato di elaborazione di una notifica
     * @throws SQLException
     * @throws Exception
     */
    public int updateNotifica(String uniq_id, int da_scodare) throws SQLException, Exception 
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        // Same contract as updateAttivazione but on the output table: returns the matched-row
        // count, 0 for an unknown unique_id.
        int ris = -1;
        try
        {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlUpdate_Notifica);
            pstmt.setInt(1, da_scodare);
            pstmt.setString(2, uniq_id);
            ris = pstmt.executeUpdate();
            return ris;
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
            closeAll(null, pstmt, conn);
        }
    }
    /**
     * Metodo che consente di aggiornare la data_invio di una notifica
     * @throws SQLException
     * @throws Exception
     */    
    public int updateDataInvioNotifica(NotificaConsumer beanNot) 
        throws SQLException, Exception
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        int ris = -1;
        try
        {
            conn = getConnection();
            pstmt = conn.prepareStatement(sqlUpdate_DataInvio);
            // Only the bean's unique ID is used; its other fields are ignored.
            pstmt.setString(1, beanNot.getUnique_ID());
            ris = pstmt.executeUpdate();
            return ris;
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
            closeAll(null, pstmt, conn);
        }
    }
    
    /**
     * Il metodo recupera da_scodare dalla tabella getTableIn()
     * @throws SQLException
     * @throws Exception
     */
    public int getDaScodareIn(String uniq_id) 
        throws SQLException, Exception 
    {
        Connection c = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        // -1 is returned when no row matches; with several matches only the first row returned is
        // read, and a NULL DA_SCODARE reads as 0, as JDBC getInt gives for SQL NULL.
        int da_scodare = -1;
        try
        {
            c = getConnection();
            pstmt = c.prepareStatement(sqlGetDaScodareIn);
            pstmt.setString(1, uniq_id);
            rs = pstmt.executeQuery();
            if(rs.next())
                da_scodare = rs.getInt("DA_SCODARE");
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
        return da_scodare;
    }

    /**
     * Il metodo recupera da_scodare da tabella delle notifiche
     * @throws SQLException
     * @throws Exception
     */
    public int getDaScodareOut(String uniq_id) throws SQLException, Exception 
    {
        Connection c = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        // Same lookup as getDaScodareIn but on the output table, with the same -1 and NULL-as-0
        // outcomes.
        int da_scodare = -1;
        try
        {
            c = getConnection();
            pstmt = c.prepareStatement(sqlGetDaScodareOut);
            pstmt.setString(1, uniq_id);
            rs = pstmt.executeQuery();
            if(rs.next())
                da_scodare = rs.getInt("DA_SCODARE");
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
        return da_scodare;
    }

    /**
     * Costruisce un array di NotificaConsumer con l'informazione contenuta nel
     * ResultSet proveniente dalla base dati.
     * 
     * @param rs
     * @return
     * @throws SQLException
     * @throws Exception
     */
    private NotificaConsumer[] caricaDatiNotifica(ResultSet rs) 
        throws SQLException, Exception
    {
        String dataStr_ve = null;
        Date data_ve; 
        Vector listaRec = new Vector();
        // The pattern keeps only year, month and day, so the time part of
        // data_ora_effettiva_validazione is dropped in the bean, matching the yyyymmdd mask
        // insertNotifica uses to write it back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String causale = "";
        NotificaConsumer aNotificaConsumer = null;
        NotificaConsumer[] ret = null;
        
        try
        {
            while (rs.next())
            {
                aNotificaConsumer = new NotificaConsumer();
                
                aNotificaConsumer.setId_prog(rs.getInt("id_prog"));
                aNotificaConsumer.setId_richiesta(rs.getString("id_richiesta"));
                aNotificaConsumer.setEsito_validazione(rs
                        .getString("esito_validazione"));
                
                // A NULL causale_rifiuto becomes an empty string in the bean, so consumers never
                // get null for this field.
                causale = rs.getString("causale_rifiuto");
                if(causale == null || causale.equalsIgnoreCase("")){
                    causale = "";
                }
                aNotificaConsumer.setCausale_rifiuto(causale);
    
                // The cast needs the driver to return a java.util.Date subtype, such as
                // java.sql.Timestamp or java.sql.Date, for this column; any other type fails with
                // ClassCastException.
                data_ve = (Date) rs
                        .getObject("data_ora_effettiva_validazione");
                dataStr_ve = sdf.format(data_ve);
    
                aNotificaConsumer.setData_ora_effettiva_validazione(dataStr_ve);
                
                aNotificaConsumer.setPrefisso_tim(rs.getString("prefisso_tim"));
                aNotificaConsumer.setNumero_tim(rs.getString("numero_tim"));
                aNotificaConsumer.setPrefisso_olo(rs.getString("prefisso_olo"));
                aNotificaConsumer.setNumero_olo(rs.getString("numero_olo"));
                aNotificaConsumer.setIdreq_obdenia(rs.getString("idreq_obdenia"));
                aNotificaConsumer
                        .setTipo_servizio_sistema_mitt(rs
                                .getString("TIPO_SERVIZIO_SISTEMA_MITT"));
                
                aNotificaConsumer.setUnique_ID(rs.getString("unique_id"));
                // flag_tc is the column insertNotifica fills from getFlag_trasferimento_credito,
                // so the round trip uses the same bean property.
                aNotificaConsumer.setFlag_trasferimento_credito(rs.getString("flag_tc"));
                aNotificaConsumer.setCodice_operatore_donating(rs.getString("codice_donating"));
                aNotificaConsumer.setCredito(rs.getString("credito"));
                aNotificaConsumer.setData_notifica_credito(rs.getString("data_notifica_credito"));
                aNotificaConsumer.setOra_notifica_credito(rs.getString("ora_notifica_credito"));
                
                listaRec.addElement(aNotificaConsumer);
            }
    
            // With no rows ret stays null rather than becoming a zero-length array.
            if (listaRec.size() > 0)
            {
                ret = new NotificaConsumer[listaRec.size()];
                // toArray fills the pre-sized array in row order; the query has no ORDER BY, so
                // that order is whatever the database returns.
                ret = (NotificaConsumer[]) listaRec.toArray(ret);
            }
    
            return ret;
        }
        catch (SQLException sqlex)
        {
            sqlex.printStackTrace();
            throw sqlex;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Declared after the methods that use it, but still set at construction like the other SQL
     * fields.
     */
    private final String sqlGetDaScodareIn =
        "SELECT DA_SCODARE FROM " + getTableIn() + " " + 
        "WHERE UNIQUE_ID = ?";
    
    public NotificaEndTcOutMSP creaNotifica(ResultSet rs) throws SQLException, Exception 
    {

        NotificaEndTcOutMSP notifica = new NotificaEndTcOutMSP();

        try {
            // Every row overwrites the same object, so the last row's values survive; with zero
            // rows the new object is returned untouched rather than null.
            while (rs.next()) {
                
                notifica.setDa_Scodare(rs.getInt("da_scodare"));
                
                notifica.setData_creazione(DateUtils.toString(DateUtils
                        .sqlDate2date(rs.getDate("data_creazione"))));
                
                notifica.setData_invio(DateUtils.toString(DateUtils
                        .sqlDate2date(rs.getDate("data_invio"))));
                
                notifica.setData_notifica_credito(rs
                        .getString("data_notifica_credito"));
                
                notifica.setId_richiesta(rs.getString("id_richiesta"));
                
                notifica.setMsisdn(rs.getString("msisdn"));

                notifica.setOra_notifica_credito(rs
                        .getString("ora_notifica_credito"));

                notifica.setUnique_ID(rs.getString("unique_id"));
                
            }
            return notifica;
        } catch (SQLException sqlex) {
            sqlex.printStackTrace();
            throw sqlex;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
}
