/*
 * Checked exception with an optional message and no further state or behaviour.
 */
package mnp.exception;

public class NonExistantProcessException extends Exception {
	public NonExistantProcessException() { }
	
	public NonExistantProcessException(String message) {
		super(message);
	}
}
