/*
 * Stand-in (not part of the product): the server's JNDI context factory, named by the code that
 * looks up EJB homes of the server. It hands on to this JVM's own JNDI, the factory named by the
 * system property java.naming.factory.initial (the stand-in host sets it); the provider URL and
 * the credentials are not used.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.spi.InitialContextFactory;

public class WLInitialContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		String factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
		if (factory == null || factory.equals(getClass().getName())) {
			throw new NoInitialContextException("Nessun JNDI del server in questa JVM (" + Context.INITIAL_CONTEXT_FACTORY + ")");
		}
		try {
			Hashtable env = new Hashtable(environment);
			env.put(Context.INITIAL_CONTEXT_FACTORY, factory);
			return ((InitialContextFactory) Class.forName(factory).getDeclaredConstructor().newInstance()).getInitialContext(env);
		} catch (NamingException ex) {
			throw ex;
		} catch (Exception ex) {
			NamingException ne = new NoInitialContextException("Factory " + factory + " non utilizzabile");
			ne.setRootCause(ex);
			throw ne;
		}
	}
}
