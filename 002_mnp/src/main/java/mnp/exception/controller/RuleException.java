/*
 * Checked exception with an optional message and no further state or behaviour.
 */
package mnp.exception.controller;

public class RuleException extends Exception {
	
	public RuleException() {
		
	}
	
	public RuleException(String s) {
		super(s);
	}

}
