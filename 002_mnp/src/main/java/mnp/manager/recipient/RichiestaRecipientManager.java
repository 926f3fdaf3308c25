/*
 * Moves one stored recipient request through its lifecycle states and tells the matching notifier
 * about each move. Call setDTO first, because almost every method reads the richiestaRecipient
 * field without a null check, and setDTO also sets the processType used for transition checks.
 * Most avanzaStatoIn* methods ask StateManager.CheckTransition whether the target state is
 * reachable. A nonzero answer is taken as the source state, and avanzaStato then writes the state,
 * the optional extension row and a history row. Next come state-specific flag updates, then a call
 * on the notifier that RecipientNotifierFactory returns for this manager. A refused transition
 * usually logs code 0051 with the target state number and throws
 * StateTransitionNotPossibleException.
 */
package mnp.manager.recipient;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.ejb.TransactionRolledbackLocalException;

import mnp.controller.CrossProcessController;
import mnp.database.AnagOperatori;
import mnp.exception.AcqEspleRecNotPossibleException;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.RequestIncompatibleException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.objects.CausaleAccodamento;
import mnp.objects.ErrorCodesCA;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.StatoRichiestaNotifica;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

import weblogic.ejb.OptimisticConcurrencyException;

/**
 * Abstract base that keeps the current request, its optional extension record and the derived
 * process type as shared state for all transition methods; storage calls come from
 * RecipientDAOProxy.
 */
public abstract class RichiestaRecipientManager extends RecipientDAOProxy
		implements RichiestaRecipientManagerIF, ErrorCodesCA {
	/**
	 * Current request; transition methods both read it and hand it to the notifier, and several
	 * methods replace it with a fresh load through setDTO.
	 */
	protected RichiestaRecipient richiestaRecipient;
	protected RichiestaRecipientExt richiestaRecipientExt;
	/**
	 * Either "O" or "R", derived in setDTO and passed to most CheckTransition calls; some methods
	 * pass "S", "R" or a caller value instead.
	 */
	protected String processType;

	public RichiestaRecipientManager() {
		super();
	}

	public mnp.objects.dao.RichiestaRecipient getDTO() {
		return richiestaRecipient;
	}

	/**
	 * The field is assigned before isPrjHoc runs, because isPrjHoc reads it; passing null
	 * therefore yields processType "R".
	 */
	protected final void setDTO(RichiestaRecipient richiestaRecipient) {
		this.richiestaRecipient = richiestaRecipient;
		if (isPrjHoc()) { // posso settare il tipo di processo corretto se e solo se ho la richiesta correttamente
			// impostata
			processType = "O";
		} else {
			processType = "R";
		}
	}

	/**
	 * Only avanzaStatoInAcquisita passes this field on to storage, when it inserts the new
	 * request.
	 */
	protected final void setExtDTO(RichiestaRecipientExt richiestaRecipientExt) {
		this.richiestaRecipientExt = richiestaRecipientExt;
	}

	/**
	 * Reloads the extension record by the current request id instead of returning the field set by
	 * setExtDTO.
	 */
	public mnp.objects.dao.RichiestaRecipientExt getExtDTO() throws Exception {
		return loadRecipientExtRequest(richiestaRecipient.getId_richiesta());
	}

	public boolean isPrjHoc() {
		if (richiestaRecipient != null)
			return richiestaRecipient.isPrjHoc();
		return false;
	}

	/**
	 * True only when the sending system is "MSP_EXT", the same value that getTipoFlussoAttivazione
	 * maps to flow type 26.
	 */
	public boolean isPPBU() {
		if (richiestaRecipient != null)
			return richiestaRecipient.getSistema_mittente().equals("MSP_EXT");

		return false;
	}

	/**
	 * Shorter overloads fill in defaults: i_o -1, insertFlag false and no extension record.
	 */
	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da,
			int stato_a, String nomeFile, ProcessLogger log) throws Exception {
		avanzaStato(richiestaRecipient, tipo_flusso, stato_da, stato_a, nomeFile, -1, log);
	}

	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da,
			int stato_a, String nomeFile, int i_o, ProcessLogger log) throws Exception {
		avanzaStato(richiestaRecipient, tipo_flusso, stato_da, stato_a, nomeFile, i_o, false, log);
	}

	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da,
			int stato_a, String nomeFile, int i_o, boolean insertFlag, ProcessLogger log) throws Exception {
		avanzaStato(richiestaRecipient, tipo_flusso, stato_da, stato_a, nomeFile, i_o, insertFlag, null, log);
	}

	/**
	 * With insertFlag the whole request object is stored, and stato_a only reaches the history row
	 * and the log, so inserting callers set the state on the object themselves. Otherwise only the
	 * state column is updated to stato_a. stato_da is never checked here; it is just recorded in
	 * history.
	 */
	protected final void avanzaStato(RichiestaRecipient richiestaRecipient, String tipo_flusso, int stato_da,
			int stato_a, String nomeFile, int i_o, boolean insertFlag, RichiestaRecipientExt richiestaRecipientExt,
			ProcessLogger log) throws Exception {
		String id_richiesta = richiestaRecipient.getId_richiesta();
		StoricoRecipient storico = new StoricoRecipient();
		storico.setId_richiesta(id_richiesta);
		storico.setNome_file(nomeFile);
		storico.setTipo_file(tipo_flusso);
		storico.setStato_da(stato_da);
		storico.setStato_a(stato_a);
		storico.setI_o(i_o);
		// The request is written before the extension record and the history row, so a failure
		// while storing the request leaves neither of them written.
		if (insertFlag)
			storeRequest(richiestaRecipient);
		else
			updateStatoRichiesta(id_richiesta, stato_a);

		if (richiestaRecipientExt != null)
			storeExtRequest(richiestaRecipientExt);

		// Each call adds one history row holding the file name, flow type, from/to states and
		// direction flag i_o.
		insertInStorico(storico);
		// Log code 0061 records the request id and the state just written.
		log.write("0061", id_richiesta + " - " + stato_a);
	}

	/**
	 * Builds a new queued request from the stored one with the given id. It assigns a fresh id
	 * from the helper prefix plus a progressive number and inserts the copy as ACCODATA. It
	 * returns null when the transition check for the new id refuses. Any exception is printed and
	 * rethrown unchanged.
	 */
	private RichiestaRecipient clonaRichiesta(String id, String caus_acc, ProcessLogger log) throws Exception {
		RichiestaRecipient richiestaRecipientClonata = null;
		String id_richiesta = null;
		try {
			richiestaRecipientClonata = loadRecipientRequest(id);

			if (richiestaRecipientClonata == null)
				throw new Exception("Impossibile trovare la richiesta da clonare");

			AbstractRecipientHelper helper = RecipientNotifierFactory.getInstance(this).getHelper();
			// The dates are read from the loaded record and reduced with DateUtils.troncaOra
			// before any field is overwritten, then set back as strings on the copy.
			String data_cut_over_str = DateUtils.troncaOra(richiestaRecipientClonata.getData_cut_over());
			String data_cut_over_calc_str = DateUtils.troncaOra(richiestaRecipientClonata.getData_cut_over_calc());
			String data_val_max_str = DateUtils.troncaOra(richiestaRecipientClonata.getData_validazione_max());
			String data_rice_rich_str = DateUtils.troncaOra(richiestaRecipientClonata.getDataricezionerichiesta());
			String data_val_eff_str = DateUtils.troncaOra(richiestaRecipientClonata.getData_validazione_eff());

			id_richiesta = helper.getPrefissoIDRichiesta() + Func.getProgRichiesta();
			// The check runs on the new id, not the source id, so its answer concerns the clone.
			if (StateManager.CheckTransition(id_richiesta, StatoRichiestaRec.ACCODATA, processType) != 0) {
				int adHoc = richiestaRecipientClonata.getRichiestaadhoc();
				richiestaRecipientClonata.setStato(StatoRichiestaRec.ACCODATA);
				richiestaRecipientClonata.setDa_notificare_bit(1);
				richiestaRecipientClonata.setCausale_accodamento(caus_acc);
				// Example: richiestaadhoc 1 gives da_inviare 1; any other value, such as 0, gives
				// -1.
				richiestaRecipientClonata.setDa_inviare(adHoc == 1 ? 1 : -1);
				richiestaRecipientClonata.setData_cut_over(data_cut_over_str);
				richiestaRecipientClonata.setData_cut_over_calc(data_cut_over_calc_str);
				richiestaRecipientClonata.setData_validazione_max(data_val_max_str);
				richiestaRecipientClonata.setDataricezionerichiesta(data_rice_rich_str);
				richiestaRecipientClonata.setData_validazione_eff(data_val_eff_str);
				richiestaRecipientClonata.setId_richiesta(id_richiesta);

				RichiestaRecipientExt ricExt = null;
				// The extension record is copied under the new id only when
				// AnagOperatori.isInternalMvno is false for the effective recipient operator code
				// and ESP flag; otherwise avanzaStato gets null and stores no extension.
				if (!AnagOperatori.isInternalMvno(richiestaRecipientClonata.getCodiceOperatoreRecEff(),
						richiestaRecipientClonata.getFlagESP())) {
					ricExt = loadRecipientExtRequest(id);
					ricExt.setId_richiesta(id_richiesta);
				}
				// The source id goes in the file-name slot of the history row, which links the
				// clone to the request it came from; insertFlag true makes this an insert of a new
				// row.
				avanzaStato(richiestaRecipientClonata, "", -1, StatoRichiestaRec.ACCODATA, id, -1, true, ricExt, log);
			} else {
				// This refusal goes to standard output, not the process log, and the caller
				// receives null.
				System.out.println("Per la richiesta " + id_richiesta + " non \u00e8 possibile effettuare la clonazione");
				richiestaRecipientClonata = null;
			}

			return richiestaRecipientClonata;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Maps the sending system to the flow type written in the acquisition history row. "MSC",
	 * "SID", "MSP" and "MSPCOOP" give 23, "MSP_EXT" gives 26, and anything else, null included,
	 * gives -1, since the constants are on the left of equals.
	 */
	private int getTipoFlussoAttivazione(String sistemaMitt) {
		int tipoFlusso = -1;

		if ("MSC".equals(sistemaMitt)) {
			tipoFlusso = 23;
		} else if ("SID".equals(sistemaMitt)) {
			tipoFlusso = 23;
		} else if ("MSP".equals(sistemaMitt)) {
			tipoFlusso = 23;
		} else if ("MSPCOOP".equals(sistemaMitt)) {
			tipoFlusso = 23;
		} else if ("MSP_EXT".equals(sistemaMitt)) {
			tipoFlusso = 26;
		}

		return tipoFlusso;
	}

	/*
	 * Metodo che decide il tipo di notifica in base al caso
	 * Notifica Completa : 1 NotificaCessatoNonCliente : 2 (Non più gestito)
	 * NotificaCessato : 3 Notifica SME-ASC : 4
	 */
	public int getTipoNotifica() throws Exception {
		// Starts at -1, but every branch below assigns 1, 3 or 4, so -1 is never returned.
		int tipoNotifica = -1;
		// Il flag ESP è ininfluente: se il donating è TIM si tratta sempre di una notifica SME-ASC
		if (richiestaRecipient.getCodice_operatore_donating().equals("TIMT")) {
			tipoNotifica = 4;
		} else {
			// negli altri casi MSISDN uguale a MSISDN TIM indica una notifica completa, altrimenti un cessato
			if (richiestaRecipient.getMsisdn_tim() != null
					&& richiestaRecipient.getMsisdn_tim().equals(richiestaRecipient.getMsisdn())) {
				tipoNotifica = 1;
			} else {
				tipoNotifica = 3;
			}
		}

		return tipoNotifica;
	}

	/**
	 * Moves the request from ATTESAEVASIONE to EVASA once donating and MSS completions are both 1
	 * and no third-party completion is pending (null). It returns a new object carrying only the
	 * three completion fields, and returns it even when nothing advanced. A null request only
	 * logs.
	 */
	private RichiestaRecipient checkAvanzamentoEspletata(String nota, ProcessLogger log) throws Exception {
		String nomefile = null;
		try {
			RichiestaRecipient ret = new RichiestaRecipient();

			if (richiestaRecipient != null) {
				ret.setEspletamentodonating(richiestaRecipient.getEspletamentodonating());
				ret.setEspletamentomss(richiestaRecipient.getEspletamentomss());
				ret.setEspletamentoterzeparti(richiestaRecipient.getEspletamentoterzeparti());
				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
				// check se
				// 1) Espletamento Donating e' presente
				// 2) Espletamento MSS e' presente
				// 3) non devo aspettare Espletamento da parte di Terze Parti
				if (richiestaRecipient.getEspletamentoterzeparti() == null
						&& richiestaRecipient.getEspletamentodonating() == 1
						&& richiestaRecipient.getEspletamentomss() == 1) {
					// This is the only gate on the source state; the history row below always
					// records ATTESAEVASIONE as the source, whatever the check returns.
					if (StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.EVASA,
							processType) != 0) {
						// Tutti gli Espletamenti sono stati ultimati
						if (nota != null)
							nomefile = nota;
						else
							nomefile = "";
						avanzaStato(richiestaRecipient, "-1", StatoRichiestaRec.ATTESAEVASIONE, StatoRichiestaRec.EVASA, nomefile, -1,
								log);

						// Aggiornamento stato notifica NPTS a 1 per notificare lo stato EVASA a NPTS
						updateNotificaNpts(richiestaRecipient, 1);
						log.write("9999", "Aggiornamento in Evasa per la richiesta: "
								+ richiestaRecipient.getId_richiesta());
						// The evasion notice is sent after the state and the NPTS flag are
						// written, so the notifier sees the request already in EVASA.
						notifier.notificaEvasione(richiestaRecipient, log);
					} else {
						log.write("9999", "Per la richiesta " + richiestaRecipient.getId_richiesta()
								+ " non \u00e8 possibile effettuare la transizione da ATTESAEVASIONE (11) "
								+ " ad EVASA (12)");
					}
				}
			} else
				log.write("9999", "Richiesta non trovata durante avanzamento di stato in ESPLETATA");

			return ret;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Moves the request to ACCETTATA from whatever state the check reports. The history row holds
	 * the file type as text and direction 0, and da_inviare is then set to 1 before the acceptance
	 * notice.
	 */
	public void avanzaStatoInAccettata(FileXML fileXML, ProcessLogger log) throws Exception,
			StateTransitionNotPossibleException {
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.ACCETTATA,
				processType);

		if (stato_da != 0) {
			avanzaStato(richiestaRecipient, Integer.toString(fileXML.getTipo_file()), stato_da, StatoRichiestaRec.ACCETTATA,
					fileXML.getFileName().getNomeFile(), 0, log);
			updateDaInviare(richiestaRecipient, 1);
			notifier.notificaAccettazione(richiestaRecipient);
		} else {
			// The number appended to code 0051 is the target state of the refused transition, here
			// ACCETTATA (10).
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 10);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Only ACQUISITA is accepted as the source: the check result must equal it exactly, and any
	 * other nonzero source is refused like 0. The catch block rethrows unchanged.
	 */
	public void avanzaStatoInAccodata(ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		try {
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			if (StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.ACCODATA,
					processType) == StatoRichiestaRec.ACQUISITA) {
				avanzaStato(richiestaRecipient, "-1", StatoRichiestaRec.ACQUISITA, StatoRichiestaRec.ACCODATA, "", -1, log);
				// The queuing cause already on the in-memory request is stored after the state
				// change and before the notice.
				updateCausaleAccodamento(richiestaRecipient);
				notifier.notificaAccodamento(richiestaRecipient);
			} else {
				log.write("0051", richiestaRecipient.getId_richiesta() + "-"
						+ 3);
				throw new StateTransitionNotPossibleException();
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	public void avanzaStatoInAnnullata(RichiestaXMLAOM rec_i, FileXML fileXML, ProcessLogger log) throws Exception {
		String id_rich = richiestaRecipient.getId_richiesta();
		// Integer.parseInt throws NumberFormatException if the notification state in the message
		// is not numeric; this happens before any check or write.
		int richNotifica = Integer.parseInt(rec_i.getStato_richiesta_notifica());
		String codiceRifiutoValidazione = rec_i.getCodice_motivo_rifiuto();

		int tipoAnnullamento = -1;
		int stato_a = StatoRichiestaRec.ANNULLATA;
		int stato_da = 0;
		String tipoFlusso = rec_i.getTipo_messaggio();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Timestamps are formatted in the "ECT" time zone id with pattern yyyy-MM-dd HH:mm:ss, for
		// example 2000-01-31 14:05:00.
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		// richNotifica is checked before the new state is written, so a value other than 9 or 2
		// throws without recording state 9.
		if ((stato_da = StateManager.CheckTransition(id_rich, stato_a, processType)) != 0) {
			// The in-memory state is captured before avanzaStato writes ANNULLATA, so the notifier
			// receives the state the request had before cancellation.
			int statoPrecedente = richiestaRecipient.getStato();
			if (richNotifica != StatoRichiestaNotifica.COD_NON_UNIVOCO && richNotifica != StatoRichiestaNotifica.ANNULLATA)
				throw new Exception("StatoRichiestaNotifica: " + richNotifica + " non ammesso");
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, stato_a, fileXML.getFileName().getNomeFile(), log);
			// Codice Stato richiesta 9: annullamento richiesta interno; 2: rifiuto
			// validazione
			if (richNotifica == StatoRichiestaNotifica.COD_NON_UNIVOCO) {
				// Code 9 (not unique) sets da_inviare -1 and cancels as from taking in charge.
				// Code 2 sets da_inviare 1, stamps the validation date, stores the rejection code
				// if present and cancels as from validation.
				updateDaInviare(richiestaRecipient, -1);
				tipoAnnullamento = AbstractRecipientNotifier.ANNULLA_DA_PRESA_IN_CARICO;
			} else if (richNotifica == StatoRichiestaNotifica.ANNULLATA) {
				updateDaInviare(richiestaRecipient, 1);
				Date now = new Date();
				String data = sdf.format(now);
				updateDataValidazioneEffettiva(id_rich, data);
				tipoAnnullamento = AbstractRecipientNotifier.ANNULLA_DA_VALIDAZIONE;
				// aggiorno il codice rifiuto validazione solo se valorizzato.
				if (codiceRifiutoValidazione != null)
					updateCodiceRifiutoValidazione(id_rich, codiceRifiutoValidazione);
			} else {
				throw new Exception("StatoRichiestaNotifica: " + richNotifica + " non ammesso");
			}
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaAnnullamento(richiestaRecipient, tipoAnnullamento, statoPrecedente);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 9);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Cancels a request found to be a duplicate. The source state recorded in history is the
	 * in-memory state, not the check result, and the refusal cause is stored as text; for example
	 * 5 becomes "5".
	 */
	public void avanzaStatoInAnnullata(int causale_rifiuto, ProcessLogger log) throws Exception,
			StateTransitionNotPossibleException {
		if (StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.ANNULLATA, processType) != 0) {
			int statoPrecedente = richiestaRecipient.getStato();
			avanzaStato(richiestaRecipient, "-1", richiestaRecipient.getStato(), StatoRichiestaRec.ANNULLATA, "", -1, log);
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);

			updateCodiceRifiutoValidazione(richiestaRecipient.getId_richiesta(), String.valueOf(causale_rifiuto));
			notifier.notificaAnnullamento(richiestaRecipient,
					AbstractRecipientNotifier.ANNULLA_PER_DUPLICAZIONE, statoPrecedente);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + "-"
					+ 9);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Used for a request that was never stored. The state is set on the object first because
	 * avanzaStato with insertFlag stores the object whole. History then records source -1, and the
	 * refusal cause is written after the insert.
	 */
	public void avanzaStatoInAnnullataNonAcquisita(int causale_rifiuto, ProcessLogger log) throws Exception,
			StateTransitionNotPossibleException {
		if (StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.ANNULLATA, processType) != 0) {
			int statoPrecedente = richiestaRecipient.getStato();
			richiestaRecipient.setStato(StatoRichiestaRec.ANNULLATA);
			avanzaStato(richiestaRecipient, "-1", -1, StatoRichiestaRec.ANNULLATA, "", -1, true, log);
			updateCodiceRifiutoValidazione(richiestaRecipient.getId_richiesta(), String.valueOf(causale_rifiuto));
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaAnnullamento(richiestaRecipient, AbstractRecipientNotifier.ANNULLA_NON_ACQUISITA,
					statoPrecedente);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + "-"
					+ 9);
			throw new StateTransitionNotPossibleException();
		}

	}

	/**
	 * Moves to ATTESAEVASIONE from the state the check reports, with direction 0 in history, then
	 * sends the waiting-for-evasion notice; no flags are touched.
	 */
	public void avanzaStatoInAttesaEvasione(ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.ATTESAEVASIONE,
				processType);
		if (stato_da != 0) {
			avanzaStato(richiestaRecipient, "-1", stato_da, StatoRichiestaRec.ATTESAEVASIONE, "", 0, log);
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaAttesaEvasione(richiestaRecipient);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 11);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Checks the transition with process type "S" instead of processType, and records the
	 * in-memory state rather than the check result as the source.
	 */
	public void avanzaStatoInAttesaScivoloTacs(ProcessLogger log) throws Exception {
		try {
			int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.ATTESASCIVOLOTACS,
					"S");
			if (stato_da != 0) {
				avanzaStato(richiestaRecipient, "-1", richiestaRecipient.getStato(), StatoRichiestaRec.ATTESASCIVOLOTACS, "", -1,
						log);
				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
				notifier.notificaAttesaScivoloTACS(richiestaRecipient);
			} else {
				log.write("0051", richiestaRecipient.getId_richiesta() + " - "
						+ 13);
				throw new StateTransitionNotPossibleException();
			}
		} catch (Exception ex) {
			throw ex;
		}

	}

	/**
	 * Moves to INVIATA, records the file type and name with direction 0, then sets da_inviare 1
	 * before the sent notice.
	 */
	public void avanzaStatoInInviata(FileXML fileXML, ProcessLogger log) throws Exception,
			StateTransitionNotPossibleException {
		int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.INVIATA,
				processType);
		if (stato_da != 0) {
			avanzaStato(richiestaRecipient, Integer.toString(fileXML.getTipo_file()), stato_da, StatoRichiestaRec.INVIATA,
					fileXML.getFileName().getNomeFile(), 0, log);
			updateDaInviare(richiestaRecipient, 1);

			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaInvio(richiestaRecipient);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 4);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Uses process type "R" whatever processType is, and proceeds only when the check reports
	 * exactly INVIATA as the source. It then marks the request as taken in charge, sets da_inviare
	 * 1 and stamps the taking-in-charge date on the extension record with the current time.
	 */
	public void avanzaStatoInPresaInCarico(RichiestaXMLAOM rec_i, FileXML fileXML, ProcessLogger log) throws Exception,
			StateTransitionNotPossibleException {
		int stato_a = StatoRichiestaRec.PRESAINCARICO;
		int stato_da = StatoRichiestaRec.INVIATA;
		String tipoFlusso = rec_i.getTipo_messaggio();
		String id_rich = richiestaRecipient.getId_richiesta();
		int stato = StateManager.CheckTransition(id_rich, StatoRichiestaRec.PRESAINCARICO, "R");
		if (stato == StatoRichiestaRec.INVIATA) {
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, stato_a, fileXML.getFileName().getNomeFile(), log);
			updateIsPresaInCarico(id_rich, 1);
			updateDaInviare(richiestaRecipient, 1);
			updateExtDataPresaInCarico(id_rich, new Date());

			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaPresaInCarico(richiestaRecipient);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 6);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Moves to RIFIUTATA from the reported state. It sets da_inviare 1, stores the refusal reason
	 * from the message and stamps the validation date with the current "ECT" time.
	 */
	public void avanzaStatoInRifiutata(RichiestaXMLAOM rec_i, FileXML fileXML, ProcessLogger log) throws Exception {
		String tipoFlusso = rec_i.getTipo_messaggio();
		String id_rich = richiestaRecipient.getId_richiesta();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		int stato_da = 0;
		stato_da = StateManager.CheckTransition(id_rich, StatoRichiestaRec.RIFIUTATA, processType);
		if (stato_da != 0) {
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, StatoRichiestaRec.RIFIUTATA,
					fileXML.getFileName().getNomeFile(), log);
			updateDaInviare(richiestaRecipient, 1);
			updateCodiceRifiutoValidazione(id_rich, rec_i.getCodice_motivo_rifiuto());
			Date now = new Date();
			String data = sdf.format(now);
			updateDataValidazioneEffettiva(id_rich, data);
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaRifiuto(richiestaRecipient);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 7);
			throw new StateTransitionNotPossibleException();
		}
	}

	public void avanzaStatoInScartataPresaInCarico(RichiestaXMLAOM rec_i, FileXML ackFile, ProcessLogger log)
			throws Exception, StateTransitionNotPossibleException {
		String id_rich = richiestaRecipient.getId_richiesta();
		int stato_a = StatoRichiestaRec.SCARTATAPRESAINCARICO;
		int stato_da = StatoRichiestaRec.INVIATA;
		String tipoFlusso = rec_i.getTipo_messaggio();
		int richNotifica = Integer.parseInt(rec_i.getStato_richiesta_notifica());
		// The queuing cause text is derived from the notification code before the code is
		// validated by the switch below.
		String causaleAccodamento = CausaleAccodamento.getDescrizioneCausale(richNotifica);

		// MANUT_PROG is always accepted, WAITING_LIST and OVERFLOW only when isPrjHoc is false,
		// and any other code throws UnsupportedEncodingException carrying the value; all of this
		// happens before any write.
		switch (richNotifica) {
		case StatoRichiestaNotifica.MANUT_PROG:
			break;
		case StatoRichiestaNotifica.WAITING_LIST:
		case StatoRichiestaNotifica.OVERFLOW:
			if (isPrjHoc()) {
				throw new Exception("StatoRichiestaNotifica in file di PRESAINCARICO non atteso");
			}
			break;
		default:
			throw new UnsupportedEncodingException("avanzaStatoInScartataPresaInCarico: codice richiesta_notifica=="
					+ richNotifica + " non atteso");

		}

		// A questo punto devo verificare a quale stato sto andando
		if (StateManager.CheckTransition(id_rich, StatoRichiestaRec.SCARTATAPRESAINCARICO, processType) == stato_da) {
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, stato_a, ackFile.getFileName().getNomeFile_riferito(),
					log);
			updateDaInviare(richiestaRecipient, -1);
			updateCausaleAccodamento(richiestaRecipient, causaleAccodamento);
			updateIsPresaInCarico(id_rich, 1);
			// Clonazione della richiesta scartata e creazione di una nuova richiesta in stato accodata
			RichiestaRecipient rich_clonata = clonaRichiesta(id_rich, null, log);

			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaScartoPresaInCarico(richiestaRecipient, rich_clonata);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 5);
			throw new StateTransitionNotPossibleException();
		}

	}

	/**
	 * The helper, not StateManager, decides the source state. A return of 0 logs 0051 with 15 and
	 * throws before any write.
	 */
	public void avanzaStatoInSospesa(RichiestaXMLAOM rec_i, FileXML fileXML, ProcessLogger log) throws Exception {
		String tipoFlusso = rec_i.getTipo_messaggio();
		String id_rich = richiestaRecipient.getId_richiesta();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		int stato_da = 0;
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		AbstractRecipientHelper helper = notifier.getHelper();

		try {
			stato_da = helper.checkTransitionSospesa(richiestaRecipient);

			if (stato_da == 0) {
				log.write("0051", richiestaRecipient.getId_richiesta() + " - "
						+ 15);
				throw new StateTransitionNotPossibleException();
			}

			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, StatoRichiestaRec.SOSPESA, fileXML.getFileName().getNomeFile(), log);
			updateDaInviare(richiestaRecipient, 1);
			Date now = new Date();
			String data = sdf.format(now);
			updateDataValidazioneEffettiva(id_rich, data);

			// Only requests that are not PrjHoc get both ad hoc flags set to 1.
			if (!isPrjHoc()) {
				updateRichiestaAdHOCAOM(id_rich, 1);
				updateRichiestaAdHOC(id_rich, 1);
			}

			notifier.notificaSospesa(richiestaRecipient);
		} catch (RequestIncompatibleException e) {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 15);
			Date now = new Date();
			String data = sdf.format(now);
			updateDataValidazioneEffettiva(id_rich, data);
			updateRichiestaAdHOCAOM(id_rich, 1);
			throw e;
		}
	}

	public void avanzaStatoInValidata(RichiestaXMLAOM rec_i, FileXML fileXML, ProcessLogger log) throws Exception {
		String tipoFlusso = rec_i.getTipo_messaggio();
		String id_rich = richiestaRecipient.getId_richiesta();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		int stato_da = 0;
		// The AOM notification value is derived from the sender in the incoming file name and
		// reused for both the AOM flag and the porting acknowledgement below.
		String da_notificare_AOM = Func.getPortingAOMString(fileXML.getFileName().getMittente());
		stato_da = StateManager.CheckTransition(id_rich, StatoRichiestaRec.VALIDATA, processType);

		// Since && binds tighter than ||, a PrjHoc request is validated only from SOSPESA, while
		// any other request is validated from any nonzero source.
		if (isPrjHoc() && stato_da == StatoRichiestaRec.SOSPESA || (!isPrjHoc() && stato_da != 0)) {
			avanzaStato(richiestaRecipient, tipoFlusso, stato_da, StatoRichiestaRec.VALIDATA, fileXML.getFileName()
					.getNomeFile(), log);
			updateDaInviare(richiestaRecipient, 1);
			updateNotificaAOM(id_rich, da_notificare_AOM);
			updateNotificaNpts(richiestaRecipient, 1);
			updateAckPorting(id_rich, da_notificare_AOM, true);
			Date now = new Date();
			String data = sdf.format(now);
			updateDataValidazioneEffettiva(id_rich, data);
			updateDataCutOverAOM(id_rich, rec_i.getData_cut_over());
			// The in-memory request gets the AOM cut-over date too, so the validation notice
			// carries the value just stored.
			richiestaRecipient.setData_cut_over_aom(rec_i.getData_cut_over());

			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaValidazione(richiestaRecipient);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 8);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * The caller chooses the process type and both states, and stato_da is recorded as given, not
	 * as reported by the check. The request is reloaded before the write, which also recomputes
	 * processType, so the notifier sees the stored row.
	 */
	public void bloccaSbloccaRichiesta(int stato_a, int stato_da, String nome_file, String tipo_processo,
			ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		String idRichiesta = richiestaRecipient.getId_richiesta();
		if (StateManager.CheckTransition(idRichiesta, stato_a, tipo_processo) != 0) {
			setDTO(loadRecipientRequest(idRichiesta));
			avanzaStato(richiestaRecipient, "-1", stato_da, stato_a, nome_file, -1, log);

			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaBloccoSblocco(richiestaRecipient);
		} else {
			log.write("0051", richiestaRecipient.getId_richiesta()
					+ " - (Blocco/Sblocco) " + stato_a);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Proceeds only when the check returns -1; 0 logs and throws, and any other value returns
	 * without doing anything.
	 */
	public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception {
		int stato = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.ACQUISITA,
				processType);

		if (stato == -1) {
			CrossProcessController crossController = new CrossProcessController();

			// A nonzero result from the cross-process duplicate check logs 0051 with 2 and throws
			// RequestAnnullatedException before anything is stored.
			if (crossController.verificaDuplicazioneRecipient(richiestaRecipient) != 0) {
				log.write("0051", richiestaRecipient.getId_richiesta() + " - "
						+ 2);
				throw new RequestAnnullatedException();
			}

			// Inserts the request (insertFlag true) together with the extension set through
			// setExtDTO, which may be null. Direction is 1, and the flow type comes from the
			// sending system, for example 26 for "MSP_EXT".
			avanzaStato(richiestaRecipient, Integer.toString(getTipoFlussoAttivazione(richiestaRecipient
					.getSistema_mittente())), -1, StatoRichiestaRec.ACQUISITA, "", 1, true, richiestaRecipientExt, log);

			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			notifier.notificaAcquisizione(richiestaRecipient, log, getTipoNotifica());
		} else if (stato == 0) {
			log.write("0051", richiestaRecipient.getId_richiesta() + " - "
					+ 2);
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Handles an MSS outcome according to StateManager.getStatoMSS for the current state. Result 1
	 * records MSS completion, clears the pending flag, notifies activation and tries to reach
	 * EVASA. Result 3 discards the outcome because the request is final. Any other result sets the
	 * pending flag to 3 so the event is retried later.
	 */
	public void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception {
		int stato_mss = -1;
		log.write("9999", "Processo evento mss recipient:" + esitoMss.getId_richiesta());
		if (richiestaRecipient != null) {
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			stato_mss = StateManager.getStatoMSS(2, richiestaRecipient.getStato());
			if (stato_mss == 1) {
				updateEspletamentoMSS(richiestaRecipient, 1);
				// The in-memory flag is set too, so the activation notice sees MSS completion
				// without a reload.
				richiestaRecipient.setEspletamentomss(1);
				setDaProcessareMssRecipient(esitoMss.getId_richiesta(), 0);
				notifier.notificaAttivazione(richiestaRecipient, log);
				log
						.write("9999", "Flag espletamento_MSS settato a 1 per la richiesta:"
								+ esitoMss.getId_richiesta());
				// The reload comes before checkAvanzamentoEspletata so the check reads the stored
				// donating and third-party flags, not the values held before this event.
				setDTO(loadRecipientRequest(esitoMss.getId_richiesta()));
				checkAvanzamentoEspletata(esitoMss.getNota(), log);
			} else if (stato_mss == 3) {
				esitoMss.setValido(false);
				esitoMss.setCausale_scarto("Richiesta transita in stato finale");
				scartaEsito(esitoMss);
				setDaProcessareMssRecipient(esitoMss.getId_richiesta(), 0);
				log.write("1309", " IDRICHIESTA:" + richiestaRecipient.getId_richiesta());
			} else {
				setDaProcessareMssRecipient(esitoMss.getId_richiesta(), 3);
				log.write("9999", "Richiesta " + esitoMss.getId_richiesta()
						+ " in stato MSS Attivo, evento messo in sleep");
			}
		} else
			log.write("1310", " IDRICHIESTA:" + esitoMss.getId_richiesta());
	}

	/**
	 * Records a completion from the donating operator ("DON", case ignored) or from a third party,
	 * then tries to reach EVASA. The whole step is refused with AcqEspleRecNotPossibleException
	 * when StateManager does not allow completion for this request.
	 */
	public void setEspletamento(String tipoAggiornamento, String mittente, String nomeFile, ProcessLogger log)
			throws Exception {
		// occorre verificare che la richiesta sia in uno stato tale da consentire l'update della richiesta
		// e quindi il conseguente avanzamento di stato
		String idRichiesta = richiestaRecipient.getId_richiesta();
		String espletamenti = null;

		if (StateManager.checkAcquisizioneEsplRec(idRichiesta)) {

			if (tipoAggiornamento.equalsIgnoreCase("DON")) {
				updateEspletamentoDonating(idRichiesta);
				setDTO(loadRecipientRequest(idRichiesta));
				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
				notifier.notificaEspletamentoDonating(richiestaRecipient);
			} else { // Terze parti
				try {
					espletamenti = loadEspletamentoTerzeParti(idRichiesta);
					// The sender's OLO code is removed from the stored list of pending third
					// parties, and the remainder is written back.
					espletamenti = Func.stripCodiceOLO(espletamenti, getCodOLO(mittente));
					updateEspletamentoTerzeParti(idRichiesta, espletamenti, false);
				} catch (TransactionRolledbackLocalException ex) {
					// An optimistic concurrency conflict becomes a WaitException so the file can
					// be acquired again later; any other rollback is rethrown as is.
					if (ex.getCausedByException() instanceof OptimisticConcurrencyException) {
						throw new WaitException(
								"Impossibile acquisire file xml di espletamento per update concorrente della richiesta:"
										+ idRichiesta);
					} else
						throw ex;
				}
				// Reloading after the update lets the notifier and the EVASA check see the updated
				// third-party list.
				setDTO(loadRecipientRequest(idRichiesta));
				AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
				notifier.notificaEspletamentoTerzeParti(richiestaRecipient, espletamenti, nomeFile, mittente);
			}

			checkAvanzamentoEspletata(null, log);
		} else
			throw new AcqEspleRecNotPossibleException(idRichiesta);
	}

	/**
	 * Only forwards the sender to the notifier; no state or flag of the request is changed.
	 */
	public void notificaEspletamentoKO(String mittente, ProcessLogger log) throws Exception {
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		notifier.notificaEspletamentoKO(mittente);
	}

	/**
	 * Only forwards the outcome text to the notifier.
	 */
	public void gestisciAttivazioneGisp(String esito) throws Exception {
		AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
		notifier.notificaAttivazioneGisp(esito);
	}

	/**
	 * Uses process type "S". A refused check logs 1412 and returns without an exception. A failure
	 * in the state or flag writes logs 1413 and rethrows, so the notice is sent only after all
	 * three writes succeed.
	 */
	public void variazioneScivoliTacsValidata(String daNotificareAOM, ProcessLogger log) throws Exception {
		if (StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.VALIDATA,
				"S") != 0) {
			AbstractRecipientNotifier notifier = RecipientNotifierFactory.getInstance(this);
			try {
				avanzaStato(richiestaRecipient, "", StatoRichiestaRec.ATTESASCIVOLOTACS, StatoRichiestaRec.VALIDATA, "", log);
				updateRecScivoloToValidata(richiestaRecipient, daNotificareAOM);
				updateRemoteAckPorting(richiestaRecipient, daNotificareAOM, true);
			} catch (Exception ex) {
				log.write("1413", richiestaRecipient.getId_richiesta());
				throw ex;
			}
			notifier.notificaValidazioneScivoloTACS(richiestaRecipient, log);
		} else {
			log.write("1412", richiestaRecipient.getId_richiesta());
		}
	}

	/**
	 * @return the processType
	 */
	public String getMicroProcessType() {
		// Returns "O" or "R" as set by setDTO, or null before any setDTO call.
		return processType;
	}

	public String getMacroProcessType() {
		// Always "R", whatever processType holds.
		return "R";
	}

}
