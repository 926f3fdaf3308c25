/*
 * String-keyed access to MnpGestRichRecTc: get, save and merge, writes followed by written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichRecTc;

/**
 * Hibernate DAO of MnpGestRichRecTc.
 */
public class MnpGestRichRecTcDAO extends BaseHibernateDAO
{

	public MnpGestRichRecTc findById(String id)
	{
		// A missing row gives null, so callers must check.
		return getSession().get(MnpGestRichRecTc.class, id);
	}

	public MnpGestRichRecTc merge(MnpGestRichRecTc detachedInstance)
	{
		MnpGestRichRecTc result = (MnpGestRichRecTc) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichRecTc transientInstance)
	{
		// After save the entity is persistent in the Session.
		getSession().save(transientInstance);
		written();
	}
}
