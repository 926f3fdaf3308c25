/*
 * Remote EJB interface of the connector. Besides the request and reply calls of the client API, it
 * adds sendMessage, receiveMessage, call and setSim. All of them exchange IBData except setSim,
 * which takes a class name string and a HashMap of parameters.
 */
package tim.infobus.connector.ejb;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;
import javax.jms.JMSException;

import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;

/*
    ObdeNia Interface
*/
public interface ObdeNiaConnector extends EJBObject {
   public void request(IBData data) throws IBPublicException,RemoteException;
   public IBData requestReply(IBData data) throws IBPublicException,RemoteException;
   public void sendReply(IBData data)  throws IBPublicException,RemoteException;
   public IBData getRequest(IBData data) throws IBPublicException,RemoteException;
   public IBData getReply(IBData data) throws IBPublicException,RemoteException;
   /**
    * sendMessage alone also declares JMSException and plain Exception, so callers must handle
    * both.
    */
   public void sendMessage(IBData data) throws JMSException,Exception,IBPublicException,RemoteException;
   public IBData receiveMessage(IBData data) throws IBPublicException,RemoteException;
   public IBData call(IBData data) throws IBPublicException,RemoteException;
   public void setSim(String simulator_class,HashMap parms) throws IBPublicException,RemoteException;
}
