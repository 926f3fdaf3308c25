/*
 * Stand-in (not part of the product): the server's JNDI context factory, named by the code that
 * looks up EJB homes of the server. In the stand-in host's JVM it hands on to the host's JNDI, the
 * factory named by the system property java.naming.factory.initial (the host sets it); in another
 * JVM it gives the homes that the host serves at the host of the provider URL
 * (standin.host.naming.RemoteNaming). The credentials are not used.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.spi.InitialContextFactory;

import standin.host.naming.RemoteNaming;

public class WLInitialContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		if (!RemoteNaming.inHost())
			return RemoteNaming.context((String) environment.get(Context.PROVIDER_URL), environment);
		String factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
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
