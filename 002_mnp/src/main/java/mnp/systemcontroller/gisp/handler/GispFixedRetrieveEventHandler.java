/*
 * Sends retrieve requests for HomeZone cessation to GISP through a database-backed queue.
 * processSingleEvent formats a HzGispRetrieveOut row from the request DTO, saves it and queues a
 * notification that carries only the row's unique id. processHandleMessage later loads the row by
 * that id, sends the formatted XML through ObdeniaHandler, copies the response into the row,
 * clears daScodare and moves the request to its next state. The daScodare column is the shared
 * state that the other methods read or set: recuperoQueue re-queues rows whose value is 1,
 * scodaPerRecovery sets it to 0, and retryQueueSend sets it back to 1 and re-queues.
 */
package mnp.systemcontroller.gisp.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzGispRetrieveOutDAO;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.exception.RetryException;
import mnp.exception.obdenia.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispFixedRetrieveFormatController;
import mnp.utility.Func;

/**
 * Handles event 7. Rows of HzGispRetrieveOut are queued, sent to GISP through Obdenia, and the
 * GISP response decides the request's next state.
 */
public class GispFixedRetrieveEventHandler  extends AbstractEventHandler {
	

	/**
	 * Static, so one formatter serves every instance of this handler and every thread that uses
	 * those instances.
	 */
	private static GispFixedRetrieveFormatController formatter = new GispFixedRetrieveFormatController();
	
	private ProcessLogger log;
	
	public GispFixedRetrieveEventHandler(ProcessLogger log) {
		this.log=log;
	}

	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
		// The message must be a UniqueIdNotificationMessage whose id parses as a Long. A failed
		// cast or parse propagates to the caller.
		UniqueIdNotificationMessage notId = (UniqueIdNotificationMessage)msg;
		String uniqueId = notId.getUnique_id();
		HzGispRetrieveOutDAO  dao = new HzGispRetrieveOutDAO();
		HzGispRetrieveOut hzGispRetrieveOut = dao.findById(new Long(uniqueId));
		int daScodare = hzGispRetrieveOut.getDaScodare().intValue();
		String xmlResponse = null;
		String xml = null;
		switch (daScodare) {
		case 0: // messaggio non da inviare (ormai già stato inviato)
			log.write("0078","TRACCIATO :["+Func.getFieldDescription(hzGispRetrieveOut)+"]");
			break;
		case 1: // messaggio da inviare
			// ------------------------ Notifica il messaggio all'Obdenia e ne riceve la risposta -------//
			xml = formatter.getTracciato(hzGispRetrieveOut);
			ObdeniaHandler handler=new ObdeniaHandler();
			try{
				xmlResponse = handler.notificaRetrieveGISP(xml,hzGispRetrieveOut.getIdRichiesta().toString());
				// The success log runs only after the Obdenia call returns. Each failure type logs
				// its own code and rethrows the original exception.
				log.write("0012","GISP XML :["+xml+"]");
			}
			catch(IBSendException ibse){
				log.write("0014","GISP XML :["+xml+"]");
				throw ibse;
			}
			catch (ObdeniaHandlerException e) {
				log.write("0010","GISP XML :["+xml+"]");
				throw e;
			}
			catch (Exception e) {
				log.write("9999","ERRORE GISP XML :["+xml+"]");
				throw e;
			}
			// Reached only when the Obdenia call returned without throwing.
			log.write("9999","RICEVUTO RISPOSTA TRACCIATO XML :["+xmlResponse+"]");
			// -------------- aggiornamento DATABASE di MNP con i dati della notifica di GISP----------------------------
			try{
				// The flag is cleared only after updateDTO parses the response. An invalid
				// response throws NotValidXMLException and leaves daScodare at 1 on the row
				// object.
				formatter.updateDTO(xmlResponse, hzGispRetrieveOut);
				// scoda il messaggio
				hzGispRetrieveOut.setDaScodare(new Long(0));
				// Reads the response fields that updateDTO has just filled in, so it must run
				// after that call.
				interpretaGispResponse(hzGispRetrieveOut);
			}
			catch (NotValidXMLException ex) {
				log.write("9999", "RISPOSTA XML NON VALIDA:" +ex.getMessage());
				throw ex;
			}	
			break;
		default: // caso errore !
			// Any daScodare value other than 0 or 1 ends up here.
			throw new Exception("la richiesta " + hzGispRetrieveOut.getIdRichiesta() + " non esistente sul DB");
	}
		
	}

	/**
	 * Avanza lo stato della richiesta in base alla risposta di GISP.
	 * @param hzGispRetrieveOut
	 * @throws Exception
	 */
	private void interpretaGispResponse(HzGispRetrieveOut hzGispRetrieveOut) throws Exception {
		RichiestaHZCessazioneOloBO request;
		// Decision table: code "00", fixed state "AT" and a non-null msisdn advance the request to
		// presa in carico. Code "00" with a null msisdn or another fixed state, or code "01",
		// cancels the request with a reason. Any other code, null included, throws RetryException.
		// Example: "00", "AT", msisdn null gives annullata with "UTENZA MOBILE NON ASSOCIABILE".
		if("00".equals(hzGispRetrieveOut.getRespCode()))
		{
			request = new RichiestaHZCessazioneOloBO(hzGispRetrieveOut.getIdRichiesta());
			if("AT".equals(hzGispRetrieveOut.getRespStatoFisso()))
			{
				if (  hzGispRetrieveOut.getRespMsisdn() != null )
				{
					request.avanzaStatoInPresaInCarico(log,hzGispRetrieveOut);
				} 
				else
				{
					request.avanzaStatoInAnnullata(log,hzGispRetrieveOut,"UTENZA MOBILE NON ASSOCIABILE");
				}
			} 
			else 
			{
				request.avanzaStatoInAnnullata(log,hzGispRetrieveOut,"STATO UTENZA FISSA NON ATTIVO");
			}
		}
		else if ("01".equals(hzGispRetrieveOut.getRespCode()))
		{
			request = new RichiestaHZCessazioneOloBO(hzGispRetrieveOut.getIdRichiesta());
			request.avanzaStatoInAnnullata(log,hzGispRetrieveOut,"UTENZA FISSA SCONOSCIUTA");
		} 
		else 
		{
			log.write("9999", "RESPONSE CODE:" + hzGispRetrieveOut.getRespCode() +" RIPROVO DOPO");
			throw new RetryException();
		}
		
	}

	/**
	 * Only event 7 is accepted, and any other event throws before anything is saved. requestBO
	 * must be a RichiestaHZCessazioneOloBO.
	 */
	public void processSingleEvent(int event, RequestIF requestBO, Object param)  throws Exception {
		HzGispRetrieveOut retrieve = null;
		switch (event) {
			case 7:
				break;
			default:
				throw new UnsupportedOperationException("Evento non gestito: " + event);
			
		}
		
		// Inserisco il messaggio e la relativa notification message in coda
		try {
			retrieve = formatter.formatDTO(((RichiestaHZCessazioneOloBO) requestBO).getDTO());
			HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		  	// The row is saved before it is queued, because the queued message holds only its
		  	// unique id, which processHandleMessage later looks up.
		  	dao.save(retrieve);
		  	inserisciInCoda(retrieve.getUniqueId(), requestBO.getMacroProcessType());
		}
		catch(Exception ex){
			ex.printStackTrace();
			// retrieve is still null if formatDTO failed, and in that case the logs show a null
			// request id.
			Object idRichiesta = (retrieve != null) ? retrieve.getIdRichiesta() : null;
			log.write("9999", "Impossibile notificare la richiesta:" + idRichiesta +" , exception:" + ex.getMessage());
			log.write("0092","idRichiesta:"+idRichiesta);
			throw ex;
		}
		
	}

	

	public void recuperoQueue() throws UnsupportedOperationException, Exception {
		NotificationMessage message = null;
		UserTransaction uTX = null;
		HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		// Only rows still marked pending are picked up. If the list is empty, the count 0 is
		// logged and the loop does not run.
		List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));

		if (richiesteDaRecuperare == null){
			log.write("9999","Non ci sono record da recuperare in HZ_GISP_RETRIEVE_OUT");
		}
		else{
			log.write("9999","Num. record da recuperare in HZ_GISP_RETRIEVE_OUT: "+ richiesteDaRecuperare.size());
			
			Iterator iter = richiesteDaRecuperare.listIterator();
			HzGispRetrieveOut retrieveOut = null;
			while (iter.hasNext()){
				retrieveOut = (HzGispRetrieveOut)iter.next();
				try{
				
					// Each row gets its own transaction. Because Throwable is caught, a failure
					// rolls back only that row and the loop carries on with the next one.
					uTX = UserTransactionUtility.beginUserTransaction();
							
					log.write("9999","Processo UNIQUE_ID :["+ retrieveOut.getUniqueId() +"]");
					message = creaUniqueIdNotificationMessage(retrieveOut.getUniqueId(), 
																NotificationMessageIF.NotificationType_HZ_GISP_Retrive_Out, 
																NotificationMessageIF.SystemProvider_GISP ,
																"CO");
					inserisciNotificaInCoda(message);
					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999","Fine processamento UNIQUE_ID :["+ retrieveOut.getUniqueId() +"]");
				}
			catch (Throwable ex) {
				log.write("9999","Errore nel trattamento del record con UNIQUE_ID :" + retrieveOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			}
			log.write("9999","Fine record da recuperare in HZ_GISP_RETRIEVE_OUT");
		}
	}

	/**
	 * Only clears the flag. It neither sends anything nor changes the request state.
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception {
		HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		Long uniqueId = new Long(((UniqueIdNotificationMessage)msg).getUnique_id());
		HzGispRetrieveOut gispRetrieve = dao.findById(uniqueId);
		gispRetrieve.setDaScodare(new Long(0));
		log.write("9999","Messaggio scodato per recovery - UNIQUE ID: " + gispRetrieve.getUniqueId());
	}

	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		HzGispRetrieveOut gispRetrieve = dao.findById(uniqueId);
		if(gispRetrieve !=null){
			// Marks the row pending again before queueing, so recuperoQueue will also pick it up
			// until it is handled.
			gispRetrieve.setDaScodare(new Long(1));
			NotificationMessage msg = creaUniqueIdNotificationMessage(gispRetrieve.getUniqueId(), NotificationMessageIF.NotificationType_HZ_GISP_Retrive_Out , NotificationMessageIF.SystemProvider_GISP ,"CO");
			inserisciNotificaInCoda(msg);	
		}
		else{
			throw new Exception("Notifica avente UNIQUEID: " + uniqueId +"non presente nella tabella MNP_GISP_RIC_CESS_OUT");
		}
		
	}
	
	/**
	 * Used only by processSingleEvent, which passes the request's macro process type.
	 */
	private void inserisciInCoda(Long uniqueId, String processType) throws Exception{
		NotificationMessage message = creaUniqueIdNotificationMessage(uniqueId,
		NotificationMessageIF.NotificationType_HZ_GISP_Retrive_Out ,
		NotificationMessageIF.SystemProvider_GISP,
		processType );
		inserisciNotificaInCoda(message);
	}

}
