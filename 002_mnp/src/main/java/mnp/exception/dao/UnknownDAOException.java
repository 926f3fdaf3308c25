/*
 * Checked exception with an optional message and no further state or behaviour.
 */
package mnp.exception.dao;

public class UnknownDAOException extends Exception {
	
	public UnknownDAOException() { }
	
	public UnknownDAOException(String s) {
		super(s);
	}

}
