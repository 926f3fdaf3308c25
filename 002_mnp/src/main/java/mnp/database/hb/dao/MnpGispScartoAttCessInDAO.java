/*
 * Insert-only store for MnpGispScartoAttCessIn: save makes the instance persistent, then calls
 * written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGispScartoAttCessIn;

/**
 * Hibernate DAO of MnpGispScartoAttCessIn.
 */
public class MnpGispScartoAttCessInDAO extends BaseHibernateDAO
{

	public void save(MnpGispScartoAttCessIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
