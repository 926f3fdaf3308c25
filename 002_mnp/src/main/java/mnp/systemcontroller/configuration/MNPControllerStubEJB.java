/*
 * Remote business interface offering configuration update and load, which the session bean
 * forwards to the MNPController singleton.
 */
package mnp.systemcontroller.configuration;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface MNPControllerStubEJB extends EJBObject
{
	public void updateConfiguration(Object xmlConf)throws Exception,RemoteException;
	
	public Object loadConfiguration(int systemProvider)throws Exception,RemoteException;
}
