/*
 * Declares the contract for CCRM outbound notification formatters. Subclasses build an
 * AbstractNotificaCCRM from a request in one of two forms: donor-to-recipient, driven by state and
 * outcome, or recipient-to-donor, driven by sender and receiver.
 */
package mnp.systemcontroller.ccrm.format;

import mnp.bo.RequestIF;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.systemcontroller.formatcontroller.FormatController;

public abstract class AbstractCcrmNotifyOutFormatController extends FormatController 
{

	public AbstractCcrmNotifyOutFormatController() 
	{
		super();
	}

	public abstract AbstractNotificaCCRM getDonorRecipientVirtDTO( RequestIF request, String tipoNotifica, String statoRichiesta, String esitoNotifica ) throws Exception;
	
	
	public abstract AbstractNotificaCCRM getRecipientDonorVirtDTO( RequestIF request, String tipoNotifica, String mittente, String destinatario ) throws Exception;
	
}
