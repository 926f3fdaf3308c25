/*
 * Moves a virtual donor request through its states. Most public avanzaStatoIn... methods first ask
 * StateManager.CheckTransition whether the target state is allowed. If it is, they call
 * avanzaStato, which writes the new state onto the shared DTO, persists it and appends a history
 * row, and then most of them pass the DTO to a notifier from DonorVirtualeNotifierFactory. If it
 * is not, they log message 0056 with the request id and throw. setDTO must be called first,
 * because the state methods read richiestaDonorVirt and processType is assigned only there.
 */
package mnp.manager.virtuale.donor;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpStoricoRichDonVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpStoricoRichDonVirt;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.StatoRichiestaDonorVirtuale;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.utility.StateManager;

/**
 * Questa classe implementa la gestione generica degli avanzamenti di stato di una richiesta donor virtuale.
 * Ogni avanzamento viene storicizzato e notificato tramite il notifier associato alla richiesta.
 *  
 */

public abstract class RichiestaDonorVirtualeManager implements RichiestaDonorVirtualeManagerIF
{
	
	/**
	 * Every transition method changes this object in place, and the notifiers receive this same
	 * instance.
	 */
	protected MnpGestRichDonorVirt richiestaDonorVirt; // memorizza al suo interno il record vero e proprio nel database
	/**
	 * Stays null until setDTO runs. After that it is passed to CheckTransition and to the ESP
	 * notifier, and getMicroProcessType returns it.
	 */
	protected String processType;

public MnpGestRichDonorVirt getDTO()
{
	return richiestaDonorVirt;
}
/**
 * Declared final so that every subclass that installs a DTO also gets processType set to "V".
 */
protected final void setDTO(MnpGestRichDonorVirt richiestaDonorVirt)
{
	this.richiestaDonorVirt = richiestaDonorVirt;
	processType ="V";
}

/**
 * The stato_da argument is not checked here; it is only written into the history row. insertFlag
 * selects save for a record not yet stored and merge for one that already exists. For example,
 * acquisition passes -1 and true, and every other caller passes false.
 */
protected void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log)
{
	MnpGestRichDonorVirtDAO richiestaDAO = new MnpGestRichDonorVirtDAO();
	// The state must be set before save or merge so that the stored row carries stato_a. Callers
	// that pass getStato() as stato_da read it while their arguments are evaluated, which happens
	// before this overwrite, so the history row gets the previous state.
	richiestaDonorVirt.setStato(new Long(stato_a));

	if (insertFlag)
		 richiestaDAO.save(richiestaDonorVirt);
	else
		 richiestaDAO.merge(richiestaDonorVirt);

	MnpStoricoRichDonVirt storicoDTO = new MnpStoricoRichDonVirt();
	MnpStoricoRichDonVirtDAO storicoDAO = new MnpStoricoRichDonVirtDAO();
	storicoDTO.setIdRichiesta(richiestaDonorVirt.getIdRichiesta());
	storicoDTO.setStatoDa(new Long(stato_da));
	storicoDTO.setStatoA(new Long(stato_a));
	storicoDTO.setNote(note);
	storicoDAO.save(storicoDTO);

	// Log message 0066 records the request id and the new state, for example "ID - 4".
	log.write("0066", richiestaDonorVirt.getIdRichiesta() + " - " + stato_a);
}

/**
 * Succeeds only when CheckTransition returns ACQUISITA, so queuing is possible only from the
 * acquired state.
 */
public void avanzaStatoInAccodata(String causaleAccodamento, ProcessLogger log)
	throws Exception
{
	try
	{
		
		// The notifier is obtained before the check, so a failure in the factory surfaces even
		// when the transition would be refused.
		AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
		
		if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.ACCODATA, processType) == StatoRichiestaDonorVirtuale.ACQUISITA)
		{
			// The queuing reason is set before avanzaStato so that the same merge persists it
			// together with the new state.
			richiestaDonorVirt.setCausaleAccodamento(causaleAccodamento);
			avanzaStato(StatoRichiestaDonorVirtuale.ACQUISITA, StatoRichiestaDonorVirtuale.ACCODATA, "", false, log);

			notifier.notificaAccodamento(richiestaDonorVirt);

		}
		else 
		{
			log.write("0056", richiestaDonorVirt.getIdRichiesta() + "-" + 3);
			throw new StateTransitionNotPossibleException();
		}
	}
	catch (Exception ex)
	{
		throw ex;
	}
}

public void avanzaStatoInAcquisita(ProcessLogger log)
	throws Exception
{

	// Passes the literal "V" instead of processType; once setDTO has run the two values are equal.
	int stato = StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.ACQUISITA,"V"); 
	if (stato == -1) // se non è nel database
	{
			
		// -1 as the source state and true as insertFlag make this the only path that inserts the
		// record; the history row starts from -1.
		avanzaStato(-1, StatoRichiestaDonorVirtuale.ACQUISITA, "", true, log);
		AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

		notifier.notificaAcquisizione(richiestaDonorVirt);

	}
	else
	{

			log.write("0056", richiestaDonorVirt.getIdRichiesta() + " - " + 1);
			// Throws IllegalStateException instead of StateTransitionNotPossibleException, so a
			// caller that catches only the latter will not catch this case.
			throw new IllegalStateException();
	}
}

public void avanzaStatoInAnnullata(int causaleRifiuto, ProcessLogger log)
	throws Exception
{
	
	// Any non-zero result is accepted, so annulment proceeds from whatever state CheckTransition
	// does not refuse. The other methods also treat 0 as a refusal.
	if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.ANNULLATA, processType) != 0)
	{

			avanzaStato(	richiestaDonorVirt.getStato().intValue(), 
							StatoRichiestaDonorVirtuale.ANNULLATA,
							"",
							false,
							log
			);

			AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

			// The rejection code is set after avanzaStato has already merged, so the second merge
			// below is needed to persist it.
			richiestaDonorVirt.setCodicerifiutovalidazione(new Long(causaleRifiuto));
			MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
			dao.merge(richiestaDonorVirt);

			// The reason passed to the notifier is the fixed value 3, whatever causaleRifiuto
			// holds.
			notifier.notificaAnnullamento(richiestaDonorVirt, 3);

	}
	else
	{
		log.write("0056", richiestaDonorVirt.getIdRichiesta() + "-" + 9);
		throw new StateTransitionNotPossibleException();
	}
}

/**
 * Unlike the other transitions, this one calls no notifier and only persists the state and the
 * history row.
 */
public void avanzaStatoInInValidazione(ProcessLogger log)
	throws Exception
{

	if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.IN_VALIDAZIONE, processType) != 0)
	{
			avanzaStato(	richiestaDonorVirt.getStato().intValue(), 
							StatoRichiestaDonorVirtuale.IN_VALIDAZIONE,
							"",
							false,
							log
			);
	 
	}
	else
	{
			
			log.write("0056", richiestaDonorVirt.getIdRichiesta() + "-" + 5);
			throw new StateTransitionNotPossibleException();

	}
}

public void avanzaStatoInAttesaEvasione(ProcessLogger log)
	throws Exception
{
	if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.ATTESAEVASIONE, processType) != 0)
	{

			avanzaStato(	richiestaDonorVirt.getStato().intValue(),
							StatoRichiestaDonorVirtuale.ATTESAEVASIONE, 
							"", 
							false,
							log
			);

			AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

			notifier.notificaAttesaEvasione(richiestaDonorVirt);

	}
	else
	{

			log.write("0056", richiestaDonorVirt.getIdRichiesta() + "-" + 8);
			throw new StateTransitionNotPossibleException();

	}
}

public void avanzaStatoInCessata(ProcessLogger log)throws Exception
{
	// A failure in notificaCessazione happens after the new state and history row have been
	// persisted.
	if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.CESSATA, processType) != 0)
	{

		avanzaStato(richiestaDonorVirt.getStato().intValue(), StatoRichiestaDonorVirtuale.CESSATA, "", false,log);

		 AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

		 notifier.notificaCessazione(richiestaDonorVirt);
	
	}
	else
	{

			log.write("0056", richiestaDonorVirt.getIdRichiesta() + "-" + 10);
			throw new StateTransitionNotPossibleException();

	}
}

public void avanzaStatoInEvasa(ProcessLogger log)
	throws Exception
{
	if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.EVASA, processType) != 0)
	{

			avanzaStato(	richiestaDonorVirt.getStato().intValue(),
							StatoRichiestaDonorVirtuale.EVASA, 
							"", 
							false,
							log
			);

			AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

			notifier.notificaEvasione(richiestaDonorVirt);

	}
	else
	{

			log.write("0056", richiestaDonorVirt.getIdRichiesta() + "-" + 11);
			throw new StateTransitionNotPossibleException();
	}
}

public void avanzaStatoInLavorabile(ProcessLogger log)
	throws Exception
{
	if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.LAVORABILE, processType) != 0)
	{

			avanzaStato(	richiestaDonorVirt.getStato().intValue(),
							StatoRichiestaDonorVirtuale.LAVORABILE, 
							"",
							false,
							log
			);

			AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

			notifier.notificaLavorabilita(richiestaDonorVirt);

	}
	else
	{
			log.write("0056", richiestaDonorVirt.getIdRichiesta() + "-" + 2);
			throw new StateTransitionNotPossibleException();
	}
}

/**
 * Only LAVORABILE is accepted as the source. The source state is passed to avanzaStato as that
 * constant, not read back from the DTO.
 */
public void avanzaStatoInPresaInCarico(ProcessLogger log)
	throws Exception
{

	int stato_a = StatoRichiestaDonorVirtuale.PRESAINCARICO;
	int stato_da = StatoRichiestaDonorVirtuale.LAVORABILE;
	String id_rich = richiestaDonorVirt.getIdRichiesta();
		
	if (StateManager.CheckTransition(id_rich, stato_a, processType) == stato_da)
	{

		avanzaStato(	stato_da, 
						stato_a, 
						"", 
						false,
						log
		);

		AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

		notifier.notificaPresaInCarico(richiestaDonorVirt);

	}
	else
	{
			log.write("0056", richiestaDonorVirt.getIdRichiesta() + " - " + 4);
			throw new StateTransitionNotPossibleException();
	}
}

public void avanzaStatoInRifiutata(Long codiceCausaleRifiuto, ProcessLogger log)
	throws Exception
{
	String id_rich = richiestaDonorVirt.getIdRichiesta();
	if (StateManager.CheckTransition(id_rich, StatoRichiestaDonorVirtuale.RIFIUTATA, processType) != 0)
	{

		avanzaStato(	richiestaDonorVirt.getStato().intValue(), 
						StatoRichiestaDonorVirtuale.RIFIUTATA,
						"",
						false,
						log
		);

		// The rejection code and the validation date are set after the state change and merged
		// again, so the notifier sees them on the DTO.
		richiestaDonorVirt.setCodicerifiutovalidazione(codiceCausaleRifiuto);
		richiestaDonorVirt.setDataValidazioneEff(new Date());
		MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
		dao.merge(richiestaDonorVirt);

		AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

		notifier.notificaRifiuto(richiestaDonorVirt);

	}
	else
	{

		log.write("0056", richiestaDonorVirt.getIdRichiesta() + " - " + 7);
		throw new StateTransitionNotPossibleException();
	}
}

public void avanzaStatoInValidata(ProcessLogger log)
	throws Exception
{

	if (StateManager.CheckTransition(richiestaDonorVirt.getIdRichiesta(), StatoRichiestaDonorVirtuale.VALIDATA, processType) != 0)
	{
			avanzaStato(	richiestaDonorVirt.getStato().intValue(), 
							StatoRichiestaDonorVirtuale.VALIDATA,
							"",
							false,
							log
			);

		// The effective validation date is the current time, written with a separate merge after
		// avanzaStato.
		richiestaDonorVirt.setDataValidazioneEff(new Date());
		MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
		dao.merge(richiestaDonorVirt);

		AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);

		notifier.notificaValidazione(richiestaDonorVirt);
	
	}
	else
	{
		log.write("0056", richiestaDonorVirt.getIdRichiesta() + " - " + 6);
		throw new StateTransitionNotPossibleException();
	}
}

/**
 * Persists the current DTO without changing its state or writing history.
 */
public void update()
{
	MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
	dao.merge(richiestaDonorVirt);
}
public String   getMicroProcessType()
{
	return processType;
}
/**
 * Always returns "V", independent of processType.
 */
public String   getMacroProcessType()
{
	return "V";
}

/**
 * avanzaStatoInValidata runs first. If it throws, the ESP handling below never runs; otherwise the
 * normal validation notifications have already been sent before
 * gestCessazioneValidataOKDonorVirtualeESP is called.
 */
public void avanzaStatoInValidataDonorVirtualeESP(ValidazioneCCRM recordValidazione, ProcessLogger log)
		throws Exception
{
	// Metodo usato a fronte di un messaggio di cessazione (in attesa di validazione) proveniente da ESP
		
	//Avanza lo stato alla validata
	avanzaStatoInValidata(log);
		
	AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
	notifier.gestCessazioneValidataOKDonorVirtualeESP(richiestaDonorVirt, recordValidazione, processType, log);	
	
}

public void avanzaStatoInEvasaDonorVirtualeESP(ProcessLogger log) throws Exception
{
	// Metodo usato a fronte di un messaggio di cessazione (evasa da ESP)
	
	if (StatoRichiestaDonorVirtuale.VALIDATA == richiestaDonorVirt.getStato().intValue())
	{
		avanzaStato(	richiestaDonorVirt.getStato().intValue(),
						StatoRichiestaDonorVirtuale.EVASA, 
						"", 
						false,
						log
		);
		AbstractDonorVirtualeNotifier notifier = DonorVirtualeNotifierFactory.getInstance(this);
		notifier.notificaEvasioneDonorVrtualeESP(richiestaDonorVirt);
	}
	else
	{
		// The char '-' is appended as a character after the string, giving for example " ESP -
		// ID-11".
		log.write("0056", " ESP - " + richiestaDonorVirt.getIdRichiesta() + '-' + 11);
		throw new StateTransitionNotPossibleException();
	}
	
}

public boolean isPPBU()
{
	// Compared case-insensitively against the literal, so a null sending system yields false
	// rather than an exception.
	if ("MSP_EXT".equalsIgnoreCase(richiestaDonorVirt.getSistemaMittente()))
		return true;
	else
		return false;
}

/**
 * A new DAO instance is used only to flush changes that are still pending on the DTO.
 */
public void sinchronyzeData()
{
	MnpGestRichDonorVirtDAO richiestaDAO = new MnpGestRichDonorVirtDAO();
    richiestaDAO.flush();
}

}
