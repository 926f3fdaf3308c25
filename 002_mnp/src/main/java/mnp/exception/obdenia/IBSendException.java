/*
 * Checked exception with an optional message and no further state or behaviour.
 */
package mnp.exception.obdenia;

public class IBSendException extends Exception {
	
	public IBSendException() {
		
	}
	
	public IBSendException(String s) {
		super(s);
	}

}
