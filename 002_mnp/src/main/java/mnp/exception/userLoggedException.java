/*
 * Checked exception with a fixed message saying the user is already connected.
 */
package mnp.exception;

public class userLoggedException extends Exception {
	public userLoggedException() {
		super("Utente già connesso!");
	}
}
