/*
 * Stand-in host (not part of the product): the SessionContext, EntityContext or
 * MessageDrivenContext that the host gives a bean (a java.lang.reflect.Proxy): the bean's home and
 * object, its primary key, the UserTransaction, and the rollback-only mark of the current
 * transaction.
 */
package standin.host.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.transaction.Status;

import standin.host.tx.LocalTransactionManager;

public class BeanContext implements InvocationHandler {

	private final Container container;
	private final Bean bean;
	private final boolean remote;
	Object object;
	Object primaryKey;
	/** set by setRollbackOnly when no transaction is there (message-driven beans: redeliver) */
	boolean rollbackOnly;

	BeanContext(Container container, Bean bean, boolean remote) {
		this.container = container;
		this.bean = bean;
		this.remote = remote;
	}

	Object proxy(Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, this);
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		LocalTransactionManager tm = LocalTransactionManager.getInstance();
		if (name.equals("equals"))
			return Boolean.valueOf(proxy == args[0]);
		if (name.equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(proxy));
		if (name.equals("toString"))
			return "Context[" + bean.name + "]";
		if (name.equals("setRollbackOnly")) {
			rollbackOnly = true;
			if (tm.current() != null)
				tm.setRollbackOnly();
			return null;
		}
		if (name.equals("getRollbackOnly"))
			return Boolean.valueOf(rollbackOnly || tm.getStatus() == Status.STATUS_MARKED_ROLLBACK);
		if (name.equals("getUserTransaction"))
			return tm;
		if (name.equals("getEJBHome"))
			return container.home(bean, true);
		if (name.equals("getEJBLocalHome"))
			return container.home(bean, false);
		if (name.equals("getEJBObject") || name.equals("getEJBLocalObject"))
			return object;
		if (name.equals("getPrimaryKey"))
			return primaryKey;
		if (name.equals("lookup"))
			return new InitialContext().lookup((String) args[0]);
		throw new UnsupportedOperationException(name + " is not supported by the stand-in host");
	}
}
