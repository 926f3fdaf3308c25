/*
 * Variant of ESPRecipientVirtualeNotifierTC that adds BITController events on two stages and
 * delegates everything else to the parent. On a TC reception at or above the threshold, the
 * parent's web COOP notice goes out before BIT event 14. On the PRP shipment, BIT event 15 and
 * MSPController event 2 are sent before the parent's notice, both with null parameters.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.msp.MSPController;

public class ESPRecipientVirtualeNotifierBUTC  extends ESPRecipientVirtualeNotifierTC {


	public ESPRecipientVirtualeNotifierBUTC(RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		super(richiestaRecipientVirtualeTcBO);
	}

	@Override
	public void notificaAcquisizionePOP() throws Exception {
		// This override and the next one only delegate, so their behaviour is the parent's MSP
		// COOP queue insert with code 5.
		super.notificaAcquisizionePOP();
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	@Override
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
		BITController bitController = BITController.getInstance();
		// Runs after super, so a failure in the parent's notice stops BIT event 14 from being
		// sent.
		bitController.notifySingleEvent(14,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),null);
	}

	@Override
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		super.notificaRicezioneTCConImportoMinoreSoglia();
	}

	@Override
	public void notificaSpedizioneTCPOP() throws Exception {
		super.notificaSpedizioneTCPOP();
	}

	@Override
	public void notificaSpedizioneTCPRP() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notifySingleEvent(15,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),null);		
		MSPController.getInstance().notifySingleEvent(2,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),null);
		// Called last, so an exception from BIT or MSP skips the web COOP transferred notice.
		super.notificaSpedizioneTCPRP();
	}

}
