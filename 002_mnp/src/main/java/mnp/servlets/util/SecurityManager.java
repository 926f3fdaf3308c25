/*
 * Rejects a request by throwing an exception unless it has an existing session holding a
 * LoginBean. On success it simply returns.
 */
package mnp.servlets.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import mnp.objects.ui.LoginBean;

public class SecurityManager
{
  public static void checkSecurity (HttpServletRequest req) throws Exception
  {
    // Passing false means no session is created here, so a request without a session fails the
    // first check.
    HttpSession session = req.getSession(false);
    if (session==null)
    {
      System.out.println("Session is over, please reconnect!");
      throw new Exception("Session is over, please reconnect!");
    }
    LoginBean userInfo=(LoginBean)session.getAttribute("LoginBean");
    if (userInfo==null)
    {
      System.out.println("Accesso negato, utente non autorizzato");
  	  throw new Exception("Accesso negato, utente non autorizzato");
    }
    return;
  }
}
