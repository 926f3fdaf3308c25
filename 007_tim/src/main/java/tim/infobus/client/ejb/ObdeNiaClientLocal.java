/*
 * Local counterpart of ObdeNiaClient with the same five IBData operations, declaring IBException
 * but not RemoteException, as local EJB calls do.
 */
package tim.infobus.client.ejb;

import javax.ejb.EJBLocalObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/*
   ObdeNia Smart Client API - Local Interface
*/
public interface ObdeNiaClientLocal extends EJBLocalObject {
   public void request(IBData content) throws IBException;
   public IBData requestReply(IBData content) throws IBException;
   public IBData getRequest(IBData data) throws IBException;
   public IBData getReply(IBData data) throws IBException;
   public void sendReply(IBData data) throws IBException;
}
