package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

import tim.infobus.data.IBData;

/**
 * EJB sincrono mediante il quale
 * vengono acquisite le richieste dei sistemi consumer: ogni servizio passa il tracciato al controller
 * del suo sottosistema (i primi 10 caratteri, ControllerFactory.getControllerFromSubsys) col
 * proprio tipo di servizio (RICDNABB, RICDNPRE, RICRTABB, RICRTPRE, RICFMNPABB, RICFMNPPRE), che lo
 * controlla e lo accoda (o lo scarta); la risposta ha lo stesso TID e il codice di esito.
 */
public class ServizioGwOloWrapperBean implements SessionBean
{
	SessionContext sessionContext;

	public void ejbCreate() throws CreateException
	{
	}

	public IBData richiestaDNAbb(IBData richiesta) throws RemoteException
	{
		return acquisisci(richiesta, "RICDNABB");
	}

	public IBData richiestaDNPre(IBData richiesta) throws RemoteException
	{
		return acquisisci(richiesta, "RICDNPRE");
	}

	public IBData richiestaRTAbb(IBData richiesta) throws RemoteException
	{
		return acquisisci(richiesta, "RICRTABB");
	}

	public IBData richiestaRTPre(IBData richiesta) throws RemoteException
	{
		return acquisisci(richiesta, "RICRTPRE");
	}

	public IBData richiestaFMNPAbb(IBData richiesta) throws RemoteException
	{
		return acquisisci(richiesta, "RICFMNPABB");
	}

	public IBData richiestaFMNPPre(IBData richiesta) throws RemoteException
	{
		return acquisisci(richiesta, "RICFMNPPRE");
	}

	/**
	 * Un errore annulla la transazione ed e' segnalato al chiamante come RemoteException.
	 */
	private IBData acquisisci(IBData richiesta, String tipoRichiesta) throws RemoteException
	{
		UserTransaction uTX = null;
		try
		{
			uTX = UserTransactionUtility.beginUserTransaction();
			SistemaConsumerIF controller = ControllerFactory.getControllerFromSubsys(new String(richiesta.getData(), 0, 10).trim());
			AttivazioneConsumer attivazione = controller.check_richiesta(richiesta, tipoRichiesta);
			String esito = controller.inserisciCodaIn(attivazione.getEsito(), attivazione);
			UserTransactionUtility.endUserTransaction(uTX, true);

			IBData risposta = new IBData();
			risposta.setSystem(richiesta.getSystem());
			risposta.setService(richiesta.getService());
			risposta.setTID(richiesta.getTID());
			risposta.setData(esito == null ? new byte[0] : esito.getBytes());
			return risposta;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			try
			{
				if (uTX != null)
					UserTransactionUtility.endUserTransaction(uTX, false);
			}
			catch (Exception ex1)
			{
				ex1.printStackTrace();
			}
			throw new RemoteException("Richiesta " + tipoRichiesta + " non acquisita: " + ex.getMessage(), ex);
		}
	}

	public void ejbRemove()
	{
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void setSessionContext(SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
}
