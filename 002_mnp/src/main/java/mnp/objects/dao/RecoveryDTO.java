/*
 * Serializable carrier of one message's recovery data: a Long uniqueId, the ints statoMessaggio,
 * redeliveryCount and recoveryType, a messageId string and the eccezioneAvvenuta text. Each setter
 * stores its argument unchanged.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class RecoveryDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, unlike the int fields, so it can be null. getUniqueId returns null until set,
	 * and unboxing that result into a long throws NullPointerException.
	 */
	private Long uniqueId;
	private int statoMessaggio;
	/**
	 * Starts at 0. This class never increments it, so callers must set each new count themselves.
	 */
	private int redeliveryCount;
	private int recoveryType;
	private String messageId;
	private String eccezioneAvvenuta;

	public String getEccezioneAvvenuta() {
		return this.eccezioneAvvenuta;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public int getRecoveryType() {
		return this.recoveryType;
	}

	public int getRedeliveryCount() {
		return this.redeliveryCount;
	}

	public int getStatoMessaggio() {
		return this.statoMessaggio;
	}

	/**
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setStatoMessaggio(int statoMessaggio) {
		this.statoMessaggio = statoMessaggio;
	}

	public void setRedeliveryCount(int redeliveryCount) {
		this.redeliveryCount = redeliveryCount;
	}

	public void setRecoveryType(int recoveryType) {
		this.recoveryType = recoveryType;

	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;

	}

	public void setEccezioneAvvenuta(String eccezioneAvvenuta) {
		this.eccezioneAvvenuta = eccezioneAvvenuta;

	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
