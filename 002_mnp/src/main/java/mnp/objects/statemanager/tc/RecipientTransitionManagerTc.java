/*
 * Checks TC state changes for a request of the recipient process. createRules maps each arrival
 * state to its allowed start states, and getStatoDiPartenza supplies the current TC state, or -1
 * when no TC request exists. The base checkTransition looks that state up in the map.
 */
package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.exception.NonExistantRequestException;

public class RecipientTransitionManagerTc extends AbstractTransitionManagerTc {

	protected void createRules() {
		rules = new HashMap();
		List rulesList = null;
		
		//[non attiva/attiva]->ATTESA_SBLOCCO_IMPORTO
		rulesList = new ArrayList();
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaRecipientTC.ATTESA_SBLOCCO_IMPORTO), rulesList);
		
		//[non attiva/attiva]->ATTESA_SBLOCCO_CREDITO_ANOMALO
		rulesList = new ArrayList();
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaRecipientTC.ATTESA_SBLOCCO_CREDITO_ANOMALO), rulesList);
		
		//[ATTESA_SBLOCCO_IMPORTO/ATTESA_SBLOCCO_CREDITO_ANOMALO]->CHIUSA
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaRecipientTC.ATTESA_SBLOCCO_IMPORTO));
		rulesList.add(new Integer(StatoRichiestaRecipientTC.ATTESA_SBLOCCO_CREDITO_ANOMALO));
		// Because -1 is listed, CHIUSA is allowed even when no TC request exists; a start of 2
		// with a target of 7 is allowed as well.
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaRecipientTC.CHIUSA), rulesList);

	}

  @Override
  protected int getStatoDiPartenza(RequestIF request)
      throws Exception {
    //ottengo lo stato della TC
    RichiestaRecipientBO recipientBO = (RichiestaRecipientBO) request;
    int statoPartenza = REQUEST_TC_NOT_EXIST;
    try {
      RichiestaRecipientTcBO tcRequest = (RichiestaRecipientTcBO)recipientBO.getTcRequest();
      statoPartenza = tcRequest.getDTO().getStato().intValue();
    } catch (NonExistantRequestException e) {
      statoPartenza = REQUEST_TC_NOT_EXIST;
    }
    return statoPartenza;
  }

}
