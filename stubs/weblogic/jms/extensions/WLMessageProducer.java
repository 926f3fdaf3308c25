/*
 * Stand-in (not part of the product): a JMS message producer that can hold its messages back
 * from delivery for a time. The host's JMS senders implement it.
 */
package weblogic.jms.extensions;

import javax.jms.JMSException;
import javax.jms.MessageProducer;

public interface WLMessageProducer extends MessageProducer {

	/**
	 * The messages sent from now on are delivered after delay milliseconds.
	 */
	public void setTimeToDeliver(long delay) throws JMSException;
}
