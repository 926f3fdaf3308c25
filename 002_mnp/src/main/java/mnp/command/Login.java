/*
 * Handles a login request: it reads the user and profile code from the request and rejects missing
 * or empty values. It looks the profile up through ProfiloDAO and, on success, stores a LoginBean
 * carrying a SessionInfo, plus a SessionManager, in the HTTP session. It then hands control to
 * ShowConsole, whose returned target becomes this command's result. Missing parameters, an unknown
 * profile or any exception along the way send the caller to "Error.do", with a "resultBean"
 * request attribute describing the problem.
 */
package mnp.command;

import it.zentera.logging.SessionInfo;

import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.database.dao.ProfiloDAO;
import mnp.crontab.objects.ui.ProfiloBean;
import mnp.objects.ui.LoginBean;
import mnp.servlets.util.SessionManager;
import mnp.utility.Resources;
import mnp.utility.ui.Res;

public class Login extends AbstractCommand {
	/**
	 * Kept on the instance rather than as a local, so its value lives across calls on the same
	 * Login object; each branch inside the try or the catch assigns it before the return.
	 */
	String retCommand;
	Exception myException;

	public Login ()
	{
		
	}
	public String execute (HttpServletRequest request,HttpServletResponse res) throws Exception
	   {
	       // Dichiaro le variabili
	       LoginBean loginBeanDB = null;
	       int retCode = -10;
	       ProfiloBean profiloBean = null;
	       ProfiloDAO profiloDAO = null;
	       String profilo = null;

	       String ipClient = null;
		   String hostNameClient = null;
		   String utenzaClient = null;

	       String user = request.getParameter("user");
		   String codice_profilo= request.getParameter("profilo");
		   String ipAddress= request.getParameter("ipAddress");

		   ipClient = request.getParameter("ipclient");
		   hostNameClient = request.getParameter("hostnameclient");
		   utenzaClient = request.getParameter("utenzaclient");

		   // The request's context path is copied into the static Res.ApplContext before any
		   // check, so it is updated even when the login is then rejected.
		   Res.ApplContext = request.getContextPath();

		   try
		   {

		       if (user==null || codice_profilo==null || user.equals("") || codice_profilo.equals(""))
		       {
		       		//Parametri non validi
				       retCommand = "Error.do";
					   request.setAttribute("resultBean", new Exception("Parametri di accesso non disponibili"));
		       }
		       else
		       {
				
				   loginBeanDB = new LoginBean();
			       loginBeanDB.setUserID(user);
			       loginBeanDB.setCodiceProfilo(codice_profilo);
			       loginBeanDB.setDirectoryUtente(Resources.getDirectoryUtente());
				   loginBeanDB.setIpAddress(ipAddress);

				   profiloDAO = new ProfiloDAO();
				   profiloBean = profiloDAO.getProfilo( codice_profilo);
				   if (profiloBean==null)
				   {
				   		//Profilo non trovato
				   		retCommand = "Error.do";
						request.setAttribute("resultBean", new Exception("Parametri di accesso non disponibili"));
				   }
				   else
				   {	

					 // The server address and host name come from the local machine. Each of the
					 // three client values turns an empty string into null, so an "ipclient" of ""
					 // is passed as null, while "ipAddress" is passed exactly as received.
					 SessionInfo sessionInfo = new SessionInfo(InetAddress.getLocalHost().getHostAddress(),
																	   InetAddress.getLocalHost().getHostName(),
																	   loginBeanDB.getUserID(),
																	   "MNP-WEB",
																	   profiloBean.getProfilo(),
																	   ipClient==null?null:ipClient.length()>0?ipClient:null,
																	   hostNameClient==null?null:hostNameClient.length()>0?hostNameClient:null,
																	   utenzaClient==null?null:utenzaClient.length()>0?utenzaClient:null,
																	   loginBeanDB.getIpAddress());
			         loginBeanDB.setSessionInfo(sessionInfo);
					                  	 
				     // This call creates the session if none exists, so getSession(false) on the
				     // next line finds that session and does not return null.
				     request.getSession().setAttribute("LoginBean",loginBeanDB);
					 request.getSession(false).setAttribute("sessionManager", new SessionManager(user));
				     
				     ShowConsole c = new ShowConsole();
					 retCommand = c.execute(request,res);
				   }
		       }
		   }catch(Exception ex)
		   {
			   ex.printStackTrace();
			   retCommand = "Error.do";
				// On this path resultBean holds the exception's message text rather than an
				// Exception object, as the two validation branches store.
				request.setAttribute("resultBean", ex.getMessage());
		   }

	       return retCommand;
	   }
}
