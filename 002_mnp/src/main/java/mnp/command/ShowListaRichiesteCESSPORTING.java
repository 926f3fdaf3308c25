package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CessPortingConsoleDAO;
import mnp.database.utility.CessPortingQueryBuilder;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaCessPorting;
import mnp.objects.result.ListaRichiesteCessPortingResult;
import mnp.objects.result.PagingResult;

/**
 * Lista delle richieste Cessazioni Volontarie trovate con i filtri della "Ricerca Richieste", una pagina
 * per volta. Il filtro resta in sessione per le pagine successive; resultBean porta la
 * lista e pageInfo la pagina mostrata e il numero delle pagine.
 */
public class ShowListaRichiesteCESSPORTING extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "ShowListaRichiesteCESSPORTING.do";
		try
		{
			FiltroRichiesta filtro = ShowListaFiltroRicercaRichiesteCOMUNE.getFiltro(request, "CESSAZIONI VOLONTARIE");
			if (filtro == null)
				filtro = creaFiltro(request);
			filtro.setBeolo(false);
			request.getSession().setAttribute(ShowListaFiltroRicercaRichiesteCOMUNE.FILTRO_RICERCA, filtro);

			String sql = new CessPortingQueryBuilder().makeQueryFilter(true, filtro);
			PagingResult pResult = new CessPortingConsoleDAO().getListaFiltroRichiesteCessPort(sql, ShowListaFiltroRicercaRichiesteCOMUNE.getPagina(request));

			ListaRichiesteCessPortingResult result = new ListaRichiesteCessPortingResult();
			result.setListaRchieste((RichiestaCessPorting[]) pResult.getResult());
			request.setAttribute("resultBean", result);
			request.setAttribute("pageInfo", pResult.getPageInfo());
		}
		catch (Exception e)
		{
			retCommand = "Error.do";
			request.setAttribute("resultBean", e);
		}
		return retCommand;
	}

	/**
	 * Il filtro Cessazioni Volontarie dai campi della pagina di filtro.
	 */
	private FiltroRichiestaCessPorting creaFiltro(HttpServletRequest request)
	{
		FiltroRichiestaCessPorting filtro = new FiltroRichiestaCessPorting();
		ShowListaFiltroRicercaRichiesteCOMUNE.leggiFiltroComune(request, filtro, "CESSAZIONI VOLONTARIE");
		return filtro;
	}
}
