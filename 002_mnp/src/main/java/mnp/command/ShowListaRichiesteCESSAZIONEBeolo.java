package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CessazioneConsoleDAO;
import mnp.database.utility.CessazioneQueryBuilder;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaCessazione;
import mnp.objects.result.ListaRichiesteCessazioneResult;
import mnp.objects.result.PagingResult;

/**
 * Lista delle richieste Cessazione trovate con i filtri della "Ricerca Richieste", una pagina per
 * volta. Come la lista senza Beolo, con in piu' le richieste archiviate nelle viste Beolo. Il
 * filtro resta in sessione per le pagine successive; resultBean porta la lista e pageInfo la
 * pagina mostrata e il numero delle pagine.
 */
public class ShowListaRichiesteCESSAZIONEBeolo extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "ShowListaRichiesteCESSAZIONEBeolo.do";
		try
		{
			FiltroRichiesta filtro = ShowListaFiltroRicercaRichiesteCOMUNE.getFiltro(request, "CESSAZIONE");
			if (filtro == null)
				filtro = creaFiltro(request);
			filtro.setBeolo(true);
			request.getSession().setAttribute(ShowListaFiltroRicercaRichiesteCOMUNE.FILTRO_RICERCA, filtro);

			String sql = new CessazioneQueryBuilder().makeQueryFilter(true, filtro);
			PagingResult pResult = new CessazioneConsoleDAO().getListaFiltroRichiesteCessazione(sql, ShowListaFiltroRicercaRichiesteCOMUNE.getPagina(request));

			ListaRichiesteCessazioneResult result = new ListaRichiesteCessazioneResult();
			result.setListaRchieste((RichiestaCessazione[]) pResult.getResult());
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
	 * Il filtro Cessazione dai campi della pagina di filtro.
	 */
	private FiltroRichiestaCessazione creaFiltro(HttpServletRequest request)
	{
		FiltroRichiestaCessazione filtro = new FiltroRichiestaCessazione();
		ShowListaFiltroRicercaRichiesteCOMUNE.leggiFiltroComune(request, filtro, "CESSAZIONE");
		int n = ShowListaFiltroRicercaRichiesteCOMUNE.getNumeroRighe(request);
		filtro.setCodice_operatore_recipient(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_operatore_recipient", n, ""));
		return filtro;
	}
}
