package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Classe utilizzata per poter creare gli oggetti BITMAPINFO
 * 
 */
public class BITMapInfo implements Serializable{

	/** Serial version */
	private static final long serialVersionUID=1L;

	/** Campo STATO_DA_NOTIFICARE */
	private String statoDaNotificare;
	
	/** Campo TIPO_SPEDIZIONE */	
	private String tipoSpedizione;
	
	/**
	 * Either value may be null. getInfoNotifica passes a null state for donor credit transfer
	 * events.
	 */
	public BITMapInfo(String StatoDaNot,String tipoSpedizione){
		setStatoDaNotificare(StatoDaNot);
		setTipoSpedizione(tipoSpedizione);
	
	}

	/**
	 * @return the tipoSpedizione
	 */
	public String getTipoSpedizione() {
		return tipoSpedizione;
	}

	/**
	 * @param tipoSpedizione the tipoSpedizione to set
	 */
	public void setTipoSpedizione(String tipoSpedizione) {
		this.tipoSpedizione = tipoSpedizione;
	}

	/**
	 * @return the statoDaNotificare
	 */
	public String getStatoDaNotificare() {
		return statoDaNotificare;
	}

	/**
	 * @param statoDaNotificare the statoDaNotificare to set
	 */
	public void setStatoDaNotificare(String statoDaNotificare) {
		this.statoDaNotificare = statoDaNotificare;
	}

	/**
	 * Metodo per la trasformazione della classe in uno stream di byte
	 * 
	 * @param out uno stream
	 * 
	 * @throws IOException nel caso di errore
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Both fields are written with default serialization. The serialVersionUID stays at 1, so
		// any field change must remain compatible with streams already written.
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in)
	throws ClassNotFoundException, IOException
	{
		in.defaultReadObject();
	}
	
	
	
}
