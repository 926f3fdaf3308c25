/*
 * Reads the OLO registry and its prefixes. Every OLO lookup, single or list, goes through loadOlo,
 * which runs one of the fixed queries built on the same five-column SELECT and then, on the same
 * connection, loads each OLO's prefix set with one more query per OLO. The single-result getters
 * take the first element of that array or null, and getCodOLO and getDescOLO reduce those to -1 or
 * null. The flag, routing and prefix-check methods run their own small queries and release
 * everything in finally blocks.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import mnp.objects.dao.Olo;

/**
 * DAO dell'anagrafica degli OLO (MNP_OLO) e dei loro prefissi (MNP_OLO_PREFISSI). Ogni metodo
 * apre la propria connessione con getConnection e la rilascia con closeAll.
 */
public class OloDAO extends BaseDAO {

	/**
	 * Base SELECT that each OLO variant extends with a WHERE clause; loadOlo reads exactly these
	 * five columns, so a new column must be added both here and to that mapping.
	 */
	private static final String sqlLoad_Olo = "SELECT COD_OLO, DESC_OLO, URL, ROUTING_NUMBER, FLAG_TERZE_PARTI FROM MNP_OLO ";

	private static final String sqlLoad_OloByDesc = sqlLoad_Olo + " WHERE DESC_OLO = ?";

	private static final String sqlLoad_OloById = sqlLoad_Olo + " WHERE COD_OLO = ?";

	private static final String sqlLoad_OloByRgn = sqlLoad_Olo + " WHERE ROUTING_NUMBER = ?";

	/**
	 * Finds the OLO owning the prefix through a subquery on the prefix table; if the prefix is
	 * listed under several OLOs, all of them are returned.
	 */
	private static final String sqlLoad_OloByPrefix = sqlLoad_Olo +
										" WHERE COD_OLO IN (SELECT P.COD_OLO FROM MNP_OLO_PREFISSI P WHERE P.PREFISSO = ?)";

	private static final String sqlLoad_OloByTerzeParti = sqlLoad_Olo + " WHERE FLAG_TERZE_PARTI = 1 ORDER BY COD_OLO";

	/**
	 * The parameter is compared with DESC_OLO, so callers pass the donating OLO's description.
	 */
	private static final String sqlLoad_OloByTerzePartiMenoDonating = sqlLoad_Olo +
										" WHERE FLAG_TERZE_PARTI = 1 AND DESC_OLO <> ? ORDER BY COD_OLO";

	/**
	 * FLAG_SCIVOLO only filters here; loadOlo does not copy it into the Olo objects.
	 */
	private static final String sqlLoad_OloByTerzePartiScivolo = sqlLoad_Olo +
										" WHERE FLAG_TERZE_PARTI = 1 OR FLAG_SCIVOLO = 1 ORDER BY COD_OLO";

	private static final String sqlLoad_OloTIM = sqlLoad_Olo + " WHERE FLAG_TIM = 1 ORDER BY COD_OLO";

	private static final String sqlLoad_Prefissi = "SELECT PREFISSO FROM MNP_OLO_PREFISSI WHERE COD_OLO = ?";

	/**
	 * NVL makes the OLO condition fall back to the row's own DESC_OLO when the second parameter is
	 * null, so a null description accepts the prefix under any OLO whose description is not null.
	 */
	private static final String sqlIsValidPrefix = "SELECT P.PREFISSO FROM MNP_OLO_PREFISSI P, MNP_OLO O " +
										" WHERE P.COD_OLO = O.COD_OLO AND P.PREFISSO = ? AND O.DESC_OLO = NVL(?, O.DESC_OLO)";

	private static final String sqlLoad_FlagInvio = "SELECT FLAG_INVIO FROM MNP_OLO WHERE DESC_OLO = ?";

	private static final String sqlLoad_Routing = "SELECT ROUTING_NUMBER, DESC_OLO FROM MNP_OLO WHERE ROUTING_NUMBER IS NOT NULL";

	/**
	 * Codice numerico dell'OLO con la descrizione data, -1 se non c'e'.
	 */
	public int getCodOLO(String desc_olo) throws Exception {
		Olo olo = getFullOloByDesc(desc_olo);
		return olo == null ? -1 : olo.getCod_olo();
	}

	/**
	 * Descrizione dell'OLO con il codice dato, null se non c'e'.
	 */
	public String getDescOLO(int cod_olo) throws Exception {
		Olo olo = getFullOloById(cod_olo);
		return olo == null ? null : olo.getDesc_olo();
	}

	/**
	 * If several rows match, the first is taken; these single lookups have no ORDER BY, so which
	 * row comes first is left to the database.
	 */
	public Olo getFullOloByDesc(String desc_olo) throws Exception {
		Olo[] olo = loadOlo(sqlLoad_OloByDesc, desc_olo);
		return olo.length > 0 ? olo[0] : null;
	}

	public Olo getFullOloById(int cod_olo) throws Exception {
		// The code is boxed into an Integer so that loadOlo binds it with setInt rather than
		// setString.
		Olo[] olo = loadOlo(sqlLoad_OloById, new Integer(cod_olo));
		return olo.length > 0 ? olo[0] : null;
	}

	public Olo getFullOloByPrefix(String prefisso) throws Exception {
		Olo[] olo = loadOlo(sqlLoad_OloByPrefix, prefisso);
		return olo.length > 0 ? olo[0] : null;
	}

	public Olo getFullOloByRgn(String routing_number) throws Exception {
		Olo[] olo = loadOlo(sqlLoad_OloByRgn, routing_number);
		return olo.length > 0 ? olo[0] : null;
	}

	/** OLO abilitati alle terze parti (FLAG_TERZE_PARTI = 1). */
	public Olo[] getOloByTerzeParti() throws Exception {
		// A null parameter tells loadOlo to bind nothing, matching queries that have no
		// placeholder.
		return loadOlo(sqlLoad_OloByTerzeParti, null);
	}

	/** OLO abilitati alle terze parti diversi dal donating dato. */
	public Olo[] getOloByTerzePartiMenoDonating(String cod_donating) throws Exception {
		return loadOlo(sqlLoad_OloByTerzePartiMenoDonating, cod_donating);
	}

	/** OLO abilitati alle terze parti piu' quelli con lo scivolo (FLAG_SCIVOLO = 1). */
	public Olo[] getOloByterzePartiScivolo() throws Exception {
		return loadOlo(sqlLoad_OloByTerzePartiScivolo, null);
	}

	/** OLO di TIM (FLAG_TIM = 1). */
	public Olo[] getOloTIM() throws Exception {
		return loadOlo(sqlLoad_OloTIM, null);
	}

	/** Descrizioni degli OLO abilitati alle terze parti. */
	public List getOloDescByTerzeParti() throws Exception {
		Olo[] olo = getOloByTerzeParti();
		Vector ret = new Vector();
		for (int i = 0; i < olo.length; i++)
			ret.add(olo[i].getDesc_olo());
		return ret;
	}

	/**
	 * FLAG_INVIO dell'OLO dato: 1 se all'OLO si possono inviare i file, 0 altrimenti o se l'OLO
	 * non c'e'.
	 */
	public int getOloFlagInvio(String desc_olo) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_FlagInvio);
			pstmt.setString(1, desc_olo);
			rs = pstmt.executeQuery();
			// Only the first matching row is read, and a NULL FLAG_INVIO also gives 0 through
			// getInt.
			return rs.next() ? rs.getInt("FLAG_INVIO") : 0;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Routing number degli OLO, come chiavi, con la descrizione dell'OLO come valore.
	 */
	public Hashtable getRoutingNumber() throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable ret = new Hashtable();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_Routing);
			rs = pstmt.executeQuery();
			// Hashtable keys are unique, so if two OLOs share a routing number the later row
			// overwrites the earlier one.
			while (rs.next())
				ret.put(rs.getString("ROUTING_NUMBER"), rs.getString("DESC_OLO"));
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	/**
	 * Vero se il prefisso appartiene all'OLO con la descrizione data (vuota: a un OLO qualunque).
	 */
	public boolean isValidPrefix(String prefisso, String desc_olo) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlIsValidPrefix);
			pstmt.setString(1, prefisso);
			pstmt.setString(2, desc_olo);
			rs = pstmt.executeQuery();
			return rs.next();
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Binds param at index 1 as an int when it is an Integer, as a string when it is any other
	 * non-null value, and not at all when it is null; a non-null object that is neither Integer
	 * nor String fails the cast. Then fills each OLO's prefix set, a HashSet, so duplicates are
	 * dropped and order is lost.
	 */
	private Olo[] loadOlo(String sql, Object param) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtPref = null;
		ResultSet rs = null;
		ResultSet rsPref = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			if (param instanceof Integer)
				pstmt.setInt(1, ((Integer) param).intValue());
			else if (param != null)
				pstmt.setString(1, (String) param);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				Olo olo = new Olo();
				olo.setCod_olo(rs.getInt("COD_OLO"));
				olo.setDesc_olo(rs.getString("DESC_OLO"));
				olo.setUrl(rs.getString("URL"));
				olo.setRouting_number(rs.getString("ROUTING_NUMBER"));
				olo.setFlag_terze_parti(rs.getInt("FLAG_TERZE_PARTI"));
				lista.add(olo);
			}
			// Prefixes are loaded only after the main result set has been fully read, reusing one
			// prepared statement and rebinding COD_OLO for each OLO; an OLO with no prefixes gets
			// an empty set, not null.
			pstmtPref = conn.prepareStatement(sqlLoad_Prefissi);
			for (int i = 0; i < lista.size(); i++) {
				Olo olo = (Olo) lista.get(i);
				HashSet prefix = new HashSet();
				pstmtPref.setInt(1, olo.getCod_olo());
				rsPref = pstmtPref.executeQuery();
				while (rsPref.next())
					prefix.add(rsPref.getString("PREFISSO"));
				// Each prefix result set is closed before the next execution; the finally block
				// closes the last one and the prefix statement before the main resources and the
				// connection.
				rsPref.close();
				olo.setPrefix(prefix);
			}
		} finally {
			closeAll(rsPref, pstmtPref, null);
			closeAll(rs, pstmt, conn);
		}
		return (Olo[]) lista.toArray(new Olo[lista.size()]);
	}
}
