/*
 * Runs CrontabReportFtpTransfert once against a local FTP server and checks both halves of its
 * job. A report aged past the online days leaves the donor folder for the backup folder. A new
 * report placed in the server's home is copied into the donor folder and removed from the server.
 * Each test file carries a millisecond stamp, and ftpServer builds and starts the server. The
 * finally block stops the server and removes the files.
 */
package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The report processes. CrontabReportFtpTransfert (crontab): the local reports older than
 * NUM_GIORNI_CRONTAB_REPORT_ONLINE days go to the backup folder, and the back end's new reports
 * are fetched by FTP (BE_REPORT settings; a local FTP server on 127.0.0.1 plays the back end) and
 * deleted there.
 */
public class CrontabReportFtpTransfertTest {

	@BeforeClass
	public static void host() {
		Host.bindResources();
	}

	@Test
	public void oldReportsBackedUpAndNewOnesFetched() throws Exception {
		String stamp = "" + System.currentTimeMillis();
		File home = Files.createTempDirectory("be_report").toFile();
		// The remote report sits under the server home at the back-end report path of the
		// settings, so the FTP client has to find it there.
		File remote = new File(home, Resources.getPathReportCrontabBEDonor() + "JPROC_NEW_" + stamp + ".csv");
		remote.getParentFile().mkdirs();
		write(remote, "report nuovo");
		File local = new File(Resources.getPathReportCrontabDonor() + "JPROC_NEW_" + stamp + ".csv");
		File old = new File(Resources.getPathReportCrontabDonor() + "JPROC_OLD_" + stamp + ".csv");
		File backedUp = new File(Resources.getPathReportCrontabBackup() + "JPROC_OLD_" + stamp + ".csv");
		old.getParentFile().mkdirs();
		backedUp.getParentFile().mkdirs();
		write(old, "report vecchio");
		// Sets the old report's modification time one day past the online limit; with a limit of 7
		// days it is 8 × 86400000 = 691200000 ms before now.
		old.setLastModified(System.currentTimeMillis() - (Resources.getNunGiorniCrontabReportOnline() + 1) * 86400000L);

		FtpServer server = ftpServer(home);
		try {
			new CrontabReportFtpTransfert().execute(new String[0]);

			assertEquals("report nuovo", new String(Files.readAllBytes(local.toPath()), "ISO-8859-1"));
			assertFalse("deleted on the back end", remote.exists());
			assertTrue("old report not in backup", backedUp.exists());
			assertFalse(old.exists());
		} finally {
			server.stop();
			local.delete();
			old.delete();
			backedUp.delete();
			remote.delete();
		}
	}

	/** The back end's FTP server: the BE_REPORT user of the settings, home in a folder of the test. */
	private static FtpServer ftpServer(File home) throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(21);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		// The user takes the BE_REPORT credentials, so the client under test logs in with the
		// values of its own settings.
		user.setName(Resources.getFTPSessionParams("BE_REPORT").getProperty("USER"));
		user.setPassword(Resources.getFTPSessionParams("BE_REPORT").getProperty("PWD"));
		user.setHomeDirectory(home.getAbsolutePath());
		List<Authority> authorities = new ArrayList<Authority>();
		// Write permission lets the client delete the fetched report, which the assertion on
		// remote relies on.
		authorities.add(new WritePermission());
		user.setAuthorities(authorities);
		factory.getUserManager().save(user);
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}
}
