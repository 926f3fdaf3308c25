package mnp.systemcontroller.timer.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import mnp.systemcontroller.timer.TimerEvent;

/**
 * Remote view that runs a TimerEvent on the controller of a system provider.
 */
public interface TimerExecutorEJBRemote extends EJBObject
{
	/**
	 * @param systemControllerProvider one of the SystemControllerIF.SystemProvider_* ids
	 * @return true if the controller handled the event
	 */
	public boolean executeTimerEvent(int systemControllerProvider, TimerEvent event) throws Exception, RemoteException;
}
