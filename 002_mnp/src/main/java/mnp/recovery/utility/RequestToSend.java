package mnp.recovery.utility;

import java.io.Serializable;

/**
 * Un messaggio di recupero da reinviare: tipo di recupero (RecoveryMapper.RecoveryType_*), modo
 * di invio (MessageStatusMap: 2 reinvio IB, 3 reinvio su coda) e chiave del messaggio (id
 * progressivo o unique id).
 */
public class RequestToSend implements Serializable
{
	private int msgType;
	private int sendType;
	private Integer id;
	private String uniqueId;

	public RequestToSend(int msgType, int sendType, Integer id, String uniqueId)
	{
		this.msgType = msgType;
		this.sendType = sendType;
		this.id = id;
		this.uniqueId = uniqueId;
	}

	public int getMsgType()
	{
		return msgType;
	}

	public int getSendType()
	{
		return sendType;
	}

	public Integer getId()
	{
		return id;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}
}
