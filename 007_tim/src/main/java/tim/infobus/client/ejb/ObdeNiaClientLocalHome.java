package tim.infobus.client.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * ObdeNia Smart Client API as an interface - Local Home
 */
public interface ObdeNiaClientLocalHome extends EJBLocalHome {
   /**
    * Gives a local client reference; CreateException if creation fails.
    */
   ObdeNiaClientLocal create() throws CreateException;
}
