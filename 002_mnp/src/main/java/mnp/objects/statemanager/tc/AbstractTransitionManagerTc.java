package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.exception.NonExistantRequestException;

/**
 * Base for the TC transition managers. Each subclass fills rules with, for each arrival state, the
 * list of states the TC may be in beforehand.
 */
public abstract class AbstractTransitionManagerTc  {
	
	/**
	 * Start state for a request with no TC yet. It sits in rule lists like a real state, so it
	 * must not equal any state code (1 to 7 here).
	 */
	protected static final int REQUEST_TC_NOT_EXIST = -1;
	
	//Rappresenta il multicomposto predefinito che contiene il "ponte" tra 
	//lo stato di arrivo gestito dal TM e l'insieme 
	//degli eventuali stati di partenza.
	protected HashMap rules = null;
	
	/**
	 * createRules runs before subclass field initialisers, so subclasses must build rules only
	 * from constants and locals.
	 */
	public AbstractTransitionManagerTc(){
		this.createRules();
	}
	
	/**
	 * Definisce, per ciascun possibile stato gestito dal TM (relativo alla request 
	 * di tipo TC) lo stato in cui si trovava la request scatenante. Contiene le 
	 * regole di validazione contro cui si valuter la transizione.
	 */	
	protected abstract void createRules();
	
	/**
	 * @param idRichiesta
	 * @param statoDiArrivo
	 * @param processType
	 * @return {@code true} nel caso in cui la transizione sia ammessa dalle 
	 * rules presenti, {@code false} se la transizione non sia ammessa
	 */
	public boolean checkTransition(String idRichiesta, int statoDiArrivo, String processType) throws NonExistantRequestException, Exception {
		List process =new ArrayList();
		process.add(processType);		
		RequestIF request = BoFactory.getBusinessRequest(idRichiesta, process);
		int statoPartenzaTc = getStatoDiPartenza(request);
		List statiDiPartenzaPossibili = (List) rules.get(new Integer(statoDiArrivo));
		// Both sides are boxed Integers, so contains compares by value.
		return statiDiPartenzaPossibili.contains(new Integer(statoPartenzaTc));
	}

  protected abstract int getStatoDiPartenza(RequestIF request)
      throws Exception ;
}
