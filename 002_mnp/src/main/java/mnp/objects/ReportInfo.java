/*
 * Holds a report file's name, full path and size. compareTo orders reports by name, so sorting a
 * collection of them gives name order.
 */
package mnp.objects;

import java.io.Serializable;

/**
 * A report file: name, full path and size. Ordered by name.
 */
public class ReportInfo implements Serializable, Comparable
{

	private static final long serialVersionUID = 1L;

	private String nome;
	private String fullReportPath;
	private long dimensione;

	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getFullReportPath() {
		return fullReportPath;
	}
	public void setFullReportPath(String fullReportPath) {
		this.fullReportPath = fullReportPath;
	}
	public long getDimensione() {
		return dimensione;
	}
	public void setDimensione(long dimensione) {
		this.dimensione = dimensione;
	}

	public int compareTo(Object o) {
		// Uses String natural order, which is case-sensitive ("B" sorts before "a"); a null name
		// or an argument that is not a ReportInfo throws.
		return nome.compareTo(((ReportInfo) o).getNome());
	}
}
