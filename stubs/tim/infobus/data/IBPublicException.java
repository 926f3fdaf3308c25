/*
 * Stand-in (not part of the product): a failure of the infobus as the connector tells it to its
 * callers; an IBException for them.
 */
package tim.infobus.data;

public class IBPublicException extends IBException {

	public IBPublicException(String message) {
		super(message);
	}
}
