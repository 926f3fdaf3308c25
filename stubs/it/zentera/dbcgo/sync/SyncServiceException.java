/*
 * Stand-in (not part of the product): a failure of the DBC GO service.
 */
package it.zentera.dbcgo.sync;

public class SyncServiceException extends Exception {

	public SyncServiceException(String message) {
		super(message);
	}
}
