/*
 * Builds the acknowledgement message body as XML text from the result and, on failure, the error
 * message, then passes it to the inherited setXMLContent. The fields travel with default Java
 * serialization.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Acknowledge extends OggettoRichiesta implements Serializable{

	/* Serial Version */
	private static final long serialVersionUID = 1L;

	private String tipo_messaggio;
	private String risultato;
	private String errmsg; //valorizzato solo in caso di esito ERROR
	
	public Acknowledge(){
		super();
	}

	public void createContent() throws Exception {
		// The message type tag is always written as 8, whatever tipo_messaggio holds.
		String acknowledge=
			"<TIPO_MESSAGGIO>"+Integer.toString(8)+"</TIPO_MESSAGGIO>"+"\n"+
			"<RISULTATO>"+ risultato +"</RISULTATO>";
		
		// Only a result equal to ERROR, in any letter case, adds the ERRMSG element. risultato
		// must be set first, since a null value makes this check throw.
		if(risultato.equalsIgnoreCase("ERROR"))
			acknowledge+=
				"\n<ERRMSG>"+ errmsg +"</ERRMSG>";
		
		setXMLContent(acknowledge);
	}	

	private void readObject(ObjectInputStream in)
		throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	public void setTipo_messaggio(String newTipo_messaggio) {
		tipo_messaggio = newTipo_messaggio;
	}

	public String getTipo_messaggio() {
		return tipo_messaggio;
	}

	public void setRisultato(String newRisultato) {
		risultato = newRisultato;
	}

	public String getRisultato() {
		return risultato;
	}

	public void setErrmsg(String newErrmsg) {
		errmsg = newErrmsg;
	}

	public String getErrmsg() {
		return errmsg;
	}
	
}
