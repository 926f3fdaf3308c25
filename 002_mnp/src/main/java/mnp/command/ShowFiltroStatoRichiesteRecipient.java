package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Finestra di filtro dello "Stato Richieste" Recipient.
 * Il comando mostra solo la pagina.
 */
public class ShowFiltroStatoRichiesteRecipient extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "ShowFiltroStatoRichiesteRecipient.do";
	}
}
