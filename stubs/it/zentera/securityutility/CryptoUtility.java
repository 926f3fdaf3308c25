/*
 * Stand-in (not part of the product): gives the settings with their protected values (keys
 * written with a "{3DES}" prefix) readable. The settings shipped here hold those values in clear,
 * and no key for encrypted ones exists here, so every value is handed on as written; the keys
 * keep their names, prefix included.
 */
package it.zentera.securityutility;

import java.util.Properties;

public class CryptoUtility {

	private static CryptoUtility instance = new CryptoUtility();

	public static CryptoUtility getInstance() {
		return instance;
	}

	public Properties getCleanProperties(Properties props) {
		Properties clean = new Properties();
		clean.putAll(props);
		return clean;
	}
}
