package mnp.proxy.FromWTC;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * EJB mediante il quale i segnali 
 * vengono acquisiti dal BIT
 */
public interface ServizioGWOloAsynchLocalHome extends EJBLocalHome 
{
	/**
	 * Local creation entry point; instances come from the container.
	 */
	public ServizioGWOloAsynchLocal create() 
										throws CreateException;
}
