/*
 * Notifier for requests accepted by AnagOperatori.isRVMvno2Mvno, built on
 * AbstractRecipientVirtualeNotifierTC. Three shipment stages (import unblock, below-threshold TC
 * and anomalous-credit unblock) first send MvnoController event 20 with ESITO "0" and then run the
 * parent's step. That step is empty for the first two stages and a DbcGo state report for the
 * third. POP acquisition, POP shipment and PRP shipment throw UnsupportedOperationException, and
 * the remaining overrides only delegate.
 */
package mnp.manager.virtuale.recipient.tc;

import java.util.Hashtable;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.mvno.MvnoController;

public class MVNO2MVNORecipientVirtualeNotifierTC extends AbstractRecipientVirtualeNotifierTC {

	public MVNO2MVNORecipientVirtualeNotifierTC(
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		super(richiestaRecipientVirtualeTcBO);
	}

	@Override
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		// Delegates to the parent's empty method, so this stage sends nothing.
		super.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
	}

	public void notificaRicezioneTCPRP() throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		// Event 20 goes out before the parent call, which does nothing for this stage.
		MvnoController controller= MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO","0");
		controller.notifySingleEvent(20,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),params);
		super.notificaSpedizioneSbloccoImporto();
	}

	@Override
	public void notificaSpedizioneTCPOP() throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
		// Same event 20 as the import-unblock shipment; the parent step that follows is empty here
		// as well.
		MvnoController controller= MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO","0");
		controller.notifySingleEvent(20,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),params);
		super.notificaSpedizioneTCConImportoMinoreSoglia();
	}

	@Override
	public void notificaAcquisizionePOP() throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	@Override
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
	}

	@Override
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		super.notificaRicezioneTCConImportoMinoreSoglia();
	}

	@Override
	public void notificaSpedizioneTCPRP() throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}

	@Override
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		// Here the parent step adds a DbcGo state report after event 20, unlike the other two
		// shipments that send event 20.
		MvnoController controller= MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO","0");
		controller.notifySingleEvent(20,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),params);
		super.notificaSpedizioneSbloccoCreditoAnomalo();
	}

	@Override
	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
		super.notificaSpedizioneTCConCreditoAnomalo();
	}


	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		super.notificaRicezioneTCCreditoAnomalo();
	}

}
