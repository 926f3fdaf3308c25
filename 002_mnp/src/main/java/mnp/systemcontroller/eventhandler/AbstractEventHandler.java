package mnp.systemcontroller.eventhandler;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import mnp.bo.RequestIF;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.utility.SecurityLogger;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;

/**
 * Classe astratta di base per la gestione degli eventi: i metodi non ridefiniti
 * sollevano UnsupportedOperationException.
 */
public abstract class AbstractEventHandler implements EventHandlerIF{
	/**
	 * This is the message property key that carries the selector, so consumers can filter queued
	 * notifications on it.
	 */
	private static final String FILTER = "filter"; 


	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandlerIF#manageQueueRestoreEvent()
	 */
	public void manageQueueRestoreEvent() throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandlerIF#processAcqIbEvent(int, mnp.objects.obdenia.IBFlowInWrapper)
	 */
	public void processAcqIbEvent(int notificationType, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandlerIF#processBatchEvent(int, java.lang.Object)
	 */
	public void processBatchEvent(int notificationType, Object parameter) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandlerIF#processHandleMessage(mnp.objects.NotificationMessage, boolean)
	 */
	public void processHandleMessage(NotificationMessage notificationMessage, boolean checkTime) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandlerIF#processSingleEvent(int, mnp.bo.RequestIF, java.lang.Object)
	 */
	public void processSingleEvent(int notificationType, RequestIF requestBO, Object parameter) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandlerIF#scodaPerRecovery(mnp.objects.NotificationMessage)
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandlerIF#recuperoQueue()
	 */
	public void recuperoQueue() throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Like the other defaults these retry methods throw, so subclasses must override the ones they
	 * support.
	 */
	public void retryIBSend(Long um, int nTipoEvento)throws UnsupportedOperationException, Exception{
		throw new UnsupportedOperationException();
	}

	public void retryQueueSend(Long um, int notificationType)throws UnsupportedOperationException, Exception{
		throw new UnsupportedOperationException();
	}	 
	

	/**
	 * Logga l'azione in sicurezza
	 * @param token
	 * @param businessRule
	 * @param requestId
	 * @param action
	 * @param isOk<br>
	 * true: outcome OK<br>
	 * false: outcome KO
	 */
	protected void logIBAction(String token, String businessRule, String requestId, int action, boolean isOk) {
		// requestIdDesc stays null when requestId is null or the action is neither send nor
		// receive. For a send the value is labelled as a request id, for a receive as a user.
		Map params = new HashMap();
		String requestIdDesc = null;
		
		params.put("TID", token);
		params.put("Sistema", businessRule);

		if (requestId != null) {
			if (action == ActionLogMapping.InvioNotificaObdenia) { 
				requestIdDesc = "Id Richiesta = " + requestId;
			} else if (action == ActionLogMapping.RicezioneNotificaObdenia) { 
				requestIdDesc = "Utenza = " + requestId;
			}
		}

		SecurityLogger.logM2M(params, requestIdDesc, action, isOk);
	}

	/**
	 * Inserisci una notifica nella coda delle notifiche da spedire verso il DB
	 *  
	 * @param 	messaggio messaggio per la coda notifiche
	 */
	protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {
		MessageHandler messageH = null;

		// Messages queued here carry no filter property.
		messageH = MessageHandler.getInstance();		
		messageH.insertQueue(messaggio);
	}	

	/**
	 * Inserisci una notifica nella coda delle notifiche da spedire verso il DB
	 *  
	 * @param 	messaggio messaggio per la coda notifiche
	 * @param 	selector valore della proprieta' filter del messaggio
	 */
	protected void inserisciNotificaInCoda(NotificationMessage messaggio,String selector) throws Exception {
		MessageHandler messageH = null;

		messageH = MessageHandler.getInstance();		
		// Hashtable rejects null values, so a null selector throws NullPointerException before
		// anything is queued.
		Hashtable properties = new Hashtable();
		properties.put(AbstractEventHandler.FILTER,selector);
		messageH.insertQueue(messaggio,properties);

	}	

	/**
	 *
	 * @param um
	 * @param notificationType
	 * @param systemProvider
	 * @param processType
	 * @return Il messaggio per mandare la notifica
	 */
	protected NotificationMessage creaUniqueIdNotificationMessage(Long um, int notificationType, int systemProvider, String processType) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		// um must be non-null. The type is stored as its decimal string, for example 12 becomes
		// "12".
		messaggio.setUnique_id(um.toString());
		messaggio.setNotificationType(String.valueOf(notificationType));
		messaggio.setSystemProvider(systemProvider);
		messaggio.setProcessType(processType);
		return messaggio;
	}		
	
}
