/*
 * Takes activation and cessation notifications coming from GISP and routes them to virtual donor
 * ("V") or virtual recipient ("W") requests. processAcqIbEvent validates the incoming record; it
 * saves an accepted one with DA_SCODARE set to 1 and queues a message that carries only its unique
 * id, and it saves a rejected one to the reject table. processHandleMessage later reloads the row
 * by that id and acts on its DA_SCODARE value. It then either advances the request state, parks
 * the row with 4 (wait) or 3 (outside time windows), or marks it 0. checkWaitingEvent requeues
 * rows in state 4, and recuperoQueue requeues rows still in state 1.
 */
package mnp.systemcontroller.gisp.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGispNotificaInDAO;
import mnp.database.hb.dao.MnpGispScartoNotificaInDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.database.hb.dto.MnpGispScartoNotificaIn;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.OperatoreDonatingInterno;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.objects.map.GispStateManager;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispNotificaInFormatController;

public class GispNotificaInEventHandler extends AbstractEventHandler {

	/**
	 * Process logger supplied by the caller and used for every log line in this handler.
	 */
	private ProcessLogger log;	
	/**
	 * DAO for the table of accepted notifications; its DA_SCODARE column drives the whole dequeue
	 * cycle.
	 */
	private MnpGispNotificaInDAO dao;
	/**
	 * DAO for the table of notifications rejected by the format checks.
	 */
	private MnpGispScartoNotificaInDAO scartoDao;
	/**
	 * Selector values passed with each queued message; getSelector chooses between them from the
	 * process type and the event code.
	 */
	private static final String SELECTOR_ATTIVAZIONE = "notificaAttivazione";
	private static final String SELECTOR_CESSAZIONE = "notificaCessazione";
	
	public GispNotificaInEventHandler(ProcessLogger log){
		this.log = log;
		this.dao = new MnpGispNotificaInDAO();
		this.scartoDao = new  MnpGispScartoNotificaInDAO();
	}

	/**
	 * The result of checkTracciato decides the branch: 0 accepts, 1 rejects, and any other value
	 * throws. Any exception, including one raised in the accepted branch after the row is saved,
	 * is logged with the TID, recorded as a failed IB action and rethrown.
	 */
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception {
		try {
			log.write("0093", "NOTIFICA DI ATTIVAZIONE/CESSAZIONE DA GISP - TRACCIATO: " + ibFlowInWrapper.getTracciato() );
			GispNotificaInFormatController formatter = new GispNotificaInFormatController();
			int esito = formatter.checkTracciato(ibFlowInWrapper.getTracciato());
			if(esito ==  0 ) {
				
				//SALVARE IL MESSAGGIO ACCETTATO
				MnpGispNotificaIn notificaAttCess = formatter.getMnpGispNotificaIn(); 
				// A value of 1 marks the row as ready to dequeue, so recuperoQueue can requeue it
				// if the message is never consumed.
				notificaAttCess.setDaScodare(new Long(1L));
				dao.save(notificaAttCess);
				log.write("0095", "MNP_GISP_NOTIFICA_IN - UNIQUE_ID:" +notificaAttCess.getUniqueId());
				String processType;
				try {
					// An unknown request id is logged and rethrown, so no message is queued for it
					// and the outer catch records a failed action.
					processType = BoFactory.getMacroProcessType(notificaAttCess.getIdRichiesta());
				} catch (NonExistantRequestException e) {
					log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTAULE, ID_RICHIESTA : "+ notificaAttCess.getIdRichiesta());
					throw e;
				}
				
				// The message holds only the unique id and the process type; the consumer reloads
				// the full row through dao.findById.
				NotificationMessage message = creaUniqueIdNotificationMessage(notificaAttCess.getUniqueId(),NotificationMessageIF.NotificationType_Gisp_Notifica_In,NotificationMessageIF.SystemProvider_GISP,processType);
				// Example: process type "V" with event "082" is queued with the cessation
				// selector, and "V" with "083" with the activation selector.
				inserisciNotificaInCoda(message,getSelector(processType,notificaAttCess.getTipoEvento()));
				log.write("0046", "MessageQueueGispIn - UNIQUE_ID:" +notificaAttCess.getUniqueId());
				logIBAction(	ibFlowInWrapper.getTid(), 
						ibFlowInWrapper.getIdSystem(), 
						notificaAttCess.getIdRichiesta(), 
						ActionLogMapping.RicezioneNotificaObdenia,
						true);
				
			} else if( esito == 1) {
				
				//SCARTO MESSAGGIO
				log.write("9999","NOTIFICA DI ATTIVAZIONE/CESSAZIONE DA GISP SCARTATA PER CONTROLLI FORMALI, TRACCIATO :" + ibFlowInWrapper.getTracciato());
				// The formatter holds the reject record that checkTracciato built; it is saved,
				// and the IB action is logged as failed with no request id.
				MnpGispScartoNotificaIn scartoAttCessIn = formatter.getMnpGispScartoNotificaIn();
				scartoDao.save(scartoAttCessIn);
				log.write("0095", "MNP_GISP_SCARTO_NOTIFICA_IN - UNIQUE_ID:" +scartoAttCessIn.getUniqueId());
				logIBAction(	ibFlowInWrapper.getTid(), 
						ibFlowInWrapper.getIdSystem(), 
						null, 
						ActionLogMapping.RicezioneNotificaObdenia,
						false);
			} else {
				throw new Exception("Errore durante il processamento del tracciato di notifica di attivazione/cessazione, esito inconsistente : " + esito); 
			}
		} catch (Exception ex) {
			log.write("0096",  " TID " + ibFlowInWrapper.getTid()+ " " + ibFlowInWrapper.getTracciato());
			logIBAction(ibFlowInWrapper.getTid(),
					ibFlowInWrapper.getIdSystem(),
					null,
					ActionLogMapping.RicezioneNotificaObdenia,
					false);
			throw ex;
		}
	}
	/**
	 * Dispatches on the row's stored DA_SCODARE value, not on the message, so a message that is
	 * delivered again for a row already handled does nothing.
	 */
	public void processHandleMessage( NotificationMessage msg, boolean fuoriFinestreTemporali ) throws UnsupportedOperationException, Exception {
		UniqueIdNotificationMessage uniqueIdMessage= ((UniqueIdNotificationMessage) msg);
		// The message carries the id as a primitive, which is boxed here to match the DAO key
		// type.
		Long uniqueId = new Long (uniqueIdMessage.getUnique_id());
		MnpGispNotificaIn notificaAttCess = dao.findById(uniqueId);		
		int daScodare = -1;
		daScodare = notificaAttCess.getDaScodare().intValue();
		switch(daScodare) {
		// States 0 (handled) and 3 (parked outside time windows) are only logged, and the row is
		// left unchanged.
		case 0:
		case 3:
			log.write("0078","GISP - RISPOSTA DI ATTIVAZIONE/CESSAZIONE - UNIQUE_ID: "+uniqueId);
			break;
		case 1:
			// Outside time windows the row is parked with 3. Neither checkWaitingEvent (state 4)
			// nor recuperoQueue (state 1) selects it again.
			if ( fuoriFinestreTemporali ) {
				notificaAttCess.setDaScodare((new Long(3L)));
				dao.merge(notificaAttCess);
				log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI - UNIQUE_ID: "+uniqueId);
			} else {
				// Starts at 0, meaning handled; the handlers replace it with 4 when the request is
				// still in an active state.
				Long dequeueType = new Long(0);
				// "V" goes to the donor handler; "W" goes to the recipient handler, which uses the
				// ESP variant only when the recipient is COOP and the donating operator is TIMG.
				if( uniqueIdMessage.getProcessType().equals("V") ) {
					
					dequeueType = gestisciNotificaDonorVirtuale(notificaAttCess);
					
				} else if( uniqueIdMessage.getProcessType().equals("W")) {
					
					RichiestaRecipientVirtualeBO recipientBO = null;					
					recipientBO= new RichiestaRecipientVirtualeBO(notificaAttCess.getIdRichiesta());
					MnpGestRichRecVirt dto =  recipientBO.getDTO();
					if(	OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(dto.getCodiceOperatoreRecipient()) && 
						OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(dto.getCodiceOperatoreDonating())) {
						
						//recipient COOP e donating TIMG: gestione ESP
						dequeueType = gestisciNotificaRecipientVirtualeESP(notificaAttCess);
					} else  {
						dequeueType = gestisciNotificaRecipientVirtuale( notificaAttCess );
					}
					
				} else {
					
					// Any other process type throws before the merge, so the row keeps DA_SCODARE
					// 1.
					throw new Exception("PROCESSO " + ProcessMapper.getProcessoByID(uniqueIdMessage.getProcessType())+" NON GESTITO");
					
				}
				// The value returned by the handler is stored here; 4 makes the row a target for
				// checkWaitingEvent.
				notificaAttCess.setDaScodare(dequeueType);
				dao.merge(notificaAttCess);				
				
			}
			break;
		default:
			throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
		}

	}
	/**
	 * @param notificaAttCess
	 * @throws Exception
	 */
	private Long gestisciNotificaRecipientVirtuale(MnpGispNotificaIn notificaAttCess) throws Exception {
		// The state checks run in order: active, then transition, then end. Active returns 4
		// (wait); transition advances the request to ceased; end only logs. Any other state
		// throws, so the caller does not merge and the row stays at 1.
		RichiestaRecipientVirtualeBO recipientBO= null;
		recipientBO= new RichiestaRecipientVirtualeBO(notificaAttCess.getIdRichiesta());
		
		if(GispStateManager.isActiveState(recipientBO.getDTO().getStato(), "W", notificaAttCess.getTipoEvento())) {
			log.write("9999","MESSAGGIO SCODATO PER WAIT APPLICATIVO UNIQUE_ID: " + notificaAttCess.getUniqueId());
			return new Long(4L);
		} else if(GispStateManager.isTransitionState(recipientBO.getDTO().getStato(), "W", notificaAttCess.getTipoEvento())) {
			//avanza alla prossima cessata
			recipientBO.avanzaStatoInCessata(log);
		} else if(GispStateManager.isEndState(recipientBO.getDTO().getStato(), "W", notificaAttCess.getTipoEvento())) {
			//richiesta in stato terminale: messaggio rimosso dalla coda
			log.write("9999", "LA RICHIESTA " + recipientBO.getDTO().getIdRichiesta() +" E' IN UNO STATO TERMINALE ["+recipientBO.getDTO().getStato()+"]: " + "MESSAGGIO SCODATO - UNIQUE_ID: " +notificaAttCess.getUniqueId());
		} else {
			throw new Exception("La Richiesta " + recipientBO.getDTO().getIdRichiesta()+"\u00e8 in uno stato [" + recipientBO.getDTO().getStato()+"] non gestibile");
		}
		// Both the transition and the end-state branch return 0, so the row is treated as
		// dequeued.
		return new Long(0);
	}
	/**
	 * @param notificaAttCess
	 * @throws Exception
	 */
	private Long gestisciNotificaDonorVirtuale(MnpGispNotificaIn notificaAttCess) throws Exception {
		
		// Same decision chain as the recipient handler, evaluated against the donor request state
		// with process type "V".
		RichiestaDonorVirtualeBO donorBO= new RichiestaDonorVirtualeBO(notificaAttCess.getIdRichiesta());

		if(GispStateManager.isActiveState(donorBO.getDTO().getStato(), "V", notificaAttCess.getTipoEvento())) {
			log.write("9999","MESSAGGIO SCODATO PER WAIT APPLICATIVO UNIQUE_ID: " + notificaAttCess.getUniqueId());
			return new Long(4L);
		} else if(GispStateManager.isTransitionState(donorBO.getDTO().getStato(), "V", notificaAttCess.getTipoEvento())) {
			// Event "082" advances the donor request to ceased; any other event code, such as
			// "083", advances it to fulfilled.
			if(	notificaAttCess.getTipoEvento().equals("082")) {
				//avanza alla prossima cessata
				donorBO.avanzaStatoInCessata(log);
			} else {
				donorBO.avanzaStatoInEvasa(log);
			}
			
		} else if(GispStateManager.isEndState(donorBO.getDTO().getStato(), "V", notificaAttCess.getTipoEvento())) {
			//richiesta in stato terminale: messaggio rimosso dalla coda
			log.write("9999", "LA RICHIESTA " + donorBO.getDTO().getIdRichiesta() +" E' IN UNO STATO TERMINALE ["+donorBO.getDTO().getStato()+"]: " + "MESSAGGIO SCODATO - UNIQUE_ID: " +notificaAttCess.getUniqueId());
		} else {
			throw new Exception("La Richiesta " + donorBO.getDTO().getIdRichiesta()+"\u00e8 in uno stato [" + donorBO.getDTO().getStato()+"] non gestibile");
		}
		return new Long(0);
	}
	/**
	 * @param processType
	 * @param esito
	 * @return
	 */
	private String getSelector(String processType, String esito) throws Exception {
		// Mapping: V/082 gives cessation, V/083 gives activation, W/081 gives cessation. Every
		// other pair, W/083 for example, falls through to the exception, which names only the
		// process type even when the event code is the cause.
		if(processType.equals("V")){
			if( esito.equals("082") ){
				return SELECTOR_CESSAZIONE; 
			} else if( esito.equals("083") ){
				return SELECTOR_ATTIVAZIONE;
			}
		} else if( processType.equals("W" )){ 
			if( esito.equals("081") ){
				return SELECTOR_CESSAZIONE;
			} 
			
		} 
		throw new Exception("Tipo processo non gestito: "+ProcessMapper.getProcessoByID(processType));
	}
	
	/**
	 * 
	 * Metodo che effettua il controllo dei messaggi in wait presenti in tabella,
	 * definendo i criteri per i quali ogni messaggio deve essere riaccodato.
	 */
	public void checkWaitingEvent() throws Exception{
		// Each waiting row (state 4) runs in its own user transaction. A failure on one row rolls
		// back only that row and prints the stack trace, and the loop continues with the next row.
		NotificationMessage message = null;
		UserTransaction utx = null;
		String processType= null;
		List requests = dao.findByProperty("daScodare", new Long(4L));
		Iterator iter = requests.iterator();
		while(iter.hasNext())
		{
			try{
			MnpGispNotificaIn gispNotificaIn = (MnpGispNotificaIn) iter.next();
			utx = UserTransactionUtility.beginUserTransaction();
			
			//1.UPDATE stato a ready
			gispNotificaIn.setDaScodare(new Long(1L));
			dao.merge(gispNotificaIn);
			//2.RIACCODAMENTO
			
			try {
				processType = BoFactory.getMacroProcessType(gispNotificaIn.getIdRichiesta());
			} catch (NonExistantRequestException e) {
				log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTAULE, ID_RICHIESTA : "+ gispNotificaIn.getIdRichiesta());
				throw e;
			}
			
			message = creaUniqueIdNotificationMessage(gispNotificaIn.getUniqueId(),NotificationMessageIF.NotificationType_Gisp_Notifica_In,NotificationMessageIF.SystemProvider_GISP,processType);	    	
			inserisciNotificaInCoda(message,getSelector(processType,gispNotificaIn.getTipoEvento()));
			log.write("0046", "MessageQueueGispIn - UNIQUE_ID:" +gispNotificaIn.getUniqueId());	  
			// The commit covers the merge together with the queue insert, so the state change and
			// the requeue are kept or rolled back together.
			UserTransactionUtility.endUserTransaction(utx,true);
			}catch(Exception ex){
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(utx,false);
			}	
		}
	}
	/**
	 * 
	 * Metodo che riaccoda gli eventi ancora da scodare presenti in tabella.
	 */	
	public void recuperoQueue() throws UnsupportedOperationException, Exception{
		
		NotificationMessage message = null;
		UserTransaction uTX = null;
		String processType= null;

		// Rows still in state 1 are requeued as they are, without changing DA_SCODARE; an empty
		// list reaches the else branch and logs a count of 0.
		List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1L));

		if(richiesteDaRecuperare == null)
			log.write("9999", "Non ci sono record da recuperare in MNP_GISP_NOTIFICA_IN");
		else {
			
			log.write("9999", "Num. record da recuperare in MNP_GISP_NOTIFICA_IN: " +richiesteDaRecuperare.size());
			
			MnpGispNotificaIn notificaAttCess=null;
			
			int n = richiesteDaRecuperare.size();
			for(int i=0;i<n;i++)
			{
				try {
					// One user transaction per record; catching Throwable limits any failure to a
					// rollback of that record.
					uTX = UserTransactionUtility.beginUserTransaction();
					notificaAttCess = (MnpGispNotificaIn) richiesteDaRecuperare.get(i);
					
					//print dell'unique id
					log.write("9999","Processo UNIQUE_ID :["+notificaAttCess.getUniqueId()+"]");
					
					//ricreazione messaggio
					try {
						// As in the other paths, an unknown request id is logged and rethrown, and
						// the catch below rolls back this record only.
						processType = BoFactory.getMacroProcessType(notificaAttCess.getIdRichiesta());
					} catch (NonExistantRequestException e) {
						log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTAULE, ID_RICHIESTA : "+ notificaAttCess.getIdRichiesta());
						throw e;
					}
					message = creaUniqueIdNotificationMessage(notificaAttCess.getUniqueId(),NotificationMessageIF.NotificationType_Gisp_Notifica_In,NotificationMessageIF.SystemProvider_GISP,processType);
					//accodamento																							   
					inserisciNotificaInCoda(message,getSelector(processType,notificaAttCess.getTipoEvento()));
								
					UserTransactionUtility.endUserTransaction(uTX,true);
					
					log.write("9999","Fine processamento UNIQUE_ID :["+notificaAttCess.getUniqueId()+"]");
				} 
				catch(Throwable t)
				{
					log.write("9999","Errore nel trattamento del record con UNIQUE_ID :"+notificaAttCess.getUniqueId());
					t.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX,false);
				}	
			}
			
			log.write("9999", "Fine record da recuperare in MNP_GISP_NOTIFICA_IN");
		}
	}
	
	/**
	 * Identical to gestisciNotificaRecipientVirtuale except for the transition branch, which
	 * advances the request to fulfilled through the ESP-specific method instead of to ceased.
	 */
	private Long gestisciNotificaRecipientVirtualeESP(MnpGispNotificaIn notificaAttCess) throws Exception {
		RichiestaRecipientVirtualeBO recipientBO= null;
		recipientBO= new RichiestaRecipientVirtualeBO(notificaAttCess.getIdRichiesta());
		
		if(GispStateManager.isActiveState(recipientBO.getDTO().getStato(), "W", notificaAttCess.getTipoEvento())) {
			log.write("9999","MESSAGGIO SCODATO PER WAIT APPLICATIVO UNIQUE_ID: " + notificaAttCess.getUniqueId());
			return new Long(4L);
		} else if(GispStateManager.isTransitionState(recipientBO.getDTO().getStato(), "W", notificaAttCess.getTipoEvento())) {
			//avanza alla prossima evasa
			recipientBO.avanzaStatoInEvasaRecipientVirtualeESP(log);
		} else if(GispStateManager.isEndState(recipientBO.getDTO().getStato(), "W", notificaAttCess.getTipoEvento())) {
			//richiesta in stato terminale: messaggio rimosso dalla coda
			log.write("9999", "LA RICHIESTA " + recipientBO.getDTO().getIdRichiesta() +" E' IN UNO STATO TERMINALE ["+recipientBO.getDTO().getStato()+"]: " + "MESSAGGIO SCODATO - UNIQUE_ID: " +notificaAttCess.getUniqueId());
		} else {
			throw new Exception("La Richiesta " + recipientBO.getDTO().getIdRichiesta()+"\u00e8 in uno stato [" + recipientBO.getDTO().getStato()+"] non gestibile");
		}
		return new Long(0);
	}
}
