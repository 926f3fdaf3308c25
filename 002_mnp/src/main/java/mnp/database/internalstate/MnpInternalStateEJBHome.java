package mnp.database.internalstate;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home locale degli stati interni, chiave (sistema, chiave). Le righe esistono gia' nella tabella.
 */
public interface MnpInternalStateEJBHome extends EJBLocalHome
{
	public MnpInternalStateEJB findByPrimaryKey(MnpInternalStateEJBPK pk) throws FinderException;
}
