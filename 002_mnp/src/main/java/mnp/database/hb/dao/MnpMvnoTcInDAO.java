/*
 * Looks up, merges and saves MnpMvnoTcIn rows through the inherited session; both write paths call
 * written() after the session call succeeds.
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMvnoTcIn;

/**
 * Hibernate DAO of MnpMvnoTcIn.
 */
public class MnpMvnoTcInDAO extends BaseHibernateDAO
{

	public MnpMvnoTcIn findById(Long id)
	{
		// Session.get yields null when no row has this id.
		return getSession().get(MnpMvnoTcIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpMvnoTcIn.class, propertyName, value);
	}

	public MnpMvnoTcIn merge(MnpMvnoTcIn detachedInstance)
	{
		// Keep using the returned managed copy; the argument stays detached.
		MnpMvnoTcIn result = (MnpMvnoTcIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMvnoTcIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
