/*
 * Marks a recipient request as customer type "BU". It copies the customer-type record's OT name,
 * subscription type, system, porting-out type, marking, dual flag, rejection hypothesis and
 * sub-marking onto the DTO.
 */
package mnp.manager.virtuale.recipient;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.MNP_tipo_clienti;

public class RecipientVirtualeHelperBU extends AbstractRecipientVirtualeHelper 
{
	public void marcaRichiesta(MnpGestRichRecVirt richiestaRecipientVirt, 
								MNP_tipo_clienti   mnpTipoCliente) 
	{
		richiestaRecipientVirt.setTipoCliente("BU");
		richiestaRecipientVirt.setNomeOt(mnpTipoCliente.getOt());
		richiestaRecipientVirt.setAbbonatoPrepagato(mnpTipoCliente.getTipo_utenza());
		richiestaRecipientVirt.setSistComp(mnpTipoCliente.getSist_comp());
		// Porting-out type and rejection hypothesis are stored as Long, so both values are wrapped
		// before they are set.
		richiestaRecipientVirt.setTipoPortingOut(new Long(mnpTipoCliente.getTipo_porting_out()));
		richiestaRecipientVirt.setMarcaggio(mnpTipoCliente.getMarcaggio());
		richiestaRecipientVirt.setUtenzaDual(mnpTipoCliente.getUtenza_dual());
		richiestaRecipientVirt.setIpotesiRifiuto(new Long(mnpTipoCliente.getIpotesi_rifiuto()));
		richiestaRecipientVirt.setSottomarcaggio(mnpTipoCliente.getSottomarcaggio());
	}

}
