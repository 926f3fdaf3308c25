/*
 * Checked exception that carries an optional message and adds no other state.
 */
package mnp.exception;

public class RequestAnnullatedException extends Exception {
	public RequestAnnullatedException() { }
	
	public RequestAnnullatedException(String message) {
		super(message);
	}
}
