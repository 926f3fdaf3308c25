package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Finestra di filtro della "Ricerca Richieste" Donor.
 * Il comando mostra solo la pagina.
 */
public class ShowFiltroRicercaRichiesteDonor extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "ShowFiltroRicercaRichiesteDonor.do";
	}
}
