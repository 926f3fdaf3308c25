/*
 * Checks TC state changes for a request of the donor process. createRules fills the inherited
 * rules map, keyed by arrival state, with the list of start states that may reach it.
 * getStatoDiPartenza reads the start state from the TC request linked to the donor request.
 * checkTransition in the base class then asks whether that start state is in the list for the
 * wanted arrival state.
 */
package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.exception.NonExistantRequestException;

public class DonorTransitionManagerTc extends AbstractTransitionManagerTc {
	
	/**
	 * Runs from the base constructor, so the map exists before any checkTransition call.
	 */
	protected void createRules(){
		
		rules = new HashMap();
		List rulesList = null;
		
		//non attiva->ACQUISITA
		rulesList = new ArrayList();
		// REQUEST_TC_NOT_EXIST (-1) stands for a request with no TC yet, so only such a request
		// may enter ACQUISITA.
		rulesList.add(new Integer(REQUEST_TC_NOT_EXIST));
		rules.put(new Integer(StatoRichiestaDonorTC.ACQUISITA), rulesList);
		
		//ACQUISITA->ATTESA_SBLOCCO_IMPORTO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaDonorTC.ACQUISITA));
		rules.put(new Integer(StatoRichiestaDonorTC.ATTESA_SBLOCCO_IMPORTO), rulesList);
		
		//ACQUISITA->ATTESA_SBLOCCO_CREDITO_ANOMALO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaDonorTC.ACQUISITA));
		rules.put(new Integer(StatoRichiestaDonorTC.ATTESA_SBLOCCO_CREDITO_ANOMALO), rulesList);
		
		//ATTESA_SBLOCCO_IMPORTO->SBLOCCO_IMPORTO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaDonorTC.ATTESA_SBLOCCO_IMPORTO));
		rules.put(new Integer(StatoRichiestaDonorTC.SBLOCCO_IMPORTO), rulesList);
		
		//ATTESA_SBLOCCO_CREDITO_ANOMALO->SBLOCCO_CREDITO_ANOMALO
		rulesList = new ArrayList();
		rulesList.add(new Integer(StatoRichiestaDonorTC.ATTESA_SBLOCCO_CREDITO_ANOMALO));
		rules.put(new Integer(StatoRichiestaDonorTC.SBLOCCO_CREDITO_ANOMALO), rulesList);
		
		//[SBLOCCO_CREDITO_ANOMALO/SBLOCCO_IMPORTO/ACQUISITA]->CHIUSA
		rulesList = new ArrayList();
		// Example: a TC in ACQUISITA (1) asking for CHIUSA (7) finds 1 in this list, so the
		// transition is allowed.
		rulesList.add(new Integer(StatoRichiestaDonorTC.SBLOCCO_CREDITO_ANOMALO));
		rulesList.add(new Integer(StatoRichiestaDonorTC.SBLOCCO_IMPORTO));
		rulesList.add(new Integer(StatoRichiestaDonorTC.ACQUISITA));
		rules.put(new Integer(StatoRichiestaDonorTC.CHIUSA), rulesList);
		
	}

  @Override
  protected int getStatoDiPartenza(RequestIF request)
      throws Exception {
    //ottengo lo stato della TC
    RichiestaDonorBO donorBo = (RichiestaDonorBO) request;
    int statoPartenza = REQUEST_TC_NOT_EXIST;
    try {
      RichiestaDonorTcBO tcRequest = (RichiestaDonorTcBO)donorBo.getTcRequest();
      statoPartenza = tcRequest.getDTO().getStato().intValue();
    } catch (NonExistantRequestException e) {
      statoPartenza = REQUEST_TC_NOT_EXIST;
    }
    return statoPartenza;
  }

}
