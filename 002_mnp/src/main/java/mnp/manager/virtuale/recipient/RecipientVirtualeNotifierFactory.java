/*
 * Chooses the concrete recipient notifier from one of three inputs: the stored customer type, the
 * class of a validation record, or whether a customer-type record exists. CO requests between
 * MVNOs get the MVNO notifier, other CO requests the TIM CO notifier, and BU requests the TIM BU
 * notifier. The class has only static methods and cannot be instantiated.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.objects.dao.ccrm.ValidazioneCCRM;

public class RecipientVirtualeNotifierFactory 
{
	private RecipientVirtualeNotifierFactory(){}
	
	/**
	 * Reads tipoCliente from the DTO. "CO" splits further on isRVMvno2Mvno, "BU" always gives the
	 * BU notifier, and anything else throws. A null customer type throws NullPointerException at
	 * the equals call. The manager must be a RichiestaRecipientVirtualeBO, or the cast fails.
	 */
	public static AbstractRecipientVirtualeNotifier getInstance(RichiestaRecipientVirtualeManagerIF richiestaBO)
	{
		MnpGestRichRecVirt richiesta = richiestaBO.getDTO();
		if(richiesta.getTipoCliente().equals("CO"))
		{
			if(AnagOperatori.isRVMvno2Mvno(richiesta))
			{
				return(new MVNORecipientVirtualeNotifierCO((RichiestaRecipientVirtualeBO)richiestaBO));
			}
			else
			{
				return(new TIMRecipientVirtualeNotifierCO((RichiestaRecipientVirtualeBO)richiestaBO));
			}
		}
		else if(richiesta.getTipoCliente().equals("BU"))
		{
            return(new TIMRecipientVirtualeNotifierBU((RichiestaRecipientVirtualeBO)richiestaBO));
		}
		else throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		
	}
	
	/**
	 * Decides only on the runtime class of the validation record and never reads the request.
	 * BitValidazioneIn maps to BU, ValidazioneCCRM to TIM CO and MnpMvnoValidazIn to MVNO CO. Any
	 * other class, or null, throws.
	 */
	public static AbstractRecipientVirtualeNotifier getInstance(
			RichiestaRecipientVirtualeManagerIF richiestaBO,
			ValidazioneBaseIF recordValidazione) throws Exception
	{
		if(recordValidazione instanceof BitValidazioneIn)
		{
			return(new TIMRecipientVirtualeNotifierBU((RichiestaRecipientVirtualeBO)richiestaBO));
		}
		else if(recordValidazione instanceof ValidazioneCCRM)
			return(new TIMRecipientVirtualeNotifierCO((RichiestaRecipientVirtualeBO)richiestaBO));
		else if(recordValidazione instanceof MnpMvnoValidazIn)
			return(new MVNORecipientVirtualeNotifierCO((RichiestaRecipientVirtualeBO)richiestaBO));
		else
		   throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
	}

	/**
	 * A null customer-type record means the CO path, split on isRVMvno2Mvno. Any non-null record
	 * gives the BU notifier, whatever it contains.
	 */
	public static AbstractRecipientVirtualeNotifier getInstance(RichiestaRecipientVirtualeBO virtualeBO, MNP_tipo_clienti mnpTipoCliente) {
		MnpGestRichRecVirt richiesta = virtualeBO.getDTO();
		if(mnpTipoCliente==null)
		{
			if(AnagOperatori.isRVMvno2Mvno(richiesta))
				return(new MVNORecipientVirtualeNotifierCO(virtualeBO));
			else
				return(new TIMRecipientVirtualeNotifierCO(virtualeBO));
		}
		else
		{
			return(new TIMRecipientVirtualeNotifierBU(virtualeBO));
		}
	}
	
	
}
