/*
 * Judges whether the single recipient request named by id_richiesta can be blocked or unblocked,
 * taking the operation from the current stato parameter. It publishes a one-item result list
 * together with the operation code and the global outcome.
 */
package mnp.command;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;

public class BloccaSbloccaRichiestaRECIPIENT extends BloccoSbloccoRecipient{
	
	/**
	 * Set by execute before getRequest reads it, so an instance serves one request at a time.
	 */
	int op_type;
	
	public BloccaSbloccaRichiestaRECIPIENT(){
		super();
	}
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception{
		String retCommand = "BloccaSbloccaRichiestaRECIPIENT.do";
		// ACQUISITA or ACCODATA gives blocking and BLOCCATA unblocking; anything else gives
		// OP_NONDEFINITA, which setEsito judges as unblocking. A non-numeric stato throws out of
		// execute.
		op_type = getBloccoSbloccoFromStato(Integer.parseInt(req.getParameter("stato")));
		List resultList = getRequest(req);
		int esito_globale = getEsitoGlobale(resultList);
		req.setAttribute("resultBean", resultList);
		// Also kept in the session, so the list outlives this request.
		req.getSession().setAttribute("resultBean", resultList);
		req.setAttribute("op_type", new Integer(op_type));
		req.setAttribute("esito_globale", new Integer(esito_globale));
		return retCommand;
	}
	
	protected List getRequest(HttpServletRequest req) throws Exception{
		RichiestaRecipientDAO recipient_dao = new RichiestaRecipientDAO();
		ModificaRichiesteResult result = null;
		ArrayList resultList = null;
		try{
			resultList = new ArrayList();
			RichiestaRecipient richRec = recipient_dao.loadRecipientRequest(req.getParameter("id_richiesta"));
			result = getRichiestaBloccoSblocco(richRec, op_type);
			resultList.add(result);
			return resultList;
		}catch(Exception ex){
			System.out.println("errore nel caricamento della richiesta");
			ex.printStackTrace();
			throw ex;
		}
		
		
	}
	

}
