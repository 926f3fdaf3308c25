package mnp.manager.donor;

import java.util.Date;

import mnp.controller.CrossProcessController;
import mnp.database.AnagOperatori;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.objects.FileName;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaDonorDuplicata;
import mnp.objects.dao.RichiestaDonorExt;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.CheckerCessazione;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.StateManager;
import mnp.utility.UUIDHelper;
import mnp.utility.date.DonorDateManager;
import mnp.xml.parser.FileXML;

/**
 * Manager per elaborare le richieste DONOR. Contiene i metodi con tutta la logica di aggiornamento richiesta a seconda del tipo di evento.
 */

public abstract class RichiestaDonorManager extends DonorDAOProxy implements RichiestaDonorManagerIF {
	/**
	 * Most transition methods dereference this without a null check, so it must be loaded through
	 * setDTO first.
	 */
	protected RichiestaDonor richiestaDonor;
	/**
	 * H for ad hoc projects and D otherwise. It stays null until setDTO is first called.
	 */
	protected String processType;

	/**
	 * Il metodo avanza la richiesta passandola in stato 'Accettata' (se passabile).
	 * 
	 * @param fileXML
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInAccettata(FileXML fileXML, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {
		// CheckTransition returns 0 when the transition is refused; any other value is used as the
		// from-state in the history row.
		int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.ACCETTATA, processType);

		// gestisco la transizione solo se possibile...
		if (stato_da != 0) {
			// The da_inviare flag is set only after the state change succeeds.
			avanzaStato(richiestaDonor.getId_richiesta(), Integer.toString(fileXML.getTipo_file()), stato_da, StatoRichiesta.ACCETTATA,
					fileXML.getFileName().getNomeFile(), 0, log);
			// da inviare
			updateDa_inviare(richiestaDonor.getId_richiesta(), 1);

			// gestione notifica
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaAccettata(richiestaDonor);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 9);
			// The refusal is logged with code 0050 and the request id joined to the target state,
			// as in every other transition method.
			throw new StateTransitionNotPossibleException();
		}

	}

	/**
	 * Il metodo avanza la richiesta passandola in stato 'Acquisita' (se passabile).
	 * 
	 * @param fileName
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 * @throws RequestAnnullatedException 
	 */
	public void avanzaStatoInAcquisita(FileName fileName, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException, RequestAnnullatedException {

		// calcola il cambio di stato...
		int stato = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.ACQUISITA, processType);

		// -1 is the only result that leads to acquisition, 0 throws, and any other value returns
		// without writing or notifying.
		if (stato == -1) {

			// prima di acquisire la richiesta controllo se questa e' duplicata oppure no.
			// in questo caso non si acquisice la richiesta, ma si annulla immediatamente...
			CrossProcessController crossController = new CrossProcessController();
			// The duplicate check runs before anything is written, so a duplicate leaves no
			// request row, history or extension behind.
			if (crossController.verificaDuplicazioneDonor(richiestaDonor) != 0) {
				// la richiesta e' duplicata: interrompo la transizione...
				log.write("0050", richiestaDonor.getId_richiesta() + "-" + 1);
				throw new RequestAnnullatedException();
			} else {
				// non e' duplicata: inserisco la richiesta...
				RichiestaDonorExt richiestaExt = new RichiestaDonorExt();
				// The extension row is inserted by avanzaStato after the request row and history,
				// always with line state ATTIVO at acquisition.
				richiestaExt.setIdRichiesta(richiestaDonor.getId_richiesta());
				richiestaExt.setStatoLinea("ATTIVO");

				// salvo lo stato 'Acquisita'...
				richiestaDonor.setStato(StatoRichiesta.ACQUISITA);
				// The state is set on the DTO before the call because the insert path stores the
				// DTO as it is. The from-state is -1 because the request has no stored row yet.
				avanzaStato(richiestaDonor.getId_richiesta(), Integer.toString(richiestaDonor.getTipo_messaggio())
						, -1, StatoRichiesta.ACQUISITA, fileName.getNomeFile()
						, 1, true, richiestaExt, log);

				// gestione notifica
				AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
				notifier.notificaAcquisizione(richiestaDonor);
			}			
		} else if (stato == 0) {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 1);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Annullata' (se passabile). Si tratta della transizione principale.
	 * 
	 * @param causale_rifiuto
	 * @param retention
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInAnnullata(String causale_rifiuto, boolean retention, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);

		// The stored state read from the DTO is recorded as from-state, not the value returned by
		// CheckTransition, which is only tested against 0.
		int stato = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.ANNULLATA, processType);

		// The previous state is kept before the transition because the reload below replaces
		// richiestaDonor with the stored row, which then holds 12, and the notifier needs both
		// values.
		if (stato != 0) {
			// salvo lo stato precedente prima di aggiornare la richiesta
			int statoPrecedente = richiestaDonor.getStato();
			
			// gestisco la transizione di stato
			avanzaStato(richiestaDonor.getId_richiesta(), "-1", richiestaDonor.getStato(), StatoRichiesta.ANNULLATA, ""
					, -1, log);
			// ricarico la richiesta e la rendo disponibile al notificatore
			setDTO(loadDonorRequest(richiestaDonor.getId_richiesta()));
			// gestione notifica
			notifier.notificaAnnullamento(richiestaDonor, causale_rifiuto, retention, statoPrecedente);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 12);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Annullata Non Acquisita' (se passabile).
	 * 
	 * @param causale_rifiuto
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInAnnullataNonAcquisita(int causale_rifiuto, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {
		int stato = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.ANNULLATA, processType);

		if (stato != 0) {
			// gestisco la transizione di stato
			// precarico il codice causale, lo stato, il flag errore
			richiestaDonor.setStato(StatoRichiesta.ANNULLATA);
			// Together with the state set just above, these values are stored by the insert in
			// avanzaStato, since the request has no stored row yet and so the from-state is -1.
			richiestaDonor.setCodicerifiutovalidazione(causale_rifiuto);
			richiestaDonor.setCodice_controllo_validazione(2);
			avanzaStato(richiestaDonor.getId_richiesta(), "-1", -1, StatoRichiesta.ANNULLATA, ""
					, -1, true, log);

			// gestione notifica
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaAnnullataNonAcquisita(richiestaDonor);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 12);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Cessazione' (se passabile).
	 * 
	 * @param fileName
	 * @param tipoFile
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInCessazione(String fileName, int tipoFile, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		// Only a from-state of 9 is accepted, the state that avanzaStatoInAccettata writes; any
		// other nonzero result still throws.
		int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.INCESSAZIONE, processType);

		// gestisco la transizione di stato solo a partire da 'Validata OK'
		if (stato_da == StatoRichiesta.ACCETTATA) {
			avanzaStato(richiestaDonor.getId_richiesta(), Integer.toString(tipoFile), stato_da
					, StatoRichiesta.INCESSAZIONE, fileName, 0, log);

			// gestione notifica
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaCessazione(richiestaDonor);
		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 14);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Espletata' (se passabile).
	 * 
	 * @param fileXML
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInEspletata(FileXML fileXML, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		// gestione notifica
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);

		// On success both the da_inviare and the da_notificare_a_npts flags are set to 1.
		int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.ESPLETATA, processType);

		// gestisco la transizione solo se possibile...
		if (stato_da != 0) {
			avanzaStato(richiestaDonor.getId_richiesta(), Integer.toString(fileXML.getTipo_file())
					, stato_da, StatoRichiesta.ESPLETATA, fileXML.getFileName().getNomeFile(), 0, log);
			// da inviare
			updateDa_inviare(richiestaDonor.getId_richiesta(), 1);
			// da notificare a npts
			updateDa_notificare_a_npts(richiestaDonor.getId_richiesta(), 1);


			notifier.notificaEspletamento(richiestaDonor);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 16);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'PresaInCarico' (se passabile).
	 * 
	 * @param fileXML
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInPresaInCarico(FileXML fileXML, ProcessLogger log) throws Exception, StateTransitionNotPossibleException {
		// gestione notifica
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);

		String tipo_file = "-1";
		String nome_file = "";
		int i_o = -1;

		// With no file, the history row gets the same markers used for internal transitions: type
		// "-1", empty name and i_o -1.
		if (fileXML != null) {
			tipo_file = Integer.toString(fileXML.getTipo_file());
			nome_file = fileXML.getFileName().getNomeFile();
			i_o = 0;
		}

		int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.PRESAINCARICO, processType);

		// gestisco la transizione solo se possibile...
		if (stato_da != 0) {
			avanzaStato(richiestaDonor.getId_richiesta(), tipo_file, stato_da, StatoRichiesta.PRESAINCARICO
					, nome_file, i_o, log);
			// da inviare
			updateDa_inviare(richiestaDonor.getId_richiesta(), 1);
			// aggiorno la data di presa in carico
			updateExtDataPresaInCarico(richiestaDonor.getId_richiesta(), new Date());

			// gestione notifica
			notifier.notificaPresaInCarico(richiestaDonor);
		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 3);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Rifiutata' (se passabile).
	 * 
	 * @param fileXML
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInRifiutata(FileXML fileXML, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {
		int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.RIFIUTATA, processType);

		// gestisco la transizione solo se possibile...
		if (stato_da != 0) {
			// gestisco la transizione di stato
			avanzaStato(richiestaDonor.getId_richiesta(), Integer.toString(fileXML.getTipo_file())
					, stato_da, StatoRichiesta.RIFIUTATA, fileXML.getFileName().getNomeFile(), 0, log);
			// da inviare
			updateDa_inviare(richiestaDonor.getId_richiesta(), 1);

			// gestione notifica
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaRifiuto(richiestaDonor);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 10);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Scartata' (se passabile).
	 * 
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInScartata(ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {

		// gestione notifica
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);

		// Only a result of 1 is accepted, so discarding is possible only from state 1, the state
		// written at acquisition; every other result, 0 included, throws.
		int stato = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.SCARTATA, processType);

		// gestisco la transizione solo se possibile...
		if (stato == StatoRichiesta.ACQUISITA) {
			// gestisco la transizione di stato
			avanzaStato(richiestaDonor.getId_richiesta(), "-1", richiestaDonor.getStato()
					, StatoRichiesta.SCARTATA, "", -1, log);

			// gestione notifica
			notifier.notificaScarto(richiestaDonor);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 4);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Validating' (se passabile).
	 * 
	 * @param fileName
	 * @param fileType
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInValidating(String fileName, int fileType, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {
		// When no request is loaded the method returns without writing, notifying or throwing.
		if (richiestaDonor != null) {
			int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.VALIDATING, processType);

			// gestisco la transizione solo se possibile...
			if (stato_da != 0) {
				// gestisco la transizione di stato
				avanzaStato(richiestaDonor.getId_richiesta(), String.valueOf(fileType), stato_da
						, StatoRichiesta.VALIDATING, fileName, 0, log);

				// gestione notifica
				AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
				notifier.notificaValidating(richiestaDonor);

			} else {
				// transizione non consentita: innalzo eccezione
				log.write("0050", richiestaDonor.getId_richiesta() + "-" + 6);
				throw new StateTransitionNotPossibleException();
			}

		}
	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'ValidataKO' (se passabile).
	 * 
	 * @param recordValidazione
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInValidataKO(ValidazioneBaseIF recordValidazione, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {

		// notificatore e relativo helper
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this, recordValidazione);
		// The helper comes from a notifier built for this validation record, so cut-over,
		// transition check, group code and I/O code all follow the record type.
		AbstractDonorHelper donorHelper = notifier.getHelper();

		String idRichiesta = richiestaDonor.getId_richiesta();
		// The customer type is kept before the reload below so the notifier can compare it with
		// the one stored by validation.
		String tipoClientePrecedenteValidazione = richiestaDonor.getTipo_cliente();
		// Event 7 is used for ad hoc projects and event 5 for standard ones. The cut-over is
		// calculated before the transition check, so it is computed even when the check fails.
		String datacutovercalc = null;
		// The reception time is taken once, so the cut-over calculation and the stored validation
		// date use the same instant.
		Date dataRicezioneValidazione = new Date();

		
		
		// recupero la data di cutover
		// distinguere se progetto adhoc...
		if (richiestaDonor.isPrjHoc()) {
			// progetto adhoc
			datacutovercalc = donorHelper.calcDataCutOverValidazione(
					richiestaDonor, 7, dataRicezioneValidazione);
		} else {		
			// progetto standard
			datacutovercalc = donorHelper.calcDataCutOverValidazione(
					richiestaDonor, 5, dataRicezioneValidazione);
		}

		
		// check di transizione
		int stato_da = StateManager.CheckTransition(idRichiesta, StatoRichiesta.VALIDATAKO, processType);
		// Whether the transition is allowed is decided by the helper from the request and the
		// from-state, not only by a nonzero result.
		if ( donorHelper.checkTransitionValidataKO(richiestaDonor, stato_da) ) {
			
			// The cessation handling runs before the state change, so its effects persist even if
			// a later write fails.
			notifier.gestCessazioneValidataKO(
					richiestaDonor, recordValidazione, processType, log);			
			// recupero il codice gruppo
			String codGruppo = donorHelper.getCodiceGruppoValidazione(
					richiestaDonor, recordValidazione);			
			// recupero l'informazione I_O
			int i_o = donorHelper.getIOCode();
			
			
			// passaggio di stato
			avanzaStato(idRichiesta, String.valueOf(10), stato_da
					, StatoRichiesta.VALIDATAKO, recordValidazione.getNome_file(), i_o, log);			
			// update dei campi della richiesta
			updateCodControlloValidazioneRichiesta(idRichiesta
					, 1);			
			// Validation code 1 marks a KO validation; OK uses 0 and Sospesa uses 10.
			updateData_Validazione_Eff(idRichiesta, DateUtils.toString(dataRicezioneValidazione, "yyyy-MM-dd HH:mm:ss"));			
			updateData_Cut_Over_Calc(idRichiesta, datacutovercalc);			
			updateCodice_Gruppo(idRichiesta, codGruppo);			
			// The rejection reason is stored as text taken from the record's numeric reason code.
			updateCodicerifiutovalidazione(idRichiesta
					, String.valueOf(recordValidazione.getCod_causale_rifiuto()));
			
			// ricarico la richiesta (aggiornata con i nuovi oggetti...)
			setDTO(loadDonorRequest(idRichiesta));
			
			// gestione del dato informativo 'adHoc'
			if (recordValidazione instanceof BitValidazioneIn) {
				BitValidazioneIn validazioneBIT = (BitValidazioneIn) recordValidazione;
				// Only BIT validation records carry the ad hoc flag; other record types leave it
				// unchanged.
				updateRichiestaAdHoc(idRichiesta, String.valueOf(validazioneBIT.getIs_prjhoc_bit()));
			}			
			
			// notifica
			notifier.notificaValidazioneKO(richiestaDonor, recordValidazione, tipoClientePrecedenteValidazione);
			
		} else {
			// transizione non possibile: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + " - " + 8);
			throw new StateTransitionNotPossibleException();

		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'ValidataOK' (se passabile).
	 * 
	 * @param recordValidazione
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInValidataOK(ValidazioneBaseIF recordValidazione, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {

		// notificatore e relativo helper
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this, recordValidazione);
		AbstractDonorHelper donorHelper = notifier.getHelper();

		String idRichiesta = richiestaDonor.getId_richiesta();
		String tipoClientePrecedenteValidazione = richiestaDonor.getTipo_cliente();
		String datacutovercalc = null;
		Date dataRicezioneValidazione = new Date();

		// recupero la data di cutover
		// distinguere se progetto adhoc...
		if (richiestaDonor.isPrjHoc()) {
			// progetto adhoc
			datacutovercalc = donorHelper.calcDataCutOverValidazione(
					richiestaDonor, 7, dataRicezioneValidazione);
		} else {		
			// progetto standard
			datacutovercalc = donorHelper.calcDataCutOverValidazione(
					richiestaDonor, 5, dataRicezioneValidazione);
		}

		
		// check di transizione
		int stato_da = StateManager.CheckTransition(idRichiesta, StatoRichiesta.VALIDATAOK, processType);
		if ( donorHelper.checkTransitionValidataOK(richiestaDonor, stato_da) ) {
			// recupero il codice gruppo
			String codGruppo = donorHelper.getCodiceGruppoValidazione(
					richiestaDonor, recordValidazione);
			
			// As in the KO case, cessation handling runs before the state is written.
			notifier.gestCessazioneValidataOK(
					richiestaDonor, recordValidazione, processType, log);
			// recupero l'informazione I_O
			int i_o = donorHelper.getIOCode();
			
			// recupero la data di validazione
			String strDataRicezioneValidazione = DateUtils.toString(dataRicezioneValidazione, "yyyy-MM-dd HH:mm:ss");
			
			// passaggio di stato
			avanzaStato(idRichiesta, String.valueOf(10)
					, stato_da, StatoRichiesta.VALIDATAOK
					, recordValidazione.getNome_file(), i_o, log);
			
			// update dei campi della richiesta
			updateCodControlloValidazioneRichiesta(idRichiesta
					, 0);						
			updateData_Validazione_Eff(idRichiesta, strDataRicezioneValidazione);			
			updateData_Cut_Over_Calc(idRichiesta, datacutovercalc);			
			updateCodice_Gruppo(idRichiesta, codGruppo);									
			// A null reason clears any rejection reason left by an earlier KO validation.
			updateCodicerifiutovalidazione(idRichiesta, null);																				

			// ricarico la richiesta (aggiornata con i nuovi oggetti...)
			setDTO(loadDonorRequest(idRichiesta));
			
			// gestione del dato informativo 'adHoc'
			if (recordValidazione instanceof BitValidazioneIn) {
				BitValidazioneIn validazioneBIT = (BitValidazioneIn) recordValidazione;
				updateRichiestaAdHoc(idRichiesta, String.valueOf(validazioneBIT.getIs_prjhoc_bit()));
			}	
			
			// notifica
			notifier.notificaValidazioneOK(richiestaDonor, recordValidazione, tipoClientePrecedenteValidazione);		
			
		} else {
			// transizione non possibile: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + " - " + 7);
			throw new StateTransitionNotPossibleException();

		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'Validating1' (se passabile).
	 * 
	 * @param fileName
	 * @param fileType
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInValidating1(String fileName, int fileType, ProcessLogger log) throws Exception
	, StateTransitionNotPossibleException {
		// As in avanzaStatoInValidating, a missing request makes this a silent no-op.
		if (richiestaDonor != null) {
			int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta(), StatoRichiesta.VALIDATING1, processType);

			if (stato_da != 0) {
				// passo allo stato validating 1 (18)
				avanzaStato(richiestaDonor.getId_richiesta(), String.valueOf(fileType), stato_da
						, StatoRichiesta.VALIDATING1, fileName, 0, log);

				// gestione notifica
				AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
				notifier.notificaValidating1(richiestaDonor);

			} else {
				// transizione non consentita: innalzo eccezione
				log.write("0050", richiestaDonor.getId_richiesta() + " - " + 18);
				throw new StateTransitionNotPossibleException();
			}

		}
	}


	/**
	 * @see RichiestaDonorManagerIF 
	 */
	public void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception {
		// inizializzo il tipo processo
		String tipo_processo = null;

		// esitoMss is dereferenced before any check, so it must not be null. When no request is
		// loaded only code 1310 is logged and the event's processing flag is not touched.
		log.write("9999", "Processo evento mss donor:" + esitoMss.getId_richiesta());

		// se la richiesta e' disponibile
		if (richiestaDonor != null) {

			// The process type is taken from the DTO with the same rule as setDTO, H for ad hoc
			// and D otherwise.
			if (richiestaDonor.isPrjHoc()) {
				tipo_processo = "H";
			} else {
				tipo_processo = "D";
			}

			// verifica transizione
			if (StatoRichiesta.INCESSAZIONE == StateManager.CheckTransition(esitoMss.getId_richiesta(), StatoRichiesta.CESSATA, tipo_processo)) {
				// Reached only when CheckTransition returns 14, the state written by
				// avanzaStatoInCessazione; the history row uses 14 as both file type and
				// from-state.
				String nomefile;

				// The note, when present, is stored in place of the file name in the history row.
				if (esitoMss.getNota() != null) {
					nomefile = esitoMss.getNota();
				} else {
					nomefile = esitoMss.getNome_file();
				}

				// salvo il nuovo stato
				avanzaStato(richiestaDonor.getId_richiesta(), String.valueOf(14) 
						, StatoRichiesta.INCESSAZIONE, StatoRichiesta.CESSATA
						, nomefile, 1, log);

				// rimuovo l'eventuale codice di controllo di validazione...
				updateCodControlloValidazioneRichiesta(richiestaDonor.getId_richiesta()
						, 0);

				// segno l'evento come processato
				setDaProcessareMssDonor(esitoMss.getId_richiesta(), 0);

				log.write("0060", " IDRICHIESTA:" + richiestaDonor.getId_richiesta());

				AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
				notifier.notificaAcquisizioneMSS(richiestaDonor);

			} else {
				//discrimino sullo stato della richiesta
				int stato_mss = StateManager.getStatoMSS(1, richiestaDonor.getStato());

				if (stato_mss == 3) {
					// se in stato finale scarto l'evento
					esitoMss.setValido(false);
					esitoMss.setCausale_scarto("Richiesta transita in stato finale");
					scartaEsito(esitoMss);
					setDaProcessareMssDonor(esitoMss.getId_richiesta(), 0);	
					log.write("1309", " IDRICHIESTA:" + richiestaDonor.getId_richiesta());
				} else {
					// altrimenti metto l'evento in sleep
					setDaProcessareMssDonor(esitoMss.getId_richiesta(), 3);
					// Flag 3 puts the event to sleep, while flag 0, used on success and on
					// discard, marks it processed.
					log.write("9999", "Richiesta " + esitoMss.getId_richiesta() + " in stato MSS Attivo, evento messo in sleep");
        		}
			}

		} else {
			// non e' stato trovato alcun record su richieste-donor
			log.write("1310", " IDRICHIESTA:" + esitoMss.getId_richiesta());
		}

	}


	/**
	 * Il metodo salva la richiesta duplicata.
	 * 
	 * @param richiesta
	 * @param fileName
	 * @param progettoAdHoc
	 * @param log
	 * @throws Exception
	 */
	public void salvaRichiestaDuplicata(RichiestaXMLAOM richiesta, FileName fileName
			, boolean progettoAdHoc, ProcessLogger log) throws Exception {
		try {
			// costruisco la richiesta
			RichiestaDonorDuplicata richiestaDuplicata = new RichiestaDonorDuplicata();
			richiestaDuplicata.setID_RICHIESTA(richiesta.getId_richiesta());
			richiestaDuplicata.setNOME_FILE(fileName.getNomeFile());
			richiestaDuplicata.setMSISDN(richiesta.getMsisdn());
			richiestaDuplicata.setCODICE_OPERATORE_RECIPIENT(richiesta.getCodice_operatore_recipient());
			richiestaDuplicata.setCODICE_OPERATORE_DONATING(richiesta.getCodice_operatore_donating());
			richiestaDuplicata.setCODICE_GRUPPO(richiesta.getCodice_gruppo());
			richiestaDuplicata.setADDIZIONALE_1(richiesta.getAddizionale_1());
			richiestaDuplicata.setADDIZIONALE_2(richiesta.getAddizionale_2());
			// The ad hoc flag is stored as the text "1" or "0".
			richiestaDuplicata.setPROGETTO_AD_HOC(progettoAdHoc ? "1" : "0");
			richiestaDuplicata.setTIPO_MESSAGGIO(richiesta.getTipo_messaggio());

			// gestisco l'operatore virtuale recipient...
			if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient())) {
				String codiceVirtualeRec = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(
						richiesta.getCodiceOperatoreVirtualeRecipient());
				// When the virtual recipient code has no mapping, the real recipient code is used
				// as the effective one.
				if (Func.isNull(codiceVirtualeRec)) {
					richiestaDuplicata.setCodiceOperatoreRecEff(
							richiesta.getCodice_operatore_recipient());
				} else {
					richiestaDuplicata.setCodiceOperatoreRecEff(codiceVirtualeRec);
				}
			} else {
				// eredito il codice operatore effettivo (non virtuale)
				richiestaDuplicata.setCodiceOperatoreRecEff(
						richiesta.getCodice_operatore_recipient());
			}

			// gestisco l'operatore virtuale donating...
			if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeDonating())) {
				String codiceVirtualeDon = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(
						richiesta.getCodiceOperatoreVirtualeDonating());
				// As in the recipient branch, an unmapped virtual donating code falls back to the
				// real donating code.
				if (Func.isNull(codiceVirtualeDon)) {
					richiestaDuplicata.setCodiceOperatoreDonEff(
							richiesta.getCodice_operatore_donating());
				} else {
					richiestaDuplicata.setCodiceOperatoreDonEff(codiceVirtualeDon);
				}
			} else {
				// eredito il codice operatore effettivo (non virtuale)
				richiestaDuplicata.setCodiceOperatoreDonEff(
						richiesta.getCodice_operatore_donating());
			}

			// inserisco la richiesta duplicata
			insertRichiestaDonorDuplicata(richiestaDuplicata);

		} catch (Exception ex) {
			// The exception is rethrown after printing, so callers still see the failure and
			// nothing is inserted.
			ex.printStackTrace();
			throw ex;
		}
	}

	
	/**
	 * Il metodo avanza la richiesta passandola in stato 'Sospesa'.
	 * 
	 * @param validazioneBIT
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInSospesa(BitValidazioneIn validazioneBIT, ProcessLogger log) 
	throws Exception, StateTransitionNotPossibleException {
		// checker per la cessazione...
		CheckerCessazione gest_cess = new CheckerCessazione();

		// recupero la data di validazione ed estraggo la stringa data...
		String dataRicezioneValidazione = DateUtils.toString(
				new Date(), "yyyy-MM-dd HH:mm:ss");

		// recupero la data di cutover
		Date d_dataricezionerichiesta = DateUtils.toDate(
				richiestaDonor.getDataricezionerichiesta(), "yyyy-MM-dd HH:mm:ss");

		DateEvent dateEventHoc = new DateEvent();
		dateEventHoc.setDataRicezioneRichiesta(d_dataricezionerichiesta);
		dateEventHoc.setEventID(6);    	
		// The cut-over date for event 6 is based on the date the request was received, not on the
		// current time as in the validation methods.
		dateEventHoc.setInputDate(d_dataricezionerichiesta);
		// recupero la stringa della data di cutover
		String datacutovercalc = DateUtils.toString(
				DonorDateManager.getDataCutOverCalc(dateEventHoc));

		// check di transizione
		int stato_da = StateManager.CheckTransition(
				richiestaDonor.getId_richiesta()
				, StatoRichiesta.SOSPESA
				, processType);

		// la transizione e' possibile solo da 'Validating' (6) o 'Validating1' (18)
		if ( (stato_da==StatoRichiesta.VALIDATING) ||
				(stato_da==StatoRichiesta.VALIDATING1) ) {
			// effettuo il check di cessazione...
			gest_cess.elaboraCessazione(richiestaDonor, validazioneBIT, processType, log);

			// recupero il codice gruppo
			String codGruppo = validazioneBIT.getCodice_gruppo();
			// An empty or missing group code in the validation record falls back to the one
			// already on the request.
			if ( (codGruppo==null) || ("".equals(codGruppo)) ) {
				codGruppo = richiestaDonor.getCodice_gruppo();
			}

			// cambio di stato
			avanzaStato(richiestaDonor.getId_richiesta()
					, String.valueOf(10), stato_da
					, StatoRichiesta.SOSPESA, validazioneBIT.getNome_file()
					, 1, log);

			// update dei campi della richiesta
			updateCodControlloValidazioneRichiesta(
					richiestaDonor.getId_richiesta()
					, 10);			
			updateData_Validazione_Eff(richiestaDonor.getId_richiesta(), dataRicezioneValidazione);			
			updateData_Cut_Over_Calc(richiestaDonor.getId_richiesta(), datacutovercalc);			
			updateCodice_Gruppo(richiestaDonor.getId_richiesta(), codGruppo);																
			updateCodicerifiutovalidazione(richiestaDonor.getId_richiesta(), null);			
			// update del dato sul progetto ad hoc...
			updateRichiestaAdHoc(richiestaDonor.getId_richiesta(), String.valueOf(validazioneBIT.getIs_prjhoc_bit()));			

			// notifica
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaSospesa(richiestaDonor);
			
		} else {
			// transizione non possibile: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() 
					+ " - " + 19);
			throw new StateTransitionNotPossibleException();

		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'SospesaAccettata' (se passabile).
	 * 
	 * @param fileXML
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInSospesaAccettata(FileXML fileXML, ProcessLogger log) 
	throws Exception, StateTransitionNotPossibleException {
		// The check always uses the H process type, whatever processType holds.
		int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta()
				, StatoRichiesta.SOSPESA_ACCETTATA
				, "H");

		// gestisco la transizione solo se possibile...
		if (stato_da != 0) {
			// gestisco la transizione di stato
			avanzaStato(richiestaDonor.getId_richiesta(), Integer.toString(fileXML.getTipo_file())
					, stato_da, StatoRichiesta.SOSPESA_ACCETTATA
					, fileXML.getFileName().getNomeFile(), 0, log);
			// da inviare
			updateDa_inviare(richiestaDonor.getId_richiesta(), 1);

			// gestione notifica
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaSospesaAccettata(richiestaDonor);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() + "-" + 20);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Il metodo avanza la richiesta passandola in stato 'SospesaAccettata' (se passabile)
	 * con semplice aggiornamento dello stato (senza insert in gestione_richieste).
	 * 
	 * @param fileName
	 * @param tipoFile
	 * @param log
	 * @throws Exception
	 * @throws StateTransitionNotPossibleException 
	 */
	public void avanzaStatoInSospesaAccettataUpdate(String fileName, int tipoFile, ProcessLogger log) 
	throws Exception, StateTransitionNotPossibleException {
		// recupero lo stato di partenza
		int stato_da = StateManager.CheckTransition(richiestaDonor.getId_richiesta()
				, StatoRichiesta.SOSPESA_ACCETTATA, processType);

		// controllo validita transizione
		if (stato_da != 0) {
			// cambio di stato
			avanzaStato(richiestaDonor.getId_richiesta(), Integer.toString(tipoFile)
					, stato_da, StatoRichiesta.SOSPESA_ACCETTATA, fileName
					, 1, log);

			// gestione notifica
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			// Unlike avanzaStatoInSospesaAccettata, this variant checks with processType, records
			// i_o 1 and does not set the da_inviare flag.
			notifier.notificaSospesaAccettata(richiestaDonor);

		} else {
			// transizione non consentita: innalzo eccezione
			log.write("0050", richiestaDonor.getId_richiesta() 
					+ " - " + 20);
			throw new StateTransitionNotPossibleException();
		}

	}


	/**
	 * Implementazione interna dell'avanzamento di stato con eventuale insert in gestione_richiesta.
	 * Per operare con insert in gestioni_richieste chiamare questo con flag_insert = true.
	 * 
	 * @param id_richiesta
	 * @param tipo_flusso
	 * @param stato_da
	 * @param stato_a
	 * @param nomeFile
	 * @param i_o
	 * @param log
	 * @throws Exception
	 */
	protected final void avanzaStato(String id_richiesta, String tipo_flusso, int stato_da
			, int stato_a, String nomeFile, int i_o, ProcessLogger log) throws Exception {
		avanzaStato(id_richiesta, tipo_flusso, stato_da, stato_a, nomeFile, i_o, false, log);
	}


	/**
	 * Implementazione interna dell'avanzamento di stato con eventuale insert in gestione_richiesta.
	 * Per operare con insert in gestioni_richieste chiamare questo con flag_insert = true.
	 * 
	 * @param id_richiesta
	 * @param tipo_flusso
	 * @param stato_da
	 * @param stato_a
	 * @param nomeFile
	 * @param i_o
	 * @param flag_insert
	 * @param log
	 * @throws Exception
	 */
	protected final void avanzaStato(String id_richiesta, String tipo_flusso, int stato_da
			, int stato_a, String nomeFile, int i_o, boolean flag_insert, ProcessLogger log) throws Exception {
		avanzaStato(id_richiesta, tipo_flusso, stato_da, stato_a, nomeFile, i_o, flag_insert, null, log);
	}


	/**
	 * Implementazione interna dell'avanzamento di stato con eventuale insert in gestione_richiesta.
	 * Per operare con insert in gestioni_richieste chiamare questo con flag_insert = true.
	 * 
	 * @param id_richiesta
	 * @param tipo_flusso
	 * @param stato_da
	 * @param stato_a
	 * @param nomeFile
	 * @param i_o
	 * @param flag_insert
	 * @param richiestaDonorExt
	 * @param log
	 * @throws Exception
	 */
	protected final void avanzaStato(String id_richiesta, String tipo_flusso, int stato_da
			, int stato_a, String nomeFile, int i_o, boolean flag_insert, RichiestaDonorExt richiestaDonorExt, 
			ProcessLogger log) throws Exception {
		// Avanzamento di stato e storicizzazione.
		StoricoDonor storico = new StoricoDonor();
		storico.setId_richiesta(id_richiesta);
		storico.setI_o(i_o);
		storico.setNome_file(nomeFile);
		storico.setTipo_file(tipo_flusso);
		storico.setStato_da(stato_da);
		storico.setStato_a(stato_a);
		// inserisco/aggiorno la richiesta
		if (flag_insert) {
			// The insert path writes the whole richiestaDonor object and ignores stato_a, so
			// callers using flag_insert must set the state on the DTO first; only the history row
			// gets stato_a from the parameter.
			insertGestioneRichiesta(richiestaDonor);
		} else {
			// The update path writes only the state; fields changed on the in-memory DTO are not
			// stored here.
			updateStatoRichiesta(id_richiesta, stato_a);
		}
		// inserisco lo storico
		insertInStorico(storico);
		// inserisco la richiesta estesa (se creata)
		if (richiestaDonorExt != null) {
			// The extension row is written after the history, and only on the acquisition path.
			insertGestioneRichiestaExt(richiestaDonorExt);
		}		
		// The log records only the id and the target state, with code 0060.
		log.write("0060", id_richiesta + " - " + stato_a);
	}


	/**
	 * Setter protetto quindi disponibile solo nell'ambito di questo package e relative sotto classi...
	 * Contestualmente imposta il process type sulla base del tipo di routerizzazione..
	 * 
	 * @param donor
	 */
	protected final void setDTO(RichiestaDonor donor) {
		// Every reload must pass through here so that processType stays consistent with the loaded
		// request.
		this.richiestaDonor = donor;

		// A null DTO makes isPrjHoc return false, so processType becomes D.
		if (isPrjHoc()) {
			processType = "H";
		} else {
			processType = "D";
		}
	}


	/**
	 * Il metodo recupera l'eventuale DTO disponibile. Se non disponibile ritorna null.
	 */
	public RichiestaDonor getDTO() {		
		return richiestaDonor;
	}
	
	
	/**
	 * Il metodo specifica se il progetto sia adHoc oppure no.
	 * 
	 * @return
	 */
	public boolean isPrjHoc() {	
		// Returns false when no request is loaded, so callers never need a null check.
		if (richiestaDonor != null) {
			return richiestaDonor.isPrjHoc();
		} else {
			return false;
		}
	}
	
	
	/**
	 * Il metodo si occupa di gestire la richiestaDonor e l'estesa con tutti i parametri ricevuti in risposta a GISP. 
	 * Gestisce i seguenti parametri quando sono "not null":
	 * <p> <i>String tipoCliente:</i>
	 * recupera il tipo cliente e, se diverso dal precedente, aggiorna il marcaggio.
	 * <p> <i>String statoLinea:</i> 
	 * stato della linea da salvare sulla richiesta estesa.
	 * <p> <i>int ipotesiRifiuto:</i> se = 0 non ci sono gli estremi per il rifiuto. 
	 * Qualsiasi altro valore verrà considerato come un codice ipotesi rifiuto
	 * @param operatoreInterno puo' essere null: puo' contenere l'operatore interno dal quale poter determinare l'operatore
	 * donatingEff del Donor
	 * <p> <i>String profiloUtenza:</i> profilo utenza da salvare sulla richiesta.
	 * <p> <i>boolean isVirtualEsp:</i> valore del flag ESP da salvare se diverso dal precedente.
	 * @param mnpTipoClienti dto con le info sul tipo cliente da verificare/inserire in anagrafica
	 * @throws Exception
	 */
	public void gestisciGispResponseBeforeTC(String tipoCliente, String statoLinea,
			int ipotesiRifiuto, String operatoreInterno, 
			String profiloUtenza, MNP_tipo_clienti mnpTipoClienti, boolean isVirtualEsp)
			throws Exception {

		// Set only when the effective donating operator is actually changed, which decides whether
		// acquisition is notified.
		boolean operatorChanged = false;
		
		// update dell'informazione sul tipo cliente se previsto...
		if (tipoCliente!=null && 
				!(richiestaDonor.getTipo_cliente().equals(tipoCliente))) {
			// When a customer type is given, the stored customer type must not be null, or the
			// comparison fails.
			updateMarcaggioTipoClienti(tipoCliente, mnpTipoClienti, richiestaDonor.getId_richiesta());
		}


		if (statoLinea != null) {
			// update dello stato della linea se previsto...
			updateExtStatoLinea(richiestaDonor.getId_richiesta(), statoLinea);
		}

		if (ipotesiRifiuto != 0) {
			// update ipotesi di rifiuto se diversa da 0
			updateIpotesiRifiuto(richiestaDonor.getId_richiesta(), ipotesiRifiuto);
		}

		// When an internal operator is given, the stored effective donating code must not be null,
		// or the comparison fails.
		if (operatoreInterno!=null) {
			// se c'è un operatore interno da cui ricavare l'operatore donating Eff
			if (!richiestaDonor.getCodiceOperatoreDonEff().equals(operatoreInterno)) {
				//se sono diversi faccio l'update
				updateCodiceOperatoreDonatingEff(richiestaDonor.getId_richiesta(), operatoreInterno);
				operatorChanged = true;
			}
		}

		//Blocco Business ID
		if ( AnagOperatori.isVirtualTIMG(operatoreInterno) && !isVirtualEsp ) {
			// genero la UUID
			String businessID = UUIDHelper.generateBusinessID();
			//      inserisco il dato all'interno della richiesta donor...
			updateBusinessID(richiestaDonor.getId_richiesta(), businessID);
		}
		
		// Stored even when unchanged.
		if (profiloUtenza != null) {
			// lo salvo indipendentemente dal cambiamento con il precedente
			updateProfiloUtenza(richiestaDonor.getId_richiesta(), profiloUtenza);
			
		}
		
		// The flag is compared with the value loaded before this call, so an unchanged flag causes
		// no write.
		int flagEsp = isVirtualEsp ? 1 : 0;
		
		// se il flag di esp calcolato è diverso dal precedente faccio l'update
		if (flagEsp != richiestaDonor.getFlagESP()) {
			updateFlagEsp(richiestaDonor.getId_richiesta(), flagEsp);
		}
		
		// ricarico la richiesta e la rendo disponibile al notificatore
		setDTO(loadDonorRequest(richiestaDonor.getId_richiesta()));


		// The reload above comes first because the notifier is built from this manager and
		// receives no request argument.
		if (operatorChanged==true) {
			// se ho aggiornato l'operatore interno con la response GISP notifico l'acquisizione
			AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
			notifier.notificaAcquisizioneDopoCambioOperatore(ipotesiRifiuto);
		}


	}

	
	/**
	 * Il metodo si occupa di gestire la richiestaDonor e l'estesa con i parametri ricevuti in risposta a GISP
	 * e notifica sempre l'acquisizione.
	 * 
	 * @param tipoCliente
	 * @param statoLinea
	 * @param ipotesiRifiuto
	 * @param profiloUtenza
	 * @param mnpTipoClienti
	 * @param isVirtualEsp
	 * @throws Exception
	 */
	public void gestisciGispResponse(String tipoCliente, String statoLinea,
			int ipotesiRifiuto, String profiloUtenza, MNP_tipo_clienti mnpTipoClienti, boolean isVirtualEsp)
			throws Exception {
		// update dell'informazione sul tipo cliente se previsto...
		if (tipoCliente!=null && 
				!(richiestaDonor.getTipo_cliente().equals(tipoCliente))) {
			updateMarcaggioTipoClienti(tipoCliente, mnpTipoClienti, richiestaDonor.getId_richiesta());
		}

		if (statoLinea != null) {
			// update dello stato della linea se previsto...
			updateExtStatoLinea(richiestaDonor.getId_richiesta(), statoLinea);
		}

		if (ipotesiRifiuto != 0) {
			// update ipotesi di rifiuto se diversa da 0
			updateIpotesiRifiuto(richiestaDonor.getId_richiesta(), ipotesiRifiuto);
		}

		// Here the business ID check uses the effective donating operator already stored, not a
		// value from the response.
		if ( AnagOperatori.isVirtualTIMG(richiestaDonor.getCodiceOperatoreDonEff()) && !isVirtualEsp ) {
			// genero la UUID
			String businessID = UUIDHelper.generateBusinessID();
			updateBusinessID(richiestaDonor.getId_richiesta(), businessID);
		}

		if (profiloUtenza != null) {
			updateProfiloUtenza(richiestaDonor.getId_richiesta(), profiloUtenza);
		}

		int flagEsp = isVirtualEsp ? 1 : 0;

		// se il flag di esp calcolato è diverso dal precedente faccio l'update
		if (flagEsp != richiestaDonor.getFlagESP()) {
			updateFlagEsp(richiestaDonor.getId_richiesta(), flagEsp);
		}

		// ricarico la richiesta e la rendo disponibile al notificatore
		setDTO(loadDonorRequest(richiestaDonor.getId_richiesta()));

		// gestione notifica
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
		// Unlike gestisciGispResponseBeforeTC, acquisition is always notified, whether or not
		// anything changed.
		notifier.notificaAcquisizioneDopoCambioOperatore(ipotesiRifiuto);
	}

	/**
	 * Il metodo si occupa di gestire la cessazione in stato 'risposto'.
	 * 
	 * @param esito
	 * @throws Exception 
	 */
	public void gestisciCessazioneGisp(String esito) throws Exception {
		// gestione notifica
		AbstractDonorNotifier notifier = DonorNotifierFactory.getInstance(this);
		// The outcome is passed on unchanged, and no state or field is written here.
		notifier.notificaCessazioneGisp(esito);

	}
	

	/**
	 * H or D depending on the loaded request, or null before setDTO.
	 */
	public String getMicroProcessType(){
		return processType;
	}
	/**
	 * Always D, whatever the loaded request.
	 */
	public String getMacroProcessType(){
		return "D";
	}
	
}
