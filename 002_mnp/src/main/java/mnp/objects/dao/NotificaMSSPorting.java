/*
 * Serializable holder for msisdn, the two strings rgn_donating and rgn_recipient, and
 * id_richiesta. Each setter stores its argument unchanged, nulls included, and default
 * serialization writes all four fields.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NotificaMSSPorting implements Serializable {
	private static final long serialVersionUID = 1L;
	private String msisdn;
	/**
	 * Both rgn values are strings here, while HZRgn keeps its rgn as an int, so copying a value
	 * between the two needs an explicit conversion.
	 */
	private String rgn_donating;
	private String rgn_recipient;
	private String id_richiesta;

	public void setId_richiesta(String ID_RICHIESTA) {
		this.id_richiesta = ID_RICHIESTA;

	}

	public String getId_richiesta() {
		return this.id_richiesta;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setRgn_donating(String rgn_donating) {
		this.rgn_donating = rgn_donating;
	}

	public String getRgn_donating() {
		return this.rgn_donating;
	}

	public void setRgn_recipient(String rgn_recipient) {
		this.rgn_recipient = rgn_recipient;
	}

	public String getRgn_recipient() {
		return this.rgn_recipient;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
