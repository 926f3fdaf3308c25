package mnp.manager.homezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.jms.MessageHandler;
import mnp.objects.UIDRedeliveryModeNotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.utility.Resources;

import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.timer.TimerEvent;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import standin.host.Host;

/**
 * Home zone in MNP started in the stand-in host: a Pitagora notification put on its queue
 * reaches PitagoraController, which moves the HZ request through RequestManagerHZ and notifies the
 * sending system (a BU request from BIT gets its HZ_BIT_OUT record; a completed CO request from MSC
 * is notified to MSC and to CCRM); a cessation from another
 * operator (notification type 8) becomes a new HZ_GEST_RICH_CESS_OLO request, acquired and sent to
 * GISP for the retrieve; an activation from BIT for a district of HZ_RGN_DISTRETTO_AGW is acquired
 * with the district's routing number, also when it was parked on a holiday and restored afterwards.
 */
public class RequestManagerHZTest {

	private static final long ID = 900000000L + System.currentTimeMillis() % 10000000L;
	private static final String DN = "06" + (System.currentTimeMillis() % 100000000L);
	private static Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7166");
		Host.bindResources();
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (mnp != null)
			mnp.stop();
		System.clearProperty("host.http.port");
		Object cessOlo = query("SELECT ID_RICHIESTA FROM HZ_GEST_RICH_CESS_OLO WHERE DIRECTORY_NUMBER = ?", DN);
		if (cessOlo != null) {
			sql("DELETE FROM HZ_STORICO_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", cessOlo);
			sql("DELETE FROM HZ_GISP_RETRIEVE_OUT WHERE ID_RICHIESTA = ?", cessOlo);
			sql("DELETE FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", cessOlo);
		}
		for (long id = ID; id <= ID + 2; id++) {
			sql("DELETE FROM HZ_PITAGORA_IN WHERE UNIQUE_ID = ?", new Long(id));
			sql("DELETE FROM HZ_BIT_OUT WHERE ID_RICHIESTA = ?", new Long(id));
			sql("DELETE FROM HZ_MSC_OUT WHERE ID_RICHIESTA = ?", new Long(id));
			sql("DELETE FROM HZ_CCRM_OUT WHERE ID_RICHIESTA = ?", new Long(id));
			sql("DELETE FROM HZ_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", new Long(id));
			sql("DELETE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Long(id));
		}
		sql("DELETE FROM HZ_BIT_IN WHERE ID_REQ_OBDENIA = ?", "OBD" + ID);
		for (long id = ID + 3; id <= ID + 4; id++) {
			Object acquisita = query("SELECT ID_RICHIESTA FROM HZ_GESTIONE_RICHIESTA WHERE ID_REQ_OBDENIA = ?", "OBD" + id);
			if (acquisita != null) {
				sql("DELETE FROM HZ_STORICO_RICHIESTA WHERE ID_RICHIESTA = ?", acquisita);
				sql("DELETE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", acquisita);
			}
			sql("DELETE FROM HZ_BIT_IN WHERE ID_REQ_OBDENIA = ?", "OBD" + id);
		}
	}

	private static Connection connection() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection c = ds.getConnection();
		c.setAutoCommit(true);
		return c;
	}

	private static void sql(String sql, Object arg) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setObject(1, arg);
			ps.executeUpdate();
		} finally {
			c.close();
		}
	}

	private static Object query(String sql, Object arg) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setObject(1, arg);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			c.close();
		}
	}

	/** Waits until the query's first column reads the value (as text). */
	private static String waitFor(String sql, Object arg, String value) throws Exception {
		String v = null;
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(300)) {
			v = String.valueOf(query(sql, arg));
			if (v.equals(value))
				break;
		}
		return v;
	}

	/** A Pitagora notification record, to process (DA_SCODARE 1), and its message to PitagoraController. */
	private static void notifica(long uniqueId, int tipoNotifica, int statoOrdine, String richiesta) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO HZ_PITAGORA_IN (UNIQUE_ID, CODICE_ORDINE_RICHIEDENTE, TIPO_NOTIFICA, "
					+ "ID_RISORSA, STATO_ORDINE, NOTE, NOME_FILE, DA_SCODARE) VALUES (?, ?, ?, ?, ?, 'nota test', 'PITAGORA_TEST', 1)");
			ps.setLong(1, uniqueId);
			ps.setString(2, richiesta);
			ps.setInt(3, tipoNotifica);
			ps.setString(4, DN);
			ps.setInt(5, statoOrdine);
			ps.executeUpdate();
		} finally {
			c.close();
		}
		UIDRedeliveryModeNotificationMessage m = new UIDRedeliveryModeNotificationMessage();
		m.setUnique_id(String.valueOf(uniqueId));
		m.setSystemProvider(10);
		m.setNotificationType("2");
		m.setRedeliveryCount(0);
		MessageHandler.getInstance().insertQueue(m);
	}

	/** An activation (R) request in the given state, from the sending system, of the client type. */
	private static void richiesta(long id, int stato, String sistema, String tipoCliente) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO HZ_GESTIONE_RICHIESTA (ID_RICHIESTA, ID_REQ_OBDENIA, STATO, TIPO_PROCESSO, "
					+ "SISTEMA_MITTENTE, MSISDN, DIRECTORY_NUMBER, SUBSYS, DATA_RICEZIONE_RICHIESTA, CESSAZIONE_RIENTRO, DA_INVIARE, TIPO_CLIENTE_MOBILE) "
					+ "VALUES (?, ?, ?, 'R', ?, '3350000001', ?, 'S1', SYSDATE, 0, 0, ?)");
			ps.setLong(1, id);
			ps.setString(2, "OBD" + id);
			ps.setInt(3, stato);
			ps.setString(4, sistema);
			ps.setString(5, DN);
			ps.setString(6, tipoCliente);
			ps.executeUpdate();
		} finally {
			c.close();
		}
	}

	@Test
	public void acceptedRequestOfBitIsNotifiedBackToBit() throws Exception {
		// a BU activation from BIT, taken in charge by Pitagora (state 3)
		richiesta(ID, 3, "BIT", "BU");
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO HZ_BIT_IN (UNIQUE_ID, ID_RICHIESTA, ID_REQ_OBDENIA, ID_RICHIESTA_BIT, DA_SCODARE) VALUES (?, ?, ?, 'BIT77', 0)");
			ps.setLong(1, ID);
			ps.setLong(2, ID);
			ps.setString(3, "OBD" + ID);
			ps.executeUpdate();
		} finally {
			c.close();
		}

		// acceptance (type 1, order state 2)
		notifica(ID, 1, 2, String.valueOf(ID));

		assertEquals("0", waitFor("SELECT DA_SCODARE FROM HZ_PITAGORA_IN WHERE UNIQUE_ID = ?", new Long(ID), "0"));
		assertEquals("5", String.valueOf(query("SELECT STATO FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Long(ID))));
		assertEquals("nota test", query("SELECT NOTE FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Long(ID)));
		assertEquals("3", String.valueOf(query("SELECT STATO_DA FROM HZ_STORICO_RICHIESTA WHERE ID_RICHIESTA = ? AND STATO_A = 5", new Long(ID))));
		// BU and R: notification type 2 to BIT, with BIT's own request id
		assertEquals("BIT77", query("SELECT ID_RICHIESTA_BIT FROM HZ_BIT_OUT WHERE ID_RICHIESTA = ?", new Long(ID)));
	}

	@Test
	public void completedRequestOfMscIsNotifiedToMscAndCcrm() throws Exception {
		// a CO activation from MSC, accepted (state 5)
		richiesta(ID + 2, 5, "MSC", "CO");

		// completion (type 2, order state 3)
		notifica(ID + 2, 2, 3, String.valueOf(ID + 2));

		assertEquals("0", waitFor("SELECT DA_SCODARE FROM HZ_PITAGORA_IN WHERE UNIQUE_ID = ?", new Long(ID + 2), "0"));
		assertEquals("7", String.valueOf(query("SELECT STATO FROM HZ_GESTIONE_RICHIESTA WHERE ID_RICHIESTA = ?", new Long(ID + 2))));
		// the completion event to the sending system, and the recipient completion to CCRM
		assertEquals("02", query("SELECT CODICE_EVENTO FROM HZ_MSC_OUT WHERE ID_RICHIESTA = ?", new Long(ID + 2)));
		// (with the unique id that CCRMController's message carries)
		assertEquals("01", query("SELECT CODICE_EVENTO FROM HZ_CCRM_OUT WHERE ID_RICHIESTA = ? AND UNIQUE_ID IS NOT NULL", new Long(ID + 2)));
	}

	@Test
	public void cessationFromAnotherOperatorIsAcquiredAndSentToGisp() throws Exception {
		// cessation OLO (type 8, order state 3) of the fixed line DN
		notifica(ID + 1, 8, 3, null);

		assertEquals("0", waitFor("SELECT DA_SCODARE FROM HZ_PITAGORA_IN WHERE UNIQUE_ID = ?", new Long(ID + 1), "0"));
		Object id = query("SELECT ID_RICHIESTA FROM HZ_GEST_RICH_CESS_OLO WHERE DIRECTORY_NUMBER = ?", DN);
		assertNotNull(id);
		assertEquals("1", String.valueOf(query("SELECT STATO FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", id)));
		assertEquals("OLO", query("SELECT OPERATORE FROM HZ_GEST_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", id));
		assertEquals(String.valueOf(id), String.valueOf(query("SELECT CODICE_ORDINE_RICHIEDENTE FROM HZ_PITAGORA_IN WHERE UNIQUE_ID = ?", new Long(ID + 1))));
		assertEquals("-1", String.valueOf(query("SELECT STATO_DA FROM HZ_STORICO_RICH_CESS_OLO WHERE ID_RICHIESTA = ?", id)));
		assertNotNull(query("SELECT UNIQUE_ID FROM HZ_GISP_RETRIEVE_OUT WHERE ID_RICHIESTA = ?", id));
	}

	/** A pending BIT activation (type 1) of a number with the prefix, and its message (type 10) to BITController. */
	private static UniqueIdNotificationMessage attivazioneBit(long uniqueId, String prefisso) throws Exception {
		Connection c = connection();
		try {
			PreparedStatement ps = c.prepareStatement("INSERT INTO HZ_BIT_IN (UNIQUE_ID, ID_REQ_OBDENIA, SUBSYS, PREFISSO_DN, NUMERO_DN, TIPO_OPERAZIONE, MSISDN, ID_SYSTEM, DA_SCODARE) "
					+ "VALUES (?, ?, 'S1', ?, '5551234', 1, '3351112223', 'BIT', 1)");
			ps.setLong(1, uniqueId);
			ps.setString(2, "OBD" + uniqueId);
			ps.setString(3, prefisso);
			ps.executeUpdate();
		} finally {
			c.close();
		}
		UniqueIdNotificationMessage m = new UniqueIdNotificationMessage();
		m.setUnique_id(String.valueOf(uniqueId));
		m.setSystemProvider(22);
		m.setNotificationType("10");
		return m;
	}

	@Test
	public void activationFromBitOfASeededDistrictGetsItsRoutingNumber() throws Exception {
		// a Rome number, prefix 06: district 6
		UniqueIdNotificationMessage m = attivazioneBit(ID + 3, "06");
		// on a holiday or at the weekend the controller parks the message instead
		Assume.assumeTrue(((SystemController) ControllerFactory.getController(m)).messaggioDaScodare());
		MessageHandler.getInstance().insertQueue(m);

		assertEquals("0", waitFor("SELECT DA_SCODARE FROM HZ_BIT_IN WHERE UNIQUE_ID = ?", new Long(ID + 3), "0"));
		assertEquals("601", waitFor("SELECT RGN FROM HZ_GESTIONE_RICHIESTA WHERE ID_REQ_OBDENIA = ?", "OBD" + (ID + 3), "601"));
	}

	/**
	 * On a holiday (today added to the settings' FESTIVITA_ entries) the activation's own row is
	 * parked at 3; back on a working day the restore timer (event 1) sets it to 1 and queues it,
	 * and it is acquired.
	 */
	@Test
	public void activationParkedOnAHolidayIsRestoredAndAcquired() throws Throwable {
		// a Milan number, prefix 02: district 2
		UniqueIdNotificationMessage m = attivazioneBit(ID + 4, "02");
		SystemController bit = (SystemController) ControllerFactory.getController(m);
		Field props = Resources.class.getDeclaredField("props");
		props.setAccessible(true);
		Properties settings = (Properties) props.get(null);
		settings.setProperty("FESTIVITA_TEST", new SimpleDateFormat("d/M").format(new Date()));
		try {
			MessageHandler.getInstance().insertQueue(m);
			assertEquals("3", waitFor("SELECT DA_SCODARE FROM HZ_BIT_IN WHERE UNIQUE_ID = ?", new Long(ID + 4), "3"));
		} finally {
			settings.remove("FESTIVITA_TEST");
		}

		// the restore runs only on a working day: a real holiday or weekend keeps the row parked
		Assume.assumeTrue(bit.messaggioDaScodare());
		bit.onTimeEvent(new TimerEvent(1, null));
		assertEquals("0", waitFor("SELECT DA_SCODARE FROM HZ_BIT_IN WHERE UNIQUE_ID = ?", new Long(ID + 4), "0"));
		assertEquals("201", waitFor("SELECT RGN FROM HZ_GESTIONE_RICHIESTA WHERE ID_REQ_OBDENIA = ?", "OBD" + (ID + 4), "201"));
	}
}
