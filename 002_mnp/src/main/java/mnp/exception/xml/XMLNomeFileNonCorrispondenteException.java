/*
 * Subclass of XMLCriticalException whose getMessage reports a mismatch between the XML file and
 * its type.
 */
package mnp.exception.xml;

public class XMLNomeFileNonCorrispondenteException extends XMLCriticalException {
	
	public String getMessage() {
		return "Non corrispondenza fra fileXML e tipologia!";
	}
	
}
