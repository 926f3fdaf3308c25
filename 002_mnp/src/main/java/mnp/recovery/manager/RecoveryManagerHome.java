package mnp.recovery.manager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * create() returns the remote stub used by RecoveryChecker to resend recovered messages.
 */
public interface RecoveryManagerHome extends EJBHome
{
	public RecoveryManager create() throws CreateException, RemoteException;
}
