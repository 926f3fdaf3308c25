/*
 * Session.save makes each new MnpStorRichRecVirtTc persistent in the inherited session, then
 * written() is called.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpStorRichRecVirtTc;

/**
 * Hibernate DAO of MnpStorRichRecVirtTc.
 */
public class MnpStorRichRecVirtTcDAO extends BaseHibernateDAO
{

	public void save(MnpStorRichRecVirtTc transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
