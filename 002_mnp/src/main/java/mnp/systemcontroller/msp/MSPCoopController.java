/*
 * Runs the MSPCOOP channel of the number-portability system as a lazily built singleton on top of
 * AbstractMSPController. Incoming MSP records become notification messages tagged with a process
 * type (R, W or V), and acquiring them creates the matching real or virtual request business
 * object. Most message and event traffic is passed to EventHandlerIF objects from
 * MspCoopEventDispatcherFactory, with the superclass as fallback. Outbound notifications are gated
 * by the out-table da_scodare state before being sent. Recovery of failed or redelivered messages
 * is also handled here.
 */
package mnp.systemcontroller.msp;

import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.dao.MspCoopDAO;
import mnp.database.hb.dao.MnpMspcoopEndTcOutDAO;
import mnp.database.hb.dto.MnpMspcoopEndTcOut;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.formatcontroller.AbstractMspFormatController;
import mnp.systemcontroller.formatcontroller.MspCoopFormatController;
import mnp.systemcontroller.msp.format.AbstractMspNotifyOutFormatController;
import mnp.systemcontroller.msp.format.MspCoopNotifyOutFormatController;
import mnp.systemcontroller.msp.handler.MspCoopEventDispatcherFactory;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Controller per MSPCOOP
 */

public class MSPCoopController extends AbstractMSPController {

	/**
	 * Fixed values returned by getCodiceLog, getVersione and getSystemName; the upper-cased
	 * systemName prefixes the log lines written by inviaNotificaObdenia.
	 */
	private final static String codiceLog = "MH";
	private final static String versione = "2.0";
	private final static String systemName = "mspcoop";

	/**
	 * Built on the first getInstance call; the config passed on that first call is the one kept,
	 * and arguments on later calls are ignored.
	 */
	private static MSPCoopController onlyInstance = null;
	/**
	 * Source of the handlers that handleMessage, acqIbEvent, notifySingleEvent, recuperoQueue and
	 * manageQueueRestore delegate to.
	 */
	protected MspCoopEventDispatcherFactory handlerFactory = null;

	/**
	 * E' stato usato un design pattern singleton per questa classe
	 */
	private MSPCoopController(InternalSystemControllerConfigIF configIF) throws Exception {
		super(configIF);
		try{
			// mspDAO is the superclass field behind getTableIn, getTableOut, insertIdRichiesta,
			// getDaScodareOut and updateNotifica. If building it or the factory throws, the
			// exception is rethrown, so getInstance assigns nothing and a later call tries again.
			mspDAO = new MspCoopDAO();
			handlerFactory = new MspCoopEventDispatcherFactory();
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * E' stato usato un design pattern singleton per questa classe
	 */
	public static MSPCoopController getInstance() throws Exception {
		// Passes a null config, so if this is the first call overall the instance is built without
		// configuration.
		return getInstance(null);
	}
	public static MSPCoopController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
		if (onlyInstance == null) {
			onlyInstance = new MSPCoopController(configIF);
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

	public int getNotificationSystemProvider(){
		return NotificationMessageIF.SystemProvider_MSPCOOP;
	}
	public int getControllerSystemProvider() {
		return SystemControllerIF.SystemProvider_MSPCOOP;		
	}
	public String getMessagePropPath() {
		return Resources.getPATH_MspCoopMessageProp();
	}
	public int getNotificationTypeAttivazione() {
		return NotificationMessageIF.NotificationType_MSPCOOP_Attivazione;
	}
	public int getNotificationTypeNotifica() {
		return NotificationMessageIF.NotificationType_MSPCOOP_Notifica;
	}
	public String getTableIn(){
		return mspDAO.getTableIn();
	}
	public String getTableOut() {
		return mspDAO.getTableOut();
	}
	/**
	 * A new format controller is created on each call; none is cached.
	 */
	public AbstractMspFormatController getFormatController() {
		return new MspCoopFormatController();
	}

	/**
	 * Sends through a fresh ObdeniaHandler and writes no log, unlike inviaNotificaObdenia.
	 */
	public void notificaXrecupero(String tracciato, NotificaConsumer notifica) throws ObdeniaHandlerException, IBSendException,Exception {
		ObdeniaHandler handler = new ObdeniaHandler();		
		handler.notificaMSPCoop(tracciato, notifica);
	}

	/**
	 * The process type picks the business object. "R" (matched ignoring case) builds a real
	 * recipient request, "W" (exact match) a virtual recipient request, and any other value, such
	 * as the V set by creaNotificationMessageIn, a virtual donor request. In each branch the
	 * request is moved to acquired state first, then its id_richiesta is read from the DTO and
	 * stored against the MSP unique ID.
	 */
	protected void notificaAcquisizione(AbstractMspDTO mspRec, String processType, ProcessLogger log) throws Exception {

		RichiestaRecipientBO recipientBO = null;
		RichiestaDonorVirtualeBO donorVirtBO = null;

		//Acquisizione Reale
		if (processType.equalsIgnoreCase("R")){

			//Inserimento in DB e acquisizione
			recipientBO = new RichiestaRecipientBO(mspRec,63,"MSPCOOP","COOP");
			recipientBO.avanzaStatoInAcquisita(log);

			// Si aggiorna la tabella che tiene traccia degli id_richiesta
			mspDAO.insertIdRichiesta(recipientBO.getDTO().getId_richiesta(), mspRec.getUnique_ID());

			//Acquisizione Virtuale
		}else if("W".equals(processType)){

			RichiestaRecipientVirtualeBO recVirtBO = new RichiestaRecipientVirtualeBO(mspRec);

			recVirtBO.avanzaStatoInAcquisita(log);
			//Si aggiorna la tabella che tiene traccia degli id_richiesta
			mspDAO.insertIdRichiesta(recVirtBO.getDTO().getIdRichiesta(), mspRec.getUnique_ID());

		}else{

			//Acquisizione della richiesta di Natura virtuale
			donorVirtBO = new RichiestaDonorVirtualeBO(mspRec,63,"MSPCOOP","COOP");
			donorVirtBO.avanzaStatoInAcquisita(log);
			//Si aggiorna la tabella che tiene traccia degli id_richiesta
			mspDAO.insertIdRichiesta(donorVirtBO.getDTO().getIdRichiesta(), mspRec.getUnique_ID());
		}
	}

	protected void inviaNotificaObdenia(NotificaConsumer mspOutRec, String tracciato) throws IBSendException, ObdeniaHandlerException, Exception {
		// Log code 0012 is written only after the send returns. IBSendException logs 0014 and
		// ObdeniaHandlerException logs 0010, and both are rethrown unchanged; any other exception
		// passes up with no log line.
		try {
			ObdeniaHandler handler = new ObdeniaHandler();
			handler.notificaMSPCoop(tracciato,mspOutRec);
			log.write("0012", getSystemName().toUpperCase()+" "+tracciato);
		} catch(IBSendException ibse) {
			log.write("0014", getSystemName().toUpperCase()+" "+tracciato);
			throw ibse;
		} catch(ObdeniaHandlerException e) {
			log.write("0010", getSystemName().toUpperCase()+" "+tracciato);
			throw e;
		}
	}

	protected int getSystemControllerProvider() {
		return SystemControllerIF.SystemProvider_MSPCOOP;
	}

	/**
	 * The MSPCOOP queue is emptied first. Then every handler from the factory recovers its own
	 * queue, and the superclass recovery runs last. A handler throwing
	 * UnsupportedOperationException is logged and skipped; any other exception ends the loop and
	 * the superclass step is not reached.
	 */
	public void recuperoQueue(String recoveryArg) throws Exception {

		EventHandlerIF handler = null;

		// Nel caso del recupero, svuotiamo la coda
		svuotaCoda(NotificationMessageIF.SystemProvider_MSPCOOP);
		try{
			List handlersList = handlerFactory.getEventHandlers(log);
			Iterator iter = handlersList.listIterator();
			while(iter.hasNext()){
				handler = (EventHandlerIF)iter.next();
				try{
					handler.recuperoQueue();
				}catch(UnsupportedOperationException uex){
					log.write("9999", "recuperoQueue non supportato per "+handler.getClass().getName());
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}

		super.recuperoQueue(recoveryArg);
	}

	public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception {

		// A non-numeric notification type throws NumberFormatException here, before any handler
		// lookup or logging.
		int notificationType = Integer.parseInt(messaggio.getNotificationType());
		log.write("0001"," Smistamento messaggio versione 2.0");
		log.write("9999", " TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");

		EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
		// A null handler means the factory has no mapping for this type, so the superclass
		// processes the message instead.
		if (handler != null) {
			try {
				// A redelivered message that checkRecoveredMessage accepts is only dequeued by its
				// handler; the enablement and duplicate checks below are skipped on that path.
				if(Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)){
					handler.scodaPerRecovery(messaggio);
				}else {

					//controllo abilitazioni
					if (!this.configIF.getAbilitazione(12)) {
						log.write("9999", "Sistema disabilitato");
						throw new SystemDisabledException();
					}
					// A message ID that is already stored marks a duplicate. It returns early
					// without storing the ID again or touching the recovery table.
					if (checkJMSMessageID(messaggio.getMessageID())) {
						log.write("0077", Func.getFieldDescription(messaggio));
						return; //il messaggio è un duplicato
					}

					// The handler gets true as its second argument exactly when
					// messaggioDaScodare() is false.
					handler.processHandleMessage(messaggio,! messaggioDaScodare() );
				}

				// Inserisco(aggiorno) l'uniqueID del JMS
				insertJMSMessageID(messaggio.getMessageID());

				// Se l'flag di Redelivered è a true devo cancellare il messaggio dalla tabella di recovery
				checkRecovery(messaggio);
				// Reached on both the recovery path and the normal path, after the JMS ID is
				// stored and any recovered copy is removed.
				log.write("0002", " Smistamento messaggio");
				return;

			// Se l'eccezione è un IB_SEND come nei casi normali
			} catch (IBSendException ibe) {
				// IBSendException and RuleException are rethrown as new exceptions of the same
				// type. The JMS ID is not stored and nothing goes to recovery, so a redelivery of
				// the same message is not treated as a duplicate.
				log.write("0003", " Smistamento messaggio");
				throw new IBSendException("Messaggio reinserito in coda perch\u00e8 "+ibe.getMessage());

			}  catch(RuleException re) {
				log.write("0003", " Smistamento messaggio");
				throw new RuleException("Messaggio reinserito in coda perch\u00e8 le regole di precedenza non sono rispettate");

			// In tutti gli altri casi (nella fase di Recovery compresa)
			} catch (Throwable th) {

				// Any other throwable is logged, saved for recovery when recovery is on, and
				// rethrown as a plain Exception that keeps only the message text.
				if (messaggio != null) {
					log.write("9999", "ERRORE :["+Func.getFieldDescription(messaggio.getTracciato())+ "]");
				}
				th.printStackTrace();

				// Inserisco il messaggio in recovery
				if(Resources.isRecoveryOn()) {
					log.write("9999","Tentativo di recupero del messaggio: " + messaggio.getMessageID());
					checkMessageRecovering(messaggio,th.getMessage());
				}
				log.write("0003", " Smistamento messaggio");

				//La rilancio per farla gestire al message handler
				throw new Exception(th.getMessage());
			}
		}else{
			super.handleMessage(messaggio);
		}
	}

	/**
	 * Passes the inbound IB flow to the handler that the factory maps to this event code.
	 */
	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {

		EventHandlerIF handler = null;
		handler = handlerFactory.getEventHandlerFromEvent(event, log);
		handler.processAcqIbEvent(event, ibFlowInWrapper);
	}

	private void checkRecovery(NotificationMessage messaggio) throws Exception {
		// Same condition under which handleMessage may have dequeued a recovered copy, so the copy
		// is deleted only for redelivered messages.
		if(Resources.isRecoveryOn() && messaggio.isRedelivered()){
			log.write("9999","Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
			deleteRecoveredMessage(messaggio);
		}
	}

	protected AbstractMspNotifyOutFormatController getNotifyOutFormatController() {
		return new MspCoopNotifyOutFormatController();
	}

	/**
	 * The donating operator code sets the process type. Exactly TIMG gives W, a code that
	 * AnagOperatori.isVirtualTIMG accepts gives V, and anything else gives R. For example,
	 * donating TIMG yields W, which notificaAcquisizione turns into a virtual recipient request.
	 * Every message built here carries the Attivazione notification type.
	 */
	protected NotificationMessage creaNotificationMessageIn(AbstractMspDTO o) throws Exception {

		String processType = null;

		//INVIO PROCESSTYPE = "W" PER ATTIVAZIONI MSPCoop CON DONATING TIMG
		if("TIMG".equals(o.getCodice_donating())){
			processType = "W";
		}else if(AnagOperatori.isVirtualTIMG(o.getCodice_donating())){
			processType = "V";
		}else{
			processType = "R";
		}

		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(o);
		messaggio.setProcessType(processType);
		messaggio.setSystemProvider(this.getNotificationSystemProvider());
		messaggio.setNotificationType(String.valueOf(this.getNotificationTypeAttivazione()));
		return messaggio;
	}

	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception{

		EventHandlerIF handler = null;
		// Looks up the handler by event code and lets it act on the given request and parameter.
		handler = handlerFactory.getEventHandlerFromEvent(event, log);
		handler.processSingleEvent(event, requestBO, param);
	}

  protected void scodaPerRecovery(NotificationMessage messaggio, int notificationtype)
      throws Exception {
    // Tipo notifica 3: si cancella il tracciato dalla tabella di fine trasferimento credito in uscita
    if (notificationtype == NotificationMessageIF.NotificationType_MSPCOOP_EndTc_Notifica) {
      // The tracciato must be an MnpMspcoopEndTcOut or the cast throws. All other notification
      // types are handled by the superclass.
      MnpMspcoopEndTcOutDAO theMnpMspcoopEndTcOutDAO = new MnpMspcoopEndTcOutDAO();
      theMnpMspcoopEndTcOutDAO.delete((MnpMspcoopEndTcOut) messaggio.getTracciato());
    } else {
      super.scodaPerRecovery(messaggio, notificationtype);
    }
  }

	protected void manageQueueRestore(TimerEvent event) throws Exception {

		EventHandlerIF handler = null;
		// Handler restore runs only when messaggioDaScodare() is true. The superclass step always
		// runs afterwards unless a handler throws something other than
		// UnsupportedOperationException.
		if (messaggioDaScodare()) {
			try{
				List handlersList = handlerFactory.getEventHandlers(log);
				Iterator iter = handlersList.listIterator();
				while(iter.hasNext()){
					handler = (EventHandlerIF)iter.next();
					try{
						handler.manageQueueRestoreEvent();
					}catch(UnsupportedOperationException uex){
						log.write("9999", "manageQueueRestore non supportato per "+handler.getClass().getName());
					}
				}

			} catch(Exception e) {
				e.printStackTrace();
				throw e;
			}
		}

		//scodamento messaggi per cui è terminato intervallo temporale d'invio
		super.manageQueueRestore(event);
	}

	/**
	 * The da_scodare value read from the out table for the record's unique ID decides the action.
	 * Values 0 and 3 only log, and nothing is sent. Value 1 either marks the row 3, for a
	 * time-window call, or runs the credit-transfer side effects and sends. Any other value raises
	 * an exception naming the request.
	 */
	public void inviaNotifica(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws IBSendException, Exception{
		NotificaConsumer mspOutRec = null;
		mspOutRec = (NotificaConsumer)messaggio.getTracciato();
		String processType = messaggio.getProcessType();


		log.write("9999","TRACCIATO :["+Func.getFieldDescription(messaggio.getTracciato())+ "], unique_id = "+mspOutRec.getUnique_ID());
		int da_scodare;

		try {
			// A failed read logs the out-table name before rethrowing.
			da_scodare = mspDAO.getDaScodareOut(mspOutRec.getUnique_ID());
		} catch(Exception e) {
			log.write("0006", this.getTableOut());
			throw e;
		}
		switch (da_scodare) {
			case 0:
			case 3:
				log.write("0078", mspOutRec.getId_richiesta());
				break;
			case 1:
				if (scodaXFinestreTemporali) {
					// Storing 3 puts a later call for the same unique ID into the log-only case.
					mspDAO.updateNotifica(mspOutRec.getUnique_ID(), 3);
				}else {

					//Si tratta di una notifica positiva per Provisioning virtuale:
					//-devo andare a notificare la spedizione del trasferimento credito
					if("V".equals(processType)){
						// For V with esito_validazione 33, the virtual donor request's
						// credit-transfer request notifies the recipient and the request data is
						// synchronised before the record is sent.
						if("33".equals(mspOutRec.getEsito_validazione())){
							//E'un esito positivo per il provisioning di una natura Virtuale
							RichiestaDonorVirtualeBO donorVirtualeBO = new RichiestaDonorVirtualeBO(mspOutRec.getId_richiesta());
							RichiestaDonorVirtualeTcBO tcBO = (RichiestaDonorVirtualeTcBO) donorVirtualeBO.getTcRequest();
							tcBO.notificaSpedizioneTrasferimentoCreditoRecipient(log);
							donorVirtualeBO.sinchronyzeData();
						}
					}else
						//INVIO PROCESSTYPE = "W" PER ATTIVAZIONI MSPCoop VIRTUALI
						if("W".equals(processType)){
							//Con esito ok per Recipient virtuale si notifica la spedizione del trasferimento credito
							if("33".equals(mspOutRec.getEsito_validazione())){
								// For W with esito_validazione 33, the virtual recipient request's
								// credit-transfer request notifies the shipment, and the data is
								// synchronised, before sending.
								RichiestaRecipientVirtualeBO recipientVirtualeBO = new RichiestaRecipientVirtualeBO(mspOutRec.getId_richiesta());
								RichiestaRecipientVirtualeTcBO tcBO = (RichiestaRecipientVirtualeTcBO) recipientVirtualeBO.getTcRequest();
								tcBO.notificaSpedizioneTrasferimentoCredito(log);
								recipientVirtualeBO.sinchronyzeData();
							}

						}

					// Outside time windows the record is sent for every process type and outcome;
					// only the credit-transfer notice depends on esito 33.
					this.invio(mspOutRec);
				}
				break;
			default:
				throw new Exception("Richiesta da notificare a MSPCOOP "
					+mspOutRec.getId_richiesta()+" non esistente sul DB");
		}
	}
}
