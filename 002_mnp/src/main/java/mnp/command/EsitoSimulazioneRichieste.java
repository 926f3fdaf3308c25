package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Mostra l'esito della simulazione MSS delle richieste: il bean di risultato che SimulaMSS ha aggiornato e che resta in sessione.
 */
public class EsitoSimulazioneRichieste extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		if (request.getAttribute("resultBean") == null && request.getSession(false) != null)
			request.setAttribute("resultBean", request.getSession(false).getAttribute("resultBean"));
		return "EsitoSimulazioneRichieste.do";
	}
}
