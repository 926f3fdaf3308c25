/*
 * Holds the state of a report filter: lists of process names, report names and short descriptions,
 * the process and report chosen, a description and a ReportParameter object. Each value is set and
 * read through its own accessor, and no method here checks the values or relates one to another.
 */
package mnp.objects.result;

import mnp.objects.dao.ReportParameter;

public class FilterResult extends ResultObject{
	private static final long serialVersionUID = 1L;
	private String[] processo;
	private String selectedprocess;
	private String[] nome_report;
	private String selectedreport;
	private ReportParameter parametri;
	private String descrizione;
	private String[] breve_desc;
	
	
	public String[] getProcesso() {
		return processo;
	}
	/**
	 * Arrays are stored and returned by reference with no copy, so editing an array after passing
	 * it in, or one got back, changes this object's contents; nome_report and breve_desc behave
	 * the same way.
	 */
	public void setProcesso(String[] processo) {
		this.processo = processo;
	}
	public void setSelectedprocess(String selectedprocess) {
		this.selectedprocess = selectedprocess;
	}
	public String getSelectedprocess() {
		return selectedprocess;
	}
	public void setNome_report(String[] nome_report) {
		this.nome_report = nome_report;
	}
	public String[] getNome_report() {
		return nome_report;
	}
	public void setSelectedreport(String selectedreport) {
		this.selectedreport = selectedreport;
	}
	public String getSelectedreport() {
		return selectedreport;
	}	
	public void setParametri(ReportParameter parametri) {
		this.parametri = parametri;
	}
	public ReportParameter getParametri() {
		return parametri;
	}
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
	public String getDescrizione() {
		return descrizione;
	}
	public void setBreve_desc(String[] breve_desc) {
		this.breve_desc = breve_desc;
	}
	public String[] getBreve_desc() {
		return breve_desc;
	}
}
