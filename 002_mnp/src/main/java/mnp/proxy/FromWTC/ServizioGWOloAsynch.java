package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

/**
 * EJB mediante il quale i segnali 
 * vengono acquisiti dal BIT
 */

public interface ServizioGWOloAsynch extends EJBObject {
	 /**
	 * Acquisizione messaggi obdenia
	 * @param richiesta
	 * @return IBData
	 */
	public IBData acquisisciDaBit(IBData richiesta) throws RemoteException;
}
