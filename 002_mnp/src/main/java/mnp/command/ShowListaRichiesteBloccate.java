package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaDonorDAO;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.result.ListaRichiesteDonorResult;
import mnp.objects.result.PagingResult;

/**
 * Lista delle richieste Donor bloccate da sbloccare (segnalate dalla console), una pagina per
 * volta, con la data di sblocco. Non ha una pagina sua: la lista e' mostrata dalla pagina della
 * lista Donor.
 */
public class ShowListaRichiesteBloccate extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "ShowListaRichiesteDONOR.do";
		try
		{
			PagingResult pResult = new RichiestaDonorDAO().getListaRichiesteDaSbloccare(ShowListaFiltroRicercaRichiesteCOMUNE.getPagina(request));
			ListaRichiesteDonorResult result = new ListaRichiesteDonorResult();
			result.setListaRichieste((RichiestaDonor[]) pResult.getResult());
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
}
