/*
 * Stores Home Zone requests and their history through JDBC. A caller first takes a fresh id from
 * getIdRichiesta, puts it on the RichiestaHZ and then calls insertRequest. updateRequest rewrites
 * every column of an existing row. loadRequestById and loadRequestToSend both go through the
 * private load, which maps each column of a row onto a new RichiestaHZ. The three date columns are
 * converted by setDate and getDate in both directions, and a null value stays null either way.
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

import mnp.objects.StoricoRichiestaHZ;
import mnp.objects.dao.RichiestaHZ;

/**
 * DAO delle richieste Home Zone (HZ_GESTIONE_RICHIESTA) e del loro storico
 * (HZ_STORICO_RICHIESTA). L'id delle richieste e' dato dalla sequence SEQ_HZ_RICHIESTA. Ogni
 * metodo apre la propria connessione con getConnection e la rilascia con closeAll.
 */
public class RichiestaHZDAO extends BaseDAO {

	/**
	 * Reading NEXTVAL consumes a sequence value on every call, even if the caller never inserts a
	 * row with the returned id.
	 */
	private static final String sqlNextIdRichiesta = "SELECT SEQ_HZ_RICHIESTA.NEXTVAL FROM DUAL";

	/**
	 * The 25 placeholders follow the column list exactly, so insertRequest binds them by position
	 * (DA_INVIARE is position 24). Adding a column means changing both the list and every index
	 * after it.
	 */
	private static final String sqlInsertRichiesta = "INSERT INTO HZ_GESTIONE_RICHIESTA (ID_RICHIESTA, ID_REQ_OBDENIA, STATO, TIPO_PROCESSO, SISTEMA_MITTENTE, MSISDN, DIRECTORY_NUMBER, RGN, SUBSYS, CODICE_COMUNE, CF_PARTITA_IVA, COGNOME_CLIENTE, NOME_CLIENTE, DENOMINAZIONE_SOCIALE, LOCALITA, VIA, NUMERO_CIVICO, NOTE, DAC, DAC_CALC, DATA_RICEZIONE_RICHIESTA, CAUSALE_RIFIUTO, CESSAZIONE_RIENTRO, DA_INVIARE, TIPO_CLIENTE_MOBILE) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Same columns and order as the insert without ID_RICHIESTA, which moves to the last
	 * placeholder (25) as the WHERE key, so every SET index is one lower than in the insert.
	 */
	private static final String sqlUpdateRichiesta = "UPDATE HZ_GESTIONE_RICHIESTA SET ID_REQ_OBDENIA = ?, STATO = ?, TIPO_PROCESSO = ?, SISTEMA_MITTENTE = ?, MSISDN = ?, DIRECTORY_NUMBER = ?, RGN = ?, SUBSYS = ?, CODICE_COMUNE = ?, CF_PARTITA_IVA = ?, COGNOME_CLIENTE = ?, NOME_CLIENTE = ?, DENOMINAZIONE_SOCIALE = ?, LOCALITA = ?, VIA = ?, NUMERO_CIVICO = ?, NOTE = ?, DAC = ?, DAC_CALC = ?, DATA_RICEZIONE_RICHIESTA = ?, CAUSALE_RIFIUTO = ?, CESSAZIONE_RIENTRO = ?, DA_INVIARE = ?, TIPO_CLIENTE_MOBILE = ? " +
			"WHERE ID_RICHIESTA = ?";

	private static final String sqlLoadById = "SELECT * FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?";

	/**
	 * Ordering by id makes loadRequestToSend return pending requests in the order their ids were
	 * drawn from the sequence.
	 */
	private static final String sqlLoadToSend = "SELECT * FROM HZ_GESTIONE_RICHIESTA WHERE DA_INVIARE = 1 ORDER BY ID_RICHIESTA";

	private static final String sqlUpdateDaInviare = "UPDATE HZ_GESTIONE_RICHIESTA SET DA_INVIARE = ? WHERE ID_RICHIESTA = ?";

	/**
	 * ID_PROG comes from SEQ_HZ_STORICO_RICHIESTA inside the statement, so a StoricoRichiestaHZ
	 * needs no progressive of its own.
	 */
	private static final String sqlInsertStorico = "INSERT INTO HZ_STORICO_RICHIESTA (ID_PROG, ID_RICHIESTA, STATO_DA, STATO_A, NOME_FILE, IO) " +
			"VALUES (SEQ_HZ_STORICO_RICHIESTA.NEXTVAL,?,?,?,?,?)";

	/**
	 * Binds a java.util.Date as a TIMESTAMP so the time of day is kept. A null date is bound as a
	 * typed SQL NULL instead of failing on getTime.
	 */
	private static void setDate(PreparedStatement pstmt, int i, Date d) throws SQLException {
		if (d == null)
			pstmt.setNull(i, Types.TIMESTAMP);
		else
			pstmt.setTimestamp(i, new Timestamp(d.getTime()));
	}

	/**
	 * Inverse of setDate: a NULL column gives a null Date, otherwise a Date with the same
	 * milliseconds as the Timestamp.
	 */
	private static Date getDate(ResultSet rs, String col) throws SQLException {
		Timestamp ts = rs.getTimestamp(col);
		return ts == null ? null : new Date(ts.getTime());
	}

	/** Nuovo id per una richiesta. */
	public Long getIdRichiesta() throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlNextIdRichiesta);
			rs = pstmt.executeQuery();
			// SELECT ... FROM DUAL yields exactly one row, so the result of next() is not checked
			// before reading column 1.
			rs.next();
			return new Long(rs.getLong(1));
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * The request must already carry its id: a null getIdRichiesta throws on longValue before
	 * anything is written.
	 */
	public void insertRequest(RichiestaHZ richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsertRichiesta);
			pstmt.setLong(1, richiesta.getIdRichiesta().longValue());
			pstmt.setString(2, richiesta.getIdReqObdenia());
			pstmt.setInt(3, richiesta.getStato());
			pstmt.setString(4, richiesta.getTipoProcesso());
			pstmt.setString(5, richiesta.getSistemaMittente());
			pstmt.setString(6, richiesta.getMsisdn());
			pstmt.setString(7, richiesta.getDirectoryNumber());
			pstmt.setString(8, richiesta.getRgn());
			pstmt.setString(9, richiesta.getSubsys());
			pstmt.setString(10, richiesta.getCodiceComune());
			pstmt.setString(11, richiesta.getCodiceFiscalePartitaIva());
			pstmt.setString(12, richiesta.getCognomeCliente());
			pstmt.setString(13, richiesta.getNomeCliente());
			pstmt.setString(14, richiesta.getDenominazioneSociale());
			pstmt.setString(15, richiesta.getLocalita());
			pstmt.setString(16, richiesta.getVia());
			pstmt.setString(17, richiesta.getNumeroCivico());
			pstmt.setString(18, richiesta.getNote());
			setDate(pstmt, 19, richiesta.getDac());
			setDate(pstmt, 20, richiesta.getDacCalc());
			setDate(pstmt, 21, richiesta.getDataRicezioneRichiesta());
			pstmt.setString(22, richiesta.getCausaleRifiuto());
			pstmt.setInt(23, richiesta.getCessazioneRientro());
			// A value of 1 here makes the new row visible to loadRequestToSend.
			pstmt.setInt(24, richiesta.getDaInviare());
			pstmt.setString(25, richiesta.getTipoClienteMobile());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Every column is overwritten with the object's current values, so fields left null on the
	 * object become NULL in the row. If no row has that id, the update changes nothing and no
	 * error is raised here.
	 */
	public void updateRequest(RichiestaHZ richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateRichiesta);
			pstmt.setString(1, richiesta.getIdReqObdenia());
			pstmt.setInt(2, richiesta.getStato());
			pstmt.setString(3, richiesta.getTipoProcesso());
			pstmt.setString(4, richiesta.getSistemaMittente());
			pstmt.setString(5, richiesta.getMsisdn());
			pstmt.setString(6, richiesta.getDirectoryNumber());
			pstmt.setString(7, richiesta.getRgn());
			pstmt.setString(8, richiesta.getSubsys());
			pstmt.setString(9, richiesta.getCodiceComune());
			pstmt.setString(10, richiesta.getCodiceFiscalePartitaIva());
			pstmt.setString(11, richiesta.getCognomeCliente());
			pstmt.setString(12, richiesta.getNomeCliente());
			pstmt.setString(13, richiesta.getDenominazioneSociale());
			pstmt.setString(14, richiesta.getLocalita());
			pstmt.setString(15, richiesta.getVia());
			pstmt.setString(16, richiesta.getNumeroCivico());
			pstmt.setString(17, richiesta.getNote());
			setDate(pstmt, 18, richiesta.getDac());
			setDate(pstmt, 19, richiesta.getDacCalc());
			setDate(pstmt, 20, richiesta.getDataRicezioneRichiesta());
			pstmt.setString(21, richiesta.getCausaleRifiuto());
			pstmt.setInt(22, richiesta.getCessazioneRientro());
			pstmt.setInt(23, richiesta.getDaInviare());
			pstmt.setString(24, richiesta.getTipoClienteMobile());
			// The id is the last placeholder because it belongs to the WHERE clause, after the 24
			// SET values.
			pstmt.setLong(25, richiesta.getIdRichiesta().longValue());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/** La richiesta con l'id dato; null se non c'e'. */
	public RichiestaHZ loadRequestById(Long idRichiesta) throws SQLException, Exception {
		// The null check comes first because load treats a null id as "no parameter", which would
		// run sqlLoadById with its placeholder unbound.
		if (idRichiesta == null)
			return null;
		List l = load(sqlLoadById, idRichiesta);
		// load never returns null, so an empty list maps to null and otherwise the first row is
		// returned.
		return l.size() > 0 ? (RichiestaHZ) l.get(0) : null;
	}

	/** Richieste da inviare a Pitagora (DA_INVIARE = 1). */
	public List loadRequestToSend() throws SQLException, Exception {
		// sqlLoadToSend has no placeholder, so null tells load not to bind anything.
		return load(sqlLoadToSend, null);
	}

	/**
	 * Sets the flag that loadRequestToSend filters on. Only a row whose DA_INVIARE ends up as 1 is
	 * returned there. The id must not be null.
	 */
	public void updateDaInviareByID(Long idRichiesta, int daInviare) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdateDaInviare);
			pstmt.setInt(1, daInviare);
			pstmt.setLong(2, idRichiesta.longValue());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Appends one history row with the from and to states, the file name and the direction flag
	 * IO. The request id must not be null.
	 */
	public void insertStoricoRichiesta(StoricoRichiestaHZ storico) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsertStorico);
			pstmt.setLong(1, storico.getIdRichiesta().longValue());
			pstmt.setInt(2, storico.getStatoDa());
			pstmt.setInt(3, storico.getStatoA());
			pstmt.setString(4, storico.getNomeFile());
			pstmt.setInt(5, storico.getIo());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Shared reader for both queries. It returns a Vector with one fully populated RichiestaHZ per
	 * row, which is empty rather than null when nothing matches.
	 */
	private List load(String sql, Long idRichiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			// Only sqlLoadById has a placeholder. The caller signals the parameterless query by
			// passing null.
			if (idRichiesta != null)
				pstmt.setLong(1, idRichiesta.longValue());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				RichiestaHZ o = new RichiestaHZ();
				o.setIdRichiesta(new Long(rs.getLong("ID_RICHIESTA")));
				o.setIdReqObdenia(rs.getString("ID_REQ_OBDENIA"));
				o.setStato(rs.getInt("STATO"));
				o.setTipoProcesso(rs.getString("TIPO_PROCESSO"));
				o.setSistemaMittente(rs.getString("SISTEMA_MITTENTE"));
				o.setMsisdn(rs.getString("MSISDN"));
				o.setDirectoryNumber(rs.getString("DIRECTORY_NUMBER"));
				o.setRgn(rs.getString("RGN"));
				o.setSubsys(rs.getString("SUBSYS"));
				o.setCodiceComune(rs.getString("CODICE_COMUNE"));
				o.setCodiceFiscalePartitaIva(rs.getString("CF_PARTITA_IVA"));
				o.setCognomeCliente(rs.getString("COGNOME_CLIENTE"));
				o.setNomeCliente(rs.getString("NOME_CLIENTE"));
				o.setDenominazioneSociale(rs.getString("DENOMINAZIONE_SOCIALE"));
				o.setLocalita(rs.getString("LOCALITA"));
				o.setVia(rs.getString("VIA"));
				o.setNumeroCivico(rs.getString("NUMERO_CIVICO"));
				o.setNote(rs.getString("NOTE"));
				o.setDac(getDate(rs, "DAC"));
				o.setDacCalc(getDate(rs, "DAC_CALC"));
				o.setDataRicezioneRichiesta(getDate(rs, "DATA_RICEZIONE_RICHIESTA"));
				o.setCausaleRifiuto(rs.getString("CAUSALE_RIFIUTO"));
				o.setCessazioneRientro(rs.getInt("CESSAZIONE_RIENTRO"));
				o.setDaInviare(rs.getInt("DA_INVIARE"));
				o.setTipoClienteMobile(rs.getString("TIPO_CLIENTE_MOBILE"));
				lista.add(o);
			}
		} finally {
			// The result set is closed before returning. This is fine because each row was already
			// copied into plain objects.
			closeAll(rs, pstmt, conn);
		}
		return lista;
	}
}
