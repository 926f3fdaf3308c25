/*
 * Persists MnpStorRichRecTc rows; the identifier returned by Session.save is discarded before
 * written() runs.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpStorRichRecTc;

/**
 * Hibernate DAO of MnpStorRichRecTc.
 */
public class MnpStorRichRecTcDAO extends BaseHibernateDAO
{

	public void save(MnpStorRichRecTc transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
