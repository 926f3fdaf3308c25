/*
 * Runs the Donor search of "Ricerca Richieste" with the Beolo flag set on the filter and shows one
 * page of results. The filter is either the one getFiltro finds or one creaFiltro reads from the
 * page fields. It is saved in the session under FILTRO_RICERCA so the following page requests
 * reuse it. DonorQueryBuilder builds the SQL from it, and DonorConsoleDAO fetches the requested
 * page. The list becomes resultBean, and the paging data becomes pageInfo.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.DonorConsoleDAO;
import mnp.database.utility.DonorQueryBuilder;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaDonor;
import mnp.objects.result.ListaRichiesteDonorResult;
import mnp.objects.result.PagingResult;

/**
 * Lista delle richieste Donor trovate con i filtri della "Ricerca Richieste", una pagina per
 * volta. Come la lista senza Beolo, con in piu' le richieste archiviate nelle viste Beolo. Il
 * filtro resta in sessione per le pagine successive; resultBean porta la lista e pageInfo la
 * pagina mostrata e il numero delle pagine.
 */
public class ShowListaRichiesteDONORBeolo extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "ShowListaRichiesteDONORBeolo.do";
		try
		{
			// Falls back to the session filter only when the request has page but no abilitazione
			// and the stored filter's process is DONOR.
			FiltroRichiesta filtro = ShowListaFiltroRicercaRichiesteCOMUNE.getFiltro(request, "DONOR");
			if (filtro == null)
				filtro = creaFiltro(request);
			// The non-Beolo Donor list stores its filter under the same session key and process,
			// so this flag must be forced on here. Without it, a filter left by that list would
			// run without Beolo.
			filtro.setBeolo(true);
			// getSession() with no argument creates a session if needed. Saving the filter before
			// querying keeps it available even when the query throws.
			request.getSession().setAttribute(ShowListaFiltroRicercaRichiesteCOMUNE.FILTRO_RICERCA, filtro);

			String sql = new DonorQueryBuilder().makeQueryFilter(true, filtro);
			// Missing or non-numeric page falls back to page 1.
			PagingResult pResult = new DonorConsoleDAO().getListaFiltroRichiesteDonor(sql, ShowListaFiltroRicercaRichiesteCOMUNE.getPagina(request));

			ListaRichiesteDonorResult result = new ListaRichiesteDonorResult();
			result.setListaRichieste((RichiestaDonor[]) pResult.getResult());
			request.setAttribute("resultBean", result);
			request.setAttribute("pageInfo", pResult.getPageInfo());
		}
		catch (Exception e)
		{
			// The error page gets the exception as resultBean. Any attribute set before the throw,
			// such as the session filter, is not undone.
			retCommand = "Error.do";
			request.setAttribute("resultBean", e);
		}
		return retCommand;
	}

	/**
	 * Il filtro Donor dai campi della pagina di filtro.
	 */
	private FiltroRichiestaDonor creaFiltro(HttpServletRequest request)
	{
		FiltroRichiestaDonor filtro = new FiltroRichiestaDonor();
		ShowListaFiltroRicercaRichiesteCOMUNE.leggiFiltroComune(request, filtro, "DONOR");
		// Every array built below has one element per abilitazione value, with a minimum of one.
		int n = ShowListaFiltroRicercaRichiesteCOMUNE.getNumeroRighe(request);
		// Values are trimmed, and blank ones take the default. For example, tipo_cliente values
		// {"", "Y"} over two rows become {"*", "Y"}.
		filtro.setTipo_cliente(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "tipo_cliente", n, "*"));
		filtro.setTipo_contratto(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "tipo_contratto", n, "*"));
		filtro.setNome_ot(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "nome_ot", n, ""));
		filtro.setCodice_gruppo(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_gruppo", n, ""));
		filtro.setCodice_operatore_donating(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_operatore_donating", n, ""));
		filtro.setCodice_operatore_recipient(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "codice_operatore_recipient", n, ""));
		filtro.setData_cut_over_calcolata(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_calcolata", n, ""));
		filtro.setData_cut_over_calcolata_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_calcolata_clausola", n, "="));
		filtro.setData_cut_over_effettiva(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_effettiva", n, ""));
		filtro.setData_cut_over_effettiva_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_cut_over_effettiva_clausola", n, "="));
		filtro.setData_validazione_massima(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_massima", n, ""));
		filtro.setData_validazione_massima_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_massima_clausola", n, "="));
		filtro.setData_validazione_effettiva(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_effettiva", n, ""));
		filtro.setData_validazione_effettiva_clausola(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "data_validazione_effettiva_clausola", n, "="));
		filtro.setProgetto_ad_hoc(ShowListaFiltroRicercaRichiesteCOMUNE.valori(request, "progetto_ad_hoc", n, "*"));
		return filtro;
	}
}
