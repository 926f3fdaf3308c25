/*
 * Loads HzGestRichCessOlo rows by id and saves new ones, calling written() after each save.
 */
package mnp.database.hb.dao.homezone;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzGestRichCessOlo;

/**
 * Hibernate DAO of HzGestRichCessOlo.
 */
public class HzGestRichCessOloDAO extends BaseHibernateDAO
{

	public HzGestRichCessOlo findById(Long id)
	{
		// Null when the id has no row.
		return getSession().get(HzGestRichCessOlo.class, id);
	}

	public void save(HzGestRichCessOlo transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
