package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Finestra di filtro dello "Stato Richieste" Terze Parti.
 * Il comando mostra solo la pagina.
 */
public class ShowFiltroStatoRichiesteTerzeParti extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "ShowFiltroStatoRichiesteTerzeParti.do";
	}
}
