/*
 * Checked exception that carries an optional message and adds no other state.
 */
package mnp.exception;

public class StateTransitionNotPossibleException extends Exception {
	public StateTransitionNotPossibleException() { }
	
	public StateTransitionNotPossibleException(String message) {
		super(message);
	}
}
