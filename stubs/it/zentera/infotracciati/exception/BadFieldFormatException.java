/*
 * Stand-in (not part of the product): a value does not fit the type or format of its field.
 */
package it.zentera.infotracciati.exception;

public class BadFieldFormatException extends GenericException {

	public BadFieldFormatException(String message) {
		super(message);
	}
}
