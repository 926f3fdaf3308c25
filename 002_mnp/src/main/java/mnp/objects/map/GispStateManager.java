/*
 * Classifies a numeric Gisp state as active, transition or end for one process and event type. It
 * uses nine static lists of Long codes, filled once by the static initializer. Each is* method
 * branches first on processType ("V" donating, "W" recipient, per the inline comment), then on
 * eventType, and answers by list membership. Any pairing other than V with CESS_DON_VIRTUALE or
 * ATT_DON_VIRTUALE, or W with CESS_REC_VIRTUALE, throws an Exception whose message is built
 * through ProcessMapper.getProcessoByID. The getters return the list objects themselves, so a
 * change made through them alters what the is* methods report.
 */
package mnp.objects.map;

import java.util.ArrayList;
import java.util.List;

import mnp.objects.ProcessMapper;

/**
 * keep trace of gisp states const for correct synchronism 
 */
public class GispStateManager {
	
	/**
	 * Cessation-donating sets are active 1–6, transition 8, and end 7, 9, 10 and 11, so each code
	 * from 1 to 11 lands in exactly one set.
	 */
	private static List activeCessDvStates;
	
	private static List transitionCessDvStates;
	
	private static List endCessDvStates;
	
	/**
	 * Activation-donating sets differ: 8 is active and 10 is transition here. State 8 is therefore
	 * active for ATT_DON_VIRTUALE but transition for CESS_DON_VIRTUALE.
	 */
	private static List activeAttDvStates;
	
	private static List transitionAttDvStates;
	
	private static List endAttDvStates;
	
	/**
	 * Recipient sets are active 1–6, transition 8, and end 7 and 9–12; only this group contains
	 * 12.
	 */
	private static List activeRvStates;
	
	private static List transitionRvStates;
	
	private static List endRvStates;
		
	static {

		// Insertion order is irrelevant because the is* methods only test membership. Values must
		// be Long, since List.contains compares with equals.
		activeCessDvStates = new ArrayList();
		
		activeCessDvStates.add(new  Long(1));
		activeCessDvStates.add(new  Long(2));
		activeCessDvStates.add(new  Long(3));
		activeCessDvStates.add(new  Long(4));
		activeCessDvStates.add(new  Long(5));
		activeCessDvStates.add(new  Long(6));
		
		transitionCessDvStates = new ArrayList();
		
		transitionCessDvStates.add(new  Long(8));
		
		endCessDvStates = new ArrayList();
		
		endCessDvStates.add(new  Long(9));
		endCessDvStates.add(new  Long(7));
		endCessDvStates.add(new  Long(11));
		endCessDvStates.add(new  Long(10));
		
		
		activeAttDvStates = new ArrayList();
		
		activeAttDvStates.add(new  Long(1));
		activeAttDvStates.add(new  Long(2));
		activeAttDvStates.add(new  Long(3));
		activeAttDvStates.add(new  Long(4));
		activeAttDvStates.add(new  Long(5));
		activeAttDvStates.add(new  Long(6));
		activeAttDvStates.add(new  Long(8));
		
		transitionAttDvStates = new ArrayList();
		
		transitionAttDvStates.add(new  Long(10));
		
		endAttDvStates = new ArrayList();
		
		endAttDvStates.add(new  Long(9));
		endAttDvStates.add(new  Long(7));
		endAttDvStates.add(new  Long(11));
		
		activeRvStates = new ArrayList();
		
		activeRvStates.add(new  Long(1));
		activeRvStates.add(new  Long(2));
		activeRvStates.add(new  Long(4));
		activeRvStates.add(new  Long(5));
		activeRvStates.add(new  Long(6));
		activeRvStates.add(new  Long(3));
		
		transitionRvStates = new ArrayList();
		
		transitionRvStates.add(new  Long(8));
		
		endRvStates = new ArrayList();
		
		endRvStates.add(new  Long(9));
		endRvStates.add(new  Long(7));
		endRvStates.add(new  Long(12));
		endRvStates.add(new  Long(10));
		endRvStates.add(new  Long(11));
		
		
	}
	
	/**
	 * A null state gives false, since no list holds null. A null processType or eventType fails
	 * with NullPointerException on equals. Codes in no set, such as 20, give false from all three
	 * methods rather than an exception.
	 */
	public static final boolean isActiveState(Long state, String processType, String eventType) throws Exception {
		
		
		// "V": processo Donating, "W": processo Recipient
		if(processType.equals("V")) {
			if (eventType.equals(GispMap.CESS_DON_VIRTUALE)) {
				
				return activeCessDvStates.contains(state);
				
			} else if (eventType.equals(GispMap.ATT_DON_VIRTUALE))
				
				return activeAttDvStates.contains(state);
			
			else 
				throw new Exception("L'evento "+ eventType +" non è supportato dal sistema Gisp "+
						"nel processo " + ProcessMapper.getProcessoByID(processType));
		} else if(processType.equals("W")) {
			if (eventType.equals(GispMap.CESS_REC_VIRTUALE))
				
				return activeRvStates.contains(state);
			
			else {
				throw new Exception("L'evento "+ eventType +" non è supportato dal sistema Gisp "+
						"nel processo " + ProcessMapper.getProcessoByID(processType));
			}
		} else {
			// Reached for any processType other than "V" or "W".
			throw new Exception("Il Processo " + ProcessMapper.getProcessoByID(processType) + " non è supportato per il sistema Gisp");
		}

	}
	
	
	
    /**
     * Same dispatch as isActiveState over the transition lists, each holding one code: 8 for
     * cessation-donating and recipient, 10 for activation-donating.
     */
    public static final boolean isTransitionState(Long state, String processType, String eventType) throws Exception {
		
		
    	if(processType.equals("V")) {
			if (eventType.equals(GispMap.CESS_DON_VIRTUALE)) {
				
				return transitionCessDvStates.contains(state);
				
			} else if (eventType.equals(GispMap.ATT_DON_VIRTUALE))
				
				return transitionAttDvStates.contains(state);
			
			else 
				throw new Exception("L'evento "+ eventType +" non è supportato dal sistema Gisp "+
						"nel processo " + ProcessMapper.getProcessoByID(processType));
		} else if(processType.equals("W")) {
			if (eventType.equals(GispMap.CESS_REC_VIRTUALE))
				
				return transitionRvStates.contains(state);
			
			else {
				throw new Exception("L'evento "+ eventType +" non è supportato dal sistema Gisp "+
						"nel processo " + ProcessMapper.getProcessoByID(processType));
			}
		} else {
			throw new Exception("Il Processo " + ProcessMapper.getProcessoByID(processType) + " non è supportato per il sistema Gisp");
		}
		
    }
    
    
    /**
     * Same dispatch over the end lists. For example, state 10 ends CESS_DON_VIRTUALE and
     * CESS_REC_VIRTUALE but is transition for ATT_DON_VIRTUALE.
     */
    public static final boolean isEndState(Long state, String processType, String eventType) throws Exception {
		
		
    	if(processType.equals("V")) {
			if (eventType.equals(GispMap.CESS_DON_VIRTUALE)) {
				
				return endCessDvStates.contains(state);
				
			} else if (eventType.equals(GispMap.ATT_DON_VIRTUALE)) 
				
				return endAttDvStates.contains(state);
			
			else {
				throw new Exception("L'evento "+ eventType +" non è supportato dal sistema Gisp "+
						"nel processo " + ProcessMapper.getProcessoByID(processType));
			}
		} else if(processType.equals("W")) {
			if (eventType.equals(GispMap.CESS_REC_VIRTUALE))
				
				return endRvStates.contains(state);
			
			else {
				throw new Exception("L'evento "+ eventType +" non è supportato dal sistema Gisp "+
						"nel processo " + ProcessMapper.getProcessoByID(processType));
			}
		} else {
			throw new Exception("Il Processo " + ProcessMapper.getProcessoByID(processType) + " non è supportato per il sistema Gisp");
		}
		
    }
    
    public static List getActiveAttDvStates() {
		return activeAttDvStates;
	}

	public static List getActiveCessDvStates() {
		return activeCessDvStates;
	}

	public static List getActiveRvStates() {
		return activeRvStates;
	}

	public static List getEndAttDvStates() {
		return endAttDvStates;
	}

	public static List getEndCessDvStates() {
		return endCessDvStates;
	}

	public static List getEndRvStates() {
		return endRvStates;
	}

	public static List getTransitionAttDvStates() {
		return transitionAttDvStates;
	}

	public static List getTransitionCessDvStates() {
		return transitionCessDvStates;
	}

	public static List getTransitionRvStates() {
		return transitionRvStates;
	}

}
