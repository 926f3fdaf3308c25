/*
 * Finds HzGispRetrieveOut rows by id or by one property and saves new ones, calling written()
 * after every save.
 */
package mnp.database.hb.dao.homezone;

import java.util.List;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;

/**
 * Hibernate DAO of HzGispRetrieveOut.
 */
public class HzGispRetrieveOutDAO extends BaseHibernateDAO
{

	public HzGispRetrieveOut findById(Long id)
	{
		// No row with this id gives null, not an exception.
		return getSession().get(HzGispRetrieveOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(HzGispRetrieveOut.class, propertyName, value);
	}

	public void save(HzGispRetrieveOut transientInstance)
	{
		// The identifier that save returns is ignored here.
		getSession().save(transientInstance);
		written();
	}
}
