/*
 * Stand-in host (not part of the product): the "java:" URL context factory of the host's
 * in-memory JNDI (found through java.naming.factory.url.pkgs=standin.host.naming), so that
 * names such as "java:comp/UserTransaction" resolve in the host's tree.
 */
package standin.host.naming.java;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import standin.host.naming.MemoryContext;

public class javaURLContextFactory implements ObjectFactory {

	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment)
			throws Exception {
		MemoryContext root = new MemoryContext(environment);
		if (obj == null)
			return root;
		if (obj instanceof String)
			return root.lookup((String) obj);
		if (obj instanceof String[] && ((String[]) obj).length > 0)
			return root.lookup(((String[]) obj)[0]);
		return root;
	}
}
