/*
 * Reads donor console figures from the database. These are per-OLO counters from one view row,
 * per-state green, yellow and red counts from query triples supplied by the caller, and paged or
 * totalled results of filtered searches run from SQL the caller builds. Each public method opens
 * its own connection through BaseDAO and closes it in a finally block. The state counts share one
 * connection and one reference date across their three parts. getDataRiferimento is protected, so
 * a subclass can change the date that every state count uses.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import mnp.objects.dao.Olo;
import mnp.objects.dao.DonorConsoleRow;
import mnp.objects.dao.StateRow;
import mnp.utility.ImpostaDate;

/**
 * DAO della console Donor: una riga di contatori per OLO (vista MNP_GUI_DONOR) e le righe per
 * stato della console di stato, dalle query dei query builder. Ogni query di stato ha tre parti:
 * 0 verde (oggi), 1 giallo (data di riferimento), 2 rosso (prima della data di riferimento); una
 * parte null non e' contata (-1). I '?' delle query prendono la data di riferimento, il giorno
 * lavorativo precedente a oggi, nella forma yyyy-MM-dd.
 */
public class DonorConsoleDAO extends BaseDAO {

	private static final String sqlLoad_Console = "SELECT * FROM MNP_GUI_DONOR WHERE COD_OLO = ?";

	public DonorConsoleRow getDonorConsoleRow(Olo olo) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// The row is returned even when the view has no line for the OLO. In that case only the
		// recipient description is set and the counters keep their defaults.
		DonorConsoleRow row = new DonorConsoleRow();
		row.setCODICE_OPERATORE_RECIPIENT(olo.getDesc_olo());
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_Console);
			pstmt.setInt(1, olo.getCod_olo());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				row.setACQUISITE(rs.getInt("ACQUISITE"));
				row.setPRESE_IN_CARICO(rs.getInt("PRESE_IN_CARICO"));
				row.setRITARDO_PRESA_IN_CARICO(rs.getInt("RITARDO_PRESA_IN_CARICO"));
				row.setIN_VALIDAZIONE_TIM(rs.getInt("IN_VALIDAZIONE_TIM"));
				row.setSOSPESE(rs.getInt("SOSPESE"));
				row.setIN_VALIDAZIONE_OGGI(rs.getInt("IN_VALIDAZIONE_OGGI"));
				row.setRITARDO_VALIDAZIONE(rs.getInt("RITARDO_VALIDAZIONE"));
				row.setVALIDATE_OK(rs.getInt("VALIDATE_OK"));
				row.setVALIDATE_KO(rs.getInt("VALIDATE_KO"));
				row.setRIFIUTATE(rs.getInt("RIFIUTATE"));
				row.setIN_CESSAZIONE(rs.getInt("IN_CESSAZIONE"));
				row.setIN_CESSAZIONE_OGGI(rs.getInt("IN_CESSAZIONE_OGGI"));
				row.setRITARDO_ESPLETAMENTO(rs.getInt("RITARDO_ESPLETAMENTO"));
				row.setESPLETATE(rs.getInt("ESPLETATE"));
				row.setANNULLATE_SCARTATE(rs.getInt("ANNULLATE_SCARTATE"));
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
		// Steps back at least one day and keeps stepping while isFestivity reports a holiday. For
		// example, if Saturday and Sunday are reported as festive, a run on Monday yields the
		// previous Friday.
		ImpostaDate impostaDate = new ImpostaDate();
		GregorianCalendar cal = new GregorianCalendar();
		do {
			cal.add(GregorianCalendar.DATE, -1);
		} while (impostaDate.isFestivity(cal));
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
	}

	/**
	 * The connection belongs to the caller, which reuses it for the three parts, so only the
	 * statement and result set are closed here.
	 */
	private int count(Connection conn, String sql, String dataRiferimento) throws SQLException {
		// A null query stands for a part that is not counted, and -1 tells the console to show
		// nothing for it.
		if (sql == null)
			return -1;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			int n = 0;
			boolean inQuote = false;
			// Placeholders are found by scanning for '?' outside single-quoted literals, and each
			// one is bound to the same date string in order. For example, "D = ? AND X <> '?' AND
			// E < ?" binds parameters 1 and 2 and skips the quoted one.
			for (int i = 0; i < sql.length(); i++) {
				char c = sql.charAt(i);
				if (c == '\'')
					inQuote = !inQuote;
				else if (c == '?' && !inQuote)
					pstmt.setString(++n, dataRiferimento);
			}
			rs = pstmt.executeQuery();
			int count = 0;
			// Column 1 is summed over all rows, so a query that is a UNION with one count per
			// branch gives its total.
			while (rs.next())
				count += rs.getInt(1);
			return count;
		} finally {
			closeAll(rs, pstmt, null);
		}
	}

	private StateRow getStateRow(String stato, String[] sql) throws Exception, SQLException {
		Connection conn = null;
		StateRow stateRow = new StateRow();
		stateRow.setSTATO(stato);
		// A state counts as final when it has only the green part, that is, when both the yellow
		// and red queries are null.
		stateRow.setIS_STATO_FINALE(sql[1] == null && sql[2] == null);
		// The date is computed once, so all three parts use the same reference day even when the
		// queries run across midnight.
		String dataRiferimento = getDataRiferimento();
		try {
			conn = getConnection();
			stateRow.setGREEN(count(conn, sql[0], dataRiferimento));
			stateRow.setYELLOW(count(conn, sql[1], dataRiferimento));
			stateRow.setRED(count(conn, sql[2], dataRiferimento));
		} finally {
			closeAll(null, null, conn);
		}
		return stateRow;
	}

	public StateRow getStateRowACQUISITA(String[] sql) throws Exception, SQLException {
		return getStateRow("ACQUISITA", sql);
	}

	public StateRow getStateRowPRESAINCARICO(String[] sql) throws Exception, SQLException {
		return getStateRow("PRESAINCARICO", sql);
	}

	public StateRow getStateRowSCARTATA(String[] sql) throws Exception, SQLException {
		return getStateRow("SCARTATA", sql);
	}

	public StateRow getStateRowVALIDATING(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATING", sql);
	}

	public StateRow getStateRowVALIDATING1(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATING1", sql);
	}

	public StateRow getStateRowVALIDATINGHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATINGHOC", sql);
	}

	public StateRow getStateRowVALIDATAOK(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATAOK", sql);
	}

	public StateRow getStateRowVALIDATAOKHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATAOKHOC", sql);
	}

	public StateRow getStateRowVALIDATAKO(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATAKO", sql);
	}

	public StateRow getStateRowVALIDATAKOHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("VALIDATAKOHOC", sql);
	}

	public StateRow getStateRowSOSPESA(String[] sql) throws Exception, SQLException {
		return getStateRow("SOSPESA", sql);
	}

	public StateRow getStateRowSOSPESAACCETTATA(String[] sql) throws Exception, SQLException {
		return getStateRow("SOSPESAACCETTATA", sql);
	}

	public StateRow getStateRowACCETTATA(String[] sql) throws Exception, SQLException {
		return getStateRow("ACCETTATA", sql);
	}

	public StateRow getStateRowACCETTATAHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("ACCETTATAHOC", sql);
	}

	public StateRow getStateRowRIFIUTATA(String[] sql) throws Exception, SQLException {
		return getStateRow("RIFIUTATA", sql);
	}

	public StateRow getStateRowINCESSAZIONE(String[] sql) throws Exception, SQLException {
		return getStateRow("INCESSAZIONE", sql);
	}

	public StateRow getStateRowINCESSAZIONEHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("INCESSAZIONEHOC", sql);
	}

	public StateRow getStateRowCESSATA(String[] sql) throws Exception, SQLException {
		return getStateRow("CESSATA", sql);
	}

	public StateRow getStateRowCESSATEHOC(String[] sql) throws Exception, SQLException {
		return getStateRow("CESSATEHOC", sql);
	}

	public StateRow getStateRowESPLETATA(String[] sql) throws Exception, SQLException {
		return getStateRow("ESPLETATA", sql);
	}

	public StateRow getStateRowANNULLATA(String[] sql) throws Exception, SQLException {
		return getStateRow("ANNULLATA", sql);
	}

	public StateRow getStateRowANNULLATAGRUPPO(String[] sql) throws Exception, SQLException {
		return getStateRow("ANNULLATAGRUPPO", sql);
	}

	/**
	 * Lista delle richieste Donor della ricerca per filtri (query di DonorQueryBuilder), pagina
	 * page. Come getListaFiltroRichiesteCessazione di CessazioneConsoleDAO.
	 */
	public mnp.objects.result.PagingResult getListaFiltroRichiesteDonor(String sql, int page) throws Exception, SQLException {
		// The SQL is executed exactly as received through a plain Statement, with no parameters
		// bound.
		Connection conn = null;
		java.sql.Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			return caricaRicercaGUI(rs, page);
		} finally {
			closeAll(rs, stmt, conn);
		}
	}

	/**
	 * Le righe della ricerca (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA, BEOLO) della
	 * pagina page, tutte con page -1; le righe delle viste Beolo (BEOLO 1) come RichiestaDonorBeolo.
	 * Paginata come BeoloDAO.caricaRichiestaCessazioneRicercaGUI.
	 */
	private mnp.objects.result.PagingResult caricaRicercaGUI(ResultSet rs, int page) throws Exception, SQLException {
		// Unlike BeoloDAO, the page size is read from Params on each call, so a change there
		// applies to the next search.
		int rowxPage = mnp.utility.Params.getRow_per_page();
		int row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit - rowxPage;
		int totRow = 0;
		java.util.Vector listaRec = new java.util.Vector();
		while (rs.next()) {
			totRow++;
			// The same page window as in BeoloDAO applies here: rows from startRow + 1 to
			// row_page_limit are kept, or all rows when page is -1, while totRow counts every row
			// to size maxPage.
			if (page == -1 || (totRow > startRow && totRow <= row_page_limit)) {
				mnp.objects.dao.RichiestaDonor o;
				if (rs.getInt("BEOLO") == 1) {
					mnp.objects.dao.beolo.RichiestaDonorBeolo b = new mnp.objects.dao.beolo.RichiestaDonorBeolo();
					b.setBeolo(true);
					o = b;
				} else
					o = new mnp.objects.dao.RichiestaDonor();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setStato(rs.getInt("STATO"));
				o.setDataricezionerichiesta(mnp.utility.DateUtils.toStringBis((java.util.Date) rs.getObject("DATARICEZIONERICHIESTA")));
				listaRec.addElement(o);
			}
		}
		mnp.objects.result.PagingResult pResult = new mnp.objects.result.PagingResult();
		mnp.objects.PageInfo pageInfo = new mnp.objects.PageInfo();
		// With no rows on the page setResult is never called, so the result keeps whatever
		// PagingResult holds by default.
		if (listaRec.size() > 0)
			pResult.setResult((mnp.objects.dao.RichiestaDonor[]) listaRec.toArray(new mnp.objects.dao.RichiestaDonor[listaRec.size()]));
		pageInfo.setPage(page);
		pageInfo.setMaxPage(getMaxPage(totRow, rowxPage));
		pResult.setPageInfo(pageInfo);
		return pResult;
	}

	/**
	 * Totale delle richieste Donor della ricerca per filtri (query di conteggio, una riga per
	 * ramo della UNION).
	 */
	public mnp.objects.dao.ProcessRow getTotFiltroRichiesteDonor(String sql) throws Exception, SQLException {
		// A query with no rows still returns a ProcessRow for DONOR with a count of 0.
		Connection conn = null;
		java.sql.Statement stmt = null;
		ResultSet rs = null;
		int count = 0;
		mnp.objects.dao.ProcessRow processRow = new mnp.objects.dao.ProcessRow();
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) { count = count + rs.getInt(1); }
			processRow.setProcesso("DONOR");
			processRow.setNumero_richieste(count);
		} finally {
			closeAll(rs, stmt, conn);
		}
		return processRow;
	}
}
