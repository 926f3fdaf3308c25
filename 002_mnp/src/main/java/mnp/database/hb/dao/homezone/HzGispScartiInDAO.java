/*
 * Insert-only access to HzGispScartiIn: Session.save on the inherited session, then written() if
 * save returned normally.
 */
package mnp.database.hb.dao.homezone;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzGispScartiIn;

/**
 * Hibernate DAO of HzGispScartiIn.
 */
public class HzGispScartiInDAO extends BaseHibernateDAO
{

	public void save(HzGispScartiIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
