/*
 * Exchanges porting and cessation data with MSS: it consumes queued notifications, sends outbound
 * notices through ObdeniaHandler, turns received MSS outcomes into per-process events, and replays
 * stuck work from the database. handleMessage is the single queue entry and routes by notification
 * type to the acquisisci* methods, which often requeue a derived MSSEvent through
 * inserisciInCodaMSSEvent, so one outcome can cross the queue twice. Three timers (ids 20, 21, 22)
 * drive the nightly dispatch, the restore of rows parked at flag 3 outside the time windows, and a
 * check of the porting-task flag. State is shared through the database: per-row
 * da_processare/da_scodare flags, plus the EXECUTE_TASK_SERALE and EXECUTE_TASK_PORTING values
 * that make consumers throw WaitException while those tasks run.
 */
package mnp.systemcontroller.mss;

import java.util.Date;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.InternalStateDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.RetryException;
import mnp.exception.SystemDisabledException;
import mnp.exception.WaitException;
import mnp.exception.obdenia.IBSendException;
import mnp.internalflow.in.MSSInternalReceiveProcess;
import mnp.internalflow.in.mss.MSSDispatcherFactory;
import mnp.internalflow.in.mss.MSSDispatcherIF;
import mnp.jms.MessageHandler;
import mnp.manager.RequestManagerCess;
import mnp.manager.RequestManagerCessPorting;
import mnp.manager.RequestManagerPorting;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.MSSEvent;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.dao.NotificaMSSCessazione;
import mnp.objects.dao.NotificaMSSPorting;
import mnp.objects.dao.Olo;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.objects.result.EvasioneResult;
import mnp.objects.ui.LoginBean;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.timer.MSSTimerEvent;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.StateManager;

/**
 * Extends SystemController, overriding its timer hooks and message entry point; the inherited log,
 * setTimer, messaggioDaScodare (the time-window test) and the JMS duplicate and recovery helpers
 * are used throughout.
 */
public class MSSController extends SystemController {
    
    /**
     * Created lazily by getInstance(config) and then returned to every caller, whatever
     * configuration argument that caller passes.
     */
    private static MSSController onlyInstance;
    
    //codice log
    protected String codiceLog = "AD";
    
    //versione
    protected String versione = "2.0.1.1";
    
    //dao
    private MSSDAO mssdao = null;
    /**
     * Stores the EXECUTE_TASK_SERALE and EXECUTE_TASK_PORTING flags under the MSS key as strings;
     * they are parsed back with Boolean.valueOf, and mssdao above is the shared DAO for all MSS
     * tables except in the recupera_* methods, which create their own.
     */
    private InternalStateDAO internalStateDAO = null;
    
    //configurazione interna
    private InternalSystemControllerConfigIF configIF;
    
    //Costanti relative ai tipi di processi e alle proprietà
    public static final String MSS              = "M";
    /**
     * These letters tag traffic in three places: the JMS property mssPropertyType that
     * getMessageSelector filters on, MSSEvent.tipoProcesso, and, for P and C, the processType of
     * outbound notices.
     */
    public static final String DONOR            = "D";
    public static final String RECIPIENT        = "R";
    public static final String PORTING_IN       = "P";
    public static final String CESS             = "C";
    public static final String CESS_PORTING     = "K";
    /**
     * The two-letter values appear only as mssPropertyType of outbound porting and cessation
     * notices; getProcessPropertyValue rejects them, so they never tag an MSSEvent.
     */
    public static final String CESS_OUT         = "CO";
    public static final String PORTING_OUT      = "PO";
    
    // Nome e valore dell'oggetto jndi che segnala l'esecuzione del processo di porting
    public static final String JNDI_NAME_MSS_PORTING_STATE  = "MSS_EXECUTE_TASK_PORTING";
    /**
     * The name is bound by setExecuteTaskPortingState(true) and removed on false;
     * checkInternalState treats its absence as proof that the porting flag is stale.
     */
    public static final String JNDI_VALUE_MSS_PORTING_STATE = "MSS";
    
    // Costruttore
    private MSSController(InternalSystemControllerConfigIF configIF) throws Exception {
        // Logging is initialised first so later failures can be logged; a null configuration is
        // refused because handleMessage reads getAbilitazione from it for every message.
        try {
            logInit(codiceLog);
            if(configIF == null) {
                throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "+getClass().getName() );
            }
            this.configIF = configIF;
            this.internalStateDAO = new InternalStateDAO();
            this.mssdao = new MSSDAO();
        } catch(Exception ex) {
            // The same text is printed for any failure in this block, after which the exception
            // reaches getInstance unchanged.
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }
    
    
    
    /**
     * Becoming master clears EXECUTE_TASK_SERALE, so a true value left by a nightly run that never
     * reached its finally block does not keep acquisisciEsito throwing WaitException until the
     * next nightly run completes.
     */
    public void setMasterInstance(boolean isMaster) 
    throws Exception 
    {
        super.setMasterInstance(isMaster);
        if (isMaster) {
            // Only the master instance touches the shared flag; other instances leave it as it is.
            this.setExecuteTaskSeraleState(false);
        }
    }
    
    
    
    /**
     * Arms the nightly dispatch (event 20) for its configured hour, the base rollback timers, the
     * restore timer for parked events (21) and a near-immediate internal-state check (22); any
     * failure is logged and ends initialisation with the exception.
     */
    protected void initTimer() throws Exception {
        try {
            System.out.println("##### MSSController: Inizializzazione dei timers");
            initTimerSerale(false);
            initRollbackTimers(true);
            initRollbackEventTimers();
            initTimerCheckInternalState();
        } catch(Exception ex) {
            log.write("1312", " ,CAUSA:"+ex.getMessage());
            throw ex;
        }
    }
    
    
    
    /**
     * Single consumer entry for MSS queue messages: it drops redeliveries already recovered,
     * refuses work when disabled, drops duplicates by JMS message ID and then routes on the
     * numeric notification type. The ID is recorded only after the handler returns normally, so a
     * message whose handler threw is not mistaken for a duplicate when it comes back.
     * RetryException and WaitException propagate unchanged, IBSendException is re-wrapped, and
     * anything else becomes a plain Exception after an optional recovery attempt.
     */
    public void handleMessage(NotificationMessage messaggio) 
    throws IBSendException,SystemDisabledException,Exception 
    {
        
        // Cancella dalla coda dei messaggi da scodare (DB) il messaggio in fase di recovery,
        // se e' presente e se e' stato recuperato in precedenza.
        if(Resources.isRecoveryOn() &&
           messaggio.isRedelivered() &&
           messaggioDaScodare() &&
           checkRecoveredMessage(messaggio)) 
        {
            Object objOut = messaggio.getTracciato();
            // The payload here must be one of the two outbound notice types; anything that is not
            // a cessation notice is cast to NotificaMSSPorting, and the outbound row for its
            // id_richiesta is deleted before returning without dispatch.
            if(objOut instanceof NotificaMSSCessazione){
            	NotificaMSSCessazione notificaC = (NotificaMSSCessazione)messaggio.getTracciato();
            	mssdao.deleteCessOutByIdRichiesta(notificaC.getId_richiesta());           
            }else{
            	NotificaMSSPorting notificaP = (NotificaMSSPorting)messaggio.getTracciato();
            	mssdao.deletePortOutByIdRichiesta(notificaP.getId_richiesta()); 
            }
            log.write("9999", "Messaggio scodato per recovery");
            return;
        }
        
        // Sistema disabilitato
        if (!configIF.getAbilitazione(3)) {
            // Checked before the duplicate test and before parsing, so a message refused here is
            // not recorded as seen.
            throw new SystemDisabledException();
        }
        
        // verifica duplicazione del messaggio da scodare
        if (checkJMSMessageID(messaggio.getMessageID())) {
            // An ID already stored by insertJMSMessageID is logged and the message returns without
            // running its handler again.
            log.write("0077", Func.getFieldDescription(messaggio));
            return;
        }
        
        // Parsed outside the try block, so a non-numeric type raises NumberFormatException
        // straight to the caller, skipping the recovery handling below.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());
        log.write("0001", " Smistamento messaggio versione "+versione);
        log.write("9999", " TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
        try {
            
            switch(notificationtype) {
                case NotificationMessageIF.NotificationType_MSS_Acquisizione_Esito : acquisisciEsito(messaggio);break;
                case NotificationMessageIF.NotificationType_MSS_PortingOut : acquisisciNotificaPorting(messaggio);break;
                case NotificationMessageIF.NotificationType_MSS_CessazioneOut : acquisisciNotificaCessazione(messaggio);break;
                case NotificationMessageIF.NotificationType_MSS_Event : acquisisciEvento(messaggio);break;
                // An FTP notice carries only a file name; checkFile expands that file into one
                // esito message per unique ID, so this case only produces more queue traffic.
                case NotificationMessageIF.NotificationType_MSS_FTP : checkFile(((FTPNotificationMessage)messaggio).getNomeFile());break;
                // Unknown types are just logged, but control still reaches insertJMSMessageID, so
                // such a message is recorded and dropped if delivered again.
                default: log.write("1306", Func.getFieldDescription(messaggio));break;
            }
            
            log.write("0002", " Smistamento messaggio");
            
            // Reached only when the selected handler returned normally, including the default
            // case.
            this.insertJMSMessageID(messaggio.getMessageID());
            
            // messaggio messo correttamente in coda, viene eliminato eventualmente un messaggio
            // recuperato precedentemente
            if(Resources.isRecoveryOn() && messaggio.isRedelivered()) {
                // After a redelivered message succeeds, any copy saved earlier by the recovery
                // mechanism is removed so it is not replayed a second time.
                log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: "+
                Func.getFieldDescription(messaggio));
                deleteRecoveredMessage(messaggio);
            }
            
        }
        
        /* Messaggio riportato in Coda.*/
        catch(RetryException ex) {
            log.write("0002"," Smistamento messaggio");
            throw ex;
        }
        
        catch(IBSendException ibe) {
            log.write("0003", " Smistamento messaggio");
            // Only the cause's message text is carried into the new exception, prefixed with an
            // explanation; the original stack trace is not attached.
            throw new IBSendException("Messaggio reinserito in coda perchè "+ibe.getMessage());
        }
        
        /* Messaggio riportato in Coda.*/
        catch(WaitException wex) {
            // WaitException comes from acquisisciEsito while the nightly task runs, or from
            // acquisisciEvento while the porting task runs.
            log.write("1304", ""+wex.getMessage());
            log.write("0002"," Smistamento messaggio");
            throw wex;
        }
        
        catch(Throwable th) {
            // Also catches Errors; every path rethrows a new plain Exception with only the
            // message, so callers cannot tell the original type.
            th.printStackTrace();
            log.write("0003", " Smistamento messaggio");
            if (Resources.isRecoveryOn()) {
                log.write("9999", "Tentativo di recupero del messaggio: "+messaggio.getMessageID());
                // With recovery enabled, checkMessageRecovering receives the message and the
                // failure text before the rethrow.
                this.checkMessageRecovering(messaggio,th.getMessage());
                throw new Exception(th.getMessage());
            } else {
                throw new Exception(th.getMessage());
            }
        }
    }
    
    
    
    /**
     * Re-arms a timer after its run. The base class gets the first chance and a true result ends
     * here; otherwise ids 20, 21 and 22 are re-armed with the same init methods used at startup,
     * after printing any failure from the run. Unknown ids and init failures are caught and
     * logged, and the method still returns true.
     */
    public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx) {
        int id = -1;
        MSSTimerEvent mssTimerEvent = null;
        log.write("9999","rescheduleTimerEvent.onTimeEvent.Evento Timer:"+event.getEventID());
        boolean ret = super.rescheduleTimerEvent(event,myEx);
        if (ret == true)
            return true;
        
        //Eventi timers specifici di MSS
        try {
            id = event.getEventID();
            mssTimerEvent = (MSSTimerEvent)event;
            
            switch(id) {
                
                case 20        :
                    if (myEx != null) myEx.printStackTrace();
                    // Passing false always aims at the configured hour, today or tomorrow, never
                    // at the short ASAP delay.
                    initTimerSerale(false);
                    break;
                    
                case 21        :
                    if (myEx != null) myEx.printStackTrace();
                    initRollbackEventTimers();
                    break;
                    
                case 22        :
                    if (myEx != null) myEx.printStackTrace();
                    initTimerCheckInternalState();
                    break;
                    
                default:throw new UnsupportedOperationException("Event ID: "+id+" Non riconosciuto");
            }
            
        } catch(Throwable ex) {
            log.write("9999","######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   "+event.getEventID()+"  #########");
            log.write("9999","######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   "+this.getClass().getName()+"  #########");
            ex.printStackTrace();
        }
        return true;
    }
    
    
    
    /**
     * Runs a fired timer. The base class handles its own ids first; otherwise 20 starts the
     * nightly dispatch, 21 restores parked events only inside the time windows, and 22 checks the
     * porting flag. Any other id throws UnsupportedOperationException, which is logged and
     * rethrown like every other failure; re-arming for these ids is done by rescheduleTimerEvent.
     */
    public boolean onTimeEvent(TimerEvent event) throws Throwable {
        int id = -1;
        MSSTimerEvent mssTimerEvent = null;
        Throwable myEx = null;
        log.write("9999","onTimeEvent.Evento Timer:"+event.getEventID());
        boolean ret = super.onTimeEvent(event);
        if (ret == true)
            return true;
        
        //Eventi timers specifici di MSS

        try {
            id = event.getEventID();
            mssTimerEvent = (MSSTimerEvent)event;
            
            switch (id) {
                case 20:{
                    log.write("9999", "Evento Timer MSS-NIGHTLY_EVENT");
                    // schedulazione Job
                    smistaEsitiSerale();
                }
                break;
                
                case 21:{
                    log.write("9999", "Evento Timer MSS-MATCH_REQUEST_EVENT");
                    // The window is tested here as well as in the queue handlers, so rows parked
                    // at 3 simply stay parked when the timer fires outside the windows.
                    if(this.messaggioDaScodare())
                        manageQueueRestoreEvent();
                    else
                        log.write("9999", "Evento Timer MSS-MATCH_REQUEST_EVENT fuori dalle finestre temporali");
                }
                break;
                
                case 22:{
                    log.write("9999", "Evento Timer MSS-CHECK_INTERNAL_STATE_EVENT");
                    checkInternalState();
                }
                break;
                // throws UnsupportedOperationException se l'evento non e' riconosciuto
                default: throw new UnsupportedOperationException("Event ID: "+id+" Non riconosciuto");
            }
            return true;
        } catch(Throwable ex) {
            log.write("9999","######### EXCEPTION ON_TIME_EVENT ID EVENTO:   "+event.getEventID()+"  #########");
            log.write("9999","######### EXCEPTION ON_TIME_EVENT SYSTEM PROVIDER:   "+this.getClass().getName()+"  #########");
            ex.printStackTrace();
            throw ex;
        }
    }
    
    
    
    /**
     * Passes null, so it works only after getInstance(config) has created the instance; before
     * that the constructor throws InstantiationException.
     */
    public static MSSController getInstance() throws Exception {
        return getInstance(null);
    }
    
    
    
    /**
     * Creates the instance on the first call only; later calls ignore configIF, so configuration
     * changes must go through updateConfiguration.
     */
    public static MSSController getInstance(InternalSystemControllerConfigIF  configIF) throws Exception {
        if(onlyInstance == null) {
            System.out.println("MSSController: oggetto vuoto-->inizializzo l'oggetto");
            onlyInstance = new MSSController(configIF);
        }
        return onlyInstance;
    }
    
    
    
    //Gestione Notifiche verso MSS
    public void notificaMSSOut(Richiesta richiesta)
    throws Exception {
        // Sends a request outward in two steps: enqueue the notice with property PO or CO, then
        // write its outbound row with flag 1. acquisisciNotifica* reads that row's da_scodare and
        // throws when it finds no row, so both steps are required; any Richiesta that is neither
        // porting nor cessation is silently ignored.
        NotificationMessage message = null;
        NotificaMSSPorting notificaPorting = null;
        NotificaMSSCessazione notificaCessazione = null;
        
        if (richiesta instanceof RichiestaPorting){
            RichiestaPorting richiestaporting = (RichiestaPorting) richiesta;
            // Strips the msisdn prefix and resolves both operators' routing numbers before the
            // message is built.
            notificaPorting = creaNotificaMSSPorting(richiestaporting);
            message = this.creaNotificationMessage(notificaPorting);
            log.write("9999","Creato Notification message: " +Func.getFieldDescription((NotificaMSSPorting) message.getTracciato()));
            Hashtable<String,String> prop = new Hashtable<String,String>();
            // PO is the value that the '-po' recovery selector matches, so these messages can be
            // purged and rebuilt by recuperoQueue.
            prop.put("mssPropertyType",this.PORTING_OUT);
            // accodamento del messaggio
            inserisciNotificaInCoda(message,prop);
            //update del db
            mssdao.insertMNP_PORTING_OUT(notificaPorting,1);
            log.write("9999","Accodato Notification message: " + Func.getFieldDescription((NotificaMSSPorting) message.getTracciato()));
        }else if (richiesta instanceof RichiestaCessazione){
            RichiestaCessazione richiestacess = (RichiestaCessazione) richiesta;
            notificaCessazione = creaNotificaMSSCessazione(richiestacess);
            message = this.creaNotificationMessage(notificaCessazione);
            log.write("9999","Creato Notification message: " + Func.getFieldDescription((NotificaMSSCessazione) message.getTracciato()));
            Hashtable<String,String> prop = new Hashtable<String,String>();
            prop.put("mssPropertyType",this.CESS_OUT);
            // accodamento del messaggio
            inserisciNotificaInCoda(message,prop);
            //update del db
            NotificaMSSCessazione notifica = (NotificaMSSCessazione)message.getTracciato();
            mssdao.insertMNP_CESS_OUT(notifica,1);
            log.write("9999","Accodato Notification message: " +Func.getFieldDescription((NotificaMSSCessazione) message.getTracciato()));
        }
    }
    
    
    
    /**
     * Counterpart of notificaMSSOut for an already built message: it only enqueues, picking the
     * property from the processType that creaNotificationMessage set (P for porting, C for
     * cessation).
     */
    public void notificaMSSOutForRecovery(NotificationMessage message)
    throws Exception {
        Hashtable<String,String> prop = new Hashtable<String,String>();
        // "P", in any case, selects porting out. Every other processType, including CESS, is
        // treated as cessation out. The DB row is not touched here: RecoveryManagerBean puts it
        // back (da_scodare 1, as notificaMSSOut writes it) before calling this.
        if (message.getProcessType().equalsIgnoreCase("P")){
            prop.put("mssPropertyType",this.PORTING_OUT);
        }else{            
            prop.put("mssPropertyType",this.CESS_OUT);
        }
        // accodamento del messaggio
        inserisciNotificaInCoda(message,prop);
        // The payload must agree with the processType, since the log line casts it to
        // NotificaMSSPorting for P and to NotificaMSSCessazione otherwise.
        if (message.getProcessType().equalsIgnoreCase("P")){
            log.write("9999","Accodato Notification message: " + Func.getFieldDescription((NotificaMSSPorting) message.getTracciato()));
        }else{
            log.write("9999","Accodato Notification message: " + Func.getFieldDescription((NotificaMSSCessazione) message.getTracciato()));
        }
        
    }
    
    
    
    /**
     * Turns one received file into queue work: each unique ID returned by loadFile becomes an
     * esito message tagged M, later handled by acquisisciEsito. If any enqueue fails the exception
     * propagates and the file is kept, so the same file can be processed again; an empty ID array
     * queues nothing and the file is deleted.
     */
    private void checkFile (String filename) throws Exception {
        MSSInternalReceiveProcess mssinternal = null;
        String[] idx = null;
        
        try {
            log.write("9999", " Acquisizione MSS");
            //carica il file
            mssinternal = new MSSInternalReceiveProcess(log,filename);
            
            idx = mssinternal.loadFile();
            try {
                for (int i = 0; i < idx.length; i++) {
                    NotificationMessage msg = creaNotificationMessage(idx[i]);
                    Hashtable<String,String> prop = new Hashtable<String,String>();
                    prop.put("mssPropertyType",this.MSS);
                    inserisciNotificaInCoda(msg,prop);
                    log.write("9999","Evento mss inserito in coda,uniqueId:"+idx[i]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                log.write("9999","Errore nell'inserimento in coda,exception:"+ex.getMessage());
                log.write("1301", "");
                throw ex;
            }
            
            //rimozione del file, eventuali errori vengono ignorati
            try {
                // Deletion comes only after every ID is queued, because once queued the file's
                // content is no longer needed.
                mssinternal.deleteFile();
            } catch (Exception ex){
            }
        } catch (Exception e) {
            log.write("9999"," Errore nell'acquisizione del file:"+filename);
            throw e;
        }
        mssinternal = null;
    }
    
    
    /**
     * Sends one porting notice, guarded by the row's da_scodare: 1 pending, 0 or 3 already handled
     * or parked, -1 no row. Inside the windows the result code decides: 00 and any code other than
     * 01 or 02 notify RequestManagerPorting of success or failure and set the row to 0, while 01
     * and 02 throw RetryException and leave it at 1. Outside the windows the row becomes 3, and
     * manageQueueRestoreNotifiche later sets it back to 1 with a new message.
     */
    private void acquisisciNotificaPorting(NotificationMessage msg)
    throws Exception,IBSendException,ObdeniaHandlerException{
        ObdeniaHandler handler = new ObdeniaHandler();
        String result = null;
        
        log.write("9999","metodo: acquisisciNotificaPorting");
        
        NotificaMSSPorting notifica =(NotificaMSSPorting)msg.getTracciato();
        
        log.write("9999", "inizio trattamento dell'id_richiesta: "+notifica.getId_richiesta());
        
        // Values other than 1, 0, 3 and -1, such as 2, match no branch and the message is consumed
        // without action.
        int da_scodare = mssdao.getDaScodarePort(notifica.getId_richiesta());
        if (da_scodare == 1){
            // finestre temporali
            if (!messaggioDaScodare()){
                //si resetta il campo, il timer di recovery schedulerà nuovamente il processo
                log.write("9999", "Notifica Mss porting fuori dalle finestre temporali, id_richiesta:"+notifica.getId_richiesta());
                mssdao.setDaScodareMssPortOut(3,notifica.getId_richiesta());
            }else{
                
                try {
                    // invio notifica
                    result = handler.notificaPortingMss(notifica);
                    log.write("9999","MSS-Result: "+result+"-"+ notifica.getId_richiesta());
                    log.write("0012","MSS " +notifica.getId_richiesta());
                } catch(IBSendException ibex){
                    log.write("0014", "MSS "+notifica.getId_richiesta());
                    throw ibex;
                }catch(ObdeniaHandlerException iex) {
                    log.write("0010", "MSS "+notifica.getId_richiesta());
                    throw iex;
                }
                
                try {
                    // gestione esito
                    if(result.equalsIgnoreCase("00")){
                        RequestManagerPorting.notificaInvioOKMSS(notifica.getId_richiesta(),log);
                        mssdao.setDaScodareMssPortOut(0,notifica.getId_richiesta());
                        log.write("1352",notifica.getId_richiesta());
                    }else if(result.equalsIgnoreCase("01")||result.equalsIgnoreCase("02")){
                        log.write("0011", "MSS "+ notifica.getId_richiesta());
                        // The row stays at 1, so the redelivered message passes the da_scodare
                        // check again and is resent.
                        throw new RetryException("Notifica per id_richiesta :"+notifica.getId_richiesta()+" da reinviare a Obdenia");
                    }else{
                        log.write("0013", "MSS "+ notifica.getId_richiesta());
                        RequestManagerPorting.notificaInvioNotOKMSS(notifica.getId_richiesta(),log);
                        mssdao.setDaScodareMssPortOut(0,notifica.getId_richiesta());
                        log.write("1352",notifica.getId_richiesta());
                    }
                    
                } catch(RetryException re){
                    // Caught separately so a retry passes straight through without the 1353 log
                    // line written below.
                    throw re;
                }
                catch(Exception ex) {
                    log.write("1353",notifica.getId_richiesta());
                    ex.printStackTrace();
                    throw ex;
                }
            }
        } else if(da_scodare == 0 || da_scodare == 3){
            // l'evento e' stato già scodato oppure fuori dalle finestre temporali
            log.write("0078",notifica.getId_richiesta());
        } else if(da_scodare == -1){
            // id_richiesta inesistente, genero un'eccezione
            throw new Exception("Richiesta di porting "+notifica.getId_richiesta()+" non esistente sul DB");
        }
    }
    
    
    /**
     * Same protocol as acquisisciNotificaPorting, applied to the cessation outbound row and
     * RequestManagerCess; the same da_scodare values and result codes apply.
     */
    private void acquisisciNotificaCessazione(NotificationMessage msg)
    throws Exception,IBSendException,ObdeniaHandlerException{
        ObdeniaHandler handler = new ObdeniaHandler();
        String result = null;
        
        log.write("9999","metodo: acquisisciNotificaCessazione");
        
        NotificaMSSCessazione notifica =(NotificaMSSCessazione)msg.getTracciato();
        
        log.write("9999", "inizio trattamento dell'id_richiesta: "+notifica.getId_richiesta());
        
        int da_scodare = mssdao.getDaScodareCess(notifica.getId_richiesta());
        if (da_scodare == 1){
            // finestre temporali
            if (!messaggioDaScodare()){
                //si resetta il campo, il timer di recovery schedulerà nuovamente il processo
                log.write("9999", "Notifica Mss porting fuori dalle finestre temporali, id_richiesta:"+notifica.getId_richiesta());
                mssdao.setDaScodareMssCessOut(3,notifica.getId_richiesta());
            }else{
                
                try {
                    // invio notifica
                    result = handler.notificaCessazioneMss(notifica);
                    log.write("9999","MSS-Result: "+result+"-"+ notifica.getId_richiesta());
                    log.write("0012","MSS " +notifica.getId_richiesta());
                } catch(IBSendException ibex){
                    log.write("0014", "MSS "+notifica.getId_richiesta());
                    throw ibex;
                }catch(ObdeniaHandlerException iex) {
                    log.write("0010", "MSS "+notifica.getId_richiesta());
                    throw iex;
                }
                
                try {
                    // gestione esito
                    if(result.equalsIgnoreCase("00")){
                        RequestManagerCess.notificaInvioOKMSS(notifica.getId_richiesta(),log);
                        mssdao.setDaScodareMssCessOut(0,notifica.getId_richiesta());
                        log.write("1352",notifica.getId_richiesta());
                    }else if(result.equalsIgnoreCase("01")||result.equalsIgnoreCase("02")){
                        log.write("0011", "MSS " +notifica.getId_richiesta());
                        // There is no separate RetryException catch in this method, so the retry
                        // passes through the generic handler below and is logged with 1353 before
                        // being rethrown.
                        throw new RetryException("Notifica per id_richiesta:"+notifica.getId_richiesta()+" da reinviare a Obdenia");
                    }else{
                        log.write("0013", "MSS "+ notifica.getId_richiesta());
                        RequestManagerCess.notificaInvioNotOKMSS(notifica.getId_richiesta(),log);
                        mssdao.setDaScodareMssCessOut(0,notifica.getId_richiesta());
                        log.write("1352",notifica.getId_richiesta());
                    }
                    
                }
                catch(Exception ex) {
                    log.write("1353",notifica.getId_richiesta());
                    ex.printStackTrace();
                    throw ex;
                }
            }
        } else if(da_scodare == 0 || da_scodare == 3){
            // l'evento e' stato già scodato oppure fuori dalle finestre temporali
            log.write("0078",notifica.getId_richiesta());
        } else if(da_scodare == -1){
            // id_richiesta inesistente, genero un'eccezione
            throw new Exception("Richiesta  di cessazione "+notifica.getId_richiesta()+" non esistente sul DB");
        }
    }
    
    
    
    /**
     * Processes one received MSS outcome by unique ID: it defers with WaitException while the
     * nightly task runs, loads the row, and when da_processare is 1 and the windows are open lets
     * the dispatcher chosen for that outcome check it and queues any MSSEvent returned. A null
     * event means nothing to route. Outside the windows the row is set to 3 for
     * manageQueueRestoreEsiti; any other flag value is only logged.
     */
    private final void acquisisciEsito(NotificationMessage msg)
    throws Exception {
        EsitoMSS esitoMss = null;
        String sUniqueID = null;
        MSSDispatcherIF dispatcher = null;
        MSSEvent mssEvent = null;
        
        try {
            
            // Eseguito durante il wait del task serale MSS
            if (getExecuteTaskSeraleState()){
                // Tested before loading, so during the nightly run every daytime outcome goes back
                // to the queue instead of being processed alongside smistaEsitiSerale on the same
                // rows.
                throw new WaitException("Il messaggio non puo' essere processato per l'esecuzione del task serale");
            }
            
            sUniqueID = (String)msg.getTracciato();
            
            log.write("9999","Scodo esito mss con uniqueId:"+sUniqueID);
            
            
            // Caricamento esito MSS dal database
            esitoMss = mssdao.caricaEsitoByUniqueID(sUniqueID);
            // esito MSS non presente sul database viene generata un'eccezione
            if( esitoMss == null) {
                // A missing row ends in handleMessage's generic branch, which may trigger message
                // recovery.
                throw new Exception("Esito MSS "+sUniqueID+" non presente sul DB");
            }
            
            log.write("1307", " " + Func.getFieldDescription(esitoMss));
            
            // Processamento esito MSS
            if (esitoMss.getDa_processare() == 1){
                // finestre temporali
                if (messaggioDaScodare()){
                    try {
                        // il dispatcher costituisce il punto d'accesso principare per la logica di check e di routing dei messaggi di MSS
                        dispatcher = MSSDispatcherFactory.getDispatcher(esitoMss);
                        // check can itself throw WaitException, which is rethrown apart from other
                        // dispatcher errors so the message is deferred instead of logged as a
                        // failure.
                        mssEvent = dispatcher.check(esitoMss);
                        log.write("9999","Esito dispatchiato,uniqueId:"+sUniqueID);
                    } catch (WaitException ex) {
                        // Viene rilanciata l'eccezione di wait del task serale.
                        throw ex;
                    }
                    catch (Exception ex){
                        log.write("1302", "");
                        throw ex;
                    }
                    
                    // Eventuale accodamento degli esiti MSS rielaborati dal dispacher
                    if (mssEvent != null){
                        try {
                            inserisciInCodaMSSEvent(mssEvent);
                            log.write("9999","Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
                        } catch (Exception exMsg){
                            log.write("1301", "");
                            throw exMsg;
                        }
                    }
                }else{
                    //si resetta il valore da_processare=3 in modo tale da far schedulare il processo dal timer di recovery
                    mssdao.setDaProcessareMssIn(esitoMss.getUniqueID(),3);
                    log.write("9999", " Messaggio fuori dalle finestre temporali, UNIQUE_ID:"+sUniqueID);
                }
                
            } else{
                log.write("0078", " UNIQUE_ID:"+sUniqueID);
            }
        } catch (WaitException wex){
            // Riporta in coda il messaggio per l'esecuzione del task serale MSS
            throw wex;
        } catch(Exception ex) {
            throw ex;
        }
    }
    
    
    /** Crea un oggetto NotificationMessage per l'evento MSS presente
     *  sul database  il qui indice univoco nella tabella MNP_MSS_IN e' passato come parametro.
     *  @param unique_idx indice univoco che individua l'evento MSS sul database
     *  @return NotificationMessage messaggio presente nella coda da processare.
     */
    private NotificationMessage creaNotificationMessage(String unique_idx) {
        // The payload is only the unique ID; acquisisciEsito casts it back to String and reloads
        // the full row, so it sees the row as stored when the message is consumed.
        NotificationMessage messaggio = new NotificationMessage();
        messaggio.setTracciato(unique_idx);
        messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSS_Acquisizione_Esito));
        messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSS);
        return messaggio;
    }
    
    /** Crea un oggetto NotificationMessage con l' evento MSS passato come parametro.
     *  @param mssEvent contiene le informazioni dell'evento MSS che si vuole accodare
     *  @return NotificationMessage messaggio da inserire nella coda da processare.
     */
    private NotificationMessage creaNotificationMessage(MSSEvent mssEvent) {
        // Carries the MSSEvent itself; acquisisciEvento reads only its id and process type and
        // reloads the outcome from the database.
        NotificationMessage messaggio = new NotificationMessage();
        messaggio.setTracciato(mssEvent);
        messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSS_Event));
        messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSS);
        return messaggio;
    }
    
    /**
     * Porting notices get processType P, which notificaMSSOutForRecovery uses to choose the PO
     * property again.
     */
    private NotificationMessage creaNotificationMessage(NotificaMSSPorting notifica)
    throws Exception {
        try{
            NotificationMessage message = new NotificationMessage();
            message.setSystemProvider(NotificationMessageIF.SystemProvider_MSS);
            message.setProcessType(this.PORTING_IN);
            message.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSS_PortingOut));
            message.setTracciato(notifica);
            return message;
        }catch (Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * The msisdn loses its first two characters, so a 12-character value becomes 10 characters; it
     * needs at least two or substring throws. Both operator codes are looked up to fill the
     * donating and recipient routing numbers.
     */
    private NotificaMSSPorting creaNotificaMSSPorting(RichiestaPorting richiesta)
    throws Exception {
        NotificaMSSPorting notifica = null;
        try{
            notifica = new NotificaMSSPorting();
            notifica.setId_richiesta(richiesta.getId_richiesta());
            // si eliminano i primi due caratteri (prefisso) dell'msisdn
            String numtel = richiesta.getMsisdn().substring(2);
            notifica.setMsisdn(numtel);
            
            // Recupero le informazioni degli Olo donating e recipient
            OloDAO olodao    = new OloDAO();
            Olo donating     = olodao.getFullOloByDesc(richiesta.getCodice_operatore_donating());
            Olo recipient    = olodao.getFullOloByDesc(richiesta.getCodice_operatore_recipient());
            notifica.setRgn_donating(donating.getRouting_number());
            notifica.setRgn_recipient(recipient.getRouting_number());
            
            return notifica;
        }catch (Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * Cessation notices get processType C; notificaMSSOutForRecovery routes every non-P type as
     * cessation out.
     */
    private NotificationMessage creaNotificationMessage(NotificaMSSCessazione notifica)
    throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.setSystemProvider(NotificationMessageIF.SystemProvider_MSS);
        message.setProcessType(this.CESS);
        message.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSS_CessazioneOut));
        message.setTracciato(notifica);
        return message;
    }
    
    /**
     * Same msisdn trimming as the porting notice but without routing numbers; an msisdn shorter
     * than two characters throws StringIndexOutOfBoundsException.
     */
    private NotificaMSSCessazione creaNotificaMSSCessazione(RichiestaCessazione richiesta)
    throws Exception {
        NotificaMSSCessazione notifica = null;
            notifica = new NotificaMSSCessazione();
            notifica.setId_richiesta(richiesta.getId_richiesta());
            // si eliminano i primi due caratteri (prefisso) dell'msisdn
            String numtel = richiesta.getMsisdn().substring(2);
            notifica.setMsisdn(numtel);
            
            return notifica;
    }
    
    /** metodo utilizzato per ACCODARE il messaggio passato come parametro nella coda
     *  contenente i messaggi da processare.
     *  @param messaggio
     *  @throws java.lang.Exception
     */
    private static void inserisciNotificaInCodaMSS(NotificationMessage messaggio) throws Exception {
        MessageHandler messageH    = null;
        messageH = MessageHandler.getInstance();
        messageH.insertQueue(messaggio);
    }
    
    
    
    /**
     * Every enqueue in this class passes through here; prop carries mssPropertyType, the key that
     * getMessageSelector and the recovery purge filter on.
     */
    private void inserisciNotificaInCoda(NotificationMessage messaggio, Hashtable prop) throws Exception {
        MessageHandler messageH    = null;
        messageH = MessageHandler.getInstance();
        messageH.insertQueue(messaggio,prop);
    }
    
    
    
    /**
     * Arms nightly event 20. With forceImmediate and an open window the delay is ASAP_DELAY
     * multiplied by 1000, so '30' gives 30000; otherwise the run is at the configured hour today,
     * or tomorrow once that time has passed, e.g. with 22:00 configured and now 23:10 the next run
     * is tomorrow at 22:00.
     */
    private void initTimerSerale(boolean forceImmediate) throws Exception {
        try {
            String ora = Resources.getOraMSS();
            boolean isWindowOK = this.messaggioDaScodare();
            if(isWindowOK && forceImmediate) {
                log.write("9999","MSSController processo serale schedulazione asap");
                long asap_delay = (Long.parseLong(Resources.getASAP_DELAY())*1000);
                MSSTimerEvent event = new MSSTimerEvent(20);
                setTimer(event, asap_delay);
            } else {
                Date now=new Date();
                Date schedulerTime = DateUtils.getTodayWithHour(ora);
                if (now.after(schedulerTime))
                    schedulerTime = DateUtils.getTomorrowWithHour(ora);
                log.write("9999","MSSController processo serale SchedulerTime: "+schedulerTime);
                MSSTimerEvent event = new MSSTimerEvent(20);
                setTimer(event, schedulerTime);
            }
            log.write("9999","Settaggio del Timer MSS-NIGHTLY_EVENT avvenuto correttamente");
        } catch(Exception ex) {
            log.write("9999","Errore durante initTimerSerale,causa:"+ex.getMessage());
            ex.printStackTrace();
            throw ex;
        }
    }
    
    
    
    /**
     * Arms event 21 after Resources.getMssEventTimerDelay(); rescheduleTimerEvent re-arms it the
     * same way, so the restore of parked events repeats at that interval.
     */
    private void initRollbackEventTimers() throws Exception {
        int delay = -1;
        try {
            delay = Resources.getMssEventTimerDelay();
            MSSTimerEvent event = new MSSTimerEvent(21);
            setTimer(event, delay);
            log.write("9999","Settaggio del Timer MSS-MATCH_REQUEST_EVENT avvenuto correttamente");
        } catch(Exception ex) {
            log.write("9999","Errore durante initRollbackEventTimers,causa:"+ex.getMessage());
            ex.printStackTrace();
            throw ex;
        }
    }
    
    
    
    /**
     * Arms event 22 after ASAP_DELAY multiplied by 1000, so checkInternalState runs soon after
     * startup and again each time rescheduleTimerEvent re-arms it.
     */
    private void initTimerCheckInternalState() throws Exception {
        long asap_delay = -1;
        try {
            log.write("9999","MSSController "+" initTimerCheckInternalState "+" - asap");
            asap_delay = (Long.parseLong(Resources.getASAP_DELAY())*1000);
            MSSTimerEvent event = new MSSTimerEvent(22);
            setTimer(event, asap_delay);
            log.write("9999","Settaggio del Timer MSS-CHECK_INTERNAL_STATE_EVENT avvenuto correttamente");
        } catch(Exception ex) {
            log.write("9999","Errore durante initRollbackEventTimers,causa:"+ex.getMessage());
            ex.printStackTrace();
            throw ex;
        }
    }
    
    
    
    /**
     * Lets an operator force a synthetic MSS outcome for a donor request. It proceeds only if the
     * request exists, StateManager.getStatoMSS(1, state) returns 1 and no real outcome is waiting
     * in the donor table; then it runs the dispatcher check, queues a DONOR event and records a
     * note. Each refusal returns an EvasioneResult that is false with a reason; failures from the
     * lookup, the check or the enqueue propagate after logging.
     */
    public EvasioneResult gestioneEsitoForzatoDonor(EsitoMSS esito, LoginBean lBean, String nota)
    throws Exception{
        RichiestaDonorDAO ricDonorDao = null;
        RichiestaDonor ricDonor =null;
        EsitoMSS[] esitiReali = null;
        EvasioneResult result = null;
        String id_richiesta = null;
        int stato = 0;
        
        try{
            log.write("9999", "Inizio processamento in MSSController dell'esito Donor : " +Func.getFieldDescription(esito));
            ricDonorDao = new RichiestaDonorDAO();
            esitiReali = new EsitoMSS[1];
            result = new EvasioneResult();
            ricDonor = ricDonorDao.loadDonorRequest(esito.getId_richiesta());
            if(ricDonor != null){
                if((StateManager.getStatoMSS(1,ricDonor.getStato()) == 1)){
                    // recupera gli esiti corretti per verificare che non siano già presenti o in attesa
                    esitiReali = mssdao.cercaInMSSDonor(ricDonor.getId_richiesta());
                    if(esitiReali == null){
                        // viene fittizziamente processato
                        esito.setDa_processare(1);
                        // The outcome is treated as pending and takes the msisdn stored on the
                        // request, because the caller's EsitoMSS carries only what the operator
                        // supplied.
                        esito.setMsisdn(ricDonor.getMsisdn());
                        
                        // il dispatcher costituisce il punto d'accesso principare per la logica di check e di routing dei messaggi di MSS
                        MSSDispatcherIF dispatcher = MSSDispatcherFactory.getDispatcher(esito);
                        // The DONOR event queued below is built from the request ID rather than
                        // taken from check's result.
                        dispatcher.check(esito);
                        
                        try{
                            MSSEvent mssEvent = new MSSEvent();
                            mssEvent.setIdRichiesta(esito.getId_richiesta());
                            mssEvent.setTipoProcesso(this.DONOR);
                            
                            // accodamento messaggio
                            inserisciInCodaMSSEvent(mssEvent);
                            log.write("9999","Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
                        }catch (Exception ex){
                            log.write("1301", "");
                            throw ex;
                        }
                        // inserimento bonifica
                        try{
                            
                            // A null note becomes an empty string; a failed insert is only logged,
                            // so the outcome is still reported as forced.
                            inserimentoNota(esito.getId_richiesta(),(nota==null)?"":nota,lBean, "DONOR");
                        }catch (Exception ex1){
                            log.write("9999", "Problemi nell'inserimento della bonifica sul DB: bonifica non memorizzata");
                        }
                        
                        result.setEsito(true);
                        log.write("1357",Func.getFieldDescription(esito));
                    }else{
                        log.write("1358",esito.getId_richiesta());
                        result.setEsito(false);
                        result.setCausale(" Non è necessario forzare un esito fittizio in quanto è  in attesa di essere processato l'esito corretto  arrivato da MSS");
                    }
                    
                    
                }else{
                    log.write("1359",esito.getId_richiesta());
                    result.setEsito(false);
                    result.setCausale(" Non è possibile portare la richiesta in stato  CESSATA in quanto non si trova nello stato INCESSAZIONE");
                }
                
                
                
            }else{
                log.write("1360",esito.getId_richiesta());
                result.setEsito(false);
                result.setCausale(" L'id_richiesta indicato non è presente in DBC");
            }
            
            
            result.setId_richiesta(esito.getId_richiesta());
            log.write("9999", "Fine processamento dell'esito: " +Func.getFieldDescription(esito));
            
            
        }catch (Exception ex){
            log.write("9999", ex.getMessage());
            throw ex;
        }
        return result;
    }
    
    
    
    /**
     * Recipient variant, gated on getStatoMSS(2, state) and the recipient table. After queuing the
     * RECIPIENT event it reports success only when the donating completion value is 1 and the
     * third-party value is null; the other three combinations return false with a reason even
     * though the event has already been queued.
     */
    public EvasioneResult gestioneEsitoForzatoRecipient(EsitoMSS esito, LoginBean lBean, String nota)
    throws Exception{
        RichiestaRecipientDAO ricRecipientDao = null;
        RichiestaRecipient ricRecipient =null;
        EsitoMSS[] esitiReali = null;
        EvasioneResult result = null;
        String id_richiesta = null;
        int stato = 0;
        try{
            log.write("9999", "Inizio processamento dell'esito : " +Func.getFieldDescription(esito));
            
            ricRecipientDao = new RichiestaRecipientDAO();
            esitiReali = new EsitoMSS[1];
            result = new EvasioneResult();
            ricRecipient = ricRecipientDao.loadRecipientRequest(esito.getId_richiesta());
            if(ricRecipient != null){
                if((StateManager.getStatoMSS(2,ricRecipient.getStato()) == 1)){
                    // recupera gli esiti corretti per verificare che non siano già presenti o in attesa
                    esitiReali = mssdao.cercaInMSSRecipient(ricRecipient.getId_richiesta());
                    if(esitiReali == null){
                        // viene fittizziamente processato
                        esito.setDa_processare(1);
                        esito.setMsisdn(ricRecipient.getMsisdn());
                        
                        // il dispatcher costituisce il punto d'accesso principare per la logica di check e di routing dei messaggi di MSS
                        MSSDispatcherIF dispatcher = MSSDispatcherFactory.getDispatcher(esito);
                        dispatcher.check(esito);
                        
                        try{
                            MSSEvent mssEvent = new MSSEvent();
                            mssEvent.setIdRichiesta(esito.getId_richiesta());
                            mssEvent.setTipoProcesso(this.RECIPIENT);
                            
                            // accodamento messaggio
                            inserisciInCodaMSSEvent(mssEvent);
                            log.write("9999","Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
                        }catch (Exception ex){
                            log.write("1301", "");
                            throw ex;
                        }
                        
                        // inserimento bonifica
                        try{
                            
                            inserimentoNota(esito.getId_richiesta(),(nota==null)?"":nota,lBean, "RECIPIENT");
                        }catch (Exception ex1){
                            log.write("9999", "Problemi nell'inserimento della bonifica sul DB: bonifica non memorizzata");
                        }
                        
                        // Example: donating 0 with a null third-party value returns false with the
                        // reason that the donating completion has not arrived. A donating value
                        // other than 0 or 1 matches none of the four branches, so setEsito is not
                        // called.
                        if((ricRecipient.getEspletamentodonating() == 1)&&(ricRecipient.getEspletamentoterzeparti()==null)){
                            // si porta la richiesta di recipient nello stato successivo
                            result.setEsito(true);
                        }else if((ricRecipient.getEspletamentodonating() == 0)&&(ricRecipient.getEspletamentoterzeparti()==null)){
                            // l'esito è arrivato ha le terze parti, ma ancora non è arrivato dal donating
                            log.write("1361",esito.getId_richiesta());
                            result.setEsito(false);
                            result.setCausale(" E' arrivato l'espletamento dalle terze parti ma non è arrivato quello dal donating. E' stato  forzato correttamente l'esito da MSS ma la richiesta non può  transitare di stato ");
                        }else if((ricRecipient.getEspletamentodonating() == 1)&&(ricRecipient.getEspletamentoterzeparti()!=null)){
                            // l'esito è arrivato dal donating, ma ancora non è arrivato tutto dalle terze parti
                            log.write("1362",esito.getId_richiesta());
                            result.setEsito(false);
                            result.setCausale(" E' arrivato l'espletamento dal donating ma non sono arrivati tutti gli espletamenti dalle terze parti. E' stato  forzato correttamente l'esito da MSS ma la richiesta non può  transitare di stato ");
                        }else if((ricRecipient.getEspletamentodonating() == 0)&&(ricRecipient.getEspletamentoterzeparti()!=null)){
                            // non è arrivato l'esito nemmeno dal donating
                            log.write("1363",esito.getId_richiesta());
                            result.setEsito(false);
                            result.setCausale(" Non sono pervenuti gli espletamenti dalle terze parti  e dal donating. E' stato  forzato correttamente l'esito da MSS ma la richiesta non può  transitare di stato ");
                        }
                        
                        
                    }else{
                        log.write("1358",esito.getId_richiesta());
                        result.setEsito(false);
                        result.setCausale(" Non è necessario forzare un esito fittizio in quanto è  in attesa di essere processato l'esito corretto  arrivato da MSS");
                    }
                    
                }else{
                    log.write("1359",esito.getId_richiesta());
                    result.setEsito(false);
                    result.setCausale(" Non è possibile portare la richiesta in stato  EVASA in quanto non si trova nello stato ATTESAEVASIONE");
                }
                
            }else{
                log.write("1360",esito.getId_richiesta());
                result.setEsito(false);
                result.setCausale(" L'id_richiesta indicato non è presente in DBC");
            }
            
            
            result.setId_richiesta(esito.getId_richiesta());
            log.write("9999", "Fine processamento dell'esito: " +Func.getFieldDescription(esito));
            
            
        }catch (Exception ex){
            log.write("9999", ex.getMessage());
            throw ex;
        }
        return result;
    }
    
    
    
    /**
     * Cessation variant, gated on getStatoMSS(4, state) and the cessation table; it queues a C
     * event and records the note as a cessation bonifica described as a simulation, and a request
     * in any other state returns 'Richiesta non annullabile'.
     */
    public EvasioneResult gestioneEsitoForzatoCessazione(EsitoMSS esito, LoginBean lBean, String nota)
    throws Exception{
        RichiestaCessazioneDAO ricCessazioneDao = null;
        RichiestaCessazione ricCessazione =null;
        EsitoMSS[] esitiReali = null;
        EvasioneResult result = null;
        String id_richiesta = null;
        int stato = 0;
        try{
            log.write("9999", "Inizio processamento dell'esito : " +Func.getFieldDescription(esito));
            
            ricCessazioneDao = new RichiestaCessazioneDAO();
            esitiReali = new EsitoMSS[1];
            result = new EvasioneResult();
            
            try{
                ricCessazione = ricCessazioneDao.getRichiestaByID(esito.getId_richiesta());
                if(ricCessazione != null){
                    if((StateManager.getStatoMSS(4,ricCessazione.getStato()) == 1)){
                        // recupera gli esiti corretti per verificare che non siano già presenti o in attesa
                        esitiReali = mssdao.cercaInMSSCessazione(ricCessazione.getId_richiesta());
                        if(esitiReali == null){
                            // viene fittizzio processato
                            esito.setDa_processare(1);
                            esito.setMsisdn(ricCessazione.getMsisdn());
                            
                            // il dispatcher costituisce il punto d'accesso principare per la logica di check e di routing dei messaggi di MSS
                            MSSDispatcherIF dispatcher = MSSDispatcherFactory.getDispatcher(esito);
                            dispatcher.check(esito);
                            
                            try{
                                MSSEvent mssEvent = new MSSEvent();
                                mssEvent.setIdRichiesta(esito.getId_richiesta());
                                mssEvent.setTipoProcesso(this.CESS);
                                
                                // accodamento messaggio
                                inserisciInCodaMSSEvent(mssEvent);
                                log.write("9999","Evento mss inserito in coda,id_richiesta:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
                            }catch (Exception ex){
                                log.write("1301", "");
                                throw ex;
                            }
                            // inserimento bonifica
                            try{
                                
                                inserimentoNota(esito.getId_richiesta(),(nota==null)?"":nota,lBean, "CESSAZIONE");
                            }catch (Exception ex1){
                                log.write("9999", "Problemi nell'inserimento della bonifica sul DB: bonifica non memorizzata");
                            }
                            
                            result.setEsito(true);
                        }else{
                            log.write("1358",esito.getId_richiesta());
                            result.setEsito(false);
                            result.setCausale(" Non è necessario forzare un esito fittizio in quanto è  in attesa di essere processato l'esito corretto  arrivato da MSS");
                        }
                        
                        
                    }else{
                        System.out.println(".......stato errato richiesta : "+ esito.getId_richiesta());
                        log.write("1359",esito.getId_richiesta());
                        result.setEsito(false);
                        result.setCausale("Richiesta non annullabile");
                    }
                    
                    
                    
                }else{
                    log.write("1360",esito.getId_richiesta());
                    result.setEsito(false);
                    result.setCausale(" L'id_richiesta indicato non è presente in DBC");
                }
                
                
                result.setId_richiesta(esito.getId_richiesta());
                log.write("9999", "Fine processamento dell'esito: " +Func.getFieldDescription(esito));
                
            }catch (Exception ex){
                // viene rilanciato l'errore
                throw ex;
            }
            
        }catch (Exception ex){
            log.write("9999", ex.getMessage());
            throw ex;
        }
        return result;
    }
    
    
    
    /**
     * Applies an MSSEvent queued by acquisisciEsito, the nightly run, the forced-outcome methods
     * or the restore timers. The process type selects the table the outcome is reloaded from and,
     * when its first row has da_processare 1 and the windows are open, the business object or
     * request manager that applies it. Outside the windows the row is set to 3, to be requeued by
     * manageQueueRestoreEvent or, for cessation porting, by manageQueueRestoreEsiti.
     */
    private final void acquisisciEvento(NotificationMessage msg)
    throws Exception {
        MSSEvent mssEvent = null;
        String id_richiesta = null;
        String tipo_processo = null;
        EsitoMSS[] esitoMss = null;
        
        try {
            
            mssEvent = (MSSEvent) msg.getTracciato();
            
            log.write("1308", " " + Func.getFieldDescription(mssEvent));
            
            id_richiesta = mssEvent.getIdRichiesta();
            tipo_processo = mssEvent.getTipoProcesso();
            
            // Recupero esito dal DB
            if (tipo_processo.equalsIgnoreCase(this.DONOR)){
                // Any type other than D, R, P or C, in any case, is read as cessation porting,
                // whose id field holds a unique ID instead of a request ID.
                esitoMss = mssdao.cercaInMSSDonor(id_richiesta);
            }else if (tipo_processo.equalsIgnoreCase(this.RECIPIENT)){
                esitoMss = mssdao.cercaInMSSRecipient(id_richiesta);
            }else if (tipo_processo.equalsIgnoreCase(this.PORTING_IN)){
                esitoMss = mssdao.cercaInMSSPorting(id_richiesta);
            }else if (tipo_processo.equalsIgnoreCase(this.CESS)){
                esitoMss = mssdao.cercaInMSSCessazione(id_richiesta);
            }else{
                esitoMss = mssdao.caricaEsitoCessPortingByUniqueID(id_richiesta);
            }
            
            // esito non trovato sul DB: viene generata un'eccezione
            if(esitoMss == null) {
                // For cessation porting the log names the value as a unique ID; in every case the
                // exception that follows is logged with 1305 by the catch below.
                if (tipo_processo.equalsIgnoreCase(this.CESS_PORTING)){
                    log.write("1311", " UNIQUE_ID:"+id_richiesta);
                }else{
                    log.write("1311", " IDRICHIESTA:" +id_richiesta);
                }
                throw new Exception("EVENTO MSS NON TROVATO SUL DB");
            }
            // controllo del campo da_processare
            if(esitoMss[0].getDa_processare()!= 1){
                // Only the first returned row's flag is tested, and only that row is passed on;
                // any value other than 1 is logged and the event is consumed.
                log.write("0078", " IDRICHIESTA:"+id_richiesta);
            }else{
                // vengono controllate le finestre temporali in caso di valore da_processare uguale a 1
                if (messaggioDaScodare()){
                    //gestione degli eventi
                    
                    if (tipo_processo.equalsIgnoreCase(DONOR)){
                        RichiestaDonorBO donorBO = new RichiestaDonorBO(esitoMss[0].getId_richiesta());
                        donorBO.notificaAcquisizioneMSS(esitoMss[0],log);
                    }else if (tipo_processo.equalsIgnoreCase(this.RECIPIENT)){
                        RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(esitoMss[0].getId_richiesta());
                        recipientBO.notificaAcquisizioneMSS(esitoMss[0],log);
                    }else if (tipo_processo.equalsIgnoreCase(this.PORTING_IN)){
                        // Porting events wait while EXECUTE_TASK_PORTING is true;
                        // checkInternalState clears a flag that stays true after its JNDI marker
                        // has gone.
                        if (getExecuteTaskPortingState()){
                            throw new WaitException("L'evento non puo' essere processato per l'esecuzione del processo di porting ritardo espletamento");
                        } else {
                            RequestManagerPorting.notificaAcquisizioneMSS(esitoMss[0],log);
                        }
                    }else if (tipo_processo.equalsIgnoreCase(this.CESS)){
                        RequestManagerCess.notificaAcquisizioneMSS(esitoMss[0],log);
                    }else{
                        String uniqueId = id_richiesta;
                        // For cessation porting, cod D goes to notificaAcquisizioneMSS and any
                        // other code to notificaAnnullamentoCessazionePortingMSS.
                        if (esitoMss[0].getCod().equalsIgnoreCase("D")){
                            RequestManagerCessPorting.notificaAcquisizioneMSS(esitoMss[0],log);
                        }else{
                            RequestManagerCessPorting.notificaAnnullamentoCessazionePortingMSS(esitoMss[0],log);
                        }
                    }
                    
                    log.write("9999","Scodato evento mss:"+Func.getFieldDescription(mssEvent));
                }else{
                    // messaggi fuori dalla finestra temporale di schedulazione
                    if (tipo_processo.equalsIgnoreCase(this.DONOR)){
                        //si resetta il valore da_processare=3 in modo tale da far schedulare il processo dal timer di recovery
                        mssdao.setDaProcessareMssDonor(id_richiesta,3);
                        log.write("9999", "Evento Mss Donor fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
                    }else if (tipo_processo.equalsIgnoreCase(this.RECIPIENT)){
                        //si resetta il valore da_processare=3 in modo tale da far schedulare il processo dal timer di recovery
                        mssdao.setDaProcessareMssRecipient(id_richiesta,3);
                        log.write("9999", "Evento Mss Recipient fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
                    }else if (tipo_processo.equalsIgnoreCase(this.PORTING_IN)){
                        //si resetta il valore da_processare=3 in modo tale da far schedulare il processo dal timer di recovery
                        mssdao.setDaProcessareMssPorting(id_richiesta,3);
                        log.write("9999", "Evento Mss Porting fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
                    }else if (tipo_processo.equalsIgnoreCase(this.CESS)){
                        //si resetta il valore da_processare=3 in modo tale da far schedulare il processo dal timer di recovery
                        mssdao.setDaProcessareMssCessazione(id_richiesta,3);
                        log.write("9999", "Evento Mss Cessazione fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
                    }else{
                        //si resetta il valore da_processare=3 in modo tale da far schedulare il processo dal timer di recovery
                        mssdao.setDaProcessareMssCessPorting(id_richiesta,3);
                        log.write("9999", "Evento Mss Cessazione Porting fuori dalla finestra temporale , id_richiesta:"+id_richiesta);
                    }
                }
                
            }
        } catch(WaitException wex) {
            throw wex;
        } catch(Exception ex) {
            log.write("1305", "");
            throw ex;
        }
    }
    
    
    
    /** Attiva il wait del task serale, processa con il check serale
     *  gli esiti MSS in attesa accodando gli eventi risultanti
     *  e al termine disattiva il wait.
     */
    private final void smistaEsitiSerale()
    throws Exception {
        // Each outcome runs in its own transaction, so a failed one is rolled back and skipped
        // without undoing the others; it is not requeued by this method.
        UserTransaction utx = null;
        EsitoMSS[] esitiMSS = null;
        MSSDispatcherIF dispatcher = null;
        MSSEvent mssEvent = null;
        try {
            log.write("0001", " Dispatch esiti serali versione "+versione);
            try {
                // The wait flag is committed in its own transaction before any work, so
                // acquisisciEsito in other consumers starts deferring as soon as the commit
                // completes.
                utx = UserTransactionUtility.beginUserTransaction();
                setExecuteTaskSeraleState(true);
                UserTransactionUtility.endUserTransaction(utx, true);
            } catch (Exception ex2){
                ex2.printStackTrace();
                if(utx != null) {
                    UserTransactionUtility.endUserTransaction(utx, false);
                }
                throw ex2;
            }
            log.write("9999", "Attivato wait per acquisizione da MSS");
            esitiMSS = mssdao.caricaEsitiWait();
            log.write("9999","Esiti da processare caricati");
            if (esitiMSS == null) {
                log.write("9999", "Nessun esito serale da processare");
            }
            // A null result ends the loop at once; the null test in the condition makes the check
            // above only a log line.
            for (int i=0; esitiMSS!= null && i< esitiMSS.length ; i++){
                // Reset so the catch below never ends the previous outcome's transaction when
                // beginUserTransaction fails.
                utx = null;
                
                log.write("1307", " " + Func.getFieldDescription(esitiMSS[i]));
                // controllo del campo da_processare prima di procedere
                // con il check dell'esito
                if(esitiMSS[i].getDa_processare()!= 1){
                    // Rows whose flag was not 1 when loaded are skipped without a transaction.
                    log.write("9999","messaggio usato precedentemente,unique_id:"+esitiMSS[i].getUniqueID());
                    continue;
                }
                
                try {
                    utx = UserTransactionUtility.beginUserTransaction();
                    try {
                        // il dispatcher costituisce il punto d'accesso principare per la logica di check e di routing dei messaggi di MSS
                        dispatcher = MSSDispatcherFactory.getDispatcherSerale(esitiMSS[i]);
                        // nightCheck from the nightly dispatcher replaces the daytime check, and
                        // any event it returns is queued inside the same transaction.
                        mssEvent = dispatcher.nightCheck(esitiMSS[i]);
                    } catch (Exception ex){
                        log.write("1302", "");
                        throw ex;
                    }
                    // Accodamento degli esiti MSS rielaborati dal dispacher
                    if (mssEvent != null){
                        try {
                            inserisciInCodaMSSEvent(mssEvent);
                            log.write("9999","Evento mss inserito in coda,unique_id:"+mssEvent.getIdRichiesta()+";processo:"+mssEvent.getTipoProcesso());
                        } catch (Exception exMsg){
                            log.write("1301", "");
                            throw exMsg;
                        }
                    }
                    
                    // Fine transazione con successo
                    UserTransactionUtility.endUserTransaction(utx, true);
                } catch (Exception ex1){
                    ex1.printStackTrace();
                    if(utx != null) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                    }
                    // il messaggio non viene riportato in coda x essere riprocessato
                }
            }
            log.write("0002", " Dispatch esiti serali");
        } catch (Throwable ex) {
            // Any other failure, such as in loading, is logged and swallowed so the finally block
            // still runs.
            log.write("0003", " Dispatch esiti serali");
        } finally {
            try {
                // Always clears the wait flag, even after failures, so daytime processing resumes;
                // a failure here is the only exception this method lets out.
                utx = UserTransactionUtility.beginUserTransaction();
                setExecuteTaskSeraleState(false);
                UserTransactionUtility.endUserTransaction(utx, true);
            } catch (Exception ex3){
                ex3.printStackTrace();
                if(utx != null) {
                    UserTransactionUtility.endUserTransaction(utx, false);
                }
                throw ex3;
            }
            log.write("9999", "Dissattivato wait acquisizione da MSS");
        }
    }
    
    
    /**Ritorna una stringa che identifica il tipo di messaggio
     * da scodare dalla coda JMS-MSS
     */
    private String getMessageSelector(String arg){
        // Builds a JMS selector on mssPropertyType from a flag matched in any case: '-po' gives
        // mssPropertyType='PO' and '-cs' gives mssPropertyType='K'; any unknown flag throws
        // IllegalArgumentException.
        String messageSelector = "mssPropertyType";
        if ("-m".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.MSS+"'";
        }else if ("-d".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.DONOR+"'";
        }else if ("-r".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.RECIPIENT+"'";
        }else if ("-p".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.PORTING_IN+"'";
        }else if ("-c".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.CESS+"'";
        }else if ("-cs".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.CESS_PORTING+"'";
        }else if ("-po".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.PORTING_OUT+"'";
        }else if ("-co".equalsIgnoreCase(arg)){
            return messageSelector+"='"+this.CESS_OUT+"'";
        }else{
            throw new IllegalArgumentException("Parametri non validi!");
        }
    }
    
    
    
    /**metodo da invocare per eseguire il recupero di MSS
     * @param arg la chiave dell'elemento da recuperare
     */
    public void recuperoQueue(String arg) throws Exception {
        // Maintenance entry: for one flag it purges the MSS queue of messages with the matching
        // property and then requeues them from database rows whose flag is still 1, so the queue
        // is rebuilt from the table. A null flag prints the usage text and throws
        // IllegalArgumentException.
        if(arg == null) {
            System.out.println("Sintassi: RecuperoCodeMSS [-i]");
            System.out.println("          -m  Recupero da MNP_MSS_IN");
            System.out.println("          -d  Recupero esito Donor");
            System.out.println("          -r  Recupero esito Recipient");
            System.out.println("          -p  Recupero esito Porting");
            System.out.println("          -c  Recupero esito Cessazione");
            System.out.println("          -cs Recupero esito Cessazione di Porting");
            System.out.println("          -po Recupero invio Porting");
            System.out.println("          -co Recupero invio Cessazione");
            System.out.println("Specificare almeno un parametro");
            throw new IllegalArgumentException("Parametri non validi!");
        }
        try {
            // Svuota la coda e la reinizializza con il messaggio generato
            // dalla query di ricerca in base al parametro d'ingresso
            if("-m".equalsIgnoreCase(arg)) {
                // The purge must come before the reload; in the reverse order the freshly queued
                // messages would be removed too.
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_MSS_IN();
            } else if("-d".equalsIgnoreCase(arg)) {
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_Donor();
            } else if("-r".equalsIgnoreCase(arg)) {
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_Recipient();
            } else if("-p".equalsIgnoreCase(arg)) {
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_Porting();
            } else if("-c".equalsIgnoreCase(arg)) {
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_Cessazione();
            } else if("-cs".equalsIgnoreCase(arg)) {
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_CessazionePorting();
            } else if("-po".equalsIgnoreCase(arg)) {
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_PortingOut();
            } else if("-co".equalsIgnoreCase(arg)) {
                this.svuotaCoda(NotificationMessageIF.SystemProvider_MSS,getMessageSelector(arg));
                recupera_CessazioneOut();
            }
            else {
                throw new IllegalArgumentException("Parametri non validi!");
            }
        } catch(Exception ex) {
            System.out.println("Errore nel recupero code MSS");
            throw ex;
        }
    }
    
    /**
     * Delegates the purge for one provider and selector to MessageHandler.
     */
    private void svuotaCoda(int systemProvider,String messageSelector) throws Exception{
        MessageHandler.getInstance().svuotaCoda(systemProvider,messageSelector);
    }
    
    
    
    /**
     * Requeues every MNP_MSS_IN outcome at da_processare 1 as an esito message tagged M, one
     * transaction per row; a failed row is rolled back and skipped, and errors while loading are
     * only printed.
     */
    private void recupera_MSS_IN() {
        EsitoMSS[] esitiMss = null;
        UserTransaction utx = null;
        MSSDAO mssdao = null;
        
        try {
            System.out.println("Inizio recupero esiti in MNP_MSS_IN");
            mssdao = new MSSDAO();
            esitiMss = mssdao.caricaMSSInByDaProcessare(1);
            if(esitiMss != null) {
                NotificationMessage msg = null;
                int i = 0;
                for(i = 0; i < esitiMss.length; i++) {
                    msg = creaNotificationMessage(esitiMss[i].getUniqueID());
                    try {
                        System.out.println("Recupero:"+esitiMss[i].getUniqueID());
                        utx = UserTransactionUtility.beginUserTransaction();
                        Hashtable<String,String> prop = new Hashtable<String,String>();
                        prop.put("mssPropertyType",this.MSS);
                        inserisciNotificaInCoda(msg,prop);
                        // The flag write shares the row's transaction with the enqueue, so both
                        // commit or roll back together.
                        mssdao.setDaProcessareMssIn(esitiMss[i].getUniqueID(),1);
                        UserTransactionUtility.endUserTransaction(utx, true);
                    } catch(Exception ex) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                    }
                }
                System.out.println("Fine recupero esiti in MNP_MSS_IN");
                // i equals the number of rows loaded, including rows whose transaction was rolled
                // back: with 5 rows and 1 failure it still prints 5.
                System.out.println("Recuperate "+i+" richieste ");
            } else {
                System.out.println("Nessun esito mss da recuperare");
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    
    /**
     * Requeues cessation outcomes at da_processare 1 as C events keyed by request ID, one
     * transaction per row; failures are rolled back per row and not reported.
     */
    private void recupera_Cessazione() {
        MSSEvent mssEvent = null;
        EsitoMSS[] esitiMss = null;
        MSSDAO mssdao = null;
        UserTransaction utx = null;
        
        // Caricamento dal database degli eventi mss relativi a cessazioni da reinviare
        try {
            System.out.println("Inizio recupero Cessazione");
            mssdao = new MSSDAO();
            esitiMss = mssdao.caricaMSSCessByDaProcessare(1);
            if(esitiMss != null) {
                int i = 0;
                for(i = 0; i < esitiMss.length; i++) {
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.CESS);
                    System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
                    try {
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        UserTransactionUtility.endUserTransaction(utx, true);
                    } catch(Exception ex1) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                    }
                }
                System.out.println("Fine recupero Cessazione");
                System.out.println("Recuperate "+i+" richieste ");
            } else {
                System.out.println("Nessun esito mss Cessazione da recuperare");
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Requeues outbound cessation notices at flag 1 with property CO; their da_scodare stays 1, so
     * acquisisciNotificaCessazione still sends them when they arrive.
     */
    private void recupera_CessazioneOut()throws Exception {
        NotificaMSSCessazione[] mssCess = null;
        UserTransaction utx = null;
        NotificationMessage notificaMsg = null;
        MSSDAO mssdao = null;
        
        try{
            System.out.println("Inizio recupero MSS Cessazione Out");
            mssdao = new MSSDAO();
            mssCess = mssdao.caricaMSSCessazioneOutByDaProcessare(1);
            if((mssCess != null)){
                int i = 0;
                for(i = 0; i < mssCess.length; i++){
                    System.out.println("Recupero:"+mssCess[i].getId_richiesta());
                    notificaMsg = creaNotificationMessage(mssCess[i]);
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        Hashtable<String,String> prop = new Hashtable<String,String>();
                        prop.put("mssPropertyType",this.CESS_OUT);
                        inserisciNotificaInCoda(notificaMsg,prop);
                        // il campo da_scodare della cessazione non viene modificato
                        UserTransactionUtility.endUserTransaction(utx,true);
                    }catch (Exception ex){
                        UserTransactionUtility.endUserTransaction(utx,false);
                    }
                }
                System.out.println("Fine recupero richieste MSS Cessazione Out");
            }else{
                System.out.println("Non ci sono notifiche di Cessazione MSS Out da recuperare!!");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Requeues cessation porting outcomes at flag 1 as K events, one transaction per row.
     */
    private void recupera_CessazionePorting() {
        MSSEvent mssEvent = null;
        EsitoMSS[] esitiMss = null;
        MSSDAO mssdao = null;
        UserTransaction utx = null;
        
        // Caricamento dal database degli eventi mss relativi a cessazioni di porting da reinviare
        try {
            System.out.println("Inizio recupero Cessazione Porting");
            mssdao = new MSSDAO();
            esitiMss = mssdao.caricaMSSCessPortByDaProcessare(1);
            if(esitiMss != null) {
                int i = 0;
                for(i = 0; i < esitiMss.length; i++) {
                    mssEvent = new MSSEvent();
                    // Keyed by the row's unique ID, matching acquisisciEvento's lookup by unique
                    // ID for type K.
                    mssEvent.setIdRichiesta(esitiMss[i].getUniqueID());
                    mssEvent.setTipoProcesso(this.CESS_PORTING);
                    System.out.println("Recupero:"+esitiMss[i].getUniqueID());
                    try {
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        UserTransactionUtility.endUserTransaction(utx, true);
                    } catch(Exception ex1) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                    }
                }
                System.out.println("Fine recupero Cessazione Porting");
                System.out.println("Recuperate "+i+" richieste ");
            } else {
                System.out.println("Nessun esito mss Cessazione Porting da recuperare");
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    
    /**
     * Requeues donor outcomes at da_processare 1 as D events keyed by request ID, one transaction
     * per row.
     */
    private void recupera_Donor() {
        MSSEvent mssEvent = null;
        EsitoMSS[] esitiMss = null;
        MSSDAO mssdao = null;
        UserTransaction utx = null;
        
        // Caricamento dal database degli eventi mss relativi a richieste donor da reinviare
        try {
            System.out.println("Inizio recupero Donor");
            mssdao = new MSSDAO();
            esitiMss = mssdao.caricaMSSDonorByDaProcessare(1);
            if(esitiMss != null) {
                int i = 0;
                for(i = 0; i < esitiMss.length; i++) {
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.DONOR);
                    System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
                    try {
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        UserTransactionUtility.endUserTransaction(utx, true);
                    } catch(Exception ex1) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                    }
                }
                System.out.println("Fine recupero Donor");
                System.out.println("Recuperate "+i+" richieste ");
            } else {
                System.out.println("Nessun esito mss Donor da recuperare");
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    
    /**
     * Requeues porting outcomes at da_processare 1 as P events keyed by request ID, one
     * transaction per row.
     */
    private void recupera_Porting() {
        MSSEvent mssEvent = null;
        EsitoMSS[] esitiMss = null;
        MSSDAO mssdao = null;
        UserTransaction utx = null;
        
        // Caricamento dal database degli eventi mss relativi a richieste di porting da reinviare
        try {
            System.out.println("Inizio recupero Porting");
            mssdao = new MSSDAO();
            esitiMss = mssdao.caricaMSSPortingByDaProcessare(1);
            if(esitiMss != null) {
                int i = 0;
                for(i = 0; i < esitiMss.length; i++) {
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.PORTING_IN);
                    System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
                    try {
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        UserTransactionUtility.endUserTransaction(utx, true);
                    } catch(Exception ex1) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                    }
                }
                System.out.println("Fine recupero Porting");
                System.out.println("Recuperate "+i+" richieste ");
            } else {
                System.out.println("Nessun esito mss Porting da recuperare");
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Requeues outbound porting notices at flag 1 with property PO, leaving their da_scodare at 1
     * so acquisisciNotificaPorting sends them.
     */
    private void recupera_PortingOut()throws Exception {
        NotificaMSSPorting[] mssPort = null;
        RichiestaPortingDAO portingdao = null;
        RichiestaPorting richiestaPort = null;
        UserTransaction utx = null;
        NotificationMessage notificaMsg = null;
        MSSDAO mssdao = null;
        
        try{
           System.out.println("Inizio recupero MSS Porting Out");
           mssdao = new MSSDAO();
           mssPort = mssdao.caricaMSSPortingOutByDaProcessare(1);
           if((mssPort != null)){
                int i = 0;
                for(i = 0; i < mssPort.length; i++){
                    System.out.println("Recupero:"+mssPort[i].getId_richiesta());
                    notificaMsg = creaNotificationMessage(mssPort[i]);
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        Hashtable<String,String> prop = new Hashtable<String,String>();
                        prop.put("mssPropertyType",this.PORTING_OUT);
                        inserisciNotificaInCoda(notificaMsg,prop);
                        // il campo da_scodare del porting non viene modificato
                        UserTransactionUtility.endUserTransaction(utx,true);
                    }catch (Exception ex){
                        UserTransactionUtility.endUserTransaction(utx,false);
                    }
                }
                System.out.println("Fine recupero richieste MSS Porting Out");
           }else{
                System.out.println("Non ci sono notifiche di Porting MSS Out da recuperare!!");

           }
        }catch (Exception ex1){
            ex1.printStackTrace();
        }
    }
    
    /**
     * Requeues recipient outcomes at da_processare 1 as R events keyed by request ID, one
     * transaction per row.
     */
    private void recupera_Recipient() {
        MSSEvent mssEvent = null;
        EsitoMSS[] esitiMss = null;
        MSSDAO mssdao = null;
        UserTransaction utx = null;
        
        // Caricamento dal database degli eventi mss relativi a richieste recipient da reinviare
        try {
            System.out.println("Inizio recupero Recipient");
            mssdao = new MSSDAO();
            esitiMss = mssdao.caricaMSSRecipientByDaProcessare(1);
            if(esitiMss != null) {
                int i = 0;
                for(i = 0; i < esitiMss.length; i++) {
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.RECIPIENT);
                    System.out.println("Recupero:"+esitiMss[i].getId_richiesta());
                    try {
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        UserTransactionUtility.endUserTransaction(utx, true);
                    } catch(Exception ex1) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                    }
                }
                System.out.println("Fine recupero Recipient");
                System.out.println("Recuperate "+i+" richieste ");
            } else {
                System.out.println("Nessun esito mss Recipient da recuperare");
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    
    /** Se lo stato EXECUTE_TASK_PORTING e' attivo ma l'oggetto jndi del task
     *  di porting non esiste, lo stato viene riportato a false.
     */
    private final void checkInternalState() {
        // Runs from timer 22. The JNDI name is bound only by setExecuteTaskPortingState(true), so
        // its absence while the DB flag is true means the flag outlived its binding; clearing it
        // stops acquisisciEvento from deferring porting events indefinitely.
        Context ctx = null;
        UserTransaction utx = null;
        
        try {
            if (getExecuteTaskPortingState()) {
                ctx = new InitialContext();
                try {
                    // Only whether the name resolves matters here; a NamingException means the
                    // marker is absent.
                    String jndiObj = (String)ctx.lookup(JNDI_NAME_MSS_PORTING_STATE);
                } catch (NamingException nex) {
                    log.write("9999", "L'oggetto "+JNDI_NAME_MSS_PORTING_STATE+
                              " non esiste, probabile che il server di esecuzione del task sia off-line");
                    
                    log.write("9999", "Imposto MNP_INTERNALE_STATE.VALUE=FALSE per EXECUTE_TASK_PORTING");
                    try {
                        utx = UserTransactionUtility.beginUserTransaction();
                        // Written in its own transaction; if it fails it is rolled back and the
                        // next timer run tries again.
                        internalStateDAO.writeValue("MSS","EXECUTE_TASK_PORTING", Boolean.toString(false));
                        UserTransactionUtility.endUserTransaction(utx, true);
                    } catch (Exception ex) {
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("9999", "Errore durante l'aggiornamento della MNP_INTERNAL_STATE.VALUE=FALSE in checkInternalState()");
                    }
                }
            }
        } catch(Exception ex) {
            log.write("9999", "Errore durante la creazione del context in checkInternalState()");
            ex.printStackTrace();
        } finally {
            // The context is closed on every path, and close errors are ignored.
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (NamingException nex) {
                }
            }
        }
    }
    
    
    /**
     * Replaces the configuration read by handleMessage's enable check; an object of another type
     * throws ClassCastException before assignment, so the old configuration stays.
     */
    public void updateConfiguration(Object obj) throws Exception {
        this.configIF = (InternalSystemControllerConfigIF)obj;
    }
    
    
    
    /**
     * Timer 21 work, run only inside the windows: for donor, recipient, porting and cessation
     * outcomes parked at da_processare 3 it reads the owning request's MSS state. State 1 requeues
     * the event and sets the row to 1; state 3 discards the outcome and sets it to 0; any other
     * state leaves it at 3 for the next run. Each row has its own transaction, and the first
     * failure rolls it back and aborts every remaining row and type.
     */
    private void manageQueueRestoreEvent() throws Exception {
        int stato_mss = -1;
        MSSEvent mssEvent = null;
        EsitoMSS[] esitiMss = null;
        UserTransaction utx = null;
        RichiestaDonorDAO richDonorDao = null;
        RichiestaRecipientDAO richRecDao = null;
        RichiestaRecipient richRec = null;
        RichiestaPortingDAO richPortingDao = null;
        RichiestaPorting richPorting = null;
        RichiestaCessazioneDAO richCessDao = null;
        RichiestaCessazione richCess = null;
        
        // ROLLBACK ESITI ASINCRONI DONOR
        esitiMss = mssdao.caricaMSSDonorByDaProcessare(3);
        // getStatoMSS's first argument selects the process type, as used across this class: 1
        // donor, 2 recipient, 3 porting, 4 cessation.
        if(esitiMss != null) {
            richDonorDao = new RichiestaDonorDAO();
            for(int i = 0; i < esitiMss.length; i++) {
                RichiestaDonor richDonor = richDonorDao.loadDonorRequest(esitiMss[i].getId_richiesta());
                stato_mss = StateManager.getStatoMSS(1,richDonor.getStato());
                if (stato_mss == 1){
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.DONOR);
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        mssdao.setDaProcessareMssDonor(esitiMss[i].getId_richiesta(),1);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("9999","Evento mss donor inserito in coda x roolback:"+mssEvent.getIdRichiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }else if (stato_mss == 3){
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        //si invalida l'esito della richiesta
                        esitiMss[i].setValido(false);
                        esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
                        // The outcome is marked invalid with a fixed reason and its flag set to 0
                        // in one transaction, so the restore never picks it up again.
                        mssdao.scartaEsito(esitiMss[i]);
                        //si resetta il campo da_processare a 0
                        mssdao.setDaProcessareMssDonor(esitiMss[i].getId_richiesta(),0);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("1309"," IDRICHIESTA:"+esitiMss[i].getId_richiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }
            }
        }
        //ROLLBACK ESITI ASINCRONI RECIPIENT
        esitiMss = mssdao.caricaMSSRecipientByDaProcessare(3);
        if(esitiMss != null) {
            richRecDao = new RichiestaRecipientDAO();
            for(int i = 0; i < esitiMss.length; i++) {
                richRec = richRecDao.loadRecipientRequest(esitiMss[i].getId_richiesta());
                stato_mss = StateManager.getStatoMSS(2,richRec.getStato());
                if (stato_mss == 1){
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.RECIPIENT);
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        mssdao.setDaProcessareMssRecipient(esitiMss[i].getId_richiesta(),1);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("9999","Evento mss recipient inserito in coda x roolback:"+mssEvent.getIdRichiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }else if (stato_mss == 3){
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        //si invalida l'esito della richiesta
                        esitiMss[i].setValido(false);
                        esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
                        mssdao.scartaEsito(esitiMss[i]);
                        //si resetta il campo da_processare a 0
                        mssdao.setDaProcessareMssRecipient(esitiMss[i].getId_richiesta(),0);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("1309"," IDRICHIESTA:"+esitiMss[i].getId_richiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }
            }
        }
        // ROLLBACK ESITI ASINCRONI PORTING
        esitiMss = mssdao.caricaMSSPortingByDaProcessare(3);
        if(esitiMss != null) {
            richPortingDao = new RichiestaPortingDAO();
            for(int i = 0; i < esitiMss.length; i++) {
                richPorting = richPortingDao.getRichiestaByID(esitiMss[i].getId_richiesta());
                stato_mss = StateManager.getStatoMSS(3,richPorting.getStato());
                if (stato_mss == 1){
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.PORTING_IN);
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        mssdao.setDaProcessareMssPorting(esitiMss[i].getId_richiesta(),1);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("9999","Evento mss porting inserito in coda x roolback:"+mssEvent.getIdRichiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }else if (stato_mss == 3){
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        //si invalida l'esito della richiesta
                        esitiMss[i].setValido(false);
                        esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
                        mssdao.scartaEsito(esitiMss[i]);
                        //si resetta il campo da_processare a 0
                        mssdao.setDaProcessareMssPorting(esitiMss[i].getId_richiesta(),0);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("1309"," IDRICHIESTA:"+esitiMss[i].getId_richiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }
            }
        }
        // ROLLBACK ESITI ASINCRONI CESSAZIONE
        esitiMss = mssdao.caricaMSSCessByDaProcessare(3);
        if(esitiMss != null) {
            richCessDao = new RichiestaCessazioneDAO();
            for(int i = 0; i < esitiMss.length; i++) {
                richCess = richCessDao.getRichiestaByID(esitiMss[i].getId_richiesta());
                stato_mss = -1;
                // A missing cessation request leaves stato_mss at -1, so neither branch runs and
                // the row stays at 3.
                if (richCess != null){
                    stato_mss = StateManager.getStatoMSS(4,richCess.getStato());
                }
                if (stato_mss == 1){
                    mssEvent = new MSSEvent();
                    mssEvent.setIdRichiesta(esitiMss[i].getId_richiesta());
                    mssEvent.setTipoProcesso(this.CESS);
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        inserisciInCodaMSSEvent(mssEvent);
                        mssdao.setDaProcessareMssCessazione(esitiMss[i].getId_richiesta(),1);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("9999","Evento cessazione inserito in coda x roolback:"+mssEvent.getIdRichiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }else if (stato_mss == 3){
                    try{
                        utx = UserTransactionUtility.beginUserTransaction();
                        //si invalida l'esito della richiesta
                        esitiMss[i].setValido(false);
                        esitiMss[i].setCausale_scarto("Richiesta transita in stato finale");
                        mssdao.scartaEsito(esitiMss[i]);
                        //si resetta il campo da_processare a 0
                        mssdao.setDaProcessareMssCessazione(esitiMss[i].getId_richiesta(),0);
                        UserTransactionUtility.endUserTransaction(utx, true);
                        log.write("1309"," IDRICHIESTA:"+esitiMss[i].getId_richiesta());
                    }catch (Exception ex1){
                        UserTransactionUtility.endUserTransaction(utx, false);
                        log.write("1301", "");
                        throw ex1;
                    }
                }
            }
        }
    }
    
    
    
    // Gestione Rollback dell'invio di notifiche e delle acquisizioni di esiti asincroni
    protected void manageQueueRestore(TimerEvent event)
    throws Exception{
        // Base rollback hook: parked outcomes are replayed first and parked outbound notices
        // second, only inside the time windows, since consumers park again anything they receive
        // outside them.
        System.out.println("##### MSSController:+[manageQueueRestore] #####");
        log.write("9999", "Evento Timer MSS-ROLLBACK_EVENT");
        // rollback solo all'interno delle finestre temporali
        if(this.messaggioDaScodare()){
            this.manageQueueRestoreEsiti();
            this.manageQueueRestoreNotifiche();
        }else{
            log.write("9999", "manageQueueRestore fuori dalle finestre temporali");
        }
        log.write("9999", "Fine Evento Timer MSS-ROLLBACK_EVENT");
    }
    
    /**Reinserisce in coda gli esiti mss e gli eventi di cessazione porting
     * con da_processare=3
     */
    private void manageQueueRestoreEsiti() throws Exception{
        EsitoMSS[] esitiMss = null;
        UserTransaction utx = null;
        System.out.println("##### MSSController:+[manageQueueRestoreEsiti] #####");

        // Rows parked at 3 by acquisisciEsito go back to 1 together with their new message, so the
        // handler's flag check accepts the replay.
        esitiMss = mssdao.caricaMSSInByDaProcessare(3);
        if(esitiMss != null) {
            log.write("9999","Esiti mss in da inserire in coda x roolback:"+esitiMss.length);
            NotificationMessage msg = null;
            int i = 0;
            while( i < esitiMss.length){
                msg = creaNotificationMessage(esitiMss[i].getUniqueID());
                try{
                    utx = UserTransactionUtility.beginUserTransaction();
                    Hashtable<String,String> prop = new Hashtable<String,String>();
                    prop.put("mssPropertyType",this.MSS);
                    inserisciNotificaInCoda(msg,prop);
                    mssdao.setDaProcessareMssIn(esitiMss[i].getUniqueID(),1);
                    UserTransactionUtility.endUserTransaction(utx,true);
                    log.write("9999","Esito mss inserito in coda x roolback,uniqueId:"+esitiMss[i].getUniqueID());
                    // i advances only after a commit; a failure rolls back and throws, so no row
                    // is retried in a loop and a single failure stops the rest.
                    i++;
                }catch (Exception ex){
                    UserTransactionUtility.endUserTransaction(utx,false);
                    throw ex;
                }
                
                
            }
        }
        
        // ROLLBACK PROCESSAMENTO ESITI ASINCRONI CESSAZIONI DI PORTING
        MSSEvent mssEvent = null;
        RichiestaCessazioneDAO richCessDao = null;
        RichiestaCessazione richCess = null;
        // Cessation porting events are restored here rather than in manageQueueRestoreEvent, keyed
        // by unique ID.
        esitiMss = mssdao.caricaMSSCessPortByDaProcessare(3);
        if(esitiMss != null) {
            log.write("9999","Eventi mss Cessazione Porting da inserire in coda :"+esitiMss.length);
            int i = 0;
            while( i < esitiMss.length){
                mssEvent = new MSSEvent();
                mssEvent.setIdRichiesta(esitiMss[i].getUniqueID());
                mssEvent.setTipoProcesso(this.CESS_PORTING);
                try{
                    utx = UserTransactionUtility.beginUserTransaction();
                    inserisciInCodaMSSEvent(mssEvent);
                    mssdao.setDaProcessareMssCessPorting(esitiMss[i].getUniqueID(),1);
                    UserTransactionUtility.endUserTransaction(utx,true);
                    log.write("9999","Evento mss cessazione porting inserito in coda x roolback,uniqueId:"+esitiMss[i].getUniqueID());
                    i++;
                }catch(Exception ex){
                    UserTransactionUtility.endUserTransaction(utx,false);
                    log.write("1301", "");
                    throw ex;
                }
            }
        }
    }
    
    
    /**
     * Requeues outbound porting and cessation notices parked at 3 by acquisisciNotifica* outside
     * the windows, with properties PO and CO, and sets da_scodare back to 1 in the same
     * transaction because the handler sends only rows at 1. The first failure rolls back that row
     * and aborts the rest.
     */
    private void manageQueueRestoreNotifiche() throws Exception{
        NotificaMSSPorting[] mssPort = null;
        NotificaMSSCessazione[] mssCess = null;
        UserTransaction utx = null;
        NotificationMessage notificaMsg = null;
        mssPort = mssdao.caricaMSSPortingOutByDaProcessare(3);
        if((mssPort != null)){
            log.write("9999","Messaggi mss porting out da inserire in coda x roolback:"+mssPort.length);
            int i = 0;
            while( i < mssPort.length){
                notificaMsg = creaNotificationMessage(mssPort[i]);
                try{
                    utx = UserTransactionUtility.beginUserTransaction();
                    Hashtable<String,String> prop = new Hashtable<String,String>();
                    prop.put("mssPropertyType",this.PORTING_OUT);
                    inserisciNotificaInCoda(notificaMsg,prop);
                    //resetto il da_scodare e lo setto a 1
                    mssdao.setDaScodareMssPortOut(1,mssPort[i].getId_richiesta());
                    UserTransactionUtility.endUserTransaction(utx,true);
                    log.write("9999","Accodato Notification message x roolback: " +Func.getFieldDescription(mssPort[i]));
                    i++;
                }catch(Exception ex){
                    UserTransactionUtility.endUserTransaction(utx,false);
                    throw ex;
                }
                
                
            }
        }
        mssCess = mssdao.caricaMSSCessazioneOutByDaProcessare(3);
        if((mssCess != null)){
            log.write("9999","Messaggi mss cessazione out da inserire in coda x roolback:"+mssCess.length);
            int i = 0;
            while( i < mssCess.length){
                notificaMsg = creaNotificationMessage(mssCess[i]);
                try{
                    utx = UserTransactionUtility.beginUserTransaction();
                    Hashtable<String,String> prop = new Hashtable<String,String>();
                    prop.put("mssPropertyType",this.CESS_OUT);
                    inserisciNotificaInCoda(notificaMsg,prop);
                    mssdao.setDaScodareMssCessOut(1,mssCess[i].getId_richiesta());
                    UserTransactionUtility.endUserTransaction(utx,true);
                    log.write("9999","Accodato Notification message x roolback: "+ Func.getFieldDescription(mssCess[i]));
                    i++;
                }catch(Exception ex){
                    UserTransactionUtility.endUserTransaction(utx,false);
                    throw ex;
                }
            }
        }
    }
    
    /**
     * Normalises an event type to its constant, ignoring case: 'd' returns 'D' and 'k' returns
     * 'K'. M, PO and CO are rejected, so file and outbound types can never be queued as an
     * MSSEvent.
     */
    private static String getProcessPropertyValue(String tipoProcess) throws Exception{
        if (tipoProcess.equalsIgnoreCase(MSSController.DONOR)){
            return MSSController.DONOR;
        }else if (tipoProcess.equalsIgnoreCase(MSSController.CESS)){
            return MSSController.CESS;
        }else if (tipoProcess.equalsIgnoreCase(MSSController.PORTING_IN)){
            return MSSController.PORTING_IN;
        }else if (tipoProcess.equalsIgnoreCase(MSSController.CESS_PORTING)){
            return MSSController.CESS_PORTING;
        }else if (tipoProcess.equalsIgnoreCase(MSSController.RECIPIENT)){
            return MSSController.RECIPIENT;
        }else{
            throw new Exception("Tipo processo non valido");
        }
    }
    
    
    /**
     * Sets two properties: processo with the type exactly as given, and mssPropertyType with the
     * normalised constant the recovery selectors match, e.g. type 'r' gives processo 'r' and
     * mssPropertyType 'R'. An unknown type throws before anything is queued.
     */
    private final void inserisciInCodaMSSEvent(MSSEvent mssEvent) throws Exception{
        // creazione del messaggio
        NotificationMessage newMsg = creaNotificationMessage(mssEvent);
        Hashtable<String,String> prop = new Hashtable<String,String>();
        prop.put("processo",mssEvent.getTipoProcesso());
        prop.put("mssPropertyType",MSSController.getProcessPropertyValue(mssEvent.getTipoProcesso()));
        inserisciNotificaInCoda(newMsg,prop);
    }
    
    /**
     * Records a forced outcome as a bonifica. DONOR and RECIPIENT write a header with a new
     * progressive ID and then a detail row linked to it by id_prog_bon, so the ID must be fetched
     * before either insert; any other process writes only a cessation header described as a
     * simulation. User ID and IP address come from lBean.
     */
    private void inserimentoNota(String id_richiesta, String nota, LoginBean lBean,String processo)
    throws Exception {
        int id_prog_bon = -1;
        GuiDAO gDao = new GuiDAO();
        InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
        infoBonifica.setId_richiesta(id_richiesta);
        infoBonifica.setTt("");
        infoBonifica.setUtente(lBean.getUserID());
        infoBonifica.setIp_address(lBean.getIpAddress());
        infoBonifica.setNota(nota);
        
        // Matched case-insensitively against the literals passed by the three forced-outcome
        // methods.
        if (processo.equalsIgnoreCase("DONOR")){
            
            id_prog_bon = gDao.getIdProgBonDonor();
            infoBonifica.setId_prog(id_prog_bon);
            gDao.insertBonificaDonor(infoBonifica);
            
            // ======== SALVA I DATI DELLA MODIFICA 	PER I POST IMPLEMENTAZIONI	====
            DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
            dettBonifica.setValore_campo_old("");
            dettBonifica.setValore_campo_new("");
            // Detail code 2 here and 31 for recipients, with modification 0, are fixed; both old
            // and new field values are empty.
            dettBonifica.setId_bonifica(2);
            dettBonifica.setId_modifica(0);
            dettBonifica.setId_prog_bon(id_prog_bon);
            
            gDao.insertDettBonificaDonor(dettBonifica);
        }else if (processo.equalsIgnoreCase("RECIPIENT")){
            id_prog_bon = gDao.getIdProgBonRecipient();
            infoBonifica.setId_prog(id_prog_bon);
            gDao.insertBonificaRecipient(infoBonifica);
            
            // ======== SALVA I DATI DELLA MODIFICA PER I POST IMPLEMENTAZIONI	====
            DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
            dettBonifica.setValore_campo_old("");
            dettBonifica.setValore_campo_new("");
            dettBonifica.setId_bonifica(31);
            dettBonifica.setId_modifica(0);
            dettBonifica.setId_prog_bon(id_prog_bon);
            
            gDao.insertDettBonificaRecipient(dettBonifica);
        }else {
            // nel caso della cessazione sarà sufficiente inserire il campo descrizione con un
            // messaggio che identifichi la simulazione di un esito mss
            infoBonifica.setDescrizione("SIMULAZIONE MSS");
            // Cessation gets no progressive ID or detail row; the description alone marks the
            // note.
            gDao.insertBonificaCessazione(infoBonifica);
        }
    }
    
    
    
    /**
     * Boolean.valueOf yields true only for 'true' in any case, so a missing or unreadable value
     * counts as no wait.
     */
    private boolean getExecuteTaskSeraleState() throws Exception {
        return Boolean.valueOf(internalStateDAO.readValue("MSS","EXECUTE_TASK_SERALE")).booleanValue();
    }
    
    
    
    /**
     * Set and cleared by smistaEsitiSerale and cleared by setMasterInstance; acquisisciEsito reads
     * it to decide whether to defer.
     */
    private void setExecuteTaskSeraleState(boolean wait) throws Exception {
        internalStateDAO.writeValue("MSS","EXECUTE_TASK_SERALE", Boolean.toString(wait));
        if (wait)
            log.write("9999", "Attivato wait task serale");
        else
            log.write("9999", "Disattivato wait task serale");
    }
    
    
    // Impostazione dello stato dei variabili di ambiente che rappresentano il wait per
    // l'esecuzione del task serale-ritardo e dell'invio asincrono di porting
    public boolean getExecuteTaskPortingState() throws Exception{
        // Read by acquisisciEvento before applying porting events and by checkInternalState to
        // decide whether to look for the JNDI marker.
        return Boolean.valueOf(internalStateDAO.readValue("MSS","EXECUTE_TASK_PORTING")).booleanValue();
    }
    
    /**
     * Keeps the DB flag and the JNDI marker in step: true writes the flag and then binds the
     * marker, so a bind failure propagates after the flag is already written; false clears the
     * flag first and tolerates unbind errors.
     */
    public void setExecuteTaskPortingState(boolean wait) throws Exception{
        internalStateDAO.writeValue("MSS","EXECUTE_TASK_PORTING", Boolean.toString(wait));
        if (wait){
            bindTaskState(JNDI_NAME_MSS_PORTING_STATE, JNDI_VALUE_MSS_PORTING_STATE);
            log.write("9999", "Attivato wait eventi porting");
        }else{
            try{
                unbindTaskState(JNDI_NAME_MSS_PORTING_STATE);
            }catch (Exception ex){
                log.write("9999", "Errore in setExecuteTaskPortingState() durante l'unbind");
            }
            log.write("9999", "Disattivato wait eventi porting");
        }
    }
    
    /**
     * Identifies this controller to the base class as the MSS provider.
     */
    protected int getSystemControllerProvider(){
        return SystemControllerIF.SystemProvider_MSS;
    }
    
    
    /**
     * Context.bind throws NameAlreadyBoundException when the name is already bound, so a second
     * true without an intervening false fails after the DB flag was written.
     */
    private final void bindTaskState(String objName, Object objValue) throws Exception {
        Context ctx = null;
        try {
            ctx = new InitialContext();
            ctx.bind(objName, objValue);
            log.write("9999","Bind dell'oggetto : "+objName+" effettuato correttamente");
        } catch(Exception ex) {
            log.write("9999", "Errore durante il bind dell'oggetto : "+objName);
            throw ex;
        }
    }
    
    
    
    /**
     * Removes the marker; errors are logged and rethrown, and setExecuteTaskPortingState catches
     * them.
     */
    private final void unbindTaskState(String objName) throws Exception {
        Context ctx = null;
        try {
            ctx = new InitialContext();
            ctx.unbind(objName);
            log.write("9999","Unbind dell'oggetto : "+objName+" effettuato correttamente");
        } catch(Exception ex) {
            log.write("9999", "Errore durante l'unbind dell'oggetto : "+objName);
            throw ex;
        }
    }
    
    
}
