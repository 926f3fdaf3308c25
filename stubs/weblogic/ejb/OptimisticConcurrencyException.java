/*
 * Stand-in (not part of the product): the cause of a transaction rolled back because a row it
 * updated was changed meanwhile by another transaction.
 */
package weblogic.ejb;

public class OptimisticConcurrencyException extends Exception {

	public OptimisticConcurrencyException(String message) {
		super(message);
	}
}
