/*
 * Stand-in host (not part of the product): the in-memory JNDI tree of the plain host that
 * replaces the application server. One tree per JVM; names are plain strings ("jdbc/mnpDS",
 * "java:comp/UserTransaction", "ejb/MNPControllerStubEJB"), a name that is the prefix of bound
 * names ("java:comp") looks up as a sub-context.
 */
package standin.host.naming;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class MemoryContext implements Context {

	/** The whole tree: full name -> object. */
	private static final Map tree = new TreeMap();

	private final String prefix;
	private final Hashtable env;

	public MemoryContext(Hashtable environment) {
		this("", environment);
	}

	MemoryContext(String prefix, Hashtable environment) {
		this.prefix = prefix;
		this.env = environment == null ? new Hashtable() : (Hashtable) environment.clone();
	}

	private String full(String name) {
		while (name.startsWith("/"))
			name = name.substring(1);
		if (prefix.length() == 0)
			return name;
		if (name.length() == 0)
			return prefix;
		return prefix + "/" + name;
	}

	public Object lookup(String name) throws NamingException {
		String key = full(name);
		if (key.length() == 0)
			return new MemoryContext("", env);
		synchronized (tree) {
			if (tree.containsKey(key))
				return tree.get(key);
			for (Iterator it = tree.keySet().iterator(); it.hasNext();) {
				String k = (String) it.next();
				if (k.startsWith(key + "/"))
					return new MemoryContext(key, env);
			}
		}
		throw new NameNotFoundException(key);
	}

	public Object lookup(Name name) throws NamingException {
		return lookup(name.toString());
	}

	public void bind(String name, Object obj) throws NamingException {
		String key = full(name);
		synchronized (tree) {
			if (tree.containsKey(key))
				throw new NameAlreadyBoundException(key);
			tree.put(key, obj);
		}
	}

	public void bind(Name name, Object obj) throws NamingException {
		bind(name.toString(), obj);
	}

	public void rebind(String name, Object obj) throws NamingException {
		synchronized (tree) {
			tree.put(full(name), obj);
		}
	}

	public void rebind(Name name, Object obj) throws NamingException {
		rebind(name.toString(), obj);
	}

	public void unbind(String name) throws NamingException {
		synchronized (tree) {
			tree.remove(full(name));
		}
	}

	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}

	public void rename(String oldName, String newName) throws NamingException {
		synchronized (tree) {
			Object obj = lookup(oldName);
			bind(newName, obj);
			unbind(oldName);
		}
	}

	public void rename(Name oldName, Name newName) throws NamingException {
		rename(oldName.toString(), newName.toString());
	}

	/** Immediate children of a name, as bindings. */
	private Vector children(String name) throws NamingException {
		String key = full(name);
		String start = key.length() == 0 ? "" : key + "/";
		Vector result = new Vector();
		Vector seen = new Vector();
		synchronized (tree) {
			for (Iterator it = tree.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String k = (String) e.getKey();
				if (!k.startsWith(start))
					continue;
				String rest = k.substring(start.length());
				int slash = rest.indexOf('/');
				String child = slash < 0 ? rest : rest.substring(0, slash);
				if (seen.contains(child))
					continue;
				seen.add(child);
				Object obj = slash < 0 ? e.getValue() : new MemoryContext(start + child, env);
				result.add(new Binding(child, obj));
			}
		}
		return result;
	}

	public NamingEnumeration list(String name) throws NamingException {
		Vector pairs = new Vector();
		for (Iterator it = children(name).iterator(); it.hasNext();) {
			Binding b = (Binding) it.next();
			pairs.add(new NameClassPair(b.getName(), b.getClassName()));
		}
		return new Enum(pairs);
	}

	public NamingEnumeration list(Name name) throws NamingException {
		return list(name.toString());
	}

	public NamingEnumeration listBindings(String name) throws NamingException {
		return new Enum(children(name));
	}

	public NamingEnumeration listBindings(Name name) throws NamingException {
		return listBindings(name.toString());
	}

	public void destroySubcontext(String name) throws NamingException {
		String key = full(name);
		synchronized (tree) {
			for (Iterator it = tree.keySet().iterator(); it.hasNext();) {
				String k = (String) it.next();
				// Every binding below the name is removed and a binding under the name itself is
				// kept; Context.destroySubcontext instead throws ContextNotEmptyException while
				// the context still holds bindings.
				if (k.startsWith(key + "/"))
					it.remove();
			}
		}
	}

	public void destroySubcontext(Name name) throws NamingException {
		destroySubcontext(name.toString());
	}

	/**
	 * No binding is made and nothing is checked: an already bound name gives no
	 * NameAlreadyBoundException as Context.createSubcontext does, and the new context cannot be
	 * looked up until something is bound below it.
	 */
	public Context createSubcontext(String name) throws NamingException {
		return new MemoryContext(full(name), env);
	}

	public Context createSubcontext(Name name) throws NamingException {
		return createSubcontext(name.toString());
	}

	public Object lookupLink(String name) throws NamingException {
		return lookup(name);
	}

	public Object lookupLink(Name name) throws NamingException {
		return lookup(name);
	}

	public NameParser getNameParser(String name) throws NamingException {
		return new NameParser() {
			public Name parse(String n) throws NamingException {
				return new CompositeName(n);
			}
		};
	}

	public NameParser getNameParser(Name name) throws NamingException {
		return getNameParser(name.toString());
	}

	public Name composeName(Name name, Name prefix) throws NamingException {
		return new CompositeName(composeName(name.toString(), prefix.toString()));
	}

	public String composeName(String name, String prefix) throws NamingException {
		return prefix.length() == 0 ? name : prefix + "/" + name;
	}

	public Object addToEnvironment(String propName, Object propVal) throws NamingException {
		return env.put(propName, propVal);
	}

	public Object removeFromEnvironment(String propName) throws NamingException {
		return env.remove(propName);
	}

	public Hashtable getEnvironment() throws NamingException {
		return (Hashtable) env.clone();
	}

	public void close() throws NamingException {
	}

	public String getNameInNamespace() throws NamingException {
		return prefix;
	}

	/** A NamingEnumeration over a Vector. */
	private static class Enum implements NamingEnumeration {
		private final Enumeration e;

		Enum(Vector v) {
			e = v.elements();
		}

		public Object next() {
			return e.nextElement();
		}

		public boolean hasMore() {
			return e.hasMoreElements();
		}

		public boolean hasMoreElements() {
			return e.hasMoreElements();
		}

		public Object nextElement() {
			return e.nextElement();
		}

		public void close() {
		}
	}
}
