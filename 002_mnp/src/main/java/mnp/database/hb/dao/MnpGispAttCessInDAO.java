/*
 * Looks up MnpGispAttCessIn rows by Long id or by one property value, and saves or merges them
 * with written() after each.
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpGispAttCessIn;

/**
 * Hibernate DAO of MnpGispAttCessIn.
 */
public class MnpGispAttCessInDAO extends BaseHibernateDAO
{

	public MnpGispAttCessIn findById(Long id)
	{
		return getSession().get(MnpGispAttCessIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		// Delegates to the base Criteria query with a single equality on propertyName.
		return findByProperty(MnpGispAttCessIn.class, propertyName, value);
	}

	public MnpGispAttCessIn merge(MnpGispAttCessIn detachedInstance)
	{
		MnpGispAttCessIn result = (MnpGispAttCessIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGispAttCessIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
