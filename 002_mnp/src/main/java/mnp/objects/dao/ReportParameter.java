/*
 * Serializable description of one report parameter, joining the report's id and name with the
 * parameter's id, name, label_info, tipo and descrizione. Every field has a plain setter and
 * getter, and nothing is derived or checked.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ReportParameter implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * report_id and param_id are ints that start at 0, so an object whose ids were never set reads
	 * as id 0.
	 */
	private int report_id;
	private String nome_report;
	private int param_id;
	private String nome_parametro;
	private String label_info;
	/**
	 * Free string, with no set of allowed values enforced here.
	 */
	private String tipo;
	private String descrizione;

	public void setReport_id(int report_id) {
		this.report_id = report_id;
	}

	public int getReport_id() {
		return this.report_id;
	}

	public void setNome_report(String nome_report) {
		this.nome_report = nome_report;
	}

	public String getNome_report() {
		return this.nome_report;
	}

	public void setParam_id(int param_id) {
		this.param_id = param_id;
	}

	public int getParam_id() {
		return this.param_id;
	}

	public void setNome_parametro(String nome_parametro) {
		this.nome_parametro = nome_parametro;
	}

	public String getNome_parametro() {
		return this.nome_parametro;
	}

	public void setLabel_info(String label_info) {
		this.label_info = label_info;
	}

	public String getLabel_info() {
		return this.label_info;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getTipo() {
		return this.tipo;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
