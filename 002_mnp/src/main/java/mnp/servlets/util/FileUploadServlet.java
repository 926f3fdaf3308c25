/*
 * Handles the alternative-channel file page. After checking the session login, it picks one action
 * from whichever submit button is present, calls the matching manager, stores the resulting bean
 * as a request attribute and forwards to a MainDispatcher page. Sending a file takes two posts: an
 * upload creates an InvioManager kept in the session, and a later info-request post saves the file
 * through it and removes it. Actions with a nonzero code are traced with an OK or KO outcome. The
 * size limit and defaults are read in init into static fields.
 */
package mnp.servlets.util;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mnp.crontab.command.ActionLogMapping;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;

public class FileUploadServlet extends HttpServlet implements Loggable
{
        private static final int KB = 1024;
        /**
         * Default upload limit of 1024*1024 = 1048576 bytes, used when the init parameter is
         * absent or not an integer.
         */
        private static final int DEFAULT_MAX_CONTENT_LENGTH = 1024*KB;
		

	    /**
	     * These are static, so every instance shares the values set by the most recent init call.
	     */
	    private static int max_content_length;
	    private static String default_charset;
	    private static String default_language;

	public void init(ServletConfig _config) throws ServletException {
		super.init(_config);
		String sValue = _config.getInitParameter("max_content_length");
		if (sValue == null) {
			max_content_length = DEFAULT_MAX_CONTENT_LENGTH;
		}
		else {
			try {
				max_content_length = Integer.parseInt(sValue);
			}
			catch (NumberFormatException ex) {
				max_content_length = DEFAULT_MAX_CONTENT_LENGTH;
			}
		}

		default_charset = _config.getInitParameter("default_charset");

		default_language = _config.getInitParameter("default_language");

	}
        
	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
			
			response.getWriter();
			HttpSession session = request.getSession();
			it.zentera.logging.SessionInfo si = null;
			
			// A missing LoginBean means there is no login in the session, so the 403 is sent
			// before any logger is built or any action traced.
			mnp.objects.ui.LoginBean loginBean = (mnp.objects.ui.LoginBean)session.getAttribute("LoginBean");
			if (loginBean == null) {
				response.sendError( HttpServletResponse.SC_FORBIDDEN ,
					"La pagina è scaduta, Prego rieseguire il Login");
				return;
			}
			mnp.log.ProcessLogger log = null;
			String objectLog = "";
			it.zentera.logging.Azione a = null;
			int actionCode = 0;
			try{
				// The logger is built from this servlet and the user id. If that fails, the
				// request ends with a ServletException and nothing is traced.
				log = new ProcessLogger(this,loginBean.getUserID());
			}catch (Exception ex){
				ex.printStackTrace();
				System.out.println("Errore nella creazione del ProcessLogger");
				throw new ServletException(ex);
				}
			try{
				si = ((mnp.objects.ui.LoginBean)request.getSession().getAttribute("LoginBean")).getSessionInfo();
			mnp.manager.ui.ListaFileManager listaFileManager = new mnp.manager.ui.ListaFileManager(loginBean);
    		if (session.getAttribute("sessionManager") == null)
    		{
    			response.sendError( HttpServletResponse.SC_FORBIDDEN ,
    				"La pagina è scaduta, Prego rieseguire il Login");
    			return;
    		}
    		getServletContext();
    		 // Buttons are tested in a fixed order: info request, resend, list creation, download
    		 // page, then upload when neither btnDownload nor btnDeleteFile is present, else zip
    		 // or delete of the checked files. The first present one wins.
    		 String sReinvia =  (request.getParameter("btnGenera") == null) ? "" : request.getParameter("btnGenera");
    		 String sListaFile =  (request.getParameter("btnCreaLista") == null) ? "" : request.getParameter("btnCreaLista");
    		 String sInfoRich =  (request.getParameter("btnIfoRich") == null) ? "" : request.getParameter("btnIfoRich");
    		 String sScegliFile =  (request.getParameter("btnDownload") == null) ? "" : request.getParameter("btnDownload");
    		 String sDownloadFile =  (request.getParameter("btnDownloadFile") == null) ? "" : request.getParameter("btnDownloadFile");
    		 String sDeleteFile =  (request.getParameter("btnDeleteFile") == null) ? "" : request.getParameter("btnDeleteFile");
    		 String target  = "";
    		
    		 
    		 if ( !sInfoRich.equals("")){
    		 	actionCode = ActionLogMapping.InviaFileCanaleAlternativo;
    		    target = "/MainDispatcher?nomePagina=EsitoInvio";
    		    mnp.manager.ui.InvioManager manager = 
    		    	(mnp.manager.ui.InvioManager) session
    					.getAttribute(
    						"invioManager");
    		    // The InvioManager exists only after an upload post. Removing it after salvaFile
    		    // means a repeated info-request post gets a 403.
    		    if (manager == null) {
    		    	response.sendError( HttpServletResponse.SC_FORBIDDEN ,
    		    		"La pagina è scaduta, Prego rieseguire il Login");
    		    	return;
    		    }
    		    mnp.objects.ui.InviaBean inviaBean;
    		    inviaBean = manager.salvaFile();
    			session.removeAttribute("invioManager");
    			request.setAttribute("inviaBean",inviaBean);
    			objectLog = "FileXML=" + inviaBean.getNomeFile();
    		 }else if ( !sReinvia.equals("")){
    		 	actionCode = ActionLogMapping.RinviaFileCanaleAlternativo;
    		 	target = "/MainDispatcher?nomePagina=EsitoRinvio";
    		 	mnp.objects.ui.ReinviaBean reinviaBean = new mnp.objects.ui.ReinviaBean(); 
    		 	mnp.manager.ui.RinvioManager rinvio = new mnp.manager.ui.RinvioManager(loginBean);
    		 	String sNomeF = request.getParameter("txtFile");
    		 	objectLog = "File=" + sNomeF;
    			String sModoInvio = request.getParameter("selectRadio");
    		 	// The file name and the selectRadio value go straight to RinvioManager, which
    		 	// builds the bean shown on the EsitoRinvio page.
    		 	reinviaBean = rinvio.getRinvia(sNomeF,sModoInvio);
    		 	request.setAttribute("reinviaBean",reinviaBean);
    		 } else if ( !sListaFile.equals("")){
    		 	actionCode = ActionLogMapping.CreaListaFileCanaleAlternativo;
    			String sDirectory = request.getParameter("selectDir");
    			objectLog = "Tipo File="+sDirectory;
    			target  = "/MainDispatcher?nomePagina=Lista";
    			mnp.objects.ui.ListaFileBean listaFileBean = new mnp.objects.ui.ListaFileBean(); 
    			System.out.println("prima di carica array firel");
    			listaFileBean = listaFileManager.caricaArrayFiles(sDirectory);
    			request.setAttribute("listaFileBean",listaFileBean);	
    		}else if (!sDownloadFile.equals("")){
    			
    			// This only sets the list page as target. actionCode stays 0, so nothing is
    			// traced.
    			target = "/MainDispatcher?nomePagina=Lista";
    		}else if (sScegliFile.equals("") && sDeleteFile.equals("")){
                UploadParser uploadParser = new UploadParser();
                // The multipart form is parsed with the configured size limit, and the type of the
                // returned object decides between acquiring the file and preparing a send. Any
                // other type leaves target empty and actionCode at 0.
                Object obRit = uploadParser.parsaForm(request, max_content_length);
				if (obRit instanceof mnp.objects.ui.AcquisisciBean){
					actionCode = ActionLogMapping.AcquisizioneFileCanaleAlternativo;
    			    mnp.objects.ui.AcquisisciBean acquisisciBean = (mnp.objects.ui.AcquisisciBean)obRit;
    				objectLog = "File="+acquisisciBean.getNomeFile();
    				mnp.manager.ui.AcquisizioneManager manager = new mnp.manager.ui.AcquisizioneManager(loginBean);
    				acquisisciBean = manager.acquisisciFile(acquisisciBean);
    			    target = "/MainDispatcher?nomePagina=EsitoAcquisizione";
    			   request.setAttribute("acquisisciBean",acquisisciBean);     				
				}else if (obRit instanceof mnp.objects.ui.InviaBean){
    			    target = "/MainDispatcher?nomePagina=InfoRich";
    				mnp.objects.ui.InviaBean inviaBean = (mnp.objects.ui.InviaBean)obRit;
    				mnp.manager.ui.InvioManager invioManager = new mnp.manager.ui.InvioManager(inviaBean,loginBean );
    				// The manager is kept in the session so the following info-request post can
    				// call salvaFile on the same manager.
    				session.setAttribute("invioManager",invioManager);
    				inviaBean = invioManager.inviaFile();
    				request.setAttribute("inviaBean",inviaBean);
				}			
							
			}else{
				// ListaFile
				String[] aListaFileChecked = request.getParameterValues("chkFile");	
				mnp.objects.ui.ListaFileBean listaFileBean = new mnp.objects.ui.ListaFileBean();
				// Reached when btnDownload or btnDeleteFile is present. Without btnDeleteFile the
				// checked files are zipped, otherwise they are deleted.
				if (sDeleteFile.equals("")){
				   listaFileBean = listaFileManager.creaZipFile(aListaFileChecked);
				}else{
				   listaFileBean = listaFileManager.deleteFile(aListaFileChecked);					
				}
			    request.setAttribute("listaFileBean",listaFileBean);
			    target  = "/MainDispatcher?nomePagina=Lista";
						
			}
			
				// Only actions with a nonzero code are traced, and the success record carries 0
				// and OK.
				if (actionCode != 0) { 
		     		a = new it.zentera.logging.Azione(actionCode,null,
		          	0,objectLog,"OK");
		          	it.zentera.logging.Tracer.log(si,a);
				}
				javax.servlet.RequestDispatcher disp = null;
				disp = getServletContext().getRequestDispatcher(target);
				// A null dispatcher for the target path is answered with 503 instead of a forward.
				if (disp != null) {
						disp.forward(request,response);
					}
				  else
				  response.sendError( HttpServletResponse.SC_SERVICE_UNAVAILABLE ,
								      "E' stato richiesto un servizio inesistente!");
								  	  	
			}catch(Exception ex){
		    	// Failures are logged, traced with -1 and KO when an action code was already set,
		    	// and rethrown wrapped in a ServletException.
		    	log.error(ex,ex.getMessage());
			    	if (actionCode != 0) { 
			    		a = new it.zentera.logging.Azione(actionCode,null,-1,objectLog,"KO");
			    		it.zentera.logging.Tracer.log(si,a);
			    	}
		    		throw new ServletException(ex);
				}					   
            

        
    }

	public String getServletInfo() {
		return "FileUploadServlet";
	}
	/**
	 * Supplies this servlet's log settings as a Loggable: process GUI_, plus the log path and the
	 * info, debug and error types from Resources.
	 */
	public mnp.objects.LogInfo getLogInfo() throws Exception{
		  mnp.objects.LogInfo logInfo = new mnp.objects.LogInfo();
		  logInfo.setProcess("GUI_");
		  logInfo.setLogPath(mnp.utility.Resources.getLogPath());
		  logInfo.setTypeInfo(mnp.utility.Resources.getTypeInfo());
		  logInfo.setTypeDebug(mnp.utility.Resources.getTypeDebug());
		  logInfo.setTypeError(mnp.utility.Resources.getTypeError());
		  return logInfo;
	  }
}
