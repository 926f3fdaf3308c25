/*
 * Routes queued notifications for the Pitagora provider. A file notification loads an input file
 * and formats its records. Each accepted record is stored in HZ_PITAGORA_IN with daScodare 1, and
 * a per-record message carrying its unique id is queued. Rejected records go to the discard table.
 * Each per-record message reloads its row, applies the matching state transition through
 * RequestManagerHZ or RichiestaHZCessazioneOloBO, and then writes a new daScodare value. When a
 * transition is refused, PitagoraRecoveryAction decides whether to fail, requeue with delay or
 * only log, and timer and recovery entry points requeue rows parked in other daScodare states.
 */
package mnp.systemcontroller.pitagora;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.PitagoraDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.exception.RedeliveryException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.internalflow.in.PitagoraInternalReceiveProcess;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UIDRedeliveryModeNotificationMessage;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.objects.dao.pitagora.PitagoraScartiIn;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.formatcontroller.InputBatchFormatter;
import mnp.systemcontroller.formatcontroller.OutputBatchFormatter;
import mnp.systemcontroller.formatcontroller.PitagoraInFormatController;
import mnp.systemcontroller.formatcontroller.PitagoraOutFormatController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

public class PitagoraController extends SystemController
{

	/**
	 * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
	 * instance.
	 */
	private static volatile PitagoraController onlyInstance =
		null;

	private static final String codiceLog = "JA";
	
	private static final String versione = "2.1.3";
	
	private PitagoraDAO pitagoraDAO;
	
	/**
	 * Logger setup and DAO creation happen once per instance. A failure is printed and rethrown,
	 * so getInstance propagates it and leaves onlyInstance null for a later call to retry.
	 */
	private PitagoraController() throws Exception { 
		try{
			logInit(codiceLog);
			pitagoraDAO = new PitagoraDAO();
		}catch (Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");		
			throw ex;
		}
	}

	/**
	 * Static method returning the single PitagoraController instance
	 * 
	 * @return PitagoraController
	 */
 	private static Class pitagoraControllerClass;
	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * lock on the cached Class object lets only one thread construct. The inner check stops a
	 * thread that was waiting on the lock from building a second instance.
	 */
	public static PitagoraController getInstance() throws Exception {
		if(null == onlyInstance) {
			Class c =
				((pitagoraControllerClass == null)
					? (pitagoraControllerClass =
						classForName(
							"mnp.systemcontroller.pitagora.PitagoraController"))
					: pitagoraControllerClass);
			synchronized (c) {
				if (null == onlyInstance)
					onlyInstance = new PitagoraController();
			}
		}
		return onlyInstance;
	}

	protected int getSystemControllerProvider()
	{
		return SystemControllerIF.SystemProvider_Pitagora;
	}

	/**
	 * @see SystemController#handleMessage(NotificationMessage)
	 * @overriden
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception {

		// Parsed outside the try block, so a non-numeric notification type throws
		// NumberFormatException unwrapped and before the duplicate check.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());

		// A message id already recorded means this message was handled before, so it is logged and
		// skipped without a second dispatch.
		if (checkJMSMessageID(messaggio.getMessageID())) {
			log.write("0077", Func.getFieldDescription(messaggio));
			return;
		}
		log.write("0001"," Smistamento messaggio versione "+versione);
		log.write("9999", " TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		try {
			switch (notificationtype) {
				case NotificationMessageIF.NotificationType_Pitagora_FTP : 
					acquisizioneFlussoPitagora(messaggio);
					break;
				case NotificationMessageIF.NotificationType_Processa_PitagoraIn :
					processaPitagoraIn(messaggio);
					break;
					
				default :
					log.write("0032", "Tipo notifica sconosciuto");
			}
			// Reached only when dispatch returns normally, including for unknown types. If
			// dispatch throws, the id is not stored, so a redelivered copy is processed again.
			insertJMSMessageID(messaggio.getMessageID());

			log.write("0002", " Smistamento messaggio");
		} catch (Throwable th) {
			th.printStackTrace();
			log.write("0003", " Smistamento messaggio");
			// Any Throwable, Errors included, becomes a plain Exception carrying only the message.
			// The original stack trace survives only in the printed output.
			throw new Exception(th.getMessage());
		}
	
	}	
	
	/**
	 * @param pitagoraList
	 * @throws Exception
	 */
	public void processaAttivazioneOut(List pitagoraList)throws Exception{
		PitagoraOut pitagoraOut = null;
		Date dacCalc = null;
		
		// Each element must be a PitagoraOut. The first failure stops the loop, leaving earlier
		// items already advanced and later ones untouched.
		for (Iterator iter = pitagoraList.iterator(); iter.hasNext();) {
			pitagoraOut = (PitagoraOut) iter.next();	
			try {
				dacCalc = RequestManagerHZ.avanzaStatoInInviata(pitagoraOut, log);
				pitagoraOut.setDataAttesaConsegnaServizio(dacCalc);
				// The subscription date takes the same computed date only when it is absent, so an
				// existing value is kept.
				if(pitagoraOut.getDataSottoscrizioneContratto() == null){
					pitagoraOut.setDataSottoscrizioneContratto(dacCalc);
				}
			}catch(StateTransitionNotPossibleException tnpe){
				throw tnpe;
			}catch (Exception ex) {
				throw ex;
			}
		}
	}

	/**
	 * @param pitagoraList
	 * @throws Exception
	 * 
	 * Creazione dei record per il file di uscita
	 */
	public String[] creaAttivazioneOut(List pitagoraList)throws Exception{
    	
		OutputBatchFormatter formatter = getOutputBatchFormatter();

		try {
			// Formatting errors are logged with their message and rethrown unchanged.
			return formatter.createFlow(pitagoraList);
		} catch (Exception ex) {
			log.write("9999", "ERRORE NELLA CREAZIONE DEI RECORD PER IL FILE CVS: "+ex.getMessage());
			throw ex;
		}
	}
	
    /**
     * @param messaggio
     * @throws Exception
     */
    private void acquisizioneFlussoPitagora(NotificationMessage messaggio)throws Exception {
    	String 	nomeFile				= null;
    	PitagoraInternalReceiveProcess 	pitagoraInternal 	= null;
		Vector 							records 			= null;
		InputBatchFormatter 			formatter 			= null;
		List 							pitagoraInList 		= null;
		PitagoraIn 						pitagoraIn			= null;
		List 							pitagoraOutList 	= null;
		PitagoraScartiIn 				pitagoraScartiIn	= null;
		Iterator iter = null;
        Long uniqueId = null;
		
    	try{
			// The cast requires file notifications to arrive as FTPNotificationMessage; another
			// subtype raises ClassCastException, which the catch below prints and rethrows.
			nomeFile=((FTPNotificationMessage) messaggio).getNomeFile();
			
			pitagoraInternal=new PitagoraInternalReceiveProcess(log);
			records = pitagoraInternal.loadFile(nomeFile,Resources.getPATH_FILE_IN());
			formatter = getInputBatchFormatter();
			// formatRecords must run first, because getFormattedRecords and getRejectedRecords
			// return the accepted and rejected results of this pass.
			formatter.formatRecords(records);
			pitagoraInList = formatter.getFormattedRecords();
            iter = pitagoraInList.listIterator();
            while(iter.hasNext())
            {
                pitagoraIn = (PitagoraIn)iter.next();
                // daScodare 1 is the only state that processaPitagoraIn actually processes.
                pitagoraIn.setDaScodare(1);
                pitagoraIn.setNomeFile(nomeFile);
                log.write("9999", pitagoraIn.toString());

                // The row is inserted before its queue message is sent, so the consumer can load
                // it by the returned unique id. A failure partway leaves earlier rows inserted and
                // queued.
                uniqueId = pitagoraDAO.insertPitagoraIn(pitagoraIn);
                
                inserisciCodaIn(uniqueId);
            }
            
            pitagoraOutList = formatter.getRejectedRecords();
            iter = pitagoraOutList.iterator();
            while(iter.hasNext())
            {
                pitagoraScartiIn = (PitagoraScartiIn)iter.next();
                pitagoraScartiIn.setNomeFile(nomeFile);
                pitagoraDAO.insertPitagoraScartiIn(pitagoraScartiIn);
                log.write("0032", pitagoraScartiIn.getNomeFile()+" ["+pitagoraScartiIn.getRecordScartato()+"] "+pitagoraScartiIn.getCausaleScarto());
            }

			try{
				// Runs only after every accepted and rejected record has been stored.
				pitagoraInternal.deleteFile(nomeFile,Resources.getPathBackupPitagoraIn());
			}catch(Exception ex){
			}
    	}catch (Exception e){
			e.printStackTrace();
		System.out.println("ERRORE DURANTE ACQUISIZIONE FLUSSO PITAGORA:"+e.getMessage());
			log.write("9999"," Errore nell'acquisizione del file:"+nomeFile);
    		throw e;
    	}
		pitagoraInternal=null;
		
		// Completion is logged only when no exception escaped the acquisition.
		log.write("0026",nomeFile);
    }

    private InputBatchFormatter getInputBatchFormatter()
	{
		return new PitagoraInFormatController();
	}
	
	private OutputBatchFormatter getOutputBatchFormatter()
	{
		return new PitagoraOutFormatController();
	}

	/**
	 * Handles one per-record message by reloading the row by unique id and branching on its
	 * daScodare value. Only rows in state 1 run business logic.
	 */
	private void processaPitagoraIn(NotificationMessage messaggio) throws Exception {
		Long uniqueId = null;
		int daScodare;
		PitagoraIn 	pitagoraIn = null; 
		UIDRedeliveryModeNotificationMessage uidMessage = (UIDRedeliveryModeNotificationMessage)messaggio;
		uniqueId = new Long(uidMessage.getUnique_id());
		
		log.write("9999", "UNIQUEID = "+uniqueId);

		// When messaggioDaScodare() is false, the row is parked with daScodare 3 instead of being
		// processed; manageQueueRestore later requeues such rows.
		if(messaggioDaScodare()){
			try {
				pitagoraIn = pitagoraDAO.loadPitagoraInByUniqueId(uniqueId);
				// Any load failure is logged with the table name and rethrown, so the message
				// fails.
				daScodare = pitagoraIn.getDaScodare();
			} catch (Exception e) {
				log.write("0006", "HZ_PITAGORA_IN");
				throw e;
			}
			switch (daScodare){
				case 0 : //Record processato
				case 3 : //In attesa
				case 5 : //Scarto per evento non elaborato
					log.write("0078", uniqueId.toString());
					break;
				case 1 : //Da scodare
					// Once the redelivery count reaches the configured limit, the row is set to 5
					// and no business operation runs. Example: with a limit of 3, a message with
					// count 3 is discarded, while one with count 2 is still processed.
					if (uidMessage.getRedeliveryCount() >= Resources.getPitagoraRedeliveryLimit()) {
						pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 5);
						log.write("9999", "MESSAGGIO UNIQUE ID: " + uidMessage.getUnique_id() + " SCODATO PER EVENTO NON ELABORATO");
						log.write("9999", "REDELIVERY LIMIT RAGGIUNTO: " + Resources.getPitagoraRedeliveryLimit());
					}
					else {
						log.write("9999", "REDELIVERY COUNT: " + uidMessage.getRedeliveryCount());
						// Notification type 8 goes through doBusinessOperationHZOlo; every other
						// type goes through doBusinessOperationHZ.
						if(8 != pitagoraIn.getTipoNotifica()){
							try{
								doBusinessOperationHZ(pitagoraIn);
								// The row is set to 0 only after the operation returns. A
								// RedeliveryException leaves it at 1 and sends a delayed message
								// with an incremented count, while any other exception propagates
								// to handleMessage.
								pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 0);
							}catch(RedeliveryException rex){
								//reinserimento in coda con ritardo
								inserisciCodaIn(uniqueId, uidMessage.getRedeliveryCount(), true);
							}
						}
						else{
							doBusinessOperationHZOlo(pitagoraIn);
							// Stores the request id that doBusinessOperationHZOlo copied onto
							// pitagoraIn before the row is marked processed.
							pitagoraDAO.updateCodOrdineRichiedenteInByUniqueId(uniqueId, pitagoraIn.getCodiceOrdineRichiedente());
							pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 0);
						}
					}
					break;
				// Any daScodare value not listed above is reported as a row that does not exist.
				default : throw new Exception("La richiesta con UNIQUEID " + uidMessage.getUnique_id() + " non esistente sul DB (HZ_PITAGORA_IN)");
			}
		}
		else{
			pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 3);
		}
	}
	
	/**
	 * @param pitagoraIn
	 */
	private void doBusinessOperationHZOlo(PitagoraIn pitagoraIn) throws Exception
	{
		RichiestaHZCessazioneOloBO request = null;
		int statoOrdine = pitagoraIn.getStatoOrdine();
		
		try {
			// Only order state 3 is handled: it builds the request from pitagoraIn, advances it
			// and copies the new request id back onto pitagoraIn. Any other state throws.
			switch (statoOrdine) {
				case 3:
					request = new RichiestaHZCessazioneOloBO(pitagoraIn);
					request.avanzaStatoInAcquisita(log);
					pitagoraIn.setCodiceOrdineRichiedente(request.getDTO().getIdRichiesta());
					break;
				default:
					throw new Exception("Stato Ordine Sconosciuto per il processo di Home Zone Cessazione OLO: "+statoOrdine);
			}			
		}catch (StateTransitionNotPossibleException e) {
			// A refused transition is only logged here, so the caller still stores the order code
			// and marks the row processed.
			log.write("9999", "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE - ID_RICHIESTA="+pitagoraIn.getCodiceOrdineRichiedente());
		}
	}
	

	/**
	 * @param pitagoraIn
	 */
	private void doBusinessOperationHZ(PitagoraIn pitagoraIn) throws Exception
	{
		RichiestaHZDAO hzDAO;
		RichiestaHZ richiesta; 
		PitagoraRecoveryAction action ;
		
		// tipoNotifica selects the phase (0, 1 or 2), and statoOrdine selects the success or
		// failure transition within it. Example: tipoNotifica 1 with statoOrdine 2 calls
		// avanzaStatoInAccettata, while statoOrdine 1 or 5 calls avanzaStatoInRifiutata. Any other
		// combination throws a plain Exception to the caller.
		int tipoNotifica = pitagoraIn.getTipoNotifica();
		int statoOrdine = pitagoraIn.getStatoOrdine();

		try {
			switch (tipoNotifica) {
			case 0:
				switch (statoOrdine) {
					case 0 :
						RequestManagerHZ.avanzaStatoInPresaInCarico(pitagoraIn, log);
						break;
					case 1 :
					case 5 :
						RequestManagerHZ.avanzaStatoInScartataPresaInCarico(pitagoraIn, log);
						break;
					default:
						throw new Exception("Stato Ordine Sconosciuto: "+statoOrdine);
					}
				break;
						
		// Accettazione della richiesta	
			case 1 :
				switch (statoOrdine) {
					case 2:
						RequestManagerHZ.avanzaStatoInAccettata(pitagoraIn, log);
						break;
					case 1 :
					case 5 :
						RequestManagerHZ.avanzaStatoInRifiutata(pitagoraIn, log);
						break;
					default:
						throw new Exception("Stato Ordine Sconosciuto: "+statoOrdine);
				}
				break;

		// Espletamento della richiesta	
			case 2 :
				switch (statoOrdine) {
					case 3:
						RequestManagerHZ.avanzaStatoInEspletata(pitagoraIn, log);
						break;
					case 4 :
					case 5 :
						RequestManagerHZ.avanzaStatoInEspletataKO(pitagoraIn, log);
						break;
					default:
						throw new Exception("Stato Ordine Sconosciuto: "+statoOrdine);
					}
				break;
			default:
				throw new Exception("Tipo Notifica Sconosciuto per il processo di Home Zone Attivazione/Cessazione: "+tipoNotifica);
			}
		} catch (StateTransitionNotPossibleException e) {
			//azione di recupero in base allo stato della richiesta e al tipo di notifica
			hzDAO = new RichiestaHZDAO();
            // On a refused transition, the request's current state is reloaded and paired with the
            // notification type to look up the recovery action.
            richiesta = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());

            action = PitagoraRecoveryAction.getAction(richiesta.getStato(), pitagoraIn.getTipoNotifica());
        	// QUEUE_MESSAGE_ACTION throws a plain Exception so the message fails.
        	// QUEUE_MESSAGE_DELAY_ACTION throws RedeliveryException, which processaPitagoraIn
        	// turns into a delayed requeue. The remaining action only logs, after which the row is
        	// marked processed. Example: request state 2 with notification 1 gives a delayed
        	// requeue.
        	if(action.equals(PitagoraRecoveryAction.QUEUE_MESSAGE_ACTION)){
    			throw new Exception();
        	}else if(action.equals(PitagoraRecoveryAction.QUEUE_MESSAGE_DELAY_ACTION)){
        		throw new RedeliveryException();
			}else{
				log.write("9999", "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE - ID_RICHIESTA="+pitagoraIn.getCodiceOrdineRichiedente());	
			}
		}
	}
	
	/**
	 * Maps a notification type to the one before it: 1 gives 0 and 2 gives 1. Type 0 and any other
	 * value throw.
	 */
	private int getTipoNotificaPrecedente(int tipoNotifica) throws Exception{
		switch (tipoNotifica) {
			case 1 :
				return 0;
			case 2 :
				return 1;
			default:
				throw new Exception("Tipo Notifica Sconosciuto: "+tipoNotifica);		
			
		}
	}
	
	/**
	 * @param uniqueId
	 * @param redeliveryCount
	 * @param delay
	 */
	private void inserisciCodaIn(Long uniqueId, int redeliveryCount, boolean delay) throws Exception
	{
		//istanzio un messaggio e lo setto
		UIDRedeliveryModeNotificationMessage messaggio = new UIDRedeliveryModeNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_Pitagora);
		messaggio.setNotificationType("" + NotificationMessageIF.NotificationType_Processa_PitagoraIn);
		//il ciclo successivo inizia per la prima volta con redeliveryCount = 0 mentre il primo invio non avviene da 
		//queue ma da internalflow che setta il messaggio
		//così facendo ho il redelivery a 1 e non a 0 alla prima ricezione da queue 
		redeliveryCount++;
		// The incremented count travels in the message, so the next processaPitagoraIn compares
		// the raised value with the redelivery limit.
		messaggio.setRedeliveryCount(redeliveryCount);

		// Sent with the configured Pitagora delay so that the retry is not consumed immediately.
		try {
			//Delay messaggio
			this.inserisciNotificaInCoda(messaggio, Resources.getPitagoraMessageDelay());
			log.write("0046", "PITAGORAIN CON UNIQUEID: " + uniqueId);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("0040", "SISTEMA: " + this.getSystemName());
			throw e;
		}
	}

	/**
	 * @param uniqueId
	 */
	private void inserisciCodaIn(Long uniqueId) throws Exception
	{
		//istanzio un messaggio e lo setto
		UIDRedeliveryModeNotificationMessage messaggio = new UIDRedeliveryModeNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_Pitagora);
		messaggio.setNotificationType("" + NotificationMessageIF.NotificationType_Processa_PitagoraIn);

		try {
			// Unlike the retry overload, this sets no redelivery count and sends with no delay. It
			// is used for first insertion and for queue recovery.
			this.inserisciNotificaInCoda(messaggio);
			log.write("0046", "PITAGORAIN CON UNIQUEID: " + uniqueId);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("0040", "SISTEMA: " + this.getSystemName());
			throw e;
		}
	}

	private String getSystemName() {
		return "Pitagora";
	}

	/**
	 * @param type
	 * @return
	 * @throws Exception
	 */
	public static Integer getTipoOrdineByTipoProcesso (String type) throws Exception{
        // Matching ignores case: "R" or "r" gives 1 and "C" or "c" gives 2. Any other code throws
        // an Exception with no message, and a null type throws NullPointerException.
        if (type.equalsIgnoreCase("R"))
            return new Integer(1);
        else if (type.equalsIgnoreCase("C"))
            return new Integer(2);
        else
            throw new Exception();
	}
	

	public static Integer getDettaglioTipoOrdine(int tipoOrdine, int cessazione){
		
		// Returns 4 only for order type 2 with cessazione 1. Every other pair gives null, which
		// callers must handle.
		if (tipoOrdine == 2 && cessazione == 1)
            return new Integer(4);
		else
			return null;	
	}
	
	protected void initTimer() throws Exception {
		try {
			System.out.println("##### "+getClassName()+": Inizializzazione dei timers per i rollback applicativi #####");
			// Rollback timers are started through the base class. A failure is printed and
			// rethrown, so timer initialization fails.
			initRollbackTimers(true);
		} catch (Exception e) {
			System.out.println("ERRORE initRollbackTimers(true)");
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * @param event
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		System.out.println("##### "+getClassName()+":+[manageQueueRestore] #####");	
		try {
			// The timer-driven restore requeues only rows parked with daScodare 3, and only while
			// messaggioDaScodare() allows dequeuing.
			if(messaggioDaScodare()){
				manageQueuePitagoraIn(1);
			}
		}catch (Throwable ex) {
			ex.printStackTrace();
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * @param tipo_operazione
	 * @throws Exception
	 */
        private void manageQueuePitagoraIn(int tipo_operazione) throws Exception {
		
				
		UserTransaction uTX = null;
		List pitagoraList = null;
    	PitagoraIn  pitagoraIn = null;
    	Iterator iter = null;
    	int daScodare = -1;
    	
    	// Operation codes map to the daScodare state to reload: 1 gives 3 (parked), 2 gives 1
    	// (still pending) and 4 gives 5 (stopped at the redelivery limit). Any other code leaves
    	// -1.
    	if(tipo_operazione == 1)
    		daScodare = 3;
    	else if(tipo_operazione == 2)
    		daScodare = 1;
    	else if(tipo_operazione == 4)
    		daScodare = 5;

		//Conteggio record da recuperare
		pitagoraList = pitagoraDAO.loadPitagoraInByDaScodare(daScodare);
		// A null list means nothing to recover. An empty list instead prints a size of 0 and skips
		// the loop.
		if (pitagoraList == null) {
			System.out.println("Non ci sono record da recuperare in HZ_PITAGORA_IN");
			return;
		} else {
			System.out.println("num. record da recuperare in HZ_PITAGORA_IN: " + pitagoraList.size());
		}
		//Processamento record in HZ_PITAGORA_IN
		iter = pitagoraList.iterator();
		while (iter.hasNext()) {
			pitagoraIn = (PitagoraIn) iter.next();
			try {
				// Resetting the row to 1 and queuing its message share one transaction, so a
				// failed send rolls back the state change. Each row has its own transaction, and a
				// failure only skips that row.
				uTX = UserTransactionUtility.beginUserTransaction();
				System.out.println("Processo UNIQUEID :["+pitagoraIn.getUniqueId()+"]");
				pitagoraDAO.updateDaScodareInByUniqueID(pitagoraIn.getUniqueId(), 1);
				inserisciCodaIn(pitagoraIn.getUniqueId());
				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento UNIQUEID :["+pitagoraIn.getUniqueId()+"]");
			} catch (Throwable ex) {
				System.out.println("Errore nel trattamento del record con unique id :" + pitagoraIn.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in HZ_PITAGORA_IN");
	}
		
    /* (non-Javadoc)
     * @see mnp.systemcontroller.SystemController#recuperoQueue(java.lang.String)
     */
    public void recuperoQueue(String arg) throws Exception
    {
		try {
			// The provider queue is emptied first; then pending rows (1) and rows stopped at the
			// redelivery limit (5) are requeued. Parked rows (3) are left to the timer.
			svuotaCoda(NotificationMessageIF.SystemProvider_Pitagora);
			manageQueuePitagoraIn(2);
			manageQueuePitagoraIn(4);			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
    }
    
	protected String getClassName(){
		return this.getClass().getName()+" ";		
	}
	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so getInstance need not
	 * declare ClassNotFoundException.
	 */
	static Class classForName(String className){
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
