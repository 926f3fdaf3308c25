package tim.init;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import javax.naming.InitialContext;

import org.junit.Test;

import standin.host.Application;
import tim.infobus.connector.ejb.ObdeNiaConnector;
import tim.infobus.connector.ejb.ObdeNiaConnectorHome;
import tim.infobus.data.IBData;

/**
 * The simulator's start in the stand-in host: no activation key ships, so the
 * licence check of the lifecycle listener refuses and the start stops at preStart; the infobus
 * connector, bound under the name MNP looks up, refuses each call the same way.
 */
public class EarLifecycleListenerTest {

	private static boolean refused(Throwable t) {
		for (; t != null; t = t.getCause())
			if (t instanceof SecurityException)
				return true;
		return false;
	}

	@Test
	public void startAndConnectorRefusedWithoutKey() throws Exception {
		System.setProperty("sim_conf_file", "001_xml/conf/sim.ini");
		System.setProperty("host.http.port", "7142");
		Application sim = new Application(new File("001_xml/src/main/app"));
		try {
			sim.start();
			fail("the simulator started without an activation key");
		} catch (SecurityException e) {
			// the listener's refusal
		}

		try {
			ObdeNiaConnectorHome home = (ObdeNiaConnectorHome) new InitialContext().lookup("ejb/ObdeNiaConnector");
			ObdeNiaConnector connector = home.create();
			try {
				connector.requestReply(new IBData());
				fail("the connector answered without an activation key");
			} catch (Throwable t) {
				assertTrue(String.valueOf(t), refused(t));
			}
		} finally {
			sim.stop();
		}
	}
}
