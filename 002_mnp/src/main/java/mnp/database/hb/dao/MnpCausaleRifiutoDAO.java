/*
 * Read-only lookup of MnpCausaleRifiuto by Long id; get yields null when none matches.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpCausaleRifiuto;

/**
 * Hibernate DAO of MnpCausaleRifiuto.
 */
public class MnpCausaleRifiutoDAO extends BaseHibernateDAO
{

	public MnpCausaleRifiuto findById(Long id)
	{
		return getSession().get(MnpCausaleRifiuto.class, id);
	}
}
