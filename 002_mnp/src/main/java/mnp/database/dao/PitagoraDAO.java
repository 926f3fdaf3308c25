/*
 * Stores and reads the Home Zone records exchanged with Pitagora: received notifications, rejected
 * input records and orders to send. Notification and order inserts draw their key from a sequence
 * through nextVal before binding, while rejected records take theirs from the sequence inside the
 * INSERT itself. The DA_SCODARE and DA_INVIARE flags written at insert and changed by the update
 * methods are what the list loaders filter on, in key order. The private static helpers map
 * nullable Long and Date values to SQL NULL and back, so optional fields round-trip as null rather
 * than 0.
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

import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.objects.dao.pitagora.PitagoraScartiIn;

/**
 * DAO dei flussi Home Zone con Pitagora: notifiche ricevute (HZ_PITAGORA_IN), record scartati
 * (HZ_PITAGORA_SCARTI_IN) e ordini di attivazione da inviare (HZ_PITAGORA_OUT). Ogni metodo apre
 * la propria connessione con getConnection e la rilascia con closeAll.
 */
public class PitagoraDAO extends BaseDAO {

	/**
	 * Eighteen placeholders for nineteen columns: DATA_INSERIMENTO takes SYSDATE, so NOME_FILE and
	 * DA_SCODARE bind at indexes 17 and 18 although they are the eighteenth and nineteenth
	 * columns.
	 */
	private static final String sqlInsertIn = "INSERT INTO HZ_PITAGORA_IN (UNIQUE_ID, CODICE_OP_FORNITORE, CODICE_ORDINE_FORNITORE, " +
			"CODICE_ORDINE_RICHIEDENTE, DATA_NOTIFICA, TIPO_NOTIFICA, ID_RISORSA, TIPO_PRESTAZIONE, STATO_ORDINE, DATA_RICEZIONE_ORDINE, " +
			"DATA_VAL_FORMALE_CONTRATTUALE, DATA_VAL_TECNICO_GESTIONALE, DATA_ESP_ORDINE, ORA_ESP_ORDINE, MOTIVO_RIFIUTO, NOTE, " +
			"DATA_INSERIMENTO, NOME_FILE, DA_SCODARE) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE,?,?)";

	/**
	 * UNIQUE_ID comes from the sequence inside the statement, so only four values are bound and
	 * the generated key is never read back.
	 */
	private static final String sqlInsertScartiIn = "INSERT INTO HZ_PITAGORA_SCARTI_IN (UNIQUE_ID, RECORD_SCARTATO, DATA_INSERIMENTO, " +
			"NOME_FILE, CAMPO_ERRATO, CAUSALE_SCARTO) VALUES (SEQ_HZ_PITAGORA_SCARTI_IN.NEXTVAL,?,SYSDATE,?,?,?)";

	/**
	 * DATA_CREAZIONE is the fifth column but takes SYSDATE, so TIPO_ORDINE binds at index 5 and
	 * the eighteen placeholders end with DATA_SOTTOSCRIZIONE_CONTRATTO at index 18.
	 */
	private static final String sqlInsertOut = "INSERT INTO HZ_PITAGORA_OUT (UNIQUE_ID, ID_RICHIESTA, DA_INVIARE, DATA_ORDINE, DATA_CREAZIONE, " +
			"TIPO_ORDINE, DETTAGLIO_TIPO_ORDINE, DIRECTORY_NUMBER, ROUTING_NUMBER, NOME_FILE, DATA_ATTESA_CONSEGNA_SERVIZIO, " +
			"COGNOME_CLIENTE, CODICE_FISCALE_PARTITA_IVA, VIA, LOCALITA, NUMERO_CIVICO, CODICE_COMUNE, NOTE, DATA_SOTTOSCRIZIONE_CONTRATTO) " +
			"VALUES (?,?,?,?,SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Only the send flag and the file name change; the order's other columns keep their inserted
	 * values.
	 */
	private static final String sqlUpdateOut = "UPDATE HZ_PITAGORA_OUT SET DA_INVIARE = ?, NOME_FILE = ? WHERE UNIQUE_ID = ?";

	private static final String sqlLoadInByUniqueId = "SELECT * FROM HZ_PITAGORA_IN WHERE UNIQUE_ID = ?";

	private static final String sqlLoadInByDaScodare = "SELECT * FROM HZ_PITAGORA_IN WHERE DA_SCODARE = ? ORDER BY UNIQUE_ID";

	private static final String sqlLoadOutByDaInviare = "SELECT * FROM HZ_PITAGORA_OUT WHERE DA_INVIARE = ? ORDER BY UNIQUE_ID";

	private static final String sqlUpdateDaScodareIn = "UPDATE HZ_PITAGORA_IN SET DA_SCODARE = ? WHERE UNIQUE_ID = ?";

	private static final String sqlUpdateCodOrdineRichiedenteIn = "UPDATE HZ_PITAGORA_IN SET CODICE_ORDINE_RICHIEDENTE = ? WHERE UNIQUE_ID = ?";

	private static void setDate(PreparedStatement pstmt, int i, Date d) throws SQLException {
		if (d == null)
			pstmt.setNull(i, Types.TIMESTAMP);
		else
			pstmt.setTimestamp(i, new Timestamp(d.getTime()));
	}

	/**
	 * Binds a NUMERIC NULL for a missing Long, so optional numbers such as the requester order
	 * code are stored as NULL instead of failing on unboxing.
	 */
	private static void setLong(PreparedStatement pstmt, int i, Long l) throws SQLException {
		if (l == null)
			pstmt.setNull(i, Types.NUMERIC);
		else
			pstmt.setLong(i, l.longValue());
	}

	private static Date getDate(ResultSet rs, String col) throws SQLException {
		Timestamp ts = rs.getTimestamp(col);
		return ts == null ? null : new Date(ts.getTime());
	}

	/**
	 * JDBC getLong returns 0 for NULL, so wasNull is checked right after the read to tell a stored
	 * 0 from a missing value.
	 */
	private static Long getLong(ResultSet rs, String col) throws SQLException {
		long l = rs.getLong(col);
		return rs.wasNull() ? null : new Long(l);
	}

	/**
	 * Fetches the next sequence value with a SELECT from DUAL on the caller's connection and
	 * closes only its own statement and result set, leaving the connection open for the insert;
	 * the name is concatenated into the SQL, so it must be a plain identifier.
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

	/** Salva la notifica ricevuta e ne restituisce l'unique id. */
	public Long insertPitagoraIn(PitagoraIn in) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			// The key is drawn before the insert; if the insert fails the value is consumed and
			// the object keeps no key, since setUniqueId runs only after executeUpdate.
			Long uniqueId = nextVal(conn, "SEQ_HZ_PITAGORA_IN");
			pstmt = conn.prepareStatement(sqlInsertIn);
			pstmt.setLong(1, uniqueId.longValue());
			pstmt.setString(2, in.getCodiceOpFornitore());
			pstmt.setString(3, in.getCodiceOrdineFornitore());
			setLong(pstmt, 4, in.getCodiceOrdineRichiedente());
			setDate(pstmt, 5, in.getDataNotifica());
			pstmt.setInt(6, in.getTipoNotifica());
			pstmt.setString(7, in.getIdRisorsa());
			pstmt.setString(8, in.getTipoPrestazione());
			pstmt.setInt(9, in.getStatoOrdine());
			setDate(pstmt, 10, in.getDataRicezioneOrdine());
			setDate(pstmt, 11, in.getDataValFormaleContrattuale());
			setDate(pstmt, 12, in.getDataValTecnicoGestionale());
			setDate(pstmt, 13, in.getDataEspOrdine());
			// ORA_ESP_ORDINE is bound as a full timestamp like the dates, so the time of day
			// travels inside the Date value.
			setDate(pstmt, 14, in.getOraEspOrdine());
			pstmt.setString(15, in.getMotivoRifiuto());
			pstmt.setString(16, in.getNote());
			pstmt.setString(17, in.getNomeFile());
			pstmt.setInt(18, in.getDaScodare());
			pstmt.executeUpdate();
			in.setUniqueId(uniqueId);
			return uniqueId;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * The key comes from the sequence in the SQL, so nothing is returned or set on the scarto
	 * object.
	 */
	public void insertPitagoraScartiIn(PitagoraScartiIn scarto) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsertScartiIn);
			pstmt.setString(1, scarto.getRecordScartato());
			pstmt.setString(2, scarto.getNomeFile());
			pstmt.setString(3, scarto.getCampoErrato());
			pstmt.setString(4, scarto.getCausaleScarto());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	public void insertPitagoraOut(PitagoraOut out) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			// The key is set on the object only after the insert succeeds; it is not returned, so
			// callers read it from out.
			Long uniqueId = nextVal(conn, "SEQ_HZ_PITAGORA_OUT");
			pstmt = conn.prepareStatement(sqlInsertOut);
			pstmt.setLong(1, uniqueId.longValue());
			setLong(pstmt, 2, out.getIdRichiesta());
			pstmt.setInt(3, out.getDaInviare());
			setDate(pstmt, 4, out.getDataOrdine());
			pstmt.setInt(5, out.getTipoOrdine());
			pstmt.setInt(6, out.getDettaglioTipoOrdine());
			pstmt.setString(7, out.getDirectoryNumber());
			pstmt.setString(8, out.getRoutingNumber());
			pstmt.setString(9, out.getNomeFile());
			setDate(pstmt, 10, out.getDataAttesaConsegnaServizio());
			pstmt.setString(11, out.getCognomeCliente());
			pstmt.setString(12, out.getCodiceFiscalePartitaIva());
			pstmt.setString(13, out.getVia());
			pstmt.setString(14, out.getLocalita());
			pstmt.setString(15, out.getNumeroCivico());
			pstmt.setString(16, out.getCodiceComune());
			pstmt.setString(17, out.getNote());
			setDate(pstmt, 18, out.getDataSottoscrizioneContratto());
			pstmt.executeUpdate();
			out.setUniqueId(uniqueId);
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/** Aggiorna flag di invio e nome file dell'ordine. */
	public void updatePitagoraOut(PitagoraOut out) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateOut);
			pstmt.setInt(1, out.getDaInviare());
			pstmt.setString(2, out.getNomeFile());
			pstmt.setLong(3, out.getUniqueId().longValue());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	public void updateDaScodareInByUniqueID(Long uniqueId, int daScodare) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDaScodareIn);
			pstmt.setInt(1, daScodare);
			pstmt.setLong(2, uniqueId.longValue());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * A null requester code is written as NULL through setLong, clearing the column; uniqueId must
	 * not be null.
	 */
	public void updateCodOrdineRichiedenteInByUniqueId(Long uniqueId, Long codiceOrdineRichiedente) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateCodOrdineRichiedenteIn);
			setLong(pstmt, 1, codiceOrdineRichiedente);
			pstmt.setLong(2, uniqueId.longValue());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * First element of the loader's list, or null when no row has that key.
	 */
	public PitagoraIn loadPitagoraInByUniqueId(Long uniqueId) throws SQLException, Exception {
		List l = loadIn(sqlLoadInByUniqueId, uniqueId.longValue());
		return l.size() > 0 ? (PitagoraIn) l.get(0) : null;
	}

	public List loadPitagoraInByDaScodare(int daScodare) throws SQLException, Exception {
		return loadIn(sqlLoadInByDaScodare, daScodare);
	}

	/**
	 * Binds the single long parameter at index 1 and maps each row in query order; unlike the
	 * HZ_PITAGORA_IN insert, DATA_INSERIMENTO is read back, giving the SYSDATE the database
	 * stored. NULL integer columns such as TIPO_NOTIFICA come back as 0 through getInt.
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
				PitagoraIn o = new PitagoraIn();
				o.setUniqueId(getLong(rs, "UNIQUE_ID"));
				o.setCodiceOpFornitore(rs.getString("CODICE_OP_FORNITORE"));
				o.setCodiceOrdineFornitore(rs.getString("CODICE_ORDINE_FORNITORE"));
				o.setCodiceOrdineRichiedente(getLong(rs, "CODICE_ORDINE_RICHIEDENTE"));
				o.setDataNotifica(getDate(rs, "DATA_NOTIFICA"));
				o.setTipoNotifica(rs.getInt("TIPO_NOTIFICA"));
				o.setIdRisorsa(rs.getString("ID_RISORSA"));
				o.setTipoPrestazione(rs.getString("TIPO_PRESTAZIONE"));
				o.setStatoOrdine(rs.getInt("STATO_ORDINE"));
				o.setDataRicezioneOrdine(getDate(rs, "DATA_RICEZIONE_ORDINE"));
				o.setDataValFormaleContrattuale(getDate(rs, "DATA_VAL_FORMALE_CONTRATTUALE"));
				o.setDataValTecnicoGestionale(getDate(rs, "DATA_VAL_TECNICO_GESTIONALE"));
				o.setDataEspOrdine(getDate(rs, "DATA_ESP_ORDINE"));
				o.setOraEspOrdine(getDate(rs, "ORA_ESP_ORDINE"));
				o.setMotivoRifiuto(rs.getString("MOTIVO_RIFIUTO"));
				o.setNote(rs.getString("NOTE"));
				o.setDataInserimento(getDate(rs, "DATA_INSERIMENTO"));
				o.setNomeFile(rs.getString("NOME_FILE"));
				o.setDaScodare(rs.getInt("DA_SCODARE"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return lista;
	}

	/**
	 * Selects orders with exactly the given DA_INVIARE value, in key order; ID_RICHIESTA keeps
	 * null through getLong, matching how insertPitagoraOut stores a missing request id.
	 */
	public List loadPitagoraOutByDaInviare(int daInviare) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadOutByDaInviare);
			pstmt.setInt(1, daInviare);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				PitagoraOut o = new PitagoraOut();
				o.setUniqueId(getLong(rs, "UNIQUE_ID"));
				o.setIdRichiesta(getLong(rs, "ID_RICHIESTA"));
				o.setDaInviare(rs.getInt("DA_INVIARE"));
				o.setDataOrdine(getDate(rs, "DATA_ORDINE"));
				o.setTipoOrdine(rs.getInt("TIPO_ORDINE"));
				o.setDettaglioTipoOrdine(rs.getInt("DETTAGLIO_TIPO_ORDINE"));
				o.setDirectoryNumber(rs.getString("DIRECTORY_NUMBER"));
				o.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
				o.setNomeFile(rs.getString("NOME_FILE"));
				o.setDataAttesaConsegnaServizio(getDate(rs, "DATA_ATTESA_CONSEGNA_SERVIZIO"));
				o.setCognomeCliente(rs.getString("COGNOME_CLIENTE"));
				o.setCodiceFiscalePartitaIva(rs.getString("CODICE_FISCALE_PARTITA_IVA"));
				o.setVia(rs.getString("VIA"));
				o.setLocalita(rs.getString("LOCALITA"));
				o.setNumeroCivico(rs.getString("NUMERO_CIVICO"));
				o.setCodiceComune(rs.getString("CODICE_COMUNE"));
				o.setNote(rs.getString("NOTE"));
				o.setDataSottoscrizioneContratto(getDate(rs, "DATA_SOTTOSCRIZIONE_CONTRATTO"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return lista;
	}
}
