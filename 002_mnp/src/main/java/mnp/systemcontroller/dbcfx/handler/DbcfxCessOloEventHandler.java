/*
 * Handles DBCFX cessation notifications in two phases. processAcqIbEvent validates an inbound
 * record. An accepted record is saved to HZ_DBCFX_IN with daScodare 1 and a
 * UniqueIdNotificationMessage carrying its id is queued; a rejected record is saved to the rejects
 * table. processHandleMessage later loads the row by that id and treats daScodare as a state: 1
 * pending, 0 done, 3 outside time windows. recuperoQueue re-enqueues every row still at 1. Each
 * receipt outcome is reported through logIBAction.
 */
package mnp.systemcontroller.dbcfx.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzDbcfxInDAO;
import mnp.database.hb.dao.homezone.HzDbcfxScartiInDAO;
import mnp.database.hb.dto.homezone.HzDbcfxIn;
import mnp.database.hb.dto.homezone.HzDbcfxScartiIn;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.dbcfx.format.DbcfxCessOloFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.utility.Func;

public class DbcfxCessOloEventHandler  extends AbstractEventHandler {
	
	private ProcessLogger log;
	
	//Data Access Objects
	private HzDbcfxInDAO hzDbcfxInDAO 			= new HzDbcfxInDAO();
	private HzDbcfxScartiInDAO hzDbcfxScartiInDAO 	= new HzDbcfxScartiInDAO();
    
	/**
	 * Label used only in log text.
	 */
	private static String SystemProvider_DBCFX_DESC = "DBCFX";	

	public DbcfxCessOloEventHandler(ProcessLogger log) {
		this.log = log;
	}
	
	public void processAcqIbEvent(int event, IBFlowInWrapper wrapper) 
		    throws UnsupportedOperationException, Exception 
	{			
		// Starts at 2 and becomes 1 only after both the save and the enqueue succeed, so a
		// rejected record reports "2". An exception skips setEsito, leaving the wrapper's esito
		// untouched.
		int retCode = 2;
		// Set when an inner step has already logged a failed action, so the outer catch does not
		// log a second one.
		boolean azioneLoggata = false;
        int esitoFormat = -1; 	

		HzDbcfxIn 	hzDbcfxIn = null;
		HzDbcfxScartiIn hzDbcfxScartiIn = null;
		
		DbcfxCessOloFormatController dbcfxCessOloFormatController = new DbcfxCessOloFormatController();
		
		try{
				
			//*****************************************************************************																			   
			esitoFormat = dbcfxCessOloFormatController.checkAttivazione(wrapper.getTracciato());
			//*****************************************************************************
			
				
			if (esitoFormat == 1)
			{
				// daScodare 1 marks the row as pending both for processHandleMessage and for
				// recuperoQueue.
				hzDbcfxIn = (HzDbcfxIn) 
					dbcfxCessOloFormatController.getFormattedFlowInput();
                	
				//Prepara l'oggetto da inserire in DB								
				hzDbcfxIn.setDaScodare(new Long(1));
				hzDbcfxIn.setIdSystem(wrapper.getIdSystem());
				hzDbcfxIn.setIdReqObdenia(wrapper.getTid());
				hzDbcfxIn.setTipoServizio(wrapper.getIdService());			
				
				try{
					// The save comes before the enqueue because the queued message carries
					// hzDbcfxIn.getUniqueId().
					hzDbcfxInDAO.save(hzDbcfxIn);
				}catch (Exception ex){
					azioneLoggata = true;
					log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_DBCFX_IN"
															+ex.getMessage());
					logIBAction(wrapper.getTid(), wrapper.getIdSystem() , hzDbcfxIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaObdenia, false);
					throw ex;					
				}
				// If enqueueing fails, the exception propagates; recuperoQueue re-enqueues any row
				// left with daScodare 1.
				try {
					this.inserisciCodaInHZ(hzDbcfxIn.getUniqueId());
					
				} catch (Exception e) {
					azioneLoggata = true;
					log.write("9999", "IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA "+
													 SystemProvider_DBCFX_DESC+" "+e.getMessage());

					logIBAction(wrapper.getTid(), wrapper.getIdSystem() , hzDbcfxIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaObdenia, false);
					throw e;																  				
				}
				
				logIBAction(wrapper.getTid(), wrapper.getIdSystem() , hzDbcfxIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaObdenia, true);
				retCode = 1; 
			}
			else 
			if (esitoFormat == 0)
			{
				// A rejection still counts as a successful receipt (logIBAction true), but retCode
				// stays 2.
				hzDbcfxScartiIn = (HzDbcfxScartiIn)
					dbcfxCessOloFormatController.getRejectedFlowInput();	
                	
                	
				hzDbcfxScartiIn.setIdSystem(wrapper.getIdSystem());
				hzDbcfxScartiIn.setIdReqObdenia(wrapper.getTid());
				hzDbcfxScartiIn.setTipoServizio(wrapper.getIdService());				
				
				try{
					hzDbcfxScartiInDAO.save(hzDbcfxScartiIn);
				}catch (Exception ex){
					azioneLoggata = true;
					log.write("9999", "IMPOSSIBILE SALVARE " +
                                                            "NELLA TABELLA HZ_GISP_SCARTI_IN " 
                                                            + ex.getMessage());
					logIBAction(wrapper.getTid(), wrapper.getIdSystem() , hzDbcfxScartiIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaObdenia, false);
					throw ex;					
				}
				
				log.write("9999", "HOME ZONE - TRACCIATO XML PROVENIENTE DA "+
                SystemProvider_DBCFX_DESC.toUpperCase()+" NON VALIDO - CODICE ERRORE: "+
				hzDbcfxScartiIn.getCodiceErrore());
				log.write("9999","RECORD SCARTATO : "+ Func.getFieldDescription(hzDbcfxScartiIn));						
					
				logIBAction(wrapper.getTid(), wrapper.getIdSystem() , hzDbcfxScartiIn.getDirectoryNumber(), ActionLogMapping.RicezioneNotificaObdenia, true);	

                
			}
			else // esito di formattazione non previsto
			{
				// checkAttivazione returns only 0 or 1 or throws, so this branch logs a failed
				// action and throws.
				azioneLoggata = true;
				logIBAction(wrapper.getTid(), wrapper.getIdSystem() , null, ActionLogMapping.RicezioneNotificaObdenia, false);
				throw new Exception();
			}
		}
		catch(Exception ex){
			System.out.println("Errore durante l'elaborazione della richiesta");
			ex.printStackTrace();
			// Logs the failure here only when no inner step already did, with a null directory
			// number.
			if (!azioneLoggata)
				logIBAction(wrapper.getTid(), wrapper.getIdSystem() , null, ActionLogMapping.RicezioneNotificaObdenia, false);
			throw ex;	
		}	
		
		wrapper.setEsito(Integer.toString(retCode));
	}
	
	/**
	 * The provider and notification type set here are the ones
	 * DBCFXController.getEventHandlerFromNotificationType maps back to this handler. A failure is
	 * logged with codes 0041 and 0040 and rethrown.
	 */
	private void inserisciCodaInHZ(Long uniqueId) throws Exception {
				
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_DBCFX);
		messaggio.setNotificationType((String.valueOf(NotificationMessageIF.NotificationType_DBCFX_CESS_TIW)));
		
		try{
			this.inserisciNotificaInCoda(messaggio);
			log.write("0046","DBCFX_IN CON UNIQUEID:"+uniqueId);
		} catch(Exception e) {
			e.printStackTrace();
			log.write("0041", e.getMessage());
			log.write("0040",messaggio.getNotificationType());
			log.write("9999", "FINE ACQUIZIONE MESSAGGIO DA DBCFX CON ERRORI"+uniqueId.toString());								

			throw e;
		}											
	}

	public void processHandleMessage(
		NotificationMessage msg,
		boolean fuoriFinestreTemporali)
		throws Exception
	{
		HzDbcfxIn 	hzDbcfxIn;
		int daScodare = -1;
		
		// Any message that is not a UniqueIdNotificationMessage throws ClassCastException.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		
		// recuperare dati salvati in precedenza
		Long uniqueId = new Long(message.getUnique_id());
		
		// legge record dalla tabella HZ_DBCFX_IN
		hzDbcfxIn = hzDbcfxInDAO.findById(uniqueId);
		
		// A queued id with no matching row is an error, not a skip.
		if (hzDbcfxIn == null)
		{
			throw new Exception(
				"LA RICHIESTA DI PORTING UNIQUE_ID :"
					+ uniqueId
					+ " NON ESISTE SUL DB");
		}
		
		// A null daScodare would throw NullPointerException here.
		daScodare = hzDbcfxIn.getDaScodare().intValue();
		
		switch (daScodare)
		{
			case 0 :
				// State 0 means already processed, so a redelivered message only logs code 0078.
				log.write("0078", "RICHIESTA DI PORTING UNIQUE_ID: " + uniqueId);
				break;
				
			case 1 :
				{
					if (fuoriFinestreTemporali)
					{
						// State 3 is not handled by this switch, so a later message for this row
						// throws UnsupportedOperationException, and recuperoQueue only selects
						// state 1.
						hzDbcfxIn.setDaScodare(new Long(3));
						hzDbcfxInDAO.merge(hzDbcfxIn);
						log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);
						break;
					}
					
					// ************************************************************************************************************************
					// inserisci l'oggetto in DB
					// ************************************************************************************************************************
					RichiestaHZCessazioneOloBO bo = new RichiestaHZCessazioneOloBO(hzDbcfxIn);
					
					// A StateTransitionNotPossibleException is ignored. The row is still set to 0
					// and takes idRichiesta from the BO's DTO.
					try
					{
						bo.avanzaStatoInAcquisita(log);
					}
					catch (StateTransitionNotPossibleException ex)
					{
						
					}					
					
					// aggiorna da scodare
					hzDbcfxIn.setDaScodare(new Long(0));
					hzDbcfxIn.setIdRichiesta(bo.getDTO().getIdRichiesta());
					hzDbcfxInDAO.merge(hzDbcfxIn);
				}
				break;
				
			// qualsiasi altra variante su daScodare deve essere gestita !!!
			// sollevare eccezione
			default :
				throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
		}			
	}
	
	/**
	 * Each pending row is re-enqueued in its own user transaction. A failure ends that transaction
	 * with false and the loop moves to the next row. daScodare is not changed here, so a row stays
	 * at 1 until processHandleMessage handles it. An empty list logs a count of 0.
	 */
	public void recuperoQueue() throws Exception
	{
		UserTransaction uTX = null;

        List richiesteDaRecuperare = hzDbcfxInDAO.findByProperty("daScodare", new Long(1));
               
		if (richiesteDaRecuperare == null)
		{
			log.write("9999","Non ci sono record da recuperare in HZ_DBCFX_IN");
		}
		else
		{
			log.write("9999","Num. record da recuperare in HZ_DBCFX_IN: " + richiesteDaRecuperare.size());

			Iterator iter = richiesteDaRecuperare.listIterator();

            HzDbcfxIn hzDbcfxIn = null;
            
			while (iter.hasNext())
			{
				hzDbcfxIn = (HzDbcfxIn) iter.next();
				try
				{
					uTX = UserTransactionUtility.beginUserTransaction();
                      
	                log.write("9999", "Processo UNIQUE_ID :[" + hzDbcfxIn.getUniqueId()+ "]");

	                inserisciCodaInHZ(hzDbcfxIn.getUniqueId());

	                UserTransactionUtility.endUserTransaction(uTX,true);

	                log.write("9999", "Fine processamento UNIQUE_ID :[" + hzDbcfxIn.getUniqueId() + "]");
				}
				catch(Throwable ex)
				{
					log.write("9999","Errore nel trattamento del record con UNIQUE_ID :" + hzDbcfxIn.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX,false);
				}
			}
			log.write("9999","Fine record da recuperare in HZ_DBCFX_IN");
		}
	}
}
