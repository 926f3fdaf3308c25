/*
 * Insert-only store for MnpMspScartoTcIn, each save followed by written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMspScartoTcIn;

/**
 * Hibernate DAO of MnpMspScartoTcIn.
 */
public class MnpMspScartoTcInDAO extends BaseHibernateDAO
{

	public void save(MnpMspScartoTcIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
