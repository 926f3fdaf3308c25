/*
 * Holds recipient-side search criteria as strings and turns them into a label-to-value map for
 * display or logging. The criteria are exact dates, from/to date ranges, client type, project,
 * contract type, technology and a list of operators. getMap adds only the criteria that are set,
 * each under a readable label, and joins the operators into one value. Serialization keeps the
 * default field-by-field form.
 */
package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class RecipientFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data_invio;
	private String data_invio_da;
	private String data_invio_a;
	private String data_cut_over;
	private String data_cut_over_da;
	private String data_cut_over_a;
	private String tipo_cliente;
	private String prj_hoc;
	private String tipo_contratto;
	private String tecnologia;
	private String[] operatore;
	private String data_ricezione_richiesta;
	private String data_ricezione_richiesta_da;
	private String data_ricezione_richiesta_a;

	/**
	 * Goes between operator values in getMap; for example {"X","Y","Z"} becomes "X;Y;Z", with no
	 * separator after the last value.
	 */
	private static final String multiValueSeparator = ";";
	
	
	/**
	 * Only delegates to default deserialization, so no field is validated or rebuilt on read.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject(); 
	  }

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	  }
	
	
	public void setData_invio (String data_invio) {
		this.data_invio = data_invio;
	}
	public String getData_invio () {
		return(data_invio);
	}
	
	public void setData_invio_da (String data_invio_da) {
		this.data_invio_da = data_invio_da;
	}
	public String getData_invio_da () {
		return(data_invio_da);
	}	
	
	public void setData_invio_a (String data_invio_a) {
		this.data_invio_a = data_invio_a;
	}
	public String getData_invio_a () {
		return(data_invio_a);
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
	
	public void setTipo_cliente (String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}
	public String getTipo_cliente () {
		return(tipo_cliente);
	}
	
	public void setPrj_hoc (String prj_hoc) {
		this.prj_hoc = prj_hoc;
	}
	public String getPrj_hoc () {
		return(prj_hoc);
	}
	
	public void setTipo_contratto (String tipo_contratto) {
		this.tipo_contratto = tipo_contratto;
	}
	public String getTipo_contratto () {
		return(tipo_contratto);
	}
	
	public void setTecnologia (String tecnologia) {
		this.tecnologia = tecnologia;
	}
	public String getTecnologia () {
		return(tecnologia);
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
	 * Builds a new TreeMap on each call, so changing the result does not touch the filter. Keys
	 * come back in alphabetical label order, not in the order they are added here.
	 */
	public Map getMap(){
		Map m = new TreeMap();
		addParamLog(m, "Data Invio", data_invio);
		addParamLog(m, "Data Invio Da", data_invio_da);
		addParamLog(m, "Data Invio A", data_invio_a);
		addParamLog(m, "Data Cut Over", data_cut_over);
		addParamLog(m, "Data Cut Over Da", data_cut_over_da);
		addParamLog(m, "Data Cut Over A", data_cut_over_a);
		addParamLog(m, "Tipo Cliente", tipo_cliente);
		addParamLog(m, "Progetto Ad Hoc", prj_hoc);
		addParamLog(m, "Tipo Contratto", tipo_contratto);
		addParamLog(m, "Tecnologia", tecnologia);
		addParamLog(m, "Data Ricezione", data_ricezione_richiesta);
		addParamLog(m, "Data Ricezione Da", data_ricezione_richiesta_da);
		addParamLog(m, "Data Ricezione A", data_ricezione_richiesta_a);
		// operatore must be set before this call, since a null array throws NullPointerException
		// on length. An empty array gives "", which addParamLog then drops. A null element is
		// appended as the text "null".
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
	 * Leaves out null and empty values, so an unset criterion has no key at all rather than an
	 * empty one. A value made only of spaces still passes and is stored.
	 */
	private void addParamLog(Map m, String label, String value){
		if (value != null && value.length() > 0)
			m.put(label, value);
	}
}
