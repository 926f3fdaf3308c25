/*
 * Stores outgoing MspCoop end-of-credit-transfer notifications as MnpMspcoopEndTcOut rows, queues
 * them by unique id, and later sends each one through ObdeniaHandler. processSingleEvent builds
 * the row from a donor, virtual donor or virtual recipient request, saves it and enqueues a
 * message that carries only the row's unique id. processHandleMessage then reloads the row by that
 * id and sends it or parks it. The da_scodare column is the state every method shares: 1 means
 * waiting to be handled, 0 means already handled and 3 means dequeued outside the time windows.
 * The recovery and retry methods move rows between these states and enqueue them again.
 */
package mnp.systemcontroller.msp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMspcoopEndTcOutDAO;
import mnp.database.hb.dto.MnpMspcoopEndTcOut;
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
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.msp.format.MspCoopEndTcNotifyOutFormatController;

public class MspCoopEndTcOutEventHandler extends AbstractEventHandler {
	
	/**
	 * Logger supplied by the caller, usually the dispatcher factory; every log line of this
	 * handler goes through it.
	 */
	private ProcessLogger log = null;
	/**
	 * One DAO per handler instance, used by all methods to read and update rows by unique id or by
	 * da_scodare value.
	 */
	private MnpMspcoopEndTcOutDAO mnpMspCoopEndTcOutDAO = null;
	
	public MspCoopEndTcOutEventHandler(ProcessLogger processLogger) {
		log = processLogger;
		mnpMspCoopEndTcOutDAO = new MnpMspcoopEndTcOutDAO();
	}
	
	public void processSingleEvent( int event, RequestIF requestBO, Object param) throws Exception {
		String idRichiesta = null;
		String processType = null;
		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = null;

		try {
			MspCoopEndTcNotifyOutFormatController aFormatController = new MspCoopEndTcNotifyOutFormatController();
			// Equality is checked on the process type value, so a null type fails here with a
			// NullPointerException before any branch runs.
			processType = requestBO.getMacroProcessType();
			
			// The macro process type chooses the cast: "D" is a donor request, "V" a virtual donor
			// and "W" a virtual recipient. Any other value throws UnsupportedProcessException.
			if( processType.equals("D") ) {
				idRichiesta = ((RichiestaDonorBO)requestBO).getDTO().getId_richiesta();
				aMnpMspCoopEndTcOut = aFormatController.getMnpMspCoopEndTcOut(event, (RichiestaDonorBO)requestBO);
			}
			else if( processType.equals("V") ){
				idRichiesta = ((RichiestaDonorVirtualeBO)requestBO).getDTO().getIdRichiesta();
				aMnpMspCoopEndTcOut = aFormatController.getMnpMspCoopEndTcOut(event, (RichiestaDonorVirtualeBO)requestBO);
			}
			else if( processType.equals("W") ) {
				idRichiesta = ((RichiestaRecipientVirtualeBO)requestBO).getDTO().getIdRichiesta();
				aMnpMspCoopEndTcOut = aFormatController.getMnpMspCoopEndTcOut(event, (RichiestaRecipientVirtualeBO)requestBO);
			}
			else {
				throw new UnsupportedProcessException("Processo non supportato:" + requestBO.getClass().getName() );
			}

			log.write("0090", "EVENTO=[" + event + "] - ID RICHIESTA:" + idRichiesta );
			// State 1 marks the row as waiting, so processHandleMessage will send it and
			// recuperoQueue will enqueue it again if its queue message is lost.
			aMnpMspCoopEndTcOut.setDaScodare(new Long(1));
			mnpMspCoopEndTcOutDAO.save(aMnpMspCoopEndTcOut);
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MSPCOOP_END_TC_OUT - UNIQUE_ID:" + aMnpMspCoopEndTcOut.getUniqueId() );
			
			// The queue message is built from getUniqueId(), so it must come after save, the step
			// that gives the row its unique id.
			inserisciInCoda(aMnpMspCoopEndTcOut, processType);
			log.write("0046", "MessageQueueMSPCoopOut" );
			log.write("0091", "EVENTO=[" + event + "] - ID RICHIESTA:" + idRichiesta );

		}
		catch( Exception ex ) {
			ex.printStackTrace();
			log.write("0092", "ID RICHIESTA:" + idRichiesta  );
			log.error( ex, "" );
			throw ex;
		}
	}
	
	
	
	/**
	 * Handles one dequeued message. It reloads the row by the message's unique id and acts on
	 * da_scodare. A missing row throws, and a null da_scodare fails on intValue().
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
		int daScodare = -1;
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID( processType );
	
		MnpMspcoopEndTcOut theMnpCoopMspEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		if( theMnpCoopMspEndTcOut==null ) {
			throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		daScodare = theMnpCoopMspEndTcOut.getDaScodare().intValue();
		switch( daScodare ) {
			// Rows already sent (0) or parked for the time windows (3) are not sent again, so a
			// duplicate message does no harm.
			case 0:
			case 3:
				// MESSAGGIO NON INSERITO IN CODA PERCHE' GIA' ELABORATO
				log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId  );
				break;
			case 1:
				// Outside the time windows nothing is sent. State 3 lets manageQueueRestoreEvent
				// pick the row up again later.
				if( fuoriFinestreTemporali ) {
					// viene aggiornato unicamente il valore di daScodare per il recovery
					theMnpCoopMspEndTcOut.setDaScodare(new Long(3));
					mnpMspCoopEndTcOutDAO.merge(theMnpCoopMspEndTcOut);
					log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId );
				}
				else {
					//1 - aggiornare data_invio e da_scodare
					theMnpCoopMspEndTcOut.setDaScodare(new Long(0));
					theMnpCoopMspEndTcOut.setDataInvio(new java.util.Date());
					mnpMspCoopEndTcOutDAO.merge(theMnpCoopMspEndTcOut);
					// The flush writes state 0 and the send date to the database before the
					// external call is made.
					mnpMspCoopEndTcOutDAO.flush();
					//2 - invio in obdenia
					sendToIB( theMnpCoopMspEndTcOut, theMnpCoopMspEndTcOut.getIdRichiesta(), 3 );
				}
				break;
			// Any da_scodare value other than 0, 1 or 3 is rejected.
			default:
				throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}
	}

	
	
	//RECOVERY - marca il messaggio come scodato senza reinviarlo
	
	public void scodaPerRecovery(NotificationMessage msg) throws Exception {
		
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());

		MnpMspcoopEndTcOut aMnpCoopMspEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		
		//1 - aggiornare il valore di da_scodare
		aMnpCoopMspEndTcOut.setDaScodare(new Long(0));
		mnpMspCoopEndTcOutDAO.merge(aMnpCoopMspEndTcOut);
		log.write("9999", "MESSAGGIO SCODATO PER RECOVERY" );
	}
	
	
	
	

	/**
	 * Brings back the rows that were parked with state 3 outside the time windows.
	 */
	public void manageQueueRestoreEvent() throws Exception {
		//recupera i messaggi di notifica EndTc scodati per finestre temporali (da_scodare = 3)
		recuperaMessaggi( 3 );
	}

	
	/**
	 * Enqueues again the rows still in state 1, for example rows whose queue messages were lost.
	 */
	public void recuperoQueue() throws Exception {
		//recupera i messaggi di notifica EndTc ancora da scodare (da_scodare = 1)
		recuperaMessaggi( 1 );
	}

	
	/**
	 * Loads every row with the given state and enqueues each one in its own user transaction. A
	 * failure on one row is logged and rolls back only that row's transaction, and the loop goes
	 * on with the next row.
	 */
	private void recuperaMessaggi( int daScodare ) throws Exception{
		UserTransaction uTX = null;
		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = null;
		String processType = null;

		List messaggiRecuperati = mnpMspCoopEndTcOutDAO.findByProperty("daScodare", (new Long(daScodare)) );
		
		Iterator iterMessage = messaggiRecuperati.iterator();
		while( iterMessage.hasNext() ) {
			uTX = null;
			aMnpMspCoopEndTcOut = null;
			try {
				aMnpMspCoopEndTcOut = (MnpMspcoopEndTcOut)iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();

				// A row found with 3 is set back to 1 before it is queued. Otherwise
				// processHandleMessage would see 3 when the message arrives and skip it instead of
				// sending it.
				if( daScodare == 3 ) {
					aMnpMspCoopEndTcOut.setDaScodare(new Long(1));
					mnpMspCoopEndTcOutDAO.merge(aMnpMspCoopEndTcOut);
				}
				try {
					// The process type that goes into the queue message is found from the request
					// id through BoFactory. If that lookup fails, the exception is rethrown and
					// this row's transaction rolls back.
					processType = BoFactory.getMacroProcessType(aMnpMspCoopEndTcOut.getIdRichiesta());
				}
				catch ( NonExistantProcessException ex ) {
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA: " + aMnpMspCoopEndTcOut.getIdRichiesta() );
					throw ex;
				}
				inserisciInCoda(aMnpMspCoopEndTcOut, processType);
				log.write("0046", "MessageQueueMSPOut" );
				// Passing true commits this row's state change and enqueue together.
				UserTransactionUtility.endUserTransaction(uTX, true);

			}
			catch( Throwable ex ) {
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + (aMnpMspCoopEndTcOut != null ? aMnpMspCoopEndTcOut.getUniqueId() : null) );
				ex.printStackTrace();	
				if( uTX != null ) {
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}
		}
	}
	
	
	/**
	 * This sends again straight to Obdenia without checking da_scodare, using the event code
	 * stored on the row. Only data_invio is updated, after a successful send.
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
		ObdeniaHandler		ibHandler = new ObdeniaHandler();
		MnpMspcoopEndTcOut 	aMnpMspCoopEndTcOut = null;
		String				tracciato = null;
		
		aMnpMspCoopEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		if( aMnpMspCoopEndTcOut==null ) {
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		
		MspCoopEndTcNotifyOutFormatController aFormatController = new MspCoopEndTcNotifyOutFormatController();
		tracciato = aFormatController.getTracciato(aMnpMspCoopEndTcOut);
		
		log.write("9999", "TRACCIATO INVIATO VIA OBDENIA: " + tracciato );
		
		ibHandler.notificaMSPCoopTc(tracciato, aMnpMspCoopEndTcOut.getIdRichiesta(), aMnpMspCoopEndTcOut.getEventoDbc().intValue() );
		
		aMnpMspCoopEndTcOut.setDataInvio(new Date());
		mnpMspCoopEndTcOutDAO.merge(aMnpMspCoopEndTcOut);
	}
	
	/**
	 * Forces the row to state 1 whatever its current state is, then enqueues it again, so
	 * processHandleMessage will send it when the message arrives.
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		MnpMspcoopEndTcOut 	aMnpMspCoopEndTcOut = null;
		String processType = null;
		
		aMnpMspCoopEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		if( aMnpMspCoopEndTcOut==null ) {
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		aMnpMspCoopEndTcOut.setDaScodare(new Long(1));
		mnpMspCoopEndTcOutDAO.merge(aMnpMspCoopEndTcOut);
		
		try {
			processType = BoFactory.getMacroProcessType(aMnpMspCoopEndTcOut.getIdRichiesta());
		}
		catch ( NonExistantProcessException ex ) {
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA: " + aMnpMspCoopEndTcOut.getIdRichiesta() );
			throw ex;
		}
		
		inserisciInCoda(aMnpMspCoopEndTcOut, processType);
		log.write("0046", "MessageQueueMvnoOut" );
	}
	
	
	
	
	/**
	 * Builds a message with the MSPCOOP EndTc notification type and the MSPCOOP provider.
	 * MspCoopEventDispatcherFactory maps that type back to this handler.
	 */
	private void inserisciInCoda( MnpMspcoopEndTcOut aMnpMspCoopEndTcOut, String processType ) throws Exception {
		NotificationMessage message = null;
		
		message = creaUniqueIdNotificationMessage( aMnpMspCoopEndTcOut.getUniqueId(), NotificationMessageIF.NotificationType_MSPCOOP_EndTc_Notifica, NotificationMessageIF.SystemProvider_MSPCOOP, processType );
		inserisciNotificaInCoda( message );	
	}

	
	/**
	 * The trace is built before the try, so a formatting failure is not logged here. Each send
	 * failure logs the trace under its own code and is rethrown unchanged.
	 */
	private void sendToIB( MnpMspcoopEndTcOut theMnpMspcoopEndTcOut, String idRichiesta, int evento ) throws IBSendException, ObdeniaHandlerException, Exception {
		ObdeniaHandler ibHanlder = null;
		MspCoopEndTcNotifyOutFormatController aFormatController = new MspCoopEndTcNotifyOutFormatController();
		String tracciato = aFormatController.getTracciato(theMnpMspcoopEndTcOut);
		
		try {
			ibHanlder = new ObdeniaHandler();
			ibHanlder.notificaMSPCoopTc(tracciato, idRichiesta, evento);
			// The success log is written only after notificaMSPCoopTc returns without throwing.
			log.write("0012", "MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
		}
		catch( IBSendException ibse ) {
			// scrivo il tracciato che avrei inviato sull'Obdenia in modo da poter intervenire a mano
			log.write("0014", "MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
			throw ibse;
		}
		catch( ObdeniaHandlerException e ) {
			// scrivo il tracciato che avrei inviato sull'Obdenia in modo da poter intervenire a mano
			log.write("0010", "MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
			throw e;
		}
		catch( Exception e ) {
			// scrivo i dati che avrei scritto sull'Obdenia in modo da poter intervenire a mano:
			log.write("9999", "ERRORE MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
			throw e;
		}
	}

	

	
}
