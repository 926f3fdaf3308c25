/*
 * Sets up one MNP_XML_OUT row waiting for an acknowledge, runs XMLAcknowledgeGenerator once, and
 * looks in the ack folder for the file it wrote. Setup binds the host resources from sim.ini
 * before touching the table. The row is removed again after the class.
 */
package xml;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The AOM files of the simulator's generators (ClientAOMGenerator type 8 behind its
 * licence check): an acknowledge for each file of MNP_XML_OUT waiting for one (da_inviare=2),
 * named with the roles swapped, in the ack folder of sim.ini.
 */
public class XMLAcknowledgeGeneratorTest {

	/**
	 * Per the assertions below, this name yields an ack named OPIV, 14 digits, TIMG and 5 digits
	 * with ID_FILE 00042.
	 */
	private static final String NOME_FILE = "TIMG20260101120000OPIV00042";

	/**
	 * Binds the single placeholder to NOME_FILE. The connection is closed in finally even when the
	 * statement fails.
	 */
	private static void update(String sql) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Host.settings().getProperty("DATA_SOURCE").trim());
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, NOME_FILE);
			ps.executeUpdate();
			ps.close();
		} finally {
			c.close();
		}
	}

	@BeforeClass
	public static void insertRow() throws Exception {
		System.setProperty("sim_conf_file", "001_xml/conf/sim.ini");
		// Called before the first update, whose DataSource lookup goes through JNDI.
		Host.bindResources();
		// Clears a row left by an earlier failed run, so the insert does not meet a duplicate.
		update("delete from MNP_XML_OUT where nome_file = ?");
		update("insert into MNP_XML_OUT (nome_file, tipo_file, da_inviare) values (?, '2', 2)");
	}

	@AfterClass
	public static void deleteRow() throws Exception {
		update("delete from MNP_XML_OUT where nome_file = ?");
	}

	@Test
	public void writesAckOfPendingFile() throws Exception {
		// The test reads this fixed path, so it must be the ack folder that sim.ini names.
		new File("work/sim/xml/ack").mkdirs();
		XMLAcknowledgeGenerator generator = new XMLAcknowledgeGenerator("ACK1");
		Vector params = new Vector();
		params.add("ok");
		generator.generateFiles(params);

		File[] acks = new File("work/sim/xml/ack").listFiles();
		String found = null;
		// listFiles gives null if the folder cannot be read. Files from other runs are skipped
		// unless both checks match, and the last match wins.
		for (int i = 0; acks != null && i < acks.length; i++) {
			String xml = new String(Files.readAllBytes(acks[i].toPath()), "ISO-8859-1");
			if (xml.indexOf("<ID_FILE>00042</ID_FILE>") >= 0 && acks[i].getName().startsWith("OPIV")) {
				assertTrue(acks[i].getName().matches("OPIV\\d{14}TIMG\\d{5}\\.xml"));
				found = xml;
			}
		}
		assertTrue("no ack written for " + NOME_FILE, found != null);
		assertTrue(found, found.indexOf("<MITTENTE>TIMG</MITTENTE>") >= 0);
		assertTrue(found, found.indexOf("<RISULTATO>OK</RISULTATO>") >= 0);
	}
}
