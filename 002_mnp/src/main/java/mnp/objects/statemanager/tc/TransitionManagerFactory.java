/*
 * Picks the TC transition manager for a process code. One instance per manager type is built when
 * the class is first loaded, and the same instance is returned on every call, so each rules map is
 * built once and shared.
 */
package mnp.objects.statemanager.tc;

/**
 * Rappresenta la factory predefinita per l'ottenimento degli oggetti 
 * di tipo "TransitionManager" della request di TC
 */
public abstract class TransitionManagerFactory {
	
	private static AbstractTransitionManagerTc donorTransitionManagerTc = 
		new DonorTransitionManagerTc();
	
	private static AbstractTransitionManagerTc donorVirtTransitionManagerTc = 
		new DonorVirtTransitionManagerTc();
	
	private static AbstractTransitionManagerTc recipientTransitionManagerTc = 
		new RecipientTransitionManagerTc();
	
	private static AbstractTransitionManagerTc recipientVirtTransitionManagerTc = 
		new RecipientVirtTransitionManagerTc();
	
	public static final AbstractTransitionManagerTc getTransitionManagerTc(String processType) {
		if ("D".equals(processType)) 
			return donorTransitionManagerTc;
		
		if ("V".equals(processType)) 
			return donorVirtTransitionManagerTc;
		
		if ("R".equals(processType)) 
			return recipientTransitionManagerTc;
		
		if ("W".equals(processType)) 
			return recipientVirtTransitionManagerTc;
		
		// Codes other than D, V, R and W, null included, end here instead of returning null.
		throw new UnsupportedOperationException("Processo sconosciuto per il reperimento del Transition Manager ");
		
	}

}
