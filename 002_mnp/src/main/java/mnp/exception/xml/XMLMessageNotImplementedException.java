/*
 * Subclass of XMLCriticalException whose getMessage returns a fixed unrecognised-XML-message text.
 */
package mnp.exception.xml;

public class XMLMessageNotImplementedException extends XMLCriticalException {
	
	public String getMessage() {
		return "Messaggio XML non riconosciuto";
	}
	
}
