/*
 * Carries a notification payload (tracciato, which may be any object) together with its provider,
 * process type, notification type, message ID, redelivery flag and priority, exposed only through
 * getters and setters. Serialization uses the default mechanism, so tracciato must refer to a
 * Serializable object when written, otherwise writeObject fails with NotSerializableException.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NotificationMessage implements NotificationMessageIF, Serializable {


	private static final long serialVersionUID = 1L;

	private Object tracciato;
	private int systemProvider;
	private String processType;
	private String notificationType;
	
	private String messageID;
	/**
	 * redelivered starts false and priority starts at -1 until their setters change them.
	 */
	private boolean redelivered = false;
	
	private int priority = -1;

	public Object getTracciato() {
		return tracciato;
	}

	public void setTracciato(Object tracciato) {
		this.tracciato = tracciato;
	}
		
	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public String getProcessType() {
		return processType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public void setSystemProvider(int systemProvider) {
		this.systemProvider = systemProvider;
	}

	public int getSystemProvider() {
		return systemProvider;
	}
	
	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public void setRedelivered(boolean redelivered) {
		this.redelivered = redelivered;
	}

	public boolean isRedelivered() {
		return redelivered;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	
	private void writeObject(ObjectOutputStream oos) throws IOException  {

		oos.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {

		ois.defaultReadObject();
	}	
}
