package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;

/**
 * EJB sincrono mediante il quale
 * vengono acquisite le richieste di SID: Donor Notify (DN), Ritorno (RT) e Full MNP (FMNP),
 * per abbonati (Abb) e prepagati (Pre). La risposta porta il codice di esito nei dati.
 */
public interface ServizioGwOloWrapper extends EJBObject
{
	public IBData richiestaDNAbb(IBData richiesta) throws RemoteException;

	public IBData richiestaDNPre(IBData richiesta) throws RemoteException;

	public IBData richiestaRTAbb(IBData richiesta) throws RemoteException;

	public IBData richiestaRTPre(IBData richiesta) throws RemoteException;

	public IBData richiestaFMNPAbb(IBData richiesta) throws RemoteException;

	public IBData richiestaFMNPPre(IBData richiesta) throws RemoteException;
}
