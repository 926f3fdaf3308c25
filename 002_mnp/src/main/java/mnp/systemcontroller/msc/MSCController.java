/*
 * Runs the MSC channel of the portability flow as a single shared controller. Inbound activation
 * records arrive as raw IBData, are parsed into an AttivazioneConsumer, saved through MscDAO and
 * queued as JMS notifications. Outbound notifications are built from a business request, saved and
 * queued the same way. handleMessage later dequeues each message and sends it to the activation,
 * notification or HZ handler by its notification type. Each stored record carries a da_scodare
 * status: 1 pending, 0 done, 3 held because it arrived outside the time window. The timer and
 * recovery methods requeue held or pending records.
 */
package mnp.systemcontroller.msc;

import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.transaction.UserTransaction;

import mnp.Request.Request;
import mnp.Request.RequestException;
import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.HZCrmcDAO;
import mnp.database.dao.HZMscDAO;
import mnp.database.dao.MscDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.obdenia.IBSendException;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ObdeniaNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.Olo;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.objects.map.sistemiconsumer.SistemiConsumerMap;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.formatcontroller.HZCrmcInFormatController;
import mnp.systemcontroller.formatcontroller.HZCrmcOutFormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.systemcontroller.formatcontroller.MscFormatController;
import mnp.systemcontroller.formatcontroller.OutputOnLineFormatter;
import mnp.systemcontroller.msc.format.MscNotifyOutFormatController;
import mnp.systemcontroller.sistemiconsumer.CRMCController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

import tim.infobus.data.IBData;


/**
 * Extends CRMCController and inherits its log, time-window checks, JMS message-ID bookkeeping,
 * recovery helpers and HZ implementation, and uses them throughout.
 */
public class MSCController extends CRMCController {

	/**
	 * Supplies the enablement flag checked in handleMessage. It is set once at construction and
	 * can be replaced later through updateConfiguration.
	 */
	private InternalSystemControllerConfigIF configIF;
	private static final String codiceLog = "NA";
	/**
	 * The same text is hard-coded in the log line at the start of handleMessage, so a version
	 * change must be made in both places.
	 */
	private static final String versione = "2.0.4";
	/**
	 * Holds the single instance built lazily by getInstance(configIF).
	 */
	private static MSCController onlyInstance = null;
	private MscDAO mscDAO;
	/**
	 * Holds the field layout that crea_tracciato passes to Request to parse raw MSC records; it is
	 * loaded once from the properties file.
	 */
	private Properties propMsc;

	/**
	 * A null configuration throws InstantiationException, and no instance is stored. The catch
	 * block only rethrows, so any failure from the DAO, the log set-up or the properties load
	 * reaches getInstance unchanged.
	 */
	private MSCController(InternalSystemControllerConfigIF configIF) throws Exception {
		try {
			this.mscDAO = new MscDAO();
			logInit(codiceLog);
			if (configIF != null) {
				this.configIF = configIF;
			} else {
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
			}
			this.propMsc = this.getMessageProperties();
		} catch (Exception e) {
			throw e;
		}
		// Fills inherited fields. getHZCrmcDAO is overridden below to return an HZMscDAO, so the
		// inherited HZ logic works on MSC tables.
		this.hzCrmcDAO = getHZCrmcDAO();
		this.richiestaHZDAO = new RichiestaHZDAO();
	}

	protected void initTimer() throws Exception {

		try {
			System.out.println("##### MSCController: Inizializzazione dei timers per i rollback applicativi");

			initRollbackTimers(true);
		} catch (Exception e) {
			System.out.println("ERRORE initRollbackTimers(true)");
			e.printStackTrace();
			throw e;
		}

	}


	/**
	 * Works only after an earlier call passed a configuration. If no instance exists yet, the null
	 * argument makes the constructor throw.
	 */
	public static MSCController getInstance() throws Exception {
		return getInstance(null);
	}

	/**
	 * The configuration is used only on the first call; later calls return the existing instance
	 * and ignore the argument.
	 */
	public static MSCController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
		if (onlyInstance == null)
			onlyInstance = new MSCController(configIF);
		return onlyInstance;
	}

	public String getSystemName() {
		return "msc";
	}

	/**
	 * Returns "26" when a database insert fails and "52" when queuing fails. Otherwise it returns
	 * the caller's codice_errore unchanged. A valid bean is saved as an activation and queued. An
	 * invalid bean is only logged and saved as a reject, with nothing queued.
	 */
	public String inserisciCodaIn(String codice_errore, AttivazioneConsumer bean_msc) {
		ObdeniaNotificationMessage msg = new ObdeniaNotificationMessage();
		if (bean_msc.isValido()) {
			try {
				this.mscDAO.insertAttiv(bean_msc);
			} catch (Exception sqlex) {
				this.log.write("8603", bean_msc.getIdReqObdenia() + ", unique_id = " + bean_msc.getUnique_ID());
				return "26";
			}

			try {
				MessageHandler messageH = MessageHandler.getInstance();
				msg.setTracciato(bean_msc);
				// The process type is "V" when the donating operator is a virtual TIMG and "R"
				// otherwise. acquisisciAttivazione later chooses the recipient or the
				// donor-virtual business object from this value.
				if (AnagOperatori.isVirtualTIMG(bean_msc.getCodice_donating()))
					msg.setProcessType("V");
				else
					msg.setProcessType("R");
				msg.setSystemProvider(NotificationMessageIF.SystemProvider_MSC);
				msg.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSC_Attivazione));
				msg.setIdReqObdenia(bean_msc.getIdReqObdenia().toString());
				this.log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(msg.getTracciato()) + "], unique_id = " + bean_msc.getUnique_ID());
				messageH.insertQueue(msg);
				this.log.write("0046", "MSCIN " + bean_msc.getIdReqObdenia().toString());
			} catch (Exception ex) {
				ex.printStackTrace();
				this.log.write("0041", ex.getMessage());
				this.log.write("0040", msg.getNotificationType());
				this.log.write("8605", bean_msc.getIdReqObdenia().toString() + ", unique_id = " + bean_msc.getUnique_ID());
				return "52";
			}
		} else {
			this.log.write("0032", bean_msc.getEsito() + " TRACCIATO :[" + Func.getFieldDescription(bean_msc) + "]");
			try {
				this.mscDAO.insertScarti(bean_msc);
			} catch (Exception ex) {
				this.log.write("8611", bean_msc.getIdReqObdenia());
				return "26";
			}
		}
		return codice_errore;
	}


	/**
	 * Queues an existing notification again without writing to the database. The process type is
	 * looked up again from the request id rather than taken from the record.
	 */
	public void inserisciCodaOutXrecupero(NotificaConsumer notificaMsc) throws Exception {
		NotificationMessage msg = new NotificationMessage();
		MessageHandler messageH = MessageHandler.getInstance();
		try {
			String processType=BoFactory.getMacroProcessType(notificaMsc.getId_richiesta());
			msg.setTracciato(notificaMsc);
			msg.setProcessType(processType);
			msg.setSystemProvider(NotificationMessageIF.SystemProvider_MSC);
			msg.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSC_Notifica));
			messageH.insertQueue(msg);
		} catch (Exception ex) {
			throw ex;
		}
	}


	/**
	 * Each parsed bean gets a fresh unique id. That id later keys every status read and update in
	 * MscDAO.
	 */
	public AttivazioneConsumer check_richiesta(IBData richiesta, String tipo_richiesta) throws RequestException, Exception {
		AttivazioneConsumer beanMsc = null ;
		Hashtable hash = null;
		MscFormatController mscformat = new MscFormatController();
		hash = crea_tracciato(richiesta, tipo_richiesta);

		beanMsc = mscformat.checkAttivazione(hash);
		beanMsc.setTipo_servizio_sistema_mitt(tipo_richiesta);
		beanMsc.setUnique_ID(Func.createUniqueID());

		return beanMsc;
	}

	/**
	 * Request, built with the MSC field layout, splits the raw bytes into named fields. The
	 * transaction id and the request type are then added to the same hashtable for
	 * checkAttivazione.
	 */
	protected Hashtable crea_tracciato(IBData richiesta, String tipo_richiesta) throws RequestException, Exception {

		Request msc;
		Hashtable hash = null;
		String record = new String(richiesta.getData());
		msc = new Request(this.propMsc,"msc");
		msc.setRequest(record);
		msc.run();
		msc.getHashtable().put("transIdReq", richiesta.getTID().toString());
		hash = msc.getHashtable();
		hash.put("Tipo_servizio", tipo_richiesta);

		return hash;
	}


	/**
	 * Any exception from the handlers except IBSendException is rethrown as a plain Exception
	 * carrying only the message text. An IBSendException is rethrown as an IBSendException, so the
	 * caller can still tell a send failure apart.
	 */
	public void handleMessage(NotificationMessage messaggio) throws IBSendException, SystemDisabledException, Exception {
		boolean scodaXFinestreTemporali = false;
		String tipo_notifica = "";
		// A notification type that is not numeric throws NumberFormatException here, before
		// anything is logged. A numeric type that matches no case leaves tipo_notifica empty and
		// does nothing in the switch.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		if(notificationtype==NotificationMessageIF.NotificationType_MSC_Attivazione) {
			tipo_notifica = "ACQUISIZIONE DA MSC";
		}
		else if(notificationtype==NotificationMessageIF.NotificationType_MSC_Notifica) {
			tipo_notifica = "NOTIFICA A MSC";
		}
		else if(notificationtype==NotificationMessageIF.NotificationType_MSC_AttivazioneHZ) {
			tipo_notifica = "ACQUISIZIONE HZ DA MSC";
		}
		else if(notificationtype==NotificationMessageIF.NotificationType_MSC_NotificaHZ) {
			tipo_notifica = "NOTIFICA HZ A MSC";
		}
		this.log.write("8600","2.0.4 TIPO_NOTIFICA = [" + tipo_notifica + "]");
		// Outside the time window, the else below is skipped entirely. The recovery, enablement
		// and duplicate-ID checks do not run, and the handlers only mark the record as held
		// (status 3).
		if (!this.messaggioDaScodare()) {
			scodaXFinestreTemporali = true;
			this.log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(messaggio) + "]");
		} else


		if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
			System.out.println("DA SCODARE PER RECOVERY");
			this.scodaPerRecovery(messaggio, notificationtype);
			this.log.write("9999", "Messaggio scodato per recovery");
			this.log.write("8601", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
			return;
		} else {
			// This check is only reached inside the time window. A disabled system throws
			// SystemDisabledException before the try block, so no recovery attempt or 8602 log is
			// made.
			if (!configIF.getAbilitazione(8)) {
				this.log.write("9999", "Sistema disabilitato");
				this.log.write("8601", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				throw new SystemDisabledException();
			} else
			if(checkJMSMessageID(messaggio.getMessageID())) {
				this.log.write("0077", Func.getFieldDescription(messaggio));
				this.log.write("8601", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				return;
			}

		}


		try {
			switch (notificationtype) {
			case NotificationMessageIF.NotificationType_MSC_Attivazione:
				this.acquisisciAttivazione(messaggio,scodaXFinestreTemporali);
				break;
			case NotificationMessageIF.NotificationType_MSC_Notifica:
				this.inviaNotificaMsc(messaggio,scodaXFinestreTemporali);
				break;
			case NotificationMessageIF.NotificationType_MSC_AttivazioneHZ:
				this.processaRichiestaHZ(messaggio,scodaXFinestreTemporali);

				break;
			case NotificationMessageIF.NotificationType_MSC_NotificaHZ:
				this.processaNotificaHZ(messaggio,scodaXFinestreTemporali);
				break;
			default:
				break;
			}

			// Held messages are not recorded as processed. When the timer requeues them later,
			// they get new message IDs and pass the duplicate check.
			if (!scodaXFinestreTemporali) {
				this.insertJMSMessageID(messaggio.getMessageID());
			}

			// After successful processing, any recovery copy of a redelivered message is removed
			// so that it is not replayed.
			if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
				this.log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: "
						+ Func.getFieldDescription(messaggio));
				this.deleteRecoveredMessage(messaggio);
			}
			this.log.write("8601", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
		} catch (IBSendException ibe) {
			this.log.write("8602", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
			throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
		} catch (Throwable th) {
			th.printStackTrace();
			// With recovery on, the failure is handed to checkMessageRecovering before rethrowing,
			// so the message can be replayed later.
			if (Resources.isRecoveryOn()) {
				this.log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.getMessage());
			}
			this.log.write("8602", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
			throw new Exception(th.getMessage());
		}
	}

	/**
	 * Deletes the stored outbound record for both notification types. For the HZ type the message
	 * is cast to UniqueIdNotificationMessage, which is how inserisciCodaOutHZ builds it.
	 * Activation types have no branch here, so nothing is deleted for them.
	 */
	private void scodaPerRecovery(NotificationMessage messaggio, int notificationtype) throws SQLException, Exception {

		if (notificationtype == NotificationMessageIF.NotificationType_MSC_Notifica) {
			NotificaConsumer mscOutRec = (NotificaConsumer) messaggio.getTracciato();
			this.mscDAO.deleteRecordByUniqueId(mscOutRec.getUnique_ID());
		} else if (notificationtype == NotificationMessageIF.NotificationType_MSC_NotificaHZ) {
			UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;

			this.hzCrmcDAO.deleteCrmcOut(new Long(uidMessage.getUnique_id()));
		}
	}

	/**
	 * Reads the record's status first, so each activation is applied at most once. A status of 0
	 * or 3 only logs. A status of 1 outside the window becomes 3. Any other status throws.
	 */
	public void acquisisciAttivazione(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws Exception {
		AttivazioneConsumer mscRec = null;
		mscRec = (AttivazioneConsumer) messaggio.getTracciato();
		this.log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + mscRec.getUnique_ID());
		int da_scodare;
		try {
			da_scodare = this.mscDAO.getDaScodareIn(mscRec.getUnique_ID());
		} catch (Exception ex) {
			this.log.write("0006", "MNP_MSC_IN_REC");
			throw ex;
		}

		// 0/3: gia' scodato o sospeso, 1: da scodare
		switch (da_scodare) {
		case 0:
		case 3:
			this.log.write("0078", mscRec.getIdReqObdenia());
			break;
		case 1:

			if (scodaXFinestreTemporali) {
				this.mscDAO.updateAttivazione(mscRec.getUnique_ID(), 3);
				return;
			} else {
				try {
					// The record is marked done before the state change. If the business object
					// then throws something other than the two caught exceptions, the whole
					// handleMessage fails.
					this.mscDAO.updateAttivazione(mscRec.getUnique_ID(), 0);
					String idRichiesta = null;
					
					// Any process type other than "R" is treated as donor virtual.
					if(messaggio.getProcessType().equals("R")) {
						// Both branches pass the same constants (62, "MSC", "TIMG") to the
						// business-object constructor.
						RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(mscRec,62,"MSC","TIMG");
						recipientBO.avanzaStatoInAcquisita(log);
						idRichiesta = recipientBO.getDTO().getId_richiesta(); 
					}
					else {
						RichiestaDonorVirtualeBO donorVirtBO = new RichiestaDonorVirtualeBO(mscRec,62,"MSC","TIMG");
						donorVirtBO.avanzaStatoInAcquisita(log);
						idRichiesta = donorVirtBO.getDTO().getIdRichiesta();
					}
					this.mscDAO.insertIdRichiesta(idRichiesta, mscRec.getUnique_ID());
					
				} catch (StateTransitionNotPossibleException ex) {
					this.log.write("8606", mscRec.getIdReqObdenia());
					mscRec.setEsito("53");
					try {
						this.mscDAO.insertScarti(mscRec);
					} catch (Exception ex2) {
						this.log.write("8611", mscRec.getIdReqObdenia());
						throw ex2;
					}
				} catch (RequestAnnullatedException ex) {
				}
				break;
			}
		default:
			throw new Exception("Richiesta da acquisire da MSC con idreq_obdenia " + mscRec.getIdReqObdenia() + " non esistente sul DB");
		}
	}


	/**
	 * Mirrors acquisisciAttivazione on the outbound table. Outside the window it marks the record
	 * held (3) and breaks without sending.
	 */
	public void inviaNotificaMsc(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws IBSendException, Exception {
		NotificaConsumer mscOutRec = null;
		String processType=messaggio.getProcessType();
		
		mscOutRec = (NotificaConsumer) messaggio.getTracciato();
		this.log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + mscOutRec.getUnique_ID());

		int da_scodare;
		try {
			da_scodare = this.mscDAO.getDaScodareOut(mscOutRec.getUnique_ID());
		} catch (Exception ex) {
			this.log.write("0006", "MNP_MSC_OUT_REC");
			throw ex;
		}
		switch (da_scodare) {
		case 0:
		case 3:
			this.log.write("0078", mscOutRec.getId_richiesta());
			break;
		case 1:
			if (scodaXFinestreTemporali) {
				this.mscDAO.updateNotifica(mscOutRec.getUnique_ID(), 3);
				break;
			} 
			// Only for donor-virtual requests with validation outcome "33": the credit-transfer
			// notice is recorded and the data synchronised before the record is sent.
			if ("V".equals(processType)) {
				if ("33".equals(mscOutRec.getEsito_validazione())) {
					RichiestaDonorVirtualeBO donorVirtualeBO = new RichiestaDonorVirtualeBO(mscOutRec.getId_richiesta());
					RichiestaDonorVirtualeTcBO tcBO = (RichiestaDonorVirtualeTcBO) donorVirtualeBO.getTcRequest();
					tcBO.notificaSpedizioneTrasferimentoCreditoRecipient(log);
					donorVirtualeBO.sinchronyzeData();
				}
			}
			
			this.invio(mscOutRec);
			break;
		default:
			throw new Exception("Richiesta da notificare a MSC " + mscOutRec.getId_richiesta() + " non esistente sul DB");
		}
	}

	/**
	 * The record is marked done and its send date stored before the send is attempted. On failure,
	 * the status is only restored if the surrounding transaction rolls these updates back.
	 */
	private void invio(NotificaConsumer mscOutRec) throws Exception {
		String tracciato = null;
		this.mscDAO.updateNotifica(mscOutRec.getUnique_ID(), 0);
		this.mscDAO.updateDataInvioNotifica(mscOutRec);
		tracciato = creaTracciatoDaNotificare(mscOutRec);

		try {
			ObdeniaHandler handler = new ObdeniaHandler();
			handler.notificaMSC(tracciato, mscOutRec);
			this.log.write("0012", "MSC " + tracciato);
		} catch (IBSendException ibse) {
			this.log.write("0014", "MSC " + tracciato);
			throw ibse;
		} catch (ObdeniaHandlerException n) {
			this.log.write("0010", "MSC " + tracciato);
			throw n;
		}
	}

	/**
	 * Sends again without changing status or send date and without logging. It is meant for
	 * resending records that already exist.
	 */
	public void inviaNotificaMscXrecupero(NotificaConsumer notifica) throws IBSendException, Exception {

		String tracciato = null;
			tracciato = this.creaTracciatoDaNotificare(notifica);
			try {
				ObdeniaHandler handler = new ObdeniaHandler();
				handler.notificaMSC(tracciato, notifica);
			} catch (IBSendException ibse) {
				throw ibse;
			} catch (ObdeniaHandlerException n) {
				throw n;
			}
	}


	/**
	 * Builds a 150-character fixed-width record. The field widths are 3, 10, 3, 10, 8, 2, 60, 23,
	 * 4, 1, 18 and 8. Each value is followed by 60 spaces and then cut to its width. For example,
	 * numero_tim "3331234" becomes "3331234   " (10 characters), and a 70-character
	 * causale_rifiuto keeps only its first 60.
	 */
	protected String creaTracciatoDaNotificare(NotificaConsumer notificaConsumerOut) throws Exception {
		String riempimento = "                                                            ";
		String bufferDati = "";
		String prefisso_tim = notificaConsumerOut.getPrefisso_tim();
		String numero_tim = notificaConsumerOut.getNumero_tim();
		String prefisso_olo = notificaConsumerOut.getPrefisso_olo();
		String numero_olo = notificaConsumerOut.getNumero_olo();
		String data_eff_val = notificaConsumerOut.getData_ora_effettiva_validazione();
		String esito_val = notificaConsumerOut.getEsito_validazione();
		String causale_rifiuto = notificaConsumerOut.getCausale_rifiuto();
		String id_richiesta = notificaConsumerOut.getId_richiesta();
		String codice_donating = notificaConsumerOut.getCodice_operatore_donating();
		String flag_trasferimento_credito = notificaConsumerOut.getFlag_trasferimento_credito();
		String id_contratto = notificaConsumerOut.getId_contratto();
		String credito = notificaConsumerOut.getCredito();


		// tracciato a lunghezza fissa: ogni campo e' completato con spazi e troncato
		bufferDati = (prefisso_tim + riempimento).substring(0, 3);
		bufferDati += (numero_tim + riempimento).substring(0, 10);
		bufferDati += (prefisso_olo + riempimento).substring(0, 3);
		bufferDati += (numero_olo + riempimento).substring(0, 10);
		bufferDati += ((data_eff_val + riempimento).substring(0, 8));
		bufferDati += ((esito_val + riempimento).substring(0, 2));
		bufferDati += ((Func.noNull(causale_rifiuto) + riempimento).substring(0, 60));
		bufferDati += ((id_richiesta + riempimento).substring(0, 23));
		bufferDati += ((codice_donating + riempimento).substring(0, 4));
		bufferDati += ((flag_trasferimento_credito + riempimento).substring(0, 1));
		bufferDati += ((id_contratto + riempimento).substring(0, 18));
		bufferDati += ((Func.noNull(credito) + riempimento).substring(0, 8));
		log.write("9999", "Buffer di validazione a Msc: [" + bufferDati + "]");
		return bufferDati;
	}


	/**
	 * The argument must be an InternalSystemControllerConfigIF, or the cast throws
	 * ClassCastException and the old configuration stays in place.
	 */
	public void updateConfiguration(Object obj) throws Exception {
		this.configIF = (InternalSystemControllerConfigIF) obj;
	}

	/**
	 * Runs only inside the time window. It requeues the held (status 3) records of the four
	 * tables: MSC in, MSC out, HZ in and HZ out.
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception {

		System.out.println("##### MSCController:+[manageQueueRestore] #####");		

		if (messaggioDaScodare()) {

			try {
				System.out.println("##### MSCController : messaggioDaScodare=true");
				this.manageQueueMscInRec(1);
				this.manageQueueMscOutRec(1);
				this.manageQueueHZIn(1);
				this.manageQueueHZOut(1);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

		}

	}
	/**
	 * Empties the MSC queue first, so that requeuing pending (status 1) records does not create
	 * duplicate messages. The order here is outbound before inbound.
	 */
	public void recuperoQueue(String arg) throws Exception {
		try {
			this.svuotaCoda(NotificationMessageIF.SystemProvider_MSC);
			this.manageQueueMscOutRec(2);
			this.manageQueueMscInRec(2);
			this.manageQueueHZOut(2);
			this.manageQueueHZIn(2);
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}	
	}

	/**
	 * Mode 1 loads held records (3), requeues them and sets them back to pending (1). Any other
	 * mode loads pending records and only requeues them. Each record runs in its own user
	 * transaction, so one failure rolls back only that record and the loop continues.
	 */
	private void manageQueueMscInRec(int tipo_operazione) throws Exception {
		AttivazioneConsumer[] mscInRec = null;
		NotificationMessage message;
		MessageHandler messageH;
		UserTransaction uTX = null;
		int da_scodare = -1;
		if (tipo_operazione == 1) {
			da_scodare = 3;
		} else {
			da_scodare = 1;
		}
		mscInRec = this.mscDAO.loadDatiAttiv(da_scodare);
		if (mscInRec == null) {
			System.out.println("Non ci sono record da recuperare in mnp_msc_in_rec");
			return;
		}
		System.out.println("num. record da recuperare in mnp_msc_in_rec: " + mscInRec.length);
		for (int i = 0; i < mscInRec.length; i++) {
			try {
				uTX = UserTransactionUtility.beginUserTransaction();

				System.out.println("Processo l'id_richiesta_obdenia :[" + mscInRec[i].getIdReqObdenia() + "]");

				
				String processType = null;
				// The process type is "R" when the donating code matches an operator description
				// in OloDAO and "V" otherwise. This is a different test from the AnagOperatori
				// check in inserisciCodaIn.
				OloDAO oloDao = new OloDAO();
				Olo olo = oloDao.getFullOloByDesc(mscInRec[i].getCodice_donating());
				if (olo != null) {
					processType = "R";
				} else
					processType = "V";

				message = this.creaNotificationMessage(mscInRec[i], processType);
				messageH = MessageHandler.getInstance();
				messageH.insertQueue(message);
				if (tipo_operazione == 1) {
					this.mscDAO.updateAttivazione(mscInRec[i].getUnique_ID(), 1);
				}

				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento id_richiesta_obdenia :[" + mscInRec[i].getIdReqObdenia() + "]");
			} catch (Throwable ex) {
				System.out.println("Errore nel trattamento del record con id_richiesta_obdenia :" + mscInRec[i].getIdReqObdenia());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in mnp_msc_in_rec");

	}

	/**
	 * Follows the same held/pending and per-record transaction pattern as manageQueueMscInRec, but
	 * on the outbound table. The process type comes from the request id through BoFactory.
	 */
	private void manageQueueMscOutRec(int tipo_operazione) throws Exception {
		NotificaConsumer[] mscOutRec = null;
		NotificationMessage message;
		String processType;
		MessageHandler messageH;
		UserTransaction uTX = null;
		int da_scodare = -1;
		if (tipo_operazione == 1) {
			da_scodare = 3;
		} else {
			da_scodare = 1;
		}
		mscOutRec = this.mscDAO.loadDatiNotifica(da_scodare);
		if (mscOutRec == null) {
			System.out.println("Non ci sono record da recuperare in mnp_msc_out_rec");
			return;
		}
		System.out.println("num. record da recuperare in mnp_msc_out_rec: " + mscOutRec.length);
		for (int i = 0; i < mscOutRec.length; i++) {
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
				System.out.println("Processo id_richiesta :[" + mscOutRec[i].getIdreq_obdenia() + "]");
				processType=BoFactory.getMacroProcessType(mscOutRec[i].getId_richiesta());			
				message = this.creaNotificationMessage(mscOutRec[i], processType);
				messageH = MessageHandler.getInstance();
				messageH.insertQueue(message);
				if (tipo_operazione == 1) {
					this.mscDAO.updateNotifica(mscOutRec[i].getUnique_ID(), 1);
				}
				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento id_richiesta :[" + mscOutRec[i].getIdreq_obdenia() + "]");
			} catch (Throwable ex) {
				System.out.println("Errore nel trattamento del record con id_richiesta_obdenia :" + mscOutRec[i].getIdreq_obdenia());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		System.out.println("Fine record da recuperare in mnp_msc_out_rec");

	}

	/**
	 * Sets the provider and the notification type only for the two MSC record classes. Any other
	 * object gets a message with tracciato and process type but neither of those fields set.
	 */
	public NotificationMessage creaNotificationMessage(Object o, String processType) {
		NotificationMessage messaggio = new NotificationMessage();		
		messaggio.setTracciato(o);
		messaggio.setProcessType(processType);
		if (o instanceof AttivazioneConsumer) {
			messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSC);
			messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSC_Attivazione));
		} else if (o instanceof NotificaConsumer) {
			messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSC);			
			messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSC_Notifica));
		}
		return messaggio;
	}
	/**
	 * Looks the request up only among the recipient ("R") and donor-virtual ("V") processes. The
	 * outcome code comes from SistemiConsumerMap for tipoNotifica. The DTO is saved before it is
	 * queued, so a failed insert queues nothing.
	 */
	public void inserisciCodaOut(String id_richiesta, int tipoNotifica) throws Exception{
		NotificationMessage msg = new NotificationMessage();
		MessageHandler messageH = MessageHandler.getInstance();
		NotificaConsumer msc_out =null;
		RequestIF request =null;
		String processType =null;
		try {
			List processList= new ArrayList();
			processList.add("R");
			processList.add("V");
			request=BoFactory.getBusinessRequest(id_richiesta,processList );
			
			String esito = SistemiConsumerMap.getInfoNotifica(tipoNotifica).getEsito();
			MscNotifyOutFormatController formatController = new MscNotifyOutFormatController();
			
			msc_out = formatController.getRecipientDonorVirtNotifyDto(request, esito);

			try {
				mscDAO.insertNotifica(msc_out);
			} catch (Exception ex) {
				this.log.write("0006", "MNP_MSC_OUT_REC");
				throw ex;
			}

			processType=request.getMacroProcessType();

			msg.setTracciato(msc_out);
			msg.setProcessType(processType);
			msg.setSystemProvider(NotificationMessageIF.SystemProvider_MSC);			
			msg.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSC_Notifica));			
			this.log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(msg.getTracciato()) + "], unique_id = " + msc_out.getUnique_ID());
			messageH.insertQueue(msg);
			this.log.write("0046", "MSCOUT " + id_richiesta);
		}catch (NonExistantRequestException e) {
			this.log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : " + id_richiesta );
			throw e;
		} 
		catch (Exception e) {
			this.log.write("9999", e.getMessage());
			this.log.write("0040", id_richiesta);
			throw e;
		}
	}

	/**
	 * The stream is closed in the finally block whether or not the load succeeds. An error on
	 * close is only printed and never hides the result.
	 */
	private Properties getMessageProperties() throws Exception{
		FileInputStream f = null;
		try{
			Properties prop = new Properties();
			f = new FileInputStream(Resources.getPATH_MscMessageProp());
			prop.load(f);
			return prop;
		}catch(Exception e){
			throw e;
		}finally{
			try{
				if(f!=null)f.close();
			}catch(Exception e){e.printStackTrace();}
		}
	}
	@Override
	protected int getSystemControllerProvider() {
		return SystemControllerIF.SystemProvider_MSC;
	}	
	@Override
	protected String getCodiceLog() {
		return codiceLog;
	}
	@Override
	protected String getVersione() {
		return versione;
	}

	/**
	 * Delegates to the inherited HZ acquisition. The MSC-specific parts come from the formatter,
	 * DAO and queue overrides below.
	 */
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception{
		return acquisizioneRichiestaHZImpl(wrapper);
	}
	
	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception{
		notificaVariazioneStatoHZImpl(idRichiesta, tipoNotifica);
	}
	
	/**
	 * The queued message carries only the unique id, not the record. It is typed as an HZ
	 * activation, which handleMessage sends to processaRichiestaHZ.
	 */
	@Override
	protected void inserisciCodaInHZ(Long uniqueId) throws Exception{
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSC);			
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSC_AttivazioneHZ));
		
		try {
			inserisciNotificaInCoda(messaggio);
			this.log.write("0046", "MSCIN CON UNIQUEID:"+ uniqueId);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.log.write("0041", ex.getMessage());
			this.log.write("0040", messaggio.getNotificationType());
			this.log.write("8605", uniqueId.toString());
			throw ex;
		}		
	}
	/**
	 * Same as inserisciCodaInHZ but typed as an HZ notification. scodaPerRecovery relies on this
	 * to cast the message and delete the record by its id.
	 */
	@Override
	protected void inserisciCodaOutHZ(Long uniqueId) throws Exception{

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId.toString());
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_MSC);			
		messaggio.setNotificationType(Integer.toString(NotificationMessageIF.NotificationType_MSC_NotificaHZ));
		
		try {
			inserisciNotificaInCoda(messaggio);
			this.log.write("0046", "MSCOUT CON UNIQUEID:"+ uniqueId.toString());
		} catch (Exception e) {
			this.log.write("9999", e.getMessage());
			this.log.write("0040", uniqueId.toString());
			throw e;
		}		
	}	
	@Override
	protected InputOnLineFormatter getHZInputOnLineFormatter() {
		return new HZCrmcInFormatController();
	}
	@Override
	protected OutputOnLineFormatter getHZOutputOnLineFormatter() {
		return new HZCrmcOutFormatController();
	}
	/**
	 * Called from the constructor to fill the inherited hzCrmcDAO, so HZ records use the MSC
	 * tables.
	 */
	@Override
	protected HZCrmcDAO getHZCrmcDAO() throws Exception{
		return new HZMscDAO();
	}
	/**
	 * Resends an HZ notification through the inherited send path with no extra status handling.
	 */
	public void inviaNotificaHZXrecupero(HZCrmcOut notifica) throws IBSendException, Exception {
		inviaNotificaHZ(notifica);
	}
	/**
	 * Requeues an existing HZ notification by its unique id, with the same logging and rethrow as
	 * the normal outbound path.
	 */
	public void inserisciNotificaHZInCodaXrecupero(Long uniqueID) throws Exception {
		inserisciCodaOutHZ(uniqueID);
		
	}
}
