/*
 * Loads single archived requests from four views into typed Beolo request objects, and turns a
 * search ResultSet supplied by the caller into one page of porting or cessation requests. The four
 * public loaders share one private load that picks the object type from a numeric kind code. The
 * two search methods share one pager that walks every row, so the page count reflects the whole
 * result and not just the page returned.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.PageInfo;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.beolo.RichiestaCessazioneBeolo;
import mnp.objects.dao.beolo.RichiestaDonorBeolo;
import mnp.objects.dao.beolo.RichiestaPortingBeolo;
import mnp.objects.dao.beolo.RichiestaRecipientBeolo;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * DAO delle richieste archiviate nelle viste Beolo (MNP_VIEW_BEOLO_DONOR, _RECIPIENT, _PORTING,
 * _CESSAZIONE) e delle liste di ricerca che uniscono richieste correnti e Beolo (colonna BEOLO
 * 0 o 1).
 */
public class BeoloDAO extends BaseDAO {

	/**
	 * The page size is read from Params once, when the DAO is constructed, so it stays fixed for
	 * the life of each instance.
	 */
	int rowxPage = Params.getRow_per_page();

	private static final String sqlLoad_Donor = "SELECT * FROM MNP_VIEW_BEOLO_DONOR WHERE ID_RICHIESTA = ?";
	private static final String sqlLoad_Recipient = "SELECT * FROM MNP_VIEW_BEOLO_RECIPIENT WHERE ID_RICHIESTA = ?";
	private static final String sqlLoad_Porting = "SELECT * FROM MNP_VIEW_BEOLO_PORTING WHERE ID_RICHIESTA = ?";
	private static final String sqlLoad_Cessazione = "SELECT * FROM MNP_VIEW_BEOLO_CESSAZIONE WHERE ID_RICHIESTA = ?";

	public Richiesta loadDonorBeoloRequest(String id_richiesta) throws Exception, SQLException {
		// Kind codes passed to load: 0 donor, 1 recipient, 2 porting, and any other value
		// cessation.
		return load(sqlLoad_Donor, id_richiesta, 0);
	}

	public Richiesta loadRecipientBeoloRequest(String id_richiesta) throws Exception, SQLException {
		return load(sqlLoad_Recipient, id_richiesta, 1);
	}

	public Richiesta loadPortingBeoloRequest(String id_richiesta) throws Exception, SQLException {
		return load(sqlLoad_Porting, id_richiesta, 2);
	}

	public Richiesta loadCessazioneBeoloRequest(String id_richiesta) throws Exception, SQLException {
		return load(sqlLoad_Cessazione, id_richiesta, 3);
	}

	/**
	 * Reads the columns shared by every view first and then only the extra columns each kind has.
	 * The finally block closes the resources on both the early null return and the normal return.
	 */
	private Richiesta load(String sql, String id_richiesta, int tipo) throws Exception, SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			// No matching id gives null; when there are several rows, only the first is used.
			if (!rs.next())
				return null;
			String id = rs.getString("ID_RICHIESTA");
			String msisdn = rs.getString("MSISDN");
			int stato = rs.getInt("STATO");
			String dataRic = DateUtils.toString((Date) rs.getObject("DATARICEZIONERICHIESTA"));
			String dataCutOver = DateUtils.toString((Date) rs.getObject("DATA_CUT_OVER"));
			String recipient = rs.getString("CODICE_OPERATORE_RECIPIENT");
			int statoBeolo = rs.getInt("STATO_BEOLO");
			// Recipient and cessation objects get no CODICE_OPERATORE_DONATING and no
			// CODICE_RICHIESTA_RECIPIENT respectively. Each case sets the beolo flag to true,
			// because every row here comes from an archive view.
			switch (tipo) {
			case 0:
				RichiestaDonorBeolo d = new RichiestaDonorBeolo();
				d.setId_richiesta(id); d.setMsisdn(msisdn); d.setStato(stato); d.setDataricezionerichiesta(dataRic);
				d.setData_cut_over(dataCutOver); d.setCodice_operatore_recipient(recipient);
				d.setCodice_operatore_donating(rs.getString("CODICE_OPERATORE_DONATING"));
				d.setCodice_richiesta_recipient(rs.getString("CODICE_RICHIESTA_RECIPIENT"));
				d.setBeolo(true); d.setStato_beolo(statoBeolo);
				return d;
			case 1:
				RichiestaRecipientBeolo r = new RichiestaRecipientBeolo();
				r.setId_richiesta(id); r.setMsisdn(msisdn); r.setStato(stato); r.setDataricezionerichiesta(dataRic);
				r.setData_cut_over(dataCutOver); r.setCodice_operatore_recipient(recipient);
				r.setCodice_operatore_donating(rs.getString("CODICE_OPERATORE_DONATING"));
				r.setBeolo(true); r.setStato_beolo(statoBeolo);
				return r;
			case 2:
				RichiestaPortingBeolo p = new RichiestaPortingBeolo();
				p.setId_richiesta(id); p.setMsisdn(msisdn); p.setStato(stato); p.setDataricezionerichiesta(dataRic);
				p.setData_cut_over(dataCutOver); p.setCodice_operatore_recipient(recipient);
				p.setCodice_operatore_donating(rs.getString("CODICE_OPERATORE_DONATING"));
				p.setCodice_richiesta_recipient(rs.getString("CODICE_RICHIESTA_RECIPIENT"));
				p.setBeolo(true); p.setStato_beolo(statoBeolo);
				return p;
			// Every code other than 0, 1 and 2 lands here, including the 3 passed by
			// loadCessazioneBeoloRequest.
			default:
				RichiestaCessazioneBeolo c = new RichiestaCessazioneBeolo();
				c.setId_richiesta(id); c.setMsisdn(msisdn); c.setStato(stato); c.setDataricezionerichiesta(dataRic);
				c.setData_cut_over(dataCutOver); c.setCodice_operatore_recipient(recipient);
				c.setCodice_richiesta_recipient(rs.getString("CODICE_RICHIESTA_RECIPIENT"));
				c.setBeolo(true); c.setStato_beolo(statoBeolo);
				return c;
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Lista di ricerca delle richieste di porting (ID_RICHIESTA, MSISDN, STATO,
	 * DATARICEZIONERICHIESTA, BEOLO), paginata come caricaRichiestaDonorGUI.
	 */
	public PagingResult caricaRichiestaPortingRicercaGUI(ResultSet rs, int page) throws SQLException, Exception {
		return caricaRicercaGUI(rs, page, true);
	}

	/**
	 * Lista di ricerca delle richieste di cessazione (ID_RICHIESTA, MSISDN, STATO,
	 * DATARICEZIONERICHIESTA, BEOLO), paginata come caricaRichiestaDonorGUI.
	 */
	public PagingResult caricaRichiestaCessazioneRicercaGUI(ResultSet rs, int page) throws SQLException, Exception {
		return caricaRicercaGUI(rs, page, false);
	}

	/**
	 * The rs is owned and closed by the caller; this method only reads it forward to the end.
	 */
	private PagingResult caricaRicercaGUI(ResultSet rs, int page, boolean porting) throws SQLException, Exception {
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec = new Vector();
		int row_page_limit = getRow_page_limit(page, rowxPage);
		// Rows numbered from startRow + 1 to row_page_limit are kept; for example, a limit of 30
		// with 10 rows per page keeps rows 21 to 30.
		int startRow = row_page_limit - rowxPage;
		int totRow = 0;
		while (rs.next()) {
			// totRow counts every row, including those outside the page, because getMaxPage needs
			// the full total.
			totRow++;
			// A page of -1 keeps every row regardless of the page range.
			if (page == -1 || (totRow > startRow && totRow <= row_page_limit)) {
				boolean beolo = rs.getInt("BEOLO") == 1;
				String id = rs.getString("ID_RICHIESTA");
				String msisdn = rs.getString("MSISDN");
				int stato = rs.getInt("STATO");
				String dataRic = DateUtils.toStringBis((Date) rs.getObject("DATARICEZIONERICHIESTA"));
				if (porting) {
					// A BEOLO value of 1 marks a row from the archive views. It becomes the Beolo
					// subclass, so archived and current rows share one array, and callers tell
					// them apart by type or by the beolo flag.
					RichiestaPorting o = beolo ? new RichiestaPortingBeolo() : new RichiestaPorting();
					if (beolo) ((RichiestaPortingBeolo) o).setBeolo(true);
					o.setId_richiesta(id); o.setMsisdn(msisdn); o.setStato(stato); o.setDataricezionerichiesta(dataRic);
					listaRec.addElement(o);
				} else {
					RichiestaCessazione o = beolo ? new RichiestaCessazioneBeolo() : new RichiestaCessazione();
					if (beolo) ((RichiestaCessazioneBeolo) o).setBeolo(true);
					o.setId_richiesta(id); o.setMsisdn(msisdn); o.setStato(stato); o.setDataricezionerichiesta(dataRic);
					listaRec.addElement(o);
				}
			}
		}
		// When the page holds no rows the result stays null rather than becoming an empty array.
		Object[] ret = null;
		if (listaRec.size() > 0)
			ret = porting ? listaRec.toArray(new RichiestaPorting[listaRec.size()])
						  : listaRec.toArray(new RichiestaCessazione[listaRec.size()]);
		pageInfo.setPage(page);
		pageInfo.setMaxPage(getMaxPage(totRow, rowxPage));
		pResult.setResult(ret);
		pResult.setPageInfo(pageInfo);
		return pResult;
	}
}
