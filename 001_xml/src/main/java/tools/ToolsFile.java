/*
 * Pairs a file name with an integer type; ToolsState keeps arrays of these per test id.
 */
package tools;

public class ToolsFile {
	String nomeFile;

	int tipoFile;

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public int getTipoFile() {
		return tipoFile;
	}

	public void setTipoFile(int tipoFile) {
		this.tipoFile = tipoFile;
	}

}
