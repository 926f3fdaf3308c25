/*
 * Remote home whose create returns an ObdeNiaConnector bean reference.
 */
package tim.infobus.connector.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/*
    ObdeNia Interface Home
*/
public interface ObdeNiaConnectorHome extends EJBHome {
   ObdeNiaConnector create() throws CreateException,RemoteException;
}
