package mnp.database.hb.dao;

import java.util.Date;
import java.util.List;
import mnp.database.hb.dto.MnpGispCessOut;

/**
 * Hibernate DAO of MnpGispCessOut.
 */
public class MnpGispCessOutDAO extends BaseHibernateDAO
{

	public MnpGispCessOut findById(Long id)
	{
		return getSession().get(MnpGispCessOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpGispCessOut.class, propertyName, value);
	}

	/**
	 * Cessation requests still to process (daProcessare 1) whose send date has come.
	 */
	public List findRequestToEnd()
	{
		return getSession().createQuery("from MnpGispCessOut a where a.daProcessare = 1 and (a.dataRichiestaInvio is null or a.dataRichiestaInvio <= :now)").setParameter("now", new Date()).list();
	}

	public MnpGispCessOut merge(MnpGispCessOut detachedInstance)
	{
		MnpGispCessOut result = (MnpGispCessOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGispCessOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
