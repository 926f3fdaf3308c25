package mnp.systemcontroller.gisp.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzGispInDAO;
import mnp.database.hb.dao.homezone.HzGispScartiInDAO;
import mnp.database.hb.dto.homezone.HzGispIn;
import mnp.database.hb.dto.homezone.HzGispScartiIn;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.log.ProcessLogger;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.HzCessInFormatController;
import mnp.utility.Func;

/**
 * Handles GISP home zone natural cessation requests: it stores each Obdenia notification, queues
 * its unique id, and later processes the queued record. The DA_SCODARE field tracks the state: 1
 * means waiting in the queue, 0 means taken in charge, and 3 means never to be processed again.
 */
public class GispHzCessNatInEventHandler extends AbstractEventHandler {

	private ProcessLogger log;

	private HzGispInDAO hzGispInDAO = new HzGispInDAO();
	private HzGispScartiInDAO hzGispScartiInDAO = new HzGispScartiInDAO();

	private static String SystemProvider_GISP_DESC = "GISP";

	private static final String SELECTOR_CESSAZIONE_NATURALE_HZ = "richiestaCessNatHZ";

	public GispHzCessNatInEventHandler(ProcessLogger log) {
		super();
		this.log = log;
	}

	/**
	 * Processa il messaggio arrivato dall'Obdenia.
	 *
	 * @param event
	 *            intero che indica l'evento che deve essere servito.
	 * @param wrapper
	 *            oggetto che ha inglobato la notifica inviata dall'Obdenia.
	 */
	public void processAcqIbEvent(int event, IBFlowInWrapper wrapper) throws UnsupportedOperationException, Exception {

		// WRAPPER DI USCITA
		// 1 = ACK ( PRESA IN CARICO DELLA NOTIFICA DA PARTE DEL SISTEMA )
		// 2 = NACK ( NOTIFICA INVALIDA, NON RICONOSCIUTA O GIA PROCESSATA DA
		// PARTE DEL SISTEMA )
		int retCode = 2; // NACK
		int esitoFormat = -1;
		HzGispIn hzGispIn = null;
		HzGispScartiIn hzGispScartiIn = null;
		HzCessInFormatController inFormatController = new HzCessInFormatController();
		try {
			// A result of 1 means the record is valid, 0 means it is rejected, and any other value
			// is treated as an error.
			esitoFormat = inFormatController.checkTracciato(wrapper.getTracciato());
			if (esitoFormat == 1) {
				hzGispIn = (HzGispIn) inFormatController.getFormattedFlowInput();
				// marchio il record da_scodare che sara' inserito a breve
				// nella coda con valore = 1;
				// l'inserimento in coda e' fatto solo dopo che il salvataggio su DB
				// ha avuto esito positivo
				hzGispIn.setDaScodare(new Long(1));
				hzGispIn.setIdSystem(wrapper.getIdSystem());
				hzGispIn.setIdReqObdenia(wrapper.getTid());
				hzGispIn.setTipoServizio(wrapper.getIdService());
				try {
					// The row is saved with DA_SCODARE 1 before it is queued. If queuing fails,
					// the row stays at 1 and recuperoQueue can queue it again later.
					hzGispInDAO.save(hzGispIn);
				} catch (Exception ex) {
					log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_GISP_IN" + ex.getMessage());
					logIBAction(wrapper.getTid(), wrapper.getIdSystem(),
							(hzGispIn.getPrefissoDn() + hzGispIn.getNumeroDn()),
							ActionLogMapping.RicezioneNotificaObdenia, false);

					throw ex;
				}
				// Se l'INSERT è andato a buon fine inserisco il record in coda
				try {
					inserisciCodaInHZ(hzGispIn.getUniqueId(), SELECTOR_CESSAZIONE_NATURALE_HZ);
				} catch (Exception e) {
					log.write("9999", "IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA "
							+ SystemProvider_GISP_DESC + " " + e.getMessage());

					logIBAction(wrapper.getTid(), wrapper.getIdSystem(),
							(hzGispIn.getPrefissoDn() + hzGispIn.getNumeroDn()),
							ActionLogMapping.RicezioneNotificaObdenia, false);

					throw e;
				}
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(),
						(hzGispIn.getPrefissoDn() + hzGispIn.getNumeroDn()),
						ActionLogMapping.RicezioneNotificaObdenia, true);

				retCode = 1; // ACK
			} else if (esitoFormat == 0) {
				// A rejected record is saved to the discard table, but retCode stays 2, so the
				// notification is answered with NACK.
				hzGispScartiIn = (HzGispScartiIn) inFormatController.getRejectedFlowInput();
				hzGispScartiIn.setSystemId(wrapper.getIdSystem());
				hzGispScartiIn.setIdReqObdenia(wrapper.getTid());
				hzGispScartiIn.setTipoServizio(wrapper.getIdService());
				try {
					hzGispScartiInDAO.save(hzGispScartiIn);
				} catch (Exception ex) {
					log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_GISP_SCARTI_IN " + ex.getMessage());
					logIBAction(wrapper.getTid(), wrapper.getIdSystem(),
							(hzGispScartiIn.getPrefissoDn() + hzGispScartiIn.getNumeroDn()),
							ActionLogMapping.RicezioneNotificaObdenia, false);

					throw ex;
				}
				log.write("9999", "HOME ZONE - TRACCIATO XML PROVENIENTE DA "
						+ SystemProvider_GISP_DESC.toUpperCase() + " NON VALIDO - CODICE ERRORE: "
						+ hzGispScartiIn.getCodiceErrore());

				log.write("9999", "RECORD SCARTATO : " + Func.getFieldDescription(hzGispScartiIn));
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(),
						(hzGispScartiIn.getPrefissoDn() + hzGispScartiIn.getNumeroDn()),
						ActionLogMapping.RicezioneNotificaObdenia, true);

			} else {
				logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia,
						false);
				// This goes to the outer catch, which rethrows the exception, so setEsito is not
				// reached.
				throw new Exception();
			}
		} catch (Exception ex) {
			System.out.println("Errore durante l'elaborazione della richiesta");
			ex.printStackTrace();
			logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaObdenia,
					false);

			throw ex;
		}

		// This is reached only when no exception escapes. It sets 1 for a saved and queued record
		// and 2 for a rejected one.
		wrapper.setEsito(Integer.toString(retCode));
		return;

	}

	/**
	 * The queued message carries only the unique id, and processHandleMessage reloads the row by
	 * that id. uniqueId must not be null.
	 */
	private void inserisciCodaInHZ(Long uniqueId, String selector) throws Exception {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_GISP);
		messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_HZ_GISP_CessNat));
		try {
			inserisciNotificaInCoda(messaggio, selector);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("0041", e.getMessage());
			log.write("0040", messaggio.getNotificationType());
			log.write("9999", "FINE ACQUIZIONE MESSAGGIO DA GISP CON ERRORI" + uniqueId.toString());
			throw e;
		}
		log.write("0046", "GISP_IN CON UNIQUEID:" + uniqueId);
	}

	/**
	 * The message must be a UniqueIdNotificationMessage whose id matches an existing HZ_GISP_IN
	 * row. Otherwise the cast, the number parsing or getDaScodare throws.
	 */
	public void processHandleMessage(NotificationMessage messaggio, boolean fuoriFinestreTemporali)
			throws UnsupportedOperationException, Exception {
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		int daScodare;
		UniqueIdNotificationMessage uniqueIdMessage = (UniqueIdNotificationMessage) messaggio;
		Long uniqueId = new Long(uniqueIdMessage.getUnique_id());

		HzGispIn hzGispIn = hzGispInDAO.findById(uniqueId);

		daScodare = hzGispIn.getDaScodare().intValue();
		switch (daScodare) {
		case 1:
			// Se sono fuori dalle finestre temporali scarto il record
			if (fuoriFinestreTemporali) {
				/*
				 * il record in coda non dovrà mai più essere processato quindi
				 * lo metto da scartare (3)
				 */
				hzGispIn.setDaScodare(new Long(3));
				// The record is set to 3 so that it is neither processed nor recovered again.
				hzGispInDAO.merge(hzGispIn);
				log.write("9999",
						"MESSAGGIO SCODATO PER FINESTRE TEMPORALI - UNIQUE_ID: " + hzGispIn.getUniqueId());

			} else {
				try {
					processaRichiestaHZ(messaggio);
				} catch (IBSendException ibe) {
					// Gestione reinserimento in coda
					log.write("5903", "TIPO_NOTIFICA = [" + notificationtype + "]");
					// Rethrowing IBSendException or RuleException puts the message back in the
					// queue.
					throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
				} catch (RuleException re) {
					// Gestione reinserimento in coda
					log.write("5902", "TIPO_NOTIFICA = [" + notificationtype + "]");
					throw new RuleException(
							"Messaggio reinserito in coda perchè le regole di" + "precedenza non sono rispettate");
				} catch (Throwable th) {
					th.printStackTrace();
					throw th;
				}
			}
			break;
		// CASO 0 : già preso in carico
		// CASO 3 : da scartare
		// il record non viene acquisito ne viene reinserito in coda
		case 0:
		case 3:
			log.write("0078", "GISP - RICHIESTA DI CESSAZIONE - UNIQUE_ID: " + hzGispIn.getUniqueId());
			break;
		default:
			throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
		}

	}

	/**
	 * The row is read again and its DA_SCODARE checked once more, because its state may have
	 * changed since processHandleMessage read it.
	 */
	private void processaRichiestaHZ(NotificationMessage messaggio) throws Exception {
		String uniqueId = ((UniqueIdNotificationMessage) messaggio).getUnique_id();
		HzGispIn hzGispIn = new HzGispIn();
		Long idRichiesta;
		Long uniqueIdLong = new Long(uniqueId);
		int da_scodare = -1;
		try {
			hzGispIn = hzGispInDAO.findById(uniqueIdLong);
			da_scodare = hzGispIn.getDaScodare().intValue();
			switch (da_scodare) {
			// CASO 0 : già preso in carico
			// CASO 3 : da scartare
			// il record non viene acquisito perche' gia' processato e viene
			// scartato alla ricezione della notifica
			case 0:
			case 3:
				// A record at 0 is also moved to 3 here.
				log.write("0078", hzGispIn.getIdReqObdenia());
				// il record in coda non dovrà mai più essere processato quindi
				// lo metto da scartare (3)
				hzGispIn.setDaScodare(new Long(3));
				hzGispInDAO.save(hzGispIn);
				break;
			case 1:
				// il da scodare passa a 0 per indicare che il record
				// e' stato preso in carico
				hzGispIn.setDaScodare(new Long(0));
				// The record is saved at 0 before the manager call. If the manager then fails, the
				// message's transaction rolls back and the record is at 1 again.
				hzGispInDAO.save(hzGispIn);
				// invocazione al manager
				idRichiesta = RequestManagerHZ.avanzaStatoInAcquisita(hzGispIn, log);
				hzGispIn.setIdRichiesta(idRichiesta);
				// The second save stores the request id returned by the manager.
				hzGispInDAO.save(hzGispIn);
				break;
			default:
				throw new Exception("Richiesta da acquisire da GISP con idreq_obdenia " + hzGispIn.getIdReqObdenia()
						+ " non esistente sul DB");
			}
		} catch (Exception e) {
			log.write("0007", "HZ_GISP_IN");
			throw e;
		}

	}

	/**
	 * Queues again every record still at DA_SCODARE 1, meaning it was saved but never queued or
	 * not yet taken in charge. An empty list just logs a count of 0.
	 */
	public void recuperoQueue() throws Exception {
		UserTransaction uTX = null;

		// recupero le transazioni bloccate
		List richiesteDaRecuperare = hzGispInDAO.findByProperty("daScodare", new Long(1));
		if (richiesteDaRecuperare == null) {
			log.write("9999", "Non ci sono record da recuperare in HZ_GISP_IN");
			return;
		} else {
			log.write("9999", "Num. record da recuperare in HZ_GISP_IN: " + richiesteDaRecuperare.size());
			Iterator iter = richiesteDaRecuperare.listIterator();
			HzGispIn hzGispIn = null;
			while (iter.hasNext()) {
				try {
					// Each record gets its own transaction, so a failure rolls back only that
					// record and the loop moves on. The failed record stays at 1 for the next run.
					hzGispIn = (HzGispIn) iter.next();

					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999", "Processo UNIQUE_ID :[" + hzGispIn.getUniqueId() + "]");
					inserisciCodaInHZ(hzGispIn.getUniqueId(), SELECTOR_CESSAZIONE_NATURALE_HZ);

					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999", "Fine processamento UNIQUE_ID :[" + hzGispIn.getUniqueId() + "]");
				} catch (Throwable ex) {
					log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :" + hzGispIn.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}
			log.write("9999", "Fine record da recuperare in HZ_GISP_IN");

		}

	}

}
