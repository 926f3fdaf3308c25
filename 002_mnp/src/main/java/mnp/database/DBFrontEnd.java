/*
 * Gives the MNP code its database access for porting requests that are to be sent to donating
 * operators: it reads pending request lists, per-operator capacity and operator records, and it
 * writes send flags, sent counters, recalculated cut-over dates and bit-update rows. One lazily
 * built instance looks up a JNDI DataSource, and most methods borrow their own connection from it
 * with auto-commit off and close it in a finally block. Read methods run one query and copy the
 * rows into object arrays, returning null rather than an empty array when nothing matches. The
 * write methods commit once after all their statements and roll back on failure, except the two
 * bit-update inserts, which run on the caller's connection and leave commit and close to the
 * caller.
 */
package mnp.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.objects.BilanciamentoRichiesteRec;
import mnp.objects.DateEvent;
import mnp.objects.EventMapper;
import mnp.objects.ListaMNPRecord;
import mnp.objects.MNP_bit_update_in;
import mnp.objects.MNP_capacita;
import mnp.objects.Olo;
import mnp.objects.RipartizioneRichiesteRec;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.date.RecipientDateManager;

/**
 * Reached only through getInstance, because the constructor is private; building the instance
 * fails when the DataSource lookup fails.
 */
public class DBFrontEnd implements BusinessOperation  {
    //Implementazione del DBMSFrontEnd

  private static BusinessOperation onlyInstance;
  /**
   * Pool that every connection comes from; getConnection looks it up again if it is still null.
   */
  private DataSource ds;
  /**
   * JNDI context used only during the lookup and closed straight after it, so it is not reused.
   */
  private InitialContext ctx;
  /**
   * JNDI name read from Resources each time initDB runs.
   */
  private String dataSource;

  /**
   * Looks up the DataSource under the configured JNDI name; a lookup failure is printed and
   * rethrown to the caller.
   */
  private void initDB() throws Exception {
    // Metodo che crea il datasource
    try {

        ctx = new InitialContext();
        dataSource = Resources.getDATA_SOURCE();
        ds = (DataSource) ctx.lookup(dataSource);
        System.out.println("DataSource Ottenuto: " + ds);

    } catch (Exception ex) {
        ex.printStackTrace();
        throw ex;

    } finally {
        try {
            // Runs even when the lookup failed; any error from closing, including a context that
            // was never created, is ignored so it cannot hide the lookup exception.
            ctx.close();

        } catch (Exception ex) {
        }
    }
}

    private DBFrontEnd() throws Exception {
        // Metodo chiamato dal getInstance() che crea il datasource
        // attraverso l'invocazione del metodo initDB()

        initDB();

    }

    /**
     * Every connection returned here has auto-commit turned off, so any caller that writes must
     * commit itself, as setDaAcquisireRec, recalcDataCutOverRec and resetContaEvaseRec do.
     */
    public Connection getConnection() {
      Connection conn=null;
          // Metodo che ritorna la connessione tramite DataSource
          int maxRetry = 3;
          int retry = 0;
          try {

            // Repeats the lookup when no DataSource is held, so a later call can still get a
            // connection.
            if (ds == null)
              initDB();
                  conn = ds.getConnection();

          } catch (Exception ex) {
            ex.printStackTrace();
            // Lookup and pool failures reach the caller as an unchecked RuntimeException wrapping
            // the cause.
            throw new RuntimeException(ex);
          } finally {
            try {
              // A failure to switch off auto-commit is only printed, and the connection is still
              // returned.
              if (conn != null)
                conn.setAutoCommit(false);
            }
            catch (Exception ex) {
              ex.printStackTrace();
            }
          }
          return conn;
    }

    private void closeAll(ResultSet rs, Statement stmt) {

        closeAll(rs, stmt, null);
    }

    /**
     * Each resource is closed in its own try block, so a failure closing the result set does not
     * stop the statement or connection from being closed; any argument may be null.
     */
    private void closeAll(ResultSet rs, Statement stmt, Connection c) {

        try {
            if (rs != null) {
                rs.close();
            }

        } catch (Throwable ex) {
        }


        try {
            if (stmt != null) {
                stmt.close();
            }

        } catch (Throwable ex) {
        }

        try {
        	if (c != null) {
            	c.close();
        			}
        	}catch (Throwable ex) {
        	}
    }

    /**
     * Creates the single instance on first call and then keeps returning it; a DataSource failure
     * becomes a RuntimeException and leaves onlyInstance null, so the next call tries again.
     */
    public static BusinessOperation getInstance() {

        try {
            if (onlyInstance == null) {
                onlyInstance = new DBFrontEnd();
            }


        } catch (Exception ex) {
            System.out.println(
                "Impossibile stabilire la connessione al data server");
            throw new RuntimeException(ex);
        }
        return onlyInstance;

    }

    public ListaMNPRecord[] getListaMNPRecord(int type) throws Exception {

        return getListaMNPRecord(type, null, null);
    }

    /**
     * Only destinatario filters the queries; it is matched against codice_operatore_donating after
     * quoteSql, so a null value is compared as the text null. Every case selects requests in stato
     * 2 or 3 with da_inviare = -1 for that donating operator, which setDaAcquisireRec later leaves
     * by setting da_inviare to 1.
     */
    public ListaMNPRecord[] getListaMNPRecord(int type, String mittente,
                        String destinatario) throws Exception {
                /*
          Ritorna l'array di tutti gli id_record da inviare
          con la richiesta di tipo indicato
          @return ListaMNPRecord[] Array contenente tutti gli
          id_richiesta ottenuti dal DBMS
         */
          String sql = null;
          Connection conn = null;
          ResultSet rs = null;
          Statement stmt = null;
          ListaMNPRecord[] ret = null;

          try {
              conn = getConnection();
              stmt = conn.createStatement();

              // Types 22 and 23 split business (BU) and consumer (CO) requests, serve higher
              // priority first and then the oldest received; types 51 and 52 keep only rows with
              // priority > 0, oldest first; type 24 takes both customer types.
              switch (type) {

                  // richieste business
                  case 22:

                  sql =
                        " select id_richiesta, tipo_cliente " +
                        " from MNP_GESTIONE_RICHIESTA_REC " +
                        " where tipo_cliente = 'BU' " +
                        " and stato in (2, 3) " +
                        " and da_inviare = -1 " +
                        " and codice_operatore_donating = '" + quoteSql(destinatario) + "' " +
                        " and (data_cut_over <= data_cut_over_calc " +
                        "  or  data_cut_over is null) " +
                        " order by priority desc," +
                        "DataRicezioneRichiesta asc";

                    rs = executeQuery(conn, stmt, sql);
                    ret = getListaAcquisizioneRec(rs);
                    break;

                  // richieste consumer
                  case 23:
                    sql =
                        " select id_richiesta, tipo_cliente " +
                        " from MNP_GESTIONE_RICHIESTA_REC " +
                        " where tipo_cliente = 'CO' " +
                        " and stato in (2, 3) " +
                        " and da_inviare = -1 " +
                        " and codice_operatore_donating = '" + quoteSql(destinatario) + "' " +
                        " and (data_cut_over <= data_cut_over_calc " +
                        "  or  data_cut_over is null) " +
                        " order by priority desc " +
                        ",DataRicezioneRichiesta asc";

                    rs = executeQuery(conn, stmt, sql);
                    ret = getListaAcquisizioneRec(rs);
                    break;

                  // tutte le richieste
                  case 24:
                    // Unlike the other cases there is no "or data_cut_over is null" clause, so
                    // requests with no cut-over date are left out, since comparing a null in SQL
                    // is never true.
                    sql =
                        " select id_richiesta, tipo_cliente " +
                        " from MNP_GESTIONE_RICHIESTA_REC " +
                        " where stato in (2, 3) " +
                        " and da_inviare = -1 " +
                        " and codice_operatore_donating = '" + quoteSql(destinatario) + "' " +
                        " and data_cut_over <= data_cut_over_calc " +
                        " order by DataRicezioneRichiesta";
                    rs = executeQuery(conn, stmt, sql);
                    ret = getListaAcquisizioneRec(rs);
                    break;

                  // richieste business con priorita'
                  case 51:

                  sql =
                        " select id_richiesta, tipo_cliente " +
                        " from MNP_GESTIONE_RICHIESTA_REC " +
                        " where tipo_cliente = 'BU' " +
                        " and stato in (2, 3) " +
                        " and da_inviare = -1 " +
                        " and priority > 0 " +
                        " and codice_operatore_donating = '" + quoteSql(destinatario) + "' " +
                        " and (data_cut_over <= data_cut_over_calc " +
                        "  or  data_cut_over is null) " +
                        " order by DataRicezioneRichiesta";

                    rs = executeQuery(conn, stmt, sql);
                    ret = getListaAcquisizioneRec(rs);
                    break;

                  // richieste consumer con priorita'
                  case 52:
                    sql =
                        " select id_richiesta, tipo_cliente " +
                        " from MNP_GESTIONE_RICHIESTA_REC " +
                        " where tipo_cliente = 'CO' " +
                        " and stato in (2, 3) " +
                        " and da_inviare = -1 " +
                        " and priority > 0 " +
                        " and codice_operatore_donating = '" + quoteSql(destinatario) + "' " +
                        " and (data_cut_over <= data_cut_over_calc " +
                        "  or  data_cut_over is null) " +
                        " order by DataRicezioneRichiesta";

                    rs = executeQuery(conn, stmt, sql);
                    ret = getListaAcquisizioneRec(rs);
                    break;

                default:
                    // The exception is printed and rethrown by the catch below, and the finally
                    // block still closes the statement and connection.
                    throw new UnsupportedOperationException("No type defined!");
              }

          } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
          } finally {
            // The result set is read into ret before this runs, so closing here cannot lose rows.
            closeAll(rs, stmt, conn);
          }

          return ret;
    }

    public Olo[] getAllOlo() throws Exception {
                /*
          Ritorna l'array di Olo riempiendo le sottoclassi
          con le informazioni ottenute dal DBMS
          @return Olo[] Array contenente tutti gli
          Olo ottenuti dal DBMS
         */
        return getAllOlo(null);

    }

    /**
     * The argument is compared with desc_olo, not cod_olo; with null every row of MNP_OLO is
     * returned.
     */
    private Olo[] getAllOlo(String codOlo) throws Exception {
          String sql = null;
          Connection conn = null;
          ResultSet rs = null;
          Statement stmt = null;
          Olo[] ret = null;

          try {
              sql = " select distinct * from MNP_OLO ";
              if (codOlo != null)

                  sql += " where desc_olo = '" + quoteSql(codOlo) + "'";
              conn = getConnection();
              stmt = conn.createStatement();
              rs = executeQuery(conn, stmt, sql);
              ret = getListaOlo(rs);

          } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
          } finally {
            closeAll(rs, stmt, conn);
          }
          return ret;

    }


    /**
     * The connection argument is not used; the query runs on the statement given, and a failure is
     * printed and rethrown.
     */
    private ResultSet executeQuery(Connection conn, Statement stmt, String sql) throws
                                                                               Exception {
                ResultSet rs = null;
                try {

                    rs = stmt.executeQuery(sql);
                    return rs;

                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw ex;

                }

    }


    /**
     * Reads one Olo per row and must run before the result set is closed; it returns null, not an
     * empty array, when the query gave no rows.
     */
    private Olo[] getListaOlo(ResultSet rs) throws Exception{

        Olo[] ret = null;
        Olo olo = null;
        Vector v = new Vector();
        try {
            while (rs.next()) {
                olo = new Olo();
                olo.setCod_olo(rs.getString("cod_olo"));
                olo.setDescr_olo(rs.getString("desc_olo"));
                olo.setRouting_number(rs.getString("routing_number"));
                olo.setFlagTerzeParti(rs.getInt("flag_terze_parti"));
                v.addElement(olo);
            }
            if (v.size() > 0) {
                ret = new Olo[v.size()];
                ret = (Olo[]) v.toArray(ret);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return ret;
    }

    /**
     * Builds one record per row holding only id_richiesta and tipo_cliente, which
     * setDaAcquisireRec needs to split its counters; no rows gives null, so callers check for null
     * before reading length.
     */
    protected ListaMNPRecord[] getListaAcquisizioneRec(ResultSet rs) throws Exception {

        ListaMNPRecord[] ret = null;
        ListaMNPRecord lista = null;
        Vector v = new Vector();

        try {
          while (rs.next()) {
            lista = new ListaMNPRecord();
            lista.setId_richiesta(rs.getString("id_richiesta"));
            lista.setTipo_cliente(rs.getString("tipo_cliente"));
            v.addElement(lista);
          }
          if (v.size() > 0) {
            ret = new ListaMNPRecord[v.size()];
            ret = (ListaMNPRecord[]) v.toArray(ret);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          throw ex;
        }
        return ret;

    }

    /**
     * Turns null into an empty string so that a value quoted into SQL is written as '' rather than
     * as the text null.
     */
    private String noNull(String valore)
    {
        if(valore != null)
            return valore;
        else return "";

    }

    /**
     * String.valueOf turns a null argument into the four-character text null before the quotes are
     * doubled.
     */
    private String quoteSql(String valore)
    {
        // raddoppia gli apici per l'uso all'interno di un letterale SQL
        return String.valueOf(valore).replace("'", "''");
    }

    /**
     * Closes only the connection; any statement or result set made on it is closed by whoever
     * created it.
     */
    public void releaseConnection(Connection conn) {

      closeAll(null, null, conn);

    }

    /**
     * Marks each given request as to be sent and adds the number actually marked to the operator's
     * sent counters in MNP_EVASIONE_REC, all committed together at the end.
     */
    public void setDaAcquisireRec(ListaMNPRecord[] recs, int olo) throws Exception
    {

        String sql = null;
        Connection conn = null;
        ResultSet rs = null;

        PreparedStatement pstmt1 = null;
        PreparedStatement pstmt2 = null;
        int numB = 0;
        int numC = 0;
        int row_count = 0;


        try
        {

            conn = getConnection();
            sql =
            " UPDATE MNP_GESTIONE_RICHIESTA_REC " +
            " SET da_inviare = 1 " +
            " WHERE id_Richiesta = ? " +
            " AND stato in (2,3)";


          // A failure on one request is printed and skipped, so that request is neither marked nor
          // counted and the loop goes on with the next.
          for (int i=0; i< recs.length; i++)
          {
              try {
                  // A new statement is prepared for each request and closed straight after the
                  // update; the finally block closes it again, which does nothing on a statement
                  // that is already closed.
                  pstmt1 = conn.prepareStatement(sql);
                  pstmt1.setString(1, recs[i].getId_richiesta());
                  row_count = pstmt1.executeUpdate();
                  closeAll(null, pstmt1, null);
                  // Only rows that actually changed are counted: a request that is no longer in
                  // stato 2 or 3 updates zero rows and does not raise a counter. Any tipo_cliente
                  // other than BU counts as consumer; for example two BU and one CO request
                  // updated give numB = 2 and numC = 1.
                  if (row_count > 0){
                      if (recs[i].getTipo_cliente().equalsIgnoreCase("BU"))
                          numB++;
                      else
                          numC++;
          }

              } catch (Exception ex) {
                ex.printStackTrace();
              } finally {
                closeAll(null, pstmt1, null);
              }



          }



        // The counters are added inside the SQL rather than read, changed and written back, so the
        // increase is applied to whatever value the row holds when the update runs.
        sql =
        " UPDATE MNP_EVASIONE_REC " +
        " SET capacita_evasa_B = capacita_evasa_B + "+ numB + ", " +
        "     capacita_evasa_C = capacita_evasa_C + "+numC +
        " WHERE cod_olo = ? ";

        pstmt2 = conn.prepareStatement(sql);
        pstmt2.setInt(1,olo);
        pstmt2.executeUpdate();

          // One commit covers every marked request and the counter update together; a failure on
          // the counter update rolls back the request flags as well.
          conn.commit();

        }
        catch(Exception exc)
        {
            conn.rollback();
            exc.printStackTrace();
            throw exc;
        }
        finally
        {
            closeAll(null, pstmt1, null);
            closeAll(null, pstmt2, conn);
        }


    }

    /**
     * Recomputes data_cut_over_calc and data_validazione_max for requests in stato 3 whose
     * cut-over date is still later than the calculated one, taking today as the input date, and
     * commits all the updates at once.
     */
    public void recalcDataCutOverRec()throws Exception
    {
        java.util.Date oggi = new java.util.Date();
        // The connection is taken outside the try block, so if it cannot be obtained the exception
        // leaves the method without a rollback being attempted.
        Connection conn = getConnection();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is formatted in the ECT time zone rather than the server default, so near
        // midnight the date passed on can differ from the server's local date.
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        String strOggi = sdf.format(oggi);

        String sql = null;

        PreparedStatement select = null;
        PreparedStatement update = null;
        ResultSet rs = null;

            try {
                sql =
                " UPDATE MNP_GESTIONE_RICHIESTA_REC " +
                " SET data_cut_over_calc = TO_DATE( ? , 'yyyy-mm-dd') " +
                " ,data_validazione_max = TO_DATE( ? , 'yyyy-mm-dd') " +
                " where id_richiesta= ?";

                // Prepared once before the loop and reused for every row, with only its three
                // parameters changing.
                update = conn.prepareStatement(sql);


              sql =
              " SELECT id_richiesta,dataricezionerichiesta,richiestaadhoc " +
              " FROM MNP_GESTIONE_RICHIESTA_REC " +
              " WHERE stato = 3" +
              " AND data_cut_over > data_cut_over_calc ";

              select = conn.prepareStatement(sql);
              rs = select.executeQuery();

              while (rs.next()) {
                  String idRichiesta = rs.getString("id_richiesta");
                  // The receive date is read as an object and turned into text by DateUtils, then
                  // parsed again below with the yyyy-MM-dd pattern, which assumes that
                  // DateUtils.toString writes dates in that same pattern.
                  String dataRicRich = DateUtils.toString((java.util.Date)rs.getObject("dataricezionerichiesta"));
                  int richiestaAdHoc = rs.getInt("richiestaadhoc");

                  DateEvent dateEvent = new DateEvent();

                  // evento diverso per le richieste ad hoc
                  if (richiestaAdHoc==1)
                      dateEvent.setEventID(EventMapper.REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE_HOC);
                  else
                      dateEvent.setEventID(EventMapper.REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE);

                  dateEvent.setDataRicezioneRichiesta(dataRicRich,"yyyy-MM-dd");
                  dateEvent.setInputDate(strOggi,"yyyy-MM-dd");

                  String data_cut_over_calc =
                        DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));

                  String data_validazione_max =
                        DateUtils.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));

                  // Both dates are bound as text and converted in the SQL by TO_DATE with
                  // yyyy-mm-dd, so DateUtils.toString has to produce that pattern here as well.
                  update.setString(1, data_cut_over_calc);
                  update.setString(2, data_validazione_max);
                  update.setString(3, idRichiesta);

                  update.executeUpdate();
              }

              // If any row fails, the rollback below undoes the dates already updated for earlier
              // rows as well.
              conn.commit();

            }

            catch (Exception ex) {
              conn.rollback();
              ex.printStackTrace();
              throw ex;
            } finally {
              closeAll(rs, select, null);
              closeAll(null, update, conn);
            }
    }

    /**
     * Works out how many business and consumer requests may still be sent to the operator and
     * pairs those limits with the matching pending lists. With capacita_minima 100 and perc_bu 30,
     * the business share is round(100 * 0.30) = 30 and the consumer share is 70; after 10 business
     * and 50 consumer sent, the limits are 20 and 20. A limit goes negative once more requests
     * than the share have been sent.
     */
    public BilanciamentoRichiesteRec getBilanciamentoObject(Olo gestore, boolean priority)
            throws Exception {
          Connection conn = null;
          Statement stmt = null;
          ResultSet rs = null;
          ListaMNPRecord[] recsBu = null;
          ListaMNPRecord[] recsCo = null;


          try {
            conn = getConnection();
            stmt = conn.createStatement();
            // cod_olo is joined into the SQL without quotes, so it is compared as a number; only
            // the first matching row is used.
            String sql =
                  " SELECT * " +
                  " FROM MNP_EVASIONE_REC " +
                  " WHERE cod_olo = " + gestore.getCod_olo();

            rs = stmt.executeQuery(sql);
            if (rs.next()) {
                int ricInviateBu = rs.getInt("capacita_evasa_b");
                int ricInviateCo = rs.getInt("capacita_evasa_c");
                int minCapacity = rs.getInt("capacita_minima");
                int percRipBu = rs.getInt("perc_bu");
                // Dividing by 100.0f keeps the percentage as a fraction; an int division would
                // turn every value below 100 into 0.
                int maxRicBu = Math.round(minCapacity * (percRipBu / 100.0f));
                int maxBusiness = maxRicBu - ricInviateBu;
                int maxConsumer = (minCapacity - maxRicBu) - ricInviateCo;

                // Without priority the lists use types 22 and 23, all pending requests ordered by
                // priority; with priority they use types 51 and 52, only requests with priority >
                // 0.
                if (!priority) {
                    // Each list call opens its own connection while this method still holds its
                    // own, so two connections are in use at that moment.
                    recsBu = getListaMNPRecord(22, "TIMG",
                                                  gestore.getDescr_olo());
                    recsCo = getListaMNPRecord(23, "TIMG",
                                                  gestore.getDescr_olo());


                } else {

                    recsBu = getListaMNPRecord(51,
                                                  "TIMG", gestore.getDescr_olo());
                    recsCo = getListaMNPRecord(52,
                                                  "TIMG", gestore.getDescr_olo());

                }


                return new BilanciamentoRichiesteRec(gestore, maxBusiness,
                    maxConsumer, recsBu, recsCo);
            } else
                throw new Exception("Operatore " + gestore.getDescr_olo() +
                                    " sconosciuto");
          } finally {
            closeAll(rs, stmt, conn);
          }
    }

    /**
     * Sets the sent counters of every operator row in MNP_EVASIONE_REC back to zero, since there
     * is no WHERE clause, and commits; this is what lets setDaAcquisireRec and
     * getBilanciamentoObject start counting again from zero.
     */
    public void resetContaEvaseRec() throws Exception {
          Connection conn = null;
          Statement stmt = null;

          try {
            conn = getConnection();
            stmt = conn.createStatement();
            String sql =
                " UPDATE  MNP_EVASIONE_REC " +
                " SET     capacita_evasa = 0, " +
                "         capacita_evasa_B = 0, " +
                "         capacita_evasa_C = 0 ";

            stmt.executeUpdate(sql);
            conn.commit();
          } catch (Exception ex) {
            conn.rollback();
            throw ex;
          } finally {
            closeAll(null, stmt, conn);
          }
    }

    /**
     * Inserts one row with DA_PROCESSARE = 1 on the caller's connection and neither commits nor
     * closes it, so it becomes part of the caller's transaction; a failure is passed up without a
     * rollback here.
     */
    public void insert_MNP_bit_update_dco(MNP_bit_update_in arr,Connection conn) throws Exception {

          String sql = null;
          Statement stmt = null;

          try {
            stmt = conn.createStatement();
            // Only codice_gruppo goes through noNull; the other fields go straight to quoteSql, so
            // a null there is stored as the text null. The cut-over date must be text in
            // yyyy-mm-dd form for TO_DATE to accept it.
            sql =
                "INSERT INTO MNP_BIT_UPDATE_DCO" +
                "(ID_PROG, ID_RICHIESTA, NOME_FILE, CODICE_GRUPPO, MSISDN, DATA_ORA_CUT_OVER, DA_PROCESSARE, TIPO_PROCESSO) " +
                "VALUES(" +
                "SEQ_BIT_UPDATE.nextval " +
                ",'"+quoteSql(arr.getId_richiesta())+"'"+
                " ,'" + quoteSql(arr.getNome_file())+"'"+
                " ,'" + quoteSql(noNull(arr.getCodice_gruppo()))+"'"+
                " ,'" + quoteSql(arr.getMsisdn())+"'"+
                " ,TO_DATE('" + quoteSql(arr.getData_cut_over())+"','yyyy-mm-dd')" +
                " ,1" +
                " ,'" + quoteSql(arr.getTipo_processo())+"'" +
                ")";
            stmt.executeUpdate(sql);
          } catch (Exception ex) {
            throw ex;
          } finally {
            closeAll(null, stmt, null);

          }
    }

    /**
     * Records a rejected bit-update in MNP_BIT_SCARTI_UPDATE with its reason, the raw record and
     * the database time of insertion, using the caller's connection and transaction just as the
     * method above does.
     */
    public void insert_MNP_bit_update_dco_scarto(MNP_bit_update_in arr,Connection conn) throws Exception {

          String sql = null;
          Statement stmt = null;

          try {
            stmt = conn.createStatement();
            // Every field goes through noNull, so nulls are stored as empty strings;
            // DATA_ORA_CUT_OVER is written as a plain string literal rather than through TO_DATE,
            // so the text is stored as it arrives.
            sql =
                "INSERT INTO MNP_BIT_SCARTI_UPDATE" +
                "(ID_PROG, ID_RICHIESTA, NOME_FILE, CODICE_GRUPPO, MSISDN, DATA_ORA_CUT_OVER, CAUSALE_SCARTO, TIPO_PROCESSO, RECORD_SCARTATO, DATA_INSERIMENTO) " +
                "VALUES(" +
                "SEQ_SCARTI_BIT_UPDATE.nextval " +
                ",'"+Func.raddoppiaApici(noNull(arr.getId_richiesta()))+"'"+
                " ,'" + quoteSql(noNull(arr.getNome_file()))+"'"+
                " ,'" + Func.raddoppiaApici(noNull(arr.getCodice_gruppo()))+"'"+
                " ,'" + Func.raddoppiaApici(noNull(arr.getMsisdn()))+"'"+
                " ,'" + quoteSql(noNull(arr.getData_cut_over()))+"'" +
                " ,'" + quoteSql(noNull(arr.getCausale_scarto()))+"'" +
                " ,'" + quoteSql(noNull(arr.getTipo_processo()))+"'" +
                " ,'" + Func.raddoppiaApici(noNull(arr.getRecord_scartato()))+"'" +
                " ,sysdate" +
                ")";
              stmt.executeUpdate(sql);

          } catch (Exception ex) {
            throw ex;
          } finally {
            closeAll(null, stmt, null);
          }
    }

    /**
     * Loads capacity figures for third-party operators (flag_terze_parti = 1): suff equal to _don
     * reads MNP_EVASIONE ordered by capacita_evasa, highest first, and any other value reads
     * MNP_EVASIONE_REC with capacita_evasa computed as the sum of the business and consumer
     * counters, in no set order. A null suff throws a NullPointerException, and no matching rows
     * gives null.
     */
    public MNP_capacita[] getInfoCapacita(String suff) throws Exception {
          Statement stmt = null;
          String sql1 = null;
          ResultSet rs = null;
          Connection conn = null;
          MNP_capacita[] risultato = null;
          MNP_capacita elemento = null;
          Vector v = new Vector();
          String sql =
              " select o.cod_olo as cod_olo, o.desc_olo as desc_olo, e.capacita_minima as capacita_minima, "+
              " e.capacita_totale as capacita_totale, "+
              " e.capacita_evasa as capacita_evasa, "+
              " e.perc_bu as perc_bu "+
              " from mnp_olo o, mnp_evasione e "+
              " where o.cod_olo = e.cod_olo "+
              " and flag_terze_parti = 1 "+
              " order by capacita_evasa desc ";
          sql1 =
              " select o.cod_olo as cod_olo, o.desc_olo as desc_olo, e.capacita_minima as capacita_minima, "+
              " e.capacita_totale as capacita_totale, "+
              " e.CAPACITA_EVASA_B + e.CAPACITA_EVASA_C as capacita_evasa, "+
              " e.perc_bu as perc_bu "+
              " from mnp_olo o, mnp_evasione_rec e "+
              " where o.cod_olo = e.cod_olo "+
              " and flag_terze_parti = 1 ";

          try {
            conn = getConnection();
            stmt = conn.createStatement();
            if (suff.equals("_don"))
                rs = stmt.executeQuery(sql);
            else
                rs = stmt.executeQuery(sql1);

            while (rs.next()) {
              elemento = new MNP_capacita();
              elemento.setCapacita_minima(rs.getInt("capacita_minima"));
              elemento.setCapacitaTotale(rs.getInt("capacita_totale"));
              elemento.setCapacita_evasa(rs.getInt("capacita_evasa"));
              elemento.setCod_olo(rs.getString("cod_olo"));
              elemento.setDesc_olo(rs.getString("desc_olo"));
              elemento.setPercBU(rs.getInt("perc_bu"));
              v.addElement(elemento);
            }
            if (v.size() > 0) {
              risultato = new MNP_capacita[v.size()];
              risultato = (MNP_capacita[]) v.toArray(risultato);
            }
            return risultato;
          } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
          } finally {
            closeAll(rs, stmt, conn);
          }
    }

    /**
     * tabella is placed into the SQL exactly as given, so it has to be the name of a table that
     * has an id_richiesta column; the method returns true when at least one row matches.
     */
    public boolean isRichiestaIn(String id_richiesta, String tabella) throws SQLException {
                boolean ret = false;
            String sql = null;
            Connection conn = null;
            ResultSet rs = null;
            Statement stmt = null;
            try {
              sql = " select id_richiesta "+
                    " from "+
                    tabella+
                    " where id_richiesta='"+quoteSql(id_richiesta)+"'";
              conn = getConnection();
              stmt = conn.createStatement();
              rs = stmt.executeQuery(sql);
              if (rs.next()) {
                ret = true;
              } else {
                ret = false;
              }

            }
            catch (SQLException ex) {
              ex.printStackTrace();
              ret = false;
              throw ex;
            } finally {
              closeAll(rs, stmt, conn);
            }
            return ret;
    }


    /**
     * Returns true when at least one XML output file of the given tipo_file, destinatario and
     * tipo_processo is linked to the request through mnp_xml_richiesta_out by nome_file.
     */
    public boolean isFileXMLsendFor(String id_richiesta, String dest, int tipo_file, String proc) throws SQLException {
        boolean ret = false;
        String sql = null;
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        try {
          sql = " select o.nome_file "+
                " from mnp_xml_out o, mnp_xml_richiesta_out ro "+
                " where ro.id_richiesta='"+quoteSql(id_richiesta)+"'"+
                " and ro.nome_file = o.nome_file "+
                " and o.tipo_file="+tipo_file +""+
                " and o.destinatario = '"+quoteSql(dest)+"' "+
                " and o.tipo_processo='"+quoteSql(proc)+"'";
          conn = getConnection();
          stmt = conn.createStatement();
          rs = stmt.executeQuery(sql);
          if (rs.next()) {
            ret = true;
          } else {
            ret = false;
          }
        }
        catch (SQLException ex) {
          ex.printStackTrace();
          ret = false;
          throw ex;
        } finally {
          closeAll(rs, stmt, conn);
        }
        return ret;
    }

    /**
     * Stores on each element the number of its pending business and consumer requests (types 22
     * and 23) and returns the total across all of them. A null list counts as 0, so 4 business
     * requests and none consumer give 4; each operator costs two queries.
     */
    public int getCapacitaRichiesta(MNP_capacita[] info) throws Exception {
          int tot_richieste_da_evadere = 0;
          ListaMNPRecord[] recsBU;
          ListaMNPRecord[] recsCo;
          int da_evadere = 0;

          try
          {

            //ricavare le richieste da evadere per ogni olo
            for (int i = 0; i < info.length; i++)
            {
              recsBU = getListaMNPRecord(22, "TIMG", info[i].getDesc_olo());
              recsCo = getListaMNPRecord(23, "TIMG", info[i].getDesc_olo());
              da_evadere = (recsBU==null?0:recsBU.length) + (recsCo==null?0:recsCo.length);
              info[i].setCapacita_daEvadereRec(da_evadere);
              tot_richieste_da_evadere += da_evadere;
            }
            return tot_richieste_da_evadere;
          }
          catch (Exception ex)
          {
            throw ex;
          }
    }


/* Metodo calcolato sui rec*/

    public RipartizioneRichiesteRec getRipartizioneObject(MNP_capacita infoCapacita, int capacitaMaxGestore) throws Exception
    {
          ListaMNPRecord[] recsBu = getListaMNPRecord(22, "TIMG", infoCapacita.getDesc_olo());
          ListaMNPRecord[] recsCo = getListaMNPRecord(23, "TIMG", infoCapacita.getDesc_olo());

          // The lists are fetched here with types 22 and 23, and the given capacity and the
          // operator's business percentage are passed on with them to RipartizioneRichiesteRec.
          return new RipartizioneRichiesteRec(capacitaMaxGestore, infoCapacita.getPercBU(), recsBu, recsCo);

        }
}
