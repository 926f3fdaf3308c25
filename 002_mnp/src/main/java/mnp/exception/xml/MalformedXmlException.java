package mnp.exception.xml;

/**
 * Questa eccezione viene utilizzata in caso di errori nella strutturazione del messaggio xml
 */
public class MalformedXmlException extends Exception {
	
	/**
	 * This is the only constructor, so every throw must supply a message.
	 */
	public MalformedXmlException(String message) {
		super(message);
	}
	
}
