/*
 * Checked exception with an optional message and no further state or behaviour.
 */
package mnp.exception;

public class InternalOperatorException extends Exception {
	public InternalOperatorException() { }
	
	public InternalOperatorException(String message) {
		super(message);
	}
}
