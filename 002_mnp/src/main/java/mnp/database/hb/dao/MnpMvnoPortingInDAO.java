/*
 * Finds MnpMvnoPortingIn rows by Long id or one property value, and saves or merges them with
 * written() after each.
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMvnoPortingIn;

/**
 * Hibernate DAO of MnpMvnoPortingIn.
 */
public class MnpMvnoPortingInDAO extends BaseHibernateDAO
{

	public MnpMvnoPortingIn findById(Long id)
	{
		// Gives null when no row has this id.
		return getSession().get(MnpMvnoPortingIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpMvnoPortingIn.class, propertyName, value);
	}

	public MnpMvnoPortingIn merge(MnpMvnoPortingIn detachedInstance)
	{
		// merge returns a managed copy rather than attaching detachedInstance.
		MnpMvnoPortingIn result = (MnpMvnoPortingIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMvnoPortingIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
