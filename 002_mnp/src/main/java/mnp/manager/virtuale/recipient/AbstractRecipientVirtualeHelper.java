/*
 * Declares the contract by which a helper stamps a recipient request's classification fields from
 * a customer-type record.
 */
package mnp.manager.virtuale.recipient;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.MNP_tipo_clienti;

public abstract class AbstractRecipientVirtualeHelper 
{
	public AbstractRecipientVirtualeHelper(){}
	
	public abstract void marcaRichiesta(MnpGestRichRecVirt richiesta, MNP_tipo_clienti mnpTipoCliente);

}
