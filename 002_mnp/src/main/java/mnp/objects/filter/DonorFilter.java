/*
 * Holds donor search criteria as strings plus two string arrays, and turns the filled-in ones into
 * a map from readable label to value. Single-value fields go into the map as they are. The arrays
 * nome_ot and operatore are first joined into one string with multiValueSeparator. addParamLog
 * drops null or empty values, so only the criteria that were set appear. The private readObject
 * and writeObject hooks only call the default mechanism.
 */
package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class DonorFilter implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String data_ricezione;
	private String data_ricezione_da;
	private String data_ricezione_a;
	private String data_cut_over;
	private String data_cut_over_da;
	private String data_cut_over_a;
	private String tipo_cliente;
	private String[] nome_ot;
	private String prj_hoc;
	private String tipo_contratto;
	private String[] operatore;
	
	/**
	 * Separator that getMap puts between the elements of the array criteria; changing it changes
	 * only the map text, not the stored arrays.
	 */
	private static final String multiValueSeparator = ";";
	
	public DonorFilter()
	{
		super();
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
	
	public void setData_ricezione(String data_ricezione)
	{
		this.data_ricezione = data_ricezione;
	}
	
	public String getData_ricezione()
	{
		return data_ricezione;
	}
	
	public void setData_ricezione_da(String data_ricezione_da)
	{
		this.data_ricezione_da = data_ricezione_da;
	}
	
	public String getData_ricezione_da()
	{
		return data_ricezione_da;
	}
	
	public void setData_ricezione_a(String data_ricezione_a)
	{
		this.data_ricezione_a = data_ricezione_a;
	}
	
	public String getData_ricezione_a()
	{
		return data_ricezione_a;
	}
	
	public void setData_cut_over(String data_cut_over)
	{
		this.data_cut_over = data_cut_over;
	}
	
	public String getData_cut_over()
	{
		return data_cut_over;
	}
	
	public void setData_cut_over_da(String data_cut_over_da)
	{
		this.data_cut_over_da = data_cut_over_da;
	}
	
	public String getData_cut_over_da()
	{
		return data_cut_over_da;
	}
	
	public void setData_cut_over_a(String data_cut_over_a)
	{
		this.data_cut_over_a = data_cut_over_a;
	}
	
	public String getData_cut_over_a()
	{
		return data_cut_over_a;
	}
	
	public void setTipo_cliente(String tipo_cliente)
	{
		this.tipo_cliente = tipo_cliente;
	}
	
	public String getTipo_cliente()
	{
		return tipo_cliente;
	}
	
	public void setNome_ot(String[] nome_ot)
	{
		this.nome_ot = nome_ot;
	}
	
	public String[] getNome_ot()
	{
		return nome_ot;
	}
	
	public void setPrj_hoc(String prj_hoc)
	{
		this.prj_hoc = prj_hoc;
	}
	
	public String getPrj_hoc()
	{
		return prj_hoc;
	}
	
	public void setTipo_contratto(String tipo_contratto)
	{
		this.tipo_contratto = tipo_contratto;
	}
	
	public String getTipo_contratto()
	{
		return tipo_contratto;
	}
	
	public String[] getOperatore() {
		return operatore;
	}

	public void setOperatore(String[] operatore) {
		this.operatore = operatore;
	}

	
	/**
	 * A TreeMap orders entries by label text, not by the order they are added. nome_ot and
	 * operatore are read without a null check, so both must be set before this is called. An empty
	 * array yields an empty string, which addParamLog then leaves out.
	 */
	public Map getMap()
	{
		Map m = new TreeMap();
		addParamLog(m, "Data Ricezione", data_ricezione);
		addParamLog(m, "Data Ricezione Da", data_ricezione_da);
		addParamLog(m, "Data Ricezione A", data_ricezione_a);
		addParamLog(m, "Data Cut Over", data_cut_over);
		addParamLog(m, "Data Cut Over Da", data_cut_over_da);
		addParamLog(m, "Data Cut Over A", data_cut_over_a);
		addParamLog(m, "Tipo Cliente", tipo_cliente);
		addParamLog(m, "Progetto Ad Hoc", prj_hoc);
		addParamLog(m, "Tipo Contratto", tipo_contratto);
		String s = "";
		// The separator goes only between elements: for {"A","B","C"}, s becomes "A;B;C" with no
		// trailing semicolon.
		for (int i = 0; i < nome_ot.length; i++)
		{
			
				s += nome_ot[i];
				if (i < (nome_ot.length - 1))
				{
					s += multiValueSeparator;
				}
			
		}
		addParamLog(m, "Nome OT", s);
		String t = "";
		for (int i = 0; i < operatore.length; i++)
		{			
			t += operatore[i];
				// With one element {"X"}, i < length - 1 is false at once, so t is just "X".
				if (i < (operatore.length - 1))
				{
					t += multiValueSeparator;
				}
		}
		addParamLog(m, "Operatore", t);
		return m;
	}
	
	/**
	 * Puts the pair only for a non-null, non-empty value, so an unset criterion leaves no key at
	 * all rather than a blank one.
	 */
	private void addParamLog(Map m, String label, String value)
	{
		if (value != null && value.length() > 0)
		{
			m.put(label, value);
		}
	}
}
