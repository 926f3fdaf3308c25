/*
 * Checked exception that carries an optional message and adds no other state.
 */
package mnp.exception;

public class AcqEspleRecNotPossibleException extends Exception {
	public AcqEspleRecNotPossibleException() { }
	
	public AcqEspleRecNotPossibleException(String message) {
		super(message);
	}
}
