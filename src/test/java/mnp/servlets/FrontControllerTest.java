package mnp.servlets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;
import standin.host.web.WebServer;

/**
 * The web console (job M15) served by the host's web container from MNP's web folder: login
 * through FrontController with a known and an unknown profile, the guard on requests without a
 * session, and a donor search by filter that finds a request put in the database.
 */
public class FrontControllerTest {

	private static final String BASE = "http://127.0.0.1:7161";
	private static final String ID = "TCONS" + System.currentTimeMillis();
	private static final String MSISDN = "39" + (System.currentTimeMillis() % 100000000L);
	private static WebServer web;

	@BeforeClass
	public static void start() throws Exception {
		Host.bindResources();
		exec("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, ?, 9, SYSDATE)");
		web = new WebServer(new File("002_mnp/src/main/app"), "127.0.0.1", 7161, "/", new File("target/jetty-console-test"));
		web.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (web != null)
			web.stop();
		exec("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ? AND MSISDN = ?");
	}

	private static void exec(String sql) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection c = ds.getConnection();
		try {
			c.setAutoCommit(true);
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, ID);
			ps.setString(2, MSISDN);
			ps.executeUpdate();
			ps.close();
		} finally {
			c.close();
		}
	}

	/** POSTs the form to the page; the session cookie, if any, goes in cookie[0] and back. */
	private static String post(String path, String form, String[] cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (cookie[0] != null)
			c.setRequestProperty("Cookie", cookie[0]);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("ISO-8859-1"));
		out.close();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null)
			cookie[0] = set.split(";")[0];
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		in.close();
		return b.toString("ISO-8859-1");
	}

	@Test
	public void loginWithKnownProfileOpensTheConsoleAndSearchFindsTheRequest() throws Exception {
		String[] cookie = new String[1];
		String page = post("/Login.do", "user=tester&profilo=ADMIN", cookie);
		assertTrue(page, page.contains("<h2>Console</h2>"));

		page = post("/ShowListaRichiesteDONOR.do", "abilitazione=1&tipoRicerca=1&tipo_cliente=*&tipo_contratto=*&progetto_ad_hoc=*&msisdn="
				+ URLEncoder.encode(MSISDN, "ISO-8859-1"), cookie);
		assertTrue(page, page.contains("<h2>Lista richieste Donor</h2>"));
		assertTrue(page, page.contains("ric=" + ID));
	}

	@Test
	public void thirdPartiesStateConsoleShowsItsCounts() throws Exception {
		String[] cookie = new String[1];
		post("/Login.do", "user=tester&profilo=ADMIN", cookie);
		String page = post("/ShowStateConsole.do", "tipo_processo=TERZA+PARTE&lenArray=0", cookie);
		assertTrue(page, page.contains("<h2>Stato richieste</h2>") && page.contains("<td>ACQUISITA</td>"));
	}

	@Test
	public void unknownProfileAndMissingSessionShowTheErrorWithTheLoginForm() throws Exception {
		String page = post("/Login.do", "user=tester&profilo=NOPROFILE", new String[1]);
		assertTrue(page, page.contains("<h2>Errore</h2>"));
		assertTrue(page, page.contains("action=\"/Login.do\""));
		assertFalse(page, page.contains("<h2>Console</h2>"));

		page = post("/ShowListaRichiesteDONOR.do", "abilitazione=1&msisdn=" + MSISDN, new String[1]);
		assertTrue(page, page.contains("<h2>Errore</h2>"));
		assertFalse(page, page.contains("ric=" + ID));
		assertTrue(page, page.contains("action=\"/Login.do\""));
	}
}
