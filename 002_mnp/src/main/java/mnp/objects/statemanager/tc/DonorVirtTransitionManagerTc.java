/*
 * Checks TC state changes for a request of the virtual donor process with the same flow as the
 * other managers. createRules maps each arrival state to its allowed start states.
 * getStatoDiPartenza reads the current TC state, or -1 when there is none, for the base
 * checkTransition to look up.
 */
package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.exception.NonExistantRequestException;

public class DonorVirtTransitionManagerTc extends AbstractTransitionManagerTc {

	protected void createRules() {
		
		rules = new HashMap();
		List rulesList = null;
		
		//[non attiva/attiva]->ATTESA_SBLOCCO_IMPORTO con singolo stato di partenza
		rulesList = new ArrayList();
		// Both waiting states accept only -1, so they are reached only by a request that has no TC
		// yet.
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaDonorVirtTC.ATTESA_SBLOCCO_IMPORTO), rulesList);
		
		//[non attiva/attiva]->ATTESA_SBLOCCO_CREDITO_ANOMALO
		rulesList = new ArrayList();
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaDonorVirtTC.ATTESA_SBLOCCO_CREDITO_ANOMALO), rulesList);
		
		//[ATTESA_SBLOCCO_IMPORTO/ATTESA_SBLOCCO_CREDITO_ANOMALO]->IN_CHIUSURA
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaDonorVirtTC.ATTESA_SBLOCCO_IMPORTO));
		rulesList.add(new Integer(StatoRichiestaDonorVirtTC.ATTESA_SBLOCCO_CREDITO_ANOMALO));
		// -1 is also in this list, so a request with no TC may go straight to IN_CHIUSURA.
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaDonorVirtTC.IN_CHIUSURA), rulesList);
		
		//IN_CHIUSURA->CHIUSA
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaDonorVirtTC.IN_CHIUSURA));
		rules.put(new Integer(StatoRichiestaDonorVirtTC.CHIUSA), rulesList);
		
	}

  @Override
  protected int getStatoDiPartenza(RequestIF request)
      throws Exception {
    //ottengo lo stato della TC
    RichiestaDonorVirtualeBO donorBo = (RichiestaDonorVirtualeBO) request;
    int statoPartenza = REQUEST_TC_NOT_EXIST;
    // NonExistantRequestException here means there is no TC request, which maps to -1; other
    // exceptions propagate to the caller.
    try {
      RichiestaDonorVirtualeTcBO tcRequest = (RichiestaDonorVirtualeTcBO)donorBo.getTcRequest();
      statoPartenza = tcRequest.getDTO().getStato().intValue();
    } catch (NonExistantRequestException e) {
      statoPartenza = REQUEST_TC_NOT_EXIST;
    }
    return statoPartenza;
  }
}
