/*
 * Saves new HzStoricoRichCessOlo rows through the inherited session; written() follows only when
 * save completes without an exception.
 */
package mnp.database.hb.dao.homezone;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzStoricoRichCessOlo;

/**
 * Hibernate DAO of HzStoricoRichCessOlo.
 */
public class HzStoricoRichCessOloDAO extends BaseHibernateDAO
{

	public void save(HzStoricoRichCessOlo transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
