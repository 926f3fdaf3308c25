package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Finestra di filtro comune a tutti i processi della "Ricerca Richieste".
 * Il comando mostra solo la pagina.
 */
public class ShowFiltroRicercaRichiesteComune extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "ShowFiltroRicercaRichiesteComune.do";
	}
}
