/*
 * Wraps one incoming Obdenia message as text: service, system, TID and payload. It can be built
 * from an IBData object, from raw parts, or from a JMS message. A JMS message must be a
 * BytesMessage, whose body is read fully in chunks before the properties are copied. The object is
 * serializable with the default form, and toString gives a one-line header followed by the
 * payload.
 */
package mnp.objects.obdenia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Message;

import tim.infobus.data.IBData;

/**
 * Holds an Obdenia message's service, system, TID and payload as text. esito and response start
 * null and are set later through the setters.
 */
public class IBFlowInWrapper implements Serializable{

	private static final long serialVersionUID = 1L;
	
	//campi di base del messaggio Obdenia
	private String response = null;
	private String esito = null;
	private String idService = null;
	private String idSystem = null;
	private String tid = null;
	private String tracciato = null;
	
	/**
	 * The TID is stored as its toString text. The payload bytes are decoded with the platform
	 * default charset.
	 */
	public IBFlowInWrapper(IBData data){
		this.idService = data.getService();
		this.idSystem = data.getSystem();
		this.tid = data.getTID().toString();
		this.tracciato = new String(data.getData());
	}
	
	public IBFlowInWrapper(String idService, String idSystem, String tid, byte[] tracciato){
		this.idService = idService;
		this.idSystem = idSystem;
		this.tid = tid;
		this.tracciato =new String(tracciato); 
	}
		
/**
 * Any message type other than BytesMessage raises ClassCastException on the cast. That is rethrown
 * as a plain Exception naming the real class, so a caller sees a single exception type.
 */
public IBFlowInWrapper(Message ibMessage) throws Exception {
	try{
		BytesMessage bm = (BytesMessage) ibMessage;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		readBytesMessage(bm, baos);
		this.tracciato = new String(baos.toByteArray());	   
		// SERVICE, SYSTEM and TID are read as string properties and stay null if the message lacks
		// them.
		this.idService = ibMessage.getStringProperty("SERVICE");
		this.idSystem = ibMessage.getStringProperty("SYSTEM");
		this.tid = ibMessage.getStringProperty("TID");
		// The payload string already holds its own copy of the bytes, so clearing the buffer does
		// not affect it.
		baos.reset();
	}catch(ClassCastException cce){
		throw new Exception("Tipo messaggio non gestito: " + ibMessage.getClass().getName());
	}
}

public String getIdService() {
	return idService;
}
public String getIdSystem() {
	return idSystem;
}
public String getTid() {
	return tid;
}
public String getTracciato() {
	return tracciato;
}
public String getEsito() {
	return esito;
}
public void setEsito(String esito) {
	this.esito = esito;
}
public String getResponse() {
	return response;
}
public void setResponse(String response) {
	this.response = response;
}

private void writeObject(ObjectOutputStream oos) throws IOException {
	oos.defaultWriteObject();
}

private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
	ois.defaultReadObject();
}

/**
 * Copies the body in 1024-byte chunks until readBytes returns a value that is not positive. For
 * example, a 2500-byte body is read as 1024 + 1024 + 452 bytes, and the next read returns -1,
 * which ends the loop.
 */
private void readBytesMessage(BytesMessage bm, ByteArrayOutputStream baos) throws Exception{
	byte[] buffer = new byte[1024];
	int len=0;
	while ((len = bm.readBytes(buffer)) > 0)
		baos.write(buffer, 0, len);  	
}

/**
 * Puts all fields except the payload on the first line and the payload on the second. Unset esito
 * and response print as "null".
 */
public String toString(){
	StringBuffer buffer = new StringBuffer();
	buffer.append("ID_SERVICE = "+ this.idService)
	.append(" - ID_SYSTEM = "+ this.idSystem)
	.append(" - TID = "+ this.tid)
	.append(" - ESITO = "+ this.esito)
	.append(" - RESPONSE = "+ this.response).append("\n")
	.append("TRACCIATO :" + this.tracciato);
	return buffer.toString();
}

}
