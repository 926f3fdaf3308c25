/*
 * Drives the recovery manager bean directly, with no container around it. setUp binds the host
 * resources and creates the one bean that all tests share. Each manager call goes through tx,
 * which commits that call on its own or rolls it back. Every test builds messages whose IDs are
 * new on each call, so rows left by one test never match another's. Results are read back through
 * checkRedelivery and through the vector that checkDaReinviare returns.
 */
package mnp.recovery.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.objects.NotificationMessage;
import mnp.recovery.dto.MnpCCRMRecuperoOutDTO;
import mnp.recovery.utility.RecoveryMapper;
import mnp.recovery.utility.RequestToSend;
import mnp.utility.Resources;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The recovery of the notifications that fail: a controller records each failed delivery
 * (recover); after MaxRedelivery failures the next delivery is taken off the queue
 * (checkRedelivery) and the message waits for RecoveryChecker (checkDaReinviare). Each call runs
 * in a transaction of its own, as the descriptor's RequiresNew gives it.
 */
public class RecoveryManagerBeanTest {

	/**
	 * Created once in setUp and shared by every test, so tests depend on distinct message IDs
	 * rather than on a fresh bean.
	 */
	private static RecoveryManagerBean manager;

	@BeforeClass
	public static void setUp() throws Exception {
		// Resources are bound before the bean is created and before any transaction begins.
		Host.bindResources();
		manager = new RecoveryManagerBean();
		manager.ejbCreate();
	}

	/**
	 * Lets tx take lambdas that throw checked exceptions; calls with no result return null.
	 */
	private interface Call {
		Object run() throws Exception;
	}

	/**
	 * Begins a user transaction and runs the call. It commits only after run returns, so the value
	 * handed back is from a committed call. On an Exception it ends the transaction with false and
	 * rethrows.
	 */
	private static Object tx(Call call) throws Exception {
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		try {
			Object ret = call.run();
			UserTransactionUtility.endUserTransaction(utx, true);
			return ret;
		} catch (Exception ex) {
			UserTransactionUtility.endUserTransaction(utx, false);
			throw ex;
		}
	}

	private static void recover(final NotificationMessage m, final String error) throws Exception {
		tx(() -> { manager.recover(m, error); return null; });
	}

	private static boolean checkRedelivery(final NotificationMessage m) throws Exception {
		// The boolean is boxed to pass through tx's Object result and unboxed again.
		return ((Boolean) tx(() -> Boolean.valueOf(manager.checkRedelivery(m)))).booleanValue();
	}

	private static void delete(final NotificationMessage m) throws Exception {
		tx(() -> { manager.delete(m); return null; });
	}

	/**
	 * Builds a redelivered message with process type R. Its ID joins provider, type and nanoTime,
	 * for example "ID:test-40-2-" plus the nanos, so two calls never share an ID.
	 */
	private static NotificationMessage message(int provider, String type) {
		NotificationMessage m = new NotificationMessage();
		m.setSystemProvider(provider);
		m.setNotificationType(type);
		m.setProcessType("R");
		m.setTracciato("tracciato");
		m.setMessageID("ID:test-" + provider + "-" + type + "-" + System.nanoTime());
		m.setRedelivered(true);
		return m;
	}

	private static RequestToSend daReinviare(int msgType) throws Exception {
		RequestToSend found = null;
		// Scans the whole vector and keeps the last request whose type matches; it returns null
		// when none matches.
		for (Iterator it = ((Vector) tx(() -> manager.checkDaReinviare())).iterator(); it.hasNext();) {
			RequestToSend r = (RequestToSend) it.next();
			if (r.getMsgType() == msgType)
				found = r;
		}
		return found;
	}

	@Test
	public void afterMaxRedeliveryTheMessageIsLeftToTheChecker() throws Exception {
		NotificationMessage m = message(40, "2"); // MSC notification
		// With MaxRedelivery 3 this records two failures, each followed by a false check; the
		// third failure below makes the check true.
		for (int i = 1; i < Resources.getMaxRedelivery(); i++) {
			recover(m, "errore " + i);
			assertFalse("still redelivered after " + i + " failures", checkRedelivery(m));
		}
		recover(m, "ultimo errore");
		assertTrue(checkRedelivery(m));

		RequestToSend r = daReinviare(RecoveryMapper.RecoveryType_MSC_Notifica);
		assertEquals("resent over the infobus", 2, r.getSendType());
		// Deleting a message already left to the checker leaves its row, as the next assertion
		// checks.
		delete(m);
		assertEquals("a message left to the checker is not deleted", r.getId(), daReinviare(RecoveryMapper.RecoveryType_MSC_Notifica).getId());
		assertFalse("taken off the queue only once", checkRedelivery(m));
		// The row is removed by its id through the DAO, since delete left it in place.
		tx(() -> { new RecoveryDAO().deleteById(r.getId().intValue()); return null; });
	}

	@Test
	public void aMessageHandledAfterAFailureLeavesRecovery() throws Exception {
		NotificationMessage m = message(50, "2"); // SID notification
		// One failure followed by delete, as when the message is handled on its next delivery.
		recover(m, "errore");
		delete(m);
		for (int i = 0; i < Resources.getMaxRedelivery(); i++)
			recover(message(50, "1"), "acquisizione, tipo senza recupero");
		assertFalse(checkRedelivery(m));
		assertNull(daReinviare(RecoveryMapper.RecoveryType_SID_Notifica_VariazioneStato));
	}

	/** A recovery DTO keeps its tracking fields (BaseDTO) through serialization, as a remote call passes it. */
	@Test
	public void aRecoveryDtoKeepsItsTrackingFieldsWhenSerialized() throws Exception {
		// The DTO is round-tripped through Java serialization in memory.
		MnpCCRMRecuperoOutDTO dto = new MnpCCRMRecuperoOutDTO();
		dto.setMessageId("ID:dto");
		dto.setRedeliveryCount(new Integer(2));
		dto.setStatoMessaggio(new Integer(1));
		dto.setId_Richiesta("RICHIESTA");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(dto);
		out.close();
		MnpCCRMRecuperoOutDTO back = (MnpCCRMRecuperoOutDTO) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("RICHIESTA", back.getId_Richiesta());
		assertEquals("ID:dto", back.getMessageId());
		assertEquals(new Integer(2), back.getRedeliveryCount());
		assertEquals(new Integer(1), back.getStatoMessaggio());
	}
}
