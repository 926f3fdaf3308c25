package mnp.proxy.FromWTC;

import javax.ejb.EJBLocalObject;

import tim.infobus.data.IBData;

/**
 * EJB mediante il quale i segnali 
 * vengono acquisiti dal BIT
 */
public interface ServizioGWOloAsynchLocal extends EJBLocalObject 
{
	/**
	 * Acquisizione messaggi obdenia
	 * @param richiesta
	 * @return IBData
	 */
	public IBData acquisisciDaBit(IBData richiesta) throws Exception;
}
