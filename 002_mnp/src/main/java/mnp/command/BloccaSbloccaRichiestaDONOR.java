/*
 * Checks whether a donor cessation request may change its block state and hands the verdict to the
 * view as a ModificaRichiesteResult under resultBean.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CessazioneDonorDao;
import mnp.objects.StatoRichiesta;
import mnp.objects.dao.CessazioneDonor;
import mnp.objects.result.ModificaRichiesteResult;

public class BloccaSbloccaRichiestaDONOR extends AbstractCommand{
	
	public BloccaSbloccaRichiestaDONOR() {
		super();
	}
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception{
		String retCommand = "BloccaSbloccaRichiestaDONOR.do";
		ModificaRichiesteResult modRichResult = new ModificaRichiesteResult();
		String esito = "OK";
		CessazioneDonorDao cDao = null;
		CessazioneDonor cess = null;
		String idRichiesta = req.getParameter("id_richiesta");
		String sStato = req.getParameter("stato");
		
		int stato = -1;
		try{
			// A missing or non-numeric stato, or a failing DAO call, lands in the catch and is
			// reported as a DB problem.
			stato = Integer.parseInt(sStato);
			cDao =  new CessazioneDonorDao();
			cess = cDao.loadRequestCessazione(idRichiesta);
			// Only ACCETTATA is checked: unless Da_Inviare is 1, the message says the cessation
			// file already exists; every other state keeps esito OK.
			if (stato == StatoRichiesta.ACCETTATA){
				if (cess.getDa_Inviare() != 1){
					esito = "Per bloccare la richiesta non deve essere stato gia' creato il file di cessazione";
				}
			}
		}catch(Exception e){
			esito = "Problemi con il DB";
		}
		
		modRichResult.setId_richiesta(idRichiesta);
		// The raw stato string is echoed back even when it did not parse.
		modRichResult.setStato(sStato);
		modRichResult.setEsito(esito);
		
		req.setAttribute("resultBean", modRichResult);
		
		return retCommand;
	}
}
