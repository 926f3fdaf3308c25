/*
 * Stand-in (not part of the product): a failure in building or parsing a record of a flow (the base of the layout and field failures).
 */
package it.zentera.infotracciati.exception;

public class GenericException extends Exception {

	public GenericException(String message) {
		super(message);
	}
}
