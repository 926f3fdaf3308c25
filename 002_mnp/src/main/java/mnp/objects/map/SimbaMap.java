package mnp.objects.map;

/**
 * constants for comunication Simba -> Donating
 */
public class SimbaMap {
	
	/** EventType: notifica di cessazione HZ OLO */
	public static final int EVENT_NOTIFICA_CESSAZIONE_HZ_OLO = 1;
	
	/**
	 * EventType: invio file di cessazione HZ OLO
	 */
	public static final int EVENT_INVIO_FILE_CESSAZIONE_HZ_OLO = 2;
	
	/**
	 * Holds constants only; the private constructor blocks instantiation.
	 */
	private SimbaMap() {
		
	}

}
