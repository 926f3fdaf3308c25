/*
 * Persists MnpMvnoScartoValidazIn rows with Session.save, then calls the inherited written(); an
 * exception from save skips it.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpMvnoScartoValidazIn;

/**
 * Hibernate DAO of MnpMvnoScartoValidazIn.
 */
public class MnpMvnoScartoValidazInDAO extends BaseHibernateDAO
{

	public void save(MnpMvnoScartoValidazIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
