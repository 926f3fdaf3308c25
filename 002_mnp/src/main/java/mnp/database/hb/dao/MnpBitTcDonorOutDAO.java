/*
 * Looks up, saves and merges MnpBitTcDonorOut rows in the thread's Session, passing each write to
 * written().
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpBitTcDonorOut;

/**
 * Hibernate DAO of MnpBitTcDonorOut.
 */
public class MnpBitTcDonorOutDAO extends BaseHibernateDAO
{

	public MnpBitTcDonorOut findById(Long id)
	{
		// Returns null, not an exception, when the id has no row.
		return getSession().get(MnpBitTcDonorOut.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpBitTcDonorOut.class, propertyName, value);
	}

	public MnpBitTcDonorOut merge(MnpBitTcDonorOut detachedInstance)
	{
		MnpBitTcDonorOut result = (MnpBitTcDonorOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpBitTcDonorOut transientInstance)
	{
		// Hibernate sets the generated identifier on transientInstance here.
		getSession().save(transientInstance);
		written();
	}
}
