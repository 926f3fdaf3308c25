/*
 * Checked exception that takes an optional message and adds no extra fields.
 */
package mnp.exception.ftp;

public class BadFileFormatException extends Exception {
	
	public BadFileFormatException() {
		
	}
	
	public BadFileFormatException(String s) {
		super(s);
	}

}
