package brirorex;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The test mains of the BIT_FD, BIT_TACS and SID activation generators, run as the README
 * runs them, each print their ten records (the main prints a failure and returns).
 */
public class IBAttivazioneGeneratorsTest {

	@BeforeClass
	public static void settings() {
		System.setProperty("sim_conf_file", "001_xml/conf/sim.ini");
		System.setProperty("profiliTariffari_file", "001_xml/conf/profiliTariffari.txt");
		System.setProperty("canaliVenditaBIT_file", "001_xml/conf/canaliVenditaBIT.txt");
	}

	private static String run(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	public void mainsPrintTenRecords() {
		String[] none = new String[0];
		assertTrue(run(() -> IBAttivazioneBIT_FDGenerator.main(none)).contains("tracciato 9: 01"));
		assertTrue(run(() -> IBAttivazioneBIT_TACSGenerator.main(none)).contains("tracciato BIT_TACS 9: 03"));
		assertTrue(run(() -> IBAttivazioneSIDGenerator.main(none)).contains("tracciato 9: SUBSYS_SID"));
	}
}
