/*
 * Result carrier holding an array of ReportInfo entries; the setter stores and the getter returns
 * the same array reference, without copying.
 */
package mnp.objects.result;

import mnp.objects.ReportInfo;

/**
 * The report files listed by the console.
 */
public class ReportResult extends ResultObject
{

	private static final long serialVersionUID = 1L;

	private ReportInfo[] listaReport;

	public ReportInfo[] getListaReport() {
		return listaReport;
	}
	public void setListaReport(ReportInfo[] listaReport) {
		this.listaReport = listaReport;
	}
}
