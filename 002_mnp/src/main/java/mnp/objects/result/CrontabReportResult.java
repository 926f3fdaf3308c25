/*
 * Extends ReportResult with a list of report categories and one selected category, both set by
 * callers and returned as stored.
 */
package mnp.objects.result;

public class CrontabReportResult extends ReportResult {
	
	private static final long serialVersionUID = 1L;

	private String[] listaCategoriaReport;
	private String categoriaReport;
	
	public String getCategoriaReport() {
		return categoriaReport;
	}

	public String[] getListaCategoriaReport() {
		return listaCategoriaReport;
	}

	public void setListaCategoriaReport(String[] listaCategoriaReport) {
		this.listaCategoriaReport = listaCategoriaReport;
	}

	public void setCategoriaReport(String categoriaReport) {
		this.categoriaReport = categoriaReport;
	}
}
