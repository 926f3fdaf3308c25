/*
 * Notifier that reports each state change to CCRM through notificaCCRM, which picks the controller
 * from the recipient operator code. For annulment, rejection and validation it also queues a
 * numbered outcome to the consumer system matching the sending system and fails if none exists.
 * For PPBU requests it sends single events to BIT, and for evasion, rejection and validation it
 * sends events to SecMnp. Every override calls the superclass method last, so an exception in an
 * earlier step skips it.
 */
package mnp.manager.virtuale.donor;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.objects.CCRMMap;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

/**
 * Notifier che comunica le variazioni di stato a CCRM, ai sistemi mittenti e, per le richieste PPBU, a BIT
 * 
 */
public class TIMDonorVirtualeNotifierCO extends AbstractDonorVirtualeNotifier
{

	public TIMDonorVirtualeNotifierCO (RichiestaDonorVirtualeBO richiestaDonorVirtualeBO)
	{
		super (richiestaDonorVirtualeBO);
	}
	
	public void notificaAccodamento(MnpGestRichDonorVirt richiesta) throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ACCODATA, richiesta);
		
		super.notificaAccodamento(richiesta);
	}
	
	public void notificaAcquisizione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ACQUISITA, richiesta);
		
		super.notificaAcquisizione(richiesta);
	}
	
	public void notificaAnnullamento(MnpGestRichDonorVirt richiesta, int motivo) throws Exception
	{
		// The PPBU check uses the business object held by the superclass, not the DTO passed in.
		if (richiestaDonorVirtualeBO.isPPBU())
		{
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(	19,
												richiestaDonorVirtualeBO, 
												null);
		}
		
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ANNULLATA_VALIDAZIONE, richiesta);
		
		// The consumer is chosen from the sending system. Outcome 3 goes to its outgoing queue,
		// and an unknown sender raises an exception after BIT and CCRM have already been notified.
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistemaMittente());
		if (sc != null){
			sc.inserisciCodaOut(richiesta.getIdRichiesta(),  3);
		}
		else
		{
			throw new Exception("Sistema mittente non previsto: " + richiesta.getSistemaMittente());
		}
		
		super.notificaAnnullamento(richiesta, motivo);
	}
	
	public void notificaAttesaEvasione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_ATTESAEVASIONE, richiesta);
		
		super.notificaAttesaEvasione(richiesta);
	}
	
	public void notificaCessazione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_CESSATO_PRESSO_DONOR, richiesta);
		
		super.notificaCessazione(richiesta);
	}
	
	public void notificaEvasione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		if (richiestaDonorVirtualeBO.isPPBU())
		{
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(21, richiestaDonorVirtualeBO, null);
		}
		
		// Evasion sends two CCRM notifications in this order and then SecMnp event 3.
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_CONFIGURATO_RETE_TIM, richiesta);
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_EVASA, richiesta);
		SecMnpController.getInstance().notifySingleEvent(3, richiestaDonorVirtualeBO, null);
		
		super.notificaEvasione(richiesta);
	}
	
	public void notificaLavorabilita(MnpGestRichDonorVirt richiesta) throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_INVIATA, richiesta);
		
		super.notificaLavorabilita(richiesta);
	}
	
	public void notificaPresaInCarico(MnpGestRichDonorVirt richiesta) throws Exception
	{
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_PRESAINCARICO, richiesta);
		
		super.notificaPresaInCarico(richiesta);
	}
	
	public void notificaRifiuto(MnpGestRichDonorVirt richiesta) throws Exception
	{
		// For rejection, the consumer queue comes before BIT and CCRM, so an unknown sender stops
		// the method before any of them is notified.
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistemaMittente());
		if (sc != null)
		{
			sc.inserisciCodaOut(richiesta.getIdRichiesta(), 2);
		}
		else
		{
			throw new Exception("Sistema mittente non previsto: " + richiesta.getSistemaMittente());
		}
		
		if (richiestaDonorVirtualeBO.isPPBU())
		{
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(	20,
												richiestaDonorVirtualeBO,
												null);
		}
		
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_RIFIUTATA, richiesta);
		SecMnpController.getInstance().notifySingleEvent(2, richiestaDonorVirtualeBO, null) ;
		
		super.notificaRifiuto(richiesta);
	}
	
	/**
	 * Follows the same order as rejection, with outcome 1 for the consumer, event 18 for BIT and
	 * event 1 for SecMnp.
	 */
	public void notificaValidazione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richiesta.getSistemaMittente());
		if (sc != null)
		{
			sc.inserisciCodaOut(richiesta.getIdRichiesta(), 1);
		}
		else
		{
			throw new Exception("Sistema mittente non previsto: " + richiesta.getSistemaMittente());
		}
		
		if (richiestaDonorVirtualeBO.isPPBU())
		{
			BITController bitController = BITController.getInstance();
			bitController.notifySingleEvent(18, 
											richiestaDonorVirtualeBO,
											null);
		}
		
		notificaCCRM(CCRMMap.NOTIFICA_RECIPIENT_VALIDATA, richiesta);
		SecMnpController.getInstance().notifySingleEvent(1, richiestaDonorVirtualeBO, null) ;
		super.notificaValidazione(richiesta);
	}

	//#################################################################################################
	//
	//		METODI DI UTILITA' PRIVATI
	//
	//#################################################################################################
	
	private void notificaCCRM(int tipoNotifica, MnpGestRichDonorVirt richiesta) throws Exception
	{
		notificaCCRM(tipoNotifica, richiesta, null);
	}
	
	/**
	 * In this class causaleRifiuto is always null, because the only caller is the two-argument
	 * overload above.
	 */
	private void notificaCCRM(int tipoNotifica, MnpGestRichDonorVirt richiesta, String causaleRifiuto) 
		throws Exception
	{
		
		if (richiesta == null)
		{
			throw new Exception("L'oggetto RichiestaRecipient non è stato valorizzato!");
		}
		
		// Operators recognised by AnagOperatori.isGestoreTIMG go to CCRMController, the code
		// "COOP" goes to the web coop controller, and any other code throws.
		if (AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecipient()))
		{
			CCRMController ccrmController = CCRMController.getInstance();
			ccrmController.notificaVariazioneStatoCCRM(	tipoNotifica, 
														richiesta.getIdRichiesta(), 
														causaleRifiuto);
		}
		else if ("COOP".equals(richiesta.getCodiceOperatoreRecipient()))
		{
			CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
			ccrmWebCoopController.notificaVariazioneStatoCCRM(	tipoNotifica, 
																richiesta.getIdRichiesta(), 
																causaleRifiuto);
		}
		else 
			throw new Exception("Operatore interno sconociuto!");
	}
}
