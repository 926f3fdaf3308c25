/*
 * Reads and writes MnpBitPpbuOutRec rows through the thread's Session, handing every write to
 * written().
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpBitPpbuOutRec;

/**
 * Hibernate DAO of MnpBitPpbuOutRec.
 */
public class MnpBitPpbuOutRecDAO extends BaseHibernateDAO
{

	public MnpBitPpbuOutRec findById(Long id)
	{
		// Session.get returns null when no row has this id.
		return getSession().get(MnpBitPpbuOutRec.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(MnpBitPpbuOutRec.class, propertyName, value);
	}

	public MnpBitPpbuOutRec merge(MnpBitPpbuOutRec detachedInstance)
	{
		// Hibernate returns the managed copy; later edits to detachedInstance are not tracked.
		MnpBitPpbuOutRec result = (MnpBitPpbuOutRec) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpBitPpbuOutRec transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
