/*
 * Routes each queued message for the CCRMWEBCOOP channel by its numeric notification type: it
 * sends a CCRM notification as XML through the Obdenia handler, acquires a validation outcome, or
 * acquires validation lists. handleMessage first asks messaggioDaScodare whether messages may be
 * processed now. When they may not, it only marks stored records and logs them. When they may, it
 * checks recovery, the enable flag and duplicate JMS message IDs before dispatching. The parent
 * class drives the shared flow, using the logger, ccrmDAO and configIF, and this class supplies
 * its provider-specific DAO, XML builder, format controller and receive process through the
 * overridden hooks.
 */
package mnp.systemcontroller.ccrm;

import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.dao.ccrm.AbstractCcrmDAO;
import mnp.database.dao.ccrm.CcrmWebCoopDAO;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.internalflow.in.AbstractCCRMInternalReceiveProcess;
import mnp.internalflow.in.CCRMWebCoopInternalReceiveProcess;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRMWEBCoop;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.ccrm.format.AbstractCcrmNotifyOutFormatController;
import mnp.systemcontroller.ccrm.format.CcrmWebCoopNotifyOutFormatController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.CcrmWebCoopXAO;

public class CCRMWEBCOOPController extends AbstractCCRMController {

	/**
	 * The first getInstance call creates this instance and every later call returns it, so a
	 * configuration passed on later calls is ignored.
	 */
	private static CCRMWEBCOOPController onlyInstance;
	
	/**
	 * Log prefix code for this provider, returned by getCodiceLog.
	 */
	private static final String codiceLog = "YD";
	
    /**
     * Written in front of the log 7400 text on every handled message and returned by getVersione.
     */
    private static final String versione = "2.0.14";

	private CCRMWEBCOOPController(InternalSystemControllerConfigIF configIF) throws Exception {
		super(configIF);
	}

	public static CCRMWEBCOOPController getInstance() throws Exception {
		// If this is the first call, the controller is built with a null configuration.
		return getInstance(null);
	}
	
	/**
	 * Restituisce l'unica istanza di questa classe
	 * 
	 * @return
	 * @throws Exception
	 */
	public static CCRMWEBCOOPController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
		if (onlyInstance == null) {
			onlyInstance = new CCRMWEBCOOPController(configIF);
		}
		return onlyInstance;
	}
	
	
	
	
	/**
	 * Gestisce un messaggio ricevuto dalla coda di uscita
	 * 
	 * @param messaggio
	 * @throws IBSendException, Exception
	 */
    public void handleMessage(NotificationMessage messaggio)
            throws IBSendException, RuleException, SystemDisabledException,
            Exception {
        
        // A non-numeric type throws NumberFormatException here, before any log line is written.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());
        // The -1 value is kept only for types that do no lookup. In the lookups below, any value
        // other than 0, 1 or 3 ends in the "non esistente" exception.
        int da_scodare=-1;
        log.write( "7400", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

        // The log text marks this branch as outside the time window. Here nothing is sent: stored
        // records are only marked with da_scodare 3 so they are not taken again.
        if (!messaggioDaScodare()) {
            try {
                log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");
                switch (notificationtype) {

                    case NotificationMessageIF.NotificationType_CCRMWEB_COOP_Notifica:
                        NotificaCCRMWEBCoop notificaCCRM = (NotificaCCRMWEBCoop) messaggio.getTracciato();
                        da_scodare = ccrmDAO.loadDa_ScodareByUniqueIdNotifica(notificaCCRM.getUnique_Id());
                        // For example, a lookup result of 1 sets the record to 3 and runs
                        // checkRecovery. A result of 0 or 3 is only logged, and -1 or any other
                        // value throws.
                        switch (da_scodare) {
                            case 0:
                            case 3:
                                log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(notificaCCRM) + "]");
                                break;
                            case 1:
                            	//imposto da_scodare
                            	ccrmDAO.updateMNP_CCRM_NOTIFICA_OUT(3, notificaCCRM.getUnique_Id());
                            	checkRecovery(messaggio);
                                break;
                            default:
                                throw new Exception("la richiesta " + notificaCCRM.getId_Richiesta() + " non esistente sul DB");
                        }
                        break;
                    case NotificationMessageIF.NotificationType_CCRMWEB_COOP_Processa_Validazione:
                        ValidazioneCCRM validazioneCCRM = (ValidazioneCCRM) messaggio.getTracciato();
                        da_scodare = ccrmDAO.loadDa_ScodareByUniqueIdValidazione(validazioneCCRM.getUnique_Id());
                        // Same scheme as for notifications, but a validation record moved from 1
                        // to 3 gets no checkRecovery call.
                        switch (da_scodare) {
                            
                            case 0:
                            case 3:
                                log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(validazioneCCRM) + "]");
                                break;
                            case 1:
                            	ccrmDAO.updateDa_ScodareByUniqueIdValidazione(3, validazioneCCRM.getUnique_Id());
                                // aggiornare il db con da scodare = 3
                                break;
                            default:
                                throw new Exception("la richiesta " + validazioneCCRM.getId_richiesta() + " non esistente sul DB");
                        }
                        break;
                    case NotificationMessageIF.NotificationType_CCRMWEB_COOP_FTP:
                        // List acquisition runs in both branches, whatever messaggioDaScodare
                        // returns.
                        acquisizioneListeValidazione(messaggio);
                        break;
                    // Unknown types are silently ignored here, while the in-window branch discards
                    // them.
                    default:
                        break;
                }

                log.write( "7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

            } catch (Exception e) {
                log.write( "7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                // The original exception is rethrown unchanged after the 7403 error log.
                throw e;
            }

        } else {
        
    		// A redelivered message accepted by checkRecoveredMessage has its record deleted and
    		// is not sent again. Only a type 1 notification has a record in the notification table.
    		if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
    				if (notificationtype == NotificationMessageIF.NotificationType_CCRMWEB_COOP_Notifica) {
    					NotificaCCRMWEBCoop notificaCCRM = (NotificaCCRMWEBCoop) messaggio.getTracciato();
    					ccrmDAO.deleteRecordByUniqueId(notificaCCRM.getUnique_Id());
    				}

    		        log.write("9999", "Messaggio scodato per recovery");
    				
    				log.write( "7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
    		} else {
    			
    			// The enable flag with index 11 is read for every message. When it is off, the
    			// message is logged as closed with 7402 and SystemDisabledException is raised.
    			if (!configIF.getAbilitazione(11)) {
    				log.write("9999", "Sistema disabilitato");
    				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
    				throw new SystemDisabledException();
    			}
    			
    			// verifica MessageID
    			if(checkJMSMessageID(messaggio.getMessageID())){
    				log.write("0077", Func.getFieldDescription(messaggio));
    				log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
    				return;
    			}
    			
    			try
    			{
    	    		switch(notificationtype)
    	    		{
    		            case NotificationMessageIF.NotificationType_CCRMWEB_COOP_Notifica:
    		            	inviaNotificaCCRM(messaggio);
    		            	break;
    		            case NotificationMessageIF.NotificationType_CCRMWEB_COOP_Processa_Validazione:
    		                acquisizioneEsitoValidazione(messaggio);
    		                break;
    		            case NotificationMessageIF.NotificationType_CCRMWEB_COOP_FTP:
    		                acquisizioneListeValidazione(messaggio);
    		                break;
    		            default:
    		                discardMessage(messaggio);
    		                log.write("0032", "Tipo notifica sconosciuto");
    		                break;
    	    		}
    	    		
    	    		// inserire messageID clogato in tabella di controllo
        			insertJMSMessageID(messaggio.getMessageID());
        			
        			// Runs after the ID insert, so recovery handling sees a message already
        			// recorded as processed.
        			checkRecovery(messaggio);
    	    		
	                log.write("7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
    			}
                catch (IBSendException ibe){
	                log.write( "7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
    				// Wrapped in a new IBSendException whose text gets the re-queue prefix, and
    				// only the cause's message is kept.
    				throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
    			}					
                catch (RuleException re){
		            log.write( "7402", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
					// A precedence-rule failure is logged with 7402 like a success, and its
					// original text is replaced by a fixed message.
					throw new RuleException("Messaggio reinserito in coda perchè le regole di precedenza non sono rispettate");
				}
                catch( Throwable th){
                	if (messaggio != null) log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
                    th.printStackTrace();
                    if (Resources.isRecoveryOn()) {
	        			 log.write("9999", "Tentativo di recupero del messaggio: " +  messaggio.getMessageID());
						checkMessageRecovering(messaggio, th.getMessage());
					}
	                log.write( "7403", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                    throw new Exception(th.getMessage());
				}
    		} 
        }    
    } 
    
	/**
	 * 
	 * Metodo che restituisce il messaggio ottenut dall'oggetto notifica
	 * @param notificaCCRM
	 * @return
	 */
	protected NotificationMessage creaNotificaCCRM(AbstractNotificaCCRM notificaCCRM, String tipo_processo)
	{
		// Wraps the notification with the notification type and this provider, so the message is
		// dispatched to inviaNotificaCCRM when handled.
		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(notificaCCRM);
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_CCRMWEB_COOP_Notifica));
		messaggio.setProcessType(tipo_processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_CCRMWEBCOOP);	
		return messaggio;
	}
	
	protected NotificationMessage creaEsitoValidazione(ValidazioneCCRM validazioneCCRM, String tipo_processo){
		// Same as creaNotificaCCRM but with the validation type, so handling dispatches it to
		// acquisizioneEsitoValidazione.
		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(validazioneCCRM);
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_CCRMWEB_COOP_Processa_Validazione));
		messaggio.setProcessType(tipo_processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_CCRMWEBCOOP);	
		return messaggio;
	}

	protected String creaTracciatoCCRM(AbstractNotificaCCRM notifica) throws Exception{
		// The cast throws ClassCastException for any AbstractNotificaCCRM that is not a
		// NotificaCCRMWEBCoop.
		NotificaCCRMWEBCoop notificaCCRM = (NotificaCCRMWEBCoop)notifica;
		String tracciato_xml = null;
		tracciato_xml = CcrmWebCoopXAO.getXmlFromNotificaCCRM(notificaCCRM);
		
		// The full XML is written to the log on every build.
		log.write("9999", "CREATO TRACCIATO XML :[" + tracciato_xml + "]");
		return tracciato_xml;
	}
	
	protected String getCodiceLog(){
		return codiceLog;
	}
	
	protected String getVersione(){
		return versione;
	}
	
	protected int getSystemProvider(){
		return NotificationMessageIF.SystemProvider_CCRMWEBCOOP;
	}
	
	protected AbstractCcrmDAO getCcrmDAO() {
		// Each call returns a new DAO instance.
		return new CcrmWebCoopDAO();
	}

	
	protected void inviaNotificaObdenia(AbstractNotificaCCRM notificaCCRM) throws ObdeniaHandlerException, IBSendException, Exception {
		// A new handler is used for each send. The XML is built before the try, so a build failure
		// propagates without a 0010 or 0014 log.
		ObdeniaHandler handler = new ObdeniaHandler();
		// ogni oggetto di tipo AbstractNotificcaCCRM contiene l'idrichiesta
		String idRichiesta = notificaCCRM.getId_Richiesta();
		String  tracciato_xml = creaTracciatoCCRM(notificaCCRM);
		// The log codes are 0012 on success, 0014 on an Obdenia send error and 0010 on a handler
		// error. Both errors are rethrown unchanged.
		try {
			log.write("9999", "idrichiesta:" + idRichiesta);
			handler.notificaCCRMWEBCOOP(tracciato_xml, idRichiesta);
			
			log.write("0012", getSystemProviderDesc() + " [" + tracciato_xml + "]");
		}
	    catch (IBSendException ibse) {
			log.write("0014", getSystemProviderDesc() + " [" + tracciato_xml + "]");
			throw ibse;	
		}
		catch (ObdeniaHandlerException e) {
			log.write("0010", getSystemProviderDesc() + " [" + tracciato_xml + "]");
			throw e;	
		}
	}
	
	protected AbstractCcrmNotifyOutFormatController getCcrmNotifyOutFormatController() {
		return new CcrmWebCoopNotifyOutFormatController();
	}	
	
	protected String getSystemProviderDesc(){
		return "CCRMWEBCOOP";
	}

	protected String getClassName(){
		// The trailing space separates the class name from the text that follows it in log lines
		// such as the one in manageQueueRestore.
		return this.getClass().getName() + " ";
	}
	
	protected AbstractCCRMInternalReceiveProcess getCCRMInternalReceiveProcess(String nomeFile, ProcessLogger log) {
		return new CCRMWebCoopInternalReceiveProcess(nomeFile, log); 
	}
	
	protected int getSystemControllerProvider() {
		return SystemControllerIF.SystemProvider_CCRMWEBCOOP;
	}	
	
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		System.out.println("##### " + getClassName() + ":+[manageQueueRestore] #####");
		try{
			// The restore runs only when messaggioDaScodare is true. It handles the outgoing queue
			// first and then the incoming queue, both with argument 1.
			if (messaggioDaScodare()) {
				// Recupero coda di elementi inviati
				manageQueueCCRMOut(1);
				// Recupero coda di elementi ricevuti
				manageQueueCCRMIn(1);
			}
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
			// Any Throwable, including Errors, is rethrown as a plain Exception that carries only
			// its message.
			throw new Exception(ex.getMessage());	
		}
	}
	
	/**
	 * Questo metodo viene richiamato dalla gestione dei recuperi.
	 * non faccio nessun check su diponibilita ecc ecc...
	 * tanto avviene solo in recupero.
	 * @throws Exception
	 */
	public void recuperoQueue(String user) throws Exception {
		try {
			// The provider's queue is emptied before the parent recovery runs. Any failure is
			// printed and rethrown unchanged.
			svuotaCoda(NotificationMessageIF.SystemProvider_CCRMWEBCOOP);
			super.recuperoQueue(user);
		}
		catch(Exception e){
			e.printStackTrace();
			throw e;
		} 
	}
}
