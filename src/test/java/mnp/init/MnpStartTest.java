package mnp.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.jms.MessageHandler;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.Host;

/**
 * MNP started in the stand-in host as the server would start it: the lifecycle listener
 * configures the controllers and the crontab, the console answers, and a notification put on its
 * queue through MessageHandler reaches its controller.
 */
public class MnpStartTest {

	private static final String PORT = "7101";
	private static Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", PORT);
		Host.bindResources();
		mnp = new Application(new File("002_mnp/src/main/app"));
		// postStart throws when "Initializing Application" or "Initializing Service" fails
		mnp.start();
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
	}

	@Test
	public void consoleLoginPageAnswers() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/jsp/GUI/Login.jsp").openConnection();
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void queuedNotificationReachesItsController() throws Exception {
		String uniqueId = "T" + System.currentTimeMillis();
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection conn = ds.getConnection();
		conn.setAutoCommit(false);
		try {
			// a cessation already handled (da_scodare 3): the controller only logs it
			PreparedStatement ps = conn.prepareStatement("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, DA_SCODARE, UNIQUE_ID) VALUES (SEQ_CRM_OUT.nextval, 3, ?)");
			ps.setString(1, uniqueId);
			ps.executeUpdate();
			conn.commit();

			UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();
			message.setUnique_id(uniqueId);
			message.setNotificationType("1");
			message.setProcessType("D");
			message.setSystemProvider(30);
			MessageHandler.getInstance().insertQueue(message);

			assertTrue("CessazioneDonorController.handleMessage did not log UNIQUE_ID: " + uniqueId,
					logged("UNIQUE_ID: " + uniqueId, 30000));
		} finally {
			PreparedStatement ps = conn.prepareStatement("DELETE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE UNIQUE_ID = ?");
			ps.setString(1, uniqueId);
			ps.executeUpdate();
			conn.commit();
			conn.close();
		}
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
			Thread.sleep(500);
		}
		return false;
	}
}
