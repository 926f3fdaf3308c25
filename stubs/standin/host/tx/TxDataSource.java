/*
 * Stand-in host (not part of the product): the DataSource that the host binds under the
 * settings' DATA_SOURCE name. Outside a transaction it hands out the driver's connections, whose
 * close() commits the work left pending with autocommit off, as the server's connections do.
 * Inside a transaction of the host's transaction manager, every getConnection() of the thread
 * gets a handle on one physical connection (autocommit off) that the transaction commits or rolls
 * back at its end; close() on a handle does not close the physical connection before that end.
 */
package standin.host.tx;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class TxDataSource implements DataSource {

	private final DataSource driver;

	public TxDataSource(DataSource driver) {
		this.driver = driver;
	}

	public Connection getConnection() throws SQLException {
		return getConnection(null, null);
	}

	public Connection getConnection(String username, String password) throws SQLException {
		LocalTransaction tx = LocalTransactionManager.getInstance().current();
		if (tx == null)
			return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class },
					new Plain(username == null ? driver.getConnection() : driver.getConnection(username, password)));
		Physical p = tx.connectionOf(this);
		if (p == null) {
			Connection c = username == null ? driver.getConnection() : driver.getConnection(username, password);
			c.setAutoCommit(false);
			p = new Physical(c, tx);
			tx.enlist(this, p);
		}
		return p.handle();
	}

	public PrintWriter getLogWriter() throws SQLException {
		return driver.getLogWriter();
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		driver.setLogWriter(out);
	}

	public void setLoginTimeout(int seconds) throws SQLException {
		driver.setLoginTimeout(seconds);
	}

	public int getLoginTimeout() throws SQLException {
		return driver.getLoginTimeout();
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return driver.getParentLogger();
	}

	public Object unwrap(Class iface) throws SQLException {
		return iface.isInstance(this) ? this : driver.unwrap(iface);
	}

	public boolean isWrapperFor(Class iface) throws SQLException {
		return iface.isInstance(this) || driver.isWrapperFor(iface);
	}

	/** A physical connection taking part in a transaction, and its open handles. */
	static class Physical {
		final Connection connection;
		final LocalTransaction tx;
		private int openHandles = 0;
		private boolean ended = false;

		Physical(Connection connection, LocalTransaction tx) {
			this.connection = connection;
			this.tx = tx;
		}

		synchronized boolean inTransaction() {
			return !ended;
		}

		synchronized Connection handle() {
			openHandles++;
			return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
					new Class[] { Connection.class }, new Handle(this));
		}

		/** The transaction has ended: close now if no handle is open, else at the last close. */
		synchronized void end() {
			ended = true;
			if (openHandles == 0)
				closeQuietly();
		}

		synchronized void handleClosed() {
			openHandles--;
			if (ended && openHandles == 0)
				closeQuietly();
		}

		private void closeQuietly() {
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/** One getConnection() outside a transaction: close() commits first when autocommit is off. */
	static class Plain implements InvocationHandler {
		private final Connection connection;

		Plain(Connection connection) {
			this.connection = connection;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			try {
				if (method.getName().equals("close") && !connection.isClosed() && !connection.getAutoCommit())
					connection.commit();
				return method.invoke(connection, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
	}

	/** One getConnection() inside a transaction. */
	static class Handle implements InvocationHandler {
		private final Physical physical;
		private boolean closed = false;

		Handle(Physical physical) {
			this.physical = physical;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("close")) {
				if (!closed) {
					closed = true;
					physical.handleClosed();
				}
				return null;
			}
			if (name.equals("isClosed"))
				return Boolean.valueOf(closed || physical.connection.isClosed());
			if (name.equals("equals"))
				return Boolean.valueOf(proxy == args[0]);
			if (name.equals("hashCode"))
				return Integer.valueOf(System.identityHashCode(proxy));
			if (name.equals("toString"))
				return "TxConnection[" + physical.tx + "]";
			if (closed)
				throw new SQLException("Connection closed");
			if (physical.inTransaction()) {
				// the transaction decides the outcome of the work done on its connection
				if (name.equals("commit") || (name.equals("setAutoCommit") && args != null))
					return null;
				if (name.equals("rollback") && (args == null || args.length == 0)) {
					physical.tx.setRollbackOnly();
					return null;
				}
			}
			try {
				return method.invoke(physical.connection, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
	}
}
