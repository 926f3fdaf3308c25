/*
 * Lazily builds one shared JIniFile from system property sim_conf_file, or from an empty path if
 * it is unset.
 */
package conf;

public class SimConfFile {

	public static JIniFile _instance = null;

	public static JIniFile getInstance(){
		if (_instance == null){
			String filepath = System.getProperty("sim_conf_file","");
			_instance = new JIniFile(filepath);			
		}
		return _instance;
	}
	
}
