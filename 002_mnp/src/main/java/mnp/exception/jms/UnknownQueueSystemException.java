/*
 * Checked exception that carries an optional message and adds no other state.
 */
package mnp.exception.jms;

public class UnknownQueueSystemException extends Exception {
	
	public UnknownQueueSystemException() {
		
	}
	
	public UnknownQueueSystemException(String s) {
		super(s);
	}
	
}
