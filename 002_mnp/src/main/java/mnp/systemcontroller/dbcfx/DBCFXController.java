/*
 * Singleton controller for the DBCFX provider with two entry points. Inbound flows arrive through
 * acquisizioneRichiestaHZ and acqIbEvent, which pick a handler by event code and return the esito
 * that the handler writes into the wrapper. Queued notifications arrive through handleMessage,
 * which picks a handler by notification type and then checks, in this order, recovery redelivery,
 * the enable flag, the duplicate JMS ID and then processing. recuperoQueue calls svuotaCoda for
 * the provider and then has a new handler re-enqueue pending rows. The configuration is set once
 * at construction and can only be replaced through updateConfiguration.
 */
package mnp.systemcontroller.dbcfx;

import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.exception.RetryException;
import mnp.exception.SystemDisabledException;
import mnp.exception.obdenia.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.dbcfx.handler.DbcfxCessOloEventHandler;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.utility.Func;
import mnp.utility.Resources;

public class DBCFXController  extends SystemController implements HomeZoneServiceIF{
	
    private static DBCFXController onlyInstance;
	private static final String codiceProcesso = "RA";
	private static final String versione = "3.4";
	
	private InternalSystemControllerConfigIF configIF;
	
	
	DbcfxCessOloEventHandler handler = new DbcfxCessOloEventHandler(log);

	
	/**
	 * logInit runs before the null check. Any exception, including the InstantiationException for
	 * a null configuration, prints the same console line and is rethrown, so no instance is
	 * stored.
	 */
	private DBCFXController(InternalSystemControllerConfigIF configIF) throws Exception
	{
		try
		{
			logInit(codiceProcesso);

			if (configIF == null)
			{
				throw new InstantiationException(
					"Errore nell'inizializzazione della configurazione del controller "
						+ this.getClass().getName());
			}
			this.configIF = configIF; 
			
			
			
		}
		catch (Exception ex)
		{
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}

	}

	
	
	
	/**
	 * Passes a null configuration, so if no instance exists yet construction fails. The
	 * one-argument overload must be called first with a real configuration.
	 */
	public static DBCFXController getInstance() throws Exception {
		return getInstance(null);
	}
   
	/**
	 * Synchronized so that at most one instance is built. Once it exists, the configIF argument is
	 * ignored; updateConfiguration is the way to change it.
	 */
	public static synchronized DBCFXController getInstance(
		InternalSystemControllerConfigIF configIF)
		throws Exception
	{
		if (onlyInstance == null)
		{
			System.out.println("MvnoController: oggetto vuoto-->inizializzo l'oggetto");
			onlyInstance = new DBCFXController(configIF);
		}
		return onlyInstance;
	}
    
    
    
    
	protected int getSystemControllerProvider()
	{
		return SystemControllerIF.SystemProvider_Dbcfx;
	}
	
	public void handleMessage(NotificationMessage messaggio)
		throws Exception
	{
		// A notification type that is not numeric throws NumberFormatException here, before any
		// check runs.
		int notificationType = Integer.parseInt(messaggio.getNotificationType());

		// The handler is resolved before the recovery and enable checks. An unmapped type
		// therefore throws UnsupportedOperationException even for redelivered messages.
		EventHandlerIF handler = getEventHandlerFromNotificationType(notificationType,log);
		
		//Nella gestione del recovery, ogni messaggio deve essere passato al suo handler perche'
		// puo' essere stato gia trattato precedentemente quindi andrebbe solo scodato, oppure non
		//e' stato ancora trattato quindi va processato.
		if ( Resources.isRecoveryOn() && messaggio.isRedelivered() && 
			 checkRecoveredMessage(messaggio) )
		{
			
			// A recovered redelivery goes only to the handler's recovery path and bypasses both
			// the enable flag and the duplicate check.
			handler.scodaPerRecovery(messaggio);
			return;
		}
		
		// Enable flag 18 from the configuration gates all normal processing. Recovery messages
		// were already dispatched above.
		if (!configIF.getAbilitazione(18))
		{
			log.write("9999","Sistema disabilitato");
			throw new SystemDisabledException();
		}
		
		// Gestione dei messagi DUPLICATI
		if (checkJMSMessageID(messaggio.getMessageID()) == true)
		{
			// A message whose JMS ID has already been seen is logged with code 0077 and dropped
			// without an exception.
			log.write("0077",
			Func.getFieldDescription(messaggio));
			return;
		}
		
		// E' proprio un messaggio e non un recovery
		log.write("0001"," Smistamento messaggio versione " + versione);
		log.write("9999"," TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		// IBSendException is rewrapped with a requeue note, and RetryException and
		// NotValidXMLException propagate unchanged. Any other Throwable triggers
		// checkMessageRecovering when recovery is on and is then rethrown as a plain Exception
		// that carries only the message text.
		try
		{
			handler.processHandleMessage(messaggio, false);
		}
		catch (IBSendException ibe)
		{
			log.write("0003"," Smistamento messaggio");
			throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
		}
		catch (RetryException wex)
		{
			log.write("0002"," Smistamento messaggio");
			throw wex;
		}
		catch (NotValidXMLException wex)
		{
			log.write("0003"," Smistamento messaggio");
			throw wex;
		}
		catch (Throwable th)
		{
			th.printStackTrace();

			log.write("0003"," Smistamento messaggio");

			if (Resources.isRecoveryOn())
			{
				log.write("9999","Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.getMessage());
			}
			throw new Exception(th.getMessage());
		}

	} 
    
    public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception {
    	
		// Event 1 is the only code getEventHandlerFromEvent accepts. The handler sets the esito
		// string ("1" stored, "2" rejected), and parseInt turns it into the return value.
		acqIbEvent(1, wrapper);
		
		return Integer.parseInt(wrapper.getEsito());
	}

	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica)
			throws Exception {

	}

	/**
	 * Maps event 1 to a new DbcfxCessOloEventHandler; any other code throws
	 * UnsupportedOperationException.
	 */
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException {
		EventHandlerIF handler = null;
		switch (event)
		{
			case 1 :
				handler = new DbcfxCessOloEventHandler(log); 
				return handler;

			default :
				throw new UnsupportedOperationException("event:" + event);
		}		
	}

	/**
	 * Only NotificationType_DBCFX_CESS_TIW is mapped, and each call creates a new handler
	 * instance.
	 */
	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log)
	{
		EventHandlerIF handler = null;
		switch (notificationType)
		{

			case NotificationMessageIF.NotificationType_DBCFX_CESS_TIW :
				handler = new DbcfxCessOloEventHandler(log);
				return handler;
		
			default :
				throw new UnsupportedOperationException("Notification Type: "+notificationType+
						"non gestito per il sistema Dbcfx");
		}
	}		
	
	/**
	 * @param event int
	 * @param ibFlowInWrapper IBFlowInWrapper
	 * @throws Exception
	 */
    public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
		EventHandlerIF handler = getEventHandlerFromEvent(event, log);

		handler.processAcqIbEvent(event, ibFlowInWrapper);
	}	 
    
	/**
	 * Riprocessa i messaggi arenati per
	 * diversi motivi.
	 *
	 * @param arg String
	 * @throws Exception
	 */
	public void recuperoQueue(String arg) throws Exception
	{
		DbcfxCessOloEventHandler handler = new DbcfxCessOloEventHandler(log);

		try
		{
			// svuotaCoda runs before the handler re-enqueues rows with daScodare 1.
			svuotaCoda(NotificationMessageIF.SystemProvider_DBCFX);
			try {
				handler.recuperoQueue();
			} catch(UnsupportedOperationException uex) {
				// An UnsupportedOperationException from the handler is only logged; any other
				// exception reaches the outer catch and is rethrown.
				log.write("9999","recuperoQueue non supportato per "+handler.getClass().getName());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	
	public void updateConfiguration(Object obj) throws Exception
	{
		// A non-configuration argument throws ClassCastException. A null argument is accepted, and
		// the next non-recovery handleMessage would then fail on getAbilitazione.
		configIF = (InternalSystemControllerConfigIF)obj;
	}
}
