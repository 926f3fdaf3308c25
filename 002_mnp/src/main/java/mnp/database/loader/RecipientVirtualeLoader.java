/*
 * Loads recipient-side virtual requests through one static MnpGestRichRecVirtDAO and wraps each
 * returned MnpGestRichRecVirt in a RichiestaRecipientVirtualeBO, in the DAO's order. The finders
 * differ only in selection: a time-based DAO query, Hibernate restrictions on msisdn, stato and
 * tipoCliente passed to findByCriteria, or annulment queries steered by a sameRec flag.
 * LockRequest takes a no-wait update lock on one entity in the DAO's session, which lasts until
 * that session's transaction ends.
 */
package mnp.database.loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;

import org.hibernate.LockMode;
import org.hibernate.criterion.Restrictions;

public class RecipientVirtualeLoader {

	/**
	 * Created once at class load and shared by all static methods, including LockRequest.
	 */
	private static MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
	
	private RecipientVirtualeLoader() {
	}

	/**
	 * Queries with the current time. Any exception is printed and then passed on to the caller, so
	 * a failure never reaches the caller as an empty or shorter list.
	 */
	public static List getRequestPopTC() {
		
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		
		try {
		    // A fresh new Date() is taken on every call, so the time the DAO compares against
		    // moves with each invocation.
		    dtoList = dao.findPopRichVirtForTc(new Date());
		
			for(Iterator iter = dtoList.iterator(); iter.hasNext();){
				recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());			
				requests.add(recipientBO);
			}
		
		}catch(Exception e) {
			e.printStackTrace();
			// RuntimeExceptions are rethrown as they are, while checked ones are wrapped so the
			// method needs no throws clause; the partly filled list is discarded either way.
			if (e instanceof RuntimeException) throw (RuntimeException) e;
			throw new RuntimeException(e);
		}
		
		return requests;
		
	}
	
	/**
	 * Like getRequestPopTC, the remaining finders let DAO exceptions propagate to the caller.
	 */
	public static List getRequestByCriteria(String msisdn, List states) {
		
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		criterion.add(Restrictions.eq("msisdn", msisdn));
		criterion.add(Restrictions.in("stato", states));
		
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		
		return requests;
	
	}
	
	/**
	 * Both tests are equalities on a single value, unlike the list-based stato filters of the
	 * other finders.
	 */
	public static List getRequestByCriteria(Long state, String tipoCliente) {
		
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		criterion.add(Restrictions.eq("stato", state));
		criterion.add(Restrictions.eq("tipoCliente", tipoCliente));
		
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		
		return requests;
	
	}
	
	/**
	 * Returns idRichiesta values, not BOs: each row is still wrapped and the id read back through
	 * getDTO().
	 */
	public static List getIdRequestsByCriteria(List states) {
		
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		criterion.add(Restrictions.in("stato", states));
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add( recipientBO.getDTO().getIdRichiesta() );
		}
		
		return requests;
	
	}
	
	public static List getRequestsByCriteria(List states) {
		
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();				
		ArrayList criterion = new ArrayList();		
		
		criterion.add(Restrictions.in("stato", states));
		dtoList = dao.findByCriteria(criterion);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		
		return requests;
	
	}
	
	/**
	 * sameRec is forwarded unchanged to the DAO query, which alone decides how it narrows the
	 * annulment rows; the same holds for the next two methods.
	 */
	public static List getRequestAnnullamentoContestuale(boolean sameRec){
		
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		
		dtoList = dao.findRequestsAnnullamentoContestuale(sameRec);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		
		return requests;
		
	}
	
	public static List getRequestsAnnullamentoStatiNonAnnullabili(boolean sameRec) {
	
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		
		dtoList = dao.findRequestsAnnullamentoStatiNonAnnullabili(sameRec);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		
		return requests;
	
	}
	
	public static List getRequestsAnnullamentoStatiAnnullabili(boolean sameRec) {
	
		RichiestaRecipientVirtualeBO recipientBO = null;
		List dtoList = null;
		List requests = new ArrayList();
		
		dtoList = dao.findRequestsAnnullamentoStatiAnnullabili(sameRec);
		
		for(Iterator iter = dtoList.iterator(); iter.hasNext();){
			recipientBO = new RichiestaRecipientVirtualeBO((MnpGestRichRecVirt)iter.next());
			requests.add(recipientBO);
		}
		
		return requests;
	
	}
	
	/**
	 * UPGRADE_NOWAIT makes the database refuse rather than wait when another transaction already
	 * holds the row, and Hibernate then throws to the caller at once.
	 */
	public static void LockRequest(MnpGestRichRecVirt richiesta) {
		dao.getSession().lock(richiesta, LockMode.UPGRADE_NOWAIT);
	}
	
}
