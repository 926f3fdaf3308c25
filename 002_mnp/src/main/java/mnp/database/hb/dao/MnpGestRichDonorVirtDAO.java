package mnp.database.hb.dao;

import java.util.List;
import mnp.database.hb.dto.MnpGestRichDonorVirt;

/**
 * Hibernate DAO of MnpGestRichDonorVirt.
 */
public class MnpGestRichDonorVirtDAO extends BaseHibernateDAO
{

	/**
	 * States a request can be cancelled from: Lavorabile, Accodata.
	 */
	private static final String STATI_ANNULLABILI = "2, 3";

	/**
	 * States past cancellation: PresaInCarico, Validazione, Validata, AttesaEvasione.
	 */
	private static final String STATI_NON_ANNULLABILI = "4, 5, 6, 8";

	/**
	 * Rows matching every Criterion of the list.
	 */
	public List findByCriteria(List criterion)
	{
		return findByCriteria(MnpGestRichDonorVirt.class, criterion);
	}

	public MnpGestRichDonorVirt findById(String id)
	{
		return getSession().get(MnpGestRichDonorVirt.class, id);
	}

	/**
	 * Acquired requests (stato 1) with another acquired request for the same msisdn.
	 */
	public List findRequestsAnnullamentoContestuale()
	{
		return getSession().createQuery("from MnpGestRichDonorVirt g1 where g1.stato = 1 and exists (select g2.idRichiesta from MnpGestRichDonorVirt g2 where g2.stato = 1 and g2.msisdn = g1.msisdn and g2.idRichiesta <> g1.idRichiesta)").list();
	}

	/**
	 * Requests still in a cancellable state (STATI_ANNULLABILI) for an msisdn that has a newer
	 * acquired request (stato 1): the older one gives way.
	 */
	public List findRequestsAnnullamentoStatiAnnullabili()
	{
		return getSession().createQuery("from MnpGestRichDonorVirt g1 where g1.stato in (" + STATI_ANNULLABILI + ") and exists (select g2.idRichiesta from MnpGestRichDonorVirt g2 where g2.stato = 1 and g2.msisdn = g1.msisdn and g2.idRichiesta <> g1.idRichiesta)").list();
	}

	/**
	 * Acquired requests (stato 1) for an msisdn that already has a request past its cancellable
	 * states (STATI_NON_ANNULLABILI): the new one gives way.
	 */
	public List findRequestsAnnullamentoStatiNonAnnullabili()
	{
		return getSession().createQuery("from MnpGestRichDonorVirt g1 where g1.stato = 1 and exists (select g2.idRichiesta from MnpGestRichDonorVirt g2 where g2.stato in (" + STATI_NON_ANNULLABILI + ") and g2.msisdn = g1.msisdn and g2.idRichiesta <> g1.idRichiesta)").list();
	}

	public MnpGestRichDonorVirt merge(MnpGestRichDonorVirt detachedInstance)
	{
		MnpGestRichDonorVirt result = (MnpGestRichDonorVirt) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichDonorVirt transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
