package mnp.systemcontroller.gisp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGispAttOutDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispAttOut;
import mnp.exception.obdenia.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaRecipient;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestAttOutFormatController;

public class GispRequestAttOutEventHandler extends AbstractEventHandler {

	//classe tipizzata per fare il logging del processo di attivazione Recipient
	private ProcessLogger log;

	/**
	 * One formatter is shared by all handler instances.
	 */
	private static final GispRequestAttOutFormatController formatter = 
		new GispRequestAttOutFormatController(); 
	
    private MnpGispAttOutDAO dao = null;
	
	public GispRequestAttOutEventHandler (ProcessLogger log) {
		this.log = log;
        this.dao = new MnpGispAttOutDAO();
	}

	/**
	 * Metodo per il processamento delle richieste scodate
	 * @param msg: il messaggio con l'id della notifica da processare
	 * @throws Exception
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) 
		throws UnsupportedOperationException, Exception {
		
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long (message.getUnique_id());
		
		//Vado a leggere dal DB la notifica da trattare
		MnpGispAttOut mnpGispAttOut = dao.findById(uniqueId);
		int daScodare = -1; 
		if (mnpGispAttOut == null)
			throw new Exception ("LA NOTIFICA DI ATTIVAZIONE RECIPIENT - UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		
		// A null DA_SCODARE fails here. The value 1 means pending, 0 and 3 mean already handled,
		// and any other value is rejected.
		daScodare 	  = mnpGispAttOut.getDaScodare().intValue(); 	
		
		switch (daScodare) {
		
		case 0:
		case 3: log.write ("0078", "NOTIFICA DI ATTIVAZIONE RECIPIENT - UNIQUE_ID: " + uniqueId);
			  break;
		// Outside the time windows the record is set to 3 instead of being sent. Like 0, a 3 is
		// only logged on any later dequeue, so the record is not sent again unless retryQueueSend
		// puts it back to 1.
		case 1: if (fuoriFinestreTemporali){
				mnpGispAttOut.setDaScodare(new Long(3));
				dao.merge(mnpGispAttOut);
				log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
			}else{
				//Aggiorno i campi in base al risultato dell'esito della spedizione
				mnpGispAttOut.setDaScodare(new Long(0));
				mnpGispAttOut.setDataInvio(new Date());
				dao.merge(mnpGispAttOut);

				// Only R and W advance the request state. Any other process type still has the
				// record updated and the XML sent.
				if (msg.getProcessType().equals("R")){
					RichiestaRecipientBO richiestaRecipient = new RichiestaRecipientBO(mnpGispAttOut.getTid());
					richiestaRecipient.avanzaStatoInAttesaEvasione (log);
				} else if (msg.getProcessType().equals("W")){
					RichiestaRecipientVirtualeBO richiestaRecipientVirt = new RichiestaRecipientVirtualeBO(mnpGispAttOut.getTid());
					richiestaRecipientVirt.avanzaStatoInAttivazione(log);	
				}
				// The flush pushes the DA_SCODARE change, DATA_INVIO and the advanced request
				// state to the database before the XML goes out. If the send throws, the exception
				// propagates after these changes were flushed.
				dao.flush();

				// INVIO L'XML AL GISP
				sendToIB(mnpGispAttOut);
			}
				break;
				
		default: throw new UnsupportedOperationException ("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		
		}

	}
	
	/**
	 * R requests are saved with DA_PROCESSARE 1 and DA_SCODARE 0 and wait for elaboraAttivazione
	 * to queue them. W requests are saved with DA_SCODARE 1 and queued right away. For any other
	 * process type nothing is saved, and gispAttOut is still null when the completion log below
	 * runs.
	 */
	public void processSingleEvent (int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {
		
		MnpGispAttOut gispAttOut = null;
		RichiestaRecipient richiestaRec = null;
		MnpGestRichRecVirt richiestaRecVirt = null;
		NotificationMessage msg = null;
		
		try {
			String processType = requestBO.getMacroProcessType();
						
			if (processType.equals("R")) {
				RichiestaRecipientBO recBO = (RichiestaRecipientBO)requestBO;
				richiestaRec = recBO.getDTO();
				log.write("0090", "ID RICHIESTA:" + richiestaRec.getId_richiesta());
				
				gispAttOut = formatter.formatDTO(richiestaRec);
				gispAttOut.setDaScodare(new Long(0));
				gispAttOut.setDaProcessare(new Long(1));
				
				this.dao.save(gispAttOut);		
				log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_GISP_RIC_ATT_OUT - UNIQUE_ID:" + gispAttOut.getUniqueId());
				
			} else if (processType.equals("W")) {
				RichiestaRecipientVirtualeBO recBO = (RichiestaRecipientVirtualeBO)requestBO;
				richiestaRecVirt = recBO.getDTO(); 

				log.write("0090", "ID RICHIESTA:" + richiestaRecVirt.getIdRichiesta());
				
				gispAttOut = formatter.formatDTO(richiestaRecVirt); 

				gispAttOut.setDaProcessare(new Long(0));
				gispAttOut.setDaScodare(new Long(1));
				this.dao.save(gispAttOut);
				log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_GISP_RIC_ATT_OUT - UNIQUE_ID:" + gispAttOut.getUniqueId());
				
				// Costruzione messaggio da inserire in coda
				msg = creaUniqueIdNotificationMessage (gispAttOut.getUniqueId(), 4, 90, "W");
				inserisciNotificaInCoda(msg);
				log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO NELLA CODA MessageQueueGispOut - UNIQUE_ID:" + gispAttOut.getUniqueId());
				
			}
			
			log.write("0091", "ID RICHIESTA:" + gispAttOut.getTid());

		} catch (Exception ex) {
			ex.printStackTrace();
			// Logs whichever request id was read before the failure, or null if nothing was read.
			log.write("0092", "ID RICHIESTA:" + (richiestaRec != null ? richiestaRec.getId_richiesta()
					: (richiestaRecVirt != null ? richiestaRecVirt.getIdRichiesta() : null)));
			log.error(ex, "");
			throw ex;
		}		
	}
		
	/**
	 * Metodo java per il recupero delle richieste da attivare
	 * 
	 */
	public void elaboraAttivazione() throws Exception {
		
		UserTransaction uTX = null;
		
		//Vado a leggere dal DB le richieste da attivare
		List richiesteDaAttivare = dao.findRequestToTrigger();

		// Each record gets its own transaction, so the queue insert and the flag change commit
		// together. The first failure rolls back that record and rethrows. Earlier records stay
		// committed and later ones wait for the next run.
		Iterator iter = richiesteDaAttivare.listIterator();
		MnpGispAttOut gispAttOut = null;
		NotificationMessage msg = null;
					
		while (iter.hasNext()) {
			gispAttOut = (MnpGispAttOut)iter.next();
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
				gispAttOut.setDaProcessare(new Long(0));
				gispAttOut.setDaScodare(new Long(1));
		
				// Costruzione messaggio da inserire in coda
				msg = creaUniqueIdNotificationMessage (gispAttOut.getUniqueId(), 4, 90, "R");
				inserisciNotificaInCoda(msg);
				dao.merge(gispAttOut);
				UserTransactionUtility.endUserTransaction(uTX, true);
				
			} catch (Exception ex) {
				UserTransactionUtility.endUserTransaction(uTX, false);
				ex.printStackTrace();
				throw ex;
			}			
		}
		
		
	}

	
	/** 
	 * Recupero record da MNP_GISP_RIC_ATT_OUT con campo daScodare = 1
	 * @throws Exception 
	 */
	
	public void recuperoQueue() throws UnsupportedOperationException, Exception {
		
		// Re-queues every record still at DA_SCODARE 1 without changing its flags, so
		// processHandleMessage still does the actual send. Any Throwable is logged and rolled back
		// for that record only, and the loop goes on.
		NotificationMessage message = null;
		UserTransaction uTX = null;
		// Recupero tutti i record con DA_SCODARE = 1 
		List richiesteDaRecuperare = this.dao.findByProperty("daScodare", new Long(1));
			
		if (richiesteDaRecuperare != null ) {  
			log.write("9999","Num. record da recuperare in MNP_GISP_RIC_ATT_OUT: " + richiesteDaRecuperare.size());
			
			Iterator iter = richiesteDaRecuperare.listIterator();
			MnpGispAttOut rispAttOut = null;
			while (iter.hasNext()) {
				try {
					rispAttOut = (MnpGispAttOut)iter.next();
					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999","Processo UNIQUE_ID :[" + rispAttOut.getUniqueId() + "]");
					
					// Invio in coda il messaggio con id, macrostato e tipologia Recipient
					String processType = BoFactory.getMacroProcessType(rispAttOut.getTid());
					message = creaUniqueIdNotificationMessage(rispAttOut.getUniqueId(), NotificationMessageIF.NotificationType_Gisp_Att_Rec_Out, NotificationMessageIF.SystemProvider_GISP, processType);					
					inserisciNotificaInCoda(message);
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					log.write("9999","Fine processamento UNIQUE_ID :[" + rispAttOut.getUniqueId() + "]");
				} catch (Throwable ex) {
					log.write("9999","Errore nel trattamento del record con UNIQUE_ID :" + rispAttOut.getUniqueId());
					ex.printStackTrace();	
					UserTransactionUtility.endUserTransaction(uTX, false);
				}			
			}
			log.write("9999","Fine record da recuperare in MNP_GISP_RIC_ATT_OUT");
		} else {
			log.write("9999","Non ci sono record da recuperare in MNP_GISP_RIC_ATT_OUT");
		}
		
	}

	/**
	 * Metodo per scodare la richiesta dalla coda MessageQueueGispOut
	 * @param msg: il messaggio con l'id della notifica da scodare
	 * @throws Exception
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception{
		// After the reset to 0, a later processHandleMessage for this id only logs and does not
		// send.
		Long uniqueId = new Long (((UniqueIdNotificationMessage)msg).getUnique_id());
		
		MnpGispAttOut ricAttOut = dao.findById(uniqueId);
		ricAttOut.setDaScodare(new Long(0));
		dao.merge(ricAttOut);		
		log.write("9999","Messaggio scodato per recovery - UNIQUE ID: " + ricAttOut.getUniqueId());
	}

	/**
	 * Re-spedisce, all'obdenia, il tracciato xml.
	 * @param uniqueId : identifica il record da spedire
	 * @param notificationType: identifica le tipologia di Notifica (Cessazione / Attivazione / Rifiuto / Nack)
	 * @throws UnsupportedOperationException	 
	 * @throws Exception
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
		//Recupero il record
		MnpGispAttOut mnpGispRicAttOut = dao.findById(uniqueId);
		
		// Only DATA_INVIO is refreshed and DA_SCODARE is left as it is. The flush comes before the
		// send, as in processHandleMessage.
		mnpGispRicAttOut.setDataInvio(new Date());
		dao.merge(mnpGispRicAttOut);
		dao.flush();

		// INVIO L'XML AL GISP
		sendToIB(mnpGispRicAttOut);
		
		BoFactory.getMacroProcessType(mnpGispRicAttOut.getTid());
		
	}
	
	/**
	 * Inserisce nuovamente il messaggio in coda
	 * @param uniqueId : identifica il record da recuperare
	 * @param notificationType: identifica le tipologia di Notifica (4 = Attivazione)
	 * @throws UnsupportedOperationException	 
	 * @throws Exception
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
	
		MnpGispAttOut mnpGispAttOut = dao.findById(uniqueId);
		// Setting 1 makes processHandleMessage send the record when the message is dequeued, even
		// if it was at 0 or 3. The message type is always 4, whatever notificationType holds.
		mnpGispAttOut.setDaScodare(new Long(1));
		
		// Costruisco il messaggio da inserire in coda
		String processType = BoFactory.getMacroProcessType(mnpGispAttOut.getTid());
		NotificationMessage msg = creaUniqueIdNotificationMessage (mnpGispAttOut.getUniqueId(), 4, 90, processType);			

		// Inserisco il messaggio in coda
		inserisciNotificaInCoda(msg);
		dao.merge(mnpGispAttOut);

	}
	
	private void sendToIB(MnpGispAttOut ricAtt) throws IBSendException, ObdeniaHandlerException, Exception { 
		
		ObdeniaHandler ibHanlder = null;
		// The XML is built before the try so that every failure branch can log it.
		String tracciato = formatter.getTracciato(ricAtt); 
		
		// INVIO L'XML AL GISP
		try {
			// Each failure is logged with its own code and the XML, then rethrown unchanged.
			ibHanlder = new ObdeniaHandler();
			ibHanlder.richiestaAttGisp(tracciato, ricAtt.getTid());

			log.write("0012", "GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
		} catch (IBSendException ibse) {
			log.write("0014", "GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
			throw ibse;
		} catch (ObdeniaHandlerException e) {
			log.write("0010", "GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
			throw e;
		} catch (Exception e) {
			log.write("9999", "ERRORE GISP ATTIVAZIONE RECIPIENT OUT XML :[" + tracciato + "]");
			throw e;
		}
		
	}
	
}
