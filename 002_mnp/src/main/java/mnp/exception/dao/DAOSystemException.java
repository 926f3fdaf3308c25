/*
 * Checked exception that carries an optional message and adds no other state.
 */
package mnp.exception.dao;

public class DAOSystemException extends Exception {
	
	public DAOSystemException() { }
	
	public DAOSystemException(String s) {
		super(s);
	}

}
