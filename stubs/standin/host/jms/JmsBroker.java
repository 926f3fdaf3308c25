/*
 * Stand-in host (not part of the product): the host's JMS provider, an embedded ActiveMQ broker
 * (vm://, non-persistent, with scheduled delivery). Destinations are named after their JNDI
 * name without "jms/". The connection factory bound in JNDI hands out message producers that
 * also implement weblogic.jms.extensions.WLMessageProducer when that type is there:
 * setTimeToDeliver(ms) delays the messages they send (ActiveMQ's AMQ_SCHEDULED_DELAY).
 * A message sent inside a transaction of the host (as the server's XA factory joins it) is
 * delivered when that transaction commits, and dropped when it rolls back.
 */
package standin.host.jms;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.transaction.Status;
import javax.transaction.Synchronization;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ScheduledMessage;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

import standin.host.tx.LocalTransaction;
import standin.host.tx.LocalTransactionManager;

public class JmsBroker {

	private static final String PRODUCER_EXTENSION = "weblogic.jms.extensions.WLMessageProducer";

	private BrokerService broker;
	private static ActiveMQConnectionFactory raw;
	private Object factory;
	private final Map destinations = new HashMap();

	/** The one broker of this JVM, shared by the applications started beside each other. */
	private static BrokerService shared;
	private static int users = 0;

	public void start() throws Exception {
		synchronized (JmsBroker.class) {
			if (shared == null) {
				BrokerService b = new BrokerService();
				b.setBrokerName("standin");
				b.setPersistent(false);
				b.setUseJmx(false);
				b.setUseShutdownHook(false);
				b.setSchedulerSupport(true);
				b.start();
				b.waitUntilStarted();
				raw = new ActiveMQConnectionFactory("vm://standin?create=false");
				raw.setTrustAllPackages(true);
				shared = b;
			}
			users++;
			broker = shared;
		}
		factory = wrap(raw);
	}

	public void stop() {
		synchronized (JmsBroker.class) {
			if (broker == null || --users > 0)
				return;
			shared = null;
		}
		try {
			broker.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The factory that the host binds in JNDI. */
	public Object connectionFactory() {
		return factory;
	}

	/** The plain factory, for the host's own consumers. */
	public ConnectionFactory rawConnectionFactory() {
		return raw;
	}

	/** The queue or topic bound under a JNDI name. */
	public synchronized Destination destination(String jndiName, boolean topic) {
		Destination d = (Destination) destinations.get(jndiName);
		if (d == null) {
			String physical = jndiName.startsWith("jms/") ? jndiName.substring(4) : jndiName;
			d = topic ? (Destination) new ActiveMQTopic(physical) : new ActiveMQQueue(physical);
			destinations.put(jndiName, d);
		}
		return d;
	}

	/** A proxy of a factory, connection, session or producer with the same interfaces. */
	private static Object wrap(Object target) {
		Set interfaces = new LinkedHashSet();
		for (Class c = target.getClass(); c != null; c = c.getSuperclass())
			for (int i = 0; i < c.getInterfaces().length; i++)
				interfaces.add(c.getInterfaces()[i]);
		if (target instanceof MessageProducer) {
			try {
				interfaces.add(Class.forName(PRODUCER_EXTENSION));
			} catch (ClassNotFoundException e) {
				// no such extension in this application: plain producers
			}
		}
		return Proxy.newProxyInstance(JmsBroker.class.getClassLoader(),
				(Class[]) interfaces.toArray(new Class[interfaces.size()]), new Forward(target));
	}

	private static class Forward implements InvocationHandler {
		private final Object target;
		private long timeToDeliver = 0;

		Forward(Object target) {
			this.target = target;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			String name = m.getName();
			if (name.equals("setTimeToDeliver") && args != null && args.length == 1) {
				timeToDeliver = ((Number) args[0]).longValue();
				return null;
			}
			if (name.equals("getTimeToDeliver") && (args == null || args.length == 0))
				return Long.valueOf(timeToDeliver);
			if (name.equals("equals") && args != null && args.length == 1)
				return Boolean.valueOf(proxy == args[0]);
			if (name.equals("send") && timeToDeliver > 0 && args != null) {
				for (int i = 0; i < args.length; i++)
					if (args[i] instanceof Message)
						((Message) args[i]).setLongProperty(ScheduledMessage.AMQ_SCHEDULED_DELAY, timeToDeliver);
			}
			if (name.equals("send") && target instanceof MessageProducer && args != null) {
				LocalTransaction tx = LocalTransactionManager.getInstance().current();
				if (tx != null && tx.getStatus() == Status.STATUS_ACTIVE) {
					tx.registerSynchronization(new SendOnCommit((MessageProducer) target, args));
					return null;
				}
			}
			Object result;
			try {
				Method own = m.getDeclaringClass().isInstance(target) ? m
						: target.getClass().getMethod(name, m.getParameterTypes());
				result = own.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (result instanceof Connection || result instanceof Session || result instanceof MessageProducer)
				return wrap(result);
			return result;
		}
	}

	/** A send of a transaction, made on its own connection once the transaction has committed. */
	private static class SendOnCommit implements Synchronization {
		private Destination destination;
		private Message message;
		private int deliveryMode, priority;
		private long timeToLive;

		SendOnCommit(MessageProducer producer, Object[] args) throws Exception {
			destination = producer.getDestination();
			deliveryMode = producer.getDeliveryMode();
			priority = producer.getPriority();
			timeToLive = producer.getTimeToLive();
			int i = 0;
			if (args[0] instanceof Destination)
				destination = (Destination) args[i++];
			message = (Message) args[i++];
			if (args.length >= i + 3) {
				deliveryMode = ((Number) args[i]).intValue();
				priority = ((Number) args[i + 1]).intValue();
				timeToLive = ((Number) args[i + 2]).longValue();
			}
		}

		public void beforeCompletion() {
		}

		public void afterCompletion(int status) {
			if (status != Status.STATUS_COMMITTED)
				return;
			Connection c = null;
			try {
				c = raw.createConnection();
				Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
				s.createProducer(destination).send(message, deliveryMode, priority, timeToLive);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (c != null)
						c.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
