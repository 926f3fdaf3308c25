package tools;

import conf.SimConfFile;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Classe di utilità per l'interrogazione del Database attraverso jdbc,
 * tramite un datasource.
 * 
 */
public class ToolsDatabase extends ToolsLogger {

	/** Variabile di classe di tipo DataSource per accedere al DB. */
	private static DataSource ds = null;

	/**
	 * Inizializza il DataSource usando le informazioni contenute nel file di
	 * configurazione.
	 * 
	 * @throws Exception
	 *             Se si verificaa un errore in fase di connessione al DB.
	 */
	private static synchronized void initDS() throws Exception {

		// Viene passato il file properties con i parametri per la connessione
		// al DB.
		Properties properties = SimConfFile.getInstance().ReadSection("JNDI");

		// Connection settings come from the JNDI section, and the data source name comes from its
		// datasource.name key.
		InitialContext ctx = new InitialContext(properties);

		ds = (javax.sql.DataSource) ctx.lookup(properties
				.getProperty("datasource.name"));

	}

	private static synchronized boolean dsNull() throws Exception{
		if (ds == null)
			return true;
		else
			return false;
		
	}
	
	/**
	 * 
	 * Fornisce la connessione al DB. Se il datasource non e' istanziato lo
	 * inizializza.
	 * 
	 * @return La connessione al DB
	 * 
	 * @throws Exception
	 *             If an Exception occurs
	
	 */
	protected static synchronized Connection getConnection() throws Exception {

		// If not already, then initialise the DataSource
		if (dsNull()) {
			// Runs under the class lock. If initDS throws, ds stays null and the next call tries
			// again.
			initDS();
		}

		// Chiediamo una connessione al datasource
		return ds.getConnection();

	}
	
	
	private ToolsDatabase() {
		super();
	}

	/**
	 * Utilita' di classe per non lasciare le connessioni appese.
	 */
	private static void close(Object obj) {
		try {
			// A null obj matches no branch and is only logged as a warning. Close errors are
			// logged, never thrown.
			if (obj instanceof Connection) {
				Connection conn = (Connection) obj;
				conn.close();
			} else if (obj instanceof Statement) {
				Statement stmt = (Statement) obj;
				stmt.close();
			} else if (obj instanceof ResultSet) {
				ResultSet rs = (ResultSet) obj;
				rs.close();
			} else {
				warning(new StringBuffer("Cant close ").append(obj).toString());
			}
		} catch (Exception ex) {
			error(new StringBuffer("Exception closing ").append(obj)
					.append(": ").append(ex).toString());
		}
	}

	public static String[] query(String sql) {

		// Returned as is when the query fails or has no columns, so callers get an empty array,
		// never null.
		String[] values = new String[0];

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			//get connection
			conn = ToolsDatabase.getConnection();
			// create statement
			stmt = conn.createStatement();
			// execute query
			rs = stmt.executeQuery(sql);
			// convert in array
			
			ResultSetMetaData md = rs.getMetaData();
			int count = md.getColumnCount();
			if (count > 0) {
				
				Vector v = new Vector();
				//Field header
				for (int i = 1; i <= count; i++) {
					// The first count entries are column names, and row values follow row by row,
					// with SQL NULL stored as the string NULL. For example, 2 columns and 3 rows
					// give 8 entries.
					v.addElement(md.getColumnName(i));
				}
				//Field data
				while (rs.next()) {
					for (int i = 0; i < count; i++) {
						Object obj = rs.getObject(i + 1);

						if (obj != null) {
							v.addElement(obj.toString());
						} else {
							v.addElement(ToolsResultSet.NULL);
						}
					}
				}
				//Array creation
				values = (String[]) v.toArray(values);
				
				debug(new StringBuffer("array: ").append(v).toString());
				
				//DUMP
				ToolsResultSet qr = new ToolsResultSet(values, count);
				qr.print(); 
			}
		} catch (Exception ex) {
			error(new StringBuffer("Error executing [").append(sql).append(
					"] excepion: ").append(ex).toString());
		} finally {
			//close connection
			close(rs);
			close(stmt);
			close(conn);
		}

		return values;
	}

	public static void main(String[] args) {
		String[] s = query("select * from mnp_gestione_richiesta");
		System.out.println(new StringBuffer("s: ").append(java.util.Arrays.toString(s)).toString());
	}

}
