/*
 * Reads, inserts, merges and deletes MnpMspcoopEndTcOut rows in the thread's Session, keyed by
 * Long; every write ends in written().
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMspcoopEndTcOut;

/**
 * Hibernate DAO of MnpMspcoopEndTcOut.
 */
public class MnpMspcoopEndTcOutDAO extends BaseHibernateDAO
{

	/**
	 * delete marks the instance for removal, which reaches the database on flush.
	 */
	public void delete(MnpMspcoopEndTcOut persistentInstance)
	{
		getSession().delete(persistentInstance);
		written();
	}

	public MnpMspcoopEndTcOut findById(Long id)
	{
		return getSession().get(MnpMspcoopEndTcOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpMspcoopEndTcOut.class, propertyName, value);
	}

	public MnpMspcoopEndTcOut merge(MnpMspcoopEndTcOut detachedInstance)
	{
		// Returns the managed copy; detachedInstance is left detached.
		MnpMspcoopEndTcOut result = (MnpMspcoopEndTcOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMspcoopEndTcOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
