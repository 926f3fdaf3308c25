package mnp.recovery.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.objects.NotificationMessage;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.recovery.manager.RecoveryManagerLocal;
import mnp.recovery.manager.RecoveryManagerLocalHome;
import mnp.utility.EJBUtility;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;

/**
 * Job M12, RecoveryChecker (the crontab's recovery process) in MNP started by the stand-in host:
 * a notification that failed MaxRedelivery times and was left to the checker is handed again to
 * its controller through the RecoveryManager EJB, and once handled it leaves the recovery table.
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
