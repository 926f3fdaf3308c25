/*
 * Saves new HzDbcfxScartiIn rows via the inherited session and then calls written(); no read
 * methods exist here.
 */
package mnp.database.hb.dao.homezone;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzDbcfxScartiIn;

/**
 * Hibernate DAO of HzDbcfxScartiIn.
 */
public class HzDbcfxScartiInDAO extends BaseHibernateDAO
{

	public void save(HzDbcfxScartiIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
