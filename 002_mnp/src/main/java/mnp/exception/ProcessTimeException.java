/*
 * Checked exception with a fixed message saying the process duration could not be derived.
 */
package mnp.exception;

public class ProcessTimeException extends Exception {
	
	public ProcessTimeException() {
		super("Impossibile ricavare la durata del processo");
	}
}
