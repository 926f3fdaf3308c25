/*
 * Holds one lookup result: an event code, a state text to notify and a process type, as built by
 * CCRMMap.getInfoNotifica. It is Serializable, and writeObject and readObject only delegate to
 * default serialization, so all three fields are written and read as declared.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CCRMMapInfo implements Serializable 
{

	private static final long serialVersionUID = 1L;

	
	private String codiceEvento;
	private String statoDaNotificare;
	private int tipoProcesso;

	/**
	 * Arguments come in the order process type, code, state, which differs from the field order;
	 * each value is stored through its setter.
	 */
	public CCRMMapInfo(int tipoProc, String codiceEv, String StatoDaNot)
	{
		setCodiceEvento(codiceEv);
		setStatoDaNotificare(StatoDaNot);
		setTipoProcesso(tipoProc);
	}

	public String getCodiceEvento()
	{
		return codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento)
	{
		this.codiceEvento = codiceEvento;
	}

	public String getStatoDaNotificare()
	{
		return statoDaNotificare;
	}

	public void setStatoDaNotificare(String statoDaNotificare)
	{
		this.statoDaNotificare = statoDaNotificare;
	}

	public int getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(int tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	}
	

}
