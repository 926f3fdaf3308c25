package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Finestra di filtro della "Ricerca Richieste" Terze Parti.
 * Il comando mostra solo la pagina.
 */
public class ShowFiltroRicercaRichiesteTerzeParti extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "ShowFiltroRicercaRichiesteTerzeParti.do";
	}
}
