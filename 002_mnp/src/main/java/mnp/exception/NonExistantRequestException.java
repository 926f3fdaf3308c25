/*
 * Checked exception that carries an optional message and adds no other state.
 */
package mnp.exception;

public class NonExistantRequestException extends Exception {
	public NonExistantRequestException() { }
	
	public NonExistantRequestException(String message) {
		super(message);
	}
}
