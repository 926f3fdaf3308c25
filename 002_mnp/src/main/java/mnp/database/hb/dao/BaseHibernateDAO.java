package mnp.database.hb.dao;

import java.util.Iterator;
import java.util.List;

import mnp.database.hb.HibernateSessionFactory;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Session handling shared by the Hibernate DAOs: every DAO of a thread works in the same Session
 * (see HibernateSessionFactory), and each write is flushed at once.
 */
public abstract class BaseHibernateDAO
{
	public Session getSession()
	{
		return HibernateSessionFactory.getSession();
	}

	/**
	 * Writes the pending changes of the thread's Session to the database now.
	 */
	public void flush()
	{
		getSession().flush();
	}

	/**
	 * Called after each save, merge and delete.
	 */
	protected void written()
	{
		HibernateSessionFactory.flushSession();
	}

	protected List findByProperty(Class entity, String propertyName, Object value)
	{
		return getSession().createCriteria(entity).add(Restrictions.eq(propertyName, value)).list();
	}

	/**
	 * @param criterion the org.hibernate.criterion.Criterion that every row must satisfy
	 */
	protected List findByCriteria(Class entity, List criterion)
	{
		Criteria criteria = getSession().createCriteria(entity);
		for (Iterator iter = criterion.iterator(); iter.hasNext();)
			criteria.add((Criterion) iter.next());
		return criteria.list();
	}
}
