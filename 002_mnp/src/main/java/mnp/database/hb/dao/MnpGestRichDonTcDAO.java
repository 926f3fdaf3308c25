/*
 * Lookup by String id, save and merge of MnpGestRichDonTc, with written() after each write.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichDonTc;

/**
 * Hibernate DAO of MnpGestRichDonTc.
 */
public class MnpGestRichDonTcDAO extends BaseHibernateDAO
{

	public MnpGestRichDonTc findById(String id)
	{
		return getSession().get(MnpGestRichDonTc.class, id);
	}

	public MnpGestRichDonTc merge(MnpGestRichDonTc detachedInstance)
	{
		// The returned object is the one the Session manages.
		MnpGestRichDonTc result = (MnpGestRichDonTc) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichDonTc transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
