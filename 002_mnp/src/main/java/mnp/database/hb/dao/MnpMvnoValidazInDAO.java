package mnp.database.hb.dao;

import java.util.Date;
import java.util.List;
import mnp.database.hb.dto.MnpMvnoValidazIn;

/**
 * Hibernate DAO of MnpMvnoValidazIn.
 */
public class MnpMvnoValidazInDAO extends BaseHibernateDAO
{

	public MnpMvnoValidazIn findById(Long id)
	{
		return getSession().get(MnpMvnoValidazIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpMvnoValidazIn.class, propertyName, value);
	}

	/**
	 * Validations parked by the application wait (daScodare 4) with an effective validation date
	 * up to date.
	 */
	public List findRequestsToValidate(Date date)
	{
		return getSession().createQuery("from MnpMvnoValidazIn v where v.daScodare = 4 and v.dataEffettivaValidazione <= :data").setParameter("data", date).list();
	}

	public MnpMvnoValidazIn merge(MnpMvnoValidazIn detachedInstance)
	{
		MnpMvnoValidazIn result = (MnpMvnoValidazIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpMvnoValidazIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
