package mnp.systemcontroller.eventhandler;

import mnp.bo.RequestIF;
import mnp.objects.NotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.recovery.RecoveryIF;

/**
 *  Interfaccia per la gestione di un evento
 */
public interface EventHandlerIF extends RecoveryIF {


	/**
	 *  Indica che il messaggio è stato recuperato da DB e consegnato alla Coda di Elaborazione 
	 */
	public static final int MSG_SCODATO = 0;

	/**
	 *  Indica che il messaggio deve essere spedito dalla coda verso il DB 
	 */
	public static final int MSG_DA_SCODARE = 1;
	

	/**
	 *  Indica che il messaggio è stato e recuperato da DB e consegnato alla Coda di Elaborazione al di fuori delle finestre temporali 
	 */
	public static final int MSG_SCODATO_X_FINESTRE_TEMP = 3;

	/**
	 *  Indica che il messaggio è stato e deve essere spedito dalla coda verso il DB
	 *  perchè il thread di dispatch è in attesa che il applicativo che lo ha gestito 
	 *  recuperi la notifica
	 */
	public static final int MSG_DA_SCODARE_X_WAIT_APPLICATIVO = 4;

	/**
	 * Processa un evento determinato da un Change di un DataObject
	 * @param nTipoEvento
	 * @param richiestaBO
	 * @param oggetto
	 * @throws Exception 
	 * @throws UnsupportedOperationException 
	 */
	public void processSingleEvent(int nTipoEvento,RequestIF richiestaBO,Object oggetto)throws UnsupportedOperationException,Exception;

	/**
	 * Processa un evento determinato dalla ricezione di un oggetto (comportante parsing)
	 */
	public void processBatchEvent(int nTipoEvento,Object oggetto)throws  UnsupportedOperationException, Exception;

	/**
	 * @param messaggioNotifica
	 * @param temporalWindow
	 */
	public void processHandleMessage(NotificationMessage messaggioNotifica,boolean temporalWindow) throws UnsupportedOperationException,Exception;

	/**
	 * Processa i messaggi ObdeniaIn
	 * @param nTipoEvento
	 * @param ibFlowInWrapper
	 */	
	public void processAcqIbEvent(int nTipoEvento,IBFlowInWrapper ibFlowInWrapper)throws UnsupportedOperationException, Exception;



	/**
	 *  Chiede al processer di spedire i messaggi alla coda
	 * @param messaggioNotifica
	 */
	public void scodaPerRecovery(NotificationMessage messaggioNotifica) throws  UnsupportedOperationException,Exception;
	 
	/**
	* Gestisce l'evento di eccezione nel ripristino risorsa
	*/
   public void manageQueueRestoreEvent() throws  UnsupportedOperationException,Exception; 	   
	 
   /**
    * Any method here may throw UnsupportedOperationException. AbstractEventHandler makes that the
    * default, so a handler implements only the events it actually processes, and callers must
    * expect the exception for the rest.
    */
   public void recuperoQueue() throws  UnsupportedOperationException,Exception;
}
