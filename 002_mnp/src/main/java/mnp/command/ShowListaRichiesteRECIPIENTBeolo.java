/*
 * Serves one page of the Recipient request search with Beolo switched on, so the query also covers
 * the Beolo archive. The flow matches the plain Recipient list: the filter is either reused from
 * the search helper or built from the form. It is flagged, saved in the session, turned into SQL
 * and paged by RecipientConsoleDAO, and failures are routed to Error.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.utility.RecipientQueryBuilder;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaRecipient;
import mnp.objects.result.ListaRichiesteRecipientResult;
import mnp.objects.result.PagingResult;

/**
 * Lista delle richieste Recipient trovate con i filtri della "Ricerca Richieste", una pagina per
 * volta. Come la lista senza Beolo, con in piu' le richieste archiviate nelle viste Beolo. Il
 * filtro resta in sessione per le pagine successive; resultBean porta la lista e pageInfo la
 * pagina mostrata e il numero delle pagine.
 */
public class ShowListaRichiesteRECIPIENTBeolo extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		// Kept only when every step succeeds. The catch block overwrites it with Error.do.
		String retCommand = "ShowListaRichiesteRECIPIENTBeolo.do";
		try
		{
			FiltroRichiesta filtro = ShowListaFiltroRicercaRichiesteCOMUNE.getFiltro(request, "RECIPIENT");
			// creaFiltro runs only when getFiltro returns null. Otherwise the returned filter is
			// used as it stands, whatever the form now contains.
			if (filtro == null)
				filtro = creaFiltro(request);
			// Forced to true on both paths. A reused filter that had the flag off is therefore
			// switched on before it reaches the session and the query builder.
			filtro.setBeolo(true);
			// Written to the session before the SQL is built. An exception in the builder or the
			// DAO still leaves this Beolo-flagged filter in place.
			request.getSession().setAttribute(ShowListaFiltroRicercaRichiesteCOMUNE.FILTRO_RICERCA, filtro);

			// true is passed here, as in the non-Beolo list. The counting console passes false to
			// the same builder.
			String sql = new RecipientQueryBuilder().makeQueryFilter(true, filtro);
			PagingResult pResult = new RecipientConsoleDAO().getListaFiltroRichiesteRecipient(sql, ShowListaFiltroRicercaRichiesteCOMUNE.getPagina(request));

			ListaRichiesteRecipientResult result = new ListaRichiesteRecipientResult();
			// A page whose array is not RichiestaRecipient[] fails this cast, and the failure is
			// handled like any other exception in the catch.
			result.setListaRchieste((RichiestaRecipient[]) pResult.getResult());
			request.setAttribute("resultBean", result);
			request.setAttribute("pageInfo", pResult.getPageInfo());
		}
		catch (Exception e)
		{
			retCommand = "Error.do";
			// resultBean is replaced by the exception, and pageInfo is never set on this path.
			request.setAttribute("resultBean", e);
		}
		return retCommand;
	}

	/**
	 * Il filtro Recipient dai campi della pagina di filtro.
	 */
	private FiltroRichiestaRecipient creaFiltro(HttpServletRequest request)
	{
		FiltroRichiestaRecipient filtro = new FiltroRichiestaRecipient();
		ShowListaFiltroRicercaRichiesteCOMUNE.leggiFiltroComune(request, filtro, "RECIPIENT");
		int n = ShowListaFiltroRicercaRichiesteCOMUNE.getNumeroRighe(request);
		// Each field shares the row count n read just above, and the last argument is its default.
		// Customer type, contract type and ad hoc project use "*", each date clause uses "=", and
		// codes, names and dates use an empty string.
		filtro.setTipo_cliente(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "tipo_cliente", n, "*"));
		filtro.setTipo_contratto(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "tipo_contratto", n, "*"));
		filtro.setNome_ot(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "nome_ot", n, ""));
		filtro.setCodice_gruppo(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_gruppo", n, ""));
		filtro.setCodice_operatore_donating(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_operatore_donating", n, ""));
		filtro.setData_cut_over_calcolata(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_calcolata", n, ""));
		filtro.setData_cut_over_calcolata_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_calcolata_clausola", n, "="));
		filtro.setData_cut_over_effettiva(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_effettiva", n, ""));
		filtro.setData_cut_over_effettiva_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_effettiva_clausola", n, "="));
		filtro.setData_validazione_massima(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_massima", n, ""));
		filtro.setData_validazione_massima_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_massima_clausola", n, "="));
		filtro.setData_validazione_effettiva(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_effettiva", n, ""));
		filtro.setData_validazione_effettiva_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_effettiva_clausola", n, "="));
		filtro.setProgetto_ad_hoc(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "progetto_ad_hoc", n, "*"));
		filtro.setCodice_BIT(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_BIT", n, ""));
		filtro.setCodice_SID(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_SID", n, ""));
		return filtro;
	}
}
