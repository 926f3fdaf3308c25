package mnp.systemcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.database.dao.SidDAO;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.NotificaMSSPorting;
import mnp.objects.dao.bit.Bit_Out_Rec;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRMWEBCoop;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.systemcontroller.ftp.FtpController;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.ejb.Container;

/**
 * MNP started in the stand-in host (so every controller is configured by the lifecycle
 * listener), each internal-system controller gets a NotificationMessage the way the queue consumer
 * (mnp.jms.MessageController) hands it on, ControllerFactory.getController(message).handleMessage(message),
 * on a row inserted in its table, and its effect is checked; the CESS and DBCGO controllers are
 * reached through their queues and consumers (the MDB). The infobus connector is the simulator's
 * ObdeNiaConnectorBean: it stands behind the licence check, which refuses without a key, so a send
 * that reaches it ends with that refusal (the infobus send path, ObdeniaHandler). The DBC GO peer is
 * the SyncService session bean of MNP's descriptor.
 */
public class ControllersHandleMessageTest {

	private static final String REFUSED = "La chiave inserita non e' valida";
	private static Application mnp;
	private static DataSource ds;
	private static final List<Object[]> afterStop = new ArrayList<Object[]>();

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7113");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		InitialContext ctx = new InitialContext();
		File connector = new File("src/test/resources/mnp/systemcontroller/connector-ejb-jar.xml");
		Container container = new Container(ControllersHandleMessageTest.class.getClassLoader(), null);
		container.read(connector);
		container.bind(ctx, connector);
		ds = (DataSource) ctx.lookup(Resources.getDATA_SOURCE());
	}

	@AfterClass
	public static void stop() throws Exception {
		if (mnp != null)
			mnp.stop();
		// rows that the controllers and their queue consumers wrote on their own, removed once
		// nothing runs any more
		for (int i = 0; i < afterStop.size(); i++)
			update((String) afterStop.get(i)[0], new Object[] { afterStop.get(i)[1] });
	}

	// ---------------------------------------------------------------- BIT

	/** Type 4: a pending BIT notification (DA_SCODARE 1) is read, its record built and sent through the infobus. */
	@Test
	public void bitNotificationGoesToTheInfobus() throws Exception {
		String uid = uid();
		String idRichiesta = recipientId();
		update("INSERT INTO MNP_BIT_OUT_REC (ID_PROG, UNIQUE_ID, DA_SCODARE, ID_RICHIESTA, ID_RICHIESTA_DBC, STATO_RICHIESTA, TIPO_SPEDIZIONE, CAUSALE_RIFIUTO, TIPO_FILE)"
				+ " VALUES (SEQ_REC_BIT_OUT.nextval, ?, 1, ?, ?, 'ACQUISITA', 'NO', ' ', 'BIT')", new Object[] { uid, idRichiesta, idRichiesta });
		try {
			Bit_Out_Rec rec = new Bit_Out_Rec();
			rec.setUnique_id(uid);
			rec.setId_richiesta(idRichiesta);
			rec.setId_richiesta_dbc(idRichiesta);
			rec.setStato_richiesta("ACQUISITA");
			rec.setTipo_spedizione("NO");
			rec.setCausale_rifiuto(" ");
			sent(message(22, "4", rec), "SELECT DA_SCODARE FROM MNP_BIT_OUT_REC WHERE UNIQUE_ID = ?", uid);
		} finally {
			update("DELETE FROM MNP_BIT_OUT_REC WHERE UNIQUE_ID = ?", new Object[] { uid });
		}
	}

	// ---------------------------------------------------------------- MSS

	/** Type 2: a pending porting notification (DA_SCODARE 1) is sent to MSS through the infobus (request-reply). */
	@Test
	public void mssPortingNotificationGoesToTheInfobus() throws Exception {
		String id = recipientId();
		update("INSERT INTO MNP_MSS_PORTING_OUT (ID_RICHIESTA, MSISDN, ROUTING_NUMBER_DONATING, ROUTING_NUMBER_RECIPIENT, DA_SCODARE) VALUES (?, '3351234567', '991', '992', 1)", new Object[] { id });
		try {
			NotificaMSSPorting n = new NotificaMSSPorting();
			n.setId_richiesta(id);
			n.setMsisdn("3351234567");
			n.setRgn_donating("991");
			n.setRgn_recipient("992");
			sent(message(80, "2", n), "SELECT DA_SCODARE FROM MNP_MSS_PORTING_OUT WHERE ID_RICHIESTA = ?", id);
		} finally {
			update("DELETE FROM MNP_MSS_PORTING_OUT WHERE ID_RICHIESTA = ?", new Object[] { id });
		}
	}

	// ---------------------------------------------------------------- GISP

	/** Type 3: a pending cessation request for GISP is read by its unique id, its XML built and sent. */
	@Test
	public void gispCessationRequestGoesToTheInfobus() throws Exception {
		Long uid = numericUid();
		String tid = recipientId();
		update("INSERT INTO MNP_GISP_CESS_OUT (UNIQUE_ID, DA_SCODARE, DA_PROCESSARE, NOME_RICHIESTA, CAS, NUM_TEL, IMSI, OLOCODE, TID, DATA_RICHIESTA_INVIO, DATA_ESPL)"
				+ " VALUES (?, 1, 0, 'CESSAZIONE', 'C1', '3351234567', '222010000000001', '991', ?, SYSDATE, SYSDATE)", new Object[] { uid, tid });
		try {
			UniqueIdNotificationMessage m = uniqueIdMessage(90, "3", String.valueOf(uid));
			m.setProcessType("R");
			// GispController hands every message on as inside the time window: sent on any day
			refused(m);
			assertEquals(1, queryInt("SELECT DA_SCODARE FROM MNP_GISP_CESS_OUT WHERE UNIQUE_ID = ?", String.valueOf(uid)));
		} finally {
			update("DELETE FROM MNP_GISP_CESS_OUT WHERE UNIQUE_ID = ?", new Object[] { uid });
		}
	}

	/**
	 * Type 9: a pending HZ natural cessation from GISP (DA_SCODARE 1) whose district has no routing
	 * number fails in the HZ manager: the delivery fails and rolls back, and the row stays pending
	 * (1) for the redelivery, without a request id.
	 */
	@Test
	public void gispHzCessationThatFailsStaysPending() throws Exception {
		Long uid = numericUid();
		update("INSERT INTO HZ_GISP_IN (UNIQUE_ID, PREFISSO_DN, NUMERO_DN, TIPO_OPERAZIONE, MSISDN, DA_SCODARE, ID_REQ_OBDENIA, ID_SYSTEM)"
				+ " VALUES (?, '0987', '654321', 4, '3351234567', 1, 'OBD1', 'GISP')", new Object[] { uid });
		try {
			UniqueIdNotificationMessage m = uniqueIdMessage(90, "9", uid.toString());
			afterStop.add(new Object[] { "DELETE FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = ?", m.getMessageID() });
			try {
				handle(m);
				fail("the manager's failure was taken as handled");
			} catch (Exception e) {
				assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("Routing Number non trovato"));
			}
			assertEquals(1, queryInt("SELECT DA_SCODARE FROM HZ_GISP_IN WHERE UNIQUE_ID = ?", uid.toString()));
			assertEquals(0, queryInt("SELECT COUNT(ID_RICHIESTA) FROM HZ_GISP_IN WHERE UNIQUE_ID = ?", uid.toString()));
		} finally {
			update("DELETE FROM HZ_GISP_IN WHERE UNIQUE_ID = ?", new Object[] { uid });
		}
	}

	// ---------------------------------------------------------------- MVNO

	/** Type 3: a pending donor notification (event 3, no precedence) is formatted and sent to the MVNO. */
	@Test
	public void mvnoDonorNotificationGoesToTheInfobus() throws Exception {
		Long uid = numericUid();
		String id = "DV" + String.format("%016d", Long.valueOf(System.nanoTime() % 10000000000000000L));
		update("INSERT INTO MNP_MVNO_NOTIFICA_DON_OUT (UNIQUE_ID, DA_SCODARE, EVENTO_DBC, TIPO_EVENTO, TIPO_UTENZA, BUSINESS_ID, ID_RICHIESTA_DBC, ID_RICHIESTA_AOM,"
				+ " NUMERO_TELEFONO_AOM, ICCID, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, CODICE_ESITO, CAUSALE_ESITO, DATA_MODIFICA_STATO_DBC, DATA_VALIDAZIONE)"
				+ " VALUES (?, 1, 3, 'N', 'PRP', ?, ?, 'AOM1', '3351234567', '8939010000000000001', 'OPIV', 'TIMG', '00', ' ', SYSDATE, SYSDATE)",
				new Object[] { uid, id, id });
		try {
			UniqueIdNotificationMessage m = uniqueIdMessage(11, "3", String.valueOf(uid));
			m.setProcessType("V");
			sent(m, "SELECT DA_SCODARE FROM MNP_MVNO_NOTIFICA_DON_OUT WHERE UNIQUE_ID = ?", String.valueOf(uid));
		} finally {
			update("DELETE FROM MNP_MVNO_NOTIFICA_DON_OUT WHERE UNIQUE_ID = ?", new Object[] { uid });
		}
	}

	// ---------------------------------------------------------------- MSP, MSPCOOP, MSC, SID

	/**
	 * Type 2 of the consumer systems: the pending validation outcome (DA_SCODARE 1) is formatted and
	 * sent; SID's restore and RecuperoCodeSID read the pending row back with its date as yyyyMMdd and
 * a missing reason as blank.
	 */
	@Test
	public void consumerNotificationsGoToTheInfobus() throws Exception {
		consumerNotification(60, "MNP_MSP_OUT_REC");
		consumerNotification(61, "MNP_MSPCOOP_OUT_REC");
		consumerNotification(40, "MNP_MSC_OUT_REC");
		consumerNotification(50, "MNP_SID_OUT_REC");
	}

	private void consumerNotification(int provider, String table) throws Exception {
		String uid = uid();
		String id = recipientId();
		update("INSERT INTO " + table + " (UNIQUE_ID, ID_RICHIESTA, DA_SCODARE, ESITO_VALIDAZIONE, PREFISSO_TIM, NUMERO_TIM, PREFISSO_OLO, NUMERO_OLO, IDREQ_OBDENIA, TIPO_SERVIZIO_SISTEMA_MITT, DATA_ORA_EFFETTIVA_VALIDAZIONE)"
				+ " VALUES (?, ?, 1, '00', '335', '1234567', '348', '7654321', 'OBD1', 'RICFMNPPRE', TO_DATE('20261217', 'YYYYMMDD'))", new Object[] { uid, id });
		try {
			NotificaConsumer n = new NotificaConsumer();
			n.setUnique_ID(uid);
			n.setId_richiesta(id);
			n.setEsito_validazione("00");
			n.setPrefisso_tim("335");
			n.setNumero_tim("1234567");
			n.setPrefisso_olo("348");
			n.setNumero_olo("7654321");
			n.setIdreq_obdenia("OBD1");
			n.setData_ora_effettiva_validazione("20261217");
			n.setCodice_operatore_donating("OPIV");
			n.setTipo_servizio_sistema_mitt("RICFMNPPRE");
			if (provider == 50) {
				String data = null, causale = null;
				for (NotificaConsumer r : new SidDAO().loadDatiNotifica(1))
					if (uid.equals(r.getUnique_ID())) {
						data = r.getData_ora_effettiva_validazione();
						causale = r.getCausale_rifiuto();
					}
				assertEquals("the 8 bytes of the record's date", "20261217", data);
				assertEquals("a row without a reason: the record's 60 bytes of reason are blank", "", causale);
			}
			NotificationMessage m = message(provider, "2", n);
			m.setProcessType("R");
			sent(m, "SELECT DA_SCODARE FROM " + table + " WHERE UNIQUE_ID = ?", uid);
		} finally {
			update("DELETE FROM " + table + " WHERE UNIQUE_ID = ?", new Object[] { uid });
		}
	}

	// ---------------------------------------------------------------- CCRM, CCRMWEBCOOP

	/**
	 * Type 1: a pending request-state notification for the CRM (ACCODATA, which follows the
	 * ACQUISITA already sent: the precedence rules read the states stored) is formatted and sent.
	 */
	@Test
	public void ccrmNotificationsGoToTheInfobus() throws Exception {
		ccrmNotification(4, "MNP_CCRM_NOTIFICA_OUT", new NotificaCCRM());
		ccrmNotification(5, "MNP_CCRMW_COOP_NOT_OUT", new NotificaCCRMWEBCoop());
	}

	private void ccrmNotification(int provider, String table, AbstractNotificaCCRM n) throws Exception {
		String uid = uid();
		String id = recipientId();
		String insert = "INSERT INTO " + table + " (ID_PROG, UNIQUE_ID, ID_RICHIESTA, DA_SCODARE, STATO, CODICE_EVENTO, TIPO_PROCESSO, NUMERO_TELEFONICO_OLO, OPERATORE)"
				+ " VALUES (1, ?, ?, ?, ?, '01', 'R', '3351234567', 'OPIV')";
		update(insert, new Object[] { uid + "A", id, 0, "ACQUISITA" });
		update(insert, new Object[] { uid, id, 1, "ACCODATA" });
		try {
			n.setUnique_Id(uid);
			n.setId_Richiesta(id);
			n.setStato("ACCODATA");
			n.setCodice_Evento("01");
			n.setTipo_Processo("R");
			n.setNumero_Telefonico_Olo("3351234567");
			n.setOperatore("OPIV");
			sent(message(provider, "1", n), "SELECT DA_SCODARE FROM " + table + " WHERE UNIQUE_ID = ?", uid);
		} finally {
			update("DELETE FROM " + table + " WHERE ID_RICHIESTA = ?", new Object[] { id });
		}
	}

	// ---------------------------------------------------------------- FTP, CESS, DBCGO (through the queues)

	/**
	 * FTP: the notice that a donor cessation file went out (type 13) puts its cessations on the CESS
	 * queue; the queue consumer (the MDB) hands each to CessazioneDonorController, which moves the
	 * accepted donor request in cessazione (9 -> 14); that change is notified to DBC GO, whose MDB
	 * hands it to DbcGoController, which sends it to the DBC GO SyncService and marks it sent.
	 */
	@Test
	public void sentCessationFileGoesThroughCessToDbcGo() throws Exception {
		String uid = uid();
		String id = "OPIV_" + uid;
		String file = "CESS" + uid + ".TXT";
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, STATO, MSISDN, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_DON_EFF,"
				+ " TIPO_CLIENTE, RICHIESTAADHOC, RICHIESTAADHOCAOM, DATARICEZIONERICHIESTA, DATA_CUT_OVER, DATA_CUT_OVER_CALC, DATA_VALIDAZIONE_MAX)"
				+ " VALUES (?, 9, '3351234567', 'OPIV', 'TIMG', 'TIMG', 'CO', '0', '0', SYSDATE, SYSDATE, SYSDATE, SYSDATE)", new Object[] { id });
		update("INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT (ID_PROG, DA_INVIARE, DA_SCODARE, UNIQUE_ID, ID_RICHIESTA, NOME_FILE) VALUES (SEQ_CRM_OUT.nextval, 0, 0, ?, ?, ?)",
				new Object[] { uid, id, file });
		try {
			UserTransaction ut = (UserTransaction) new InitialContext().lookup("javax.transaction.UserTransaction");
			ut.begin();
			try {
				FtpController.getInstance().notificaInvioSistemiInterni(file, 13, "CRM", true);
			} catch (Exception e) {
				ut.rollback();
				throw e;
			}
			ut.commit();
			assertTrue("CESS did not move the donor request",
					waitFor("SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ? AND STATO = 14", id));
			assertEquals(0, queryInt("SELECT DA_SCODARE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE UNIQUE_ID = ?", uid));
			assertTrue("DBCGO did not send the donor notification",
					waitFor("SELECT COUNT(*) FROM MNP_DBCGO_NOTIFICA_DONOR_OUT WHERE ID_RICHIESTA = ? AND DA_SCODARE = 0", id));
		} finally {
			update("DELETE FROM MNP_DBCGO_NOTIFICA_DONOR_OUT WHERE ID_RICHIESTA = ?", new Object[] { id });
			update("DELETE FROM MNP_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", new Object[] { id });
			update("DELETE FROM MNP_ASP_CRM_CESSAZIONE_OUT WHERE UNIQUE_ID = ?", new Object[] { uid });
			update("DELETE FROM MNP_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Object[] { id });
		}
	}

	// ---------------------------------------------------------------- DBCFX, SIMBA (home zone cessation by OLO)

	/** DBCFX type 1: a pending HZ cessation from DBC FX (DA_SCODARE 1) becomes a new HZ request, and the row is linked to it. */
	@Test
	public void dbcfxCessationBecomesAnHzRequest() throws Exception {
		Long uid = numericUid();
		update("INSERT INTO HZ_DBCFX_IN (UNIQUE_ID, TIPO_OPERAZIONE, DIRECTORY_NUMBER, DET, DA_SCODARE, ID_REQ_OBDENIA, ID_SYSTEM, TIPO_SERVIZIO)"
				+ " VALUES (?, 'C', '0612345678', 'X', 1, 'OBD1', 'DBCFX', 'CESSHZ')", new Object[] { uid });
		Long idRichiesta = null;
		try {
			handle(uniqueIdMessage(20, "1", uid.toString()));
			assertEquals(0, queryInt("SELECT DA_SCODARE FROM HZ_DBCFX_IN WHERE UNIQUE_ID = ?", uid.toString()));
			idRichiesta = Long.valueOf(queryInt("SELECT ID_RICHIESTA FROM HZ_DBCFX_IN WHERE UNIQUE_ID = ?", uid.toString()));
			assertEquals(1, queryInt("SELECT COUNT(*) FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", idRichiesta.toString()));
			// the new request asks GISP for its fixed line: the GISP queue consumer sends it through
			// the infobus, whose refusal keeps the message for recovery
			String retrieve = String.valueOf(queryInt("SELECT UNIQUE_ID FROM HZ_GISP_RETRIEVE_OUT WHERE ID_RICHIESTA = ?", idRichiesta.toString()));
			afterStop.add(new Object[] { "DELETE FROM HZ_GISP_RETRIEVE_OUT WHERE UNIQUE_ID = ?", retrieve });
			afterStop.add(new Object[] { "DELETE FROM MNP_RECUPERO_MESSAGGI WHERE TIPO_RECUPERO = 18 AND UNIQUE_ID = ?", retrieve });
			assertTrue("the GISP retrieve was not sent", waitFor("SELECT COUNT(*) FROM MNP_RECUPERO_MESSAGGI WHERE TIPO_RECUPERO = 18 AND UNIQUE_ID = ?", retrieve));
		} finally {
			update("DELETE FROM HZ_DBCFX_IN WHERE UNIQUE_ID = ?", new Object[] { uid });
			if (idRichiesta != null) {
				update("DELETE FROM HZ_STORICO_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", new Object[] { idRichiesta });
				update("DELETE FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", new Object[] { idRichiesta });
			}
		}
	}

	/** SIMBA type 1: the pending SIMBA cessation (DA_SCODARE 1) completes its accepted HZ request (2 -> 5). */
	@Test
	public void simbaCessationCompletesTheHzRequest() throws Exception {
		Long uid = numericUid();
		Long idRichiesta = numericUid();
		update("INSERT INTO HZ_GEST_RICH_CESS_OLO (ID_RICHIESTA, STATO, DIRECTORY_NUMBER, MSISDN, TIPOLOGIA_CLIENTE_MOBILE, UTENZA_FISSA_NATIVA_TIM, OPERATORE)"
				+ " VALUES (?, 2, '0612345678', '3351234567', 'CO', 0, 'OLO')", new Object[] { idRichiesta });
		update("INSERT INTO HZ_SIMBA_OUT (UNIQUE_ID, DA_INVIARE, ID_RICHIESTA, NOME_FILE, MSISDN, DA_SCODARE) VALUES (?, 0, ?, 'SIMBA.TXT', '3351234567', 1)",
				new Object[] { uid, idRichiesta });
		try {
			handle(uniqueIdMessage(12, "1", uid.toString()));
			assertEquals(5, queryInt("SELECT STATO FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", idRichiesta.toString()));
			assertEquals(0, queryInt("SELECT DA_SCODARE FROM HZ_SIMBA_OUT WHERE UNIQUE_ID = ?", uid.toString()));
		} finally {
			update("DELETE FROM HZ_SIMBA_OUT WHERE UNIQUE_ID = ?", new Object[] { uid });
			update("DELETE FROM HZ_STORICO_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", new Object[] { idRichiesta });
			update("DELETE FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", new Object[] { idRichiesta });
		}
	}

	// ---------------------------------------------------------------- PITAGORA

	/** Type 1: a Pitagora flat file announced on the queue is read from PATH_FILE_IN, its bad record discarded and the file moved to backup. */
	@Test
	public void pitagoraFileIsAcquired() throws Exception {
		String name = "JCTLPIT" + System.nanoTime();
		File in = new File(Resources.getPATH_FILE_IN(), name + Resources.getSUFFIX_FTP_FILE_OK());
		File backup = new File(Resources.getPathBackupPitagoraIn(), in.getName());
		in.getParentFile().mkdirs();
		Files.write(in.toPath(), "RECORD NON VALIDO\n".getBytes("ISO-8859-1"));
		try {
			FTPNotificationMessage m = new FTPNotificationMessage();
			m.setSystemProvider(10);
			m.setNotificationType("1");
			m.setNomeFile(name);
			m.setMessageID("ID:jctl-" + System.nanoTime());
			handle(m);
			assertEquals(1, queryInt("SELECT COUNT(*) FROM HZ_PITAGORA_SCARTI_IN WHERE NOME_FILE = ?", name));
			assertTrue("file still in " + in, !in.exists());
		} finally {
			update("DELETE FROM HZ_PITAGORA_SCARTI_IN WHERE NOME_FILE = ?", new Object[] { name });
			in.delete();
			backup.delete();
		}
	}

	// ---------------------------------------------------------------- helpers

	private static String uid() {
		return "J" + System.nanoTime();
	}

	/** A numeric unique id far above the sequences' values. */
	private static Long numericUid() {
		return Long.valueOf(900000000000L + System.nanoTime() % 100000000000L);
	}

	/** An id of a recipient request ("1" and 17 digits). */
	private static String recipientId() {
		return "1" + String.format("%017d", Long.valueOf(System.nanoTime() % 100000000000000000L));
	}

	private static NotificationMessage message(int provider, String type, Object tracciato) {
		NotificationMessage m = new NotificationMessage();
		m.setSystemProvider(provider);
		m.setNotificationType(type);
		m.setTracciato(tracciato);
		m.setMessageID("ID:jctl-" + System.nanoTime());
		return m;
	}

	private static UniqueIdNotificationMessage uniqueIdMessage(int provider, String type, String uniqueId) {
		UniqueIdNotificationMessage m = new UniqueIdNotificationMessage();
		m.setSystemProvider(provider);
		m.setNotificationType(type);
		m.setUnique_id(uniqueId);
		m.setMessageID("ID:jctl-" + System.nanoTime());
		return m;
	}

	/** As the queue consumer's container does: the delivery runs in a transaction that a failure rolls back. */
	private static void handle(NotificationMessage m) throws Exception {
		UserTransaction ut = (UserTransaction) new InitialContext().lookup("javax.transaction.UserTransaction");
		ut.begin();
		try {
			ControllerFactory.getController(m).handleMessage(m);
		} catch (Throwable t) {
			ut.rollback();
			if (t instanceof Exception)
				throw (Exception) t;
			throw (Error) t;
		}
		ut.commit();
	}

	/**
	 * A pending notification (DA_SCODARE 1) on a working day reaches the infobus connector, which
	 * the licence check refuses: the delivery rolls back and the row stays pending (1) for the
	 * redelivery. On a holiday or at the weekend (FESTIVITA_* settings) the controller sends
	 * nothing and parks the row (3) for the restore.
	 */
	private static void sent(NotificationMessage m, String daScodareSql, String key) throws Exception {
		if (((SystemController) ControllerFactory.getController(m)).messaggioDaScodare()) {
			refused(m);
			assertEquals(daScodareSql, 1, queryInt(daScodareSql, key));
		} else {
			handle(m);
			assertEquals(daScodareSql, 3, queryInt(daScodareSql, key));
		}
	}

	/** The controller reached the infobus connector, which the licence check refused. */
	private static void refused(NotificationMessage m) throws Exception {
		// a failed delivery is kept for recovery (MNP_RECUPERO_MESSAGGI) by most controllers
		afterStop.add(new Object[] { "DELETE FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = ?", m.getMessageID() });
		try {
			handle(m);
			fail("the infobus send did not reach the connector");
		} catch (Exception e) {
			String all = "";
			for (Throwable t = e; t != null; t = t.getCause())
				all += t + "\n";
			assertTrue(all, all.contains(REFUSED));
		}
	}

	private static int update(String sql, Object[] params) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			return ps.executeUpdate();
		} finally {
			c.close();
		}
	}

	/** Waits (up to 15 s) until a count query gives 1 or more. */
	private static boolean waitFor(String sql, String param) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			Connection c = ds.getConnection();
			try {
				PreparedStatement ps = c.prepareStatement(sql);
				ps.setString(1, param);
				ResultSet rs = ps.executeQuery();
				if (rs.next() && rs.getInt(1) > 0)
					return true;
			} finally {
				c.close();
			}
			Thread.sleep(300);
		}
		return false;
	}

	private static int queryInt(String sql, String param) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, param);
			ResultSet rs = ps.executeQuery();
			assertTrue("no row for " + param, rs.next());
			return rs.getInt(1);
		} finally {
			c.close();
		}
	}
}
