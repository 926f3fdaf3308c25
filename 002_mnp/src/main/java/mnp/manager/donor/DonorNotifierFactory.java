/*
 * Picks the donor notifier for a porting request in one of three ways: from the effective donor
 * operator and customer type in the request DTO, from whether a customer-type object is given, or
 * from the runtime class of a validation record. Every branch wraps the same manager, which must
 * be a RichiestaDonorBO because each branch casts it, in a new notifier.
 */
package mnp.manager.donor;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.ValidazioneBaseIF;
import mnp.objects.dao.bit.BitValidazioneIn;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.objects.dao.mvno.MvnoValidazione;

public class DonorNotifierFactory {

	public static AbstractDonorNotifier getInstance(RichiestaDonorManager richiestaDonorBO) throws Exception {
		RichiestaDonor richiestaDonor = richiestaDonorBO.getDTO();
		
		// A TIMG or ESP donor gets a TIM notifier: customer type "CO" selects the consumer variant
		// and any other type selects BU.
		if (AnagOperatori.isGestoreTIMG(richiestaDonor.getCodiceOperatoreDonEff()) ||
				AnagOperatori.isEsp(richiestaDonor.getCodiceOperatoreDonEff(), richiestaDonor.getFlagESP()) ){
			//Caso TIM - BU / Consumer
			if (richiestaDonor.getTipo_cliente().equals("CO")) {
				return new TIMDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO);
			} else
				return new TIMDonorNotifierBU((RichiestaDonorBO)richiestaDonorBO);
		} else {
			// Only an internal MVNO donor with type "CO" gets the MVNO notifier; any other
			// combination reaches the exception.
			if (AnagOperatori.isInternalMvno(
					richiestaDonor.getCodiceOperatoreDonEff(), richiestaDonor.getFlagESP()) && 
					richiestaDonor.getTipo_cliente().equals("CO")) {
				return new MvnoDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO);
			}else {
				throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
			}
		}

	}

	public static AbstractDonorNotifier getInstance(RichiestaDonorManager richiestaDonorBO, MNP_tipo_clienti mnpTipoCliente) {
		// The object's content is never read: null means CO and any non-null value means BU.
		if(mnpTipoCliente == null){
			return new TIMDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO);
		} else{
			return new TIMDonorNotifierBU((RichiestaDonorBO)richiestaDonorBO);
		}
	}

	public static AbstractDonorNotifier getInstance(RichiestaDonorManager richiestaDonorBO, ValidazioneBaseIF recordValidazione) throws Exception{
		// A null record matches none of the instanceof tests and so reaches the exception.
		if (recordValidazione instanceof BitValidazioneIn)
			return new TIMDonorNotifierBU((RichiestaDonorBO)richiestaDonorBO);
		else if(recordValidazione instanceof ValidazioneCCRM){
			return new TIMDonorNotifierCO((RichiestaDonorBO)richiestaDonorBO);
		} else if (recordValidazione instanceof MvnoValidazione) {
			return new MvnoDonorNotifierCO((RichiestaDonorBO) richiestaDonorBO);
		}		
		else
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
	}
}
