/*
 * Checked exception that takes an optional message and adds no extra fields.
 */
package mnp.exception;

public class UnsupportedProcessException extends Exception {
	public UnsupportedProcessException() { }
	
	public UnsupportedProcessException(String message) {
		super(message);
	}
}
