/*
 * Extends the ESP notifier for requests whose client type is not "CO". The amount events first
 * report a state code to BITController and then run the parent's CCRM WEBCOOP notification. Both
 * anomalous-credit events are refused. Because BIT is called first, a BIT failure skips the parent
 * notification.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;

public class ESPDonorVirtualeNotifierBUTC extends ESPDonorVirtualeNotifierTC {

	public ESPDonorVirtualeNotifierBUTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		super(richiestaDonorVirtualeTcBO);
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		BITController bitController = BITController.getInstance();
		// Code 12 is sent here and for below-threshold receipt; code 13 is sent only for the
		// threshold-or-above case.
		bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 12);
		super.notificaRicezioneSbloccoImporto();
	}

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 13);
		super.notificaRicezioneTCImportoMaggioreUgualeSoglia();
	}

	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 12);
		super.notificaRicezioneTCImportoMinoreSoglia();

	}
	/**
	 * Adds nothing to the parent's MSP event 3.
	 */
	public void notificaSpedizioneTCRecipient() throws Exception{
		super.notificaSpedizioneTCRecipient();

	}

	/**
	 * Throws unconditionally, as the parent does, but with a message naming business clients.
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata per utenze business");
	}

	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException("Operazione non supportata per utenze business");

	}


}
