/*
 * Gives MnpGispNotificaIn lookup by Long id or by one property, and save or merge followed by
 * written().
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpGispNotificaIn;

/**
 * Hibernate DAO of MnpGispNotificaIn.
 */
public class MnpGispNotificaInDAO extends BaseHibernateDAO
{

	public MnpGispNotificaIn findById(Long id)
	{
		return getSession().get(MnpGispNotificaIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		// An empty list, not null, comes back when nothing matches.
		return findByProperty(MnpGispNotificaIn.class, propertyName, value);
	}

	public MnpGispNotificaIn merge(MnpGispNotificaIn detachedInstance)
	{
		// Keep the returned managed instance.
		MnpGispNotificaIn result = (MnpGispNotificaIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGispNotificaIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
