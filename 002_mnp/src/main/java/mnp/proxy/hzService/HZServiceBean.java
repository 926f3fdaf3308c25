package mnp.proxy.hzService;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;

import tim.infobus.data.IBData;

/**
 * EJB mediante il quale le richieste di Home Zone
 * vengono acquisite dai sistemi consumer: la richiesta passa al controller HZ del sistema
 * mittente (ControllerFactory.getHZControllerFromSistemaMitt) in una transazione.
 */
public class HZServiceBean implements SessionBean
{
	SessionContext sessionContext;

	public void ejbCreate() throws CreateException
	{
	}

	/**
	 * Un errore annulla la transazione ed e' segnalato al chiamante come RemoteException.
	 */
	public void richiestaNPF2M(IBData richiesta) throws RemoteException
	{
		UserTransaction uTX = null;
		try
		{
			uTX = UserTransactionUtility.beginUserTransaction();
			HomeZoneServiceIF controller = ControllerFactory.getHZControllerFromSistemaMitt(richiesta.getSystem());
			int esito = controller.acquisizioneRichiestaHZ(new IBFlowInWrapper(richiesta));
			UserTransactionUtility.endUserTransaction(uTX, true);
			System.out.println("HZService.richiestaNPF2M: TID " + richiesta.getTID() + " esito " + esito);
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
			throw new RemoteException("Richiesta HZ non acquisita: " + ex.getMessage(), ex);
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
