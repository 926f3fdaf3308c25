/*
 * Stores porting requests, their history and duplicate receipts through JDBC. insertRichiesta
 * writes a request with DA_PROCESSARE 1 and DA_INVIARE 0. getRichiesteDaInviareMSS picks up rows
 * in state 1 that still have DA_PROCESSARE set, and updateDaProcessare clears that flag so the
 * same row is not picked up again. State changes go through updateStato, and insertInStorico
 * records each move. The single-row and list readers share load and caricaRichiestaPorting, which
 * return null rather than an empty array. caricaRichiestaPortingGUI instead pages a result set
 * supplied by the caller.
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
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.StoricoPorting;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * DAO delle richieste di porting (MNP_GESTIONE_RICHIESTA_PORTING), del loro storico
 * (MNP_STORICO_PORTING) e delle richieste duplicate (MNP_RICHIESTA_PORTING_DUP). Ogni metodo
 * apre la propria connessione con getConnection e la rilascia con closeAll.
 */
public class RichiestaPortingDAO extends BaseDAO {

	/**
	 * Read once when the DAO is constructed, so a later change in Params is not seen by an
	 * existing instance. It is the page size used by caricaRichiestaPortingGUI.
	 */
	int rowxPage = Params.getRow_per_page();

	private static final String sqlLoad_richiesta_by_id = "SELECT * FROM MNP_GESTIONE_RICHIESTA_PORTING WHERE ID_RICHIESTA = ?";

	/**
	 * Richieste non ancora concluse: acquisita, inviata a MSS, espletata da MSS, in ritardo.
	 */
	private static final String sqlLoad_richiesta_Attiva_by_msisdn = "SELECT * FROM MNP_GESTIONE_RICHIESTA_PORTING " +
										"WHERE MSISDN = ? AND STATO IN (1, 3, 4, 5)";

	/**
	 * Pairs with updateDaProcessare: once that sets DA_PROCESSARE to 0, the row no longer matches,
	 * even while it stays in state 1.
	 */
	private static final String sqlLoad_DaInviareMSS = "SELECT * FROM MNP_GESTIONE_RICHIESTA_PORTING " +
										"WHERE STATO = 1 AND DA_PROCESSARE = 1";

	/**
	 * Richieste inviate a MSS (stato 3) senza riscontro con la data di cut over gia' passata.
	 */
	private static final String sqlLoad_InRitardoMSS = "SELECT * FROM MNP_GESTIONE_RICHIESTA_PORTING " +
										"WHERE STATO = 3 AND TRUNC(DATA_CUT_OVER) < TRUNC(SYSDATE)";

	/**
	 * Ascending DATA_I_O returns the history oldest first.
	 */
	private static final String sqlLoad_StoricoRichiesta = "SELECT * FROM MNP_STORICO_PORTING WHERE ID_RICHIESTA = ? ORDER BY DATA_I_O ASC";

	private static final String sqlInsert_Storico = "INSERT INTO MNP_STORICO_PORTING (ID_PROG, ID_RICHIESTA, I_O, TIPO_FILE, STATO_DA, STATO_A, NOME_FILE) " +
										"VALUES (SEQ_STORICO_PORTING.NEXTVAL,?,?,?,?,?,?)";

	/**
	 * Both dates are bound as strings and parsed by TO_DATE with 'yyyy-mm-dd', so the caller must
	 * pass that form. The last two values are fixed: the row starts out to be processed (1) and
	 * not to be sent (0).
	 */
	private static final String sqlInsert_Richiesta = "INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, STATO, DATARICEZIONERICHIESTA, " +
										"TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, CODICE_RICHIESTA_RECIPIENT, MSISDN, " +
										"ADDIZIONALE_1, ADDIZIONALE_2, DATA_CUT_OVER, ORA_CUT_OVER, FLAG_TC, CODICE_OPERATORE_DON_EFF, " +
										"CODICE_OPERATORE_REC_EFF, DA_PROCESSARE, DA_INVIARE) " +
										"VALUES (?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'),?,?,?,?,1,0)";

	/**
	 * Only identifying fields and the file name are kept for a duplicate, with ID_PROG taken from
	 * SEQ_RICH_DUP.
	 */
	private static final String sqlInsert_RichiestaDup = "INSERT INTO MNP_RICHIESTA_PORTING_DUP (ID_PROG, ID_RICHIESTA, NOME_FILE, MSISDN, " +
										"CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, CODICE_RICHIESTA_RECIPIENT, DATA_CUT_OVER) " +
										"VALUES (SEQ_RICH_DUP.NEXTVAL,?,?,?,?,?,?,TO_DATE(?,'yyyy-mm-dd'))";

	private static final String sqlUpdate_Stato = "UPDATE MNP_GESTIONE_RICHIESTA_PORTING SET STATO = ? WHERE ID_RICHIESTA = ?";

	private static final String sqlUpdate_DaInviare = "UPDATE MNP_GESTIONE_RICHIESTA_PORTING SET DA_INVIARE = ? WHERE ID_RICHIESTA = ?";

	/**
	 * The value is fixed at 0 in the SQL, so unlike the other updates this one binds only the id.
	 */
	private static final String sqlUpdate_DaProcessare = "UPDATE MNP_GESTIONE_RICHIESTA_PORTING SET DA_PROCESSARE = 0 WHERE ID_RICHIESTA = ?";

	public RichiestaPorting getRichiestaByID(String id_richiesta) throws Exception, SQLException {
		RichiestaPorting[] ret = load(sqlLoad_richiesta_by_id, id_richiesta);
		// load returns null when no row matches, so the null test guards ret[0]. If several rows
		// matched, only the first is returned.
		return ret != null ? ret[0] : null;
	}

	/** Richieste attive per l'msisdn; null se non ce ne sono. */
	public RichiestaPorting[] getRichiestaAttivaByMsisdn(String msisdn) throws Exception, SQLException {
		// A request counts as active in any of states 1, 3, 4 or 5, so more than one may come back
		// for the same msisdn.
		return load(sqlLoad_richiesta_Attiva_by_msisdn, msisdn);
	}

	/** Richieste acquisite da notificare a MSS; null se non ce ne sono. */
	public RichiestaPorting[] getRichiesteDaInviareMSS() throws Exception, SQLException {
		return load(sqlLoad_DaInviareMSS, null);
	}

	/** Richieste inviate a MSS in ritardo di riscontro; null se non ce ne sono. */
	public RichiestaPorting[] getRichiesteInRitardoMSS() throws Exception, SQLException {
		return load(sqlLoad_InRitardoMSS, null);
	}

	/**
	 * Unlike the load-based readers, this returns an empty array, not null, when the request has
	 * no history.
	 */
	public StoricoPorting[] getStoricoRichiesta(String id_richiesta) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		// A new formatter is made per call, so it is never shared between threads. Both timestamps
		// are rendered as dd/MM/yyyy HH:mm:ss strings.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_StoricoRichiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				StoricoPorting o = new StoricoPorting();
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
		return (StoricoPorting[]) lista.toArray(new StoricoPorting[lista.size()]);
	}

	/**
	 * ID_PROG is assigned by SEQ_STORICO_PORTING in the SQL. Every other column comes from the
	 * StoricoPorting.
	 */
	public void insertInStorico(StoricoPorting storico) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_Storico);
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

	/**
	 * Inserisce la richiesta ricevuta da AOM nello stato dato, da notificare a MSS. La data di
	 * cut over e' nella forma yyyy-mm-dd.
	 */
	public void insertRichiesta(RichiestaXMLAOM richiesta, int stato, String dataRicezione, String codiceDonEff, String codiceRecEff)
			throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_Richiesta);
			pstmt.setString(1, richiesta.getId_richiesta());
			pstmt.setInt(2, stato);
			// Must be yyyy-mm-dd, since placeholder 3 is wrapped in TO_DATE with that mask.
			pstmt.setString(3, dataRicezione);
			pstmt.setString(4, richiesta.getTipo_messaggio());
			pstmt.setString(5, richiesta.getCodice_operatore_recipient());
			pstmt.setString(6, richiesta.getCodice_operatore_donating());
			pstmt.setString(7, richiesta.getCodice_richiesta_recipient());
			pstmt.setString(8, richiesta.getMsisdn());
			pstmt.setString(9, richiesta.getAddizionale_1());
			pstmt.setString(10, richiesta.getAddizionale_2());
			// Also parsed by TO_DATE as yyyy-mm-dd. The cut-over time travels separately as the
			// string in placeholder 12.
			pstmt.setString(11, richiesta.getData_cut_over());
			pstmt.setString(12, richiesta.getOra_cut_over());
			pstmt.setString(13, richiesta.getFlagTc());
			pstmt.setString(14, codiceDonEff);
			pstmt.setString(15, codiceRecEff);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Registra una richiesta ricevuta duplicata.
	 */
	public void insertRichiestaDuplicata(RichiestaXMLAOM richiesta, String nomeFile) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_RichiestaDup);
			pstmt.setString(1, richiesta.getId_richiesta());
			pstmt.setString(2, nomeFile);
			pstmt.setString(3, richiesta.getMsisdn());
			pstmt.setString(4, richiesta.getCodice_operatore_recipient());
			pstmt.setString(5, richiesta.getCodice_operatore_donating());
			pstmt.setString(6, richiesta.getCodice_richiesta_recipient());
			// Same yyyy-mm-dd form as in insertRichiesta, because of the TO_DATE in
			// sqlInsert_RichiestaDup.
			pstmt.setString(7, richiesta.getData_cut_over());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Goes through update, which binds the int as placeholder 1 and the id as placeholder 2.
	 */
	public void updateStato(String id_richiesta, int stato) throws SQLException, Exception {
		update(sqlUpdate_Stato, stato, id_richiesta);
	}

	public void updateDaInviare(String id_richiesta, int da_inviare) throws SQLException, Exception {
		update(sqlUpdate_DaInviare, da_inviare, id_richiesta);
	}

	/** La richiesta non e' piu' da notificare a MSS. */
	public void updateDaProcessare(String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdate_DaProcessare);
			pstmt.setString(1, id_richiesta);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Works only for statements whose first placeholder is an int and second the request id, which
	 * is the layout of sqlUpdate_Stato and sqlUpdate_DaInviare.
	 */
	private void update(String sql, int valore, String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, valore);
			pstmt.setString(2, id_richiesta);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * The parameter is bound only when non-null. The pending and late queries have no placeholder
	 * and pass null.
	 */
	private RichiestaPorting[] load(String sql, String param) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			if (param != null)
				pstmt.setString(1, param);
			rs = pstmt.executeQuery();
			// The rows are mapped before the finally block closes the result set, so the returned
			// objects do not depend on it.
			return caricaRichiestaPorting(rs);
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Null quando non ci sono righe.
	 */
	private RichiestaPorting[] caricaRichiestaPorting(ResultSet rs) throws SQLException, Exception {
		Vector lista = new Vector();
		while (rs.next()) {
			RichiestaPorting o = new RichiestaPorting();
			o.setId_richiesta(rs.getString("ID_RICHIESTA"));
			o.setMsisdn(rs.getString("MSISDN"));
			o.setStato(rs.getInt("STATO"));
			// date and time, as DbcGoController reads it for the porting notification
			o.setDataricezionerichiesta(DateUtils.toStringBis((Date) rs.getObject("DATARICEZIONERICHIESTA")));
			o.setCodice_operatore_donating(rs.getString("CODICE_OPERATORE_DONATING"));
			o.setCodice_operatore_recipient(rs.getString("CODICE_OPERATORE_RECIPIENT"));
			o.setCodice_richiesta_recipient(rs.getString("CODICE_RICHIESTA_RECIPIENT"));
			o.setData_cut_over(DateUtils.toString((Date) rs.getObject("DATA_CUT_OVER")));
			o.setCodiceOperatoreDonEff(rs.getString("CODICE_OPERATORE_DON_EFF"));
			o.setCodiceOperatoreRecEff(rs.getString("CODICE_OPERATORE_REC_EFF"));
			lista.addElement(o);
		}
		// An empty result becomes null, which is why callers of load test for null rather than for
		// length 0.
		if (lista.size() == 0)
			return null;
		return (RichiestaPorting[]) lista.toArray(new RichiestaPorting[lista.size()]);
	}

	/**
	 * Carica per le liste della console id, msisdn, stato e data di ricezione, con la paginazione
	 * di caricaRichiestaDonorGUI (page -1: tutte le righe).
	 */
	public PagingResult caricaRichiestaPortingGUI(ResultSet rs, int page) throws SQLException, Exception {
		RichiestaPorting[] ret = null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec = new Vector();
		// startRow is the last row of the previous page. For example, with a limit of 20 and
		// rowxPage 10, startRow is 10 and rows 11 to 20 are kept.
		int row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;
		int totRow = 0;
		// Every row is read, even those outside the page, because totRow must reach the full count
		// for getMaxPage.
		while (rs.next()) {
			totRow++;
			// Page -1 bypasses the window and keeps every row.
			if (page == -1 || (totRow > startRow && totRow <= row_page_limit)) {
				RichiestaPorting o = new RichiestaPorting();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setStato(rs.getInt("STATO"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((Date) rs.getObject("DATARICEZIONERICHIESTA")));
				listaRec.addElement(o);
			}
		}
		// ret stays null when the requested page holds no rows, so the PagingResult then carries a
		// null result.
		if (listaRec.size() > 0)
			ret = (RichiestaPorting[]) listaRec.toArray(new RichiestaPorting[listaRec.size()]);
		pageInfo.setPage(page);
		// The maximum page is computed from the total row count, not from the rows kept.
		pageInfo.setMaxPage(getMaxPage(totRow, rowxPage));
		pResult.setResult(ret);
		pResult.setPageInfo(pageInfo);
		return pResult;
	}
}
