package mnp.systemcontroller.sid;

import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.transaction.UserTransaction;

import mnp.Request.Request;
import mnp.Request.RequestException;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.dao.SidDAO;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.obdenia.IBSendException;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessageIF;
import mnp.objects.ObdeniaNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;
import mnp.proxy.ToWTC.ObdeniaHandler;
import mnp.proxy.ToWTC.ObdeniaHandlerException;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.formatcontroller.SidFormatController;
import mnp.systemcontroller.sistemiconsumer.CRMCController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

import tim.infobus.data.IBData;

/**
 * SIDController è una specializzazione di <i>CRMCController</i>. Viene utilizzato per
 * trattare le richieste provenienti da SID e le notifiche da (a) SID. E' il server per richieste provenienti da SID e
 * genera il tracciato testuale da inviare a SID di notifica dei messaggi ricevuti da SID stesso.
 * 
 * @version 2.0
 */
public class SIDController extends CRMCController

{
	/**
	 * Codice di log per la classe
	 */
	private static final String codiceLog = "LA";

	/**
	 * Versione della classe
	 */
	private static final String versione = "2.0";

	/**
	 * Unico oggetto concesso all'interno dell'applicazione SysController
	 */
	private static SIDController onlyInstance;

	/**
	 * Gestisce la configurazione del sistema
	 */
	private InternalSystemControllerConfigIF configIF;

	/**
	 * Oggetto utilizzato per l'accesso ai dati SID su RDBMS
	 */
	private mnp.database.dao.SidDAO sidDAO;

	/**
	 * Oggetto per accesso a mnp_richieste_rec
	 */
	private mnp.database.dao.RichiestaRecipientDAO richiestaRecDAO;

	/**
	 * Contiene le proprietà per la stampa del messaggio
	 */
	private Properties propSid;

	/**
	 * Costruttore privato. Istanzia i DAO e carica le proprietà dei messaggi
	 * 
	 * @throws InstantiationException </br> -> <i>Scodable:NO</i>
	 * @throws Exception
	 *             </br> -> <i>Scodable:NO</i>
	 */
	private SIDController(InternalSystemControllerConfigIF configIF) throws Exception {
		try {

			// istanzio i DAO come prima operazione
			this.sidDAO = new SidDAO();
			this.richiestaRecDAO = new RichiestaRecipientDAO();
			logInit(codiceLog);

			// The DAOs and logging are set up before this check. A null configuration fails
			// creation, so getInstance() without arguments only succeeds once an instance already
			// exists.
			if (configIF == null)
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "
						+ getClass().getName());
			else
				this.configIF = configIF;

			// The properties are read from file once, here. Later changes to the file are not seen
			// by this instance.
			propSid = getMessageProperties();

		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Inizializza i timer per i rollback applicativi
	 */
	protected void initTimer() throws Exception {
		try {
			System.out.println("##### SIDController: Inizializzazione dei timers per i rollback applicativi");
			initRollbackTimers(true);
		}
		catch (Exception e) {
			System.out.println("ERRORE initRollbackTimers(true)");
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Ritorna l'identificativo del sistema destinatario
	 */
	protected int getSystemControllerProvider() {
		// The same code is passed to getAbilitazione in handleMessage.
		return SystemControllerIF.SystemProvider_SID;
	}

	/**
	 * Restituisce l'unica istanza della classe, creandola se l'oggetto statico <code>onlyInstance</code> risulta
	 * <code>null</code>.
	 * 
	 * @return <code>SIDController</code>
	 * @throws Exception
	 *             </br> -> <i>Scodable:NO</i>
	 */
	public static SIDController getInstance() throws Exception {
		return getInstance(null);
	}

	/**
	 * Restituisce l'unica istanza della classe, creandola se l'oggetto statico <code>onlyInstance</code> risulta
	 * <code>null</code>.
	 * 
	 * @param configIF
	 *            </br> -> <i>Scodable:NO</i>
	 * @return <code>SIDController</code>
	 * @throws Exception
	 *             </br> -> <i>Scodable:NO</i>
	 */
	public static SIDController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
		// The configuration argument is used only on first creation and ignored afterwards.
		if (onlyInstance == null) {
			onlyInstance = new SIDController(configIF);
		}
		return onlyInstance;
	}

	/**
	 * <code>getSystemName</code> ritorna l'identificativo del sistema.
	 * 
	 * @return <code>String</code> Identificativo del sistema
	 */
	public String getSystemName() {
		return "sid";
	}

	/**
	 * <code>inserisciCodaIn</code> Se la richiesta è valida la inserisce su DB e accoda un messaggio JMS per
	 * l'acquisizione di una richiesta da SID; altrimenti la registra tra gli scarti.
	 * 
	 * @param codice_errore
	 *            </br> -> <i>Scodable:NO</i>
	 * @param bean_sid
	 *            </br> -> <i>Scodable:NO</i>
	 * @return codice di esito
	 */
	public String inserisciCodaIn(String codice_errore, AttivazioneConsumer bean_sid) {
		// RICHIESTA DI ATTIVAZIONE DA PARTE DI SID
		// RICEVUTA DALLA PORTA.

		ObdeniaNotificationMessage messaggio = new ObdeniaNotificationMessage();
		// richiesta valida
		if (bean_sid.isValido())
		{
			// Return codes are "26" when either DB insert fails and "52" when queueing fails after
			// the insert. Otherwise the caller's codice_errore is returned unchanged.
			try {
				// Inserisco il dato in mnp_sid_in
				this.sidDAO.insertAttiv(bean_sid);
			}
			catch (Exception sqlex) {
				log.write("6703", bean_sid.getIdReqObdenia() + ", unique_id = " + bean_sid.getUnique_ID());
				return "26";
			}

			try {

				// lavoro con l'oggetto messageQueue per la scrittura del messaggio
				// nella coda
				MessageHandler messageH = MessageHandler.getInstance();

				// Type "1" must match case 1 in handleMessage. Process type "R" and provider 50
				// are the same for every message this class queues.
				messaggio.setTracciato(bean_sid);
				messaggio.setProcessType("R");
				messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_SID);
				messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_SID_Attivazione));
				messaggio.setIdReqObdenia(bean_sid.getIdReqObdenia().toString());
				log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())
						+ "], unique_id = " + bean_sid.getUnique_ID());
				// inserisco il messaggio nella coda
				messageH.insertQueue(messaggio);

				log.write("0046", "SIDIN " + bean_sid.getIdReqObdenia().toString());
			}
			catch (Exception e) {
				e.printStackTrace();
				log.write("0041", e.getMessage());
				log.write("0040", messaggio.getNotificationType());
				log.write("6705", bean_sid.getIdReqObdenia().toString() + ", unique_id = " + bean_sid.getUnique_ID());
				// The row inserted into mnp_sid_in above is not removed here.
				return "52";
			}
		}
		else
		{
			log.write("0032", bean_sid.getEsito() + " TRACCIATO :[" + Func.getFieldDescription(bean_sid) + "]");
			try {
				// Inserisco il dato in mnp_sid_in_scarti
				this.sidDAO.insertScarti(bean_sid);
			}
			catch (Exception ex) {
				log.write("6711", bean_sid.getIdReqObdenia());
				return "26";
			}

		}
		return codice_errore;
	}

	/**
	 * <code>inserisciCodaOutXrecupero</code> Inserisce in coda un messaggio JMS per l'invio di una notifica a SID
	 * 
	 * @param notificaSid
	 *            </br> -> <i>Scodable:SI</i>
	 */
	public void inserisciCodaOutXrecupero(NotificaConsumer notificaSid) throws Exception {
		// NOTIFICA VERSO SID
		NotificationMessage messaggio = new NotificationMessage();

		// lavoro con l'oggetto messageQueue per la scrittura del messaggio
		// nella coda
		MessageHandler messageH = MessageHandler.getInstance();

		try {
			messaggio.setTracciato(notificaSid);
			messaggio.setProcessType("R");
			messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_SID);
			// Type "2" routes the message to inviaNotificaSid.
			messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_SID_Notifica_VariazioneStato));
			// inserisco il messaggio nella coda
			messageH.insertQueue(messaggio);
		}
		catch (Exception e) {
			throw e;
		}

	}// fine inserisciCodaOutXrecupero

	/**
	 * <code>check_richiesta</code> Controlla la richiesta in ingresso da SID
	 * 
	 * @param richiesta
	 *            </br> -> <i>Scodable:NO</i>
	 * @param tipo_richiesta
	 *            </br> -> <i>Scodable:NO</i>
	 * @return <code>AttivazioneConsumer</code>
	 */
	public AttivazioneConsumer check_richiesta(IBData richiesta, String tipo_richiesta) throws RequestException, Exception {

		Hashtable hashSid = null;
		// Istanzio l'oggetto Attivazione Consumer
		AttivazioneConsumer beanSid = null;

		// Istanzio l'oggetto SidFormatController
		SidFormatController sidformat = new SidFormatController();

		hashSid = crea_tracciato(richiesta, tipo_richiesta);
		beanSid = sidformat.checkAttivazione(hashSid);

		beanSid.setTipo_servizio_sistema_mitt(tipo_richiesta);
		// assegno il codice univoco assegnato alla richiesta
		beanSid.setUnique_ID(Func.createUniqueID());
		return beanSid;
	}

	/**
	 * <code>crea_tracciato</code> Effettua il parsing del tracciato ricevuto e ne restituisce i campi in una
	 * <i>Hashtable</i>
	 * 
	 * @param richiesta
	 *            <code>IBData</code></br> -> <i>Scodable:NO</i>
	 * @return <code>Hashtable</code>
	 */

	private Hashtable crea_tracciato(IBData richiesta, String tipo_richiesta) throws RequestException, Exception {

		// Decoded with the platform default charset.
		String record = new String(richiesta.getData());
		Hashtable hashSid = null;
		Request sid;
		sid = new Request(propSid, "sid");

		sid.setRequest(record);
		sid.run();
		// transIdReq and Tipo_servizio are added to the parsed fields so that checkAttivazione and
		// later steps can read them.
		sid.getHashtable().put("transIdReq", richiesta.getTID().toString());
		hashSid = sid.getHashtable();
		hashSid.put("Tipo_servizio", tipo_richiesta);

		return hashSid;

	}

	/**
	 * <code>handleMessage</code> Verifica il tipo di messaggio e chiama
	 * una funzione specifica per trattarlo. I tipi di messaggio possibili sono: <i>1</i> per
	 * l'acquisizione di un messaggio da SID e <i>2</i> per la notifica a SID
	 * 
	 * @param messaggio
	 *            </br> -> <i>Scodable:NO</i>
	 * @throws Exception
	 *             </br> -> <i>Scodable:SI</i>
	 */
	public void handleMessage(NotificationMessage messaggio) throws IBSendException,
			SystemDisabledException, Exception {
		// True means the message arrived outside the time window. In that case the recovery,
		// enablement and duplicate-ID checks are skipped, and the handlers only park the row in
		// state 3 instead of processing it.
		boolean scodaXFinestreTemporali = false;

		String tipo_notifica = "";

		// A non-numeric type throws NumberFormatException before anything is logged. Types other
		// than 1 and 2 pass the checks, match no switch case, and still have their message ID
		// recorded.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		if (notificationtype == NotificationMessageIF.NotificationType_SID_Attivazione)
			tipo_notifica = "ACQUISIZIONE DA SID";
		else if (notificationtype == NotificationMessageIF.NotificationType_SID_Notifica_VariazioneStato) tipo_notifica = "NOTIFICA A SID";

		log.write("6700", "2.0 TIPO_NOTIFICA = [" + tipo_notifica + "]");

		/* VERIFICA CHE SIA POSSIBILE ESGUIRE LO SCODAMENTO. */
		if (!this.messaggioDaScodare()) {
			/* SE NON E' NELLA FINESTRA TEMPORALE NOTIFICO COMUNQUE LA RICEZIONE DEL MESSAGGIO */
			scodaXFinestreTemporali = true;
			log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :["
					+ Func.getFieldDescription(messaggio) + "]");
		}
		else {
			/* VERIFICA CHE IL MESSAGGIO NON SIA STATO ESEGUITO PER RECOVERY */

			if (checkDaScodareXRecovery(messaggio)) {
				// The redelivered message was already recovered, so its row is deleted and the
				// message is consumed with no processing.
				log.write("6701", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
				return;
			}

			/** STANDARD CASE */

			/* VERIFICA SE IL SISTEMA E' ATTIVO */
			if (!configIF.getAbilitazione(4))
			{
				log.write("9999", "Sistema disabilitato");
				log.write("6701", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

				// Thrown outside the try block below, so no recovery attempt is made and no 6702
				// log is written.
				throw new SystemDisabledException();
			}

			// This duplicate check only sees IDs stored by insertJMSMessageID after a successful
			// in-window run.
			if (checkJMSMessageID(messaggio.getMessageID())) {
				log.write("0077", Func.getFieldDescription(messaggio));
				log.write("6701", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				return;
			}
		}// end else

		try {
			// 1: ACQUISIZIONE DA SID, 2: NOTIFICA A SID
			switch (notificationtype) {
				case NotificationMessageIF.NotificationType_SID_Attivazione: {
					this.acquisisciAttivazione(messaggio, scodaXFinestreTemporali);
				}
					break;
				case NotificationMessageIF.NotificationType_SID_Notifica_VariazioneStato: {
					this.inviaNotificaSid(messaggio, scodaXFinestreTemporali);
				}
					break;

			}// end switch
			// IDs are recorded only for in-window runs, so a message parked in state 3 is not
			// marked as seen.
			if (!scodaXFinestreTemporali) insertJMSMessageID(messaggio.getMessageID());
			cancellaMsgRecovery(messaggio);
			log.write("6701", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
		}// end try
		catch (IBSendException ibe) {
			// solo notifiche - send exeption post update
			log.write("6702", "TIPO_NOTIFICA = [" + tipo_notifica + "]");

			// Send failures skip the recovery step and reach the caller as IBSendException,
			// distinct from the generic Exception below. Only the cause's message text is carried
			// over.
			throw new IBSendException("Messaggio reinserito in coda perchè " + ibe.getMessage());
		}
		catch (Throwable th) {
			// Any other Throwable, Errors included, is offered to recovery when it is enabled and
			// then rethrown as a plain Exception carrying only the original message.
			th.printStackTrace();
			if (Resources.isRecoveryOn()) {
				log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.getMessage());
			}

			log.write("6702", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
			throw new Exception(th.getMessage());
		}
	}

	/**
	 * <code>acquisisciAttivazione</code> Metodo richiamato da <b>handleMessage</b>. Va a prendere il tracciato del
	 * messaggio JMS e controlla la da scodare su mnp_sid_in_rec; se la richiesta è da scodare la acquisisce.
	 * 
	 * @param messaggio
	 *            </br> -> <i>Scodable:SI</i>
	 * @throws Exception
	 *             </br> -> <i>Scodable:SI</i></br>
	 */
	public void acquisisciAttivazione(NotificationMessage messaggio, boolean scodaXFinestreTemporali) throws Exception {

		AttivazioneConsumer sidRec = null;
		int da_scodare;

		// Prendo il tracciato dal messaggio JMS
		sidRec = (AttivazioneConsumer) messaggio.getTracciato();

		log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())
				+ "], unique_id = " + sidRec.getUnique_ID());

		try {
			da_scodare = sidDAO.getDaScodareIn(sidRec.getUnique_ID());
		}
		catch (Exception e) {
			log.write("0006", "MNP_SID_IN");
			throw e;
		}// end catch

		// In the da_scodare state, 0 and 3 mean the row was already handled or parked, so the
		// message is only logged. State 1 is processed. Any other value is reported as a missing
		// row.
		switch (da_scodare) {

			case 0:
			case 3: {
				log.write("0078", sidRec.getIdReqObdenia());
			}
				break;

			case 1: {

				// Outside the window the row is parked in state 3. manageQueueRestore later
				// requeues state-3 rows and sets them back to 1.
				if (scodaXFinestreTemporali) {
					sidDAO.updateAttivazione(sidRec.getUnique_ID(), 3);
					break;
				}// end if

				// Aggiorno mnp_sid_in_rec segnando il record come scodato
				try {
					// The row is set to 0 before the request is created, so another delivery of
					// the same message falls into case 0 and is only logged.
					sidDAO.updateAttivazione(sidRec.getUnique_ID(), 0);

					// Scrivo dentro mnp_richieste_recipient la richiesta
					RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(sidRec, 51,
							"SID", "TIMG");
					// Mette la richiesta in stato di acquisizione su mnp_richieste_recipient

					recipientBO.avanzaStatoInAcquisita(log);

					// Aggiorno mnp_sid_in_rec con l'id_richiesta generato
					// uguale a quello contenuto in mnp_richieste_recipient
					sidDAO.insertIdRichiesta(recipientBO.getDTO().getId_richiesta(), sidRec.getUnique_ID());
				}
				catch (StateTransitionNotPossibleException ex) {
					// A request that cannot enter the acquired state is moved to the rejects table
					// with outcome "53", and the message then completes normally. A failure to
					// write the reject is rethrown.
					log.write("6706", sidRec.getIdReqObdenia());
					sidRec.setEsito("53");
					try {
						this.sidDAO.insertScarti(sidRec);
					}
					catch (Exception e) {
						log.write("6711", sidRec.getIdReqObdenia());
						throw e;
					}// end catch
				}
				catch (RequestAnnullatedException ex) {
					// Richiesta annullata: esco senza errori
				}// end catch

			}// end case DA_SCODARE

			break;
			default:
				throw new Exception("Richiesta da acquisire da SID con idreq_obdenia "
						+ sidRec.getIdReqObdenia() + " non esistente sul DB");

		}// end switch

	}// fine acquisisciAttivazione

	/**
	 * <code>inviaNotificaSid</code> Va a prendere il tracciato del messaggio JMS, controlla la da scodare su
	 * mnp_sid_out_rec e, se la notifica è da scodare, la invia a SID.
	 */
	public void inviaNotificaSid(NotificationMessage messaggio, boolean scodaXFinestreTemporali)
			throws IBSendException, Exception {

		// NOTIFICA VERSO SID
		NotificaConsumer sidOutRec = null;
		int da_scodare;

		// Prendo il tracciato dal messaggio JMS
		sidOutRec = (NotificaConsumer) messaggio.getTracciato();

		log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())
				+ "], unique_id = " + sidOutRec.getUnique_ID());

		try {
			da_scodare = sidDAO.getDaScodareOut(sidOutRec.getUnique_ID());
		}
		catch (Exception e) {
			log.write("0006", "MNP_SID_OUT_REC");
			throw e;
		}// end catch

		switch (da_scodare) {

			case 0:
			case 3: {
				log.write("0078", sidOutRec.getId_richiesta());
			}
				break;
			case 1: {

				if (scodaXFinestreTemporali) {
					sidDAO.updateNotifica(sidOutRec.getUnique_ID(), 3);
					break;
				}// end if

				// ALTRIMENTI CHIEDO DI INVIARE LA NOTIFICA A SID
				this.invio(sidOutRec);
			}
				break;

			default:
				throw new Exception("Richiesta da notificare a SID " + sidOutRec.getId_richiesta()
						+ " non esistente sul DB");

		}// end switch

	}// end inviaNotificaSid

	/**
	 * <code>inserisciCodaOut</code> Inserisce un messaggio di tipo JMS per la notifica di una richiesta a SID
	 * 
	 * @param id_richiesta
	 *            </br> -> <i>Scodable:NO</i>
	 * @param tipoNotifica
	 *            </br> -> <i>Scodable:NO</i>
	 */
	public void inserisciCodaOut(String id_richiesta, int tipoNotifica) throws Exception {
		// NOTIFICA VERSO SID
		NotificationMessage messaggio = new NotificationMessage();

		// lavoro con l'oggetto messageQueue per la scrittura del messaggio
		// nella coda
		MessageHandler messageH = MessageHandler.getInstance();

		NotificaConsumer sid_out = null;
		try {
			// prendo il dato da mnp_richieste_rec dove Id_richiesta=id_richiesta
			RichiestaRecipient notificaRichiestaRec = richiestaRecDAO.loadDaNotificareSIDByid_req(id_richiesta);

			// Passo il record contenuto dentro notificaRichiestaRec per creare un record da inserire in
			// mnp_sid_out_rec
			sid_out = creaRichiestaSidOutRec(notificaRichiestaRec);
			// The row must exist before the message is queued, because inviaNotificaSid looks it
			// up by unique ID when the message is consumed.
			try {
				// Inserisco il record creato dentro mnp_sid_out_rec
				sidDAO.insertNotifica(sid_out);
			}
			catch (Exception e) {
				log.write("0006", "MNP_SID_OUT_REC");
				throw e;
			}

			messaggio.setTracciato(sid_out);
			messaggio.setProcessType("R");
			messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_SID);
			messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_SID_Notifica_VariazioneStato));
			log.write("9999", "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())
					+ "], unique_id = " + sid_out.getUnique_ID());

			// inserisco il messaggio nella coda
			messageH.insertQueue(messaggio);

			log.write("0046", "SIDOUT " + id_richiesta);
		}// end try

		catch (Exception e) {
			log.write("9999", e.getMessage());
			log.write("0040", id_richiesta);
			// rilancio l'eccezione al chiamante
			throw e;
		}// end catch

	}// end inserisciCodaOut

	/**
	 * <code>invio</code> Metodo richiamato da <b>inviaNotificaSid</b> Dopo aver preso il bean dal tracciato invia la
	 * notifica su SID attraverso l'<b>ObdeniaHandler</b>
	 * 
	 * @param sidOutRec
	 *            <code>NotificaConsumer</code></br> -> <i>Scodable:SI</i>
	 * @throws IBSendException
	 *             </br> -> <i>Scodable:SI</i></br>
	 * @throws Exception
	 *             </br> -> <i>Scodable:SI</i></br>
	 */
	private void invio(NotificaConsumer sidOutRec) throws Exception {

		String tracciato = null;

		// Aggiorno la da_scodare da 1 a 0
		sidDAO.updateNotifica(sidOutRec.getUnique_ID(), 0);

		// Aggiornare dentro il database MNP_SID_OUT_REC lo sent_date
		sidDAO.updateDataInvioNotifica(sidOutRec);

		// Serve per creare il tracciato da inviare a SID
		tracciato = creaTracciatoDaNotificare(sidOutRec);
		try {
			// Istanziare una classe di Obdenia handler
			ObdeniaHandler handler = new ObdeniaHandler();
			// The two expected send failures get distinct log codes before being rethrown. Other
			// exceptions propagate without a log here.
			handler.notificaSID(tracciato, sidOutRec);
			log.write("0012", "SID " + tracciato);
		}
		catch (IBSendException ibse) {
			log.write("0014", "SID " + tracciato);
			throw ibse;
		}
		catch (ObdeniaHandlerException e) {
			log.write("0010", "SID " + tracciato);
			// rilancio l'eccezione al metodo handleMessage
			throw e;
		}

	}

	/**
	 * <code>inviaNotificaSidXrecupero</code> Crea il tracciato e invia la notifica su SID attraverso
	 * l'<b>ObdeniaHandler</b>
	 * 
	 * @param notificaSid
	 *            <code>NotificaConsumer</code></br> -> <i>Scodable:SI</i>
	 * @throws IBSendException
	 *             </br> -> <i>Scodable:SI</i></br>
	 * @throws Exception
	 *             </br> -> <i>Scodable:SI</i></br>
	 */
	public void inviaNotificaSidXrecupero(NotificaConsumer notificaSid) throws IBSendException,
			Exception {

		String tracciato = null;

		// Serve per creare il tracciato da inviare a SID
		tracciato = creaTracciatoDaNotificare(notificaSid);
		try {
			// Istanziare una classe di Obdenia handler
			ObdeniaHandler handler = new ObdeniaHandler();
			// Unlike invio, this path updates no state or sent date in mnp_sid_out_rec.
			handler.notificaSID(tracciato, notificaSid);

		}
		catch (IBSendException ibse) {
			throw ibse;
		}
		catch (ObdeniaHandlerException e) {
			// rilancio l'eccezione al chiamante
			throw e;
		}

	}// fine inviaNotificaSidXrecupero

	/**
	 * <code>creaTracciatoDaNotificare</code> Metodo richiamato da <b>invio</b> Creare il tracciato da inviare a SID
	 * (l'ordine con cui viene letto in sid e dichiarato qui deve coincidere). (CAMPI FISSI)
	 * 
	 * @param notificaOut
	 *            <code>NotificaConsumer</code></br> -> <i>Scodable:SI</i>
	 */
	private String creaTracciatoDaNotificare(NotificaConsumer notificaOut) throws Exception {
		// Each field is padded with these spaces and then cut to its fixed width, so the padding
		// must be at least as long as the widest field (60). For example, "12" in the 2-byte field
		// stays "12", while "ABC" becomes "AB". A null field is concatenated as the text "null"
		// and then padded like any other value. The resulting record is always 3+10+3+10+8+2+60 =
		// 96 characters.
		String riempimento = "                                                            ";

		String bufferDati = "";

		String prefisso_tim = notificaOut.getPrefisso_tim();
		String numero_tim = notificaOut.getNumero_tim();
		String prefisso_olo = notificaOut.getPrefisso_olo();
		String numero_olo = notificaOut.getNumero_olo();
		String data_eff_val = notificaOut.getData_ora_effettiva_validazione();
		String esito_val = notificaOut.getEsito_validazione();
		String causale_rifiuto = notificaOut.getCausale_rifiuto();
		/**
		 * 3 byte prefisso dell'utenza TIM 10 byte numero dell'utenza TIM 3 byte prefisso dell'utenza OLO 10 byte numero
		 * dell'utenza OLO 8 byte data effettiva di validazione 2 byte esito della validazione MAX 60 byte causale di
		 * rifiuto della validazione
		 */
		bufferDati = (prefisso_tim + riempimento).substring(0, 3);
		// The field order and widths must match what SID reads: TIM prefix 3, TIM number 10, OLO
		// prefix 3, OLO number 10, date 8, outcome 2, reason 60.
		bufferDati = bufferDati + (numero_tim + riempimento).substring(0, 10);
		bufferDati = bufferDati + (prefisso_olo + riempimento).substring(0, 3);
		bufferDati = bufferDati + (numero_olo + riempimento).substring(0, 10);
		bufferDati = bufferDati + (data_eff_val + riempimento).substring(0, 8);
		bufferDati = bufferDati + (esito_val + riempimento).substring(0, 2);
		bufferDati = bufferDati + (causale_rifiuto + riempimento).substring(0, 60);

		this.log.write("9999", "Buffer di validazione a Sid: [" + bufferDati + "]");

		return bufferDati;
	}

	/**
	 * <code>creaRichiestaSidOutRec</code> Va a creare la richiestasidoutrec partendo da una richiesta recipient.
	 * 
	 * @param richiestaRec
	 *            <code>RichiestaRecipient</code></br> -> <i>Scodable:SI</i>
	 */
	private NotificaConsumer creaRichiestaSidOutRec(RichiestaRecipient richiestaRec) throws Exception {

		NotificaConsumer sidOut = new NotificaConsumer();

		String esito = null;
		String descrizione = null;
		String data = null;
		String appo = null;
		final String TIMT = "TIMT";

		// Sulla richiesta recipient dovrei avere il campo stato
		switch (richiestaRec.getStato()) {
			// The state determines the outcome. State 9 gives "88" only when the donating operator
			// is TIMT and the rejection code is 33, otherwise "99". State 8 gives "00" with an
			// empty reason. State 7 gives "77". Any other state leaves esito and descrizione null.
			case 9:
			{
				// Se l'operatore donating e' TIMT e il codice di rifiuto e' 33
				// l'esito e' '88', altrimenti '99'
				if (richiestaRec.getCodice_operatore_donating().equals(TIMT)
						&& richiestaRec.getCodicerifiutovalidazione() == 33)
				{
					esito = "88"; /* ESITO NEGATIVO CHE RICHIEDE UN TENTATIVO PIU' RECENTE */

				}
				else {
					esito = "99"; /* ESITO PERENTORIO NEGATIVO */

				}// else
				descrizione = richiestaRec.getCausale_rifiuto_validazione();

			}
				break;
			case 8:
			{
				esito = "00"; /* ESITO POSITIVO */

				descrizione = "";

			}
				break;
			case 7:
			{
				esito = "77";
				descrizione = richiestaRec.getCausale_rifiuto_validazione();

			}
				break;

		}// end switch

		// Popolo il record da inserire in mnp_sid_out_rec
		sidOut.setId_richiesta(richiestaRec.getId_richiesta());
		sidOut.setEsito_validazione(esito);
		sidOut.setCausale_rifiuto(descrizione);

		// DataEf
		String cod = richiestaRec.getCodice_operatore_donating();
		// The calculated cut-over date is used when the donating operator is TIMT or the outcome
		// is "77" or "99", and the AOM date otherwise. If esito is null (state not 7, 8 or 9) this
		// line throws NullPointerException unless the TIMT test short-circuits first. A null
		// donating code always throws here.
		if (cod.equalsIgnoreCase(TIMT) || esito.equalsIgnoreCase("77") || esito.equalsIgnoreCase("99"))
			data = richiestaRec.getData_cut_over_calc();
		else
			data = richiestaRec.getData_cut_over_aom();
		sidOut.setData_ora_effettiva_validazione(data);// DataEf

		// TIMPfx;TIMNum
		appo = richiestaRec.getMsisdn_tim();
		if (appo != null && appo.trim().length() >= 6)
		{
			// The first two characters are skipped, the next three become the prefix and the rest
			// become the number. For example, "AB1234567" gives prefix "123" and number "4567".
			// Requiring at least 6 trimmed characters keeps substring(2, 5) in range and leaves
			// the number at least one character long. Shorter or null values send empty prefix and
			// number.
			sidOut.setPrefisso_tim(appo.substring(2, 5));
			sidOut.setNumero_tim(appo.substring(5, appo.length()));
		}
		else
		{
			sidOut.setPrefisso_tim("");
			sidOut.setNumero_tim("");
		}

		// DnrPfx;DnrNum
		appo = richiestaRec.getMsisdn();
		// Unlike msisdn_tim this value is not checked, so it must be non-null and at least 5
		// characters long or substring throws.
		sidOut.setPrefisso_olo(appo.substring(2, 5));
		sidOut.setNumero_olo(appo.substring(5, appo.length()));

		// Codice richiesta obdenia
		sidOut.setIdreq_obdenia(richiestaRec.getIdreq_obdenia());

		// Tipo di servizio con cui SID ci ha passato la richiesta
		sidOut.setTipo_servizio_sistema_mitt(richiestaRec.getTipo_servizio_sistema_mitt());

		// assegno il codice univoco della notifica
		sidOut.setUnique_ID(Func.createUniqueID());

		return sidOut;

	}// fine creaRichiestaSidOutRec

	/**
	 * <code>updateConfiguration</code> Aggiornamento della configurazione
	 * 
	 * @param obj
	 *            <code>Object</code></br>
	 */
	public void updateConfiguration(Object obj) throws Exception {
		// Takes effect on the next enablement check in handleMessage. An object of another type
		// throws ClassCastException.
		this.configIF = (InternalSystemControllerConfigIF) obj;
	}// fine updateConfiguration

	/* Recupero della coda interna al sistema */

	/**
	 * <code>checkDaScodareXRecovery</code> verifica se il messaggio è stato già scodato proveniente dal meccanismo di
	 * recovery per la mancanza di un record opportuno.
	 * 
	 * @param messaggio
	 * 
	 * @return true se il messaggio è stato già scodato, false se il messaggio è da scodare
	 */
	private boolean checkDaScodareXRecovery(NotificationMessage messaggio) throws Exception {

		boolean scodato = false;

		if (Resources.isRecoveryOn() &&
				messaggio.isRedelivered() &&
				checkRecoveredMessage(messaggio)) {
			System.out.println("DA SCODARE PER RECOVERY");

			NotificaConsumer sidOutRec = (NotificaConsumer) messaggio.getTracciato();
			this.sidDAO.deleteRecordByUniqueId(sidOutRec.getUnique_ID());

			log.write("9999", "Messaggio scodato per recovery");
			scodato = true;
		}// end if

		return scodato;
	}// end checkDaScodareXRecovery

	/**
	 * <code>cancellaMsgRecovery</code> cancella l'eventuale messaggio recuperato
	 * 
	 * @param messaggio
	 */
	private void cancellaMsgRecovery(NotificationMessage messaggio) throws Exception {

		if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
			log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: "
					+ Func.getFieldDescription(messaggio));

			this.deleteRecoveredMessage(messaggio);
		}

	}// End cancellaMsgRecovery

	/**
	 * <code>recuperoQueue</code> Svuota la coda del sistema e chiama le funzioni <i>manageQueueSidInRec(2)</i> e
	 * <i>manageQueueSidOutRec(2)</i>. Il 2 come parametro indica di effettuare il recupero completo.
	 * 
	 * @param arg
	 *            </br> -> <i>Scodable:NO</i>
	 *            </br> -> <i>@throws Exception che ritorna dalle funzioni manageQueueSidInRec e
	 *            manageQueueSidOutRec</i></br>
	 */
	public void recuperoQueue(String arg) throws Exception {

		try {
			// The system queue is emptied first, so each state-1 row is requeued once rather than
			// alongside messages already waiting.
			svuotaCoda(NotificationMessageIF.SystemProvider_SID);

			System.out.println("##### SIDController:+[recuperoQueue] #####");
			this.manageQueueSidInRec(2);
			this.manageQueueSidOutRec(2);

		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * <code>manageQueueRestore</code> richiesta di gestione della coda interna in caso di ripresa in seguito ad
	 * eventuale interruzione
	 * 
	 * @param event TimerEvent
	 * @exception Exception
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception {

		System.out.println("##### SIDController:+[manageQueueRestore] #####");

		// The restore runs only inside the time window, so rows parked in state 3 wait for a later
		// run.
		if (this.messaggioDaScodare()) {
			try {
				this.manageQueueSidInRec(1);
				this.manageQueueSidOutRec(1);
			}
			catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

		}// end if

	}// End manageQueueRestore

	/**
	 * <code>manageQueueSidInRec</code> va a prendere da mnp_sid_in_rec tutti i dati e se possibile li recupera.
	 * 
	 * I campi di mnp_sid_in_rec vengono ricostruiti nell'oggetto message aggiornato e reinviato in coda.
	 * 
	 * 
	 * @param RecuperoCode
	 *            </br> -> <i>Scodable:NO</i>
	 *            </br> -> <i>2 per il recupero completo, 1 per la ripresa dopo un'interruzione</i>
	 * @throws Exception
	 *             </br> -> <i>Scodable:SI</i></br>
	 */
	public void manageQueueSidInRec(int RecuperoCode) throws Exception
	{
		AttivazioneConsumer[] sidRec = null;
		SIDController.getInstance();
		// Code 2 requeues rows still in state 1. Any other code requeues rows parked in state 3
		// and sets them back to 1.
		if (RecuperoCode == 2) {
			sidRec = this.sidDAO.loadDatiAttiv(1);
		}
		else {
			sidRec = this.sidDAO.loadDatiAttiv(3);
		}

		// A null array means nothing to recover. An empty array simply skips the loop.
		if (sidRec == null) {
			System.out.println("Non ci sono record da recuperare in mnp_sid_in_rec");
			return;
		}

		System.out.println("num. record da recuperare in mnp_sid_in_rec: " + sidRec.length);
		UserTransaction uTX = null;

		for (int i = 0; i < sidRec.length; i++) {

			try
			{
				// Each row has its own transaction, so a failure rolls back that row only and the
				// loop continues with the next one.
				uTX = UserTransactionUtility.beginUserTransaction();
				System.out.println("Processo l'id_richiesta_obdenia :[" + sidRec[i].getIdReqObdenia()
						+ "]");

				NotificationMessage messaggio = new NotificationMessage();

				MessageHandler messageH = MessageHandler.getInstance();

				messaggio.setTracciato(sidRec[i]);
				messaggio.setProcessType("R");
				messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_SID);
				messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_SID_Attivazione));

				messageH.insertQueue(messaggio);
				if (RecuperoCode == 1)
					sidDAO.updateAttivazione(sidRec[i].getUnique_ID(), 1);

				UserTransactionUtility.endUserTransaction(uTX, true);

				System.out.println("Fine processamento id_richiesta_obdenia :[" + sidRec[i].getIdReqObdenia()
						+ "]");
			}// end try
			catch (Throwable ex)
			{
				System.out.println("Errore nel trattamento del record con id_richiesta_obdenia :"
						+ sidRec[i].getIdReqObdenia());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}// end catch
		}// end for

		System.out.println("Fine record da recuperare in mnp_sid_in_rec");

	}// fine manageQueueSidInrec

	/**
	 * <code>manageQueueSidOutRec</code> va a prendere da mnp_sid_out_rec tutti i dati utili e se possibile li recupera.
	 * I campi di mnp_sid_out_rec vengono ricostruiti nell'oggetto message aggiornato e reinviato in coda.
	 * 
	 * @param RecuperoCode
	 *            </br> -> <i>Scodable:NO</i>
	 *            </br> -> <i>2 per il recupero completo, 1 per la ripresa dopo un'interruzione</i>
	 * @throws Exception
	 *             </br> -> <i>Scodable:SI</i></br>
	 */

	public void manageQueueSidOutRec(int RecuperoCode) throws Exception {
		NotificaConsumer[] sidOutRec = null;
		SIDController.getInstance();
		// Same state selection as manageQueueSidInRec: 1 for full recovery, 3 for restore.
		if (RecuperoCode == 2)
			sidOutRec = this.sidDAO.loadDatiNotifica(1);
		else
			sidOutRec = this.sidDAO.loadDatiNotifica(3);

		if (sidOutRec == null) {
			System.out.println("Non ci sono record da recuperare in mnp_sid_out_rec");
			return;
		}

		System.out.println("num. record da recuperare in mnp_sid_out_rec: " + sidOutRec.length);
		UserTransaction uTX = null;

		for (int i = 0; i < sidOutRec.length; i++)
		{
			try
			{

				// Per-row transaction, as in manageQueueSidInRec.
				uTX = UserTransactionUtility.beginUserTransaction();
				System.out.println("Processo l'id_richiesta :[" + sidOutRec[i].getId_richiesta() + "]");

				NotificationMessage messaggio = new NotificationMessage();

				MessageHandler messageH = MessageHandler.getInstance();

				messaggio.setTracciato(sidOutRec[i]);
				messaggio.setProcessType("R");
				messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_SID);
				messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_SID_Notifica_VariazioneStato));

				messageH.insertQueue(messaggio);
				if (RecuperoCode == 1)
					sidDAO.updateNotifica(sidOutRec[i].getUnique_ID(), 1);

				UserTransactionUtility.endUserTransaction(uTX, true);
				System.out.println("Fine processamento id_richiesta :[" + sidOutRec[i].getId_richiesta()
						+ "]");
			}// end try
			catch (Throwable ex)
			{

				System.out.println("Errore nel trattamento del record con id_richiesta :"
						+ sidOutRec[i].getId_richiesta());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}// end catch
		}// end for

		System.out.println("Fine record da recuperare in mnp_sid_out_rec");

	}// fine manageQueueSidOutRec

	/** Carica le properties per la creazione del messaggio */

	private Properties getMessageProperties() throws Exception {
		FileInputStream f = null;
		try {
			Properties prop = new Properties();
			f = new FileInputStream(Resources.getPATH_SidMessageProp());

			prop.load(f);
			return prop;

		}
		catch (Exception e) {
			throw e;

		}// end catch
		finally {
			try {
				// A failing close is only printed, so it neither replaces the loaded properties
				// nor hides the load exception.
				if (f != null) f.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}// end finally

	}

}// fine classe SIDController
