/*
 * Takes inbound MVNO validation tracks, checks their format, and stores each one either as a
 * validation record or as a discard record. Accepted records are saved with daScodare 1 and
 * announced on the queue under a fixed selector. Later, processHandleMessage reads the record by
 * unique id and uses daScodare as shared state. It parks the record with 3 (outside time windows)
 * or 4 (before the request's maximum validation date), or advances the D, V or W request and sets
 * 0. recuperaMessaggi and gestisciValidazione re-queue records in per-record transactions.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoScartoValidazInDAO;
import mnp.database.hb.dao.MnpMvnoValidazInDAO;
import mnp.database.hb.dto.MnpMvnoScartoValidazIn;
import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.exception.NonExistantProcessException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.mvno.MvnoValidazione;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoValidazioneInFormatController;
import mnp.utility.DateUtils;

public class MvnoValidazioneInEventHandler extends AbstractEventHandler
{
	/**
	 * Data access for the accepted validation table; created once in the constructor and reused by
	 * every method.
	 */
	private MnpMvnoValidazInDAO dao = null;
	/**
	 * Data access for the table of tracks rejected by the format check, used only by
	 * processAcqIbEvent.
	 */
	private MnpMvnoScartoValidazInDAO daoScarti = null;
	private ProcessLogger log = null;
	
	/**
	 * Every notification this class enqueues, in all three enqueue paths, carries this selector.
	 */
	private static final String MESSAGE_SELECTOR = "validazioneIn";
	
	/**
	 * Crea il Event Handler per le validazioni <br>
	 */
	public MvnoValidazioneInEventHandler(ProcessLogger log){
		dao = new MnpMvnoValidazInDAO();
		daoScarti = new MnpMvnoScartoValidazInDAO();
		this.log = log;
	}

	/**
	 * Validates one inbound track and records the outcome with logIBAction. Any exception inside
	 * the try, including the one for an unexpected esito, is logged, recorded as a failed action
	 * and rethrown to the caller.
	 */
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception
	{
		MvnoValidazioneInFormatController formatter = new MvnoValidazioneInFormatController();
		
		MnpMvnoScartoValidazIn scartoDtoVal = null;
		MnpMvnoValidazIn dtoVal = null;
		
		NotificationMessage message = null;
		String processType = null;
		
		int esito = -1;
		
		String tracciato = ibFlowInWrapper.getTracciato();
		
		try {
			log.write("0093", "VALIDAZIONE DA MVNO - TRACCIATO: "+ibFlowInWrapper.getTracciato());
			
			// checkTracciato returns 0 for an accepted track and 1 or 2 for a formal discard; any
			// other value, for example -1, reaches the else branch and throws.
			esito = formatter.checkTracciato(tracciato);
			
			if (esito == 0) {
				dtoVal = formatter.getDto();
				
				dtoVal.setEventoDbc(new Long(event));
				// daScodare 1 is the only state processHandleMessage acts on, so a new record
				// starts there.
				dtoVal.setDaScodare(new Long(1));
				dtoVal.setIdreqObdenia(ibFlowInWrapper.getTid());
				
				dao.save(dtoVal);
				
				log.write("0095", "MNP_MVNO_VALIDAZ_IN");
				
				// The macro process type is read before enqueuing because processHandleMessage
				// branches on it ("D", "V" or "W").
				processType = BoFactory.getMacroProcessType(dtoVal.getIdRichiestaDbc());
				
				message = creaUniqueIdNotificationMessage(dtoVal.getUniqueId(), NotificationMessageIF.NotificationType_Mvno_ValidazioneIn, NotificationMessageIF.SystemProvider_Mvno, processType);				
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
				log.write("0046", "MessageQueueMvnoIn");
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), dtoVal.getIdRichiestaDbc(), ActionLogMapping.RicezioneNotificaObdenia, true);
			}
			else if ((esito == 1) || (esito == 2)) { 
				// messaggio scartato per controlli formali
				log.write("9999", "VALIDAZIONE IN INGRESSO SCARTATA PER CONTROLLI FORMALI, TRACCIATO :"+tracciato);
				
				// The discard record built by the formatter gets the inbound tid so it can be
				// matched to the received request; no message is queued for it.
				scartoDtoVal = formatter.getDtoScarto();
				scartoDtoVal.setIdreqObdenia(ibFlowInWrapper.getTid());
				daoScarti.save(scartoDtoVal);
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
			}
			else
				throw new Exception("Errore durante il processamento del tracciato di validazione, esito inconsistente : "+esito);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			log.write("0096", " TID: "+ibFlowInWrapper.getTid()+" TRACCIATO:"+ibFlowInWrapper.getTracciato());
			logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
			throw ex;
		}
}

	/**
	 * Handles one queued notification; msg must be a UniqueIdNotificationMessage or the cast
	 * fails, and a missing record throws before any state change.
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		
		MnpMvnoValidazIn mvnoValidazIn = dao.findById(uniqueId);
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		int daScodare = -1;

		if (mvnoValidazIn == null)
			throw new Exception("LA RICHIESTA DI VALIDAZIONE NEL PROCESSO "+processTypeDesc+" UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		
		daScodare = mvnoValidazIn.getDaScodare().intValue();
		
			// States 0, 3 and 4 are only logged, 1 is processed, and any other value throws.
			switch (daScodare) {
				case 0: // un messaggio già processato
				case 3: // messaggio scodato per le finestre temporali
				case 4: // messaggio scodato per wait applicativo
					log.write("0078", "RICHIESTA DI VALIDAZIONE NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+uniqueId);
					break;
				case 1: // un messaggio da processare
					// Outside the time windows the record is parked with 3;
					// manageQueueRestoreEvent later resets 3 to 1 and re-queues it.
					if (fuoriFinestreTemporali) {
						mvnoValidazIn.setDaScodare(new Long(3));
						dao.merge(mvnoValidazIn);
						log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+uniqueId);
					}
					else {
						Date today = new Date(); 
						
						if (processType.equalsIgnoreCase("D")) {
							RichiestaDonorBO donorBO = new RichiestaDonorBO(mvnoValidazIn.getIdRichiestaDbc());
							
							//valutazione della data_validazione_max prelevata dal BO
							Date dataValMax = DateUtils.toDate(donorBO.getDTO().getData_validazione_max(), "yyyy-MM-dd HH:mm:ss");
							
							// While the current time is before the request's maximum validation
							// date, the record is set to 4 and no state transition happens. For
							// "D" the date string is parsed with the pattern yyyy-MM-dd HH:mm:ss.
							if (today.before(dataValMax)) {
								mvnoValidazIn.setDaScodare(new Long(4));
								log.write("9999", "MESSAGGIO SCODATO PER WAIT APPLICATIVO NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+uniqueId);
							}
							else {
								// Any esitoValidazione other than "ACCETTATA" takes the KO path. A
								// StateTransitionNotPossibleException is swallowed, so the record
								// is still set to 0 below.
								if (mvnoValidazIn.getEsitoValidazione().equals("ACCETTATA")) {
									try{
										donorBO.avanzaStatoInValidataOK(new MvnoValidazione(mvnoValidazIn), log);
									}catch (StateTransitionNotPossibleException ex){
									}
								}
								else{
									try{
										donorBO.avanzaStatoInValidataKO(new MvnoValidazione(mvnoValidazIn), log);
									}catch(StateTransitionNotPossibleException ex){
									}
								}
								
								// 0 marks the message as processed whether or not the transition
								// succeeded.
								mvnoValidazIn.setDaScodare( new Long(0));
							}
						}
						else if (processType.equalsIgnoreCase("V")) {
							// For the virtual donor, the maximum validation date comes from the
							// DTO already as a Date.
							RichiestaDonorVirtualeBO donorVirtBO = new RichiestaDonorVirtualeBO(mvnoValidazIn.getIdRichiestaDbc());
							
							Date dataValMax = donorVirtBO.getDTO().getDataValidazioneMax();
							
							if (today.before(dataValMax)) {
								mvnoValidazIn.setDaScodare( new Long(4));
								log.write("9999", "MESSAGGIO SCODATO PER WAIT APPLICATIVO NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+ uniqueId);
							}
							else {
								if (mvnoValidazIn.getEsitoValidazione().equals("ACCETTATA")) {
									try{
										donorVirtBO.avanzaStatoInValidata(log);
									}catch(StateTransitionNotPossibleException ex){
									}
								}
								else {
									try{
										// The refusal cause code is parsed as a Long; a
										// non-numeric value throws NumberFormatException, which
										// escapes the method before the merge.
										donorVirtBO.avanzaStatoInRifiutata(Long.valueOf(mvnoValidazIn.getCodiceCausaleRifiuto()), log);
									}catch(StateTransitionNotPossibleException ex){
									}
								}
								
								mvnoValidazIn.setDaScodare( new Long(0));
							}
						}
						
						else if (processType.equalsIgnoreCase("W")) {
							// For the virtual recipient, the whole validation record is passed to
							// the state transitions.
							RichiestaRecipientVirtualeBO recipientVirtBO = new RichiestaRecipientVirtualeBO(mvnoValidazIn.getIdRichiestaDbc());
							
							Date dataValMax = recipientVirtBO.getDTO().getDataValidazioneMax();
							
							if (today.before(dataValMax)) {
								mvnoValidazIn.setDaScodare( new Long(4));
								log.write("9999", "MESSAGGIO SCODATO PER WAIT APPLICATIVO NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+ uniqueId);
							}
							else {
								if (mvnoValidazIn.getEsitoValidazione().equals("ACCETTATA")) {
									try{
										recipientVirtBO.avanzaStatoInValidata(mvnoValidazIn,log);
									}catch(StateTransitionNotPossibleException ex){
									}
								}
								else {
									try{
										recipientVirtBO.avanzaStatoInRifiutata(mvnoValidazIn,log);
									}catch(StateTransitionNotPossibleException ex){
									}
								}
								mvnoValidazIn.setDaScodare( new Long(0));
							}
						}
						// One merge persists the 0 or 4 set in whichever branch ran; with a
						// process type other than D, V or W, daScodare stays 1 and is merged
						// unchanged.
						dao.merge(mvnoValidazIn);
					}
					break;
				default :
					throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :"+daScodare);
			}
	}
	
	/**
	 * Restores messages parked for time windows (daScodare 3) by setting them back to 1 and
	 * re-queuing them.
	 */
	public void manageQueueRestoreEvent() throws Exception {
		recuperaMessaggi(3);
	}
	
	/**
	 * Re-queues records still at daScodare 1 without changing their state.
	 */
	public void recuperoQueue() throws Exception {
		recuperaMessaggi(1);
	}
	
	/**
	 * Each record gets its own transaction, so one failure rolls back only that record's reset and
	 * enqueue, and the loop moves on to the next.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		MnpMvnoValidazIn mvnoValIn = null;
		String processType = null;
		NotificationMessage message = null;
		
		List messaggiRecuperati = dao.findByProperty("daScodare",new Long(daScodare));
		Iterator iterMessage = messaggiRecuperati.iterator();

		while (iterMessage.hasNext()) {
			try {
				mvnoValIn = (MnpMvnoValidazIn)iterMessage.next();

				// The list was loaded before any transaction; each record's merge and enqueue
				// commit or roll back together.
				uTX = UserTransactionUtility.beginUserTransaction();

				// Only parked records are reset; records already at 1 just get a fresh
				// notification.
				if (daScodare == 3) {
					mvnoValIn.setDaScodare(new Long(1));
					dao.merge(mvnoValIn); 
				}
				
				try {
					processType = BoFactory.getMacroProcessType(mvnoValIn.getIdRichiestaDbc());
				}
				catch (NonExistantProcessException ex) {
					// An unknown process type is logged and rethrown so the outer catch rolls back
					// the 3 to 1 reset.
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : "+mvnoValIn.getIdRichiestaDbc());
					throw ex;
				}
				
				message = creaUniqueIdNotificationMessage(mvnoValIn.getUniqueId(), NotificationMessageIF.NotificationType_Mvno_ValidazioneIn, NotificationMessageIF.SystemProvider_Mvno, processType);
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
				log.write("0046", "MessageQueueMvnoIn");
				
				UserTransactionUtility.endUserTransaction(uTX, true);
			}
			catch (Throwable ex) {
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+", UNIQUE_ID : "+mvnoValIn.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
	}
	
	/**
	 * Re-queues the records returned by findRequestsToValidate, setting each to daScodare 1 inside
	 * its own transaction; a failing record is rolled back and the rest still run.
	 */
	public void gestisciValidazione() throws Exception {
		NotificationMessage message = null;
		UserTransaction utx = null;
		String processType = null;
		
		Date today = new Date();
		// The query date is the current time shifted by -1 through aggiungiGiorniSolari.
		Date date = DateUtils.aggiungiGiorniSolari(today, -1);
		
		List requests = dao.findRequestsToValidate(date);
		Iterator iter = requests.iterator();
		
		while (iter.hasNext()){
			try{
				MnpMvnoValidazIn mvnoValIn = (MnpMvnoValidazIn) iter.next();
				
				utx = UserTransactionUtility.beginUserTransaction();
				// Setting 1 before enqueuing makes processHandleMessage act on the record,
				// whatever state it was in.
				mvnoValIn.setDaScodare(new Long(1));
				dao.merge(mvnoValIn);
				
				processType = BoFactory.getMacroProcessType(mvnoValIn.getIdRichiestaDbc());
				message = creaUniqueIdNotificationMessage(mvnoValIn.getUniqueId(), NotificationMessageIF.NotificationType_Mvno_ValidazioneIn, NotificationMessageIF.SystemProvider_Mvno, processType);
				
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
				System.out.println("PROVO A REINSERIRE IL MESSAGGIO IN CODA!!!!");
				log.write("0046", "MessageQueueMvnoIn");
				UserTransactionUtility.endUserTransaction(utx,true);
			}catch(Exception e){
				e.printStackTrace();
				UserTransactionUtility.endUserTransaction(utx,false);
			}
		}
	}	
	
}
