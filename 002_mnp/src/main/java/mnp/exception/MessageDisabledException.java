/*
 * Checked exception that takes an optional message and adds no extra fields.
 */
package mnp.exception;

public class MessageDisabledException extends Exception {
	public MessageDisabledException() { }
	
	public MessageDisabledException(String message) {
		super(message);
	}
}
