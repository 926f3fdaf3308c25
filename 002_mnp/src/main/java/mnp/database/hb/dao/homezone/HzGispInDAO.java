/*
 * Reads, merges and saves HzGispIn rows through the inherited session; each merge or save is
 * followed by written().
 */
package mnp.database.hb.dao.homezone;

import java.util.List;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dto.homezone.HzGispIn;

/**
 * Hibernate DAO of HzGispIn.
 */
public class HzGispInDAO extends BaseHibernateDAO
{

	public HzGispIn findById(Long id)
	{
		// A null result means no row has this id.
		return getSession().get(HzGispIn.class, id);
	}

	/**
	 * Rows whose mapped property propertyName equals value.
	 */
	public List findByProperty(String propertyName, Object value)
	{
		return findByProperty(HzGispIn.class, propertyName, value);
	}

	public HzGispIn merge(HzGispIn detachedInstance)
	{
		// Returns the session-managed instance; edits to the detached argument after this are not
		// tracked.
		HzGispIn result = (HzGispIn) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(HzGispIn transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
