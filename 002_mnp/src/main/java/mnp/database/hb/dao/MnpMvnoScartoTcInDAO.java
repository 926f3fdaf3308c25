/*
 * Inserts MnpMvnoScartoTcIn rows via the inherited session; written() follows each save unless
 * save throws.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMvnoScartoTcIn;

/**
 * Hibernate DAO of MnpMvnoScartoTcIn.
 */
public class MnpMvnoScartoTcInDAO extends BaseHibernateDAO
{

	public void save(MnpMvnoScartoTcIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
