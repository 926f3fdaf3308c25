/*
 * Loads the NOTIFICAZIONE PITAGORA section of the shared configuration, once per JVM, into two
 * static paths: a base test directory and a notification directory inside it.
 */
package conf;

import java.util.Properties;

public class PitagoraProperties {
	
	static PitagoraProperties _instance = null;
	
	private static String _PATH_TEST;
	private static String _PATH_TEST_NOTIFICA;
	
	public String get_PATH_TEST_NOTIFICA() {
		return _PATH_TEST_NOTIFICA;
	}

	
	
	public void set_PATH_TEST(String _pATH_TEST) {
		_PATH_TEST = _pATH_TEST;
	}

	public void set_PATH_TEST_NOTIFICA(String _pATH_TEST_NOTIFICA) {
		_PATH_TEST_NOTIFICA = _pATH_TEST_NOTIFICA;
	}

	public String get_PATH_TEST() {
		return _PATH_TEST;
	}

	
	/**
	 * Load failures are only printed, and the instance is still returned with its paths left null.
	 */
	private PitagoraProperties(){
		
		try {
			loadFileProperties();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static PitagoraProperties getInstance(){
		
		if(_instance==null){
			_instance = new PitagoraProperties();
		}
		return _instance;
	}
	

	private void loadFileProperties() throws Exception {
		Properties properties = SimConfFile.getInstance().ReadSection("NOTIFICAZIONE PITAGORA");
		set_PATH_TEST(properties.getProperty("test"));
		// With test=/sim and notifica=out this gives /sim/out/, which ends in a slash, unlike the
		// base path.
		set_PATH_TEST_NOTIFICA(get_PATH_TEST() + "/"+ properties.getProperty("notifica")+"/");
	}


}
