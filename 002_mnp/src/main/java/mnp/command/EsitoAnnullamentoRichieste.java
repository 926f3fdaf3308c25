package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Mostra l'esito dell'annullamento delle richieste: il bean di risultato che AnnullaRichieste ha aggiornato e che resta in sessione.
 */
public class EsitoAnnullamentoRichieste extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		if (request.getAttribute("resultBean") == null && request.getSession(false) != null)
			request.setAttribute("resultBean", request.getSession(false).getAttribute("resultBean"));
		return "EsitoAnnullamentoRichieste.do";
	}
}
