/*
 * Checked exception that takes an optional message and adds no extra fields.
 */
package mnp.exception;

public class PaolaException extends Exception {
	public PaolaException() { }
	
	public PaolaException(String s) {
		super(s);
	}
}
