/*
 * Variant of ESPRecipientVirtualeNotifierTC, which the factory returns for client type "CO", that
 * also notifies CCRMController. On a TC reception at or above the threshold, it sends the CCRM
 * in-transfer notice before the parent's web COOP notice. On the PRP shipment, it sends the CCRM
 * transferred notice and MSPController event 2 before the parent's notice. Its other overrides
 * only delegate.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.objects.CCRMMap;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.msp.MSPController;

public class ESPRecipientVirtualeNotifierCOTC  extends ESPRecipientVirtualeNotifierTC {


	public ESPRecipientVirtualeNotifierCOTC(
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		super(richiestaRecipientVirtualeTcBO);
	}

	@Override
	public void notificaAcquisizionePOP() throws Exception {
		super.notificaAcquisizionePOP();
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	@Override
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		// Runs before super, so an exception here keeps the web COOP notice from being sent.
		CCRMController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_DONOR_INTRASFERIMENTO,richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),null);
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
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
		// The order is CCRM, then MSP, then the parent's web COOP notice; a failure at any step
		// skips the steps after it.
		CCRMController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_DONOR_TRASFERITO,richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),null);
		MSPController.getInstance().notifySingleEvent(2,richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(),null);
		super.notificaSpedizioneTCPRP();
	}

}
