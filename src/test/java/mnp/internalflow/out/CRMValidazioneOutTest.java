/*
 * Inserts one pending validation row, runs CRMValidazioneOut, and reads back the file name stored
 * on the row. It then finds the record in that file by where its request id sits and checks the
 * fixed positions of several fields. The row and both files are removed after each test.
 */
package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The validation file to CRM/BIT: a pending row of MNP_CRM_VALIDAZIONE_OUT is written by
 * CRMValidazioneOut as one fixed-width record of a CRMB_VALID_OUT_ file with its sync file, and
 * the row is marked sent under that file name.
 */
public class CRMValidazioneOutTest {

	/**
	 * The one request id every statement here binds.
	 */
	private static final String ID = "JFCRMOUT1";
	/**
	 * Set only once the name is read, so clean deletes files only when the test got that far.
	 */
	private File data;
	private File sync;

	@BeforeClass
	public static void bind() {
		Host.bindResources();
	}

	private static Connection connection() throws Exception {
		return ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
	}

	/**
	 * Every statement passed here must have exactly one placeholder, and ID is bound to it.
	 */
	private static void update(String sql) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, ID);
			ps.executeUpdate();
			if (!c.getAutoCommit())
				c.commit();
		} finally {
			c.close();
		}
	}

	/**
	 * Runs after each test, pass or fail, so a failed assertion leaves no pending row for the next
	 * run to pick up.
	 */
	@After
	public void clean() throws Exception {
		update("DELETE FROM MNP_CRM_VALIDAZIONE_OUT WHERE ID_RICHIESTA = ?");
		if (data != null)
			data.delete();
		if (sync != null)
			sync.delete();
	}

	@Test
	public void pendingRowWrittenAndMarkedSent() throws Exception {
		update("INSERT INTO MNP_CRM_VALIDAZIONE_OUT (DA_INVIARE, ID_PROG, ID_RICHIESTA, CODICE_FISCALE_PARTITA_IVA, MSISDN, "
				+ "RAGIONE_SOCIALE, TECNOLOGIA, TIPO_UTENZA, CODICE_OPERATORE_DONATING, CATEGORIA, STATO, "
				+ "CODICE_OPERATORE_RECIPIENT, FLAG_RIACCREDITO, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER) VALUES (1, 1, ?, "
				+ "'RSSMRA70A01H501U', '393331112222', 'ACME', 'UMTS', 'B', 'OPX', 'MNP', 2, 'TIMG', '0', "
				+ "TO_DATE('2026-03-02 10:00:00', 'yyyy-mm-dd hh24:mi:ss'), TO_DATE('2026-03-04', 'yyyy-mm-dd'))");
		File dir = new File(Resources.getPATH_VALID_CRMB_OUT());
		dir.mkdirs();

		// Takes no arguments; it must write every pending row, this one included.
		new CRMValidazioneOut().execute(new String[0]);

		String nomeFile = null;
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement("SELECT DA_INVIARE, NOME_FILE FROM MNP_CRM_VALIDAZIONE_OUT WHERE ID_RICHIESTA = ?");
			ps.setString(1, ID);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
			nomeFile = rs.getString(2);
		} finally {
			c.close();
		}
		assertNotNull(nomeFile);
		// The backslash escapes only the first character of the data extension, so a leading dot
		// matches literally. The 14 digits follow the CRMB_VALID_OUT_ prefix.
		assertTrue(nomeFile, nomeFile.matches("CRMB_VALID_OUT_\\d{14}\\" + Resources.getESTENSIONE_FILE_DATI()));
		data = new File(dir, nomeFile);
		// The sync name swaps the data extension for the sync extension on the same stem.
		sync = new File(dir, nomeFile.substring(0, nomeFile.length() - Resources.getESTENSIONE_FILE_DATI().length())
				+ Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE());
		assertTrue(sync.exists());
		List lines = Files.readAllLines(data.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		String line = null;
		// The id sits at offset 29: the 16-character fiscal code, then "3331112222" padded to 13.
		// Lines with the id elsewhere are ignored, and the last match wins.
		for (int i = 0; i < lines.size(); i++)
			if (((String) lines.get(i)).indexOf(ID) == 29)
				line = (String) lines.get(i);
		assertNotNull(line);
		assertEquals(1288, line.length());
		assertEquals("RSSMRA70A01H501U3331112222   " + ID, line.substring(0, 29 + ID.length()));
		// The 800-character block from offset 93 is compared after trimming its padding.
		assertEquals("ACME+UMTS+++B+OPX", line.substring(93, 93 + 800).trim());
		// Offsets 953 to 972 hold the 19-character maximum validation date and time.
		assertEquals("2026-03-02 10:00:00", line.substring(953, 972));
		// The last five characters, 1283 to 1288: the recipient code and FLAG_RIACCREDITO.
		assertEquals("TIMG0", line.substring(1283));
	}
}
