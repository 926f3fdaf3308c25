/*
 * Subclass of XMLCriticalException whose getMessage names the required filename, filexml and
 * tipofile parameters.
 */
package mnp.exception.xml;

public class XMLMissingParameterException extends XMLCriticalException {
	
	public String getMessage() {
		return "missing one of following parameters [filename, filexml, tipofile]";
	}
	
}
