/*
 * Only inserts MnpGispScartoNotificaIn rows; each save is followed by written() before returning.
 */
package mnp.database.hb.dao;

import mnp.database.hb.dto.MnpGispScartoNotificaIn;

/**
 * Hibernate DAO of MnpGispScartoNotificaIn.
 */
public class MnpGispScartoNotificaInDAO extends BaseHibernateDAO
{

	public void save(MnpGispScartoNotificaIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
