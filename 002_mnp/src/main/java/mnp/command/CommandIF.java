/*
 * Contract for commands: execute handles a request and returns a target name, and getActionLog
 * exposes an attached Azione.
 */
package mnp.command;

import it.zentera.logging.Azione;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface CommandIF 
{
  public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception;
  public Azione getActionLog();
}
