package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * EJB mediante il quale i segnali 
 * vengono acquisiti dal BIT
 */

public interface ServizioGWOloAsynchHome extends EJBHome {
	/**
	 * Remote creation entry point; instances come from the container.
	 */
	public ServizioGWOloAsynch create() 
										throws CreateException,RemoteException;
}
