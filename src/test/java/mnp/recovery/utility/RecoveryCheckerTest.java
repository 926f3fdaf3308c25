package mnp.recovery.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.NotificaMSSCessazione;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.proxy.ToWTC.LoaderEjbObdenia;
import mnp.recovery.manager.RecoveryManagerLocal;
import mnp.recovery.manager.RecoveryManagerLocalHome;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.EJBUtility;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.ejb.Container;
import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * RecoveryChecker (the crontab's recovery process) in MNP started by the stand-in host:
 * a notification that failed MaxRedelivery times and was left to the checker is sent again by its
 * controller's recovery sender through the RecoveryManager EJB, and once sent it leaves the
 * recovery table; a refused resend stays there and does not stop the run. A notification whose
 * send the infobus connector refuses goes back to its queue until it is left to the checker.
 */
public class RecoveryCheckerTest {

	private static final String REFUSED = "La chiave inserita non e' valida";
	/** the simulator's infobus connector, which refuses every call without a licence key */
	private static final String CONNECTOR = "src/test/resources/mnp/systemcontroller/connector-ejb-jar.xml";
	/** this test's connector (Connector below), which accepts every call but the refused one */
	private static final String ACCEPTING = "src/test/resources/mnp/recovery/utility/connector-ejb-jar.xml";

	private static Application mnp;
	private static DataSource ds;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7123");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		bindConnector(CONNECTOR);
	}

	/** Binds the infobus connector of the descriptor; ObdeniaHandler looks it up on its next send. */
	private static void bindConnector(String descriptor) throws Exception {
		File connector = new File(descriptor);
		Container container = new Container(RecoveryCheckerTest.class.getClassLoader(), null);
		container.read(connector);
		container.bind(new InitialContext(), connector);
		Field home = LoaderEjbObdenia.class.getDeclaredField("ibHomeCache");
		home.setAccessible(true);
		home.set(LoaderEjbObdenia.getInstance(), null);
	}

	/** An infobus connector that accepts every request but one whose data holds the text refused. */
	public static class Connector implements SessionBean {
		static String refused;

		public void request(IBData data) {
			if (refused != null && new String(data.getData()).contains(refused))
				throw new SecurityException("rifiutata");
		}

		/** MSS's request: the reply "00" (taken) */
		public IBData requestReply(IBData data) throws Exception {
			request(data);
			return new IBData(data.getSystem(), data.getService(), new TID(), 1, "00".getBytes());
		}

		public void ejbCreate() {
		}

		public void ejbRemove() {
		}

		public void ejbActivate() {
		}

		public void ejbPassivate() {
		}

		public void setSessionContext(SessionContext context) {
		}
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
	}

	/** A notification message as the queue redelivers it (its id "ID:" + key). */
	private static NotificationMessage redelivered(int provider, String type, String process, Object tracciato, String key) {
		NotificationMessage m = new NotificationMessage();
		m.setSystemProvider(provider);
		m.setNotificationType(type);
		m.setProcessType(process);
		m.setTracciato(tracciato);
		m.setMessageID("ID:" + key);
		m.setRedelivered(true);
		return m;
	}

	/**
	 * A notification to SID left to the checker (its MNP_SID_OUT_REC row gone, as the controller
	 * takes it off the queue): the checker sends it again; the refused resend keeps it and counts
	 * the failure, the accepted one takes it out of recovery.
	 */
	@Test
	public void notificationLeftToTheCheckerIsSentAgain() throws Exception {
		String uniqueId = "JPRC" + System.currentTimeMillis();
		NotificaConsumer notifica = new NotificaConsumer();
		notifica.setUnique_ID(uniqueId);
		notifica.setId_richiesta("JPRCREQ");
		notifica.setIdreq_obdenia("100000000000000021");
		notifica.setTipo_servizio_sistema_mitt("RICDNABB");
		NotificationMessage m = redelivered(50, "2", "R", notifica, uniqueId);
		try {
			keep(m);

			new RecoveryChecker().execute(new String[0]);

			String row = "FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = 'ID:" + uniqueId + "'";
			assertTrue("refused by the connector", query("SELECT EXCEPTION_MSG " + row).contains(REFUSED));
			assertEquals("2", query("SELECT STATO_MESSAGGIO " + row));
			assertEquals(String.valueOf(Resources.getMaxRedelivery() + 1), query("SELECT REDELIVERY_COUNT " + row));

			bindConnector(ACCEPTING);
			new RecoveryChecker().execute(new String[0]);

			assertEquals("sent: out of recovery", "0", query("SELECT COUNT(*) " + row));
		} finally {
			bindConnector(CONNECTOR);
			update("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = 'ID:" + uniqueId + "'");
		}
	}

	/**
	 * A cessation to MSS left to the checker (its MNP_MSS_CESS_OUT row gone, as the controller
	 * takes it off the queue): the checker puts the row back and queues the message again, which
	 * leaves recovery; the controller sends it (accepted: the row is dequeued).
	 */
	@Test
	public void keptMssCessationIsQueuedAgainAndSent() throws Exception {
		String id = "JPRCM" + System.currentTimeMillis();
		NotificaMSSCessazione notifica = new NotificaMSSCessazione();
		notifica.setId_richiesta(id);
		notifica.setMsisdn("3351230009");
		NotificationMessage m = redelivered(80, "3", "C", notifica, id);
		try {
			keep(m);
			bindConnector(ACCEPTING);
			new RecoveryChecker().execute(new String[0]);

			assertEquals("queued again: out of recovery", "0", query("SELECT COUNT(*) FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = 'ID:" + id + "'"));
			// sent (0), or parked (3) on a day without sends
			String sent = MSSController.getInstance().messaggioDaScodare() ? "0" : "3";
			String daScodare = "SELECT DA_SCODARE FROM MNP_MSS_CESS_OUT WHERE ID_RICHIESTA = '" + id + "'";
			long end = System.currentTimeMillis() + 30000;
			while (!sent.equals(query(daScodare)) && System.currentTimeMillis() < end)
				Thread.sleep(300);
			assertEquals("handled by the controller", sent, query(daScodare));
		} finally {
			bindConnector(CONNECTOR);
			update("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = 'ID:" + id + "'");
			update("DELETE FROM MNP_MSS_CESS_OUT WHERE ID_RICHIESTA = '" + id + "'");
		}
	}

	/** The controller's failures, as SystemController records them, until the message is left to the checker. */
	private static void keep(NotificationMessage m) throws Exception {
		RecoveryManagerLocal manager = ((RecoveryManagerLocalHome) EJBUtility.getLocalEJB("ejb/RecoveryManagerLocal")).create();
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		for (int i = 0; i < Resources.getMaxRedelivery(); i++)
			manager.recover(m, "errore " + i);
		assertTrue(manager.checkRedelivery(m));
		UserTransactionUtility.endUserTransaction(utx, true);
		assertEquals("1", query("SELECT COUNT(*) FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = '" + m.getMessageID() + "'"));
	}

	/**
	 * Two GISP cessations queued to their controller: the connector's refusal marks the delivery's
	 * transaction rollback-only, each message comes back MaxRedelivery times, its recovery row is
	 * then left to the checker (state 2). The checker sends both again in one run: the first kept
	 * one is refused and stays, the second is accepted and leaves recovery.
	 */
	@Test
	public void refusedNotificationComesBackThenTheCheckerRetriesIt() throws Exception {
		long first = System.nanoTime() % 1000000000L;
		String[] uniqueId = { String.valueOf(first), String.valueOf(first + 1) };
		try {
			for (int i = 0; i < 2; i++) {
				update("INSERT INTO MNP_GISP_CESS_OUT (UNIQUE_ID, DA_SCODARE, DA_PROCESSARE, NOME_RICHIESTA, CAS, NUM_TEL, IMSI, OLOCODE, TID, "
						+ "DATA_RICHIESTA_INVIO, DATA_ESPL) VALUES (" + uniqueId[i] + ", 1, 0, 'JPRC', 'C1', '335123456" + i + "', '222010000000001', '991', '1"
						+ String.format("%017d", Long.valueOf(uniqueId[i])) + "', SYSDATE, SYSDATE)");
				UniqueIdNotificationMessage m = new UniqueIdNotificationMessage();
				m.setUnique_id(uniqueId[i]);
				m.setSystemProvider(90);
				m.setNotificationType("3");
				m.setProcessType("R");
				MessageHandler.getInstance().insertQueue(m);
			}
			String stato = "SELECT COUNT(*) FROM MNP_RECUPERO_MESSAGGI WHERE STATO_MESSAGGIO = 2 AND UNIQUE_ID IN ('" + uniqueId[0] + "', '" + uniqueId[1] + "')";
			long end = System.currentTimeMillis() + 30000;
			while (!"2".equals(query(stato)) && System.currentTimeMillis() < end)
				Thread.sleep(300);
			assertEquals("left to the checker", "2", query(stato));
			assertEquals(String.valueOf(Resources.getMaxRedelivery()),
					query("SELECT REDELIVERY_COUNT FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = '" + uniqueId[0] + "'"));

			// the checker takes the kept rows in their order: the first one's number is refused
			String refused = query("SELECT UNIQUE_ID FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID IN ('" + uniqueId[0] + "', '" + uniqueId[1] + "') ORDER BY ID_PROG");
			String accepted = refused.equals(uniqueId[0]) ? uniqueId[1] : uniqueId[0];
			Connector.refused = refused.equals(uniqueId[0]) ? "3351234560" : "3351234561";
			bindConnector(ACCEPTING);
			new RecoveryChecker().execute(new String[0]);

			assertEquals("refused: kept", "2", query("SELECT STATO_MESSAGGIO FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = '" + refused + "'"));
			assertEquals("tried after the refused one, sent: out of recovery", "0",
					query("SELECT COUNT(*) FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = '" + accepted + "'"));
		} finally {
			Connector.refused = null;
			bindConnector(CONNECTOR);
			for (int i = 0; i < 2; i++) {
				update("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = '" + uniqueId[i] + "'");
				update("DELETE FROM MNP_GISP_CESS_OUT WHERE UNIQUE_ID = " + uniqueId[i]);
			}
		}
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
