/*
 * Extends the ESP notifier for requests whose client type is "CO". It adds CCRM notifications,
 * delivery through the sender system's out queue and, for PPBU requests, BIT events around the
 * parent's CCRM WEBCOOP and MSP calls. The order of steps differs per event. Unblock and
 * below-threshold receipt run CCRM, then delivery, then the parent. Threshold-or-above runs CCRM,
 * then the parent, then BIT, and shipping runs the parent first and BIT last. An exception stops
 * the remaining steps, and notifications already sent are not undone.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.objects.CCRMMap;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

public class ESPDonorVirtualeNotifierCOTC extends ESPDonorVirtualeNotifierTC {

	public ESPDonorVirtualeNotifierCOTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeBO) {
		super(richiestaDonorVirtualeBO);
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		 RichiestaDonorVirtualeBO donorVirtualeBO = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO();
		 CCRMController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);

		 // Resolves the consumer system from the linked donor request's sistemaMittente. An
		 // unknown sender gives null and aborts after CCRM has already been notified.
		 SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(donorVirtualeBO.getDTO().getSistemaMittente());

		 if (sc == null)
			 throw new Exception("Sistema mittente non previsto: " + donorVirtualeBO.getDTO().getSistemaMittente());

		 // Queues out code 5 keyed by the id of the linked donor request's DTO, not the TC DTO.
		 sc.inserisciCodaOut(donorVirtualeBO.getDTO().getIdRichiesta(), 5);

		 super.notificaRicezioneSbloccoImporto();
	}

	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception {
		 // NOTIFICA VERSO CCRM
		 CCRMController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_RECIPIENT_INTRASFERIMENTO, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);

		// The parent call comes before the BIT event, so a WEBCOOP failure skips BIT.
		super.notificaRicezioneTCImportoMaggioreUgualeSoglia();

		 // Only PPBU requests get BIT event 16; for others, the work ends after the parent call.
		 if (richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU()){
             //Notifica verso BIT
             BITController bitController = BITController.getInstance();
             bitController.notifySingleEvent(16, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
        }
	}

	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception {
		RichiestaDonorVirtualeBO donorVirtualeBO = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO();


		 // NOTIFICA VERSO CCRM
		 CCRMController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO, richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), null);

		 //DELIVERY
		 SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(donorVirtualeBO.getDTO().getSistemaMittente());

		 if (sc == null)
			 throw new Exception("Sistema mittente non previsto: " + donorVirtualeBO.getDTO().getSistemaMittente());

		 // Same delivery as the unblock event: out code 5 for the linked donor request, after the
		 // same null check on the sender system.
		 sc.inserisciCodaOut(donorVirtualeBO.getDTO().getIdRichiesta(), 5);

		  super.notificaRicezioneTCImportoMinoreSoglia();
	}

	public void notificaSpedizioneTCRecipient() throws Exception{
		 super.notificaSpedizioneTCRecipient();
		 // BIT event 17 follows the parent's MSP event, and only for PPBU requests.
		 if (richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU()){
             //Notifica verso BIT
             BITController bitController = BITController.getInstance();
             bitController.notifySingleEvent(17, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
        }
	}


}
