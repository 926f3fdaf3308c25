/*
 * Stand-in host (not part of the product): the remote or local object of a bean, a
 * java.lang.reflect.Proxy that forwards each business method to the bean under the method's
 * transaction attribute. Session beans: the instance made by create (stateless: an instance of the
 * pool for each call). Entity beans: a fresh
 * instance per call, with ejbActivate, ejbLoad, the method, ejbStore, ejbPassivate.
 */
package standin.host.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ObjectHandler implements InvocationHandler {

	private final Container container;
	private final Bean bean;
	private final boolean remote;
	private final Object instance;
	final Object primaryKey;
	private final BeanContext context;

	ObjectHandler(Container container, Bean bean, boolean remote, Object instance, Object primaryKey,
			BeanContext context) {
		this.container = container;
		this.bean = bean;
		this.remote = remote;
		this.instance = instance;
		this.primaryKey = primaryKey;
		this.context = context;
	}

	private HomeHandler home() {
		return (HomeHandler) Proxy.getInvocationHandler(container.home(bean, remote));
	}

	public Object invoke(final Object proxy, final Method m, final Object[] args) throws Throwable {
		String name = m.getName();
		if (m.getDeclaringClass() == Object.class) {
			if (name.equals("equals"))
				return Boolean.valueOf(identical(proxy, args[0]));
			if (name.equals("hashCode"))
				return Integer.valueOf(primaryKey != null ? primaryKey.hashCode() : System.identityHashCode(proxy));
			return bean.name + (primaryKey != null ? "[" + primaryKey + "]" : "@" + Integer.toHexString(System.identityHashCode(proxy)));
		}
		try {
			if (name.equals("getEJBHome") || name.equals("getEJBLocalHome"))
				return container.home(bean, remote);
			if (name.equals("getPrimaryKey") && (args == null || args.length == 0))
				return primaryKey;
			if (name.equals("isIdentical"))
				return Boolean.valueOf(identical(proxy, args[0]));
			// EJBObject.getHandle returns a Handle for the object; this stub throws
			// UnsupportedOperationException.
			if (name.equals("getHandle"))
				throw new UnsupportedOperationException("getHandle is not supported by the stand-in host");
			if (name.equals("remove") && (args == null || args.length == 0)) {
				if (bean.kind == Bean.SESSION && instance == null)
					return null;
				if (bean.kind == Bean.SESSION) {
					// The instance stays referenced after ejbRemove, so later business calls still
					// reach it; on an EJB container a call on a removed session object throws
					// NoSuchObjectException (remote) or NoSuchObjectLocalException (local).
					Container.callIfPresent(instance, "ejbRemove", new Class[0], null);
					return null;
				}
				return container.invoke(bean, name, new Container.Invocation() {
					public Object run() throws Throwable {
						Object entity = loaded();
						Container.callIfPresent(entity, "ejbRemove", new Class[0], null);
						if (bean.containerPersistence)
							container.cmp().delete(bean, primaryKey);
						return null;
					}
				});
			}
			final Method target = bean.beanClass.getMethod(name, m.getParameterTypes());
			if (bean.kind == Bean.SESSION && instance == null) {
				final Object pooled = container.takeStateless(bean, proxy);
				try {
					return container.invoke(bean, name, new Container.Invocation() {
						public Object run() throws Throwable {
							return Container.call(target, pooled, args);
						}
					});
				} finally {
					container.giveBackStateless(bean, pooled);
				}
			}
			if (bean.kind == Bean.SESSION)
				return container.invoke(bean, name, new Container.Invocation() {
					public Object run() throws Throwable {
						return Container.call(target, instance, args);
					}
				});
			return container.invoke(bean, name, new Container.Invocation() {
				public Object run() throws Throwable {
					Object entity = loaded();
					Object result = Container.call(target, entity, args);
					Container.callIfPresent(entity, "ejbStore", new Class[0], null);
					if (bean.containerPersistence)
						container.cmp().store(bean, entity, primaryKey);
					Container.callIfPresent(entity, "ejbPassivate", new Class[0], null);
					return result;
				}
			});
		} catch (Throwable t) {
			throw Container.forClient(t, m, remote);
		}
	}

	/** A fresh entity instance, activated and loaded. */
	private Object loaded() throws Throwable {
		Object entity = home().entityInstance(primaryKey);
		Container.callIfPresent(entity, "ejbActivate", new Class[0], null);
		if (bean.containerPersistence)
			container.cmp().load(bean, entity, primaryKey);
		Container.callIfPresent(entity, "ejbLoad", new Class[0], null);
		return entity;
	}

	private boolean identical(Object proxy, Object other) {
		if (proxy == other)
			return true;
		// Here stateless session objects, which carry no primary key, are identical only when they
		// are the same proxy; an EJB container treats all stateless session objects of one home as
		// identical.
		if (primaryKey == null || other == null || !Proxy.isProxyClass(other.getClass()))
			return false;
		InvocationHandler h = Proxy.getInvocationHandler(other);
		return h instanceof ObjectHandler && ((ObjectHandler) h).bean == bean
				&& primaryKey.equals(((ObjectHandler) h).primaryKey);
	}
}
