/*
 * Stand-in host (not part of the product): one message-driven bean listening on its destination
 * of the host's JMS broker: setMessageDrivenContext, ejbCreate, then onMessage for each message
 * in a transacted JMS session under the bean's transaction attribute; a message whose onMessage
 * throws or marks rollback-only, or whose transaction ends marked rollback-only, is given back to
 * the broker for redelivery.
 */
package standin.host.ejb;

import java.lang.reflect.Method;

import javax.ejb.MessageDrivenContext;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.transaction.Status;

import standin.host.jms.JmsBroker;
import standin.host.tx.LocalTransactionManager;

public class MessageDriven implements MessageListener {

	private final Container container;
	private final Bean bean;
	private final Object instance;
	private final BeanContext context;
	private final Method onMessage;
	private final Connection connection;
	private final Session session;

	MessageDriven(Container container, Bean bean, JmsBroker jms) throws Throwable {
		this.container = container;
		this.bean = bean;
		instance = container.newInstance(bean);
		onMessage = instance.getClass().getMethod("onMessage", new Class[] { Message.class });
		context = new BeanContext(container, bean, false);
		Container.callIfPresent(instance, "setMessageDrivenContext", new Class[] { MessageDrivenContext.class },
				new Object[] { context.proxy(MessageDrivenContext.class) });
		Container.callIfPresent(instance, "ejbCreate", new Class[0], null);
		connection = jms.rawConnectionFactory().createConnection();
		session = connection.createSession(true, Session.SESSION_TRANSACTED);
		MessageConsumer consumer = session.createConsumer(jms.destination(bean.destination, bean.topic), bean.selector);
		consumer.setMessageListener(this);
		connection.start();
	}

	public void onMessage(final Message message) {
		context.rollbackOnly = false;
		try {
			container.invoke(bean, "onMessage", new Container.Invocation() {
				public Object run() throws Throwable {
					Container.call(onMessage, instance, new Object[] { message });
					// a failed bean call marks the transaction: the message goes back as well
					if (LocalTransactionManager.getInstance().getStatus() == Status.STATUS_MARKED_ROLLBACK)
						context.rollbackOnly = true;
					return null;
				}
			});
			if (context.rollbackOnly)
				session.rollback();
			else
				session.commit();
		} catch (Throwable t) {
			System.out.println("Stand-in host: " + bean.name + ".onMessage failed, the message goes back to its queue");
			t.printStackTrace(System.out);
			try {
				session.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void close() {
		try {
			connection.close();
			Container.callIfPresent(instance, "ejbRemove", new Class[0], null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
