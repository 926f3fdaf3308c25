package mnp.systemcontroller.timer.ejb;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.timer.TimerEvent;

/**
 * Session bean that runs the timer events of the system controllers: the controller is chosen by
 * its provider id (ControllerFactory.getSystemController) and handles the event in onTimeEvent.
 */
public class TimerExecutorEJBBean implements SessionBean
{
	SessionContext sessionContext;

	public void ejbCreate() throws CreateException
	{
	}

	/**
	 * An unknown provider throws UnknownControllerException. A Throwable from the controller is
	 * passed on as an Exception, so the caller reschedules the event as failed.
	 */
	public boolean executeTimerEvent(int systemControllerProvider, TimerEvent event) throws Exception
	{
		SystemControllerIF controller = ControllerFactory.getSystemController(systemControllerProvider);
		try
		{
			return controller.onTimeEvent(event);
		}
		catch (Exception ex)
		{
			throw ex;
		}
		catch (Throwable th)
		{
			throw new Exception(th.getMessage(), th);
		}
	}

	public void ejbRemove()
	{
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void setSessionContext(SessionContext sessionContext)
	{
		this.sessionContext = sessionContext;
	}
}
