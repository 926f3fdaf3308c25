package mnp.objects.precedenceRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * PrecedenceRulesNotifyChecker. 
 *
 * Questa classe definisce la struttura generica di un insieme di regole di verifica di precedenza tra gli eventi/notifiche.
 * <p>
 * 	In questa classe e' definita una hashMap rulesList contenente, per ogni evento,
 *  la lista degli eventi necessari che devono essere gia' avvenuti.
 *  </p>
 *	
 *	@see mnp.objects.precedenceRule.mvno.MvnoDonorNotifyPrecedenceRules
 *	@see mnp.objects.precedenceRule.mvno.MvnoRecipientNotifyPrecedenceRules
 */
public abstract class PrecedenceRulesNotifyChecker {
	
	// La struttura dati e' una HashMap che contiene, per ogni evento,
	// l'ArrayList previouslyRulesList, ossia gli eventi che necessariamente
	// devono avvenire in una certa richiesta prima di eseguire quel dato evento. 
	private HashMap rulesList = new HashMap();
	
//	Questa funzione crea un sistema di regole che consente di verificare se gli eventi necessari per completare il flusso
//	sono giunti o meno. Essa viene incaricata di riempire la hashmap rulesList.
//	L'implementazione e' specifica al tipo di processo (DONOR-RECIPIENT).
//	Cosi' per esempio abbiamo 
//		- MvnoDonorNotifyPrecedenceRules implementa la creazione di regole su richieste di tipo DONOR per un MVNO.
//		- MvnoRecipientNotifyPrecedenceRules implementa la creazione di regole su richieste di tipo RECIPIENT per un MVNO.
	protected abstract void createRules(String processType); 
	
	/**
	 * createRules runs inside the superclass constructor, before subclass field initializers, so
	 * implementations must not rely on their own instance fields.
	 */
	public PrecedenceRulesNotifyChecker(String processType){
		createRules(processType);
	}
	
	
	/**
	 * A null list is stored as empty, which means the event has no prerequisites. Adding the same
	 * event again replaces its earlier rule. Keys are matched with equals, so callers must use the
	 * same key type.
	 */
	protected void addRule(Object rulesEvent, ArrayList previouslyRulesList){
		if (previouslyRulesList == null){
			previouslyRulesList = new ArrayList();
		}
		rulesList.put(rulesEvent, previouslyRulesList);
	}
	
	
	//Controlla se dato (rulesEvent) ha diritto ad essere invocato.
	public boolean checkRules(Object rulesEvent, ArrayList existPreviouslyRulesList) {
		
		// recupera la lista di regole di precedenza
		ArrayList listaEventiNecessari = (ArrayList)rulesList.get(rulesEvent);
		// An event with no registered rule is an error, not an automatic pass.
		if (listaEventiNecessari == null){
			throw new RuntimeException("Rules Event non trovato");
		}
		
		Object eventoNecessario = null;
		Object eventoTrovato = null;
		
		// se non ha regole di precedenza
		if (listaEventiNecessari.isEmpty()){
			return true;
		}
		
		// se esiste una lista di regole di precedenza, l'evento puo' essere invocato
		// soltanto se tutti gli eventi necessari sono gia' avvenuti
		Iterator iter1 = listaEventiNecessari.iterator();

		// Every required event must appear at least once among the occurred events. Order and
		// duplicates there do not matter. Only direct prerequisites are checked, never transitive
		// ones.
		while (iter1.hasNext()) {
			eventoNecessario = iter1.next();
			eventoTrovato = null;
			boolean trovato = false;
			Iterator iter2 = existPreviouslyRulesList.iterator(); 
			while (iter2.hasNext()) {
				eventoTrovato = iter2.next();
				if (eventoNecessario.equals(eventoTrovato)) {
					trovato = true;
					break;
				}
			}
			if (!trovato) {
				return false;
			} 
		}
		return true;
	}
	
}
