/*
 * Remote EJB interface of the smart client: every call takes an IBData, request and sendReply
 * return nothing, the other three return an IBData, and failures surface as IBException or
 * RemoteException.
 */
package tim.infobus.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/*
 * ObdeNia Smart Client API
 */
public interface ObdeNiaClient extends EJBObject {
    public void request(IBData content) throws IBException,RemoteException;
    public IBData requestReply(IBData content) throws IBException,RemoteException;
    public IBData getRequest(IBData data) throws IBException,RemoteException;
    public IBData getReply(IBData data) throws IBException,RemoteException;
    public void sendReply(IBData data) throws IBException,RemoteException;
}
