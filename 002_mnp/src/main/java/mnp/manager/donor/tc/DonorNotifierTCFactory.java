/*
 * Picks the donor notifier for a request from its DTO: internal MVNO operators first, then
 * customer type "CO" or "BU". Anything else raises UnsupportedOperationException, so a null is
 * never returned.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.database.AnagOperatori;
import mnp.objects.dao.RichiestaDonor;

public class DonorNotifierTCFactory {

	/**
	 * getInstance
	 * 
	 * @param donorManagerTc
	 * @return un'istanza di AbstractDonorNotifierTC in base al tipo di utenza
	 */
	public static AbstractDonorNotifierTC getInstance(RichiestaDonorManagerTc donorManagerTc) throws Exception {
		AbstractDonorNotifierTC resultNotifierTC = null;
		RichiestaDonor richiesta = donorManagerTc.getRichiestaDonorBO().getDTO();
		
		// This check comes first, so an internal MVNO request gets the MVNO notifier whatever its
		// customer type. The casts need the manager to be a RichiestaDonorTcBO at runtime, or a
		// ClassCastException is thrown.
		if ( AnagOperatori.isInternalMvno( richiesta.getCodiceOperatoreDonEff(), richiesta.getFlagESP()) ) {
			resultNotifierTC = new MVNODonorNotifierTC( (RichiestaDonorTcBO)donorManagerTc );				
		}
		else if ( "CO".equals(richiesta.getTipo_cliente() )) {
			resultNotifierTC = new TIMDonorNotifierCOTC( (RichiestaDonorTcBO)donorManagerTc );
		}
		else if ( "BU".equals(richiesta.getTipo_cliente()) ){
			resultNotifierTC = new TIMDonorNotifierBUTC( (RichiestaDonorTcBO)donorManagerTc );
		}
		else {
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		}		
		
		return resultNotifierTC;
	}
}
