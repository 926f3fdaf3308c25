/*
 * Singleton controller for the BIT system: it turns incoming Obdenia records, FTP validation files
 * and request state changes into queued notification messages, then consumes them again through
 * handleMessage, which dispatches on the notification type. Each queued record keeps a da_scodare
 * flag in its table, where 1 means waiting, 0 means processed and 3 means it arrived outside the
 * time window. Consumers act only on flag 1 and switch it to 0 first. manageQueueRestore turns
 * flag 3 back to 1 and requeues those records, while recuperoQueue empties the BIT queue and
 * requeues flag-1 records. A parallel Home Zone path works on HZ_BIT_IN and HZ_BIT_OUT entities.
 */
package mnp.systemcontroller.bit;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.utility.SecurityLogger;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.BitDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.homezone.HzBitInDAO;
import mnp.database.hb.dao.homezone.HzBitOutDAO;
import mnp.database.hb.dao.homezone.HzBitScartiInDAO;
import mnp.database.hb.dto.homezone.HzBitIn;
import mnp.database.hb.dto.homezone.HzBitOut;
import mnp.database.hb.dto.homezone.HzBitScartiIn;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.internalflow.in.BITInternalReceiveProcess;
import mnp.jms.MessageHandler;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.DateEvent;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ObdeniaNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.bit.BitRecipient;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.objects.dao.bit.BitValidazioneOut;
import mnp.objects.dao.bit.Bit_Out_Rec;
import mnp.objects.dao.bit.Bit_Update_In;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.bit.format.BitAnnulValOutFormatController;
import mnp.systemcontroller.bit.format.BitNotifyOutFormatController;
import mnp.systemcontroller.bit.format.BitRetentionOutFormatController;
import mnp.systemcontroller.bit.handler.BitEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.formatcontroller.BitFormatController;
import mnp.systemcontroller.formatcontroller.HZBitInFormatController;
import mnp.systemcontroller.formatcontroller.HZBitOutFormatController;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.CheckerValidazione;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.HZMap;
import mnp.utility.Resources;
import mnp.utility.date.RecipientDateManager;

/**
 * Relies on members inherited from SystemController: the log, the time-window test
 * messaggioDaScodare, the JMS message ID bookkeeping checkJMSMessageID and insertJMSMessageID, and
 * the recovery helpers. The consumers below share one pattern: window test, an optional recovery
 * check, the enable switch, the flag lookup, the flag set to 0, the work itself, then the message
 * ID recorded.
 */
public class BITController extends SystemController implements HomeZoneServiceIF, RecoveryIF {
	/**
	 * Log code handed to logInit by the constructor.
	 */
	private static final String codiceLog 						= "GE";

	private static final String versione			= "2.0.9.1";
	
	
	/**
	 * Set on the first successful getInstance call and returned from then on. The configuration
	 * argument of any later call is ignored, so updateConfiguration is the way to change it.
	 */
	private static BITController onlyInstance 						= null;
	
	/**
	 * Consumers read getAbilitazione(0) from it before processing a message, and throw
	 * SystemDisabledException when it returns false. updateConfiguration replaces it as a whole.
	 */
	private InternalSystemControllerConfigIF configIF 				= null;
	
	/**
	 * Resolves EventHandlerIF instances by event or by notification type. TC and PPBU
	 * notifications, notifySingleEvent, recovery and restore all go through it.
	 */
	protected BitEventDispatcherFactory handlerFactory 				= null;
	
	// lunghezze dei campi del tracciato di notifica verso BIT
	private static final int TIPO_SPEDIZIONE						= 2;
	private static final int ID_RICHIESTA							= 18;
	private static final int STATO_RICHIESTA						= 30;
	private static final int CAUSALE_RIFIUTO						= 50;
	private static final int DATA_ORA_EFFETTIVA_VALIDAZIONE			= 19;
	private static final int DATA_CUT_OVER							= 10;
	private static final int NOME_FILE_TP							= 28;
	private static final int CREDITO								= 8;
	private static final int DATA_NOTIFICA_CREDITO					= 8;
	private static final int ORA_NOTIFICA_CREDITO					= 5;
	
	private BitDAO bitDAO 											= null;
	private HzBitInDAO hzBitInDAO									= null;
	private HzBitOutDAO hzBitOutDAO									= null;
	private HzBitScartiInDAO hzBitScartiInDAO						= null;
	/**
	 * Shared by every call, as is inFormatter. retryIBSend builds HZ output flows with this
	 * instance, while creaTracciatoHZDaNotificare makes a new formatter each time.
	 */
	private static final HZBitOutFormatController outFormatter 		= new HZBitOutFormatController();
	/**
	 * Keeps the outcome of its last checkAttivazione call. acquisizioneRichiestaHZ must call
	 * checkAttivazione before getFormattedFlowInput or getRejectedFlowInput on this same shared
	 * instance.
	 */
	private static final HZBitInFormatController inFormatter 		= new HZBitInFormatController();
	
	/**
	 * Works only once the instance exists. On a first call the null configuration makes the
	 * constructor throw InstantiationException, so getInstance(configIF) must be called first.
	 */
	public static BITController getInstance() throws Exception {
		return getInstance(null);
	}
	
	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call, whatever configuration is passed then.
	 */
	public static BITController getInstance(InternalSystemControllerConfigIF configIF) throws Exception
	{
		if (onlyInstance == null)
			onlyInstance = new mnp.systemcontroller.bit.BITController(configIF);
		return onlyInstance;
	}
	
	/**
	 * Builds the DAOs and the handler factory and starts logging before it checks the
	 * configuration. A null configuration therefore fails with InstantiationException after those
	 * objects exist. The catch passes every exception on unchanged.
	 */
	private BITController(InternalSystemControllerConfigIF cconfigIF) throws Exception {
		try {
			bitDAO = new BitDAO();
			hzBitInDAO = new HzBitInDAO();
			hzBitOutDAO = new HzBitOutDAO();
			hzBitScartiInDAO = new HzBitScartiInDAO();
			handlerFactory = new BitEventDispatcherFactory();
			
			logInit(codiceLog);
			
			if (cconfigIF != null)
				this.configIF = cconfigIF;
			else {
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
			}
				
		}catch(Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * Overrides the base timer hook by arming the rollback timers. A failure is printed and
	 * rethrown, so the caller sees it.
	 */
	@Override
	protected void initTimer() throws Exception {
		try{
			System.out.println("##### BITController: Inizializzazione dei timers per i rollback applicativi");
			initRollbackTimers(true);
    	
		}catch(Exception e){
			System.out.println("ERRORE initRollbackTimers(true)");
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * Looks up the handler for the event in the factory and lets it process the business request
	 * with the extra parameter. Nothing here catches errors, so handler exceptions reach the
	 * caller.
	 */
	public void notifySingleEvent(int event,RequestIF requestBO,Object param)throws Exception
	{
		EventHandlerIF handler = null;
		
		handler = this.handlerFactory.getEventHandlerFromEvent(event, this.log);
		
		handler.processSingleEvent(event, requestBO,param);
		
	}
	
	/**
	 * metodo chiamato dal JMS per ricevere le notifiche e per evadere la richiesta
	 */
	public void handleMessage(NotificationMessage messaggio) throws IBSendException, RuleException,SystemDisabledException, Exception
	{
		
		int notificationtype = -1;
		// Parsed before the try block and before the duplicate check. A non-numeric type therefore
		// fails with NumberFormatException and skips the recovery logic below.
		notificationtype = Integer.parseInt(messaggio.getNotificationType());
		log.write("5900", "2.0.9.1" + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		// A true result means the message ID is already known. Handlers record IDs with
		// insertJMSMessageID after processing, so an already handled redelivery is logged and
		// dropped here without dispatch.
		if (checkJMSMessageID(messaggio.getMessageID())) {
			log.write("0077", Func.getFieldDescription(messaggio));
			log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			return;
		}

		try {
			// Each case maps a notification type to its consumer, and the producers in this class
			// choose the type. For example, creaEsitoValidazione queues Processa_Validazione,
			// which comes back here to acquisizioneEsitoValidazione. Likewise, inserisciCodaOutHZ
			// queues NotificaHZ, which processaNotificaHZ handles.
			switch (notificationtype)
			{
			case NotificationMessageIF.NotificationType_BIT_Attivazione_FullDual:
			case NotificationMessageIF.NotificationType_BIT_Attivazione_Tacs:
				acquisisciAttivazione(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_Update_DCO:
				updateDCO(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_Notifica_VariazioneStato:
				inviaNotificaBit(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_FTP:
				acquisizioneListeValidazione(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_Processa_Validazione:
				acquisizioneEsitoValidazione(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_Processa_Validazione_Donor_Out:
				aquisizioneEventoValidazioneDonorOut(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_NotificaHZ:
				processaNotificaHZ(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_AttivazioneHZ:
				processaRichiestaHZ(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_Tc_Donor_Notifica:
				inviaNotificaTcBit(messaggio);
				break;
			case NotificationMessageIF.NotificationType_BIT_PPBU_Notifica:
				inviaNotificaPPBUBit(messaggio);
				break;
			default:
				{
					// Unknown types are written to a discard table and logged. The switch raises
					// no exception for them, so the message counts as consumed.
					discardMessage(messaggio);
					log.write("0032","Tipo notifica sconosciuto"+"TRACCIATO :["+
							(String)messaggio.getTracciato()	+"]");
					log.write("5911","Tipo notifica sconosciuto"+"TRACCIATO :["+
							(String)messaggio.getTracciato()	+"]");
					break;
				}
				
			}
			log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		}
		
		catch (IBSendException ibe) {
			// A new IBSendException is thrown so the caller still sees the send-failure type. Its
			// text says the message goes back to the queue.
			log.write("5903", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			throw new IBSendException("Messaggio reinserito in coda perchè "+ibe.getMessage()); 
			
		}
		catch (RuleException re) {
			// Precedence failures from checkInvio arrive here as RuleException and are rethrown
			// with a fixed message, so the caller can tell them apart from other failures.
			// Example: an ACCETTATA notification when VALIDATA was never notified.
			log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			throw new RuleException("Messaggio reinserito in coda perchè le regole di precedenza non sono rispettate");
		}
		catch (Throwable th) {
			// Every other throwable, errors included, is printed and handed to the recovery check
			// when recovery is on. It is then rethrown as a plain Exception that carries only the
			// message text, not the original type or cause.
			th.printStackTrace();
			// recovery
			if (Resources.isRecoveryOn())
			{
				log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.getMessage())	;
			}

			log.write("5903", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			throw new Exception(th.getMessage());
		}
		
	}

	
	private void acquisizioneEsitoValidazione(NotificationMessage messaggio) throws Exception {
		BitValidazioneIn validazioneBIT					= null;
		try{
			// The payload must be a BitValidazioneIn, as built by creaEsitoValidazione or
			// manageQueueBitIn; any other payload fails with ClassCastException.
			validazioneBIT = (BitValidazioneIn) messaggio.getTracciato();
			// Outside the time window the flag is set to 3 and no message ID is recorded.
			// manageQueueBitIn(1) later picks up flag-3 rows, resets them to 1 and requeues them.
			if (messaggioDaScodare())
			{
				// Flag 0 or 3 means the row was already handled or parked, so only a log line is
				// written. Flag 1 is switched to 0 before processing, so a second delivery stops
				// at 0. Any other value throws.
				int da_scodare = this.bitDAO.loadDa_ScodareByUniqueIdValidazione(validazioneBIT.getUnique_Id());
				
				switch (da_scodare)
				{
				case 0:
				case 3: {
					log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(validazioneBIT) + "]");
					break;
				}
				case 1: {
					//setto il da_scodare a 0 nella validazione
					this.bitDAO.updateDa_ScodareByUniqueIdValidazione(0,validazioneBIT.getUnique_Id());
					this.processaEsitoValidazione(validazioneBIT);
					break;
				}
				default : throw new Exception("la richiesta " + validazioneBIT.getId_richiesta() + " non esistente sul DB");
				}

				// Reached for flags 0, 1 and 3, so the ID is recorded even when nothing was
				// processed.
				this.insertJMSMessageID(messaggio.getMessageID());
			}
			else
			{
				//fuori dalla finestra temporale
				this.bitDAO.updateDa_ScodareByUniqueIdValidazione(3,validazioneBIT.getUnique_Id());
			}
		}
		catch(Exception ex){
			throw ex;
		}
	}

	/*
	 * processa la lista di validazioni inviate tramite FTP da BIT, 
	 * effettua i controlli di validita' ed in caso di esito positivo 
	 * inserisce la notifica sulla coda per la presa in carico della richiesta e l'avanzamento dello stato 
	 * nella procedura di validazione.
	 * Cancella il file al termine dell'elaborazione
	 **/
	
	private void acquisizioneListeValidazione(NotificationMessage messaggio)
	throws Exception {
		String nomeFile						= null;
		BITInternalReceiveProcess bitInternal 	= null;
		BitValidazioneIn[] validazioneBIT 	= null;
		NotificationMessage msg 				= null;
		String processo						= null;
		try {
			// Only an FTPNotificationMessage carries the file name; BITInternalReceiveProcess
			// parses that file into validation records.
			nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();

			bitInternal = new BITInternalReceiveProcess(nomeFile, this.log);
			validazioneBIT = bitInternal.loadFile();

			try
			{
				// Valid rows are stored with flag 1 and a fresh unique ID, then a
				// Processa_Validazione message with the request's macro process type is queued.
				// Invalid rows go to the donor discard table with their discard reason. Example: a
				// file of three rows whose second row is invalid yields two queued messages and
				// one discard row.
				for (int i = 0; i < validazioneBIT.length; i++)
				{
					
					if (validazioneBIT[i].isValido())
					{
						validazioneBIT[i].setDa_Scodare(1);
						validazioneBIT[i].setUnique_Id(Func.createUniqueID());
						this.bitDAO.insertBitValidazioneIn(validazioneBIT[i]);
						//presa in carico della richiesta
						try{
							// A request id that BoFactory cannot resolve aborts the whole loop.
							// Rows handled before it are not undone here, and the file stays in
							// place because deletion comes only after the loop.
							processo = BoFactory.getMacroProcessType(validazioneBIT[i].getId_richiesta());
						}catch (NonExistantRequestException ex){
							log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA : " + validazioneBIT[i].getId_richiesta());
							throw ex;
						}
						msg = this.creaEsitoValidazione(validazioneBIT[i],processo);
						this.inserisciNotificaInCoda(msg);
						log.write("9999", "Esito BIT inserito in coda, " + "TRACCIATO :" +
								Func.getFieldDescription(validazioneBIT[i]));
					}
					else
					{
						
						//inserisci nella tabella degli scarti la lista validazione
						this.bitDAO.insertMnp_Bit_Scarti_Donor(validazioneBIT[i]);
						
						log.write("5913",validazioneBIT[i].getCausale_scarto() + " TRACCIATO :" +
								Func.getFieldDescription(validazioneBIT[i]),3, nomeFile);
					}
				}
				// The FTP message ID is recorded only after every row is handled, so an aborted
				// file has no ID recorded for it.
				this.insertJMSMessageID(messaggio.getMessageID());
			} catch (Exception ex)
			{
				ex.printStackTrace();
				log.write("9999", "Errore nell'inserimento in coda,exception:" + ex.getMessage());
				log.write("5912", "" + nomeFile,7, nomeFile);
				System.out.println("Errore nell'inserimento in coda per acquisizione BIT");
				throw ex;
			}
			try
			{
				// Deletion errors are swallowed because the rows are already stored and queued, so
				// a leftover file does not fail the message.
				bitInternal.deleteFile();
				
			} catch (Exception ex)
			{
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("ERRORE IN: acquisizioneListeValidazione" + e.getMessage());
			log.write("9999", " Errore nell'acquisizione del file:" + nomeFile);
			throw e;
		}
		bitInternal 	= null;
		log.write("0026", nomeFile,2, nomeFile);
	}

	/*
	 *  crea la notificationMessage di esito validazione da inserire
	 *  nella coda BIT per il processo indicato
	 */
	private NotificationMessage creaEsitoValidazione(BitValidazioneIn validazioneBIT, 
			String tipo_processo ) {
		NotificationMessage messaggio 		= new NotificationMessage();
		messaggio.setTracciato(validazioneBIT);
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_BIT_Processa_Validazione));

		// For new files the process type comes from BoFactory.getMacroProcessType, while
		// manageQueueBitIn always passes D when it requeues.
		messaggio.setProcessType(tipo_processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_BIT);
		return messaggio;
	}

	/*
	 *  verifica le regole di precedenza tra lo stato da notificare a BIT
	 *  e gli stati gia' notificati per la richiesta
	 */
	private boolean checkInvio(HashSet msg_notificati, Bit_Out_Rec bitOutRec)
	{
		// Decides whether stato2notify may be sent, given the states already notified for the
		// request. Each known state needs certain predecessors: PRESAINCARICO passes with
		// {INVIATA} but fails with {INVIATA, VALIDATA}, and EVASA needs ATTESAEVASIONE. ACQUISITA
		// and ACCODATA always pass. A state not listed, such as SCARTATA or TRASFERITO, falls
		// through to true at the end. State comparisons ignore case, while the set lookups use
		// exact strings.
		String stato2notify = bitOutRec.getStato_richiesta();
		if (stato2notify.equalsIgnoreCase("ACQUISITA")) return true;
		if (stato2notify.equalsIgnoreCase("ACCODATA")){
			return true;
		}
		if (stato2notify.equalsIgnoreCase("INVIATA"))
		{
			if ((msg_notificati.contains("ACQUISITA") || msg_notificati.contains("ACCODATA")))
				return true;
			else
				return false;
		}
		if (stato2notify.equalsIgnoreCase("SCARTATAPRESAINCARICO")){
			if (msg_notificati.contains("INVIATA"))
				return true;
			else
				return false;
		}
		
		if (stato2notify.equalsIgnoreCase("PRESAINCARICO"))
		{
			if ((msg_notificati.contains("INVIATA") && !(msg_notificati.contains("VALIDATA")) && !(msg_notificati.contains("ANNULLATA"))))
				return true;
			else
				return false;
		}
		if (stato2notify.equalsIgnoreCase("RIFIUTATA"))
		{
			if (msg_notificati.contains("INVIATA") || msg_notificati.contains("PRESAINCARICO"))
				return true;
			else
				return false;
		}
		if (stato2notify.equalsIgnoreCase("SOSPESA PER PROGETTI AD HOC"))
		{
			if (msg_notificati.contains("INVIATA") || msg_notificati.contains("PRESAINCARICO"))
				return true;
			else
				return false;
		}
		
		// gestione annullamento forzato
		if (bitOutRec.getCausale_rifiuto().equals("ANNULLATA FORZATAMENTE DA GUI")) return true;

		if (stato2notify.equalsIgnoreCase("ANNULLATA")){
			String causaleRifiuto = bitOutRec.getCausale_rifiuto();
			// controllo richieste contestuali: Donor - Recipient - Scivolo TACS
			if(causaleRifiuto.equals("annullamento richieste contestuali Donor") 		||
					causaleRifiuto.equals("annullamento richieste contestuali Recipient") 	||
					causaleRifiuto.equals("annullamento richieste contestuali Scivolo Tacs")||
					causaleRifiuto.equals("Attivazione Forzata Scivolo TACS")){
				// For contextual cancellations the notified set is ignored and two further lookups
				// decide. Any row found with third argument 1 blocks the send. Otherwise the send
				// goes ahead only if the lookup with 3 also finds nothing. A lookup failure counts
				// as blocked.
				try {
					HashSet msg_not = this.bitDAO.getNotificheListByIdRichiesta(bitOutRec.getId_richiesta(), bitOutRec.getId_richiesta_dbc(),1);

					if (!msg_not.isEmpty()){	return false;}
					else {
						msg_not = this.bitDAO.getNotificheListByIdRichiesta(bitOutRec.getId_richiesta(), bitOutRec.getId_richiesta_dbc(),3);
						if (msg_not.isEmpty()){	return true;	}
						else{	return false;	}
					}

				} catch (Exception ex) {
					return false;
				}
			}
			else if (msg_notificati.contains("INVIATA") || msg_notificati.contains("PRESAINCARICO") || msg_notificati.contains("SOSPESA PER PROGETTI AD HOC"))
				return true;
			else
				return false;
		}
		
		// VALIDATA is blocked only when none of INVIATA, PRESAINCARICO, SOSPESA PER PROGETTI AD
		// HOC and ATTESASCIVOLOTACS was notified; for example, {ACQUISITA} alone blocks it.
		if (stato2notify.equalsIgnoreCase("VALIDATA"))
		{
			if (!(msg_notificati.contains("INVIATA")) && !(msg_notificati.contains("PRESAINCARICO")) && 
				!(msg_notificati.contains("SOSPESA PER PROGETTI AD HOC")) && !(msg_notificati.contains("ATTESASCIVOLOTACS")) )
				return false;
			else
				return true;
		}
		if (stato2notify.equalsIgnoreCase("ACCETTATA"))
		{
			if (msg_notificati.contains("VALIDATA")){
				return true;				
			}
			else
				return false;
		}
		if (stato2notify.equalsIgnoreCase("ATTESAEVASIONE"))
		{
			if (msg_notificati.contains("ACCETTATA")){
				return true;				
			}
			else
				return false;
		}
			
		if (stato2notify.equalsIgnoreCase("EVASA"))
		{
			if (msg_notificati.contains("ATTESAEVASIONE")){
				return true;				
			}
			else
				return false;
		}
		
		// ATTESASCIVOLOTACS needs ACQUISITA or ACCODATA first, and once notified it lets a later
		// VALIDATA through.
		if (stato2notify.equalsIgnoreCase("ATTESASCIVOLOTACS"))
		{
			if (!msg_notificati.contains("ACQUISITA") && !msg_notificati.contains("ACCODATA")){
				return false;				
			}
			else
				return true;
		}
				
			return true;
	}
	/**
	 * recupera il messaggio dalla mnp_bit_out_rec, passa il messaggio alla coda,
	 * ed in caso di buon esito aggiorna il campo da_scodare
	 */
	private void inviaNotificaBit(NotificationMessage messaggio) throws IBSendException, RuleException, Exception
	{
		Bit_Out_Rec bitOutRec			= null;
		
		// The payload is the Bit_Out_Rec stored by notificaVariazioneStato, notificaScarto or
		// manageQueueBitOutRec.
		bitOutRec = (Bit_Out_Rec) messaggio.getTracciato();
		
		try{
			if (messaggioDaScodare())
			{
				//	messaggio per recovery
				if (this.checkDaScodareXRecovery(messaggio))
				{
					// For a redelivered message that was already recovered,
					// checkDaScodareXRecovery has deleted the out record. The message is dropped
					// before the enable check, and this return also skips cancellaMsgRecovery.
					log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
					return;
				}

	    		// The exception leaves the flag at 1, because the flag update below has not run
	    		// yet.
	    		if (!configIF.getAbilitazione(0))
	    		{
	    			log.write("9999", "Sistema disabilitato");
					log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
	    			throw new SystemDisabledException();
	    		}
				
	    		// 0 or 3 is only logged and any unexpected value throws, so only flag 1 leads to a
	    		// send.
	    		int da_scodare = this.bitDAO.loadDa_ScodareByUniqueIdBit(bitOutRec.getUnique_id(),4);
				
				switch (da_scodare)
				{
				case 0:
				case 3: {
					log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(bitOutRec) + "]");
					break;
				}
				// The flag goes to 0 and the send date is stamped before processaInvioNotificaBIT
				// applies the precedence rules and sends.
				case 1: {
					//setto il da_scodare a 0 nella mnp_bit_out_rec
					this.bitDAO.update_DA_SCODARE_MNP_BIT_OUT_REC(bitOutRec.getUnique_id(),0);
					//setto la dataInvio nella mnp_bit_out_rec
					this.bitDAO.update_DATA_INVIO_MNP_BIT_OUT_REC(bitOutRec.getUnique_id());
					//processa l'invio di notifica a BIT
					this.processaInvioNotificaBIT(bitOutRec);
					break;
				}
				default : throw new Exception("la richiesta con unique_id:[" + bitOutRec.getUnique_id() + "] non esistente sul DB");
				}

				this.insertJMSMessageID(messaggio.getMessageID());
			}
			else
			{
				//fuori dalla finestra temporale
				this.bitDAO.update_DA_SCODARE_MNP_BIT_OUT_REC(bitOutRec.getUnique_id(),3);
			}
			
			// Runs on both the in-window and the out-of-window paths, removing any copy kept by
			// the recovery mechanism for a redelivered message.
			cancellaMsgRecovery(messaggio);
		}
		catch(Exception e){
			log.write("0007", "MNP_BIT_OUT_REC");
			throw e;
		}
	}

	/**
	 * Delegates to the handler registered for the TC notification type, passing true when the
	 * message falls outside the time window. The ID is recorded and the recovery copy removed only
	 * when the handler returns normally.
	 */
	private void inviaNotificaTcBit(NotificationMessage messaggio) throws NumberFormatException, UnsupportedOperationException, Exception {

		try{
			int notificationType = Integer.parseInt(messaggio.getNotificationType());
			EventHandlerIF handler = this.handlerFactory.getEventHandlerFromNotificationType(notificationType, this.log);
			
			handler.processHandleMessage(messaggio, !this.messaggioDaScodare());
			
			this.insertJMSMessageID(messaggio.getMessageID());
			
			this.cancellaMsgRecovery(messaggio);			
		}
		catch (NumberFormatException nfe) {
			throw nfe;
		}
		catch(UnsupportedOperationException uoe){
			throw uoe;
		}
		catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Same sequence as inviaNotificaTcBit, keyed by the PPBU notification type.
	 */
	private void inviaNotificaPPBUBit(NotificationMessage messaggio) throws NumberFormatException, UnsupportedOperationException, Exception {

		try{
			int notificationType = Integer.parseInt(messaggio.getNotificationType());
			EventHandlerIF handler = this.handlerFactory.getEventHandlerFromNotificationType(notificationType, this.log);
			
			handler.processHandleMessage(messaggio, !this.messaggioDaScodare());
			
			this.insertJMSMessageID(messaggio.getMessageID());
			
			this.cancellaMsgRecovery(messaggio);			
		}
		catch (NumberFormatException nfe) {
			throw nfe;
		}
		catch(UnsupportedOperationException uoe){
			throw uoe;
		}
		catch(Exception e){
			throw e;
		}
	}

	/**
	 * Builds the fixed-width record and sends it directly through ObdeniaHandler. No time window,
	 * enable switch, flag or precedence check applies, and no DB field is updated.
	 */
	public void inviaNotificaBitXrecupero(NotificationMessage messaggio) throws IBSendException, RuleException, Exception
	{
		Bit_Out_Rec bitOutRec			= null;
		String tracciato				= null;

		bitOutRec = (Bit_Out_Rec) messaggio.getTracciato();

		tracciato = this.creaTracciatoDaNotificare(bitOutRec);

		try
		{
			//invio la notifica tramite obdeniaHandler
			ObdeniaHandler handler 			= new ObdeniaHandler();
			handler.notificaBIT(tracciato,  bitOutRec.getId_richiesta_dbc());
		} catch (IBSendException ibse)
		{
			throw ibse;
		} catch (ObdeniaHandlerException e)
		{
			throw e;
		}
	}


	/*
	 *  acquisizione della richiesta di attivazione da BIT
	 **/
	public void acquisisciAttivazione(NotificationMessage messaggio) throws Exception, SystemDisabledException
	{
		// The flag is read before the window test. Invalid records are looked up with 3 and valid
		// ones with 1, matching the discard table and the in-rec table updated below.
		BitRecipient bitRec 			= (BitRecipient) messaggio.getTracciato();
		boolean scarto 		= false;
		int da_scodare 		= -1;

		if (!bitRec.isValido())
		{
			scarto = true;
			da_scodare = bitDAO.loadDa_ScodareByUniqueIdBit(bitRec.getUnique_id(),3);
		}
		else
			da_scodare = bitDAO.loadDa_ScodareByUniqueIdBit(bitRec.getUnique_id(),1);

		if (messaggioDaScodare())
		{
	    		// The exception leaves the flag unchanged, so a later delivery or restore can
	    		// still handle the record.
	    		if (!configIF.getAbilitazione(0))
	    		{
	    			log.write("9999", "Sistema disabilitato");
	    		    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
	    			throw new SystemDisabledException();
	    		}
			switch (da_scodare)
			{
			case 0:
			case 3: {
				log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(bitRec) + "]");
				break;
			}
			
			case 1: {
				// Valid record: the flag goes to 0 first. A donating operator that
				// AnagOperatori.isVirtualTIMG accepts makes it a virtual donor request; any other
				// operator makes it a recipient request. Either is advanced to ACQUISITA.
				if (!scarto)
				{

					try
					{
						//imposta il da_scodare a elaborato
						bitDAO.update_DA_SCODARE_MNP_BIT_IN_REC(bitRec.getUnique_id(),0);

						if (AnagOperatori.isVirtualTIMG((bitRec.getDonating_cod_op())))
						{
							RichiestaDonorVirtualeBO donorVirtBO = new RichiestaDonorVirtualeBO(bitRec);
							donorVirtBO.avanzaStatoInAcquisita(log);
						}else{				
							RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(bitRec);
							recipientBO.avanzaStatoInAcquisita(log);
						}
					}catch (StateTransitionNotPossibleException ex)
					{
						// A rejected state transition is stored as a not-OK record with flag 0
						// instead of failing the message. A request already cancelled is ignored
						// silently.
						log.write("5901", "Errore nella transizione di stato TRACCIATO :[" + Func.getFieldDescription(bitRec) + "]");
						bitRec.setCodice_scarto("Errore nella transizione di stato");
						bitRec.setDa_scodare(0);
						bitDAO.logRequestNotOk(bitRec);
					}catch (RequestAnnullatedException ex)
					{
					}
				}
				else
				{
					// Discarded record: flag 0 on the discard table, then notificaScarto queues a
					// SCARTATA notification back to BIT.
					bitDAO.update_DA_SCODARE_MNP_BIT_SCARTI_IN(bitRec.getUnique_id(),0);
					log.write("9999", "Notifico lo scarto a BIT " + "TRACCIATO :[" + Func.getFieldDescription(bitRec) + "]");
					// notifico lo scarto
					this.notificaScarto(bitRec);
				}
				
				break;
			}

			default : throw new Exception("la richiesta con unique_id:[" + bitRec.getUnique_id() + "] non esistente sul DB");

		}

			this.insertJMSMessageID(messaggio.getMessageID());
		}
		else
		{
			// Outside the window the matching table gets flag 3 and no message ID is recorded.
			// manageQueueBitInRec(1) or manageQueueBitScartiIn(1) requeues it later.
			if (!scarto)
			{
				bitDAO.update_DA_SCODARE_MNP_BIT_IN_REC(bitRec.getUnique_id(),3);
				//per la consultazione della coda
				log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");
			}else
			{
				bitDAO.update_DA_SCODARE_MNP_BIT_SCARTI_IN(bitRec.getUnique_id(),3);
				//per la consultazione della coda
				log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");
			}
		}
	}

	/*
	 *  acquisizione dell'evento di aggiornamento della data
	 *  di cut over Recipient dopo la validazione
	 **/
	private void updateDCO(NotificationMessage messaggio) throws Exception
	{
		Bit_Update_In bitUpdate 		= null;
		RichiestaRecipient richiestaRec = null;
		RichiestaRecipientDAO richiestaRecDAO = null;

		// The payload is the Bit_Update_In rebuilt by creaNotificationMessageIn as type 02.
		bitUpdate = (Bit_Update_In) messaggio.getTracciato();
		richiestaRecDAO = new RichiestaRecipientDAO();

		if (messaggioDaScodare())
		{
	    		if (!configIF.getAbilitazione(0))
	    		{
	    			log.write("9999", "Sistema disabilitato");
	    		    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
	    			throw new SystemDisabledException();
	    		}
			
			// loadRichiestaRecipient
			RichiestaRecipient[] richiestaRecArr = richiestaRecDAO.loadRichiestaByCodiceRicBITStato(bitUpdate.getId_richiesta(),
					15);
			// Requests are looked up by BIT request code with the second argument 15. A null array
			// skips the update, but the message ID is still recorded.
			if (richiestaRecArr != null)
			{
				// controllo sulla adHoc=1
				for (int i = 0; i < richiestaRecArr.length; i++){
					// Only ad hoc requests take the new cut-over date. The flag is re-read for
					// each match, so with two ad hoc matches the first sets it to 0 and the second
					// only logs.
					if (richiestaRecArr[i].getRichiestaadhoc() == 1)
					{
						int da_scodare = bitDAO.loadDa_ScodareByUniqueIdBit(bitUpdate.getUnique_id(),2);
						
						switch (da_scodare)
						{
						case 0:
						case 3: {
							log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(bitUpdate) + "]");
							break;
						}
						case 1: {
							bitDAO.update_DA_SCODARE_MNP_UPDATE_DCO(bitUpdate.getUnique_id(),0);
							// Derives the cut-over date and the maximum validation date from the
							// update and the request's reception date, then writes both for this
							// request id.
							richiestaRec = this.creaRichiestaRecFromBitUpdate(bitUpdate,richiestaRecArr[i].getDataricezionerichiesta());
							richiestaRec.setId_richiesta(richiestaRecArr[i].getId_richiesta());
							richiestaRecDAO.updateDCO(richiestaRec);
							log.write("5907", richiestaRecArr[i].getId_richiesta());
							break;
						}
						default : throw new Exception("la richiesta con unique_id:[" + bitUpdate.getUnique_id() + "] non esistente sul DB");
						}
					}
				}
			}
			this.insertJMSMessageID(messaggio.getMessageID());
		}
		else
		{
			// Parked with flag 3 for manageQueueUpdateDCO(1) to requeue.
			bitDAO.update_DA_SCODARE_MNP_UPDATE_DCO(bitUpdate.getUnique_id(),3);
		}
	}	
		
	/*
	 * tipo di notifica non compatibile con il sistema "BIT"
	 */
	private void discardMessage(NotificationMessage messaggio) throws Exception
	{
	//scartare il messaggio per tipo notifica sconosciuta
		String tracciato = "";
		// Obdenia messages become rejected activation records. Other messages store the FTP file
		// name, or a tracciato that must be a String, in the validation discard table.
		if (messaggio instanceof ObdeniaNotificationMessage)
		{
			BitRecipient bitRec 							= new BitRecipient();
			ObdeniaNotificationMessage IBMessage 			= (ObdeniaNotificationMessage)messaggio;
			tracciato = (String) IBMessage.getTracciato();
			
			// Long records are cut before storage: a 600-character record keeps its first 499
			// characters, while one of exactly 500 is kept whole.
			if (tracciato.length() > 500){
				tracciato = tracciato.substring(0,499);
			}
			
			bitRec.setRecord(tracciato);
			bitRec.setCodice_scarto("Tipo notifica sconosciuto");
			bitRec.setId_req_obdenia(IBMessage.getIdReqObdenia());
			bitRec.setUnique_id(Func.createUniqueID());
			//inserire nella tabella degli scarti
			bitDAO.logRequestNotOk(bitRec);
			log.write("9999", "Tipo spedizione non valido, Id_req_obdenia: " + IBMessage.getIdReqObdenia());
		}else{
			// For FTP messages the file name is stored. Any other message must carry a String
			// tracciato, or the cast fails.
			if (messaggio instanceof FTPNotificationMessage)
				tracciato = ((FTPNotificationMessage)messaggio).getNomeFile(); 
			else
				tracciato = (String)messaggio.getTracciato();
			
			if (tracciato.length() > 500){
				tracciato = tracciato.substring(0,499);
			}
			
			
			BitValidazioneIn valBit = new BitValidazioneIn();
			valBit.setRecord_scartato(tracciato);
			valBit.setCausale_scarto("Tipo notifica sconosciuto");
			
			//inserire nella tabella degli scarti
			this.bitDAO.insertMnp_Bit_Scarti_Donor(valBit);
		}
	}

	
	private RichiestaRecipient creaRichiestaRecFromBitUpdate(Bit_Update_In bitUpdate, String dataRicezioneRichiesta ) throws Exception {
		RichiestaRecipient richiestaRec = new RichiestaRecipient();
		String dco				= null;
		String dvm				= null;
		
		dco =  bitUpdate.getData_ora_cut_over();
		// A DateEvent with event ID 57, the reception date and the new cut-over date, both as
		// yyyy-MM-dd, feeds RecipientDateManager to derive the maximum validation date.
		DateEvent dateEvent=new DateEvent();
		dateEvent.setEventID(57);
		dateEvent.setDataRicezioneRichiesta(dataRicezioneRichiesta, "yyyy-MM-dd");
		dateEvent.setInputDate(dco, "yyyy-MM-dd");
		dvm= DateUtils.toString(RecipientDateManager.getDateValidazioneMax( dateEvent ));
		// Reorders yyyy-MM-dd into dd-MM-yyyy by position: characters 8-9 become the day, 5-6 the
		// month and 0-3 the year. Input shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		String dco_app = dco;
		// inserire su db nel formato "dd-MM-yyyy"	infatti il tracciato da BIT  "yyyy-MM-dd"	
		dco = dco_app.substring(8, 10) + "-" + dco_app.substring(5, 7) + "-" +
				dco_app.substring(0, 4);

		richiestaRec.setData_cut_over_aom(dco);
		richiestaRec.setData_validazione_max(dvm);
		return richiestaRec;
	}

	/*
	 *  crea una notificationMessage per inserire la notifica verso BIT
	 *  nella coda
	 **/
	public NotificationMessage creaNotificationMessage(Bit_Out_Rec bitOut)
	{
		// Always Notifica_VariazioneStato with process type R and the BIT provider, so
		// handleMessage routes it to inviaNotificaBit.
		NotificationMessage messaggio 		= new NotificationMessage();
		messaggio.setTracciato(bitOut);
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_BIT_Notifica_VariazioneStato));
		messaggio.setProcessType("R");
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_BIT);
		return messaggio;
	}

	
	/**
	 * Rebuilds the queued message from a stored incoming record. A BitRecipient takes its
	 * tipo_spedizione as notification type, and process type V for virtual donors or R otherwise.
	 * Anything else is cast to Bit_Update_In and gets type 02, which parses to 2.
	 */
	private ObdeniaNotificationMessage creaNotificationMessageIn(Object bitIn) throws Exception {
		ObdeniaNotificationMessage messaggio 					= new ObdeniaNotificationMessage();
		messaggio.setTracciato(bitIn);
		
		if (bitIn instanceof BitRecipient)
		{
			BitRecipient bitRecipient	= (BitRecipient) bitIn;
			
			if (AnagOperatori.isVirtualTIMG(bitRecipient.getDonating_cod_op())){
				messaggio.setProcessType("V");	// processSystemType
			}else{
				messaggio.setProcessType("R");	// processSystemType
			}

			messaggio.setNotificationType(bitRecipient.getTipo_spedizione());
			messaggio.setIdReqObdenia(bitRecipient.getId_req_obdenia());
		}
		else
		{
			Bit_Update_In bitUpdate		= (Bit_Update_In) bitIn;
			messaggio.setNotificationType("02");
			messaggio.setIdReqObdenia(bitUpdate.getId_richiesta_obdenia());
			messaggio.setProcessType("R");

		}
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_BIT);
		return messaggio;
	}

	/**
	 * Entry point for Obdenia records: the parsed type picks activation (1 or 3) or cut-over
	 * update (2), and any other type goes to discardMessage. The record is validated and stored
	 * first and queued only when it qualifies. In both handled cases a security log entry marked
	 * OK is written.
	 */
	public void acquisisciDaBit(ObdeniaNotificationMessage messaggio) throws Exception
	{
		int notificationtype 						= Integer.parseInt(messaggio.getNotificationType());
		BitRecipient bitRecipient 			   		= null;
		NotificationMessage notificationMessage 	= null;
		Bit_Update_In bitUpdate            	    = null;
		switch (notificationtype)
		{
		case 1:
		case 3:
			// creazione del NotificationMessage
			bitRecipient = checkAttivazione(messaggio);
			// inserimento della notifica in coda
			if (bitRecipient.getDa_scodare() == 1)
			{
				notificationMessage = creaNotificationMessageIn(bitRecipient);
				inserisciNotificaInCoda(notificationMessage);
			}
			this.logAction(messaggio.getIdReqObdenia(), "BIT", bitRecipient.getPrefisso_tim()
					+ bitRecipient.getNumero_tim(), true);
			break;

		case 2:
			bitUpdate = checkUpdateDCO(messaggio);
			// Invalid update records are stored as not OK and are not queued here.
			if (bitUpdate.isValido()) {
				notificationMessage = creaNotificationMessageIn(bitUpdate);
				inserisciNotificaInCoda(notificationMessage);
			}
			this.logAction(messaggio.getIdReqObdenia(), "BIT",bitUpdate.getMsisdn(), true);
			break;

		default :
			this.discardMessage(messaggio);
			break;

		}
	}

	private BitRecipient checkAttivazione(ObdeniaNotificationMessage messaggio) throws Exception
	{

		BitRecipient bitRec 						= null;
		BitFormatController bitformat 					= null;

		bitformat = new BitFormatController();

		bitRec = bitformat.checkAttivazione((String)messaggio.getTracciato());

		ObdeniaNotificationMessage IBMessage 			= messaggio;
		bitRec.setId_req_obdenia(IBMessage.getIdReqObdenia());
		bitRec.setUnique_id(Func.createUniqueID());

		// Valid records get flag 1 and are queued. Invalid ones that have a request code and an
		// error other than wrong record length also get flag 1, so acquisisciAttivazione can send
		// the discard back to BIT. The rest get flag 0 and are only stored. Example: a bad field
		// with the code present is queued; a wrong-length record is not.
		if (bitRec.isValido())
		{
			bitRec.setDa_scodare(1);
			bitDAO.logRequestOk(bitRec);
		} else
		{
			log.write("0032", bitRec.getCodice_scarto() + " TRACCIATO :[" + Func.getFieldDescription(bitRec) + "]");
			if (!(bitRec.getCodice_scarto().equalsIgnoreCase("LUNGHEZZA RECORD ERRATA")) &&
					bitRec.getCod_richiesta() != null &&
					!bitRec.getCod_richiesta().equalsIgnoreCase(""))
			{
				bitRec.setDa_scodare(1);
				bitDAO.logRequestNotOk(bitRec);
			}else
			{
				log.write("5911", bitRec.getCodice_scarto() + " TRACCIATO :[" + Func.getFieldDescription(bitRec) + "]");
				bitRec.setDa_scodare(0);
				bitDAO.logRequestNotOk(bitRec);
			}

		}
		
		
		return bitRec;
	}

	/*
	 * controllo del tracciato ricevuto da BIT 
	 */
	private Bit_Update_In checkUpdateDCO(ObdeniaNotificationMessage messaggio) throws Exception
	{
		Bit_Update_In bitUpdate 						= null;
		BitFormatController bitformat 					= null;
		bitformat = new BitFormatController();

		ObdeniaNotificationMessage IBMessage 			= messaggio;
		bitUpdate = bitformat.checkUpdateDCO((String)messaggio.getTracciato());
		bitUpdate.setId_richiesta_obdenia(IBMessage.getIdReqObdenia());

		// Update records always start with da_processare 0 and process type R; only valid ones get
		// flag 1 and a unique ID.
		bitUpdate.setDa_processare(0);
		bitUpdate.setTipo_processo("R");

		if (bitUpdate.isValido())
		{
			bitUpdate.setDa_scodare(1);
			bitUpdate.setUnique_id(Func.createUniqueID());
			bitDAO.logUpdateDCOOk(bitUpdate);
		} else
		{
			log.write("0032", bitUpdate.getCodice_scarto() + " TRACCIATO :[" + Func.getFieldDescription(bitUpdate) + "]");
			bitDAO.logUpdateDCONotOK(bitUpdate);
		}
		return bitUpdate;
	}

	/**
	 * Every producer in this class puts messages on the JMS queue through this one path, using the
	 * MessageHandler singleton.
	 */
	public void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception
	{
		MessageHandler messageH				= null;
		messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio);
	}

	/**
	 * The overloads default to no file name and notification type -1, and both are passed on to
	 * BitNotifyOutFormatController.
	 */
	public void notificaVariazioneStato(String id_richiesta) throws Exception{
		notificaVariazioneStato(id_richiesta, null, -1);
	}
	
	public void notificaVariazioneStato(String id_richiesta, int tipoNotifica) throws Exception{
		notificaVariazioneStato(id_richiesta, null, tipoNotifica);
	} 
	
	public void notificaVariazioneStato(String idRichiesta, String nomeFile, int tipoNotifica) throws Exception{
		try {
			
			RequestIF request = BoFactory.getBusinessRequest(idRichiesta);
			BitNotifyOutFormatController bitNotOutFormatController = new BitNotifyOutFormatController();
			Bit_Out_Rec bit_out = bitNotOutFormatController.getBitOutRecDTO(request, tipoNotifica, nomeFile);
			NotificationMessage message = creaNotificationMessage(bit_out);
			// The record is stored before queueing, because inviaNotificaBit reads the row's flag
			// by unique ID when it consumes the message.
			bitDAO.logNotificaBit(bit_out);
			this.inserisciNotificaInCoda(message);
		}
		catch (Exception e) {
			log.write("9999",e.getMessage());
			log.write("0040", idRichiesta);
			throw e;
		}
	}
	
	/*
	 * crea il tracciato a lunghezza fissa da notificare a BIT
	 */
	private String creaTracciatoDaNotificare(Bit_Out_Rec notificaOut) throws Exception{

		// Fields are concatenated in a fixed order, each padded or cut to its width:
		// 2+18+30+50+19+10+28+8+8+5, giving a record of 178 characters.
		String tracciato = 
				fill(notificaOut.getTipo_spedizione(), TIPO_SPEDIZIONE)
				+ fill(notificaOut.getId_richiesta(), ID_RICHIESTA)
				+ fill(notificaOut.getStato_richiesta(), STATO_RICHIESTA)
				+ fill(notificaOut.getCausale_rifiuto(), CAUSALE_RIFIUTO)
				+ fill(notificaOut.getData_ora_effettiva_validazione(), DATA_ORA_EFFETTIVA_VALIDAZIONE)
				+ fill(notificaOut.getData_cut_over(), DATA_CUT_OVER)
				+ fill(notificaOut.getNome_File_TP(), NOME_FILE_TP)
				+ fill(notificaOut.getCredito(), CREDITO)
				+ fill(notificaOut.getData_notifica_credito(), DATA_NOTIFICA_CREDITO)
				+ fill(notificaOut.getOra_notifica_credito(), ORA_NOTIFICA_CREDITO);
				
				return tracciato;
	}

	/*
	 *  riempie con spazi o tronca il valore alla lunghezza indicata
	 */
	
	private String fill(String nome, int lunghezza)throws Exception
	{
		// Null gives all spaces, shorter values are right-padded with spaces and longer ones are
		// truncated. Example: fill("AB", 4) gives "AB  " and fill("ABCDE", 4) gives "ABCD".
		String ret = "";
		char[] cAppo = new char[lunghezza];
		
		if (nome == null){
			for (int i = 0; i < lunghezza; i++)
				cAppo[i] = ' ';
			
			return new String(cAppo);
		}
			
		if (nome.length() < lunghezza)
		{
			for (int i = 0; i < lunghezza; i++)
			{
				if (i < nome.length())
					cAppo[i] = nome.charAt(i);
				else
					cAppo[i] = ' ';
			}

			ret = new String(cAppo);
		} else
		{
			if (nome.length() == lunghezza)
				ret = nome;
			else
				ret = nome.substring(0, lunghezza);
		}

		return ret;
	}

	/**
	 * quando avviene lo scarto della richiesta per errori va comunque notificato a BIT
	 * in modo che l'operatore processi nuovamente la richiesta.
	 * la notifica viene inserita nella coda di spedizione.
	 */
	public void notificaScarto(BitRecipient bitout) throws Exception
	{
		// Builds an out record for the discarded request with state SCARTATA, an empty reason and
		// the placeholder id NON ASSEGNABILE. It is stored with flag 1 and queued like any state
		// notification; checkInvio lets SCARTATA through because it is not listed.
		Bit_Out_Rec bit_out 	    = null;
		NotificationMessage message = null;

		try
		{
			bit_out = new Bit_Out_Rec();

			bit_out.setCausale_rifiuto("");
			bit_out.setData_cut_over(null);
			bit_out.setData_ora_effettiva_validazione(null);
			bit_out.setId_richiesta(bitout.getCod_richiesta());
			bit_out.setStato_richiesta("SCARTATA");
			bit_out.setId_richiesta_dbc("NON ASSEGNABILE");
			
			// tipo_file is 2 when the donating operator is TIMT, 1 for any other non-blank
			// operator, and 0 when it is null or blank (activation).
			if (bitout.getDonating_cod_op() != null && !bitout.getDonating_cod_op().equalsIgnoreCase(""))
			{
				if (bitout.getDonating_cod_op().equalsIgnoreCase("TIMT"))
					bit_out.setTipo_file(2);
				else
					bit_out.setTipo_file(1);
			}			
			else
			{
				//Attivazione
				bit_out.setTipo_file(0);
			}

			bit_out.setDa_scodare(1);
			bit_out.setUnique_id(Func.createUniqueID());
			bitDAO.logNotificaBit(bit_out);
			message = this.creaNotificationMessage(bit_out);
			this.inserisciNotificaInCoda(message);

		}
		catch (Exception e) {
			log.write("9999",e.getMessage());
			log.write("0040", bitout.getCod_richiesta());
			throw e;
		}
	}

	
	/**
	 * aggiorna la configurazione del controller
	 */
	public void updateConfiguration(Object obj) throws Exception
	{
		// Replaces the whole configuration. The argument must be an
		// InternalSystemControllerConfigIF, otherwise ClassCastException is thrown.
		configIF = (InternalSystemControllerConfigIF)obj;
	}


	
	public void notificaAnnullamento(String idRichiesta, String causaleRifiuto)throws Exception{
		try {
			RequestIF request = BoFactory.getBusinessRequest(idRichiesta);
			BitAnnulValOutFormatController  bitAnnulFormatController = new BitAnnulValOutFormatController();
			BitValidazioneOut bitAnnullamento = bitAnnulFormatController.getBitAnnulValOut(request,causaleRifiuto);
			// Stores the cancellation record only when the formatter builds one; nothing is queued
			// here.
			if (bitAnnullamento != null) bitDAO.insertMNP_BIT_ANNULL_OUT(bitAnnullamento);
		}catch (Exception e) {
			log.write("9999",e.getMessage());
			throw e;
		}
	}
	
	
	/**
	 * cancella l'eventuale messaggio che è stato recuperato tramite il meccanismo
	 * di recovery ma che non era stato scodato correttamente	
	 * @param messaggio
	 * @throws Exception
	 */
	private void cancellaMsgRecovery(NotificationMessage messaggio) throws Exception
	{
		// Acts only on redelivered messages with recovery enabled; deleteRecoveredMessage removes
		// the copy kept by the recovery mechanism.
		if (Resources.isRecoveryOn() && messaggio.isRedelivered())
		{
			log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " +
				Func.getFieldDescription(messaggio));
			deleteRecoveredMessage(messaggio);	
		}
	}
	
	private boolean checkDaScodareXRecovery(NotificationMessage messaggio) throws Exception
	{
		boolean scodato = false;
		// With recovery on, a redelivered message that checkRecoveredMessage accepts has its out
		// record deleted by unique ID and is reported as already dequeued. The payload must be a
		// Bit_Out_Rec.
		if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio))
		{
			Bit_Out_Rec bitOutRec = (Bit_Out_Rec)messaggio.getTracciato();
			this.bitDAO.deleteRecordByUniqueId(bitOutRec.getUnique_id());
			
			log.write("9999", "Messaggio scodato per recovery");
			scodato = true;
		}
		return scodato;
	}

	/*
	 * reinserisce in coda i record ancora da scodare
	 */
	public void recuperoQueue(String arg) throws Exception {
		try {
			// Empties the BIT queue first so that requeuing the flag-1 records does not stack them
			// on copies still waiting. Mode 2 reads flag 1 and leaves flags unchanged. Validation
			// Donor Out records are recovered only on this path.
			svuotaCoda(NotificationMessageIF.SystemProvider_BIT);
			//metodi per Recovery
			this.manageQueueBitOutRec(2);
			this.manageQueueBitInRec(2);
			this.manageQueueBitScartiIn(2);
			this.manageQueueUpdateDCO(2);
			this.manageQueueBitIn(2);
			this.manageQueueBitValDonorOut();
			this.manageQueueHZOut(2);
			this.manageQueueHZIn(2);
			
			
			// Each registered handler then recovers its own records. Handlers that throw
			// UnsupportedOperationException are logged and skipped.
			EventHandlerIF handler = null;
			List handlersList = this.handlerFactory.getEventHandlers(this.log);
			Iterator iter = handlersList.listIterator();
			while (iter.hasNext())
			{
				handler = (EventHandlerIF) iter.next();
				try{
					handler.recuperoQueue();
				}
				catch(UnsupportedOperationException uex){
					log.write("9999", "recuperoQueue non supportato per " + handler.getClass().getName());
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	private void manageQueueHZIn(int tipoOperazione) throws Exception {

		UserTransaction uTX 	= null;
		HzBitIn hzBitIn = null;
		// tipoOperazione 2 (recovery) reads records with flag 1 and any other value reads those
		// with 3. Each row is reloaded inside its transaction, so for 3 its flag 1 is stored
		// before the queued message is handled.
		int daScodare = tipoOperazione == 2 ? 1 : 3;
		
		HzBitInDAO dao = new HzBitInDAO();
		List messaggiRecuperati = dao.findByProperty("daScodare", (long)daScodare);
		
		Iterator iterMessage = messaggiRecuperati.iterator(); 

		// Each record runs in its own transaction; a failure rolls back only that record and the
		// loop moves on.
		while (iterMessage.hasNext()){
			Long uniqueId = ((HzBitIn)iterMessage.next()).getUniqueId();
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
				
				hzBitIn = dao.findById(uniqueId);
				
				if (daScodare == 3)
					hzBitIn.setDaScodare(1L);
			
				this.inserisciCodaInHZ(hzBitIn.getUniqueId());
				
				log.write("0046", "MessageQueueBitIn");

				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex) {
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + uniqueId);
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);								
			}
			
		}
	}

	/**
	 * Mirror of manageQueueHZIn for HZ_BIT_OUT, with the same mode mapping. Each record is queued
	 * through inserisciCodaOutHZ as a NotificaHZ message.
	 */
	private void manageQueueHZOut(int tipoOperazione) throws Exception {
		
		UserTransaction uTX 	= null;
		HzBitOut hzBitOut = null;
		int daScodare = tipoOperazione == 2 ? 1 : 3;
		
		HzBitOutDAO dao = new HzBitOutDAO();
		List messaggiRecuperati = dao.findByProperty("daScodare", (long)daScodare);
		
		Iterator iterMessage = messaggiRecuperati.iterator(); 

		while (iterMessage.hasNext()){
			Long uniqueId = ((HzBitOut)iterMessage.next()).getUniqueId();
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
				
				hzBitOut = dao.findById(uniqueId);
				
				if (daScodare == 3)
					hzBitOut.setDaScodare(1L);
			
				this.inserisciCodaOutHZ(hzBitOut.getUniqueId());
				
				log.write("0046", "MessageQueueBitIn");

				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex) {
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + uniqueId);
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);								
			}
			
		}

		
	}

	/*
	 *  rimette in coda i messaggi rimasti fuori dalla finestra temporale
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception
	{
		System.out.println("##### BITController:+[manageQueueRestore] #####");
		// Restore runs only inside the time window, because the consumers would otherwise park the
		// requeued messages again with flag 3. Mode 1 reads flag 3 and sets it back to 1.
		// MNP_CRM_VALIDAZIONE_OUT is not part of the restore.
		if (messaggioDaScodare())
		{
			try {
				this.manageQueueBitOutRec(1);
				this.manageQueueBitInRec(1);
				this.manageQueueBitScartiIn(1);
				this.manageQueueUpdateDCO(1);
				this.manageQueueBitIn(1);
				this.manageQueueHZIn(1);
				this.manageQueueHZOut(1);
				
				EventHandlerIF handler = null;
				List handlersList = this.handlerFactory.getEventHandlers(this.log);
				Iterator iter = handlersList.listIterator();
				while (iter.hasNext())
				{
					handler = (EventHandlerIF) iter.next();
					try{
						handler.manageQueueRestoreEvent();
					}
					catch(UnsupportedOperationException uex){
						log.write("9999", "manageQueueRestore non supportato per " + handler.getClass().getName());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * reinserisce in coda gli esiti di validazione BIT da scodare.
	 * 
	 * Nel caso di restore il flag da_scodare su MNP_CRM_VALIDAZIONE_IN
	 * viene riportato a 1.
	 * 
	 * @param tipo_operazione 1 restore, altrimenti recupero
	 * @throws Exception
	 */
	private void manageQueueBitIn(int tipo_operazione) throws Exception {
		NotificationMessage messaggio = null;
		UserTransaction uTX          = null;
		int da_scodare = -1;
		
		// Restore (1) reads flag 3 and sets it to 1 before queueing, so the consumer's case 1
		// processes the row. Recovery reads flag 1.
		if (tipo_operazione == 1)
			da_scodare = 3;
		else
			da_scodare = 1;

		BitValidazioneIn[] validazioneBit = bitDAO.loadValidazioniByDa_Scodare(da_scodare);


		if (validazioneBit == null)
		{
			System.out.println("Non ci sono record da recuperare in mnp_crm_validazione_in");
			return;
		}

		System.out.println("num. record da recuperare in MNP_CRM_VALIDAZIONE_IN: " + validazioneBit.length);

		for (int i = 0; i < validazioneBit.length; i++)
		{
			try
			{
				uTX = UserTransactionUtility.beginUserTransaction();
				
				if (tipo_operazione == 1)
					this.bitDAO.updateDa_ScodareByUniqueIdValidazione(1,validazioneBit[i].getUnique_Id());
				
				// Requeued results always use process type D, whatever BoFactory would return for
				// the request.
				messaggio = this.creaEsitoValidazione(validazioneBit[i],"D");
				
				this.inserisciNotificaInCoda(messaggio);
				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_prog :" + validazioneBit[i].getId_prog());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);

			}

		}

		System.out.println("Fine record da recuperare in MNP_CRM_VALIDAZIONE_IN");

	}

	/**
	 * reinserisce in coda le notifiche verso BIT della mnp_bit_out_rec.
	 * 
	 * @param RecuperoCode 2 recupero, altrimenti restore
	 * @throws Exception
	 */
	public void manageQueueBitOutRec(int RecuperoCode) throws Exception {
		Bit_Out_Rec[] bitOutRec = null;

		// Code 2 loads flag-1 rows and any other code loads flag-3 rows, but only code 1 resets
		// them to 1. manageQueueRestore passes 1 and recuperoQueue passes 2.
		if (RecuperoCode == 2)
			bitOutRec 			= bitDAO.loadMnp_Bit_out_rec(1);
		else
			bitOutRec 			= bitDAO.loadMnp_Bit_out_rec(3);

		// A null array means there are no rows, and the method returns without opening a
		// transaction.
		if (bitOutRec == null)
		{
			System.out.println("Non ci sono record da recuperare in mnp_bit_out_rec");
			return;
		}

		System.out.println("num. record da recuperare in mnp_bit_out_rec: " + bitOutRec.length);
		UserTransaction uTX = null;
		
		NotificationMessage message = null;
		for (int i = 0; i < bitOutRec.length; i++)
		{
			try
			{
				uTX = UserTransactionUtility.beginUserTransaction();
				
				message = this.creaNotificationMessage(bitOutRec[i]);
				
				
				this.inserisciNotificaInCoda(message);
				
				
				// The flag is reset after queueing, inside the same user transaction, so a failure
				// rolls back this record's flag change.
				if (RecuperoCode == 1)
					bitDAO.update_DA_SCODARE_MNP_BIT_OUT_REC(bitOutRec[i].getUnique_id(),1);
				
				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_prog :" + bitOutRec[i].getId_prog());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in mnp_bit_out_rec");
	}
	/**
	 * processa richieste BIT acquisite nella tabella degli invii validi
	 * 
	 * @throws Exception
	 */
	public void manageQueueBitInRec(int RecuperoCode) throws Exception{
		// Same scheme as manageQueueBitOutRec, applied to valid incoming activation records that
		// creaNotificationMessageIn rebuilds as Obdenia messages.
		BitRecipient[] bitRec 			= null;

		if (RecuperoCode == 2)
 			bitRec				= bitDAO.loadMnp_Bit_in_rec(1);
		else
			bitRec = bitDAO.loadMnp_Bit_in_rec(3);

		if (bitRec == null)
		{
			System.out.println("Non ci sono record da recuperare in mnp_bit_in_rec");
			return;
		}

		System.out.println("num. record da recuperare in mnp_bit_in_rec: " + bitRec.length);
		UserTransaction uTX = null;
		ObdeniaNotificationMessage message 	= null;
		for (int i = 0; i < bitRec.length; i++)
		{
			try
			{
				uTX = UserTransactionUtility.beginUserTransaction();
				
				message = this.creaNotificationMessageIn(bitRec[i]);
				
				
				this.inserisciNotificaInCoda(message);

				if (RecuperoCode == 1)
					bitDAO.update_DA_SCODARE_MNP_BIT_IN_REC(bitRec[i].getUnique_id(),1);
				
				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_prog :" + bitRec[i].getId_prog());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in mnp_bit_in_rec");

	}
	/**
	 * processa richieste di attivazione BIT scartate
	 * 
	 * @throws Exception
	 */
	public void manageQueueBitScartiIn(int RecuperoCode) throws Exception{
		BitRecipient[] bitRec 			= null;

		// Discarded activation records follow the same scheme. acquisisciAttivazione treats them
		// as invalid and sends the SCARTATA notification.
		if (RecuperoCode == 2)
				bitRec = bitDAO.loadMnp_Bit_scarti_in(1);
		else
			bitRec = bitDAO.loadMnp_Bit_scarti_in(3);

		if (bitRec == null)
		{
			System.out.println("Non ci sono record da recuperare in mnp_bit_scarti_in");
			return;
		}

		System.out.println("num. record da recuperare in mnp_bit_scarti_in: " + bitRec.length);
		UserTransaction uTX = null;
		ObdeniaNotificationMessage message 	= null;
		for (int i = 0; i < bitRec.length; i++)
		{
			try
			{
				uTX = UserTransactionUtility.beginUserTransaction();
				message = this.creaNotificationMessageIn(bitRec[i]);
				this.inserisciNotificaInCoda(message);

				if (RecuperoCode == 1)
					bitDAO.update_DA_SCODARE_MNP_BIT_SCARTI_IN(bitRec[i].getUnique_id(),1);
				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_prog :" + bitRec[i].getId_prog());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in mnp_bit_scarti_in");

	}
	/**
	 * processa i record di aggiornamento della data di cut over ricevuti da BIT
	 * 
	 * @throws Exception
	 */
	public void manageQueueUpdateDCO(int RecuperoCode) throws Exception{
		// Cut-over update records are rebuilt as type 02 messages and follow the same flag scheme.
		Bit_Update_In[] bitUpdate 			= null;

		if (RecuperoCode == 2)
				bitUpdate				= bitDAO.loadMnp_Bit_update_dco(1);
		else
			bitUpdate	= bitDAO.loadMnp_Bit_update_dco(3);

		if (bitUpdate == null)
		{
			System.out.println("Non ci sono record da recuperare in mnp_bit_update_dco");
			return;
		}

		System.out.println("num. record da recuperare in mnp_bit_update_dco: " + bitUpdate.length);
		UserTransaction uTX = null;
		ObdeniaNotificationMessage message 	= null;
		for (int i = 0; i < bitUpdate.length; i++)
		{
			try
			{
				uTX = UserTransactionUtility.beginUserTransaction();
				message = this.creaNotificationMessageIn(bitUpdate[i]);
				this.inserisciNotificaInCoda(message);
				
				if (RecuperoCode == 1)
					bitDAO.update_DA_SCODARE_MNP_UPDATE_DCO(bitUpdate[i].getUnique_id(),1);
				
				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch (Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_richiesta_obdenia :" + bitUpdate[i].getId_richiesta_obdenia());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in mnp_bit_update_dco");

	}


	
	/**
	 * Builds the retention record for the request and stores it only when the formatter returns
	 * one. Errors are logged and rethrown.
	 */
	public void notificaRetention(String idRichiesta, String causaleRifiuto) throws Exception {
		
		RequestIF request = null;
		
		try {
			request = BoFactory.getBusinessRequest(idRichiesta);
			
			BitRetentionOutFormatController bitRetOutFormatController = new BitRetentionOutFormatController();
			BitValidazioneOut bitRetention = bitRetOutFormatController.getBitRetentionOut(request, causaleRifiuto);

			if (bitRetention != null) bitDAO.insertMNP_CRM_RETENTION_OUT(bitRetention);
		}
		catch (Exception e) {
			log.write("9999",e.getMessage());
			throw e;
		}
	}

	
	public void gestisciValidazioneDonorOut(String nomeFile) throws Exception {
		// A new local BitDAO is used here instead of the field.
		BitDAO bitDAO = new BitDAO();
		//ottiene la lista degli unique id dei record del file
		String[] elencoUnique_idVal = bitDAO.loadUniqueIDByNomeFileCRM_VALIDAZIONE_OUT(nomeFile);
		
		NotificationMessage messaggio 		= null;
		// For each record of the file a Donor Out message is queued and its flag set to 1. If one
		// fails, earlier records are not undone and no send dates are written.
		if (elencoUnique_idVal != null)
		{
			try 
			{
				for (int i = 0; i < elencoUnique_idVal.length; i++)
				{
					messaggio = creaUniqueIdNotificationMessage(elencoUnique_idVal[i]);
					this.inserisciNotificaInCoda(messaggio);
					bitDAO.updateDa_ScodareByUniqueIdCRM_VALIDAZIONE_OUT(1, elencoUnique_idVal[i]);
					
					log.write("9999", "Richiesta validazione Donor Out inserita in coda, " + "unique_id:" +
							elencoUnique_idVal[i]);
					
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				log.write("9999", "Richiesta validazione Donor Out - Errore nell'inserimento in coda, exception:" + ex.getMessage());
				throw ex;
			}
			//tracciare la data di invio (la notifica è stata inserita in coda, 
			//la conferma dell'invio si avrà al momento in cui sarà eseguita la dequeue)
			bitDAO.updateDataInvioCRM(nomeFile);
		}
		// Runs even when the file has no validation rows, so on success the cancellation send
		// dates are always updated.
		bitDAO.updateDataInvioAnnull(nomeFile);
	}
	
	/**
	 * Carries only the unique ID; the consumer reloads the record from MNP_CRM_VALIDAZIONE_OUT.
	 */
	private NotificationMessage creaUniqueIdNotificationMessage(String unique_id)
	{
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(unique_id);
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_BIT_Processa_Validazione_Donor_Out));
		messaggio.setProcessType("D");
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_BIT);
		return messaggio;
	}

	/*
	 * Recupera il dettaglio della validazione Donor Out in lavorazione,
	 * controlla se da_scodare il messaggio, altrimenti lo scarta,
	 * e processa l'evento di validazione avanzando il workflow di stato
	 */
	private void aquisizioneEventoValidazioneDonorOut(NotificationMessage messaggio) throws Exception{
		UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage)messaggio;
		BitValidazioneOut bitValOut = null;
		
		try{
			bitValOut = this.bitDAO.loadByUniqueIdCRM_VALIDAZIONE_OUT(uidMessage.getUnique_id());
			int da_scodare = -1;
			String id_richiesta = null;
			String nomeFile = null;
			
			// A missing record leaves da_scodare at -1, which hits the default case and throws.
			if (bitValOut != null){
				da_scodare = bitValOut.getDa_scodare();	
				id_richiesta = bitValOut.getId_richiesta();
				nomeFile = bitValOut.getNome_file();
			}
				
			switch (da_scodare){
			case 0:
			case 3: 
				log.write("0078", "UNIQUE_ID: " + uidMessage.getUnique_id());
				break;
			case 1:
				// Flag 0 is written before the state advance, so a redelivery only logs.
				this.bitDAO.updateDa_ScodareByUniqueIdCRM_VALIDAZIONE_OUT(0,uidMessage.getUnique_id());
				this.processaEventoValidazioneOut(id_richiesta,nomeFile);
				break;
			default : throw new Exception("La richiesta con unique_id "+ uidMessage.getUnique_id() +" non esistente sul DB (MNP_CRM_VALIDAZIONE_OUT)");
			}
			this.insertJMSMessageID(messaggio.getMessageID());
		}catch(Exception ex){
			throw ex;
		}
	} 
	
	private void manageQueueBitValDonorOut() throws Exception
	{
	
		NotificationMessage messaggio = null;
		UserTransaction uTX = null;
		
		// Only flag-1 rows are recovered, and their flags are not changed because they are already
		// marked as waiting.
		String[] elencoUnique_idVal = this.bitDAO.loadUniqueIdByDaScodareCRM_VALIDAZIONE_OUT(1);
		
		if (elencoUnique_idVal == null)
		{
			System.out.println("Non ci sono record da recuperare in MNP_CRM_VALIDAZIONE_OUT");
			return;
		}

		System.out.println("Numero di record da recuperare in MNP_CRM_VALIDAZIONE_OUT: " + elencoUnique_idVal.length);
		
		for (int i = 0; i < elencoUnique_idVal.length; i++)
		{
			try
			{
				uTX = UserTransactionUtility.beginUserTransaction();
				
				messaggio = this.creaUniqueIdNotificationMessage(elencoUnique_idVal[i]);
				this.inserisciNotificaInCoda(messaggio);
				
				
				log.write("9999", "Richiesta validazione Donor Out inserita in coda, " + "unique_id:" +
					elencoUnique_idVal[i]);
				
				UserTransactionUtility.endUserTransaction(uTX, true);
				
			}catch (Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con unique_id: " + elencoUnique_idVal[i]);
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);

			}
		}
		
		System.out.println("Fine record da recuperare in MNP_CRM_VALIDAZIONE_OUT");
		
	}
	
	/*
	 * applica le regole di business per l'avanzamento dello stato di validazione della richiesta
	 */
	private void processaEsitoValidazione(BitValidazioneIn validazioneBIT) throws Exception
	{
		int esitoVal				= -1;
		int stato_a 				= -1;
		RequestIF request = null;
		
		try{
			// A request unknown to BoFactory is logged and rethrown, so
			// acquisizioneEsitoValidazione fails after it has already set the flag to 0.
			request = BoFactory.getBusinessRequest(validazioneBIT.getId_richiesta());
		}catch (NonExistantRequestException ex){
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA : " + validazioneBIT.getId_richiesta());
			throw ex;
		}
		
		try{
			// Donor requests (macro type D) map the BIT outcome through CheckerValidazione; any
			// other type is treated as a virtual recipient request.
			if (request.getMacroProcessType().equals("D")){
				//check sull'esito della validazione
				RichiestaDonorBO donorBO = (RichiestaDonorBO)request;
				RichiestaDonor richiestaDonor = donorBO.getDTO();
				esitoVal = CheckerValidazione.check(richiestaDonor,validazioneBIT.getEsito_validazione());
		        
				// A missing group code is taken from the donor request before the outcome is
				// applied.
				if (validazioneBIT.getCodice_gruppo() == null){
					validazioneBIT.setCodice_gruppo(richiestaDonor.getCodice_gruppo());
				}
				
				// Outcome values not listed change nothing. stato_a only feeds the log lines, so
				// the -1 case logs -1 as the target state.
				switch (esitoVal)
		        {
		        case -1: // esito non compatibile con la richiesta
		        {
		        	log.write("0050", validazioneBIT.getId_richiesta() + " - " + stato_a);
		        	throw new StateTransitionNotPossibleException();
		        }
		        case 1:
		        case 4: // validata con esito positivo
		        {
		        	stato_a = 7;
		            donorBO.avanzaStatoInValidataOK(validazioneBIT, this.log);
		           	break;
		        }
		        case 2:
		        case 7: // sospesa per progetti ad hoc
		        {
		        	stato_a = 19;
		        	donorBO.avanzaStatoInSospesa(validazioneBIT, this.log);
		            break;
		        }
		        case 3:
		    	case 5:
		    	case 6: // validata con esito negativo
		    	{
		    		stato_a = 8;
		    		donorBO.avanzaStatoInValidataKO(validazioneBIT, this.log);
		    		break;
		    	}
		    	default:
		    		break;
		    	}
			}else{

				//check sull'esito della validazione
				RichiestaRecipientVirtualeBO recVirtBO = (RichiestaRecipientVirtualeBO)request;
				
				// Only ACCETTATA and RIFIUTATA move a virtual recipient request; any other outcome
				// leaves it unchanged without error.
				if (validazioneBIT.getEsito_validazione().equals("ACCETTATA")){
					stato_a = 7;
					recVirtBO.avanzaStatoInValidata(validazioneBIT, this.log);
				}else if (validazioneBIT.getEsito_validazione().equals("RIFIUTATA")){
					stato_a = 8;
					recVirtBO.avanzaStatoInRifiutata(validazioneBIT, this.log);
				}
					
			}
		}
		catch (StateTransitionNotPossibleException ex)
        {
           	//scartare la richiesta inserendola nella tabella degli scarti
			validazioneBIT.setCausale_scarto("Stato richiesta errato");
			// A rejected transition moves the row from the validation-in table to the discard
			// table with reason Stato richiesta errato. It is not rethrown, so the message still
			// counts as processed.
			bitDAO.insertMnp_Bit_Scarti_Donor(validazioneBIT);
			bitDAO.deleteMnpCrmValidazioneIn(validazioneBIT.getId_prog());
			log.write("0057", validazioneBIT.getId_richiesta() + " - " + stato_a);
        }
	}

	private void processaEventoValidazioneOut(String id_richiesta, String nomeFile) throws Exception{
		
		try{
			// The lookup is limited to process types D and W; a W request takes the virtual
			// recipient branch.
			List processList = new ArrayList<String>();
			processList.add("D");
			processList.add("W");
			RequestIF request = BoFactory.getBusinessRequest(id_richiesta, processList);
			
			if (request.getMacroProcessType().equals("D")){
				RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
				RichiestaDonor richiestaDonor = donorBO.getDTO();
				// Ad hoc project donors advance from state 3 through avanzaStatoInValidating1 and
				// from 20 through avanzaStatoInValidating. Other donors advance only from 3, and
				// requests in other states are left as they are.
				if (richiestaDonor.isPrjHoc()){
					if (richiestaDonor.getStato() == 3)
						donorBO.avanzaStatoInValidating1(nomeFile, -1, this.log);
					else if (richiestaDonor.getStato() == 20)
						donorBO.avanzaStatoInValidating(nomeFile, -1, this.log);
				}else{
					if (richiestaDonor.getStato() == 3)
						donorBO.avanzaStatoInValidating(nomeFile, -1, this.log);
				}
			}else{
				RichiestaRecipientVirtualeBO richiestaRecVirtBO = new RichiestaRecipientVirtualeBO(id_richiesta);
				richiestaRecVirtBO.avanzaStatoInValidazione(this.log);
			}
		}
		//se la richiesta è gia andata in validazione non è un errore
		catch(StateTransitionNotPossibleException ex){
		}
		
	}
	
	
	/*
	 * verifica le regole di precedenza e invia la notifica a BIT tramite Obdenia
	 */
	private void processaInvioNotificaBIT(Bit_Out_Rec bitOutRec) throws Exception
	{
		
		String tracciato 				= null;
		HashSet msg_notificati 			= null;
		// The record is built before the precedence check so it can also appear in the rejection
		// log. The notified states are then loaded with third argument 0 and passed to checkInvio.
		tracciato = this.creaTracciatoDaNotificare(bitOutRec);
		
		//questa struttura dati contiene al suo interno gli stati che sono gia' stati notificati su BIT
		//per una specifica richiesta
		msg_notificati = bitDAO.getNotificheListByIdRichiesta(bitOutRec.getId_richiesta(),bitOutRec.getId_richiesta_dbc(), 0);
		// controlla le regole di precedenza tra lo stato da notificare e gli stati gia' notificati

		if (checkInvio(msg_notificati, bitOutRec))
		{
			try
			{
				// For process V notifications of state TRASFERITO, the credit transfer
				// notification and the data synchronisation of the virtual donor request happen
				// before the send, so a send failure comes after them.
				String process = BoFactory.getMacroProcessType(bitOutRec.getId_richiesta_dbc());
				if (process.equals("V") && bitOutRec.getStato_richiesta().equals("TRASFERITO")){

					RichiestaDonorVirtualeBO theRichiestaDonorVirtualeBO = new RichiestaDonorVirtualeBO(bitOutRec.getId_richiesta_dbc());
					RichiestaDonorVirtualeTcBO theRichiestaDonorVirtualeTcBO = (RichiestaDonorVirtualeTcBO)theRichiestaDonorVirtualeBO.getTcRequest();
					theRichiestaDonorVirtualeTcBO.notificaSpedizioneTrasferimentoCreditoRecipient(this.log);
					
					theRichiestaDonorVirtualeBO.sinchronyzeData();
					
				}

				//invio la notifica tramite obdeniaHandler
				ObdeniaHandler handler 			= new ObdeniaHandler();
				handler.notificaBIT(tracciato,  bitOutRec.getId_richiesta_dbc());

				log.write("0012", "BIT " + tracciato);
			} catch (IBSendException ibse)
			{
				log.write("0014", "BIT " + tracciato);
				throw ibse;
			} catch (ObdeniaHandlerException e)
			{
				log.write("0010", "BIT " + tracciato);
				throw e;
			}
		} else
		{
			log.write("5908", tracciato);
			throw new RuleException("Le regole di precedenza non sono rispettate");

		}

	}

	/**
	 * log di sicurezza per la ricezione di notifiche Obdenia
	 * @param TID
	 * @param sistema
	 * @param utenza
	 * @param isOk
	 */
	private void logAction(String TID, String sistema, String utenza, boolean isOk)
	{
		// Writes a security trace of a received Obdenia notification with the local host address
		// and name. Any failure, including the host lookup, is printed and never propagated.
		int azione=ActionLogMapping.RicezioneNotificaObdenia;
		try{
			
			InetAddress localMachine = InetAddress.getLocalHost();
			SessionInfo sI = new SessionInfo(
					localMachine.getHostAddress(),//indirizzo IP
					localMachine.getHostName(), //nome host
					null,
					null,
					null,
					null,
					null,
					"BEA",
					null
			);

			Map params			= new HashMap();
			params.put("TID",TID);
			params.put("Sistema", sistema);

			String oggetto= "Utenza = " + utenza;
			
			// isOk picks result code 0 with OK, or -1 with KO.
			Azione action= new Azione(azione, params , isOk ? 0 : -1, oggetto, isOk ? "OK" : "KO");
			
			Tracer.log(sI,action);
		}
		catch(Exception e){
			System.err.println( "Errore nel log di sicurezza per l'azione  : " + azione );
			e.printStackTrace();
		}
	}
	
	protected int getSystemControllerProvider(){
		return SystemControllerIF.SystemProvider_BIT;
	}

	/**
	 * Exposes the DAO insert so other classes can store an out record without queueing it.
	 */
	public void logNotificaBit(Bit_Out_Rec bit_out_rec) throws Exception{
		bitDAO.logNotificaBit(bit_out_rec);
	}


	/**
	 * Parses a Home Zone XML flow. Valid flows (format result 1) are saved to HZ_BIT_IN with flag
	 * 1 and queued, and the method returns 1. Rejected flows (0) are saved to the discard table
	 * and the method returns 2. Any other result throws.
	 */
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception {
		int retCode = 2;
		int esitoFormat = -1;
		HzBitIn hzBitIn = null;
		HzBitScartiIn hzBitScartiIn = null;
		try {

			esitoFormat = inFormatter.checkAttivazione(wrapper.getTracciato());

			if (esitoFormat == 1) {
				hzBitIn = (HzBitIn)inFormatter.getFormattedFlowInput();
				hzBitIn.setDaScodare(1L);
				hzBitIn.setIdSystem(wrapper.getIdSystem());
				hzBitIn.setIdReqObdenia(wrapper.getTid());
				hzBitIn.setTipoServizio(wrapper.getIdService());
				
				try {
				// The save must assign the unique ID, since it is read right after to queue the
				// record.
				hzBitInDAO.save(hzBitIn);
				}
				catch(Exception ex) {
					log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_BIT_IN" + ex.getMessage());
					this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzBitIn.getPrefissoDn() + hzBitIn.getNumeroDn(), ActionLogMapping.RicezioneNotificaObdenia, false);
					throw ex;
				}
				
				try {
					this.inserisciCodaInHZ(hzBitIn.getUniqueId());
				}
				catch (Exception e) {
					log.write("9999", "IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA BIT " + e.getMessage());
					this.logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzBitIn.getPrefissoDn() + hzBitIn.getNumeroDn(), ActionLogMapping.RicezioneNotificaObdenia, false);
					throw e;
				}
					
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzBitIn.getPrefissoDn() + hzBitIn.getNumeroDn(), ActionLogMapping.RicezioneNotificaObdenia, true); 
				
				retCode = 1;
			}
			
			else if (esitoFormat == 0) {
				hzBitScartiIn = (HzBitScartiIn)inFormatter.getRejectedFlowInput();
				hzBitScartiIn.setSystemId(wrapper.getIdSystem());
				hzBitScartiIn.setIdReqObdenia(wrapper.getTid());
				hzBitScartiIn.setTipoServizio(wrapper.getIdService());
								
				try {
					hzBitScartiInDAO.save(hzBitScartiIn);
				}
				catch (Exception ex) {
					log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_BIT_SCARTI_IN " + ex.getMessage());
					logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzBitScartiIn.getPrefissoDn() + hzBitScartiIn.getNumeroDn(), ActionLogMapping.RicezioneNotificaObdenia, false);
					throw ex;
				}
				
				log.write("9999", "HOME ZONE - TRACCIATO XML PROVENIENTE DA " + "BIT".toUpperCase() + " NON VALIDO - CODICE ERRORE: " + hzBitScartiIn.getCodiceErrore());
				log.write("9999", "RECORD SCARTATO : " + Func.getFieldDescription(hzBitScartiIn));
						
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(), hzBitScartiIn.getPrefissoDn() + hzBitScartiIn.getNumeroDn(), ActionLogMapping.RicezioneNotificaObdenia, true);
			}
			
			else {
				// An unexpected format result is logged as KO here and again by the outer catch,
				// which also logs every failure raised above.
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
				throw new Exception();
			}
		}
		catch (Exception ex) {
			System.out.println("Errore durante l'elaborazione della richiesta");
			ex.printStackTrace();
			logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
			throw ex;
		}
		
		return retCode;
	}

	/**
	 * inserisce una notifica in out a partire dall'id richiesta fornito in input.
	 * 
	 * Il metodo richiede l'id richiesta e il tipo di notifica;
	 * salva il record in HZ_BIT_OUT e lo inserisce nella coda di uscita.
	 * 
	 * @param idRichiesta
	 * @param tipoNotifica
	 */
	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception {
		// Loads the HZ request and builds the out record with flag 1. It then saves the record to
		// obtain its unique ID and queues it as a NotificaHZ message.
		RichiestaHZ richiestaHZ = null;
		HzBitOut hzBitOut = null;
		Long uniqueId = null;
		
		try {
			RichiestaHZDAO richiestaHZDAO = new RichiestaHZDAO();
			richiestaHZ = richiestaHZDAO.loadRequestById(idRichiesta);
			// createHZBitOut throws when the obdenia request id does not match exactly one
			// incoming record.
			hzBitOut = createHZBitOut(richiestaHZ, tipoNotifica);
			
			try {
				hzBitOutDAO.save(hzBitOut);
				uniqueId = hzBitOut.getUniqueId();
			}
			catch(Exception e) {
				log.write("0006", "HZ_BIT_OUT");
				throw e;
			}
			
			this.inserisciCodaOutHZ(uniqueId);
		}
		catch (Exception e) {
			log.write("9999",e.getMessage());
			log.write("0040", idRichiesta.toString());
			throw e;
		}
	}

	/**
	 * Queues an AttivazioneHZ message holding only the unique ID. handleMessage passes it to
	 * processaRichiestaHZ, which reloads the row.
	 */
	private void inserisciCodaInHZ(Long uniqueId) throws Exception {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_BIT);
		messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_BIT_AttivazioneHZ));
		
		try {
			this.inserisciNotificaInCoda(messaggio);
			log.write("0046", "BIT_IN CON UNIQUEID:" + uniqueId);
		}
		catch (Exception e) {
			e.printStackTrace();
			log.write("0041", e.getMessage());
			log.write("0040", messaggio.getNotificationType());
			log.write("5702", uniqueId.toString());
			throw e;
		}

	}

	/**
	 * The description is set only for the send and receive actions. For any other action, or a
	 * null object, SecurityLogger gets null.
	 */
	private void logIBAction(String TID, String sistema, String oggetto, int azione, boolean isOk)
	{
		String oggettoDesc=null;
		Map params= new HashMap();
		params.put("TID",TID);
		params.put("Sistema", sistema);

		if (oggetto!=null){				//se l'oggetto non e' null
			if (azione==ActionLogMapping.InvioNotificaObdenia){
				oggettoDesc= "Id Richiesta = " + oggetto;
			}
			else if (azione==ActionLogMapping.RicezioneNotificaObdenia){
				oggettoDesc= "Utenza = " + oggetto;
			}
		}
		SecurityLogger.logM2M(params, oggettoDesc, azione, isOk);

	}
	
	/**
	 * data la richiesta HZ crea la notifica HzBitOut, recuperando
	 * l'id richiesta BIT dal record in ingresso con lo stesso id_req_obdenia.
	 * 
	 * Se il record in ingresso non è univoco viene lanciata un'eccezione.
	 * 
	 * @param richiestaHZ
	 * @param tipoNotifica
	 * @return
	 * @throws Exception
	 */
	private HzBitOut createHZBitOut(RichiestaHZ richiestaHZ, int tipoNotifica) throws Exception {
		HzBitOut hzBitOut = new HzBitOut();
		hzBitOut.setDirectoryNumber(richiestaHZ.getDirectoryNumber());
		hzBitOut.setDac(richiestaHZ.getDacCalc());
		hzBitOut.setIdRichiesta(richiestaHZ.getIdRichiesta());
		hzBitOut.setSubsys(richiestaHZ.getSubsys());
		// Event code and outcome are both derived from tipoNotifica through HZMap.
		hzBitOut.setCodiceEvento(HZMap.getCodiceEventoByTipoNotifica(tipoNotifica));
		hzBitOut.setEsito(new Long(HZMap.getEsitoByTipoNotifica(tipoNotifica)));
		hzBitOut.setCausaleRifiuto(richiestaHZ.getCausaleRifiuto());
		hzBitOut.setIdReqObdenia(richiestaHZ.getIdReqObdenia());
		hzBitOut.setDaScodare(new Long(1));
		List idRichiestaBitList = hzBitInDAO.findByProperty("idReqObdenia",hzBitOut.getIdReqObdenia());
		// Exactly one incoming HZ record must share the obdenia request id. None or several both
		// throw the same exception.
		if (idRichiestaBitList.size() == 1) {
			String idRichiestaBit = ((HzBitIn)idRichiestaBitList.get(0)).getIdRichiestaBit();
			hzBitOut.setIdRichiestaBit(idRichiestaBit);
			
			return hzBitOut;
		}
		
		throw new Exception("ID_REQ_OBDENIA DUPLICATO");
	}

	/**
	 * Queues a NotificaHZ message holding only the unique ID; processaNotificaHZ reloads the
	 * HZ_BIT_OUT row.
	 */
	private void inserisciCodaOutHZ(Long uniqueId) throws Exception {

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_BIT);
		messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_BIT_NotificaHZ));
		try {
			
			this.inserisciNotificaInCoda(messaggio);
			log.write("0046", "BIT_OUT CON UNIQUEID:" + uniqueId.toString());
		}
		catch (Exception e) {
			log.write("9999",e.getMessage());
			log.write("0040", uniqueId.toString());
			throw e;
		}
	}
	
	private void processaRichiestaHZ(NotificationMessage messaggio) throws Exception {
		
		String uniqueId = ((UniqueIdNotificationMessage)messaggio).getUnique_id();
		HzBitIn hzBitIn = new HzBitIn();
		// The unique ID must be numeric, otherwise new Long throws NumberFormatException.
		Long uniqueIdLong = new Long(uniqueId);
		int da_scodare = -1;
		
		try {
			if (messaggioDaScodare()) {
				
				// A redelivered message that was already recovered sets the flag to 0 and returns;
				// this path records no message ID.
				if (Resources.isRecoveryOn() && messaggio.isRedelivered() && this.checkRecoveredMessage(messaggio)) {
					hzBitIn = hzBitInDAO.findById(uniqueIdLong);
					hzBitIn.setDaScodare(0L);
					hzBitInDAO.save(hzBitIn);
					log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
					log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
					return;
				}
				
			    if (!configIF.getAbilitazione(0)) {
			    	log.write("9999", "Sistema disabilitato");
					log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			    	throw new SystemDisabledException();
			    }

				hzBitIn = hzBitInDAO.findById(uniqueIdLong);
				da_scodare = hzBitIn.getDaScodare().intValue();
				
				switch (da_scodare) {
					case 0:
					case 3: {
						log.write("0078", hzBitIn.getIdReqObdenia());
						break;
					}
					// Flag 0 is saved before the state advance, so a redelivery only logs. The new
					// request id is then set on the loaded entity.
					case 1: {
						
						//setto il da_scodare a 0 nella mnp_hz_bit_in
						hzBitIn.setDaScodare(0L);
						hzBitInDAO.save(hzBitIn);
						//id è il nuovo idRichiesta appena salvato sul DB
						Long id = RequestManagerHZ.avanzaStatoInAcquisita(hzBitIn, log);
						hzBitIn.setIdRichiesta(id);
						
						break;
					}
				default : throw new Exception("Richiesta da acquisire da BIT con idreq_obdenia " + hzBitIn.getIdReqObdenia() + " non esistente sul DB");
				}

				this.insertJMSMessageID(messaggio.getMessageID());
			}
			else {
				//fuori dalla finestra temporale
				try {
					// Outside the window the row is parked with flag 3 for the manageQueueHZIn
					// restore.
					hzBitIn = hzBitInDAO.findById(uniqueIdLong);
					hzBitIn.setDaScodare(3L);
					hzBitInDAO.save(hzBitIn);
				}
				catch(Exception e){
					log.write("0007", "MNP_HZ_BIT_OUT");
					throw e;
				}
			}
			
			cancellaMsgRecovery(messaggio);
		}
		catch (Exception e) {
			log.write("9999", "IMPOSSIBILE PROCESSARE LA RICHIESTA HZ");
			throw e;
		}
	}

	private void inviaNotificaHZ(HzBitOut hzBitOut) throws Exception {
		String tracciato = null;

		// The XML is built before sending, and each outcome goes to the security log with the HZ
		// request id.
		tracciato = this.creaTracciatoHZDaNotificare(hzBitOut);

		try
		{
			// invio la notifica tramite obdeniaHandler
			ObdeniaHandler handler = new ObdeniaHandler();
			handler.notificaHZ(tracciato, "statoRichiestaHZAbb",  hzBitOut.getIdReqObdenia());
			// log di sicurezza
			logIBAction(hzBitOut.getIdReqObdenia(), "BIT".toUpperCase(), hzBitOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaObdenia, true);
			log.write("0012", "SISTEMA DESTINATARIO: " + "BIT".toUpperCase());
		}
		catch (IBSendException ibse)
		{
			log.write("0014", "SISTEMA DESTINATARIO: " + "BIT".toUpperCase());
			// log di sicurezza
			logIBAction(hzBitOut.getIdReqObdenia(), "BIT".toUpperCase(), hzBitOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaObdenia, false);
			throw ibse;
		}
		catch (ObdeniaHandlerException e) {
			log.write("0010", "SISTEMA DESTINATARIO: " + "BIT".toUpperCase());
			// log di sicurezza
			logIBAction(hzBitOut.getIdReqObdenia(), "BIT".toUpperCase(), hzBitOut.getIdRichiesta().toString(), ActionLogMapping.InvioNotificaObdenia, false);
			throw e;
		}
	}
	
	/*
	 * crea il tracciato XML a partire da HzBitOut
	 */
	private String creaTracciatoHZDaNotificare(HzBitOut hzBitOut) throws Exception {
		// Creates a new formatter on each call, unlike retryIBSend, which uses the shared
		// outFormatter.
		String tracciato_xml = null;

		HZBitOutFormatController outFormatController = new HZBitOutFormatController();
		tracciato_xml = outFormatController.createFlow(hzBitOut);
		log.write("9999", "CREATO TRACCIATO XML :[" + tracciato_xml + "]");
		return tracciato_xml;
	}

	private void processaNotificaHZ(NotificationMessage messaggio) throws Exception {
		
		String uniqueId = ((UniqueIdNotificationMessage)messaggio).getUnique_id();
		HzBitOut hzBitOut = new HzBitOut();
		Long uniqueIdLong = new Long(uniqueId);
		int da_scodare = -1;
		
		try {
			// Same window, recovery and enable steps as processaRichiestaHZ, with
			// scodaPerRecoveryNuovaGestione handling the recovered case.
			if (messaggioDaScodare()) {
				/*	messaggio per recovery */
				
				if (scodaPerRecoveryNuovaGestione(messaggio)){
					log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
					return;
				}

			    if (!configIF.getAbilitazione(0)) {
			      	log.write("9999", "Sistema disabilitato");
					log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			       	throw new SystemDisabledException();
			    }			    
			        
			    hzBitOut = hzBitOutDAO.findById(uniqueIdLong);
				da_scodare = hzBitOut.getDaScodare().intValue();
				switch (da_scodare) {
					case 0:
					case 3: {
						// Flags 0 and 3 are only logged, and here the message ID is recorded
						// inside the case.
						log.write("0078", hzBitOut.getIdReqObdenia());
						this.insertJMSMessageID(messaggio.getMessageID());
						break;
					}
					case 1: {
						
						//setto il da_scodare a 0 e la data di invio
						hzBitOut.setDaScodare(0L);
						// Flag 0 and the send date are set on the loaded entity before
						// inviaNotificaHZ sends it. The branch then returns, so it records no
						// message ID and does not reach cancellaMsgRecovery.
						hzBitOut.setDataInvio(new Date());
						this.inviaNotificaHZ(hzBitOut);
						
						return;
					}
				default : throw new Exception("Richiesta da acquisire da BIT con idreq_obdenia " + hzBitOut.getIdReqObdenia() + " non esistente sul DB");
				}
			}

			else {
				//fuori dalla finestra temporale
				try {
					// Parked with flag 3 for the manageQueueHZOut restore.
					hzBitOut = hzBitOutDAO.findById(uniqueIdLong);
					hzBitOut.setDaScodare(3L);
					hzBitOutDAO.save(hzBitOut);
				}
				catch(Exception e){
					log.write("0007", "HZ_BIT_OUT");
					throw e;
				}
			}
			
			cancellaMsgRecovery(messaggio);
		}
		catch (Exception e) {
			log.write("9999", "IMPOSSIBILE NOTIFICARE LA RICHIESTA HZ");
			throw e;
		}
	}
	
	/**
	 * Handles the recovered case for HZ out messages: sets flag 0 through merge and reports the
	 * message as dequeued.
	 */
	private boolean scodaPerRecoveryNuovaGestione(NotificationMessage messaggio) throws Exception {
		boolean scodato = false;
		
		if (Resources.isRecoveryOn() && (messaggio.isRedelivered()) && this.checkRecoveredMessage(messaggio)) {
			UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)messaggio;
			Long uniqueId = new Long(message.getUnique_id());

			HzBitOut bitOut = hzBitOutDAO.findById(uniqueId);
			bitOut.setDaScodare(new Long(0L));
			
			hzBitOutDAO.merge(bitOut);
			log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
			
			scodato = true;
		}
		
		return scodato;
	}

	/**
	 * interfaccia per il retry dei messaggi su coda persistita 
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
		
		//obdenia handler
		ObdeniaHandler ibHandler = new ObdeniaHandler();
		// Sends again straight over Obdenia, ignoring the time window, the enable switch and the
		// flag, and only the send date is updated afterwards.
		String tracciato = null;
		
		//carico la notifica HZ
		HzBitOut hzBitOut = hzBitOutDAO.findById(uniqueId);
		// A missing row stops the retry with a message naming the unique ID.
		if (hzBitOut == null) 
			throw new Exception("ERRORE DURANTE retryIBSend, " + 
					"LA NOTIFICA BIT UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");

		//creare il tracciato da inviare
		tracciato = outFormatter.createFlow(hzBitOut);
		log.write("9999", "TRACCIATO INVIATO VIA OBDENIA: " + tracciato);

		//invio con ObdeniaHandler
		ibHandler.notificaHZ(tracciato, "statoRichiestaHZAbb", hzBitOut.getIdReqObdenia());

		//setta la data di invio
		hzBitOut.setDataInvio(new Date());
		
		hzBitOutDAO.merge(hzBitOut);
	}

	/**
	 * interfaccia per il retry delle queue 
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		//0 carica la notifica HZ
		HzBitOut bitOut = hzBitOutDAO.findById(uniqueId);
		// A missing row fails before any change is made.
		if (bitOut == null) 
			throw new Exception("ERRORE DURANTE retryQueueSend, " + 
					"LA NOTIFICA BIT HZ UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");

		//1 modifica il campo da_scodare
		bitOut.setDaScodare(new Long(1L));
		// Flag 1 is merged before queueing, so processaNotificaHZ takes the send branch when the
		// message arrives.
		hzBitOutDAO.merge(bitOut);
		
		//2 inserisce il record in coda
		this.inserisciCodaOutHZ(uniqueId);
		
		log.write("0046", "MessageQueueBITOut");
	}
	
}
