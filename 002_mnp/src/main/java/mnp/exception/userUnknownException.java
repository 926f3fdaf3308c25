/*
 * Checked exception with a fixed message saying the user is unknown.
 */
package mnp.exception;

public class userUnknownException extends Exception {
	public userUnknownException() {
		super("Utente sconosciuto!");
	}
}
