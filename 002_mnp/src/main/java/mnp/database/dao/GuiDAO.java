/*
 * Records and reads the console's corrections for one request. Donor and recipient corrections
 * need a fixed call order: take an id from getIdProgBonDonor or getIdProgBonRecipient, insert the
 * header with it, then insert each detail with that same id as ID_PROG_BON, since the read queries
 * join details to headers on it. The CESSAZIONE and CESS_PORT headers get their id from a sequence
 * inside the insert and have no detail rows. Every read returns an array of
 * InfoBonificheRichiesteResult built by one of two mappers, and each method opens its own
 * connection and closes it in finally.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.InfoBonificheRichiesteResult;
import mnp.utility.DateUtils;

/**
 * DAO delle bonifiche fatte dalla console: testata per richiesta (MNP_BONIFICA_DONOR,
 * MNP_BONIFICA_RECIPIENT, MNP_BONIFICA_CESSAZIONE, MNP_BONIFICA_CESS_PORT), dettaglio dei campi
 * modificati (MNP_DETT_BONIFICA_DONOR, MNP_DETT_BONIFICA_RECIPIENT) con la descrizione della
 * modifica (MNP_ANAG_BONIFICA), e blocchi/sblocchi manuali (MNP_BLOCCO_RICHIESTE,
 * MNP_SBLOCCO_RICHIESTE).
 */
public class GuiDAO extends BaseDAO {

	/**
	 * The id is read apart from the insert so the caller holds it and can pass it to both the
	 * header row and its detail rows.
	 */
	private static final String sqlIdProgBonDonor = "SELECT SEQ_BONIFICA_DONOR.NEXTVAL FROM DUAL";
	private static final String sqlIdProgBonRecipient = "SELECT SEQ_BONIFICA_RECIPIENT.NEXTVAL FROM DUAL";

	/**
	 * Seven placeholders, the first being ID_PROG, so the caller must supply the id drawn from
	 * SEQ_BONIFICA_DONOR.
	 */
	private static final String sqlInsertBonificaDonor = "INSERT INTO MNP_BONIFICA_DONOR " +
			"(ID_PROG, ID_RICHIESTA, TT, UTENTE, IP_ADDRESS, NOTA, DESCRIZIONE, DATA_OPERAZIONE) VALUES (?,?,?,?,?,?,?,SYSDATE)";
	private static final String sqlInsertBonificaRecipient = "INSERT INTO MNP_BONIFICA_RECIPIENT " +
			"(ID_PROG, ID_RICHIESTA, TT, UTENTE, IP_ADDRESS, NOTA, DESCRIZIONE, DATA_OPERAZIONE) VALUES (?,?,?,?,?,?,?,SYSDATE)";
	/**
	 * ID_PROG is filled by the sequence inside the statement, leaving six placeholders;
	 * insertBonifica is called with conIdProg false to match.
	 */
	private static final String sqlInsertBonificaCessazione = "INSERT INTO MNP_BONIFICA_CESSAZIONE " +
			"(ID_PROG, ID_RICHIESTA, TT, UTENTE, IP_ADDRESS, NOTA, DESCRIZIONE, DATA_OPERAZIONE) " +
			"VALUES (SEQ_BONIFICA_CESSAZIONE.NEXTVAL,?,?,?,?,?,?,SYSDATE)";
	private static final String sqlInsertBonificaCessPort = "INSERT INTO MNP_BONIFICA_CESS_PORT " +
			"(ID_PROG, ID_RICHIESTA, TT, UTENTE, IP_ADDRESS, NOTA, DESCRIZIONE, DATA_OPERAZIONE) " +
			"VALUES (SEQ_BONIFICA_CESS_PORT.NEXTVAL,?,?,?,?,?,?,SYSDATE)";

	private static final String sqlInsertDettDonor = "INSERT INTO MNP_DETT_BONIFICA_DONOR " +
			"(ID_PROG_BON, ID_BONIFICA, ID_MODIFICA, VALORE_CAMPO_OLD, VALORE_CAMPO_NEW) VALUES (?,?,?,?,?)";
	private static final String sqlInsertDettRecipient = "INSERT INTO MNP_DETT_BONIFICA_RECIPIENT " +
			"(ID_PROG_BON, ID_BONIFICA, ID_MODIFICA, VALORE_CAMPO_OLD, VALORE_CAMPO_NEW) VALUES (?,?,?,?,?)";

	/**
	 * Inner join: a header with no detail rows is not returned, and a header with three details
	 * comes back as three rows sharing ID_PROG. DESCRIZIONE here is the one from
	 * MNP_ANAG_BONIFICA, null when the pair ID_BONIFICA, ID_MODIFICA has no entry there, not the
	 * header's own DESCRIZIONE.
	 */
	private static final String sqlBonificheDonor = "SELECT B.ID_PROG, B.ID_RICHIESTA, B.TT, B.UTENTE, B.IP_ADDRESS, B.NOTA, " +
			"B.DATA_OPERAZIONE, D.ID_BONIFICA, D.ID_MODIFICA, D.VALORE_CAMPO_OLD, D.VALORE_CAMPO_NEW, A.DESCRIZIONE " +
			"FROM MNP_BONIFICA_DONOR B JOIN MNP_DETT_BONIFICA_DONOR D ON D.ID_PROG_BON = B.ID_PROG " +
			"LEFT JOIN MNP_ANAG_BONIFICA A ON A.ID_BONIFICA = D.ID_BONIFICA AND A.ID_MODIFICA = D.ID_MODIFICA " +
			"WHERE B.ID_RICHIESTA = ? ORDER BY B.ID_PROG";
	private static final String sqlBonificheRecipient = "SELECT B.ID_PROG, B.ID_RICHIESTA, B.TT, B.UTENTE, B.IP_ADDRESS, B.NOTA, " +
			"B.DATA_OPERAZIONE, D.ID_BONIFICA, D.ID_MODIFICA, D.VALORE_CAMPO_OLD, D.VALORE_CAMPO_NEW, A.DESCRIZIONE " +
			"FROM MNP_BONIFICA_RECIPIENT B JOIN MNP_DETT_BONIFICA_RECIPIENT D ON D.ID_PROG_BON = B.ID_PROG " +
			"LEFT JOIN MNP_ANAG_BONIFICA A ON A.ID_BONIFICA = D.ID_BONIFICA AND A.ID_MODIFICA = D.ID_MODIFICA " +
			"WHERE B.ID_RICHIESTA = ? ORDER BY B.ID_PROG";
	/**
	 * The constant columns give this query the same column names as the donor and recipient
	 * queries, so loadBonifiche maps all four with one loop.
	 */
	private static final String sqlBonificheCessazione = "SELECT ID_PROG, ID_RICHIESTA, TT, UTENTE, IP_ADDRESS, NOTA, DATA_OPERAZIONE, " +
			"0 AS ID_BONIFICA, 0 AS ID_MODIFICA, '' AS VALORE_CAMPO_OLD, '' AS VALORE_CAMPO_NEW, DESCRIZIONE " +
			"FROM MNP_BONIFICA_CESSAZIONE WHERE ID_RICHIESTA = ? ORDER BY ID_PROG";
	private static final String sqlBonificheCessPort = "SELECT ID_PROG, ID_RICHIESTA, TT, UTENTE, IP_ADDRESS, NOTA, DATA_OPERAZIONE, " +
			"0 AS ID_BONIFICA, 0 AS ID_MODIFICA, '' AS VALORE_CAMPO_OLD, '' AS VALORE_CAMPO_NEW, DESCRIZIONE " +
			"FROM MNP_BONIFICA_CESS_PORT WHERE ID_RICHIESTA = ? ORDER BY ID_PROG";
	private static final String sqlBonificheBlocca = "SELECT ID_PROG, ID_RICHIESTA, TT, UTENTE, IP_ADDRESS, TIPO_PROCESSO, " +
			"DATA_SBLOCCO, DA_SBLOCCARE, DATA_OPERAZIONE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ? ORDER BY ID_PROG";
	/**
	 * Unblock rows take process type, unblock date and flag from the block row with the same
	 * ID_PROG; an unblock with no matching block row is left out.
	 */
	private static final String sqlBonificheSblocca = "SELECT S.ID_PROG, S.ID_RICHIESTA, S.TT, S.UTENTE, S.IP_ADDRESS, B.TIPO_PROCESSO, " +
			"B.DATA_SBLOCCO, B.DA_SBLOCCARE, S.DATA_OPERAZIONE FROM MNP_SBLOCCO_RICHIESTE S, MNP_BLOCCO_RICHIESTE B " +
			"WHERE S.ID_PROG = B.ID_PROG AND S.ID_RICHIESTA = ? ORDER BY S.ID_PROG";

	public int getIdProgBonDonor() throws SQLException, Exception {
		return nextVal(sqlIdProgBonDonor);
	}

	public int getIdProgBonRecipient() throws SQLException, Exception {
		return nextVal(sqlIdProgBonRecipient);
	}

	public void insertBonificaDonor(InfoBonificheRichiesta info) throws SQLException, Exception {
		insertBonifica(sqlInsertBonificaDonor, info, true);
	}

	public void insertBonificaRecipient(InfoBonificheRichiesta info) throws SQLException, Exception {
		insertBonifica(sqlInsertBonificaRecipient, info, true);
	}

	public void insertBonificaCessazione(InfoBonificheRichiesta info) throws SQLException, Exception {
		insertBonifica(sqlInsertBonificaCessazione, info, false);
	}

	public void insertBonificaCessPort(InfoBonificheRichiesta info) throws SQLException, Exception {
		insertBonifica(sqlInsertBonificaCessPort, info, false);
	}

	public void insertDettBonificaDonor(DettaglioBonifiche dett) throws SQLException, Exception {
		insertDettaglio(sqlInsertDettDonor, dett);
	}

	public void insertDettBonificaRecipient(DettaglioBonifiche dett) throws SQLException, Exception {
		insertDettaglio(sqlInsertDettRecipient, dett);
	}

	public InfoBonificheRichiesteResult[] getBonificheDonor(String id_richiesta) throws SQLException, Exception {
		// The letter passed here is written as tipo_processo on every returned element, telling
		// the caller which table the row came from.
		return loadBonifiche(sqlBonificheDonor, id_richiesta, "D");
	}

	public InfoBonificheRichiesteResult[] getBonificheRecipient(String id_richiesta) throws SQLException, Exception {
		return loadBonifiche(sqlBonificheRecipient, id_richiesta, "R");
	}

	public InfoBonificheRichiesteResult[] getBonificheCessazione(String id_richiesta) throws SQLException, Exception {
		return loadBonifiche(sqlBonificheCessazione, id_richiesta, "C");
	}

	public InfoBonificheRichiesteResult[] getBonificheCessPorting(String id_richiesta) throws SQLException, Exception {
		return loadBonifiche(sqlBonificheCessPort, id_richiesta, "K");
	}

	public InfoBonificheRichiesteResult[] getBonificheBlocca(String id_richiesta) throws SQLException, Exception {
		return loadBloccoSblocco(sqlBonificheBlocca, id_richiesta);
	}

	public InfoBonificheRichiesteResult[] getBonificheSblocca(String id_richiesta) throws SQLException, Exception {
		return loadBloccoSblocco(sqlBonificheSblocca, id_richiesta);
	}

	/**
	 * The parameter index starts at 1 and advances only as fields are bound, so with conIdProg
	 * true id_prog is 1 and descrizione 7, and with false id_richiesta is 1 and descrizione 6. The
	 * flag must match the placeholder count of sql, or binding or execution fails.
	 */
	private void insertBonifica(String sql, InfoBonificheRichiesta info, boolean conIdProg) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			int i = 1;
			if (conIdProg)
				pstmt.setInt(i++, info.getId_prog());
			pstmt.setString(i++, info.getId_richiesta());
			pstmt.setString(i++, info.getTt());
			pstmt.setString(i++, info.getUtente());
			pstmt.setString(i++, info.getIp_address());
			pstmt.setString(i++, info.getNota());
			pstmt.setString(i++, info.getDescrizione());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * The detail row links to its header only through id_prog_bon; the pair id_bonifica,
	 * id_modifica is what the read queries match against MNP_ANAG_BONIFICA for the description.
	 */
	private void insertDettaglio(String sql, DettaglioBonifiche dett) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, dett.getId_prog_bon());
			pstmt.setInt(2, dett.getId_bonifica());
			pstmt.setInt(3, dett.getId_modifica());
			pstmt.setString(4, dett.getValore_campo_old());
			pstmt.setString(5, dett.getValore_campo_new());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * All four correction queries are read through the same column names; the processo letter is
	 * stamped on every element because the rows themselves do not carry it.
	 */
	private InfoBonificheRichiesteResult[] loadBonifiche(String sql, String id_richiesta, String processo) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				InfoBonificheRichiesteResult o = new InfoBonificheRichiesteResult();
				o.setId_prog(rs.getInt("ID_PROG"));
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setTt(rs.getString("TT"));
				o.setUtente(rs.getString("UTENTE"));
				o.setIp_address(rs.getString("IP_ADDRESS"));
				o.setNota(rs.getString("NOTA"));
				// The cast needs getObject to return a java.util.Date subclass, as the java.sql
				// date and timestamp types are.
				o.setData_operazione(DateUtils.toStringBis((Date) rs.getObject("DATA_OPERAZIONE")));
				o.setId_bonifica(rs.getInt("ID_BONIFICA"));
				o.setId_modifica(rs.getInt("ID_MODIFICA"));
				o.setOld_val(rs.getString("VALORE_CAMPO_OLD"));
				o.setNew_val(rs.getString("VALORE_CAMPO_NEW"));
				o.setDescrizione(rs.getString("DESCRIZIONE"));
				o.setTipo_processo(processo);
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return (InfoBonificheRichiesteResult[]) lista.toArray(new InfoBonificheRichiesteResult[lista.size()]);
	}

	/**
	 * Maps both block and unblock queries, which select the same nine columns. NOTA and the
	 * correction detail fields are not read, so they keep whatever InfoBonificheRichiesteResult
	 * starts with.
	 */
	private InfoBonificheRichiesteResult[] loadBloccoSblocco(String sql, String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				InfoBonificheRichiesteResult o = new InfoBonificheRichiesteResult();
				o.setId_prog(rs.getInt("ID_PROG"));
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setTt(rs.getString("TT"));
				o.setUtente(rs.getString("UTENTE"));
				o.setIp_address(rs.getString("IP_ADDRESS"));
				o.setTipo_processo(rs.getString("TIPO_PROCESSO"));
				o.setData_sblocco(DateUtils.toString((Date) rs.getObject("DATA_SBLOCCO")));
				o.setDa_sbloccare(rs.getInt("DA_SBLOCCARE"));
				o.setData_operazione(DateUtils.toStringBis((Date) rs.getObject("DATA_OPERAZIONE")));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return (InfoBonificheRichiesteResult[]) lista.toArray(new InfoBonificheRichiesteResult[lista.size()]);
	}

	/**
	 * Selecting NEXTVAL from DUAL returns one row, so next() is not checked. Each call consumes a
	 * sequence value even if the caller never inserts with it.
	 */
	private int nextVal(String sql) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}
}
