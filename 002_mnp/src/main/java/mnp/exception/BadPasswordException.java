/*
 * Checked exception whose constructor sets a fixed Italian message asking the user to log in
 * again.
 */
package mnp.exception;

public class BadPasswordException extends Exception {
	public BadPasswordException() {
		super("Utente non autorizzato! Prego rieseguire il Log-In");
	}
}
