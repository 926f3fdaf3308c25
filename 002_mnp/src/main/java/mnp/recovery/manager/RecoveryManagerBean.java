package mnp.recovery.manager;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.recovery.utility.MessageStatusMap;
import mnp.recovery.utility.RecoveryControllerFactory;
import mnp.recovery.utility.RecoveryMapper;
import mnp.recovery.utility.RequestToSend;
import mnp.systemcontroller.ControllerFactory;
import mnp.utility.Resources;

/**
 * Session bean stateless del servizio di recupero. Un messaggio la cui gestione fallisce (recover)
 * resta in MNP_RECUPERO_MESSAGGI contando le consegne; raggiunto MaxRedelivery passa allo stato
 * toConsume, e alla consegna seguente (checkRedelivery) il controller lo toglie dalla coda e il
 * messaggio passa a IBretry (a queueRetry il recupero GISP retrieve, che si reinvia solo su coda).
 * RecoveryChecker prende questi messaggi (checkDaReinviare) e li reinvia: IB = il messaggio e'
 * gestito subito dal suo controller, Queue = il messaggio torna sulla sua coda; per i tipi con
 * unique id il reinvio passa dal RecoveryIF del controller.
 */
public class RecoveryManagerBean implements SessionBean
{
	SessionContext sessionContext;

	private RecoveryDAO dao = null;

	public void ejbCreate() throws CreateException
	{
		dao = new RecoveryDAO();
	}

	/*-------------------------------------------------------------------------------------------
	 * Local view: SystemController
	 *-------------------------------------------------------------------------------------------*/

	public void recover(NotificationMessage message, String exceptionMsg) throws Exception
	{
		int tipoRecupero = RecoveryMapper.getRecoveryType(message.getSystemProvider(),
				Integer.parseInt(message.getNotificationType()));
		if (tipoRecupero == RecoveryMapper.RecoveryType_NO_Recovery)
			return;

		int[] record = dao.findByMessageId(message.getMessageID());
		if (record == null)
		{
			String uniqueId = null;
			if (message instanceof UniqueIdNotificationMessage)
				uniqueId = ((UniqueIdNotificationMessage) message).getUnique_id();
			int stato = 1 >= Resources.getMaxRedelivery() ? MessageStatusMap.toConsume_value : MessageStatusMap.default_value;
			dao.insert(message, tipoRecupero, uniqueId, stato, exceptionMsg);
		}
		else
		{
			int redelivery = record[2] + 1;
			int stato = record[1];
			// only a message still counting its deliveries moves on; one already left to the
			// checker keeps its state
			if (stato == MessageStatusMap.default_value && redelivery >= Resources.getMaxRedelivery())
				stato = MessageStatusMap.toConsume_value;
			dao.updateFailure(record[0], redelivery, stato, exceptionMsg);
		}
	}

	public void delete(NotificationMessage message) throws Exception
	{
		dao.deleteByMessageIdBelowStato(message.getMessageID(), MessageStatusMap.IBretry_value);
	}

	public boolean checkRedelivery(NotificationMessage message) throws Exception
	{
		int[] record = dao.findByMessageId(message.getMessageID());
		if (record == null || record[1] != MessageStatusMap.toConsume_value)
			return false;
		int tipoRecupero = RecoveryMapper.getRecoveryType(message.getSystemProvider(),
				Integer.parseInt(message.getNotificationType()));
		dao.updateStato(record[0], tipoRecupero == RecoveryMapper.RecoveryType_GISP_RETRIEVE_OUT
				? MessageStatusMap.queueRetry_value : MessageStatusMap.IBretry_value);
		return true;
	}

	/*-------------------------------------------------------------------------------------------
	 * Remote view: RecoveryChecker
	 *-------------------------------------------------------------------------------------------*/

	public Vector<RequestToSend> checkDaReinviare() throws Exception
	{
		return dao.selectDaReinviare(MessageStatusMap.IBretry_value, MessageStatusMap.queueRetry_value);
	}

	public void retryPortingIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryPortingQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryCessIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryCessQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryBitRecIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryBitRecipientQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retrySidRecIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retrySidRecipientQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryCcrmIBSend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryCcrmQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryMspRecIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryMspRecipientQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryMscRecIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryMscRecipientQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryGispRetrieveQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryCcrmCoopIBSend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryCcrmCoopQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryMspCoopRecIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryMspCoopRecipientQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryMscHZIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryMscHZQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retryMspHZIBsend(Integer id) throws Exception
	{
		retryIBsend(id);
	}

	public void retryMspHZQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	/**
	 * Recovery types with a unique id: resend through the controller's RecoveryIF.
	 */
	public void retryIB(String uniqueId, int msgType) throws Exception
	{
		RecoveryControllerFactory.getRecoveryIFImplFromRecoveryType(msgType).retryIBSend(Long.valueOf(uniqueId),
				RecoveryMapper.getNotificationTypeFromRecoveryType(msgType));
		dao.deleteByUniqueId(uniqueId, msgType);
	}

	public void retryQueue(String uniqueId, int msgType) throws Exception
	{
		RecoveryControllerFactory.getRecoveryIFImplFromRecoveryType(msgType).retryQueueSend(Long.valueOf(uniqueId),
				RecoveryMapper.getNotificationTypeFromRecoveryType(msgType));
		dao.deleteByUniqueId(uniqueId, msgType);
	}

	/**
	 * The saved message is handled again now by its controller; once handled it leaves recovery.
	 * If it fails again, the controller records the failure and the message waits for the next run.
	 */
	private void retryIBsend(Integer id) throws Exception
	{
		NotificationMessage message = dao.loadMessaggio(id.intValue());
		if (message == null)
			return;
		message.setRedelivered(false);
		try
		{
			ControllerFactory.getController(message).handleMessage(message);
		}
		catch (Exception ex)
		{
			System.out.println("RecoveryManager: reinvio del messaggio " + id + " fallito: " + ex.getMessage());
			return;
		}
		dao.deleteById(id.intValue());
	}

	/**
	 * The saved message goes back on its queue and leaves recovery.
	 */
	private void retryQueueSend(Integer id) throws Exception
	{
		NotificationMessage message = dao.loadMessaggio(id.intValue());
		if (message == null)
			return;
		message.setRedelivered(false);
		MessageHandler.getInstance().insertQueue(message);
		dao.deleteById(id.intValue());
	}

	public void ejbRemove()
	{
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void setSessionContext(SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
}
