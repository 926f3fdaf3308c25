/*
 * Runs an embedded Apache FtpServer whose user "mnp" is rooted in a temporary directory. It then
 * writes one local file into the flow's folder, calls FileFlatSender.sendFlatFile, and checks that
 * the file's content arrived under the same relative path on the server.
 */
package ixviLin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The upload of the simulator's flat files (ClientFlatSender behind its licence check):
 * each file of the flow's folder goes by FTP to the folder that the flow's row of
 * MNP_FLUSSI_SISTEMI_INTERNI names, on a local FTP server at 127.0.0.1:21 (the [FTP] user of
 * sim.ini).
 */
public class FileFlatSenderTest {

	private static FtpServer server;
	private static File root;

	@BeforeClass
	public static void startServer() throws Exception {
		// Must be set before Host.bindResources so the FTP settings are read from this sim.ini.
		System.setProperty("sim_conf_file", "001_xml/conf/sim.ini");
		Host.bindResources();
		root = Files.createTempDirectory("simftp").toFile();
		// The remote target folder must already exist under the FTP root for the upload to land
		// there.
		new File(root, "work/ftp/in/ccrm").mkdirs();
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(21);
		sf.addListener("default", lf.createListener());
		BaseUser user = new BaseUser();
		user.setName("mnp");
		user.setPassword("mnp");
		// Remote paths such as work/ftp/in/ccrm resolve under this temporary root.
		user.setHomeDirectory(root.getAbsolutePath());
		List<Authority> auth = new ArrayList<Authority>();
		// Without WritePermission the server refuses the upload.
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
	}

	@Test
	public void uploadsCcrmFileToFlowFolder() throws Exception {
		File dir = new File("work/sim/crm/ccrm");
		dir.mkdirs();
		File f = new File(dir, "CCRM_VALID_20260101120000.TXT");
		Files.write(f.toPath(), "3330000001;OK\n".getBytes("ISO-8859-1"));
		try {
			new FileFlatSender().sendFlatFile("FLAT1", 10, "10");
		} finally {
			// Deleted in finally, so a failed run leaves no stale file behind to be sent next
			// time.
			f.delete();
		}
		File sent = new File(root, "work/ftp/in/ccrm/CCRM_VALID_20260101120000.TXT");
		// The content is compared after trim(), so line-ending differences from the transfer do
		// not matter.
		assertEquals("3330000001;OK", new String(Files.readAllBytes(sent.toPath()), "ISO-8859-1").trim());
	}
}
