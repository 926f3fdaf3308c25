/*
 * Reads report metadata for the console: report names and short descriptions for a process, and
 * the parameter data of a named report. The two per-process lookups share loadColonna, which runs
 * a one-parameter query and collects its first column; the parameter lookup maps a single joined
 * row.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.dao.ReportParameter;

/**
 * DAO dei report della console (MNP_REPORT) e dei loro parametri (MNP_REPORT_PARAMETRI).
 */
public class ReportDAO extends BaseDAO {

	/**
	 * Both per-process queries use the same PROCESSO filter and REPORT_ID order, so names and
	 * descriptions come back in the same report order.
	 */
	private static final String sqlLoad_NomeReport = "SELECT NOME_REPORT FROM MNP_REPORT WHERE PROCESSO = ? ORDER BY REPORT_ID";

	private static final String sqlLoad_DescReport = "SELECT BREVE_DESC FROM MNP_REPORT WHERE PROCESSO = ? ORDER BY REPORT_ID";

	/**
	 * The LEFT JOIN keeps a report with no parameters as one row whose P columns are NULL;
	 * ordering by PARAM_ID makes the first row the lowest parameter id.
	 */
	private static final String sqlLoad_ReportParameter = "SELECT R.REPORT_ID, R.NOME_REPORT, P.PARAM_ID, P.NOME_PARAMETRO, P.LABEL_INFO, P.TIPO, P.DESCRIZIONE " +
			"FROM MNP_REPORT R LEFT JOIN MNP_REPORT_PARAMETRI P ON P.REPORT_ID = R.REPORT_ID " +
			"WHERE R.NOME_REPORT = ? ORDER BY P.PARAM_ID";

	public String[] searchNomeReportByProcesso(String processo) throws SQLException, Exception {
		return loadColonna(sqlLoad_NomeReport, processo);
	}

	public String[] searchDescReportByProcesso(String processo) throws SQLException, Exception {
		return loadColonna(sqlLoad_DescReport, processo);
	}

	/**
	 * Il primo parametro del report; un ReportParameter senza parametro se il report non ne ha,
	 * null se il report non c'e'.
	 */
	public ReportParameter searchReportParameterByReportName(String nomeReport) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_ReportParameter);
			pstmt.setString(1, nomeReport);
			rs = pstmt.executeQuery();
			if (!rs.next())
				return null;
			ReportParameter p = new ReportParameter();
			p.setReport_id(rs.getInt("REPORT_ID"));
			p.setNome_report(rs.getString("NOME_REPORT"));
			// For a report without parameters the P columns are NULL, so getInt gives 0 and the
			// getString calls give null.
			p.setParam_id(rs.getInt("PARAM_ID"));
			p.setNome_parametro(rs.getString("NOME_PARAMETRO"));
			p.setLabel_info(rs.getString("LABEL_INFO"));
			p.setTipo(rs.getString("TIPO"));
			p.setDescrizione(rs.getString("DESCRIZIONE"));
			return p;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	private String[] loadColonna(String sql, String processo) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processo);
			rs = pstmt.executeQuery();
			while (rs.next())
				lista.add(rs.getString(1));
		} finally {
			closeAll(rs, pstmt, conn);
		}
		// An empty array, not null, when nothing matches.
		return (String[]) lista.toArray(new String[lista.size()]);
	}
}
