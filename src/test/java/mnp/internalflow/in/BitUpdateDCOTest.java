/*
 * Runs BitUpdateDCO end to end. The test inserts an ad hoc donor request, writes a data file with
 * one well-formed and one short record plus an empty sync file into the folder from Resources, and
 * calls execute. It then checks that the files moved to backup and inspects the loaded row, the
 * discarded row and the new calculated cut-over. The update and query helpers each open and close
 * their own connection, so every step is visible to BitUpdateDCO and to the next check.
 */
package mnp.internalflow.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The BIT cut over date update: a BIT_UPDATE file with its sync file in the folder of
 * the settings is loaded by BitUpdateDCO, good records into MNP_BIT_UPDATE_DCO, bad ones into
 * MNP_BIT_SCARTI_UPDATE, and the donor ad hoc request gets the new cut over date.
 */
public class BitUpdateDCOTest {

	private static final String ID = "JFBITUPD1";
	private static final String FILE = "BIT_UPDATE_JF1";

	@BeforeClass
	public static void bind() {
		Host.bindResources();
	}

	private static Connection connection() throws Exception {
		return ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
	}

	private static void update(String sql, String p) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, p);
			ps.executeUpdate();
			// A JDBC commit in autocommit mode throws, so the helper commits only when autocommit
			// is off.
			if (!c.getAutoCommit())
				c.commit();
		} finally {
			c.close();
		}
	}

	private static String query(String sql, String p) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, p);
			ResultSet rs = ps.executeQuery();
			// Returns the first column of the first row, or null when no row matches.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	@After
	public void clean() throws Exception {
		update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", ID);
		update("DELETE FROM MNP_BIT_UPDATE_DCO WHERE ID_RICHIESTA = ?", ID);
		// Discarded rows are matched by file-name prefix, which covers the data file name with its
		// extension.
		update("DELETE FROM MNP_BIT_SCARTI_UPDATE WHERE NOME_FILE LIKE ?", FILE + "%");
	}

	/**
	 * Right-pads with spaces up to n characters and returns longer strings unchanged. It builds
	 * the fixed-width fields of the record.
	 */
	private static String pad(String s, int n) {
		StringBuffer b = new StringBuffer(s);
		while (b.length() < n)
			b.append(' ');
		return b.toString();
	}

	@Test
	public void fileLoadedAndCutOverUpdated() throws Exception {
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, CODICE_GRUPPO, RICHIESTAADHOC, "
				+ "DATARICEZIONERICHIESTA) VALUES (?, '393331234567', 20, 'GRPJF', 1, SYSDATE)", ID);
		// Today plus 10 × 86400000 ms, formatted as yyyy-MM-dd as in the record and in the final
		// check.
		String dco = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10L * 86400000L));
		File dir = new File(Resources.getPATH_BIT_UPDATE_IN());
		dir.mkdirs();
		// The processed file is expected under this backup folder as BACKUP_ plus its own name.
		new File(Resources.getPathBackupInBitUpdate()).mkdirs();
		File data = new File(dir, FILE + Resources.getESTENSIONE_FILE_DATI());
		File sync = new File(dir, FILE + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE());
		// Fields are the lower-cased id in 64 columns, the group in 12, the msisdn without 39 in
		// 13, then the 10-character date, for 99 characters in all. The checks below expect the id
		// to match despite the lower case and the msisdn to be stored with 39 in front.
		String good = pad(ID.toLowerCase(), 64) + pad("GRPJF", 12) + pad("3331234567", 13) + dco;
		// The second line is too short and must land in MNP_BIT_SCARTI_UPDATE with the cause
		// "Lunghezza record errata".
		Files.write(data.toPath(), (good + "\n" + "TROPPO CORTO\n").getBytes("ISO-8859-1"));
		Files.write(sync.toPath(), new byte[0]);

		new BitUpdateDCO().execute(new String[0]);

		assertFalse(data.exists());
		assertFalse(sync.exists());
		// delete returning true both proves that the backup copy exists and removes it before the
		// next run.
		assertTrue(new File(Resources.getPathBackupInBitUpdate() + "BACKUP_" + data.getName()).delete());
		// The good record ends with DA_PROCESSARE 0, and the request's DATA_CUT_OVER_CALC equals
		// dco.
		assertEquals("0", query("SELECT DA_PROCESSARE FROM MNP_BIT_UPDATE_DCO WHERE ID_RICHIESTA = ?", ID));
		assertEquals("393331234567", query("SELECT MSISDN FROM MNP_BIT_UPDATE_DCO WHERE ID_RICHIESTA = ?", ID));
		assertEquals(dco, query("SELECT TO_CHAR(DATA_CUT_OVER_CALC, 'yyyy-mm-dd') FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", ID));
		assertEquals("Lunghezza record errata", query("SELECT CAUSALE_SCARTO FROM MNP_BIT_SCARTI_UPDATE WHERE NOME_FILE = ?", data.getName()));
	}
}
