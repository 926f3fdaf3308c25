/*
 * Stand-in (not part of the product): the transaction manager of the server. It hands on to the
 * javax.transaction.TransactionManager that the host binds in JNDI under
 * "javax.transaction.TransactionManager" (the one behind its UserTransaction); the transactions it
 * gives are weblogic.transaction.Transaction. With none bound, the thread has no transaction.
 */
package weblogic.transaction;

import javax.naming.InitialContext;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class TxHelper {

	private static final String[] STATUS = { "Active", "MarkedRollback", "Prepared", "Committed", "RolledBack",
			"Unknown", "NoTransaction", "Preparing", "Committing", "RollingBack" };

	private static Manager manager = new Manager();

	public static TransactionManager getTransactionManager() {
		return manager;
	}

	public static String status2String(int status) {
		return (status >= 0 && status < STATUS.length) ? STATUS[status] : "Unknown(" + status + ")";
	}

	/** The host's transaction manager, looked up in JNDI; null when none is bound. */
	private static javax.transaction.TransactionManager host() {
		try {
			return (javax.transaction.TransactionManager) new InitialContext().lookup("javax.transaction.TransactionManager");
		} catch (Exception ex) {
			return null;
		}
	}

	private static class Manager implements TransactionManager {

		public void begin() throws NotSupportedException, SystemException {
			javax.transaction.TransactionManager tm = host();
			if (tm == null)
				throw new SystemException("javax.transaction.TransactionManager non trovato in JNDI");
			tm.begin();
		}

		public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
				SecurityException, IllegalStateException, SystemException {
			javax.transaction.TransactionManager tm = host();
			if (tm == null)
				throw new IllegalStateException("Nessuna transazione");
			tm.commit();
		}

		public void rollback() throws IllegalStateException, SecurityException, SystemException {
			javax.transaction.TransactionManager tm = host();
			if (tm == null)
				throw new IllegalStateException("Nessuna transazione");
			tm.rollback();
		}

		public void setRollbackOnly() throws IllegalStateException, SystemException {
			javax.transaction.TransactionManager tm = host();
			if (tm == null)
				throw new IllegalStateException("Nessuna transazione");
			tm.setRollbackOnly();
		}

		public int getStatus() throws SystemException {
			javax.transaction.TransactionManager tm = host();
			return tm == null ? Status.STATUS_NO_TRANSACTION : tm.getStatus();
		}

		public javax.transaction.Transaction getTransaction() throws SystemException {
			javax.transaction.TransactionManager tm = host();
			return tm == null ? null : wrap(tm.getTransaction());
		}

		public void setTransactionTimeout(int seconds) throws SystemException {
			javax.transaction.TransactionManager tm = host();
			if (tm != null)
				tm.setTransactionTimeout(seconds);
		}

		public javax.transaction.Transaction suspend() throws SystemException {
			javax.transaction.TransactionManager tm = host();
			return tm == null ? null : wrap(tm.suspend());
		}

		public void resume(javax.transaction.Transaction tx) throws InvalidTransactionException, IllegalStateException,
				SystemException {
			javax.transaction.TransactionManager tm = host();
			if (tm == null || tx == null)
				return;
			tm.resume(tx instanceof Tx ? ((Tx) tx).tx : tx);
		}

		private static Transaction wrap(javax.transaction.Transaction tx) {
			if (tx == null || tx instanceof Transaction)
				return (Transaction) tx;
			return new Tx(tx);
		}
	}

	/** A transaction of the host, with an XID made from its identity. */
	private static class Tx implements Transaction, Xid {

		private final javax.transaction.Transaction tx;

		Tx(javax.transaction.Transaction tx) {
			this.tx = tx;
		}

		public Xid getXID() {
			return this;
		}

		public int getFormatId() {
			return 0;
		}

		public byte[] getGlobalTransactionId() {
			return Integer.toHexString(System.identityHashCode(tx)).getBytes();
		}

		public byte[] getBranchQualifier() {
			return new byte[0];
		}

		public String toString() {
			return "Tx:" + Integer.toHexString(System.identityHashCode(tx));
		}

		public boolean equals(Object o) {
			return o instanceof Tx && ((Tx) o).tx == tx;
		}

		public int hashCode() {
			return System.identityHashCode(tx);
		}

		public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
				SecurityException, IllegalStateException, SystemException {
			tx.commit();
		}

		public boolean delistResource(XAResource res, int flag) throws IllegalStateException, SystemException {
			return tx.delistResource(res, flag);
		}

		public boolean enlistResource(XAResource res) throws RollbackException, IllegalStateException, SystemException {
			return tx.enlistResource(res);
		}

		public int getStatus() throws SystemException {
			return tx.getStatus();
		}

		public void registerSynchronization(Synchronization sync) throws RollbackException, IllegalStateException,
				SystemException {
			tx.registerSynchronization(sync);
		}

		public void rollback() throws IllegalStateException, SystemException {
			tx.rollback();
		}

		public void setRollbackOnly() throws IllegalStateException, SystemException {
			tx.setRollbackOnly();
		}
	}
}
