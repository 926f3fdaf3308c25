/*
 * Queries MnpSecSmsOut rows by a Criterion list and merges or saves them via the inherited
 * session, calling written() after each write.
 */
package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpSecSmsOut;

/**
 * Hibernate DAO of MnpSecSmsOut.
 */
public class MnpSecSmsOutDAO extends BaseHibernateDAO
{

	/**
	 * Rows matching every Criterion of the list.
	 */
	public List findByCriteria(List criterion)
	{
		return findByCriteria(MnpSecSmsOut.class, criterion);
	}

	public MnpSecSmsOut merge(MnpSecSmsOut detachedInstance)
	{
		// Later changes must go to the returned instance; the argument stays detached.
		MnpSecSmsOut result = (MnpSecSmsOut) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpSecSmsOut transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
