/*
 * Drives a block and then an unblock of one recipient request through the web console over HTTP,
 * against MNP started in the same JVM, and checks STATO in MNP_GESTIONE_RICHIESTA_REC after each
 * step. start() boots the application and inserts the shared request row keyed by ID. stop() shuts
 * it down and deletes that ID's rows from every table the operations write. Each test logs in
 * first and keeps the session cookie in a one-element array that post() reads and rewrites. The
 * second post of each pair carries no request id, so the selection post always goes first on the
 * same session.
 */
package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;

/**
 * Block and unblock of a recipient request from the web console (BloccaSbloccaRichiestaRECIPIENT,
 * ShowEsitoBloccaSbloccaRec), with MNP started in the stand-in host, whose lifecycle listener
 * configures DbcGoController, which every change of state of the request is notified to.
 */
public class ShowEsitoBloccaSbloccaRecTest {

	/**
	 * Used both for host.http.port and for the URLs in post(), so the two always agree.
	 */
	private static final String PORT = "7167";
	/**
	 * Current milliseconds keep the id unique per run, so rows left by an earlier run cannot
	 * collide; the second test appends "B" to get a separate row.
	 */
	private static final String ID = "TBLOC" + System.currentTimeMillis();
	/**
	 * Stays null if the constructor throws, which is why stop() checks it before stopping.
	 */
	private static Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		// These properties are set before the Application is built, so anything reading them while
		// it starts sees these values.
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", PORT);
		// The path is relative to the working directory the tests run from.
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		// a TIM consumer request (notified by TIMRecipientNotifierCO) accepted and not yet sent
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, DA_INVIARE, TIPO_CLIENTE, CODICE_OPERATORE_REC_EFF, FLAG_ESP, DATARICEZIONERICHIESTA)"
				+ " VALUES (?, '3351234567', 2, -1, 'CO', 'TIMG', 0, SYSDATE)");
	}

	@AfterClass
	public static void stop() throws Exception {
		// The rows are deleted even when the application never started.
		if (mnp != null)
			mnp.stop();
		// The request row itself is deleted last, after the rows in the other tables keyed by the
		// same ID.
		update("DELETE FROM MNP_DBCGO_NOTIFICA_REC_OUT WHERE ID_RICHIESTA = ?");
		update("DELETE FROM MNP_STORICO_RICHIESTA_REC WHERE ID_RICHIESTA = ?");
		update("DELETE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?");
		update("DELETE FROM MNP_SBLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?");
		update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?");
	}

	private static Connection connection() throws Exception {
		// Each call opens a new connection; in this class it is only called after mnp.start().
		return ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
	}

	private static void update(String sql) throws Exception {
		update(sql, ID);
	}

	private static void update(String sql, String id) throws Exception {
		Connection c = connection();
		try {
			// Autocommit makes every insert or delete visible at once to the server's own
			// connections, with no explicit commit.
			c.setAutoCommit(true);
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, id);
			ps.executeUpdate();
			ps.close();
		} finally {
			c.close();
		}
	}

	private static int stato() throws Exception {
		return stato(ID);
	}

	private static int stato(String id) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			ResultSet rs = ps.executeQuery();
			// A missing row gives -1, so it cannot be mistaken for a real state.
			return rs.next() ? rs.getInt(1) : -1;
		} finally {
			c.close();
		}
	}

	/** POSTs the form to the page; the session cookie, if any, goes in cookie[0] and back. */
	private static String post(String path, String form, String[] cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// The first call, the login, goes without a cookie.
		if (cookie[0] != null)
			c.setRequestProperty("Cookie", cookie[0]);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("ISO-8859-1"));
		out.close();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null)
			cookie[0] = set.split(";")[0];
		// For a status of 400 or above, getInputStream would throw, so the error stream is read
		// and the error page is still returned for assertion messages.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies 4 KB at a time until read returns -1 at end of stream.
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		in.close();
		// Decoded with the same charset the form was encoded with.
		return b.toString("ISO-8859-1");
	}

	@Test
	public void blockThenUnblockMovesTheRequestTo99AndBack() throws Exception {
		String[] cookie = new String[1];
		post("/Login.do", "user=tester&profilo=ADMIN", cookie);

		// stato is the request's current state, 2 here; the page must link to the outcome page,
		// and the whole page is the assertion message.
		String page = post("/BloccaSbloccaRichiestaRECIPIENT.do", "stato=2&id_richiesta=" + ID, cookie);
		assertTrue(page, page.contains("ShowEsitoBloccaSbloccaRec.do"));
		// op_type 1 is the block, with the date of the unblock; it must move the request to 99.
		post("/ShowEsitoBloccaSbloccaRec.do", "op_type=1&TT=TT1&data_sblocco=01-01-2030", cookie);
		assertEquals(99, stato());

		// Now selected with its current state, 99.
		post("/BloccaSbloccaRichiestaRECIPIENT.do", "stato=99&id_richiesta=" + ID, cookie);
		// op_type 2 is the unblock; the returned page is used as the message if the state is not
		// 2.
		page = post("/ShowEsitoBloccaSbloccaRec.do", "op_type=2&TT=TT1", cookie);
		assertEquals(page, 2, stato());
	}

	/**
	 * A request blocked before, two days ago from state 3, and blocked again now from state 2: the
	 * unblock takes it back to the state it had before the latest block (2).
	 */
	@Test
	public void unblockReturnsToTheStateBeforeTheLatestBlock() throws Exception {
		// A separate row, cleaned up in this test's finally block, because stop() only deletes ID.
		String id = ID + "B";
		try {
			update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, DA_INVIARE, TIPO_CLIENTE, CODICE_OPERATORE_REC_EFF, FLAG_ESP, DATARICEZIONERICHIESTA)"
					+ " VALUES (?, '3351234568', 2, -1, 'CO', 'TIMG', 0, SYSDATE)", id);
			// An older history entry, from 3 to 99 two days back; if the unblock read it instead
			// of the newer block, the request would go back to 3.
			update("INSERT INTO MNP_STORICO_RICHIESTA_REC (ID_PROG, ID_RICHIESTA, STATO_DA, STATO_A, I_O, DATA_LAVORAZIONE)"
					+ " VALUES (0, ?, 3, 99, 0, SYSDATE - INTERVAL 2 DAY)", id);
			String[] cookie = new String[1];
			post("/Login.do", "user=tester&profilo=ADMIN", cookie);
			post("/BloccaSbloccaRichiestaRECIPIENT.do", "stato=2&id_richiesta=" + id, cookie);
			post("/ShowEsitoBloccaSbloccaRec.do", "op_type=1&TT=TT2&data_sblocco=01-01-2030", cookie);
			assertEquals(99, stato(id));

			post("/BloccaSbloccaRichiestaRECIPIENT.do", "stato=99&id_richiesta=" + id, cookie);
			String page = post("/ShowEsitoBloccaSbloccaRec.do", "op_type=2&TT=TT2", cookie);
			assertEquals(page, 2, stato(id));
		} finally {
			update("DELETE FROM MNP_DBCGO_NOTIFICA_REC_OUT WHERE ID_RICHIESTA = ?", id);
			update("DELETE FROM MNP_STORICO_RICHIESTA_REC WHERE ID_RICHIESTA = ?", id);
			update("DELETE FROM MNP_BLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?", id);
			update("DELETE FROM MNP_SBLOCCO_RICHIESTE WHERE ID_RICHIESTA = ?", id);
			update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", id);
		}
	}
}
