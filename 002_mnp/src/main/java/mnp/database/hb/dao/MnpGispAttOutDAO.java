package mnp.database.hb.dao;

import java.util.Date;
import java.util.List;
import mnp.database.hb.dto.MnpGispAttOut;

/**
 * Hibernate DAO of MnpGispAttOut.
 */
public class MnpGispAttOutDAO extends BaseHibernateDAO
{

	public MnpGispAttOut findById(Long id)
	{
		return getSession().get(MnpGispAttOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpGispAttOut.class, propertyName, value);
	}

	/**
	 * Activation requests still to process (daProcessare 1) whose send date has come.
	 */
	public List findRequestToTrigger()
	{
		return getSession().createQuery("from MnpGispAttOut a where a.daProcessare = 1 and (a.dataRichiestaInvio is null or a.dataRichiestaInvio <= :now)").setParameter("now", new Date()).list();
	}

	public MnpGispAttOut merge(MnpGispAttOut detachedInstance)
	{
		MnpGispAttOut result = (MnpGispAttOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGispAttOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
