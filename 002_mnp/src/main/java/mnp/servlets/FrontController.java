/*
 * Dispatches every GET and POST through process. A RequestHelper maps the request to a CommandIF.
 * A security check runs for anything other than Login, then the command executes. The JSP that
 * CommandsDef maps to the command's returned name receives the forward. Any exception replaces the
 * target with the Error.do page, with the exception stored as "resultBean".
 */
package mnp.servlets;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.command.CommandIF;
import mnp.command.CommandsDef;
import mnp.command.Login;
import mnp.exception.CommandNotFoundException;
import mnp.objects.ui.LoginBean;
import mnp.servlets.util.RequestHelper;
import mnp.utility.RefreshDataUtil;

//Top level servlet -- Dispatcher

public class FrontController extends HttpServlet
{
	public void init()
    {
		
    }

	public void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws IOException, ServletException
	{
		process(req, resp);
	}

	public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws IOException, ServletException
	{
		process(req, resp);
	}

	// Do the actual work. 
	protected void process(
		HttpServletRequest req, 
		HttpServletResponse resp)
		throws IOException, ServletException
	{
    
        resp.setContentType("text/html");
        String responseURL = null;
        RequestHelper helper = null;
        CommandIF cmd=null;
        String command=null;
		String fullURL= null;
		fullURL=req.getRequestURI();
        try
        {
			responseURL=fullURL;
            helper = new RequestHelper(req);
            // if cmd=null-->Risorsa non trovata
            cmd = helper.getCommand();
			//	 SECURITY MANAGER (for every command except Login), before the command runs
			if (!(cmd instanceof Login))
			{
				// When no command is found, cmd is null, which is not a Login, so the security
				// check still runs before the missing resource is reported.
				mnp.servlets.util.SecurityManager.checkSecurity(req);
			}
			if(cmd!=null)
			{
				try
				{
					// The returned string is a command name, not a page, and is translated to a
					// JSP path below.
					command=cmd.execute(req, resp);
				}
				catch (Exception ex) 
				{
					ex.printStackTrace();
					throw new Exception ("Nel comando: "+responseURL+" ERRORE : "+ex.getMessage());
				}
				finally
				{
					try
					{
						// Action logging runs whether or not execute failed. A missing LoginBean
						// or a Tracer error is swallowed so it cannot hide the command's own
						// outcome.
						SessionInfo si=((LoginBean)req.getSession().getAttribute("LoginBean")).getSessionInfo();
						Azione a=cmd.getActionLog();
						if(a!=null)
							Tracer.log(si,a);
					}
					catch(Exception ex){};
				}
				responseURL=CommandsDef.getJSPPageByCommandName(command);
				req.setAttribute("originalCommand" ,req.getRequestURI());
			}
			else
				responseURL = null;
			// GESTIONE DELL'AGGIORNAMENTO DEI COMPONENTI DELLA PAGINA WEB 
			RefreshDataUtil refreshDataUtil = new RefreshDataUtil();
			// Runs for every resolved request before the empty-target check, so refresh data is
			// attached even when the page then turns out not to exist.
			refreshDataUtil.getRefreshInfo(req,getServletContext());
            
            // A null or blank mapping, for example from a null cmd, becomes an exception so the
            // error page is shown instead.
            if (responseURL == null || responseURL.trim().equals("")) 
			{
				throw new Exception("Risorsa non esistente");
            }
        }
        catch (CommandNotFoundException e) 
		{
            // The request attribute resultBean carries the exception to the error JSP.
            req.setAttribute("resultBean", e);
            responseURL=CommandsDef.getJSPPageByCommandName("Error.do");
        }
		catch (Exception ex) 
		{
            req.setAttribute("resultBean", ex);
            responseURL=CommandsDef.getJSPPageByCommandName("Error.do");
        }
		finally
		{
			// The forward sits in finally, so both the normal path and each caught error reach
			// exactly one forward, using whichever responseURL was set last.
			getServletContext().getRequestDispatcher(responseURL).forward(req,resp);
		}
		
    }
}
