/*
 * Stand-in (not part of the product): gives the transaction of the current thread, through the
 * transaction manager of TxHelper.
 */
package weblogic.transaction;

import javax.transaction.SystemException;

public class TransactionHelper {

	private static TransactionHelper helper = new TransactionHelper();

	public static TransactionHelper getTransactionHelper() {
		return helper;
	}

	/**
	 * The transaction of the current thread, null if it has none.
	 */
	public Transaction getTransaction() {
		try {
			return (Transaction) TxHelper.getTransactionManager().getTransaction();
		} catch (SystemException ex) {
			return null;
		}
	}
}
