/*
 * Keeps MnpGestRichDonTcExt rows: get by String id, save or merge, then written().
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGestRichDonTcExt;

/**
 * Hibernate DAO of MnpGestRichDonTcExt.
 */
public class MnpGestRichDonTcExtDAO extends BaseHibernateDAO
{

	public MnpGestRichDonTcExt findById(String id)
	{
		// Yields null when no row carries this id.
		return getSession().get(MnpGestRichDonTcExt.class, id);
	}

	public MnpGestRichDonTcExt merge(MnpGestRichDonTcExt detachedInstance)
	{
		MnpGestRichDonTcExt result = (MnpGestRichDonTcExt) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichDonTcExt transientInstance)
	{
		// The generated key lands on transientInstance.
		getSession().save(transientInstance);
		written();
	}
}
