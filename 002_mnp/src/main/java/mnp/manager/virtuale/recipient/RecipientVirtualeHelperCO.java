/*
 * Marks a request as customer type "CO" and ignores the customer-type record completely. It clears
 * every classification field that the BU helper copies.
 */
package mnp.manager.virtuale.recipient;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.MNP_tipo_clienti;

public class RecipientVirtualeHelperCO extends AbstractRecipientVirtualeHelper 
{
	public void marcaRichiesta(MnpGestRichRecVirt richiestaRecipientVirt, 
							   MNP_tipo_clienti   mnpTipoCliente) 
	{
		richiestaRecipientVirt.setTipoCliente("CO");
		richiestaRecipientVirt.setNomeOt(null);
		richiestaRecipientVirt.setAbbonatoPrepagato(null);
		richiestaRecipientVirt.setSistComp(null);
		// The two Long fields get 0 instead of null. This keeps later reads such as
		// getIpotesiRifiuto().toString() from failing on CO requests.
		richiestaRecipientVirt.setTipoPortingOut(new Long(0));
		richiestaRecipientVirt.setMarcaggio(null);
		richiestaRecipientVirt.setUtenzaDual(null);
		richiestaRecipientVirt.setIpotesiRifiuto(new Long(0));
		richiestaRecipientVirt.setSottomarcaggio(null);
	}

}
