/*
 * Checks TC state changes for a request of the virtual recipient process using the rules map held
 * by the base class. createRules maps each arrival state to the start states that may reach it.
 * getStatoDiPartenza reads the TC request state through the virtual recipient request and gives -1
 * when there is none. The states and rules match the donor manager's, except that
 * ATTESA_SBLOCCO_IMPORTO also accepts -1.
 */
package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.exception.NonExistantRequestException;

public class RecipientVirtTransitionManagerTc extends
		AbstractTransitionManagerTc {

	protected void createRules() {
		rules = new HashMap();
		List rulesList = null;
		
		//non attiva->ACQUISITA
		rulesList = new ArrayList();
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaRecipientVirtTC.ACQUISITA), rulesList);
		
		//[ACQUISITA/attiva]->ATTESA_SBLOCCO_IMPORTO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaRecipientVirtTC.ACQUISITA));
		// Example: a request with no TC (-1) asking for ATTESA_SBLOCCO_IMPORTO (2) is allowed. One
		// asking for ATTESA_SBLOCCO_CREDITO_ANOMALO (3) is refused, since that list holds only
		// ACQUISITA.
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaRecipientVirtTC.ATTESA_SBLOCCO_IMPORTO), rulesList);
		
		//ACQUISITA->ATTESA_SBLOCCO_CREDITO_ANOMALO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaRecipientVirtTC.ACQUISITA));
		rules.put(new Integer(StatoRichiestaRecipientVirtTC.ATTESA_SBLOCCO_CREDITO_ANOMALO), rulesList);
		
		//ATTESA_SBLOCCO_IMPORTO->SBLOCCO_IMPORTO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaRecipientVirtTC.ATTESA_SBLOCCO_IMPORTO));
		rules.put(new Integer(StatoRichiestaRecipientVirtTC.SBLOCCO_IMPORTO), rulesList);
		
		//ATTESA_SBLOCCO_CREDITO_ANOMALO->SBLOCCO_CREDITO_ANOMALO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaRecipientVirtTC.ATTESA_SBLOCCO_CREDITO_ANOMALO));
		rules.put(new Integer(StatoRichiestaRecipientVirtTC.SBLOCCO_CREDITO_ANOMALO), rulesList);
		
		//[SBLOCCO_CREDITO_ANOMALO/SBLOCCO_IMPORTO/ACQUISITA]->CHIUSA
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaRecipientVirtTC.SBLOCCO_CREDITO_ANOMALO));
		rulesList.add(new Integer(StatoRichiestaRecipientVirtTC.SBLOCCO_IMPORTO));
		// ACQUISITA may close directly, without passing through either unblocking state.
		rulesList.add(new Integer(StatoRichiestaRecipientVirtTC.ACQUISITA));
		rules.put(new Integer(StatoRichiestaRecipientVirtTC.CHIUSA), rulesList);

	}

  @Override
  protected int getStatoDiPartenza(RequestIF request)
      throws Exception {
    //ottengo lo stato della TC
    RichiestaRecipientVirtualeBO donorBo = (RichiestaRecipientVirtualeBO) request;
    int statoPartenza = REQUEST_TC_NOT_EXIST;
    try {
      RichiestaRecipientVirtualeTcBO tcRequest = (RichiestaRecipientVirtualeTcBO)donorBo.getTcRequest();
      // getStato returns a boxed number, and intValue turns it into the int that is compared with
      // the rule lists.
      statoPartenza = tcRequest.getDTO().getStato().intValue();
    } catch (NonExistantRequestException e) {
      statoPartenza = REQUEST_TC_NOT_EXIST;
    }
    return statoPartenza;
  }

}
