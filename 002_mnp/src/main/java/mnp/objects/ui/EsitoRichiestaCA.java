/*
 * Serializable holder for the outcome of one request: the request, the outcome, the reason and a
 * second request field, each with a plain getter and setter.
 */
package mnp.objects.ui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EsitoRichiestaCA implements Serializable{

	private static final long serialVersionUID = 1L;

	private String richiesta;

	private String esito;

	private String causale;

	private String richiestaAOM;


	public EsitoRichiestaCA() {
	}


	public String getRichiesta()
	{
		return richiesta;
	}

	public void setRichiesta(String newRichiesta)
	{
		richiesta = newRichiesta;
	}

	public void setEsito(String newEsito)
	{
		esito = newEsito;
	}

	public String getEsito()
	{
		return esito;
	}

	public void setCausale(String newCausale)
	{
		causale = newCausale;
	}

	public String getCausale()
	{
		return causale;
	}

	public void setRichiestaAOM(String newRichiestaAOM)
	{
		richiestaAOM = newRichiestaAOM;
	}

	public String getRichiestaAOM()
	{
		return richiestaAOM;
	}


	/**
	 * Writes only the default non-transient fields; any extra state added must be written here and
	 * read back in readObject in the same order.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();

	}

	/**
	 * Mirrors writeObject.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException,IOException {
		ois.defaultReadObject();

	}

}
