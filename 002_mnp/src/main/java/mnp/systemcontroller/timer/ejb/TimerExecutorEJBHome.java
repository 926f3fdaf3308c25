package mnp.systemcontroller.timer.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * create() returns the remote stub that runs the timer events of the system controllers.
 */
public interface TimerExecutorEJBHome extends EJBHome
{
	public TimerExecutorEJBRemote create() throws CreateException, RemoteException;
}
