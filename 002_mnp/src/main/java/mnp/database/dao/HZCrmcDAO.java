/*
 * Stores and reads the Home Zone records exchanged with the CRMC in three tables: received
 * records, rejected received records and records to send. Each insert first draws a key from a
 * database sequence on the same connection, binds the object's fields and then writes the key back
 * into the object. The DA_SCODARE flag set at insert and changed by the update methods is what the
 * list loaders filter on, in key order. Table and sequence names are read only through overridable
 * getters, never from the constants directly, so a subclass that overrides them redirects every
 * statement of this class.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import mnp.objects.dao.sistemiConsumer.HZCrmcIn;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.dao.sistemiConsumer.HZCrmcScartiIn;

/**
 * DAO dei tracciati Home Zone scambiati con il CRMC (HZ_CRMC_IN, HZ_CRMC_OUT, HZ_CRMC_SCARTI_IN).
 * HZMscDAO e HZMspDAO ridefiniscono i nomi di tabelle e sequence per MSC e MSP. Ogni metodo
 * apre la propria connessione con getConnection e la rilascia con closeAll.
 */
public class HZCrmcDAO extends BaseDAO {

	public static final String TABLE_IN = "HZ_CRMC_IN";
	public static final String SEQ_IN = "SEQ_HZ_CRMC_IN";
	public static final String TABLE_OUT = "HZ_CRMC_OUT";
	public static final String SEQ_OUT = "SEQ_HZ_CRMC_OUT";
	public static final String TABLE_SCARTI_IN = "HZ_CRMC_SCARTI_IN";
	public static final String SEQ_SCARTI_IN = "SEQ_HZ_CRMC_SCARTI_IN";

	/**
	 * Column list shared by the received-record insert and the rejected-record insert, in the
	 * order their bind indexes 2 to 19 follow; adding, removing or reordering a name here shifts
	 * every later index in both methods and changes the number of placeholders each statement
	 * needs.
	 */
	private static final String COLONNE_IN = "ID_REQ_OBDENIA, ID_SYSTEM, TIPO_SERVIZIO, SUBSYS, TIPO_OPERAZIONE, MSISDN, PREFISSO_DN, NUMERO_DN, " +
			"NOME_CLIENTE, COGNOME_CLIENTE, DENOMINAZIONE_SOCIALE, CODICE_FISCALE_PARTITA_IVA, VIA, NUMERO_CIVICO, LOCALITA, CODICE_COMUNE, NOTE, DAC";

	public String getCrmcTableIn() {
		return TABLE_IN;
	}

	public String getCrmcTableOut() {
		return TABLE_OUT;
	}

	public String getCrmcTableScarti() {
		return TABLE_SCARTI_IN;
	}

	/**
	 * The sequence getters are protected while the table getters are public, so only this class
	 * and its subclasses decide which sequence feeds the keys.
	 */
	protected String getCrmcSequenceIn() {
		return SEQ_IN;
	}

	protected String getCrmcSequenceOut() {
		return SEQ_OUT;
	}

	protected String getCrmcSequenceScartiIn() {
		return SEQ_SCARTI_IN;
	}

	/**
	 * Fetches the next sequence value with a SELECT from DUAL on the caller's connection and
	 * closes only its own statement and result set, leaving the connection open for the insert
	 * that follows. The sequence name is concatenated into the SQL, so it must be a plain
	 * identifier.
	 */
	private Long nextVal(Connection conn, String sequence) throws SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("SELECT " + sequence + ".NEXTVAL FROM DUAL");
			rs = pstmt.executeQuery();
			rs.next();
			return new Long(rs.getLong(1));
		} finally {
			closeAll(rs, pstmt, null);
		}
	}

	/**
	 * Binds an explicit TIMESTAMP NULL when the date is missing, so an absent DAC is stored as
	 * NULL instead of failing on d.getTime().
	 */
	private static void setDate(PreparedStatement pstmt, int i, Date d) throws SQLException {
		if (d == null)
			pstmt.setNull(i, Types.TIMESTAMP);
		else
			pstmt.setTimestamp(i, new Timestamp(d.getTime()));
	}

	/**
	 * Reverse of setDate: a NULL column gives null, otherwise a plain Date with the same
	 * milliseconds.
	 */
	private static Date getDate(ResultSet rs, String col) throws SQLException {
		Timestamp ts = rs.getTimestamp(col);
		return ts == null ? null : new Date(ts.getTime());
	}

	/** Salva il tracciato ricevuto e ne restituisce l'unique id. */
	public Long insertCrmcIn(HZCrmcIn in) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			// The key is drawn before the statement is prepared, so if the insert then fails that
			// sequence value is consumed and not reused.
			conn = getConnection();
			Long uniqueId = nextVal(conn, getCrmcSequenceIn());
			// Twenty placeholders: UNIQUE_ID, the eighteen COLONNE_IN columns and DA_SCODARE;
			// DATA_INSERIMENTO is filled by the database with SYSDATE and takes no bind index.
			pstmt = conn.prepareStatement("INSERT INTO " + getCrmcTableIn() + " (UNIQUE_ID, " + COLONNE_IN +
					", DA_SCODARE, DATA_INSERIMENTO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)");
			pstmt.setLong(1, uniqueId.longValue());
			pstmt.setString(2, in.getIdReqObdenia());
			pstmt.setString(3, in.getIdSystem());
			pstmt.setString(4, in.getTipoServizio());
			pstmt.setString(5, in.getSubsys());
			pstmt.setInt(6, in.getTipoOperazione());
			pstmt.setString(7, in.getMsisdn());
			pstmt.setString(8, in.getPrefissoDN());
			pstmt.setString(9, in.getNumeroDN());
			pstmt.setString(10, in.getNomeCliente());
			pstmt.setString(11, in.getCognomeCliente());
			pstmt.setString(12, in.getDenominazioneSociale());
			pstmt.setString(13, in.getCodiceFiscalePartitaIva());
			pstmt.setString(14, in.getVia());
			pstmt.setString(15, in.getNumeroCivico());
			pstmt.setString(16, in.getLocalita());
			pstmt.setString(17, in.getCodiceComune());
			pstmt.setString(18, in.getNote());
			setDate(pstmt, 19, in.getDac());
			pstmt.setInt(20, in.getDaScodare());
			pstmt.executeUpdate();
			// The key is copied into the object only after executeUpdate succeeds, so a failed
			// insert leaves the caller's object without one.
			in.setUniqueId(uniqueId);
			return uniqueId;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Same binding as insertCrmcIn but into the rejected-record table, with RECORD_SCARTATO and
	 * CODICE_ERRORE at indexes 20 and 21 instead of DA_SCODARE; the generated key is neither
	 * returned nor set on the object.
	 */
	public void insertCrmcScartiIn(HZCrmcScartiIn in) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			Long uniqueId = nextVal(conn, getCrmcSequenceScartiIn());
			// Twenty-one placeholders: UNIQUE_ID, the eighteen COLONNE_IN columns, RECORD_SCARTATO
			// and CODICE_ERRORE, with DATA_INSERIMENTO again from SYSDATE.
			pstmt = conn.prepareStatement("INSERT INTO " + getCrmcTableScarti() + " (UNIQUE_ID, " + COLONNE_IN +
					", RECORD_SCARTATO, CODICE_ERRORE, DATA_INSERIMENTO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)");
			pstmt.setLong(1, uniqueId.longValue());
			pstmt.setString(2, in.getIdReqObdenia());
			pstmt.setString(3, in.getIdSystem());
			pstmt.setString(4, in.getTipoServizio());
			pstmt.setString(5, in.getSubsys());
			pstmt.setInt(6, in.getTipoOperazione());
			pstmt.setString(7, in.getMsisdn());
			pstmt.setString(8, in.getPrefissoDN());
			pstmt.setString(9, in.getNumeroDN());
			pstmt.setString(10, in.getNomeCliente());
			pstmt.setString(11, in.getCognomeCliente());
			pstmt.setString(12, in.getDenominazioneSociale());
			pstmt.setString(13, in.getCodiceFiscalePartitaIva());
			pstmt.setString(14, in.getVia());
			pstmt.setString(15, in.getNumeroCivico());
			pstmt.setString(16, in.getLocalita());
			pstmt.setString(17, in.getCodiceComune());
			pstmt.setString(18, in.getNote());
			setDate(pstmt, 19, in.getDac());
			pstmt.setString(20, in.getRecordScartato());
			pstmt.setString(21, in.getCodiceErrore());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/** Salva il tracciato da inviare e ne restituisce l'unique id. */
	public Long insertCrmcOut(HZCrmcOut out) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			Long uniqueId = nextVal(conn, getCrmcSequenceOut());
			// Thirteen placeholders for the thirteen columns before DATA_INSERIMENTO, which the
			// database fills with SYSDATE.
			pstmt = conn.prepareStatement("INSERT INTO " + getCrmcTableOut() + " (UNIQUE_ID, ID_RICHIESTA, ID_REQ_OBDENIA, TIPO_SERVIZIO, " +
					"CODICE_EVENTO, SUBSYS, MSISDN, DIRECTORY_NUMBER, ESITO, CAUSALE_RIFIUTO, DAC, NOTE, DA_SCODARE, DATA_INSERIMENTO) " +
					"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)");
			pstmt.setLong(1, uniqueId.longValue());
			// ID_RICHIESTA is optional: a null request id is bound as a NUMERIC NULL instead of
			// being unboxed.
			if (out.getIdRichiesta() == null)
				pstmt.setNull(2, Types.NUMERIC);
			else
				pstmt.setLong(2, out.getIdRichiesta().longValue());
			pstmt.setString(3, out.getIdReqObdenia());
			pstmt.setString(4, out.getTipoServizio());
			pstmt.setString(5, out.getCodiceEvento());
			pstmt.setString(6, out.getSubsys());
			pstmt.setString(7, out.getMsisdn());
			pstmt.setString(8, out.getDirectoryNumber());
			pstmt.setInt(9, out.getEsito());
			pstmt.setString(10, out.getCausaleRifiuto());
			setDate(pstmt, 11, out.getDac());
			pstmt.setString(12, out.getNote());
			pstmt.setInt(13, out.getDaScodare());
			pstmt.executeUpdate();
			out.setUniqueId(uniqueId);
			return uniqueId;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Passing null as the value tells update that this statement has a single placeholder, the
	 * UNIQUE_ID.
	 */
	public void deleteCrmcOut(Long uniqueId) throws SQLException, Exception {
		update("DELETE FROM " + getCrmcTableOut() + " WHERE UNIQUE_ID = ?", null, uniqueId);
	}

	public void updateDaScodareInByUniqueID(Long uniqueId, int daScodare) throws SQLException, Exception {
		// The int flag is boxed, so update always binds two parameters here: the flag first, then
		// the key.
		update("UPDATE " + getCrmcTableIn() + " SET DA_SCODARE = ? WHERE UNIQUE_ID = ?", new Long(daScodare), uniqueId);
	}

	public void updateDaScodareOutByUniqueID(Long uniqueId, int daScodare) throws SQLException, Exception {
		update("UPDATE " + getCrmcTableOut() + " SET DA_SCODARE = ? WHERE UNIQUE_ID = ?", new Long(daScodare), uniqueId);
	}

	public void updateIdRichiestaByUniqueId(Long idRichiesta, Long uniqueId) throws SQLException, Exception {
		update("UPDATE " + getCrmcTableIn() + " SET ID_RICHIESTA = ? WHERE UNIQUE_ID = ?", idRichiesta, uniqueId);
	}

	/**
	 * Binds placeholders in order: valore at index 1 when it is not null, then uniqueId at the
	 * next index. For example valore 1 with key 42 binds 1 then 42, while the delete with key 42
	 * binds only 42 at index 1. uniqueId is unboxed and must not be null.
	 */
	private void update(String sql, Long valore, Long uniqueId) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			int i = 1;
			if (valore != null)
				pstmt.setLong(i++, valore.longValue());
			pstmt.setLong(i, uniqueId.longValue());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Takes the first element of the loader's list, or null when no row has that key; uniqueId is
	 * unboxed and must not be null.
	 */
	public HZCrmcIn loadHZCrmcInByUniqueId(Long uniqueId) throws SQLException, Exception {
		List l = loadIn("SELECT * FROM " + getCrmcTableIn() + " WHERE UNIQUE_ID = ?", uniqueId.longValue());
		return l.size() > 0 ? (HZCrmcIn) l.get(0) : null;
	}

	public HZCrmcOut loadHZCrmcOutByUniqueId(Long uniqueId) throws SQLException, Exception {
		List l = loadOut("SELECT * FROM " + getCrmcTableOut() + " WHERE UNIQUE_ID = ?", uniqueId.longValue());
		return l.size() > 0 ? (HZCrmcOut) l.get(0) : null;
	}

	/** Tracciati ricevuti con il flag DA_SCODARE dato, in ordine di arrivo. */
	public List loadCrmcInByDaScodare(int daScodare) throws SQLException, Exception {
		// The int flag is widened to the long parameter that loadIn binds.
		return loadIn("SELECT * FROM " + getCrmcTableIn() + " WHERE DA_SCODARE = ? ORDER BY UNIQUE_ID", daScodare);
	}

	/** Tracciati da inviare con il flag DA_SCODARE dato, in ordine di creazione. */
	public List loadCrmcOutByDaScodare(int daScodare) throws SQLException, Exception {
		return loadOut("SELECT * FROM " + getCrmcTableOut() + " WHERE DA_SCODARE = ? ORDER BY UNIQUE_ID", daScodare);
	}

	/**
	 * Shared mapper for received records: binds the single long parameter at index 1 and copies
	 * each row into a new HZCrmcIn, keeping the query's order. DATA_INSERIMENTO is not read into
	 * the object, and a NULL TIPO_OPERAZIONE or DA_SCODARE comes back as 0 through getInt.
	 */
	private List loadIn(String sql, long param) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1, param);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				HZCrmcIn o = new HZCrmcIn();
				o.setUniqueId(new Long(rs.getLong("UNIQUE_ID")));
				o.setIdReqObdenia(rs.getString("ID_REQ_OBDENIA"));
				o.setIdSystem(rs.getString("ID_SYSTEM"));
				o.setTipoServizio(rs.getString("TIPO_SERVIZIO"));
				o.setSubsys(rs.getString("SUBSYS"));
				o.setTipoOperazione(rs.getInt("TIPO_OPERAZIONE"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setPrefissoDN(rs.getString("PREFISSO_DN"));
				o.setNumeroDN(rs.getString("NUMERO_DN"));
				o.setNomeCliente(rs.getString("NOME_CLIENTE"));
				o.setCognomeCliente(rs.getString("COGNOME_CLIENTE"));
				o.setDenominazioneSociale(rs.getString("DENOMINAZIONE_SOCIALE"));
				o.setCodiceFiscalePartitaIva(rs.getString("CODICE_FISCALE_PARTITA_IVA"));
				o.setVia(rs.getString("VIA"));
				o.setNumeroCivico(rs.getString("NUMERO_CIVICO"));
				o.setLocalita(rs.getString("LOCALITA"));
				o.setCodiceComune(rs.getString("CODICE_COMUNE"));
				o.setNote(rs.getString("NOTE"));
				o.setDac(getDate(rs, "DAC"));
				o.setDaScodare(rs.getInt("DA_SCODARE"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return lista;
	}

	/**
	 * Same pattern for records to send; unlike loadIn, ID_RICHIESTA is checked with wasNull so a
	 * NULL column becomes null in the object rather than 0, matching how insertCrmcOut stores a
	 * missing request id.
	 */
	private List loadOut(String sql, long param) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1, param);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				HZCrmcOut o = new HZCrmcOut();
				o.setUniqueId(new Long(rs.getLong("UNIQUE_ID")));
				long idRichiesta = rs.getLong("ID_RICHIESTA");
				o.setIdRichiesta(rs.wasNull() ? null : new Long(idRichiesta));
				o.setIdReqObdenia(rs.getString("ID_REQ_OBDENIA"));
				o.setTipoServizio(rs.getString("TIPO_SERVIZIO"));
				o.setCodiceEvento(rs.getString("CODICE_EVENTO"));
				o.setSubsys(rs.getString("SUBSYS"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setDirectoryNumber(rs.getString("DIRECTORY_NUMBER"));
				o.setEsito(rs.getInt("ESITO"));
				o.setCausaleRifiuto(rs.getString("CAUSALE_RIFIUTO"));
				o.setDac(getDate(rs, "DAC"));
				o.setNote(rs.getString("NOTE"));
				o.setDaScodare(rs.getInt("DA_SCODARE"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return lista;
	}
}
