/*
 * Tests how XMLParser turns AOM XML text into a FileXML, and what that FileXML exposes: a validity
 * message, a file type, the parsed header and the records. One test reads a valid file, then
 * parses its regenerated text again on the alternative channel. Two others check files the parser
 * refuses: one has a value the schema rejects and one declares an external entity. The last builds
 * an acknowledge with XMLAckGenerator and parses it back. No test shares state with another apart
 * from the system property set once in settings.
 */
package mnp.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.xml.senders.XMLAckGenerator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reads AOM files through XMLParser / FileXML, checked against 002_mnp/conf/MNP.xsd.
 */
public class XMLParserTest {

	/**
	 * Runs once before the tests and sets the properties path only when it is missing, so a value
	 * already given on the command line is kept.
	 */
	@BeforeClass
	public static void settings() {
		if (System.getProperty("mnp_path_properties") == null)
			System.setProperty("mnp_path_properties", "002_mnp/conf/mnp.properties");
	}

	/**
	 * Loads a resource that sits next to this class in its package as UTF-8 text. A missing
	 * resource gives a null stream, so the test fails with a NullPointerException.
	 */
	private static String read(String name) throws Exception {
		InputStream in = XMLParserTest.class.getResourceAsStream(name);
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/** A validazione file: header, type, each record's fields, and its text again for a resend. */
	@Test
	public void readsTheRecordsOfAValidFile() throws Exception {
		// The second argument is the name the parsed file gets, and getNomeFile below returns it
		// unchanged.
		FileXML file = new XMLParser().getFileXML(read("validazione.xml"), "TIMG20260302101530OPIV00042");

		assertEquals("OK", file.getValidityMsg());
		assertEquals(2, file.getTipo_file());
		assertFalse(file.getIsCanaleAlternativo());
		FileName name = file.getFileName();
		assertEquals("TIMG20260302101530OPIV00042", name.getNomeFile());
		assertEquals("TIMG", name.getMittente());
		assertEquals("OPIV", name.getDestinatario());
		assertEquals("2026-03-02", name.getData());
		assertEquals("10:15:30", name.getOra());
		assertEquals("00042", name.getId_file());
		// A file read on its own refers to itself, so the referenced name equals its own name.
		assertEquals("TIMG20260302101530OPIV00042", name.getNomeFile_riferito());

		// The records array is typed by the kind of file, so the cast fits this validazione file,
		// type 2.
		RichiestaXMLAOM[] recs = (RichiestaXMLAOM[]) file.getOggettoRichiestaSeq();
		assertEquals(2, recs.length);
		assertEquals("OPIV0000000001", recs[0].getCodice_richiesta_recipient());
		assertEquals("3351112222", recs[0].getMsisdn());
		assertEquals("G1", recs[0].getCodice_gruppo());
		assertEquals("0", recs[0].getStato_richiesta_notifica());
		assertEquals("2026-03-06", recs[0].getData_cut_over());
		assertEquals("Y", recs[0].getFlagTc());
		// An optional element that is absent reads as null, not as an empty string.
		assertNull(recs[0].getCodice_motivo_rifiuto());
		assertEquals("TIMG", recs[1].getCodice_operatore_donating());
		assertEquals("3351114444", recs[1].getAddizionale_1());
		assertEquals("1", recs[1].getStato_richiesta_notifica());
		assertEquals("7", recs[1].getCodice_motivo_rifiuto());
		assertEquals("MVNO1", recs[1].getCodiceOperatoreVirtualeRecipient());
		assertNull(recs[1].getData_cut_over());

		// the alternative channel (console), and the file rebuilt from what was read (as a resend does)
		FileXML again = new XMLParser().getFileXML(file.getXML(), name.getNomeFile(), true);
		assertEquals("OK", again.getValidityMsg());
		assertTrue(again.getIsCanaleAlternativo());
		RichiestaXMLAOM[] recs2 = (RichiestaXMLAOM[]) again.getOggettoRichiestaSeq();
		assertEquals(2, recs2.length);
		assertEquals("3351113333", recs2[1].getMsisdn());
		assertEquals("TIMG", again.getFileName().getMittente());
	}

	/** A value outside the schema makes the file invalid, with the reason in the message. */
	@Test
	public void aFieldTheSchemaRefusesGivesItsValidityMessage() throws Exception {
		FileXML file = new XMLParser().getFileXML(read("validazione_flag_errato.xml"), "bad");

		// A refused file has a message other than "OK" in any case. The message quotes the
		// rejected value, here 'S'.
		assertFalse("OK".equalsIgnoreCase(file.getValidityMsg()));
		assertTrue(file.getValidityMsg(), file.getValidityMsg().contains("'S'"));
		// A refused file yields no records at all, not an empty array.
		assertNull(file.getOggettoRichiestaSeq());
	}

	/** A file declaring an external entity is refused without the entity's file being read into it. */
	@Test
	public void aFileWithAnExternalEntityIsRefusedUnread() throws Exception {
		// The temp file holds a known text, so the assertions can tell whether its content was
		// pulled into the parse.
		File locale = File.createTempFile("entita", ".txt");
		locale.deleteOnExit();
		Files.writeString(locale.toPath(), "contenuto locale");
		// The entity reference replaces a record's value, so an expanding parser would put the
		// local file's text into that field.
		String xml = read("validazione.xml").replace("<CODICE_GRUPPO>G1</CODICE_GRUPPO>", "<CODICE_GRUPPO>&e;</CODICE_GRUPPO>");
		// The DOCTYPE is inserted just after the end of the XML declaration ("?>" is 2
		// characters), because the declaration must stay first.
		int dopoDichiarazione = xml.indexOf("?>") + 2;
		xml = xml.substring(0, dopoDichiarazione) + "<!DOCTYPE LISTA_MNP_RECORD [<!ENTITY e SYSTEM \"" + locale.toURI() + "\">]>"
				+ xml.substring(dopoDichiarazione);

		FileXML file = new XMLParser().getFileXML(xml, "TIMG20260302101530OPIV00042");

		assertFalse("OK".equalsIgnoreCase(file.getValidityMsg()));
		// The refusal message must not echo the entity file's content.
		assertFalse(file.getValidityMsg(), file.getValidityMsg().contains("contenuto locale"));
		assertNull(file.getOggettoRichiestaSeq());
	}

	/** The acknowledge MNP builds is checked by reading it back; its result and message survive. */
	@Test
	public void anAcknowledgeIsBuiltAndReadBack() throws Exception {
		FileName name = new FileName();
		name.setMittente("TIMG");
		name.setDestinatario("OPIV");
		name.setData("2026-03-02");
		name.setOra("10:15:30");
		name.setId_file("00042");
		name.setNomeFile("TIMG20260302101530OPIV00042");
		// The content is the header of the received file being acknowledged. The referenced name
		// checked at the end is built from it: sender, DATA and ORA digits without separators,
		// recipient, then ID_FILE.
		name.setContent("<FILENAME><MITTENTE>OPIV</MITTENTE><DATA>2026-03-02</DATA><ORA>09:00:00</ORA>"
				+ "<DESTINATARIO>TIMG</DESTINATARIO><ID_FILE>00007</ID_FILE></FILENAME>");

		// Builds an acknowledge with result "ERROR" and a free-text message for the file named
		// above.
		FileXML ack = new XMLAckGenerator(name, "ERROR", "record non valido").getXMLAck();
		// false reads the acknowledge as a normal file, not one from the alternative channel.
		FileXML read = new XMLParser().getFileXML(ack.getXML(), "ack", false);

		assertEquals("OK", read.getValidityMsg());
		// Acknowledge files are type 8, the same tipofile the sender test expects at AOM.
		assertEquals(8, read.getTipo_file());
		Acknowledge a = (Acknowledge) read.getOggettoRichiestaSeq()[0];
		assertEquals("ERROR", a.getRisultato());
		assertEquals("record non valido", a.getErrmsg());
		assertEquals("OPIV20260302090000TIMG00007", read.getFileName().getNomeFile_riferito());
	}
}
