/*
 * Stand-in (not part of the product): the layout file has no flow of the type asked for.
 */
package it.zentera.infotracciati.exception;

public class BadFlowException extends GenericException {

	public BadFlowException(String message) {
		super(message);
	}
}
