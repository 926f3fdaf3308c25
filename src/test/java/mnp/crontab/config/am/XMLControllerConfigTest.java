/*
 * Builds XMLControllerConfig from a Properties object and checks how it answers time windows, the
 * next activation window, enabling flags and priorities when only some of the more specific keys
 * are set. at() gives a Date today at a chosen time, and config() turns alternating key/value
 * strings into the properties.
 */
package mnp.crontab.config.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.junit.Test;

/**
 * The XML configuration that XMLController reads: time windows of the AOM exchange, enabling
 * per file type and operator, priorities; each value falls back to the less specific key.
 */
public class XMLControllerConfigTest {

	private static Date at(int hour, int minute) {
		// Only hour and minute are set; the date, seconds and milliseconds stay those of now.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return c.getTime();
	}

	private static XMLControllerConfig config(String[] keyValues) {
		Properties p = new Properties();
		// The array must have an even length; an odd one throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < keyValues.length; i += 2)
			p.setProperty(keyValues[i], keyValues[i + 1]);
		return new XMLControllerConfig(p);
	}

	@Test
	public void timeWindowsFallBackFromFileTypeToGeneral() {
		// One general key, one for file type 1, and one for ack type 8 of file type 1.
		XMLControllerConfig c = config(new String[] { "XML_FINESTRA", "08:00-13:00,14:00-20:00", "XML_FINESTRA_1", "09:00-10:00",
				"XML_FINESTRA_8_1", "22:00-23:00" });
		assertTrue(c.isDateInInterval(2, at(8, 0)));
		assertFalse(c.isDateInInterval(2, at(13, 30)));
		assertFalse("end of a window is excluded", c.isDateInInterval(2, at(20, 0)));
		assertTrue(c.isDateInInterval(1, at(9, 30)));
		assertFalse(c.isDateInInterval(1, at(11, 0)));
		assertTrue("ack of a file type 1", c.isDateInInterval(8, at(22, 30), 1));
		// There is no XML_FINESTRA_8_2 or XML_FINESTRA_2, so 15:00 is checked against the general
		// 14:00-20:00 window.
		assertTrue("ack of a type without its own window", c.isDateInInterval(8, at(15, 0), 2));
		assertTrue("no window configured: always open", config(new String[0]).isDateInInterval(3, at(3, 0)));
	}

	@Test
	public void nextActivationIntervalIsTheFirstNotYetClosed() {
		Calendar now = Calendar.getInstance();
		// Minutes since midnight, e.g. 10:15 gives 615, the windows 10:13-10:14 and 10:16-10:17,
		// and the expected start "10:16".
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		// Keeps minute - 2 at or above 0 and minute + 2 at or below 23:59 on the same day.
		if (minute < 2 || minute > 1436)
			return; // too close to midnight to place two windows around now
		String before = hhmm(minute - 2) + "-" + hhmm(minute - 1);
		String after = hhmm(minute + 1) + "-" + hhmm(minute + 2);
		XMLControllerConfig c = config(new String[] { "XML_FINESTRA", before + "," + after });
		assertEquals(hhmm(minute + 1), c.getNextActivationInterval().getFrom().toString());
		c = config(new String[] { "XML_FINESTRA", before });
		assertEquals("all closed today: the first one (tomorrow)", hhmm(minute - 2), c.getNextActivationInterval().getFrom().toString());
	}

	private static String hhmm(int minute) {
		// Example: 615 gives "10:15".
		return String.format("%02d:%02d", minute / 60, minute % 60);
	}

	@Test
	public void enablingAndPrioritiesTakeTheMostSpecificKey() {
		XMLControllerConfig c = config(new String[] { "XML_ABILITAZIONE_FILE_1", "false", "XML_ABILITAZIONE_FILE_1_WIND", "true",
				"XML_PRIORITA_OUT_1", "4", "XML_PRIORITA_OUT_1_D", "7", "XML_PRIORITA_OUT_8_1", "9", "XML_ABILITAZIONE", "false" });
		assertTrue(c.getAbilitazioneFiledaOperatore(1, "WIND"));
		assertFalse(c.getAbilitazioneFiledaOperatore(1, "OPIV"));
		assertTrue(c.getAbilitazioneFiledaOperatore(2, "OPIV"));
		// Ack 3 of file type 1 for OPIV has no key of its own, so XML_ABILITAZIONE_FILE_1 (false)
		// applies.
		assertFalse("ack falls back to its own file type", c.getAbilitazioneFiledaOperatore(1, "OPIV", 3));
		assertEquals(7, c.getPrioritaXML(1, "D"));
		assertEquals(4, c.getPrioritaXML(1, "R"));
		assertEquals(9, c.getPrioritaXML(8, "D", 1));
		assertEquals("no priority: the queue's default", -1, c.getPrioritaXML(2, "D"));
		assertFalse(c.getAbilitazione());
	}
}
