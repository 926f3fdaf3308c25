/*
 * Stand-in (not part of the product): the home interface of the DBC GO service.
 */
package it.zentera.dbcgo.sync;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SyncServiceHome extends EJBHome {

	public SyncService create() throws CreateException, RemoteException;
}
