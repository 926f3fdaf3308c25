package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mnp.objects.filter.FiltroRichiesta;

/**
 * Lista delle richieste di un processo trovate con il filtro comune della "Ricerca Richieste".
 * Il filtro comune e' quello che ShowProcessConsole ha lasciato in sessione; il processo scelto
 * (tipo_processo) decide il comando di lista che esegue la ricerca e la pagina da mostrare.
 * Qui stanno anche le letture dei campi del filtro comuni a tutti i comandi di lista.
 */
public class ShowListaFiltroRicercaRichiesteCOMUNE extends AbstractCommand
{
	/**
	 * Nome dell'attributo di sessione che conserva l'ultimo filtro di ricerca (per le pagine
	 * successive della lista).
	 */
	static final String FILTRO_RICERCA = "filtroRicerca";

	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "";
		try
		{
			String sProcesso = request.getParameter("tipo_processo");
			HttpSession session = request.getSession(false);
			FiltroRichiesta filtro = session == null ? null : (FiltroRichiesta) session.getAttribute("filtroComune");
			if (filtro == null)
				throw new Exception("Filtro di ricerca non disponibile");
			if (sProcesso == null)
				sProcesso = "";

			// Con il filtro sulle viste Beolo la lista e' quella Beolo del processo.
			boolean beolo = filtro.isBeolo();
			AbstractCommand c = null;
			if (sProcesso.equalsIgnoreCase("DONOR"))
				c = beolo ? (AbstractCommand) new ShowListaRichiesteDONORBeolo() : new ShowListaRichiesteDONOR();
			else if (sProcesso.equalsIgnoreCase("RECIPIENT"))
				c = beolo ? (AbstractCommand) new ShowListaRichiesteRECIPIENTBeolo() : new ShowListaRichiesteRECIPIENT();
			else if (sProcesso.equalsIgnoreCase("TERZA PARTE"))
				c = beolo ? (AbstractCommand) new ShowListaRichiestePORTINGBeolo() : new ShowListaRichiesteTERZEPARTI();
			else if (sProcesso.equalsIgnoreCase("CESSAZIONE"))
				c = beolo ? (AbstractCommand) new ShowListaRichiesteCESSAZIONEBeolo() : new ShowListaRichiesteCESSAZIONE();
			else if (sProcesso.equalsIgnoreCase("CESSAZIONI VOLONTARIE"))
				c = new ShowListaRichiesteCESSPORTING();
			else
				throw new Exception("Processo non valido: " + sProcesso);

			filtro.setTipo_processo(sProcesso.toUpperCase());
			request.setAttribute(FILTRO_RICERCA, filtro);
			retCommand = c.execute(request, res);
			setActionLog(c.getActionLog());
		}
		catch (Exception e)
		{
			retCommand = "Error.do";
			request.setAttribute("resultBean", e);
		}
		return retCommand;
	}

	/**
	 * Il filtro da usare per la lista del processo: quello passato da questo comando, oppure,
	 * quando si chiede solo un'altra pagina (parametro page senza campi del filtro), quello in
	 * sessione dello stesso processo. Null quando il filtro va letto dai campi della pagina.
	 */
	static FiltroRichiesta getFiltro(HttpServletRequest request, String processo)
	{
		FiltroRichiesta filtro = (FiltroRichiesta) request.getAttribute(FILTRO_RICERCA);
		if (filtro == null && request.getParameter("page") != null && request.getParameter("abilitazione") == null)
		{
			HttpSession session = request.getSession(false);
			FiltroRichiesta f = session == null ? null : (FiltroRichiesta) session.getAttribute(FILTRO_RICERCA);
			if (f != null && processo.equalsIgnoreCase(f.getTipo_processo()))
				filtro = f;
		}
		return filtro;
	}

	/**
	 * Numero della pagina richiesta (parametro page), 1 se manca.
	 */
	static int getPagina(HttpServletRequest request)
	{
		try
		{
			return Integer.parseInt(request.getParameter("page"));
		}
		catch (Exception e)
		{
			return 1;
		}
	}

	/**
	 * Numero delle righe del filtro: una per ogni valore di abilitazione, almeno una.
	 */
	static int getNumeroRighe(HttpServletRequest request)
	{
		String[] abilitazione = request.getParameterValues("abilitazione");
		return abilitazione == null || abilitazione.length == 0 ? 1 : abilitazione.length;
	}

	/**
	 * I valori del campo name per le n righe del filtro; def dove il valore manca.
	 */
	static String[] valori(HttpServletRequest request, String name, int n, String def)
	{
		String[] v = request.getParameterValues(name);
		String[] ret = new String[n];
		for (int i = 0; i < n; i++)
		{
			if (v != null && i < v.length && v[i] != null && !v[i].trim().equals(""))
				ret[i] = v[i].trim();
			else
				ret[i] = def;
		}
		return ret;
	}

	/**
	 * Legge dalla pagina i campi comuni a tutti i filtri di ricerca: righe (abilitazione), date
	 * con la loro clausola, id richiesta, msisdn e tipo di ricerca.
	 */
	static void leggiFiltroComune(HttpServletRequest request, FiltroRichiesta filtro, String processo)
	{
		int n = getNumeroRighe(request);
		filtro.setTipo_processo(processo);
		filtro.setAbilitazione(valori(request, "abilitazione", n, "1"));
		filtro.setData_cut_over(valori(request, "data_cut_over", n, ""));
		filtro.setData_cut_over_clausola(valori(request, "data_cut_over_clausola", n, "="));
		filtro.setData_ricezione_richiesta(valori(request, "data_ricezione_richiesta", n, ""));
		filtro.setData_ricezione_richiesta_clausola(valori(request, "data_ricezione_richiesta_clausola", n, "="));
		filtro.setId_richiesta(valori(request, "id_richiesta", n, ""));
		filtro.setMsisdn(valori(request, "msisdn", n, ""));
		String tipoRicerca = request.getParameter("tipoRicerca");
		filtro.setTipoRicerca(tipoRicerca == null || tipoRicerca.equals("") ? "1" : tipoRicerca);
	}
}
