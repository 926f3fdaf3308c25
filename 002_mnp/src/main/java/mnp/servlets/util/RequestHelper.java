/*
 * Derives a command name from the last path segment of the request URI and turns it into a command
 * object through CommandsDef and CommandFactory.
 */
package mnp.servlets.util;

import javax.servlet.http.HttpServletRequest;

import mnp.command.AbstractCommand;
import mnp.command.CommandFactory;
import mnp.command.CommandsDef;
import mnp.exception.CommandNotFoundException;

/**
 * Helper per l'identificazione del comando e della pagina da visualizzare
 */


public class RequestHelper
{
  HttpServletRequest req;
  String cmdName;
  String selectedURL;

  public RequestHelper(HttpServletRequest r) {
    req = r;
    String fullURL = req.getRequestURI();
    selectedURL = null;
    // For /app/ctl/Login.do this keeps Login.do, cutting anything from a question mark onward.
    // With no slash, selectedURL stays null.
    int lastPathSeparator = fullURL.lastIndexOf("/");
    if ( lastPathSeparator!=-1 ) {
      selectedURL = fullURL.substring(lastPathSeparator+1, fullURL.length());
      if ((lastPathSeparator=selectedURL.indexOf("?")) != -1) {
        selectedURL = selectedURL.substring(0,lastPathSeparator);
        }
    }
  }

  public AbstractCommand getCommand () throws CommandNotFoundException {
    String cmdName = CommandsDef.getCommandClassByCommandName(selectedURL);
    // Returns null when the segment maps to no command class.
    if (cmdName==null) return null;
    return CommandFactory.getCommand(cmdName);
    }
}
