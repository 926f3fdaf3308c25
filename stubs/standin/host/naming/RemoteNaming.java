/*
 * Stand-in host (not part of the product): the host's JNDI for other JVMs, over Java RMI, as the
 * server serves its JNDI at its t3 URL. In the host (serve, at each application's start) an RMI
 * registry on the port host.rmi.port binds every remote EJB home of the in-memory JNDI by its JNDI
 * name; the homes and the remote objects that they create (export) are exported on that port, so
 * that a call from another JVM goes through the same proxies, in the same container, as a call in
 * the host. The exported objects give the address host.rmi.hostname. In a JVM without the host,
 * context(url) binds the homes of the registry at the host of the server's URL (t3://host:port) in
 * that JVM's in-memory JNDI. Settings: system properties, else the keys of Host.settings().
 */
package standin.host.naming;

import java.io.IOException;
import java.net.URI;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import standin.host.Host;

public class RemoteNaming {

	private static volatile Registry registry;
	private static volatile int port;
	private static volatile boolean inHost = false;

	/** Whether this JVM runs the host's applications. */
	public static boolean inHost() {
		return inHost;
	}

	private static String setting(String key, String fallback) throws IOException {
		String v = System.getProperty(key, Host.settings().getProperty(key, fallback));
		return v == null ? null : v.trim();
	}

	/** Binds every remote home of the in-memory JNDI in the registry of host.rmi.port (made at the first call). */
	public static synchronized void serve() throws Exception {
		inHost = true;
		int wanted = Integer.parseInt(setting("host.rmi.port", "7099"));
		if (registry == null || port != wanted) {
			String hostname = setting("host.rmi.hostname", null);
			if (hostname != null)
				System.setProperty("java.rmi.server.hostname", hostname);
			registry = LocateRegistry.createRegistry(wanted);
			port = wanted;
		}
		bindHomes(new MemoryContext(null), "");
	}

	private static void bindHomes(Context ctx, String name) throws Exception {
		for (NamingEnumeration e = ctx.listBindings(name); e.hasMore();) {
			Binding b = (Binding) e.next();
			String full = name.length() == 0 ? b.getName() : name + "/" + b.getName();
			if (b.getObject() instanceof Context)
				bindHomes(ctx, full);
			else if (b.getObject() instanceof EJBHome)
				registry.rebind(full, export(b.getObject()));
		}
	}

	/** Exports a remote object of the host on the registry's port, once (nothing while the host serves no registry). */
	public static Remote export(Object object) {
		Remote remote = (Remote) object;
		if (registry == null)
			return remote;
		try {
			RemoteObject.toStub(remote);
		} catch (NoSuchObjectException notExported) {
			try {
				UnicastRemoteObject.exportObject(remote, port);
			} catch (RemoteException e) {
				throw new IllegalStateException("Stand-in host: " + remote + " not exported: " + e, e);
			}
		}
		return remote;
	}

	/** This JVM's in-memory JNDI, with the homes of the host's registry at the host of a server URL. */
	public static Context context(String url, Hashtable environment) throws NamingException {
		try {
			Registry remote = LocateRegistry.getRegistry(new URI(url).getHost(), Integer.parseInt(setting("host.rmi.port", "7099")));
			Context ctx = new MemoryContext(environment);
			String[] names = remote.list();
			for (int i = 0; i < names.length; i++)
				ctx.rebind(names[i], remote.lookup(names[i]));
			return ctx;
		} catch (Exception e) {
			NamingException ne = new CommunicationException("Nessun server raggiungibile a " + url);
			ne.setRootCause(e);
			throw ne;
		}
	}
}
