/*
 * Base for request commands: subclasses implement execute and may call initLogging, which takes
 * the user ID from the session's LoginBean and builds a ProcessLogger with this command as its
 * Loggable. getLogInfo then supplies log settings from Resources, with a process name built from
 * that user. An Azione can be attached for action logging and read back through the CommandIF
 * accessor.
 */
package mnp.command;

import it.zentera.logging.Azione;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mnp.exception.userUnknownException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.ui.LoginBean;
import mnp.utility.Resources;

public abstract class AbstractCommand implements CommandIF, Loggable
{
	/**
	 * Assigned only by initLogging, so it stays null until that call succeeds.
	 */
	protected String userName;
	protected ProcessLogger log;
	private Azione actionLog=null;
  
	public AbstractCommand(){}
  
	public abstract String execute(HttpServletRequest req, HttpServletResponse res) throws Exception;
  
	protected void initLogging(HttpServletRequest req) throws Exception
	{
		/*retrieve the userID*/
		HttpSession session = req.getSession(false);
		// getSession(false) keeps a request without a session from creating one; a missing
		// session, LoginBean or user ID each ends in userUnknownException, so log is assigned only
		// for a known user.
		if (session == null)
			throw new userUnknownException();
		LoginBean l = (LoginBean)session.getAttribute("LoginBean");
		if (l == null)
			throw new userUnknownException();
		userName = l.getUserID();
		if (userName == null)
			throw new userUnknownException();
		log = new ProcessLogger(this);
	}

	//Implementazione dell'interfaccia "Loggable"

	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		// For user ID abc the process name is GUI_abc; if initLogging has not run, StringBuffer
		// appends the text null, giving GUI_null.
		logInfo.setProcess(new StringBuffer().append("GUI_").append(userName).toString());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
  
	public void setActionLog(Azione actionLog)
	{
		this.actionLog=actionLog;
	}
  
	public Azione getActionLog()
	{
		return actionLog;	
	}
	
  
}
