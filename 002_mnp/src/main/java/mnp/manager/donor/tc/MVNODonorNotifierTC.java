/*
 * Donor notifier for internal MVNO operators. Three outgoing steps first send event 20 to the
 * MvnoController with ESITO "0" and then run the base state-change notification. Both POP steps
 * throw UnsupportedOperationException, and the remaining methods delegate unchanged.
 */
package mnp.manager.donor.tc;

import java.util.Hashtable;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.systemcontroller.mvno.MvnoController;

public class MVNODonorNotifierTC extends AbstractDonorNotifierTC {


	public MVNODonorNotifierTC(RichiestaDonorTcBO tcBo) {
		super(tcBo);
	}	

	public void notificaAcquisizionePOP() throws Exception {
		// Operazione non supportata per MVNO
		throw new UnsupportedOperationException("Operazione non suportata!");
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		super.notificaRicezioneSbloccoCreditoAnomalo();
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	public void notificaRicezioneTCDonatingPRP() throws Exception {	
	    super.notificaRicezioneTCDonatingPRP();
	}

	/**
	 * The MVNO event goes out before the base notification; if notifySingleEvent throws, the DbcGo
	 * state-change call is skipped.
	 */
	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		
		MvnoController ctrl = MvnoController.getInstance();
		Hashtable param = new Hashtable();
		param.put("ESITO", "0" );
		ctrl.notifySingleEvent( 20,tcBo.richiestaDonorBO, param);
	    super.notificaSpedizioneSbloccoCreditoAnomalo();

	}

	public void notificaSpedizioneSbloccoImporto() throws Exception {
		
		MvnoController ctrl = MvnoController.getInstance();
		Hashtable param = new Hashtable();
		param.put("ESITO", "0" );
		ctrl.notifySingleEvent( 20,tcBo.richiestaDonorBO, param);
	    super.notificaSpedizioneSbloccoImporto();

	}

	public void notificaSpedizioneTCRecipientCreditoAnomalo() throws Exception {
		super.notificaSpedizioneTCRecipientCreditoAnomalo();
	}

	public void notificaSpedizioneTCRecipientMaggioreUgualeSoglia() throws Exception {
		super.notificaSpedizioneTCRecipientMaggioreUgualeSoglia();
	}

	/**
	 * Below-threshold sends use the same event code 20 and ESITO value as both unblock sends.
	 */
	public void notificaSpedizioneTCRecipientMinoreSoglia() throws Exception {
		
		MvnoController ctrl = MvnoController.getInstance();
		Hashtable param = new Hashtable();
		param.put("ESITO", "0" );
		
		ctrl.notifySingleEvent( 20,tcBo.richiestaDonorBO, param);
	    super.notificaSpedizioneTCRecipientMinoreSoglia();

	}

	/**
	 * RichiestaDonorManagerTc calls this on its POP branch right after moving the request to state
	 * 7, so this exception reaches the caller with that state already merged.
	 */
	public void notificaSpedizioneTCRecipientPOP() throws Exception {
		// Operazione non supportata per MVNO
		throw new UnsupportedOperationException("Operazione non suportata!");
		
	}
		
}
