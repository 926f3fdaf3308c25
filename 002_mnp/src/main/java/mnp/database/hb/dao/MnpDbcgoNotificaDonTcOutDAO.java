/*
 * Finds, saves and merges MnpDbcgoNotificaDonTcOut rows, keyed by a String id, through the
 * thread's Session; each write then calls written().
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpDbcgoNotificaDonTcOut;

/**
 * Hibernate DAO of MnpDbcgoNotificaDonTcOut.
 */
public class MnpDbcgoNotificaDonTcOutDAO extends BaseHibernateDAO
{

	public MnpDbcgoNotificaDonTcOut findById(String id)
	{
		return getSession().get(MnpDbcgoNotificaDonTcOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		// The Class argument selects the base overload, which adds one equality Restriction.
		return findByProperty(MnpDbcgoNotificaDonTcOut.class, propertyName, value);
	}

	public MnpDbcgoNotificaDonTcOut merge(MnpDbcgoNotificaDonTcOut detachedInstance)
	{
		// Use the returned instance afterwards; detachedInstance stays detached.
		MnpDbcgoNotificaDonTcOut result = (MnpDbcgoNotificaDonTcOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpDbcgoNotificaDonTcOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
