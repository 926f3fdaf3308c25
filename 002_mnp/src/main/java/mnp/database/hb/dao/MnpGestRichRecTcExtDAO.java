/*
 * Get, save and merge for MnpGestRichRecTcExt keyed by String, each write calling written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichRecTcExt;

/**
 * Hibernate DAO of MnpGestRichRecTcExt.
 */
public class MnpGestRichRecTcExtDAO extends BaseHibernateDAO
{

	public MnpGestRichRecTcExt findById(String id)
	{
		return getSession().get(MnpGestRichRecTcExt.class, id);
	}

	public MnpGestRichRecTcExt merge(MnpGestRichRecTcExt detachedInstance)
	{
		// Callers keep the returned copy; edits to detachedInstance after this are not tracked.
		MnpGestRichRecTcExt result = (MnpGestRichRecTcExt) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichRecTcExt transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
