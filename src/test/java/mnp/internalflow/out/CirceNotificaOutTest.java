package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The notifications to Circe (job M8, CirceNotificaOut): the rows to send of a flow (donor "d"
 * from MNP_CIRCE_OUT, recipient "rv" from MNP_CIRCE_OUT_REC) go as fixed-width records to a file
 * named after the flow, which is backed up, and are marked sent in it.
 */
public class CirceNotificaOutTest {

	private static DataSource ds;

	@BeforeClass
	public static void bind() throws Exception {
		Host.bindResources();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	private static String pad(String s, int n) {
		StringBuffer b = new StringBuffer(s);
		while (b.length() < n)
			b.append(' ');
		return b.toString();
	}

	private static String sent(Connection c, String table, String id, int flow) throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM " + table + " WHERE ID_RICHIESTA = ?");
		ps.setString(1, id);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals(0, rs.getInt(1));
		String name = rs.getString(2);
		assertTrue(name, name.matches(Resources.getCIRCE_NOTIF_PREFIX_OUT(flow) + "\\d{14}\\" + Resources.getESTENSIONE_FILE_DATI()));
		String dir = Resources.getPATH_NOTIF_CIRCE_OUT(false);
		List lines = Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.ISO_8859_1);
		// msisdn a, b, c, imsi, donating, recipient, technology, state, dates, request id
		assertTrue(lines.toString(), lines.contains(pad("393331234567", 60) + "OPIVTIMGU3 2026-03-022026-03-04" + pad(id, 23)));
		assertTrue(new File(Resources.getPathBackupOutCIRCE(), name).exists());
		return name;
	}

	@Test
	public void flowsWrittenAndMarked() throws Exception {
		String[] tables = {"MNP_CIRCE_OUT", "MNP_CIRCE_OUT_REC"};
		String[] ids = {"JFCIRCE1", "JFCIRCE2"};
		int[] flows = {5, 6};
		String[] names = new String[2];
		new File(Resources.getPATH_NOTIF_CIRCE_OUT(false)).mkdirs();
		new File(Resources.getPathBackupOutCIRCE()).mkdirs();
		Connection c = ds.getConnection();
		try {
			for (int i = 0; i < tables.length; i++) {
				PreparedStatement ps = c.prepareStatement("INSERT INTO " + tables[i] + " (ID_PROG, ID_RICHIESTA, TIPO_FILE, DA_INVIARE, MSISDN_A, "
						+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, TECNOLOGIA, STATO, DATA_VALIDAZIONE_RICHIESTA, DATA_CUT_OVER) "
						+ "VALUES (?, ?, ?, 1, '393331234567', 'OPIV', 'TIMG', 'U', 3, TO_DATE('2026-03-02', 'yyyy-mm-dd'), TO_DATE('2026-03-04', 'yyyy-mm-dd'))");
				ps.setInt(1, 990201 + i);
				ps.setString(2, ids[i]);
				ps.setInt(3, flows[i]);
				ps.executeUpdate();
			}
			if (!c.getAutoCommit())
				c.commit();

			new CirceNotificaOut().execute(new String[] {"d"});
			new CirceNotificaOut().execute(new String[] {"rv"});

			for (int i = 0; i < tables.length; i++)
				names[i] = sent(c, tables[i], ids[i], flows[i]);
		} finally {
			for (int i = 0; i < tables.length; i++) {
				PreparedStatement ps = c.prepareStatement("DELETE FROM " + tables[i] + " WHERE ID_RICHIESTA = ?");
				ps.setString(1, ids[i]);
				ps.executeUpdate();
				if (names[i] != null) {
					String dir = Resources.getPATH_NOTIF_CIRCE_OUT(false);
					new File(dir, names[i]).delete();
					new File(dir, names[i].substring(0, names[i].length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).delete();
					new File(Resources.getPathBackupOutCIRCE(), names[i]).delete();
				}
			}
			if (!c.getAutoCommit())
				c.commit();
			c.close();
		}
	}
}
