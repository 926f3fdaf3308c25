/*
 * Stand-in (not part of the product): the crontab's settings. They are read from MNP's settings
 * file, the properties file named by the system property mnp_path_properties:
 *   CRONTAB_FILE              the schedule file (a system property crontab_file overrides it;
 *                             default 002_mnp/conf/crontab.txt)
 *   WL_CLUSTER_ROUTING_TYPE   how remote EJBs are looked up (default LOCAL: this server's JNDI)
 *   WL_CLUSTER_SERVER_NAME    the servers of the cluster, comma separated (default: this server,
 *                             the system property weblogic.Name)
 */
package it.zentera.crontab.processexecutor.utility;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class ProcessResources {

	private static Properties props = null;

	private static synchronized Properties getProps() {
		if (props == null) {
			Properties p = new Properties();
			String path = System.getProperty("mnp_path_properties");
			if (path != null) {
				try {
					InputStream in = new FileInputStream(path);
					try {
						p.load(in);
					} finally {
						in.close();
					}
				} catch (Exception ex) {
					System.out.println("ProcessResources: impossibile leggere " + path + ": " + ex);
				}
			}
			props = p;
		}
		return props;
	}

	private static String get(String key, String def) {
		String v = getProps().getProperty(key);
		return (v == null || v.trim().length() == 0) ? def : v.trim();
	}

	public static String getCrontabFile() {
		String f = System.getProperty("crontab_file");
		return (f != null && f.trim().length() > 0) ? f.trim() : get("CRONTAB_FILE", "002_mnp/conf/crontab.txt");
	}

	public static String getWLClusterRoutingType() {
		return get("WL_CLUSTER_ROUTING_TYPE", "LOCAL");
	}

	public static String getWLClusterServerName() {
		return get("WL_CLUSTER_SERVER_NAME", System.getProperty("weblogic.Name", ""));
	}
}
