/*
 * Dispatches the "Stato Richieste" console to one of three process consoles: Donor, Recipient or
 * Terza Parte. It copies that process's filter fields from the request into a filter bean and puts
 * the bean in resultBean. It then runs the chosen command, adopts its return value and action log,
 * and records the normalized process name. An unknown process name or any exception from the
 * delegate yields Error.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.filter.DonorFilter;
import mnp.objects.filter.RecipientFilter;
import mnp.objects.filter.TerzePartiFilter;

/**
 * Console dello "Stato Richieste": legge il filtro della finestra di filtro del processo
 * (tipo_processo: DONOR, RECIPIENT o TERZA PARTE), lo passa in resultBean al comando di console
 * del processo (ShowStateConsoleDONOR, ...RECIPIENT, ...TERZEPARTI) e ne mostra il risultato.
 */
public class ShowStateConsole extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		// Empty until the delegate answers. On success it becomes whatever the delegated command
		// returns.
		String retCommand = "";
		String sGoTo = request.getParameter("tipo_processo");
		try
		{
			AbstractCommand c = null;
			// A missing or empty tipo_processo falls to the Donor branch, so DONOR is the default
			// process.
			if (sGoTo == null || sGoTo.equals("") || sGoTo.equalsIgnoreCase("DONOR"))
			{
				DonorFilter donorF = new DonorFilter();
				// Date fields default to null, not an empty string, when absent or blank. Choice
				// fields such as tipo_cliente default to "*".
				donorF.setData_ricezione(valore(request, "data_ricezione", null));
				donorF.setData_ricezione_da(valore(request, "data_ricezione_da", null));
				donorF.setData_ricezione_a(valore(request, "data_ricezione_a", null));
				donorF.setData_cut_over(valore(request, "data_cut_over", null));
				donorF.setData_cut_over_da(valore(request, "data_cut_over_da", null));
				donorF.setData_cut_over_a(valore(request, "data_cut_over_a", null));
				donorF.setTipo_cliente(valore(request, "tipo_cliente", "*"));
				donorF.setPrj_hoc(valore(request, "prj_hoc", "*"));
				donorF.setTipo_contratto(valore(request, "tipo_contratto", "*"));
				// Only one nome_ot value is read, and it is wrapped in a one-element array. A
				// blank field gives {""}.
				donorF.setNome_ot(new String[] { valore(request, "nome_ot", "") });
				donorF.setOperatore(operatori(request));
				request.setAttribute("resultBean", donorF);
				c = new ShowStateConsoleDONOR();
			}
			else if (sGoTo.equalsIgnoreCase("RECIPIENT"))
			{
				RecipientFilter recipientF = new RecipientFilter();
				recipientF.setData_invio(valore(request, "data_invio", null));
				recipientF.setData_invio_da(valore(request, "data_invio_da", null));
				recipientF.setData_invio_a(valore(request, "data_invio_a", null));
				recipientF.setData_cut_over(valore(request, "data_cut_over", null));
				recipientF.setData_cut_over_da(valore(request, "data_cut_over_da", null));
				recipientF.setData_cut_over_a(valore(request, "data_cut_over_a", null));
				recipientF.setData_ricezione_richiesta(valore(request, "data_ricezione_richiesta", null));
				recipientF.setData_ricezione_richiesta_da(valore(request, "data_ricezione_richiesta_da", null));
				recipientF.setData_ricezione_richiesta_a(valore(request, "data_ricezione_richiesta_a", null));
				recipientF.setTipo_cliente(valore(request, "tipo_cliente", "*"));
				recipientF.setPrj_hoc(valore(request, "prj_hoc", "*"));
				recipientF.setTipo_contratto(valore(request, "tipo_contratto", "*"));
				recipientF.setTecnologia(valore(request, "tecnologia", "*"));
				recipientF.setOperatore(operatori(request));
				request.setAttribute("resultBean", recipientF);
				c = new ShowStateConsoleRECIPIENT();
			}
			else if (sGoTo.equalsIgnoreCase("TERZA PARTE"))
			{
				TerzePartiFilter terzePartiF = new TerzePartiFilter();
				terzePartiF.setData_cut_over(valore(request, "data_cut_over", null));
				terzePartiF.setData_cut_over_da(valore(request, "data_cut_over_da", null));
				terzePartiF.setData_cut_over_a(valore(request, "data_cut_over_a", null));
				terzePartiF.setData_ricezione_richiesta(valore(request, "data_ricezione_richiesta", null));
				terzePartiF.setData_ricezione_richiesta_da(valore(request, "data_ricezione_richiesta_da", null));
				terzePartiF.setData_ricezione_richiesta_a(valore(request, "data_ricezione_richiesta_a", null));
				terzePartiF.setOperatore(operatori(request));
				request.setAttribute("resultBean", terzePartiF);
				c = new ShowStateConsoleTERZEPARTI();
			}
			else
				throw new Exception("Processo non valido: " + sGoTo);

			// The delegate runs with the same request, which already holds the filter in
			// resultBean.
			retCommand = c.execute(request, res);
			// The delegate's action log is taken over as this command's own.
			setActionLog(c.getActionLog());
			// Set only after the delegate succeeds. Blank input becomes "DONOR", and anything else
			// is upper-cased, e.g. "recipient" becomes "RECIPIENT".
			request.setAttribute("tipo_processo", sGoTo == null || sGoTo.equals("") ? "DONOR" : sGoTo.toUpperCase());
		}
		catch (Exception ex)
		{
			// Covers both the invalid-process exception thrown above and any failure inside the
			// delegate. resultBean then holds the exception instead of the filter.
			retCommand = "Error.do";
			request.setAttribute("resultBean", ex);
		}
		return retCommand;
	}

	/**
	 * Il valore del campo, def se manca o e' vuoto.
	 */
	private String valore(HttpServletRequest request, String name, String def)
	{
		String v = request.getParameter(name);
		// The value is trimmed before use. For example, " 10/05 " becomes "10/05", while "   "
		// counts as blank and yields def.
		return v == null || v.trim().equals("") ? def : v.trim();
	}

	/**
	 * Gli operatori scelti; nessuno scelto vale tutti.
	 */
	private String[] operatori(HttpServletRequest request)
	{
		String[] v = request.getParameterValues("operatore");
		// With no operatore parameter the result is a one-element array holding an empty string,
		// never null or an empty array.
		return v == null || v.length == 0 ? new String[] { "" } : v;
	}
}
