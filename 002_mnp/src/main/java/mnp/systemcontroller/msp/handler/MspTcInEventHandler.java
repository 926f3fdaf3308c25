/*
 * Receives credit-transfer tracks from MSP, stores them and drives their processing through a
 * queue. processAcqIbEvent parses a track with MspTcInFormatController. A valid track is saved in
 * MNP_MSP_TC_IN with daScodare at 1 and announced by a UniqueIdNotificationMessage; a rejected
 * track goes to the discard table. processHandleMessage reloads the row by unique id and acts on
 * its daScodare value, event type and process type. recuperaMessaggi re-enqueues rows left at 1 or
 * parked at 3, so the daScodare flag is the state all three paths share.
 */
package mnp.systemcontroller.msp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMspScartoTcInDAO;
import mnp.database.hb.dao.MnpMspTcInDAO;
import mnp.database.hb.dto.MnpMspScartoTcIn;
import mnp.database.hb.dto.MnpMspTcIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.msp.formatcontroller.MspTcInFormatController;

public class MspTcInEventHandler extends AbstractEventHandler {

	private MnpMspTcInDAO dao = null;
	private MnpMspScartoTcInDAO daoScarti = null;
	private ProcessLogger log = null;
	/**
	 * Last notification built by processAcqIbEvent, kept on the instance between calls;
	 * processHandleMessage and recuperaMessaggi use locals of the same name instead.
	 */
	private NotificationMessage message = null;
	
	/**
	 * Event type codes compared with getTipoEvento(); a row with any other code gets no business
	 * call, but its flag is still reset to 0.
	 */
	private static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";
	private static final String TIPO_EVENTO_SBLOCCO_IMPORTO = "03";
	/**
	 * Hibernate property name that findByProperty matches against the requested daScodare value in
	 * recuperaMessaggi.
	 */
	private static final String HIB_PROP_DASCODARE = "daScodare";

	/**
	 * Construttore di default
	 * 
	 * @param log
	 *            ProcessLogger
	 */
	public MspTcInEventHandler(ProcessLogger log) {
		super();
		this.log = log;
		this.dao = new MnpMspTcInDAO();
		this.daoScarti = new MnpMspScartoTcInDAO();
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandler#processAcqIbEvent(int, IBFlowInWrapper)
	 */
	public void processAcqIbEvent(
		int event,
		IBFlowInWrapper ibFlowInWrapper)
		throws Exception {
        
		MspTcInFormatController formatter = new MspTcInFormatController();
		MnpMspScartoTcIn scartoDtoTcIn = null;
		MnpMspTcIn dtoTcIn = null;
		String processType = null;
		int esito = -1;
		String tracciato = ibFlowInWrapper.getTracciato();
		try {
			  log.write("0093", "RICHIESTA DI TRASFERIMENTO CREDITO DA MSP - TRACCIATO: " + ibFlowInWrapper.getTracciato());
			  // esito 0 means a valid track, 1 and 2 mean rejected tracks (2 being a parse error),
			  // and any other value is thrown as inconsistent.
			  esito = formatter.checkTracciato(tracciato);

			  if (esito==0) {
		      	   dtoTcIn = formatter.getDto();
				   dtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
				   dtoTcIn.setEventoDbc(new Long(event));
				   // Flag 1 marks the row as waiting to be handled; processHandleMessage acts only
				   // on this value, and recuperoQueue re-enqueues rows still at it.
				   dtoTcIn.setDaScodare(new Long(1));
				   // Saved before enqueueing so the row already exists when processHandleMessage
				   // looks it up by unique id.
				   dao.save(dtoTcIn);
				   log.write("0095", "MNP_MSP_TC_IN");
				   // Query su DB per determinare quale creazione devo richiamare
				   processType = BoFactory.getMacroProcessType(dtoTcIn.getIdRichiestaDbc());
				   // processType travels in the message and is later tested for "D" (donor) or "W"
				   // (virtual recipient).
				   message = this.creaUniqueIdNotificationMessage(dtoTcIn.getUniqueId(), NotificationMessageIF.NotificationType_MSP_TcIn, NotificationMessageIF.SystemProvider_MSP, processType);
     	           this.inserisciNotificaInCoda(message);
				   log.write("0046", "MessageQueueMspIn");
			  } else if (esito==1) {
			    	   // The rejected track is kept with its TID and the inbound action is logged
			    	   // as not successful; nothing is enqueued.
			    	   scartoDtoTcIn = formatter.getDtoScarto();
		 	   		   scartoDtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
				   	   daoScarti.save(scartoDtoTcIn);
				   	   this.logIBAction(
							   ibFlowInWrapper.getTid(),
							   ibFlowInWrapper.getIdSystem(),
							   null,
							   ActionLogMapping.RicezioneNotificaObdenia,
							   false);			   
			  } else if (esito==2) {   
			    	   log.write("9999",  "TRACCIATO DI TRASFERIMENTO CREDITO IN INGRESSO DA MSP SCARTATO PER ERRORE DI PARSING, TRACCIATO :" + tracciato);
				   	   scartoDtoTcIn = formatter.getDtoScarto();
				       scartoDtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
					   daoScarti.save(scartoDtoTcIn);
					   this.logIBAction(
									   ibFlowInWrapper.getTid(),
									   ibFlowInWrapper.getIdSystem(),
									   null,
									   ActionLogMapping.RicezioneNotificaObdenia,
									   false);			   
			   }else {
			    	   // This exception is caught just below, so it is logged and rethrown like
			    	   // any other failure.
			    	   throw new Exception ("Errore durante il processamento del tracciato di trasferimento credito da mvno. esito inconsistente : "+esito);
			    }
		 }catch (Exception ex) {
				   ex.printStackTrace();
				   log.write(
						   "0096",
						   " TID: "
							   + ibFlowInWrapper.getTid()
							   + " TRACCIATO: "
							   + ibFlowInWrapper.getTracciato());
				
				   // Every failure, including a failed save or enqueue, records the inbound action
				   // as not successful before the exception reaches the caller.
				   this.logIBAction(
								   ibFlowInWrapper.getTid(),
								   ibFlowInWrapper.getIdSystem(),
								   null,
								   ActionLogMapping.RicezioneNotificaObdenia,
								   false);
								   
				   throw ex;
	   }

	}


	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandler#processHandleMessage(NotificationMessage, boolean)
	 */
	public void processHandleMessage(
		NotificationMessage msg,
		boolean fuoriFinestreTemporali)
		throws Exception {
			// The cast holds only for messages built by creaUniqueIdNotificationMessage, as in
			// processAcqIbEvent and recuperaMessaggi.
			UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
			Long uniqueId = new Long(message.getUnique_id());
			MnpMspTcIn mspTcIn = null;
			mspTcIn = dao.findById(uniqueId);
			String processType = message.getProcessType();
			String processTypeDesc = ProcessMapper.getProcessoByID(processType);
			int daScodare=-1;

			if (mspTcIn == null) {
				throw new Exception(
					"LA RICHIESTA DI TRASFERIMENTO CREDITO NEL PROCESSO "+ processTypeDesc + " UNIQUE_ID :"+ uniqueId +" NON ESISTE SUL DB");
			}
			daScodare = mspTcIn.getDaScodare().intValue();
			// 0 means done and 3 means parked; both only log. 1 means pending work, and any other
			// value throws UnsupportedOperationException.
			switch (daScodare) {
				case 0 : 
				case 3 :
						log.write("0078","RICHIESTA DI PORTING UNIQUE_ID: " + uniqueId);
						break;
				case 1 : 
						// Outside the time windows the row is parked at 3 instead of processed;
						// manageQueueRestoreEvent later sets it back to 1 and re-enqueues it.
						if (fuoriFinestreTemporali) { 
							mspTcIn.setDaScodare(new Long(3));
				    		 this.dao.merge(mspTcIn);
							log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);
							break;
						}
				    	   //chiama metodi interni di gestione Recupero.
					       String evento = mspTcIn.getTipoEvento();
						   if (evento.equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO)) { 
					    	   if (processType.equalsIgnoreCase("D")) {
					    		   //Recupero la relativa richiesta
									RichiestaDonorBO donorBO = new RichiestaDonorBO(mspTcIn.getIdRichiestaDbc());
									  //Richiamo la creazione del trasferimento
										try { 
										   // A malformed or null amount string makes
										   // Float.parseFloat throw, which leaves the flag at 1.
										   // An annulled request or an impossible state transition
										   // is swallowed, so the flag still goes to 0.
										   donorBO.createTcRequest(Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), null, false, null, this.log);
										} catch (RequestAnnullatedException ex) { //se l'exception rilevata è quella di request annullata non sollevo l'eccezione
										} catch (StateTransitionNotPossibleException ex) { 
										}
					    	   } else if (processType.equalsIgnoreCase("W")) { 
					    		      // Recupero la relativa richiesta di Recipient Virtuale
									   RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(mspTcIn.getIdRichiestaDbc());
					  				   //Richiamo la creazione del trasferimento
										try {
											Date dataNotifica = new java.util.Date(); 
											// Unlike the donor branch, which passes a null date,
											// the virtual-recipient call receives the current time
											// as the notification date.
											recVirtBo.createTcRequest (Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), dataNotifica, false, null, this.log);
										} catch (RequestAnnullatedException ex) { //se l'exception rilevata è quella di request annullata non sollevo l'eccezione
										} catch (StateTransitionNotPossibleException ex) { 
										}
					    	   }
						   } else if (evento.equals(TIPO_EVENTO_SBLOCCO_IMPORTO)) {
							   // Chiavo Notifica di ricezione sblocco Importo
							   Date dataNotifica = new java.util.Date(); 
							   if (processType.equalsIgnoreCase("D")) { 
					 			   RichiestaDonorBO donorBo = new RichiestaDonorBO (mspTcIn.getIdRichiestaDbc());
								   // Unblocking assumes a credit-transfer request already exists
								   // on the donor request, since getTcRequest() is cast and used
								   // directly.
								   RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBo.getTcRequest (); 
								   //Notifico sblocco importo
								   donorTcBo.notificaRicezioneSbloccoImporto (Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), this.log);
							   } else if (processType.equalsIgnoreCase("W")) { 
								   RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO (mspTcIn.getIdRichiestaDbc());
								   RichiestaRecipientVirtualeTcBO recVirtTcBo = (RichiestaRecipientVirtualeTcBO) recVirtBo.getTcRequest ();
								   recVirtTcBo.notificaRicezioneSbloccoImporto (dataNotifica, Float.parseFloat(mspTcIn.getImportoCreditoResiduo()), this.log);
							   }
						   }
						   //Al termine resetto il flag al valore 0
						   mspTcIn.setDaScodare(new Long(0));
			    		   // Persisting 0 keeps recuperoQueue from picking the row up again; a
			    		   // process type other than D or W also ends here.
			    		   this.dao.merge(mspTcIn);
						   break;
				default : throw new UnsupportedOperationException ("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE: "+daScodare);
			}
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandler#manageQueueRestoreEvent()
	 */
	public void manageQueueRestoreEvent() throws Exception {
	    // Restores rows parked at 3 by processHandleMessage outside the time windows.
	    recuperaMessaggi(3);
	}

	/**
	 * @see mnp.systemcontroller.eventhandler.EventHandler#recuperoQueue()
	 */
	public void recuperoQueue() throws Exception {
	    // Re-enqueues rows still at 1, whose handling has not completed.
	    recuperaMessaggi(1);
	}

	//Recupera i messaggi in base al valore di Da_Scodare impostato sulla tabella Mnp_Msp_Tc_In
    private void recuperaMessaggi (int daScodare) throws Exception { 
		UserTransaction uTX= null;
		
		MnpMspTcIn mnpMspTcIn = null;
		String processType = null;
		NotificationMessage message = null;
		// The matching rows are loaded once, before any of them is changed.
		List messaggiRecuperati = dao.findByProperty(HIB_PROP_DASCODARE, new Long (daScodare));
   		Iterator iterMessage = messaggiRecuperati.iterator();
   		while (iterMessage.hasNext()) {
   	 		  try { 
			  	  // forzo nuovamente il da scodare a true per la
			  	  // stessa richiesta.
				  mnpMspTcIn = (MnpMspTcIn) iterMessage.next();
				  // Each row gets its own user transaction, so a failure rolls back only that row
				  // and the loop goes on.
				  uTX = UserTransactionUtility.beginUserTransaction();
				  if (daScodare==3) {
				      // Setting 1 in the same transaction as the enqueue lets processHandleMessage
				      // process the row instead of only logging it.
				      mnpMspTcIn.setDaScodare(new Long(1));
				      dao.merge(mnpMspTcIn);
				  }
				  // Query su DB per determinare quale creazione devo richiamare
				  processType = BoFactory.getMacroProcessType(mnpMspTcIn.getIdRichiestaDbc());
				  message = this.creaUniqueIdNotificationMessage(mnpMspTcIn.getUniqueId(), NotificationMessageIF.NotificationType_MSP_TcIn, NotificationMessageIF.SystemProvider_MSP, processType);
	      	      this.inserisciNotificaInCoda(message);
				  log.write("0046", "MessageQueueMspIn");
				  UserTransactionUtility.endUserTransaction(uTX,true);
 			  } catch (Throwable ex) {	
				  log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+", UNIQUE_ID : "+mnpMspTcIn.getUniqueId());
				  ex.printStackTrace();
				  // Rolls back this row's flag change and enqueue.
				  UserTransactionUtility.endUserTransaction(uTX,false);
 			  } 
   		}
	}
		
}
