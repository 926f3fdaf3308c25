/*
 * Holds request-search criteria as parallel arrays, one element per filter row, plus three scalar
 * settings, and turns them into a map keyed by label. getMap takes the row count from
 * abilitazione. For each index it joins the non-empty values of the other arrays into one
 * "label=value;" string through getFilterValueStr. Subclasses call super.getMap and append their
 * own fields to the same row strings, so the base key names and row format must stay stable.
 */
package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class FiltroRichiesta implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String tipo_processo;
	/**
	 * Each entry pairs with data_cut_over_clausola at the same index, and that clausola text
	 * becomes part of the label in getMap.
	 */
	private String[] data_cut_over;
	private String[] data_cut_over_clausola;
	private String[] data_ricezione_richiesta;
	private String[] data_ricezione_richiesta_clausola;
	private String[] id_richiesta;
	private String[] msisdn;
	private String[] abilitazione;
	private boolean beolo;
	private String tipoRicerca = null;
		
	public FiltroRichiesta()
	{
	}
	
	/**
	 * @param ois
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	}
	
	/**
	 * @param oos
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
	}
	
	public void setId_richiesta(String[] id_richiesta)
	{
		this.id_richiesta = id_richiesta;
	}
	
	public String[] getId_richiesta()
	{
		return id_richiesta;
	}
	
	public void setMsisdn(String[] msisdn)
	{
		this.msisdn = msisdn;
	}
	
	public String[] getMsisdn()
	{
		return msisdn;
	}
	
	public void setTipo_processo(String tipo_processo)
	{
		this.tipo_processo = tipo_processo;
	}
	
	public String getTipo_processo()
	{
		return tipo_processo;
	}
	
	public void setData_ricezione_richiesta(String[] data_ricezione_richiesta)
	{
		this.data_ricezione_richiesta = data_ricezione_richiesta;
	}
	
	public String[] getData_ricezione_richiesta()
	{
		return data_ricezione_richiesta;
	}
	
	public void setData_cut_over(String[] data_cut_over)
	{
		this.data_cut_over = data_cut_over;
	}
	
	public String[] getData_cut_over()
	{
		return data_cut_over;
	}
	
	public String[] getData_cut_over_clausola() {
		return data_cut_over_clausola;
	}

	public void setData_cut_over_clausola(String[] data_cut_over_clausola) {
		this.data_cut_over_clausola = data_cut_over_clausola;
	}

	public void setData_ricezione_richiesta_clausola(
			String[] data_ricezione_richiesta_clausola) {
		this.data_ricezione_richiesta_clausola = data_ricezione_richiesta_clausola;
	}
	
	public String[] getData_ricezione_richiesta_clausola() {
		return data_ricezione_richiesta_clausola;
	}

	public void setAbilitazione(String[] abilitazione)
	{
		this.abilitazione = abilitazione;
	}
	
	public String[] getAbilitazione()
	{
		return abilitazione;
	}
	
	public void setBeolo(boolean beolo)
	{
		this.beolo = beolo;
	}
	
	public boolean isBeolo()
	{
		return beolo;
	}

	public void setTipoRicerca(String tipoRicerca)
	{
		this.tipoRicerca = tipoRicerca;
	}
	
	public String getTipoRicerca()
	{
		return this.tipoRicerca;
	}

	/**
	 * Every array must have at least abilitazione.length elements, and tipoRicerca must parse as a
	 * decimal integer; otherwise the loop or Integer.valueOf throws. Row keys are "filtro1",
	 * "filtro2" and so on. The TreeMap sorts them as text, so "filtro10" comes before "filtro2".
	 */
	public Map getMap()
	{
		Map m = new TreeMap();
		m.put("Tipo Processo", tipo_processo);
		// beolo is boxed to Boolean and tipoRicerca becomes an Integer, so the raw map mixes value
		// types alongside the String row entries.
		m.put("Beolo", beolo);
		m.put("Tipo Ricerca", Integer.valueOf(tipoRicerca));
		
		for (int i = 0; i < abilitazione.length; i++)
		{
			String s = "";
			// With value "v" and clausola "<", the label becomes "Data Cut Over<" and the piece
			// reads "Data Cut Over<=v;".
			s += getFilterValueStr(data_cut_over[i], "Data Cut Over" + data_cut_over_clausola[i]);
			s += getFilterValueStr(data_ricezione_richiesta[i], "Data Ricezione Richiesta" + data_ricezione_richiesta_clausola[i]);
			s += getFilterValueStr(id_richiesta[i], "Id Richiesta");
			s += getFilterValueStr(msisdn[i], "MSISDN");
			m.put("filtro" + (i + 1), s);
		}
		return m;
	}
	
	/**
	 * Returns an empty string for a null or empty value, so an unset criterion adds nothing to the
	 * row text.
	 */
	protected String getFilterValueStr(String value, String label)
	{
		String s = "";
		if (value != null && value.length() > 0)
		{
			s += label + "=" + value + ";";
		}		
		return s;		
	}
}
