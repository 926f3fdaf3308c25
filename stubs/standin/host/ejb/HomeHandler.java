/*
 * Stand-in host (not part of the product): the home of a session or entity bean (remote or
 * local view), a java.lang.reflect.Proxy. Session beans: create<X>(...) makes the bean instance,
 * calls setSessionContext and ejbCreate<X>(...) and returns the bean's object (stateless beans:
 * instances kept in a pool, one per concurrent call). Entity beans:
 * create<X> -> ejbCreate<X> and ejbPostCreate<X>, find<X> -> ejbFind<X> (CMP: the query of the
 * descriptor), remove(pk), other home methods -> ejbHome<X>. The remote objects are served to other
 * JVMs too (RemoteNaming.export).
 */
package standin.host.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import standin.host.naming.RemoteNaming;

public class HomeHandler implements InvocationHandler {

	private final Container container;
	private final Bean bean;
	private final boolean remote;

	HomeHandler(Container container, Bean bean, boolean remote) {
		this.container = container;
		this.bean = bean;
		this.remote = remote;
	}

	private static String capitalized(String s) {
		return s.length() == 0 ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	public Object invoke(Object proxy, final Method m, final Object[] args) throws Throwable {
		String name = m.getName();
		if (m.getDeclaringClass() == Object.class) {
			if (name.equals("equals"))
				return Boolean.valueOf(proxy == args[0]);
			if (name.equals("hashCode"))
				return Integer.valueOf(System.identityHashCode(proxy));
			return "Home[" + bean.name + (remote ? "" : ", local") + "]";
		}
		try {
			// EJBHome answers getEJBMetaData with the bean's EJBMetaData and getHomeHandle with a
			// HomeHandle; this stub throws UnsupportedOperationException for both.
			if (name.equals("getEJBMetaData") || name.equals("getHomeHandle"))
				throw new UnsupportedOperationException(name + " is not supported by the stand-in host");
			if (bean.kind == Bean.SESSION) {
				if (name.startsWith("create"))
					return createSession(m, args);
				// A remove call on a session home returns null here with no effect, whereas an EJB
				// container removes the session object for remove(Handle) and throws
				// RemoveException for remove(primary key).
				if (name.equals("remove"))
					return null;
				throw new UnsupportedOperationException(name);
			}
			if (name.startsWith("create"))
				return container.invoke(bean, name, new Container.Invocation() {
					public Object run() throws Throwable {
						return createEntity(m, args);
					}
				});
			if (name.startsWith("find"))
				return container.invoke(bean, name, new Container.Invocation() {
					public Object run() throws Throwable {
						return find(m, args);
					}
				});
			if (name.equals("remove") && args != null && args.length == 1) {
				Object object = objectFor(args[0]);
				return Container.call(object.getClass().getMethod("remove"), object, null);
			}
			return container.invoke(bean, name, new Container.Invocation() {
				public Object run() throws Throwable {
					Object instance = entityInstance(null);
					return Container.call(instance.getClass().getMethod("ejbHome" + capitalized(m.getName()),
							m.getParameterTypes()), instance, args);
				}
			});
		} catch (Throwable t) {
			throw Container.forClient(t, m, remote);
		}
	}

	private Object createSession(Method m, Object[] args) throws Throwable {
		if (bean.stateless) {
			// stateless: the object takes a pooled instance for each call
			Object object = objectProxy(new ObjectHandler(container, bean, remote, null, null, null));
			container.giveBackStateless(bean, container.takeStateless(bean, object));
			return object;
		}
		Object instance = container.newInstance(bean);
		BeanContext context = new BeanContext(container, bean, remote);
		Object object = objectProxy(new ObjectHandler(container, bean, remote, instance, null, context));
		context.object = object;
		Container.callIfPresent(instance, "setSessionContext", new Class[] { javax.ejb.SessionContext.class },
				new Object[] { context.proxy(javax.ejb.SessionContext.class) });
		Container.call(instance.getClass().getMethod("ejb" + capitalized(m.getName()), m.getParameterTypes()),
				instance, args);
		return object;
	}

	/** A new entity instance with its context (pk null for home-level calls). */
	Object entityInstance(Object pk) throws Throwable {
		Object instance = container.newInstance(bean);
		BeanContext context = new BeanContext(container, bean, remote);
		context.primaryKey = pk;
		if (pk != null)
			context.object = objectFor(pk);
		Container.callIfPresent(instance, "setEntityContext", new Class[] { javax.ejb.EntityContext.class },
				new Object[] { context.proxy(javax.ejb.EntityContext.class) });
		return instance;
	}

	private Object createEntity(Method m, Object[] args) throws Throwable {
		Object instance = container.newInstance(bean);
		BeanContext context = new BeanContext(container, bean, remote);
		Container.callIfPresent(instance, "setEntityContext", new Class[] { javax.ejb.EntityContext.class },
				new Object[] { context.proxy(javax.ejb.EntityContext.class) });
		String suffix = capitalized(m.getName()).substring("Create".length());
		Object pk = Container.call(instance.getClass().getMethod("ejbCreate" + suffix, m.getParameterTypes()),
				instance, args);
		if (bean.containerPersistence)
			pk = container.cmp().insert(bean, instance);
		context.primaryKey = pk;
		context.object = objectFor(pk);
		Container.callIfPresent(instance, "ejbPostCreate" + suffix, m.getParameterTypes(), args);
		return context.object;
	}

	private Object find(Method m, Object[] args) throws Throwable {
		Object found;
		if (bean.containerPersistence) {
			found = container.cmp().find(bean, m.getName(), args);
		} else {
			Object instance = entityInstance(null);
			found = Container.call(instance.getClass().getMethod("ejb" + capitalized(m.getName()),
					m.getParameterTypes()), instance, args);
		}
		Class type = m.getReturnType();
		if (Collection.class.isAssignableFrom(type) || Enumeration.class.isAssignableFrom(type)) {
			List keys = new ArrayList();
			if (found instanceof Enumeration) {
				for (Enumeration e = (Enumeration) found; e.hasMoreElements();)
					keys.add(e.nextElement());
			} else if (found != null) {
				keys.addAll((Collection) found);
			}
			Vector objects = new Vector();
			for (Iterator it = keys.iterator(); it.hasNext();)
				objects.add(objectFor(it.next()));
			return Enumeration.class.isAssignableFrom(type) ? (Object) objects.elements() : (Object) objects;
		}
		// A single-object finder whose result is a List takes its first key and ignores the rest
		// here, while an EJB container throws FinderException when such a finder finds more than
		// one entity.
		if (found instanceof List)
			found = ((List) found).isEmpty() ? null : ((List) found).get(0);
		if (found == null)
			throw new ObjectNotFoundException(bean.name + "." + m.getName() + ": no entity");
		return objectFor(found);
	}

	/** The remote or local object of the entity with a primary key. */
	Object objectFor(Object pk) {
		return objectProxy(new ObjectHandler(container, bean, remote, null, pk, null));
	}

	private Object objectProxy(ObjectHandler handler) {
		Class view = remote ? bean.remote : bean.local;
		Object object = Proxy.newProxyInstance(view.getClassLoader(), new Class[] { view }, handler);
		return remote ? RemoteNaming.export(object) : object;
	}
}
