package mnp.database.hb.dao;

import java.util.Date;
import java.util.List;
import mnp.database.hb.dto.MnpGestRichRecVirt;

/**
 * Hibernate DAO of MnpGestRichRecVirt.
 */
public class MnpGestRichRecVirtDAO extends BaseHibernateDAO
{

	/**
	 * States a request can be cancelled from: Lavorabile, Accodata.
	 */
	private static final String STATI_ANNULLABILI = "2, 3";

	/**
	 * States past cancellation: PresaInCarico, Validazione, Validata, Cessazione, Attivazione.
	 */
	private static final String STATI_NON_ANNULLABILI = "4, 5, 6, 8, 11";

	/**
	 * HQL condition on g2 against g1: same recipient operator, or a different one.
	 */
	private static String recipient(boolean sameRec)
	{
		return sameRec ? "g2.codiceOperatoreRecipient = g1.codiceOperatoreRecipient" : "g2.codiceOperatoreRecipient <> g1.codiceOperatoreRecipient";
	}

	/**
	 * Rows matching every Criterion of the list.
	 */
	public List findByCriteria(List criterion)
	{
		return findByCriteria(MnpGestRichRecVirt.class, criterion);
	}

	public MnpGestRichRecVirt findById(String id)
	{
		return getSession().get(MnpGestRichRecVirt.class, id);
	}

	/**
	 * Post-paid (POP) requests evased (stato 12) with credit transfer (flagTc Y), cut over by
	 * dateRif, that have no credit transfer request yet.
	 */
	public List findPopRichVirtForTc(Date dateRif)
	{
		return getSession().createQuery("from MnpGestRichRecVirt r where r.stato = 12 and r.dataCutOverCalc <= :dateRif and r.flagTc = 'Y' and r.codicePrePostPagato = 'POP' and not exists (select tc.idRichiesta from MnpGestRichRecVirtTc tc where tc.idRichiesta = r.idRichiesta)").setParameter("dateRif", dateRif).list();
	}

	/**
	 * Acquired requests (stato 1) with another acquired request for the same msisdn, from the same
	 * recipient (sameRec) or from another one.
	 */
	public List findRequestsAnnullamentoContestuale(boolean sameRec)
	{
		return getSession().createQuery("from MnpGestRichRecVirt g1 where g1.stato = 1 and exists (select g2.idRichiesta from MnpGestRichRecVirt g2 where g2.stato = 1 and g2.msisdn = g1.msisdn and g2.idRichiesta <> g1.idRichiesta and " + recipient(sameRec) + ")").list();
	}

	/**
	 * Requests still in a cancellable state (STATI_ANNULLABILI) for an msisdn that has a newer
	 * acquired request (stato 1) from the same recipient (sameRec) or another one.
	 */
	public List findRequestsAnnullamentoStatiAnnullabili(boolean sameRec)
	{
		return getSession().createQuery("from MnpGestRichRecVirt g1 where g1.stato in (" + STATI_ANNULLABILI + ") and exists (select g2.idRichiesta from MnpGestRichRecVirt g2 where g2.stato = 1 and g2.msisdn = g1.msisdn and g2.idRichiesta <> g1.idRichiesta and " + recipient(sameRec) + ")").list();
	}

	/**
	 * Acquired requests (stato 1) for an msisdn that already has a request, from the same recipient
	 * (sameRec) or another one, past its cancellable states (STATI_NON_ANNULLABILI).
	 */
	public List findRequestsAnnullamentoStatiNonAnnullabili(boolean sameRec)
	{
		return getSession().createQuery("from MnpGestRichRecVirt g1 where g1.stato = 1 and exists (select g2.idRichiesta from MnpGestRichRecVirt g2 where g2.stato in (" + STATI_NON_ANNULLABILI + ") and g2.msisdn = g1.msisdn and g2.idRichiesta <> g1.idRichiesta and " + recipient(sameRec) + ")").list();
	}

	public MnpGestRichRecVirt merge(MnpGestRichRecVirt detachedInstance)
	{
		MnpGestRichRecVirt result = (MnpGestRichRecVirt) getSession().merge(detachedInstance);
		written();
		return result;
	}

	public void save(MnpGestRichRecVirt transientInstance)
	{
		getSession().save(transientInstance);
		written();
	}
}
