package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpTipoClienti;

/**
 * Hibernate DAO of MnpTipoClienti.
 */
public class MnpTipoClientiDAO extends BaseHibernateDAO
{

	/**
	 * Rows matching every Criterion of the list.
	 */
	public List findByCriteria(List criterion)
	{
		return findByCriteria(MnpTipoClienti.class, criterion);
	}
}
