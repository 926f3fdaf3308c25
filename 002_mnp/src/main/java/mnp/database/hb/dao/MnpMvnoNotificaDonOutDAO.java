package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import org.hibernate.criterion.Example;

/**
 * Hibernate DAO of MnpMvnoNotificaDonOut.
 */
public class MnpMvnoNotificaDonOutDAO extends BaseHibernateDAO
{

	/**
	 * Rows equal to the instance in each of its non-null properties.
	 */
	public List findByExample(MnpMvnoNotificaDonOut instance)
	{
		return getSession().createCriteria(MnpMvnoNotificaDonOut.class).add(Example.create(instance)).list();
	}

	public MnpMvnoNotificaDonOut findById(Long id)
	{
		return getSession().get(MnpMvnoNotificaDonOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpMvnoNotificaDonOut.class, propertyName, value);
	}

	public MnpMvnoNotificaDonOut merge(MnpMvnoNotificaDonOut detachedInstance)
	{
		MnpMvnoNotificaDonOut result = (MnpMvnoNotificaDonOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMvnoNotificaDonOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
