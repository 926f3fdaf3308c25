/*
 * Local view of ObdeNiaConnector with the same nine operations in a different order, declaring
 * IBPublicException without RemoteException. As in the remote interface, sendMessage also declares
 * JMSException and Exception, so local callers must catch those too.
 */
package tim.infobus.connector.ejb;

import java.util.HashMap;

import javax.ejb.EJBLocalObject;
import javax.jms.JMSException;

import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;

/*
   ObdeNia Interface
*/
public interface ObdeNiaConnectorLocal extends EJBLocalObject {
   public void request(IBData data) throws IBPublicException;
   public IBData requestReply(IBData data) throws IBPublicException;
   public IBData getRequest(IBData data) throws IBPublicException;
   public IBData getReply(IBData data) throws IBPublicException;
   public void sendReply(IBData data)  throws IBPublicException;
   public void sendMessage(IBData data) throws JMSException,Exception,IBPublicException;
   public IBData receiveMessage(IBData data) throws IBPublicException;
   public IBData call(IBData data) throws IBPublicException;
   public void setSim(String simulator_class,HashMap parms) throws IBPublicException;
}
