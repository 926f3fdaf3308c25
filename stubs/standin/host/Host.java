/*
 * Stand-in host (not part of the product): the plain host that replaces the application server
 * for MNP and the simulator. It starts one application folder the way the server would: in-memory
 * JNDI, the MariaDB DataSource and the transaction manager (bindResources), the EJB homes of
 * META-INF/ejb-jar.xml, the JMS queues with their message-driven beans, the servlets and JSPs of
 * WEB-INF/web.xml on Jetty, then the lifecycle listener of META-INF/weblogic-application.xml
 * (preStart, postStart; preStop, postStop on shutdown).
 *
 * Usage: java ... standin.host.Host <application folder>
 * Settings: the properties file named by the system property mnp_path_properties (default
 * 002_mnp/conf/mnp.properties): DATA_SOURCE and the host's own keys host.db.url, host.db.user,
 * host.db.password, host.http.port, host.rmi.port and host.rmi.hostname (naming.RemoteNaming).
 */
package standin.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.mariadb.jdbc.MariaDbDataSource;

import standin.host.tx.LocalTransactionManager;
import standin.host.tx.TxDataSource;

public class Host {

	public static final String SETTINGS_PROPERTY = "mnp_path_properties";
	public static final String DEFAULT_SETTINGS = "002_mnp/conf/mnp.properties";
	public static final String DEFAULT_DB_URL = "jdbc:mariadb://127.0.0.1:3306/mnp?sessionVariables=sql_mode='ORACLE,EMPTY_STRING_IS_NULL'";

	private static boolean resourcesBound = false;
	private static Properties settings;

	/**
	 * Installs the in-memory JNDI as the default one and binds the DataSource, the
	 * UserTransaction and the TransactionManager. Idempotent.
	 */
	public static synchronized void bindResources() {
		if (resourcesBound)
			return;
		try {
			if (System.getProperty(SETTINGS_PROPERTY) == null)
				System.setProperty(SETTINGS_PROPERTY, DEFAULT_SETTINGS);
			// MNP's DAOs extend the simulator's BaseDAO, which names its DataSource in the ini's [JNDI].
			if (System.getProperty("sim_conf_file") == null)
				System.setProperty("sim_conf_file", "001_xml/conf/sim.ini");
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "standin.host.naming.MemoryContextFactory");
			System.setProperty(Context.URL_PKG_PREFIXES, "standin.host.naming");

			Properties s = settings();
			MariaDbDataSource driver = new MariaDbDataSource();
			driver.setUrl(s.getProperty("host.db.url", DEFAULT_DB_URL).trim());
			driver.setUser(s.getProperty("host.db.user", "root").trim());
			driver.setPassword(s.getProperty("host.db.password", "").trim());

			Context ctx = new InitialContext();
			ctx.rebind(s.getProperty("DATA_SOURCE", "jdbc/mnpDS").trim(), new TxDataSource(driver));
			LocalTransactionManager tm = LocalTransactionManager.getInstance();
			ctx.rebind("javax.transaction.UserTransaction", tm);
			ctx.rebind("java:comp/UserTransaction", tm);
			ctx.rebind("javax.transaction.TransactionManager", tm);
			resourcesBound = true;
		} catch (Exception e) {
			throw new IllegalStateException("Stand-in host: cannot bind the resources: " + e, e);
		}
	}

	/** The settings file named by mnp_path_properties. */
	public static synchronized Properties settings() throws IOException {
		if (settings == null) {
			Properties p = new Properties();
			InputStream in = new FileInputStream(System.getProperty(SETTINGS_PROPERTY, DEFAULT_SETTINGS));
			try {
				p.load(in);
			} finally {
				in.close();
			}
			settings = p;
		}
		return settings;
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: standin.host.Host <application folder> [<application folder> ...]");
			System.exit(2);
		}
		bindResources();
		// Applications started beside the first one serve the next ports.
		int port = Integer.parseInt(System.getProperty("host.http.port", settings().getProperty("host.http.port", "7001")).trim());
		final java.util.List apps = new java.util.ArrayList();
		for (int i = 0; i < args.length; i++) {
			System.setProperty("host.http.port", String.valueOf(port + i));
			Application app = new Application(new File(args[i]));
			try {
				app.start();
				apps.add(0, app);
			} catch (Throwable t) {
				t.printStackTrace(System.out);
				System.out.println("Stand-in host: " + args[i] + " failed to start");
			}
		}
		if (apps.isEmpty())
			System.exit(1);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			for (int i = 0; i < apps.size(); i++)
				((Application) apps.get(i)).stop();
		}, "host-shutdown"));
		((Application) apps.get(0)).join();
	}

}
