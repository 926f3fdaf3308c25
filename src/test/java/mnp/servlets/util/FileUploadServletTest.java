/*
 * Runs manual AOM file handling against FileUploadServlet in a web server on MNP's web folder.
 * start stores a sent validazione file in MNP_XML_OUT, built from the validazione.xml resource
 * with this run's ID_FILE, together with a donor request and their link. It then logs in once, so
 * the shared cookie carries a console session for every test. call posts a body and keeps the
 * session cookie; form and multipart build the body for FileUploadServlet; sql runs each check on
 * its own autocommit connection. stop deletes the rows and the USER-prefixed files that the tests
 * leave.
 */
package mnp.servlets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.zip.ZipInputStream;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;
import standin.host.web.WebServer;

/**
 * Manual AOM file handling through FileUploadServlet, served by the host's web container
 * from MNP's web folder, with a console session: an uploaded file whose name does not match its
 * header is rejected; a validazione is generated again for a request already notified to its
 * recipient and saved (FILE); a sent file is resent on disk (FILE), listed, zipped (the archive
 * downloads from its link) and deleted.
 */
public class FileUploadServletTest {

	private static final String BASE = "http://127.0.0.1:7164";
	/**
	 * A per-run user name. Files written for the user get USER + "_" as a prefix, which stop uses
	 * to find them. It also names the uploaded files, so rejection and input rows are keyed by
	 * USER.
	 */
	private static final String USER = "tfu" + (System.currentTimeMillis() % 100000L);
	/**
	 * Five digits from 10000 to 99999; for example, a clock ending in 04321 ms gives 14321.
	 */
	private static final String ID_FILE = String.valueOf(10000 + System.currentTimeMillis() % 90000L);
	/**
	 * A 22-character prefix (sender, 14-digit timestamp, recipient) followed by ID_FILE, matching
	 * the ID_FILE written into xml.
	 */
	private static final String NOME = "TIMG20260302101530OPIV" + ID_FILE;
	private static final String CODICE = "TFU" + ID_FILE;
	/**
	 * The milliseconds in a day (86,400,000). The L suffix keeps 3 * DAY in long arithmetic.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private static WebServer web;
	/**
	 * A one-element array, so call can replace the cookie in place; the login in start fills it
	 * and all tests reuse it.
	 */
	private static String[] cookie = new String[1];
	private static String xml;

	@BeforeClass
	public static void start() throws Exception {
		Host.bindResources();
		InputStream in = FileUploadServletTest.class.getResourceAsStream("/mnp/xml/parser/validazione.xml");
		// The sample's ID_FILE is replaced by this run's, so the stored content's header carries
		// the same ID_FILE as NOME.
		xml = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("<ID_FILE>00042</ID_FILE>", "<ID_FILE>" + ID_FILE + "</ID_FILE>");
		in.close();
		// Removes any row left with this name before the insert.
		sql("DELETE FROM MNP_XML_OUT WHERE NOME_FILE = ?", new Object[] {NOME});
		sql("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, MITTENTE, DESTINATARIO, ID_FILE, TIPO_PROCESSO, DATA_CREAZIONE, "
				+ "CARICAMENTO_MANUALE, DA_INVIARE, NUM_INVII, CONTENUTO_XML) VALUES (?, '2', 'TIMG', 'OPIV', ?, 'D', SYSDATE, '0', 3, 1, ?)",
				new Object[] {NOME, ID_FILE, xml});
		// a donor request whose validazione went to OPIV in that file
		sql("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA, CODICE_OPERATORE_RECIPIENT, "
				+ "CODICE_OPERATORE_DONATING, TIPO_CLIENTE, TIPO_MESSAGGIO, CODICE_RICHIESTA_RECIPIENT, CODICE_CONTROLLO_VALIDAZIONE, "
				+ "DATA_CUT_OVER_CALC, DATA_VALIDAZIONE_MAX, FLAG_TC) VALUES (?, '3351119999', 2, SYSDATE, 'OPIV', 'TIMG', 'CO', '2', ?, '0', ?, ?, 'N')",
				new Object[] {"OPIV_" + CODICE, CODICE, new Timestamp(System.currentTimeMillis() + 3 * DAY), new Timestamp(System.currentTimeMillis() + DAY)});
		// Links the stored file to the donor request. The stop cleanup finds files generated for
		// that request through this link table.
		sql("INSERT INTO MNP_XML_RICHIESTA_OUT (NOME_FILE, ID_RICHIESTA) VALUES (?, ?)", new Object[] {NOME, "OPIV_" + CODICE});
		// Port 7164 must match BASE.
		web = new WebServer(new File("002_mnp/src/main/app"), "127.0.0.1", 7164, "/", new File("target/jetty-upload-test"));
		web.start();
		// the login puts the user's LoginBean and sessionManager in the session
		call("/Login.do", "application/x-www-form-urlencoded", "user=" + USER + "&profilo=ADMIN");
	}

	@AfterClass
	public static void stop() throws Exception {
		// The server is stopped before its rows and files are deleted.
		if (web != null)
			web.stop();
		// Deletes generated files through their link rows, so it must run before the links are
		// deleted on the next line.
		sql("DELETE FROM MNP_XML_OUT WHERE NOME_FILE IN (SELECT NOME_FILE FROM MNP_XML_RICHIESTA_OUT WHERE ID_RICHIESTA = ?)", new Object[] {"OPIV_" + CODICE});
		sql("DELETE FROM MNP_XML_RICHIESTA_OUT WHERE ID_RICHIESTA = ?", new Object[] {"OPIV_" + CODICE});
		sql("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Object[] {"OPIV_" + CODICE});
		sql("DELETE FROM MNP_XML_OUT WHERE NOME_FILE = ?", new Object[] {NOME});
		// The rejection row is saved under the uploaded name without its extension.
		sql("DELETE FROM MNP_XML_SCARTI WHERE NOME_FILE = ?", new Object[] {USER});
		sql("DELETE FROM MNP_INPUT_RICHIESTE WHERE NOME_FILE IN (?, ?)", new Object[] {USER, USER + "9"});
		File[] dirs = {new File(Resources.getPathFileCABase() + Resources.getPathFileCARinviati()),
				new File(Resources.getPathFileCABase() + Resources.getPathFileCAInviati()),
				new File(Resources.getPathFileCABase() + Resources.getPathFileCAZippati())};
		for (int d = 0; d < dirs.length; d++) {
			// listFiles returns null for a missing directory, which the loop condition checks.
			// Only names starting with USER_ are removed.
			File[] files = dirs[d].listFiles();
			for (int i = 0; files != null && i < files.length; i++)
				if (files[i].getName().startsWith(USER + "_"))
					files[i].delete();
		}
		// The upload directory keeps the uploaded files under their own names.
		new File(Resources.getPathFileCABase() + Resources.getGUIFileUploadDir(), USER + ".xml").delete();
		new File(Resources.getPathFileCABase() + Resources.getGUIFileUploadDir(), USER + ".txt").delete();
	}

	/**
	 * Any statement not starting with "SELECT" (case-sensitive) runs as an update and returns its
	 * count. A SELECT returns the first column of the first row, or null when there is no row.
	 * Autocommit makes each change visible to the servlet at once.
	 */
	private static Object sql(String sql, Object[] args) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection c = ds.getConnection();
		try {
			c.setAutoCommit(true);
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			if (!sql.startsWith("SELECT"))
				return new Integer(ps.executeUpdate());
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * Always a POST. ISO-8859-1 maps bytes to characters one to one both ways. When the status is
	 * 400 or more, the body is read from the error stream.
	 */
	private static String call(String path, String type, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", type);
		if (cookie[0] != null)
			c.setRequestProperty("Cookie", cookie[0]);
		c.getOutputStream().write(body.getBytes("ISO-8859-1"));
		c.getOutputStream().close();
		String set = c.getHeaderField("Set-Cookie");
		// Only the name=value part before the first ';' is sent back as Cookie.
		if (set != null)
			cookie[0] = set.split(";")[0];
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// The in != null check covers an error response that has no body.
		for (int n; in != null && (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toString("ISO-8859-1");
	}

	private static String form(String body) throws Exception {
		return call("/FileUploadServlet", "application/x-www-form-urlencoded", body);
	}

	/**
	 * The file part comes first, then fields as name, value pairs at even and odd indexes. Parts
	 * are separated by CRLF and the boundary, and the closing boundary ends with "--".
	 */
	private static String multipart(String[] fields, String fileName, String content) throws Exception {
		String b = "----jmisc";
		StringBuffer body = new StringBuffer();
		body.append("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n");
		body.append("Content-Type: text/plain\r\n\r\n" + content + "\r\n");
		for (int i = 0; i < fields.length; i += 2)
			body.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n");
		body.append("--" + b + "--\r\n");
		return call("/FileUploadServlet", "multipart/form-data; boundary=" + b, body.toString());
	}

	@Test
	public void validazioneIsGeneratedAgainForARequestAlreadySentToItsRecipient() throws Exception {
		// The uploaded text lists one request code per line: CODICE, which start inserted, and
		// TFUNONE, which does not exist.
		String page = multipart(new String[] {"modalitaInvio", "FILE", "tipoProcesso", "D", "tipoFile", "2", "destinatario", "OPIV", "btnInvia", "Verifica"},
				USER + ".txt", CODICE + "\r\nTFUNONE\r\n");
		assertTrue(page, page.contains("<h2>Richieste del file da inviare</h2>"));
		// Each request is shown with its recipient prefix, as OPIV_ followed by the code.
		assertTrue(page, page.contains("<td>OPIV_" + CODICE + "</td><td>OK</td>"));
		assertTrue(page, page.contains("<td>OPIV_TFUNONE</td><td>KO</td><td>Richiesta non presente nel processo</td>"));

		// Only the button is sent, so the requests to generate must come from state this session
		// kept on the server after Verifica.
		page = form("btnIfoRich=Genera+e+invia");
		assertTrue(page, page.contains("<h2>Esito invio</h2>"));
		// When no <li> is found, indexOf gives -1 and start is 3, so start > 3 proves there is an
		// item.
		int start = page.indexOf("<li>") + 4;
		assertTrue(page, start > 3);
		// The generated file's name is the text of the first list item.
		String generato = page.substring(start, page.indexOf("</li>", start));
		// saved as a manual file, not to be sent, linked to the request, and written for the user
		assertEquals("0", String.valueOf(sql("SELECT DA_INVIARE FROM MNP_XML_OUT WHERE NOME_FILE = ?", new Object[] {generato})));
		assertEquals("1", String.valueOf(sql("SELECT NUM_INVII_CA FROM MNP_XML_OUT WHERE NOME_FILE = ?", new Object[] {generato})));
		assertEquals("OPIV_" + CODICE, sql("SELECT ID_RICHIESTA FROM MNP_XML_RICHIESTA_OUT WHERE NOME_FILE = ?", new Object[] {generato}));
		// Written under the CA base and Inviati folder as USER_name.xml.
		File file = new File(Resources.getPathFileCABase() + Resources.getPathFileCAInviati(), USER + "_" + generato + ".xml");
		String xml = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		assertTrue(xml, xml.contains("<CODICE_RICHIESTA_RECIPIENT>" + CODICE + "</CODICE_RICHIESTA_RECIPIENT>"));
		// This MSISDN comes from the request row inserted in start, so the content is built from
		// the request.
		assertTrue(xml, xml.contains("<MSISDN>3351119999</MSISDN>"));
	}

	@Test
	public void uploadedFileWhoseNameDoesNotMatchItsHeaderIsRejected() throws Exception {
		String b = "----jmisc";
		// The part's file name is USER.xml, while the header of xml names the fixture file, so the
		// name and the FileName object disagree.
		String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + USER + ".xml\"\r\n"
				+ "Content-Type: text/xml\r\n\r\n" + xml + "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"btnAcquisisci\"\r\n\r\n"
				+ "Acquisisci\r\n--" + b + "--\r\n";
		String page = call("/FileUploadServlet", "multipart/form-data; boundary=" + b, body);
		assertTrue(page, page.contains("<h2>Esito acquisizione</h2>"));
		assertTrue(page, page.contains("Nome file XML non corrisponde al contenuto dell'oggetto FileName"));
		// rejected with code 3, loaded by hand, under the name without its extension
		assertEquals("3", String.valueOf(sql("SELECT CODICE_SCARTO FROM MNP_XML_SCARTI WHERE NOME_FILE = ?", new Object[] {USER})));
	}

	@Test
	public void sentFileIsResentOnDiskListedZippedAndDeleted() throws Exception {
		String page = form("btnGenera=Reinvia&selectRadio=FILE&txtFile=" + NOME);
		assertTrue(page, page.contains("<h2>Esito reinvio</h2>"));
		assertTrue(page, page.contains("Esito: <b>OK</b>"));
		File resent = new File(Resources.getPathFileCABase() + Resources.getPathFileCARinviati(), USER + "_" + NOME + ".xml");
		assertTrue(resent.getPath(), resent.isFile());
		// This number is not in the request row, so the resent file carries the stored
		// CONTENUTO_XML.
		assertTrue(new String(Files.readAllBytes(resent.toPath()), "ISO-8859-1").contains("<MSISDN>3351113333</MSISDN>"));
		// The count is 1 because the row is inserted fresh in start and resent once here.
		assertEquals("1", String.valueOf(sql("SELECT NUM_RINVII_CA FROM MNP_XML_OUT WHERE NOME_FILE = ?", new Object[] {NOME})));

		// a file never sent is refused
		page = form("btnGenera=Reinvia&selectRadio=FILE&txtFile=NOFILE" + ID_FILE);
		// No MNP_XML_OUT row has this name.
		assertTrue(page, page.contains("Tipo File non gestito o file non inviato"));

		page = form("btnCreaLista=Lista&selectDir=Rinviati");
		assertTrue(page, page.contains("<h2>Lista file</h2>"));
		// The listing shows the file name without the USER_ prefix.
		assertTrue(page, page.contains(">" + NOME + ".xml<"));
		String path = resent.getAbsolutePath();

		// chkFile carries the absolute path, URL-encoded, and the delete below uses it too.
		page = form("btnDownload=Crea+zip&chkFile=" + URLEncoder.encode(path, "ISO-8859-1"));
		// the archive downloads from its link, served from the CA base folder
		int at = page.indexOf("Archivio: <a href=\"/" + Resources.getPathFileCAZippati() + USER + "_");
		assertTrue(page, at >= 0);
		// at moves past the opening quote of href; the next quote ends the URL.
		at = page.indexOf('"', at) + 1;
		ZipInputStream zip = new ZipInputStream(new URL(BASE + page.substring(at, page.indexOf('"', at))).openStream());
		// The archive entry is named without the USER_ prefix.
		assertEquals(NOME + ".xml", zip.getNextEntry().getName());
		zip.close();

		page = form("btnDeleteFile=Elimina&chkFile=" + URLEncoder.encode(path, "ISO-8859-1"));
		assertTrue(page, page.contains("Esito: OK"));
		assertFalse(resent.exists());
		// The file is not simply removed: a copy named path + ".sent" remains.
		assertTrue(new File(path + ".sent").isFile());
		page = form("btnCreaLista=Lista&selectDir=Rinviati");
		assertTrue(page, page.contains("Nessun file presente nella directory selezionata"));
	}

	@Test
	public void messageNotSavedIsReportedToTheCaller() throws Exception {
		// no database connection to save the message in: the caller is told, not left believing it saved
		try {
			// No data source is reachable from this call, so salvaJMS must throw SQLException
			// instead of returning.
			SalvaMessaggio.salvaJMS("<ATTIVAZIONE>" + CODICE + "</ATTIVAZIONE>", USER, "2026-03-02", "mnp", "mnp", "mnp");
			fail("salvaJMS returned without saving");
		} catch (SQLException e) {
		}
		// nor left believing the saved message was deleted
		try {
			SalvaMessaggio.cancellaJMS(USER);
			fail("cancellaJMS returned without deleting");
		} catch (Exception e) {
		}
	}

	@Test
	public void inputFileIsFlaggedForTheRequestItHolds() throws Exception {
		String file = "<ATTIVAZIONE><CODICE_RICHIESTA_RECIPIENT>" + CODICE + "</CODICE_RICHIESTA_RECIPIENT></ATTIVAZIONE>";
		Connection c = ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
		try {
			c.setAutoCommit(true);
			// Both inputs use the same autocommit connection: one for CODICE and one for CODICE +
			// "9", under names that stop deletes.
			SalvaMessaggio.insertInputFile(USER, file, c);
			SalvaMessaggio.insertInputFile(USER + "9", file.replace(CODICE, CODICE + "9"), c);
			SalvaMessaggio.flagFile(file, c);
		} finally {
			c.close();
		}
		// the saved rows holding that request are flagged, those of another request are not
		assertEquals("OK", sql("SELECT FLAG_ESITO FROM MNP_INPUT_RICHIESTE WHERE NOME_FILE = ?", new Object[] {USER}));
		// The row for the other request has no FLAG_ESITO, so the SELECT returns null.
		assertNull(sql("SELECT FLAG_ESITO FROM MNP_INPUT_RICHIESTE WHERE NOME_FILE = ?", new Object[] {USER + "9"}));
	}
}
