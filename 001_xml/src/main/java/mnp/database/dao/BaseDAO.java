/*
 * Looks up a JNDI DataSource using the "JNDI" section of the configuration file, and gives
 * subclasses connections from it with auto-commit turned off. The lookup is lazy: getConnection
 * runs initDB only while ds is still null, so it happens once per instance after a success.
 * Callers release the result set, statement and connection through closeAll. Two helpers turn page
 * numbers into row limits and row totals into page counts.
 */
package mnp.database.dao;

import conf.SimConfFile;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Params;
import mnp.utility.Resources;

public abstract class BaseDAO {

	/**
	 * Stays null until initDB's lookup succeeds, and getConnection tests it to decide whether a
	 * lookup is needed.
	 */
	protected DataSource ds;
	protected InitialContext ctx;
	protected String DATASOURCE = Resources.getDATA_SOURCE();
	private Connection conn;
	private Params params;

	protected void initDB() throws Exception {
		try {
			Properties p = SimConfFile.getInstance().ReadSection( "JNDI" );
			System.out.println(new StringBuffer().append("java.naming.factory.initial: ").append(p.getProperty("java.naming.factory.initial")).toString());
			System.out.println(new StringBuffer().append("java.naming.provider.url: ").append(p.getProperty("java.naming.provider.url")).toString());
			System.out.println(new StringBuffer().append("java.naming.security.principal: ").append(p.getProperty("java.naming.security.principal")).toString());
			// The credentials are printed only as "****" when present, or "null" when absent.
			System.out.println(new StringBuffer().append("java.naming.security.credentials: ").append(p.getProperty("java.naming.security.credentials") != null ? "****" : null).toString());
			System.out.println(new StringBuffer().append("datasource.name: ").append(p.getProperty("datasource.name")).toString());
			System.out.println("Getting initial context.. ");
			ctx = new InitialContext(p);
			System.out.println("Getting initial context.. OK");
			
			String dsName = p.getProperty("datasource.name");
			System.out.println( new StringBuffer().append("Getting datasource name: ").append(dsName).append(" ..").toString() );
			ds = (DataSource) ctx.lookup(  p.getProperty("datasource.name") );
			System.out.println( new StringBuffer().append("Getting datasource name: ").append(dsName).append(" .. OK").toString() );

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;

		} finally {
			// The naming context is closed whether or not the lookup worked; only the DataSource
			// reference in ds is kept.
			try {
				ctx.close();
			} catch (Exception ignoreClose) {}

		}
	}

	public Connection getConnection() throws Exception {
		Connection conn = null;
		try {

			if (ds == null) {
				initDB();
			}

			conn = ds.getConnection();

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;

		} finally {
			// Auto-commit is switched off on every returned connection, so a caller's changes stay
			// uncommitted until it commits. If that switch fails, the connection is closed and the
			// exception is rethrown.
			try {
				if (conn != null) conn.setAutoCommit(false);
			} catch (Exception ex) {
				ex.printStackTrace();
				closeAll(null, null, conn);
				throw ex;

			}
		}

		return conn;

	}

	/**
	 * Each close has its own try, so a failure on one object does not skip the rest; null
	 * arguments are ignored.
	 */
	public void closeAll(ResultSet rs, Statement stmt, Connection c) {

		try {
			if ( rs!=null) rs.close();
		} catch (Throwable ignoreRsClose) {}

		try {
			if ( stmt!=null) stmt.close();
		} catch (Throwable ignoreStmtClose) {}

		try {
			if ( c!=null) c.close();
		} catch (Throwable ignoreConnectionClose) {}

	}

	/**
	 * Returns the index of the last row on the page. For example, page 3 with 10 rows per page
	 * skips 20 rows and returns 30. A page of 0 or less is treated as page 1.
	 */
	protected int getRow_page_limit(int page, int row_per_page) throws Exception{
		if( page <= 0 ) page = 1;
		int skipRecords = row_per_page*(page-1);
		return skipRecords + row_per_page;
	}
	
	/**
	 * Rounds up and never returns less than 1. For example, 25 rows at 10 per page gives 2 with
	 * remainder 5, so 3 pages, and 0 rows gives 1. A rows_per_page of 0 raises
	 * ArithmeticException, which is caught, so the method returns -1.
	 */
	protected int getMaxPage(int totRow, int rows_per_page) {
		int pages = -1;
		
		try {
			pages = totRow / rows_per_page;

			int resto = totRow % rows_per_page;

			if (resto != 0) ++pages;

			if (pages == 0) pages = 1;


		} catch (Exception e) {}

		return pages;

	}

	public static void main(String[] args) {
	}

}
