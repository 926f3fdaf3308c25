package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;
import standin.host.web.WebServer;

/**
 * The web console served by the host's web container from MNP's web folder: login
 * through FrontController with a known and an unknown profile, the guard on requests without a
 * session (before the command runs), a donor search by filter that finds a request put in the
 * database, the refresh dates and the warning of the pages, a report launched from the console
 * and then listed, and the duplicates console.
 */
public class FrontControllerTest {

	private static final String BASE = "http://127.0.0.1:7161";
	private static final String ID = "TCONS" + System.currentTimeMillis();
	/**
	 * "39" plus the last eight digits of the clock, unpadded: a clock of 1700000012345 gives
	 * 12345, so the MSISDN is "3912345".
	 */
	private static final String MSISDN = "39" + (System.currentTimeMillis() % 100000000L);
	private static WebServer web;

	@BeforeClass
	public static void start() throws Exception {
		Host.bindResources();
		// The request the donor search must find is inserted with state 9 before the server
		// starts.
		exec("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, ?, 9, SYSDATE)", ID, MSISDN);
		// The last argument is the server's working folder under target.
		web = new WebServer(new File("002_mnp/src/main/app"), "127.0.0.1", 7161, "/", new File("target/jetty-console-test"));
		web.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (web != null)
			web.stop();
		exec("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ? AND MSISDN = ?", ID, MSISDN);
	}

	private static void exec(String sql, Object... args) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection c = ds.getConnection();
		try {
			// Autocommit makes each row visible to the web application's own connections as soon
			// as the update returns.
			c.setAutoCommit(true);
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ps.executeUpdate();
			ps.close();
		} finally {
			c.close();
		}
	}

	private static int queryInt(String sql, Object arg) throws Exception {
		Connection c = ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setObject(1, arg);
			ResultSet rs = ps.executeQuery();
			// Returns -1 when no row matches, which no IS_ACTIVE value checked here takes.
			return rs.next() ? rs.getInt(1) : -1;
		} finally {
			c.close();
		}
	}

	/** POSTs the form to the page; the session cookie, if any, goes in cookie[0] and back. */
	private static String post(String path, String form, String[] cookie) throws Exception {
		return post(path, "application/x-www-form-urlencoded", form, cookie);
	}

	/**
	 * Sends the stored cookie only once one exists. From Set-Cookie it keeps the text before the
	 * first ";", so "JSESSIONID=abc; Path=/" becomes "JSESSIONID=abc". The body is written and
	 * read as ISO-8859-1.
	 */
	private static String post(String path, String type, String form, String[] cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", type);
		if (cookie[0] != null)
			c.setRequestProperty("Cookie", cookie[0]);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("ISO-8859-1"));
		out.close();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null)
			cookie[0] = set.split(";")[0];
		// Statuses of 400 and above are read from the error stream, so error pages can be checked
		// too.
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

		// Wildcard filters and the seeded MSISDN; the results link each request with "ric=" and
		// its ID.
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
		// An unknown profile gets the error page with the login form and no console.
		String page = post("/Login.do", "user=tester&profilo=NOPROFILE", new String[1]);
		assertTrue(page, page.contains("<h2>Errore</h2>"));
		assertTrue(page, page.contains("action=\"/Login.do\""));
		assertFalse(page, page.contains("<h2>Console</h2>"));

		// A fresh cookie array means no session, so the guard answers before the search runs and
		// the seeded request is not listed.
		page = post("/ShowListaRichiesteDONOR.do", "abilitazione=1&msisdn=" + MSISDN, new String[1]);
		assertTrue(page, page.contains("<h2>Errore</h2>"));
		assertFalse(page, page.contains("ric=" + ID));
		assertTrue(page, page.contains("action=\"/Login.do\""));

		// The duplicates page answers a missing session with its own text.
		page = post("/ShowRichiesteDuplicate.do", "", new String[1]);
		assertTrue(page, page.contains("Session is over"));
	}

	@Test
	public void pagesShowTheRefreshDatesAndWarnWhenTheDataChanged() throws Exception {
		String[] cookie = new String[1];
		String page = post("/Login.do", "user=tester&profilo=ADMIN", cookie);
		assertTrue(page, page.contains("<p>Aggiornamento dati: inizio "));

		// An id from 800000000 to 800999999, taken from the clock.
		int id = 800000000 + (int) (System.currentTimeMillis() % 1000000L);
		// Whole seconds one day ahead: a clock of 1700000000500 gives 1700086400000. Dropping the
		// milliseconds lets the date match the page's format, which stops at seconds.
		Timestamp start = new Timestamp((System.currentTimeMillis() / 1000 + 86400) * 1000);
		exec("INSERT INTO MNP_REFRESH (ID_PROG, DESCR_REFRESH, DATA_INIZIO_REFRESH, DATA_FINE_REFRESH, LOCK_REFRESH) VALUES (?, 'test', ?, ?, 0)", id, start, start);
		try {
			page = post("/ShowListaRichiesteDONOR.do", "abilitazione=1&tipoRicerca=1&tipo_cliente=*&tipo_contratto=*&progetto_ad_hoc=*&msisdn=" + MSISDN, cookie);
			assertTrue(page, page.contains("<h2>Lista richieste Donor</h2>"));
			String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(start);
			assertTrue(page, page.contains("Aggiornamento dati: inizio " + date + ", fine " + date));
			// The list page warns that the data changed, while the console below shows the same
			// dates without the warning.
			assertTrue(page, page.contains("i dati sono cambiati"));

			page = post("/ShowConsole.do", "", cookie);
			assertTrue(page, page.contains("<h2>Console</h2>"));
			assertTrue(page, page.contains("Aggiornamento dati: inizio " + date));
			assertFalse(page, page.contains("i dati sono cambiati"));
		} finally {
			exec("DELETE FROM MNP_REFRESH WHERE ID_PROG = ?", id);
		}
	}

	@Test
	public void reportLaunchedFromTheConsoleIsListed() throws Exception {
		// The report is a shell script in the user directory. It writes its three arguments and
		// FROM_GUI_DBC into a file named after the report, inside the folder its third argument
		// names.
		String name = "TESTREPORT" + System.currentTimeMillis();
		File script = new File(Resources.getDirectoryUtente() + name + ".sh");
		File out = new File(Resources.getDirectoryUtente() + "TESTER/" + name + ".txt");
		script.getParentFile().mkdirs();
		FileWriter w = new FileWriter(script);
		w.write("#!/bin/sh\nmkdir -p \"$(dirname \"$0\")/$3\"\necho \"$1 $2 $3 $FROM_GUI_DBC\" > \"$(dirname \"$0\")/$3/" + name + ".txt\"\n");
		w.close();
		// The console runs the script, so it must be executable.
		script.setExecutable(true);
		try {
			String[] cookie = new String[1];
			post("/Login.do", "user=tester&profilo=ADMIN", cookie);
			String form = "";
			// The multipart body is built by hand with boundary B: one part per field, closed by
			// "--B--".
			String[][] fields = { { "cmbNomiReport", name }, { "txtdata_IN", "01/12/2026" }, { "txtdata_FI", "31/12/2026" } };
			for (int i = 0; i < fields.length; i++)
				form += "--B\r\nContent-Disposition: form-data; name=\"" + fields[i][0] + "\"\r\n\r\n" + fields[i][1] + "\r\n";
			String page = post("/LanciaReport.do", "multipart/form-data; boundary=B", form + "--B--\r\n", cookie);
			assertTrue(page, page.contains("<h2>Report lanciato</h2>"));

			// The list is polled up to 100 times, 100 ms apart, until it names the output file the
			// launched report writes.
			for (int i = 0; i < 100 && !page.contains(name + ".txt"); i++) {
				Thread.sleep(100);
				page = post("/VisualizzaListaReport.do", "", cookie);
			}
			assertTrue(page, page.contains("<td>" + name + ".txt</td>"));
			// The script received the two dates, the folder TESTER and FROM_GUI_DBC set to true.
			assertEquals("01/12/2026 31/12/2026 TESTER true", new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").trim());
		} finally {
			// Only the two files are removed; the TESTER folder is left in place.
			script.delete();
			out.delete();
		}
	}

	/**
	 * The duplicates console (ShowRichiesteDuplicate, DettaglioDuplicate): a pair whose donor
	 * request is no longer active (5) is marked inactive by the list and stays so (CrossProcessDAO's
	 * update, outside a transaction, with autocommit off); the detail opened right after that list
	 * shows only the active pair.
	 */
	@Test
	public void inactiveDuplicateStaysInactiveAndTheDetailOpens() throws Exception {
		// Two pairs share this suffix: pair 1's donor has state 1 and pair 2's has state 5. Their
		// MSISDNs are 3351110001 and 3351110002.
		String dup = "JDUP" + System.currentTimeMillis() % 1000000L;
		for (int i = 1; i <= 2; i++) {
			exec("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, ?, ?, SYSDATE)", "D" + dup + i, "335111000" + i, i == 1 ? 1 : 5);
			exec("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, ?, 2, SYSDATE)", "R" + dup + i, "335111000" + i);
			exec("INSERT INTO MNP_RICH_DUP_DONOR_REC (ID_PROG, ID_RICHIESTA_DONOR, STATO_DONOR, ID_RICHIESTA_RECIPIENT, STATO_REC, CODICE_CONDIZIONE, IS_ACTIVE, DATA_INSERIMENTO)"
					+ " VALUES (seq_duplicazioni.NEXTVAL, ?, 1, ?, 2, 1, 1, SYSDATE)", "D" + dup + i, "R" + dup + i);
		}
		try {
			String[] cookie = new String[1];
			post("/Login.do", "user=tester&profilo=ADMIN", cookie);
			String page = post("/ShowRichiesteDuplicate.do", "", cookie);
			assertTrue(page, page.contains("D" + dup + "1"));
			// Opens the detail of the first entry of the list just shown.
			page = post("/DettaglioDuplicate.do", "selection=1", cookie);
			assertFalse(page, page.contains("Errore"));
			assertTrue(page, page.contains("D" + dup + "1"));
			assertFalse(page, page.contains("D" + dup + "2"));
			String sql = "SELECT IS_ACTIVE FROM MNP_RICH_DUP_DONOR_REC WHERE ID_RICHIESTA_DONOR = ?";
			// The list set pair 2 inactive (0) and left pair 1 active (1), both read after the
			// pages returned.
			assertEquals(0, queryInt(sql, "D" + dup + "2"));
			assertEquals(1, queryInt(sql, "D" + dup + "1"));
		} finally {
			// LIKE on the suffix removes both pairs and their requests in one statement per table.
			exec("DELETE FROM MNP_RICH_DUP_DONOR_REC WHERE ID_RICHIESTA_DONOR LIKE ?", "D" + dup + "%");
			exec("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA LIKE ?", "D" + dup + "%");
			exec("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA LIKE ?", "R" + dup + "%");
		}
	}
}
