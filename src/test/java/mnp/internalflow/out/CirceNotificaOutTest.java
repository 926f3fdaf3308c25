/*
 * Puts notification rows in place through CirceDAO or plain inserts, runs CirceNotificaOut with a
 * flow argument, and checks each row is marked sent. The check covers the file name pattern, the
 * exact fixed-width line, and the backup copy. The helpers sent and elimina are shared by both
 * tests; the finally blocks delete the rows and, through elimina, the files.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.database.dao.CirceDAO;
import mnp.objects.dao.circe.NotificaCIRCE;
import mnp.utility.Resources;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The notifications to Circe (CirceNotificaOut): the rows to send of a flow (donor "d"
 * from MNP_CIRCE_OUT, recipient "rv" from MNP_CIRCE_OUT_REC) go as fixed-width records to a file
 * named after the flow, which is backed up, and are marked sent in it. The late cut-overs flow
 * "rd" first queues the donor requests past their cut-over that MSS has not ceased.
 */
public class CirceNotificaOutTest {

	private static DataSource ds;

	@BeforeClass
	public static void bind() throws Exception {
		Host.bindResources();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	/**
	 * Right-pads with spaces up to n and never shortens a longer string.
	 */
	private static String pad(String s, int n) {
		StringBuffer b = new StringBuffer(s);
		while (b.length() < n)
			b.append(' ');
		return b.toString();
	}

	/**
	 * The table name is put straight into the SQL. The name must be the flow's prefix, 14 digits
	 * and the data extension. The file is read from the non-backup output folder, and the backup
	 * copy is expected under the same name, with no prefix.
	 */
	private static String sent(Connection c, String table, String id, int flow, String line) throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM " + table + " WHERE ID_RICHIESTA = ?");
		ps.setString(1, id);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals(0, rs.getInt(1));
		String name = rs.getString(2);
		assertTrue(name, name.matches(Resources.getCIRCE_NOTIF_PREFIX_OUT(flow) + "\\d{14}\\" + Resources.getESTENSIONE_FILE_DATI()));
		String dir = Resources.getPATH_NOTIF_CIRCE_OUT(false);
		List lines = Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(lines.toString(), lines.contains(line));
		assertTrue(new File(Resources.getPathBackupOutCIRCE(), name).exists());
		return name;
	}

	/**
	 * Removes the data file, its sync file (stem without the last 4 characters) and the backup
	 * copy. A null name, from a test that failed before reading it, does nothing.
	 */
	private static void elimina(String name) {
		if (name != null) {
			String dir = Resources.getPATH_NOTIF_CIRCE_OUT(false);
			new File(dir, name).delete();
			new File(dir, name.substring(0, name.length() - 4) + Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE()).delete();
			new File(Resources.getPathBackupOutCIRCE(), name).delete();
		}
	}

	@Test
	public void flowsWrittenAndMarked() throws Exception {
		// Matched by index: the donor table goes with flow 5 and the recipient table with flow 6.
		String[] tables = {"MNP_CIRCE_OUT", "MNP_CIRCE_OUT_REC"};
		String[] ids = {"JFCIRCE1", "JFCIRCE2"};
		int[] flows = {5, 6};
		String[] names = new String[2];
		new File(Resources.getPATH_NOTIF_CIRCE_OUT(false)).mkdirs();
		new File(Resources.getPathBackupOutCIRCE()).mkdirs();
		Connection c = ds.getConnection();
		try {
			for (int i = 0; i < tables.length; i++) {
				NotificaCIRCE n = new NotificaCIRCE();
				n.setId_richiesta(ids[i]);
				n.setTipo_file(flows[i]);
				n.setDa_inviare(1);
				n.setMsisdn_a("393331234567");
				n.setCodice_operatore_donating("OPIV");
				n.setCodice_operatore_recipient("TIMG");
				n.setTecnologia("U");
				n.setStato("04");
				n.setData_evento("2026-03-02");
				n.setData_cut_over("2026-03-04");
				// The donor row is saved with null as the DAO's second argument; the recipient row
				// goes through its own save method.
				if (i == 0)
					new CirceDAO().salvaNotificaCIRCEDonor(n, null);
				else
					new CirceDAO().salvaNotificaCIRCERecipient(n);
			}

			// Each call handles only its flow, so both are run before either table is checked.
			new CirceNotificaOut().execute(new String[] {"d"});
			new CirceNotificaOut().execute(new String[] {"rv"});

			// msisdn a, b, c, imsi, donating, recipient, technology, two-digit state, dates, request id
			for (int i = 0; i < tables.length; i++)
				names[i] = sent(c, tables[i], ids[i], flows[i], pad("393331234567", 60) + "OPIVTIMGU042026-03-022026-03-04" + pad(ids[i], 23));
		} finally {
			for (int i = 0; i < tables.length; i++) {
				PreparedStatement ps = c.prepareStatement("DELETE FROM " + tables[i] + " WHERE ID_RICHIESTA = ?");
				ps.setString(1, ids[i]);
				ps.executeUpdate();
				elimina(names[i]);
			}
			if (!c.getAutoCommit())
				c.commit();
			c.close();
		}
	}

	/**
	 * "rd": of two donor requests validated (7) and past their cut-over, only the one that MSS has
	 * not ceased (no MNP_MSS_CESSAZIONE_IN row) is notified late, in state "06".
	 */
	@Test
	public void lateCutOversOfDonorRequestsNotCeasedByMss() throws Exception {
		String[] ids = {"JFCIRCERD1", "JFCIRCERD2"};
		String name = null;
		new File(Resources.getPATH_NOTIF_CIRCE_OUT(false)).mkdirs();
		new File(Resources.getPathBackupOutCIRCE()).mkdirs();
		Connection c = ds.getConnection();
		try {
			for (int i = 0; i < ids.length; i++) {
				PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, IMSI, CODICE_OPERATORE_DONATING, "
						+ "CODICE_OPERATORE_RECIPIENT, CODICE_ANALOGICO_DIGITALE, DATA_CUT_OVER_CALC) VALUES (?, 7, '393331234567', '222011234567890', 'TIMG', 'OPIV', 'D', "
						+ "TO_DATE('2026-03-04', 'yyyy-mm-dd'))");
				ps.setString(1, ids[i]);
				ps.executeUpdate();
			}
			// Only the second request gets an MSS cessation row, so only the first should be
			// picked up by "rd".
			PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_MSS_CESSAZIONE_IN (ID_RICHIESTA, MSISDN) VALUES (?, '393331234567')");
			ps.setString(1, ids[1]);
			ps.executeUpdate();
			// CirceNotificaOut gets no connection from the test, so these inserts are committed
			// first when auto-commit is off.
			if (!c.getAutoCommit())
				c.commit();

			new CirceNotificaOut().execute(new String[] {"rd"});

			// The late notification's event date is the run date, so the expected line is built
			// from today.
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			// Flow 17 writes the IMSI: 45 padded characters for the msisdn block plus the 15-digit
			// IMSI make the same 60 as the other flows. State "06" follows the analog/digital code
			// "D".
			name = sent(c, "MNP_CIRCE_OUT", ids[0], 17, pad("393331234567", 45) + "222011234567890TIMGOPIVD06" + today + "2026-03-04" + pad(ids[0], 23));
			ps = c.prepareStatement("SELECT COUNT(*) FROM MNP_CIRCE_OUT WHERE ID_RICHIESTA = ?");
			ps.setString(1, ids[1]);
			ResultSet rs = ps.executeQuery();
			rs.next();
			// No MNP_CIRCE_OUT row at all for the ceased request, so a row marked unsent would
			// also fail here.
			assertEquals(0, rs.getInt(1));
		} finally {
			for (int i = 0; i < ids.length; i++) {
				// The same three tables are cleared for both ids; a delete that matches no row is
				// harmless.
				String[] tables = {"MNP_GESTIONE_RICHIESTA", "MNP_MSS_CESSAZIONE_IN", "MNP_CIRCE_OUT"};
				for (int t = 0; t < tables.length; t++) {
					PreparedStatement ps = c.prepareStatement("DELETE FROM " + tables[t] + " WHERE ID_RICHIESTA = ?");
					ps.setString(1, ids[i]);
					ps.executeUpdate();
				}
			}
			elimina(name);
			if (!c.getAutoCommit())
				c.commit();
			c.close();
		}
	}
}
