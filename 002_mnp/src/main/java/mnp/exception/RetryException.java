/*
 * Checked exception that takes an optional message and adds no extra fields.
 */
package mnp.exception;

public class RetryException extends Exception {
	public RetryException() { }
	
	public RetryException(String message) {
		super(message);
	}
}
