/*
 * Checked exception with an optional message and no further state or behaviour.
 */
package mnp.exception;

public class SystemDisabledException extends Exception {
	public SystemDisabledException() { }
	
	public SystemDisabledException(String message) {
		super(message);
	}
}
