package mnp.recovery.manager;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.database.dao.MSSDAO;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.NotificaMSSCessazione;
import mnp.objects.dao.NotificaMSSPorting;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.gisp.RetrieveGisp;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.recovery.utility.MessageStatusMap;
import mnp.recovery.utility.RecoveryControllerFactory;
import mnp.recovery.utility.RecoveryMapper;
import mnp.recovery.utility.RequestToSend;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.AbstractCCRMController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.msc.MSCController;
import mnp.systemcontroller.msp.AbstractMSPController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.mss.MSSController;
import mnp.systemcontroller.sid.SIDController;
import mnp.utility.EJBUtility;
import mnp.utility.Resources;

/**
 * Session bean stateless del servizio di recupero. Un messaggio la cui gestione fallisce (recover)
 * resta in MNP_RECUPERO_MESSAGGI contando le consegne; raggiunto MaxRedelivery passa allo stato
 * toConsume, e alla consegna seguente (checkRedelivery) il controller lo toglie dalla coda e il
 * messaggio passa a IBretry (a queueRetry il recupero GISP retrieve, che si reinvia solo su coda).
 * RecoveryChecker prende questi messaggi (checkDaReinviare) e li reinvia: la notifica del messaggio
 * passa al metodo di recupero del suo controller (IB = invia...Xrecupero, Queue =
 * inserisci...Xrecupero; cessazione e porting MSS = notificaMSSOutForRecovery, che li rimette in
 * coda come notificaMSSOut); la coda BIT, senza metodo di recupero, torna sulla coda; per i tipi
 * con unique id il reinvio passa dal RecoveryIF del controller. Un reinvio fallito lascia il
 * messaggio alla corsa seguente.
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
		retryXrecupero(id, false);
	}

	public void retryPortingQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryCessIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryCessQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryBitRecIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryBitRecipientQueue(Integer id) throws Exception
	{
		retryQueueSend(id);
	}

	public void retrySidRecIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retrySidRecipientQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryCcrmIBSend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryCcrmQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryMspRecIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryMspRecipientQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryMscRecIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryMscRecipientQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryGispRetrieveQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryCcrmCoopIBSend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryCcrmCoopQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryMspCoopRecIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryMspCoopRecipientQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryMscHZIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryMscHZQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	public void retryMspHZIBsend(Integer id) throws Exception
	{
		retryXrecupero(id, false);
	}

	public void retryMspHZQueue(Integer id) throws Exception
	{
		retryXrecupero(id, true);
	}

	/**
	 * Recovery types with a unique id: resend through the controller's RecoveryIF.
	 */
	public void retryIB(String uniqueId, int msgType) throws Exception
	{
		try
		{
			RecoveryControllerFactory.getRecoveryIFImplFromRecoveryType(msgType).retryIBSend(Long.valueOf(uniqueId),
					RecoveryMapper.getNotificationTypeFromRecoveryType(msgType));
		}
		catch (Exception ex)
		{
			System.out.println("RecoveryManager: reinvio del messaggio " + uniqueId + " fallito: " + ex.getMessage());
			return;
		}
		dao.deleteByUniqueId(uniqueId, msgType);
	}

	public void retryQueue(String uniqueId, int msgType) throws Exception
	{
		try
		{
			RecoveryControllerFactory.getRecoveryIFImplFromRecoveryType(msgType).retryQueueSend(Long.valueOf(uniqueId),
					RecoveryMapper.getNotificationTypeFromRecoveryType(msgType));
		}
		catch (Exception ex)
		{
			System.out.println("RecoveryManager: reinvio del messaggio " + uniqueId + " fallito: " + ex.getMessage());
			return;
		}
		dao.deleteByUniqueId(uniqueId, msgType);
	}

	/**
	 * The kept message's notification goes to its controller's recovery sender, over the infobus
	 * or back on its queue; once sent it leaves recovery. A failure is counted on the message (in a
	 * transaction of its own, as the controllers count theirs) and the message waits for the next run.
	 */
	private void retryXrecupero(Integer id, boolean coda) throws Exception
	{
		NotificationMessage message = dao.loadMessaggio(id.intValue());
		if (message == null)
			return;
		Object notifica = message.getTracciato();
		try
		{
			SystemControllerIF controller = ControllerFactory.getController(message);
			switch (RecoveryMapper.getRecoveryType(message.getSystemProvider(), Integer.parseInt(message.getNotificationType())))
			{
				// the controller took the notification's row off when it left the message to the
				// checker: it is put back as notificaMSSOut writes it and the message queued again
				case RecoveryMapper.RecoveryType_MSS_CessazioneOut:
					new MSSDAO().insertMNP_CESS_OUT((NotificaMSSCessazione) notifica, 1);
					((MSSController) controller).notificaMSSOutForRecovery(message);
					break;
				case RecoveryMapper.RecoveryType_MSS_PortingOut:
					new MSSDAO().insertMNP_PORTING_OUT((NotificaMSSPorting) notifica, 1);
					((MSSController) controller).notificaMSSOutForRecovery(message);
					break;
				case RecoveryMapper.RecoveryType_CCRM_Notifica:
				case RecoveryMapper.RecoveryType_CCRMWEB_COOP_Notifica:
					if (coda)
						((AbstractCCRMController) controller).inserisciNotificaInCodaXrecupero((AbstractNotificaCCRM) notifica);
					else
						((AbstractCCRMController) controller).inviaNotificaCcrmXrecupero((AbstractNotificaCCRM) notifica);
					break;
				case RecoveryMapper.RecoveryType_SID_Notifica_VariazioneStato:
					if (coda)
						((SIDController) controller).inserisciCodaOutXrecupero((NotificaConsumer) notifica);
					else
						((SIDController) controller).inviaNotificaSidXrecupero((NotificaConsumer) notifica);
					break;
				case RecoveryMapper.RecoveryType_BIT_Notifica_VariazioneStato:
					((BITController) controller).inviaNotificaBitXrecupero(message);
					break;
				case RecoveryMapper.RecoveryType_MSP_Notifica:
				case RecoveryMapper.RecoveryType_MSP_COOP_Notifica:
					if (coda)
						((AbstractMSPController) controller).inserisciCodaOutXrecupero((NotificaConsumer) notifica);
					else
						((AbstractMSPController) controller).inviaNotificaXrecupero((NotificaConsumer) notifica);
					break;
				case RecoveryMapper.RecoveryType_MSC_Notifica:
					if (coda)
						((MSCController) controller).inserisciCodaOutXrecupero((NotificaConsumer) notifica);
					else
						((MSCController) controller).inviaNotificaMscXrecupero((NotificaConsumer) notifica);
					break;
				case RecoveryMapper.RecoveryType_MSC_HZ_Notifica:
					if (coda)
						((MSCController) controller).inserisciNotificaHZInCodaXrecupero(Long.valueOf(((UniqueIdNotificationMessage) message).getUnique_id()));
					else
						((MSCController) controller).inviaNotificaHZXrecupero((HZCrmcOut) notifica);
					break;
				case RecoveryMapper.RecoveryType_MSP_HZ_Notifica:
					if (coda)
						((MSPController) controller).inserisciNotificaHZInCodaXrecupero(Long.valueOf(((UniqueIdNotificationMessage) message).getUnique_id()));
					else
						((MSPController) controller).inviaNotificaHZXrecupero((HZCrmcOut) notifica);
					break;
				case RecoveryMapper.RecoveryType_GISP_RETRIEVE_OUT:
					((GispController) controller).notificaRetrieveGispXRecupero((RetrieveGisp) notifica);
					break;
			}
		}
		catch (Exception ex)
		{
			System.out.println("RecoveryManager: reinvio del messaggio " + id + " fallito: " + ex.getMessage());
			((RecoveryManagerLocalHome) EJBUtility.getLocalEJB("ejb/RecoveryManagerLocal")).create().recover(message, ex.getMessage());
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
