/*
 * Starts MNP in the host on a fixed HTTP port with crontab_active off, then posts URL-encoded
 * forms to its receive and TestReceive servlets through HttpURLConnection. attivazione and
 * nomeFile build a file name and an ATTIVAZIONE document from one timestamp, so the name and the
 * FILENAME header agree. One test expects 406 for files that cannot be taken. The other reads
 * MNP_XML_IN and MNP_XML_OUT through the data source bound by Host.bindResources, then waits for
 * the request row and deletes what the run created in five tables.
 */
package mnp.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.Host;

/**
 * An AOM file posted to MNP's receive servlet: it is stored in MNP_XML_IN and answered
 * with an acknowledge stored in MNP_XML_OUT. TestReceive, the front end's test receiver, checks a
 * file against the schema.
 */
public class ReceiveTest {

	/**
	 * The same value goes to host.http.port and into the URL built by post, so the server and the
	 * client stay on one port.
	 */
	private static final String PORT = "7121";
	private static Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		// These properties are set before bindResources and start so that they are already present
		// when those calls run.
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", PORT);
		Host.bindResources();
		// The web folder path is relative, so the tests must run from a directory that holds
		// 002_mnp.
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
	}

	@AfterClass
	public static void stop() {
		// mnp stays null if start failed before it was assigned, and then there is nothing to
		// stop.
		if (mnp != null)
			mnp.stop();
	}

	/**
	 * ID_FILE is the name from index 22 on: a 4-letter sender, 14 timestamp digits and a 4-letter
	 * recipient take 22 characters, so nomeFile(when, "00001") gives back "00001". DATA and ORA
	 * come from the same when, and codice becomes CODICE_RICHIESTA_RECIPIENT.
	 */
	static String attivazione(String nomeFile, Date when, String codice) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">"
				+ "<FILENAME><MITTENTE>OPIV</MITTENTE><DATA>" + new SimpleDateFormat("yyyy-MM-dd").format(when) + "</DATA>"
				+ "<ORA>" + new SimpleDateFormat("HH:mm:ss").format(when) + "</ORA><DESTINATARIO>TIMG</DESTINATARIO>"
				+ "<ID_FILE>" + nomeFile.substring(22) + "</ID_FILE></FILENAME>"
				+ "<ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>OPIV</CODICE_OPERATORE_RECIPIENT>"
				+ "<CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + codice + "</CODICE_RICHIESTA_RECIPIENT>"
				+ "<MSISDN>3391234567</MSISDN><ICCID_SERIAL_NUMBER>8939010000000000001</ICCID_SERIAL_NUMBER>"
				+ "<CODICE_FISCALE_PARTITA_IVA>RSSMRA70A01H501U</CODICE_FISCALE_PARTITA_IVA>"
				+ "<CODICE_PRE_POST_PAGATO>PRP</CODICE_PRE_POST_PAGATO><CODICE_ANALOGICO_DIGITALE>D</CODICE_ANALOGICO_DIGITALE>"
				+ "<NOME_CLIENTE>MARIO</NOME_CLIENTE><COGNOME_CLIENTE>ROSSI</COGNOME_CLIENTE><TIPO_DOCUMENTO>CI</TIPO_DOCUMENTO>"
				+ "<NUMERO_DOCUMENTO>AA1234567</NUMERO_DOCUMENTO><FLAG_TRASFERIMENTO_CREDITO>N</FLAG_TRASFERIMENTO_CREDITO></ATTIVAZIONE>"
				+ "</LISTA_MNP_RECORD>";
	}

	/**
	 * The timestamp has 14 digits (yyyyMMddHHmmss), which puts idFile at index 22, where
	 * attivazione cuts it.
	 */
	static String nomeFile(Date when, String idFile) {
		return "OPIV" + new SimpleDateFormat("yyyyMMddHHmmss").format(when) + "TIMG" + idFile;
	}

	/** Posts a form to a servlet of MNP, returns the HTTP status. */
	private static int post(String path, String form) throws Exception {
		// The response body is never read; getResponseCode sends the request and returns only the
		// status.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		// The URL-encoded content type lets the servlet read the body as request parameters; each
		// value is encoded with URLEncoder in UTF-8 to match the bytes written.
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		return c.getResponseCode();
	}

	/**
	 * A file that cannot be taken is refused with 406: one missing a parameter at receive, one
	 * outside the schema at TestReceive, which takes a valid one.
	 */
	@Test
	public void filesThatCannotBeTakenAreRefused() throws Exception {
		// The form has no filexml parameter, so receive refuses it.
		assertEquals(406, post("/receive", "filename=OPIV20260101100000TIMG00001&tipofile=1"));
		Date when = new Date();
		String nome = nomeFile(when, "00001");
		String xml = attivazione(nome, when, "OPIV00001");
		assertEquals(200, post("/TestReceive", "filename=" + nome + "&tipofile=1&filexml=" + URLEncoder.encode(xml, "UTF-8")));
		// Swapping the prepaid/postpaid code for XXX puts the file outside the schema, while
		// everything else stays as in the accepted post.
		xml = xml.replace("<CODICE_PRE_POST_PAGATO>PRP<", "<CODICE_PRE_POST_PAGATO>XXX<");
		assertEquals(406, post("/TestReceive", "filename=" + nome + "&tipofile=1&filexml=" + URLEncoder.encode(xml, "UTF-8")));
	}

	@Test
	public void aPostedFileIsStoredAndAcknowledged() throws Exception {
		Date when = new Date();
		// The result is a five-digit id from 10000 to 99999; for example, a clock ending in 12345
		// ms gives 22345.
		String idFile = String.valueOf(10000 + (int) (System.currentTimeMillis() % 90000));
		String nome = nomeFile(when, idFile);
		// The code written into the file is idRichiesta.substring(5), which drops the sender and
		// underscore. The request id the test waits for is that code prefixed with sender + "_".
		String idRichiesta = "OPIV_OPIV" + idFile;
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection conn = ds.getConnection();
		try {
			assertEquals(200, post("/receive", "filename=" + nome + "&tipofile=1&filexml="
					+ URLEncoder.encode(attivazione(nome, when, idRichiesta.substring(5)), "UTF-8")));

			PreparedStatement ps = conn.prepareStatement("SELECT TIPO_FILE, MITTENTE FROM MNP_XML_IN WHERE NOME_FILE = ?");
			ps.setString(1, nome);
			ResultSet rs = ps.executeQuery();
			assertTrue("file not stored", rs.next());
			// TIPO_FILE matches tipofile=1 in the form; the acknowledge is expected in MNP_XML_OUT
			// with type 8, linked by NOME_FILE_RIFERITO.
			assertEquals(1, rs.getInt(1));
			assertEquals("OPIV", rs.getString(2));
			ps = conn.prepareStatement("SELECT TIPO_FILE FROM MNP_XML_OUT WHERE NOME_FILE_RIFERITO = ?");
			ps.setString(1, nome);
			rs = ps.executeQuery();
			assertTrue("no acknowledge", rs.next());
			assertEquals(8, rs.getInt(1));
			ps.close();
		} finally {
			// the queued acquisition makes the donor request: let it end, then remove what it made
			long end = System.currentTimeMillis() + 15000;
			// Polls every 200 ms, for at most 15 s, until the asynchronous acquisition has written
			// the request row. The deletes run even if the row never shows up.
			PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
			ps.setString(1, idRichiesta);
			while (!ps.executeQuery().next() && System.currentTimeMillis() < end)
				Thread.sleep(200);
			ps.close();
			// Each triple is a table, a key column and a key value. Table and column are
			// concatenated into the DELETE, and the value is bound as a parameter.
			String[][] rows = { { "MNP_XML_IN", "NOME_FILE", nome }, { "MNP_XML_RICHIESTA_IN", "NOME_FILE", nome },
					{ "MNP_XML_OUT", "NOME_FILE_RIFERITO", nome }, { "MNP_GESTIONE_RICHIESTA", "ID_RICHIESTA", idRichiesta },
					{ "MNP_STORICO_RICHIESTA", "ID_RICHIESTA", idRichiesta } };
			for (int i = 0; i < rows.length; i++) {
				ps = conn.prepareStatement("DELETE FROM " + rows[i][0] + " WHERE " + rows[i][1] + " = ?");
				ps.setString(1, rows[i][2]);
				ps.executeUpdate();
				ps.close();
			}
			conn.close();
		}
	}
}
