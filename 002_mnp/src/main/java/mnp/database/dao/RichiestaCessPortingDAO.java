/*
 * Stores and reads porting cessation requests and their history rows. Request rows are inserted by
 * storeRequest, changed one column at a time by the update methods, and mapped back by load, which
 * returns null on no rows; single-column reads and writes go through loadString and updateString.
 * History rows with from and to states are added by insertInStorico, independently of the state
 * update, and read back oldest first. caricaRichiestaCessPortingGUI pages a ResultSet supplied and
 * closed by the caller.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.PageInfo;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.StoricoCessPorting;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * DAO delle richieste di cessazione porting (MNP_GESTIONE_RICH_CESS_PORT) e del loro storico
 * (MNP_STORICO_CESS_PORT). Stati: 1 acquisita, 2 cessata, 3 annullata, 4 da inviare, 5 annullata
 * da MSS. Ogni metodo apre la propria connessione con getConnection e la rilascia con closeAll.
 */
public class RichiestaCessPortingDAO extends BaseDAO {

	/**
	 * Rows per page, copied from Params when the DAO is created; later changes to the setting are
	 * not seen by this instance.
	 */
	int rowxPage = Params.getRow_per_page();

	private static final String sqlLoad_richiesta_by_id = "SELECT * FROM MNP_GESTIONE_RICH_CESS_PORT WHERE ID_RICHIESTA = ?";

	/**
	 * No placeholder: load is called with a null param for this query, so nothing is bound.
	 */
	private static final String sqlLoad_ACQUISITA = "SELECT * FROM MNP_GESTIONE_RICH_CESS_PORT WHERE STATO = 1";

	/**
	 * Newest first, so the first element returned by load is the most recent acquired request for
	 * the number.
	 */
	private static final String sqlLoad_ACQUISITA_by_msisdn = "SELECT * FROM MNP_GESTIONE_RICH_CESS_PORT WHERE STATO = 1 AND MSISDN = ? " +
										"ORDER BY DATARICEZIONERICHIESTA DESC";

	private static final String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_CESS_PORT WHERE ID_RICHIESTA = ? ORDER BY DATA_I_O ASC";

	/**
	 * ID_PROG comes from SEQ_STORICO_CESS_PORT; the six placeholders follow the remaining columns
	 * in order.
	 */
	private static final String sqlInsert_Storico = "INSERT INTO MNP_STORICO_CESS_PORT (ID_PROG, ID_RICHIESTA, I_O, TIPO_FILE, STATO_DA, STATO_A, NOME_FILE) " +
										"VALUES (SEQ_STORICO_CESS_PORT.NEXTVAL,?,?,?,?,?,?)";

	/**
	 * Both dates pass through TO_DATE with mask 'yyyy-mm-dd hh24:mi:ss'; ACK_CESSAZIONE,
	 * REMOTE_ACK_CESSAZIONE and DA_INVIARE are not in the insert and are written in this class
	 * only by the update methods.
	 */
	private static final String sqlInsert_Richiesta = "INSERT INTO MNP_GESTIONE_RICH_CESS_PORT (ID_RICHIESTA, STATO, DATARICEZIONERICHIESTA, " +
										"TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, CODICE_RICHIESTA_RECIPIENT, MSISDN, DATA_CUT_OVER, " +
										"DA_NOTIFICARE_AOM, DA_NOTIFICARE_NPTS) " +
										"VALUES (?,?,TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,TO_DATE(?,'yyyy-mm-dd hh24:mi:ss'),?,?)";

	/**
	 * Each call consumes one value of SEQ_RICH_CESS_PORT, whether or not the number is then used.
	 */
	private static final String sqlNextProgRichiesta = "SELECT SEQ_RICH_CESS_PORT.NEXTVAL FROM DUAL";

	private static final String sqlUpdate_Stato = "UPDATE MNP_GESTIONE_RICH_CESS_PORT SET STATO = ? WHERE ID_RICHIESTA = ?";

	private static final String sqlLoad_AckCessazione = "SELECT ACK_CESSAZIONE FROM MNP_GESTIONE_RICH_CESS_PORT WHERE ID_RICHIESTA = ?";

	private static final String sqlLoad_DaNotificareAOM = "SELECT DA_NOTIFICARE_AOM FROM MNP_GESTIONE_RICH_CESS_PORT WHERE ID_RICHIESTA = ?";

	private static final String sqlUpdate_AckCessazione = "UPDATE MNP_GESTIONE_RICH_CESS_PORT SET ACK_CESSAZIONE = ? WHERE ID_RICHIESTA = ?";

	private static final String sqlUpdate_AckCessazioneDaInviare = "UPDATE MNP_GESTIONE_RICH_CESS_PORT SET ACK_CESSAZIONE = ?, DA_INVIARE = 1 WHERE ID_RICHIESTA = ?";

	private static final String sqlUpdate_RemoteAckCessazione = "UPDATE MNP_GESTIONE_RICH_CESS_PORT SET REMOTE_ACK_CESSAZIONE = ? WHERE ID_RICHIESTA = ?";

	private static final String sqlUpdate_RemoteAckCessazioneDaInviare = "UPDATE MNP_GESTIONE_RICH_CESS_PORT SET REMOTE_ACK_CESSAZIONE = ?, DA_INVIARE = 1 WHERE ID_RICHIESTA = ?";

	private static final String sqlUpdate_NotificaAOM = "UPDATE MNP_GESTIONE_RICH_CESS_PORT SET DA_NOTIFICARE_AOM = ? WHERE ID_RICHIESTA = ?";

	private static final String sqlUpdate_NotificaNpts = "UPDATE MNP_GESTIONE_RICH_CESS_PORT SET DA_NOTIFICARE_NPTS = ? WHERE ID_RICHIESTA = ?";

	public RichiestaCessPorting getRichiestaByID(String id_richiesta) throws Exception, SQLException {
		// load returns null rather than an empty array on no match, so ret[0] is reached only when
		// a row exists; further rows are ignored.
		RichiestaCessPorting[] ret = load(sqlLoad_richiesta_by_id, id_richiesta);
		return ret != null ? ret[0] : null;
	}

	/** Richieste acquisite (stato 1); null se non ce ne sono. */
	public RichiestaCessPorting[] getRichiestaACQUISITA() throws Exception, SQLException {
		return load(sqlLoad_ACQUISITA, null);
	}

	/** La richiesta acquisita piu' recente per l'msisdn; null se non c'e'. */
	public RichiestaCessPorting getRichiestaACQUISITAByMSISDN(String msisdn) throws Exception, SQLException {
		RichiestaCessPorting[] ret = load(sqlLoad_ACQUISITA_by_msisdn, msisdn);
		return ret != null ? ret[0] : null;
	}

	/** Prossimo progressivo per l'id delle richieste di cessazione porting. */
	public long getNextProgRichiesta() throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlNextProgRichiesta);
			rs = pstmt.executeQuery();
			// A SELECT from DUAL returns exactly one row, so the result of next() is not checked.
			rs.next();
			return rs.getLong(1);
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Inserisce la richiesta; le date sono nella forma yyyy-mm-dd o yyyy-mm-dd hh24:mi:ss.
	 */
	public void storeRequest(RichiestaCessPorting richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_Richiesta);
			pstmt.setString(1, richiesta.getId_richiesta());
			pstmt.setInt(2, richiesta.getStato());
			pstmt.setString(3, richiesta.getDataricezionerichiesta());
			// TIPO_MESSAGGIO is fixed to "14" here, not taken from the request object.
			pstmt.setString(4, "14");
			pstmt.setString(5, richiesta.getCodice_operatore_recipient());
			pstmt.setString(6, richiesta.getCodice_richiesta_recipient());
			pstmt.setString(7, richiesta.getMsisdn());
			pstmt.setString(8, richiesta.getData_cut_over());
			pstmt.setString(9, richiesta.getDa_notificare_aom());
			// DA_NOTIFICARE_AOM is bound as a string and DA_NOTIFICARE_NPTS as an int, the same
			// types the two update methods use.
			pstmt.setInt(10, richiesta.getDa_notificare_npts());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	public void insertInStorico(StoricoCessPorting storico) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_Storico);
			// Bound in column-list order after ID_PROG: request id, I_O, file type, from state, to
			// state, file name; DATA_I_O and DATA_LAVORAZIONE are not written here.
			pstmt.setString(1, storico.getId_richiesta());
			pstmt.setInt(2, storico.getI_o());
			pstmt.setString(3, storico.getTipo_file());
			pstmt.setInt(4, storico.getStato_da());
			pstmt.setInt(5, storico.getStato_a());
			pstmt.setString(6, storico.getNome_file());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	public StoricoCessPorting[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		// Created per call, so concurrent calls never share a SimpleDateFormat, which is not
		// thread-safe; both stored dates become dd/MM/yyyy HH:mm:ss.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				StoricoCessPorting o = new StoricoCessPorting();
				o.setId_prog(rs.getInt("ID_PROG"));
				o.setStato_da(rs.getInt("STATO_DA"));
				o.setStato_a(rs.getInt("STATO_A"));
				o.setData_lavorazione(sdf.format((Date) rs.getObject("DATA_LAVORAZIONE")));
				o.setNome_file(rs.getString("NOME_FILE"));
				o.setTipo_file(rs.getString("TIPO_FILE"));
				o.setData_i_o(sdf.format((Date) rs.getObject("DATA_I_O")));
				o.setI_o(rs.getInt("I_O"));
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				lista.addElement(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		// Unlike load, an empty history yields an empty array, not null.
		return (StoricoCessPorting[]) lista.toArray(new StoricoCessPorting[lista.size()]);
	}

	public void updateStatoRichiesta(String id_richiesta, int stato) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdate_Stato);
			pstmt.setInt(1, stato);
			pstmt.setString(2, id_richiesta);
			// The affected-row count is ignored, so an unknown id updates nothing and raises no
			// error.
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/** Annulla la richiesta dalla console (stato 3). */
	public void annullaRichiesta(String id_richiesta) throws SQLException, Exception {
		// Only STATO changes; no history row is written here.
		updateStatoRichiesta(id_richiesta, 3);
	}

	public String loadAckCessazione(String id_richiesta) throws SQLException, Exception {
		return loadString(sqlLoad_AckCessazione, id_richiesta);
	}

	public String loadDaNotificareAOM(String id_richiesta) throws SQLException, Exception {
		return loadString(sqlLoad_DaNotificareAOM, id_richiesta);
	}

	/**
	 * Aggiorna gli OLO da cui attendere l'ack di cessazione; con daInviare la richiesta e'
	 * anche messa da inviare.
	 */
	public void updateAckCessazione(String id_richiesta, String ackCessazione, boolean daInviare) throws SQLException, Exception {
		// Both statements take the value as parameter 1 and the id as parameter 2, the order
		// updateString binds them in.
		updateString(daInviare ? sqlUpdate_AckCessazioneDaInviare : sqlUpdate_AckCessazione, ackCessazione, id_richiesta);
	}

	/**
	 * Aggiorna gli OLO remoti da cui attendere l'ack di cessazione; con daInviare la richiesta
	 * e' anche messa da inviare.
	 */
	public void updateRemoteAckCessazione(String id_richiesta, String ackCessazione, boolean daInviare) throws SQLException, Exception {
		updateString(daInviare ? sqlUpdate_RemoteAckCessazioneDaInviare : sqlUpdate_RemoteAckCessazione, ackCessazione, id_richiesta);
	}

	public void updateNotificaAOM(String id_richiesta, String daNotificareAOM) throws SQLException, Exception {
		updateString(sqlUpdate_NotificaAOM, daNotificareAOM, id_richiesta);
	}

	public void updateNotificaNpts(String id_richiesta, int daNotificareNpts) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdate_NotificaNpts);
			pstmt.setInt(1, daNotificareNpts);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Shared by the string updates: parameter 1 is the new value, parameter 2 the request id, so
	 * every SQL passed in must place its placeholders in that order.
	 */
	private void updateString(String sql, String valore, String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, valore);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	private String loadString(String sql, String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			// Null both when no row matches and when the column itself is NULL; the caller cannot
			// tell the two apart.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Maps full request rows. param is bound only when non-null, so a query with a placeholder
	 * must not be given null; no rows gives null instead of an empty array.
	 */
	private RichiestaCessPorting[] load(String sql, String param) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			if (param != null)
				pstmt.setString(1, param);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				RichiestaCessPorting o = new RichiestaCessPorting();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setStato(rs.getInt("STATO"));
				// Dates go through DateUtils.toString here, while the GUI paging below uses
				// toStringBis.
				o.setDataricezionerichiesta(DateUtils.toString((Date) rs.getObject("DATARICEZIONERICHIESTA")));
				o.setCodice_operatore_recipient(rs.getString("CODICE_OPERATORE_RECIPIENT"));
				o.setCodice_richiesta_recipient(rs.getString("CODICE_RICHIESTA_RECIPIENT"));
				o.setData_cut_over(DateUtils.toString((Date) rs.getObject("DATA_CUT_OVER")));
				o.setDa_notificare_aom(rs.getString("DA_NOTIFICARE_AOM"));
				o.setDa_notificare_npts(rs.getInt("DA_NOTIFICARE_NPTS"));
				lista.addElement(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		if (lista.size() == 0)
			return null;
		return (RichiestaCessPorting[]) lista.toArray(new RichiestaCessPorting[lista.size()]);
	}

	/**
	 * Carica per le liste della console id, msisdn, stato e data di ricezione, con la paginazione
	 * di caricaRichiestaDonorGUI (page -1: tutte le righe).
	 */
	public PagingResult caricaRichiestaCessPortingGUI(ResultSet rs, int page) throws SQLException, Exception {
		// rs is read to the end but not closed here; the caller owns it.
		RichiestaCessPorting[] ret = null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec = new Vector();
		int row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;
		int totRow = 0;
		// Every row is counted for getMaxPage, but only rows in (row_page_limit - rowxPage,
		// row_page_limit] are mapped; e.g. rowxPage 10 and limit 20 keep rows 11 to 20, and page
		// -1 keeps all.
		while (rs.next()) {
			totRow++;
			if (page == -1 || (totRow > startRow && totRow <= row_page_limit)) {
				RichiestaCessPorting o = new RichiestaCessPorting();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setStato(rs.getInt("STATO"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((Date) rs.getObject("DATARICEZIONERICHIESTA")));
				listaRec.addElement(o);
			}
		}
		// ret stays null when the page holds no rows, and that null is stored as the result.
		if (listaRec.size() > 0)
			ret = (RichiestaCessPorting[]) listaRec.toArray(new RichiestaCessPorting[listaRec.size()]);
		pageInfo.setPage(page);
		pageInfo.setMaxPage(getMaxPage(totRow, rowxPage));
		pResult.setResult(ret);
		pResult.setPageInfo(pageInfo);
		return pResult;
	}
}
