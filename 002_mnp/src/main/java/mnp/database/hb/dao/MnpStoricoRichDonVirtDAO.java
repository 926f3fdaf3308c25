/*
 * Inserts MnpStoricoRichDonVirt rows: Session.save may defer the SQL INSERT until flush, and
 * written() runs right after save.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpStoricoRichDonVirt;

/**
 * Hibernate DAO of MnpStoricoRichDonVirt.
 */
public class MnpStoricoRichDonVirtDAO extends BaseHibernateDAO
{

	public void save(MnpStoricoRichDonVirt transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
