package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.database.utility.TerzaParteQueryBuilder;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaTerzaParte;
import mnp.objects.result.ListaRichiestePortingResult;
import mnp.objects.result.PagingResult;

/**
 * Lista delle richieste Terze Parti (porting) trovate con i filtri della "Ricerca Richieste", una
 * pagina per volta. Come la lista senza Beolo, con in piu' le richieste archiviate nelle viste
 * Beolo. Il filtro resta in sessione per le pagine successive; resultBean porta la lista e
 * pageInfo la pagina mostrata e il numero delle pagine.
 */
public class ShowListaRichiestePORTINGBeolo extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "ShowListaRichiestePORTINGBeolo.do";
		try
		{
			FiltroRichiesta filtro = ShowListaFiltroRicercaRichiesteCOMUNE.getFiltro(request, "TERZA PARTE");
			if (filtro == null)
				filtro = creaFiltro(request);
			filtro.setBeolo(true);
			request.getSession().setAttribute(ShowListaFiltroRicercaRichiesteCOMUNE.FILTRO_RICERCA, filtro);

			String sql = new TerzaParteQueryBuilder().makeQueryFilter(true, filtro);
			PagingResult pResult = new TerzaParteConsoleDAO().getListaFiltroRichiesteTerzaParte(sql, ShowListaFiltroRicercaRichiesteCOMUNE.getPagina(request));

			ListaRichiestePortingResult result = new ListaRichiestePortingResult();
			result.setListaRichieste((RichiestaPorting[]) pResult.getResult());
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
	 * Il filtro Terze Parti (porting) dai campi della pagina di filtro.
	 */
	private FiltroRichiestaTerzaParte creaFiltro(HttpServletRequest request)
	{
		FiltroRichiestaTerzaParte filtro = new FiltroRichiestaTerzaParte();
		ShowListaFiltroRicercaRichiesteCOMUNE.leggiFiltroComune(request, filtro, "TERZA PARTE");
		int n = ShowListaFiltroRicercaRichiesteCOMUNE.getNumeroRighe(request);
		filtro.setCodice_operatore_donating(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_operatore_donating", n, ""));
		filtro.setCodice_operatore_recipient(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_operatore_recipient", n, ""));
		return filtro;
	}
}
