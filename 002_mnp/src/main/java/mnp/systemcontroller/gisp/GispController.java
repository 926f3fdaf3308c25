package mnp.systemcontroller.gisp;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.exception.RetryException;
import mnp.exception.SystemDisabledException;
import mnp.exception.obdenia.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.dao.gisp.RetrieveGisp;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.gisp.handler.GispEventDispatcherFactory;
import mnp.systemcontroller.gisp.handler.GispNotificaInEventHandler;
import mnp.systemcontroller.gisp.handler.GispRequestAttOutEventHandler;
import mnp.systemcontroller.gisp.handler.GispRequestCessOutEventHandler;
import mnp.systemcontroller.gisp.handler.GispRetrieveEventHandler;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.systemcontroller.timer.GispTimerEvent;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Implementa la politica di gestione caratteristica di questo sottosistema.
 * E' un singleton.
 */

public class GispController extends SystemController implements HomeZoneServiceIF,RecoveryIF
{
	/**
	 * One static factory is shared by every caller of the controller.
	 */
	private static final GispEventDispatcherFactory factory = new GispEventDispatcherFactory();
	
	private static volatile GispController onlyInstance;
	private static final String codiceLog = "HB";
	private static final String versione = "2.0.12.1";
	private InternalSystemControllerConfigIF configIF;
	
	static Class gispControllerClass;

	private GispController(InternalSystemControllerConfigIF configIF) throws Exception
	{
		try
		{
			logInit(codiceLog);
			if (configIF == null)
			{
				throw new InstantiationException("Errore nell'inizializzazione" +
						" della configurazione del controller " + getClass().getName());
			}
			this.configIF = configIF;
		}
		catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}
    
    /**
	 * Restituisce l'unica istanza del controller.
	 * 
	 * @return GispController
	 */
	public static GispController getInstance() throws Exception
	{
		return getInstance(null);
	}
	
	/**
	 * The first call needs a non-null configIF, or the constructor throws InstantiationException.
	 * After that the argument is ignored.
	 */
	public static GispController getInstance(InternalSystemControllerConfigIF configIF) throws Exception
	{
		if (onlyInstance == null)
		{
			Class c;
			if(gispControllerClass == null){
				// GispController.class
				c = loadClass ("mnp.systemcontroller.gisp.GispController");
				gispControllerClass = c;
			}else{
				c = gispControllerClass;
			}
			
			// The lock is held on the class object found by name. Concurrent first calls are
			// therefore serialised, and the second null check stops a second instance from being
			// built.
			synchronized (c)
			{
				if (onlyInstance == null)
					onlyInstance = new GispController(configIF);
			}
		}
		return onlyInstance;
	}

	/**
	 * Metodo chiamato dal <code>MessageController</code> per la consegna del
	 * <code>NotificationMessage</code>.
     * 
     * Istanza il corretto <code>EventHandlerIF</code> sulla base 
     * della notifica ricevuta invocando a seguire le specifine logiche di
     * smistamento e successivo aggiornamento del bd MNP
	 * 
	 * @param messaggio
	 *            il messaggio da consegnare.
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception
	{
		// A notification type that is not numeric throws NumberFormatException before any handler
		// is chosen.
		int notificationType = Integer.parseInt(messaggio.getNotificationType());
		
		EventHandlerIF handler = factory.getEventHandlerFromNotificationType(notificationType, log);
		
		/* Se è attivo il recovery, e il messaggio è stato inviato in rollback, 
		 * verifico sullo storico se esiste già */
		if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio))
		{
			handler.scodaPerRecovery(messaggio);
			return;	
		}
		
		if (!configIF.getAbilitazione(10))
		{
			log.write("9999", "Sistema disabilitato");
			throw new SystemDisabledException();
		}
		
		// This duplicate check comes after the enable check, so a disabled system throws
		// SystemDisabledException even for a duplicate message.
		if (checkJMSMessageID(messaggio.getMessageID()))
		{
			log.write ("0077", Func.getFieldDescription(messaggio));
			return;
		}
		
		log.write("0001", " Smistamento messaggio versione " + versione );
		log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" );
		
		try
		{
			handler.processHandleMessage(messaggio, false);
		}
		catch(IBSendException ibe)
		{
			log.write("0003", " Smistamento messaggio");
			// The message is wrapped in a new IBSendException whose text gives the reason for
			// requeueing. The original stack trace is not kept.
			throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
		}
		catch (RetryException wex)
		{
			log.write("0002", " Smistamento messaggio");
			throw wex;
		}
		catch (NotValidXMLException wex)
		{
			log.write("0003", " Smistamento messaggio");
			throw wex;
		}
		catch (Throwable th)
		{
			th.printStackTrace();
			log.write("0003", " Smistamento messaggio");

			// Recovery is tried only for unexpected errors. IBSend, Retry and NotValidXML
			// exceptions skip it.
			if (Resources.isRecoveryOn())
			{
				log.write("9999","Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.getMessage());
			}
			
			// The original exception type is lost here and only its message is kept.
			throw new Exception(th.getMessage());
		}
	}
	
	/**
     * Comunica il completamento di un'operazione
     * elementare sul DB MnP.
     * 
     * @param event l'evento verificatosi
     * @param requestBO il <code>RequestBO</code> interessato dall'evento
     * @param param parametro facoltativo, non utilizzato
     * @exception UnsupportedOperationException se non si gestisce il particolare evento.
     * @exception Exception in caso di errore di processamento
     */
	public void notifySingleEvent(int event, RequestIF requestBO, Object param)
	throws UnsupportedOperationException, Exception
	{
		EventHandlerIF handler = factory.getEventHandlerFromEvent(event, log);
		// The param argument is not passed on; the handler always receives null.
		handler.processSingleEvent(event, requestBO, null);
	}
	/**
     * Comunica il completamento di un'operazione
     * batch sul DB MnP.
     * 
     * @param event l'evento verificatosi
     * @param param un parametro facoltativo, se necessario si renda necessario.
     * @exception UnsupportedOperationException se non si gestisce il particolare evento.
     * @exception Exception in caso di errore di processamento
     */
	public void notifyBatchEvent(int event, Object param)
	throws UnsupportedOperationException, Exception
	{
		EventHandlerIF handler = factory.getEventHandlerFromEvent(event, log);
		handler.processBatchEvent(event, param);
	}
	
	/**
	 * QUESTO METODO FA PARTE DELLA PREELABORAZIONE DI CESSAZIONE.
	 * 
	 * Delega l'elaborazione delle richieste di cessazione all'handler.
	 */
	public void elaboraCessazione() throws Exception
	{
		GispRequestCessOutEventHandler handler = new GispRequestCessOutEventHandler(log);
		handler.elaboraCessazione();
	}
	
	/**
	 * QUESTO METODO FA PARTE DELLA PREELABORAZIONE DI ATTIVAZIONE.
	 * 
	 * Delega l'elaborazione delle richieste di attivazione all'handler.
	 */
	public void elaboraAttivazione() throws Exception
	{
		GispRequestAttOutEventHandler handler = new GispRequestAttOutEventHandler(log);
		handler.elaboraAttivazione();
	}
	
	/**
	 * QUESTO METODO FA PARTE DELL'ELABORAZIONE ASINCRONA DI RETRIEVE DEI DATI DI
	 * LINEA.
	 * 
	 * Viene passato all'handler l'oggetto RetrieveGisp contenente una richiesta
	 * di retrieve da reinviare.
	 * 
	 * @param retrieveGisp
	 *            oggetto bo per la retrieve asincrona
	 * 
	 */
	public void notificaRetrieveGispXRecupero(RetrieveGisp retrieveGisp) throws Exception
	{
		GispRetrieveEventHandler handler = new GispRetrieveEventHandler(log);
		handler.retryQueueSend(retrieveGisp);
	}

	/**
	 * Metodo per l'aggiornamento della configurazione.
	 * 
	 * @param obj
	 *            parametri di configurazione del controller.
	 */
	public void updateConfiguration(Object obj) throws Exception
	{
		this.configIF = (InternalSystemControllerConfigIF)obj;		
	}

    /**
     * Processa le code interne di recovery di tutti gli handler.
     * 
     * @param arg
     *            non utilizzato
     */
	public void recuperoQueue(String arg) throws Exception 
	{
			EventHandlerIF  handler = null;
			try
			{
				// svuota la coda interna
				svuotaCoda(NotificationMessageIF.SystemProvider_GISP);
				List handlersList = factory.getEventHandlers(log);
				
				Iterator iter = handlersList.listIterator();
				while (iter.hasNext())
				{
					try 
					{
						handler = (EventHandlerIF) iter.next();
						handler.recuperoQueue();
					}
					catch (UnsupportedOperationException uoe)
					{
						log.write("9999", "Recupero Code non gestito per: " 
								+ handler.getClass().getName());
					}
				}
		    }catch(Exception e){
				e.printStackTrace();
				throw e;
		    }
			
	}
    
    /**
     * The same value is used in handleMessage through getAbilitazione(10).
     */
    protected int getSystemControllerProvider() {
        return SystemControllerIF.SystemProvider_GISP;
    }
    
    /**
	 * QUESTO METODO FA PARTE DELLA ACQUISIZIONE DEI FLUSSI IB
     * 
     * @param event l'evento verificatosi
     * @param ibFlowInWrapper la sua richiesta associata 
     * @exception UnsupportedOperationException se non si gestisce il particolare evento.
     * @exception Exception in caso di errore di processamento
     */
	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper)
		throws UnsupportedOperationException, Exception 
	{
		/**
		 * Invocare a seguire il metodo processAcqIbEvent dell'handler 
		 * recuperato sulla base dell'evento 
		 */
		EventHandlerIF handler = factory.getEventHandlerFromEvent(event, log);
		handler.processAcqIbEvent(event, ibFlowInWrapper);
	}	
	
	/**
     * Metodo per il retry dell'invio di una notifica alla code di ObdeNia.
     * 
     * @param uniqueId id richiesta
     * @param notificationType tipo di notifica, usato per la selezione dell'handler.
     * @exception Exception in caso di errore di processamento
     */
    
	public void retryIBSend (Long uniqueId, int notificationType) throws Exception
	{
		EventHandlerIF  handler = factory.getEventHandlerFromNotificationType(notificationType, log);
		
		/**
		 * Invocare a seguire il metodo retryIBSend dell'handler 
		 * recuperato sulla base del tipo di notifica 
		 */
		handler.retryIBSend(uniqueId, notificationType);
	}

	/**
     * Metodo per il retry dell'invio di una notifica alla code MNP.
     * 
     * @param uniqueId id richiesta
     * @param notificationType tipo di notifica, usato per la selezione dell'handler.
     * @exception Exception in caso di errore di processamento
     */
	
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		EventHandlerIF  handler = factory.getEventHandlerFromNotificationType(notificationType, log);
		
		/**
		 * Invocare a seguire il metodo retryIBSend dell'handler 
		 * recuperato sulla base del tipo di notifica 
		 */
		handler.retryIBSend(uniqueId, notificationType);
	}
	
	protected void initTimer() throws Exception 
	{
			try
			{
				// il codice sviluppato di seguito serve per l'inizializzazione
				// dei timer per il GispController
				System.out.println("##### GispController: Inizializzazione dei timers");
				// The first run is scheduled after the ASAP delay. Later runs are rescheduled at
				// the configured daily hour.
				initGispTimer(true);// inizializza il SchedulerTime di default
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				throw ex;
			}
	}
	
	/**
	 * E' il metodo addetto al calcolo della data di esecuzione del timer.
	 * @param forceImmediate se true schedula dopo il ritardo ASAP, altrimenti all'ora configurata
	 * @throws Exception
	 */
	private void initGispTimer(boolean forceImmediate) throws Exception{
		if(forceImmediate)
		{
			log.write("9999", "GispController schedulazione asap");
			// ASAP_DELAY is in seconds and is converted to milliseconds, so "30" gives 30000. A
			// value that is not numeric throws NumberFormatException.
			long asap_delay  = Long.parseLong(Resources.getASAP_DELAY()) * 1000;
			GispTimerEvent e = new GispTimerEvent(40);
			setTimer(e, asap_delay);
		}else{
			String oraCheckWaitingEvent = Resources.getOraGisp();
			Date now = new Date();
			Date schedulerTime = DateUtils.getTodayWithHour(oraCheckWaitingEvent);
			
			// If today's configured hour has already passed, the run moves to tomorrow. For
			// example, at 15:00 with the hour set to 14:00 it is scheduled for tomorrow at 14:00.
			// If now equals the scheduled time exactly, today's time is kept.
			if (now.after(schedulerTime))
			   schedulerTime = DateUtils.getTomorrowWithHour(oraCheckWaitingEvent);
			   
		   log.write("9999", "GispController validazione SchedulerTime: " + schedulerTime);
		
		   // Event id 40 must match the case handled in onTimeEvent and rescheduleTimerEvent.
		   GispTimerEvent e = new GispTimerEvent(40);
		   setTimer(e, schedulerTime);
		}	
	}
	
	/**
	 * Rischedulazione del timer event.
	 */
	public boolean rescheduleTimerEvent(TimerEvent e, Throwable myEx)
	{
		int id = -1;
		log.write("9999", "rescheduleTimerEvent.onTimeEvent.Evento Timer:" + e.getEventID());	
		boolean result = super.rescheduleTimerEvent(e, myEx);
			
		if(result)
			return true;
		
		try
		{
			id = e.getEventID();
			switch (id)
			{
				case 40:
					if(myEx != null)
						myEx.printStackTrace();
					initGispTimer(false); //reinizializza SchedulerTime
				break;	
				
				default:
					// This exception is caught just below and only logged, so an unknown id is
					// never scheduled again. The method still returns true.
					throw new UnsupportedOperationException("Event ID: " + id + " Non riconosciuto");
			}
		}
		catch (Throwable ex)
		{
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   " + e.getEventID() + "  #########");
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   " + this.getClass().getName() + "  #########");
			ex.printStackTrace();
		}
		
		return true;
	}
	/**
	 * Processa l'invocazione del timer di Gisp.
	 */
	public boolean onTimeEvent(TimerEvent e) throws Throwable {
		log.write("9999", "onTimeEvent.Evento Timer:" + e.getEventID());	
		boolean result = super.onTimeEvent(e);
		
		if(result){
			return true;
		}
		
		switch (e.getEventID()){
			
			case 40:
				checkWaitingEvent();
			break;	
		
			default:
				throw new UnsupportedOperationException("Event ID: " + e.getEventID() + " Non riconosciuto");
		}
		
		// The return value comes from a second call to super.onTimeEvent, not from a fixed true.
		return super.onTimeEvent(e);
		
		
	}
	/**
	 * Delega all'handler il controllo degli eventi in attesa.
	 * @throws Exception
	 */
	private void checkWaitingEvent() throws Exception{
		GispNotificaInEventHandler  handler = new GispNotificaInEventHandler(log);
		handler.checkWaitingEvent();
	}
    
    /**
     * Serve per effettuare l'acquisizione del flusso IB.
     */
    
    public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception
    {
    	this.acqIbEvent(9, wrapper);
		// The handler sets the outcome on the wrapper during acqIbEvent. An outcome that is not
		// numeric throws NumberFormatException.
		return Integer.parseInt(wrapper.getEsito());
    }
    
    /**
     * Notifica di variazione stato HZ: nessuna operazione.
     */
    public void notificaVariazioneStatoHZ(Long idRichiesta,int tipoNotifica) throws Exception{
		
    }
    
    static Class loadClass (String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		// ClassNotFoundException is turned into an Error, so getInstance does not have to
    		// declare it.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
