/*
 * Picks the RecipientVirtualeNotifierTCIF implementation for a request by testing its DTO with
 * AnagOperatori in a fixed order: isRVEsp, then isRVMvno2Mvno, then isRVMvno. The first and third
 * branches split on client type, returning the CO class only for "CO" and the BU class for any
 * other value, including null.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;

public class RecipientVirtualeNotifierTCFactory {

	public static RecipientVirtualeNotifierTCIF getInstance(RichiestaRecipientVirtualeManagerTc recipientVirtualeManagerTc) throws Exception{
		MnpGestRichRecVirt richiesta = recipientVirtualeManagerTc.getRichiestaRecipientVirtualeBO().getDTO();
		// The checks run in order, so a request that passes more than one of them gets the
		// notifier of the first match.
		if (AnagOperatori.isRVEsp(richiesta)) {
			if ("CO".equals(richiesta.getTipoCliente())) {
				// Each branch casts the manager to RichiestaRecipientVirtualeTcBO, so the argument
				// must be of that class or a ClassCastException is thrown.
				return new ESPRecipientVirtualeNotifierCOTC((RichiestaRecipientVirtualeTcBO)recipientVirtualeManagerTc);
			}else{
				return new ESPRecipientVirtualeNotifierBUTC((RichiestaRecipientVirtualeTcBO)recipientVirtualeManagerTc);
			}
		}else if (AnagOperatori.isRVMvno2Mvno(richiesta)) {
			return new MVNO2MVNORecipientVirtualeNotifierTC((RichiestaRecipientVirtualeTcBO)recipientVirtualeManagerTc);		
		}else if (AnagOperatori.isRVMvno(richiesta)) {
			if ("CO".equals(richiesta.getTipoCliente())) {
				return new TIMRecipientVirtualeNotifierCOTC((RichiestaRecipientVirtualeTcBO)recipientVirtualeManagerTc);		
			}else {
				return new TIMRecipientVirtualeNotifierBUTC((RichiestaRecipientVirtualeTcBO)recipientVirtualeManagerTc);
			}			
		}else{
			// A request that matches none of the checks gets an exception instead of a null
			// notifier.
			throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
		}
	}
}
