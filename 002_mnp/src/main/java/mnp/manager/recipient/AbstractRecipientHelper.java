package mnp.manager.recipient;

import mnp.exception.RequestIncompatibleException;
import mnp.objects.dao.RichiestaRecipient;

/**
 * Abstract implementation of the recipient process helper
 * for dynamic behaviour implementation depending by the 
 * instance implemented
 *
 */
public abstract class AbstractRecipientHelper 
{
	public abstract String getPrefissoIDRichiesta();
	
	/**
	 * The concrete helper decides the result for this request and may reject it with
	 * RequestIncompatibleException.
	 */
	public abstract int 
    checkTransitionSospesa(RichiestaRecipient richiestaRecipient) 
    throws RequestIncompatibleException;
}
