package mnp.objects.precedenceRule.mvno;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.objects.precedenceRule.PrecedenceRulesNotifyChecker;

/**
 * MvnoDonorNotifyPrecedenceRules.
 * <p> Questa classe specifica lo schema di regole da rispettare per validare le notifiche e gli eventi in una richiesta
 * di portabilità di tipo DONOR per utente MVNO.
 * </p>
 * 
 */
@SuppressWarnings("unchecked")
public class MvnoDonorNotifyPrecedenceRules extends PrecedenceRulesNotifyChecker {

	public MvnoDonorNotifyPrecedenceRules(String processType) {
		super(processType);
	}

	// Questa funzione crea per l'utente di tipo MVNO definizione di un insieme di regole riguardanti le richieste donor
	// e, quindi, per MnpMvnoNotificaDonOut
	protected void createRules(String processType) {
		// Keys are Long values, so callers must pass a Long. An Integer 3 does not equal Long 3,
		// and checkRules would throw "Rules Event non trovato".
		ArrayList previouslyRulesList = new ArrayList();
		
		// evento 3: nessuna regola di precedenza
		addRule(new Long(3L), null);
		// evento 4: richiede l'evento 3
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(3L));
		addRule(new Long(4L), previouslyRulesList);
		// evento 5: richiede l'evento 4
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(4L));
		// Event 5 passes with event 4 present even if event 3 is absent, because only the listed
		// prerequisite is checked.
		addRule(new Long(5L), previouslyRulesList); 
		
		// evento 13: richiede l'evento 3
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(3L));
		addRule(new Long(13L), previouslyRulesList);
		
		// evento 20: nessuna regola da rispettare
		addRule(new Long(20L), null);
	}
	
	//Controlla se dato (rulesEvent) ha diritto ad essere invocato.
	public boolean checkRules(Object rulesEvent,List mnpMvnoNotificaDonOutList) {
		// costruisce la lista degli eventi DBC delle notifiche MnpMvnoNotificaDonOut presenti
		ArrayList existRulesList = new ArrayList();  
		// Each notification contributes its getEventoDbc value, which must be a Long to match the
		// rule lists.
		Iterator iter = mnpMvnoNotificaDonOutList.iterator();
		while (iter.hasNext()) {
			MnpMvnoNotificaDonOut mnpMvnoNotificaDonOut = (MnpMvnoNotificaDonOut)iter.next();
			existRulesList.add(mnpMvnoNotificaDonOut.getEventoDbc());
		}	
		return super.checkRules(rulesEvent,existRulesList);
	}
}
