/*
 * Base RecipientVirtualeNotifierTCIF implementation for requests the factory classes as ESP,
 * storing the RichiestaRecipientVirtualeTcBO for its subclasses. POP acquisition, import-unblock
 * reception and below-threshold TC reception each queue the request id with code 5 through
 * MSPCoopController.inserisciCodaOut. The threshold reception and the PRP shipment send web COOP
 * CCRM notices, and the POP shipment does nothing. Every anomalous-credit method, and the
 * remaining shipments, throw UnsupportedOperationException.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.objects.CCRMMap;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.msp.MSPCoopController;

public abstract class ESPRecipientVirtualeNotifierTC implements
RecipientVirtualeNotifierTCIF {


	/**
	 * Shared with the BU and CO subclasses, which read it for their own BIT, CCRM and MSP notices.
	 */
	protected RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO;

	public ESPRecipientVirtualeNotifierTC(
			RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
		this.richiestaRecipientVirtualeTcBO = richiestaRecipientVirtualeTcBO;

	}

	@Override
	public void notificaAcquisizionePOP() throws Exception {
		// Uses the same queue code 5 as the two reception methods that queue below; only the
		// calling stage differs.
		MSPCoopController.getInstance().inserisciCodaOut(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),5);
	}

	@Override
	public void notificaRicezioneSbloccoImporto() throws Exception {
		MSPCoopController.getInstance().inserisciCodaOut(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),5);
	}

	@Override
	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		// Passes null as the reason argument, since no rejection is involved in the in-transfer
		// notice.
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_INTRASFERIMENTO,richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),null);
	}

	@Override
	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		MSPCoopController.getInstance().inserisciCodaOut(richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),5);
	}

	@Override
	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		// Anomalous-credit stages are not supported for ESP requests; each such call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();		
	}

	@Override
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		throw new UnsupportedOperationException();	
	}

	@Override
	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();		
	}

	@Override
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
			throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notificaSpedizioneTCPOP() throws Exception {}

	@Override
	public void notificaSpedizioneTCPRP() throws Exception {
		// Subclasses call this last, after their own BIT, CCRM or MSP notices.
		CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(CCRMMap.NOTIFICA_REC_VIRTUALE_TRASFERITO,richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),null);		
	}

	@Override
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}



}
