/*
 * Stand-in (not part of the product): a failure of the infobus.
 */
package tim.infobus.data;

public class IBException extends Exception {

	public IBException(String message) {
		super(message);
	}
}
