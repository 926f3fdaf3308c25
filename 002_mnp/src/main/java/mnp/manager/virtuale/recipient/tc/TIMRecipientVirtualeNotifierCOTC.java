/*
 * Notifier that informs the donating operator's CCRM and MSP systems before the shared base
 * handling. The controller is chosen from the donating operator code: codes accepted by
 * AnagOperatori.isGestoreTIMG go to CCRMController and MSPController, "COOP" goes to the WEBCOOP
 * and Coop controllers, and any other code raises an Exception. Sending below the threshold and
 * sending the amount release both report NOTIFICA_DONOR_TRASFERITO and then the MSP
 * end-of-transfer event. Sending at or above the threshold reports only
 * NOTIFICA_DONOR_INTRASFERIMENTO, because the transfer continues through the amount-release flow.
 * PRP and anomalous-credit methods throw UnsupportedOperationException, and the rest delegate to
 * super.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.CCRMMap;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;

public class TIMRecipientVirtualeNotifierCOTC extends AbstractRecipientVirtualeNotifierTC {

	public void notificaRicezioneTCCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}

	public TIMRecipientVirtualeNotifierCOTC(RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO){
		super(richiestaRecipientVirtualeTcBO);
	}

	/**
	 * Only the CCRM in-transfer status is sent here; MSP is told later, when the amount release is
	 * sent.
	 */
	public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_INTRASFERIMENTO);
		super.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
	}
	
	/**
	 * CCRM is notified before MSP, so a CCRM failure leaves MSP and the base handling unreached.
	 */
	public void notificaSpedizioneSbloccoImporto() throws Exception {
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_TRASFERITO);
		notificaFineTraferimentoCreditoMSP();
		super.notificaSpedizioneSbloccoImporto();
	}

	public void notificaSpedizioneTCPOP() throws Exception{
		super.notificaSpedizioneTCPOP();
	}

	public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
		notificaCCRM(CCRMMap.NOTIFICA_DONOR_TRASFERITO);
		notificaFineTraferimentoCreditoMSP();
		super.notificaSpedizioneTCConImportoMinoreSoglia();
	}
	
	public void notificaAcquisizionePOP() throws Exception{
		super.notificaAcquisizionePOP();
	}

	public void notificaRicezioneSbloccoImporto() throws Exception {
		super.notificaRicezioneSbloccoImporto();
	}

	public void notificaRicezioneTCConImportoMaggioreUgualeSoglia() throws Exception {
		super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
	}
	

	public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
		super.notificaRicezioneTCConImportoMinoreSoglia();
	}
	
	public void notificaSpedizioneTCPRP() throws Exception {
		throw new UnsupportedOperationException();
	}

	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}

	public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}

	public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * Looks up the parent request DTO on every call and sends the status code with its request id.
	 * Both controller branches receive the same arguments and differ only in the target system.
	 */
	private void notificaCCRM(int tipoNotifica)throws Exception{
		
		MnpGestRichRecVirt richiesta = richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO().getDTO();
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreDonating()))	{
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), null);
		}else if ("COOP".equals(richiesta.getCodiceOperatoreDonating())){
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), null);
		}else{
			throw new Exception("Impossibile individuare l'operatore !");
		}			
	}
	
	/**
	 * Sends MSP event 2 through MSPController or event 3 through MSPCoopController for the parent
	 * request BO, using the same operator test as notificaCCRM.
	 */
	private void notificaFineTraferimentoCreditoMSP()throws Exception{
		RichiestaRecipientVirtualeBO recipientVirtualeBO = richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO();
		
		if (AnagOperatori.isGestoreTIMG(recipientVirtualeBO.getDTO().getCodiceOperatoreDonating()))	{
			MSPController controller = MSPController.getInstance();
			controller.notifySingleEvent(2, recipientVirtualeBO, null );
		}else if ("COOP".equals(recipientVirtualeBO.getDTO().getCodiceOperatoreDonating()) ){
			MSPCoopController controller =MSPCoopController.getInstance();
			controller.notifySingleEvent(3, recipientVirtualeBO, null);
		}else{
			// An unrecognised operator aborts the notification with a plain Exception; the manager
			// has already written the new state by this point.
			throw new Exception("Impossibile individuare l'operatore !");
		}
	}
}
