/*
 * Sends the status notifications that go out for a virtual donor request with a TC, for the CO
 * variant whose classes carry the TIM prefix, by overriding hooks of
 * AbstractDonorVirtualeNotifierTC. Each override works on the shared richiestaDonorVirtualeTcBO
 * field and first reports a status change through notificaCCRM. The transferred-type hooks then
 * queue code 5 on the consumer system chosen from the request's sistema mittente. The in-transfer
 * and shipping hooks add a BIT event, 16 or 17, for PPBU requests. The inherited hook runs after
 * the CCRM step and, where present, the queueing, so any exception raised before it skips it.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.objects.CCRMMap;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

public class TIMDonorVirtualeNotifierCOTC extends AbstractDonorVirtualeNotifierTC
{
	public TIMDonorVirtualeNotifierCOTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO)
	{
		super(richiestaDonorVirtualeTcBO);
	}
	
	/**
	 * The CCRM step reports NOTIFICA_RECIPIENT_TRASFERITO before the sender system is resolved. If
	 * no controller matches, the CCRM notice has already gone out, the exception is thrown, and
	 * the inherited handler never runs.
	 */
	public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO);
		MnpGestRichDonorVirt richDonorVirt = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
		// ControllerFactory maps the stored sistema mittente to a consumer controller, and a null
		// result means the value is not handled. The same lookup, queue code 5 and exception
		// message recur in the other transferred-type hooks.
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richDonorVirt.getSistemaMittente());
		if(sc != null) 
		{
			sc.inserisciCodaOut(richDonorVirt.getIdRichiesta(),5);
		}
		else
		{
		    throw new Exception("Sistema mittente non previsto: "+richDonorVirt.getSistemaMittente());
		}
		super.notificaRicezioneSbloccoCreditoAnomalo();	
	}
	
	public void notificaRicezioneSbloccoImporto() throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO);		
		MnpGestRichDonorVirt richDonorVirt = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richDonorVirt.getSistemaMittente());
		if(sc != null)
		{
			sc.inserisciCodaOut(richDonorVirt.getIdRichiesta(),5);
		}
		else 
		{
		    throw new Exception("Sistema mittente non previsto: "+richDonorVirt.getSistemaMittente());
		}
		super.notificaRicezioneSbloccoImporto();
	}
	
	/**
	 * Reports NOTIFICA_RECIPIENT_INTRASFERIMENTO rather than the transferred status. It also runs
	 * the inherited handler before the optional BIT event, so a failure in the inherited code
	 * stops event 16 from being sent.
	 */
	public void notificaRicezioneTCCreditoAnomalo() throws Exception 
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_INTRASFERIMENTO);
		super.notificaRicezioneTCCreditoAnomalo();
		
		// The BIT event goes only to requests whose business object reports isPPBU. Any other
		// request gets only the CCRM and inherited notifications.
		if(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU())
		{
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(16,
						                    richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(),
						                    null);
		}
	}
	
	/**
	 * Follows the same order as notificaRicezioneTCCreditoAnomalo: CCRM in-transfer status, then
	 * the inherited handler, then BIT event 16 for PPBU requests only.
	 */
	public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception 
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_INTRASFERIMENTO);
		super.notificaRicezioneTCImportoMaggioreUgualeSoglia();
		
		if(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU())
		{
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(16,
						                    richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(),
						                    null);
		}
	}
	
	/**
	 * Takes the transferred path, like the two sblocco hooks: CCRM notice, then queue code 5 on
	 * the sender's consumer system, then the inherited handler. An unknown sender throws after the
	 * CCRM notice has been sent.
	 */
	public void notificaRicezioneTCImportoMinoreSoglia() throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_TRASFERITO);
		
		MnpGestRichDonorVirt richDonorVirt = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richDonorVirt.getSistemaMittente());
		if(sc != null) 
		{
			sc.inserisciCodaOut(richDonorVirt.getIdRichiesta(),5);
		}
		else 
		{
		    throw new Exception("Sistema mittente non previsto: "+richDonorVirt.getSistemaMittente());
		}
		super.notificaRicezioneTCImportoMinoreSoglia();
		
	}

	
	/**
	 * Sends no CCRM notice. The inherited handler runs first, and PPBU requests then also get BIT
	 * event 17.
	 */
	public void notificaSpedizioneTCRecipient() throws Exception
	{
		super.notificaSpedizioneTCRecipient();
		
		if(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU())
		{
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(17,
						                    richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(),
						                    null);
		}
	}
	
	// Notifies the CCRM system matching the recipient operator (TIM or COOP)
	private void notificaCCRM(int tipoNotifica) throws Exception
	{
		// The recipient operator code on the request DTO picks the CCRM channel. Every notifying
		// override in this class relies on this choice.
		MnpGestRichDonorVirt richiesta = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
		// The isGestoreTIMG check is tried before the literal "COOP" comparison. A code that
		// passes isGestoreTIMG therefore always goes to CCRMController.
		if(AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecipient()))
		{
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(tipoNotifica,
									                  	richiesta.getIdRichiesta(), null);
		}
		else if("COOP".equals(richiesta.getCodiceOperatoreRecipient()))
		{
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica,
											                  	  richiesta.getIdRichiesta(), null);
		}
		else
		{
			// Any other operator code, including null, stops the calling hook here, before its
			// queueing, BIT or inherited steps.
			throw new Exception("Impossibile individuare l'operatore !");
		}
	}

}
