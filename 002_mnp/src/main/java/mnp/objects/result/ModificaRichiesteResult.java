/*
 * Holds the before-and-after values of a request's attributes: sist_comp, cod_pre_post,
 * cod_analogico_digit, data_cut_over, data_cut_over_calc and data_val_max each sit next to an _old
 * copy. It also holds esito, stato, TT, an unlock date, the process type and a daInviare flag.
 * Every value except daInviare is a string, and no method compares, parses or checks them. The
 * class implements Serializable directly rather than extending ResultObject, and its hooks leave
 * serialization to the default mechanism.
 */
package mnp.objects.result;

import java.io.Serializable;

public class ModificaRichiesteResult implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String id_richiesta;
	private String sist_comp;
	private String cod_pre_post;
	private String cod_analogico_digit;	
	private String esito;
	private String data_cut_over_calc;
	private String data_val_max;
	/**
	 * Each _old field holds the earlier value of the matching field above. The setters are
	 * independent, so filling one side of a pair leaves the other side null.
	 */
	private String cod_analogico_digit_old;
	private String cod_pre_post_old;
	private String data_cut_over_calc_old;
	private String data_val_max_old;
	private String sist_comp_old;
	private String data_cut_over;
	private String data_cut_over_old;
	private String stato;
	/**
	 * The field name TT gives getTT and setTT, which JavaBeans introspection maps to a property
	 * named TT rather than tT, because its first two letters are uppercase.
	 */
	private String TT;
	private String data_sblocco;
	private String tipo_processo;
	/**
	 * An int, so it reads 0 until setDaInviare is called; unlike the string fields, it has no null
	 * value to mark it as unset.
	 */
	private int daInviare;
	
	public String getId_richiesta() {
		return id_richiesta;
	}
	
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	
	public String getSist_comp() {
		return sist_comp;
	}
	
	public void setSist_comp(String sist_comp) {
		this.sist_comp = sist_comp;
	}
	
	public String getCod_pre_post() {
		return cod_pre_post;
	}
	
	public void setCod_pre_post(String cod_pre_post) {
		this.cod_pre_post = cod_pre_post;
	}
	
	public String getCod_analogico_digit() {
		return cod_analogico_digit;
	}
	
	public void setCod_analogico_digit(String cod_analogico_digit) {
		this.cod_analogico_digit = cod_analogico_digit;
	}
	
	public String getEsito() {
		return esito;
	}
	
	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getData_cut_over_calc() {
		return data_cut_over_calc;
	}

	public void setData_cut_over_calc(String data_cut_over_calc) {
		this.data_cut_over_calc = data_cut_over_calc;
	}

	public String getData_val_max() {
		return data_val_max;
	}

	public void setData_val_max(String data_val_max) {
		this.data_val_max = data_val_max;
	}

	public String getCod_analogico_digit_old() {
		return cod_analogico_digit_old;
	}

	public void setCod_analogico_digit_old(String cod_analogico_digit_old) {
		this.cod_analogico_digit_old = cod_analogico_digit_old;
	}

	public String getCod_pre_post_old() {
		return cod_pre_post_old;
	}

	public void setCod_pre_post_old(String cod_pre_post_old) {
		this.cod_pre_post_old = cod_pre_post_old;
	}

	public String getData_cut_over_calc_old() {
		return data_cut_over_calc_old;
	}

	public void setData_cut_over_calc_old(String data_cut_over_calc_old) {
		this.data_cut_over_calc_old = data_cut_over_calc_old;
	}

	public String getData_val_max_old() {
		return data_val_max_old;
	}

	public void setData_val_max_old(String data_val_max_old) {
		this.data_val_max_old = data_val_max_old;
	}

	public String getSist_comp_old() {
		return sist_comp_old;
	}

	public void setSist_comp_old(String sist_comp_old) {
		this.sist_comp_old = sist_comp_old;
	}

	public String getData_cut_over() {
		return data_cut_over;
	}

	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}

	public String getData_cut_over_old() {
		return data_cut_over_old;
	}

	public void setData_cut_over_old(String data_cut_over_old) {
		this.data_cut_over_old = data_cut_over_old;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getTT() {
		return TT;
	}

	public void setTT(String tT) {
		TT = tT;
	}
	
	public String getData_sblocco() {
		return data_sblocco;
	}

	public void setData_sblocco(String data_sblocco) {
		this.data_sblocco = data_sblocco;
	}
	
	public String getTipo_processo() {
		return tipo_processo;
	}
	
	public int getDaInviare() {
		return daInviare;
	}

	public void setTipo_processo(String tipo_processo) {
		this.tipo_processo = tipo_processo;
	}
	
	public void setDaInviare(int daInviare) {
		this.daInviare = daInviare; 
	}
	
	/**
	 * Both hooks only call the default mechanism, so every non-static field, including the _old
	 * copies and daInviare, is written and read as if the hooks did not exist.
	 */
	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException{
		oos.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream ois) throws java.lang.ClassNotFoundException, java.io.IOException{
		ois.defaultReadObject();
	}
	
	
}
