/*
 * Runs the TestReceive servlet in an embedded Jetty server on a loopback port and times two form
 * posts against it. Every file-type delay is set to zero except ackDelay, which is 1, so only the
 * type 8 acknowledge post should wait. The complete post must take at least 1000 ms, and the post
 * without filexml must come back sooner.
 */
package web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TestReceive plays the national system towards MNP: it takes the posted AOM file
 * (filename, filexml, tipofile) and answers it after the delay of its file type; a post that
 * lacks a parameter is skipped at once.
 */
public class TestReceiveTest {

	private static Server server;
	private static int port;

	/**
	 * Runs once for the whole class, so server and port are shared by every test and stopped only
	 * in stop().
	 */
	@BeforeClass
	public static void start() throws Exception {
		server = new Server();
		// No port is set, so Jetty binds a free one; it can only be read back after
		// server.start().
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		ServletHolder holder = new ServletHolder(new TestReceive());
		String[] delays = { "attivazioneDelay", "validazioneDelay", "portingDelay", "presaincaricoDelay",
				"espletamentoDelay", "cessazioneDelay", "prjhocDelay" };
		holder.setInitParameter("maxrichieste", "30");
		// With all these at zero, any wait seen in the test comes from ackDelay alone.
		for (int i = 0; i < delays.length; i++)
			holder.setInitParameter(delays[i], "0");
		holder.setInitParameter("ackDelay", "1");
		context.addServlet(holder, "/TestReceive");
		server.setHandler(context);
		server.start();
		port = connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Returns the milliseconds from opening the connection to the end of the response body. The
	 * body is drained so that the time covers the servlet's whole answer. Status 200 is required
	 * even for the incomplete post.
	 */
	private static long post(String body) throws Exception {
		long t0 = System.currentTimeMillis();
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/TestReceive").openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		// The body is already URL-encoded ASCII, so ISO-8859-1 writes each character as one byte
		// unchanged.
		out.write(body.getBytes("ISO-8859-1"));
		out.close();
		assertEquals(200, c.getResponseCode());
		InputStream in = c.getInputStream();
		while (in.read() != -1)
			;
		in.close();
		return System.currentTimeMillis() - t0;
	}

	@Test
	public void answersAckAfterItsDelayAndSkipsIncompletePost() throws Exception {
		String ack = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE><FILENAME>TIMG20260101120000001</FILENAME></ACKNOWLEDGE>";
		String form = "filename=TIMG20260101120000001&tipofile=8&filexml=" + URLEncoder.encode(ack, "UTF-8");
		// tipofile=8 selects ackDelay, and the test expects the value 1 to hold the answer for at
		// least 1000 ms.
		assertTrue(post(form) >= 1000);
		// Without filexml the post is skipped, so it must answer before the 1000 ms a type 8 delay
		// would take.
		assertTrue(post("filename=TIMG20260101120000001&tipofile=8") < 1000);
	}
}
