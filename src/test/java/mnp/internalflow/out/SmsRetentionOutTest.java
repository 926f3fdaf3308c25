/*
 * Tests that SmsRetentionOut, run with "DP" or "DV" in any letter case, writes the unsent rows of
 * MNP_SMS_L1 or MNP_SMS_L1V to the day's data file with its sync file, stores that file name on
 * each row, and records the file's destinations in MNP_FLUSSO_DEST. Each test seeds rows with the
 * fixed ids JFSMS1 and JFSMS2 and commits them before calling execute. The sent helper reads the
 * results back, asserts on them and collects each file name. After each test, clean deletes the
 * seeded rows and, for every collected name, its destinations, data files and sync files.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The retention SMS lists (SmsRetentionOut "DP" and "DV"): the rows of MNP_SMS_L1 and
 * MNP_SMS_L1V not yet sent go as ";"-separated records to the day's SMS_L1_ / SMS_L1V_ file with
 * its sync file, get its name, and the file's destinations are recorded in MNP_FLUSSO_DEST.
 */
public class SmsRetentionOutTest {

	/**
	 * Set once per class by bind, which must first bind the host's JNDI resources through
	 * Host.bindResources.
	 */
	private static DataSource ds;
	/**
	 * JUnit builds a new instance for each test, so this list starts empty every time and holds
	 * only the names that test's sent calls found.
	 */
	private final List files = new ArrayList();

	@BeforeClass
	public static void bind() throws Exception {
		Host.bindResources();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	@After
	public void clean() throws Exception {
		Connection c = ds.getConnection();
		try {
			c.createStatement().executeUpdate("DELETE FROM MNP_SMS_L1 WHERE ID_RICHIESTA = 'JFSMS1'");
			c.createStatement().executeUpdate("DELETE FROM MNP_SMS_L1V WHERE ID_RICHIESTA = 'JFSMS2'");
			for (int i = 0; i < files.size(); i++) {
				PreparedStatement ps = c.prepareStatement("DELETE FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ?");
				ps.setString(1, (String) files.get(i));
				ps.executeUpdate();
				// A bare name does not say which list wrote it, so deletion is tried in both
				// output folders.
				new File(Resources.getPATH_SMSL1_OUT(), (String) files.get(i)).delete();
				new File(Resources.getPATH_SMSL1V_OUT(), (String) files.get(i)).delete();
				// Drops the name's last four characters, which fits an extension of a dot and
				// three letters, then appends the sync extension.
				String sync = ((String) files.get(i)).substring(0, ((String) files.get(i)).length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE();
				new File(Resources.getPATH_SMSL1_OUT(), sync).delete();
				new File(Resources.getPATH_SMSL1V_OUT(), sync).delete();
			}
			// Under JDBC, calling commit while autocommit is on throws, and the deletes are
			// already committed in that case.
			if (!c.getAutoCommit())
				c.commit();
		} finally {
			c.close();
		}
	}

	/**
	 * Fails if no row has the id, records the name for clean, checks that the data file holds the
	 * exact line and that the sync file exists, then compares the sorted destinations joined by
	 * spaces with dests.
	 */
	private String sent(Connection c, String table, String id, String dir, String line, String dests) throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT NOME_FILE FROM " + table + " WHERE ID_RICHIESTA = ?");
		ps.setString(1, id);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		String name = rs.getString(1);
		files.add(name);
		List lines = Files.readAllLines(new File(dir, name).toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertTrue(lines.toString(), lines.contains(line));
		assertTrue(new File(dir, name.substring(0, name.length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).exists());
		ps = c.prepareStatement("SELECT DESTINATARIO FROM MNP_FLUSSO_DEST WHERE NOME_FILE = ? ORDER BY DESTINATARIO");
		ps.setString(1, name);
		rs = ps.executeQuery();
		String d = "";
		while (rs.next())
			d += rs.getString(1) + " ";
		// For example, rows CCRM and GISP build "CCRM GISP ", which trims to "CCRM GISP"; with no
		// rows the result is "".
		assertEquals(dests, d.trim());
		return name;
	}

	@Test
	public void listsWrittenAndMarked() throws Exception {
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		Connection c = ds.getConnection();
		try {
			c.createStatement().executeUpdate("INSERT INTO MNP_SMS_L1 (ID_PROG, ID_RICHIESTA, MSISDN, COD_PRE_POST_PAGATO, ESP, DATA_INSERIMENTO) "
					+ "VALUES (990001, 'JFSMS1', '3331234567', 'PRE', 'S', SYSDATE)");
			PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_SMS_L1V (ID_PROG, ID_RICHIESTA, MSISDN, TIPO_ATTIVITA, DATA_CUT_OVER, "
					+ "DATA_INSERIMENTO) VALUES (990002, 'JFSMS2', '3331234568', 'VAL', ?, SYSDATE)");
			ps.setTimestamp(1, Timestamp.valueOf("2026-03-05 10:30:00"));
			ps.executeUpdate();
			// Commits so that the rows are visible outside connection c when execute runs.
			if (!c.getAutoCommit())
				c.commit();

			new SmsRetentionOut().execute(new String[] {"DP"});
			new SmsRetentionOut().execute(new String[] {"DV"});

			assertEquals(Resources.getSMS_L1_PREFIX_OUT() + day + Resources.getESTENSIONE_FILE_DATI(),
					sent(c, "MNP_SMS_L1", "JFSMS1", Resources.getPATH_SMSL1_OUT(), "JFSMS1;3331234567;PRE;S;;", "CCRM GISP"));
			// The month abbreviation in the default locale, upper-cased; the DV record is expected
			// to show the cut-over as "05-" + mar + "-2026 00:00:00", so the 10:30 time is written
			// as midnight.
			String mar = new SimpleDateFormat("MMM").format(Timestamp.valueOf("2026-03-05 10:30:00")).toUpperCase();
			assertEquals(Resources.getSMS_L1V_PREFIX_OUT() + day + Resources.getESTENSIONE_FILE_DATI(),
					sent(c, "MNP_SMS_L1V", "JFSMS2", Resources.getPATH_SMSL1V_OUT(), "JFSMS2;3331234568;VAL;05-" + mar + "-2026 00:00:00;", "GISP"));
		} finally {
			c.close();
		}
	}

	/** execute accepts the parameter in any case: "dp" sends the DP list (MNP_SMS_L1, flow 50). */
	@Test
	public void lowerCaseParameterSendsTheDpList() throws Exception {
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		Connection c = ds.getConnection();
		try {
			c.createStatement().executeUpdate("INSERT INTO MNP_SMS_L1 (ID_PROG, ID_RICHIESTA, MSISDN, COD_PRE_POST_PAGATO, ESP, DATA_INSERIMENTO) "
					+ "VALUES (990001, 'JFSMS1', '3331234567', 'PRE', 'S', SYSDATE)");
			if (!c.getAutoCommit())
				c.commit();

			new SmsRetentionOut().execute(new String[] {"dp"});

			assertEquals(Resources.getSMS_L1_PREFIX_OUT() + day + Resources.getESTENSIONE_FILE_DATI(),
					sent(c, "MNP_SMS_L1", "JFSMS1", Resources.getPATH_SMSL1_OUT(), "JFSMS1;3331234567;PRE;S;;", "CCRM GISP"));
		} finally {
			c.close();
		}
	}
}
