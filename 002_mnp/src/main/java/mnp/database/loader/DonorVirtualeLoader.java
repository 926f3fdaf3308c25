/*
 * Loads donor-side virtual requests through one static MnpGestRichDonorVirtDAO and wraps each
 * returned MnpGestRichDonorVirt in a RichiestaDonorVirtualeBO, keeping the DAO's order. Finders
 * either build a list of Hibernate restrictions for findByCriteria or call a dedicated annulment
 * query; no match gives an empty list. LockRequest separately takes a database lock on one entity
 * through the DAO's session.
 */
package mnp.database.loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.objects.OperatoreDonatingInterno;

import org.hibernate.LockMode;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DonorVirtualeLoader {

	/**
	 * Static and created once when the class loads, so all finders and LockRequest go through the
	 * same DAO instance.
	 */
	private static MnpGestRichDonorVirtDAO dao = new MnpGestRichDonorVirtDAO();
	
	private DonorVirtualeLoader() {
	}

	public static List getRequestsByCriteria(String msisdn, List states) {
		
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		criterion.add(Restrictions.eq("msisdn", msisdn));
		criterion.add(Restrictions.in("stato", states));
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		
		return requests;
	
	}
	
	/**
	 * Same state filter as getRequestsByCriteria(List), but keeps only each row's idRichiesta,
	 * read back through the BO's DTO, so the list holds ids rather than BOs.
	 */
	public static List getIdRequestsByCriteria(List states) {
		
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		criterion.add(Restrictions.in("stato", states));
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add( donorBO.getDTO().getIdRichiesta() );
		}
		
		return requests;
	
	}
	
	public static List getRequestsByCriteria(List states) {
		
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		criterion.add(Restrictions.in("stato", states));
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		
		return requests;
	
	}
	
	public static List getRequestsByCriteria(Date date, Long state) {
		
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		// le makes the bound inclusive: a row whose dataCutOverCalc equals date is returned.
		criterion.add(Restrictions.le("dataCutOverCalc", date));
		criterion.add(Restrictions.eq("stato", state));
		
		// Tutte le richieste con donating diverso da COOP, quelle con donating COOP solo se FLAG_ESP=0
		
		Criterion primaParteDVEsp = Restrictions.ne("codiceOperatoreDonating",  OperatoreDonatingInterno.OPERATORE_DONATING_COOP);
		// Together with primaParteDVEsp this keeps COOP rows only when flagEsp is 0: a COOP row
		// with flagEsp 1 is dropped, while a non-COOP row passes whatever its flagEsp. Since ne
		// becomes a SQL inequality, a row with null codiceOperatoreDonating satisfies neither
		// branch and is dropped.
		Criterion secondaParteDVEsp = Restrictions.and(Restrictions.eq("codiceOperatoreDonating", OperatoreDonatingInterno.OPERATORE_DONATING_COOP), 
		                                  			   Restrictions.eq("flagEsp", new Long(0)));
		
		criterion.add(Restrictions.or(primaParteDVEsp, secondaParteDVEsp));
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		
		return requests;
	
	}
	
	/**
	 * This and the next two methods take no criteria: the row selection lives entirely in the
	 * named DAO queries, and these methods only wrap the rows as BOs.
	 */
	public static List getRequestAnnullamentoContestuale(){
		
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		
		dtoList = dao.findRequestsAnnullamentoContestuale();
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		
		return requests;
		
	}
	
	public static List getRequestsAnnullamentoStatiNonAnnullabili() {
	
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		
		dtoList = dao.findRequestsAnnullamentoStatiNonAnnullabili();
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		
		return requests;
	
	}
	
	public static List getRequestsAnnullamentoStatiAnnullabili() {
		
		RichiestaDonorVirtualeBO donorBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		
		dtoList = dao.findRequestsAnnullamentoStatiAnnullabili();
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			donorBO = new RichiestaDonorVirtualeBO((MnpGestRichDonorVirt)iter.next());
			requests.add(donorBO);
		}
		
		return requests;
	
	}
	
	/**
	 * UPGRADE_NOWAIT asks the database for an update lock without waiting: if another transaction
	 * holds the row, Hibernate throws at once instead of blocking. The lock lasts until the
	 * session's transaction ends.
	 */
	public static void LockRequest(MnpGestRichDonorVirt richiesta) {
		dao.getSession().lock(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
	
	
}
