/*
 * Builds the filter bean for the "Stato Richieste" page of the process named by tipo_processo and
 * picks the page to show. Each branch fills the bean's operator list from an OloDAO query, and the
 * Donor branch also fills nome_ot with OT codes. The bean reaches the page as resultBean; any
 * failure sends the exception to Error.do instead.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.OloDAO;
import mnp.database.dao.OtDAO;
import mnp.objects.dao.AnagraficaOT;
import mnp.objects.dao.Olo;
import mnp.objects.filter.DonorFilter;
import mnp.objects.filter.RecipientFilter;
import mnp.objects.filter.TerzePartiFilter;

/**
 * Prepara la finestra di filtro dello "Stato Richieste" del processo scelto (tipo_processo:
 * DONOR, RECIPIENT o TERZA PARTE): il bean di filtro porta gli operatori (e per il Donor gli
 * operatori titolari) tra cui scegliere.
 */
public class ShowFiltroStatoRichieste extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "";
		// A missing or empty tipo_processo takes the Donor branch, so Donor is the default page.
		String sGoTo = request.getParameter("tipo_processo");
		try
		{
			if (sGoTo == null || sGoTo.equals("") || sGoTo.equalsIgnoreCase("DONOR"))
			{
				DonorFilter donorF = new DonorFilter();
				donorF.setOperatore(creaArrayOperatori(new OloDAO().getOloByTerzeParti()));
				donorF.setNome_ot(creaArrayOT());
				request.setAttribute("resultBean", donorF);
				retCommand = "ShowFiltroStatoRichiesteDonor.do";
			}
			else if (sGoTo.equalsIgnoreCase("RECIPIENT"))
			{
				RecipientFilter recipientF = new RecipientFilter();
				// Recipient reads its operators with a different OloDAO query; Donor and Terze
				// Parti both use getOloByTerzeParti.
				recipientF.setOperatore(creaArrayOperatori(new OloDAO().getOloByterzePartiScivolo()));
				request.setAttribute("resultBean", recipientF);
				retCommand = "ShowFiltroStatoRichiesteRecipient.do";
			}
			else if (sGoTo.equalsIgnoreCase("TERZA PARTE"))
			{
				TerzePartiFilter terzePartiF = new TerzePartiFilter();
				terzePartiF.setOperatore(creaArrayOperatori(new OloDAO().getOloByTerzeParti()));
				request.setAttribute("resultBean", terzePartiF);
				retCommand = "ShowFiltroStatoRichiesteTerzeParti.do";
			}
			else
				throw new Exception("Processo non valido: " + sGoTo);
		}
		catch (Exception ex)
		{
			// Both the unknown-process exception and any DAO failure land here, so resultBean then
			// holds an exception rather than a filter bean.
			retCommand = "Error.do";
			request.setAttribute("resultBean", ex);
		}
		return retCommand;
	}

	private String[] creaArrayOperatori(Olo[] aOlo)
	{
		// One description for each Olo, in the order the DAO returned them; an empty array gives
		// an empty list.
		String[] aDescrOlo = new String[aOlo.length];
		for (int i = 0; i < aOlo.length; ++i)
			aDescrOlo[i] = aOlo[i].getDesc_olo();
		return aDescrOlo;
	}

	private String[] creaArrayOT() throws Exception
	{
		// The OT list carries codes, not descriptions.
		AnagraficaOT[] aOT = new OtDAO().getAnagraficaOT();
		String[] aDescrOT = new String[aOT.length];
		for (int i = 0; i < aOT.length; ++i)
			aDescrOT[i] = aOT[i].getCODICE_OT();
		return aDescrOT;
	}
}
