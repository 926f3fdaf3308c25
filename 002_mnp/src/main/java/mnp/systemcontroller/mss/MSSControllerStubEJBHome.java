package mnp.systemcontroller.mss;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface that hands out remote references to MSSControllerStubEJB.
 */
public interface MSSControllerStubEJBHome extends EJBHome {

	/**
	 * Crea il servizio
	 * @return il riferimento remoto all'EJB
	 * @throws CreateException
	 * @throws RemoteException
	 */
	MSSControllerStubEJB create()
		throws CreateException, RemoteException;
}
