/*
 * Stand-in (not part of the product): a failure of the infobus as the connector tells it to its
 * callers.
 */
package tim.infobus.data;

public class IBPublicException extends Exception {

	public IBPublicException(String message) {
		super(message);
	}
}
