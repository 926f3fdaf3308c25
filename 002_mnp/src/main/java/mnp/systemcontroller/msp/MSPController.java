/*
 * Acts as the controller for the MSP system, built once as a singleton with a configuration and
 * the MSP, HZ-CRMC and HZ request DAOs. Incoming queue messages go to an event handler chosen by
 * MspEventDispatcherFactory from the notification type, or to the superclass when the factory
 * gives none. Outgoing notifications are sent through ObdeniaHandler only when the da_scodare flag
 * that MspDAO reads for the unique id is 1. Queue restore and recovery first run the superclass
 * and HZ queue steps, then offer the same operation to every handler from the factory. State
 * shared across calls: the DAOs, handlerFactory, and the inherited log and configIF.
 */
package mnp.systemcontroller.msp;

import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.dao.HZCrmcDAO;
import mnp.database.dao.HZMspDAO;
import mnp.database.dao.MspDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.hb.dao.MnpMspEndTcOutDAO;
import mnp.database.hb.dto.MnpMspEndTcOut;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.dao.sistemiConsumer.msp.MspDTO;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.formatcontroller.AbstractMspFormatController;
import mnp.systemcontroller.formatcontroller.HZCrmcInFormatController;
import mnp.systemcontroller.formatcontroller.HZCrmcOutFormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.systemcontroller.formatcontroller.MspFormatController;
import mnp.systemcontroller.formatcontroller.OutputOnLineFormatter;
import mnp.systemcontroller.msp.format.AbstractMspNotifyOutFormatController;
import mnp.systemcontroller.msp.format.MspNotifyOutFormatController;
import mnp.systemcontroller.msp.handler.MspEventDispatcherFactory;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MSPController extends AbstractMSPController {

	private static final String codiceLog = "MA";
	private static final String versione = "2.0";
	private static final String systemName = "msp";
	/**
	 * Holds the single instance for the life of the class; it is created on the first getInstance
	 * call and reused after that.
	 */
	private static MSPController onlyInstance = null;
	/**
	 * Gives handlers by event number, by notification type, or as the full list used by restore
	 * and recovery.
	 */
	protected MspEventDispatcherFactory handlerFactory = null;
	
	/**
	 * Private, so only getInstance builds the object; the superclass gets the config first, then
	 * the DAOs are set, with hzCrmcDAO taken from the overridable getHZCrmcDAO, which here returns
	 * an HZMspDAO.
	 */
	private MSPController(InternalSystemControllerConfigIF configIF) throws Exception {

		super(configIF);
		mspDAO = new MspDAO();
		hzCrmcDAO = getHZCrmcDAO();
		richiestaHZDAO = new RichiestaHZDAO();
		handlerFactory = new MspEventDispatcherFactory();
	}

	/**
	 * Passes a null config, so if this is the first call the superclass is built with null.
	 */
	public static MSPController getInstance() throws Exception {
		return getInstance(null);
	}
	
	/**
	 * Implementa SINGLETON
	 */
	public static MSPController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {

		// Only the first call's configIF is used; later calls return the existing instance
		// whatever they pass.
		if (onlyInstance == null) {
			onlyInstance = new MSPController(configIF);
		}
		return onlyInstance;
	}
	
	public String getCodiceLog() {
		return codiceLog;
	}
	
	public String getVersione() {
		return versione;
	}
	
	public String getSystemName() {
		return systemName;
	}
	
	public int getNotificationSystemProvider() {
		return NotificationMessageIF.SystemProvider_MSP;
	}
	
	public int getControllerSystemProvider() {
		return SystemControllerIF.SystemProvider_MSP;
	}
	
	public String getMessagePropPath() {
		return Resources.getPATH_MspMessageProp();
	}
	
	public int getNotificationTypeAttivazione() {
		return NotificationMessageIF.NotificationType_MSP_Attivazione;
	}
	
	public int getNotificationTypeNotifica() {
		return NotificationMessageIF.NotificationType_MSP_Notifica;
	}
	
	/**
	 * Both table names come from mspDAO, so they are only available once the constructor has run.
	 */
	public String getTableIn() {
		return mspDAO.getTableIn();
	}
	
	public String getTableOut() {
		return mspDAO.getTableOut();
	}
	
	public AbstractMspFormatController getFormatController() {
		return new MspFormatController();
	}
	
	/**
	 * Sends the record straight through a new ObdeniaHandler, without the success or failure log
	 * lines that inviaNotificaObdenia writes.
	 */
	public void notificaXrecupero(String tracciato, NotificaConsumer notifica) throws ObdeniaHandlerException, IBSendException, Exception {

		ObdeniaHandler handler = new ObdeniaHandler();		
		handler.notificaMSP(tracciato, notifica);
	}
	
	/**
	 * The record must be an MspDTO because of the cast. A subsystem of CRMC_FE maps to sender MSP
	 * and SIMBA to MSP_EXT, ignoring case; any other subsystem leaves the sender null. Process
	 * type "R", ignoring case, creates a recipient request; any other value creates a
	 * donor-virtual request with that sender. Example: subsystem "simba" and type "V" create a
	 * donor-virtual BO with sender MSP_EXT. Either way, the request id is linked to the unique id
	 * after the state change.
	 */
	protected void notificaAcquisizione(AbstractMspDTO mspRec, String processType, ProcessLogger log) throws Exception {
		
		RichiestaRecipientBO recipientBO = null;
		RichiestaDonorVirtualeBO donorVirtBO = null;
		MspDTO mspRecImpl = (MspDTO)mspRec;
		String subsys = mspRecImpl.getSubSys();
		String sistemaMittente = null;
		if (subsys.equalsIgnoreCase("CRMC_FE")) {
			sistemaMittente = "MSP";
		} else if (subsys.equalsIgnoreCase("SIMBA")) {
			sistemaMittente = "MSP_EXT";
		}

		if (processType.equalsIgnoreCase("R")) {
			recipientBO = new RichiestaRecipientBO(mspRecImpl,"TIMG");
			recipientBO.avanzaStatoInAcquisita(log);
			mspDAO.insertIdRichiesta(recipientBO.getDTO().getId_richiesta(), mspRec.getUnique_ID());				
		} else {
			donorVirtBO = new RichiestaDonorVirtualeBO(mspRec,60,sistemaMittente,"TIMG");
			donorVirtBO.avanzaStatoInAcquisita(log);
			mspDAO.insertIdRichiesta(donorVirtBO.getDTO().getIdRichiesta(), mspRec.getUnique_ID());				
		}
	}
	
	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
		
		EventHandlerIF handler = null;	
		// Unlike handleMessage, there is no null check on the handler returned for this event.
		handler = handlerFactory.getEventHandlerFromEvent(event, log);
		
		handler.processAcqIbEvent(event, ibFlowInWrapper);
	}
	
    protected void inviaNotificaObdenia(NotificaConsumer mspOutRec, String tracciato) throws IBSendException, ObdeniaHandlerException, Exception {
    	// Only Obdenia failures are logged with 0014 or 0010. Other exceptions propagate without a
    	// log line. The success line 0012 is written only after notificaMSP returns.
    	try{
    		ObdeniaHandler handler = new ObdeniaHandler();
			handler.notificaMSP(tracciato,mspOutRec);
			log.write("0012",getSystemName().toUpperCase() + " " + tracciato);
		}catch(IBSendException ibse){
			log.write("0014",getSystemName().toUpperCase() + " " + tracciato);
			throw ibse;
		}catch(ObdeniaHandlerException e){
			log.write("0010",getSystemName().toUpperCase() + " " + tracciato);
			throw e;
		}
    }	
	
	/**
	 * Both HZ entry points call the inherited implementations directly.
	 */
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception {
		return acquisizioneRichiestaHZImpl(wrapper);
	}

    public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception {
		notificaVariazioneStatoHZImpl(idRichiesta, tipoNotifica);
    }

    protected int getSystemControllerProvider() {
    	return SystemControllerIF.SystemProvider_MSP;
    }
    
    protected int getNotificationTypeAttivazioneHZ() {
    	return NotificationMessageIF.NotificationType_MSP_AttivazioneHZ;
    }
    
    protected int getNotificationTypeNotificaHZ() {
    	return NotificationMessageIF.NotificationType_MSP_NotificaHZ;
    }
    
    /**
     * Queues an HZ activation message keyed by unique id. On failure it prints the stack trace,
     * logs the error message, the notification type and the id, then rethrows. A null uniqueId
     * fails before the try block.
     */
    protected void inserisciCodaInHZ(Long uniqueId) throws Exception {
    	
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSP);
		messaggio.setNotificationType(String.valueOf(getNotificationTypeAttivazioneHZ()));
		
		try {
			inserisciNotificaInCoda(messaggio);
			log.write("0046","MSPIN" + " CON UNIQUEID:" + uniqueId.toString());
		} catch(Exception e) {
			e.printStackTrace();
			log.write("0041",e.getMessage());
			log.write("0040",messaggio.getNotificationType());
			log.write("8205", uniqueId.toString());
			throw e;
		}
    }
    
    /**
     * Queues an HZ outgoing notification. Unlike the inbound variant, it logs only the error text
     * and the id, with no stack trace.
     */
    protected void inserisciCodaOutHZ(Long uniqueId) throws Exception {
    	
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSP);
		messaggio.setNotificationType(String.valueOf(getNotificationTypeNotificaHZ()));
		
		try {
			inserisciNotificaInCoda(messaggio);
			log.write("0046","MSPOUT" + " CON UNIQUEID:" + uniqueId.toString());
		} catch(Exception e) {
			log.write("9999",e.getMessage());
			log.write("0040", uniqueId.toString());
			throw e;
		}
    }
    
    protected InputOnLineFormatter getHZInputOnLineFormatter() {
    	return new HZCrmcInFormatController();
    }
    
	protected OutputOnLineFormatter getHZOutputOnLineFormatter() {
		return new HZCrmcOutFormatController();
	}
	    
    protected HZCrmcDAO getHZCrmcDAO() throws Exception {
    	return new HZMspDAO();
    }
    
    /**
     * The order is: superclass restore, then HZ in, then HZ out, both in mode 1. Handlers are
     * asked only when messaggioDaScodare is true. A handler throwing UnsupportedOperationException
     * is logged and skipped; any other exception stops the loop and is rethrown.
     */
    protected void manageQueueRestore(TimerEvent event) throws Exception {

		try {
			super.manageQueueRestore(event);
			
			manageQueueHZIn(1);
			manageQueueHZOut(1);
			
			EventHandlerIF handler = null;
			if(messaggioDaScodare()) {
				List handlersList = handlerFactory.getEventHandlers(log);
				Iterator iter = handlersList.listIterator();
				while (iter.hasNext()) {
					handler = (EventHandlerIF)iter.next();
					// gli handler che non gestiscono il ripristino lanciano UnsupportedOperationException
					try {
						handler.manageQueueRestoreEvent();
					} catch (UnsupportedOperationException uex) {
						log.write("9999", "manageQueueRestore non supportato per " + handler.getClass().getName());
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
    } 
    
    public void recuperoQueue(String modalita) throws Exception {
		// The MSP queue is emptied before the superclass recovery. These calls and the HZ steps
		// sit outside the try, so their exceptions propagate without a printed stack trace.
		svuotaCoda(NotificationMessageIF.SystemProvider_MSP);
		super.recuperoQueue(modalita);
		// HZ out runs before HZ in here, the reverse of manageQueueRestore, with mode 2.
		manageQueueHZOut(2);
		manageQueueHZIn(2);
		
		EventHandlerIF handler = null;
		
		try {
			// Unlike manageQueueRestore, every handler is asked to recover whatever
			// messaggioDaScodare returns.
			List handlersList = handlerFactory.getEventHandlers(log);
			Iterator iter = handlersList.listIterator();
			while (iter.hasNext()) {
				handler = (EventHandlerIF)iter.next();
				// gli handler che non gestiscono il recupero lanciano UnsupportedOperationException
				try {
					handler.recuperoQueue();
				} catch (UnsupportedOperationException uex) {
					log.write("9999", "recuperoQueue non supportato per " + handler.getClass().getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * Only two notification types are handled here. For HZ notifications, the CRMC out row is
	 * deleted by the unique id parsed as a Long, so a non-numeric id throws NumberFormatException.
	 * For EndTc notifications, the tracciato is deleted as an MnpMspEndTcOut. Every other type
	 * goes to the superclass.
	 */
	protected void scodaPerRecovery(NotificationMessage messaggio, int notificationtype) throws Exception {
		
		if(notificationtype == NotificationMessageIF.NotificationType_MSP_NotificaHZ) {
			UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage)messaggio;
			hzCrmcDAO.deleteCrmcOut(new Long(uidMessage.getUnique_id()));
		} else if(notificationtype == NotificationMessageIF.NotificationType_MSP_EndTc_Notifica) {
			MnpMspEndTcOutDAO theMnpMspEndTcOutDAO = new MnpMspEndTcOutDAO();
			theMnpMspEndTcOutDAO.delete((MnpMspEndTcOut)messaggio.getTracciato());
		} else {
			super.scodaPerRecovery(messaggio, notificationtype);
		}
	}

    public void inviaNotificaHZXrecupero(HZCrmcOut hzCrmcOut) throws IBSendException, Exception	
    {
		inviaNotificaHZ(hzCrmcOut);
    }
    /**
     * Recovery re-queues the id on the HZ outbound queue, with the same logging as
     * inserisciCodaOutHZ.
     */
    public void inserisciNotificaHZInCodaXrecupero(Long uniqueID) throws Exception	
    {
		inserisciCodaOutHZ(uniqueID);
    }
    protected AbstractMspNotifyOutFormatController getNotifyOutFormatController() {
    	return new MspNotifyOutFormatController();
    }

    /** 
     * Crea il messaggio di attivazione per un qualsiasi oggetto AbstractMspDTO:
     * processo "V" se il donating e' virtuale TIMG, altrimenti "R".
     */
    protected NotificationMessage creaNotificationMessageIn(AbstractMspDTO o) throws Exception {

		String processType = null;
		
		if (AnagOperatori.isVirtualTIMG(o.getCodice_donating())){
			processType = "V";
		}else{
			processType = "R";
		}
    	
    	// The DTO itself becomes the tracciato, and the notification type is always the MSP
    	// activation type.
    	NotificationMessage messaggio = new NotificationMessage();
    	messaggio.setTracciato(o);
    	messaggio.setProcessType(processType);
    	messaggio.setSystemProvider(getNotificationSystemProvider());
    	messaggio.setNotificationType(String.valueOf(getNotificationTypeAttivazione()));
    	return messaggio;
    }
    
	public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception {
		
		// A non-numeric notification type throws here, before any log line is written.
		int notificationType = Integer.parseInt(messaggio.getNotificationType());

		log.write("0001"," Smistamento messaggio versione " + versione);
		log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

		EventHandlerIF handler = null;
		handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
		// With no handler for this type, the whole message goes to the superclass, skipping the
		// recovery, enable and duplicate checks below.
		if ( handler != null ) {
			try {
				// A redelivered message that is already recorded as recovered is only dequeued by
				// the handler, bypassing the enable flag and the duplicate check.
				if( Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio) ) {
					handler.scodaPerRecovery(messaggio);
				} else {
					if(!configIF.getAbilitazione(7)) {
						log.write("9999","Sistema disabilitato");
						throw new SystemDisabledException();
					}
					// messaggio duplicato: gia' gestito
					if(checkJMSMessageID(messaggio.getMessageID())) {
						log.write("0077", Func.getFieldDescription(messaggio));
						return;
					}
					//se la coda non è da scodare allora deve chiamare immediatamente l'handler
					handler.processHandleMessage(messaggio, !messaggioDaScodare());
				}
				// The id is stored after either branch succeeds, so a later delivery with the same
				// id is treated as a duplicate.
				insertJMSMessageID(messaggio.getMessageID());
				checkRecovery(messaggio);
				log.write("0002"," Smistamento messaggio");
			} catch (IBSendException ibe) {
				log.write("0003"," Smistamento messaggio");
				throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
			} catch (RuleException re) {
				log.write("0003"," Smistamento messaggio");
				throw new RuleException("Messaggio reinserito in coda perchè le regole di precedenza non sono rispettate");
			} catch (Throwable th) { 
				if(messaggio != null) log.write("9999","ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
				th.printStackTrace();
				if( Resources.isRecoveryOn() ) {
					log.write("9999","Tentativo di recupero del messaggio: " + messaggio.getMessageID());
					checkMessageRecovering(messaggio, th.getMessage());
				}
				log.write("0003"," Smistamento messaggio");
				throw new Exception (th.getMessage());
			}
		} else {
			super.handleMessage(messaggio);
		}
	}

	/**
	 * Runs only after successful handling: a redelivered message under recovery has any stored
	 * recovered copy deleted.
	 */
	private void checkRecovery(NotificationMessage messaggio) throws Exception {
		if( Resources.isRecoveryOn() && messaggio.isRedelivered()) {
			log.write("9999","Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
			deleteRecoveredMessage(messaggio);
		}
	}
	
    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception {
		
		EventHandlerIF handler = null;	
		// As in acqIbEvent, the handler is used without a null check.
		handler = handlerFactory.getEventHandlerFromEvent(event, log);
		
		handler.processSingleEvent(event, requestBO, param);
    }
    
	/**
	 * Behaviour depends on da_scodare for the record's unique id. Values 0 and 3 are only logged.
	 * Value 1 either defers the record or sends it. Any other value throws. Example: da_scodare 1,
	 * scodaXFinestreTemporali false, process "R" goes straight to invio.
	 */
	public void inviaNotifica(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws IBSendException, Exception {

		RichiestaDonorVirtualeBO donorVirtualeBO = null;
		RichiestaDonorVirtualeTcBO tcBO = null;
		NotificaConsumer mspOutRec = null;
		mspOutRec = (NotificaConsumer)messaggio.getTracciato();
		String processType = messaggio.getProcessType();
		log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + mspOutRec.getUnique_ID());
		
		int da_scodare;

        try {
		    // A read failure logs the outgoing table name and rethrows.
		    da_scodare = mspDAO.getDaScodareOut(mspOutRec.getUnique_ID());
		} catch (Exception e) {
			log.write("0006", getTableOut());
			throw e;
		}
        
        switch (da_scodare) {
			case 0:
			case 3:
				log.write("0078", mspOutRec.getId_richiesta());
				break;
			case 1:
				if (scodaXFinestreTemporali) {
					// Setting the flag to 3 means a later call for this id falls into case 3 and
					// is only logged, not sent.
					mspDAO.updateNotifica(mspOutRec.getUnique_ID(), 3);
				} else {
					// processo donor virtuale con esito "33": notifica del trasferimento credito al recipient
					if("V".equals(processType) && "33".equals(mspOutRec.getEsito_validazione())) {
						// The donor-virtual request is reloaded by id, its credit-transfer request
						// records the notification to the recipient, and the data is synchronized
						// before the record is sent.
						donorVirtualeBO = new RichiestaDonorVirtualeBO(mspOutRec.getId_richiesta());
						tcBO = (RichiestaDonorVirtualeTcBO) donorVirtualeBO.getTcRequest();
						tcBO.notificaSpedizioneTrasferimentoCreditoRecipient(log);
						donorVirtualeBO.sinchronyzeData();
					}
						
					invio(mspOutRec);
				}
				break;
			default:
				// For example, a flag of 2 or any unexpected value reaches this branch and aborts
				// the send.
				throw new Exception ("Richiesta da notificare a MSP " + mspOutRec.getId_richiesta() + " non esistente sul DB");
        } 		
	}
	
} // end of class
