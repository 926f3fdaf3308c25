package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.result.DettaglioRichiestaResult;

/*
 * ShowDettaglioRichiesta recupera il dettaglio della richiesta indicata dai parametri della pagina
 */

public class ShowDettaglioRichiesta extends AbstractCommand
{
	/*
	 * Costruttore di default.
	 */
	public ShowDettaglioRichiesta()
	{
	}

	/*
	 * Costruisce il dettaglio della richiesta in base ai parametri della pagina
	 * e lo imposta come attributo della request
	 */
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception 
	{
		String retCommand = "";
		String sProcesso = "";
		String sIdRichiesta = "";
    // is_beolo is true only when the parameter equals "true" in any case. Absent or any other
    // value gives false.
    boolean bIsBeolo = false;
		try
		{
			// proc and ric are passed on unchecked, and are null when absent.
			sProcesso = request.getParameter("proc");
			sIdRichiesta = request.getParameter("ric");
      
      if (request.getParameter("is_beolo") != null)
        bIsBeolo = (request.getParameter("is_beolo").equalsIgnoreCase("true") ? true : false);
			
			//recupera i dettagli della Richiesta
			DettaglioRichiestaResult dettRichiesta = new DettaglioRichiestaResult(sIdRichiesta, sProcesso, bIsBeolo);				

			//imposta la pagina di ritorno
			retCommand = "ShowDettaglioRichiesta.do";

      request.removeAttribute("beolo");
      request.setAttribute("beolo", new Boolean(bIsBeolo));
      
			//setto il bean per il risultato
			request.setAttribute("resultBean",dettRichiesta);
		}
		catch(Exception e)
		{
			// The exception is rethrown after the error attributes are set, so the caller gets the
			// exception rather than Error.do as a return value.
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);
      e.printStackTrace();
      throw e;
		}		
    return retCommand;
	}
}
