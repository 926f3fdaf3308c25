/*
 * Only writes: new HzBitScartiIn rows go through Session.save, and written() is skipped when save
 * throws.
 */
package mnp.database.hb.dao.homezone;

import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzBitScartiIn;

/**
 * Hibernate DAO of HzBitScartiIn.
 */
public class HzBitScartiInDAO extends BaseHibernateDAO
{

	public void save(HzBitScartiIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
