package mnp.database.dao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.dao.AnagraficaLog;

/**
 * DAO dell'anagrafica dei processi (MNP_ANAGRAFICA_PROCESSI) e dei messaggi di log di ogni
 * processo (MNP_ANAGRAFICA_LOG), letti dal ProcessLogger.
 */
public class ProcessLoggerDAO extends BaseDAO {

	/**
	 * Riga dell'anagrafica dei processi.
	 */
	public static class AnagraficaProcesso implements Serializable {
		private static final long serialVersionUID = 1L;
		private String CODICE_PROCESSO;
		private String NOME_PROCESSO;

		public String getCODICE_PROCESSO() {
			return CODICE_PROCESSO;
		}

		public String getNOME_PROCESSO() {
			return NOME_PROCESSO;
		}
	}

	private static final String sqlLoad_AnagraficaProcesso = "SELECT CODICE_PROCESSO, NOME_PROCESSO FROM MNP_ANAGRAFICA_PROCESSI WHERE NOME_PROCESSO = ?";

	private static final String sqlLoad_AnagraficaLog = "SELECT CODICE_LOG, SEVERITA, DESCRIZIONE, LOG_ON FROM MNP_ANAGRAFICA_LOG WHERE CODICE_PROCESSO = ?";

	/**
	 * Il processo con il nome dato; se non e' in anagrafica, un processo senza codice.
	 */
	public AnagraficaProcesso getAnagraficaProcesso_nome(String nomeProcesso) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		AnagraficaProcesso ret = new AnagraficaProcesso();
		ret.NOME_PROCESSO = nomeProcesso;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_AnagraficaProcesso);
			pstmt.setString(1, nomeProcesso);
			rs = pstmt.executeQuery();
			if (rs.next())
				ret.CODICE_PROCESSO = rs.getString("CODICE_PROCESSO");
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	/**
	 * I messaggi di log del processo; null se il processo non ne ha.
	 */
	public AnagraficaLog[] getAnagraficaLog_proc(String codiceProcesso) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_AnagraficaLog);
			pstmt.setString(1, codiceProcesso);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AnagraficaLog o = new AnagraficaLog();
				o.setCODICE_LOG(rs.getString("CODICE_LOG"));
				o.setSEVERITA(rs.getString("SEVERITA"));
				o.setDESCRIZIONE(rs.getString("DESCRIZIONE"));
				o.setLOG_ON(rs.getInt("LOG_ON"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		if (lista.size() == 0)
			return null;
		return (AnagraficaLog[]) lista.toArray(new AnagraficaLog[lista.size()]);
	}
}
