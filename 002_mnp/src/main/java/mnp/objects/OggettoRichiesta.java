package mnp.objects;

import java.io.Serializable;

/**
 * Common type of the messages of an AOM XML file (requests and acknowledges). Each message
 * builds its own XML text in createContent and keeps it with setXMLContent.
 */
public abstract class OggettoRichiesta implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String XMLContent;

	/**
	 * Builds the XML text of the message and stores it with setXMLContent.
	 */
	public abstract void createContent() throws Exception;

	public String getXMLContent() {
		return XMLContent;
	}
	public void setXMLContent(String XMLContent) {
		this.XMLContent = XMLContent;
	}
}
