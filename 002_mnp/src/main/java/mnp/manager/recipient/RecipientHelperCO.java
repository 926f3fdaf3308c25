/*
 * Handles the SOSPESA transition check and the "1" id prefix for CO-type recipient requests, which
 * accept the move only for ad hoc requests.
 */
package mnp.manager.recipient;

import mnp.exception.RequestIncompatibleException;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.StateManager;

public class RecipientHelperCO extends AbstractRecipientHelper {

	public int checkTransitionSospesa(RichiestaRecipient richiestaRecipient)
			throws RequestIncompatibleException {
		// Only ad hoc requests are checked, and a prior state other than INVIATA returns 0. Any
		// other request is refused with RequestIncompatibleException, with no state check run.
		if (richiestaRecipient.isPrjHoc()){
				// per le richieste ad hoc si accetta solo lo stato 4
				int stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.SOSPESA, "O");
				if (stato_da == StatoRichiestaRec.INVIATA)
					return stato_da;
		} else
			throw new RequestIncompatibleException(" Passaggio richiesta da standard ad HOC effettuato ma la richiesat rimarrà nello stato attuale");

		return 0;
	}

	public String getPrefissoIDRichiesta() {
		return "1";
	}

}
