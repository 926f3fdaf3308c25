/*
 * Persists and reads MnpGestRichDonVirtTc by String id; save and merge each end in written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichDonVirtTc;

/**
 * Hibernate DAO of MnpGestRichDonVirtTc.
 */
public class MnpGestRichDonVirtTcDAO extends BaseHibernateDAO
{

	public MnpGestRichDonVirtTc findById(String id)
	{
		return getSession().get(MnpGestRichDonVirtTc.class, id);
	}

	public MnpGestRichDonVirtTc merge(MnpGestRichDonVirtTc detachedInstance)
	{
		// merge copies the detached state onto a managed instance and returns that instance.
		MnpGestRichDonVirtTc result = (MnpGestRichDonVirtTc) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichDonVirtTc transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
