package mnp.internalflow.in.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import mnp.objects.result.EvasioneResult;
import mnp.objects.ui.LoginBean;

/**
 * Servizi del controller MSS esterno per la console web: esiti MSS forzati (simulati) per
 * richieste donor, recipient e cessazione. id_richieste e date sono paralleli; il risultato ha un
 * EvasioneResult per richiesta, nello stesso ordine.
 */
public interface MSSGUIEJB extends EJBObject
{
	public EvasioneResult[] EvasioneRichiesteDonor(String[] id_richieste, String[] date, String nota, LoginBean loginBean)
	throws Exception, RemoteException;

	public EvasioneResult[] EvasioneRichiesteRecipient(String[] id_richieste, String[] date, String nota, LoginBean loginBean)
	throws Exception, RemoteException;

	public EvasioneResult[] EvasioneRichiesteCessazione(String[] id_richieste, String[] date, String nota, LoginBean loginBean)
	throws Exception, RemoteException;
}
