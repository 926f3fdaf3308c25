package mnp.systemcontroller.mss;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface used to tell a server instance whether it is master or slave.
 */
public interface MSSControllerStubEJB extends EJBObject {

	/**
	 * Imposta l'istanza come master o slave
	 * @param isMaster true se l'istanza corrente e' il master
	 * @throws Exception
	 * @throws RemoteException
	 */
	public void setMasterInstance(boolean isMaster)
	throws Exception, RemoteException;
}
