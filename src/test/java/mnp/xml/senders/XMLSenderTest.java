package mnp.xml.senders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.objects.FileXMLToProcess;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.host.Application;
import standin.host.Host;

/**
 * Outbound AOM files: XMLController sends them through XMLSender to MNP's SendServlet
 * (InternalSenderURL), which posts them to the operator's AOM address; here a small HTTP endpoint
 * plays AOM. The acknowledge of a received file goes out, and ReiteroManager resends a file whose
 * acknowledge did not come. The espletamento of a donor request ceased at MSS is generated for its
 * recipient (NotificatoreEspleDonor, the first generator of XMLController's espletamento timer). A
 * file sent the first time advances the requests it carries.
 */
public class XMLSenderTest {

	private static Application mnp;
	private static HttpServer aom;
	/** file name -> tipofile of what AOM received */
	private static final Map received = new ConcurrentHashMap();
	/**
	 * The one connection the helpers use for setup, polling and cleanup. It is opened in start and
	 * closed in stop.
	 */
	private static Connection conn;

	@BeforeClass
	public static void start() throws Exception {
		Host.bindResources();
		URL aomUrl = new URL(Resources.getOLOurl("OPIV"));
		// Listens on loopback at the port of the operator's configured URL, so what MNP posts to
		// that URL arrives here. A backlog of 0 means the system default.
		aom = HttpServer.create(new InetSocketAddress("127.0.0.1", aomUrl.getPort()), 0);
		aom.createContext(aomUrl.getPath(), new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					// The body is form-encoded. It is split at '&', and each of the two wanted
					// values is URL-decoded after its 9-character prefix, "filename=" or
					// "tipofile=".
					String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
					String name = null, tipo = null;
					String[] fields = body.split("&");
					for (int i = 0; i < fields.length; i++) {
						if (fields[i].startsWith("filename="))
							name = URLDecoder.decode(fields[i].substring(9), "UTF-8");
						else if (fields[i].startsWith("tipofile="))
							tipo = URLDecoder.decode(fields[i].substring(9), "UTF-8");
					}
					// A post counts only with both fields and a filexml field. The file's content
					// itself is not stored.
					if (name != null && tipo != null && body.contains("filexml="))
						received.put(name, tipo);
					// The length 2 matches the two bytes of "OK" written next.
					ex.sendResponseHeaders(200, 2);
					OutputStream out = ex.getResponseBody();
					out.write("OK".getBytes());
					out.close();
				} catch (Exception e) {
					// Errors are only printed, so a bad post shows up as a name that awaitReceived
					// never finds.
					e.printStackTrace();
				}
			}
		});
		aom.start();
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		// The host's HTTP port is taken from InternalSenderURL, so the host serves the address
		// XMLController's sender posts to.
		System.setProperty("host.http.port", String.valueOf(new URL(Resources.getInternalSenderURL()).getPort()));
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		conn = ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Each resource is checked for null because start can fail before all of them exist.
		if (conn != null)
			conn.close();
		if (mnp != null)
			mnp.stop();
		if (aom != null)
			aom.stop(0);
	}

	/**
	 * Binds each value as a string to placeholders 1 to n, in order, and runs the statement as an
	 * update.
	 */
	private static void update(String sql, String[] values) throws Exception {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			ps.setString(i + 1, values[i]);
		ps.executeUpdate();
		ps.close();
	}

	/**
	 * Polls every 200 ms for up to 20 s. The final containsKey also counts a name that arrives
	 * after the last sleep.
	 */
	private static boolean awaitReceived(String name) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!received.containsKey(name) && System.currentTimeMillis() < end)
			Thread.sleep(200);
		return received.containsKey(name);
	}

	@Test
	public void acknowledgeAndResendReachAom() throws Exception {
		// The currentTimeMillis remainder is 0..89998, so n is 10000..99998. That keeps ID_FILE at
		// five digits and gives each run its own file names.
		int n = 10000 + (int) (System.currentTimeMillis() % 89999);
		String outFile = "TIMG20260101100000OPIV" + n;
		String header = "<FILENAME><MITTENTE>TIMG</MITTENTE><DATA>2026-01-01</DATA><ORA>10:00:00</ORA><DESTINATARIO>OPIV</DESTINATARIO><ID_FILE>"
				+ n + "</ID_FILE></FILENAME>";
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xsi:noNamespaceSchemaLocation=\"MNP.xsd\">" + header + "<VALIDAZIONE><TIPO_MESSAGGIO>2</TIPO_MESSAGGIO>"
				+ "<CODICE_OPERATORE_RECIPIENT>OPIV</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING>"
				+ "<CODICE_RICHIESTA_RECIPIENT>OPIVS" + n + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3391234567</MSISDN>"
				+ "<STATO_RICHIESTA_NOTIFICA>0</STATO_RICHIESTA_NOTIFICA></VALIDAZIONE></LISTA_MNP_RECORD>";
		Date now = new Date();
		// The incoming file's name runs the other way, receiver side first, and uses the current
		// time. Its header is built from the same time.
		String inFile = "OPIV" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + "TIMG" + n;
		// Replacing "VALIDAZIONE>" changes both the opening and closing tags. The notification
		// state gives way to the activation fields, and TIPO_MESSAGGIO 2 becomes 1.
		String inXml = xml.replace(header, "<FILENAME><MITTENTE>OPIV</MITTENTE><DATA>" + new SimpleDateFormat("yyyy-MM-dd").format(now)
				+ "</DATA><ORA>" + new SimpleDateFormat("HH:mm:ss").format(now) + "</ORA><DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>" + n
				+ "</ID_FILE></FILENAME>").replace("VALIDAZIONE>", "ATTIVAZIONE>").replace("<STATO_RICHIESTA_NOTIFICA>0</STATO_RICHIESTA_NOTIFICA>",
				"<CODICE_PRE_POST_PAGATO>PRP</CODICE_PRE_POST_PAGATO><CODICE_ANALOGICO_DIGITALE>D</CODICE_ANALOGICO_DIGITALE>"
						+ "<TIPO_DOCUMENTO>CI</TIPO_DOCUMENTO><NUMERO_DOCUMENTO>AA1234567</NUMERO_DOCUMENTO>").replace("<TIPO_MESSAGGIO>2<", "<TIPO_MESSAGGIO>1<");
		// This stays null if no acknowledge is found. String.valueOf in finally then turns it into
		// the text "null" for the delete.
		String ackName = null;
		try {
			// a file received: its acknowledge is queued and sent to AOM
			UserTransaction tx = UserTransactionUtility.beginUserTransaction();
			XMLController.getInstance().acquisisciFileXML(inXml, "1", inFile);
			UserTransactionUtility.endUserTransaction(tx, true);
			// The acknowledge is found as the outgoing row that refers to the incoming file.
			PreparedStatement ps = conn.prepareStatement("SELECT NOME_FILE FROM MNP_XML_OUT WHERE NOME_FILE_RIFERITO = ?");
			ps.setString(1, inFile);
			ResultSet rs = ps.executeQuery();
			assertTrue("no acknowledge", rs.next());
			ackName = rs.getString(1);
			ps.close();
			assertTrue("acknowledge not sent", awaitReceived(ackName));
			assertEquals("8", received.get(ackName));

			// a file sent an hour ago with no acknowledge: ReiteroManager sends it again
			update("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, MITTENTE, DESTINATARIO, ID_FILE, NOME_FILE_RIFERITO, TIPO_PROCESSO, "
					+ "DATA_CREAZIONE, CARICAMENTO_MANUALE, DA_INVIARE, NUM_INVII, DATA_INVIO, CONTENUTO_XML) "
					+ "VALUES (?, '2', 'TIMG', 'OPIV', ?, ?, 'D', SYSDATE, '0', 2, 1, SYSDATE - INTERVAL 1 HOUR, ?)",
					new String[] { outFile, String.valueOf(n), outFile, xml });
			// The resend runs directly with null arguments instead of waiting for a schedule.
			new ReiteroManager().execute(null);
			assertTrue("file not resent", awaitReceived(outFile));
			assertEquals("2", received.get(outFile));
			ps = conn.prepareStatement("SELECT NUM_INVII, DA_INVIARE FROM MNP_XML_OUT WHERE NOME_FILE = ?");
			ps.setString(1, outFile);
			rs = ps.executeQuery();
			rs.next();
			// One more send, so NUM_INVII goes from 1 to 2. DA_INVIARE stays 2.
			assertEquals(2, rs.getInt(1));
			assertEquals(2, rs.getInt(2));
			ps.close();
		} finally {
			update("DELETE FROM MNP_XML_OUT WHERE NOME_FILE IN (?, ?)", new String[] { outFile, String.valueOf(ackName) });
			// the acquisition queued with the acknowledge makes the donor request: let it end first
			long end = System.currentTimeMillis() + 15000;
			PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?");
			ps.setString(1, "OPIV_OPIVS" + n);
			while (!ps.executeQuery().next() && System.currentTimeMillis() < end)
				Thread.sleep(200);
			ps.close();
			update("DELETE FROM MNP_XML_IN WHERE NOME_FILE = ?", new String[] { inFile });
			update("DELETE FROM MNP_XML_RICHIESTA_IN WHERE NOME_FILE = ?", new String[] { inFile });
			update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new String[] { "OPIV_OPIVS" + n });
			update("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", new String[] { "OPIV_OPIVS" + n });
		}
	}

	/**
	 * CODICE_CONTROLLO_ESPLETAMENTO left to the schema: the espletamento is made and, once sent as
	 * XMLController sends what its notifiers make, the request goes from CESSATA (15) to ESPLETATA
	 * (16).
	 */
	@Test
	public void espletamentoOfACeasedDonorRequestIsGenerated() throws Exception {
		// The last five digits of the clock make a request code unique for this run.
		String codice = "OPIVE" + (System.currentTimeMillis() % 100000);
		String id = "OPIV_" + codice;
		// The request is CESSATA (15), to be sent (DA_INVIARE 1), with today's computed cut-over.
		// A cessation row from MSS follows.
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, DATA_CUT_OVER_CALC, TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_DON_EFF, TIPO_CLIENTE, RICHIESTAADHOCAOM, CODICE_RICHIESTA_RECIPIENT, MSISDN, FLAG_TC) "
				+ "VALUES (?, 15, 1, TRUNC(SYSDATE), 1, 'OPIV', 'TIMG', 'TIMG', 'BU', '0', ?, '3391234567', 'N')", new String[] { id, codice });
		update("INSERT INTO MNP_MSS_CESSAZIONE_IN (ID_RICHIESTA, DATA_ORA_CESSAZIONE, DA_PROCESSARE) VALUES (?, SYSDATE, 0)", new String[] { id });
		FileXML[] files = null;
		try {
			// The first espletamento generator is called directly with XMLController's
			// configuration.
			files = new NotificatoreEspleDonor(XMLController.getInstance().getConfigIF()).generazioneXMLFiles();
			String all = "";
			// The loop guards against a null array, and the assertion message shows whatever was
			// generated.
			for (int i = 0; files != null && i < files.length; i++)
				all += files[i].getXML();
			assertTrue(all, all.contains("<ESPLETAMENTO>") && all.contains(codice));
			// files is non-null here, because the assertion above needs at least one generated
			// file. Each file is stored as outgoing with process D and count 0, then queued to
			// send, all in one user transaction.
			UserTransaction tx = UserTransactionUtility.beginUserTransaction();
			for (int i = 0; i < files.length; i++) {
				FileXMLToProcess f2send = new FileXMLToProcess();
				f2send.setFileXML(files[i]);
				f2send.setTipoProcesso("D");
				new FileXMLDAO().salvaFileXMLOut(files[i], "D", 0);
				XMLController.getInstance().insertFileToSend(f2send);
			}
			UserTransactionUtility.endUserTransaction(tx, true);
			// awaitStato returns the last state read, so a failure shows where the request
			// stopped.
			assertEquals("16", awaitStato("MNP_GESTIONE_RICHIESTA", id, "16"));
		} finally {
			for (int i = 0; files != null && i < files.length; i++) {
				String[] nome = new String[] { files[i].getFileName().getNomeFile() };
				update("DELETE FROM MNP_XML_OUT WHERE NOME_FILE = ?", nome);
				update("DELETE FROM MNP_XML_RICHIESTA_OUT WHERE NOME_FILE = ?", nome);
			}
			// Table names come only from this fixed array, since they are concatenated into the
			// SQL.
			String[] tabelle = new String[] { "MNP_MSS_CESSAZIONE_IN", "MNP_GESTIONE_RICHIESTA", "MNP_STORICO_RICHIESTA", "MNP_DBCGO_NOTIFICA_DONOR_OUT" };
			for (int i = 0; i < tabelle.length; i++)
				update("DELETE FROM " + tabelle[i] + " WHERE ID_RICHIESTA = ?", new String[] { id });
		}
	}

	/**
	 * A donor request of TIM ceased at MSS whose credit transfer is in sblocco credito anomalo (5)
	 * and to be sent: NotificatoreSbloccoCreditoAnomaloDonor makes a SBLOCCOCREDITOANOMALO (tipo 11)
	 * for its recipient.
	 */
	@Test
	public void sbloccoCreditoAnomaloOfADonorRequestIsGenerated() throws Exception {
		String codice = "OPIVA" + (System.currentTimeMillis() % 100000);
		String id = "OPIV_" + codice;
		// The request is already ESPLETATA (16) and not to be sent, with FLAG_TC 'Y'. Its credit
		// transfer row is in state 5, to be sent, with a credit of 900.
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, DA_INVIARE, DATA_CUT_OVER_CALC, TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, "
				+ "CODICE_OPERATORE_DONATING, CODICE_OPERATORE_DON_EFF, CODICE_OPERATORE_REC_EFF, TIPO_CLIENTE, RICHIESTAADHOCAOM, CODICE_RICHIESTA_RECIPIENT, MSISDN, FLAG_TC) "
				+ "VALUES (?, 16, 0, TRUNC(SYSDATE), 1, 'OPIV', 'TIMG', 'TIMG', 'OPIV', 'BU', '0', ?, '3391234567', 'Y')", new String[] { id, codice });
		update("INSERT INTO MNP_MSS_CESSAZIONE_IN (ID_RICHIESTA, DATA_ORA_CESSAZIONE, DA_PROCESSARE) VALUES (?, SYSDATE, 0)", new String[] { id });
		update("INSERT INTO MNP_GEST_RICH_DON_TC (ID_RICHIESTA, STATO, DA_INVIARE, CREDITO) VALUES (?, 5, 1, 900)", new String[] { id });
		try {
			// This only generates the file; unlike the test above, nothing is stored or sent.
			FileXML[] files = new NotificatoreSbloccoCreditoAnomaloDonor(XMLController.getInstance().getConfigIF()).generazioneXMLFiles();
			String all = "";
			for (int i = 0; files != null && i < files.length; i++)
				all += files[i].getXML();
			assertTrue(all, all.contains("<SBLOCCOCREDITOANOMALO>") && all.contains(codice));
		} finally {
			String[] tabelle = new String[] { "MNP_GEST_RICH_DON_TC", "MNP_MSS_CESSAZIONE_IN", "MNP_GESTIONE_RICHIESTA" };
			for (int i = 0; i < tabelle.length; i++)
				update("DELETE FROM " + tabelle[i] + " WHERE ID_RICHIESTA = ?", new String[] { id });
		}
	}

	/** Waits up to 10 s for the request of the table to reach the state, returns the state it has. */
	private static String awaitStato(String tabella, String id, String stato) throws Exception {
		String attuale = null;
		long end = System.currentTimeMillis() + 10000;
		while (!stato.equals(attuale) && System.currentTimeMillis() < end) {
			PreparedStatement ps = conn.prepareStatement("SELECT STATO FROM " + tabella + " WHERE ID_RICHIESTA = ?");
			ps.setString(1, id);
			ResultSet rs = ps.executeQuery();
			attuale = rs.next() ? rs.getString(1) : null;
			ps.close();
			Thread.sleep(200);
		}
		return attuale;
	}

	/**
	 * An ATTIVAZIONE stored and queued as XMLController does with what its notifier made: once it
	 * is sent, its recipient request goes from acquisita (2) to inviata (4).
	 */
	@Test
	public void firstSendAdvancesTheRequests() throws Exception {
		// Same 10000..99998 range as above; the +1 shifts the clock value the remainder is taken
		// from.
		int n = 10000 + (int) ((System.currentTimeMillis() + 1) % 89999);
		String id = "10015" + System.currentTimeMillis();
		String outFile = "TIMG20260101110000OPIV" + n;
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xsi:noNamespaceSchemaLocation=\"MNP.xsd\"><FILENAME><MITTENTE>TIMG</MITTENTE><DATA>2026-01-01</DATA><ORA>11:00:00</ORA>"
				+ "<DESTINATARIO>OPIV</DESTINATARIO><ID_FILE>" + n + "</ID_FILE></FILENAME><ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO>"
				+ "<CODICE_OPERATORE_RECIPIENT>TIMG</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>OPIV</CODICE_OPERATORE_DONATING>"
				+ "<CODICE_RICHIESTA_RECIPIENT>" + id + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654399</MSISDN>"
				+ "<ICCID_SERIAL_NUMBER>8939010000000000009</ICCID_SERIAL_NUMBER><CODICE_FISCALE_PARTITA_IVA>RSSMRA70A01H501U</CODICE_FISCALE_PARTITA_IVA>"
				+ "<CODICE_PRE_POST_PAGATO>PRP</CODICE_PRE_POST_PAGATO><CODICE_ANALOGICO_DIGITALE>D</CODICE_ANALOGICO_DIGITALE>"
				+ "<NOME_CLIENTE>MARIO</NOME_CLIENTE><COGNOME_CLIENTE>ROSSI</COGNOME_CLIENTE><TIPO_DOCUMENTO>CI</TIPO_DOCUMENTO>"
				+ "<NUMERO_DOCUMENTO>AA1234567</NUMERO_DOCUMENTO></ATTIVAZIONE></LISTA_MNP_RECORD>";
		try {
			// The recipient request starts acquisita (2) with today's dates. An extension row with
			// a dealer code is added next.
			update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, RICHIESTAADHOC, RICHIESTAADHOCAOM, TIPO_CLIENTE, SISTEMA_MITTENTE, "
					+ "CODICE_OPERATORE_REC_EFF, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, CODICE_RICHIESTA_RECIPIENT, MSISDN, FLAG_TC, "
					+ "DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_AOM, DATA_CUT_OVER_CALC) VALUES (?, 2, 0, '0', 'CO', 'MSC', 'TIMG', 'TIMG', 'OPIV', ?, "
					+ "'3397654399', 'N', SYSDATE, SYSDATE, SYSDATE)", new String[] { id, id });
			update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT (ID_RICHIESTA, CODICE_DEALER) VALUES (?, 'D001')", new String[] { id });
			FileXMLToProcess f2send = new FileXMLToProcess();
			// The XML is parsed, so the queued FileXML carries the header and records that the
			// send updates. It goes as process R.
			f2send.setFileXML(new XMLParser().getFileXML(xml, outFile));
			f2send.setTipoProcesso("R");
			UserTransaction tx = UserTransactionUtility.beginUserTransaction();
			new FileXMLDAO().salvaFileXMLOut(f2send.getFileXML(), "R", 0);
			XMLController.getInstance().insertFileToSend(f2send);
			UserTransactionUtility.endUserTransaction(tx, true);
			assertTrue("file not sent", awaitReceived(outFile));
			// The first send must move the request from 2 to 4.
			assertEquals("4", awaitStato("MNP_GESTIONE_RICHIESTA_REC", id, "4"));
		} finally {
			update("DELETE FROM MNP_XML_OUT WHERE NOME_FILE = ?", new String[] { outFile });
			update("DELETE FROM MNP_XML_RICHIESTA_OUT WHERE NOME_FILE = ?", new String[] { outFile });
			// Besides the request rows, this clears the notification and output tables that
			// advancing the request can fill.
			String[] tabelle = new String[] { "MNP_GESTIONE_RICHIESTA_REC", "MNP_GESTIONE_RICHIESTA_REC_EXT", "MNP_STORICO_RICHIESTA_REC", "MNP_DBCGO_NOTIFICA_REC_OUT",
					"MNP_DBCGO_NOTIFICA_REC_TC_OUT", "MNP_MSC_OUT_REC", "MNP_CCRM_NOTIFICA_OUT" };
			for (int i = 0; i < tabelle.length; i++)
				update("DELETE FROM " + tabelle[i] + " WHERE ID_RICHIESTA = ?", new String[] { id });
		}
	}
}
