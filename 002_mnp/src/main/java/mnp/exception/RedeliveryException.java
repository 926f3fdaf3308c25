/*
 * Checked exception with an optional message and an explicit serialVersionUID of 1 for stable
 * serialization.
 */
package mnp.exception;

public class RedeliveryException extends Exception {

	private static final long	serialVersionUID	= 1L;

	public RedeliveryException() { }
	
	public RedeliveryException(String m) {
		super(m);
	}
}
