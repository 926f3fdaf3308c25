/*
 * Stores a parsed AOM file through FileXMLDAO in a user transaction, then reads it back by name,
 * queue flag and receipt date, and tries to store it a second time. leggiFile() parses the bundled
 * resource under the fixed name, salva() wraps the save in a transaction, and cleanUp() removes
 * that name's rows after each test, so every test starts with no such file stored.
 */
package mnp.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * An AOM file received stored through FileXMLDAO and found again by its name, queued
 * for processing; a second file with the same name is refused as Oracle's duplicate key (code 1),
 * the code XMLController relies on to discard repeated files.
 */
public class FileXMLDAOTest {

	/**
	 * Fixed, so cleanUp() can delete by it and the duplicate test gets the same name both times.
	 */
	private static final String NOME = "TIMG20260302101530OPIV00042";

	@BeforeClass
	public static void bind() {
		Host.bindResources();
	}

	@After
	public void cleanUp() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection c = ds.getConnection();
		try {
			c.setAutoCommit(true);
			// The request rows are deleted before the file row with the same name.
			String[] tabelle = {"MNP_XML_RICHIESTA_IN", "MNP_XML_IN"};
			for (int i = 0; i < tabelle.length; i++) {
				PreparedStatement p = c.prepareStatement("DELETE FROM " + tabelle[i] + " WHERE NOME_FILE = ?");
				p.setString(1, NOME);
				p.executeUpdate();
				p.close();
			}
		} finally {
			c.close();
		}
	}

	private FileXML leggiFile() throws Exception {
		// The resource is resolved relative to this class's package.
		InputStream in = getClass().getResourceAsStream("validazione.xml");
		byte[] b = in.readAllBytes();
		in.close();
		return new XMLParser().getFileXML(new String(b, "UTF-8"), NOME);
	}

	private void salva(FileXML file) throws Exception {
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		// Commits on success; on failure rolls back and rethrows, so the duplicate test receives
		// the SQLException itself.
		try {
			new FileXMLDAO().salvaFileXMLIn(file, "D", 0, 1);
			UserTransactionUtility.endUserTransaction(utx, true);
		} catch (Exception e) {
			UserTransactionUtility.endUserTransaction(utx, false);
			throw e;
		}
	}

	@Test
	public void storedFileIsFoundByNameAndQueued() throws Exception {
		FileXMLDAO dao = new FileXMLDAO();
		// Nothing is stored before the first save, which shows cleanUp() left no rows behind.
		assertNull(dao.getFileXMLByName(NOME, 1));
		salva(leggiFile());

		FileXML letto = dao.getFileXMLByName(NOME, 1);
		assertNotNull(letto);
		assertEquals(NOME, letto.getFileName().getNomeFile());
		assertEquals(2, letto.getTipo_file());
		assertEquals(2, letto.getOggettoRichiestaSeq().length);
		assertEquals(1, dao.getDaScodareFileXmlIn(NOME));
		assertTrue(Arrays.asList(dao.getFileToInsertIn(1)).contains(NOME));
		assertNotNull(dao.getDataRicezioneFile(NOME));
		// received files are not among the ones sent
		assertNull(dao.getFileXMLByName(NOME, 0));
	}

	@Test
	public void repeatedFileIsRefusedWithCodeOne() throws Exception {
		// The first save must succeed; only the second one may fail.
		salva(leggiFile());
		try {
			salva(leggiFile());
			fail("duplicate file stored");
		} catch (SQLException e) {
			assertEquals(1, e.getErrorCode());
		}
	}
}
