package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Pagina di errore: mostra l'errore che il comando precedente ha messo in resultBean.
 * Il comando mostra solo la pagina.
 */
public class Error extends AbstractCommand
{
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		return "Error.do";
	}
}
