package mnp.database.hb;

import java.io.FileInputStream;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionManager;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.UserTransaction;

import mnp.utility.Resources;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.resource.jdbc.spi.PhysicalConnectionHandlingMode;

/**
 * Builds MNP's Hibernate SessionFactory from hibernate.cfg.xml and MNP's settings, and hands each
 * thread its Session.
 * <p>
 * Connection: the DataSource named by DATA_SOURCE, looked up in JNDI; when JNDI has none, the
 * JDBC URL (host.db.url, host.db.user, host.db.password) of the same settings file. The statements
 * run on the connection of the JTA transaction open on the thread (UserTransaction looked up in
 * JNDI), or in auto-commit when none is open: outside a transaction the Session takes a connection
 * for each statement and gives it back at once.
 * <p>
 * Transactions: the DAOs flush every write at once, so the work reaches the transaction's
 * connection before the UserTransaction ends. When JNDI also offers a
 * TransactionSynchronizationRegistry or a TransactionManager, the Session lives as long as the
 * JTA transaction: it is flushed before completion (changes made on loaded rows are stored) and
 * closed after it. Otherwise the Session lives on the thread and is emptied whenever the thread
 * passes from plain work to transactional work or back.
 */
public class HibernateSessionFactory
{
	private static final String CONFIG_FILE_LOCATION = "/hibernate.cfg.xml";

	private static final String[] TSR_NAMES = {"java:comp/TransactionSynchronizationRegistry", "javax.transaction.TransactionSynchronizationRegistry"};
	private static final String[] TM_NAMES = {"javax.transaction.TransactionManager", "java:comp/TransactionManager", "java:/TransactionManager"};
	private static final String[] UT_NAMES = {"javax.transaction.UserTransaction", "java:comp/UserTransaction"};

	private static final ThreadLocal threadSession = new ThreadLocal();

	private static SessionFactory sessionFactory = null;

	private static boolean jndiLooked = false;
	private static TransactionSynchronizationRegistry registry = null;
	private static TransactionManager transactionManager = null;
	private static UserTransaction userTransaction = null;

	private HibernateSessionFactory()
	{
	}

	/**
	 * The Session of the current thread (and JTA transaction), opened on first use.
	 */
	public static Session getSession()
	{
		lookupTransactionServices();
		SessionHolder holder = (SessionHolder) threadSession.get();
		Object key = currentTransactionKey();
		boolean inTransaction = key != null || isTransactionActive();

		if (holder != null && (!holder.session.isOpen() || holder.inTransaction != inTransaction
				|| (holder.transactionKey != null && holder.transactionKey != key)))
		{
			holder.discard();
			holder = null;
		}
		if (holder == null)
		{
			// A Session joined to a JTA transaction keeps the transaction's connection until it is
			// closed after completion, so its flush before completion runs on that connection.
			Session session = getSessionFactory().withOptions().connectionHandlingMode(key != null
					? PhysicalConnectionHandlingMode.DELAYED_ACQUISITION_AND_HOLD
					: PhysicalConnectionHandlingMode.DELAYED_ACQUISITION_AND_RELEASE_AFTER_STATEMENT).openSession();
			holder = new SessionHolder(session, key, inTransaction);
			threadSession.set(holder);
			if (key != null)
				registerSynchronization(holder);
		}
		else if (!inTransaction)
		{
			// Plain work: nothing loaded earlier on this thread is kept, every read sees the database.
			holder.session.clear();
		}
		return holder.session;
	}

	/**
	 * Flushes the Session last handed to the current thread, as it is.
	 */
	public static void flushSession()
	{
		SessionHolder holder = (SessionHolder) threadSession.get();
		if (holder != null && holder.session.isOpen())
			holder.session.flush();
	}

	public static synchronized SessionFactory getSessionFactory()
	{
		if (sessionFactory == null)
		{
			Configuration configuration = new Configuration().configure(CONFIG_FILE_LOCATION);
			Properties settings = configuration.getProperties();
			DataSource dataSource = lookupDataSource();
			if (dataSource != null)
			{
				settings.put(AvailableSettings.DATASOURCE, dataSource);
			}
			else
			{
				Properties mnp = loadSettingsFile();
				settings.put(AvailableSettings.DRIVER, "org.mariadb.jdbc.Driver");
				settings.put(AvailableSettings.URL, mnp.getProperty("host.db.url", "").trim());
				settings.put(AvailableSettings.USER, mnp.getProperty("host.db.user", "").trim());
				settings.put(AvailableSettings.PASS, mnp.getProperty("host.db.password", "").trim());
				settings.put(AvailableSettings.AUTOCOMMIT, "true");
			}
			// The DAOs write without Hibernate transactions: the JTA transaction, or auto-commit.
			settings.put(AvailableSettings.ALLOW_UPDATE_OUTSIDE_TRANSACTION, "true");
			sessionFactory = configuration.buildSessionFactory();
		}
		return sessionFactory;
	}

	/**
	 * The DataSource named by DATA_SOURCE, or null when JNDI does not have it.
	 */
	private static DataSource lookupDataSource()
	{
		String name = Resources.getDATA_SOURCE();
		if (name == null || name.length() == 0)
			return null;
		try
		{
			InitialContext ctx = new InitialContext();
			try
			{
				return (DataSource) ctx.lookup(name);
			}
			finally
			{
				ctx.close();
			}
		}
		catch (NamingException ex)
		{
			System.out.println("HibernateSessionFactory: DataSource " + name + " non trovato in JNDI, uso la URL JDBC");
			return null;
		}
	}

	private static Properties loadSettingsFile()
	{
		Properties props = new Properties();
		try
		{
			FileInputStream input = new FileInputStream(System.getProperty("mnp_path_properties", ""));
			try
			{
				props.load(input);
			}
			finally
			{
				input.close();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return props;
	}

	private static synchronized void lookupTransactionServices()
	{
		if (jndiLooked)
			return;
		try
		{
			InitialContext ctx = new InitialContext();
			registry = (TransactionSynchronizationRegistry) lookup(ctx, TSR_NAMES);
			transactionManager = (TransactionManager) lookup(ctx, TM_NAMES);
			userTransaction = (UserTransaction) lookup(ctx, UT_NAMES);
			ctx.close();
			// looked up again while nothing is bound yet
			jndiLooked = userTransaction != null || transactionManager != null || registry != null;
		}
		catch (NamingException ex)
		{
			// no JNDI: plain work only
		}
	}

	private static Object lookup(InitialContext ctx, String[] names)
	{
		for (int i = 0; i < names.length; i++)
		{
			try
			{
				Object found = ctx.lookup(names[i]);
				if (found != null)
					return found;
			}
			catch (Exception ex)
			{
				// not bound under this name
			}
		}
		return null;
	}

	/**
	 * The identity of the JTA transaction active on the thread, when JNDI offers a way to know it.
	 */
	private static Object currentTransactionKey()
	{
		try
		{
			if (registry != null && isActive(registry.getTransactionStatus()))
				return registry.getTransactionKey();
			if (transactionManager != null && isActive(transactionManager.getStatus()))
				return transactionManager.getTransaction();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	private static boolean isTransactionActive()
	{
		try
		{
			return userTransaction != null && isActive(userTransaction.getStatus());
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	private static boolean isActive(int status)
	{
		return status == Status.STATUS_ACTIVE || status == Status.STATUS_MARKED_ROLLBACK;
	}

	private static void registerSynchronization(final SessionHolder holder)
	{
		Synchronization sync = new Synchronization()
		{
			public void beforeCompletion()
			{
				if (holder.session.isOpen())
					holder.session.flush();
			}

			public void afterCompletion(int status)
			{
				holder.discard();
			}
		};
		try
		{
			if (registry != null)
				registry.registerInterposedSynchronization(sync);
			else
				transactionManager.getTransaction().registerSynchronization(sync);
		}
		catch (Exception ex)
		{
			throw new IllegalStateException("Impossibile agganciare la sessione Hibernate alla transazione: " + ex);
		}
	}

	/**
	 * A thread's Session with the transaction it was opened in.
	 */
	private static class SessionHolder
	{
		final Session session;
		final Object transactionKey;
		final boolean inTransaction;

		SessionHolder(Session session, Object transactionKey, boolean inTransaction)
		{
			this.session = session;
			this.transactionKey = transactionKey;
			this.inTransaction = inTransaction;
		}

		void discard()
		{
			if (threadSession.get() == this)
				threadSession.remove();
			if (session.isOpen())
				session.close();
		}
	}
}
