package mnp.servlets;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import mnp.crontab.config.am.XMLControllerConfig;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.systemcontroller.xml.XMLController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.Host;

/**
 * Runtime configuration update: a configuration posted serialized to
 * ApplicationManagerServlet of MNP started in the stand-in host reaches the XML controller through
 * the MNPControllerStubEJB home; anything else is answered 400 and changes nothing.
 */
public class ApplicationManagerServletTest {

	private static final String PORT = "7165";
	private static Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		// Must equal PORT, which post uses to build the servlet URL.
		System.setProperty("host.http.port", PORT);
		Host.bindResources();
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
		// Cleared so the port setting does not remain in the system properties once this class
		// ends.
		System.clearProperty("host.http.port");
	}

	/**
	 * Sends the object as a serialized request body and returns only the HTTP status; the response
	 * body is not read.
	 */
	private static int post(Serializable obj) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/ApplicationManagerServlet").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream());
		out.writeObject(obj);
		out.close();
		return c.getResponseCode();
	}

	@Test
	public void postedXmlConfigurationReplacesTheControllersAndOtherObjectsAreRefused() throws Exception {
		XMLControllerConfigIF before = XMLController.getInstance().getConfigIF();
		try {
			Properties p = new Properties();
			p.setProperty("XML_MAX_REQUESTS", "7");
			p.setProperty("XML_ABILITAZIONE", "false");
			assertEquals(200, post(new XMLControllerConfig(p)));
			assertEquals(7, XMLController.getInstance().getConfigIF().getMaxRequests());
			assertEquals(false, XMLController.getInstance().getConfigIF().getAbilitazione());

			// A serialized String is not a configuration: it is answered 400, and the maximum
			// stays at the 7 set before.
			assertEquals(400, post("XML_MAX_REQUESTS=9"));
			assertEquals(7, XMLController.getInstance().getConfigIF().getMaxRequests());
		} finally {
			// Runs even when an assertion fails, posting back the configuration read at the start.
			post(before);
		}
		assertEquals(before.getMaxRequests(), XMLController.getInstance().getConfigIF().getMaxRequests());
	}
}
