/*
 * Decides for BU-type recipient requests whether a move to SOSPESA is allowed, and gives "2" as
 * their request-id prefix.
 */
package mnp.manager.recipient;

import mnp.exception.RequestIncompatibleException;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.StateManager;

public class RecipientHelperBU extends AbstractRecipientHelper{

	public int checkTransitionSospesa(RichiestaRecipient richiestaRecipient)
			throws RequestIncompatibleException {
		int stato_da = 0;
		// Ad hoc requests are checked with "O" and pass only when coming from INVIATA; any other
		// prior state gives 0. Other requests are checked with "R" and return whatever the check
		// gives.
		if (richiestaRecipient.isPrjHoc()){
			// per le richieste ad hoc si accetta solo lo stato 4
			stato_da = StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.SOSPESA, "O");
			if (stato_da == StatoRichiestaRec.INVIATA)			
				return stato_da;
		} else {
			return StateManager.CheckTransition(richiestaRecipient.getId_richiesta(), StatoRichiestaRec.SOSPESA, "R");			
		}
		return 0;
	}

	public String getPrefissoIDRichiesta() {		
		return "2";
	}

}
