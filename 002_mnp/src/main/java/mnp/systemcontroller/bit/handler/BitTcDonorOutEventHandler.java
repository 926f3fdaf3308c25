/*
 * Turns donor and virtual-recipient BIT credit-transfer events into MNP_BIT_TC_DONOR_OUT rows and
 * later sends them to IB through ObdeniaHandler. The DA_SCODARE column drives each row's life: 1
 * means waiting to be sent, 0 means already taken from the queue, and 3 means set aside because
 * the message came outside the time windows. processSingleEvent saves a row in state 1 and queues
 * a UniqueIdNotificationMessage carrying its unique id. processHandleMessage reloads the row by
 * that id and either sends it, parks it in state 3, or only logs it. The recovery and retry
 * methods re-queue rows in state 1 or 3, or resend a row's trace directly.
 */
package mnp.systemcontroller.bit.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpBitTcDonorOutDAO;
import mnp.database.hb.dto.MnpBitTcDonorOut;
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
import mnp.systemcontroller.bit.format.BitTcDonorOutFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;

/**
 * Stores BIT credit-transfer donor notifications in MNP_BIT_TC_DONOR_OUT, queues them by unique
 * id, and sends them over Obdenia when dequeued.
 */
public class BitTcDonorOutEventHandler extends AbstractEventHandler 
{
	/**
	 * Every method of this handler writes its progress codes and errors to this process logger.
	 */
	private ProcessLogger log = null;
	/**
	 * DAO created once per handler and shared by all methods for reading, saving, merging and
	 * flushing MNP_BIT_TC_DONOR_OUT rows.
	 */
	private MnpBitTcDonorOutDAO mnpBitTcDonorOutDAO = null;
	
	public BitTcDonorOutEventHandler(ProcessLogger processLogger) 
	{
		log = processLogger;
		mnpBitTcDonorOutDAO = new MnpBitTcDonorOutDAO();
	}

	/**
	 * The macro process type picks the request class: "D" is treated as a RichiestaDonorBO and "W"
	 * as a RichiestaRecipientVirtualeBO. Any other value throws UnsupportedProcessException before
	 * anything is logged, saved or queued.
	 */
	public void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception
	{
		String idRichiesta = null;
		String processType = null;
		MnpBitTcDonorOut aMnpBitTcDonorOut = null;
		
		try 
		{
			BitTcDonorOutFormatController aFormatController = new BitTcDonorOutFormatController();
			
	    	processType = requestBO.getMacroProcessType();
			if(processType.equals("D"))
			{
				idRichiesta = ((RichiestaDonorBO)requestBO).getDTO().getId_richiesta();
				aMnpBitTcDonorOut = aFormatController.getBitNotificaTc(event, (RichiestaDonorBO)requestBO);
			} 
			else if(processType.equals("W"))
			{
				idRichiesta = ((RichiestaRecipientVirtualeBO)requestBO).getDTO().getIdRichiesta();
				aMnpBitTcDonorOut = aFormatController.getBitNotificaTc(event, (RichiestaRecipientVirtualeBO)requestBO);
			}
			else
				throw new UnsupportedProcessException("Processo non supportato:"+requestBO.getClass().getName());
				
			log.write("0090", "EVENTO=["+event+"] - ID RICHIESTA:"+idRichiesta);
			
			// Se si inserisce un messaggio sulla coda di queste notifiche.
			aMnpBitTcDonorOut.setDaScodare(new Long(1));
			
			// The row is saved before it is queued, and its unique id is read only after the save.
			// That id is what the queue message carries and what processHandleMessage later uses
			// to look the row up.
			mnpBitTcDonorOutDAO.save(aMnpBitTcDonorOut);
	
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_BIT_TC_DONOR_OUT - UNIQUE_ID:"+aMnpBitTcDonorOut.getUniqueId());

			inserisciInCoda(aMnpBitTcDonorOut, processType);
			log.write("0046", "MessageQueueBITOut");

			log.write("0091", "EVENTO=["+event+"] - ID RICHIESTA:"+idRichiesta);
		}		
		catch (Exception ex)
		{
			// Every failure is logged with the request id, which is still null if the process type
			// was rejected, and the same exception is rethrown to the caller.
			ex.printStackTrace();
			log.write("0092", "ID RICHIESTA:"+idRichiesta);
			log.error(ex, "");
			
			throw ex;
		}
	}
	
	/**
	 * The message must be a UniqueIdNotificationMessage; its unique id selects the row, and its
	 * process type is used only for log text. A missing row raises an exception, and an unknown
	 * DA_SCODARE value raises UnsupportedOperationException.
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception 
	{
		int daScodare = -1;
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		
		MnpBitTcDonorOut theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
		
		if(theMnpBitTcDonorOut == null)
		{
			throw new Exception("LA NOTIFICA NEL PROCESSO "+processTypeDesc+" UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		}

		daScodare = theMnpBitTcDonorOut.getDaScodare().intValue();
		
		// Example: a row in state 1 handled while fuoriFinestreTemporali is true becomes 3 and is
		// not sent; handled again later with the flag false, it is in state 3 and is only logged
		// until manageQueueRestoreEvent puts it back to 1.
		switch(daScodare)
		{
			// In coda non si scodano i messaggi di stato 0 perche' sono gli scodati a quel punto
			case 0: 
			case 3: 
			{
				log.write("0078", "NOTIFICA DEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+uniqueId);
				break;
			}
			case 1:
			{
				// Se il processo è fuori dalle finestre temporali modifico lo stato del messaggio
				if (fuoriFinestreTemporali)
				{
					theMnpBitTcDonorOut.setDaScodare(new Long(3));
					mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
					log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+uniqueId);
					break;
				}
					
				// The row is marked 0 and flushed before the Obdenia call, so a second queue
				// message for the same unique id lands in case 0 and is only logged, not sent
				// again.
				theMnpBitTcDonorOut.setDaScodare(new Long(0));
				// The send date is set here, before sendToIB runs, so it is recorded even if the
				// Obdenia call then throws.
				theMnpBitTcDonorOut.setDataInvio(new Date());
				mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
				mnpBitTcDonorOutDAO.flush();				
				// Invio notifica per IB
				sendToIB(theMnpBitTcDonorOut);				
				break;
			}
					
			default: throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}
	}
	
	/**
	 * Sets the row to state 0 and merges it without checking its previous state or whether
	 * findById returned a row.
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception 
	{
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());

		MnpBitTcDonorOut theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
		
		// Quando un messaggio viene recuperato, il da_scodare utilizzato e' 3, in questo caso setto lo stato di default (0)
		theMnpBitTcDonorOut.setDaScodare(new Long(0));
		mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
		
		log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
	}

	/**
	 * Re-queues every row parked in state 3 for the time windows, setting each one back to state 1
	 * first.
	 */
	public void manageQueueRestoreEvent() throws UnsupportedOperationException, Exception 
	{
		recuperaMessaggi(3);
	}
	
	/**
	 * Rebuilds the trace from the stored row and sends it straight to ObdeniaHandler, with no
	 * queue and no DA_SCODARE change. The send date is updated only after notificaBITTc returns,
	 * so a failed send leaves the old date in place.
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception 
	{
		String tracciato = null;
		MnpBitTcDonorOut theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
		
		if(theMnpBitTcDonorOut == null)
		{
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA BIT TC DONOR UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		}	
		
		BitTcDonorOutFormatController aFormatController = new BitTcDonorOutFormatController();

		// Ottengo il tracciato
		tracciato = aFormatController.getTracciato(theMnpBitTcDonorOut);
		
		log.write("9999", "TRACCIATO INVIATO VIA OBDENIA: "+tracciato);
		
		// Notifica sula porta informativa IB
		ObdeniaHandler ibHandler = new ObdeniaHandler();
		ibHandler.notificaBITTc(tracciato, theMnpBitTcDonorOut.getIdRichiesta(), theMnpBitTcDonorOut.getEventoDbc().intValue());
		
		theMnpBitTcDonorOut.setDataInvio(new Date());
		mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
	}

	/**
	 * Sets the row back to state 1 and merges it before the process type is resolved. If BoFactory
	 * then throws NonExistantProcessException, that exception reaches the caller after the merge
	 * has already been issued.
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception 
	{
		String processType = null;
		MnpBitTcDonorOut theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
		
		if(theMnpBitTcDonorOut == null)
		{
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA BIT TC DONOR UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		}		
		
		theMnpBitTcDonorOut.setDaScodare(new Long(1));
		mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);

		try
		{
			processType = BoFactory.getMacroProcessType(theMnpBitTcDonorOut.getIdRichiesta());
		}
		catch(NonExistantProcessException ex)
		{
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA: "+theMnpBitTcDonorOut.getIdRichiesta());
			throw ex;			
		}

		inserisciInCoda(theMnpBitTcDonorOut, processType);
		log.write("0046", "MessageQueueBITOut");
	}

	/**
	 * Re-queues every row still in state 1 without changing its state. This covers rows whose
	 * queue message was lost before processHandleMessage ran.
	 */
	public void recuperoQueue() throws UnsupportedOperationException, Exception 
	{
		recuperaMessaggi(1);
	}
	
	/**
	 * Each queue message carries only the unique id, the BIT Tc donor notification type, the BIT
	 * provider and the process type. The row itself is always reloaded from the database when the
	 * message is handled.
	 */
	private void inserisciInCoda(MnpBitTcDonorOut aMnpBitTcDonorOut, String processType) throws Exception
	{
		// La notifica e' rappresentata da uno UniqueIdNotificationMessage
		NotificationMessage message = null;
		
		message = creaUniqueIdNotificationMessage(aMnpBitTcDonorOut.getUniqueId(), 
				                        NotificationMessageIF.NotificationType_BIT_Tc_Donor_Notifica, 
				                        NotificationMessageIF.SystemProvider_BIT, 
				                        processType);
		
		inserisciNotificaInCoda(message);
	}
	
	private void sendToIB(MnpBitTcDonorOut theMnpBitTcDonorOut) throws IBSendException, ObdeniaHandlerException, Exception
	{
		ObdeniaHandler ibHanlder = null;
		String idRichiesta = theMnpBitTcDonorOut.getIdRichiesta();
		// Verifica che il codice evento sia numerico
		Integer.parseInt(theMnpBitTcDonorOut.getCodiceEvento());
		
		// The parseInt above works only as a check: a non-numeric event code throws
		// NumberFormatException before any trace is built or sent.
		BitTcDonorOutFormatController aFormatController = new BitTcDonorOutFormatController();
		String tracciato = aFormatController.getTracciato(theMnpBitTcDonorOut);
		
		// Each failure kind is logged with its own code (0014 for IBSendException, 0010 for
		// ObdeniaHandlerException, 9999 for any other exception) and then rethrown unchanged.
		try
		{
			// Notifica sula porta informativa IB
			ibHanlder = new ObdeniaHandler();
			ibHanlder.notificaBITTc(tracciato, idRichiesta, theMnpBitTcDonorOut.getEventoDbc().intValue());
			
			log.write("0012", "BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" +
					  tracciato +  
					  "]");
		}
		catch(IBSendException ibse)
		{
			log.write("0014", "BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" +
					  tracciato +  
					  "]");
			throw ibse;
		}
		catch(ObdeniaHandlerException e)
		{
			log.write("0010", "BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" +
					  tracciato +  
					  "]");
			throw e;
		}
		catch(Exception e)
		{
			log.write("9999", "ERRORE BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" +
					  tracciato +  
					  "]");
			throw e;
		}	
	}	
	
	/**
	 * All rows in the given state are loaded first, and then each row is handled in its own user
	 * transaction.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception
	{
		UserTransaction uTX = null;
		MnpBitTcDonorOut aMnpBitTcDonorOut = null;
		String processType = null;
		
		List messaggiRecuperati = mnpBitTcDonorOutDAO.findByProperty("daScodare", new Long(daScodare));
		
		Iterator iterMessage = messaggiRecuperati.iterator();
		
		while(iterMessage.hasNext())
		{
			try
			{
				aMnpBitTcDonorOut = (MnpBitTcDonorOut)iterMessage.next();	
				
				uTX = UserTransactionUtility.beginUserTransaction();
				
				// Aggiorno il da_scodare se e' in stato 3 altrimenti prosegue con 1
				if(daScodare == 3)
				{
					// State 3 rows are set to 1 inside the same transaction as their queue insert,
					// so the state change and the new queue message are ended together.
					aMnpBitTcDonorOut.setDaScodare(new Long(1));
					mnpBitTcDonorOutDAO.merge(aMnpBitTcDonorOut);
				}
				
				try
				{
					processType = BoFactory.getMacroProcessType(aMnpBitTcDonorOut.getIdRichiesta());
				}
				catch(NonExistantProcessException ex)
				{
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA: "+aMnpBitTcDonorOut.getIdRichiesta());
					throw ex;			
				}				
				
				inserisciInCoda(aMnpBitTcDonorOut, processType);
				log.write("0046", "MessageQueueBITOut");
				// The transaction is ended with true only after the process type is resolved and
				// the message is queued.
				UserTransactionUtility.endUserTransaction(uTX, true);

			}
			catch(Throwable ex)
			{
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+", UNIQUE_ID : "+aMnpBitTcDonorOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
	}
}
