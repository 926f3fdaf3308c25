/*
 * Carries the outcome of a format check: a validity flag that starts true and a rejection code.
 * The serialization hooks only call the default mechanism.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FormatResult implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts true, so a result counts as valid until setValido(false) is called.
	 */
	private boolean valido=true;
	private String	codice_scarto="";
	

	public void setValido(boolean valido) 
	{
		this.valido = valido;
	}

	public boolean isValido() 
	{
		return valido;
	}

	public void setCodice_scarto(String codice_scarto) 
	{
		this.codice_scarto = codice_scarto;
	}

	public String getCodice_scarto() 
	{
		return codice_scarto;
	}
	
	private void writeObject( ObjectOutputStream oos ) throws IOException
	{
  		oos.defaultWriteObject();
	};


	private void readObject( ObjectInputStream ois ) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	};	
	
}
