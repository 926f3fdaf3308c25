/*
 * Routes MVNO notification messages, single events, inbound flows and retry requests to event
 * handlers chosen by MvnoEventDispatcherFactory, and runs a daily validation timer. getInstance
 * builds one shared controller whose constructor needs a non-null configuration, so the first call
 * must pass one. handleMessage first checks whether a redelivered message has a recovered copy,
 * then checks the enablement flag and the JMS message ID register, then hands the message to its
 * handler and records the ID. Timer callbacks let the SystemController superclass handle an event
 * first and only treat event ID 30, validation, here.
 */
package mnp.systemcontroller.mvno;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.mvno.handler.MvnoEventDispatcherFactory;
import mnp.systemcontroller.mvno.handler.MvnoValidazioneInEventHandler;
import mnp.systemcontroller.timer.MvnoValidazioneTimerEvent;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MvnoController extends SystemController implements RecoveryIF{

	/**
	 * Log code passed to logInit in the constructor; versione is written to the log at the start
	 * of every handleMessage call.
	 */
	protected String codiceLog = "TA";
	protected String versione = "2.0.1.1";
	private InternalSystemControllerConfigIF configIF;

	protected MvnoEventDispatcherFactory handlerFactory = null;	
	/**
	 * Single shared instance, set by the first getInstance call whose construction succeeds and
	 * returned as is afterwards, so a configuration passed to later getInstance calls is ignored.
	 */
	private static MvnoController onlyInstance = null;      
	
	private MvnoController(InternalSystemControllerConfigIF configIF) throws Exception {

		try{
			// Logging is set up before the configuration check, and any failure here or below
			// prints the same logger error and is rethrown, so a null configuration also prints
			// that message.
			logInit(codiceLog);
		
			handlerFactory = new MvnoEventDispatcherFactory();

			if (configIF != null) {
		         this.configIF = configIF;
		      } else {
		         throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
		      }
		}catch (Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");
			throw (ex);
		}	
	}

	public static MvnoController getInstance() throws Exception{
		// Without a configuration this works only once the instance exists; if it is the first
		// call, the constructor throws InstantiationException.
		return getInstance(null);
	}
	public static MvnoController getInstance(InternalSystemControllerConfigIF configIF) throws Exception{
		if (onlyInstance == null) {
			System.out.println("MvnoController: oggetto vuoto-->inizializzo l'oggetto");
			onlyInstance = new MvnoController(configIF); 
		}		
		return onlyInstance;
	}
	
	/**
	 * Validation is scheduled with forceImmediate true, so it may fire after the ASAP delay
	 * instead of at the daily hour; rollback timers follow, and a failure in either is printed and
	 * rethrown.
	 */
	protected void initTimer() throws Exception {
		try{
			System.out.println("##### MvnoController: Inizializzazione dei timers");			

			initTimerValidazione(true);
			initRollbackTimers(true);			
		}catch (Exception ex1){
			ex1.printStackTrace();
			System.out.println("ERRORE initRollbackTimers(true)");
			throw ex1;
		}
	}

	// identificativo del system controller MVNO
	protected int getSystemControllerProvider() {
		return SystemControllerIF.SystemProvider_Mvno;
	}

	/**
	 * updateConfiguration
	 * @param cc nuovo oggetto di configurazione (InternalSystemControllerConfigIF)
	 * @throws Exception
	 */
	public void updateConfiguration(Object cc) throws Exception {
		// Replaces the configuration read by handleMessage's enablement check; an object of
		// another type fails with ClassCastException before the field changes.
		configIF = (InternalSystemControllerConfigIF) cc;
	}


	public void handleMessage(NotificationMessage messaggio) throws Exception {
		// The type is parsed and the handler looked up outside the try, so a non-numeric type or a
		// lookup failure propagates as is, without recovery handling or the 0003 log entry.
		int notificationType = Integer.parseInt(messaggio.getNotificationType());
		EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType,log);
		log.write("0001" , " Smistamento messaggio versione " + versione);
		log.write("9999" , " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		try{
			// A redelivered message accepted by checkRecoveredMessage is drained through the
			// handler's recovery path and skips the enablement and duplicate-ID checks.
			if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
				handler.scodaPerRecovery(messaggio);
			} else {
				// Flag 15 of the configuration gates normal processing; when it is off,
				// SystemDisabledException is thrown inside the try, so the catch clauses below
				// handle it.
				if (!configIF.getAbilitazione(15)) {
					log.write("9999", "Sistema disabilitato");
					throw new SystemDisabledException();
				}
				else {
					// A message whose JMS ID is already registered is logged and dropped;
					// returning here skips registering the ID again and the recovery cleanup.
					if (this.checkJMSMessageID(messaggio.getMessageID())) {
						log.write("0077",Func.getFieldDescription(messaggio));
						return;
					}
					// The second argument is the opposite of messaggioDaScodare(), the same check
					// that gates queue restore and immediate validation scheduling.
					handler.processHandleMessage(messaggio, !messaggioDaScodare());
				}
			}

			// The ID is recorded only after processing succeeds, so a message that failed is not
			// treated as a duplicate when it is delivered again.
			this.insertJMSMessageID(messaggio.getMessageID());

			checkRecovery (messaggio);
			log.write("0002" , " Smistamento messaggio");
		} catch (IBSendException ibe) {
			log.write("0003" , " Smistamento messaggio");
			throw new IBSendException("Messaggio reinserito in coda perche' " + ibe.getMessage());
		}catch (RuleException re) {
			log.write("0003" , " Smistamento messaggio");
			throw new RuleException("Messaggio reinserito in coda perche' le regole di precedenza non sono rispettate");
		} catch (Throwable th) {
			if (messaggio != null)
				log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
			th.printStackTrace();
			if (Resources.isRecoveryOn()) {
				log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio,th.getMessage());
			}
			log.write("0003" , " Smistamento messaggio");
			throw new Exception (th.getMessage());
		}
	}	

	/**
	 * recuperoQueue
	 * Svuota la coda in recupero e richiama il recupero delle code su ciascun handler.
	 *
	 * @throws Exception
	 */
	public void recuperoQueue(String dbName) throws Exception {
		EventHandlerIF handler = null;
		try{
			// The MVNO provider's recovery queue is emptied before any handler runs its own
			// recuperoQueue.
			this.svuotaCoda(NotificationMessageIF.SystemProvider_Mvno);
			List handlersList = handlerFactory.getEventHandlers(log);
			Iterator iter = handlersList.listIterator();
			while(iter.hasNext()){
				handler = (EventHandlerIF)iter.next();				
				// Handlers that do not support recovery throw UnsupportedOperationException, which
				// is logged so the loop continues; any other exception stops the loop and is
				// rethrown.
				try{
					handler.recuperoQueue();
				}catch(UnsupportedOperationException uex){
					log.write("9999","recuperoQueue non supportato per " + handler.getClass().getName());
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		EventHandlerIF handler = null;
		// Queue restore runs only while messaggioDaScodare() holds; otherwise the timer event does
		// nothing here. Handlers without support are skipped as in recuperoQueue.
		if (messaggioDaScodare()){
			try{
				List handlersList = handlerFactory.getEventHandlers(log);
				Iterator iter = handlersList.listIterator();
				
				while(iter.hasNext()){
					handler = (EventHandlerIF)iter.next();
					try{
						handler.manageQueueRestoreEvent();
					}catch(UnsupportedOperationException uex){
						log.write("9999","manageQueueRestore non supportato per " + handler.getClass().getName());
					}
				}
				
			}catch(Exception e){
				e.printStackTrace();
				throw e;			
			}			
		}
	}
	
	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception{
		EventHandlerIF handler = null;		
	
		// Single events and inbound flows are routed by event code, while the retry methods below
		// are routed by notification type.
		handler = handlerFactory.getEventHandlerFromEvent(event,log);
		handler.processSingleEvent(event, requestBO, param);
	}
	
	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception{
		EventHandlerIF handler = null;		
		
		handler = handlerFactory.getEventHandlerFromEvent(event,log);
		handler.processAcqIbEvent(event, ibFlowInWrapper);
	}
	
	/**
	 * Elimina l'eventuale messaggio recuperato se il messaggio e` stato riconsegnato.
	 */
	private void checkRecovery (NotificationMessage messaggio) throws Exception{
		// Runs only after successful processing, deleting the stored recovered copy of a
		// redelivered message.
		if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
			log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
			deleteRecoveredMessage(messaggio);
		}
	}
	
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
		EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType,log);
		handler.retryIBSend(uniqueId, notificationType);
	}
	
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception{
		EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType,log);
		handler.retryQueueSend(uniqueId, notificationType);
        }

	
   /*
    * Evento Validazione  
    */
   private void initTimerValidazione(boolean forceImmediate) throws Exception {
	   
	   	// With forceImmediate and messaggioDaScodare() both true, validation runs after ASAP_DELAY
	   	// seconds converted to milliseconds, e.g. "5" gives 5000 ms; otherwise it is set for the
	   	// configured hour.
	   	boolean isWindowOK = messaggioDaScodare();
	   
   	   if ( isWindowOK && forceImmediate){
   		   
            log.write("9999", "MvnoController validazione schedulazione asap");    		   
   		 
   		   long asap_delay =  Long.parseLong(Resources.getASAP_DELAY())* 1000;
   		   // Both branches create timer event 30, the ID that onTimeEvent and rescheduleTimerEvent
   		   // treat as validation.
   		   MvnoValidazioneTimerEvent event = new MvnoValidazioneTimerEvent(30);
   		   setTimer(event, asap_delay);
   		   
   	   }else{
   		        
   		   String oraValidazioneMVNO = Resources.getOraMVNO();
   		   
   		   Date now = new Date();
   		   Date schedulerTime = DateUtils.getTodayWithHour(oraValidazioneMVNO);
   		   // If the configured hour has already passed today, the same hour tomorrow is used, so
   		   // the timer is not given a time already past.
   		   if (now.after(schedulerTime)){
   			   schedulerTime = DateUtils.getTomorrowWithHour(oraValidazioneMVNO);
   		   }
   		   
   		   log.write("9999", "MvnoController validazione SchedulerTime: " + schedulerTime);
   		   MvnoValidazioneTimerEvent event = new MvnoValidazioneTimerEvent(30);
   		   setTimer(event, schedulerTime);   		   
   	   }
	   
   }   
	
   public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx) {
	   int id = -1;
	   log.write("9999", "rescheduleTimerEvent.onTimeEvent.Evento Timer:" + event.getEventID());
	   // The superclass gets the first chance; only events it does not reschedule are handled
	   // below.
	   boolean ret = super.rescheduleTimerEvent(event, myEx);
	   if (ret) {
		   return true;
	   }
	   try {
		   id = event.getEventID();
		   switch (id) {
			   case 30:
				   if (myEx != null) 
			      	myEx.printStackTrace();          
				  // After a validation run, forceImmediate false makes the next run use the daily
				  // hour instead of the ASAP delay.
				  initTimerValidazione(false);
				  break;
			   default:
			   		throw new UnsupportedOperationException("Event ID: " + id + " Non riconosciuto");
		   }
	   } catch (Throwable ex) {
		   // Unknown IDs and rescheduling failures are only logged; the method returns true in
		   // every case that gets past the superclass.
		   log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   " + event.getEventID() + "  #########");
		   log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   " + this.getClass().getName() + "  #########");
		   ex.printStackTrace();
	   }
	   return true;
   }

   
   public boolean onTimeEvent(TimerEvent event) throws Throwable {
	
   		log.write("9999", "onTimeEvent.Evento Timer:" + event.getEventID());
   		// If the superclass handles the event its result is returned; otherwise event 30 runs
   		// validation and returns what a second superclass call gives, and any other ID throws.
   		boolean ret = super.onTimeEvent(event);
   		if (ret) {
   			return true;
	   	}
   		switch (event.getEventID()) {
   			/*
   	        * Evento Validazione
   	        */
   			case 30:
   				gestisciValidazione();	
   				return super.onTimeEvent(event);

   			default:
   				throw new UnsupportedOperationException("Event ID: " + event.getEventID() + " Non riconosciuto");
   		}
   }
	
	private void gestisciValidazione() throws Exception {
	  	// A new handler is built with the controller's log for each validation run.
	  	MvnoValidazioneInEventHandler handler = new MvnoValidazioneInEventHandler(log);
	  	handler.gestisciValidazione();
  }   
   
}
