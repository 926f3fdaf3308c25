/*
 * Stand-in host (not part of the product): the plain transaction manager of the host, bound in
 * JNDI as javax.transaction.UserTransaction, java:comp/UserTransaction and
 * javax.transaction.TransactionManager. A transaction belongs to the thread that began it; the
 * connections that the host's DataSource hands out inside it are committed or rolled back with it.
 */
package standin.host.tx;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

public class LocalTransactionManager implements TransactionManager, UserTransaction {

	/** Timeout (seconds) of a transaction begun with no timeout set. */
	public static final int DEFAULT_TIMEOUT = 30;

	private static final LocalTransactionManager instance = new LocalTransactionManager();

	private final ThreadLocal current = new ThreadLocal();
	private final ThreadLocal timeout = new ThreadLocal();

	public static LocalTransactionManager getInstance() {
		return instance;
	}

	private LocalTransactionManager() {
	}

	/** The transaction of the current thread, null if none. */
	public LocalTransaction current() {
		return (LocalTransaction) current.get();
	}

	public void begin() throws NotSupportedException, SystemException {
		if (current.get() != null)
			throw new NotSupportedException("Nested transactions are not supported");
		Integer t = (Integer) timeout.get();
		current.set(new LocalTransaction(t == null ? DEFAULT_TIMEOUT : t.intValue()));
	}

	public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
			SecurityException, IllegalStateException, SystemException {
		LocalTransaction tx = current();
		if (tx == null)
			throw new IllegalStateException("No transaction associated with the thread");
		try {
			tx.commit();
		} finally {
			current.remove();
		}
	}

	public void rollback() throws IllegalStateException, SecurityException, SystemException {
		LocalTransaction tx = current();
		if (tx == null)
			throw new IllegalStateException("No transaction associated with the thread");
		current.remove();
		tx.rollback();
	}

	public void setRollbackOnly() throws IllegalStateException, SystemException {
		LocalTransaction tx = current();
		if (tx == null)
			throw new IllegalStateException("No transaction associated with the thread");
		tx.setRollbackOnly();
	}

	public int getStatus() throws SystemException {
		LocalTransaction tx = current();
		return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
	}

	public void setTransactionTimeout(int seconds) throws SystemException {
		if (seconds == 0)
			timeout.remove();
		else
			timeout.set(Integer.valueOf(seconds));
	}

	public Transaction getTransaction() throws SystemException {
		return current();
	}

	public Transaction suspend() throws SystemException {
		LocalTransaction tx = current();
		current.remove();
		return tx;
	}

	public void resume(Transaction tx) throws InvalidTransactionException, IllegalStateException, SystemException {
		if (current.get() != null)
			throw new IllegalStateException("The thread already has a transaction");
		if (tx != null && !(tx instanceof LocalTransaction))
			throw new InvalidTransactionException(String.valueOf(tx));
		current.set(tx);
	}
}
