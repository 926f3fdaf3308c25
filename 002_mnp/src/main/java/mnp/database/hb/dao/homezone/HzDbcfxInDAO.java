/*
 * Lookup, merge and save of HzDbcfxIn rows through the inherited session; written() follows every
 * merge or save that returns normally.
 */
package mnp.database.hb.dao.homezone;

import java.util.List;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzDbcfxIn;

/**
 * Hibernate DAO of HzDbcfxIn.
 */
public class HzDbcfxInDAO extends BaseHibernateDAO
{

	public HzDbcfxIn findById(Long id)
	{
		// Yields null if the id is absent, so callers must test before use.
		return getSession().get(HzDbcfxIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(HzDbcfxIn.class, propertyName, value);
	}

	public HzDbcfxIn merge(HzDbcfxIn detachedInstance)
	{
		// Changes made after this call must be applied to the returned instance.
		HzDbcfxIn result = (HzDbcfxIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(HzDbcfxIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
