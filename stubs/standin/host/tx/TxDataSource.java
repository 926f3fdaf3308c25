/*
 * Stand-in host (not part of the product): the DataSource that the host binds under the
 * settings' DATA_SOURCE name. Outside a transaction it hands out the driver's connections, whose
 * close() commits the work left pending with autocommit off, as the server's connections do.
 * Inside a transaction of the host's transaction manager, every getConnection() of the thread
 * gets a handle on one physical connection (autocommit off) that the transaction commits or rolls
 * back at its end; close() on a handle does not close the physical connection before that end.
 * Both hand a statement that holds Oracle's outer join (+) to MariaDB as LEFT JOINs (outerJoins).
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

	/**
	 * Stand-in for Oracle's outer join, which MariaDB does not parse: each WHERE condition
	 * "<expr> = <column>(+)" (the conditions joined by AND) leaves the WHERE and becomes the ON of a
	 * LEFT JOIN of the FROM item that the column's qualifier names (alias or table; an unqualified
	 * column belongs to the last item), the other FROM items kept before it in parentheses:
	 * "FROM (a, s) LEFT JOIN c ON a.x = c.y WHERE <the rest>". Parameters keep their order, as no
	 * (+) condition holds one.
	 */
	static String outerJoins(String sql) {
		int from = indexOfWord(sql, "FROM", 0);
		int where = from < 0 ? -1 : indexOfWord(sql, "WHERE", from);
		if (where < 0)
			return sql;
		List items = split(sql.substring(from + 4, where), ",");
		Map joins = new LinkedHashMap();
		List rest = new ArrayList();
		List conditions = split(sql.substring(where + 5), "AND");
		for (int i = 0; i < conditions.size(); i++) {
			String condition = (String) conditions.get(i);
			int plus = condition.indexOf("(+)");
			if (plus < 0) {
				rest.add(condition);
				continue;
			}
			String column = condition.substring(condition.indexOf('=') + 1, plus).trim();
			String item = (String) items.get(items.size() - 1);
			for (int j = 0; column.indexOf('.') > 0 && j < items.size(); j++) {
				String[] words = ((String) items.get(j)).split("\\s+");
				if (words[words.length - 1].equalsIgnoreCase(column.substring(0, column.indexOf('.'))))
					item = (String) items.get(j);
			}
			String on = condition.substring(0, plus) + condition.substring(plus + 3);
			joins.put(item, joins.containsKey(item) ? joins.get(item) + " AND " + on : on);
		}
		items.removeAll(joins.keySet());
		StringBuffer b = new StringBuffer(sql.substring(0, from)).append("FROM (").append(String.join(", ", items)).append(")");
		for (Object item : joins.keySet())
			b.append(" LEFT JOIN ").append(item).append(" ON ").append(joins.get(item));
		if (!rest.isEmpty())
			b.append(" WHERE ").append(String.join(" AND ", rest));
		return b.toString();
	}

	/** A statement handed to prepareStatement with Oracle's outer join goes with LEFT JOINs. */
	static void oracleSql(Method method, Object[] args) {
		if (method.getName().equals("prepareStatement") && ((String) args[0]).contains("(+)"))
			args[0] = outerJoins((String) args[0]);
	}

	/** Where the word stands in sql outside parentheses and quotes, from the index on; -1 if not. */
	private static int indexOfWord(String sql, String word, int start) {
		int depth = 0;
		boolean quoted = false;
		for (int i = start; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0 && sql.regionMatches(true, i, word, 0, word.length())
					&& (!Character.isLetter(word.charAt(0)) || !isNamePart(sql, i - 1) && !isNamePart(sql, i + word.length())))
				return i;
		}
		return -1;
	}

	private static boolean isNamePart(String sql, int i) {
		return i >= 0 && i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_');
	}

	/** The trimmed parts of text between the separator words or commas outside parentheses. */
	private static List split(String text, String separator) {
		List parts = new ArrayList();
		for (int at; (at = indexOfWord(text, separator, 0)) >= 0; text = text.substring(at + separator.length()))
			parts.add(text.substring(0, at).trim());
		parts.add(text.trim());
		return parts;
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
				oracleSql(method, args);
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
				oracleSql(method, args);
				return method.invoke(physical.connection, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
	}
}
