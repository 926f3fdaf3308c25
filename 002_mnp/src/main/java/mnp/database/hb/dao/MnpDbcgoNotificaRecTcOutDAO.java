/*
 * Gives callers lookup by String id or by one property, plus save and merge, for
 * MnpDbcgoNotificaRecTcOut, each write followed by written().
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpDbcgoNotificaRecTcOut;

/**
 * Hibernate DAO of MnpDbcgoNotificaRecTcOut.
 */
public class MnpDbcgoNotificaRecTcOutDAO extends BaseHibernateDAO
{

	public MnpDbcgoNotificaRecTcOut findById(String id)
	{
		return getSession().get(MnpDbcgoNotificaRecTcOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		// propertyName is a mapped property name, not a column; Hibernate throws when it cannot
		// resolve it.
		return findByProperty(MnpDbcgoNotificaRecTcOut.class, propertyName, value);
	}

	public MnpDbcgoNotificaRecTcOut merge(MnpDbcgoNotificaRecTcOut detachedInstance)
	{
		MnpDbcgoNotificaRecTcOut result = (MnpDbcgoNotificaRecTcOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpDbcgoNotificaRecTcOut transientInstance)
	{
		// save makes transientInstance persistent before written() runs.
		getSession().save(transientInstance);
		written();
	}
}
