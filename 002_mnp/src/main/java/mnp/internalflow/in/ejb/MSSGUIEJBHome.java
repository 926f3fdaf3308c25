package mnp.internalflow.in.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * create() returns the remote stub that the web console uses to simulate MSS outcomes.
 */
public interface MSSGUIEJBHome extends EJBHome
{
	public MSSGUIEJB create() throws CreateException, RemoteException;
}
