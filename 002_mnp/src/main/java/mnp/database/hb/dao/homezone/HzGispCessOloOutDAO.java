/*
 * Finds HzGispCessOloOut rows by id or by one property and inserts new ones; written() is called
 * after each insert.
 */
package mnp.database.hb.dao.homezone;

import java.util.List;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzGispCessOloOut;

/**
 * Hibernate DAO of HzGispCessOloOut.
 */
public class HzGispCessOloOutDAO extends BaseHibernateDAO
{

	public HzGispCessOloOut findById(Long id)
	{
		// Session.get returns null rather than throwing when the id is missing.
		return getSession().get(HzGispCessOloOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(HzGispCessOloOut.class, propertyName, value);
	}

	public void save(HzGispCessOloOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
