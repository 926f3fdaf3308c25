package mnp.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.proxy.FromWTC.ServizioGWOloAsynch;
import mnp.proxy.FromWTC.ServizioGWOloAsynchHome;
import mnp.proxy.FromWTC.ServizioGwOloWrapper;
import mnp.proxy.FromWTC.ServizioGwOloWrapperHome;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import brirorex.IBAttivazioneBIT_FDGenerator;
import brirorex.IBAttivazioneMSCGenerator;
import brirorex.IBAttivazioneSIDGenerator;
import brirorex.IBTracciato;
import base.SimGenerator;
import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * The receiving side of the infobus: MNP started in the stand-in host; an IB message
 * handed to ServizioGWOloAsynch (the BIT entry) and IB events put on the queues of the
 * MSP, MSP cooperante, GISP and MVNO consumers (MSPAcqServiceEJB, MSPCoopAcqServiceEJB,
 * GispAcqServiceEJB, MvnoAcqServiceEJB) reach their controller, which stores them. The records
 * sent here are not valid, so each ends in its system's discard table under its TID. (The sending
 * side, ObdeniaHandler, is driven by mnp.systemcontroller.ControllersHandleMessageTest.)
 */
public class InfobusReceiveTest {

	private static Application mnp;
	private static DataSource ds;
	private static String recoveryBefore;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7114");
		// the simulator's record generators
		System.setProperty("profiliTariffari_file", "001_xml/conf/profiliTariffari.txt");
		System.setProperty("canaliVenditaBIT_file", "001_xml/conf/canaliVenditaBIT.txt");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		recoveryBefore = query("SELECT NVL(MAX(ID_PROG), 0) FROM MNP_RECUPERO_MESSAGGI WHERE ID_PROG > ?", "-1");
	}

	@AfterClass
	public static void stop() throws Exception {
		if (mnp != null)
			mnp.stop();
		// the notifications to SID that the simulator's connector refused, kept to recover
		delete("DELETE FROM MNP_RECUPERO_MESSAGGI WHERE ID_PROG > ?", recoveryBefore);
	}

	/** A BIT record of unknown type (first two characters) sent to ServizioGWOloAsynch is discarded in MNP_BIT_SCARTI_IN. */
	@Test
	public void bitMessageIsAcquired() throws Exception {
		TID tid = new TID();
		try {
			ServizioGWOloAsynchHome home = (ServizioGWOloAsynchHome) new InitialContext().lookup("ejb/ServizioGWOloAsynch");
			ServizioGWOloAsynch bean = home.create();
			bean.acquisisciDaBit(new IBData("BIT", "ATTIVAZIONE", tid, 1, "99 RECORD DI TIPO SCONOSCIUTO".getBytes()));
			assertTrue(count("SELECT COUNT(*) FROM MNP_BIT_SCARTI_IN WHERE ID_RICHIESTA_OBDENIA = ?", tid.toString()) == 1);
		} finally {
			delete("DELETE FROM MNP_BIT_SCARTI_IN WHERE ID_RICHIESTA_OBDENIA = ?", tid.toString());
		}
	}

	/**
	 * Activations of SID (also a TACS slide from TIMT) and MSC, each given by its subsystem to its
	 * controller through the synchronous bean, and of BIT through ServizioGWOloAsynch: each answers
	 * 00 and becomes TIM's recipient request, acquisita (2).
	 */
	@Test
	public void activationsCreateRecipientRequests() throws Exception {
		String cutOver = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 7 * 86400000L));
		String n = String.valueOf(1000000 + System.currentTimeMillis() % 9000000);
		String[] ids = new String[4];
		try {
			ids[0] = attivazione(new IBAttivazioneSIDGenerator(), "richiestaDNAbb", "WIND", "320", n, cutOver, "SELECT ID_RICHIESTA FROM MNP_SID_IN_REC WHERE ID_REQ_OBDENIA = ?");
			assertEquals("2 SID WIND N", richiesta(ids[0], "STATO || ' ' || SISTEMA_MITTENTE || ' ' || CODICE_OPERATORE_DONATING || ' ' || FLAG_TC"));
			ids[1] = attivazione(new IBAttivazioneSIDGenerator(), "richiestaRTAbb", "TIMT", "336", n, cutOver, "SELECT ID_RICHIESTA FROM MNP_SID_IN_REC WHERE ID_REQ_OBDENIA = ?");
			assertEquals("2 TIMT " + cutOver, richiesta(ids[1], "STATO || ' ' || CODICE_OPERATORE_DONATING || ' ' || TO_CHAR(DATA_CUT_OVER, 'YYYYMMDD')"));
			ids[2] = attivazione(new IBAttivazioneMSCGenerator(), "richiestaDNPre", "OPIV", "347", n, cutOver, "SELECT ID_RICHIESTA FROM MNP_MSC_IN_REC WHERE IDREQ_OBDENIA = ?");
			assertEquals("2 MSC OPIV", richiesta(ids[2], "STATO || ' ' || SISTEMA_MITTENTE || ' ' || CODICE_OPERATORE_DONATING"));
			ids[3] = attivazione(new IBAttivazioneBIT_FDGenerator(), null, "H3GI", "391", n, cutOver, "SELECT ID_RICHIESTA FROM MNP_GESTIONE_RICHIESTA_REC WHERE MSISDN = '39391' || ? AND ID_RICHIESTA LIKE '2%'");
			assertEquals("2 BU H3GI", richiesta(ids[3], "STATO || ' ' || TIPO_CLIENTE || ' ' || CODICE_OPERATORE_DONATING"));
		} finally {
			String[] tables = { "MNP_GESTIONE_RICHIESTA_REC", "MNP_GESTIONE_RICHIESTA_REC_EXT", "MNP_STORICO_RICHIESTA_REC", "MNP_SID_IN_REC", "MNP_MSC_IN_REC" };
			for (int i = 0; i < ids.length; i++)
				for (int t = 0; ids[i] != null && t < tables.length; t++)
					delete("DELETE FROM " + tables[t] + " WHERE ID_RICHIESTA = ?", ids[i]);
			delete("DELETE FROM MNP_BIT_IN_REC WHERE NUMERO_OLO = ?", n);
		}
	}

	/**
	 * An activation of the generator's kind (SID or MSC through the synchronous bean's service, BIT
	 * without one) from donating with the number prefix n; the id of its request, read by idSql.
	 */
	private String attivazione(SimGenerator generator, String service, String donating, String prefix, String n, String cutOver, String idSql) throws Exception {
		Properties p = new Properties();
		if (service == null) {
			p.setProperty("donating_cod_op", donating);
			p.setProperty("prefisso_olo", "39" + prefix);
			p.setProperty("numero_olo", n);
		} else {
			String[] keys = { "codice_operatore_donating", "prefisso_tim", "prefisso_aom", "numero_di_telefono_tim", "numero_di_telefono_aom", "data_cut_over" };
			String[] values = { donating, prefix, prefix, n, n, cutOver };
			for (int i = 0; i < keys.length; i++)
				p.setProperty(keys[i], values[i]);
		}
		generator.setCodice_dealer("");
		generator.setFlagTC("N");
		generator.setIdContratto("C" + n);
		IBTracciato[] record = generator instanceof IBAttivazioneSIDGenerator ? ((IBAttivazioneSIDGenerator) generator).generate(1, p, "TIMT".equals(donating), "NULL")
				: ((IBAttivazioneBIT_FDGenerator) generator).generate(1, p, false, "NULL");
		IBData data = new IBData("SIMULATORE", service == null ? "ATTIVAZIONE" : service, new TID(), 1, record[0].getTracciato().getBytes());
		InitialContext ctx = new InitialContext();
		if (service == null) {
			((ServizioGWOloAsynchHome) ctx.lookup("ServizioGWOloAsynch")).create().acquisisciDaBit(data);
		} else {
			ServizioGwOloWrapper bean = ((ServizioGwOloWrapperHome) ctx.lookup("ServizioGwOloR3")).create();
			IBData risposta = (IBData) ServizioGwOloWrapper.class.getMethod(service, IBData.class).invoke(bean, data);
			assertEquals(service, "00", new String(risposta.getData()));
		}
		String key = service == null ? n : data.getTID().toString();
		long end = System.currentTimeMillis() + 15000;
		while (query(idSql, key) == null && System.currentTimeMillis() < end)
			Thread.sleep(300);
		return query(idSql, key);
	}

	private static String richiesta(String id, String columns) throws Exception {
		return query("SELECT " + columns + " FROM MNP_GESTIONE_RICHIESTA_REC WHERE ID_RICHIESTA = ?", id);
	}

	/**
	 * Credit transfer requests of MSP and MSP cooperante, a porting request of the MVNO and an
	 * outcome of GISP, taken off their queues.
	 */
	@Test
	public void queuedEventsAreAcquired() throws Exception {
		String tid = new TID().toString();
		queued("jms/MSPAcqServiceQueue", "MSP", "notifyCreditTransferDonorTIM", tid, "MNP_MSP_SCARTO_TC_IN", "IDREQ_OBDENIA = ?", tid);
		tid = new TID().toString();
		queued("jms/MSPCOOPAcqServiceQueue", "MSPCOOP", "notifyCreditTransferDonorESP", tid, "MNP_MSPCOOP_SCARTO_TC_IN", "IDREQ_OBDENIA = ?", tid);
		tid = new TID().toString();
		queued("jms/MVNOAcqServiceQueue", "MVNO", "requestPortingInRecipient", tid, "MNP_MVNO_SCARTO_PORTING_IN", "IDREQ_OBDENIA = ?", tid);
		tid = new TID().toString();
		queued("jms/GispAcqServiceQueue", "GISP", "esitoRichiesta", tid, "MNP_GISP_SCARTO_ATT_CESS_IN", "TRACCIATO LIKE ?", "%" + tid + "%");
	}

	private void queued(String queueName, String system, String service, String tid, String discards, String where, String key) throws Exception {
		InitialContext ctx = new InitialContext();
		QueueConnection c = ((QueueConnectionFactory) ctx.lookup("jms/ConnectionFactory")).createQueueConnection();
		try {
			QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			BytesMessage m = s.createBytesMessage();
			m.writeBytes(("RECORD NON VALIDO " + tid).getBytes());
			m.setStringProperty("SYSTEM", system);
			m.setStringProperty("SERVICE", service);
			m.setStringProperty("TID", tid);
			s.createSender((Queue) ctx.lookup(queueName)).send(m);
		} finally {
			c.close();
		}
		String sql = "SELECT COUNT(*) FROM " + discards + " WHERE " + where;
		try {
			long end = System.currentTimeMillis() + 15000;
			while (count(sql, key) == 0 && System.currentTimeMillis() < end)
				Thread.sleep(300);
			assertTrue(system + " event not stored in " + discards, count(sql, key) == 1);
		} finally {
			delete("DELETE FROM " + discards + " WHERE " + where, key);
		}
	}

	private static String query(String sql, String param) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, param);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	private static int count(String sql, String param) throws Exception {
		return Integer.parseInt(query(sql, param));
	}

	private static void delete(String sql, String param) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, param);
			ps.executeUpdate();
		} finally {
			c.close();
		}
	}
}
