/*
 * Saves each new MnpStorRichDonVirtTc through the inherited session; written() runs only if save
 * does not throw.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpStorRichDonVirtTc;

/**
 * Hibernate DAO of MnpStorRichDonVirtTc.
 */
public class MnpStorRichDonVirtTcDAO extends BaseHibernateDAO
{

	public void save(MnpStorRichDonVirtTc transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
