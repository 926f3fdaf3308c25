/*
 * Lookup by id or property, merge and save of HzSimbaOut rows; written() runs after each merge and
 * each save.
 */
package mnp.database.hb.dao.homezone;

import java.util.List;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzSimbaOut;

/**
 * Hibernate DAO of HzSimbaOut.
 */
public class HzSimbaOutDAO extends BaseHibernateDAO
{

	public HzSimbaOut findById(Long id)
	{
		// Null when the id is not found.
		return getSession().get(HzSimbaOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(HzSimbaOut.class, propertyName, value);
	}

	public HzSimbaOut merge(HzSimbaOut detachedInstance)
	{
		// Go on with the returned instance; the argument is left detached by merge.
		HzSimbaOut result = (HzSimbaOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(HzSimbaOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
