package mnp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;

/**
 * The request-lifecycle processes that the crontab runs (execute with the arguments of
 * 002_mnp/conf/crontab.txt), in MNP started by the stand-in host so that the controllers they
 * notify are configured. Each test inserts the requests a process works on (and the operators
 * and capacities it balances over) and checks the state changes it makes.
 */
public class RequestControllersTest {

	private static Application mnp;
	private static DataSource ds;
	private static String recoveryBefore;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7121");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		recoveryBefore = query("SELECT NVL(MAX(ID_PROG), 0) FROM MNP_RECUPERO_MESSAGGI");
		operators();
	}

	/**
	 * The rows are deleted once MNP has stopped: the controllers take the notifications of the
	 * state changes off their queues in threads of their own.
	 */
	@AfterClass
	public static void stop() throws Exception {
		if (mnp != null)
			mnp.stop();
		if (ds == null)
			return;
		update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA LIKE 'JPT%' OR ID_RICHIESTA LIKE 'WIND_JPT%'");
		update("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA LIKE 'JPT%' OR ID_RICHIESTA LIKE 'WIND_JPT%'");
		update("DELETE FROM MNP_DBCGO_NOTIFICA_DONOR_OUT WHERE ID_RICHIESTA LIKE 'JPT%'");
		update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA LIKE 'JPT%'");
		update("DELETE FROM MNP_GESTIONE_RICHIESTA_PORTING WHERE ID_RICHIESTA LIKE 'JPT%'");
		update("DELETE FROM MNP_MSS_PORTING_OUT WHERE ID_RICHIESTA LIKE 'JPT%'");
		update("DELETE FROM MNP_GESTIONE_RICH_CESS_PORT WHERE ID_RICHIESTA LIKE 'JPT%'");
		update("DELETE FROM MNP_STORICO_CESS_PORT WHERE ID_RICHIESTA LIKE 'JPT%'");
		update("DELETE FROM MNP_GEST_RICH_DON_TC WHERE ID_RICHIESTA LIKE 'WIND_JPT%'");
		update("DELETE FROM MNP_GEST_RICH_DON_TC_EXT WHERE ID_RICHIESTA LIKE 'WIND_JPT%'");
		update("DELETE FROM MNP_STOR_RICH_DON_TC WHERE ID_RICHIESTA LIKE 'WIND_JPT%'");
		update("DELETE FROM MNP_DBCGO_NOTIFICA_DON_TC_OUT WHERE ID_RICHIESTA LIKE 'WIND_JPT%'");
		update("DELETE FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA LIKE 'DV99000000000%'");
		update("DELETE FROM MNP_STORICO_RICH_DON_VIRT WHERE ID_RICHIESTA LIKE 'DV99000000000%'");
		update("DELETE FROM MNP_CCRM_NOTIFICA_OUT WHERE ID_RICHIESTA LIKE 'DV99000000000%'");
		update("DELETE FROM MNP_MVNO_NOTIFICA_DON_OUT WHERE ID_RICHIESTA_DBC LIKE 'DV99000000000%'");
		update("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE ID_PROG > " + recoveryBefore);
		update("DELETE FROM MNP_EVASIONE WHERE COD_OLO IN ('9001', '9002')");
		update("DELETE FROM MNP_EVASIONE_REC WHERE COD_OLO IN ('9001', '9002')");
		update("DELETE FROM MNP_OLO WHERE COD_OLO IN ('9001', '9002')");
	}

	/** Two third-party donating operators with their daily capacities. */
	private static void operators() throws Exception {
		update("INSERT INTO MNP_OLO (COD_OLO, DESC_OLO, FLAG_TERZE_PARTI, ROUTING_NUMBER, FLAG_INVIO) VALUES ('9001', 'JPTA', 1, '901', 1)");
		update("INSERT INTO MNP_OLO (COD_OLO, DESC_OLO, FLAG_TERZE_PARTI, ROUTING_NUMBER, FLAG_INVIO) VALUES ('9002', 'JPTB', 1, '902', 1)");
		update("INSERT INTO MNP_EVASIONE (CAPACITA_MINIMA, CAPACITA_TOTALE, CAPACITA_EVASA, PERC_BU, COD_OLO, PERC_BU_DISATTIVO, FIFO_DISATTIVO) VALUES (10, 100, 0, 50, '9001', 0, 'N')");
		update("INSERT INTO MNP_EVASIONE (CAPACITA_MINIMA, CAPACITA_TOTALE, CAPACITA_EVASA, PERC_BU, COD_OLO, PERC_BU_DISATTIVO, FIFO_DISATTIVO) VALUES (10, 100, 0, 50, '9002', 0, 'N')");
		update("INSERT INTO MNP_EVASIONE_REC (CAPACITA_EVASA_B, CAPACITA_EVASA_C, COD_OLO, CAPACITA_EVASA, CAPACITA_MINIMA, CAPACITA_TOTALE, PERC_BU, PERC_BU_NUOVA, CAPACITA_TOTALE_NUOVA) VALUES (0, 0, '9001', 0, 10, 100, 50, -1, -1)");
		update("INSERT INTO MNP_EVASIONE_REC (CAPACITA_EVASA_B, CAPACITA_EVASA_C, COD_OLO, CAPACITA_EVASA, CAPACITA_MINIMA, CAPACITA_TOTALE, PERC_BU, PERC_BU_NUOVA, CAPACITA_TOTALE_NUOVA) VALUES (0, 0, '9002', 0, 10, 100, 50, -1, -1)");
	}

	/** A donor request (TIM the donor) acquired from a recipient, cut-over in three days. */
	private static void donor(String id, String msisdn, String recipient) throws Exception {
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING,"
				+ " CODICE_OPERATORE_DON_EFF, TIPO_CLIENTE, RICHIESTAADHOC, RICHIESTAADHOCAOM, COD_CONTROLLO_PRESAINCARICO, DATA_CUT_OVER_CALC)"
				+ " VALUES ('" + id + "', '" + msisdn + "', 1, '" + recipient + "', 'TIMG', 'TIMG', 'CO', '0', '0', -1, SYSDATE + 3)");
	}

	/**
	 * RequestController: acquired donor requests for one number are cancelled as duplicates,
	 * with refusal cause 11 when they come from the same recipient and 12 from different ones.
	 */
	@Test
	public void donorDuplicatesAreCancelled() throws Exception {
		donor("JPT1", "3399000001", "JPTA");
		donor("JPT2", "3399000001", "JPTA");
		donor("JPT3", "3399000002", "JPTA");
		donor("JPT4", "3399000002", "JPTB");
		donor("JPT5", "3399000003", "JPTB");

		new RequestController().execute(new String[0]);

		assertEquals("11", query("SELECT CODICERIFIUTOVALIDAZIONE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = 'JPT1'"));
		assertEquals("12", query("SELECT CODICERIFIUTOVALIDAZIONE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = 'JPT4'"));
		assertEquals("2", query("SELECT CODICE_CONTROLLO_VALIDAZIONE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = 'JPT3'"));
		assertEquals("cancelled", "12", query("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = 'JPT2'"));
		assertEquals("no duplicate: left acquired", "1", query("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = 'JPT5'"));
		assertEquals("each cancellation notified to DBC GO", "4", query("SELECT COUNT(DISTINCT ID_RICHIESTA) FROM MNP_DBCGO_NOTIFICA_DONOR_OUT WHERE ID_RICHIESTA LIKE 'JPT%'"));
	}

	/**
	 * RequestControllerRec -i: the validated consumer requests towards a third-party operator are
	 * marked to be sent (da_inviare 1) up to its consumer share of the daily capacity (minimum 10,
	 * 50% business: 5), oldest first; the rest wait.
	 */
	@Test
	public void recipientRequestsSentWithinTheOperatorCapacity() throws Exception {
		for (int i = 1; i <= 7; i++)
			update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, TIPO_CLIENTE, STATO, DA_INVIARE, CODICE_OPERATORE_DONATING,"
					+ " CODICE_OPERATORE_RECIPIENT, PRIORITY, RICHIESTAADHOC, DATARICEZIONERICHIESTA, DATA_CUT_OVER_CALC)"
					+ " VALUES ('JPTR" + i + "', '339900010" + i + "', 'CO', 2, -1, 'JPTA', 'TIMG', 0, '0', SYSDATE - " + (10 - i) + ", SYSDATE + 5)");

		new RequestControllerRec().execute(new String[] { "-i" });

		assertEquals("5", query("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA LIKE 'JPTR%' AND DA_INVIARE = 1"));
		assertEquals("the newest waits", "-1", query("SELECT DA_INVIARE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = 'JPTR7'"));
	}

	/**
	 * PortingController -i: an acquired porting request still to be processed is queued towards
	 * MSS and taken off the list (da_processare 0); one already processed is left alone.
	 */
	@Test
	public void portingRequestQueuedToMss() throws Exception {
		String id = "JPTP" + System.currentTimeMillis() % 1000000; // new in each run: the check reads the day's log
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, MSISDN, STATO, DA_PROCESSARE, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, DATA_CUT_OVER)"
				+ " VALUES ('" + id + "', '3399000201', 1, 1, 'JPTA', 'JPTB', SYSDATE + 2)");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_PORTING (ID_RICHIESTA, MSISDN, STATO, DA_PROCESSARE, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, DATA_CUT_OVER)"
				+ " VALUES ('JPTQ2', '3399000202', 1, 0, 'JPTA', 'JPTB', SYSDATE + 2)");

		new PortingController().execute(new String[] { "-i" });

		assertEquals("0", query("SELECT DA_PROCESSARE FROM MNP_GESTIONE_RICHIESTA_PORTING WHERE ID_RICHIESTA = '" + id + "'"));
		assertEquals("1", query("SELECT COUNT(*) FROM MNP_MSS_PORTING_OUT WHERE ID_RICHIESTA = '" + id + "'"));
		assertEquals("0", query("SELECT COUNT(*) FROM MNP_MSS_PORTING_OUT WHERE ID_RICHIESTA = 'JPTQ2'"));

		// the MSS controller takes the notification off its queue; marked as sent, it is only logged
		update("UPDATE MNP_MSS_PORTING_OUT SET DA_SCODARE = 0 WHERE ID_RICHIESTA = '" + id + "'");
		assertTrue("the MSS controller did not take the notification", logged(id + " (codice inserito:0078)", 20000));
	}

	/**
	 * RequestControllerCessPort: an acquired cessation porting request whose cut-over lies more
	 * than the waiting days (ATTESA_CESSAZIONE_PORTING) back, on a number of another operator, is to
	 * be sent (4); one whose cut-over is still to come stays acquired.
	 */
	@Test
	public void cessationPortingSentAfterTheWait() throws Exception {
		for (int i = 1; i <= 2; i++)
			update("INSERT INTO MNP_GESTIONE_RICH_CESS_PORT (ID_RICHIESTA, STATO, DATARICEZIONERICHIESTA, CODICE_OPERATORE_RECIPIENT, MSISDN, DATA_CUT_OVER)"
					+ " VALUES ('JPTK" + i + "', 1, SYSDATE, 'JPTA', '399990060" + i + "', SYSDATE " + (i == 1 ? "-" : "+") + " INTERVAL 5 DAY)");

		new RequestControllerCessPort().execute(new String[0]);

		assertEquals("4", query("SELECT STATO FROM MNP_GESTIONE_RICH_CESS_PORT WHERE ID_RICHIESTA = 'JPTK1'"));
		assertEquals("1", query("SELECT STATO FROM MNP_GESTIONE_RICH_CESS_PORT WHERE ID_RICHIESTA = 'JPTK2'"));
	}

	/**
	 * RequestControllerDV -l: an acquired virtual donor request becomes workable (2) when its
	 * computed cut-over reaches the one the customer asked for, and is queued (3) while it does not.
	 */
	@Test
	public void virtualDonorRequestsWorkableOrQueued() throws Exception {
		virtualDonor("DV9900000000000001", 2);
		virtualDonor("DV9900000000000002", 9);

		new RequestControllerDV().execute(new String[] { "-l" });

		assertEquals("2", query("SELECT STATO FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = 'DV9900000000000001'"));
		assertEquals("3", query("SELECT STATO FROM MNP_GEST_RICH_DONOR_VIRT WHERE ID_RICHIESTA = 'DV9900000000000002'"));
	}

	/**
	 * RequestControllerTcPop: a ported-out subscription (state 16) whose credit is to be
	 * transferred (flag_tc Y) and whose cut-over is at least two working days old gets its credit
	 * transfer request; one without the flag gets none. (A donor request's id starts with its
	 * recipient's code.)
	 */
	@Test
	public void creditTransferRequestCreatedForPortedSubscription() throws Exception {
		for (int i = 1; i <= 2; i++)
			update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING,"
					+ " CODICE_OPERATORE_DON_EFF, TIPO_CLIENTE, RICHIESTAADHOC, RICHIESTAADHOCAOM, ABBONATO_PREPAGATO, FLAG_TC, DATA_CUT_OVER_CALC)"
					+ " VALUES ('WIND_JPTC" + i + "', '339900050" + i + "', 16, 'WIND', 'TIMG', 'TIMG', 'CO', '0', '0', 'A', '" + (i == 1 ? "Y" : "N") + "', TRUNC(SYSDATE) - 7)");

		new RequestControllerTcPop().execute(new String[0]);

		assertEquals("1", query("SELECT COUNT(*) FROM MNP_GEST_RICH_DON_TC WHERE ID_RICHIESTA = 'WIND_JPTC1'"));
		assertEquals("0", query("SELECT COUNT(*) FROM MNP_GEST_RICH_DON_TC WHERE ID_RICHIESTA = 'WIND_JPTC2'"));
	}

	/** A virtual donor request (a virtual operator hosted by TIM) acquired today, computed cut-over in 2 days. */
	private static void virtualDonor(String id, int cutOverDays) throws Exception {
		update("INSERT INTO MNP_GEST_RICH_DONOR_VIRT (ID_RICHIESTA, MSISDN, STATO, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, TIPO_CLIENTE,"
				+ " CODICE_ANALOGICO_DIGITALE, CODICE_PRE_POST_PAGATO, IPOTESI_RIFIUTO, DATARICEZIONERICHIESTA, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER, DATA_CUT_OVER_CALC)"
				+ " VALUES ('" + id + "', '33990004" + id.substring(16) + "', 1, 'TIMV', 'TIMG', 'CO', 'D', 'PRP', 0, SYSDATE, TRUNC(SYSDATE) + 1,"
				+ " TRUNC(SYSDATE) + " + cutOverDays + ", TRUNC(SYSDATE) + 2)");
	}

	/** Waits until a process log of MNP (LOG_PATH) holds a text. */
	private static boolean logged(String text, long timeout) throws Exception {
		File dir = new File(Resources.getLogPath());
		long end = System.currentTimeMillis() + timeout;
		while (System.currentTimeMillis() < end) {
			File[] logs = dir.listFiles();
			for (int i = 0; logs != null && i < logs.length; i++)
				if (logs[i].isFile() && new String(Files.readAllBytes(logs[i].toPath()), "ISO-8859-1").contains(text))
					return true;
			Thread.sleep(200);
		}
		return false;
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
