/*
 * Reads the Recipient console data: one row of per-OLO counters from MNP_GUI_RECIPIENT, a
 * green/yellow/red StateRow per state built from queries supplied by the caller, and paged or
 * totalled results of filter searches built by the caller. Each method that touches the database
 * opens a connection with getConnection and releases it with closeAll in a finally block.
 * getStateRow shares one connection across its three counts through the private count helper,
 * which never closes it. The paged search hands its open ResultSet to caricaRicercaGUI, which must
 * finish reading before the finally block closes it.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import mnp.objects.dao.Olo;
import mnp.objects.dao.RecipientConsoleRow;
import mnp.objects.dao.StateRow;
import mnp.utility.ImpostaDate;

/**
 * DAO della console Recipient: una riga di contatori per OLO (vista MNP_GUI_RECIPIENT) e le righe per
 * stato della console di stato, dalle query dei query builder. Ogni query di stato ha tre parti:
 * 0 verde (oggi), 1 giallo (data di riferimento), 2 rosso (prima della data di riferimento); una
 * parte null non e' contata (-1). I '?' delle query prendono la data di riferimento, il giorno
 * lavorativo precedente a oggi, nella forma yyyy-MM-dd.
 */
public class RecipientConsoleDAO extends BaseDAO {

	/**
	 * Only the first matching row is read by getRecipientConsoleRow.
	 */
	private static final String sqlLoad_Console = "SELECT * FROM MNP_GUI_RECIPIENT WHERE COD_OLO = ?";

	/**
	 * The donating-operator field is filled from the OLO description before querying, so it is set
	 * even when the view has no row for the code; in that case the counters keep whatever defaults
	 * RecipientConsoleRow gives them.
	 */
	public RecipientConsoleRow getRecipientConsoleRow(Olo olo) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		RecipientConsoleRow row = new RecipientConsoleRow();
		row.setCODICE_OPERATORE_DONATING(olo.getDesc_olo());
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_Console);
			// The view is filtered by the numeric OLO code, not by the description copied into the
			// row.
			pstmt.setInt(1, olo.getCod_olo());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				row.setACQUISITE_ACCODATE(rs.getInt("ACQUISITE_ACCODATE"));
				row.setSCARTATE_PRESA_IN_CARICO(rs.getInt("SCARTATE_PRESA_IN_CARICO"));
				row.setINVIATE(rs.getInt("INVIATE"));
				row.setPRESE_IN_CARICO(rs.getInt("PRESE_IN_CARICO"));
				row.setMANCATE_PRESE_IN_CARICO(rs.getInt("MANCATE_PRESE_IN_CARICO"));
				row.setVALIDATE(rs.getInt("VALIDATE"));
				row.setMANCATE_VALIDATE(rs.getInt("MANCATE_VALIDATE"));
				row.setSOSPESE(rs.getInt("SOSPESE"));
				row.setATTESA_EVASIONE(rs.getInt("ATTESA_EVASIONE"));
				row.setRITARDO_EVASIONE(rs.getInt("RITARDO_EVASIONE"));
				row.setMANCATA_EVASIONE_A(rs.getInt("MANCATA_EVASIONE_A"));
				row.setMANCATA_EVASIONE_B(rs.getInt("MANCATA_EVASIONE_B"));
				row.setRIFIUTATE(rs.getInt("RIFIUTATE"));
				row.setANNULLATE(rs.getInt("ANNULLATE"));
				row.setANNULLATE_GRUPPO(rs.getInt("ANNULLATE_GRUPPO"));
				row.setEVASE(rs.getInt("EVASE"));
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return row;
	}

	/**
	 * Giorno lavorativo precedente a oggi (yyyy-MM-dd).
	 */
	protected String getDataRiferimento() {
		ImpostaDate impostaDate = new ImpostaDate();
		GregorianCalendar cal = new GregorianCalendar();
		// Starts from now and always steps back at least one day, then keeps stepping while
		// ImpostaDate.isFestivity reports the day as a festivity; e.g. if yesterday and the day
		// before are both festivities, the result is three days ago.
		do {
			cal.add(GregorianCalendar.DATE, -1);
		} while (impostaDate.isFestivity(cal));
		// Only the date part is formatted, the same yyyy-MM-dd text that every placeholder of a
		// state query receives.
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
	}

	/**
	 * Runs one part of a state query and returns its count, or -1 when the part is null, so a
	 * missing part is told apart from a zero count; the connection belongs to the caller.
	 */
	private int count(Connection conn, String sql, String dataRiferimento) throws SQLException {
		if (sql == null)
			return -1;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			int n = 0;
			// Placeholders are found by scanning the text: each single quote toggles inQuote, so a
			// '?' inside a string literal is not bound. E.g. in WHERE D = ? AND N <> '?' OR E = ?
			// the two bare marks become parameters 1 and 2, both set to dataRiferimento.
			boolean inQuote = false;
			for (int i = 0; i < sql.length(); i++) {
				char c = sql.charAt(i);
				if (c == '\'')
					inQuote = !inQuote;
				else if (c == '?' && !inQuote)
					pstmt.setString(++n, dataRiferimento);
			}
			rs = pstmt.executeQuery();
			// The first column of every returned row is added, so a UNION with one count per
			// branch gives the total; e.g. rows 3 and 4 give 7, and no rows give 0.
			int count = 0;
			while (rs.next())
				count += rs.getInt(1);
			return count;
		} finally {
			// Null is passed for the connection so the next count of the same state row can reuse
			// it.
			closeAll(rs, pstmt, null);
		}
	}

	/**
	 * Indices 0, 1 and 2 of sql are read as the green, yellow and red parts; an array shorter than
	 * three throws ArrayIndexOutOfBoundsException.
	 */
	private StateRow getStateRow(String stato, String[] sql) throws Exception, SQLException {
		Connection conn = null;
		StateRow stateRow = new StateRow();
		stateRow.setSTATO(stato);
		// A state counts as final when it has only the green part, i.e. both yellow and red
		// queries are null.
		stateRow.setIS_STATO_FINALE(sql[1] == null && sql[2] == null);
		// Computed once, so all three parts count against the same reference date.
		String dataRiferimento = getDataRiferimento();
		try {
			conn = getConnection();
			stateRow.setGREEN(count(conn, sql[0], dataRiferimento));
			stateRow.setYELLOW(count(conn, sql[1], dataRiferimento));
			stateRow.setRED(count(conn, sql[2], dataRiferimento));
		} finally {
			// The shared connection is closed here, after all three counts.
			closeAll(null, null, conn);
		}
		return stateRow;
	}

	/**
	 * Each getStateRow method below only fixes the state label stored in STATO and delegates to
	 * getStateRow.
	 */
	public StateRow getStateRowACQUISITA(String[] sql) throws Exception, SQLException {
		return getStateRow("ACQUISITA", sql);
	}

	public StateRow getStateRowACCODATA(String[] sql) throws Exception, SQLException {
		return getStateRow("ACCODATA", sql);
	}

	public StateRow getStateRowINVIATA(String[] sql) throws Exception, SQLException {
		return getStateRow("INVIATA", sql);
	}

	public StateRow getStateRowINVIATAHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("INVIATAHOC", sql);
	}

	public StateRow getStateRowSCARTATAINPRESAINCARICO(String[] sql) throws Exception, SQLException {
		return getStateRow("SCARTATAINPRESAINCARICO", sql);
	}

	public StateRow getStateRowPRESAINCARICO(String[] sql) throws Exception, SQLException {
		return getStateRow("PRESAINCARICO", sql);
	}

	public StateRow getStateRowVALIDATA(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATA", sql);
	}

	public StateRow getStateRowVALIDATAHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATAHOC", sql);
	}

	public StateRow getStateRowACCETTATA(String[] sql) throws Exception, SQLException {
		return getStateRow("ACCETTATA", sql);
	}

	public StateRow getStateRowACCETTATAHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("ACCETTATAHOC", sql);
	}

	public StateRow getStateRowSOSPESA(String[] sql) throws Exception, SQLException {
		return getStateRow("SOSPESA", sql);
	}

	public StateRow getStateRowATTESAEVASIONE(String[] sql) throws Exception, SQLException {
		return getStateRow("ATTESAEVASIONE", sql);
	}

	public StateRow getStateRowATTESAEVASIONEHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("ATTESAEVASIONEHOC", sql);
	}

	public StateRow getStateRowATTESASCIVOLOTACS(String[] sql) throws Exception, SQLException {
		return getStateRow("ATTESASCIVOLOTACS", sql);
	}

	public StateRow getStateRowRIFIUTATA(String[] sql) throws Exception, SQLException {
		return getStateRow("RIFIUTATA", sql);
	}

	public StateRow getStateRowANNULLATA(String[] sql) throws Exception, SQLException {
		return getStateRow("ANNULLATA", sql);
	}

	public StateRow getStateRowANNULLATAGRUPPO(String[] sql) throws Exception, SQLException {
		return getStateRow("ANNULLATAGRUPPO", sql);
	}

	public StateRow getStateRowEVASA(String[] sql) throws Exception, SQLException {
		return getStateRow("EVASA", sql);
	}

	public StateRow getStateRowEVASAHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("EVASAHOC", sql);
	}

	/**
	 * Lista delle richieste Recipient della ricerca per filtri (query di RecipientQueryBuilder), pagina
	 * page. Come getListaFiltroRichiesteCessazione di CessazioneConsoleDAO.
	 */
	public mnp.objects.result.PagingResult getListaFiltroRichiesteRecipient(String sql, int page) throws Exception, SQLException {
		Connection conn = null;
		// A plain Statement with no parameters: sql must be a complete query.
		java.sql.Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			// The rows are read here inside the try; the ResultSet is closed only after
			// caricaRicercaGUI has returned.
			return caricaRicercaGUI(rs, page);
		} finally {
			closeAll(rs, stmt, conn);
		}
	}

	/**
	 * Le righe della ricerca (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA, BEOLO) della
	 * pagina page, tutte con page -1; le righe delle viste Beolo (BEOLO 1) come RichiestaRecipientBeolo.
	 * Paginata come BeoloDAO.caricaRichiestaCessazioneRicercaGUI.
	 */
	private mnp.objects.result.PagingResult caricaRicercaGUI(ResultSet rs, int page) throws Exception, SQLException {
		// Every row increments totRow, but only rows with totRow in (row_page_limit - rowxPage,
		// row_page_limit] are kept; e.g. with rowxPage 10 and a limit of 30, rows 21 to 30 are
		// loaded, while totRow still reaches the full count for getMaxPage.
		int rowxPage = mnp.utility.Params.getRow_per_page();
		int row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;
		int totRow = 0;
		java.util.Vector listaRec = new java.util.Vector();
		while (rs.next()) {
			totRow++;
			if (page == -1 || (totRow > startRow && totRow <= row_page_limit)) {
				mnp.objects.dao.RichiestaRecipient o;
				// The query must expose a BEOLO column; value 1 builds the Beolo subclass and
				// marks it, any other value a plain RichiestaRecipient.
				if (rs.getInt("BEOLO") == 1) {
					mnp.objects.dao.beolo.RichiestaRecipientBeolo b = new mnp.objects.dao.beolo.RichiestaRecipientBeolo();
					b.setBeolo(true);
					o = b;
				} else
					o = new mnp.objects.dao.RichiestaRecipient();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setStato(rs.getInt("STATO"));
				o.setDataricezionerichiesta(mnp.utility.DateUtils.toStringBis((java.util.Date) rs.getObject("DATARICEZIONERICHIESTA")));
				listaRec.addElement(o);
			}
		}
		mnp.objects.result.PagingResult pResult = new mnp.objects.result.PagingResult();
		mnp.objects.PageInfo pageInfo = new mnp.objects.PageInfo();
		// With no kept rows the result is left unset, while page info is still filled.
		if (listaRec.size() > 0)
			pResult.setResult((mnp.objects.dao.RichiestaRecipient[]) listaRec.toArray(new mnp.objects.dao.RichiestaRecipient[listaRec.size()]));
		pageInfo.setPage(page);
		// The page number is stored as passed, -1 included.
		pageInfo.setMaxPage(getMaxPage(totRow, rowxPage));
		pResult.setPageInfo(pageInfo);
		return pResult;
	}

	/**
	 * Totale delle richieste Recipient della ricerca per filtri (query di conteggio, una riga per
	 * ramo della UNION).
	 */
	public mnp.objects.dao.ProcessRow getTotFiltroRichiesteRecipient(String sql) throws Exception, SQLException {
		Connection conn = null;
		java.sql.Statement stmt = null;
		ResultSet rs = null;
		int count = 0;
		mnp.objects.dao.ProcessRow processRow = new mnp.objects.dao.ProcessRow();
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			// Adds the first column of each row, so a count query with one row per UNION branch
			// yields the sum, e.g. 5 and 8 give 13; an empty result gives 0.
			while (rs.next()) { count = count + rs.getInt(1); }
			processRow.setProcesso("RECIPIENT");
			processRow.setNumero_richieste(count);
		} finally {
			closeAll(rs, stmt, conn);
		}
		return processRow;
	}
}
