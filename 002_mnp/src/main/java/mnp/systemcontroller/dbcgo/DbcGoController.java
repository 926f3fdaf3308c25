/*
 * Exchanges porting-request notifications with the DBCGO system, and reads and writes the BU
 * percentages and capacities stored through EvasioneDAO. For outbound traffic, a
 * notificaVariazioneStato* method builds a notification row from the stored request and puts a
 * NotificationMessage carrying that same object on the queue. Later handleMessage dequeues it,
 * checks the row's da_scodare flag by unique id, clears the flag and forwards a DTO through
 * DbcGoHandler. Inbound priority changes enter through acqRequest, which validates, stores and
 * queues them; handleMessage then routes them to updatePriority. recuperoQueue empties the queue
 * and re-queues every row still flagged 1, and getInstance hands out one shared instance holding
 * the DAOs and the configuration.
 */
package mnp.systemcontroller.dbcgo;

import it.zentera.dbcgo.sync.dto.DonorReqDTO;
import it.zentera.dbcgo.sync.dto.DonorTCReqDTO;
import it.zentera.dbcgo.sync.dto.PortingReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientTCReqDTO;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.DbcGoDAO;
import mnp.database.dao.EvasioneDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpDbcgoNotificaDonTcOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotificaRecTcOutDAO;
import mnp.database.hb.dto.MnpDbcgoNotificaDonTcOut;
import mnp.database.hb.dto.MnpDbcgoNotificaRecTcOut;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.exception.SystemDisabledException;
import mnp.exception.dbcgo.DbcGoFormatDTOException;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.objects.dao.Evasione;
import mnp.objects.dao.EvasioneRec;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaDonorExt;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.dbcgo.NotificaDbcGoDonorOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPortingOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPriorityIn;
import mnp.objects.dao.dbcgo.NotificaDbcGoRecipientOut;
import mnp.objects.dbcgo.DbcGoData;
import mnp.objects.dbcgo.DbcGoMap;
import mnp.objects.dbcgo.MovimentazioneDonor;
import mnp.objects.dbcgo.MovimentazioneRecipient;
import mnp.objects.dbcgo.PriorityRequest;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Kept as one shared instance created by getInstance; the constructor is private and the DAO
 * fields are filled once at creation.
 */
public class DbcGoController extends SystemController implements DbcGoControllerIF {

	/**
	 * Passed to logInit when the instance is built.
	 */
	private static final String codiceLog = "DB";
	/**
	 * Written into the dispatch log line each time handleMessage runs.
	 */
	private static final String versione = "2.0.6";
	/**
	 * Null until the first getInstance call succeeds; a failed construction leaves it null, so the
	 * next call tries again.
	 */
	private static DbcGoController onlyInstance=null;
	/**
	 * Read by handleMessage to check whether the controller is enabled; replaced as a whole by
	 * updateConfiguration.
	 */
	private InternalSystemControllerConfigIF configIF;
	private DbcGoDAO dbcgoDao;
	private MnpDbcgoNotificaDonTcOutDAO dbcgoNotificaDonTcOutDAO;
	private MnpDbcgoNotificaRecTcOutDAO dbcgoNotificaRecTcOutDAO;
	private RichiestaDonorDAO richiestaDonorDAO;
	private RichiestaRecipientDAO richiestaRecipientDAO;
	private RichiestaPortingDAO richiestaPortingDAO;
	private EvasioneDAO evasioneDAO;
	private OloDAO oloDAO;

	/**
	 * Bounds for the donor BU percentage, checked inclusively: both 0 and 100 are accepted.
	 */
	private final static int DONOR_PERCBU_MIN = 0;
	private final static int DONOR_PERCBU_MAX = 100;
	/**
	 * Bounds for the new recipient BU percentage; updateMovimentazioneRecipient also accepts -1
	 * outside this range, meaning "not set".
	 */
	private final static int RECIPIENT_PERCBU_MIN = 0;
	private final static int RECIPIENT_PERCBU_MAX = 100;
	private final static int RECIPIENT_CAPTOT_MIN = 0;
	/**
	 * Computed once when the class loads, by a database query in getCapTotRiferimentoRec.
	 * getMovimentazioneRecipient recomputes the reference on each call, so the value it reports
	 * can differ from this upper bound if the data changes after loading.
	 */
	private final static int RECIPIENT_CAPTOT_MAX = getCapTotRiferimentoRec();
	
	/**
	 * With grouping turned off in formatFloat, this pattern keeps at least one integer digit and
	 * exactly two decimals, so 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
	 */
	private final static String IMPORTO_CREDITO_FORMAT = "####0.00";
	
	/**
	 * The DAOs are created before the configuration is checked, so a null configIF fails only
	 * after they exist. The catch rethrows the same exception unchanged.
	 */
	private DbcGoController(InternalSystemControllerConfigIF configIF) throws Exception {

		super();

		try {

			dbcgoDao = new DbcGoDAO();
			richiestaDonorDAO = new RichiestaDonorDAO();
			richiestaRecipientDAO = new RichiestaRecipientDAO();
			richiestaPortingDAO = new RichiestaPortingDAO();
			evasioneDAO = new EvasioneDAO();
			oloDAO = new OloDAO();
			dbcgoNotificaDonTcOutDAO = new MnpDbcgoNotificaDonTcOutDAO();
			dbcgoNotificaRecTcOutDAO = new MnpDbcgoNotificaRecTcOutDAO();

			this.logInit(codiceLog);

			// getInstance() passes null, so the first call in a process must be
			// getInstance(configIF) with a real configuration, or construction fails here with
			// InstantiationException.
			if (configIF==null)
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "+this.getClass().getName());
			this.configIF = configIF;

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Log di una richiesta di Security Operation. 
	 * @param codiceAzione - int, codice dell'operazione;
	 * @param parametri - Map, contiene i parametri ricevuti dalla richiesta;
	 * @param message - messaggio di spiegazione;
	 * @param isOK - boolean, true se l'operazione e' andata a buon fine, altrimenti false.
	 */
	private void logSecurityAction(int codiceAzione,
			Map parametri, String message, boolean isOK) {
		
		// isOK chooses both the numeric result, 0 or -1, and the text, "OK" or "KO", recorded with
		// the action.
		Azione azione = 	new Azione(codiceAzione, parametri, isOK ? 0 : -1, message, isOK ? "OK" : "KO");

		SessionInfo info = null;
		// Host address and name come from the local host lookup; if it throws
		// UnknownHostException, info stays null and the action is printed to standard error
		// instead of going to Tracer.
		try {
			info = new SessionInfo(InetAddress.getLocalHost().getHostAddress(),
					InetAddress.getLocalHost().getHostName(), 
					null, 
					null, 
					null, 
					null, 
					null, 
					"BEA", 
					null);
		} catch (UnknownHostException e) {
			/* ignore */
		}

		if (info == null) {
			System.err.println("Errore nella scrittura di security log; Azione : " + azione.getBuffer());
		}
		else {
			Tracer.log(info,azione);
		}
	}
	
	
	public static DbcGoController getInstance() throws Exception {
		return getInstance(null);
	}

	/**
	 * The configIF argument is used only when no instance exists yet; later calls ignore it and
	 * return the existing one. Use updateConfiguration to change the configuration afterwards.
	 */
	public static DbcGoController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
	
		if (DbcGoController.onlyInstance==null)
			DbcGoController.onlyInstance = new DbcGoController(configIF);

		return DbcGoController.onlyInstance;
	}


	/**
	 * handleMessage gestisce i messaggi ricevuti da code JMS sotto la responsabilità del controller
	 * @param messaggio, oggetto messaggio
	 */
	public void handleMessage(NotificationMessage messaggio) throws SystemDisabledException, Exception {

		// Verifico se gestito
		if (!configIF.getAbilitazione(9))
			throw new SystemDisabledException();

		// Message IDs already handled are logged and skipped. The ID is stored only after a
		// successful dispatch at the end of the try, so a message that failed is processed again
		// if it is delivered again.
		if (checkJMSMessageID(messaggio.getMessageID())) {
			log.write("0077",Func.getFieldDescription(messaggio));
			return;
		}
		
		// recupero del tipo di messaggio da trattare
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());

		log.write("0001", " Smistamento messaggio versione " + versione);
		log.write("9999"," TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

		try {
			// Both priority types go to updatePriority, which decides donor or recipient from the
			// processo field of the carried record, not from this case label.
			switch (notificationtype){
				case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Donor: { // notificare DBCGO il cambiamento dello stato della richiesta (donor)
					inviaVariazioneStatoDonor(messaggio);
					break;
				}
				case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Recipient: { // notificare DBCGO il cambiamento dello stato della richiesta (recipient)
					inviaVariazioneStatoRecipient(messaggio);
					break;
				}
				case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Porting: { // notificare DBCGO il cambiamento dello stato della richiesta (porting)
					inviaVariazioneStatoPorting(messaggio);
					break;
				}
				case NotificationMessageIF.NotificationType_DBCGO_Priority_Donor: { // aggiornamento priorità richiesta donor ricevuto da DBCGO
					updatePriority(messaggio);
					break;
				}
				case NotificationMessageIF.NotificationType_DBCGO_Priority_Recipient: { // aggiornamento priorità richiesta recipient ricevuto da DBCGO
					updatePriority(messaggio);
					break;
				}
				case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_DonorTC: { // notificare DBCGO il cambiamento dello stato della richiesta TC (donor)
					inviaVariazioneStatoDonorTC(messaggio);
					break;
				}
				case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_RecipientTC: { // notificare DBCGO il cambiamento dello stato della richiesta TC (recipient)
					inviaVariazioneStatoRecipientTC(messaggio);
					break;
				}
				// Unknown types are only logged; execution then falls through to the success log
				// and the ID is still stored as handled.
				default: {
					log.write("9999",Func.getFieldDescription(messaggio));
					break;
				}
			}
			
			log.write("0002", " Smistamento messaggio");
			insertJMSMessageID(messaggio.getMessageID());
			
		} catch (java.lang.Throwable th) {
			th.printStackTrace();
			log.write("0003", " Smistamento messaggio");
			throw new Exception(th.getMessage());
		}
	}

	/**
	 * Sends one queued donor notification. It reads the row's da_scodare flag by unique id: 1
	 * means pending, 0 means already sent, and any other value is treated as a missing row.
	 */
	private void inviaVariazioneStatoDonor(NotificationMessage messaggio) throws Exception {

		NotificaDbcGoDonorOut notifica = null;
		DonorReqDTO dto = null;
		String uniqueID = null;

		notifica = (NotificaDbcGoDonorOut) messaggio.getTracciato();

		log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())+"], unique_id = "+notifica.getUnique_id());
		uniqueID = notifica.getUnique_id();

		// The flag comes from the database, not from the queued object, which was built with flag
		// 1 and so cannot show whether an earlier delivery already sent it.
		int da_scodare = dbcgoDao.loadDaScodareNotificaDonorOutByUniqueId(uniqueID);

		switch (da_scodare){

			// A 0 means the row was already sent; it is only logged, so a duplicate delivery does
			// not reach DBCGO again.
			case 0:
				log.write("0078", notifica.getIdRichiesta());
				break;
			case 1:

				try {
					// The DTO is built before the row is touched, so a mapping failure leaves the
					// row flagged 1 for recuperoQueue.
					dto = getDonorReqDTO(notifica);

					// The flag is cleared and the send date stamped before the call to
					// DbcGoHandler; an exception from any of the three steps is logged and
					// rethrown.
					dbcgoDao.updateDbcGoNotificaDonorOut_DaScodare(0, notifica.getUnique_id());

					dbcgoDao.updateDbcGoNotificaDonorOut_DataInvio(notifica.getUnique_id());

					DbcGoHandler.getInstance().notifyDonorReq(dto);

					log.write("1703", notifica.getIdRichiesta());
				} catch (Exception ex) {
					log.write("1704", notifica.getIdRichiesta());
					throw ex;
				}
				
				break;

			default:
				throw new Exception("Richiesta da notificare a DBCGO Donor" +
								notifica.getIdRichiesta() +
								" non esistente sul DB");
		}
	}

	/**
	 * Same flow as the donor variant, driven by the recipient notification table and
	 * RecipientReqDTO.
	 */
	private void inviaVariazioneStatoRecipient(NotificationMessage messaggio) throws Exception {

		NotificaDbcGoRecipientOut notifica = null;
		RecipientReqDTO dto = null;
		String uniqueID = null;

		notifica = (NotificaDbcGoRecipientOut) messaggio.getTracciato();

		log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())+"], unique_id = "+notifica.getUnique_id());

		uniqueID = notifica.getUnique_id();

		// 1 is sent, 0 is logged as already sent, and any other value raises an exception.
		int da_scodare = dbcgoDao.loadDaScodareNotificaRecipientOutByUniqueId(uniqueID);

		switch (da_scodare){

			case 0:
				log.write("0078", notifica.getIdRichiesta());
				break;
			case 1:

				try {
					dto = getRecipientReqDTO(notifica);

					dbcgoDao.updateDbcGoNotificaRecipientOut_DaScodare(0, notifica.getUnique_id());

					dbcgoDao.updateDbcGoNotificaRecipientOut_DataInvio(notifica.getUnique_id());

					DbcGoHandler.getInstance().notifyRecipientReq(dto);

					log.write("1703", notifica.getIdRichiesta());
				} catch (Exception ex) {
					log.write("1704", notifica.getIdRichiesta());
					throw ex;
				}
				
				break;

			default:
				throw new Exception("Richiesta da notificare a DBCGO Recipient" +
								notifica.getIdRichiesta() +
								" non esistente sul DB");
		}
	}

	/**
	 * Same flow as the donor variant for porting notifications, which carry only identifiers,
	 * dates, msisdn and operator codes.
	 */
	private void inviaVariazioneStatoPorting(NotificationMessage messaggio) throws Exception {

		NotificaDbcGoPortingOut notifica = null;
		PortingReqDTO dto = null;
		String uniqueID = null;

		notifica = (NotificaDbcGoPortingOut) messaggio.getTracciato();

		log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())+"], unique_id = "+notifica.getUnique_id());

		uniqueID = notifica.getUnique_id();

		// 1 is sent, 0 is logged as already sent, and any other value raises an exception.
		int da_scodare = dbcgoDao.loadDaScodareNotificaPortingOutByUniqueId(uniqueID);

		switch (da_scodare){

			case 0:
				log.write("0078", notifica.getIdRichiesta());
				break;
			case 1:

				try {
					dto = getPortingReqDTO(notifica);

					dbcgoDao.updateDbcGoNotificaPortingOut_DaScodare(0, notifica.getUnique_id());

					dbcgoDao.updateDbcGoNotificaPortingOut_DataInvio(notifica.getUnique_id());

					DbcGoHandler.getInstance().notifyPortingReq(dto);

					log.write("1703", notifica.getIdRichiesta());
				} catch (Exception ex) {
					log.write("1704", notifica.getIdRichiesta());
					throw ex;
				}
				
				break;

			default:
				throw new Exception("Richiesta da notificare a DBCGO Recipient" +
								notifica.getIdRichiesta() +
								" non esistente sul DB");
		}
	}
	
	/**
	 * TC variant. It uses the entity DAO, not DbcGoDAO: findById reads the stored row and merge
	 * writes back the queued object.
	 */
	private void inviaVariazioneStatoDonorTC(NotificationMessage messaggio) throws Exception {

		MnpDbcgoNotificaDonTcOut notifica = null;
		DonorTCReqDTO donorTCReqDTO = null;
		String uniqueID = null;

		notifica = (MnpDbcgoNotificaDonTcOut) messaggio.getTracciato();
		uniqueID = notifica.getUniqueId();
		
		log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())+"], unique_id = "+uniqueID);

		// The stored entity is read because the queued copy still carries daScodare 1 from its
		// creation.
		int da_scodare = (dbcgoNotificaDonTcOutDAO.findById(uniqueID)).getDaScodare().
			intValue();

		switch (da_scodare){

			case 0:
				log.write("0078", notifica.getIdRichiesta());
				break;
			case 1:

				try {
					donorTCReqDTO = getDonorTCReqDTO(notifica);

					// The flag and send date are set on the queued copy, and merge writes the
					// whole copy over the stored row with those two fields changed.
					notifica.setDaScodare(new Long(0));
					notifica.setDataInvio(new Date());
					dbcgoNotificaDonTcOutDAO.merge(notifica);

					DbcGoHandler.getInstance().notifyDonorTCReq(donorTCReqDTO);

					log.write("1703", notifica.getIdRichiesta());
				} catch (Exception ex) {
					log.write("1704", notifica.getIdRichiesta());
					throw ex;
				}
				
				break;

			default:
				throw new Exception("Richiesta da notificare a DBCGO Donor TC" +
								notifica.getIdRichiesta() +
								" non esistente sul DB");
		}
	}
	
	/**
	 * Recipient TC counterpart of inviaVariazioneStatoDonorTC, using the same order: read the
	 * stored flag, build the DTO, merge with flag 0, then send.
	 */
	private void inviaVariazioneStatoRecipientTC(NotificationMessage messaggio) throws Exception {

		MnpDbcgoNotificaRecTcOut notifica = null;
		RecipientTCReqDTO recipientTCReqDTO = null;
		String uniqueID = null;

		notifica = (MnpDbcgoNotificaRecTcOut) messaggio.getTracciato();
		uniqueID = notifica.getUniqueId();

		log.write("9999","TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())+"], unique_id = "+uniqueID);

		// The stored row's flag decides: 1 is sent, 0 is skipped, and any other value raises an
		// exception.
		int da_scodare = (dbcgoNotificaRecTcOutDAO.findById(uniqueID)).getDaScodare().
		intValue();

		switch (da_scodare){

			case 0:
				log.write("0078", notifica.getIdRichiesta());
				break;
			case 1:

				try {
					recipientTCReqDTO = getRecipientTCReqDTO(notifica);

					// Flag and send date are written to the stored row before the handler call.
					notifica.setDaScodare(new Long(0));
					notifica.setDataInvio(new Date());
					dbcgoNotificaRecTcOutDAO.merge(notifica);

					DbcGoHandler.getInstance().notifyRecipientTCReq(recipientTCReqDTO);

					log.write("1703", notifica.getIdRichiesta());
				} catch (Exception ex) {
					log.write("1704", notifica.getIdRichiesta());
					throw ex;
				}
				
				break;

			default:
				throw new Exception("Richiesta da notificare a DBCGO Recipient TC" +
								notifica.getIdRichiesta() +
								" non esistente sul DB");
		}
	}

	/**
	 * Field-by-field copy into the DBCGO donor DTO. data_creazione must be non-null, because its
	 * time is read to build the timestamp.
	 */
	private final DonorReqDTO getDonorReqDTO(NotificaDbcGoDonorOut notifica) {

		DonorReqDTO dto = new DonorReqDTO();

		dto.timestamp = new Timestamp(notifica.getData_creazione().getTime());
		dto.idRichiesta = notifica.getIdRichiesta();
		dto.stato = notifica.getStato();
		dto.dataCutOverCalc = notifica.getData_cut_over_calc();
		dto.dataValidazioneMax = notifica.getData_validazione_max();
		dto.dataRicezioneRichiesta = notifica.getDataricezionerichiesta();
		dto.dataCutOver = notifica.getData_cut_over();
		dto.dataTransizioneStato = notifica.getData_transizione();
		dto.tipoCliente = notifica.getTipo_cliente();
		dto.codiceOperatoreDonating = notifica.getCodice_operatore_donating();
		dto.codiceOperatoreRecipient = notifica.getCodice_operatore_recipient();
		dto.msisdn = notifica.getMsisdn();
		dto.codiceFiscalePartitaIva = notifica.getCodice_fiscale_partita_iva();
		dto.codicePrePostPagato = notifica.getCodice_pre_post_pagato();
		dto.nomeCliente = notifica.getNome_cliente();
		dto.cognomeCliente = notifica.getCognome_cliente();
		dto.ragioneSociale = notifica.getRagione_sociale();
		// String concatenation turns the integer ad hoc flags into text, so 1 becomes "1" and 0
		// becomes "0".
		dto.richiestaAdHocAom = ""+notifica.getRichiestaadhocaom();
		dto.richiestaAdHoc = ""+notifica.getRichiestaadhoc();
		dto.marcaggio = notifica.getMarcaggio();
		dto.sottoMarcaggio = notifica.getSottomarcaggio();
		dto.codiceGruppo = notifica.getCodice_gruppo();
		dto.iccdSerialNumber = notifica.getIccd_serial_number();
		dto.imsi = notifica.getImsi();
		// nomeOtGeo is always sent empty; the notification's nome_ot goes into nomeOtLeg.
		dto.nomeOtGeo = "";
		dto.nomeOtLeg= notifica.getNome_ot();
		dto.numeroDocumento = notifica.getNumero_documento();
		dto.tipoDocumento = notifica.getTipo_documento();
		dto.codiceRifiutoValidazione = notifica.getCodicerifiutovalidazione();
		dto.ipotesiRifiuto = notifica.getIpotesi_rifiuto();
		dto.idPrioritaMnp = notifica.getPriority();
		// creaNotificaDonor fills operatore_interno from the effective donor operator code, so
		// this field and codiceOperatoreDonEffettivo carry the same value.
		dto.operatoreInterno = notifica.getOperatore_interno();
		dto.statoLineaGisp = notifica.getStatoLinea();

		// The TC flag and the effective operator codes are copied as they stand.
		dto.flagTrasferimentoCredito = notifica.getFlagTC();
		dto.dataPresaInCarico = notifica.getDataPresaInCarico();
		dto.codiceOperatoreDonEffettivo = notifica.getCodiceOperatoreDonEff();
		dto.codiceOperatoreRecEffettivo = notifica.getCodiceOperatoreRecEff();
		
		return dto;
	}

	/**
	 * Recipient mapping. Unlike the donor mapping, the ad hoc flags are passed through without
	 * converting them to text, and extension fields such as dealer, offer and agreement are
	 * included.
	 */
	private final RecipientReqDTO getRecipientReqDTO(NotificaDbcGoRecipientOut notifica) {

		RecipientReqDTO dto = new RecipientReqDTO();

		dto.idRichiesta = notifica.getIdRichiesta();
		dto.stato = notifica.getStato();
		// data_creazione must be non-null for the timestamp.
		dto.timestamp = new Timestamp(notifica.getData_creazione().getTime());
		dto.dataTransizioneStato = notifica.getData_transizione();
		dto.dataCutOverCalc = notifica.getData_cut_over_calc();
		dto.msisdn = notifica.getMsisdn();
		dto.tipoCliente = notifica.getTipo_cliente();
		dto.dataValidazioneMax = notifica.getData_validazione_max();
		dto.dataRicezioneRichiesta = notifica.getDataricezionerichiesta();
		dto.codiceFiscalePartitaIva = notifica.getCodice_fiscale_partita_iva();
		dto.codicePrePostPagato = notifica.getCodice_pre_post_pagato();
		dto.dataCutOver = notifica.getData_cut_over();
		dto.nomeCliente = notifica.getNome_cliente();
		dto.cognomeCliente = notifica.getCognome_cliente();
		dto.ragioneSociale = notifica.getRagione_sociale();
		dto.tipoDocumento = notifica.getTipo_documento();
		dto.numeroDocumento = notifica.getNumero_documento();
		dto.iccdSerialNumber = notifica.getIccd_serial_number();
		dto.imsi = notifica.getImsi();
		dto.nomeOt = notifica.getNome_ot();
		dto.richiestaAdHoc = notifica.getRichiestaadhoc();
		dto.richiestaAdHocAom = notifica.getRichiestaadhocaom();
		dto.codiceOperatoreDonating = notifica.getCodice_operatore_donating();
		dto.codiceOperatoreRecipient = notifica.getCodice_operatore_recipient();
		dto.numeroInvii = notifica.getNumero_invii();
		dto.causaleAccodamento = notifica.getCausale_accodamento();
		dto.idPrioritaMnp = notifica.getPriority();
		dto.codiceGruppo = notifica.getCodice_gruppo();
		// Dealer, tariff profile, offer, agreement and sales channel fields are the ones
		// creaNotificaRecipient copies from the optional extension row, so they are absent when
		// that row did not exist.
		dto.codiceDealer = notifica.getCodice_dealer();
		dto.sistemaMittente = notifica.getSistema_mittente();
		dto.codProfiloTariffario = notifica.getCod_profilo_tariffario();
		dto.descrProfiloTariffario = notifica.getDesc_profilo_tariffario();
		dto.descOfferta = notifica.getDesc_offerta();
		dto.codOfferta = notifica.getCod_offerta();
		dto.codAccordo = notifica.getCod_accordo();
		dto.descAccordo = notifica.getDesc_accordo();
		dto.descanaleVendita = notifica.getDescanale_vendita();
		dto.tipoOperazione = notifica.getTipo_operazione();
		dto.codiceOrdine = notifica.getCodice_ordine();
		dto.flagTrasferimentoCredito = notifica.getFlagTC();
		dto.dataPresaInCarico = notifica.getDataPresaInCarico();
		dto.codiceOperatoreDonEffettivo = notifica.getCodiceOperatoreDonEff();
		dto.codiceOperatoreRecEffettivo = notifica.getCodiceOperatoreRecEff();

		return dto;
	}

	/**
	 * Porting mapping limited to the fields that creaNotificaPorting fills.
	 */
	private final PortingReqDTO getPortingReqDTO(NotificaDbcGoPortingOut notifica) {

		PortingReqDTO dto = new PortingReqDTO();

		dto.idRichiesta = notifica.getIdRichiesta();
		dto.stato = notifica.getStato();
		dto.timestamp = new Timestamp(notifica.getData_creazione().getTime());
		dto.dataTransizioneStato = notifica.getData_transizione();
		dto.msisdn = notifica.getMsisdn();
		dto.dataRicezioneRichiesta = notifica.getDataricezionerichiesta();
		dto.dataCutOver = notifica.getData_cut_over();
		dto.codiceOperatoreDonating = notifica.getCodice_operatore_donating();
		dto.codiceOperatoreRecipient = notifica.getCodice_operatore_recipient();
		dto.codiceOperatoreDonEffettivo = notifica.getCodiceOperatoreDonEff();
		dto.codiceOperatoreRecEffettivo = notifica.getCodiceOperatoreRecEff();
		
		return dto;
	}

	/**
	 * Builds the TC DTO: the credit notification date is sent both as a date and, separately, as
	 * its time of day.
	 */
	private final DonorTCReqDTO getDonorTCReqDTO(MnpDbcgoNotificaDonTcOut notifica) {

		DonorTCReqDTO	aDonorTCReqDTO = new DonorTCReqDTO();

		aDonorTCReqDTO.setIdRichiesta(notifica.getIdRichiesta());
		aDonorTCReqDTO.setDataNotificaCredito(notifica.getDataNotificaCredito());
		// Only hours and minutes of the same date are kept, for example 14:05.
		aDonorTCReqDTO.setOraNotificaCredito(DateUtils.toString(notifica.getDataNotificaCredito(), "HH:mm"));
		// Credit is stored as text formatted by formatFloat, for example "12.50", and is parsed
		// back into a Float here.
		aDonorTCReqDTO.setImporto(new Float(notifica.getCredito()));
		aDonorTCReqDTO.setNomeFileAOM(notifica.getNomeFileXmlTc());
		// The Long state is narrowed to an Integer through intValue.
		aDonorTCReqDTO.setStato(new Integer(notifica.getStato().intValue()));
		aDonorTCReqDTO.setDataTransizioneStato(notifica.getDataTransizione());
		// The change timestamp is the notification's creation date, which must be non-null.
		aDonorTCReqDTO.setDataOraModifica(new Timestamp(notifica.getDataCreazione().getTime()));

		return aDonorTCReqDTO;
	}
	
	/**
	 * Recipient TC mapping, field for field the same as the donor TC mapping.
	 */
	private final RecipientTCReqDTO getRecipientTCReqDTO(MnpDbcgoNotificaRecTcOut notifica) {

		RecipientTCReqDTO aRecipientTCReqDTO = new RecipientTCReqDTO();

		aRecipientTCReqDTO.setIdRichiesta(notifica.getIdRichiesta());
		aRecipientTCReqDTO.setDataNotificaCredito(notifica.getDataNotificaCredito());
		// Time of day of the credit notification, in HH:mm form.
		aRecipientTCReqDTO.setOraNotificaCredito(DateUtils.toString(notifica.getDataNotificaCredito(), "HH:mm"));
		// The credit text written by formatFloat is parsed back into a Float.
		aRecipientTCReqDTO.setImporto(new Float(notifica.getCredito()));
		aRecipientTCReqDTO.setNomeFileAOM(notifica.getNomeFileXmlTc());
		aRecipientTCReqDTO.setStato(new Integer(notifica.getStato().intValue()));
		aRecipientTCReqDTO.setDataTransizioneStato(notifica.getDataTransizione());
		aRecipientTCReqDTO.setDataOraModifica(new Timestamp(notifica.getDataCreazione().getTime()));

		return aRecipientTCReqDTO;
	}
	
	/**
	 * Entry point for inbound priority data. It builds the record, validates it, builds the queue
	 * message, stores the row, then queues it. Format failures are rethrown as they are; every
	 * other exception becomes a RemoteException.
	 */
	public void acqRequest(DbcGoData dbcgoData) throws DbcGoFormatDTOException, java.rmi.RemoteException {

		NotificaDbcGoPriorityIn dbcGoPriorityIn = null;
		NotificationMessage messaggio = null;

		log.write("1705", "TRACCIATO :[" + Func.getFieldDescription(dbcgoData)+"]");

		try {
			// A tracciato that is not a PriorityRequest fails the cast and reaches the caller as a
			// RemoteException.
			dbcGoPriorityIn = creaNotificaDbcGoPriorityIn(dbcgoData);

			// Rejected records are neither stored nor queued.
			boolean valido = verificaFormato(dbcGoPriorityIn);

			if (!valido)
				throw new DbcGoFormatDTOException("Oggetto DbcGoData non valido");

			messaggio = creaNotificationMessageIn(dbcGoPriorityIn);

			// The row is inserted before queueing; updatePriority later finds it by unique id to
			// read its da_scodare flag.
			dbcgoDao.insertDBCGO_PRIORITY_IN(dbcGoPriorityIn);
	
			inserisciNotificaInCoda(messaggio);

			log.write("1706", "TRACCIATO :[" + Func.getFieldDescription(dbcGoPriorityIn)+"]");

		} catch (DbcGoFormatDTOException ex) {
			log.write("1707", "TRACCIATO :[" + Func.getFieldDescription(dbcgoData)+"]");
			throw ex;
			
		} catch (Exception ex) {
			log.write("1708", "TRACCIATO :[" + Func.getFieldDescription(dbcgoData)+"]");
			ex.printStackTrace();
			throw new java.rmi.RemoteException("Exception in acqRequest",ex);
		}

	}

	/**
	 * Takes effect on the next handleMessage call; an object of another type fails with
	 * ClassCastException and leaves the old configuration in place.
	 */
	public void updateConfiguration(Object obj) throws Exception{

		log.write("9999","UPDATE CONFIGUTATION");
		configIF = (InternalSystemControllerConfigIF)obj;
	}

	/**
	 * Starts an outbound donor notification. The same notifica object is both the queued tracciato
	 * and the inserted row, so they share the unique id that inviaVariazioneStatoDonor looks up.
	 */
	public void notificaVariazioneStatoDonor(String idRichiesta) throws Exception {

		NotificaDbcGoDonorOut notifica = null;
		NotificationMessage notMes = null;

		log.write("1700", "idRichiesta:" + idRichiesta);
		
		try {
			notifica = creaNotificaDonor(idRichiesta);

			// Process type is fixed to "D" for donor notifications.
			notMes = creaNotificationMessageOut(notifica,"D");

			// Here the message is queued before the row is inserted; the TC variants save first
			// and queue afterwards.
			inserisciNotificaInCoda(notMes);

			dbcgoDao.insertNotificaDonorOut(notifica);

			log.write("1701", "idRichiesta:" + idRichiesta);

		} catch (Exception ex) {
			log.write("1702", "idRichiesta:" + idRichiesta);
			ex.printStackTrace();
			throw ex;
		}
	}


	/**
	 * Recipient counterpart: builds the row from the recipient request, queues it with process
	 * type "R", then inserts it.
	 */
	public void notificaVariazioneStatoRecipient(String idRich) throws Exception {

		NotificaDbcGoRecipientOut notifica = null;
		NotificationMessage notMes = null;

		log.write("1700", "idRichiesta:" + idRich);
		
		try {
			notifica = creaNotificaRecipient(idRich);

			notMes = creaNotificationMessageOut(notifica,"R");

			// Queued before the row is inserted, as in the donor variant.
			inserisciNotificaInCoda(notMes);

			dbcgoDao.insertNotificaRecipientOut(notifica);

			log.write("1701", "idRichiesta:" + idRich);

		} catch (Exception ex) {
			log.write("1702", "idRichiesta:" + idRich);
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Porting counterpart with process type "P".
	 */
	public void notificaVariazioneStatoPorting(String idRich) throws Exception {

		NotificaDbcGoPortingOut notifica = null;
		NotificationMessage notMes = null;

		log.write("1700", "idRichiesta:" + idRich);

		try {
			notifica = creaNotificaPorting(idRich);
	
			notMes = creaNotificationMessageOut(notifica,"P");
	
			// Queued before the row is inserted, as in the donor and recipient variants.
			inserisciNotificaInCoda(notMes);
	
			dbcgoDao.insertNotificaPortingOut(notifica);

			log.write("1701", "idRichiesta:" + idRich);

		} catch (Exception ex) {
			log.write("1702", "idRichiesta:" + idRich);
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Donor TC notification. It loads the donor request business object, takes its TC sub-request
	 * and builds the row from that DTO and the XML file name in the extension DTO.
	 */
	public void notificaVariazioneStatoDonorTC(String idRichiesta) throws Exception {

		MnpDbcgoNotificaDonTcOut notifica = null;
		NotificationMessage notificaMessaggio = null;

		log.write("1700", "idRichiesta:" + idRichiesta);
		
		try {
			RichiestaDonorBO richiestaDonorBO = new RichiestaDonorBO(idRichiesta);
					
			// The cast assumes the TC request of a donor request is a RichiestaDonorTcBO; any
			// other type raises ClassCastException, which is logged and rethrown.
			RichiestaDonorTcBO theRichiestaDonorTcBo = (RichiestaDonorTcBO) richiestaDonorBO.getTcRequest();
			
			MnpGestRichDonTc theMnpGestRichDonTc = theRichiestaDonorTcBo.getDTO();
			
			notifica = creaNotificaDonorTC(theMnpGestRichDonTc, theRichiestaDonorTcBo.getDTOExt().getNomeFileXmlTc());

			// The process type comes from BoFactory for this request id rather than a fixed "D".
			notificaMessaggio = creaNotificationMessageDonorTCOut(notifica, BoFactory.getMacroProcessType(idRichiesta));

			// Saved before queueing, so the row already exists when the message is delivered.
			dbcgoNotificaDonTcOutDAO.save(notifica);

			inserisciNotificaInCoda(notificaMessaggio);

			log.write("1701", "idRichiesta:" + idRichiesta);

		} catch (Exception ex) {
			log.write("1702", "idRichiesta:" + idRichiesta);
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Recipient TC counterpart: loads the recipient business object, takes its TC sub-request and
	 * builds the row from it.
	 */
	public void notificaVariazioneStatoRecipientTC(String idRichiesta) throws Exception {

		MnpDbcgoNotificaRecTcOut notifica = null;
		NotificationMessage notificaMessaggio = null;

		log.write("1700", "idRichiesta:" + idRichiesta);
		
		try {
			RichiestaRecipientBO richiestaRecipientBO = new RichiestaRecipientBO(idRichiesta);
					
			RichiestaRecipientTcBO theRichiestaRecipientTcBO = (RichiestaRecipientTcBO) richiestaRecipientBO.getTcRequest();
			
			notifica = creaNotificaRecipientTC(theRichiestaRecipientTcBO.getDTO(), theRichiestaRecipientTcBO.getDTOExt().getNomeFileXmlTc());

			// Process type is looked up through BoFactory, as in the donor TC variant.
			notificaMessaggio = creaNotificationMessageRecipientTCOut(notifica, BoFactory.getMacroProcessType(idRichiesta));

			// The row is saved before the message is queued.
			dbcgoNotificaRecTcOutDAO.save(notifica);

			inserisciNotificaInCoda(notificaMessaggio);

			log.write("1701", "idRichiesta:" + idRichiesta);

		} catch (Exception ex) {
			log.write("1702", "idRichiesta:" + idRichiesta);
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Wraps an outbound notification for the DBCGO provider. The notification type is chosen by
	 * the object's runtime class; for any other subclass of NotificaDbcGoOut no type is set.
	 */
	private NotificationMessage creaNotificationMessageOut(NotificaDbcGoOut o, String processo) {

		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(o);
		messaggio.setProcessType(processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_DBCGO);
		if (o instanceof NotificaDbcGoDonorOut)
			messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Donor));
		else if (o instanceof NotificaDbcGoRecipientOut)
			messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Recipient));
		else if (o instanceof NotificaDbcGoPortingOut)
			messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Porting));
		return messaggio;
	}

	/**
	 * TC message builder; the notification type is fixed and the process type is whatever the
	 * caller passes.
	 */
	private NotificationMessage creaNotificationMessageDonorTCOut(MnpDbcgoNotificaDonTcOut notifica, String processo) {

		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(notifica);
		messaggio.setProcessType(processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_DBCGO);
		messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_DonorTC));
		
		return messaggio;
	}
	
	/**
	 * Recipient TC message builder, with a fixed recipient TC notification type.
	 */
	private NotificationMessage creaNotificationMessageRecipientTCOut(MnpDbcgoNotificaRecTcOut notifica, String processo) {

		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(notifica);
		messaggio.setProcessType(processo);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_DBCGO);
		messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_RecipientTC));
		
		return messaggio;
	}
	
	/**
	 * Builds a donor notification from the stored donor request and its optional extension row.
	 * Text dates are parsed with the pattern yyyy-MM-dd HH:mm:ss.
	 */
	private NotificaDbcGoDonorOut creaNotificaDonor(String idRichiesta) throws Exception {

		int adHoc = 0;
		RichiestaDonor richDonor = null;
		NotificaDbcGoDonorOut notifica = new NotificaDbcGoDonorOut();

		richDonor = richiestaDonorDAO.loadDonorRequest(idRichiesta);

		// A fresh unique id ties the queued message to this row; flag 1 marks it as pending for
		// both handleMessage and recuperoQueue.
		notifica.setUnique_id(Func.createUniqueID());
		notifica.setDa_scodare(1);
		notifica.setIdRichiesta(richDonor.getId_richiesta());
		notifica.setStato(richDonor.getStato());
		notifica.setData_transizione(new Date());
		notifica.setData_cut_over_calc(DateUtils.toDate(richDonor.getData_cut_over_calc(),
				"yyyy-MM-dd HH:mm:ss"));
		notifica.setMsisdn(richDonor.getMsisdn());
		notifica.setTipo_cliente(richDonor.getTipo_cliente());
		notifica.setData_validazione_max(DateUtils.toDate(richDonor.getData_validazione_max(),
				"yyyy-MM-dd HH:mm:ss"));
		notifica.setDataricezionerichiesta(DateUtils.toDate(richDonor.getDataricezionerichiesta(),
				"yyyy-MM-dd HH:mm:ss"));
		notifica.setCodice_fiscale_partita_iva(richDonor.getCodice_fiscale_partita_iva());
		notifica.setCodice_pre_post_pagato(richDonor.getCodice_pre_post_pagato());
		notifica.setData_cut_over(DateUtils.toDate(richDonor.getData_cut_over(), "yyyy-MM-dd HH:mm:ss"));
		notifica.setNome_cliente(richDonor.getNome_cliente());
		notifica.setCognome_cliente(richDonor.getCognome_cliente());
		notifica.setRagione_sociale(richDonor.getRagione_sociale());
		notifica.setTipo_documento(richDonor.getTipo_documento());
		notifica.setNumero_documento(richDonor.getNumero_documento());
		notifica.setImsi(richDonor.getImsi());
		notifica.setIccd_serial_number(richDonor.getIccd_serial_number());
		notifica.setNome_ot(richDonor.getNome_ot());
		
		// "0" vale non attiva, ogni altro valore attiva
		if (richDonor.getRichiestaadhoc().equals("0")){
			adHoc = 0;
		} else {
			adHoc = 1;
		}
		notifica.setRichiestaadhoc(adHoc);
		
		if (richDonor.getRichiestaadhocaom().equals("0")){
			adHoc = 0;
		} else {
			adHoc = 1;
		}
		notifica.setRichiestaadhocaom(adHoc);
		
		notifica.setPriority(richDonor.getPriority());
		notifica.setCodicerifiutovalidazione(richDonor.getCodicerifiutovalidazione());
		notifica.setCodice_operatore_donating(richDonor.getCodice_operatore_donating());
		notifica.setCodice_operatore_recipient(richDonor.getCodice_operatore_recipient());
		notifica.setCodice_gruppo(richDonor.getCodice_gruppo());
		notifica.setMarcaggio(richDonor.getMarcaggio());
		notifica.setSottomarcaggio(richDonor.getSottomarcaggio());
		notifica.setIpotesi_rifiuto(richDonor.getIpotesi_rifiuto());
		notifica.setData_creazione(new Date());
		// The internal operator is taken from the effective donor operator code.
		notifica.setOperatore_interno(richDonor.getCodiceOperatoreDonEff());
		
		// The extension row is optional; when it is null, line state and take-charge date stay
		// unset on the notification.
		RichiestaDonorExt richDonorExt = richiestaDonorDAO.loadDonorExtRequest(idRichiesta);
		if (richDonorExt != null) {
			notifica.setStatoLinea(richDonorExt.getStatoLinea());
            notifica.setDataPresaInCarico(richDonorExt.getDataPresaInCarico());
		}
		
		notifica.setFlagTC(richDonor.getFlagTC());
		notifica.setCodiceOperatoreDonEff(richDonor.getCodiceOperatoreDonEff());
		notifica.setCodiceOperatoreRecEff(richDonor.getCodiceOperatoreRecEff());
		
		return notifica;
	}

	/**
	 * Recipient counterpart. The ad hoc flags are copied as they stand, and dealer, tariff and
	 * offer data come from the optional extension row.
	 */
	private NotificaDbcGoRecipientOut creaNotificaRecipient(String idRichiesta) throws Exception {

		RichiestaRecipient richRecipient = null;
		NotificaDbcGoRecipientOut notifica = new NotificaDbcGoRecipientOut();

		richRecipient = richiestaRecipientDAO.loadRecipientRequest(idRichiesta);

		notifica.setUnique_id(Func.createUniqueID());
		notifica.setDa_scodare(1);
		notifica.setIdRichiesta(richRecipient.getId_richiesta());
		notifica.setStato(richRecipient.getStato());
		notifica.setData_transizione(new Date());
		notifica.setData_cut_over_calc(DateUtils.toDate(richRecipient.getData_cut_over_calc(),
				"yyyy-MM-dd HH:mm:ss"));
		notifica.setMsisdn(richRecipient.getMsisdn());
		notifica.setTipo_cliente(richRecipient.getTipo_cliente());
		notifica.setData_validazione_max(DateUtils.toDate(richRecipient.getData_validazione_max(),
										"yyyy-MM-dd HH:mm:ss"));
		notifica.setDataricezionerichiesta(DateUtils.toDate(richRecipient.getDataricezionerichiesta(),
												"yyyy-MM-dd HH:mm:ss"));
		notifica.setCodice_fiscale_partita_iva(richRecipient.getCodice_fiscale_partita_iva());
		notifica.setCodice_pre_post_pagato(richRecipient.getCodice_pre_post_pagato());
		notifica.setData_cut_over(DateUtils.toDate(richRecipient.getData_cut_over(), 
												"yyyy-MM-dd HH:mm:ss"));
		notifica.setNome_cliente(richRecipient.getNome_cliente());
		notifica.setCognome_cliente(richRecipient.getCognome_cliente());
		notifica.setRagione_sociale(richRecipient.getRagione_sociale());
		notifica.setTipo_documento(richRecipient.getTipo_documento());
		notifica.setNumero_documento(richRecipient.getNumero_documento());
		notifica.setImsi(richRecipient.getImsi());
		// The recipient request exposes the serial number as getIccid_serial_number, while the
		// notification field is iccd.
		notifica.setIccd_serial_number(richRecipient.getIccid_serial_number());
		notifica.setNome_ot(richRecipient.getNome_ot());
		notifica.setRichiestaadhoc(richRecipient.getRichiestaadhoc());
		notifica.setRichiestaadhocaom(richRecipient.getRichiestaadhocaom());
		notifica.setPriority(richRecipient.getPriority());
		notifica.setCodice_operatore_donating(richRecipient.getCodice_operatore_donating());
		notifica.setCodice_operatore_recipient(richRecipient.getCodice_operatore_recipient());
		notifica.setNumero_invii(richRecipient.getNumero_invii());
		notifica.setCausale_accodamento(richRecipient.getCausale_accodamento());
		notifica.setData_creazione(new Date());
		notifica.setCodice_gruppo(richRecipient.getCodice_gruppo());
		// tipo_cliente must be non-null. "BU" in any letter case forces the sending system to
		// "BIT"; any other customer type keeps the request's own value.
		if (richRecipient.getTipo_cliente().equalsIgnoreCase("BU")) {
			notifica.setSistema_mittente("BIT");
		} else {
			notifica.setSistema_mittente(richRecipient.getSistema_mittente());
		}
		
		// When this returns null, every extension field and the take-charge date stay unset.
		RichiestaRecipientExt richRecExt = 
								richiestaRecipientDAO.loadRecipientExtRequest(idRichiesta);
		
		if (richRecExt != null) {
			notifica.setCodice_dealer(richRecExt.getCodice_dealer());
			notifica.setCod_profilo_tariffario(richRecExt.getCod_ProfiloTariffario());
			notifica.setDesc_profilo_tariffario(richRecExt.getDesc_ProfiloTariffario());
			notifica.setCod_accordo(richRecExt.getCod_Accordo());
			notifica.setDesc_accordo(richRecExt.getDesc_Accordo());
			notifica.setCod_offerta(richRecExt.getCod_Offerta());
			notifica.setDesc_offerta(richRecExt.getDesc_Offerta());
			notifica.setDescanale_vendita(richRecExt.getDescanale_vendita());
			notifica.setTipo_operazione(richRecExt.getTipo_operazione());
			notifica.setCodice_ordine(richRecExt.getCodice_ordine());
            notifica.setDataPresaInCarico(richRecExt.getDataPresaInCarico());
		}
				
		notifica.setFlagTC(richRecipient.getFlagTC());
		notifica.setCodiceOperatoreDonEff(richRecipient.getCodiceOperatoreDonEff());
		notifica.setCodiceOperatoreRecEff(richRecipient.getCodiceOperatoreRecEff());
		
		return notifica;
	}

	/**
	 * Porting notification built from the porting request, with fewer fields than the donor and
	 * recipient ones.
	 */
	private NotificaDbcGoPortingOut creaNotificaPorting(String idRichiesta) throws Exception {

		RichiestaPorting richPorting = null;
		NotificaDbcGoPortingOut notifica = new NotificaDbcGoPortingOut();

		richPorting = richiestaPortingDAO.getRichiestaByID(idRichiesta);

		notifica.setUnique_id(Func.createUniqueID());
		notifica.setDa_scodare(1);
		notifica.setIdRichiesta(richPorting.getId_richiesta());
		notifica.setStato(richPorting.getStato());
		notifica.setData_transizione(new Date());
		notifica.setMsisdn(richPorting.getMsisdn());
		notifica.setDataricezionerichiesta(DateUtils.toDate(richPorting.getDataricezionerichiesta(),
												"yyyy-MM-dd HH:mm:ss"));
		// The cut-over date is parsed with the date-only pattern yyyy-MM-dd, while the other dates
		// use the full timestamp pattern.
		notifica.setData_cut_over(DateUtils.toDate(richPorting.getData_cut_over(), 
												"yyyy-MM-dd"));
		notifica.setCodice_operatore_donating(richPorting.getCodice_operatore_donating());
		notifica.setCodice_operatore_recipient(richPorting.getCodice_operatore_recipient());
		notifica.setData_creazione(new Date());
		
		notifica.setCodiceOperatoreDonEff(richPorting.getCodiceOperatoreDonEff());
		notifica.setCodiceOperatoreRecEff(richPorting.getCodiceOperatoreRecEff());
		
		return notifica;
	}
	
	/**
	 * Builds a donor TC notification row flagged 1 (pending), with creation and transition time
	 * set to now.
	 */
	private MnpDbcgoNotificaDonTcOut creaNotificaDonorTC(MnpGestRichDonTc aMnpGestRichDonTc, String nomeFileXmlTc)
	throws Exception {

		MnpDbcgoNotificaDonTcOut notifica = new MnpDbcgoNotificaDonTcOut();

		notifica.setDaScodare(new Long(1));
		notifica.setDataTransizione(new Date());
		notifica.setIdRichiesta(aMnpGestRichDonTc.getIdRichiesta());
		notifica.setDataNotificaCredito(aMnpGestRichDonTc.getDataNotificaRecipient());
		// The internal TC state is mapped to the state value sent to DBCGO by
		// DbcGoMap.isTrasferitoDonor.
		Long statoDbcgo = new Long(DbcGoMap.isTrasferitoDonor(aMnpGestRichDonTc.getStato().intValue()));
		notifica.setStato(statoDbcgo);
		// The credit is stored as two-decimal text with a dot separator, for example 7.5 becomes
		// "7.50".
		notifica.setCredito(formatFloat(aMnpGestRichDonTc.getCredito(),IMPORTO_CREDITO_FORMAT));
		notifica.setNomeFileXmlTc(nomeFileXmlTc);
		notifica.setDataTransizione(new Date());
		notifica.setDataCreazione(new Date());
		
		return notifica;
	}

	/**
	 * Recipient TC counterpart, mapping state through DbcGoMap.isTrasferitoRecipient.
	 */
	private MnpDbcgoNotificaRecTcOut creaNotificaRecipientTC(MnpGestRichRecTc aMnpGestRichRecTc, String nomeFileXmlTc)
	throws Exception {

		MnpDbcgoNotificaRecTcOut notifica = new MnpDbcgoNotificaRecTcOut();

		notifica.setDaScodare(new Long(1));
		notifica.setIdRichiesta(aMnpGestRichRecTc.getIdRichiesta());
		notifica.setDataNotificaCredito(aMnpGestRichRecTc.getDataNotificaRecipient());
		Long statoDbcgo = new Long(DbcGoMap.isTrasferitoRecipient(aMnpGestRichRecTc.getStato().intValue()));
		notifica.setStato(statoDbcgo);
		// Credit stored as two-decimal text, the same as the donor TC row.
		notifica.setCredito(formatFloat(aMnpGestRichRecTc.getCredito(),IMPORTO_CREDITO_FORMAT));
		notifica.setNomeFileXmlTc(nomeFileXmlTc);
		notifica.setDataTransizione(new Date());
		notifica.setDataCreazione(new Date());

		return notifica;
	}
	
	/**
	 * Rebuilds the DBCGO queue from the database: it empties the queue, then re-queues every row
	 * still flagged 1 in the six notification tables, one transaction per row.
	 */
	public void recuperoQueue(String arg) throws Exception {

		NotificationMessage messaggio = null;
		UserTransaction uTX = null;
		
		// Emptying first means each pending row is queued once from the table and not a second
		// time next to a message already waiting.
		svuotaCoda(NotificationMessageIF.SystemProvider_DBCGO);
		
		NotificaDbcGoDonorOut[] notificheDonor =
						dbcgoDao.loadNotificheDonorOutByDa_Scodare(1);

		// The DbcGoDAO loaders signal "no rows" with null.
		if (notificheDonor == null) {
			System.out.println(
					"Non ci sono record da recuperare in mnp_dbcgo_notifica_donor_out");

		} else {
			System.out.println(
					"num. record da recuperare in mnp_dbcgo_notifica_donor_out: "
							+ notificheDonor.length);

			for (int i = 0; i < notificheDonor.length; i++) {

				// Each row has its own transaction. A failure rolls back only that row, is
				// printed, and the loop continues with the next one.
				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("Processo UNIQUE_ID :[" + notificheDonor[i].getUnique_id()+"]");
					
					// Rebuilt with the same builder as the live path, so the type comes from the
					// row's class and the process from the literal "D".
					messaggio = creaNotificationMessageOut(notificheDonor[i],"D");

					inserisciNotificaInCoda(messaggio);
	
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					System.out.println("Fine processamento UNIQUE_ID :[" + notificheDonor[i].getUnique_id()+"]");

				} catch (java.lang.Throwable ex) {
					System.out.println("Errore nel trattamento del record con id_prog :"+notificheDonor[i].getId_prog());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}

			System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_donor_out");
		}

		NotificaDbcGoRecipientOut[] notificheRecipient =
						dbcgoDao.loadNotificheRecipientOutByDa_Scodare(1);

		if (notificheRecipient == null) {
			System.out.println(
					"Non ci sono record da recuperare in mnp_dbcgo_notifica_recipient_out");

		} else {
			System.out.println(
					"num. record da recuperare in mnp_dbcgo_notifica_recipient_out: "
							+ notificheRecipient.length);

			for (int i = 0; i < notificheRecipient.length; i++) {

				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("Processo UNIQUE_ID :[" + notificheRecipient[i].getUnique_id()+"]");

					// Recipient rows are re-queued with process "R".
					messaggio = creaNotificationMessageOut(notificheRecipient[i],"R");

					inserisciNotificaInCoda(messaggio);

					UserTransactionUtility.endUserTransaction(uTX, true);

					System.out.println("Fine processamento UNIQUE_ID :[" + notificheRecipient[i].getUnique_id()+"]");

				} catch (java.lang.Throwable ex) {
					System.out.println("Errore nel trattamento del record con id_prog :"+notificheRecipient[i].getId_prog());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}

			System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_recipient_out");
		}

		NotificaDbcGoPortingOut[] notifichePorting =
						dbcgoDao.loadNotifichePortingOutByDa_Scodare(1);

		if (notifichePorting == null) {
			System.out.println(
					"Non ci sono record da recuperare in mnp_dbcgo_notifica_porting_out");

		} else {
			System.out.println(
					"num. record da recuperare in mnp_dbcgo_notifica_porting_out: "
							+ notifichePorting.length);

			for (int i = 0; i < notifichePorting.length; i++) {

				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("Processo UNIQUE_ID :[" + notifichePorting[i].getUnique_id()+"]");

					// Porting rows are re-queued with process "P".
					messaggio = creaNotificationMessageOut(notifichePorting[i],"P");

					inserisciNotificaInCoda(messaggio);

					UserTransactionUtility.endUserTransaction(uTX, true);

					System.out.println("Fine processamento UNIQUE_ID :[" + notifichePorting[i].getUnique_id()+"]");

				} catch (java.lang.Throwable ex) {
					System.out.println("Errore nel trattamento del record con id_prog :"+notifichePorting[i].getId_prog());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}

			System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_porting_out");
		}

		NotificaDbcGoPriorityIn[] notifichePriorityIn =
						dbcgoDao.loadNotifichePriorityInByDa_Scodare(1);

		if (notifichePriorityIn == null) {
			System.out.println(
					"Non ci sono record da recuperare in mnp_dbcgo_priority_in");

		} else {
			System.out.println(
					"num. record da recuperare in mnp_dbcgo_priority_in: "
							+ notifichePriorityIn.length);

			for (int i = 0; i < notifichePriorityIn.length; i++) {

				try {

					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("Processo UNIQUE_ID :[" + notifichePriorityIn[i].getUnique_id()+"]");

					// The donor or recipient type comes from each row's id_service; stored rows
					// are not validated again.
					messaggio = creaNotificationMessageIn(notifichePriorityIn[i]);

					inserisciNotificaInCoda(messaggio);
	
					UserTransactionUtility.endUserTransaction(uTX, true);

					System.out.println("Fine processamento UNIQUE_ID :[" + notifichePriorityIn[i].getUnique_id()+"]");

				} catch (java.lang.Throwable ex) {
					System.out.println("Errore nel trattamento del record con id_prog :"+notifichePriorityIn[i].getId_prog());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}

			System.out.println("Fine record da recuperare in mnp_dbcgo_priority_in");
		}
		
		// TC rows are read through the entity DAO by the daScodare property. An empty list is
		// handled like null.
		List notificheDonorTC = dbcgoNotificaDonTcOutDAO.findByProperty("daScodare",new Long(1));
		
		if (notificheDonorTC == null || notificheDonorTC.size() == 0) {
			System.out.println(
					"Non ci sono record da recuperare in mnp_dbcgo_notifica_donor_tc_out");

		} else {
			System.out.println(
					"num. record da recuperare in mnp_dbcgo_notifica_donor_tc_out: "
							+ notificheDonorTC.size());

			for (int i = 0; i < notificheDonorTC.size(); i++) {

				try {
					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("Processo UNIQUE_ID :[" + ((MnpDbcgoNotificaDonTcOut)notificheDonorTC.get(i)).getUniqueId()+"]");
					
					// Recovered donor TC rows use the fixed process "D", while
					// notificaVariazioneStatoDonorTC asks BoFactory for the process type.
					messaggio = creaNotificationMessageDonorTCOut((MnpDbcgoNotificaDonTcOut) notificheDonorTC.get(i),"D");
	
					inserisciNotificaInCoda(messaggio);
	
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					System.out.println("Fine processamento UNIQUE_ID :[" + ((MnpDbcgoNotificaDonTcOut)notificheDonorTC.get(i)).getUniqueId()+"]");

				} catch (java.lang.Throwable ex) {
					System.out.println("Errore nel trattamento del record con id_prog :"+((MnpDbcgoNotificaDonTcOut)notificheDonorTC.get(i)).getIdRichiesta());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}

			System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_donor_tc_out");
		}
		
		// Same null-or-empty rule as the donor TC list.
		List notificheRecipientTC = dbcgoNotificaRecTcOutDAO.findByProperty("daScodare",new Long(1));
		
		if (notificheRecipientTC == null || notificheRecipientTC.size() == 0) {
			System.out.println(
					"Non ci sono record da recuperare in mnp_dbcgo_notifica_recipient_tc_out");

		} else {
			System.out.println(
					"num. record da recuperare in mnp_dbcgo_notifica_recipient_tc_out: "
							+ notificheRecipientTC.size());

			for (int i = 0; i < notificheRecipientTC.size(); i++) {

				try {

					uTX = UserTransactionUtility.beginUserTransaction();
					System.out.println("Processo UNIQUE_ID :[" + ((MnpDbcgoNotificaRecTcOut)notificheRecipientTC.get(i)).getUniqueId()+"]");
					
					// Recovered recipient TC rows use the fixed process "R".
					messaggio = creaNotificationMessageRecipientTCOut((MnpDbcgoNotificaRecTcOut) notificheRecipientTC.get(i),"R");
	
					inserisciNotificaInCoda(messaggio);
	
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					System.out.println("Fine processamento UNIQUE_ID :[" + ((MnpDbcgoNotificaRecTcOut)notificheRecipientTC.get(i)).getUniqueId()+"]");

				} catch (java.lang.Throwable ex) {
					System.out.println("Errore nel trattamento del record con id_prog :"+((MnpDbcgoNotificaRecTcOut)notificheRecipientTC.get(i)).getIdRichiesta());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}

			System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_recipient_tc_out");
		}
	}

	/**
	 * id_service 1 gives a donor priority message with process "D"; any other value, for example
	 * 2, gives a recipient one with process "R".
	 */
	private NotificationMessage creaNotificationMessageIn(NotificaDbcGoPriorityIn data) {

		NotificationMessage messaggio = new NotificationMessage();
		messaggio.setTracciato(data);
		messaggio.setSystemProvider(NotificationMessageIF.SystemProvider_DBCGO);
		if (data.getId_service()==1) {
			messaggio.setProcessType("D");
			messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_DBCGO_Priority_Donor));
		}
		else {
			messaggio.setProcessType("R");
			messaggio.setNotificationType(String.valueOf(NotificationMessageIF.NotificationType_DBCGO_Priority_Recipient));
		}
		return messaggio;
	}

	/**
	 * Copies the PriorityRequest into a new row with its own unique id. processo follows the same
	 * rule as creaNotificationMessageIn: "D" for service 1, "R" for anything else.
	 */
	private NotificaDbcGoPriorityIn creaNotificaDbcGoPriorityIn(DbcGoData obj) throws Exception {

		PriorityRequest data = (PriorityRequest)obj.getTracciato();

		NotificaDbcGoPriorityIn dbcGoPriorityIn = new NotificaDbcGoPriorityIn();

		dbcGoPriorityIn.setData_operazione(data.getDataOperazione());
		dbcGoPriorityIn.setId_richiesta(data.getIdrichiesta());
		dbcGoPriorityIn.setId_service(obj.getIdService());
		dbcGoPriorityIn.setPriority(data.getPriority());
		dbcGoPriorityIn.setUnique_id(Func.createUniqueID());
		if (obj.getIdService()==1)
			dbcGoPriorityIn.setProcesso("D");
		else
			dbcGoPriorityIn.setProcesso("R");

		return dbcGoPriorityIn;
	}

	/**
	 * Donor service 1 accepts priorities 0, 1 and 2; recipient service 2 accepts only 0 and 1. Any
	 * other service is rejected without a log line. Example: service 2 with priority 2 returns
	 * false and logs the value.
	 */
	private boolean verificaFormato(NotificaDbcGoPriorityIn notifica) {

		int id_service = notifica.getId_service();
		int priority = notifica.getPriority();

		// servizio 1 = donor, 2 = recipient
		if (id_service == 1) {
			if (priority == 1
				|| priority == 2
				|| priority == 0) {
				return true;
			} else {
				log.write("9999", 
					"notifica priorita' donor non valida, priority:"+
					priority);
				return false;			
			}
		} else if (id_service == 2) {
			if (priority == 1 
				|| priority == 0) {
				return true;
			} else {
				log.write("9999", 
					"notifica priorita' recipient non valida, priority:"+
					priority);
				return false;			
			}
		}

		return false;

	}

	/**
	 * Applies a queued priority change. The row's flag is read by unique id; 1 clears it and
	 * updates the donor or recipient request chosen by processo.
	 */
	private void updatePriority(NotificationMessage messaggio) throws Exception {

		NotificaDbcGoPriorityIn notifica = (NotificaDbcGoPriorityIn)messaggio.getTracciato();
		int da_scodare = dbcgoDao.loadDaScodareNotificaPriorityInByUniqueId(notifica.getUnique_id());
		Map mappa = new HashMap();
		

		mappa.put("Id Richiesta", notifica.getId_richiesta());
		mappa.put("Processo", notifica.getProcesso());
		// The unique id becomes the message text of every security log entry written for this
		// change.
		String utenza = "utenza = "+notifica.getUnique_id();
		
		
		log.write("9999","updatePriority TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())+"], unique_id = "+notifica.getUnique_id());
		
		try{
			// Stays -1 when the request is missing or processo is neither "D" nor "R", so the
			// check after the branches logs a failure.
			int count = -1;
			
			switch (da_scodare){
				case 0:
					log.write("0078", notifica.getId_richiesta());
					break;
				case 1:
					// The flag is cleared before the request is touched.
					dbcgoDao.updateDbcGoNotificaPriorityIn_DaScodare(0, notifica.getUnique_id());
					if (notifica.getProcesso().equals("D")) {
						// Loaded only to confirm the request exists before updating its priority.
						RichiestaDonor rd = richiestaDonorDAO.loadDonorRequest(notifica.getId_richiesta());
						if (rd != null) {
							count = richiestaDonorDAO.updatePriority(
									notifica.getId_richiesta(),
									notifica.getPriority());
							log.write("1709","IDRICHIESTA:"+notifica.getId_richiesta());
							logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta,
									mappa,
									utenza,
									true);
						}
						else {
							log.write("9999","PRIORITA' RICHIESTA, RICHIESTA DONOR NON ESISTENTE IDRICHIESTA:"+notifica.getId_richiesta());
							logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta,
									mappa,
									utenza,
									false);
						}
					} else if (notifica.getProcesso().equals("R")) {
						RichiestaRecipient rd = richiestaRecipientDAO.loadRecipientRequest(notifica.getId_richiesta());
						if (rd != null) {
							count = richiestaRecipientDAO.updatePriority(
									notifica.getId_richiesta(),
									notifica.getPriority());
							log.write("1710","IDRICHIESTA:"+notifica.getId_richiesta());
							logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta,
									mappa,
									utenza,
									true);
						}
						else {
							log.write("9999","PRIORITA' RICHIESTA, RICHIESTA DONOR NON ESISTENTE IDRICHIESTA:"+notifica.getId_richiesta());
							logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta,
									mappa,
									utenza,
									false);
						}
					}
					
					// Exactly one updated row counts as success; 0 rows, several rows, or no
					// update at all write a KO security entry.
					if (count != 1) {
						logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta,
								mappa,
								utenza,
								false);
						log.write("9999","IMPOSSIBILE IMPOSTARE PRIORITA' RICHIESTA IDRICHIESTA:"+notifica.getId_richiesta());
					}
						
					break;

				// Any flag other than 0 or 1 is logged as KO and thrown; the catch below writes
				// another KO entry before rethrowing.
				default:
					logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta,
							mappa,
							utenza,
							false);
					throw new Exception("Richiesta ricevuta da DBCGO " +
									notifica.getId_richiesta() +
									" non esistente sul DB");
			}

		} catch (Exception ex) {
			// Every exception, including the one thrown above, is logged and recorded as KO, then
			// rethrown unchanged.
			log.write("1711","IDRICHIESTA:"+notifica.getId_richiesta());
			logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta,
							mappa,
							utenza,
							false);
			throw ex;
		}

	}

	/**
	 * Lists donor BU settings only for OLOs whose flag_terze_parti is 1. A first pass filters the
	 * evasion rows and a second pass maps each one, using the OLO description as AOM. With no
	 * matching rows, the result is an empty array.
	 */
	public MovimentazioneDonor[] getMovimentazioneDonor() throws java.rmi.RemoteException {

		log.write("1705", "MOVIMENTAZIONE DONOR");

		MovimentazioneDonor[] result = null;
		MovimentazioneDonor movDonor = null;
		
		try {
			Evasione[] infoEvasione = evasioneDAO.getEvasione();
			
			Vector evasioneTP = new Vector();
		
			for (int i=0; i<infoEvasione.length; i++) {
				// One OLO lookup per evasion row.
				Olo olo = oloDAO.getFullOloById(infoEvasione[i].getCOD_OLO());
				if (olo.getFlag_terze_parti() == 1)
					evasioneTP.addElement(infoEvasione[i]);
			}
			
			result = new MovimentazioneDonor[evasioneTP.size()];
			
			for (int i=0; i<evasioneTP.size(); i++) {
				movDonor = new MovimentazioneDonor();
				movDonor.setAOM(oloDAO.getDescOLO(
										((Evasione)evasioneTP.elementAt(i)).getCOD_OLO()));
				movDonor.setCAPACITA_MINIMA(((Evasione)evasioneTP.elementAt(i)).getCAPACITA_MINIMA());
				movDonor.setCAPACITA_TOTALE(((Evasione)evasioneTP.elementAt(i)).getCAPACITA_TOTALE());
				movDonor.setPERC_BU(((Evasione)evasioneTP.elementAt(i)).getPERC_BU());
				movDonor.setPERC_BU_DISATTIVO(((Evasione)evasioneTP.elementAt(i)).isPERC_BU_DISATTIVO());
				result[i] = movDonor;
			}
						
			log.write("1706", "MOVIMENTAZIONE DONOR");
			
			return result;

		} catch (Exception ex) {
			log.write("1708", "MOVIMENTAZIONE DONOR");
			ex.printStackTrace();
			throw new java.rmi.RemoteException("Exception in getMovimentazioneDonor",ex);
		}
	}
		
	/**
	 * Applies the same setting to every AOM returned by getMovimentazioneDonor. The first failure
	 * stops the loop, and AOMs already updated keep the new value.
	 */
	public void updatePercBUDonor(int tipo_servizio_perc_bu, int perc_bu, boolean perc_bu_disattivo)
										throws java.rmi.RemoteException, DbcGoFormatDTOException {

		MovimentazioneDonor[] movimentazioneDonor = null;

		movimentazioneDonor = getMovimentazioneDonor();
		
		for (int i=0; i<movimentazioneDonor.length; i++) {
			updatePercBUDonor(tipo_servizio_perc_bu,
								movimentazioneDonor[i].getAOM(),
										perc_bu, perc_bu_disattivo);
		}
	}
		
	/**
	 * Service type 0 validates and stores the percentage; type 1 only changes the disabled flag;
	 * any other type raises RemoteException. aom is an OLO description, turned back into a code
	 * with getCodOLO.
	 */
	public void updatePercBUDonor(int tipo_servizio_perc_bu, String aom, int perc_bu, boolean perc_bu_disattivo)
										throws java.rmi.RemoteException, DbcGoFormatDTOException {
	
		String msg = "AOM = "+aom;
		Map params = new HashMap();
		params.put("Percentuale BU", "" + perc_bu);
		// The security log records the enabled state, the opposite of perc_bu_disattivo.
		params.put("Abilitazione Percentuale BU ", "" + (!perc_bu_disattivo));
		
		// 0 = aggiornamento percentuale BU, 1 = disattivazione percentuale BU
		switch (tipo_servizio_perc_bu)	{
			case 0 :
				log.write("1705", "PERCENTUALE BU DONOR: " + perc_bu);
				boolean percBuOk = perc_bu >= DONOR_PERCBU_MIN 
											&& perc_bu <= DONOR_PERCBU_MAX;
				
				try{
					boolean percBU_OK = percBuOk;
					if (percBU_OK) {
						//update percentuale BU donor relazione con evasione
						evasioneDAO.aggiornaPercBU(oloDAO.getCodOLO(aom),perc_bu);
						//disattivazione percentuale BU donor relazione con evasione
						boolean perc_bu_disattivo_ok = false;
						// Always passes false, so storing a percentage also re-enables it,
						// whatever perc_bu_disattivo says.
						evasioneDAO.disattivaPercBUDonor(oloDAO.getCodOLO(aom),perc_bu_disattivo_ok);
						log.write("1706", "PERCENTUALE BU DONOR: " + perc_bu);
						logSecurityAction(ActionLogMapping.ModificaPercentualeBUDonor,
								params,
								msg,
								true);
					} else {
						logSecurityAction(ActionLogMapping.ModificaPercentualeBUDonor,
								params,
								msg,
								false);
						// Thrown inside the try, so the next catch logs it and writes one more KO
						// entry before rethrowing.
						throw new DbcGoFormatDTOException("Il valore della percentuale BU deve essere compreso in (0)"+":"+"("+DONOR_PERCBU_MAX+")");
					}
				} catch (DbcGoFormatDTOException ex) {
					log.write("1707", "PERCENTUALE BU DONOR: " + perc_bu);
					logSecurityAction(ActionLogMapping.ModificaPercentualeBUDonor,
							params,
							msg,
							false);
					throw ex;
				} catch (Exception ex) {
					ex.printStackTrace();
					log.write("1708", "PERCENTUALE BU DONOR: " + perc_bu);
					logSecurityAction(ActionLogMapping.ModificaPercentualeBUDonor,
							params,
							msg,
							false);
					throw new java.rmi.RemoteException("Exception in updatePercBUDonor",ex);
				}
				break;
			
			case 1 :
				log.write("1705", "PERCENTUALE BU DONOR DISATTIVO: " + perc_bu_disattivo);
				try {
					//disattivazione percentuale BU donor relazione con evasione
					evasioneDAO.disattivaPercBUDonor(oloDAO.getCodOLO(aom),perc_bu_disattivo);
					log.write("1706", "PERCENTUALE BU DONOR DISATTIVO: " + perc_bu);
					logSecurityAction(ActionLogMapping.ModificaPercentualeBUDonor,
							params,
							msg,
							true);
				} catch (Exception ex) {
					ex.printStackTrace();
					log.write("1708", "PERCENTUALE BU DONOR DISATTIVO: " + perc_bu_disattivo);
					logSecurityAction(ActionLogMapping.ModificaPercentualeBUDonor,
							params,
							msg,
							false);
					throw new java.rmi.RemoteException("Exception in updatePercBUDonor",ex);
				}
				break;
				
			default :
				// Unsupported service types raise RemoteException without a security log entry.
				log.write("1708", "TIPO SERVIZIO ERRATO: " + tipo_servizio_perc_bu);
				throw new java.rmi.RemoteException("UnsupportedOperation tipo_servizio_perc_bu:"+tipo_servizio_perc_bu);
		}
	}
		
	/**
	 * Reference total capacity: the configured recipient capacity divided evenly among third-party
	 * OLOs, times a configured factor. Example: 15000 over 3 OLOs is 5000, times factor 2 gives
	 * 10000. Integer division drops the remainder, and any failure, including zero OLOs, returns
	 * 7500.
	 */
	private static int getCapTotRiferimentoRec(){
		
		// It creates its own DAO because it also runs from the static initializer, before any
		// instance exists.
		OloDAO oloDAO = new OloDAO();
		Olo[] olo = null;
		
		try {
			olo = oloDAO.getOloByTerzeParti();		
			int cap_min = Integer.parseInt(Resources.getCapacitaRecipient()) / olo.length;
			return cap_min * Integer.parseInt(Resources.getFatt_Capacita_Recipient());		
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return 7500;
		}
	}
	
	/**
	 * Lists recipient settings for third-party OLOs only, showing current and new values side by
	 * side with the pending use date and a reference capacity computed fresh on this call.
	 */
	public MovimentazioneRecipient[] getMovimentazioneRecipient() throws java.rmi.RemoteException {

		log.write("1705", "MOVIMENTAZIONE RECIPIENT");

		MovimentazioneRecipient[] result = null;
		
		try {

			int capTotRiferimentoRec = getCapTotRiferimentoRec();
			EvasioneRec[] infoEvasione = evasioneDAO.getEvasioneRecipient();
			
			Vector evasioneTP = new Vector();
		
			for (int i=0; i<infoEvasione.length; i++) {
				// Same third-party filter as the donor listing.
				Olo olo = oloDAO.getFullOloById(infoEvasione[i].getCOD_OLO());
				if (olo.getFlag_terze_parti() == 1) 
					evasioneTP.addElement(infoEvasione[i]);
			}
			
			result = new MovimentazioneRecipient[evasioneTP.size()];

			MovimentazioneRecipient movRec = null;
			
			for (int i=0; i<evasioneTP.size(); i++) {
				movRec = new MovimentazioneRecipient();
				movRec.setAOM(oloDAO.getDescOLO(
										((EvasioneRec)evasioneTP.elementAt(i)).getCOD_OLO()));
				movRec.setCAPACITA_TOTALE_ATTUALE(
										((EvasioneRec)evasioneTP.elementAt(i)).getCAPACITA_TOTALE());
				movRec.setCAPACITA_TOTALE_NUOVA(
										((EvasioneRec)evasioneTP.elementAt(i)).getCAPACITA_TOTALE_NUOVA());
				movRec.setCAPACITA_TOTALE_RIFERIMENTO(capTotRiferimentoRec);
				movRec.setDATA_UTILIZZO(
							((EvasioneRec)evasioneTP.elementAt(i)).getDATA_UTILIZZO());
				movRec.setPERC_BU_ATTUALE(
							((EvasioneRec)evasioneTP.elementAt(i)).getPERC_BU());
				movRec.setPERC_BU_NUOVA(
							((EvasioneRec)evasioneTP.elementAt(i)).getPERC_BU_NUOVA());				
				result[i] = movRec;
			}
			
			log.write("1706", "MOVIMENTAZIONE RECIPIENT");
			return result;
		} catch (Exception ex) {
			log.write("1708", "MOVIMENTAZIONE RECIPIENT");
			ex.printStackTrace();
			throw new java.rmi.RemoteException("Exception in getMovimentazioneRecipient",ex);
		}
	}
		
	/**
	 * Applies the values to every AOM listed by getMovimentazioneRecipient and returns the use
	 * date of the last one processed, or null if none was listed.
	 */
	public Date updateMovimentazioneRecipient(int perc_bu, int capacita_totale)
									throws java.rmi.RemoteException, DbcGoFormatDTOException {
		
		Date dataUtilizzo = null;
		
		MovimentazioneRecipient[] movimentazioneRecipient = null;
		
		movimentazioneRecipient = getMovimentazioneRecipient();
		
		for (int i=0; i<movimentazioneRecipient.length; i++) {
			dataUtilizzo = updateMovimentazioneRecipient(
								movimentazioneRecipient[i].getAOM(),
									perc_bu, capacita_totale);
		}
		
		return dataUtilizzo;
	}
		
	/**
	 * -1 means "leave unchanged" for either value, but not both at once. Valid values are stored
	 * as the new ones for the OLO, with a use date that is today or tomorrow at the configured
	 * limit hour. Example: perc_bu 50 with capacita_totale -1 updates only the percentage.
	 */
	public Date updateMovimentazioneRecipient(String aom, int perc_bu, int capacita_totale)
											throws java.rmi.RemoteException, DbcGoFormatDTOException  {
		
		log.write("1705", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
		Map map = new HashMap();
		map.put("PercentualeBU", ""+perc_bu);
		map.put("CapacitàTotale", ""+capacita_totale);
		try{
			//Controllo sintattico valori del record (-1 = valore non impostato)
			boolean percBU_OK = perc_bu >= RECIPIENT_PERCBU_MIN 
													&& perc_bu <= RECIPIENT_PERCBU_MAX 
													|| perc_bu == -1;
			boolean capTOT_OK = capacita_totale >= RECIPIENT_CAPTOT_MIN 
													&& capacita_totale <= RECIPIENT_CAPTOT_MAX 
													|| capacita_totale == -1;
					
			//update strutture che salvano percentuale e capacita recipient
			Date data_utilizzo = null;		
			if (percBU_OK && capTOT_OK) {
				//controllo i valori non siano entrambi nulli
				if (perc_bu != -1 || capacita_totale != -1) {
					int cod_olo = oloDAO.getCodOLO(aom);
					
					if (perc_bu != -1) evasioneDAO.aggiornaPercBUNuovaRecipient(cod_olo, perc_bu);
					if (capacita_totale != -1) evasioneDAO.aggiornaCapacitaTotaleNuovaRecipient(cod_olo, capacita_totale);
					
					// The new Date is overwritten in place by getDataUtilizzoRecipient; its 0 or 1
					// result is not used.
					data_utilizzo = new Date();
					getDataUtilizzoRecipient(data_utilizzo);
					
					evasioneDAO.aggiornaDataUtilizzoRecipient(cod_olo, data_utilizzo);
				} else {
					logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient,
							map,
							"AOM = "+aom,
							false);
					throw new DbcGoFormatDTOException("I valori di capacità totale e percentuale BU non possono essere entrambi nulli");
				}
			} else	{
				logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient,
						map,
						"AOM = "+aom,
						false);
				// The message names whichever value failed, or both.
				if (percBU_OK && !capTOT_OK)
					throw new DbcGoFormatDTOException("Il valore della capacità totale deve essere compreso in (0:"+RECIPIENT_CAPTOT_MAX+")");
				else if (!percBU_OK && capTOT_OK)
					throw new DbcGoFormatDTOException("Il valore della percentuale BU deve essere compreso in (0:100)");
				else
					throw new DbcGoFormatDTOException("I valori percentuale BU, capacità totale devono essere compresi rispettivamente in (0:100), (0:"+RECIPIENT_CAPTOT_MAX+")");
			}
			
			log.write("1706", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
			logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient,
					map,
					"AOM = "+aom,
					true);
			return data_utilizzo;
		} catch (DbcGoFormatDTOException ex) {
			// Format errors thrown above end here too and write one more KO entry.
			log.write("1707", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
			logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient,
					map,
					"AOM = "+aom,
					false);
			throw ex;
		} catch (Exception ex) {
			logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient,
					map,
					"AOM = "+aom,
					false);
			log.write("1708", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
			ex.printStackTrace();
			throw new java.rmi.RemoteException("Exception in updateMovimentazioneRecipient",ex);
		}
	}
		
	// Imposta in data_utilizzo oggi o domani all'ora limite; ritorna 0 se oggi, 1 se domani
	private int getDataUtilizzo(Date data_utilizzo, String sDateLimit) throws Exception	{
		
		// Compares with a strict before, so a call exactly at the limit time picks tomorrow.
		// Example: with a 10 o'clock limit, 09:30 sets today at 10 and returns 0, while 10:15 sets
		// tomorrow at 10 and returns 1.
		int ret = -1;

		Date oggi = new Date();
		Date oggi_10 = DateUtils.getTodayWithHour(sDateLimit);
		Date domani_10 = DateUtils.getTomorrowWithHour(sDateLimit);
		boolean before_10 = oggi.before(oggi_10);

		if (before_10) {
			// Results are passed back by changing the caller's Date object.
			data_utilizzo.setTime(oggi_10.getTime());
			ret = 0;
		} else {
			data_utilizzo.setTime(domani_10.getTime());
			ret = 1;
		}

		return ret;
	}

	/**
	 * Uses the recipient limit hour from Resources; any failure becomes a RemoteException carrying
	 * only the message.
	 */
	private int getDataUtilizzoRecipient(Date data_utilizzo) throws Exception{

		try {
			String sDateLimit = Resources.getDayLimitUpdateMovementRecipient();
			return getDataUtilizzo(data_utilizzo, sDateLimit);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new java.rmi.RemoteException(ex.getMessage());
		}
	}

	/**
	 * Only tells whether the next use date is today (0) or tomorrow (1); the computed date itself
	 * is discarded.
	 */
	public int getDataUtilizzoRecipient() throws java.rmi.RemoteException{

		Date data_utilizzo = new Date();

		try {
			return getDataUtilizzoRecipient(data_utilizzo);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new java.rmi.RemoteException(ex.getMessage());
		}
	}

	/**
	 * Donor counterpart. The limit is read before the try, so an exception from Resources here is
	 * not turned into a RemoteException.
	 */
	public int getDataUtilizzoDonor() throws java.rmi.RemoteException{

		Date data_utilizzo = new Date();

		String sDateLimit = Resources.getDayLimitUpdateMovementDonor();
		try {
			return getDataUtilizzo(data_utilizzo, sDateLimit);
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
			throw new java.rmi.RemoteException(ex.getMessage());
		}
	}
	/**
	 * Identifies this controller to SystemController as the DBCGO provider.
	 */
	protected int getSystemControllerProvider() {
		return SystemControllerIF.SystemProvider_DBCGO;
	}
	
	/**
	 * Forces a dot as decimal separator whatever the default locale is, and turns off grouping.
	 * DecimalFormat rounds half-even, so 0.125 with the credit pattern gives "0.12".
	 */
	protected String formatFloat(float number,String format)
	{
	    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		DecimalFormat myFormatter = new DecimalFormat(format,dfs);
		myFormatter.setGroupingUsed(false);

		return myFormatter.format(number);
	}
}
