package mnp.proxy;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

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
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;
import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * Job M10, the receiving side of the infobus: MNP started in the stand-in host; an IB message
 * handed to ServizioGWOloAsynch (the BIT entry) and IB events put on the queues of the
 * MSP, MSP cooperante, GISP and MVNO consumers (MSPAcqServiceEJB, MSPCoopAcqServiceEJB,
 * GispAcqServiceEJB, MvnoAcqServiceEJB) reach their controller, which stores them. The records
 * sent here are not valid, so each ends in its system's discard table under its TID. (The sending
 * side, ObdeniaHandler, is driven by mnp.systemcontroller.ControllersHandleMessageTest.)
 */
public class InfobusReceiveTest {

	private static Application mnp;
	private static DataSource ds;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7114");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
		ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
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

	private static int count(String sql, String param) throws Exception {
		Connection c = ds.getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setString(1, param);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			c.close();
		}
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
