/*
 * Persists MnpStoricoRichRecVirt rows through the inherited session, calling written() only after
 * a save that did not throw.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpStoricoRichRecVirt;

/**
 * Hibernate DAO of MnpStoricoRichRecVirt.
 */
public class MnpStoricoRichRecVirtDAO extends BaseHibernateDAO
{

	public void save(MnpStoricoRichRecVirt transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
