/*
 * Notifier that adds BIT controller events ahead of the shared base handling. For sending at or
 * above the threshold it fires event 14. For sending below the threshold and for sending the
 * amount release it fires event 15. Each event is sent for the parent request BO before the super
 * method runs, so a BIT failure skips the base handling. PRP, anomalous-credit and
 * incoming-threshold methods throw UnsupportedOperationException.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;

public class TIMRecipientVirtualeNotifierBUTC extends AbstractRecipientVirtualeNotifierTC {

	public TIMRecipientVirtualeNotifierBUTC(RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		super(richiestaRecipientVirtualeTcBO);
	}

	public void notificaSpedizioneTCPOP() throws Exception {
		super.notificaSpedizioneTCPOP();
	}
	
	public void notificaAcquisizionePOP() throws Exception{
		super.notificaAcquisizionePOP();
	}

	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		throw new UnsupportedOperationException();
	}

	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception{
		throw new UnsupportedOperationException();
	}

	public void notificaSpedizioneTCPRP() throws Exception {
		throw new UnsupportedOperationException();
	}
	
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notifySingleEvent(14, richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(), null);
		super.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
	}

	public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notifySingleEvent(15, richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(), null);
		super.notificaSpedizioneTCConImportoMinoreSoglia();
	}
	
	/**
	 * Fires the same event code 15 as the below-threshold sending, then runs the base release
	 * handling.
	 */
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notifySingleEvent(15, richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(), null);
		super.notificaSpedizioneSbloccoImporto();
	}
	
	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}
	
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}

	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * The manager reaches this from its anomalous-credit branch only after writing state 3, so
	 * with this notifier that flow fails after the state change.
	 */
	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}
	
	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}

}
