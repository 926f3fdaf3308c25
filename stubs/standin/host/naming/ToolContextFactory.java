/*
 * Stand-in host (not part of the product): the InitialContextFactory that the simulator's ini names
 * in its [JNDI] section. Inside the host it is the host's in-memory JNDI; in a command-line tool's
 * own JVM it first binds the host's resources there (Host.bindResources: the DataSource and the
 * transactions of MNP's settings), so that the tools find the database by the same name.
 */
package standin.host.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import standin.host.Host;

public class ToolContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		Host.bindResources();
		return new MemoryContext(environment);
	}
}
