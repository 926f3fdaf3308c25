/*
 * Reads HzBitOut rows by id or property, merges detached copies and saves new ones; merge and save
 * each call written() afterwards.
 */
package mnp.database.hb.dao.homezone;

import java.util.List;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzBitOut;

/**
 * Hibernate DAO of HzBitOut.
 */
public class HzBitOutDAO extends BaseHibernateDAO
{

	public HzBitOut findById(Long id)
	{
		// Null when no row matches the id.
		return getSession().get(HzBitOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(HzBitOut.class, propertyName, value);
	}

	public HzBitOut merge(HzBitOut detachedInstance)
	{
		// The returned managed instance, not the argument, is tracked by the session from here on.
		HzBitOut result = (HzBitOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(HzBitOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
