/*
 * Chooses the notifier for a donor request in the TC flow from the linked request's DTO.
 * AnagOperatori picks between the ESP family and the MVNO family, and the client type then picks
 * the CO or BU variant within each. Managers call it once per event, right after a state change.
 */
package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;

public class DonorVirtualeNotifierTCFactory {

	/**
	 * The manager passed in must also be a RichiestaDonorVirtualeTcBO, because every branch casts
	 * it. Any tipoCliente other than "CO", null included, yields the BU variant. ESP is checked
	 * first, so a request matching both checks gets an ESP notifier.
	 */
	public static DonorVirtualeNotifierTCIF getInstance(RichiestaDonorVirtualeManagerTc donorVirtualeManagerTc) throws Exception {

		 MnpGestRichDonorVirt mnpGestRichDonorVirt = donorVirtualeManagerTc.getRichiestaDonorVirtualeBO().getDTO();
		if ( AnagOperatori.isDVEsp(mnpGestRichDonorVirt)) {
			if ("CO".equals(mnpGestRichDonorVirt.getTipoCliente())) {
				return new ESPDonorVirtualeNotifierCOTC((RichiestaDonorVirtualeTcBO) donorVirtualeManagerTc);
			} else {
				return new ESPDonorVirtualeNotifierBUTC((RichiestaDonorVirtualeTcBO) donorVirtualeManagerTc);
			}
		} else if ( AnagOperatori.isDVMvno(mnpGestRichDonorVirt)) {
			if ("CO".equals(mnpGestRichDonorVirt.getTipoCliente())) {
				return new TIMDonorVirtualeNotifierCOTC((RichiestaDonorVirtualeTcBO) donorVirtualeManagerTc);
			} else {
				return new TIMDonorVirtualeNotifierBUTC((RichiestaDonorVirtualeTcBO) donorVirtualeManagerTc);
			}
		} else {
			// Neither operator check matched, so no notifier exists for this request and the
			// caller's event stops here.
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		}
	}

}
