/*
 * Picks the concrete notifier from the request's customer type: CO and BU each get their TIM
 * notifier, built around the same object cast to RichiestaDonorVirtualeBO.
 */
package mnp.manager.virtuale.donor;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;

/**
 * Fornisce il notificatore (di tipo 
 * <i>AbstractDonorVirtualeNotifier</i>) da usare in base
 * al tipo cliente della richiesta.
 */

public class DonorVirtualeNotifierFactory {
	
	
	
	private DonorVirtualeNotifierFactory() {
	}
	
	/**
	 * Any other customer type throws UnsupportedOperationException; a null type throws
	 * NullPointerException, and an argument that is not a RichiestaDonorVirtualeBO fails the cast.
	 */
	public static AbstractDonorVirtualeNotifier 
	getInstance(RichiestaDonorVirtualeManagerIF richiestaBO){
		
		MnpGestRichDonorVirt richiesta =
			richiestaBO.getDTO();
		
		if (richiesta.getTipoCliente().equals("CO")) {
			return 
				new TIMDonorVirtualeNotifierCO(
						(RichiestaDonorVirtualeBO)richiestaBO);
			
		}else if (richiesta.getTipoCliente().equals("BU")) {
			return 
				new TIMDonorVirtualeNotifierBU(
						(RichiestaDonorVirtualeBO)richiestaBO);
		}else{
			throw new UnsupportedOperationException(
					"Non è stato possibile determinare il notificatore");
		}
		
		
	}
	

}
