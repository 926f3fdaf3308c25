package mnp.proxy.hzService;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * EJB mediante il quale le richieste di Home Zone
 * vengono acquisite dai sistemi consumer
 */
public interface HZServiceHome extends EJBHome
{
	public HZService create() throws CreateException, RemoteException;
}
