package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;
import standin.host.web.WebServer;

/**
 * Page dispatch of the manual AOM file pages by MainDispatcher, served by the host's web
 * container from MNP's web folder: refused without a console session; with one, the page named by
 * nomePagina, kept in the session for the next call without it.
 */
public class MainDispatcherTest {

	private static final String BASE = "http://127.0.0.1:7163";
	private static WebServer web;

	@BeforeClass
	public static void start() throws Exception {
		Host.bindResources();
		web = new WebServer(new File("002_mnp/src/main/app"), "127.0.0.1", 7163, "/", new File("target/jetty-dispatcher-test"));
		web.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (web != null)
			web.stop();
	}

	/** GET (form null) or POST; the session cookie, if any, goes in cookie[0] and back. */
	private static Object[] call(String path, String form, String[] cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
		if (cookie[0] != null)
			c.setRequestProperty("Cookie", cookie[0]);
		if (form != null) {
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("ISO-8859-1"));
			c.getOutputStream().close();
		}
		String set = c.getHeaderField("Set-Cookie");
		if (set != null)
			cookie[0] = set.split(";")[0];
		int code = c.getResponseCode();
		InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				b.write(buf, 0, n);
			in.close();
		}
		return new Object[] {new Integer(code), b.toString("ISO-8859-1")};
	}

	@Test
	public void withoutSessionIsForbiddenWithSessionForwardsToTheNamedPage() throws Exception {
		String[] cookie = new String[1];
		Object[] r = call("/MainDispatcher?nomePagina=Reinvia", null, cookie);
		assertEquals(403, ((Integer) r[0]).intValue());

		// the login puts the user's LoginBean and sessionManager in the session
		call("/Login.do", "user=tester&profilo=ADMIN", cookie);

		r = call("/MainDispatcher?nomePagina=Reinvia", null, cookie);
		assertEquals(200, ((Integer) r[0]).intValue());
		assertTrue((String) r[1], ((String) r[1]).contains("<h2>Reinvio file AOM</h2>"));
		assertTrue((String) r[1], ((String) r[1]).contains("name=\"txtFile\""));

		// without nomePagina the page kept in the session is shown again
		r = call("/MainDispatcher", null, cookie);
		assertTrue((String) r[1], ((String) r[1]).contains("<h2>Reinvio file AOM</h2>"));

		r = call("/MainDispatcher", "nomePagina=Dir", cookie);
		assertTrue((String) r[1], ((String) r[1]).contains("name=\"btnCreaLista\""));
	}
}
