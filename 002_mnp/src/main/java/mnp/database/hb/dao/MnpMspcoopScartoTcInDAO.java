/*
 * Only saves MnpMspcoopScartoTcIn rows, handing each insert to written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMspcoopScartoTcIn;

/**
 * Hibernate DAO of MnpMspcoopScartoTcIn.
 */
public class MnpMspcoopScartoTcInDAO extends BaseHibernateDAO
{

	public void save(MnpMspcoopScartoTcIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
