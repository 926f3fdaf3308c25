/*
 * Checked exception with an optional message and no further state or behaviour.
 */
package mnp.exception;

public class RequestIncompatibleException extends Exception {
	public RequestIncompatibleException() { }
	
	public RequestIncompatibleException(String message) {
		super(message);
	}
}
