/*
 * Stand-in host (not part of the product): one transaction of the host's plain transaction
 * manager. It holds the database connections taken from the host's DataSource while it is
 * active (one physical connection per DataSource) and commits or rolls them back at its end.
 */
package standin.host.tx;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.HeuristicMixedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

/**
 * Tracks one transaction's status, with a deadline after which getStatus reports it as marked for
 * rollback; on commit it calls the synchronizations' beforeCompletion first, then commits or rolls
 * back each enlisted connection in enlistment order and ends it, and afterCompletion comes last.
 */
public class LocalTransaction implements Transaction {

	private static long counter = 0;

	private final long id;
	private final long deadline;
	private int status = Status.STATUS_ACTIVE;
	/** DataSource -> TxDataSource.Physical */
	private final Map connections = new LinkedHashMap();
	private final List synchronizations = new ArrayList();

	LocalTransaction(int timeoutSeconds) {
		synchronized (LocalTransaction.class) {
			id = ++counter;
		}
		deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
	}

	public int getStatus() {
		if (status == Status.STATUS_ACTIVE && System.currentTimeMillis() > deadline)
			status = Status.STATUS_MARKED_ROLLBACK;
		return status;
	}

	/** The physical connection of a DataSource in this transaction, null if none yet. */
	synchronized TxDataSource.Physical connectionOf(Object dataSource) {
		return (TxDataSource.Physical) connections.get(dataSource);
	}

	synchronized void enlist(Object dataSource, TxDataSource.Physical physical) {
		connections.put(dataSource, physical);
	}

	public void commit() throws RollbackException, HeuristicMixedException, SystemException {
		if (getStatus() == Status.STATUS_MARKED_ROLLBACK) {
			rollback();
			throw new RollbackException("Transaction " + this + " was marked for rollback or timed out");
		}
		if (status != Status.STATUS_ACTIVE)
			throw new IllegalStateException("Transaction " + this + " is not active");
		try {
			beforeCompletion();
		} catch (RuntimeException e) {
			rollback();
			RollbackException r = new RollbackException(e.toString());
			r.initCause(e);
			throw r;
		}
		status = Status.STATUS_COMMITTING;
		SQLException failure = null;
		int done = 0;
		for (Iterator it = connections.values().iterator(); it.hasNext();) {
			TxDataSource.Physical p = (TxDataSource.Physical) it.next();
			try {
				if (failure == null) {
					p.connection.commit();
					done++;
				} else {
					p.connection.rollback();
				}
			} catch (SQLException e) {
				if (failure == null)
					failure = e;
			}
			p.end();
		}
		status = failure == null ? Status.STATUS_COMMITTED : Status.STATUS_ROLLEDBACK;
		afterCompletion();
		if (failure != null) {
			if (done > 0) {
				HeuristicMixedException h = new HeuristicMixedException(failure.toString());
				h.initCause(failure);
				throw h;
			}
			RollbackException r = new RollbackException(failure.toString());
			r.initCause(failure);
			throw r;
		}
	}

	public void rollback() throws IllegalStateException, SystemException {
		if (status != Status.STATUS_ACTIVE && status != Status.STATUS_MARKED_ROLLBACK)
			throw new IllegalStateException("Transaction " + this + " is not active");
		status = Status.STATUS_ROLLING_BACK;
		for (Iterator it = connections.values().iterator(); it.hasNext();) {
			TxDataSource.Physical p = (TxDataSource.Physical) it.next();
			try {
				p.connection.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			p.end();
		}
		status = Status.STATUS_ROLLEDBACK;
		afterCompletion();
	}

	public void setRollbackOnly() {
		if (status == Status.STATUS_ACTIVE)
			status = Status.STATUS_MARKED_ROLLBACK;
	}

	/**
	 * Ignores the XAResource and returns false, unlike a JTA transaction manager's Transaction,
	 * which enlists the resource and returns true on success; only connections given to enlist
	 * take part in commit or rollback.
	 */
	public boolean enlistResource(XAResource xaRes) {
		return false;
	}

	public boolean delistResource(XAResource xaRes, int flag) {
		return false;
	}

	public void registerSynchronization(Synchronization sync) {
		synchronizations.add(sync);
	}

	private void beforeCompletion() {
		for (Iterator it = synchronizations.iterator(); it.hasNext();)
			((Synchronization) it.next()).beforeCompletion();
	}

	private void afterCompletion() {
		for (Iterator it = synchronizations.iterator(); it.hasNext();)
			((Synchronization) it.next()).afterCompletion(status);
	}

	public String toString() {
		return "LocalTransaction#" + id;
	}
}
