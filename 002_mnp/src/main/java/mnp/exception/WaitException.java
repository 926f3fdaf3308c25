/*
 * Checked exception that carries an optional message and adds no other state.
 */
package mnp.exception;

public class WaitException extends Exception {
	public WaitException() { }
	
	public WaitException(String s) {
		super(s);
	}
}
