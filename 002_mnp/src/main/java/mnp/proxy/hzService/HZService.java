package mnp.proxy.hzService;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

/**
 * EJB mediante il quale le richieste di Home Zone
 * vengono acquisite dai sistemi consumer
 */
public interface HZService extends EJBObject
{
	/**
	 * Acquisizione della richiesta di Home Zone; il sistema mittente (IBData.getSystem) sceglie
	 * il controller che la acquisisce.
	 */
	public void richiestaNPF2M(IBData richiesta) throws RemoteException;
}
