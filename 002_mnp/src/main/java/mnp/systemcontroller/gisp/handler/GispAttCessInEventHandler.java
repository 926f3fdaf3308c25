package mnp.systemcontroller.gisp.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGispAttCessInDAO;
import mnp.database.hb.dao.MnpGispScartoAttCessInDAO;
import mnp.database.hb.dto.MnpGispAttCessIn;
import mnp.database.hb.dto.MnpGispScartoAttCessIn;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispAttCessInFormatController;

/**
 * Handles GISP activation and cessation responses. It stores each response, queues a notification,
 * and later dispatches it to the recipient, donor or virtual recipient logic according to
 * DA_SCODARE.
 */
public class GispAttCessInEventHandler extends AbstractEventHandler {

	private ProcessLogger log;

	private MnpGispAttCessInDAO dao;	
	
	private MnpGispScartoAttCessInDAO scartoDao;		

	/**
	 * Donor requests go to the cessation selector, and R and W go to the activation selector (see
	 * getSelector).
	 */
	private static final String SELECTOR_ATTIVAZIONE = "rispostaAttivazione";
	private static final String SELECTOR_CESSAZIONE = "rispostaCessazione";
	
	
	public GispAttCessInEventHandler(ProcessLogger log) {
		super();
		this.log = log;
		dao = new MnpGispAttCessInDAO();
		scartoDao = new MnpGispScartoAttCessInDAO();
		
	}


	/**
	* Il metodo si occupa di gestire i tracciati di attivazione e cessazione in arrivo da GISP.
	* Il metodo effettua i controlli previsti, inserisce l'entità in tabella MNP_GISP_ATT_CESS_IN ed 
	* inserisce un messaggio in coda con il selettore di attivazione o di cessazione. Qualora i controlli non 
	* vengano passati correttamente, il tracciato viene salvato in MNP_GISP_SCARTO_ATT_CESS_IN. 
	*/  
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception {
		  try {
			  
			  log.write("0093", "RISPOSTA DI ATTIVAZIONE/CESSAZIONE DA GISP - TRACCIATO: "+ibFlowInWrapper.getTracciato());
	          
	          GispAttCessInFormatController formatter = new GispAttCessInFormatController();       
	          
	          int esito = formatter.checkTracciato(ibFlowInWrapper.getTracciato());
	          
	          // In this flow 0 means the record passed the checks and 1 means it was rejected, and
	          // any other value raises an error.
	          if (esito == 0) {	            
	        	//inserimento del record in MNP_GISP_ATT_CESS_IN con DA_SCODARE=1 
	        	MnpGispAttCessIn rispAttCess = formatter.getMnpGispAttCessIn();
	        	// DA_SCODARE=1 keeps the row pending, so recuperoQueue re-queues it until
	        	// processHandleMessage moves it to 0 or 3.
	        	rispAttCess.setDaScodare(new Long(1));	        	
	            // The row is saved before queuing because processHandleMessage loads it by this
	            // unique id.
	            dao.save(rispAttCess);	                      
	        	log.write("0095", "MNP_GISP_ATT_CESS_IN - UNIQUE_ID:" + rispAttCess.getUniqueId());
	        	
	            //inserimento in coda
	        	
	            //recupero tipo processo dal codice riproposizione
	        	String processType = BoFactory.getMacroProcessType(rispAttCess.getCodiceRiproposizione()); 
	            // These are the same arguments 5 and 90 as in recuperoQueue, so recovered messages
	            // match the originals.
	            NotificationMessage message = this.creaUniqueIdNotificationMessage(
	            		rispAttCess.getUniqueId()
	            		, NotificationMessageIF.NotificationType_Gisp_Att_Cess_In
	            		, NotificationMessageIF.SystemProvider_GISP
	            		, processType); 
	            
	            // A process type other than D, R or W throws here, after the row is already saved.
	            this.inserisciNotificaInCoda(message, getSelector(processType));  
	            log.write("0046", "MessageQueueGispIn - UNIQUE_ID:" + rispAttCess.getUniqueId());	            
	            
	            logIBAction(ibFlowInWrapper.getTid(),
	                    ibFlowInWrapper.getIdSystem(),
	                    rispAttCess.getCodiceRiproposizione(),
	                    ActionLogMapping.RicezioneNotificaObdenia,
	                    true);
	            
	          } else if (esito == 1) {
	        	log.write("9999", "RISPOSTA DI ATTIVAZIONE/CESSAZIONE DA GISP SCARTATA PER CONTROLLI FORMALI, TRACCIATO :"+ibFlowInWrapper.getTracciato());
	        	MnpGispScartoAttCessIn scartoAttCessIn = formatter.getMnpGispScartoAttCessIn();
	        	scartoDao.save(scartoAttCessIn);
	        	log.write("0095", "MNP_GISP_SCARTO_ATT_CESS_IN - UNIQUE_ID:" + scartoAttCessIn.getUniqueId());
	        	
	        	logIBAction(ibFlowInWrapper.getTid(),
	                    ibFlowInWrapper.getIdSystem(),
	                    null,
	                    ActionLogMapping.RicezioneNotificaObdenia,
	                    false);
	        	
	          } else {	        	  
	        	  throw new Exception("Errore durante il processamento del tracciato di risposta di attivazione, esito inconsistente : "+esito);
	          }
	        
	        } catch (Exception ex) {
	        	log.write("0096", " TID "+ibFlowInWrapper.getTid() + " " + ibFlowInWrapper.getTracciato());
	        	
	        	// The failure is recorded in the action log and rethrown so the caller sees it.
	        	logIBAction(ibFlowInWrapper.getTid(),
	                    ibFlowInWrapper.getIdSystem(),
	                    null,
	                    ActionLogMapping.RicezioneNotificaObdenia,
	                    false);	        	
	        	throw ex;
	        }		
	}
	
	
/**
 * Determina il tipo processo della risposta: per DBC_ATTIVGSM dal codice riproposizione,
 * altrimenti donor ("D").
 * @param rispAttCess la risposta di attivazione/cessazione
 * @return il tipo processo
 * @throws Exception se la richiesta non è compatibile con un processo di business
 */
	private String getProcessType(MnpGispAttCessIn rispAttCess) throws Exception {
		String processType = null;
		// getNomeRichiesta must be non-null. Any name other than DBC_ATTIVGSM is treated as donor
		// without a lookup.
		if(rispAttCess.getNomeRichiesta().equals("DBC_ATTIVGSM"))
		{
			try 
			{
				processType = 
					BoFactory.getMacroProcessType(
							rispAttCess.getCodiceRiproposizione());
			}
			catch (NonExistantRequestException e) 
			{
				log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O RECIPIENT VIRTUALE, ID_RICHIESTA : "+ rispAttCess.getCodiceRiproposizione());
				throw e;
			}
		}
		else 
		{
			processType = "D";			
		}
		return processType;
	}

	/**
	 * Restituisce il selettore di coda in base al tipo processo.
	 * @param processType il tipo processo
	 * @return il selettore di cessazione per il donor, di attivazione per recipient e recipient virtuale
	 * @throws Exception se il tipo processo non è gestito
	 */
	private String getSelector(String processType) throws Exception {
		/** routing basato sulla tipologia della richiesta e sul processo di business */
		if (processType.equals("D")) //Donor
			return SELECTOR_CESSAZIONE;
		else if (processType.equals("R") || processType.equals("W"))
			return SELECTOR_ATTIVAZIONE;
		else
			throw new Exception("Tipo processo non gestito: " + ProcessMapper.getProcessoByID(processType));		
	}

	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception {
		
		UniqueIdNotificationMessage uniqueIdMessage = (UniqueIdNotificationMessage) msg;
		// The unique id must be numeric, because new Long throws NumberFormatException otherwise.
		Long uniqueId = new Long(uniqueIdMessage.getUnique_id());		
		MnpGispAttCessIn rispAttCess = dao.findById(uniqueId);
		
		int daScodare = -1;
		daScodare = rispAttCess.getDaScodare().intValue();
		
		// 0 means the row was already handled and 3 means it was parked outside the time windows.
		// Both are only logged, so a repeated message has no effect, and only 1 is processed.
		switch (daScodare) {
		
		case 0: 
		case 3:
			log.write("0078","GISP - RISPOSTA DI ATTIVAZIONE/CESSAZIONE - UNIQUE_ID: "+uniqueId);
			break;
			
		case 1:  
			//Processamento del record 
			//impostazione del campo DA_SCODARE=0 nella tabella MNP_GISP_ATT_CESS_IN
			//nel caso fuori finestre temporali, impostare DA_SCODARE=3
			if (fuoriFinestreTemporali) {
				// Moving from 1 to 3 also takes the row out of recuperoQueue, which reads only
				// value 1.
				rispAttCess.setDaScodare(new Long(3));
				dao.merge(rispAttCess);
				log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI - UNIQUE_ID: "+uniqueId);
			} else {
				// DA_SCODARE is set to 0 before the business call, so a second delivery of this
				// message falls into case 0.
				rispAttCess.setDaScodare(new Long(0));
				dao.merge(rispAttCess);
				
				//controllo sull'esito
				if(rispAttCess.getEsitoCas().equals("002"))
				{
					log.write("9999","GISP - RISPOSTA DI ATTIVAZIONE/CESSAZIONE NON ELABORATA. ESITO "+rispAttCess.getEsitoCas()+" - UNIQUE_ID: "+uniqueId);
				}
				else 
				{												
					// Routing uses the process type carried by the message, not one recomputed
					// from the row. Any type other than R, D or W leaves the row at 0 with no
					// handling.
					if(msg.getProcessType().equals("R"))
					{						
			        	//richiamo esecuzione della gestione (per recipient)
						RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(rispAttCess.getCodiceRiproposizione());
			        	recipientBO.gestisciAttivazioneGisp(rispAttCess.getEsitoCas());
					}
					else if(msg.getProcessType().equals("D"))
					{
			        	//richiamo esecuzione della gestione (per il donor)
						RichiestaDonorBO donorBO = new RichiestaDonorBO(rispAttCess.getCodiceRiproposizione());						
			        	donorBO.gestisciCessazioneGisp(rispAttCess.getEsitoCas());						
					}
					else if(msg.getProcessType().equals("W"))
					{
						//richiamo esecuzione della gestione (per il recipient virtuale)
						RichiestaRecipientVirtualeBO recipientVirtualeBO = new RichiestaRecipientVirtualeBO(rispAttCess.getCodiceRiproposizione());
						// For the virtual recipient, the request name chooses activation or
						// cessation handling.
						if(rispAttCess.getNomeRichiesta().equals("DBC_ATTIVGSM"))
							recipientVirtualeBO.gestisciAttivazioneGisp(rispAttCess.getEsitoCas(),log);						
						else
							recipientVirtualeBO.gestisciCessazioneGisp(rispAttCess.getEsitoCas(),log);
						
					}
										
				} //end controllo esito
				
			} //end finestre temporali
			
			break;
		default:
			throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :"+ daScodare);
		}	
		
	}
	
	
 
	/**
	 * Re-queues every row still at DA_SCODARE=1, each in its own transaction, and a failing row is
	 * rolled back and logged while the loop continues. The process type is recomputed because it
	 * is not stored on the row.
	 */
	public void recuperoQueue() throws UnsupportedOperationException, Exception {
		
		NotificationMessage message = null;
		UserTransaction uTX = null;

		//prelevo i record che sono da rinviare in coda
		List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1));

		// Only null is treated as having no records, so an empty list logs a count of 0.
		if (richiesteDaRecuperare == null) {
			log.write("9999",
					"Non ci sono record da recuperare in MNP_GISP_ATT_CESS_IN");
		} else {
			log
					.write(
							"9999",
							"Num. record da recuperare in MNP_GISP_ATT_CESS_IN: "
									+ richiesteDaRecuperare.size());

			Iterator iter = richiesteDaRecuperare.listIterator();
			MnpGispAttCessIn rispAttCess = null;

			while (iter.hasNext()) {
				try {
					rispAttCess = (MnpGispAttCessIn) iter
							.next();
					uTX = UserTransactionUtility.beginUserTransaction();

					log.write("9999", "Processo UNIQUE_ID :["
							+ rispAttCess.getUniqueId()
							+ "]");

					String processType = this.getProcessType(rispAttCess);						

					message = this.creaUniqueIdNotificationMessage(
							rispAttCess.getUniqueId(),
							NotificationMessageIF.NotificationType_Gisp_Att_Cess_In,
							NotificationMessageIF.SystemProvider_GISP,
							processType);				

					this.inserisciNotificaInCoda(message, getSelector(processType));

					UserTransactionUtility
							.endUserTransaction(uTX, true);

					log.write("9999", "Fine processamento UNIQUE_ID :["
							+ rispAttCess.getUniqueId()
							+ "]");
				} catch (Throwable ex) {
					log
							.write(
									"9999",
									"Errore nel trattamento del record con UNIQUE_ID :"
											+ rispAttCess.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility
							.endUserTransaction(uTX, false);
				}
			}
			log
					.write("9999",
							"Fine record da recuperare in MNP_GISP_ATT_CESS_IN");
		}
		
	}

}
