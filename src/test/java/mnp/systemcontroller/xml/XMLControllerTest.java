package mnp.systemcontroller.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.systemcontroller.xml.filecontroller.XMLFileController;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerIF;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.Host;

/**
 * Inbound AOM files acquired by XMLController as the receive servlet hands them over:
 * the acquisition stores the file and queues it, XMLController takes it off its queue and its
 * XMLFile*Controller changes the requests: an ATTIVAZIONE creates donor requests, a CESSAZIONE
 * cessation requests, a PORTING porting requests, a VALIDAZIONE validates a recipient request and
 * its ESPLETAMENTO marks it done by the donor, an ACKNOWLEDGE closes the outbound file it answers;
 * PRESAINCARICO, PROGETTOADHOC and the credit transfer files likewise (second test).
 */
public class XMLControllerTest {

	private static final String PORT = "7122";
	private static Application mnp;
	private static Connection conn;
	private static int seq = (int) (System.currentTimeMillis() % 80000);
	private static String recoveryBefore;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", PORT);
		Host.bindResources();
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		conn = ((DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE())).getConnection();
		ResultSet rs = conn.createStatement().executeQuery("SELECT NVL(MAX(ID_PROG), 0) FROM MNP_RECUPERO_MESSAGGI");
		rs.next();
		recoveryBefore = rs.getString(1);
	}

	@AfterClass
	public static void stop() throws Exception {
		if (mnp != null)
			mnp.stop();
		// the notifications that the simulator's connector refused, kept to recover
		update("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE ID_PROG > ?", new String[] { recoveryBefore });
		if (conn != null)
			conn.close();
	}

	/** A file name and header from mittente to destinatario, stamped now. */
	private static String[] header(String mittente, String destinatario) throws Exception {
		Date when = new Date();
		String idFile = String.valueOf(10000 + (seq++ % 89999));
		String nome = mittente + new SimpleDateFormat("yyyyMMddHHmmss").format(when) + destinatario + idFile;
		files.add(nome);
		String fn = "<FILENAME><MITTENTE>" + mittente + "</MITTENTE><DATA>" + new SimpleDateFormat("yyyy-MM-dd").format(when)
				+ "</DATA><ORA>" + new SimpleDateFormat("HH:mm:ss").format(when) + "</ORA><DESTINATARIO>" + destinatario
				+ "</DESTINATARIO><ID_FILE>" + idFile + "</ID_FILE></FILENAME>";
		return new String[] { nome, fn };
	}

	/** The files this test made, removed at its end with what their acquisition stored. */
	private static final java.util.List files = new java.util.ArrayList();

	private static String lista(String fileName, String records) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xsi:noNamespaceSchemaLocation=\"MNP.xsd\">" + fileName + records + "</LISTA_MNP_RECORD>";
	}

	/** As the receive servlet does: one user transaction around the acquisition. */
	private static void acquisisci(String xml, int tipo, String nome) throws Exception {
		UserTransaction tx = UserTransactionUtility.beginUserTransaction();
		boolean ok = false;
		try {
			XMLController.getInstance().acquisisciFileXML(xml, String.valueOf(tipo), nome);
			ok = true;
		} finally {
			UserTransactionUtility.endUserTransaction(tx, ok);
		}
	}

	private static void update(String sql, String[] values) throws Exception {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			ps.setString(i + 1, values[i]);
		ps.executeUpdate();
		ps.close();
	}

	/** Removes what the handling of a request wrote beside it: history, extension, outbound notices. */
	private static void pulisci(String id) throws Exception {
		String[] tabelle = new String[] { "MNP_STORICO_PORTING", "MNP_STORICO_CESS", "MNP_GESTIONE_RICHIESTA_EXT", "MNP_DBCGO_NOTIFICA_DONOR_OUT",
				"MNP_GISP_RETRIEVE_OUT", "MNP_GESTIONE_FILE_AOM", "MNP_DBCGO_NOTIFICA_REC_TC_OUT", "MNP_DBCGO_NOTIFICA_REC_OUT", "MNP_DBCGO_NOTIFICA_PORTING_OUT", "MNP_MSC_OUT_REC", "MNP_SID_OUT_REC",
				"MNP_CCRM_NOTIFICA_OUT" };
		for (int i = 0; i < tabelle.length; i++)
			update("DELETE FROM " + tabelle[i] + " WHERE ID_RICHIESTA = ?", new String[] { id });
	}

	/** Waits until the query on one key gives the expected value (the queue works on its own). */
	private static String await(String sql, String key, String expected) throws Exception {
		String value = null;
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, key);
			ResultSet rs = ps.executeQuery();
			value = rs.next() ? rs.getString(1) : null;
			ps.close();
			if (expected.equals(value))
				break;
			Thread.sleep(300);
		}
		return value;
	}

	@Test
	public void inboundFilesChangeTheirRequests() throws Exception {
		String codiceDon = "OPIVT" + seq;
		String idRec = "TIMGT" + seq;
		String idKo = "TIMGK" + seq;
		String outFile = "TIMG20260101100000OPIV" + (10000 + seq % 89999);
		String outHeader = "<FILENAME><MITTENTE>TIMG</MITTENTE><DATA>2026-01-01</DATA><ORA>10:00:00</ORA><DESTINATARIO>OPIV</DESTINATARIO><ID_FILE>"
				+ outFile.substring(22) + "</ID_FILE></FILENAME>";
		try {
			// ATTIVAZIONE from the recipient OPIV to TIM as donor: a donor request, acquisita (1)
			String[] h = header("OPIV", "TIMG");
			acquisisci(lista(h[1], "<ATTIVAZIONE><TIPO_MESSAGGIO>1</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>OPIV</CODICE_OPERATORE_RECIPIENT>"
					+ "<CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + codiceDon
					+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3391234567</MSISDN><ICCID_SERIAL_NUMBER>8939010000000000001</ICCID_SERIAL_NUMBER>"
					+ "<CODICE_FISCALE_PARTITA_IVA>RSSMRA70A01H501U</CODICE_FISCALE_PARTITA_IVA><CODICE_PRE_POST_PAGATO>PRP</CODICE_PRE_POST_PAGATO>"
					+ "<CODICE_ANALOGICO_DIGITALE>D</CODICE_ANALOGICO_DIGITALE><NOME_CLIENTE>MARIO</NOME_CLIENTE><COGNOME_CLIENTE>ROSSI</COGNOME_CLIENTE>"
					+ "<TIPO_DOCUMENTO>CI</TIPO_DOCUMENTO><NUMERO_DOCUMENTO>AA1234567</NUMERO_DOCUMENTO></ATTIVAZIONE>"), 1, h[0]);
			assertEquals("1", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", "OPIV_" + codiceDon, "1"));

			// CESSAZIONE of a number ported to OPIV: a cessation request, acquisita (1)
			h = header("OPIV", "TIMG");
			acquisisci(lista(h[1], "<CESSAZIONE><TIPO_MESSAGGIO>7</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>OPIV</CODICE_OPERATORE_RECIPIENT>"
					+ "<CODICE_RICHIESTA_RECIPIENT>" + codiceDon + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3391234568</MSISDN>"
					+ "<DATA_CUT_OVER>2026-12-31</DATA_CUT_OVER></CESSAZIONE>"), 7, h[0]);
			assertEquals("1", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", "OPIV_" + codiceDon, "1"));

			// PORTING between two other operators (WIND to OPIV), told to TIM: a porting request, acquisita (1)
			h = header("OPIV", "TIMG");
			acquisisci(lista(h[1], "<PORTING><TIPO_MESSAGGIO>3</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>OPIV</CODICE_OPERATORE_RECIPIENT>"
					+ "<CODICE_OPERATORE_DONATING>WIND</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + codiceDon
					+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3201234569</MSISDN><DATA_CUT_OVER>2026-12-31</DATA_CUT_OVER></PORTING>"), 3, h[0]);
			assertEquals("1", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_PORTING WHERE ID_RICHIESTA = ?", "OPIV_" + codiceDon, "1"));
			// DBCGO is told of the acquired porting request
			assertEquals("1", await("SELECT STATO FROM MNP_DBCGO_NOTIFICA_PORTING_OUT WHERE ID_RICHIESTA = ?", "OPIV_" + codiceDon, "1"));

			// VALIDAZIONE accepted by the donor OPIV: TIM's recipient request goes from 6 to validata (8);
			// refused with a motive, a request of SID goes to rifiutata (7) and SID's record carries the motive
			String[] mittenti = { "MSC", "SID" };
			String[] ids = { idRec, idKo };
			for (int i = 0; i < ids.length; i++)
				update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, RICHIESTAADHOCAOM, TIPO_CLIENTE, SISTEMA_MITTENTE, CODICE_OPERATORE_REC_EFF, CODICE_OPERATORE_RECIPIENT, "
						+ "CODICE_OPERATORE_DONATING, CODICE_RICHIESTA_RECIPIENT, MSISDN, DATA_CUT_OVER_CALC, TIPO_SERVIZIO_SISTEMA_MITT) "
						+ "VALUES (?, 6, '0', 'CO', ?, 'TIMG', 'TIMG', 'OPIV', ?, '3397654321', SYSDATE, 'RICDNABB')",
						new String[] { ids[i], mittenti[i], ids[i] });
			h = header("OPIV", "TIMG");
			String validazione = "<VALIDAZIONE><TIPO_MESSAGGIO>2</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>TIMG</CODICE_OPERATORE_RECIPIENT>"
					+ "<CODICE_OPERATORE_DONATING>OPIV</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>";
			acquisisci(lista(h[1], validazione + idRec + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654321</MSISDN><STATO_RICHIESTA_NOTIFICA>0</STATO_RICHIESTA_NOTIFICA>"
					+ "<DATA_CUT_OVER>2026-12-31</DATA_CUT_OVER></VALIDAZIONE>" + validazione + idKo + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654321</MSISDN>"
					+ "<STATO_RICHIESTA_NOTIFICA>1</STATO_RICHIESTA_NOTIFICA><CODICE_MOTIVO_RIFIUTO>2</CODICE_MOTIVO_RIFIUTO></VALIDAZIONE>"), 2, h[0]);
			// (read first: once SID's refused send is kept for recovery, the record is removed)
			assertEquals("02 - C.F./P.IVA non presente", await("SELECT CAUSALE_RIFIUTO FROM MNP_SID_OUT_REC WHERE ID_RICHIESTA = ?", idKo,
					"02 - C.F./P.IVA non presente"));
			assertEquals("8", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", idRec, "8"));
			assertEquals("7", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", idKo, "7"));

			// ESPLETAMENTO OK from the donor OPIV: the validated recipient request is marked done by the donor
			h = header("OPIV", "TIMG");
			acquisisci(lista(h[1], "<ESPLETAMENTO><TIPO_MESSAGGIO>6</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>TIMG</CODICE_OPERATORE_RECIPIENT>"
					+ "<CODICE_OPERATORE_DONATING>OPIV</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + idRec
					+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654321</MSISDN><DATA_CUT_OVER>2026-12-31</DATA_CUT_OVER>"
					+ "<ORA_CUT_OVER>08:00:00</ORA_CUT_OVER><CODICE_OPERATORE>OPIV</CODICE_OPERATORE>"
					+ "<STATO_RICHIESTA_NOTIFICA>4</STATO_RICHIESTA_NOTIFICA></ESPLETAMENTO>"), 6, h[0]);
			assertEquals("1", await("SELECT ESPLETAMENTODONATING FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", idRec, "1"));

			// ACKNOWLEDGE OK from OPIV for a file TIM sent: the file needs no more sending (0)
			update("INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, MITTENTE, DESTINATARIO, ID_FILE, NOME_FILE_RIFERITO, TIPO_PROCESSO, "
					+ "DATA_CREAZIONE, CARICAMENTO_MANUALE, DA_INVIARE, NUM_INVII, CONTENUTO_XML) VALUES (?, '2', 'TIMG', 'OPIV', ?, ?, 'D', SYSDATE, '0', 2, 1, ?)",
					new String[] { outFile, outFile.substring(22), outFile, lista(outHeader, "<VALIDAZIONE><TIPO_MESSAGGIO>2</TIPO_MESSAGGIO>"
							+ "<CODICE_OPERATORE_RECIPIENT>OPIV</CODICE_OPERATORE_RECIPIENT><CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING>"
							+ "<CODICE_RICHIESTA_RECIPIENT>" + codiceDon + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3391234567</MSISDN>"
							+ "<STATO_RICHIESTA_NOTIFICA>0</STATO_RICHIESTA_NOTIFICA></VALIDAZIONE>") });
			h = header("OPIV", "TIMG");
			// the acknowledge carries the name of the file it answers; its own name is the one posted
			String ack = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
					+ "xsi:noNamespaceSchemaLocation=\"MNP.xsd\">" + outHeader + "<TIPO_MESSAGGIO>8</TIPO_MESSAGGIO><RISULTATO>OK</RISULTATO></ACKNOWLEDGE>";
			acquisisci(ack, 8, h[0]);
			assertEquals("0", await("SELECT DA_INVIARE FROM MNP_XML_OUT WHERE NOME_FILE = ?", outFile, "0"));
		} finally {
			update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new String[] { "OPIV_" + codiceDon });
			update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", new String[] { idRec });
			update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", new String[] { idKo });
			update("DELETE FROM MNP_STORICO_RICHIESTA_REC WHERE ID_RICHIESTA = ?", new String[] { idKo });
			pulisci(idKo);
			update("DELETE FROM MNP_GESTIONE_RICHIESTA_CESS WHERE ID_RICHIESTA = ?", new String[] { "OPIV_" + codiceDon });
			update("DELETE FROM MNP_GESTIONE_RICHIESTA_PORTING WHERE ID_RICHIESTA = ?", new String[] { "OPIV_" + codiceDon });
			update("DELETE FROM MNP_XML_OUT WHERE NOME_FILE = ?", new String[] { outFile });
			update("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", new String[] { "OPIV_" + codiceDon });
			update("DELETE FROM MNP_STORICO_RICHIESTA_REC WHERE ID_RICHIESTA = ?", new String[] { idRec });
			pulisci("OPIV_" + codiceDon);
			pulisci(idRec);
			for (int i = 0; i < files.size(); i++) {
				String[] nome = new String[] { (String) files.get(i) };
				update("DELETE FROM MNP_XML_IN WHERE NOME_FILE = ?", nome);
				update("DELETE FROM MNP_XML_RICHIESTA_IN WHERE NOME_FILE = ?", nome);
				update("DELETE FROM MNP_XML_OUT WHERE NOME_FILE_RIFERITO = ?", nome);
			}
		}
	}

	/** A recipient request of TIM (state stato, FLAG_TC flagTc) toward the donor OPIV. */
	private static void richiestaRecipient(String id, int stato, String flagTc) throws Exception {
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, STATO, RICHIESTAADHOCAOM, TIPO_CLIENTE, SISTEMA_MITTENTE, CODICE_OPERATORE_REC_EFF, CODICE_OPERATORE_RECIPIENT, "
				+ "CODICE_OPERATORE_DONATING, CODICE_RICHIESTA_RECIPIENT, MSISDN, FLAG_TC, DATA_VALIDAZIONE_MAX, DATA_CUT_OVER_AOM, DATA_CUT_OVER_CALC) "
				+ "VALUES (?, " + stato + ", '0', 'CO', 'MSC', 'TIMG', 'TIMG', 'OPIV', ?, '3397654321', ?, SYSDATE, SYSDATE, SYSDATE)",
				new String[] { id, id, flagTc });
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC_EXT (ID_RICHIESTA, CODICE_DEALER) VALUES (?, 'D001')", new String[] { id });
	}

	/** A credit message (tipo 10, 11, 12) from the donor OPIV on TIM's recipient request. */
	private static void credito(String tag, int tipo, String idRec, String importo, String extra) throws Exception {
		String[] h = header("OPIV", "TIMG");
		acquisisci(lista(h[1], "<" + tag + "><TIPO_MESSAGGIO>" + tipo + "</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>TIMG</CODICE_OPERATORE_RECIPIENT>"
				+ "<CODICE_OPERATORE_DONATING>OPIV</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + idRec
				+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654321</MSISDN><DATA_CUT_OVER>2026-12-31</DATA_CUT_OVER><ORA_CUT_OVER>08:00:00</ORA_CUT_OVER>"
				+ "<FLAG_TRASFERIMENTO_CREDITO>Y</FLAG_TRASFERIMENTO_CREDITO><DATA_NOTIFICA_CREDITO>2026-12-31</DATA_NOTIFICA_CREDITO>"
				+ "<ORA_NOTIFICA_CREDITO>09:30:00</ORA_NOTIFICA_CREDITO><IMPORTO_CREDITO_RESIDUO>" + importo + "</IMPORTO_CREDITO_RESIDUO>" + extra + "</" + tag + ">"), tipo, h[0]);
	}

	/**
	 * PRESAINCARICO takes TIM's sent recipient request (4) in charge (6), answering its ANNULLAMENTO
	 * cancels it (9), or with state 7 sets it aside (5) for a clone waiting to be sent (3): an inbound ANNULLAMENTO has no handling of its own; PROGETTOADHOC creates a
	 * donor request, acquisita (1); TRASFERIMENTOCREDITO opens the credit transfer of a recipient
	 * request waiting for the amount's release (2) or, with an anomalous credit, its check (3);
	 * SBLOCCOIMPORTO and SBLOCCOCREDITOANOMALO close it (7).
	 */
	@Test
	public void presaInCaricoProgettoAdHocAndCreditFilesChangeTheirRequests() throws Exception {
		String codiceDon = "OPIVH" + seq;
		// TIM's recipient requests have its own form of id: 1 or 2 and 17 digits
		String idRec = "10010" + System.currentTimeMillis();
		String idAnn = "20010" + System.currentTimeMillis();
		String idClone = "10020" + System.currentTimeMillis();
		String idTc = "10000" + System.currentTimeMillis();
		String idTcAnomalo = "20000" + System.currentTimeMillis();
		try {
			// PRESAINCARICO from the donor OPIV: of two sent (4) recipient requests of TIM one is taken in charge (6),
			// the other, cancelled at the recipient's asking, is annullata (9)
			richiestaRecipient(idRec, 4, "N");
			richiestaRecipient(idAnn, 4, "N");
			richiestaRecipient(idClone, 4, "N");
			String[] h = header("OPIV", "TIMG");
			String presa = "<PRESAINCARICO><TIPO_MESSAGGIO>5</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>TIMG</CODICE_OPERATORE_RECIPIENT>"
					+ "<CODICE_OPERATORE_DONATING>OPIV</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>";
			acquisisci(lista(h[1], presa + idRec + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654321</MSISDN><STATO_RICHIESTA_NOTIFICA>6</STATO_RICHIESTA_NOTIFICA></PRESAINCARICO>"
					+ presa + idAnn + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654321</MSISDN><STATO_RICHIESTA_NOTIFICA>9</STATO_RICHIESTA_NOTIFICA></PRESAINCARICO>"
					+ presa + idClone + "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3397654321</MSISDN><STATO_RICHIESTA_NOTIFICA>7</STATO_RICHIESTA_NOTIFICA></PRESAINCARICO>"), 5, h[0]);
			assertEquals("6", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", idRec, "6"));
			assertEquals("9", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", idAnn, "9"));
			// with notification state 7 the request goes to 5 and a clone of it, under a new id, waits in 3
			assertEquals("5", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", idClone, "5"));
			assertEquals("3", await("SELECT R.STATO FROM MNP_GESTIONE_RICHIESTA_REC R, MNP_STORICO_RICHIESTA_REC S WHERE S.NOME_FILE = ? AND S.STATO_A = 3 "
					+ "AND R.ID_RICHIESTA = S.ID_RICHIESTA", idClone, "3"));

			// PROGETTOADHOC from the recipient OPIV to TIM as donor: a donor request, acquisita (1)
			h = header("OPIV", "TIMG");
			acquisisci(lista(h[1], "<PROGETTOADHOC><TIPO_MESSAGGIO>9</TIPO_MESSAGGIO><CODICE_OPERATORE_RECIPIENT>OPIV</CODICE_OPERATORE_RECIPIENT>"
					+ "<CODICE_OPERATORE_DONATING>TIMG</CODICE_OPERATORE_DONATING><CODICE_RICHIESTA_RECIPIENT>" + codiceDon
					+ "</CODICE_RICHIESTA_RECIPIENT><MSISDN>3391234577</MSISDN><ICCID_SERIAL_NUMBER>8939010000000000002</ICCID_SERIAL_NUMBER>"
					+ "<CODICE_FISCALE_PARTITA_IVA>RSSMRA70A01H501U</CODICE_FISCALE_PARTITA_IVA><CODICE_PRE_POST_PAGATO>POP</CODICE_PRE_POST_PAGATO>"
					+ "<CODICE_ANALOGICO_DIGITALE>D</CODICE_ANALOGICO_DIGITALE><RAGIONE_SOCIALE>ROSSI SPA</RAGIONE_SOCIALE>"
					+ "<TIPO_DOCUMENTO>CI</TIPO_DOCUMENTO><NUMERO_DOCUMENTO>AA1234567</NUMERO_DOCUMENTO></PROGETTOADHOC>"), 9, h[0]);
			assertEquals("1", await("SELECT STATO FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", "OPIV_" + codiceDon, "1"));

			// TRASFERIMENTOCREDITO over the threshold, then SBLOCCOIMPORTO: in attesa sblocco importo (2), then chiusa (7)
			richiestaRecipient(idTc, 12, "Y");
			credito("TRASFERIMENTOCREDITO", 10, idTc, "15.50", "<FLAG_VERIFICA_CREDITO_ANOMALO>N</FLAG_VERIFICA_CREDITO_ANOMALO>");
			assertEquals("2", await("SELECT STATO FROM MNP_GEST_RICH_REC_TC WHERE ID_RICHIESTA = ?", idTc, "2"));
			credito("SBLOCCOIMPORTO", 12, idTc, "15.50", "");
			assertEquals("7", await("SELECT STATO FROM MNP_GEST_RICH_REC_TC WHERE ID_RICHIESTA = ?", idTc, "7"));

			// TRASFERIMENTOCREDITO with an anomalous credit, then SBLOCCOCREDITOANOMALO: in attesa (3), then chiusa (7)
			richiestaRecipient(idTcAnomalo, 12, "Y");
			credito("TRASFERIMENTOCREDITO", 10, idTcAnomalo, "900.00", "<FLAG_VERIFICA_CREDITO_ANOMALO>Y</FLAG_VERIFICA_CREDITO_ANOMALO>");
			assertEquals("3", await("SELECT STATO FROM MNP_GEST_RICH_REC_TC WHERE ID_RICHIESTA = ?", idTcAnomalo, "3"));
			credito("SBLOCCOCREDITOANOMALO", 11, idTcAnomalo, "900.00", "");
			assertEquals("7", await("SELECT STATO FROM MNP_GEST_RICH_REC_TC WHERE ID_RICHIESTA = ?", idTcAnomalo, "7"));
		} finally {
			String[] ids = new String[] { idRec, idAnn, idTc, idTcAnomalo, idClone };
			// the clone, whose history names the request it was made from
			for (int i = 0; i < 2; i++)
				update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC" + (i == 0 ? "" : "_EXT") + " WHERE ID_RICHIESTA IN "
						+ "(SELECT ID_RICHIESTA FROM MNP_STORICO_RICHIESTA_REC WHERE NOME_FILE = ? AND STATO_A = 3)", new String[] { idClone });
			update("DELETE FROM MNP_STORICO_RICHIESTA_REC WHERE NOME_FILE = ? AND STATO_A = 3", new String[] { idClone });
			for (int i = 0; i < ids.length; i++) {
				update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", new String[] { ids[i] });
				update("DELETE FROM MNP_GESTIONE_RICHIESTA_REC_EXT WHERE ID_RICHIESTA = ?", new String[] { ids[i] });
				update("DELETE FROM MNP_STORICO_RICHIESTA_REC WHERE ID_RICHIESTA = ?", new String[] { ids[i] });
				update("DELETE FROM MNP_GEST_RICH_REC_TC WHERE ID_RICHIESTA = ?", new String[] { ids[i] });
				update("DELETE FROM MNP_GEST_RICH_REC_TC_EXT WHERE ID_RICHIESTA = ?", new String[] { ids[i] });
				update("DELETE FROM MNP_STOR_RICH_REC_TC WHERE ID_RICHIESTA = ?", new String[] { ids[i] });
				pulisci(ids[i]);
			}
			update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new String[] { "OPIV_" + codiceDon });
			update("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", new String[] { "OPIV_" + codiceDon });
			pulisci("OPIV_" + codiceDon);
			for (int i = 0; i < files.size(); i++) {
				String[] nome = new String[] { (String) files.get(i) };
				update("DELETE FROM MNP_XML_IN WHERE NOME_FILE = ?", nome);
				update("DELETE FROM MNP_XML_RICHIESTA_IN WHERE NOME_FILE = ?", nome);
				update("DELETE FROM MNP_XML_OUT WHERE NOME_FILE_RIFERITO = ?", nome);
			}
		}
	}

	/**
	 * The shipped settings (TimeOutMask) arm the timer that builds outbound files only for the file
	 * types whose XMLFile*Controller builds them; any other would fail on every run. Acknowledges
	 * (8) have no such timer: each is built when its file arrives.
	 */
	@Test
	public void buildingTimersOnlyForTypesThatBuildFiles() throws Exception {
		int[] mask = Resources.getTimeOutMask();
		for (int tipo = 1; tipo <= mask.length; tipo++)
			if (mask[tipo - 1] == 1 && tipo != XMLFileControllerIF.ACK_CTR)
				assertNotSame("tipo " + tipo, XMLFileController.class,
						XMLFileControllerFactory.getXMLFileController(tipo).getClass().getMethod("generaXML").getDeclaringClass());
	}
}
