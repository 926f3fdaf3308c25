/*
 * Drives the TC record of a virtual donor request through its states and triggers the matching
 * notifications. Each public event method stores incoming data on the DTO, checks and persists a
 * state change, then asks DonorVirtualeNotifierTCFactory for a notifier built from this object. A
 * state change passes a TransitionManager check for flow "V", then merges or saves the current DTO
 * and writes a history row. Subclasses must set both the DTO and the linked donor BO through the
 * final setters before any event method runs. Because persistence comes before notification, a
 * failing notifier leaves the new state stored.
 */
package mnp.manager.virtuale.donor.tc;

import java.util.Date;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.hb.dao.MnpGestRichDonVirtTcDAO;
import mnp.database.hb.dao.MnpStorRichDonVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpStorRichDonVirtTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;

public abstract class RichiestaDonorVirtualeManagerTc implements RichiestaDonorVirtualeManagerTcIF{

	/**
	 * Current TC record; event methods change it in place and avanzaStato persists it.
	 */
	protected MnpGestRichDonVirtTc mnpGestRichDonVirtTc;
	/**
	 * Linked donor request; the factory reads its DTO to choose the notifier.
	 */
	protected RichiestaDonorVirtualeBO richiestaDonorVirtualeBO;
	protected final void setDTO(MnpGestRichDonVirtTc mnpGestRichDonTc) {
		this.mnpGestRichDonVirtTc = mnpGestRichDonTc;

	}

	public RichiestaDonorVirtualeBO getRichiestaDonorVirtualeBO() {
		return richiestaDonorVirtualeBO;
	}

	protected final void setRichiestaDonorVirtualeBO(RichiestaDonorVirtualeBO richiestaDonorVirtualeBO) {
		this.richiestaDonorVirtualeBO = richiestaDonorVirtualeBO;
	}

	public MnpGestRichDonVirtTc getDTO() {
		return this.mnpGestRichDonVirtTc;
	}

	/**
	 * Date and credit are set before the transition so that the history row written by avanzaStato
	 * carries them.
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo(Date dataNotificaRecipient, float credito, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{
		mnpGestRichDonVirtTc.setDataNotificaRecipient(dataNotificaRecipient);
		mnpGestRichDonVirtTc.setCredito(credito);

		// Target state 6; a refused transition throws before any notifier is built.
		this.avanzaStatoInInChiusura(mnpGestRichDonVirtTc.getStato().intValue(), false, log);

		// The factory casts this object, so the concrete manager must also be a
		// RichiestaDonorVirtualeTcBO.
		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaRicezioneSbloccoCreditoAnomalo();
	}


	public void notificaRicezioneSbloccoImporto(Date dataNotificaRecipient, float credito, ProcessLogger log) throws StateTransitionNotPossibleException, Exception {
		mnpGestRichDonVirtTc.setDataNotificaRecipient(dataNotificaRecipient);
		mnpGestRichDonVirtTc.setCredito(credito);

		this.avanzaStatoInInChiusura(mnpGestRichDonVirtTc.getStato().intValue(), false, log);

		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaRicezioneSbloccoImporto();

	}

	/**
	 * Moves to state 7 without touching date or credit, so the history row reuses the values
	 * already on the DTO.
	 */
	public void notificaSpedizioneTrasferimentoCreditoRecipient(ProcessLogger log)	throws StateTransitionNotPossibleException, Exception  {
		this.avanzaStatoInChiusa(mnpGestRichDonVirtTc.getStato().intValue(), false, log);

		DonorVirtualeNotifierTCIF notifierTCIF = DonorVirtualeNotifierTCFactory.getInstance(this);
		notifierTCIF.notificaSpedizioneTCRecipient();
	}

	/**
	 * Asks the flow "V" transition manager whether the request may reach state 7, and advances if
	 * so. Otherwise it logs code 0056 with the id and target state and throws
	 * StateTransitionNotPossibleException. The check uses only the id; statoDa is just recorded in
	 * the history row.
	 */
	protected void avanzaStatoInChiusa(int statoDa, boolean insertFlag, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{

		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
		if (transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 7, "V"))
				this.avanzaStato(statoDa, 7, "", insertFlag, log);
			else {
				log.write("0056", mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 7);
				throw new StateTransitionNotPossibleException();
			}

	}

	protected void avanzaStatoInInChiusura(int statoDa, boolean insertFlag, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{

		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
		if (transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 6, "V"))
				this.avanzaStato(statoDa, 6, "", insertFlag, log);
			else {
				log.write("0056", mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 6);
				throw new StateTransitionNotPossibleException();
			}

	}



	/**
	 * Same check-then-advance pattern, with target state 2.
	 */
	protected void avanzaStatoInAttesaSbloccoImporto(int statoDa, boolean insertFlag, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{

		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
		if (transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 2, "V"))
				this.avanzaStato(statoDa, 2, "", insertFlag, log);
			else {
				log.write("0056", mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 2);
				throw new StateTransitionNotPossibleException();
			}

	}

	/**
	 * Same check-then-advance pattern, with target state 3.
	 */
	protected void avanzaStatoInAttesaSbloccoCreditoAnomalo(int statoDa, boolean insertFlag, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{

		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("V");
		if (transitionManagerTc.checkTransition(mnpGestRichDonVirtTc.getIdRichiesta(), 3, "V"))
				this.avanzaStato(statoDa, 3, "", insertFlag, log);
			else {
				log.write("0056", mnpGestRichDonVirtTc.getIdRichiesta() + " - " + 3);
				throw new StateTransitionNotPossibleException();
			}

	}

	/**
	 * Sets the new state on the DTO and then persists it: insertFlag true saves a new row, false
	 * merges an existing one, and the public event methods pass false. For example, from state 2
	 * with target 6, the DTO state becomes 6 and a history row records statoDa 2 and statoA 6,
	 * with the DTO's credit and notification date.
	 */
	private void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log) {

		MnpGestRichDonVirtTcDAO richDonVirtTcDAO = new MnpGestRichDonVirtTcDAO();

		mnpGestRichDonVirtTc.setStato(Long.valueOf(stato_a));
				if (insertFlag)
					richDonVirtTcDAO.save(this.mnpGestRichDonVirtTc);
				else
					richDonVirtTcDAO.merge(this.mnpGestRichDonVirtTc);

		// The history row is written after the DTO, with an empty note from each caller in this
		// class; if this step fails, the new state stays persisted without history.
		MnpStorRichDonVirtTc storicoDTO = new MnpStorRichDonVirtTc();
		MnpStorRichDonVirtTcDAO storicoDAO = new MnpStorRichDonVirtTcDAO();

		storicoDTO.setIdRichiesta(this.mnpGestRichDonVirtTc.getIdRichiesta());
		storicoDTO.setStatoDa(Long.valueOf(stato_da));
		storicoDTO.setStatoA(Long.valueOf(stato_a));
		storicoDTO.setCredito(this.mnpGestRichDonVirtTc.getCredito());
		storicoDTO.setDataNotificaRecipient(this.mnpGestRichDonVirtTc.getDataNotificaRecipient());
		storicoDTO.setNote(note);
        storicoDAO.save(storicoDTO);
        // Code 0066 logs the completed transition as the id and the target state.
        log.write("0066", mnpGestRichDonVirtTc.getIdRichiesta() + " - " + stato_a);
	}





}
