/*
 * Reads HzBitIn rows by id or by one property and saves new ones through the inherited session,
 * calling written() after each save.
 */
package mnp.database.hb.dao.homezone;

import java.util.List;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzBitIn;

/**
 * Hibernate DAO of HzBitIn.
 */
public class HzBitInDAO extends BaseHibernateDAO
{

	public HzBitIn findById(Long id)
	{
		// Returns null, not a proxy, when no row has this id.
		return getSession().get(HzBitIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(HzBitIn.class, propertyName, value);
	}

	public void save(HzBitIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
