package mnp.jms;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import mnp.objects.NotificationMessage;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.SystemControllerIF;

/**
 * Message-driven bean that takes the NotificationMessages that MessageHandler puts on the
 * jms/MessageQueue* queues and delivers each one to the handleMessage of the controller that
 * ControllerFactory picks for its system provider. The same class listens on every such queue.
 */
public class MessageController implements MessageDrivenBean, MessageListener
{
	MessageDrivenContext messageDrivenContext;

	public MessageController()
	{
		super();
	}

	public void ejbCreate() throws CreateException
	{
		System.out.println("Create " + getClassName());
	}

	/**
	 * The JMS message id and redelivered flag travel with the NotificationMessage: the controllers
	 * use them for the duplicate check and for recovery. A message that is not an ObjectMessage
	 * holding a NotificationMessage is logged and dropped. Any failure of the controller marks the
	 * transaction rollback-only, so the message goes back to its queue.
	 */
	public void onMessage(Message message)
	{
		NotificationMessage messaggio = null;
		try
		{
			if (!(message instanceof ObjectMessage) || !(((ObjectMessage) message).getObject() instanceof NotificationMessage))
			{
				System.out.println(getClassName() + "messaggio non gestito, scartato: " + message);
				return;
			}
			messaggio = (NotificationMessage) ((ObjectMessage) message).getObject();
			messaggio.setMessageID(message.getJMSMessageID());
			messaggio.setRedelivered(message.getJMSRedelivered());

			SystemControllerIF controller = ControllerFactory.getController(messaggio);
			controller.handleMessage(messaggio);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println(getClassName() + "errore nella consegna del messaggio, eseguo la rollback: "
					+ (messaggio == null ? null : "provider " + messaggio.getSystemProvider() + " tipo "
							+ messaggio.getNotificationType() + " id " + messaggio.getMessageID()));
			if (messageDrivenContext != null)
			{
				if (!messageDrivenContext.getRollbackOnly())
					messageDrivenContext.setRollbackOnly();
			}
		}
	}

	public void setMessageDrivenContext(MessageDrivenContext ejbContext)
	{
		this.messageDrivenContext = ejbContext;
	}

	public void ejbRemove()
	{
		System.out.println("Remove " + getClassName());
	}

	private String getClassName()
	{
		return this.getClass().getName() + " ";
	}
}
