/*
 * Holds third-party search criteria (reception date, cut-over date, from/to ranges for each, and
 * an operator list) as strings. getMap turns them into a label-to-value map that contains only the
 * non-empty criteria. Serialization uses the default form.
 */
package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class TerzePartiFilter implements Serializable{

	private static final long serialVersionUID = 1L;

	private String data_cut_over;
	private String data_cut_over_da;
	private String data_cut_over_a;
	private String data_ricezione_richiesta;
	private String data_ricezione_richiesta_da;
	private String data_ricezione_richiesta_a;
	private String[] operatore;
	

	/**
	 * Joins the operator values into one map value, for example {"X","Y"} becomes "X;Y".
	 */
	private static final String multiValueSeparator = ";";
	
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject(); 
	  }

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	  }
	
	
	public void setData_cut_over (String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public String getData_cut_over () {
		return(data_cut_over);
	}
	
	public void setData_cut_over_da (String data_cut_over_da) {
		this.data_cut_over_da = data_cut_over_da;
	}
	public String getData_cut_over_da () {
		return(data_cut_over_da);
	}	
	
	public void setData_cut_over_a (String data_cut_over_a) {
		this.data_cut_over_a = data_cut_over_a;
	}
	public String getData_cut_over_a () {
		return(data_cut_over_a);
	}
	
	public void setOperatore (String[] operatore) {
		this.operatore = operatore;
	}
	public String[] getOperatore () {
		return(operatore);
	}
	
	public void setData_ricezione_richiesta (String data_ricezione_richiesta) {
		this.data_ricezione_richiesta = data_ricezione_richiesta;
	}
	public String getData_ricezione_richiesta () {
		return(data_ricezione_richiesta);
	}
	
	public void setData_ricezione_richiesta_da (String data_ricezione_richiesta_da) {
		this.data_ricezione_richiesta_da = data_ricezione_richiesta_da;
	}
	public String getData_ricezione_richiesta_da () {
		return(data_ricezione_richiesta_da);
	}
	
	public void setData_ricezione_richiesta_a (String data_ricezione_richiesta_a) {
		this.data_ricezione_richiesta_a = data_ricezione_richiesta_a;
	}
	public String getData_ricezione_richiesta_a () {
		return(data_ricezione_richiesta_a);
	}

	/**
	 * Returns a new TreeMap sorted by label, so the insertion order below has no effect on
	 * iteration order.
	 */
	public Map getMap(){
		Map m = new TreeMap();
		addParamLog(m, "Data Ricezione", data_ricezione_richiesta);
		addParamLog(m, "Data Ricezione Da", data_ricezione_richiesta_da);
		addParamLog(m, "Data Ricezione A", data_ricezione_richiesta_a);
		addParamLog(m, "Data Cut Over", data_cut_over);
		addParamLog(m, "Data Cut Over Da", data_cut_over_da);
		addParamLog(m, "Data Cut Over A", data_cut_over_a);
		// Needs a non-null operatore array. An empty array yields "", which is then not added;
		// null elements appear as "null".
		String t = "";
		for (int i=0; i<(operatore.length); i++){
			t+= operatore[i];
			if (i < (operatore.length - 1))
				t += multiValueSeparator;
		}
		addParamLog(m, "Operatore", t);
		return(m);
	}

	/**
	 * Skips null or zero-length values, so unset criteria produce no key.
	 */
	private void addParamLog(Map m, String label, String value){
		if (value != null && value.length() > 0)
			m.put(label, value);
	}
}
