package mnp.objects.precedenceRule.mvno;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mnp.database.dao.OloDAO;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.objects.dao.Olo;
import mnp.objects.precedenceRule.PrecedenceRulesNotifyChecker;

/**
 * MvnoRecipientNotifyPrecedenceRules.
 * 
 * <p>
 * 	Questa classe specifica lo schema del flusso di regole secondo il tipo di procedura fissato.
 * </p>
 * 
 */
public class MvnoRecipientNotifyPrecedenceRules extends PrecedenceRulesNotifyChecker {

	public MvnoRecipientNotifyPrecedenceRules(String processType) {
		super(processType);
	}

	// Questa funzione crea un sistema di regole.
	// Essa viene incaricata di riempire la hashmap rulesList.
	// Implementazione e' specifica a questo tipo di processo (MvnoRecipientNotifyPrecedenceRules).
	protected void createRules(String processType) {
		ArrayList previouslyRulesList = new ArrayList();
		
		addRule(new Long(6L), null);
		
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(6L));
		addRule(new Long(7L), previouslyRulesList);
		
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(6L));
		addRule(new Long(8L), previouslyRulesList);
		
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(8L));
		addRule(new Long(9L), previouslyRulesList);
		
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(8L));
		addRule(new Long(10L), previouslyRulesList);
		
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(8L));
		addRule(new Long(11L), previouslyRulesList);
		
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(9L)); 
		previouslyRulesList.add(new Long(10L));
		// processType must be non-null. Any value other than "R" leaves event 12 needing only
		// events 9 and 10.
		if(processType.equals("R")){ // per il processo "R" e' necessario anche l'evento 11
			previouslyRulesList.add(new Long(11L));
		}
		addRule(new Long(12L), previouslyRulesList);
		
		addRule(new Long(14L), null);
		
		// gli eventi 16 e 15 richiedono l'evento 14
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(14L));
		// Events 16 and 15 share one list instance, so a later change to it would affect both
		// rules.
		addRule(new Long(16L), previouslyRulesList);
		addRule(new Long(15L), previouslyRulesList);
	}
	
	//Controlla se dato (rulesEvent) ha diritto ad essere invocato.
	public boolean checkRules(Object rulesEvent,List mnpMvnoNotificaRecOutList) throws Exception {
		// costruisce la lista degli eventi DBC delle notifiche MnpMvnoNotificaRecOut presenti
		ArrayList existRulesList = new ArrayList();
		//Regola gestita opportunamente a seconda dell'OLO. 
		HashSet hashmapOlo = new HashSet();
		// rulesEvent must be a Long here or the cast throws. The third-party OLO set is filled
		// only for event 12. For other events it stays empty, so any event 11 with esito "00"
		// counts at once.
		if(((Long)rulesEvent).longValue() == 12L){
			// Crea l'insieme degli OLO terze parti.
			OloDAO oloDao = new OloDAO();
			Olo[] olo = oloDao.getOloByTerzeParti();
			for (int i = 0; i < olo.length; i++){
				hashmapOlo.add(olo[i].getDesc_olo());
			}
			// This pass runs before the event 11 pass. OLO cleared by an event 10 with esito "00"
			// are therefore out of the set before any event 11 is examined.
			Iterator iter1 = mnpMvnoNotificaRecOutList.iterator();
			while (iter1.hasNext()) {
				MnpMvnoNotificaRecOut mnpMvnoNotificaRecOut = (MnpMvnoNotificaRecOut)iter1.next();
				if((mnpMvnoNotificaRecOut.getEventoDbc().longValue() == 10L)
					&& (mnpMvnoNotificaRecOut.getCodiceEsito().equals("00"))) {
					// Rimuove l'olo se l'evento 10 con esito "00" esiste.
					hashmapOlo.remove(mnpMvnoNotificaRecOut.getCodiceOperatore());
				}
			}
		}
		Iterator iter = mnpMvnoNotificaRecOutList.iterator();
		while (iter.hasNext()) {
			MnpMvnoNotificaRecOut mnpMvnoNotificaRecOut = (MnpMvnoNotificaRecOut)iter.next();
			// For event 12, event 11 is added only once the notification that removes the last
			// pending OLO is reached. Earlier ones are skipped, and duplicates are harmless. Event
			// 11 notifications with another esito take the else branch.
			if((mnpMvnoNotificaRecOut.getEventoDbc().longValue() == 11L)
					&& (mnpMvnoNotificaRecOut.getCodiceEsito().equals("00"))) {
				// Rimuove l'olo se l'evento 11 con esito "00" esiste.
				hashmapOlo.remove(mnpMvnoNotificaRecOut.getCodiceOperatore());
				// L'evento 11 e' considerato avvenuto solo quando non restano OLO da attendere
				if(hashmapOlo.isEmpty()){
					existRulesList.add(mnpMvnoNotificaRecOut.getEventoDbc());
				}
			}else{
				existRulesList.add(mnpMvnoNotificaRecOut.getEventoDbc());
			} 
		}
		return super.checkRules(rulesEvent,existRulesList);
	}
}
