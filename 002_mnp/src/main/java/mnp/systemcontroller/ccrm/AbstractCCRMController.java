/*
 * Runs the shared CCRM notification and validation flow that concrete controllers build on,
 * leaving the transport, message building and DAO choice to subclasses. Outbound state changes are
 * stored through the DAO with da_scodare 1 and a fresh unique id, then queued. When
 * inviaNotificaCCRM consumes a queued message, it checks the stored flag and the precedence rules
 * in checkInvio and its helpers, moves the business object forward and sends. Only then does it
 * reset the flag to 0. Inbound validation files become ValidazioneCCRM rows and outcome messages,
 * which acquisizioneEsitoValidazione applies to the request. recuperoQueue re-enqueues rows still
 * flagged 1.
 */
package mnp.systemcontroller.ccrm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.utility.SecurityLogger;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.dao.ccrm.AbstractCcrmDAO;
import mnp.exception.NonExistantProcessException;
import mnp.exception.NonExistantRequestException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.internalflow.in.AbstractCCRMInternalReceiveProcess;
import mnp.log.ProcessLogger;
import mnp.objects.CCRMMap;
import mnp.objects.CCRMMapInfo;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.OperatoreDonatingInterno;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.ccrm.format.AbstractCcrmNotifyOutFormatController;
import mnp.utility.Func;
import mnp.utility.Resources;

public abstract class AbstractCCRMController extends SystemController {
	
	/**
	 * Set by the constructor, which rejects null. updateConfiguration can later replace it with
	 * any object that casts to the interface.
	 */
	protected InternalSystemControllerConfigIF configIF;
	
	/**
	 * Obtained once in the constructor and shared by every read, insert and flag update below, so
	 * all of them use the same tables.
	 */
	protected AbstractCcrmDAO ccrmDAO;
	
	protected AbstractCCRMController(InternalSystemControllerConfigIF configIF) throws Exception {
		super();
		try {
			// getCcrmDAO and getCodiceLog run before the subclass constructor body, so their
			// implementations must not rely on the subclass's own instance fields.
			this.ccrmDAO = getCcrmDAO();
			logInit(getCodiceLog());
			// The null check comes after the DAO and log are set up, so a null configuration fails
			// construction only once those steps have run.
			if (configIF == null) {
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + getClassName());
			}
			this.configIF = configIF;
		} catch(Exception e) {
			throw e;
		}
	}
	
	protected void initTimer() throws Exception {
		try {
			System.out.println("##### " + getClassName() + ": Inizializzazione dei timers per i rollback applicativi #####");
			// Any failure is printed and rethrown, so the caller sees that rollback timer setup
			// did not finish.
			initRollbackTimers(true);
		} catch(Exception e) {
			System.out.println("ERRORE initRollbackTimers(true)");
			e.printStackTrace();
			throw e;
		}
	}
		
	public void inviaNotificaCcrmXrecupero(AbstractNotificaCCRM notificaCCRM) throws IBSendException, ObdeniaHandlerException, Exception {
        
        // sent as the controller sends it, so a CCRM web coop notification reaches its own service
        inviaNotificaObdenia(notificaCCRM);
    }
	
	public void inserisciNotificaInCodaXrecupero(AbstractNotificaCCRM notificaCCRM) throws Exception {
		NotificationMessage messaggio = null;
		// Builds the queue message from the notification's own process type and enqueues it. No
		// DAO insert happens here, so the notification row is expected to exist already.
		messaggio = creaNotificaCCRM(notificaCCRM, notificaCCRM.getTipo_Processo());
		inserisciNotificaInCoda(messaggio);
	}
	
	public void notificaVariazioneStatoCCRM(int tipoNotifica, String id_richiesta, String causale_rifiuto) throws Exception {
        
		// The numeric type picks the process family, event code and state to notify. Process type
		// 1 goes to the donor / virtual recipient path and 2 to the recipient / virtual donor
		// path; any other value is only logged under code 7409.
		CCRMMapInfo ccrmMapInfo = CCRMMap.getInfoNotifica(tipoNotifica);
    	if (ccrmMapInfo.getTipoProcesso() == 1) {
    		notificaVariazioneStatoDonorRecVirt(id_richiesta, ccrmMapInfo.getCodiceEvento(), ccrmMapInfo.getStatoDaNotificare(), causale_rifiuto);
    	} else if (ccrmMapInfo.getTipoProcesso() == 2) {
    		notificaVariazioneStatoRecipientDonorVirt(id_richiesta, ccrmMapInfo.getCodiceEvento(), ccrmMapInfo.getStatoDaNotificare(), causale_rifiuto);
    	} else {
			log.write("7409","Tipo processo [" + ccrmMapInfo.getTipoProcesso() + "] ID_Richiesta [" + id_richiesta + "]");
    	}

	}
	
	protected void inviaNotificaCCRM(NotificationMessage messaggio) throws IBSendException, RuleException, Exception {

		// The message payload must be an AbstractNotificaCCRM; any other payload fails this cast.
		AbstractNotificaCCRM notificaCCRM=(AbstractNotificaCCRM)messaggio.getTracciato();
		
		// The stored flag decides whether this queued copy still needs work. 0 means it was
		// already handled, so it is logged and dropped. 1 means it must be processed. Any other
		// value, including a missing row, raises an exception.
		int da_scodare=ccrmDAO.loadDa_ScodareByUniqueIdNotifica(notificaCCRM.getUnique_Id());
		
		switch (da_scodare) {
			case 0:
				log.write("0078","TRACCIATO :[" + Func.getFieldDescription(notificaCCRM) +"]"); 
				return; 
			case 1:
			{
				log.write("9999","NOTIFICA ID_RICHIESTA:"+notificaCCRM.getId_Richiesta()); 
				// For process R, the three final-network states are not sent when chkAnnullamento
				// finds the recipient request forcibly annulled.
				if(notificaCCRM.getTipo_Processo().equals("R")
						&& (notificaCCRM.getStato().equals("ATTIVATO SU RETE TIM") || notificaCCRM.getStato().equals("CESSATO PRESSO DONOR") || notificaCCRM.getStato().equals("CONFIGURATO TERZE PARTI"))
						&& chkAnnullamento(notificaCCRM.getId_Richiesta()))
				{
					log.write("9999","per la notifica " + notificaCCRM.getStato() + " la richiesta " + notificaCCRM.getId_Richiesta() + " è in stato ANNULLATA FORZATA"); 
					// richiesta annullata: la notifica non viene inviata, se ne aggiorna solo lo stato
					ccrmDAO.updateMNP_CCRM_NOTIFICA_OUT(0, notificaCCRM.getUnique_Id());
					return;
				}
				
				// The set of states already notified for this request, loaded with flag 0. The
				// precedence checks test membership by exact state text.
				HashSet msgNotificati = ccrmDAO.getNotificheListByIdRichiesta(notificaCCRM.getId_Richiesta(), 0); 

				// When the precedence rules fail, the else branch throws RuleException and nothing
				// is sent or updated.
				if (checkInvio(notificaCCRM, msgNotificati)) {					
					if (notificaCCRM.getTipo_Processo().equals("D")) {
						// Event "01" on a donor request moves it towards validation with argument
						// 11. isPrjHoc picks which of the two transition methods is used.
						if (notificaCCRM.getCodice_Evento().equals("01")) {
							RichiestaDonorBO donorBO = new RichiestaDonorBO(notificaCCRM.getId_Richiesta());
							if(!donorBO.isPrjHoc()){
								try {
									donorBO.avanzaStatoInValidating("",11,log);
								} catch (StateTransitionNotPossibleException ex) {
									// transizione non consentita: lo stato resta invariato
								}								
							}
							else{
								try {
									donorBO.avanzaStatoInValidating1("",11,log);
								} catch (StateTransitionNotPossibleException ex) {
									// transizione non consentita: lo stato resta invariato
								}								
							}
						}

					} else if (notificaCCRM.getTipo_Processo().equals("W")) {
						// For process W, event "01" moves the virtual recipient to validation and
						// then synchronizes its data. Any exception from these calls propagates,
						// so the send does not happen.
						if (notificaCCRM.getCodice_Evento().equals("01")) {
							RichiestaRecipientVirtualeBO recVirtBO = new RichiestaRecipientVirtualeBO(notificaCCRM.getId_Richiesta());
							recVirtBO.avanzaStatoInValidazione(log);
							recVirtBO.sinchronyzeData();
						}

					} else if ("V".equals(notificaCCRM.getTipo_Processo())) {
						// The same pattern for process V, using the virtual donor transition.
						if (notificaCCRM.getCodice_Evento().equals("01")) {
							RichiestaDonorVirtualeBO recDonVirtBO = new RichiestaDonorVirtualeBO(notificaCCRM.getId_Richiesta());
							recDonVirtBO.avanzaStatoInInValidazione(log);
							recDonVirtBO.sinchronyzeData();
						}
					}
					
					// The out-record is set to 0 only after the Obdenia send returns. If the send
					// throws, the record stays at 1 and recuperoQueue will enqueue it again.
					inviaNotificaObdenia(notificaCCRM);
					try {
						// A failed flag update is logged with the out-table name and rethrown,
						// even though the send has already completed.
						ccrmDAO.updateMNP_CCRM_NOTIFICA_OUT(0, notificaCCRM.getUnique_Id());
					} catch (Exception e) {
						log.write("0007", ccrmDAO.getTableNameNotificaOut());
						throw e;
					}

				} else {
					
					// Before the precedence RuleException is raised, both the formatted record and
					// the field dump are logged.
					log.write("7408"," TRACCIATO :[" + creaTracciatoCCRM(notificaCCRM) + "]");
					log.write("9999"," RECORD :[" + Func.getFieldDescription(notificaCCRM)    + "]");
					
					throw new RuleException("Le regole di precedenza non sono rispettate");
				}
				break;
			}
			default:
				throw new Exception("la richiesta " + notificaCCRM.getId_Richiesta() + " non esistente sul DB" ); 
		}
	}
   	
	protected void notificaVariazioneStatoDonorRecVirt(String id_richiesta, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
        
		NotificationMessage messaggio = null;
		AbstractNotificaCCRM notificaCCRM = null;
		RequestIF request = null;
		
		try {
			
			// The request is resolved only among process types D and W. A request of another type
			// comes back as NonExistantRequestException and is rethrown after a specific log line.
			List processList = new ArrayList();
			processList.add("D"); 
			processList.add("W"); 
			
			request = BoFactory.getBusinessRequest(id_richiesta,processList); 
			
			AbstractCcrmNotifyOutFormatController ccrmNotifyOutFormatController = getCcrmNotifyOutFormatController();
			// A null DTO is treated as an unknown request: it is logged and the method returns
			// without storing anything.
			notificaCCRM = ccrmNotifyOutFormatController.getDonorRecipientVirtDTO(request, codice_evento, stato_da_notificare, causale_rifiuto);
			if (notificaCCRM == null) {
				log.write("9999"," Id_richiesta non esistente [" + id_richiesta + "]");
				return;
			}

			// con Business_Consumer uguale ad 1 e cessazione presso donor (evento "03") la notifica viene solo registrata, senza accodarla
			if (notificaCCRM.getBusiness_Consumer()==1 && codice_evento.equals("03")) {
			  // This row is stored with flag 0 and not enqueued, so neither inviaNotificaCCRM nor
			  // recuperoQueue will send it.
			  notificaCCRM.setDa_Scodare(0);
			  notificaCCRM.setUnique_Id(Func.createUniqueID());
			  ccrmDAO.insertNotificaCCRM(notificaCCRM);
			} else {
			  // Every other case is stored with flag 1 before it is queued. If the enqueue fails,
			  // the flag-1 row lets recuperoQueue pick it up later.
			  notificaCCRM.setDa_Scodare(1);
			  notificaCCRM.setUnique_Id(Func.createUniqueID());
			  ccrmDAO.insertNotificaCCRM(notificaCCRM);
			  messaggio = creaNotificaCCRM(notificaCCRM, notificaCCRM.getTipo_Processo());
			  inserisciNotificaInCoda(messaggio);
			}
			
		} catch (NonExistantRequestException ex) {
			
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA : " + id_richiesta) ; 
			throw ex;
			
		} catch (Exception e) {
			// Errors other than a missing request are logged by message only and rethrown
			// unchanged.
			log.write("9999", e.getMessage()) ; 
			throw e;
		} 
									
	}

	protected void notificaVariazioneStatoRecipientDonorVirt(String id_richiesta, String codice_evento, String stato_da_notificare, String causale_rifiuto) throws Exception {
        
		NotificationMessage messaggio = null;
		AbstractNotificaCCRM notificaCCRM = null;
		RequestIF request = null;
		
		try {
			
			// The recipient-side twin of the method above. It resolves among R and V, and always
			// stores with flag 1 and enqueues, with no business-consumer exception.
			List processList = new ArrayList();
			processList.add("R"); 
			processList.add("V"); 
			
			request = BoFactory.getBusinessRequest(id_richiesta,processList); 

			AbstractCcrmNotifyOutFormatController ccrmNotifyOutFormatController = getCcrmNotifyOutFormatController();
			notificaCCRM = ccrmNotifyOutFormatController.getRecipientDonorVirtDTO(request, codice_evento, stato_da_notificare, causale_rifiuto);
			if (notificaCCRM == null) {
				log.write("9999"," Id_richiesta non esistente [" + id_richiesta + "]");
				return;
			}
			notificaCCRM.setDa_Scodare(1);
			notificaCCRM.setUnique_Id(Func.createUniqueID());
			ccrmDAO.insertNotificaCCRM(notificaCCRM);
			messaggio = creaNotificaCCRM(notificaCCRM, notificaCCRM.getTipo_Processo());
			inserisciNotificaInCoda(messaggio);
			
            
		} catch (NonExistantRequestException ex) {
			
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : " + id_richiesta) ; 
			throw ex;
			
		} catch (Exception e) {
			log.write("9999", e.getMessage()) ; 
			throw e;			
		}
									
	}

    	
	/**
	 * Stores an unrecognized message in the donor discard table with the fixed cause "Tipo
	 * notifica sconosciuto".
	 */
	protected void discardMessage(NotificationMessage messaggio) throws Exception {
				
		String tracciato = "";
		
		// For FTP messages the file name is stored; otherwise the payload is cast to String, so a
		// non-String payload throws here.
		if (messaggio instanceof FTPNotificationMessage) {
			tracciato = ((FTPNotificationMessage) messaggio).getNomeFile();
		} else {
			tracciato = (String)messaggio.getTracciato();
		}
		
		// The stored text is cut when it is longer than 500 characters; null passes through
		// unchanged.
		if (tracciato != null && tracciato.length() > 500) {
			tracciato = tracciato.substring(0, 499);		
		}	
		
		ValidazioneCCRM valCCRM = new ValidazioneCCRM();
		
		valCCRM.setRecord_scartato(tracciato);
		valCCRM.setCausale_scarto("Tipo notifica sconosciuto");
		
		ccrmDAO.insertMnp_Ccrm_Scarti_Donor(valCCRM);	
		
		log.write("9999"," Messaggio inserito nella tabella " + ccrmDAO.getTableNameScartiDonor());	
	}	
	
	protected void acquisizioneListeValidazione(NotificationMessage messaggio) throws Exception 	{ 
			String nomeFile=null;						
			AbstractCCRMInternalReceiveProcess ccrmInternal=null;
			ValidazioneCCRM[] validazioneCCRM=null;
			NotificationMessage msg=null;
			String processo = null;
			try {			
			// The message must be an FTPNotificationMessage. Its file name selects the receive
			// process, which parses the file into validation records.
			nomeFile=((FTPNotificationMessage)messaggio).getNomeFile();			
			ccrmInternal = getCCRMInternalReceiveProcess(nomeFile, log);
			validazioneCCRM=ccrmInternal.loadFile();			
			int quanti=validazioneCCRM.length;
			
			try
			{
				// Each record is handled in file order. Valid ones are stored and queued, invalid
				// ones go to the discard table. The first exception stops the loop, so later
				// records in the file are not processed.
				for(int i=0;i<quanti;i++)
				{	
					if (validazioneCCRM[i].isValido()) {
						
						// Flag 1 and a new unique id are set before the insert.
						// acquisizioneEsitoValidazione and manageQueueCCRMIn look the row up by
						// this id and flag.
						validazioneCCRM[i].setDa_Scodare(1);
						validazioneCCRM[i].setUnique_Id(Func.createUniqueID());
						ccrmDAO.insertCRMValidazioneIn(validazioneCCRM[i]);		
						
			            try {
			            	// The macro process type is needed to build the outcome message. An
			            	// unknown process is logged and rethrown, which aborts the rest of the
			            	// file.
			            	processo = BoFactory.getMacroProcessType(validazioneCCRM[i].getId_richiesta());
						} catch (NonExistantProcessException ex) {
							log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA : " + validazioneCCRM[i].getId_richiesta());
							throw ex;
						}
			            
			            msg = creaEsitoValidazione(validazioneCCRM[i], processo) ; 
			            inserisciNotificaInCoda(msg);		
			            log.write("9999","Esito "+ getSystemProviderDesc()+" inserito in coda, TRACCIATO :" + Func.getFieldDescription(validazioneCCRM[i])) ;
						
					} else {
												
						ccrmDAO.insertMnp_Ccrm_Scarti_Donor(validazioneCCRM[i]);	
						// The discard is logged under code 7405 with the cause, the record dump
						// and the file name.
						log.write("7405",validazioneCCRM[i].getCausale_scarto() + " TRACCIATO :" + Func.getFieldDescription(validazioneCCRM[i]),3,nomeFile);
					}						
				}							 
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				log.write("9999", "Errore nell'inserimento in coda,exception:"+ex.getMessage());
				// Log code 7401 with the file name marks that queuing failed for this file. The
				// rethrow then skips deleteFile, so the file is kept.
				log.write("7401",""+ nomeFile ,7,nomeFile);
				System.out.println("Errore nell'inserimento in coda per acquisizione "+ getSystemProviderDesc());
							
				throw ex;
			}											
			try
			{
				// The file is deleted only after every record was stored or discarded.
				ccrmInternal.deleteFile();
			}
			catch(Exception ex)
			{
				//Non si solleva l'errore dal momento che, non avendo messo manualmente l'hook per il rollback, se ci si 
				//trova a questo punto l'oggetto è già stato inserito e sarebbe inutilmente reinserito in coda
			}	
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				System.out.println("ERRORE IN: acquisizioneListeValidazione"+e.getMessage());
				log.write("9999", " Errore nell'acquisizione del file:"+nomeFile);
				// Every failure reaches this catch and is rethrown, so the success log 0026 at the
				// end is written only when the whole file went through.
				throw e;
			}
			ccrmInternal = null;
			log.write("0026", nomeFile, 2, nomeFile);
	}	


	protected void acquisizioneEsitoValidazione(NotificationMessage message) throws Exception {
		
		ValidazioneCCRM validazioneCCRM=null;
		
		RequestIF request = null;
					
		try {

			// The payload must be a ValidazioneCCRM previously stored with a unique id.
			validazioneCCRM=(ValidazioneCCRM) message.getTracciato();
            
			
	        // The flag handling matches inviaNotificaCCRM: 0 means already applied, so the message
	        // is logged and skipped; 1 means apply; any other value throws.
	        int da_scodare = ccrmDAO.loadDa_ScodareByUniqueIdValidazione(validazioneCCRM.getUnique_Id());
	        switch (da_scodare){
	            case 0: 
	        			log.write("0078","TRACCIATO :[" + Func.getFieldDescription(validazioneCCRM) + "]"); 
	        		    return;

	            case 1:
	            {
	            	// The row is marked consumed before the request is touched. A redelivered copy
	            	// of the same message therefore finds 0 and is ignored.
	            	ccrmDAO.updateDa_ScodareByUniqueIdValidazione(0, validazioneCCRM.getUnique_Id());
	            	try {
	            		List processList = new ArrayList();
	            		processList.add("D"); 
	            		processList.add("W"); 
	            		processList.add("V"); 	            		
						
						// The request may belong to D, W or V. The macro type returned picks the
						// branch below, and any type other than D or V is handled as a virtual
						// recipient.
						request = BoFactory.getBusinessRequest(validazioneCCRM.getId_richiesta(), processList); 
	            	} catch (NonExistantRequestException ex) {
						log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA : " + validazioneCCRM.getId_richiesta()) ; 
						throw ex;
					}
	            	
	            	if (request.getMacroProcessType().equals("D")) {

	            		RichiestaDonorBO donorBO = (RichiestaDonorBO) request;
	            		// A missing group code is filled from the stored donor request before the
	            		// transition uses the record.
	            		if (validazioneCCRM.getCodice_gruppo() == null) {
	            			validazioneCCRM.setCodice_gruppo(donorBO.getDTO().getCodice_gruppo());
	            		}
	            		// The outcome text is compared ignoring case. Values other than ACCETTATA
	            		// and RIFIUTATA change nothing, and blocked transitions are silently
	            		// ignored.
	            		if (validazioneCCRM.getEsito_validazione().equalsIgnoreCase("ACCETTATA")) {
		            		try {
								donorBO.avanzaStatoInValidataOK(validazioneCCRM,log);
							} catch (StateTransitionNotPossibleException ex) {
								// transizione non consentita: lo stato resta invariato
							}
	            			
	            		} else if (validazioneCCRM.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")) {
	            			try {
								donorBO.avanzaStatoInValidataKO(validazioneCCRM,log);
							} catch (StateTransitionNotPossibleException ex) {
								// transizione non consentita: lo stato resta invariato
							}
	            		}
	            		
	            	} else if ("V".equals(request.getMacroProcessType())) {

	            		RichiestaDonorVirtualeBO donorVirtBO = (RichiestaDonorVirtualeBO) request;
	            		if (validazioneCCRM.getEsito_validazione().equalsIgnoreCase("ACCETTATA")) {
		            		try {
								donorVirtBO.avanzaStatoInValidataDonorVirtualeESP(validazioneCCRM,log);
							} catch (StateTransitionNotPossibleException ex) {
								// transizione non consentita: lo stato resta invariato
							}
	            			
	            		} else if (validazioneCCRM.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")) {
	            			try {
								// The rejection cause must begin with a numeric code followed by a
								// colon; for example "12:descrizione" yields 12. A missing colon
								// or a non-numeric prefix throws an exception that this catch does
								// not handle.
								int posizioneDuePunti = validazioneCCRM.getCausale_rifiuto().indexOf(":");
								
								Long causaleRifiuto = new Long(validazioneCCRM.getCausale_rifiuto().substring(0, posizioneDuePunti));
			
								donorVirtBO.avanzaStatoInRifiutata(causaleRifiuto,log);
							} catch (StateTransitionNotPossibleException ex) {
								// transizione non consentita: lo stato resta invariato
							}
	            		} 
	            		
	            	} else {
	            		
	            		// This cast assumes that any type other than D or V here is W, the only
	            		// remaining type in the list.
	            		RichiestaRecipientVirtualeBO richVirtBO = (RichiestaRecipientVirtualeBO) request;

	            		if (validazioneCCRM.getEsito_validazione().equalsIgnoreCase("ACCETTATA")) {
		            		try {
								richVirtBO.avanzaStatoInValidata(validazioneCCRM,log);
							} catch (StateTransitionNotPossibleException ex) {
								// transizione non consentita: lo stato resta invariato
							}
	            			
	            		} else if (validazioneCCRM.getEsito_validazione().equalsIgnoreCase("RIFIUTATA")) {
	            			try {
	            				richVirtBO.avanzaStatoInRifiutata(validazioneCCRM,log);
							} catch (StateTransitionNotPossibleException ex) {
								// transizione non consentita: lo stato resta invariato
							}
	            		}
	            		
	            	}
	            	break;
	            }
				default:
		            throw new Exception("la richiesta " + validazioneCCRM.getId_richiesta() + " non esistente sul DB" ); 
	        }
			
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Returns true only when the recipient request exists and its state is 17. A missing request
	 * leaves the state at -1 and gives false. DAO errors propagate.
	 */
	protected boolean chkAnnullamento(String id_richiesta)
	throws Exception {
		
		try {
			RichiestaRecipientDAO richDao = new RichiestaRecipientDAO();
			RichiestaRecipient richRec = null;
			
	        int stato = -1;	
	        richRec = richDao.loadRecipientRequest(id_richiesta);
	        if (richRec != null) {
	        	stato = richRec.getStato();
	        }
	        // 17 = richiesta in stato ANNULLATA FORZATA
	        if (stato != 17) {
	        	return false;
	        }
	        return true;
	        
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Picks the precedence rule set by process type. D and W use the donor rules, and W also
	 * passes through the virtual recipient operator check. R and V use the recipient rules, and V
	 * also passes through the virtual donor check. Any other type returns false.
	 */
	protected boolean checkInvio(AbstractNotificaCCRM notificaCCRM, HashSet msgNotificati) {
		boolean result = false;
		
		if (notificaCCRM.getTipo_Processo().equals("D")
			|| notificaCCRM.getTipo_Processo().equals("W")) {
			
        	result = chkInvioDonor(notificaCCRM, msgNotificati);
        	if (!result && notificaCCRM.getTipo_Processo().equals("W")) {
	        	result = chkInvioRecipientVirtualeESP(notificaCCRM, msgNotificati);
        	}
        	
        } else if (notificaCCRM.getTipo_Processo().equals("R")
				|| notificaCCRM.getTipo_Processo().equals("V")) {
        	
        	result = chkInvioRecipient(notificaCCRM, msgNotificati);
        	if (!result && notificaCCRM.getTipo_Processo().equals("V")) {
	        	result = chkInvioDonorVirtualeESP(notificaCCRM, msgNotificati);
        	}
        	
        }
		
		return result;
	}
	
	/**
	 * Allows an extra case only when the donating and recipient operator codes equal a specific
	 * pair of internal constants. Otherwise it returns false without checking states.
	 */
	protected boolean chkInvioDonorVirtualeESP(AbstractNotificaCCRM notificaCCRM, HashSet msgNotificati) {
		
		boolean result = false;
		
		RichiestaDonorVirtualeBO bo = new RichiestaDonorVirtualeBO(notificaCCRM.getId_Richiesta());
		
		if (OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(bo.getDTO().getCodiceOperatoreDonating()) &&
			OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(bo.getDTO().getCodiceOperatoreRecipient())) {
		
			// Within that operator pair, the donor rules are tried first. EVASA is also allowed
			// once VALIDATA has been notified, for example EVASA with {VALIDATA} gives true.
			result = chkInvioDonor(notificaCCRM, msgNotificati);
			if (!result) {
		    			
	    		if (notificaCCRM.getStato().equals("EVASA") && msgNotificati.contains("VALIDATA")) {   
		         	result = true;

	    		} else {
	    			result = false;
	    		}
			}
		} else {
			result = false;
		}
		
    	return result;
	}


	/**
	 * Mirrors the method above with the operator roles swapped, falling back on the recipient
	 * rules before the EVASA-after-VALIDATA case.
	 */
	protected boolean chkInvioRecipientVirtualeESP(AbstractNotificaCCRM notificaCCRM, HashSet msgNotificati) {
		boolean result = false;
		
		RichiestaRecipientVirtualeBO bo = new RichiestaRecipientVirtualeBO(notificaCCRM.getId_Richiesta());
		
		if (OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(bo.getDTO().getCodiceOperatoreDonating()) &&
			OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(bo.getDTO().getCodiceOperatoreRecipient())) {
		
			result = chkInvioRecipient(notificaCCRM, msgNotificati);
			if (!result) {
		    			
	    		if (notificaCCRM.getStato().equals("EVASA") && msgNotificati.contains("VALIDATA")) {   
		         	result = true;

	    		} else {
	    			result = false;
	    		}
			}
		} else {
			result = false;
		}
		
    	return result;
		
	}
	
	protected boolean chkInvioRecipient(AbstractNotificaCCRM notificaCCRM, HashSet msgNotificati){

		 // The checks run top to bottom and the first state that matches decides the result. A
		 // forced annulment from the GUI, and the states ACQUISITA, INTRASFERIMENTO and
		 // TRASFERITO, are always allowed, even when nothing was notified before.
		 if (notificaCCRM.getCausale()!= null && notificaCCRM.getCausale().equals("ANNULLATA FORZATAMENTE DA GUI")) {
	    	 return true;
	     }
	   
	     // cerco la notifica di acquisizione, accodamento o trasferimento, in caso negativo non faccio neanche altri controlli
	     if (notificaCCRM.getStato().equals("ACQUISITA")){
	    	 return true;
	     }
	     if (notificaCCRM.getStato().equals("INTRASFERIMENTO")){
	    	 return true;
	     }
	     if (notificaCCRM.getStato().equals("TRASFERITO")){
	    	 return true;
	     }
	     // Every later state needs at least one earlier notification. For example, ACCODATA with
	     // an empty set gives false here, and ACCODATA with {ACQUISITA} gives true below.
	     if (msgNotificati.isEmpty()){
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equals("ACCODATA")){
	    	 if (msgNotificati.contains("ACQUISITA")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equalsIgnoreCase("ATTESA SCIVOLO TACS")){
	    	 if (msgNotificati.contains("ACQUISITA") || msgNotificati.contains("ACCODATA")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equals("INVIATA ALTRO AOM")){
	    	 if (msgNotificati.contains("ACQUISITA") || msgNotificati.contains("ACCODATA")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equalsIgnoreCase("ANNULLATA IN PRESA IN CARICO")){
	    	 // PRESA IN CARICO and ANNULLATA IN PRESA IN CARICO require INVIATA ALTRO AOM, and
	    	 // none of RIFIUTATA, VALIDATA or ANNULLATA IN VALIDAZIONE, among the sent states.
	    	 if (msgNotificati.contains("INVIATA ALTRO AOM") && 
	    			 !msgNotificati.contains("RIFIUTATA") && 
	    			 !msgNotificati.contains("VALIDATA") && 
	    			 !msgNotificati.contains("ANNULLATA IN VALIDAZIONE")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equalsIgnoreCase("ANNULLATA IN PRESA IN CARICO")){
	    	 if (msgNotificati.contains("INVIATA ALTRO AOM") && 
	    			 !msgNotificati.contains("RIFIUTATA") && 
	    			 !msgNotificati.contains("VALIDATA") && 
	    			 !msgNotificati.contains("ANNULLATA IN VALIDAZIONE")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     
	     if (notificaCCRM.getStato().equalsIgnoreCase("PRESA IN CARICO")){
	    	 if (msgNotificati.contains("INVIATA ALTRO AOM") && 
	    			 !msgNotificati.contains("RIFIUTATA") && 
	    			 !msgNotificati.contains("VALIDATA") && 
	    			 !msgNotificati.contains("ANNULLATA IN VALIDAZIONE")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     
	     if (notificaCCRM.getStato().equalsIgnoreCase("RIFIUTATA")){
	    	 if (msgNotificati.contains("PRESA IN CARICO") || msgNotificati.contains("INVIATA ALTRO AOM")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     
	     if (notificaCCRM.getStato().equalsIgnoreCase("ANNULLATA IN VALIDAZIONE")){
	    	//Nel caso di annullamento contestuale lo stato di annullata in validazione è notificato la prima volta che avviene la macrovalidazione, 
	    	 // ma occorre segnalarlo nella notifica solo una volta e solo se non è arrivata ancora la notifica di esito.  
	    	 String causaleRifiuto = notificaCCRM.getCausale();
	    	 // The four listed contextual-annulment causes use DAO lookups instead of the sent
	    	 // set. Sending is refused when the list loaded with flag 1 has more than one entry or
	    	 // the one loaded with flag 3 is not empty, and any DAO error also means false.
	    	 if ("annullamento richieste contestuali Donor".equals(causaleRifiuto) || "annullamento richieste contestuali Recipient".equals(causaleRifiuto) 
	    			 || "annullamento richieste contestuali Scivolo Tacs".equals(causaleRifiuto) || "Attivazione Forzata Scivolo TACS".equals(causaleRifiuto)) {
			    	 try {
			    		HashSet msgNot = ccrmDAO.getNotificheListByIdRichiesta(notificaCCRM.getId_Richiesta(), 1);
		    		    if (msgNot.size() > 1) { 
		    		    	 return false;
		    		    }
		    		    msgNot = ccrmDAO.getNotificheListByIdRichiesta(notificaCCRM.getId_Richiesta(), 3);
		    		    if (!msgNot.isEmpty()) {
		    		    	// esiste l'esito di validazione per cui non deve mandare la notifica di annullato.
		    		    	return false; 
		    		    }
		    		    return true;
			    	} catch (Exception ex) {
			    		return false;
			    	}
	    	 } else { 
		    	 // Any other cause for ANNULLATA IN VALIDAZIONE needs PRESA IN CARICO or INVIATA
		    	 // ALTRO AOM to have been sent.
		    	 if (msgNotificati.contains("PRESA IN CARICO") || msgNotificati.contains("INVIATA ALTRO AOM")){
		    		 return true;
		    	 }
		    	 return false;
	    	 }
	     }
	     
	     if (notificaCCRM.getStato().equalsIgnoreCase("VALIDATA")){
	    	 if (msgNotificati.contains("PRESA IN CARICO") || msgNotificati.contains("INVIATA ALTRO AOM") || msgNotificati.contains("ATTESA SCIVOLO TACS")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equalsIgnoreCase("ATTESA EVASIONE")){
	    	 if (msgNotificati.contains("VALIDATA")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     // The three final-network states each need ATTESA EVASIONE to have been sent.
	     if (notificaCCRM.getStato().equalsIgnoreCase("ATTIVATO SU RETE TIM")){
	    	 if (msgNotificati.contains("ATTESA EVASIONE")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equalsIgnoreCase("CONFIGURATO TERZE PARTI")){
	    	 if (msgNotificati.contains("ATTESA EVASIONE")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     if (notificaCCRM.getStato().equalsIgnoreCase("CESSATO PRESSO DONOR")){
	    	 if (msgNotificati.contains("ATTESA EVASIONE")){
	    		 return true;
	    	 }
	    	 return false;
	     }
	     // For process R, EVASA needs ATTIVATO SU RETE TIM and CONFIGURATO TERZE PARTI plus either
	     // CESSATO PRESSO DONOR or ATTESA SCIVOLO TACS. For example, {ATTIVATO SU RETE TIM,
	     // CONFIGURATO TERZE PARTI, ATTESA SCIVOLO TACS} gives true.
	     if (notificaCCRM.getTipo_Processo().equals("R")){
		     if (notificaCCRM.getStato().equalsIgnoreCase("EVASA")){
		    	 if ((msgNotificati.contains("ATTIVATO SU RETE TIM") 
		    			 && msgNotificati.contains("CONFIGURATO TERZE PARTI") 
		    			 && msgNotificati.contains("CESSATO PRESSO DONOR")) 
		    			 || (msgNotificati.contains("CONFIGURATO TERZE PARTI") 
		    			 && msgNotificati.contains("ATTIVATO SU RETE TIM") 
		    			 && msgNotificati.contains("ATTESA SCIVOLO TACS"))){
		    		 return true;
		    	 }
		    	 return false;
		     }
	     } else { // processi diversi da "R" ("V" o "W")
		     if (notificaCCRM.getStato().equalsIgnoreCase("EVASA")){
		    	 // For other processes, EVASA needs only ATTIVATO SU RETE TIM and CESSATO PRESSO
		    	 // DONOR.
		    	 if (msgNotificati.contains("ATTIVATO SU RETE TIM") && msgNotificati.contains("CESSATO PRESSO DONOR")){
		    		 return true;
		    	 }
		    	 return false;
		     }
	     }
	     // A state that matches none of the rules above is never sent.
	     return false;
	}
	
	protected boolean chkInvioDonor(AbstractNotificaCCRM notificaCCRM, HashSet msgNotificati) {
		 
	     // SCARTATA, a forced annulment from the GUI, IN VALIDAZIONE, INTRASFERIMENTO and
	     // TRASFERITO pass without history. Every other donor state needs a non-empty sent set.
	     if (notificaCCRM.getStato().equals("SCARTATA")){
	    	 return true;
	     }

		 if (notificaCCRM.getCausale()!= null && notificaCCRM.getCausale().equals("ANNULLATA FORZATAMENTE DA GUI")) {
	    	 return true;
	     }
		 
	     if (notificaCCRM.getStato().equals("IN VALIDAZIONE")){
	    	 return true;
	     }
	     if (notificaCCRM.getStato().equals("INTRASFERIMENTO")){
	    	 return true;
	     }
	     if (notificaCCRM.getStato().equals("TRASFERITO")){
	    	 return true;
	     }
	     if (msgNotificati.isEmpty()) {
	    	 return false;
	     }
		 
		 if (notificaCCRM.getStato().equals("ANNULLATA")) {
	    	 if (msgNotificati.contains("IN VALIDAZIONE")){
	    		 return true;
	    	 }
	    	 return false;
	     } else if (notificaCCRM.getStato().equals("ACCETTATA") || notificaCCRM.getStato().equals("RIFIUTATA")) {
	    	 if (msgNotificati.contains("IN VALIDAZIONE") && !msgNotificati.contains("ANNULLATA")) {   
	         	return true;
	    	 }
	    	 return false;
	     } else if (notificaCCRM.getStato().equals("ESPLETATA")) {
	    	 if (msgNotificati.contains("ACCETTATA")) {   
	         	return true;
	    	 }
	    	 return false;
	     }
		 return false;
	}
    
	
	public void checkRecovery(NotificationMessage messaggio) throws Exception {
		
		// A recovered copy is removed only when recovery is enabled and the broker marks this
		// delivery as redelivered.
		if (Resources.isRecoveryOn()) {
        	  if (messaggio.isRedelivered()) {
        		  log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
        		  deleteRecoveredMessage(messaggio);
        	  }
		}
	}

/**
 * Rimette in coda i record ancora da scodare delle tabelle di validazione e di notifica
 */
	public void recuperoQueue(String arg) throws Exception {
		
		try 
        {
			
			//Recupero le code
        	manageQueueCCRMIn(2);
        	// Validation rows are handled before notification rows. Mode 2 re-enqueues only rows
        	// still flagged 1, and a thrown exception is printed and rethrown.
        	manageQueueCCRMOut(2);
        	
        }
        catch(Exception e) 
        {
        	e.printStackTrace();
        	throw e;
        }
			
	}

	/**
	 * Rimette in coda le notifiche presenti nella tabella di notifica out
	 * @param tipo_operazione 1 = record con da_scodare 3, altrimenti record con da_scodare 1
	 * @throws Exception
	 */
	protected void manageQueueCCRMOut(int tipo_operazione) throws Exception   {
		NotificationMessage messaggio=null;
		UserTransaction uTX = null;
		int da_scodare;
		
		
		// Mode 1 targets rows flagged 3 and switches each one to 1 inside its transaction; any
		// other mode takes rows already at 1 and leaves the flag unchanged.
		if (tipo_operazione == 1) {
			da_scodare=3;
		} else {
			da_scodare=1;
		} 
		
		// carico le notifiche da recuperare
		AbstractNotificaCCRM[] notificheCCRM=ccrmDAO.loadNotificheByDa_Scodare(da_scodare);
		
		// The DAO signals that no rows exist with null; a non-null array is processed in full.
		if(notificheCCRM==null)
		{
			System.out.println("Non ci sono record da recuperare in " + ccrmDAO.getTableNameNotificaOut());
			return;
		}
		
		System.out.println("num. record da recuperare in " + ccrmDAO.getTableNameNotificaOut() + ": " + notificheCCRM.length);
		for (int i=0;i<notificheCCRM.length;i++)
		{
			try
			{				
				// Each row gets its own user transaction. A failure is printed and rolled back for
				// that row only, and the loop continues with the next one.
				uTX = UserTransactionUtility.beginUserTransaction();
				System.out.println("Processo UNIQUE_ID :[" + notificheCCRM[i].getUnique_Id() + "]");
				
				if (tipo_operazione == 1) {
					ccrmDAO.updateDa_ScodareByUniqueIdNotifica(1, notificheCCRM[i].getUnique_Id());
				}
					
                messaggio=creaNotificaCCRM(notificheCCRM[i], notificheCCRM[i].getTipo_Processo());
				inserisciNotificaInCoda(messaggio);					
				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento UNIQUE_ID :[" + notificheCCRM[i].getUnique_Id() + "]"); 				
			}
			catch(Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_prog :" + notificheCCRM[i].getId_Prog());
				// stampo il dettaglio dell'errore
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in " + ccrmDAO.getTableNameNotificaOut());
	}
	
	
	
	/**
	 * Recupero i messaggi presenti in MNP_CRM_VALIDAZIONE_IN
	 * @param tipo_operazione 1 = record con da_scodare 3, altrimenti record con da_scodare 1
	 * @throws Exception
	 */
	protected void manageQueueCCRMIn(int tipo_operazione) throws Exception   {
		NotificationMessage messaggio=null;
		UserTransaction uTX = null;
		int da_scodare;
		String processo = null;		
		
		// Uses the same mode-to-flag mapping and per-row transactions as manageQueueCCRMOut,
		// applied to the validation rows.
		if (tipo_operazione == 1) {
			da_scodare=3;
		} else {
			da_scodare=1;
		} 
		
		// carico le validazioni da recuperare
		ValidazioneCCRM[] validazioneCCRM=ccrmDAO.loadValidazioniByDa_Scodare(da_scodare);
		 
		if(validazioneCCRM==null)
		{
			System.out.println("Non ci sono record da recuperare in mnp_crm_validazione_in");
			return;
		}
		
		System.out.println("num. record da recuperare in MNP_CRM_VALIDAZIONE_IN: " + validazioneCCRM.length);
		for (int i=0;i<validazioneCCRM.length;i++)
		{
			try
			{				
				uTX = UserTransactionUtility.beginUserTransaction();
				if (tipo_operazione == 1) {
					ccrmDAO.updateDa_ScodareByUniqueIdValidazione(1, validazioneCCRM[i].getUnique_Id());
				}
                try {
                	// A row whose request has no known macro process is logged and thrown. The
                	// catch below rolls back that row and the loop continues.
                	processo = BoFactory.getMacroProcessType(validazioneCCRM[i].getId_richiesta());
				} catch (NonExistantProcessException ex) {
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA : " + validazioneCCRM[i].getId_richiesta());
					throw ex;
				}
                
                messaggio = creaEsitoValidazione(validazioneCCRM[i], processo) ; 
				inserisciNotificaInCoda(messaggio);	
							
				UserTransactionUtility.endUserTransaction(uTX, true);
			}
			catch(Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_prog :" + validazioneCCRM[i].getId_prog());
				// stampo il dettaglio dell'errore
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in MNP_CRM_VALIDAZIONE_IN");
	}	
	
	public void updateConfiguration(Object obj) throws Exception {
		// Replaces the active configuration; an object that does not implement the config
		// interface fails with a ClassCastException.
		this.configIF = (InternalSystemControllerConfigIF)obj; 
	}
	
	protected void logIBAction(String TID, String sistema, String oggetto, 
			int azione, boolean isOk) {
		
		String oggettoDesc = null;
		// Collects the transaction id and system under the keys TID and Sistema for the security
		// log entry.
		Map params = new HashMap();
		// key Codice transazione,sistema
		params.put("TID", TID);
		params.put("Sistema", sistema);
		
		// The description is filled only for the two Obdenia actions. For a null oggetto or any
		// other action it stays null.
		if (oggetto != null) {
			if (azione == ActionLogMapping.InvioNotificaObdenia) {
				oggettoDesc = "Id Richiesta = " + oggetto;
			} else if (azione == ActionLogMapping.RicezioneNotificaObdenia) {
				oggettoDesc = "Utenza = " + oggetto;
			}
		}
		SecurityLogger.logM2M(params, oggettoDesc, azione, isOk);
	}	
	
	
	/**
	 * Sends one notification. Its exceptions propagate out of inviaNotificaCCRM before the flag
	 * update, so the stored row stays at 1.
	 */
	protected abstract void inviaNotificaObdenia(AbstractNotificaCCRM notificaCCRM)
			throws ObdeniaHandlerException, IBSendException,
					Exception;
	
	public abstract void handleMessage(NotificationMessage messaggio) throws Exception;
    
	/**
	 * Builds the queue message for a stored notification row. Callers pass its process type, and
	 * the result goes straight to inserisciNotificaInCoda.
	 */
	protected abstract NotificationMessage creaNotificaCCRM(AbstractNotificaCCRM notificaCCRM, String tipoProcesso); 
	
	/**
	 * Builds the queue message carrying a stored validation record, using the macro process type
	 * resolved by BoFactory.
	 */
	protected abstract NotificationMessage creaEsitoValidazione(ValidazioneCCRM validazioneCCRM, String processo); 
    
	/**
	 * Renders the notification as text. Here it is used only in the precedence-failure log line.
	 */
	protected abstract String creaTracciatoCCRM(AbstractNotificaCCRM notificaCCRM)
			throws Exception;
	
	protected abstract String getClassName();
	
	protected abstract String getCodiceLog();
	
	protected abstract String getVersione();
	
	protected abstract int getSystemProvider();
	
	protected abstract String getSystemProviderDesc();
	
	/**
	 * Called once from the constructor; the returned DAO is kept for the controller's lifetime.
	 */
	protected abstract AbstractCcrmDAO getCcrmDAO(); 

	protected abstract AbstractCcrmNotifyOutFormatController getCcrmNotifyOutFormatController(); 
	
	/**
	 * Given the file name and logger, returns the process whose loadFile and deleteFile drive
	 * acquisizioneListeValidazione.
	 */
	protected abstract AbstractCCRMInternalReceiveProcess getCCRMInternalReceiveProcess(String nomeFile, ProcessLogger logger);
	
}
