package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Finestra di filtro della "Ricerca Richieste" Recipient.
 * Il comando mostra solo la pagina.
 */
public class ShowFiltroRicercaRichiesteRecipient extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "ShowFiltroRicercaRichiesteRecipient.do";
	}
}
