/*
 * Drives a virtual recipient porting request through its states, holding the request DTO and the
 * process type that every transition shares. Each avanzaStatoIn method asks
 * StateManager.CheckTransition whether the move to its target state is allowed. If it is, the
 * method calls avanzaStato to write the new state, a history row and a log line, then gets a
 * notifier from RecipientVirtualeNotifierFactory and sends the matching notice. Otherwise it logs
 * code 0057 and throws StateTransitionNotPossibleException. setDTO must be called first, because
 * every transition reads richiestaRecipientVirt and processType, and the two GISP handlers use the
 * esito to decide whether to change state or only notify.
 */
package mnp.manager.virtuale.recipient;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dao.MnpStoricoRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpStoricoRichRecVirt;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.objects.StatoRichiestaRecipientVirtuale;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.utility.StateManager;
import mnp.utility.date.DonorDateManager;

/**
 * Subclasses inherit the whole transition flow. marcaRichiesta from the interface is not
 * implemented here, so a concrete subclass must supply it.
 */
public abstract class RichiestaRecipientVirtualeManager implements
	RichiestaRecipientVirtualeManagerIF {

    /**
     * The request being managed, shared by all transitions and changed in place, so after a
     * transition its stato holds the new state. It is null until setDTO runs, and any transition
     * called before then fails with a NullPointerException.
     */
    protected MnpGestRichRecVirt richiestaRecipientVirt;

    /**
     * Passed to StateManager.CheckTransition on every transition and returned by
     * getMicroProcessType; setDTO sets it to "W".
     */
    protected String processType;

    /**
     * Writes one transition. It sets stato on the DTO to stato_a, persists the DTO, adds a history
     * row with the from state, the to state and the note, then logs code 0067 with the request id
     * and the new state. When insertFlag is true the DTO is stored with save, and when it is false
     * an existing row is updated with merge; of the callers here, only avanzaStatoInAcquisita
     * passes true. The state is set before persisting, so the new state is what gets saved.
     */
    protected void avanzaStato(int stato_da, int stato_a, String note,
	    boolean insertFlag, ProcessLogger log) {
	MnpGestRichRecVirtDAO richiestaDAO = new MnpGestRichRecVirtDAO();
	richiestaRecipientVirt.setStato(new Long(stato_a));
	if (insertFlag) {
	    richiestaDAO.save(richiestaRecipientVirt);
	} else {
	    richiestaDAO.merge(richiestaRecipientVirt);
	}

	MnpStoricoRichRecVirt storicoDTO = new MnpStoricoRichRecVirt();
	MnpStoricoRichRecVirtDAO storicoDAO = new MnpStoricoRichRecVirtDAO();
	storicoDTO.setIdRichiesta(richiestaRecipientVirt.getIdRichiesta());
	storicoDTO.setStatoDa(new Long(stato_da));
	storicoDTO.setStatoA(new Long(stato_a));
	storicoDTO.setNote(note);
	storicoDAO.save(storicoDTO);
	log.write("0067", new StringBuffer().append(
		richiestaRecipientVirt.getIdRichiesta()).append(" - ").append(
		stato_a).toString());
    }

    /**
     * Creates the request in ACQUISITA. Unlike the other transitions, it proceeds only when
     * CheckTransition returns exactly -1, records -1 as the from state, and inserts the DTO with
     * save instead of merging it. Any other result, including 0, is logged and rejected.
     */
    public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.ACQUISITA, this.processType);
	if (stato == -1) {
	    avanzaStato(-1, StatoRichiestaRecipientVirtuale.ACQUISITA, "", true, log);
	    // The notifier is obtained after the state is stored, so it sees the request already in
	    // ACQUISITA.
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaAcquisizione(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    1).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Moves to ACCODATA when CheckTransition returns anything but 0. A result of 0 is logged with
     * code 0057 and raises StateTransitionNotPossibleException, and the later single-step
     * transitions repeat this same pattern.
     */
    public void avanzaStatoInAccodata(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.ACCODATA, this.processType);
	if (stato != 0) {
	    // The from state is read from the DTO as an argument, before avanzaStato overwrites it
	    // with the target.
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.ACCODATA, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaAccodamento(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    3).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Same check-then-advance pattern as avanzaStatoInAccodata, targeting LAVORABILE and sending
     * the lavorabilità notice.
     */
    public void avanzaStatoInLavorabile(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.LAVORABILE, this.processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.LAVORABILE, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaLavorabilita(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    2).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Cancels the request. After the state change it stores codiceCausaleRifiuto on the DTO and
     * merges a second time, then passes the previous state, the rejection type and its description
     * to the notifier. The cause code is set after avanzaStato, so the merge inside avanzaStato
     * saves the old code and only the later merge saves the new one.
     */
    public void avanzaStatoInAnnullata(String descCausaleRifiuto,
	    int tipoCausaleRifiutoRV, int codiceCausaleRifiuto, ProcessLogger log)
	    throws Exception {
	// Captured before the transition because avanzaStato replaces stato on the DTO, and
	// notificaAnnullamento needs the state the request left. The TIM notifier, for instance,
	// branches on IN_VALIDAZIONE or LAVORABILE.
	int statoPrecedente = richiestaRecipientVirt.getStato().intValue();
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.ANNULLATA, this.processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.ANNULLATA, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    richiestaRecipientVirt.setCodicerifiutovalidazione(new Long(
		    codiceCausaleRifiuto));
	    MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
	    dao.merge(richiestaRecipientVirt);
	    
	    notifier.notificaAnnullamento(richiestaRecipientVirt,statoPrecedente,tipoCausaleRifiutoRV, descCausaleRifiuto);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    9).toString());
	    throw new StateTransitionNotPossibleException();
	}

    }

    /**
     * Same check-then-advance pattern, targeting PRESAINCARICO.
     */
    public void avanzaStatoInPresaInCarico(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.PRESAINCARICO, this.processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.PRESAINCARICO, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaPresaInCarico(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    4).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Same check-then-advance pattern, targeting IN_VALIDAZIONE.
     */
    public void avanzaStatoInValidazione(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.IN_VALIDAZIONE, this.processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.IN_VALIDAZIONE, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaInValidazione(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    5).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Rejects the request after validation, using a notifier built with the validation record. A
     * new calculated cut-over date is computed before the transition check, from the request
     * receipt date, event id 5 and the input dates. When the move is allowed,
     * gestCessazioneValidataKO runs first and the state then moves to RIFIUTATA. Next the
     * validation date, the new cut-over date and the rejection cause from recordValidazione are
     * written with a second merge, and notificaRifiuto is sent last.
     */
    public void avanzaStatoInRifiutata(ValidazioneBaseIF recordValidazione,
	    ProcessLogger log) throws Exception {
	AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		.getInstance(this, recordValidazione);
	String id_rich = richiestaRecipientVirt.getIdRichiesta();
	// Read at the start, before the cessation handling and the merges, and handed to
	// notificaRifiuto as the customer type from before validation.
	String tipoClientePrecedenteValidazione = richiestaRecipientVirt.getTipoCliente();
	// The current time becomes the effective validation date stored on the request.
	Date dataRicezioneValidazione = new Date();    	
     	Date d_dataricezionerichiesta = richiestaRecipientVirt.getDataricezionerichiesta();
     	Date d_dco = richiestaRecipientVirt.getDataCutOverCalc();
     	DateEvent dateEventStandard = new DateEvent();
     	dateEventStandard.setDataRicezioneRichiesta(d_dataricezionerichiesta);
     	dateEventStandard.setEventID(5);
     	dateEventStandard.setInputDate(dataRicezioneValidazione);
     	dateEventStandard.setInputDate(d_dco);
     	// Computed even when the transition is refused, in which case the result is discarded.
     	Date new_dcoc = DonorDateManager.getDataCutOverCalc(dateEventStandard);
	int stato = StateManager
		.CheckTransition(id_rich, StatoRichiestaRecipientVirtuale.RIFIUTATA, processType);
	if (stato != 0) {

	    // Runs before avanzaStato, so the cessation handling still sees the request in its
	    // previous state.
	    notifier.gestCessazioneValidataKO(this.getDTO(), recordValidazione, processType,log);
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.RIFIUTATA, "", false, log);
	    richiestaRecipientVirt.setDataValidazioneEff(dataRicezioneValidazione);
	    richiestaRecipientVirt.setDataCutOverCalc(new_dcoc);
	    richiestaRecipientVirt.setCodicerifiutovalidazione(new Long(
		    recordValidazione.getCod_causale_rifiuto()));

	    MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
	    dao.merge(richiestaRecipientVirt);
	    
	    notifier.notificaRifiuto(richiestaRecipientVirt,tipoClientePrecedenteValidazione);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append(" - ").append(
		    7).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Mirrors avanzaStatoInRifiutata for a positive validation. gestCessazioneValidataOK runs
     * before the move to VALIDATA, then the validation date and the new cut-over date are saved
     * and the rejection cause is cleared. notificaValidazione receives the customer type read
     * before any change.
     */
    public void avanzaStatoInValidata(ValidazioneBaseIF recordValidazione,
	    ProcessLogger log) throws Exception {
	AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		.getInstance(this, recordValidazione);
	String tipoClientePrecedenteValidazione = richiestaRecipientVirt.getTipoCliente();
	Date dataRicezioneValidazione = new Date();    	
     	Date d_dataricezionerichiesta = richiestaRecipientVirt.getDataricezionerichiesta();
     	Date d_dco = richiestaRecipientVirt.getDataCutOverCalc();
     	DateEvent dateEventStandard = new DateEvent();
     	dateEventStandard.setDataRicezioneRichiesta(d_dataricezionerichiesta);
     	dateEventStandard.setEventID(5);
     	dateEventStandard.setInputDate(dataRicezioneValidazione);
     	dateEventStandard.setInputDate(d_dco);
     	Date new_dcoc = DonorDateManager.getDataCutOverCalc(dateEventStandard);
	int stato = StateManager
		.CheckTransition(richiestaRecipientVirt.getIdRichiesta(),
			StatoRichiestaRecipientVirtuale.VALIDATA, this.processType);
	if (stato != 0) {
	    notifier.gestCessazioneValidataOK(this.getDTO(), recordValidazione,
		    processType, log);
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.VALIDATA, "", false, log);
	    richiestaRecipientVirt.setDataValidazioneEff(dataRicezioneValidazione);
	    richiestaRecipientVirt.setDataCutOverCalc(new_dcoc);
	    // Cleared so the stored request carries no rejection code once it is validated.
	    richiestaRecipientVirt.setCodicerifiutovalidazione(null);
	    MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
	    dao.merge(richiestaRecipientVirt);
	    notifier.notificaValidazione(richiestaRecipientVirt,tipoClientePrecedenteValidazione);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    6).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Same check-then-advance pattern, targeting IN_CESSAZIONE.
     */
    public void avanzaStatoInCessazione(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.IN_CESSAZIONE, processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.IN_CESSAZIONE, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaInCessazione(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    8).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Same check-then-advance pattern, targeting CESSATA. It is also reached through
     * gestisciCessazioneGisp when the esito is not "003".
     */
    public void avanzaStatoInCessata(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.CESSATA, this.processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.CESSATA, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaCessazione(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    10).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Same check-then-advance pattern, targeting IN_ATTIVAZIONE.
     */
    public void avanzaStatoInAttivazione(ProcessLogger log) throws Exception {
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.IN_ATTIVAZIONE,
		this.processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.IN_ATTIVAZIONE, "", false, log);
	    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		    .getInstance(this);
	    notifier.notificaInAttivazione(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    11).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    /**
     * Handles an activation outcome. The notifier is told the esito first, and when the esito is
     * "003" the method stops there with no state change. Otherwise the request moves to EVASA and
     * notificaEvasione follows. The esito must not be null, since equals is called on it. The
     * activation notice is sent before the transition check, so it has already gone out even if
     * the move to EVASA is refused.
     */
    public void gestisciAttivazioneGisp(String esito, ProcessLogger log)
	    throws Exception {
	AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		.getInstance(this);
	notifier.notificaAttivazioneGisp(richiestaRecipientVirt, esito);
	if (esito.equals("003"))
	    return;
	int stato = StateManager.CheckTransition(richiestaRecipientVirt
		.getIdRichiesta(), StatoRichiestaRecipientVirtuale.EVASA,
		this.processType);
	if (stato != 0) {
	    avanzaStato(richiestaRecipientVirt.getStato().intValue(),
		    StatoRichiestaRecipientVirtuale.EVASA, "", false, log);
	    notifier.notificaEvasione(richiestaRecipientVirt);
	} else {
	    log.write("0057", new StringBuffer().append(
		    richiestaRecipientVirt.getIdRichiesta()).append("-").append(
		    12).toString());
	    throw new StateTransitionNotPossibleException();
	}
    }

    public MnpGestRichRecVirt getDTO() {
	return this.richiestaRecipientVirt;
    }

    /**
     * Binds the request this manager works on and resets processType to "W". It must run before
     * any transition.
     */
    public void setDTO(MnpGestRichRecVirt mnpGestRichRecVirt) {
	this.richiestaRecipientVirt = mnpGestRichRecVirt;
	this.processType = "W";
    }

    /**
     * Persists field changes on the DTO with merge, without a state change, history row or log
     * line.
     */
    public void update() {
	MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
	dao.merge(richiestaRecipientVirt);

    }

    /**
     * Returns the processType field, which setDTO sets to "W".
     */
    public String getMicroProcessType() {
	return this.processType;
    }

    /**
     * Returns "W" every time, independent of the processType field.
     */
    public String getMacroProcessType() {
	return "W";
    }

    /**
     * Handles a cessation outcome. When the esito is "003", only notificaCessazioneDonating is
     * called and the state stays as it is. Any other esito goes through avanzaStatoInCessata,
     * which can throw StateTransitionNotPossibleException. The esito must not be null.
     */
    public void gestisciCessazioneGisp(String esito, ProcessLogger log)
	    throws Exception {
	AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
		.getInstance(this);
	if (esito.equals("003")) {
	    notifier.notificaCessazioneDonating(richiestaRecipientVirt);
	    return;
	}

	avanzaStatoInCessata(log);

    }

    /**
     * Calls flush on a new DAO so that pending saves and merges from earlier calls are written to
     * the database.
     */
    public void sinchronyzeData() {
	MnpGestRichRecVirtDAO richiestaDAO = new MnpGestRichRecVirtDAO();
	richiestaDAO.flush();
    }
    
    /**
     * Moves the request to EVASA and sends notificaEvasione, like the non-"003" branch of
     * gestisciAttivazioneGisp but without an activation notice first.
     */
    public void avanzaStatoInEvasaRecipientVirtualeESP (ProcessLogger log)
    throws Exception {
    	int stato = StateManager.CheckTransition(richiestaRecipientVirt
    			.getIdRichiesta(), StatoRichiestaRecipientVirtuale.EVASA, processType);
    	if (stato != 0) {
    		avanzaStato(richiestaRecipientVirt.getStato().intValue(), StatoRichiestaRecipientVirtuale.EVASA,
    				"", false, log);
    		AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory
    			.getInstance(this);
    		notifier.notificaEvasione(richiestaRecipientVirt);
    	} else {
    		log.write("0057", new StringBuffer().append(
    				richiestaRecipientVirt.getIdRichiesta()).append(" - ").append(
    				12).toString());
    		throw new StateTransitionNotPossibleException();
    	}
    }
}
