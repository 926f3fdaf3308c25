package mnp.bonifiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.Host;

/**
 * The queue recoveries, in MNP started by the stand-in host: a RecuperoCode process
 * (run by the crontab with its argument) empties its controller's queues and puts back on them
 * what the controller left pending in its tables, and the controller handles it; ServizioGWOloAsynchRecupero (main), in
 * its own JVM, sends each record of a file to the infobus acquisition from BIT of the started MNP.
 */
public class RecuperoCodeTest {

	private static Application mnp;
	private static DataSource ds;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7122");
		System.setProperty("host.rmi.port", "7125");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
	}

	@After
	public void clean() throws Exception {
		update("DELETE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE ID_RICHIESTA LIKE 'WIND_JPB%'");
		update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA LIKE 'WIND_JPB%'");
		update("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA LIKE 'WIND_JPB%'");
		update("DELETE FROM MNP_DBCGO_NOTIFICA_DONOR_OUT WHERE ID_RICHIESTA LIKE 'WIND_JPB%'");
		update("DELETE FROM MNP_BIT_SCARTI_IN WHERE RECORD_SCARTATO LIKE '09JPB%'");
		update("DELETE FROM MNP_BIT_UPDATE_DCO WHERE ID_RICHIESTA LIKE 'JPB%'");
		update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA LIKE 'WIND_JPB%'");
		update("DELETE FROM MNP_DBCGO_NOTIFICA_DON_TC_OUT WHERE ID_RICHIESTA LIKE 'WIND_JPB%'");
	}

	/**
	 * RecuperoCodeCess: a cessation towards the CRM still to be dequeued (da_scodare 1) is queued
	 * again; the cessation controller takes it (da_scodare 0) and moves its donor request from
	 * validated (9) to ceased (14). (A donor request's id starts with its recipient's code.)
	 */
	@Test
	public void pendingCessationIsQueuedAgainAndHandled() throws Exception {
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING,"
				+ " CODICE_OPERATORE_DON_EFF, TIPO_CLIENTE, RICHIESTAADHOC, RICHIESTAADHOCAOM, DATA_CUT_OVER_CALC)"
				+ " VALUES ('WIND_JPB1', '3399000301', 9, 'WIND', 'TIMG', 'TIMG', 'CO', '0', '0', SYSDATE)");
		update("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, ID_RICHIESTA, MSISDN, UNIQUE_ID, DA_SCODARE, NOME_FILE)"
				+ " VALUES (SEQ_CRM_OUT.nextval, 'WIND_JPB1', '3399000301', 'JPBU1', 1, 'JPBFILE')");

		new RecuperoCodeCess().execute(new String[] { "-" });

		assertEquals("14", waitFor("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = 'WIND_JPB1'", "14"));
		assertEquals("0", query("SELECT DA_SCODARE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE UNIQUE_ID = 'JPBU1'"));
	}

	/**
	 * RecuperoCodeDBCGO: a credit transfer notification for DBC GO still to be sent (da_scodare 1)
	 * is queued again; the DBC GO controller sends it and marks it sent.
	 */
	@Test
	public void pendingCreditTransferNotificationIsSent() throws Exception {
		update("INSERT INTO MNP_DBCGO_NOTIFICA_DON_TC_OUT (UNIQUE_ID, ID_RICHIESTA, DA_SCODARE, STATO, CREDITO, DATA_NOTIFICA_CREDITO, DATA_CREAZIONE, DATA_TRANSIZIONE)"
				+ " VALUES ('JPBTC1', 'WIND_JPB2', 1, 0, '12.50', SYSDATE, SYSDATE, SYSDATE)");

		new RecuperoCodeDBCGO().execute(new String[] { "-" });

		assertEquals("0", waitFor("SELECT DA_SCODARE FROM MNP_DBCGO_NOTIFICA_DON_TC_OUT WHERE UNIQUE_ID = 'JPBTC1'", "0"));
		assertEquals("1", query("SELECT COUNT(*) FROM MNP_DBCGO_NOTIFICA_DON_TC_OUT WHERE UNIQUE_ID = 'JPBTC1' AND DATA_INVIO IS NOT NULL"));
	}

	/**
	 * ServizioGWOloAsynchRecupero, run in its own JVM: each non-empty line of the file named by its
	 * settings goes, prefixed by tipo_spedizione, to the BIT acquisition of the server at its URL; a
	 * record of an unknown notification type is kept among the BIT discards, a cut-over update (02)
	 * of a recipient request validated by BIT (state 15) is stored to be handled.
	 */
	@Test
	public void fileRecordsSentToTheBitAcquisition() throws Exception {
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, CODICE_RICHIESTA_BIT)"
				+ " VALUES ('WIND_JPBDCO1', '393399000302', 15, 'JPBDCO1')");
		String cutOver = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10 * 86400000L));
		File records = File.createTempFile("recupero", ".txt");
		File settings = File.createTempFile("recupero", ".properties");
		File output = File.createTempFile("recupero", ".log");
		try {
			FileWriter w = new FileWriter(records);
			w.write("9JPB-RECORD-1\n\n2" + String.format("%-64s%-12s%-13s%s", "JPBDCO1", "", "3399000302", cutOver) + "\n");
			w.close();
			w = new FileWriter(settings);
			w.write("nome_file=" + records.getPath().replace('\\', '/') + "\nserverurl=t3://127.0.0.1:7122\ntipo_spedizione=0\n");
			w.close();

			Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					"-D" + Host.SETTINGS_PROPERTY + "=" + System.getProperty(Host.SETTINGS_PROPERTY), "-Dhost.rmi.port=7125",
					ServizioGWOloAsynchRecupero.class.getName(), settings.getPath()).redirectErrorStream(true).redirectOutput(output).start();
			assertTrue(main.waitFor(60, TimeUnit.SECONDS));
			assertEquals(new String(Files.readAllBytes(output.toPath())), 0, main.exitValue());

			assertEquals("Tipo notifica sconosciuto", query("SELECT CAUSALE_SCARTO FROM MNP_BIT_SCARTI_IN WHERE RECORD_SCARTATO = '09JPB-RECORD-1'"));
			assertEquals("393399000302 " + cutOver, query("SELECT CONCAT(CONCAT(MSISDN, ' '), TO_CHAR(DATA_ORA_CUT_OVER, 'YYYY-MM-DD'))"
					+ " FROM MNP_BIT_UPDATE_DCO WHERE ID_RICHIESTA = 'JPBDCO1'"));
		} finally {
			records.delete();
			settings.delete();
			output.delete();
		}
	}

	/** Waits up to 20 s for a query to give a value (the controllers take their queues in their own threads). */
	private static String waitFor(String sql, String value) throws Exception {
		String got = null;
		for (int i = 0; i < 200; i++) {
			got = query(sql);
			if (value.equals(got))
				break;
			Thread.sleep(100);
		}
		return got;
	}

	private static String query(String sql) throws Exception {
		Connection c = ds.getConnection();
		try {
			ResultSet rs = c.prepareStatement(sql).executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	private static void update(String sql) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.executeUpdate();
		} finally {
			c.close();
		}
	}
}
