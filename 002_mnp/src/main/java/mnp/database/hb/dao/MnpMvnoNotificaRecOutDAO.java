package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import org.hibernate.criterion.Example;

/**
 * Hibernate DAO of MnpMvnoNotificaRecOut.
 */
public class MnpMvnoNotificaRecOutDAO extends BaseHibernateDAO
{

	/**
	 * Rows equal to the instance in each of its non-null properties.
	 */
	public List findByExample(MnpMvnoNotificaRecOut instance)
	{
		return getSession().createCriteria(MnpMvnoNotificaRecOut.class).add(Example.create(instance)).list();
	}

	public MnpMvnoNotificaRecOut findById(Long id)
	{
		return getSession().get(MnpMvnoNotificaRecOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpMvnoNotificaRecOut.class, propertyName, value);
	}

	public MnpMvnoNotificaRecOut merge(MnpMvnoNotificaRecOut detachedInstance)
	{
		MnpMvnoNotificaRecOut result = (MnpMvnoNotificaRecOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMvnoNotificaRecOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
