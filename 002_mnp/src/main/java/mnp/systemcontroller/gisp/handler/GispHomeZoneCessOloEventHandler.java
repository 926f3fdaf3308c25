package mnp.systemcontroller.gisp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzGispCessOloOutDAO;
import mnp.database.hb.dto.homezone.HzGispCessOloOut;
import mnp.exception.obdenia.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispHZCessOLOOutFormatController;

/**
 * Gestione delle notifiche a GISP della cessazione HomeZone per passaggio ad altro OLO.
 */
public class GispHomeZoneCessOloEventHandler extends AbstractEventHandler {
	
	ProcessLogger log;
	
	/**
	 * Formattatore per la generazione del tracciato da inviare
	 */
	private static final GispHZCessOLOOutFormatController formatter = new GispHZCessOLOOutFormatController();

	/**
	 * @param log
	 */
	public GispHomeZoneCessOloEventHandler(ProcessLogger log) {
		this.log=log;
	}

	/* (non Javadoc)
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#processHandleMessage(mnp.objects.NotificationMessage, boolean)
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali)
			throws UnsupportedOperationException, Exception {
	
		// A missing row throws before daScodare is read.
		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		HzGispCessOloOut cessOloOut = dao.findById(uniqueId);
		int daScodare = -1;
		
		if (cessOloOut == null)
			throw new Exception("LA NOTIFICA DI CESSAZIONE HZ PASSAGGIO ALTRO OLO - UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		
		daScodare = cessOloOut.getDaScodare().intValue();
		
		switch (daScodare) {
			
			// 3 marks a send attempted outside the time windows. Like 0, it is not sent on
			// delivery, and recuperoQueue only picks up rows at 1, so retryQueueSend is what puts
			// such a row back to 1.
			case 0:
			case 3: // messaggio non da inviare (ormai già stato inviato)
				log.write("0078", "NOTIFICA DI CESSAZIONE HZ PASSAGGIO ALTRO OLO - UNIQUE_ID: " +uniqueId);
				break;
			case 1: // messaggio da inviare
				// invia il messaggio se non siamo fuori dalle finestre temporali
				if(fuoriFinestreTemporali) {
					// DA SCODARE = 3: invio tentato fuori dalle finestre temporali
					cessOloOut.setDaScodare(new Long(3)); 
					log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
				} else {
					// The flag, send date and state change are flushed before sendToIB. A database
					// error therefore surfaces before anything reaches Obdenia.
					cessOloOut.setDaScodare(new Long(0));
					cessOloOut.setDataInvio(new Date());
					// Avanzamento stato in INVIATA_GISP
					RichiestaHZCessazioneOloBO requetsBO = new RichiestaHZCessazioneOloBO(cessOloOut.getIdRichiesta());
					requetsBO.avanzaStatoInInviataGisp(log);
					dao.flush();
					sendToIB(cessOloOut);
				}
				break;
			default : // caso errore !
				throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}
	
	}

	/* (non Javadoc)
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#processSingleEvent(int, mnp.bo.RequestIF, java.lang.Object)
	 */
	public void processSingleEvent(int event, RequestIF requestBO, Object param)
			throws UnsupportedOperationException, Exception {
		// Only event 8 is accepted, and requestBO must be a RichiestaHZCessazioneOloBO. daScodare
		// is set to 1 explicitly and the row saved before queueing, so the message carries a real
		// unique id and recuperoQueue can find the row if queueing fails.
		HzGispCessOloOut gispCessOut = null;
		RichiestaHZCessazioneOloBO request = null;
		NotificationMessage msg = null;
		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();

		switch (event) {
			case 8:
				break;
			default: // caso errore rilanciando l'eccezione si esce dal metodo
				throw new UnsupportedOperationException("Evento non gestito: " + event);
		}
		
		
		try{
			request = (RichiestaHZCessazioneOloBO) requestBO;
			log.write("0090", "ID RICHIESTA:" + request.getDTO().getIdRichiesta());
			// Creo il tracciato HZ_GISP_CESS_OLO_OUT
			gispCessOut = formatter.formatDTO(request.getDTO());
			// Setto lo stato a DA SCODARE
			gispCessOut.setDaScodare(new Long(1));
			// Salvo il record
			dao.save(gispCessOut);
			log.write("9999",	"MESSAGGIO DA NOTIFICARE INSERITO IN HZ_GISP_CESS_OLO_OUT - UNIQUE_ID:" + gispCessOut.getUniqueId());
			// Costruisce la UniqueIdNotificationMessage 
			msg = creaUniqueIdNotificationMessage(gispCessOut.getUniqueId(),  NotificationMessageIF.NotificationType_HZ_GISP_Cess_OLO_Out, NotificationMessageIF.SystemProvider_GISP, request.getMacroProcessType() );
			// Invia il messaggio alla CODA
			inserisciNotificaInCoda(msg);
			log.write("9999",	"MESSAGGIO DA NOTIFICARE INSERITO NELLA CODA MessageQueueGispOut - UNIQUE_ID:" + gispCessOut.getUniqueId()); 
			log.write("0091", "ID RICHIESTA:" + gispCessOut.getIdRichiesta());
		} catch(Exception ex) {
			ex.printStackTrace();
			log.write("0092", "ID RICHIESTA:" + request.getDTO().getIdRichiesta());
			log.error(ex,"");
			// riportando l'errore
			throw ex;
		}		
		
		
	}

	/* (non Javadoc)
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#recuperoQueue()
	 */
	public void recuperoQueue() throws UnsupportedOperationException, Exception {
		
		// Re-queues rows still at daScodare 1, one transaction per row. A failing row is rolled
		// back and logged, and the others still proceed. Rows at 3 are not picked up.
		NotificationMessage message = null;
		UserTransaction uTX = null;
		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();

		List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));

		if (richiesteDaRecuperare == null){
			log.write("9999","Non ci sono record da recuperare in HZ_GISP_CESS_OLO_OUT");
		}
		else{
			
			log.write("9999","Num. record da recuperare in HZ_GISP_CESS_OLO_OUT: "+ richiesteDaRecuperare.size());
			
			Iterator iter = richiesteDaRecuperare.listIterator();
			HzGispCessOloOut rispCessOut = null;
			while (iter.hasNext()){
				try{
					rispCessOut = (HzGispCessOloOut)iter.next();
					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999","Processo UNIQUE_ID :["+ rispCessOut.getUniqueId() +"]");
					
					message = creaUniqueIdNotificationMessage(rispCessOut.getUniqueId(), NotificationMessageIF.NotificationType_HZ_GISP_Cess_OLO_Out, NotificationMessageIF.SystemProvider_GISP ,"CO");
					inserisciNotificaInCoda(message);
					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999","Fine processamento UNIQUE_ID :["+ rispCessOut.getUniqueId() +"]");
				}
				catch (Throwable ex) {
					log.write("9999","Errore nel trattamento del record con UNIQUE_ID :" + rispCessOut.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}
			log.write("9999","Fine record da recuperare in MNP_GISP_RIC_CESS_OUT");
		}
	}

	/* (non Javadoc)
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#scodaPerRecovery(mnp.objects.NotificationMessage)
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception {
		// Sets daScodare to 0, so a later delivery of the message only logs instead of sending.
		Long uniqueId = new Long(((UniqueIdNotificationMessage)msg).getUnique_id());
		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();
		HzGispCessOloOut ricCessOut = dao.findById(uniqueId);
		ricCessOut.setDaScodare(new Long(0));
		log.write("9999","Messaggio scodato per recovery - UNIQUE ID: " +ricCessOut.getUniqueId());
	}

	/* (non Javadoc)
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#retryIBSend(java.lang.Long, int)
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
		// Sends straight to Obdenia without reading or changing daScodare. Each call refreshes the
		// send date and advances the request to INVIATA_GISP again. An unknown id throws.
		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();
		RichiestaHZCessazioneOloBO request = null;
		HzGispCessOloOut gispCessOut = dao.findById(uniqueId);
		if (gispCessOut != null) {
			gispCessOut.setDataInvio(new Date());
			request = new RichiestaHZCessazioneOloBO(gispCessOut.getIdRichiesta());
			request.avanzaStatoInInviataGisp(log);
			dao.flush();
			sendToIB(gispCessOut);	
		} else {
			throw new Exception("Notifica avente UNIQUEID: " + uniqueId +"non presente nella tabella MNP_GISP_RIC_CESS_OUT");
		}
	}

	/* (non Javadoc)
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#retryQueueSend(java.lang.Long, int)
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
		// Resets daScodare to 1 and re-queues with process type "D", where recuperoQueue uses
		// "CO". notificationType is not read.
		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();
		HzGispCessOloOut gispCessOut = dao.findById(uniqueId);
		if(gispCessOut !=null){
			gispCessOut.setDaScodare(new Long(1));
			NotificationMessage msg = creaUniqueIdNotificationMessage(gispCessOut.getUniqueId(), NotificationMessageIF.NotificationType_HZ_GISP_Cess_OLO_Out, NotificationMessageIF.SystemProvider_GISP , "D");
			inserisciNotificaInCoda(msg);
		}else{
			throw new Exception("Notifica avente UNIQUEID: " + uniqueId +"non presente nella tabella MNP_GISP_RIC_CESS_OUT");
		}
	}

	/**
	 * Invio ad Obdenia.
	 * 
	 * @param hzGispCessOut messaggio da inviare
	 * 
	 * @throws IBSendException
	 * @throws ObdeniaHandlerException
	 * @throws Exception
	 */
	private void sendToIB(HzGispCessOloOut hzGispCessOut) throws IBSendException, ObdeniaHandlerException, Exception {
		// The success log runs only after the Obdenia call returns. Each failure type logs its own
		// code and rethrows the original exception.
		ObdeniaHandler ibHanlder = null;
		
		String tracciato = formatter.getTracciato(hzGispCessOut);
		try{
			ibHanlder = new ObdeniaHandler();
			ibHanlder.notificaGispHZGispCessOlo(tracciato, hzGispCessOut.getIdRichiesta().toString());
			log.write("0012", "HZ GISP CESSAZIONE OLO OUT XML :[" + tracciato + "]");
		}
		catch(IBSendException ibse){
			log.write("0014","HZ GISP CESSAZIONE OLO OUT XML :[" + tracciato + "]");
			throw ibse;
		}
		catch (ObdeniaHandlerException e) {
			log.write("0010","HZ GISP CESSAZIONE OLO OUT XML :[" + tracciato + "]");
			throw e;
		}
		catch (Exception e) {
			log.write("9999","ERRORE HZ GISP CESSAZIONE OLO OUT XML :[" + tracciato + "]");
			throw e;
		}
		
	}

}
