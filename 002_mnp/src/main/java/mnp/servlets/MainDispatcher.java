/*
 * Routes logged-in users to a JSP chosen by the page name "nomePagina". The name comes from the
 * request parameter, or else from the value remembered in the session. Any name found is written
 * back to the session, so later requests without the parameter return to the same page.
 */
package mnp.servlets;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class MainDispatcher extends HttpServlet {
  

  /**
   * Initialize 
   */
  public void init(ServletConfig _config)
    throws javax.servlet.ServletException
  {
    super.init(_config);
  }
  
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    doPost(request, response);
  }
  
  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    HttpSession session = request.getSession();
    // Without a "sessionManager" session attribute, the request stops here with 403 and the
    // expired-page message. Note that getSession() creates a session if none exists.
    if (session.getAttribute("sessionManager") == null )
    {
      response.sendError(HttpServletResponse.SC_FORBIDDEN,"La pagina \u00e8 scaduta, Prego rieseguire il Login");
      return;
    }
    String sNomePagina = request.getParameter("nomePagina");
    RequestDispatcher disp=null;
    // The request parameter takes precedence over the session value. For example,
    // "nomePagina=Invio" replaces a stored "Lista" for this request and for later ones.
    if ( sNomePagina == null ) sNomePagina = (String)session.getAttribute("nomePagina");
    if ( sNomePagina != null) 
       session.setAttribute("nomePagina", sNomePagina);

    String target = null;
    // Only when no name is found at all does the default Presentazione.jsp apply. A name outside
    // this list leaves target null.
    if (sNomePagina == null) target = "/jsp/Presentazione.jsp";
    else if (sNomePagina.equals("Acquisisci")) target = "/jsp/Acquisisci.jsp";
    else if (sNomePagina.equals("EsitoAcquisizione")) target = "/jsp/EsitoAcquisizione.jsp";
    else if (sNomePagina.equals("Invio")) target = "/jsp/Invio.jsp";
    else if (sNomePagina.equals("InfoRich")) target = "/jsp/InformativaRichieste.jsp";
    else if (sNomePagina.equals("EsitoInvio")) target = "/jsp/EsitoInvio.jsp";
    else if (sNomePagina.equals("Mail")) target = "/jsp/Mail.jsp";
    else if (sNomePagina.equals("Reinvia")) target = "/jsp/Reinvia.jsp";
    else if (sNomePagina.equals("EsitoRinvio")) target = "/jsp/EsitoRinvio.jsp";
    else if (sNomePagina.equals("Lista")) target = "/jsp/ListaFile.jsp";
    else if (sNomePagina.equals("Dir")) target = "/jsp/ScegliDir.jsp";
    else if (sNomePagina.equals("Lin")) target = "/jsp/Login.jsp";
    else if (sNomePagina.equals("Lout")) target = "/jsp/Logout.jsp";

    disp = getServletContext().getRequestDispatcher( target );
    if (disp != null) {
        disp.forward(request, response);
        return;
    }
    // Reached only when the container returns no dispatcher for target.
    response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE,"E' stato richiesto un servizio inesistente!");
  }
  
  public void destroy() {

  }
}
