/*
 * Lookup by Long id or by a single property, plus save and merge, for MnpMspcoopTcIn; written()
 * follows each write.
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMspcoopTcIn;

/**
 * Hibernate DAO of MnpMspcoopTcIn.
 */
public class MnpMspcoopTcInDAO extends BaseHibernateDAO
{

	public MnpMspcoopTcIn findById(Long id)
	{
		return getSession().get(MnpMspcoopTcIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		// Unknown property names make Hibernate throw when the query runs.
		return findByProperty(MnpMspcoopTcIn.class, propertyName, value);
	}

	public MnpMspcoopTcIn merge(MnpMspcoopTcIn detachedInstance)
	{
		// Keep using the returned instance.
		MnpMspcoopTcIn result = (MnpMspcoopTcIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMspcoopTcIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
