/*
 * Stand-in (not part of the product): a record does not have the length (fixed width) or the number of fields (with separator) of its flow.
 */
package it.zentera.infotracciati.exception;

public class BadRecordFormatException extends Exception {

	public BadRecordFormatException(String message) {
		super(message);
	}
}
