/*
 * Base for the ESP donor notifiers. The amount events send a CCRM WEBCOOP state notification, and
 * shipping to the recipient sends MSP single event 3, each built from the wrapped request. Both
 * anomalous-credit events throw UnsupportedOperationException, so anomalous credit cannot be
 * notified on this path. Subclasses add their own notifications before or after calling these
 * methods.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.objects.CCRMMap;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.msp.MSPCoopController;

public abstract class ESPDonorVirtualeNotifierTC implements DonorVirtualeNotifierTCIF {

	/**
	 * Shared with subclasses; it holds the TC DTO id and the linked donor request.
	 */
	protected RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO;

	public ESPDonorVirtualeNotifierTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		this.richiestaDonorVirtualeTcBO = richiestaDonorVirtualeTcBO ;
	}

	public void notificaRicezioneSbloccoCreditoAnomalo()
			throws Exception {
			throw new UnsupportedOperationException("Operazione non supportata per il processo Donor Virtuale ESP");
	}

	public void notificaRicezioneSbloccoImporto() throws Exception{
		// Unblock and below-threshold receipt share the TRASFERITO notification;
		// threshold-or-above uses INTRASFERIMENTO instead.
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_DONOR_VIRTUALE_ESP_TRASFERITO, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);
	}

	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata per il processo Donor Virtuale ESP");
	}

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception{
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_DONOR_VIRTUALE_ESP_INTRASFERIMENTO, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);
	}

	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception{
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_DONOR_VIRTUALE_ESP_TRASFERITO, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);
	}

	public void notificaSpedizioneTCRecipient() throws Exception {
		// Passes the linked donor request, not the TC DTO, with no parameters.
		MSPCoopController.getInstance().notifySingleEvent(3, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
	}

}
