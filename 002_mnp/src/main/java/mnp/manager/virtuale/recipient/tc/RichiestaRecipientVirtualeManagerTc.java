/*
 * Drives the TC record of a virtual recipient request through its states, then hands each event to
 * a notifier. Each notifica method updates the held MnpGestRichRecVirtTc, calls one avanzaStatoIn*
 * helper with the current state as from-state, and then calls a notifier that
 * RecipientVirtualeNotifierTCFactory builds for this manager. Each helper asks the "W" transition
 * manager whether the target state is allowed for the request id. If it is, avanzaStato saves or
 * merges the row and appends a history row; if not, the helper logs and throws
 * StateTransitionNotPossibleException. Both fields must be set through the protected setters
 * before any notifica method runs, because they are used without checks.
 */
package mnp.manager.virtuale.recipient.tc;

import java.util.Date;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpGestRichRecVirtTcDAO;
import mnp.database.hb.dao.MnpStorRichRecVirtTcDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpStorRichRecVirtTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.TipologiaUtenza;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;
import mnp.utility.Resources;

public abstract class RichiestaRecipientVirtualeManagerTc implements RichiestaRecipientVirtualeManagerTcIF {

	/**
	 * The TC row being advanced; notifica methods overwrite its credit, anomalous-credit flag and
	 * state, and avanzaStato writes it back.
	 */
	protected MnpGestRichRecVirtTc mnpGestRichRecVirtTc;
	/**
	 * Parent request; notificaSpedizioneTrasferimentoCredito reads customer type, pre/post-paid
	 * code and operator data from its DTO to pick a branch.
	 */
	protected RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO;
	
	protected final void setDTO(MnpGestRichRecVirtTc mnpGestRichRecVirtTc)	{
		this.mnpGestRichRecVirtTc = mnpGestRichRecVirtTc;
	}
	public MnpGestRichRecVirtTc getDTO(){
		return mnpGestRichRecVirtTc;
	}
	
	protected void setRichiestaRecipientVirtualeBO(RichiestaRecipientVirtualeBO richiestaRecipientVirtualeBO){
		this.richiestaRecipientVirtualeBO = richiestaRecipientVirtualeBO;
	}
	public RichiestaRecipientVirtualeBO getRichiestaRecipientVirtualeBO(){
		return this.richiestaRecipientVirtualeBO;
	}

	/**
	 * Stores the credit and resets the anomalous-credit flag to 0 before the transition, so the
	 * merge in avanzaStato writes both together with state 5. With the flag at 0, a later
	 * notificaSpedizioneTrasferimentoCredito skips the anomalous-credit branch.
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo(Date dataNotifica, float credito, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{
		mnpGestRichRecVirtTc.setCredito(credito);
		mnpGestRichRecVirtTc.setFlagVerificaCreditoAnomalo(new Long(0));		
		avanzaStatoInSbloccoCreditoAnomalo(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this); 
		notifierTCIF.notificaRicezioneSbloccoCreditoAnomalo();
	}
	
	/**
	 * Same flow as the anomalous variant, but the flag is left as it is; the new credit is merged
	 * with state 4 and copied into the history row.
	 */
	public void notificaRicezioneSbloccoImporto(Date dataNotifica,  float credito, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{
		mnpGestRichRecVirtTc.setCredito(credito);
		avanzaStatoInSbloccoImporto(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this); 
		notifierTCIF.notificaRicezioneSbloccoImporto();
	}

	/**
	 * Branches are tested in order: the TipologiaUtenza POP check closes to state 7. For
	 * recipients accepted by isRVMvno or isRVMvno2Mvno, flag 1 leads to state 3, otherwise credit
	 * at or above the threshold leads to state 2, otherwise state 7. Any other recipient goes to
	 * state 7 with the PRP notification. Example: isRVMvno true, flag 0, credit 12.0, threshold
	 * 10.0 gives state 2 and the at-or-above-threshold notifier call.
	 */
	public void notificaSpedizioneTrasferimentoCredito(ProcessLogger log) throws StateTransitionNotPossibleException, Exception{	
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this); 
		MnpGestRichRecVirt richRecVirt = richiestaRecipientVirtualeBO.getDTO();
		if (TipologiaUtenza.isTUTimDonorRequestPop(richRecVirt.getTipoCliente(), richRecVirt.getCodicePrePostPagato(), richRecVirt.getAbbonatoPrepagato())){
			avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
			notifierTCIF.notificaSpedizioneTCPOP();
		}else if ( AnagOperatori.isRVMvno(richRecVirt) || AnagOperatori.isRVMvno2Mvno(richRecVirt)){
			// Long.equals matches only the value 1; any other flag value goes on to the threshold
			// test.
			if (mnpGestRichRecVirtTc.getFlagVerificaCreditoAnomalo().equals(new Long(1))){
				// The current state is passed as the from-state, so the history row records it.
				avanzaStatoInAttesaSbloccoCreditoAnomalo(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
				notifierTCIF.notificaSpedizioneTCConCreditoAnomalo();
			}else if(mnpGestRichRecVirtTc.getCredito() >= Resources.getSogliaCreditoResiduo()){
				avanzaStatoInAttesaSbloccoImporto(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
				notifierTCIF.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
			}else{
				avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
				notifierTCIF.notificaSpedizioneTCConImportoMinoreSoglia();
			}
		}else{
			avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
			notifierTCIF.notificaSpedizioneTCPRP();
		}
	}
	
	/**
	 * Follow-up sending after an anomalous-credit release; the request is closed to state 7 before
	 * the notifier runs.
	 */
	public void notificaSpedizioneSbloccoCreditoAnomalo(ProcessLogger log) throws StateTransitionNotPossibleException, Exception{
		avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this); 
		notifierTCIF.notificaSpedizioneSbloccoCreditoAnomalo();
		
	}
	
	public void notificaSpedizioneSbloccoImporto(ProcessLogger log) throws StateTransitionNotPossibleException, Exception{
		avanzaStatoInChiusa(mnpGestRichRecVirtTc.getStato().intValue(), false, log);
		RecipientVirtualeNotifierTCIF notifierTCIF = RecipientVirtualeNotifierTCFactory.getInstance(this); 
		notifierTCIF.notificaSpedizioneSbloccoImporto();
	}
	
	
	/**
	 * Every avanzaStatoIn* helper has this shape: the check uses only the request id and the
	 * target code, and the from-state is only recorded in history.
	 */
	protected void avanzaStatoInAttesaSbloccoCreditoAnomalo(int statoDa, boolean insertFlag, ProcessLogger log)throws StateTransitionNotPossibleException, Exception{
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("W");
		if (transitionManagerTc.checkTransition(mnpGestRichRecVirtTc.getIdRichiesta(), 3, "W")) {
			avanzaStato(statoDa, 3, "", insertFlag, log);
		}else{
			log.write("0057", mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 3);
			throw new StateTransitionNotPossibleException();
		}
	}

	protected void avanzaStatoInAttesaSbloccoImporto(int statoDa, boolean insertFlag, ProcessLogger log)throws StateTransitionNotPossibleException, Exception{
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("W");
		if (transitionManagerTc.checkTransition(mnpGestRichRecVirtTc.getIdRichiesta(), 2, "W")) {
			avanzaStato(statoDa, 2, "", insertFlag, log);
		}else{
			log.write("0057", mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 2);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	protected void avanzaStatoInChiusa(int statoDa, boolean insertFlag, ProcessLogger log)throws StateTransitionNotPossibleException, Exception{
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("W");
		if (transitionManagerTc.checkTransition(mnpGestRichRecVirtTc.getIdRichiesta(), 7, "W")) {
			avanzaStato(statoDa, 7 , "", insertFlag, log);
		}else{
			log.write("0057", mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 7);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	protected void avanzaStatoInSbloccoCreditoAnomalo(int statoDa, boolean insertFlag, ProcessLogger log)throws StateTransitionNotPossibleException, Exception{
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("W");
		if (transitionManagerTc.checkTransition(mnpGestRichRecVirtTc.getIdRichiesta(), 5, "W")) {
			avanzaStato(statoDa, 5, "", insertFlag, log);
		}else{
			log.write("0057", mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 5);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	protected void avanzaStatoInSbloccoImporto(int statoDa, boolean insertFlag, ProcessLogger log)throws StateTransitionNotPossibleException, Exception{
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("W");
		if (transitionManagerTc.checkTransition(mnpGestRichRecVirtTc.getIdRichiesta(), 4, "W")) {
			avanzaStato(statoDa, 4, "", insertFlag, log);
		}else{
			log.write("0057", mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 4);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	protected void avanzaStatoInAcquisita(int statoDa, boolean insertFlag, ProcessLogger log)throws StateTransitionNotPossibleException, Exception{
		AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory.getTransitionManagerTc("W");
		if (transitionManagerTc.checkTransition(mnpGestRichRecVirtTc.getIdRichiesta(), 1, "W")) {
			avanzaStato(statoDa, 1, "", insertFlag, log);
		}else{
			log.write("0057", mnpGestRichRecVirtTc.getIdRichiesta() + " - " + 1);
			throw new StateTransitionNotPossibleException();
		}
	}
	
	/**
	 * Sets the target state on the DTO before writing it, so the save or merge persists the new
	 * state. insertFlag picks save over merge, and every caller in this class passes false. The
	 * state is written before the notifier is called, so a notifier exception surfaces after the
	 * new state and history row have been written.
	 */
	private void avanzaStato (int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log )
	{
	
		MnpGestRichRecVirtTcDAO richRecVirtTcDAO = new MnpGestRichRecVirtTcDAO();
		mnpGestRichRecVirtTc.setStato(new Long(stato_a));
		if (insertFlag)
			richRecVirtTcDAO.save(mnpGestRichRecVirtTc);
		else
			richRecVirtTcDAO.merge(mnpGestRichRecVirtTc);
		
		// scrittura nuovo storico 
		
		MnpStorRichRecVirtTc storicoDTO = new MnpStorRichRecVirtTc();
		// The history row copies credit and notification date from the DTO after the caller's
		// updates, so it records the values that were just set. Every caller here passes an empty
		// note.
		MnpStorRichRecVirtTcDAO storicoDAO = new MnpStorRichRecVirtTcDAO();
		storicoDTO.setIdRichiesta(mnpGestRichRecVirtTc.getIdRichiesta());
		storicoDTO.setStatoDa(new Long(stato_da));
		storicoDTO.setStatoA(new Long(stato_a));
		storicoDTO.setCredito(mnpGestRichRecVirtTc.getCredito());
		storicoDTO.setDataNotificaRecipient(mnpGestRichRecVirtTc.getDataNotificaRecipient());
		storicoDTO.setNote(note);
		storicoDAO.save(storicoDTO);
		log.write("0067",mnpGestRichRecVirtTc.getIdRichiesta()+ " - " + stato_a );
	}
}
