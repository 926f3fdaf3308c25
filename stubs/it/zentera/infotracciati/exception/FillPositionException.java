/*
 * Stand-in (not part of the product): a field of a record cannot be filled: a mandatory value is missing or a value is longer than its field.
 */
package it.zentera.infotracciati.exception;

public class FillPositionException extends GenericException {

	public FillPositionException(String message) {
		super(message);
	}
}
