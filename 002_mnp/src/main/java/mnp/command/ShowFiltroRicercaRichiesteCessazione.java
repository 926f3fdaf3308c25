package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Finestra di filtro della "Ricerca Richieste" Cessazione.
 * Il comando mostra solo la pagina.
 */
public class ShowFiltroRicercaRichiesteCessazione extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "ShowFiltroRicercaRichiesteCessazione.do";
	}
}
