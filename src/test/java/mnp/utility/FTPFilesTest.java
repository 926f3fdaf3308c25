package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.internalflow.out.CRMValidazioneOut;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;

/**
 * FTP transfer of the flat files against a local FTP server on 127.0.0.1:21 (the
 * port CommonFTPSession connects to), with the user and folders of the settings. MNP runs in the
 * stand-in host, as the controllers notified of a sent file are configured at its start.
 */
public class FTPFilesTest {

	private static FtpServer server;
	private static File root;
	private static Application mnp;

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7132");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		root = Files.createTempDirectory("mnpftp").toFile();
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(21);
		sf.addListener("default", lf.createListener());
		BaseUser user = new BaseUser();
		user.setName("mnp");
		user.setPassword("mnp");
		user.setHomeDirectory(root.getAbsolutePath());
		List<Authority> auth = new ArrayList<Authority>();
		auth.add(new WritePermission());
		user.setAuthorities(auth);
		sf.getUserManager().save(user);
		server = sf.createServer();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		if (server != null)
			server.stop();
		if (mnp != null)
			mnp.stop();
		delete(root);
	}

	private static void delete(File f) {
		File[] in = f.listFiles();
		if (in != null)
			for (int i = 0; i < in.length; i++)
				delete(in[i]);
		f.delete();
	}

	private static File write(File dir, String name, String text) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		return f;
	}

	/**
	 * "-r": the reports on BE_REPORT are fetched into the report folder and moved to its remote
	 * backup; the fetched pair (data + .CTR) is then sent on to REPORT_FC and removed locally.
	 * A data file without its .CTR stays where it is.
	 */
	@Test
	public void reportsFetchedThenSentOn() throws Exception {
		File localDir = new File(Resources.getftp_localdir_report());
		localDir.mkdirs();
		new File(root, "be_report/backup").mkdirs();
		new File(root, "reportfc").mkdirs();
		write(new File(root, "be_report"), "REPJF1.CSV", "a;b;c;1;2;3");
		write(new File(root, "be_report"), "REPJF1.CTR", "");
		File lone = write(localDir, "REPJF2.CSV", "x");
		try {
			new FTPFiles().execute(new String[] {"-r"});

			assertTrue(new File(root, "be_report/backup/REPJF1.CSV").exists());
			assertTrue(new File(root, "be_report/backup/REPJF1.CTR").exists());
			assertFalse(new File(root, "be_report/REPJF1.CSV").exists());
			assertEquals("a;b;c;1;2;3", new String(Files.readAllBytes(new File(root, "reportfc/REPJF1.CSV").toPath()), "ISO-8859-1"));
			assertTrue(new File(root, "reportfc/REPJF1.CTR").exists());
			assertFalse(new File(localDir, "REPJF1.CSV").exists());
			assertFalse(new File(localDir, "REPJF1.CTR").exists());
			assertTrue(lone.exists());
			assertFalse(new File(root, "reportfc/REPJF2.CSV").exists());
		} finally {
			lone.delete();
		}
	}

	/**
	 * "-r": report files starting with A423 need no .CTR, so each takes a row of its own; both
	 * are sent on to REPORT_FC (and kept locally, as they have no .CTR).
	 */
	@Test
	public void reportsWithoutCtrAllSentOn() throws Exception {
		File localDir = new File(Resources.getftp_localdir_report());
		localDir.mkdirs();
		new File(root, "be_report/backup").mkdirs();
		new File(root, "reportfc").mkdirs();
		File a1 = write(localDir, "A423JF1.CSV", "1");
		File a2 = write(localDir, "A423JF2.CSV", "2");
		try {
			new FTPFiles().execute(new String[] {"-r"});

			assertTrue(new File(root, "reportfc/A423JF1.CSV").exists());
			assertTrue(new File(root, "reportfc/A423JF2.CSV").exists());
		} finally {
			a1.delete();
			a2.delete();
		}
	}

	/**
	 * " ": the validation file CRMValidazioneOut writes in ftp_localdir goes with its sync file
	 * to BIT (the destination of its prefix), is backed up and removed locally, and BIT's
	 * controller is notified of the rows sent in it.
	 */
	@Test
	public void outboundFileSentToItsSystem() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		String id = "OPIV_JFFTPOUT1";
		new File(root, "bit").mkdirs();
		new File(Resources.getPathBackupOutBIT()).mkdirs();
		new File(Resources.getftp_localdir()).mkdirs();
		Connection c = ds.getConnection();
		try {
			// a donor request already past validation: the controller leaves it as it is
			PreparedStatement ps = c.prepareStatement("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, "
					+ "DATARICEZIONERICHIESTA) VALUES (?, '393331112233', 20, SYSDATE)");
			ps.setString(1, id);
			ps.executeUpdate();
			ps = c.prepareStatement("INSERT INTO MNP_CRM_VALIDAZIONE_OUT (DA_INVIARE, ID_PROG, ID_RICHIESTA, "
					+ "MSISDN, UNIQUE_ID, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER) VALUES (1, 1, ?, '393331112233', ?, SYSDATE, SYSDATE)");
			ps.setString(1, id);
			ps.setString(2, id);
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();

			new CRMValidazioneOut().execute(new String[0]);
			ps = c.prepareStatement("SELECT NOME_FILE FROM MNP_CRM_VALIDAZIONE_OUT WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			String name = rs.getString(1);
			String ctr = name.substring(0, name.length() - 4) + ".CTR";
			assertTrue(new File(Resources.getftp_localdir(), name).exists());

			new FTPFiles().execute(new String[] {" "});

			assertTrue(new String(Files.readAllBytes(new File(root, "bit/" + name).toPath()), "ISO-8859-1").indexOf(id) > 0);
			assertTrue(new File(root, "bit/" + ctr).exists());
			assertFalse(new File(Resources.getftp_localdir(), name).exists());
			assertFalse(new File(Resources.getftp_localdir(), ctr).exists());
			assertTrue(new File(Resources.getPathBackupOutBIT(), "BACKUP_" + name).delete());
			// BIT's controller, notified of the file, queues each row sent (da_scodare 1) and then
			// handles it (da_scodare 0)
			ps = c.prepareStatement("SELECT DA_SCODARE FROM MNP_CRM_VALIDAZIONE_OUT WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			long end = System.currentTimeMillis() + 15000;
			String daScodare = null;
			do {
				Thread.sleep(300);
				rs = ps.executeQuery();
				daScodare = rs.next() ? rs.getString(1) : null;
				if (!c.getAutoCommit())
					c.commit();
			} while (!"0".equals(daScodare) && System.currentTimeMillis() < end);
			assertEquals("0", daScodare);
		} finally {
			PreparedStatement ps = c.prepareStatement("DELETE FROM MNP_CRM_VALIDAZIONE_OUT WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			ps.executeUpdate();
			ps = c.prepareStatement("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();
			c.close();
		}
	}
}
