/*
 * Starts a Jetty server on a free loopback port whose servlet records each post, and points
 * XMLProperties' URL at it. It then writes one acknowledge file into the test ack folder and runs
 * sendXML for type 8. The file is deleted and the server stopped in finally, before the recorded
 * posts are checked.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

import conf.XMLProperties;

/**
 * The sending of the simulator's AOM files (ClientAOMSender behind its licence check):
 * each file of the type's folder is posted as filename (without .xml), tipofile and filexml to
 * the [XML] url (MNP's receive, here a recording servlet on a free port).
 */
public class XMLSenderTest {

	/**
	 * Filled from Jetty's request threads and read by the test after the server stops. Each entry
	 * is a String[] of filename, tipofile and filexml, and the list is never cleared.
	 */
	private static final List posts = new ArrayList();

	public static class Receive extends HttpServlet {
		protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			// A parameter missing from the post is stored as null. The empty response leaves the
			// status at its default of 200.
			posts.add(new String[] { req.getParameter("filename"), req.getParameter("tipofile"), req.getParameter("filexml") });
		}
	}

	@Test
	public void postsAckFileToReceive() throws Exception {
		System.setProperty("sim_conf_file", "001_xml/conf/sim.ini");
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new Receive()), "/receive");
		server.setHandler(context);
		server.start();
		// XMLProperties is a shared instance, so the URL set below stays in place for later code
		// in the same JVM.
		File dir = new File(XMLProperties.getInstance().get_PATH_TEST_ACK());
		dir.mkdirs();
		File f = new File(dir, "OPIV20260101120000TIMG00042.xml");
		try {
			// Set only after start, because the free port is known only then.
			XMLProperties.getInstance().set_URL("http://127.0.0.1:" + connector.getLocalPort() + "/receive");
			Files.write(f.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE>\n<RISULTATO>OK</RISULTATO>\n</ACKNOWLEDGE>".getBytes("ISO-8859-1"));
			new XMLSender().sendXML("SEND1", 8);
		} finally {
			f.delete();
			server.stop();
		}
		String[] post = null;
		// Searches by the file name without .xml; posts for other files in the folder are ignored,
		// and the last match wins.
		for (int i = 0; i < posts.size(); i++)
			if ("OPIV20260101120000TIMG00042".equals(((String[]) posts.get(i))[0]))
				post = (String[]) posts.get(i);
		assertTrue("file not posted", post != null);
		assertEquals("8", post[1]);
		assertTrue(post[2], post[2].indexOf("<RISULTATO>OK</RISULTATO>") >= 0);
	}
}
