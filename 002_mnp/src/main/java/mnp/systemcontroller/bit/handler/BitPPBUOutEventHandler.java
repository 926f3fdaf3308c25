/*
 * Queues BIT PPBU notifications and sends them over Obdenia in a second step. processSingleEvent
 * builds the record from a virtual donor or recipient request, saves it with daScodare 1 and
 * enqueues a message holding its unique id and process type. processHandleMessage reloads the row
 * by that id and, depending on daScodare and the time window, sends it, parks it or skips it. The
 * recovery methods scan the table by daScodare and requeue the rows they find. The retry methods
 * resend one row by id, either directly or through the queue.
 */
package mnp.systemcontroller.bit.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpBitPpbuOutRecDAO;
import mnp.database.hb.dto.MnpBitPpbuOutRec;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.obdenia.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.bit.format.BitPPBUOutFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;

/**
 * Handles BIT PPBU-out notifications. Each one is saved in MNP_BIT_PPBU_OUT_REC, only its unique
 * id is queued, and it is sent over Obdenia when dequeued. daScodare states: 1 waits for dequeue,
 * 0 is handled, 3 was dequeued outside the time window and waits for restore.
 */
public class BitPPBUOutEventHandler extends AbstractEventHandler {
    /**
     * The DAO is created once per handler and shared by all its methods; the logger is the one
     * passed to the constructor.
     */
    private ProcessLogger log = null;
    private  MnpBitPpbuOutRecDAO mnpBitPpbuOutRecDAO = null;    
    
    public BitPPBUOutEventHandler(ProcessLogger processLogger) {
        super();
        this.log=processLogger;        
        mnpBitPpbuOutRecDAO = new MnpBitPpbuOutRecDAO();
    }

    public void processSingleEvent(int event, RequestIF requestBO,  
    								Object param) throws UnsupportedOperationException, Exception {                                        													

    	String idRichiesta = null;    //IDRICHIESTA
    	String processType = null;
    	MnpBitPpbuOutRec aMnpBitPpbuOutRec = null;
    	 			
		try {     					

    		BitPPBUOutFormatController aFormatController = new BitPPBUOutFormatController();

			processType = requestBO.getMacroProcessType();

			// "V" = macroprocesso donor virtuale, "R" = macroprocesso recipient
			if (processType.equals("V")) {
				
				// The request id is read here only for the log lines, including the failure log in
				// the catch block.
				idRichiesta = ((RichiestaDonorVirtualeBO)requestBO).getDTO().getIdRichiesta();
				aMnpBitPpbuOutRec = aFormatController.getBitPPBUNotifica(event , (RichiestaDonorVirtualeBO)requestBO);
				
			} else if (processType.equals("R")) {
								
							idRichiesta = ((RichiestaRecipientBO) requestBO).getDTO().getId_richiesta();
							aMnpBitPpbuOutRec = aFormatController.getBitPPBUNotifica(event , (RichiestaRecipientBO) requestBO);
				
			} else {

    				throw new UnsupportedProcessException("Processo non supportato:" 
    													 + requestBO.getClass().getName());
								
			}			

			log.write("0090", 
                "EVENTO=[" + event 
                + "] - ID RICHIESTA:" + idRichiesta);  						
			
			
			// daScodare is set to 1 and the row is saved before the message is queued, because the
			// dequeue side loads the row by its unique id and throws if it is not on the database.
			aMnpBitPpbuOutRec.setDaScodare(new Long(1));

			//INSERIRE IN MNP_BIT_PPBU_OUT_REC
			mnpBitPpbuOutRecDAO.save(aMnpBitPpbuOutRec);
			log.write("9999",
				"MESSAGGIO DA NOTIFICARE INSERITO IN MNP_BIT_PPBU_OUT_REC " +
				"- UNIQUE_ID:" + aMnpBitPpbuOutRec.getUniqueId());  						

			//INSERIRE IN CODA
			inserisciInCoda(aMnpBitPpbuOutRec, processType);
            log.write("0046", "MessageQueueBITOut");  

				
			log.write("0091", 
			                "EVENTO=[" + event + "] - ID RICHIESTA:" + idRichiesta);                    
		} catch (Exception ex) {
			// Any failure is logged with the request id and rethrown unchanged, so the caller sees
			// the original exception.
			ex.printStackTrace();
			log.write("0092", "ID RICHIESTA:" + idRichiesta);
			log.error(ex, "");
			throw ex;
		}	
    
    }
    
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) 
    			throws UnsupportedOperationException, Exception {
    
        int daScodare = -1; 
    	// The cast requires the message type built by inserisciInCoda, which carries the unique id
    	// and the process type code used here for log text.
    	UniqueIdNotificationMessage message =  (UniqueIdNotificationMessage)msg;
    	Long uniqueId = new Long(message.getUnique_id());
    	String processType = message.getProcessType();
    	String processTypeDesc	= ProcessMapper.getProcessoByID(processType);
    	
    	
    	MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);

		if(theMnpBitPpbuOutRec==null){
			throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}

		daScodare = theMnpBitPpbuOutRec.getDaScodare().intValue();    

		// States 0 and 3 are only logged and left alone, so a message dequeued twice for the same
		// row does not send it a second time.
		switch (daScodare) {
				case 0:
				case 3:    
					   log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc + 
					                        " UNIQUE_ID: " + uniqueId);                                    					
					   return;
					
				case 1:                          
					// Outside the window the row moves to 3 and nothing is sent;
					// manageQueueRestoreEvent later puts rows in state 3 back to 1 and requeues
					// them.
					if (fuoriFinestreTemporali) { // NON SONO IN FINESTRA TEMPORALE
						//METTO IN = 3 IL MESSAGGIO IN MODO DA RIPESCARLO NEL RECOVERY 
						theMnpBitPpbuOutRec.setDaScodare(new Long(3));
						mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);
						
						log.write("9999", "MESSAGGIO SCODATO PER FINESTRE " +
						                        "TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
						
						return;
															
					} else {
						//SONO IN FINESTRA TEMPORALE
						theMnpBitPpbuOutRec.setDaScodare(new Long(0));
						theMnpBitPpbuOutRec.setDataInvio(new Date());
						mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);									
						mnpBitPpbuOutRecDAO.flush(); 
						sendToIB(theMnpBitPpbuOutRec);
					}	
					break;
					
				// Any stored daScodare other than 0, 1 or 3 is rejected with an exception.
				default:
							throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
			} //switch

    }

    public void scodaPerRecovery(NotificationMessage msg ) 
    					throws UnsupportedOperationException, Exception {

		UniqueIdNotificationMessage message =  (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());				
		

		MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);
		if(theMnpBitPpbuOutRec==null){
			throw new Exception("ERRORE DURANTE scodaPerRecovery, LA NOTIFICA BIT PPBU UNIQUE_ID :" 
							+ uniqueId + " NON ESISTE SUL DB");
		}
		// The row is set to handled whatever its current state, without being sent, so a later
		// dequeue of the same id only logs it and skips it.
		theMnpBitPpbuOutRec.setDaScodare(new Long(0));
		mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);

		log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");                                                                                                                                               					
    }    
          
    public void manageQueueRestoreEvent()  throws UnsupportedOperationException, Exception  {
		//2.RECUPERARE IN STATO =3 (SCODATI) PER  RIMANDARLI IN CODA
		recuperaMessaggi(3);
    }

    /**
     * Sends directly, bypassing the queue and daScodare. dataInvio is updated only if the Obdenia
     * call returns without throwing.
     */
    public void retryIBSend(Long uniqueId, int notificationType)  throws UnsupportedOperationException, Exception  {
    	
    	String tracciato = null;

    	// The XML is rebuilt from the stored row each time, and the call uses the row's DBC
    	// request id and event number.
    	MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);

		if(theMnpBitPpbuOutRec==null){
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA BIT PPBU UNIQUE_ID :" 
							+ uniqueId + " NON ESISTE SUL DB");
		} else {
			BitPPBUOutFormatController aFormatController = new BitPPBUOutFormatController();
			tracciato = aFormatController.getTracciato(theMnpBitPpbuOutRec);			
			
			log.write("9999", "TRACCIATO INVIATO VIA OBDENIA: " + tracciato);                                                    

				ObdeniaHandler ibHandler = new ObdeniaHandler();
				ibHandler.notificaBITPPBU(tracciato, theMnpBitPpbuOutRec.getIdRichiestaDbc(), 
						 					 theMnpBitPpbuOutRec.getEventoDbc().intValue());

			    theMnpBitPpbuOutRec.setDataInvio(new Date());
			    mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);
		}


    }


	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception {
    	
    	String processType = null;

    	MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);

		if (theMnpBitPpbuOutRec == null) {
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :" 
								+ uniqueId + " NON ESISTE SUL DB");
		} else {
			// Unlike retryIBSend, this resets the row to 1 so that the dequeue path will send it;
			// the process type the message needs is derived again from the DBC request id.
			theMnpBitPpbuOutRec.setDaScodare(new Long(1));
			mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);			
			try {				
				processType = BoFactory.getMacroProcessType(theMnpBitPpbuOutRec.getIdRichiestaDbc());
			} catch (NonExistantProcessException ex) {
				// A request that maps to no known process is logged and the exception rethrown, so
				// nothing is queued.
				log.write("9999", 
						"LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT " +
	                    "O DONOR VIRTUALE, ID_RICHIESTA: " + theMnpBitPpbuOutRec.getIdRichiestaDbc());  						
	            throw ex;
			}
			
			inserisciInCoda(theMnpBitPpbuOutRec, processType);
			log.write("0046", "MessageQueueBITOut");  

		}
    }
    

	/**
	 * Requeues rows still in state 1 without changing them, for messages that were saved but not
	 * yet handled.
	 */
	public void recuperoQueue()  throws UnsupportedOperationException, Exception  {
		//1.RECUPERARE IN STATO =1 (NON SCODATI) PER RIMANDARLI IN CODA
    	recuperaMessaggi(1);    	    	
    }        	

    private void inserisciInCoda(MnpBitPpbuOutRec aMnpBitPpbuOutRec, String processType) throws Exception {
    	// The PPBU notification type set on the message is what the dispatcher factory maps back
    	// to this handler on dequeue.
    	NotificationMessage message = null;

		// 12 = tipo notifica validazioni BIT out, 22 = evento di scodamento BIT PPBU out
		message = creaUniqueIdNotificationMessage(aMnpBitPpbuOutRec.getUniqueId(),
												  NotificationMessageIF.NotificationType_BIT_PPBU_Notifica, 
												  NotificationMessageIF.SystemProvider_BIT,
												  processType);
		inserisciNotificaInCoda(message);			    	
    }

    private void sendToIB(MnpBitPpbuOutRec aMnpBitPpbuOutRec) throws IBSendException, 
				ObdeniaHandlerException, Exception {
    
		ObdeniaHandler ibHanlder = null;
		String idRichiesta = aMnpBitPpbuOutRec.getIdRichiestaDbc();    	
		int eventoDbc = Integer.parseInt(aMnpBitPpbuOutRec.getTipoSpedizione());

		BitPPBUOutFormatController aFormatController = new BitPPBUOutFormatController();
		// The XML is built before the try, so a formatting failure is not logged by the catch
		// blocks below.
		String tracciato = aFormatController.getTracciato(aMnpBitPpbuOutRec);
    
		// Each failure kind is logged with its own code together with the XML and then rethrown
		// unchanged.
		try {
			ibHanlder = new ObdeniaHandler();
			ibHanlder.notificaBITPPBU(tracciato, idRichiesta, 
					aMnpBitPpbuOutRec.getEventoDbc().intValue());

			log.write("0012", 
				        "BIT NOTIFICA PPBU OUT XML :[" + tracciato +"]" );                                                    
		} catch (IBSendException ibse) {
			log.write("0014","BIT NOTIFICA PPBU OUT XML :[" + tracciato +"]");                                                    
			throw ibse;
		} catch (ObdeniaHandlerException e) {
			log.write("0010", 
				    "BIT NOTIFICA PPBU OUT XML :[" + tracciato +"]");
			throw e;
		} catch (Exception e) {
			log.write("9999", 
				"ERRORE BIT NOTIFICA PPBU OUT XML :[" + tracciato +"]");
			throw e;
		}        			
		    
    }
    

    /**
     * Each row found in the given state is handled in its own user transaction. Rows in state 3
     * are first reset to 1; then the process type is derived from the DBC request id and a message
     * is queued.
     */
    private void recuperaMessaggi(int daScodare) throws Exception {
    	
    	//PER SCODARE
    	UserTransaction uTX = null;
    	MnpBitPpbuOutRec aMnpBitPpbuOutRec = null;
    	String processType = null;
    	
    	List messaggiRecuperati = mnpBitPpbuOutRecDAO.findByProperty("daScodare", new Long(daScodare));
    	Iterator iterMessage = (messaggiRecuperati).iterator();
    	
    	while (iterMessage.hasNext()) {
    		aMnpBitPpbuOutRec = (MnpBitPpbuOutRec)iterMessage.next();
    		try {
				uTX = UserTransactionUtility.beginUserTransaction();
				
				if (daScodare == 3) {
					aMnpBitPpbuOutRec.setDaScodare(new Long(1));
					mnpBitPpbuOutRecDAO.merge(aMnpBitPpbuOutRec);
					
				}
				
				try {
					processType = BoFactory.getMacroProcessType(aMnpBitPpbuOutRec.getIdRichiestaDbc());
				} catch (NonExistantProcessException ex) {
					log.write("9999", 
							"LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT " +
							"O DONOR VIRTUALE, ID_RICHIESTA: " + aMnpBitPpbuOutRec.getIdRichiestaDbc());  						
					throw ex;
				}
				
				//INSERENDO IN CODA, IMPOSTO GLI UNIQUE_ID (RESIDENTI IN MEMORIA) NELLA CODA 
				//E LI SPEDISCO PER DAVVERO
				inserisciInCoda(aMnpBitPpbuOutRec, processType);
	            log.write("0046", "MessageQueueBITOut");  
				            
							
				// The transaction is ended with true only after the reset and the queue insert
				// have both succeeded.
				UserTransactionUtility.endUserTransaction(uTX, true);
    		} catch (Throwable ex) {
				// A failure on one row, of any Throwable kind, is logged with its unique id, its
				// transaction is ended with false, and the loop goes on to the next row.
				log.write("9999", 
				    "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " 
				    + daScodare + ", UNIQUE_ID : " + aMnpBitPpbuOutRec.getUniqueId());
				ex.printStackTrace();				
				UserTransactionUtility.endUserTransaction(uTX, false);			
    		}
    	}
	}
}
