package mnp.systemcontroller.gisp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGispCessOutDAO;
import mnp.database.hb.dto.MnpGispCessOut;
import mnp.exception.obdenia.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaDonor;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutFormatController;

/**
 * Records move from DA_PROCESSARE 1 to DA_SCODARE 1 and then to 0 once sent, or to 3 when outside
 * the time windows.
 */
public class GispRequestCessOutEventHandler extends AbstractEventHandler {

	//classe tipizzata per fare il logging del processo di cessazione Donor
	private ProcessLogger log;
	
	private static final GispRequestCessOutFormatController formatter = 
		new GispRequestCessOutFormatController();
	
	private MnpGispCessOutDAO dao = new MnpGispCessOutDAO();
	
	public GispRequestCessOutEventHandler (ProcessLogger log) {
		this.log = log;
	}


	/**
	 * Metodo java invocato nel momento in cui un evento di scrittura crea una richiesta di cessazione 
	 * che deve essere notificata al GISP
	 * @param event: il tipo di evento sollevato
	 * @param requestBO: l'oggetto richiesta business
	 * @param param: parametro opzionale senza specifiche
	 * @throws Exception
	 */	
	public void processSingleEvent (int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {
		MnpGispCessOut gispCessOut = null;
		String idRichiesta = null;
		try {
			// Putting the constant first lets a null process type reach the final else and its
			// exception instead of failing on equals.
			if( "D".equals(requestBO.getMacroProcessType())){
				RichiestaDonor richiestaDonor = null;
				RichiestaDonorBO donBO = (RichiestaDonorBO)requestBO;
				richiestaDonor = donBO.getDTO();
				idRichiesta = richiestaDonor.getId_richiesta();
				log.write("0090", "ID RICHIESTA:" + idRichiesta);
				gispCessOut = formatter.formatDTO(richiestaDonor);	
			}
			else if("W".equals(requestBO.getMacroProcessType())){
				RichiestaRecipientVirtualeBO recVirtBO = (RichiestaRecipientVirtualeBO)requestBO;
				idRichiesta = recVirtBO.getDTO().getIdRichiesta();
				log.write("0090", "ID RICHIESTA:" + idRichiesta);
				gispCessOut = formatter.formatDTO(recVirtBO.getDTO());
			}
			else
				throw new Exception("Tipo processo non gestito: " + (requestBO.getMacroProcessType()));
			
			// Both D and W records are saved with DA_SCODARE 0 and DA_PROCESSARE 1, so both wait
			// for elaboraCessazione. Unlike the activation handler, no W message is queued here.
			gispCessOut.setDaScodare(new Long(0));
			gispCessOut.setDaProcessare(new Long(1));
			this.dao.save(gispCessOut);

			log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_GISP_RIC_CESS_OUT - UNIQUE_ID:" + gispCessOut.getUniqueId());
		
			log.write("0091", "ID RICHIESTA:" + idRichiesta);

		} catch (Exception ex) {
			ex.printStackTrace();
			// idRichiesta is still null if the failure happened before it was read.
			log.write("0092", "ID RICHIESTA:" + idRichiesta);
			log.error(ex, "");
			throw ex;
		}		
	}	
	
	/**
	 * Metodo per il processamento delle richieste scodate
	 * @param msg: il messaggio con l'id della notifica da processare
	 * @throws Exception
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception {
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long (message.getUnique_id());
		
		//Vado a leggere dal DB la notifica da trattare
		MnpGispCessOut mnpGispCessOut = dao.findById(uniqueId);
		RichiestaDonorBO richiestaDonor = null;
		int daScodare = -1; 
		if (mnpGispCessOut == null)
			throw new Exception ("LA NOTIFICA DI CESSAZIONE DONOR - UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		
		daScodare 	  = mnpGispCessOut.getDaScodare().intValue(); 	
		
		switch (daScodare) {
		
		case 0:
		case 3 : log.write ("0078", "NOTIFICA DI CESSAZIONE DONOR - UNIQUE_ID: " + uniqueId);
			  break;

		// Outside the time windows the record is set to 3 instead of being sent. A 3 is only
		// logged on later dequeues, until retryQueueSend sets 1 again.
		case 1: if(fuoriFinestreTemporali){
				mnpGispCessOut.setDaScodare(new Long(3));
				dao.merge(mnpGispCessOut);
					  
				log.write ("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
			}else{
				//Aggiorno i campi in base al risultato dell'esito della spedizione
				mnpGispCessOut.setDaScodare(new Long(0));
				// With DA_SCODARE already at 0, a redelivery of this message is only logged and
				// never sends twice.
				mnpGispCessOut.setDataInvio(new Date());
				dao.merge(mnpGispCessOut);
				// Case is ignored here, so d and w are accepted. Any other type skips the state
				// change but is still sent.
				if (msg.getProcessType().equalsIgnoreCase("D")) {
					richiestaDonor = new RichiestaDonorBO(mnpGispCessOut.getTid());
					richiestaDonor.avanzaStatoInCessazione("", -1, log);						
				} 
								
				else if (msg.getProcessType().equalsIgnoreCase("W")){
					RichiestaRecipientVirtualeBO richiestaRecVirtBO = new RichiestaRecipientVirtualeBO(mnpGispCessOut.getTid());
					richiestaRecVirtBO.avanzaStatoInCessazione(log);
				}
							
				// The flush writes the DA_SCODARE change, DATA_INVIO and the request state change
				// to the database before the XML is sent. A send failure propagates after the
				// flush.
				dao.flush();
				// INVIO L'XML AL GISP
				sendToIB(mnpGispCessOut);
			}
				break;
				
		default: throw new UnsupportedOperationException ("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		
		}
	}
		 
	/**
	 * Metodo java per il recupero delle richieste da cessare.
	 * Le richieste scodate dovrannno essere processate dal metodo processHandleMessage (di questa classe)
	 * 
	 */
	public void elaboraCessazione() throws Exception {
		UserTransaction uTX = null;
		
		//Vado a leggere dal DB le richieste da portare in cessazione
		List richiesteDaCessare = this.dao.findRequestToEnd();

		// Each record is committed on its own together with its queue message. The first failure
		// rolls back that record and stops the loop, and the records before it stay committed.
		Iterator iter = richiesteDaCessare.listIterator();
		MnpGispCessOut gispCessOut = null;
		NotificationMessage msg = null;		
					
		while (iter.hasNext()) {
			gispCessOut = (MnpGispCessOut)iter.next();
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
				gispCessOut.setDaProcessare(new Long(0));
				gispCessOut.setDaScodare(new Long(1));
		
				// Costruzione messaggio da inserire in coda
				msg = creaUniqueIdNotificationMessage (gispCessOut.getUniqueId(), 3, 90, BoFactory.getMacroProcessType(gispCessOut.getTid()));
				inserisciNotificaInCoda(msg);
				this.dao.merge(gispCessOut);
				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Exception ex) {
				UserTransactionUtility.endUserTransaction(uTX, false);
				ex.printStackTrace();
				throw ex;
			}			
		}
		
	}

	/**
	 * Re-queues all records still at DA_SCODARE 1 without changing them. A failing record is
	 * logged and rolled back, and the others are still processed.
	 */
	public void recuperoQueue() throws UnsupportedOperationException, Exception {
		NotificationMessage message = null;
		// Recupero tutti i record con DA_SCODARE = 1
		
		UserTransaction uTX = null;
		
		List richiesteDaRecuperare = this.dao.findByProperty("daScodare", new Long(1));
			
		if (richiesteDaRecuperare != null ) {  
			log.write("9999","Num. record da recuperare in MNP_GISP_RIC_CESS_OUT: " + richiesteDaRecuperare.size());
			
			Iterator iter = richiesteDaRecuperare.listIterator();
			MnpGispCessOut rispCessOut = null;
			while (iter.hasNext()) {
				try {
					rispCessOut = (MnpGispCessOut)iter.next();
					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999","Processo UNIQUE_ID :[" + rispCessOut.getUniqueId() + "]");
					
			    	// Invio in coda il messaggio con id e macrostato
					message = creaUniqueIdNotificationMessage(rispCessOut.getUniqueId(), NotificationMessageIF.NotificationType_Gisp_Cess_Donor_Out, NotificationMessageIF.SystemProvider_GISP, BoFactory.getMacroProcessType(rispCessOut.getTid()));
					inserisciNotificaInCoda(message);
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					log.write("9999","Fine processamento UNIQUE_ID :[" + rispCessOut.getUniqueId() + "]");
				} catch (Throwable ex) {
					log.write("9999","Errore nel trattamento del record con UNIQUE_ID :" + rispCessOut.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}			
			}
			log.write("9999","Fine record da recuperare in MNP_GISP_RIC_CESS_OUT");
		} else {
			log.write("9999","Non ci sono record da recuperare in MNP_GISP_RIC_CESS_OUT");
		}
		
	}


	/**
	 * Metodo per scodare la richiesta dalla coda MessageQueueGispOut
	 * @param msg: il messaggio con l'id della notifica da scodare
	 * @throws Exception
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception {
		Long uniqueId = new Long (((UniqueIdNotificationMessage)msg).getUnique_id());
			
		MnpGispCessOut ricCessOut = dao.findById(uniqueId);
		// After the reset to 0, a later dequeue of this id only logs.
		ricCessOut.setDaScodare(new Long(0));
		dao.merge(ricCessOut);		
		log.write("9999","Messaggio scodato per recovery - UNIQUE ID: " + ricCessOut.getUniqueId());
		
	}

	/**
	 * Re-spedisce, all'obdenia, il tracciato xml.
	 * @param uniqueId : identifica il record da spedire
	 * @param notificationType: identifica le tipologia di Notifica (3 = Cessazione)
	 * @throws UnsupportedOperationException	 
	 * @throws Exception
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
		RichiestaDonorBO richiestaDonor = null;			
		//Recupero il record
		MnpGispCessOut mnpGispCessOut = dao.findById(uniqueId);
				
		// A missing record raises an exception. DA_SCODARE is not changed, only DATA_INVIO is
		// refreshed before the send.
		if (mnpGispCessOut != null) {
			mnpGispCessOut.setDataInvio(new Date());
			dao.merge(mnpGispCessOut);
			dao.flush();
	
			// INVIO L'XML AL GISP
			sendToIB(mnpGispCessOut);			
		} else {
			throw new Exception ("Notifica avente UNIQUEID: "+uniqueId+"non presente nella tabella MNP_GISP_RIC_CESS_OUT");				
		}
		
	}
	
	/**
	 * Inserisce nuovamente il messaggio in coda
	 * @param uniqueId : identifica il record da recuperare
	 * @param notificationType: identifica le tipologia di Notifica (3 = Cessazione)
	 * @throws UnsupportedOperationException	 
	 * @throws Exception
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
	
		MnpGispCessOut mnpGispCessOut = dao.findById(uniqueId);
	
		if (mnpGispCessOut != null) {
			// Setting 1 lets processHandleMessage send the record when this message is dequeued.
			// The merge runs only after the queue insert succeeds.
			mnpGispCessOut.setDaScodare(new Long(1));

			// Costruisco il messaggio da inserire in coda
			NotificationMessage msg = creaUniqueIdNotificationMessage (mnpGispCessOut.getUniqueId(), 3, 90, BoFactory.getMacroProcessType(mnpGispCessOut.getTid()));
			
			// Inserisco il messaggio in coda
			inserisciNotificaInCoda(msg);
			
			dao.merge(mnpGispCessOut);
	
		} else {
			throw new Exception ("Notifica avente UNIQUEID: "+uniqueId+"non presente nella tabella MNP_GISP_RIC_CESS_OUT");
		}
	}
	
	private void sendToIB(MnpGispCessOut mnpGispCessOut) throws IBSendException, ObdeniaHandlerException, Exception {
		
		ObdeniaHandler ibHanlder = null;
		// The XML is built outside the try so every catch branch can log it.
		String tracciato = formatter.getTracciato(mnpGispCessOut); 
		
		try {
			// Each failure type is logged with its own code and the XML, then rethrown unchanged.
			ibHanlder = new ObdeniaHandler();
			ibHanlder.richiestaCessGisp(tracciato, mnpGispCessOut.getTid());
			
			
			log.write("0012", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
		} catch (IBSendException ibse) {
			log.write("0014", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
			throw ibse;
		} catch (ObdeniaHandlerException e) {
			log.write("0010", "GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
			throw e;
		} catch (Exception e) {
			log.write("9999", "ERRORE GISP CESSAZIONE DONOR OUT XML :[" + tracciato + "]");
			throw e;
		}
		
	}
	
}
