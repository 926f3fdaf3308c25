/*
 * Donor notifier for customer type "BU". Outgoing transfer steps first send a single event to the
 * BITController with no extra parameters, then run the base DbcGo notification. The event is code
 * 14 when the credit reaches the threshold, and 15 for a below-threshold close or an unblock send.
 * The three anomalous-credit steps throw UnsupportedOperationException.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.systemcontroller.bit.BITController;

public class TIMDonorNotifierBUTC extends AbstractDonorNotifierTC {

	public TIMDonorNotifierBUTC(RichiestaDonorTcBO richiestaDonorTcBO) {
		super( richiestaDonorTcBO );
	}

	
	public void notificaAcquisizionePOP() throws Exception {
		super.notificaAcquisizionePOP();
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}
	
	public void notificaRicezioneTCDonatingPRP() throws Exception {
		super.notificaRicezioneTCDonatingPRP();
	}

	public void notificaSpedizioneTCRecipientPOP() throws Exception {
		super.notificaSpedizioneTCRecipientPOP();
	}
	
	/**
	 * Called by RichiestaDonorManagerTc when credit >= Resources.getSogliaCreditoResiduo(), after
	 * the move to state 2. For example, with a threshold of 10 a credit of 10 lands here, while
	 * 9.99 goes to notificaSpedizioneTCRecipientMinoreSoglia.
	 */
	public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notifySingleEvent( 14, 
				tcBo.getRichiestaDonorBO(), null);
	    super.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();		
	}
	
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notifySingleEvent( 15, 
				tcBo.getRichiestaDonorBO(), null);
	    super.notificaSpedizioneSbloccoImporto();		
	}

	public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
		BITController bitController = BITController.getInstance();
		bitController.notifySingleEvent( 15, 
				tcBo.getRichiestaDonorBO(), null);
	    super.notificaSpedizioneTCRecipientMinoreSoglia();		
	}
	
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		// Operazione non supportata per utenza BU
		throw new UnsupportedOperationException("Operazione non suportata!");
	}
	
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		// Operazione non supportata per utenza BU
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	/**
	 * Reached when flagVerificaCreditoAnomalo is 1; state 3 is already merged by then, so this
	 * exception leaves that state in place.
	 */
	public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
		// Operazione non supportata per utenza BU
		throw new UnsupportedOperationException("Operazione non suportata!");	
	}

}
