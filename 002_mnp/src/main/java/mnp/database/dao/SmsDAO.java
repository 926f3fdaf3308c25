/*
 * Records SMS rows for donor requests in two lists, presa in carico (MNP_SMS_L1) and validazione
 * (MNP_SMS_L1V). The two loadRichiesta methods build the objects to insert from
 * MNP_GESTIONE_RICHIESTA, and the insert methods store them. The load methods return the rows
 * whose NOME_FILE is still null, and the update methods then stamp each row by ID_PROG with the
 * file it was written to. The shared private load and update methods hold the query-and-map and
 * stamp logic for both tables.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.SmsL1;
import mnp.objects.dao.SmsL1V;
import mnp.objects.dao.SmsLista;

/**
 * DAO delle liste SMS di retention: SMS di presa in carico (MNP_SMS_L1) e di validazione
 * (MNP_SMS_L1V) delle richieste donor, scritti nel file da inviare quando NOME_FILE e' ancora
 * vuoto. Ogni metodo apre la propria connessione con getConnection e la rilascia con closeAll.
 */
public class SmsDAO extends BaseDAO {

	/**
	 * The database assigns ID_PROG from SEQ_SMS_L1 and DATA_INSERIMENTO from SYSDATE, so only four
	 * values are bound. NOME_FILE is not written, so a new row starts null and is picked up by
	 * sqlLoad_L1.
	 */
	private static final String sqlInsert_L1 = "INSERT INTO MNP_SMS_L1 (ID_PROG, ID_RICHIESTA, MSISDN, COD_PRE_POST_PAGATO, ESP, DATA_INSERIMENTO) " +
			"VALUES (SEQ_SMS_L1.NEXTVAL,?,?,?,?,SYSDATE)";

	private static final String sqlInsert_L1V = "INSERT INTO MNP_SMS_L1V (ID_PROG, ID_RICHIESTA, MSISDN, TIPO_ATTIVITA, DATA_CUT_OVER, DATA_INSERIMENTO) " +
			"VALUES (SEQ_SMS_L1V.NEXTVAL,?,?,?,?,SYSDATE)";

	/**
	 * ORDER BY ID_PROG returns pending rows in ascending sequence order.
	 */
	private static final String sqlLoad_L1 = "SELECT * FROM MNP_SMS_L1 WHERE NOME_FILE IS NULL ORDER BY ID_PROG";

	private static final String sqlLoad_L1V = "SELECT * FROM MNP_SMS_L1V WHERE NOME_FILE IS NULL ORDER BY ID_PROG";

	/**
	 * Setting NOME_FILE to a non-null name takes the row out of every later load.
	 */
	private static final String sqlUpdate_L1 = "UPDATE MNP_SMS_L1 SET NOME_FILE = ? WHERE ID_PROG = ?";

	private static final String sqlUpdate_L1V = "UPDATE MNP_SMS_L1V SET NOME_FILE = ? WHERE ID_PROG = ?";

	/**
	 * Both loadRichiesta methods share this query. CODICE_PRE_POST_PAGATO feeds only the L1 object
	 * and DATA_CUT_OVER_CALC only the L1V one; the source column name differs from
	 * COD_PRE_POST_PAGATO in MNP_SMS_L1.
	 */
	private static final String sqlLoad_Richiesta = "SELECT ID_RICHIESTA, MSISDN, CODICE_PRE_POST_PAGATO, DATA_CUT_OVER_CALC " +
			"FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?";

	/** Tipo attivita' degli SMS di validazione. */
	public static final String TIPO_ATTIVITA_VALIDAZIONE = "VALIDAZIONE";

	/**
	 * ID_PROG of the argument is neither read nor set back. To stamp the new row, it must first be
	 * read again through loadMNP_SMS_L1.
	 */
	public void insertMNP_SMS_L1(SmsL1 sms) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_L1);
			pstmt.setString(1, sms.getID_RICHIESTA());
			pstmt.setString(2, sms.getMSISDN());
			pstmt.setString(3, sms.getCOD_PRE_POST_PAGATO());
			pstmt.setString(4, sms.getEsp());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	public void insertMNP_SMS_L1V(SmsL1V sms) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert_L1V);
			pstmt.setString(1, sms.getID_RICHIESTA());
			pstmt.setString(2, sms.getMSISDN());
			pstmt.setString(3, sms.getTIPO_ATTIVITA());
			// A missing cut over date is bound as a typed SQL NULL; otherwise the Date is
			// converted to a Timestamp with its milliseconds kept.
			if (sms.getDATA_CUT_OVER() == null)
				pstmt.setNull(4, Types.TIMESTAMP);
			else
				pstmt.setTimestamp(4, new Timestamp(sms.getDATA_CUT_OVER().getTime()));
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/** SMS di presa in carico non ancora inviati. */
	public SmsLista[] loadMNP_SMS_L1() throws SQLException, Exception {
		return load(sqlLoad_L1, true);
	}

	/** SMS di validazione non ancora inviati. */
	public SmsLista[] loadMNP_SMS_L1V() throws SQLException, Exception {
		return load(sqlLoad_L1V, false);
	}

	public void updateMNP_SMS_L1(SmsL1 sms, String nomeFile) throws SQLException, Exception {
		update(sqlUpdate_L1, nomeFile, sms.getID_PROG());
	}

	public void updateMNP_SMS_L1V(SmsL1V sms, String nomeFile) throws SQLException, Exception {
		update(sqlUpdate_L1V, nomeFile, sms.getID_PROG());
	}

	/**
	 * SMS di presa in carico per la richiesta donor; null se la richiesta non c'e'.
	 */
	public SmsL1 loadRichiestaSmsL1(String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_Richiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			// If the request is absent the result is null; if several rows match, only the first
			// one is used.
			if (!rs.next())
				return null;
			SmsL1 sms = new SmsL1();
			sms.setID_RICHIESTA(rs.getString("ID_RICHIESTA"));
			sms.setMSISDN(rs.getString("MSISDN"));
			// ESP is not set by this method.
			sms.setCOD_PRE_POST_PAGATO(rs.getString("CODICE_PRE_POST_PAGATO"));
			return sms;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * SMS di validazione per la richiesta donor, con la data di cut over calcolata (o la data
	 * data se quella e' gia' passata); null se la richiesta non c'e'.
	 */
	public SmsL1V loadRichiestaSmsL1V(String id_richiesta, Date now) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_Richiesta);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			if (!rs.next())
				return null;
			SmsL1V sms = new SmsL1V();
			sms.setID_RICHIESTA(rs.getString("ID_RICHIESTA"));
			sms.setMSISDN(rs.getString("MSISDN"));
			sms.setTIPO_ATTIVITA(TIPO_ATTIVITA_VALIDAZIONE);
			Timestamp dco = rs.getTimestamp("DATA_CUT_OVER_CALC");
			// With DATA_CUT_OVER_CALC at 10:00 and now at 12:00, the date is now. If the
			// calculated date is tomorrow it is kept. If it is null the date is now. If it equals
			// now, before() is false and the stored value is kept.
			sms.setDATA_CUT_OVER(dco == null || dco.before(now) ? now : new Date(dco.getTime()));
			return sms;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * The l1 flag selects the subtype and its own columns; the columns common to both tables are
	 * set afterwards on either subtype.
	 */
	private SmsLista[] load(String sql, boolean l1) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// When no rows are pending the result is an empty array, never null.
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				SmsLista o;
				if (l1) {
					SmsL1 s = new SmsL1();
					s.setCOD_PRE_POST_PAGATO(rs.getString("COD_PRE_POST_PAGATO"));
					s.setEsp(rs.getString("ESP"));
					o = s;
				} else {
					SmsL1V s = new SmsL1V();
					s.setTIPO_ATTIVITA(rs.getString("TIPO_ATTIVITA"));
					Timestamp dco = rs.getTimestamp("DATA_CUT_OVER");
					s.setDATA_CUT_OVER(dco == null ? null : new Date(dco.getTime()));
					o = s;
				}
				// ID_PROG is the key that update later uses to stamp NOME_FILE.
				o.setID_PROG(rs.getInt("ID_PROG"));
				o.setID_RICHIESTA(rs.getString("ID_RICHIESTA"));
				o.setMSISDN(rs.getString("MSISDN"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		// The array is typed SmsLista, and each element is an SmsL1 or an SmsL1V according to l1.
		return (SmsLista[]) lista.toArray(new SmsLista[lista.size()]);
	}

	/**
	 * When no row has this ID_PROG, no row is changed and no error is raised.
	 */
	private void update(String sql, String nomeFile, int id_prog) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, nomeFile);
			pstmt.setInt(2, id_prog);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
}
