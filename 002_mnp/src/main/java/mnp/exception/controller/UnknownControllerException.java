/*
 * Checked exception that takes an optional message and adds no extra fields.
 */
package mnp.exception.controller;

public class UnknownControllerException extends Exception {
	
	public UnknownControllerException() {
		
	}
	
	public UnknownControllerException(String s) {
		super(s);
	}

}
