package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;

/**
 * Interfaccia funzionale per tutte le tipologie di Dispatcher dell'esito
 * MSS: controllo dell'esito e controllo serale.
 * 
 * @see MSSDDispatcher
 * @see MSSIImsiDispatcher
 * @see MSSIRgnDispatcher
 */

public interface MSSDispatcherIF {

	/**
	 * Returns null when the esito starts no process.
	 */
	public MSSEvent check(EsitoMSS mss_in) throws Exception;
	/**
	 * Dispatchers without an evening flow throw UnsupportedOperationException.
	 */
	public MSSEvent nightCheck(EsitoMSS mss_in) throws UnsupportedOperationException,Exception;
}
