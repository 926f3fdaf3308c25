package mnp.objects;

import java.io.Serializable;
import mnp.xml.parser.FileXML;

/**
 * An AOM XML file to send, with the type of process that sends it.
 */
public class FileXMLToProcess implements Serializable
{

	private static final long serialVersionUID = 1L;

	private FileXML fileXML;
	private String tipoProcesso;

	public FileXML getFileXML() {
		return fileXML;
	}
	public void setFileXML(FileXML fileXML) {
		this.fileXML = fileXML;
	}
	public String getTipoProcesso() {
		return tipoProcesso;
	}
	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}
}
