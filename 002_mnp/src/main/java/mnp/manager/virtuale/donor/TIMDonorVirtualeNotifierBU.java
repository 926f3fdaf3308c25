/*
 * Notifier that reports each state change to BIT by calling BITController.notificaVariazioneStato
 * with the request id and a numeric code, then delegates to the same method in
 * AbstractDonorVirtualeNotifier. Notifications that are not overridden here, such as cessation,
 * fall through to the superclass unchanged. The BIT call always comes first, so if it throws, the
 * superclass handling is skipped.
 */
package mnp.manager.virtuale.donor;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.systemcontroller.bit.BITController;

/**
 * Notifier che comunica a BIT le variazioni di stato della richiesta
 * 
 */
public class TIMDonorVirtualeNotifierBU extends AbstractDonorVirtualeNotifier
{

	/**
	 * Keeps the request business object in the superclass; the methods below read only the DTO
	 * argument.
	 */
	public TIMDonorVirtualeNotifierBU (RichiestaDonorVirtualeBO richiestaDonorVirtualeBO)
	{
		super (richiestaDonorVirtualeBO);
	}
	
	public void notificaAccodamento(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 3);
		
		super.notificaAccodamento(richiesta);
	}
	
	public void notificaAcquisizione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 1);
		
		super.notificaAcquisizione(richiesta);
	}
	
	public void notificaAnnullamento(MnpGestRichDonorVirt richiesta, int motivo) throws Exception
	{
		BITController bitController = BITController.getInstance();
		// Annulment sends code 6 whatever motivo is; motivo goes only to the superclass.
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 6);
		
		super.notificaAnnullamento(richiesta, motivo);
	}
	
	public void notificaAttesaEvasione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitCtr = BITController.getInstance();
		bitCtr.notificaVariazioneStato(richiesta.getIdRichiesta(), 10);
		
		super.notificaAttesaEvasione(richiesta);
	}
	
	public void notificaEvasione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 11);
		
		super.notificaEvasione(richiesta);
	}
	
	public void notificaLavorabilita(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 4);
		
		super.notificaLavorabilita(richiesta);
	}
	
	public void notificaPresaInCarico(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 5);
		
		super.notificaPresaInCarico(richiesta);
	}
	
	public void notificaRifiuto(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 7);
		
		super.notificaRifiuto(richiesta);
	}
	
	/**
	 * Validation sends two codes in sequence, 9 and then 8. If the first call throws, the second
	 * code and the superclass call are skipped.
	 */
	public void notificaValidazione(MnpGestRichDonorVirt richiesta) throws Exception
	{
		BITController bitController = BITController.getInstance();
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 9);
		bitController.notificaVariazioneStato(richiesta.getIdRichiesta(), 8);
		
		super.notificaValidazione(richiesta);
	}
}
