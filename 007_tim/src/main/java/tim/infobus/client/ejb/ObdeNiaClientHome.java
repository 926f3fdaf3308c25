package tim.infobus.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * ObdeNia Smart Client API factory class 
 */
public interface ObdeNiaClientHome extends EJBHome {
   /**
    * Gives a remote client reference; CreateException if the container fails.
    */
   ObdeNiaClient create() throws CreateException,RemoteException;
}
