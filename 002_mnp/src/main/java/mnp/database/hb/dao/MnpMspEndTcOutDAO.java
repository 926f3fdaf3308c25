/*
 * Full access to MnpMspEndTcOut rows by Long id or property: save, merge and delete, each write
 * handed to written().
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMspEndTcOut;

/**
 * Hibernate DAO of MnpMspEndTcOut.
 */
public class MnpMspEndTcOutDAO extends BaseHibernateDAO
{

	/**
	 * Hibernate schedules the DELETE here; written() then passes it on.
	 */
	public void delete(MnpMspEndTcOut persistentInstance)
	{
		getSession().delete(persistentInstance);
		written();
	}

	public MnpMspEndTcOut findById(Long id)
	{
		return getSession().get(MnpMspEndTcOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		// Criteria query with one equality on the mapped property.
		return findByProperty(MnpMspEndTcOut.class, propertyName, value);
	}

	public MnpMspEndTcOut merge(MnpMspEndTcOut detachedInstance)
	{
		MnpMspEndTcOut result = (MnpMspEndTcOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMspEndTcOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
