/*
 * Checked exception whose getMessage always returns a fixed text saying the XML file could not be
 * acquired.
 */
package mnp.exception.xml;

public class XMLCriticalException extends Exception {
	
	public String getMessage() {
		return "Impossibile acquisire il file XML";
	}
	
}
