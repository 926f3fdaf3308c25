package mnp.recovery.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.recovery.manager.RecoveryManagerLocal;
import mnp.recovery.manager.RecoveryManagerLocalHome;
import mnp.utility.EJBUtility;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.ejb.Container;

/**
 * Job M12, RecoveryChecker (the crontab's recovery process) in MNP started by the stand-in host:
 * a notification that failed MaxRedelivery times and was left to the checker is handed again to
 * its controller through the RecoveryManager EJB, and once handled it leaves the recovery table.
 * A notification whose send the infobus connector refuses goes back to its queue until it is left
 * to the checker.
 */
public class RecoveryCheckerTest {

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
		// the simulator's infobus connector, which refuses every call without a licence key
		File connector = new File("src/test/resources/mnp/systemcontroller/connector-ejb-jar.xml");
		Container container = new Container(RecoveryCheckerTest.class.getClassLoader(), null);
		container.read(connector);
		container.bind(new InitialContext(), connector);
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
	}

	@Test
	public void notificationLeftToTheCheckerIsHandledAgain() throws Exception {
		String uniqueId = "JPRC" + System.currentTimeMillis();
		// a notification to SID already sent (da_scodare 0): its controller only logs it
		update("INSERT INTO MNP_SID_OUT_REC (UNIQUE_ID, ID_RICHIESTA, DA_SCODARE) VALUES ('" + uniqueId + "', 'JPRCREQ', 0)");
		NotificaConsumer notifica = new NotificaConsumer();
		notifica.setUnique_ID(uniqueId);
		notifica.setId_richiesta("JPRCREQ");
		NotificationMessage m = new NotificationMessage();
		m.setSystemProvider(50);
		m.setNotificationType("2");
		m.setProcessType("R");
		m.setTracciato(notifica);
		m.setMessageID("ID:" + uniqueId);
		m.setRedelivered(true);
		try {
			// the controller's failures, as SystemController records them, until the message is left to the checker
			RecoveryManagerLocal manager = ((RecoveryManagerLocalHome) EJBUtility.getLocalEJB("ejb/RecoveryManagerLocal")).create();
			UserTransaction utx = UserTransactionUtility.beginUserTransaction();
			for (int i = 0; i < Resources.getMaxRedelivery(); i++)
				manager.recover(m, "errore " + i);
			assertTrue(manager.checkRedelivery(m));
			UserTransactionUtility.endUserTransaction(utx, true);
			assertEquals("1", query("SELECT COUNT(*) FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = 'ID:" + uniqueId + "'"));

			new RecoveryChecker().execute(new String[0]);

			assertEquals("handled: out of recovery", "0", query("SELECT COUNT(*) FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = 'ID:" + uniqueId + "'"));
		} finally {
			update("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = 'ID:" + uniqueId + "'");
			update("DELETE FROM MNP_SID_OUT_REC WHERE UNIQUE_ID = '" + uniqueId + "'");
		}
	}

	/**
	 * A GISP cessation queued to its controller: the connector's refusal marks the delivery's
	 * transaction rollback-only, the message comes back MaxRedelivery times, its recovery row is
	 * then left to the checker (state 2) and the checker sends it again, refused again.
	 */
	@Test
	public void refusedNotificationComesBackThenTheCheckerRetriesIt() throws Exception {
		String uniqueId = String.valueOf(System.nanoTime() % 1000000000L);
		update("INSERT INTO MNP_GISP_CESS_OUT (UNIQUE_ID, DA_SCODARE, DA_PROCESSARE, NOME_RICHIESTA, CAS, NUM_TEL, IMSI, OLOCODE, TID, "
				+ "DATA_RICHIESTA_INVIO, DATA_ESPL) VALUES (" + uniqueId + ", 1, 0, 'JPRC', 'C1', '3351234567', '222010000000001', '991', '1"
				+ String.format("%017d", Long.valueOf(uniqueId)) + "', SYSDATE, SYSDATE)");
		UniqueIdNotificationMessage m = new UniqueIdNotificationMessage();
		m.setUnique_id(uniqueId);
		m.setSystemProvider(90);
		m.setNotificationType("3");
		m.setProcessType("R");
		try {
			MessageHandler.getInstance().insertQueue(m);
			String stato = "SELECT STATO_MESSAGGIO FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = '" + uniqueId + "'";
			long end = System.currentTimeMillis() + 30000;
			while (!"2".equals(query(stato)) && System.currentTimeMillis() < end)
				Thread.sleep(300);
			assertEquals("left to the checker", "2", query(stato));
			assertEquals(String.valueOf(Resources.getMaxRedelivery()),
					query("SELECT REDELIVERY_COUNT FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = '" + uniqueId + "'"));

			try {
				new RecoveryChecker().execute(new String[0]);
				fail("the checker did not send it again");
			} catch (Exception e) {
				String all = "";
				for (Throwable t = e; t != null; t = t.getCause())
					all += t + "\n";
				assertTrue(all, all.contains("La chiave inserita non e' valida"));
			}
		} finally {
			update("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = '" + uniqueId + "'");
			update("DELETE FROM MNP_GISP_CESS_OUT WHERE UNIQUE_ID = " + uniqueId);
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
