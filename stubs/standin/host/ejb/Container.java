/*
 * Stand-in host (not part of the product): the EJB container of the host. It reads
 * META-INF/ejb-jar.xml, binds the homes of the session and entity beans in JNDI (under
 * "ejb/<ejb-name>", the bean's mapped-name, and every ejb-ref / ejb-local-ref name that links to
 * the bean; a bean with both views binds its local home as "ejb/<ejb-name>Local"), binds the JMS
 * destinations and factories that the descriptors name, makes the bean instances from its own
 * subclass of each bean class, starts the message-driven beans on their
 * destinations and runs each business method under its container transaction attribute
 * (Required, RequiresNew, NotSupported, Supports; default Supports; bean-managed transactions
 * run apart from the caller's).
 */
package standin.host.ejb;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.Transaction;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;

import org.w3c.dom.Element;

import standin.host.Xml;
import standin.host.jms.JmsBroker;
import standin.host.tx.LocalTransactionManager;

public class Container {

	/** A call made inside the container. */
	interface Invocation {
		Object run() throws Throwable;
	}

	private final ClassLoader loader;
	private final JmsBroker jms;
	private final Map beans = new LinkedHashMap();
	/** message-destination name -> JNDI name */
	private final Map destinations = new HashMap();
	private final Map homes = new HashMap();
	private final Map localHomes = new HashMap();
	private final List consumers = new ArrayList();
	private Cmp cmp;

	public Container(ClassLoader loader, JmsBroker jms) {
		this.loader = loader;
		this.jms = jms;
	}

	private Class load(String name) throws ClassNotFoundException {
		return name == null ? null : Class.forName(name.trim(), false, loader);
	}

	/** Reads META-INF/ejb-jar.xml of an application folder (nothing if it has none). */
	public void read(File ejbJarXml) throws Exception {
		Element root = Xml.read(ejbJarXml);
		if (root == null)
			return;
		Element assembly = Xml.child(root, "assembly-descriptor");
		for (Iterator it = Xml.children(assembly, "message-destination").iterator(); it.hasNext();) {
			Element d = (Element) it.next();
			String jndi = Xml.text(d, "lookup-name");
			if (jndi == null)
				jndi = Xml.text(d, "mapped-name");
			if (jndi == null)
				jndi = Xml.text(d, "message-destination-name");
			destinations.put(Xml.text(d, "message-destination-name"), jndi);
		}
		Element enterprise = Xml.child(root, "enterprise-beans");
		String[] kinds = { "session", "entity", "message-driven" };
		for (int k = 0; k < kinds.length; k++) {
			for (Iterator it = Xml.children(enterprise, kinds[k]).iterator(); it.hasNext();) {
				Element e = (Element) it.next();
				Bean b = new Bean();
				b.kind = k;
				b.name = Xml.text(e, "ejb-name");
				b.mappedName = Xml.text(e, "mapped-name");
				try {
					b.beanClass = load(Xml.text(e, "ejb-class"));
					b.home = load(Xml.text(e, "home"));
					b.remote = load(Xml.text(e, "remote"));
					b.localHome = load(Xml.text(e, "local-home"));
					b.local = load(Xml.text(e, "local"));
					b.primaryKeyClass = load(Xml.text(e, "prim-key-class"));
				} catch (Throwable t) {
					System.out.println("Stand-in host: EJB " + b.name + " left out: " + t);
					continue;
				}
				b.stateless = !"Stateful".equals(Xml.text(e, "session-type"));
				b.containerTransactions = !"Bean".equals(Xml.text(e, "transaction-type"));
				b.containerPersistence = "Container".equals(Xml.text(e, "persistence-type"));
				b.primaryKeyField = Xml.text(e, "primkey-field");
				b.schemaName = Xml.text(e, "abstract-schema-name");
				for (Iterator f = Xml.children(e, "cmp-field").iterator(); f.hasNext();)
					b.cmpFields.add(Xml.text((Element) f.next(), "field-name"));
				for (Iterator q = Xml.children(e, "query").iterator(); q.hasNext();) {
					Element query = (Element) q.next();
					b.queries.put(Xml.text(Xml.child(query, "query-method"), "method-name"), Xml.text(query, "ejb-ql"));
				}
				if (k == Bean.MESSAGE_DRIVEN)
					readDestination(b, e);
				beans.put(b.name, b);
			}
		}
		for (Iterator it = Xml.children(assembly, "container-transaction").iterator(); it.hasNext();) {
			Element ct = (Element) it.next();
			String attribute = Xml.text(ct, "trans-attribute");
			for (Iterator m = Xml.children(ct, "method").iterator(); m.hasNext();) {
				Element method = (Element) m.next();
				Bean b = (Bean) beans.get(Xml.text(method, "ejb-name"));
				if (b != null)
					b.transactionAttributes.put(Xml.text(method, "method-name"), attribute);
			}
		}
	}

	private void readDestination(Bean b, Element e) {
		String type = Xml.text(e, "message-destination-type");
		Element driven = Xml.child(e, "message-driven-destination");
		if (type == null && driven != null)
			type = Xml.text(driven, "destination-type");
		b.selector = Xml.text(e, "message-selector");
		for (Iterator it = Xml.all(e, "activation-config-property").iterator(); it.hasNext();) {
			Element p = (Element) it.next();
			String name = Xml.text(p, "activation-config-property-name");
			String value = Xml.text(p, "activation-config-property-value");
			if (name.equals("destinationType"))
				type = value;
			else if (name.equals("messageSelector"))
				b.selector = value;
			else if (name.equals("destination") || name.equals("destinationLookup") || name.equals("destinationJndiName"))
				b.destination = value;
		}
		String link = Xml.text(e, "message-destination-link");
		if (b.destination == null && link != null)
			b.destination = destinations.containsKey(link) ? (String) destinations.get(link) : link;
		if (b.destination == null)
			b.destination = b.mappedName;
		b.topic = "javax.jms.Topic".equals(type);
	}

	/** Binds the homes, the references and the JMS destinations of the descriptor. */
	public void bind(Context ctx, File ejbJarXml) throws Exception {
		for (Iterator it = beans.values().iterator(); it.hasNext();) {
			Bean b = (Bean) it.next();
			if (b.kind == Bean.MESSAGE_DRIVEN) {
				if (b.destination != null)
					ctx.rebind(b.destination, jms.destination(b.destination, b.topic));
				continue;
			}
			Object home = null;
			Object localHome = null;
			if (b.home != null) {
				home = Proxy.newProxyInstance(loader, new Class[] { b.home }, new HomeHandler(this, b, true));
				homes.put(b.name, home);
			}
			if (b.localHome != null) {
				localHome = Proxy.newProxyInstance(loader, new Class[] { b.localHome }, new HomeHandler(this, b, false));
				localHomes.put(b.name, localHome);
			}
			Object main = home != null ? home : localHome;
			ctx.rebind("ejb/" + b.name, main);
			if (b.mappedName != null)
				ctx.rebind(b.mappedName, main);
			if (home != null && localHome != null)
				ctx.rebind("ejb/" + b.name + "Local", localHome);
		}
		for (Iterator it = destinations.values().iterator(); it.hasNext();) {
			String jndi = (String) it.next();
			ctx.rebind(jndi, jms.destination(jndi, false));
		}
		bindReferences(ctx, Xml.read(ejbJarXml));
	}

	/**
	 * Binds the names of the references of a descriptor (ejb-jar.xml or web.xml) under their
	 * own name and under java:comp/env/: EJB references with an ejb-link, JMS connection
	 * factories (resource-ref), queues and topics (resource-env-ref, message-destination-ref).
	 */
	public void bindReferences(Context ctx, Element root) throws Exception {
		if (root == null)
			return;
		String[] refs = { "ejb-ref", "ejb-local-ref" };
		for (int r = 0; r < refs.length; r++) {
			for (Iterator it = Xml.all(root, refs[r]).iterator(); it.hasNext();) {
				Element e = (Element) it.next();
				String link = Xml.text(e, "ejb-link");
				if (link == null)
					continue;
				link = link.substring(link.indexOf('#') + 1);
				Object home = (r == 0 ? homes : localHomes).get(link);
				if (home != null)
					bindBoth(ctx, Xml.text(e, "ejb-ref-name"), home);
			}
		}
		for (Iterator it = Xml.all(root, "resource-ref").iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			String type = Xml.text(e, "res-type");
			if (type != null && type.startsWith("javax.jms.") && type.endsWith("ConnectionFactory"))
				bindBoth(ctx, Xml.text(e, "res-ref-name"), jms.connectionFactory());
		}
		for (Iterator it = Xml.all(root, "resource-env-ref").iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			String type = Xml.text(e, "resource-env-ref-type");
			String name = Xml.text(e, "resource-env-ref-name");
			if (type != null && type.startsWith("javax.jms."))
				bindBoth(ctx, name, jms.destination(name, type.endsWith("Topic")));
		}
		for (Iterator it = Xml.all(root, "message-destination-ref").iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			String name = Xml.text(e, "message-destination-ref-name");
			String link = Xml.text(e, "message-destination-link");
			String jndi = link != null && destinations.containsKey(link) ? (String) destinations.get(link) : name;
			Object d = jms.destination(jndi, "javax.jms.Topic".equals(Xml.text(e, "message-destination-type")));
			ctx.rebind(jndi, d);
			bindBoth(ctx, name, d);
		}
	}

	private static void bindBoth(Context ctx, String name, Object obj) throws NamingException {
		ctx.rebind(name, obj);
		ctx.rebind("java:comp/env/" + name, obj);
	}

	/** Starts a listener on the destination of every message-driven bean. */
	public void startMessageDriven() throws Exception {
		for (Iterator it = beans.values().iterator(); it.hasNext();) {
			Bean b = (Bean) it.next();
			if (b.kind != Bean.MESSAGE_DRIVEN)
				continue;
			if (b.destination == null) {
				System.out.println("Stand-in host: message-driven bean " + b.name + " has no destination");
				continue;
			}
			try {
				consumers.add(new MessageDriven(this, b, jms));
			} catch (Throwable t) {
				// as a server does, the application goes on without this consumer
				System.out.println("Stand-in host: message-driven bean " + b.name + " not started: " + t);
				t.printStackTrace(System.out);
			}
		}
	}

	public void stop() {
		for (Iterator it = consumers.iterator(); it.hasNext();)
			((MessageDriven) it.next()).close();
		consumers.clear();
	}

	Object home(Bean b, boolean remote) {
		return (remote ? homes : localHomes).get(b.name);
	}

	synchronized Cmp cmp() {
		if (cmp == null)
			cmp = new Cmp();
		return cmp;
	}

	/**
	 * A new bean instance, of the container's subclass of the bean class, named as a server names
	 * it ("<bean class>_<id>_Impl", in the bean's package); for CMP entity beans it implements the
	 * abstract cmp-field accessors.
	 */
	Object newInstance(Bean b) throws Exception {
		Class impl;
		synchronized (b) {
			String implName = b.beanClass.getName() + "_" + Integer.toHexString(b.name.hashCode()) + "_Impl";
			if (b.implementation == null) {
				// defined already by an earlier start of the application in this JVM
				try {
					b.implementation = Class.forName(implName, false, b.beanClass.getClassLoader());
				} catch (ClassNotFoundException e) {
				}
			}
			if (b.implementation == null) {
				DynamicType.Builder builder = new ByteBuddy().subclass(b.beanClass).name(implName);
				if (b.kind == Bean.ENTITY && b.containerPersistence)
					builder = Cmp.cmpFields(builder);
				b.implementation = builder.make().load(b.beanClass.getClassLoader(),
						ClassLoadingStrategy.UsingLookup.of(MethodHandles.privateLookupIn(b.beanClass, MethodHandles.lookup())))
						.getLoaded();
			}
			impl = b.implementation;
		}
		Object instance = impl.getDeclaredConstructor().newInstance();
		if (b.kind == Bean.ENTITY && b.containerPersistence)
			Cmp.newState(instance);
		return instance;
	}

	/** A ready instance of a stateless session bean: an idle one, or a new one (setSessionContext, ejbCreate). */
	Object takeStateless(Bean b, Object object) throws Throwable {
		synchronized (b.pool) {
			if (!b.pool.isEmpty())
				return b.pool.removeFirst();
		}
		Object instance = newInstance(b);
		BeanContext context = new BeanContext(this, b, b.home != null);
		context.object = object;
		callIfPresent(instance, "setSessionContext", new Class[] { javax.ejb.SessionContext.class },
				new Object[] { context.proxy(javax.ejb.SessionContext.class) });
		callIfPresent(instance, "ejbCreate", new Class[0], null);
		return instance;
	}

	void giveBackStateless(Bean b, Object instance) {
		synchronized (b.pool) {
			b.pool.addFirst(instance);
		}
	}

	/** Calls a method of a bean instance by name and parameter types, if the bean has it. */
	static Object callIfPresent(Object bean, String name, Class[] types, Object[] args) throws Throwable {
		Method m;
		try {
			m = bean.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			return null;
		}
		return call(m, bean, args);
	}

	static Object call(Method m, Object target, Object[] args) throws Throwable {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	/** Runs a business call under the method's transaction attribute. */
	Object invoke(Bean b, String method, Invocation call) throws Throwable {
		String attribute = b.transactionAttribute(method);
		LocalTransactionManager tm = LocalTransactionManager.getInstance();
		Transaction suspended = null;
		boolean own = false;
		boolean beanManaged = attribute.equals("Bean");
		if (beanManaged || attribute.equalsIgnoreCase("RequiresNew") || attribute.equalsIgnoreCase("NotSupported")
				|| attribute.equalsIgnoreCase("Never"))
			suspended = tm.suspend();
		if (attribute.equalsIgnoreCase("RequiresNew")
				|| (attribute.equalsIgnoreCase("Required") && tm.current() == null)) {
			tm.begin();
			own = true;
		}
		try {
			Object result = call.run();
			if (own) {
				own = false;
				if (tm.getStatus() == Status.STATUS_MARKED_ROLLBACK)
					tm.rollback();
				else
					tm.commit();
			}
			return result;
		} catch (Throwable t) {
			boolean system = t instanceof RuntimeException || t instanceof Error || t instanceof RemoteException;
			if (own && tm.current() != null) {
				if (system || tm.getStatus() == Status.STATUS_MARKED_ROLLBACK)
					tm.rollback();
				else
					tm.commit();
			} else if (system && tm.current() != null) {
				tm.setRollbackOnly();
			}
			throw t;
		} finally {
			// a bean-managed transaction left open by the method is not carried to the caller
			if (beanManaged && tm.current() != null)
				tm.rollback();
			if (suspended != null)
				tm.resume(suspended);
		}
	}

	/** The exception a client sees: declared ones as they are, others as the view's system exception. */
	static Throwable forClient(Throwable t, Method m, boolean remote) {
		Class[] declared = m.getExceptionTypes();
		for (int i = 0; i < declared.length; i++)
			if (declared[i].isInstance(t) && !(t instanceof RuntimeException))
				return t;
		if (t instanceof Error || t instanceof EJBException)
			return remote ? new RemoteException(t.toString(), t) : t;
		if (remote)
			return t instanceof RemoteException ? t : new RemoteException(t.toString(), t);
		return t instanceof Exception ? new EJBException((Exception) t) : new EJBException(t.toString());
	}
}
