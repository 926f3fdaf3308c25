/*
 * Routes CCRM notifications from a JMS queue to the Obdenia handler, and also manages home-zone
 * (HZ) notifications kept as rows in HZ_CCRM_OUT. handleMessage dispatches on the notification
 * type. Outside the time window it only parks pending rows by setting their da_scodare flag to 3.
 * Inside the window it checks for recovered messages, the enable flag and duplicate JMS IDs, then
 * sends. HZ notifications are created by inserting a row with flag 1 and then queueing a message
 * that carries only the row's unique id. Timer restore and recuperoQueue later reload rows by flag
 * and queue them again. Values seen on the flag are: 1 pending, 0 processed, 3 parked.
 */
package mnp.systemcontroller.ccrm;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.dao.SmsDAO;
import mnp.database.dao.ccrm.AbstractCcrmDAO;
import mnp.database.dao.ccrm.CcrmDAO;
import mnp.database.dao.ccrm.HZCcrmDAO;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.internalflow.in.AbstractCCRMInternalReceiveProcess;
import mnp.internalflow.in.CCRMInternalReceiveProcess;
import mnp.log.ProcessLogger;
import mnp.objects.CCRMMap;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.SmsL1;
import mnp.objects.dao.SmsL1V;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRM;
import mnp.objects.dao.ccrm.NotificaHZCCRM;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.ccrm.format.AbstractCcrmNotifyOutFormatController;
import mnp.systemcontroller.ccrm.format.CcrmNotifyOutFormatController;
import mnp.systemcontroller.ccrm.format.CcrmSmsPicFormatController;
import mnp.systemcontroller.ccrm.format.CcrmSmsValFormatController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.CcrmWebXAO;

public class CCRMController extends AbstractCCRMController implements RecoveryIF {
		
	/**
	 * The single shared instance. The first getInstance call creates it with whatever config it
	 * receives, and later calls ignore their argument.
	 */
	private static CCRMController onlyInstance = null;
	private static final String codiceLog = "YA";
	private static final String versione = "2.0";

	/**
	 * Key passed to filtraNotificaRichiestaByPrefix. Only this value selects a prefix list there.
	 */
	private static final String PRESA_IN_CARICO = "PRESA_IN_CARICO";
	private static final String VALIDAZIONE = "VALIDAZIONE";

	/**
	 * Field widths of the fixed-width CCRM record built by creaTracciatoCCRM, in record order.
	 * Together they add up to 940 characters.
	 */
	private static final int CODICE_EVENTO = 2;
	private static final int NUMERO_TELEFONICO_OLO = 13;
	private static final int NUMERO_DUALE = 13;
	private static final int OPERATORE_DONATING_RECIPIENT = 20;
	private static final int IDENTIFICATIVO_RICHIESTA_AOM = 64;
	private static final int TIPO_RICHIESTA = 50;
	private static final int CODICE_FISCALE_PARTITA_IVA = 16;
	private static final int TECNOLOGIA = 50;
	private static final int TIPOLOGIA_UTENZA = 50;
	private static final int DATA_ORA_VALIDAZIONE = 19;
	private static final int ICCD_ID_SERIAL_NUMBER = 30;
	private static final int STATO_RICHIESTA_DBC = 50;
	private static final int CAUSALE_RICHIESTA_DBC = 100;
	private static final int DATA_ORA_MODIFICA_STATO_DBC = 19;
	private static final int NOTE = 400;
	private static final int PROGETTI_HOC = 1;
	private static final int CODICE_GRUPPO = 16;
	private static final int DATA_CUT_OVER = 8;
	private static final int CODICE_DEALER = 10;
	private static final int FLAG_TRASFERIMENTO_CREDITO = 1;
	private static final int CREDITO = 8;
	/**
	 * Per-instance DAOs. The HZ ones read and write the request rows and the HZ_CCRM_OUT flag used
	 * by the HZ flow.
	 */
	private SmsDAO smsDAO = new SmsDAO();
    private RichiestaHZDAO hzDao = new RichiestaHZDAO();
    private HZCcrmDAO hzCcrmDao = new HZCcrmDAO();

	/**
	 * Private so that instances come only from getInstance. The config is handed to the parent
	 * controller.
	 */
	private CCRMController(InternalSystemControllerConfigIF configIF) throws Exception {
		super(configIF);
	}

	/**
	 * Passes a null config. If no instance exists yet, the controller is built with that null
	 * config.
	 */
	public static CCRMController getInstance() throws Exception {
		return getInstance(null);
	}

	/**
	 * Creates the instance lazily on the first call and returns the same object on every later
	 * call.
	 */
	public static CCRMController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
		if (onlyInstance == null){
			onlyInstance = new CCRMController(configIF);
		}
		return onlyInstance;
	}
		
	/**
	 * Entry point for one dequeued message. Each exit writes log code 7402 for a normal end or
	 * 7403 for a failure, except the RuleException path, which also writes 7402.
	 */
	public void handleMessage(NotificationMessage messaggio) 
			throws IBSendException, RuleException, SystemDisabledException, Exception {
				
		// The type string must be numeric. Integer.parseInt throws before anything is logged if it
		// is not.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		int da_scodare = -1;
		
		log.write("7400", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		// When messaggioDaScodare is false the message falls outside the time window, as the next
		// log line says. Nothing is sent in this branch; pending rows are only parked for the
		// restore pass.
		if(!messaggioDaScodare()) {
			try{								
				//Scrittura di un messaggio fuori fascia oraria.
				log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");				
				switch(notificationtype){
					case NotificationMessageIF.NotificationType_CCRM_Notifica :
					{
						NotificaCCRM notificaCCRM = (NotificaCCRM)messaggio.getTracciato();
						// Flag values: 0 or 3 mean the row was already handled or already parked,
						// so the message is only logged. 1 means pending. Any other value is
						// treated as a request missing from the DB and raises an exception.
						da_scodare = ccrmDAO.loadDa_ScodareByUniqueIdNotifica(notificaCCRM.getUnique_Id());				
						switch(da_scodare){
							case 0 : 
							case 3 : 
								log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(notificaCCRM) + "]");
								break;							
							case 1 : 												
								// Parks the row with value 3, the value the restore pass reloads,
								// and then lets checkRecovery handle the message.
								ccrmDAO.updateMNP_CCRM_NOTIFICA_OUT(3, notificaCCRM.getUnique_Id());
								checkRecovery(messaggio);						
								break;
							default :
								throw new Exception("la richiesta " + notificaCCRM.getId_Richiesta() + " non esistente sul DB");
						}										
						break;
					}
					case NotificationMessageIF.NotificationType_CCRM_Processa_Validazione :
					{
						ValidazioneCCRM validazioneCCRM = (ValidazioneCCRM)messaggio.getTracciato();
						da_scodare = ccrmDAO.loadDa_ScodareByUniqueIdValidazione(validazioneCCRM.getUnique_Id());									
						switch(da_scodare){						
							case 0 : 
							case 3 : 
								log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(validazioneCCRM) + "]");
								break;
							case 1 : 
								// Validation rows get the same parking to 3, but without the
								// checkRecovery call made for notifications.
								ccrmDAO.updateDa_ScodareByUniqueIdValidazione(3, validazioneCCRM.getUnique_Id());					
								break;
							default :
								throw new Exception("la richiesta " + validazioneCCRM.getId_richiesta() + " non esistente sul DB");		
						}				
						break;
					}
					// File-acquisition types are processed in both branches, so the time window
					// does not delay them.
					case NotificationMessageIF.NotificationType_CCRM_FTP : 
					case NotificationMessageIF.NotificationType_CCRM_CU_FTP : 						
						acquisizioneListeValidazione(messaggio);
						break;
                    case NotificationMessageIF.NotificationType_CCRM_HZ_Notifica :
                    	// false stands for outside the window, so processaNotificaHZ parks a
                    	// pending row with 3 instead of sending it.
                    	processaNotificaHZ(messaggio, false);
                    	break;
				}
				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");		    
			}catch(Exception e){
				log.write("7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw e;
		    }
		}
		else{
			// A redelivered message already handled by recovery is consumed without being
			// processed. A CCRM notification row is deleted, while an HZ row is only marked 0 so
			// that a later load treats it as processed.
			if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)){										
				if (notificationtype == NotificationMessageIF.NotificationType_CCRM_Notifica){
					NotificaCCRM notificaCCRM = (NotificaCCRM)messaggio.getTracciato();			
					ccrmDAO.deleteRecordByUniqueId(notificaCCRM.getUnique_Id());		
                } else if (notificationtype == NotificationMessageIF.NotificationType_CCRM_HZ_Notifica){
                	hzCcrmDao.updateDaScodareHZNotificaCCRM(new Long(((UniqueIdNotificationMessage) messaggio).getUnique_id()), 0);
                }				
				log.write("9999", "Messaggio scodato per recovery");					
				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				return;			
			}
			
			// Configuration switch number 5 enables this controller. When it is off, the method
			// stops with SystemDisabledException before any processing.
			if (!configIF.getAbilitazione(5)){
				log.write("9999", "Sistema disabilitato");
				
				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new SystemDisabledException();
			}			

			// A message ID that was already recorded is consumed silently as a duplicate. The ID
			// is recorded only after successful processing, so a message that failed can be
			// processed again when redelivered.
			if (checkJMSMessageID(messaggio.getMessageID())){
				log.write("0077", Func.getFieldDescription(messaggio));
				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				return;				
			}			
					
			try {
				switch(notificationtype){
					case NotificationMessageIF.NotificationType_CCRM_Notifica :
						inviaNotificaCCRM(messaggio);
						break;
					case NotificationMessageIF.NotificationType_CCRM_Processa_Validazione :
						acquisizioneEsitoValidazione(messaggio);
						break;
					case NotificationMessageIF.NotificationType_CCRM_FTP : 
					case NotificationMessageIF.NotificationType_CCRM_CU_FTP : 
						acquisizioneListeValidazione(messaggio);
						break;
                    case NotificationMessageIF.NotificationType_CCRM_HZ_Notifica :
                    	processaNotificaHZ(messaggio, true);
                    	break;
					default :
						discardMessage(messaggio);
						log.write("0032", "Tipo notifica sconosciuto");
						break;
				}
				// Runs only after the switch completes without exception. This keeps failed
				// messages out of the duplicate check.
				insertJMSMessageID(messaggio.getMessageID());
				checkRecovery(messaggio);		
				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");			
			}
			catch (IBSendException ibe) {			
				log.write("7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new IBSendException("Messaggio reinserito in coda perch\u00E8 " + ibe.getMessage());				
			}    
			catch (RuleException re) {
				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new RuleException("Messaggio reinserito in coda perch\u00E8 le regole di precedenza non sono rispettate");	
			}  		    
			catch(Throwable th) {
				if (messaggio != null)
					log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");				
				th.printStackTrace();

				if(Resources.isRecoveryOn()){
			        log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
					checkMessageRecovering(messaggio, th.getMessage());
				}							
				
				log.write("7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new Exception(th.getMessage());
			} 
		}
	}

    /**
     * Handles one queued HZ notification. giornoFeriale is true inside the time window and false
     * outside it, which decides between sending and parking.
     */
    private void processaNotificaHZ(NotificationMessage messaggio, boolean giornoFeriale) throws Exception {
        NotificaHZCCRM hzNotifica = null;
        int daScodare = 0;        
        Long uniqueId = null;
        // HZ messages are built by createNotificationMessage as UniqueIdNotificationMessage. A
        // message of any other class fails this cast.
        UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;
        uniqueId = new Long(uidMessage.getUnique_id());
        log.write("9999", "UNIQUEID = " + uniqueId.toString());
        
        try { 
            // The message carries only the id, so the row is reloaded from HZ_CCRM_OUT. A load
            // failure is logged with the table name and rethrown.
            hzNotifica = hzCcrmDao.loadHZNotificaCCRM(uniqueId);
            daScodare = hzNotifica.getDaScodare();
        } catch(Exception e) {
            log.write("0006", "HZ_CCRM_OUT");
            throw e;
        }

        switch (daScodare){
            case 1 : 			//messaggio da processare
                //se nel giorno feriale, processo la richiesta
                if (giornoFeriale){
                    // The row is marked sent before the Obdenia call. An IBSendException from the
                    // call still propagates to handleMessage, which rethrows it so the message is
                    // requeued.
                    hzCcrmDao.updateDaScodareHZNotificaCCRM(uniqueId, 0);                                            
                    inviaNotificaObdeniaHZ(hzNotifica);
                } else{
                    // Outside the window the row is parked with 3 and nothing is sent.
                    // manageQueueHzCcrmOut(1) later resets it to 1 and queues it again.
                    hzCcrmDao.updateDaScodareHZNotificaCCRM(uniqueId, 3);
                    return;
                }                                                                          
                break;  
            // A row already processed (0) or already parked (3) is only logged, so a repeated
            // message does not resend it.
            case 0 : //record gia processato
            case 3 : 
                log.write("0078", hzNotifica.getIdRichiesta().toString());                                                                              
                break;                                    
            // Any other flag value stops processing with an exception that names the provider and
            // the request id.
            default :
                throw new Exception("Richiesta da notificare a " + getSystemControllerProvider() + " " + hzNotifica.getIdRichiesta() + " non esistente sul DB");  
        }            
    }

    /**
     * Sends one HZ notification as XML. The XML is built before the try, so a build failure
     * propagates without the send log codes.
     */
    private void inviaNotificaObdeniaHZ(NotificaHZCCRM notificaHZ) throws IBSendException,
    ObdeniaHandlerException, Exception {
        
        String tracciato = null;
        tracciato = CcrmWebXAO.getXmlFromNotificaHZCCRM(notificaHZ);
        try{        	
        	ObdeniaHandler handler = new ObdeniaHandler();
        	log.write("9999", "ID Richiesta:" + notificaHZ.getIdRichiesta()); 
            handler.notificaHZCCRM(tracciato, notificaHZ.getIdRichiesta().toString());
            log.write("0012", getSystemProviderDesc() + " [" + tracciato + "]");
        } catch(IBSendException ibse){
            log.write("0014", getSystemProviderDesc() + " [" + tracciato + "]");
            throw ibse; 
        } catch( ObdeniaHandlerException ihe ){
            log.write("0010", getSystemProviderDesc() + " [" + tracciato + "]");
            throw ihe;
        }        
    }

	/**
	 * Unlike HZ messages, which carry only a unique id, this message carries the whole
	 * notification object as its tracciato.
	 */
	protected NotificationMessage creaNotificaCCRM(AbstractNotificaCCRM notificaCCRM, String tipo_processo){
		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(notificaCCRM);
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_CCRM_Notifica));
		messaggio.setProcessType(tipo_processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_CCRM);
		return messaggio;
	}

	/**
	 * Builds the validation-result message in the same way, with the Processa_Validazione type.
	 */
	protected NotificationMessage creaEsitoValidazione(ValidazioneCCRM validazioneCCRM, String tipo_processo){	
		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(validazioneCCRM);
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_CCRM_Processa_Validazione));
		messaggio.setProcessType(tipo_processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_CCRM);
		return messaggio;
	}
	
	/**
	 * Builds the fixed-width text by appending each field padded by Func.fill to its width, so the
	 * order of appends is the record layout. For example, the first 2 characters are the event
	 * code and the next 13 are the OLO phone number. The cast accepts only NotificaCCRM and throws
	 * ClassCastException for any other subclass.
	 */
	protected String creaTracciatoCCRM(AbstractNotificaCCRM notifica) throws Exception{
		NotificaCCRM notificaCCRM =  (NotificaCCRM)notifica;
		StringBuffer tracciato = new StringBuffer();
		
		tracciato.append(Func.fill(notificaCCRM.getCodice_Evento(), CODICE_EVENTO));
		tracciato.append(Func.fill(notificaCCRM.getNumero_Telefonico_Olo(), NUMERO_TELEFONICO_OLO));
		tracciato.append(Func.fill(notificaCCRM.getNumero_Duale(), NUMERO_DUALE));
		tracciato.append(Func.fill(notificaCCRM.getOperatore(), OPERATORE_DONATING_RECIPIENT));
		tracciato.append(Func.fill(notificaCCRM.getIdentificativo_Richiesta_Aom(), IDENTIFICATIVO_RICHIESTA_AOM));
		tracciato.append(Func.fill(notificaCCRM.getTipo_Richiesta(), TIPO_RICHIESTA));
		tracciato.append(Func.fill(notificaCCRM.getCodice_Fiscale_Partita_Iva(), CODICE_FISCALE_PARTITA_IVA));
		tracciato.append(Func.fill(notificaCCRM.getTecnologia(), TECNOLOGIA));
		tracciato.append(Func.fill(notificaCCRM.getTipologia_Utenza(), TIPOLOGIA_UTENZA));
		tracciato.append(Func.fill(notificaCCRM.getData_Validazione(), DATA_ORA_VALIDAZIONE));
		tracciato.append(Func.fill(notificaCCRM.getIccd_Serial_Number(), ICCD_ID_SERIAL_NUMBER));
		tracciato.append(Func.fill(notificaCCRM.getStato(), STATO_RICHIESTA_DBC));
		tracciato.append(Func.fill(notificaCCRM.getCausale(), CAUSALE_RICHIESTA_DBC));
		tracciato.append(Func.fill(notificaCCRM.getData_Modifica_Stato(), DATA_ORA_MODIFICA_STATO_DBC));
		tracciato.append(Func.fill(notificaCCRM.getNote(), NOTE));
		tracciato.append(Func.fill(notificaCCRM.getProgetti_Hoc(), PROGETTI_HOC));
		tracciato.append(Func.fill(notificaCCRM.getCodice_Gruppo(), CODICE_GRUPPO));
		tracciato.append(Func.fill(notificaCCRM.getData_Cut_Over(), DATA_CUT_OVER));
		tracciato.append(Func.fill(notificaCCRM.getCodice_Dealer(), CODICE_DEALER));
		tracciato.append(Func.fill(notificaCCRM.getFlagTrasferimentoCredito(), FLAG_TRASFERIMENTO_CREDITO));
		tracciato.append(Func.fill(notificaCCRM.getCredito(), CREDITO));
		
		return tracciato.toString();
	}
	
	/**
	 * The trailing space separates the class name from the text that follows it when the name is
	 * concatenated into log lines.
	 */
	protected String getClassName(){
		return getClass().getName() + " ";
	}
	
	/**
	 * Inserts the "presa in carico" SMS unless the request id matches a configured prefix. The
	 * request is loaded with process types "D" and "W", and a row is inserted only when the
	 * formatter returns an SMS.
	 */
	public void notificaSMSPic(String id_richiesta)
			throws Exception {
		SmsL1 smsL1 = null;
		
        boolean filtra = filtraNotificaRichiestaByPrefix(id_richiesta, PRESA_IN_CARICO);                
		
        if (!filtra) {
			try {
				List processList = new ArrayList();
				processList.add("D");
				processList.add("W");
				RequestIF request = BoFactory.getBusinessRequest(id_richiesta, processList);
				
				CcrmSmsPicFormatController fc = new CcrmSmsPicFormatController();
				smsL1 = fc.getSms(request);
				
				if (smsL1 != null)
					smsDAO.insertMNP_SMS_L1(smsL1);
			}
			catch(Exception e){
				log.write("9999", e.getMessage());
				throw e;
			}
        }
	}

	/**
	 * Gestione SMS validazione
	 * @param id_richiesta
	 * @throws Exception
	 */
	public void notificaSMSVal(String id_richiesta) throws Exception {
		// Same flow as notificaSMSPic, but with the validation formatter and without the prefix
		// filter.
		SmsL1V smsL1V = null;
		try {			
			List processList = new ArrayList();
			processList.add("D"); 
			processList.add("W");
			RequestIF request = BoFactory.getBusinessRequest(id_richiesta, processList);
						
		    CcrmSmsValFormatController fc = new CcrmSmsValFormatController();
		    smsL1V = fc.getSms(request);	
			
			if (smsL1V != null){
				smsDAO.insertMNP_SMS_L1V(smsL1V);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", e.getMessage());
			throw e;
		}					
	}
	
	/**
	 * Constants identifying this controller: log code, version and notification provider.
	 */
	protected String getCodiceLog() {		
		return codiceLog;
	}

	protected String getVersione() {
		return versione;
	}

	protected int getSystemProvider() {
		return NotificationMessageIF.SystemProvider_CCRM;
	}

	/**
	 * Returns a new CcrmDAO instance on every call.
	 */
	protected AbstractCcrmDAO getCcrmDAO() {		
		return new CcrmDAO();
	}

	/**
	 * Sends one CCRM notification. The routing key is the last character of the OLO number, so
	 * "3331234567" gives "7". An empty number makes substring throw, and a null number throws
	 * NullPointerException.
	 */
	protected void inviaNotificaObdenia(AbstractNotificaCCRM notificaCCRM) 
			throws ObdeniaHandlerException, IBSendException, Exception {
			
		String tracciato = "";
		ObdeniaHandler handler = new ObdeniaHandler();		
		String msisdn = notificaCCRM.getNumero_Telefonico_Olo();
		String idRichiesta = notificaCCRM.getId_Richiesta();
		String routing = msisdn.substring(msisdn.length() - 1, msisdn.length());
		// Built before the try, so the same record text appears in the success and failure log
		// lines.
		tracciato = creaTracciatoCCRM(notificaCCRM);
		try{
			log.write("9999", "idrichiesta:" + idRichiesta); 
			handler.notificaCCRM(tracciato, routing, idRichiesta);
			log.write("0012", getSystemProviderDesc() + " [" + tracciato + "]");
		} catch(IBSendException ibse){
			log.write("0014", getSystemProviderDesc() + " [" + tracciato + "]");
			throw ibse; 
		} catch( ObdeniaHandlerException e ){
			log.write("0010", getSystemProviderDesc() + " [" + tracciato + "]");
			throw e;
		}		
	}

	/**
	 * Factory methods returning the CCRM-specific formatter and receive process.
	 */
	protected AbstractCcrmNotifyOutFormatController getCcrmNotifyOutFormatController() {
		return new CcrmNotifyOutFormatController();
	}

	/**
	 * Provider name used as the prefix in the send log lines.
	 */
	protected String getSystemProviderDesc() {
		return "CCRM";
	}

	protected AbstractCCRMInternalReceiveProcess getCCRMInternalReceiveProcess(
				String nomeFile, ProcessLogger log) {
		return new CCRMInternalReceiveProcess(nomeFile, log);
	}

	/**
	 * This constant comes from SystemControllerIF, unlike getSystemProvider, which uses the
	 * NotificationMessageIF one. It appears in the exception text of processaNotificaHZ.
	 */
	protected int getSystemControllerProvider() {
		return SystemControllerIF.SystemProvider_CCRM;
	}

    /***************************************************************************
    *  Metodo per la creazione di una notifica per CCRM
    * @param idRichiesta ID della richiesta per cui si vuole inserire una notifica
    ******************************************************************************/
    public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica)
                throws Exception {

        // This placeholder object is replaced by the row loaded from hzDao. The row is inserted
        // before the message is queued, so processaNotificaHZ finds it with flag 1 when the
        // message arrives.
        RichiestaHZ richiestaHZ = new RichiestaHZ();
        NotificaHZCCRM notificaHZCCRM = null;
        NotificationMessage messaggio = null;        
        Long uniqueID = null;
        
        try{           
        	richiestaHZ = hzDao.loadRequestById(idRichiesta);
            notificaHZCCRM = creaNotificaHZCCRM(richiestaHZ, tipoNotifica);
            uniqueID = hzCcrmDao.insertHZNotificaCCRM(notificaHZCCRM);
            messaggio = createNotificationMessage(uniqueID, NotificationMessageIF.NotificationType_CCRM_HZ_Notifica);
            inserisciNotificaInCoda(messaggio);
        } catch(Exception ex) {
            log.write("9999", ex.getMessage());
            throw ex;
        }           
    }    
    
	/**
	 * Metodo che consente la creazione di una notifica a CCRM per una richiesta di cessazione olo.
	 * @param event
	 * @param requestBO
	 * @param param
	 * @throws UnsupportedOperationException
	 * @throws Exception
	 */
	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {
		NotificaHZCCRM notificaHZCCRM = null;
		NotificationMessage messaggio = null;        
		Long uniqueID = null;
		try{
			// Only cessation requests of type RichiestaHZCessazioneOloBO are handled. Any other
			// request type raises an exception, which is logged and rethrown.
			if (!(requestBO instanceof RichiestaHZCessazioneOloBO)) throw new Exception("richiesta di businnes non gestita");
			
			RichiestaHZCessazioneOloBO richiestaHZCessazioneOloBO = (RichiestaHZCessazioneOloBO) requestBO;
			notificaHZCCRM = creaNotificaHZCCRM(richiestaHZCessazioneOloBO.getDTO(), event);

			// The insert returns the unique id that the queued message carries. The consumer uses
			// it to reload the row.
			uniqueID = hzCcrmDao.insertHZNotificaCCRM(notificaHZCCRM);

			messaggio = createNotificationMessage(uniqueID, NotificationMessageIF.NotificationType_CCRM_HZ_Notifica);

			inserisciNotificaInCoda(messaggio);

		} catch(Exception ex) {
			log.write("9999", ex.getMessage());
			throw ex;
		}  		
	}

	/**
	 * Both overloads fill the same fields from different sources and set flag 1, which marks the
	 * row as pending.
	 */
	private NotificaHZCCRM creaNotificaHZCCRM(HzGestRichCessOlo hzGestRichCessOlo, int event) throws Exception {

		NotificaHZCCRM notificaHZCCRM = new NotificaHZCCRM();

		notificaHZCCRM.setDaScodare(1);
		notificaHZCCRM.setDirectoryNumber(hzGestRichCessOlo.getDirectoryNumber());
		notificaHZCCRM.setIdRichiesta(hzGestRichCessOlo.getIdRichiesta());
		notificaHZCCRM.setMsisdn(hzGestRichCessOlo.getMsisdn());
		// The event or notification type is turned into the HZ event code through CCRMMap.
		notificaHZCCRM.setCodiceEvento(CCRMMap.getHZCodiceEvento(event));

		return notificaHZCCRM;
	}

	
	private NotificaHZCCRM creaNotificaHZCCRM(RichiestaHZ richiestaHZ, int tipoNotifica) throws Exception {
		NotificaHZCCRM notificaHZCCRM = new NotificaHZCCRM();
		
	    notificaHZCCRM.setDaScodare(1);    
	    notificaHZCCRM.setDirectoryNumber(richiestaHZ.getDirectoryNumber());
	    notificaHZCCRM.setIdRichiesta(richiestaHZ.getIdRichiesta());
	    notificaHZCCRM.setMsisdn(richiestaHZ.getMsisdn());
	    notificaHZCCRM.setCodiceEvento(CCRMMap.getHZCodiceEvento(tipoNotifica));
	    
		return notificaHZCCRM;
	}

	/**
	 * Sends an HZ row directly, without the queue. A missing row is only logged. After a
	 * successful send the send date is updated, while the flag is left as it is. Types other than
	 * HZ raise UnsupportedOperationException.
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {

		NotificaHZCCRM notifica;

		switch(notificationType) {

		case NotificationMessageIF.NotificationType_CCRM_HZ_Notifica :

			notifica = hzCcrmDao.loadHZNotificaCCRM(uniqueId);
			if(notifica == null)
				log.write("9999", "Nessun record presente nella tabella HZ_CCRM_OUT - UNIQUE_ID: " + uniqueId + " NOTIFICATION_TYPE: "  + notificationType);
			else {
				inviaNotificaObdeniaHZ(notifica);
				hzCcrmDao.updateDataInvioHZNotificaCCRM(uniqueId);				
			}

			break;

		default :
			throw new UnsupportedOperationException("Tipo notifica non supportato!");
		}
	}

	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {

		NotificationMessage messaggio = null;

		// The flag is reset to 1 before queueing so that processaNotificaHZ sends the row instead
		// of skipping it. The update always targets HZ_CCRM_OUT, whatever notificationType is
		// given.
		hzCcrmDao.updateDaScodareHZNotificaCCRM(uniqueId, 1);
		messaggio = createNotificationMessage(uniqueId, notificationType);		
		inserisciNotificaInCoda(messaggio);
	}

	/**
	 * tipoOperazione 1 reloads parked rows (3), sets each back to 1 and queues it. Any other
	 * value, such as the 2 passed by recuperoQueue, queues pending rows (1) as they are.
	 */
	protected void manageQueueHzCcrmOut(int tipoOperazione) throws Exception {
		NotificationMessage messaggio = null;
		UserTransaction uTX = null;
		NotificaHZCCRM[] notificheHz = null;		
		int da_scodare = -1;

		if(tipoOperazione == 1) {
			da_scodare = 3;
		} else {
			da_scodare = 1;
		}

		notificheHz = hzCcrmDao.loadNotificheByDa_Scodare(da_scodare);

		// A null array ends the method. An empty array runs the loop zero times.
		if(notificheHz == null) {
			System.out.println("Non ci sono record da recuperare in HZ_CCRM_OUT");
			return;
		}
		System.out.println("num. record da recuperare in HZ_CCRM_OUT : " + notificheHz.length);

		for ( int i = 0; i < notificheHz.length; i++){
			// Each row has its own user transaction. A failure rolls back only that row's update
			// and enqueue, and the loop goes on with the next row.
			try{		
				uTX = UserTransactionUtility.beginUserTransaction();		
				System.out.println("Processo UNIQUE_ID :[" + notificheHz[i].getUniqueId() + "]"); 

				if(tipoOperazione == 1) {
					hzCcrmDao.updateDaScodareHZNotificaCCRM(notificheHz[i].getUniqueId(), 1);
				}

				messaggio = createNotificationMessage(notificheHz[i].getUniqueId(), NotificationMessageIF.NotificationType_CCRM_HZ_Notifica);
				inserisciNotificaInCoda(messaggio);

				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento UNIQUE_ID :[" + notificheHz[i].getUniqueId() + "]");
			}catch(Throwable ex){
				System.out.println("Errore nel trattamento del record con uniqueId :" + notificheHz[i].getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}			
		}
		System.out.println("Fine record da recuperare in HZ_CCRM_OUT ");
	}

	/**
	 * Runs only inside the time window. It reloads parked rows in this order: CCRM out, HZ out,
	 * then CCRM in.
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		System.out.println("##### " + getClassName() + ":+[manageQueueRestore] #####");
		try{
			if (messaggioDaScodare()) {
				manageQueueCCRMOut(1);	
				manageQueueHzCcrmOut(1);
				manageQueueCCRMIn(1);	
			}
		}catch(Throwable ex){
			ex.printStackTrace();   
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * The CCRM queue is emptied before the parent recovery and the HZ requeue run. Pending HZ rows
	 * therefore get fresh messages after the emptying.
	 */
	public void recuperoQueue(String arg) throws Exception {
		try{			
			svuotaCoda(NotificationMessageIF.SystemProvider_CCRM);
			super.recuperoQueue(arg);
			
			manageQueueHzCcrmOut(2);
			
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds a message that carries only the unique id as a string. The consumer reloads the row
	 * by that id.
	 */
	protected NotificationMessage createNotificationMessage(Long uniqueId, int notificationType) {

		UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();        

		message.setUnique_id(uniqueId.toString());
		message.setSystemProvider(NotificationMessageIF.SystemProvider_CCRM);
		message.setNotificationType(String.valueOf(notificationType));

		return message;
	}

    /**
     * Returns true, which means skip the SMS, when the id starts with any configured prefix. Only
     * PRESA_IN_CARICO loads a list. With prefixes {"AB"}, the id "AB123" gives true, and a null or
     * empty list gives false.
     */
    private boolean filtraNotificaRichiestaByPrefix(String id_richiesta, String tipoNotifica) {
        String[] prefix = new String[]{};
        
        if (tipoNotifica.equals(PRESA_IN_CARICO)) {
            prefix = Resources.getFilterSmsPic();
        }
        
        if (prefix != null && prefix.length > 0) {
        	for (int i = 0; i < prefix.length; i++) {
        		if (id_richiesta.startsWith(prefix[i])) return true;
        	}
        }
        return false;
    }

}
