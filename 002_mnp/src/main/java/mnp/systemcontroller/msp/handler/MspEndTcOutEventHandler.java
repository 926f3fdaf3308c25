/*
 * Builds, stores and delivers the outbound end-of-credit-transfer notification for donor ("D") and
 * virtual recipient ("W") requests. processSingleEvent formats a MnpMspEndTcOut row, saves it with
 * daScodare 1 and enqueues a message that carries only its unique id. processHandleMessage later
 * loads that row by id and, depending on daScodare and the time-window flag, either parks it at 3
 * or marks it 0 and sends the formatted record through ObdeniaHandler. The recovery and retry
 * methods move rows between these daScodare states and requeue or resend them, so that column is
 * the state shared by every path.
 */
package mnp.systemcontroller.msp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMspEndTcOutDAO;
import mnp.database.hb.dto.MnpMspEndTcOut;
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
import mnp.systemcontroller.msp.format.MspEndTcNotifyOutFormatController;

public class MspEndTcOutEventHandler extends AbstractEventHandler{

	private ProcessLogger       log                   = null;
	private MnpMspEndTcOutDAO   mnpMspEndTcOutDAO     = null;


	/**
	 * Each handler instance creates and keeps its own DAO, so handlers built by the dispatcher
	 * factory do not share one.
	 */
	public MspEndTcOutEventHandler(ProcessLogger processLogger)
	{
		log=processLogger;
		mnpMspEndTcOutDAO = new MnpMspEndTcOutDAO();
	}

	public void processSingleEvent(int event, RequestIF requestBO, Object param) throws Exception
	{
		String idRichiesta = null;
		String processType = null;

		MnpMspEndTcOut          aMnpMspEndTcOut     = null;

		try
		{
			MspEndTcNotifyOutFormatController aFormatController = new MspEndTcNotifyOutFormatController();

			processType = requestBO.getMacroProcessType();

			// Only "D" and "W" are accepted, and each selects the cast to the matching business
			// object; any other type throws before a row is saved, and a null type fails on
			// equals.
			if( processType.equals("D") )
			{
				idRichiesta=((RichiestaDonorBO)requestBO).getDTO().getId_richiesta();
				aMnpMspEndTcOut = aFormatController.getMnpMspEndTcOut(event, (RichiestaDonorBO) requestBO);
			}
			else if( processType.equals("W") )
			{
				idRichiesta=((RichiestaRecipientVirtualeBO)requestBO).getDTO().getIdRichiesta();
				aMnpMspEndTcOut = aFormatController.getMnpMspEndTcOut(event, (RichiestaRecipientVirtualeBO) requestBO);
			}
			else
				throw new UnsupportedProcessException("Processo non supportato:"+requestBO.getClass().getName());

			log.write("0090","EVENTO=["+event+"] - ID RICHIESTA:"+idRichiesta);

			// Value 1 marks the row as pending, so the queue consumer sends it and recuperoQueue
			// requeues it if the message never arrives.
			aMnpMspEndTcOut.setDaScodare(new Long(1));
			mnpMspEndTcOutDAO.save(aMnpMspEndTcOut);

		    log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MSP_END_TC_OUT - UNIQUE_ID:"+aMnpMspEndTcOut.getUniqueId());

		    // The row is saved before enqueueing because the consumer finds it with findById using
		    // the unique id in the message.
		    inserisciInCoda(aMnpMspEndTcOut, processType);
		    log.write("0046","MessageQueueMSPOut");

			log.write("0091","EVENTO=["+event+"] - ID RICHIESTA:"+idRichiesta);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			log.write("0092","ID RICHIESTA:"+idRichiesta);
			log.error(ex,"");

			// The original exception is rethrown after logging, so callers see the real failure
			// type.
			throw ex;
		}
	}



	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {

		int daScodare=-1;


		// The cast expects a UniqueIdNotificationMessage; any other NotificationMessage raises
		// ClassCastException.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);


		MnpMspEndTcOut          theMnpMspEndTcOut      = null;

		theMnpMspEndTcOut =  mnpMspEndTcOutDAO.findById(uniqueId);
		// A queue message whose row is missing fails loudly instead of being silently dropped.
		if (theMnpMspEndTcOut==null)
			throw new Exception("LA NOTIFICA NEL PROCESSO "+ processTypeDesc +" UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");


		// daScodare: 1 = to send, 0 = already sent, 3 = held back by the time windows
		daScodare =theMnpMspEndTcOut.getDaScodare().intValue();
		switch (daScodare){
					case 0:
					case 3:
						log.write("0078","NOTIFICA DEL PROCESSO "+ processTypeDesc +" UNIQUE_ID: "+uniqueId);
						break;
					// The row is set to 0 and flushed before the ObdeNia call, so a repeated
					// delivery of the same queue message lands in case 0 and is only logged.
					case 1:
						// Outside the time windows nothing is sent; the row is parked at 3 until
						// manageQueueRestoreEvent moves it back to 1 and requeues it.
						if ( fuoriFinestreTemporali ){

							theMnpMspEndTcOut.setDaScodare(new Long(3));
							mnpMspEndTcOutDAO.merge(theMnpMspEndTcOut);
							log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "+ processTypeDesc +" UNIQUE_ID: "+uniqueId);

						}
						else{
							theMnpMspEndTcOut.setDaScodare(new Long(0));
							theMnpMspEndTcOut.setDataInvio(new Date());
							mnpMspEndTcOutDAO.merge(theMnpMspEndTcOut);
							mnpMspEndTcOutDAO.flush();


							// Event 2 is passed as a fixed value; if the send throws, the row has
							// already been merged as sent with today's date.
							sendToIB (theMnpMspEndTcOut, theMnpMspEndTcOut.getIdRichiesta(), 2 );
						}
						break;
					default:
						// Any value other than 0, 1 or 3, for example 2, is rejected here.
						throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");

			}
	}



	/**
	 * Marks the row as handled (0) without sending it, so any later delivery of its queue message
	 * is only logged by processHandleMessage.
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws Exception {

		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());

		MnpMspEndTcOut          aMnpMspEndTcOut      = null;

		aMnpMspEndTcOut =  mnpMspEndTcOutDAO.findById(uniqueId);
		if (aMnpMspEndTcOut==null)
			throw new Exception("ERRORE DURANTE scodaPerRecovery, LA NOTIFICA UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		aMnpMspEndTcOut.setDaScodare(new Long(0));

		mnpMspEndTcOutDAO.merge(aMnpMspEndTcOut);
		log.write("9999","MESSAGGIO SCODATO PER RECOVERY");

	}






	/**
	 * Requeues rows held back by the time windows, after resetting each to 1.
	 */
	public void manageQueueRestoreEvent () throws Exception {
		recuperaMessaggi(3);
	}

	/**
	 * Requeues rows still pending at 1, for example when their queue message was lost.
	 */
	public void recuperoQueue() throws Exception
	{		
		recuperaMessaggi(1);
	}



	private void recuperaMessaggi(int daScodare) throws Exception
	{
		UserTransaction uTX = null;
		Iterator iterMessage = null;
		MnpMspEndTcOut          aMnpMspEndTcOut      = null;
		String processType=null;

		// All matching rows are loaded up front; each one then gets its own user transaction, so
		// one failure rolls back only that row.
		List messaggiRecuperati = mnpMspEndTcOutDAO.findByProperty("daScodare", new Long(daScodare));
		iterMessage = messaggiRecuperati.iterator();

		while (iterMessage.hasNext()){
			try
			{
				aMnpMspEndTcOut = (MnpMspEndTcOut)iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();
				
				// The reset to 1 is done inside the same transaction as the enqueue, so a failed
				// enqueue leaves the row at 3.
				if (daScodare==3){
					aMnpMspEndTcOut.setDaScodare(new Long(1));
					mnpMspEndTcOutDAO.merge(aMnpMspEndTcOut);
				}

				try
				{
				    // The process type is looked up again from the request id, because the queue
				    // message needs it.
				    processType = BoFactory.getMacroProcessType(aMnpMspEndTcOut.getIdRichiesta());
				}
				catch (NonExistantProcessException ex)
				{
					log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA: "+aMnpMspEndTcOut.getIdRichiesta());
					throw ex;
				}

				inserisciInCoda(aMnpMspEndTcOut, processType);

				log.write("0046","MessageQueueMSPCoopOut");
				UserTransactionUtility.endUserTransaction(uTX,true);
			}
			catch(Throwable ex)
			{
				log.write("9999","ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+", UNIQUE_ID : "+aMnpMspEndTcOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX,false);
			}

		}//while message
}





	/**
	 * @param uniqueId
	 * @throws Exception
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {

		// Sends the stored row directly, whatever its daScodare value, using its stored eventoDbc
		// as the event; only dataInvio is updated, and daScodare keeps its value.
		ObdeniaHandler ibHandler=new ObdeniaHandler();
	    String tracciato=null;

		MnpMspEndTcOut theMnpMspEndTcOut = mnpMspEndTcOutDAO.findById(uniqueId);
		if (theMnpMspEndTcOut==null)
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");

		MspEndTcNotifyOutFormatController aFormatController = new MspEndTcNotifyOutFormatController();
		tracciato = aFormatController.getTracciato(theMnpMspEndTcOut);


		log.write("9999","TRACCIATO INVIATO VIA OBDENIA: "+tracciato );

		ibHandler.notificaMSPTc(tracciato, theMnpMspEndTcOut.getIdRichiesta(), theMnpMspEndTcOut.getEventoDbc().intValue());

		theMnpMspEndTcOut.setDataInvio(new Date());
		mnpMspEndTcOutDAO.merge(theMnpMspEndTcOut);

	}

	/**
	 * @param uniqueId
	 * @throws Exception
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {

		String processType = null;
		MnpMspEndTcOut theMnpMspEndTcOut = mnpMspEndTcOutDAO.findById(uniqueId);
		if (theMnpMspEndTcOut==null)
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");

		// Value 1 is set before enqueueing so that processHandleMessage sends the row instead of
		// only logging it.
		theMnpMspEndTcOut.setDaScodare(new Long(1));
		mnpMspEndTcOutDAO.merge(theMnpMspEndTcOut);


		try
		{
		    processType = BoFactory.getMacroProcessType(theMnpMspEndTcOut.getIdRichiesta());
		}
		catch (NonExistantProcessException ex)
		{
			log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA: "+theMnpMspEndTcOut.getIdRichiesta());
			throw ex;
		}


		inserisciInCoda(theMnpMspEndTcOut, processType);

		log.write("0046","MessageQueueMvnoOut");


	}

	
	/**
	 * Shared by every enqueue path: the message is always typed as an MSP end-of-transfer
	 * notification from the MSP provider and carries only the unique id and process type.
	 */
	private void inserisciInCoda(MnpMspEndTcOut aMnpMspEndTcOut, String processType) throws Exception
	{		
		NotificationMessage message = null;
		message = creaUniqueIdNotificationMessage(aMnpMspEndTcOut.getUniqueId(), NotificationMessageIF.NotificationType_MSP_EndTc_Notifica, NotificationMessageIF.SystemProvider_MSP, processType);
		inserisciNotificaInCoda(message);
	}
	
	
	

	private void sendToIB(MnpMspEndTcOut  theMnpMspEndTcOut,String idRichiesta, int evento) throws IBSendException, ObdeniaHandlerException,Exception
	{

		ObdeniaHandler ibHanlder=null;
		MspEndTcNotifyOutFormatController aFormatController = new MspEndTcNotifyOutFormatController();
		// The record is formatted outside the try, so a formatting failure propagates without any
		// of the log lines below.
		String tracciato = aFormatController.getTracciato(theMnpMspEndTcOut);

		try{
			ibHanlder = new ObdeniaHandler();
			ibHanlder.notificaMSPTc(tracciato,idRichiesta ,evento);
			log.write("0012","MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["+tracciato+"]");

		}
		catch(IBSendException ibse)
		{
			log.write("0014","MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["+tracciato+"]");
		    throw ibse;
		}
		catch(ObdeniaHandlerException e)
		{log.write("0010","MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["+tracciato+"]");	    		    throw e;
		}
		catch(Exception e)
		{
			log.write("9999","ERRORE MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["+tracciato+"]");
		    throw e;
		}
	}
}
