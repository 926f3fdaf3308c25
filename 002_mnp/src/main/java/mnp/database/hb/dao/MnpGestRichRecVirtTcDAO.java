/*
 * Reads and writes MnpGestRichRecVirtTc by String id through the thread's Session, writes ending
 * in written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichRecVirtTc;

/**
 * Hibernate DAO of MnpGestRichRecVirtTc.
 */
public class MnpGestRichRecVirtTcDAO extends BaseHibernateDAO
{

	public MnpGestRichRecVirtTc findById(String id)
	{
		// Null comes back when no row has this id.
		return getSession().get(MnpGestRichRecVirtTc.class, id);
	}

	public MnpGestRichRecVirtTc merge(MnpGestRichRecVirtTc detachedInstance)
	{
		MnpGestRichRecVirtTc result = (MnpGestRichRecVirtTc) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichRecVirtTc transientInstance)
	{
		// save sets the identifier on transientInstance.
		getSession().save(transientInstance);
		written();
	}
}
