/*
 * Each of the three methods walks id_richieste, pairs the i-th id with the i-th date, builds an
 * outcome with creaEsito and passes it, with login and note, to the matching MSSController method.
 * Results are stored at the same index as their request. The bean keeps no state between calls.
 */
package mnp.internalflow.in.ejb;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.objects.dao.mss.EsitoMSS;
import mnp.objects.result.EvasioneResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.mss.MSSController;

/**
 * Session bean stateless della simulazione MSS da console: per ogni richiesta costruisce un esito
 * MSS fittizio (codice O donor, R recipient, S cessazione, che MSSMapper assegna ai dispatcher GUI)
 * con la data indicata come data di esecuzione, e lo fa gestire a MSSController.
 */
public class MSSGUIEJBBean implements SessionBean
{
	SessionContext sessionContext;

	public void ejbCreate() throws CreateException
	{
	}

	public EvasioneResult[] EvasioneRichiesteDonor(String[] id_richieste, String[] date, String nota, LoginBean loginBean)
	throws Exception
	{
		// Sized by the ids; if the controller throws at index i, the exception propagates and the
		// results already computed for earlier indexes are lost.
		EvasioneResult[] ret = new EvasioneResult[id_richieste.length];
		// Singleton fetched once and reused for every request in the batch.
		MSSController controller = MSSController.getInstance();
		// date[i] is read in step with the ids, so a date array shorter than id_richieste raises
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < id_richieste.length; i++)
			ret[i] = controller.gestioneEsitoForzatoDonor(creaEsito("O", id_richieste[i], date[i], nota), loginBean, nota);
		return ret;
	}

	public EvasioneResult[] EvasioneRichiesteRecipient(String[] id_richieste, String[] date, String nota, LoginBean loginBean)
	throws Exception
	{
		EvasioneResult[] ret = new EvasioneResult[id_richieste.length];
		MSSController controller = MSSController.getInstance();
		for (int i = 0; i < id_richieste.length; i++)
			ret[i] = controller.gestioneEsitoForzatoRecipient(creaEsito("R", id_richieste[i], date[i], nota), loginBean, nota);
		return ret;
	}

	public EvasioneResult[] EvasioneRichiesteCessazione(String[] id_richieste, String[] date, String nota, LoginBean loginBean)
	throws Exception
	{
		EvasioneResult[] ret = new EvasioneResult[id_richieste.length];
		MSSController controller = MSSController.getInstance();
		for (int i = 0; i < id_richieste.length; i++)
			ret[i] = controller.gestioneEsitoForzatoCessazione(creaEsito("S", id_richieste[i], date[i], nota), loginBean, nota);
		return ret;
	}

	private EsitoMSS creaEsito(String cod, String id_richiesta, String data, String nota)
	{
		EsitoMSS esito = new EsitoMSS();
		esito.setCod(cod);
		esito.setId_richiesta(id_richiesta);
		// The console date fills both the request and the cessation date, so the controller finds
		// it whichever field it reads.
		esito.setData_ora_richiesta(data);
		esito.setData_ora_cessazione(data);
		esito.setNota(nota);
		// Valid, unlike the outcomes that notificaAcquisizioneMSS discards with setValido(false).
		esito.setValido(true);
		return esito;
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
