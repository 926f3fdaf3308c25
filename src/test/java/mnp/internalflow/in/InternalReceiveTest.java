package mnp.internalflow.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.systemcontroller.ftp.FtpController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;

/**
 * Incoming flat files of the internal systems: MNP started in the stand-in host; a
 * file and its sync file dropped in the folder of their flow (MNP_FLUSSI_SISTEMI_INTERNI) are
 * taken by the FTP controller's scan into PATH_FILE_IN, recognised by name, marked ".ok" and
 * queued to their system's controller, whose receive process loads the records and deletes the
 * file. A name that no flow knows goes to the rejected files.
 */
public class InternalReceiveTest {

	private static Application mnp;
	private static DataSource ds;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7131");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
	}

	private static String query(String sql, String p) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, p);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	private static void update(String sql, String p) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, p);
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();
		} finally {
			c.close();
		}
	}

	private static File write(String dir, String name, String text) throws Exception {
		new File(dir).mkdirs();
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		return f;
	}

	/** Waits for a query to give a row. */
	private static String waitFor(String sql, String p) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		String r = query(sql, p);
		while (r == null && System.currentTimeMillis() < end) {
			Thread.sleep(300);
			r = query(sql, p);
		}
		return r;
	}

	/**
	 * The flows: prefix, data file, sync file, a record of the wrong length, reject table, backup
	 * folder, and the column of the reject row that holds the record or the reason.
	 */
	private static final String[][] FLOWS = {
		{"CRMB_VALID_", "CRMB_VALID_20261217103000.TXT", "CRMB_VALID_20261217103000.CTR", "RIGA BIT DI LUNGHEZZA ERRATA",
			"MNP_BIT_SCARTI_DONOR", Resources.getPathBackupInBIT(), "RECORD_SCARTATO"},
		{"CCRM_VALID_", "CCRM_VALID_20261217103000.TXT", "CCRM_VALID_20261217103000.CTR", "RIGA CCRM DI LUNGHEZZA ERRATA",
			"MNP_CCRM_SCARTI_DONOR", Resources.getPathBackupInCCRM(), "RECORD_SCARTATO"},
		{"CCRMWEBCOOP_VALID_", "CCRMWEBCOOP_VALID_20261217103000.TXT", "CCRMWEBCOOP_VALID_20261217103000.CTR",
			"RIGA WEBCOOP DI LUNGHEZZA ERRATA", "MNP_CCRMW_COOP_SCARTI_DONOR", Resources.getPathBackupInCCRMWEBCOOP(), "RECORD_SCARTATO"},
		{"TLC", "TLC20261217TIMN.csv", "TLC20261217TIMN.ctr", "OLO;ORD1;NON_NUMERICO",
			"HZ_PITAGORA_SCARTI_IN", Resources.getPathBackupPitagoraIn(), "RECORD_SCARTATO"},
		{"MSS_", "MSS_20261217103000", null, "3351234567 CORTA",
			"MNP_MSS_SCARTI_IN", Resources.getPathBackupInMSS(), "CAUSALE_SCARTO"},
	};

	@Test
	public void filesRecognisedQueuedAndLoaded() throws Throwable {
		String unknown = "XYZ_JF_20261217103000.TXT";
		// BIT's file also refuses a validating donor request with a cause of MNP_CAUSALE_RIFIUTO (7)
		String refused = "OPIV_JFVALID7";
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, RICHIESTAADHOC, RICHIESTAADHOCAOM) VALUES (?, '393331239998', 6, '0', '0')", refused);
		new File(Resources.getBCK_PATH_FILE_SYNC_IN()).mkdirs();
		new File(Resources.getPATH_SCARTI_FILE_IN()).mkdirs();
		for (int i = 0; i < FLOWS.length; i++) {
			String dir = query("SELECT PATH_FILE_IN FROM MNP_FLUSSI_SISTEMI_INTERNI WHERE PREFISSO = ?", FLOWS[i][0]);
			new File(FLOWS[i][5]).mkdirs();
			write(dir, FLOWS[i][1], FLOWS[i][3] + "\n" + (i == 0 ? String.format("%-64s%-30s%-50s%-89s\n", refused, "RIFIUTATA", "7", "2026-12-17 10:30:00") : ""));
			if (FLOWS[i][2] != null)
				write(dir, FLOWS[i][2], "");
		}
		write(Resources.getPATH_FILE_IN(), unknown, "x");
		try {
			FtpController.getInstance().onTimeEvent(new TimerEvent());

			assertTrue(new File(Resources.getPATH_SCARTI_FILE_IN(), unknown).exists());
			for (int i = 0; i < FLOWS.length; i++) {
				String data = FLOWS[i][1];
				if (FLOWS[i][2] != null)
					assertTrue(data, new File(Resources.getBCK_PATH_FILE_SYNC_IN(), FLOWS[i][2]).exists());
				assertEquals(FLOWS[i][6].equals("RECORD_SCARTATO") ? FLOWS[i][3] : "Lunghezza record errata",
						waitFor("SELECT " + FLOWS[i][6] + " FROM " + FLOWS[i][4] + " WHERE NOME_FILE = ?", data));
				File ok = new File(Resources.getPATH_FILE_IN(), data + Resources.getSUFFIX_FTP_FILE_OK());
				long end = System.currentTimeMillis() + 10000;
				while (ok.exists() && System.currentTimeMillis() < end)
					Thread.sleep(200);
				assertFalse(data, ok.exists());
				assertTrue(data, new File(FLOWS[i][5], "BACKUP_" + data).exists());
			}
			// the refusal is taken as a validation of its request, not discarded
			assertEquals("7", waitFor("SELECT COD_CAUSALE_RIFIUTO FROM MNP_CRM_VALIDAZIONE_IN WHERE ID_RICHIESTA = ?", refused));
		} finally {
			new File(Resources.getPATH_SCARTI_FILE_IN(), unknown).delete();
			for (int i = 0; i < FLOWS.length; i++) {
				update("DELETE FROM " + FLOWS[i][4] + " WHERE NOME_FILE = ?", FLOWS[i][1]);
				if (FLOWS[i][2] != null)
					new File(Resources.getBCK_PATH_FILE_SYNC_IN(), FLOWS[i][2]).delete();
				new File(FLOWS[i][5], "BACKUP_" + FLOWS[i][1]).delete();
			}
			update("DELETE FROM MNP_CRM_VALIDAZIONE_IN WHERE ID_RICHIESTA = ?", refused);
			update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", refused);
		}
	}

	/**
	 * A valid MSS record (I, msisdn, routing number of the recipient, dates) for a donor request
	 * waiting for it (state 14) is loaded, queued, handed by the MSS controller to its dispatcher
	 * (I-RGN), which moves the esito from MNP_MSS_IN to the donor esiti (MNP_MSS_CESSAZIONE_IN) of
	 * that request; the donor event it queues then advances the request to state 15.
	 */
	@Test
	public void mssValidRecordDispatched() throws Throwable {
		String id = "JFMSSDISP1";
		String data = "MSS_20261217113000";
		String dir = query("SELECT PATH_FILE_IN FROM MNP_FLUSSI_SISTEMI_INTERNI WHERE PREFISSO = ?", "MSS_");
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, CODICE_OPERATORE_RECIPIENT, "
					+ "CODICE_OPERATORE_DON_EFF, TIPO_CLIENTE, RICHIESTAADHOC, RICHIESTAADHOCAOM, DATA_CUT_OVER_CALC) "
					+ "VALUES (?, '393331239999', 14, 'OPIV', 'TIMG', 'CO', '0', '0', ?)");
			ps.setString(1, id);
			ps.setTimestamp(2, new java.sql.Timestamp(System.currentTimeMillis()));
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();
		} finally {
			c.close();
		}
		new File(Resources.getPathBackupInMSS()).mkdirs();
		write(dir, data, "I 3331239999 383 20261217103000000 20261217103000000\n");
		try {
			FtpController.getInstance().onTimeEvent(new TimerEvent());

			assertEquals("393331239999", waitFor("SELECT MSISDN FROM MNP_MSS_CESSAZIONE_IN WHERE ID_RICHIESTA = ?", id));
			assertEquals(null, query("SELECT UNIQUE_ID FROM MNP_MSS_IN WHERE NOME_FILE = ?", data));
			assertEquals("15", waitFor("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ? AND STATO = 15", id));
		} finally {
			update("DELETE FROM MNP_MSS_CESSAZIONE_IN WHERE ID_RICHIESTA = ?", id);
			update("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", id);
			update("DELETE FROM MNP_DBCGO_NOTIFICA_DONOR_OUT WHERE ID_RICHIESTA = ?", id);
			update("DELETE FROM MNP_MSS_IN WHERE NOME_FILE = ?", data);
			update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", id);
			new File(Resources.getPathBackupInMSS(), "BACKUP_" + data).delete();
		}
	}
}
