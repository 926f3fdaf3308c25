/*
 * Saves new MnpMvnoScartoPortingIn rows via the inherited session, calling written() only after
 * save returns normally.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMvnoScartoPortingIn;

/**
 * Hibernate DAO of MnpMvnoScartoPortingIn.
 */
public class MnpMvnoScartoPortingInDAO extends BaseHibernateDAO
{

	public void save(MnpMvnoScartoPortingIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
