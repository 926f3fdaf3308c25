package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * EJB sincrono mediante il quale
 * vengono acquisite le richieste di SID
 */
public interface ServizioGwOloWrapperHome extends EJBHome
{
	public ServizioGwOloWrapper create() throws CreateException, RemoteException;
}
