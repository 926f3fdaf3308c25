/*
 * Local home whose create returns an ObdeNiaConnectorLocal reference, throwing CreateException on
 * failure.
 */
package tim.infobus.connector.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/*
    ObdeNia Interface Local Home
*/
public interface ObdeNiaConnectorLocalHome extends EJBLocalHome {
   ObdeNiaConnectorLocal create() throws CreateException;
}
