package mnp.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/**
 * The duplicates console (ShowRichiesteDuplicate, DettaglioDuplicate) with MNP started in the
 * stand-in host: a pair whose donor request is no longer active is marked inactive by the list
 * and stays so (CrossProcessDAO's update, outside a transaction, with autocommit off); the next
 * list and its detail show only the active pair.
 */
public class ShowRichiesteDuplicateTest {

	private static final String PORT = "7168";
	private static final String ID = "JDUP" + System.currentTimeMillis() % 1000000L;
	private static standin.host.Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", PORT);
		mnp = new standin.host.Application(new File("002_mnp/src/main/app"));
		mnp.start();
		// pair 1 active (donor acquired, recipient acquired), pair 2 with its donor request refused (5)
		for (int i = 1; i <= 2; i++) {
			update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, '335111000" + i + "', "
					+ (i == 1 ? 1 : 5) + ", SYSDATE)", "D" + ID + i);
			update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, '335111000" + i + "', 2, SYSDATE)",
					"R" + ID + i);
			update("INSERT INTO MNP_RICH_DUP_DONOR_REC (ID_PROG, ID_RICHIESTA_DONOR, STATO_DONOR, ID_RICHIESTA_RECIPIENT, STATO_REC, CODICE_CONDIZIONE, IS_ACTIVE, DATA_INSERIMENTO)"
					+ " VALUES (seq_duplicazioni.NEXTVAL, ?, 1, 'R" + ID + i + "', 2, 1, 1, SYSDATE)", "D" + ID + i);
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		if (mnp != null)
			mnp.stop();
		update("DELETE FROM MNP_RICH_DUP_DONOR_REC WHERE ID_RICHIESTA_DONOR LIKE ?", "D" + ID + "%");
		update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA LIKE ?", "D" + ID + "%");
		update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA LIKE ?", "R" + ID + "%");
	}

	private static Connection connection() throws Exception {
		return ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
	}

	private static void update(String sql, String param) throws Exception {
		Connection c = connection();
		try {
			c.setAutoCommit(true);
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, param);
			ps.executeUpdate();
		} finally {
			c.close();
		}
	}

	private static int isActive(String donor) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement("SELECT IS_ACTIVE FROM MNP_RICH_DUP_DONOR_REC WHERE ID_RICHIESTA_DONOR = ?");
			ps.setString(1, donor);
			ResultSet rs = ps.executeQuery();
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
	public void inactivePairStaysInactiveAndTheDetailOpens() throws Exception {
		String[] cookie = new String[1];
		post("/Login.do", "user=tester&profilo=ADMIN", cookie);

		String page = post("/ShowRichiesteDuplicate.do", "", cookie);
		assertTrue(page, page.contains("D" + ID + "1"));
		assertEquals(0, isActive("D" + ID + "2"));
		assertEquals(1, isActive("D" + ID + "1"));

		page = post("/ShowRichiesteDuplicate.do", "", cookie);
		page = post("/DettaglioDuplicate.do", "selection=1", cookie);
		assertFalse(page, page.contains("Errore"));
		assertTrue(page, page.contains("D" + ID + "1"));
		assertFalse(page, page.contains("D" + ID + "2"));
	}
}
