/*
 * Builds the "Ricerca Richieste" console. It fills one FiltroRichiesta from the common fields and
 * runs a count query for each of five processes: Donor, Recipient, Terza Parte, Cessazione and
 * Cessazione Porting. Each count goes into a ProcessConsole row, and the filter is saved in the
 * session only after all five succeed.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CessPortingConsoleDAO;
import mnp.database.dao.CessazioneConsoleDAO;
import mnp.database.dao.DonorConsoleDAO;
import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.database.utility.CessPortingQueryBuilder;
import mnp.database.utility.CessazioneQueryBuilder;
import mnp.database.utility.DonorQueryBuilder;
import mnp.database.utility.RecipientQueryBuilder;
import mnp.database.utility.TerzaParteQueryBuilder;
import mnp.objects.dao.ProcessConsole;
import mnp.objects.filter.FiltroRichiesta;

/**
 * Console delle richieste trovate con il filtro comune della "Ricerca Richieste": per ogni
 * processo il numero delle richieste che rispondono al filtro. Il filtro resta in sessione
 * ("filtroComune") per la lista del processo scelto (ShowListaFiltroRicercaRichiesteCOMUNE).
 */
public class ShowProcessConsole extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "ShowProcessConsole.do";
		try
		{
			FiltroRichiesta filtro = new FiltroRichiesta();
			// "*" is passed as the process name, where the per-process lists pass "RECIPIENT" or
			// "TERZA PARTE".
			ShowListaFiltroRicercaRichiesteCOMUNE.leggiFiltroComune(request, filtro, "*");
			// True whenever the beolo parameter is present, whatever its value. Even an empty or
			// "false" value turns Beolo on.
			filtro.setBeolo(request.getParameter("beolo") != null);

			ProcessConsole processConsole = new ProcessConsole();
			// Each builder is called with false as its first argument, and its SQL goes straight
			// to the matching DAO's total method. The first exception aborts the remaining counts.
			processConsole.putProcessRow(new DonorConsoleDAO().getTotFiltroRichiesteDonor(new DonorQueryBuilder().makeQueryFilter(false, filtro)));
			processConsole.putProcessRow(new RecipientConsoleDAO().getTotFiltroRichiesteRecipient(new RecipientQueryBuilder().makeQueryFilter(false, filtro)));
			processConsole.putProcessRow(new TerzaParteConsoleDAO().getTotFiltroRichiesteTP(new TerzaParteQueryBuilder().makeQueryFilter(false, filtro)));
			processConsole.putProcessRow(new CessazioneConsoleDAO().getTotFiltroRichiesteCess(new CessazioneQueryBuilder().makeQueryFilter(false, filtro)));
			processConsole.putProcessRow(new CessPortingConsoleDAO().getTotFiltroRichiesteCessPort(new CessPortingQueryBuilder().makeQueryFilter(false, filtro)));

			// Reached only if all five counts succeed. On failure any filterComune already in the
			// session is left as it was.
			request.getSession().setAttribute("filtroComune", filtro);
			request.setAttribute("resultBean", processConsole);
		}
		catch (Exception e)
		{
			retCommand = "Error.do";
			request.setAttribute("resultBean", e);
		}
		return retCommand;
	}
}
