/*
 * Extends the default DbcGo notifier for requests on the MVNO path whose client type is not "CO".
 * Most events first report a state code to BITController and then run the parent's DbcGo
 * notification. Unblock events send 12, while receipt of anomalous credit or of an amount at or
 * above the threshold sends 13. Below-threshold receipt and shipping add nothing, so shipping
 * still sends MVNO event 20 before DbcGo.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;

public class TIMDonorVirtualeNotifierBUTC extends AbstractDonorVirtualeNotifierTC {

	public TIMDonorVirtualeNotifierBUTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO) {
		super(richiestaDonorVirtualeTcBO);
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		BITController bitController = BITController.getInstance();
		// BIT is notified before the parent, so a BIT failure skips the DbcGo update.
		bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 12);
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 12);
		super.notificaRicezioneSbloccoImporto();
	}

	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 13);
		super.notificaRicezioneTCCreditoAnomalo();
	}

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 13);
		super.notificaRicezioneTCImportoMaggioreUgualeSoglia();
	}

	/**
	 * No BIT code here, unlike the ESP business variant, which sends 12 for this event.
	 */
	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception {
		super.notificaRicezioneTCImportoMinoreSoglia();

	}

	public void notificaSpedizioneTCRecipient() throws Exception{
		super.notificaSpedizioneTCRecipient();
	}

}
