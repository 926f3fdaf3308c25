/*
 * Narrows the duplicated requests kept in the session bean to those whose duplication type equals
 * the "selection" parameter, then hands them to the detail page as a request attribute. The
 * session bean is only read, so the same full list can be filtered again for another type.
 */
package mnp.command;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CrossProcessDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.dao.CrossRequest;
import mnp.objects.result.DuplicazioneRichiesteResult;

public class DettaglioDuplicate extends AbstractCommand {

	RichiestaRecipientDAO recDAO = new RichiestaRecipientDAO();

	RichiestaDonorDAO donorDAO = new RichiestaDonorDAO();

	CrossProcessDAO crossDAO = new CrossProcessDAO();

	DuplicazioneRichiesteResult allRequests;
	DuplicazioneRichiesteResult result;

	int selezione;

	int statoRichiestaDonor;

	int statoRichiestaRec;


	/* (non-Javadoc)
	 * @see mnp.command.AbstractCommand#execute(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {

		allRequests = (DuplicazioneRichiesteResult) req.getSession(false).getAttribute("resultBean");


		// A missing or non-numeric "selection" parameter makes parseInt throw, so execute fails.
		selezione = Integer.parseInt(req.getParameter("selection"));
		System.out.println("selezione " + selezione);

		result = new DuplicazioneRichiesteResult();

		CrossRequest[] rics = allRequests.getCrossRequest();

		Vector requests = new Vector();
		// Sized to the full list, so entries past the last match stay 0; positions below the match
		// count stay aligned with the filtered requests.
		int[] statiDonor = new int[rics.length];
		int[] statiRec = new int[rics.length];
		int j = 0;
		for(int i = 0; i < rics.length; i++){

			// The state arrays are read at index i, so they must run parallel to
			// getCrossRequest().
			if ( rics[i] != null && rics[i].getDuplicationtype() == selezione){
				requests.add(rics[i]);
				statiDonor[j] = allRequests.getStatoRichiestaDonor()[i];
				statiRec[j] = allRequests.getStatoRichiestaRec()[i];
				j++;
			}

		}

		CrossRequest[] appo = new CrossRequest[requests.size()];
		appo = (CrossRequest[]) requests.toArray(appo);

		result.setCrossRequest(appo);
		result.setStatoRichiestaDonor(statiDonor);
		result.setStatoRichiestaRec(statiRec);

		req.setAttribute("resultBean", result);


		return CommandsDef.DETTAGLIO_DUPLICATE_DO;
	}

}
