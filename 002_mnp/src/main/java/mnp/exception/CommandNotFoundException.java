/*
 * Checked exception with a fixed message saying the requested command could not be instantiated.
 */
package mnp.exception;

public class CommandNotFoundException extends Exception {
	public CommandNotFoundException() {
		super("Non è stato possibile instanziare il comando richiesto! mhh!");
	}
}
