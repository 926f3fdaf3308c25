package mnp.crontab.utility;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Parametri del crontab e dell'application manager, letti dallo stesso file di properties di MNP
 * (proprieta' di sistema mnp_path_properties).
 */
public class Resources
{
	private static Properties props = null;

	private Resources()
	{
	}

	private static synchronized Properties getProps()
	{
		if (props == null)
		{
			Properties p = new Properties();
			FileInputStream input = null;
			try
			{
				input = new FileInputStream(System.getProperty("mnp_path_properties", ""));
				p.load(input);
				props = p;
			}
			catch (Exception ex)
			{
				System.out.println("ERRORE nella lettura delle properties del crontab.");
				ex.printStackTrace();
				return p;
			}
			finally
			{
				try { if (input != null) input.close(); } catch (Exception e) { }
			}
		}
		return props;
	}

	/**
	 * Valore della chiave, senza spazi ai lati; defaultValue se la chiave manca.
	 */
	public static String getProperty(String key, String defaultValue)
	{
		String value = getProps().getProperty(key);
		return value == null ? defaultValue : value.trim();
	}

	/**
	 * Copia delle chiavi che iniziano con prefix, con i loro valori.
	 */
	public static Properties getProperties(String prefix)
	{
		Properties ret = new Properties();
		Properties all = getProps();
		for (java.util.Enumeration e = all.propertyNames(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			if (key.startsWith(prefix))
				ret.setProperty(key, all.getProperty(key).trim());
		}
		return ret;
	}

	public static String getLOG_CONF_FILE()
	{
		return getProperty("LOG_CONF_FILE", null);
	}
}
