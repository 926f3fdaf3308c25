/*
 * Stand-in host (not part of the product): the InitialContextFactory of the host's in-memory
 * JNDI. The host names it in the system property java.naming.factory.initial, so that
 * "new InitialContext()" finds the host's tree.
 */
package standin.host.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class MemoryContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		return new MemoryContext(environment);
	}
}
