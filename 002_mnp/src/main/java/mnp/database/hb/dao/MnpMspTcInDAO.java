/*
 * Looks up MnpMspTcIn rows by Long id or one property, and saves or merges them, calling written()
 * after each write.
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMspTcIn;

/**
 * Hibernate DAO of MnpMspTcIn.
 */
public class MnpMspTcInDAO extends BaseHibernateDAO
{

	public MnpMspTcIn findById(Long id)
	{
		// get returns null if no row has this id.
		return getSession().get(MnpMspTcIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpMspTcIn.class, propertyName, value);
	}

	public MnpMspTcIn merge(MnpMspTcIn detachedInstance)
	{
		MnpMspTcIn result = (MnpMspTcIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMspTcIn transientInstance)
	{
		// The identifier is set on transientInstance.
		getSession().save(transientInstance);
		written();
	}
}
