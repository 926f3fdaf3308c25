/*
 * Base donor notifier for a credit transfer request. Every notification method gets the
 * DbcGoController singleton and reports a state change for the request id read from the wrapped
 * business object. Subclasses chosen by DonorNotifierTCFactory override single methods, either to
 * send a channel-specific event before delegating here or to reject the operation.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;

public class AbstractDonorNotifierTC {

	/**
	 * Business object shared with subclasses; each call reads the request id from its DTO at that
	 * moment rather than caching it at construction.
	 */
	protected RichiestaDonorTcBO tcBo;
	
	public AbstractDonorNotifierTC(RichiestaDonorTcBO richiestaDonorTcBO) {
		this.tcBo = richiestaDonorTcBO;		
	}

	/**
	 * Every method in this class makes the same single call, and only the method name tells which
	 * transfer step triggered it. RichiestaDonorManagerTc invokes these after the new state has
	 * already been merged.
	 */
	public void notificaRicezioneTCDonatingPRP() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());		
	}
		
	public void notificaAcquisizionePOP() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());		
		
	}
	
	public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());		
	}
	
	public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());
	}
	
	public void notificaSpedizioneTCRecipientPOP() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());
	}
	
	public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());
		
	}
		
	public void notificaRicezioneSbloccoImporto() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());
	}
	
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());
	}
	
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());
	}
	
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		DbcGoController ctrl = DbcGoController.getInstance();
		ctrl.notificaVariazioneStatoDonorTC( tcBo.getDTO().getIdRichiesta());
	}

}
