/*
 * Takes in credit-transfer records from MSP COOP, checks them, stores them and passes them through
 * a notification queue to the request business objects. processAcqIbEvent validates the raw
 * record: a valid one is saved with daScodare set to 1 and a notification carrying only its unique
 * id is queued, while a rejected one goes to the discard table. processHandleMessage later reloads
 * the row by that id and, depending on the daScodare flag, skips it, parks it with 3 or runs it,
 * then sets the flag to 0. recuperaMessaggi puts rows back in the queue by flag value, so the
 * daScodare column is the state the three steps share.
 */
package mnp.systemcontroller.msp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMspcoopScartoTcInDAO;
import mnp.database.hb.dao.MnpMspcoopTcInDAO;
import mnp.database.hb.dto.MnpMspcoopScartoTcIn;
import mnp.database.hb.dto.MnpMspcoopTcIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.msp.formatcontroller.MspCoopTcInFormatController;

public class MspCoopTcInEventHandler extends AbstractEventHandler {
	
	private ProcessLogger log = null;
	
	/**
	 * Holds the last notification built by processAcqIbEvent and is overwritten on each call.
	 */
	private NotificationMessage message = null;

	private MnpMspcoopTcInDAO dao = null;
	
	private MnpMspcoopScartoTcInDAO daoScarti = null;
	
	/**
	 * Property name passed to findByProperty to select rows by their daScodare value.
	 */
	private static final String HIB_PROP_DASCODARE = "daScodare";
	/**
	 * Values of tipoEvento that processHandleMessage acts on; any other code calls no business
	 * object but still has its flag cleared.
	 */
	private static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";
	private static final String TIPO_EVENTO_SBLOCCO_IMPORTO = "03";
	
	/**
	 * Costruttore.
	 * @param log
	 */
	public MspCoopTcInEventHandler(ProcessLogger log) {
		this.log = log;
		this.dao = new MnpMspcoopTcInDAO();
		this.daoScarti = new MnpMspcoopScartoTcInDAO();
	}
	
	/**
	 * Gestione evento TC_IN da MSP_COOP.
	 * @param event
	 * @param ibFlowInWrapper
	 * @throws Exception
	 */
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
		// A new controller per call, because getDto and getDtoScarto return what the preceding
		// checkTracciato built.
		MspCoopTcInFormatController formatter = new MspCoopTcInFormatController();
		
		// DB
		MnpMspcoopScartoTcIn scartoDtoTcIn = null;
		MnpMspcoopTcIn dtoTcIn = null;

		// queue
		String processType = null;

		// misc
		int esito = -1;
		String tracciato = ibFlowInWrapper.getTracciato();

		try {
			log.write("0093", "RICHIESTA DI TRASFERIMENTO CREDITO DA MSP COOP " + "- TRACCIATO: " + ibFlowInWrapper.getTracciato());
			// Verifica del tracciato: 0 = corretto, 1 = errore di validazione, 2 = errore di parsing
			esito = formatter.checkTracciato(tracciato);

			if (esito == 0) {
				// il tracciato e' corretto, formatter ha costruito l'oggetto dto
				dtoTcIn = formatter.getDto();
				// Links the stored row to the inbound flow through its tid.
				dtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
				dtoTcIn.setEventoDbc(new Long(event));
				// Flag 1 means waiting to be processed, and processHandleMessage only runs the
				// business logic for this value.
				dtoTcIn.setDaScodare(new Long(1L));
				
				// Memorizzo su db e preparo il msg da postare
				this.dao.save(dtoTcIn);
				log.write("0095", "MNP_MSPCOOP_TC_IN");
				
				// The macro process type travels with the message and selects the D, V or W branch
				// when the message is handled.
				processType = BoFactory.getMacroProcessType(dtoTcIn.getIdRichiestaDbc());
				this.message = super.creaUniqueIdNotificationMessage(dtoTcIn.getUniqueId(), NotificationMessageIF.NotificationType_MSPCOOP_TcIn, NotificationMessageIF.SystemProvider_MSPCOOP, processType);

				// Metto il messaggio nella coda delle notifiche.
				super.inserisciNotificaInCoda(this.message);
				log.write("0046", "MessageQueueMSPCoopIn");
				
			} else if (esito == 1) {
				// si sono riscontrati errori di validazione
				scartoDtoTcIn = formatter.getDtoScarto();
				// Rejected records are stored as discards and no notification is queued, so
				// nothing downstream ever sees them.
				scartoDtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
				this.daoScarti.save(scartoDtoTcIn);
				super.logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
			} else if (esito == 2) {
				this.log.write("9999",
					"TRACCIATO DI TRASFERIMENTO CREDITO IN INGRESSO DA MSP COOP SCARTATO PER ERRORE DI PARSING, TRACCIATO :" + tracciato
				);
				scartoDtoTcIn = formatter.getDtoScarto();
				scartoDtoTcIn.setIdreqObdenia(ibFlowInWrapper.getTid());
				this.daoScarti.save(scartoDtoTcIn);
				super.logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
			} else {
				// Any other result is turned into an exception, which the catch below logs and
				// rethrows.
				throw new Exception("Errore durante il processamento del tracciato di trasferimento credito da MSP COOP. " + "esito inconsistente : " + esito);
			}

		} catch (Exception ex) {
			ex.printStackTrace();

			this.log.write("0096", " TID: " + ibFlowInWrapper.getTid() + " TRACCIATO: "
					+ ibFlowInWrapper.getTracciato());

			// Every failure records the action as unsuccessful and rethrows the same exception so
			// the caller still sees it.
			super.logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia, false);
			throw ex;
		}
	}
	
	/**
	 * Gestione coda TC_IN da MSP_COOP.
	 * @param msg
	 * @param fuoriFinestreTemporali
	 * @throws Exception
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
		// The cast assumes the message was built by creaUniqueIdNotificationMessage, as in
		// processAcqIbEvent and recuperaMessaggi.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
		RichiestaDonorBO bo = null;
		RichiestaDonorVirtualeBO donVirtBo = null;
		RichiestaRecipientVirtualeBO recVirtBo = null;

		RichiestaDonorTcBO donorTc = null;
		RichiestaDonorVirtualeTcBO donVirtTc = null;
		RichiestaRecipientVirtualeTcBO recVirtTc = null;


		Long uniqueId = new Long(message.getUnique_id());
		
		MnpMspcoopTcIn mspCoopTcIn = this.dao.findById(uniqueId);
		
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		int daScodare = -1;
		
		// A message whose row is not found stops here, before any flag change.
		if (mspCoopTcIn == null) {
			throw new Exception(
				"LA RICHIESTA DI TRASFERIMENTO CREDITO NEL PROCESSO " + processTypeDesc + " " +
				"UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB"
			);
		}
		
		daScodare = mspCoopTcIn.getDaScodare().intValue();
		
		// Flag 0 means already processed, 3 means parked outside the time windows, and 1 means
		// pending; any other value raises UnsupportedOperationException.
		switch (daScodare) {
			/**
			 * Il messaggio e' gia' stato processato
			 */
			case 0:
				/**
				 * Il messaggio e' in attesa di recupero (scodato fuori dalle finestre temporali)
				 */
			case 3:
				// Rows in state 0 or 3 are only logged, so a repeated delivery does not process a
				// request twice.
				this.log.write("0078",
					"RICHIESTA DI PORTING UNIQUE_ID: " + uniqueId);
				break;

			case 1:
				// Outside the time windows the row is parked with flag 3 and no business call is
				// made; manageQueueRestoreEvent later sets it back to 1 and queues it again.
				if (fuoriFinestreTemporali) {
					mspCoopTcIn.setDaScodare(new Long(3L));
					this.dao.merge(mspCoopTcIn);
					
					this.log.write("9999",
						"MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);
				}
				else {
					String evento = mspCoopTcIn.getTipoEvento();

					// Elaborazione del messaggio di TC IN da MSP_COOP
					if (evento.equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO)) {
						// The BO class is chosen by process type: D builds a donor request, V a
						// virtual donor request, W a virtual recipient request, and any other type
						// calls nothing.
						if(processType.equalsIgnoreCase("D")) {
							bo = new RichiestaDonorBO(mspCoopTcIn.getIdRichiestaDbc());
							try {
								// The residual amount is read with Float.parseFloat, so "12.50"
								// becomes 12.5f; text that cannot be parsed throws, which leaves
								// the flag at 1. Unlike the V and W branches, the notification
								// date passed here is null.
								bo.createTcRequest(
									Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), // importoResiduo
									null, //dataNotificaSsp
									false, // ricezioneSblocco
									null, // dataSblocco
									this.log
								);
							}
							catch (RequestAnnullatedException raex) {
								// richiesta annullata: nessuna azione
							}
							catch (StateTransitionNotPossibleException stneex) {
								// transizione di stato non ammessa: nessuna azione
							}
						}
						else if(processType.equalsIgnoreCase("V")) {
							donVirtBo = new RichiestaDonorVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
							try {
								donVirtBo.createTcRequest(
									Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), // importoResiduo
									new Date(), //dataNotificaSsp
									false, // ricezioneSblocco
									null, // dataSblocco
									this.log
								);
							}
							catch (RequestAnnullatedException raex) {
								// richiesta annullata: nessuna azione
							}
							catch (StateTransitionNotPossibleException stneex) {
								// transizione di stato non ammessa: nessuna azione
							}
						}
						else if(processType.equalsIgnoreCase("W")) {
							recVirtBo = new RichiestaRecipientVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
							try {
								Date dataNotifica = new Date();
								recVirtBo.createTcRequest(
									Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), // importoResiduo
									dataNotifica, //dataNotificaSsp
									false, // ricezioneSblocco
									null, // dataSblocco
									this.log
								);
							}
							catch (RequestAnnullatedException raex) {
								// richiesta annullata: nessuna azione
							}
							catch (StateTransitionNotPossibleException stneex) {
								// transizione di stato non ammessa: nessuna azione
							}
						}
					}
					else if (evento.equals(TIPO_EVENTO_SBLOCCO_IMPORTO)) {
						// One timestamp is shared by whichever branch runs; the D branch does not
						// pass it.
						Date dataNotifica = new Date();

						if(processType.equalsIgnoreCase("D")) {
							bo = new RichiestaDonorBO(mspCoopTcIn.getIdRichiestaDbc());
							// The unblock notice goes to the credit-transfer request already
							// attached to the porting request, cast to the type that matches the
							// process.
							donorTc = (RichiestaDonorTcBO)bo.getTcRequest();
							donorTc.notificaRicezioneSbloccoImporto(
								Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), // importoResiduo
								this.log
							);
						}
						else if(processType.equalsIgnoreCase("V")) {
							donVirtBo = new RichiestaDonorVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
							donVirtTc = (RichiestaDonorVirtualeTcBO)donVirtBo.getTcRequest();
							donVirtTc.notificaRicezioneSbloccoImporto(
								dataNotifica,
								Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), // importoResiduo
								this.log
							);
						}
						else if(processType.equalsIgnoreCase("W")) {
							recVirtBo = new RichiestaRecipientVirtualeBO(mspCoopTcIn.getIdRichiestaDbc());
							recVirtTc = (RichiestaRecipientVirtualeTcBO)recVirtBo.getTcRequest();
							recVirtTc.notificaRicezioneSbloccoImporto(
								dataNotifica, // data di ricezione notifica
								Float.parseFloat(mspCoopTcIn.getImportoCreditoResiduo()), // importoResiduo
								this.log
							);
						}
					}

					// Porto a zero il flag 'daScodare'
					mspCoopTcIn.setDaScodare(new Long(0L));
					// Reached only when no exception escaped, so a failure in the unblock calls
					// leaves the row at 1 for recuperoQueue to retry.
					this.dao.merge(mspCoopTcIn);
				}

				break;

			default:
				throw new UnsupportedOperationException(
					"PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE: " + daScodare);
		}
	}
	
	/**
	 * Requeues rows parked with flag 3 because they were dequeued outside the time windows.
	 */
	public void manageQueueRestoreEvent() throws Exception {
		recuperaMessaggi(3);
	}

	/**
	 * Requeues rows still at flag 1 without changing the flag.
	 */
	public void recuperoQueue() throws Exception {
		recuperaMessaggi(1);		
	}
	
	/**
	 * Each row runs in its own user transaction, so one failure rolls back only that row and the
	 * loop moves on.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		
		MnpMspcoopTcIn mspCoopTcIn = null;

		// queue
		String processType = null;
		NotificationMessage message = null;

		// Recupero la lista di notifiche di porting con i flag pari al valore
		// passato come argomento
		List messaggiRecuperati = this.dao.findByProperty(HIB_PROP_DASCODARE,
				new Long(daScodare));
		Iterator iterMessage = messaggiRecuperati.iterator();
		
		// Ciclo sui messaggi recuperati
		while (iterMessage.hasNext()) {
			try {
				mspCoopTcIn = (MnpMspcoopTcIn) iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();

				// Se si tratta di messaggi in attesa di recupero,
				// aggiorniamo il flag
				if (daScodare == 3) {
					mspCoopTcIn.setDaScodare(new Long(1L));
					this.dao.merge(mspCoopTcIn);
				}

				// Inseriamo il messaggio nella coda di notifiche
				processType = BoFactory.getMacroProcessType(mspCoopTcIn
						.getIdRichiestaDbc());
				message = creaUniqueIdNotificationMessage(mspCoopTcIn
						.getUniqueId(), NotificationMessageIF.NotificationType_MSPCOOP_TcIn, NotificationMessageIF.SystemProvider_MSPCOOP, processType);

				// Metto il messaggio nella coda delle notifiche.
				inserisciNotificaInCoda(message);
				log.write("0046", "MessageQueueMSPCoopIn");
				
				// Commits the flag update and the queue insert together.
				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Throwable ex) {
				this.log
						.write(
								"9999",
								"ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", "
										+ "UNIQUE_ID : " + mspCoopTcIn.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
	}
}
