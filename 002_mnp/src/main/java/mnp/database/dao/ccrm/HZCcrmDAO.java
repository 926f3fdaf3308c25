/*
 * Stores and reads notification rows in the HZ_CCRM_OUT table over JDBC, using the getConnection
 * and closeAll methods inherited from BaseDAO. An insert writes five fields and then returns the
 * new row's UNIQUE_ID, read from the sequence's current value on the same connection. Loads by id
 * or by the DA_SCODARE flag both pass their result set to one private mapper that builds
 * NotificaHZCCRM objects. The two updates stamp DATA_INVIO with the database clock, and one of
 * them also changes the flag. Each public method opens and releases its own connection, so no
 * state carries over between calls.
 */
package mnp.database.dao.ccrm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.database.dao.BaseDAO;
import mnp.objects.dao.ccrm.NotificaHZCCRM;

/**
 * Holds no instance fields of its own, so each call works only with the connection it obtains.
 */
public class HZCcrmDAO extends BaseDAO {

  /**
   * Table name spliced into every statement below except the sequence query, so a rename here
   * reaches all of them at once.
   */
  private static final String TABLE_OUT = "HZ_CCRM_OUT";

  ///////////////////
  // H_OUT TABLE  //
  //////////////////
  // Inserimento Notifica

  // INSERT
  private static final String SQL_INSERT_HZ_CCRM_OUT =
      new StringBuffer().append("INSERT INTO ").append(TABLE_OUT).append(" (CODICE_EVENTO,").append(
          "DIRECTORY_NUMBER,").append("MSISDN,").append("ID_RICHIESTA,").append("DA_SCODARE)").
          append(" VALUES ").append("(?,?,?,?,?)").toString();


  // LOAD
  private static final String SQL_LOAD_HZ_NOTIFICA_CCRM =
      new StringBuffer().append("SELECT * FROM ").append(TABLE_OUT).append(" WHERE ").append(
          "UNIQUE_ID = ?").toString();

  // UPDATE
  private static final String SQL_UPDATE_DA_SCODARE_BY_UNIQUE_ID_HZ_NOTIFICA =
      new StringBuffer().append("UPDATE ").append(TABLE_OUT).append(" SET DA_SCODARE = ?,").
          append(" DATA_INVIO = sysdate").append(" WHERE ").append("UNIQUE_ID = ?").toString();

  /**
   * Changes only DATA_INVIO and leaves DA_SCODARE as it is, unlike the statement above, which sets
   * both.
   */
  private static final String SQL_UPDATE_DATA_INVIO_BY_UNIQUE_ID_HZ_NOTIFICA =
      new StringBuffer().append("UPDATE ").append(TABLE_OUT).
          append(" SET DATA_INVIO = sysdate").append(" WHERE ").append("UNIQUE_ID = ?").toString();

  // SELECT
  private static final String SQL_LOAD_BY_DA_SCODARE =
      new StringBuffer().append("SELECT * FROM ").append(TABLE_OUT).append(" WHERE ").append(
          "DA_SCODARE=?").toString();

  // Per il caricamento del UNIQUE ID
  private static final String SQL_LOAD_HZ_CCRM_OUT_UNIQUE_ID =
      new StringBuffer().append("SELECT SEQ_HZ_CCRM_OUT.CURRVAL FROM DUAL").toString();


  /**
   * Metodo per l'inserimento di una notificaHZ nelle notificheHZ
   * @param notificaHZ NotificaHZCCRM
   * @throws Exception
   * @return Long
   */
  public Long insertHZNotificaCCRM(NotificaHZCCRM notificaHZ) throws Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      c = this.getConnection();
      // The column list names neither UNIQUE_ID nor DATA_INVIO, so only the five values bound
      // below come from the caller.
      pstmt = c.prepareStatement(SQL_INSERT_HZ_CCRM_OUT);
      pstmt.setString(1, notificaHZ.getCodiceEvento());
      pstmt.setString(2, notificaHZ.getDirectoryNumber());
      pstmt.setString(3, notificaHZ.getMsisdn());
      pstmt.setLong(4, notificaHZ.getIdRichiesta());
      pstmt.setInt(5, notificaHZ.getDaScodare());

      pstmt.executeUpdate();
      // The insert statement is released here because pstmt is reassigned on the next line, and
      // the finally block only reaches the last statement held.
      this.closeAll(null, pstmt, null);
      // Oracle scopes CURRVAL to the session, so this query has to run on the same connection and
      // after the insert to return the value tied to the row just written.
      pstmt = c.prepareStatement(SQL_LOAD_HZ_CCRM_OUT_UNIQUE_ID);
      rs = pstmt.executeQuery();
      // If the sequence query returns no row, a plain Exception with no message is thrown, and the
      // row has already been inserted by then.
      if (rs == null || !rs.next()) {
        // ERRORE
        throw new Exception();
      }
      return new Long(rs.getLong(1));
    }

    catch (SQLException sqle) {
      throw sqle;
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      this.closeAll(null, pstmt, c);
    }
  }


  /**
   * Metodo che ritorna un oggetto NotificaHZCCRM rappresentato dall' unique_id
   * @param uniqueID Long
   * @throws Exception
   * @return NotificaHZCCRM
   */
  public NotificaHZCCRM loadHZNotificaCCRM(Long uniqueID) throws Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List notificheHZ = null;

    try {
      c = this.getConnection();
      pstmt = c.prepareStatement(SQL_LOAD_HZ_NOTIFICA_CCRM);
      // uniqueID is unboxed here, so a null id fails with a NullPointerException before any query
      // runs.
      pstmt.setLong(1, uniqueID.longValue());
      rs = pstmt.executeQuery();

      notificheHZ = caricaNotificaHZCCRM(rs);

      // No matching row gives the caller null rather than an exception; if several rows match,
      // only the first mapped one is returned.
      if (notificheHZ == null || notificheHZ.isEmpty()) {
        return null;
      }
      else {
        return (NotificaHZCCRM) notificheHZ.get(0);
      }
    }

    catch (SQLException sqle) {
      throw sqle;
    }
    catch (Exception e) {
      throw e;
    }
    finally {

      this.closeAll(rs, pstmt, c);
    }
  }

  /**
   * Questo metodo centralizza il caricamento dei dati sulla base del ResultSet rs in input.
   * @param rs ResultSet
   * @throws Exception
   * @return List
   */
  private List caricaNotificaHZCCRM(ResultSet rs) throws java.sql.SQLException, Exception {

    // Reads every remaining row in order and returns an empty list, never null, when there are
    // none. JDBC getLong and getInt give 0 for SQL NULL, so a missing ID_RICHIESTA becomes 0L and
    // a missing DA_SCODARE becomes 0.
    List notificheHZ = new ArrayList();
    NotificaHZCCRM notificaHZ = null;

    while (rs.next()) {
      notificaHZ = new NotificaHZCCRM();
      notificaHZ.setUniqueId(new Long(rs.getLong("UNIQUE_ID")));
      notificaHZ.setDaScodare(rs.getInt("DA_SCODARE"));
      notificaHZ.setDirectoryNumber(rs.getString("DIRECTORY_NUMBER"));
      notificaHZ.setCodiceEvento(rs.getString("CODICE_EVENTO"));
      notificaHZ.setIdRichiesta(new Long(rs.getLong("ID_RICHIESTA")));
      notificaHZ.setMsisdn(rs.getString("MSISDN"));

      notificheHZ.add(notificaHZ);
    }

    return notificheHZ;

  }



  /**
   * Metodo per aggiornare le notifiche in base al daScodare
   * @param uniqueID Long
   * @param daScodare int
   * @throws Exception
   */
  public void updateDaScodareHZNotificaCCRM(Long uniqueID, int daScodare) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;

    try {
      conn = this.getConnection();
      // DATA_INVIO is set to sysdate in the same statement, so every change of the flag also
      // records a send time.
      pstmt = conn.prepareStatement(SQL_UPDATE_DA_SCODARE_BY_UNIQUE_ID_HZ_NOTIFICA);
      pstmt.setInt(1, daScodare);
      pstmt.setLong(2, uniqueID.longValue());
      pstmt.executeUpdate();
    } catch (Exception ex) {
      throw ex;
    } finally {
      this.closeAll(null, pstmt, conn);
    }
  }

  /**
   * Stamps DATA_INVIO with sysdate on the given row; an id that matches nothing updates zero rows
   * and raises no error.
   */
  public void updateDataInvioHZNotificaCCRM(Long uniqueID) throws Exception {
    Connection conn = null;
    PreparedStatement pstmt = null;

    try {
      conn = this.getConnection();
      pstmt = conn.prepareStatement(SQL_UPDATE_DATA_INVIO_BY_UNIQUE_ID_HZ_NOTIFICA);
      pstmt.setLong(1, uniqueID.longValue());
      pstmt.executeUpdate();
    } catch (Exception ex) {
      throw ex;
    } finally {
      this.closeAll(null, pstmt, conn);
    }
  }

  /**
   * Metodo che carica le notifiche HZ in base al flag DA_SCODARE
   * @param da_scodare int
   * @throws SQLException
   * @throws Exception
   * @return NotificaHZCCRM[]
   */
  public NotificaHZCCRM[] loadNotificheByDa_Scodare(int da_scodare) throws SQLException, Exception {
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List ret = null;
    NotificaHZCCRM result[] = null;

    try {
      c = this.getConnection();
      pstmt = c.prepareStatement(SQL_LOAD_BY_DA_SCODARE);
      pstmt.setInt(1, da_scodare);
      rs = pstmt.executeQuery();
      ret = caricaNotificaHZCCRM(rs);
      // An empty result leaves result null, so callers must expect null rather than a zero-length
      // array; for example, two matching rows give an array of length 2 in result-set order.
      if (ret != null && ret.size() > 0) {
        result = new NotificaHZCCRM[ret.size()];
        result = (NotificaHZCCRM[]) ret.toArray(result);
      }
      return result;
    }

    catch (SQLException sqle) {
      throw sqle;
    }
    catch (Exception e) {
      throw e;
    }
    finally {

      this.closeAll(rs, pstmt, c);
    }
  }

}
