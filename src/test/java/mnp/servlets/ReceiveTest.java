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
 * An AOM file posted to MNP's receive servlet (job M2): it is stored in MNP_XML_IN and answered
 * with an acknowledge stored in MNP_XML_OUT.
 */
public class ReceiveTest {

	private static final String PORT = "7121";
	private static Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", PORT);
		Host.bindResources();
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
	}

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

	static String nomeFile(Date when, String idFile) {
		return "OPIV" + new SimpleDateFormat("yyyyMMddHHmmss").format(when) + "TIMG" + idFile;
	}

	@Test
	public void aPostedFileIsStoredAndAcknowledged() throws Exception {
		Date when = new Date();
		String idFile = String.valueOf(10000 + (int) (System.currentTimeMillis() % 90000));
		String nome = nomeFile(when, idFile);
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection conn = ds.getConnection();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/receive").openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(("filename=" + nome + "&tipofile=1&filexml=" + URLEncoder.encode(attivazione(nome, when, "OPIV" + idFile), "UTF-8")).getBytes("UTF-8"));
			out.close();
			assertEquals(200, c.getResponseCode());

			PreparedStatement ps = conn.prepareStatement("SELECT TIPO_FILE, MITTENTE FROM MNP_XML_IN WHERE NOME_FILE = ?");
			ps.setString(1, nome);
			ResultSet rs = ps.executeQuery();
			assertTrue("file not stored", rs.next());
			assertEquals(1, rs.getInt(1));
			assertEquals("OPIV", rs.getString(2));
			ps = conn.prepareStatement("SELECT TIPO_FILE FROM MNP_XML_OUT WHERE NOME_FILE_RIFERITO = ?");
			ps.setString(1, nome);
			rs = ps.executeQuery();
			assertTrue("no acknowledge", rs.next());
			assertEquals(8, rs.getInt(1));
		} finally {
			conn.close();
		}
	}
}
