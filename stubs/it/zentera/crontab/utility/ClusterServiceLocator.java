/*
 * Stand-in (not part of the product): finds the home of a remote EJB in the cluster. There is one
 * server here, so the home is looked up in this server's JNDI (new InitialContext()), whatever the
 * routing type and the list of servers.
 */
package it.zentera.crontab.utility;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ClusterServiceLocator {

	private String routingType;

	public ClusterServiceLocator(String routingType, String[] serverNames) {
		this.routingType = routingType;
	}

	/**
	 * The home bound under jndiName, checked against homeClass.
	 */
	public Object getRemoteEJB(String jndiName, Class homeClass) throws NamingException {
		Context ctx = new InitialContext();
		try {
			Object home = ctx.lookup(jndiName);
			if (!homeClass.isInstance(home)) {
				throw new NamingException(jndiName + " non e' un " + homeClass.getName() + " (routing " + routingType + ")");
			}
			return home;
		} finally {
			ctx.close();
		}
	}
}
