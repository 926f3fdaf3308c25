package mnp.recovery.manager;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * create() returns the local view used by the system controllers to record failed messages.
 */
public interface RecoveryManagerLocalHome extends EJBLocalHome
{
	public RecoveryManagerLocal create() throws CreateException;
}
