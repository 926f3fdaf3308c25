package utility;

import conf.SimConfFile;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Classe di utilita' che permette di ottendere un home a partire dal nome JNDI.
 * 
 */

public class JndiUtility {

	/** Propery che contiene i parametri per il set-up */
	protected static Properties propJndi = SimConfFile.getInstance()
			.ReadSection("JNDI");

	/**
	 * Constructor per la creazione di un oggetto JndiUtility
	 * 
	 */
	private JndiUtility() {
		// no code
	}
	
	/**
	 * Recupera Home Object(EJB Home) dal JNDI il cui nome e' passato come
	 * parametro
	 * 
	 * @param jndiName
	 *            Nome JNDI richiesto
	
	 * @return ref EJB Home
	 */
	public static Object getHome(String jndiName) throws Exception {

		// Each call builds a new context from the configured properties.
		Context ctx = getServerContext();

		Object ref;
		try {
			ref = ctx.lookup(jndiName);
		} finally {
			ctx.close();
		}

		return ref;
	}


	/**
	 * Get del context del server: i dati sono presi da file di configurazione
	 *
	 * @return Context il server
	 */
	private static Context getServerContext() throws Exception {

		Hashtable<Object, Object> ht = new Hashtable<Object, Object>();
		Context ctx = null;

		// Hashtable refuses null values, so all four keys, named by the standard Context
		// constants, must be present in the JNDI section, or put throws NullPointerException.
		ht.put(Context.INITIAL_CONTEXT_FACTORY, propJndi.
				getProperty(Context.INITIAL_CONTEXT_FACTORY));
		ht.put(Context.SECURITY_PRINCIPAL, propJndi.
				getProperty(Context.SECURITY_PRINCIPAL));
		ht.put(Context.SECURITY_CREDENTIALS, propJndi.
				getProperty(Context.SECURITY_CREDENTIALS));
		ht.put(Context.PROVIDER_URL, propJndi.
				getProperty(Context.PROVIDER_URL));

		ctx = new InitialContext(ht);
		return ctx;

	}

}
