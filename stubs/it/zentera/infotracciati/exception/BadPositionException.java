/*
 * Stand-in (not part of the product): the positions of the fields of a flow are not 1, 2, ... n, each once.
 */
package it.zentera.infotracciati.exception;

public class BadPositionException extends GenericException {

	public BadPositionException(String message) {
		super(message);
	}
}
