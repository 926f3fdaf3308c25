/*
 * Inserts MnpStorRichDonTc rows with Session.save, then calls written() once save has returned.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpStorRichDonTc;

/**
 * Hibernate DAO of MnpStorRichDonTc.
 */
public class MnpStorRichDonTcDAO extends BaseHibernateDAO
{

	public void save(MnpStorRichDonTc transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
