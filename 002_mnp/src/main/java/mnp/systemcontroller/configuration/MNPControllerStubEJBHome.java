/*
 * Remote home interface whose create method gives callers an MNPControllerStubEJB reference.
 */
package mnp.systemcontroller.configuration;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MNPControllerStubEJBHome extends EJBHome
{
	public MNPControllerStubEJB create()throws CreateException,RemoteException;
}
