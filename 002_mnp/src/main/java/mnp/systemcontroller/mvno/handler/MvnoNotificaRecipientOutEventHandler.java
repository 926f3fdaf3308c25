/*
 * Sends outgoing recipient notifications to the MVNO. Each notification is a row in
 * MNP_MVNO_NOTIFICA_REC_OUT whose daScodare value gives its state: 1 is pending, 0 is sent or
 * recovered, and 3 is parked outside the time windows. processSingleEvent and sendAcqResponse save
 * a pending row and enqueue its unique id under the "recipientOut" selector. processHandleMessage
 * later consumes that id, checks precedence rules, formats the record and sends it through
 * ObdeniaHandler. recuperaMessaggi re-enqueues rows left at 1 or 3, and the retry methods resend
 * one row, either directly or through the queue.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoNotificaRecOutDAO;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.exception.NonExistantProcessException;
import mnp.exception.controller.RuleException;
import mnp.log.ProcessLogger;
import mnp.manager.virtuale.recipient.tc.RichiestaRecipientVirtualeManagerTc;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.precedenceRule.mvno.MvnoRecipientNotifyPrecedenceRules;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoNotifyRecipientOutFormatController;
import mnp.utility.Func;

public class MvnoNotificaRecipientOutEventHandler extends AbstractEventHandler{
	
	
	/**
	 * Shared by all instances; it builds the row DTOs and turns a row into the record string that
	 * is sent.
	 */
	private static final MvnoNotifyRecipientOutFormatController formatter = new MvnoNotifyRecipientOutFormatController();
	/**
	 * Used by every method except updateAcqIdRichiesta, which creates its own local DAO.
	 */
	private MnpMvnoNotificaRecOutDAO dao = null;
    private ProcessLogger log = null;
    
	/**
	 * inserisciInCoda attaches this selector to every message it enqueues.
	 */
	private static final String MESSAGE_SELECTOR = "recipientOut";

    /** Creates a new instance of MvnoNotificaRecipientOutEventHandler */
    public MvnoNotificaRecipientOutEventHandler(ProcessLogger log) {
    	this.log = log;
		this.dao = new MnpMvnoNotificaRecOutDAO();
		
	}
    
    
	/**
	 * Loads the row by the message's unique id and branches on its daScodare value, so a
	 * redelivered or stale message for the same id does not produce a second send. A missing row
	 * raises an exception.
	 */
	public void processHandleMessage(NotificationMessage msg,boolean fuoriFinestreTemporali) throws java.lang.UnsupportedOperationException, Exception {
		
		MvnoRecipientNotifyPrecedenceRules precedenceRule = null;
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		String processTypeDesc = ProcessMapper.getProcessoByID(message.getProcessType());
		
		MnpMvnoNotificaRecOut mvnoNotificaRecOut = dao.findById(uniqueId);
		ObdeniaHandler ibHandler = new ObdeniaHandler();
		
		
		List notificheEffettuate = null;
		
		if (mvnoNotificaRecOut == null){
			throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc  +" UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		
		int daScodare = mvnoNotificaRecOut.getDaScodare().intValue();
		
		switch(daScodare){
			case 1:
				// Outside the time windows the row is parked at 3 and nothing is sent;
				// manageQueueRestoreEvent later sets it back to 1 and re-enqueues it.
				if (fuoriFinestreTemporali){
					mvnoNotificaRecOut.setDaScodare(new Long(3));
					dao.merge(mvnoNotificaRecOut);
					log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
					break;
				}
				//Controllo precedenza
				precedenceRule = new MvnoRecipientNotifyPrecedenceRules(message.getProcessType());
				
				// The example row, with daScodare 0 and the same business id, fetches the
				// notifications already sent for this business, and the precedence rules check the
				// current event against them.
				MnpMvnoNotificaRecOut exampleNotificaRecOut = new MnpMvnoNotificaRecOut();
				exampleNotificaRecOut.setDaScodare(new Long(0));
				exampleNotificaRecOut.setBusinessId(mvnoNotificaRecOut.getBusinessId());
				
				notificheEffettuate = dao.findByExample(exampleNotificaRecOut);
				
				// Nothing has been merged yet at this point, so a rule failure leaves the row at
				// 1, where recuperoQueue can find it again.
				if (!precedenceRule.checkRules(mvnoNotificaRecOut.getEventoDbc(), notificheEffettuate)){
					log.write("9999", " REGOLE DI PRECEDENZA NON RISPETTATE PER LA NOTIFICA DEL PROCESSO " + processTypeDesc +" :" + "["+Func.getFieldDescription(mvnoNotificaRecOut)+"]");
					throw new RuleException("Le regole di precedenza non sono rispettate");
				}
				Date dateNow = new Date();
				// The record is built from the row before the row's state and send date are
				// changed.
				String tracciato = formatter.getTracciato(mvnoNotificaRecOut);
				// The row is marked sent (0) and flushed before the Obdenia send, so a redelivered
				// queue message for this id lands in case 0 and is only logged rather than sent
				// twice.
				mvnoNotificaRecOut.setDaScodare(new Long(0));
				mvnoNotificaRecOut.setDataInvio(dateNow);
				dao.merge(mvnoNotificaRecOut);
				dao.flush();
				
				// For process W, events 14, 15 and 16 also update the virtual recipient request
				// before the Obdenia send. Event 14 is credit transfer, 15 is amount release, and
				// any other of the three is anomalous credit release.
				if ( (mvnoNotificaRecOut.getEventoDbc().equals(new Long(14)) ||
					 mvnoNotificaRecOut.getEventoDbc().equals(new Long(15)) ||
					 mvnoNotificaRecOut.getEventoDbc().equals(new Long(16))) && message.getProcessType().equals("W")){
					
					// The virtual recipient request is loaded by the row's request id, and its TC
					// manager receives the shipment notification.
					RichiestaRecipientVirtualeBO bo = new RichiestaRecipientVirtualeBO(mvnoNotificaRecOut.getIdRichiestaDbc());
					RichiestaRecipientVirtualeManagerTc managerBO = (RichiestaRecipientVirtualeManagerTc) bo.getTcRequest();
					if (mvnoNotificaRecOut.getEventoDbc().equals(new Long(14))){
						managerBO.notificaSpedizioneTrasferimentoCredito(log);
					}
					else if (mvnoNotificaRecOut.getEventoDbc().equals(new Long(15))){
						managerBO.notificaSpedizioneSbloccoImporto(log);
					}else{
						managerBO.notificaSpedizioneSbloccoCreditoAnomalo(log);
					}
					
				}
				
				
				
				
				
				// The send uses the record, the request id and the event code as an int.
				ibHandler.notificaMvno(tracciato, mvnoNotificaRecOut.getIdRichiestaDbc(),mvnoNotificaRecOut.getEventoDbc().intValue());
				log.write("9999", "TRACCIATO INVIATO VIA OBDENIA NEL PROCESSO " +  processTypeDesc +" : " + tracciato);
				break;
				
			// A row already marked 0 or parked at 3 is only logged, never sent from here.
			case 0:
			case 3:
				log.write("0078", "NOTIFICA DEL PROCESSO " +  processTypeDesc +" UNIQUE_ID: " + uniqueId);
			break;
			
			// Any daScodare value other than 0, 1 or 3 is rejected.
			default:
				throw new java.lang.UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");	
		}
	}

	/**
	 * Builds a notification for an event on a request, saves it as pending and enqueues its id.
	 * The macro process type picks the cast: "R" for a recipient request and "W" for a virtual
	 * recipient request. For any other type the DTO stays null, so the first call on it fails; the
	 * catch block logs that failure and rethrows it.
	 */
	public void processSingleEvent(int event,RequestIF requestBO, Object param) throws java.lang.UnsupportedOperationException, Exception {
		
		String idRichiesta = null;
		String processType = null;
		
		try{
			
			//Formatto il messaggio
			MnpMvnoNotificaRecOut mvnoNotificaDonOut = null;
			if (requestBO.getMacroProcessType().equals("R")){
				idRichiesta = ((RichiestaRecipientBO) requestBO).getDTO().getId_richiesta();
				mvnoNotificaDonOut = formatter.formatDto(event, (RichiestaRecipientBO)requestBO, param);
			}else if (requestBO.getMacroProcessType().equals("W")){
				idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO).getDTO().getIdRichiesta();
				mvnoNotificaDonOut = formatter.formatDto(event, (RichiestaRecipientVirtualeBO)requestBO, param);
			}
			
			processType = requestBO.getMacroProcessType();
			
			log.write("0090", "EVENTO="+ "[" + event + "]"+" - ID RICHIESTA:" + idRichiesta);
			
			
			//inizializzo il campo da scodare
			mvnoNotificaDonOut.setDaScodare(new Long(1));
			dao.save(mvnoNotificaDonOut);
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_REC_OUT - UNIQUE_ID:" + mvnoNotificaDonOut.getUniqueId());
			
			inserisciInCoda(mvnoNotificaDonOut, processType);
			log.write("0046","MessageQueueMvnoOut");
			log.write("0091", "EVENTO="+ "[" + event + "]"+" - ID RICHIESTA:" + idRichiesta);
		}catch(Exception ex){
			ex.printStackTrace();
			log.write("0092", "ID RICHIESTA: " + idRichiesta);
			log.error(ex,"");
			throw ex;

		}
	}

		/**
		 * Marks the row as 0 without sending it, so any later message for this id falls into case
		 * 0 of processHandleMessage and is only logged. There is no null check on the lookup.
		 */
		public void scodaPerRecovery(NotificationMessage msg) throws java.lang.UnsupportedOperationException, Exception {
			UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
			Long uniqueId = new Long(message.getUnique_id());
			MnpMvnoNotificaRecOut mvnoNotificaRecOut = dao.findById(uniqueId);
			mvnoNotificaRecOut.setDaScodare(new Long(0));
			dao.merge(mvnoNotificaRecOut);
			log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
			
		}


	/**
	 * Re-enqueues the rows parked at 3 by processHandleMessage.
	 */
	public void manageQueueRestoreEvent() throws Exception {
		recuperaMessaggi(3);
		
	}


	/**
	 * Re-enqueues rows still pending at 1, for example rows held back by a precedence rule
	 * failure.
	 */
	public void recuperoQueue() throws Exception {
		recuperaMessaggi(1);
		
	}


	/**
	 * Handles each row with daScodare equal to the argument in its own user transaction. A failure
	 * on one row rolls back only that row and the loop moves on. Rows at 3 are reset to 1 inside
	 * the same transaction, so the consumer treats them as pending. The process type is resolved
	 * from the request id, and an unknown request is logged and rolled back.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		MnpMvnoNotificaRecOut mvnoNotificaRecOut = null;
		String processType = null;
		
		List messaggiRecuperati = dao.findByProperty("daScodare", new Long(daScodare));
		Iterator iterMessage = messaggiRecuperati.iterator();
		while (iterMessage.hasNext()){
			try{
				mvnoNotificaRecOut = (MnpMvnoNotificaRecOut)iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();
				if (daScodare == 3){
					mvnoNotificaRecOut.setDaScodare(new Long(1));
					dao.merge(mvnoNotificaRecOut);
				}
				try{
					processType = BoFactory.getMacroProcessType(mvnoNotificaRecOut.getIdRichiestaDbc());
				}catch(NonExistantProcessException ex){
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O RECIPIENT VIRTUALE, ID_RICHIESTA : " + mvnoNotificaRecOut.getIdRichiestaDbc());
					throw ex;
				}
				inserisciInCoda(mvnoNotificaRecOut,processType);
				log.write("0046","MessageQueueMvnoOut");
				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex){
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " +  mvnoNotificaRecOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
				
			}
		}
		
	}
		
		/**
		 * Builds the acquisition response row from the porting-in record and the outcome cause,
		 * saves it as pending and enqueues it under the process type given by the caller.
		 */
		public void sendAcqResponse(MnpMvnoPortingIn portingIn, String causaleEsito,String processType) throws Exception{
			
			MnpMvnoNotificaRecOut mvnoNotificaRecOut = formatter.createAcqPortingResponse(portingIn, causaleEsito);
			mvnoNotificaRecOut.setDaScodare(new Long(1));
			dao.save(mvnoNotificaRecOut);
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_REC_OUT - UNIQUE_ID:" + mvnoNotificaRecOut.getUniqueId());
			
			
			inserisciInCoda(mvnoNotificaRecOut,processType);
		}
		
		/**
		 * Sets the request id on the single event-6 notification for the business id. Zero matches
		 * or more than one match raise an exception and nothing is updated.
		 */
		public void updateAcqIdRichiesta(String idRichiesta,String businessId)throws Exception{
			
			MnpMvnoNotificaRecOutDAO dao = new MnpMvnoNotificaRecOutDAO();
			MnpMvnoNotificaRecOut example = new MnpMvnoNotificaRecOut();
			example.setBusinessId(businessId);
			example.setEventoDbc(new Long(6));
			List notificaList = dao.findByExample(example);
			
			if (notificaList.size() != 1){
				log.write("9999", "ATTENZIONE SI E VERIFICATA UN'INCONGRUENZA DURANTE L'UPDATE DELL'ID RICHIESTA PER LA NOTIFICA, BUSINESS_ID" + businessId);
				throw new Exception ("Si è verificata un'incongruenza durante l'update del"+
									"'id richiestaper la notifica, business_id " + businessId);
			}
			
			MnpMvnoNotificaRecOut notificaToUpdate = (MnpMvnoNotificaRecOut) notificaList.get(0);
			notificaToUpdate.setIdRichiestaDbc(idRichiesta);
			dao.merge(notificaToUpdate);
		}
	
		/**
		 * Formats the row and sends it straight through Obdenia, whatever its daScodare value, and
		 * leaves the flag unchanged. The send date is updated only after notificaMvno returns, so
		 * a failed send keeps the old date.
		 */
		public void retryIBSend(Long uniqueId,int notificationType) throws Exception{
		ObdeniaHandler ibHandler = new ObdeniaHandler();
		String tracciato = null;
		
		MnpMvnoNotificaRecOut mvnoNotificaRecOut = dao.findById(uniqueId);
			if (mvnoNotificaRecOut == null){
				throw new Exception ("ERRORE DURANTE retryIBSend, LA NOTIFICA RECIPIENR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
			}
			
			tracciato = formatter.getTracciato(mvnoNotificaRecOut);
			
			
			log.write("9999", "TRACCIATO INVIATO VIA OBDENIA: " + tracciato);
			
			ibHandler.notificaMvno(tracciato, mvnoNotificaRecOut.getIdRichiestaDbc(),mvnoNotificaRecOut.getEventoDbc().intValue());
			
			//Aggiorno la DATA INVIO
			mvnoNotificaRecOut.setDataInvio(new Date());
			dao.merge(mvnoNotificaRecOut);
	}



	/**
	 * The process type is resolved before anything is changed, so an unknown request leaves the
	 * row untouched. After that the row is set back to 1 and enqueued, and processHandleMessage
	 * sends it again even if it was already at 0.
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception{
		String processType = null;
		
		MnpMvnoNotificaRecOut mvnoNotificaRecOut = dao.findById(uniqueId);
		if (mvnoNotificaRecOut == null){
			throw new Exception ("ERRORE DURANTE retryQueueSend, LA NOTIFICA RECIPIENT UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		try{
			processType = BoFactory.getMacroProcessType(mvnoNotificaRecOut.getIdRichiestaDbc());
		}catch(NonExistantProcessException ex){
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O RECIPIENT VIRTUALE, ID_RICHIESTA : " + mvnoNotificaRecOut.getIdRichiestaDbc());
			throw ex;
		}
		
		mvnoNotificaRecOut.setDaScodare(new Long(1));
		dao.merge(mvnoNotificaRecOut);
		inserisciInCoda(mvnoNotificaRecOut,processType);
		log.write("0046", "MessageQueueMvnoOut");
		
	}
	
	/**
	 * Wraps the row's unique id in a message of type MVNO recipient out, with the MVNO provider
	 * and the given process type, and enqueues it under MESSAGE_SELECTOR.
	 */
	private void inserisciInCoda(MnpMvnoNotificaRecOut notificaRecOut,String processType) throws Exception {
		NotificationMessage message = creaUniqueIdNotificationMessage(notificaRecOut.getUniqueId(),NotificationMessageIF.NotificationType_Mvno_RecipientOut,NotificationMessageIF.SystemProvider_Mvno,processType);
		
		inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
	}

}
