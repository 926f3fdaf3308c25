/*
 * Reads the XML section of the shared simulator configuration into static settings: a URL, a base
 * test directory, one subdirectory path per message kind, and HTTPS/SSL options. Construction
 * loads the values, records each directory path in a list, and then creates any listed directory
 * that does not exist yet. All fields are static, so the instance getters and setters read and
 * write values shared by the whole JVM. The first getInstance call builds the single instance, and
 * that call is what triggers loading. The static HTTPS and SSL accessors work without an instance,
 * but they hold false or null until getInstance has run or a setter is called.
 */
package conf;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

public class XMLProperties {
	
	private static String 	_URL 							= null;
	/**
	 * This is the base directory. Each _PATH_TEST_* value below is this path, then a slash, then a
	 * directory name from the same section.
	 */
	private static String 	_PATH_TEST 						= null;
	private static String 	_PATH_TEST_ACK 					= null;
	private static String 	_PATH_TEST_ATTIVAZIONE 			= null;
	private static String 	_PATH_TEST_ATTIVAZIONE_HOC 		= null;
	private static String 	_PATH_TEST_VALIDAZIONE 			= null;
	private static String 	_PATH_TEST_PORTING 				= null;
	private static String 	_PATH_TEST_PRESAINCARICO 		= null;
	private static String 	_PATH_TEST_ESPLETAMENTO 		= null;
	private static String 	_PATH_TEST_CESSAZIONE 			= null;
	
	private static String 	_PATH_TEST_TC 						= null;
	private static String 	_PATH_TEST_SBLOCCO_IMPORTO_TC 					= null;
	private static String 	_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC 					= null;
	
	
	/**
	 * These stay false and null unless they are loaded from the section or set through their
	 * static setters.
	 */
	static boolean INTERNAL_HTTPS_FLAG 			= false;			
	static boolean INTERNAL_SSL_FLAG 			= false;
	static String  SSL_KEYSTORE 				= null;
	static String  SSL_PRIVATEKEY_ALIAS 		= null;
	static String  SSL_PRIVATEKEY_ALIAS_PWD 	= null;
	   
	/**
	 * Set by the first getInstance call. Later calls return it without reading the configuration
	 * again.
	 */
	static XMLProperties _instance = null;
	
	/**
	 * Holds directory paths in creation order. loadListaDirectory fills it and
	 * createDefaultDirectory walks it.
	 */
	private Vector _listaDirectory = new Vector();
	
	/**
	 * Loading must come before directory creation, because the list is empty until
	 * loadFileProperties fills it. Any exception is only printed. The instance is still stored,
	 * fields from the failure point onward stay null, and no directories are created.
	 */
	private XMLProperties(){
		
		try {
			loadFileProperties();
			createDefaultDirectory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static XMLProperties getInstance(){
		
		if(_instance==null){
			_instance = new XMLProperties();
		}
		return _instance;
	}
	

	private void loadFileProperties() throws Exception {
		
		// Each key below is looked up in the section named XML. A missing key makes getProperty
		// return null.
		Properties properties = SimConfFile.getInstance().ReadSection("XML");
		
		set_URL(properties.getProperty("url"));
		set_PATH_TEST(properties.getProperty("test"));

		// With test=/sim and nameDirAck=ack this gives /sim/ack. A missing name key gives
		// /sim/null, because string concatenation turns null into the text null.
		set_PATH_TEST_ACK(		   	get_PATH_TEST() + "/" + properties.getProperty("nameDirAck"));
		set_PATH_TEST_ATTIVAZIONE(	get_PATH_TEST() + "/" + properties.getProperty("nameDirAttivazione"));
		set_PATH_TEST_ATTIVAZIONE_HOC(	get_PATH_TEST() + "/" + properties.getProperty("nameDirAttivazioneHOC"));
		set_PATH_TEST_PRESAINCARICO( get_PATH_TEST() + "/" + properties.getProperty("nameDirPresaincarico"));
		set_PATH_TEST_VALIDAZIONE(  get_PATH_TEST() + "/" + properties.getProperty("nameDirValidazione"));
		set_PATH_TEST_ESPLETAMENTO( get_PATH_TEST() + "/" + properties.getProperty("nameDirEspletamento"));
		set_PATH_TEST_PORTING( get_PATH_TEST() + "/" + properties.getProperty("nameDirPorting"));
		set_PATH_TEST_CESSAZIONE( get_PATH_TEST() + "/" + properties.getProperty("nameDirCessazione"));
		set_PATH_TEST_TC( get_PATH_TEST() + "/" + properties.getProperty("nameDirTrasferimentoCredito"));
		set_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC( get_PATH_TEST() + "/" + properties.getProperty("nameDirSbloccoCreditoAnomalo"));
		set_PATH_TEST_SBLOCCO_IMPORTO_TC( get_PATH_TEST() + "/" + properties.getProperty("nameDirSbloccoImporto"));
		
		
		
		// Boolean(String) is true only for the text true in any letter case, so a missing or
		// misspelt value leaves the flag false.
		setINTERNAL_HTTPS_FLAG(new Boolean(properties.getProperty("INTERNAL_HTTPS_FLAG")).booleanValue());
		setINTERNAL_SSL_FLAG(new Boolean(properties.getProperty("INTERNAL_SSL_FLAG")).booleanValue());
		setSSL_KEYSTORE(properties.getProperty("SSL_KEYSTORE"));
		setSSL_PRIVATEKEY_ALIAS(properties.getProperty("SSL_PRIVATEKEY_ALIAS"));
		setSSL_PRIVATEKEY_ALIAS_PWD(properties.getProperty("SSL_PRIVATEKEY_ALIAS_PWD"));
		
		// This runs last so that every getter it reads already holds its loaded path.
		loadListaDirectory();
		
	}
	
	
	
	/**
	 * Carico la lista delle Directory per creare
	 * la struttura di supporto (se mancante) al lavoro 
	 * del simulatore
	 */
	private void loadListaDirectory() {
		
		// The base path goes first because createDefaultDirectory uses mkdir, which creates only
		// the last path element. Each subdirectory needs its parent to exist already.
		_listaDirectory.addElement(get_PATH_TEST());
		_listaDirectory.addElement(get_PATH_TEST_ACK());
		_listaDirectory.addElement(get_PATH_TEST_ATTIVAZIONE());
		_listaDirectory.addElement(get_PATH_TEST_ATTIVAZIONE_HOC());
		_listaDirectory.addElement(get_PATH_TEST_VALIDAZIONE());
		_listaDirectory.addElement(get_PATH_TEST_PORTING());
		_listaDirectory.addElement(get_PATH_TEST_PRESAINCARICO());
		_listaDirectory.addElement(get_PATH_TEST_ESPLETAMENTO());
		_listaDirectory.addElement(get_PATH_TEST_CESSAZIONE());
		_listaDirectory.addElement(get_PATH_TEST_TC());
		_listaDirectory.addElement(get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC());
		_listaDirectory.addElement(get_PATH_TEST_SBLOCCO_IMPORTO_TC());
		
		
		
	}

	/**
	 * Controllo la lista delle Directory
	 * se mancante, la creo
	 */
	private void createDefaultDirectory() {
		String nameDir;
		// Walks the list in insertion order, so the base directory is created before the
		// directories inside it.
		for (int i=0; i < _listaDirectory.size(); i++){
			nameDir = (String)_listaDirectory.elementAt(i);
			if (!(new File(nameDir)).exists()){
				// mkdir returns false when the directory cannot be made, for example when its
				// parent is missing. The failure is only printed, and the loop goes on with the
				// next path.
				boolean success=(new File(nameDir)).mkdir();
				if (!success) System.out.println("Errore nella creazione della directory: "+nameDir);
			}
		}
		
	}

	
	/**
	 * These setters assign static fields through this, so a value set here is seen by every caller
	 * of the class.
	 */
	public void set_PATH_TEST_ACK(String _PATH_TEST_ACK) {
		this._PATH_TEST_ACK = _PATH_TEST_ACK;
	}

	public String get_PATH_TEST_ATTIVAZIONE() {
		return _PATH_TEST_ATTIVAZIONE;
	}

	public void set_PATH_TEST_ATTIVAZIONE(String _PATH_TEST_ATTIVAZIONE) {
		this._PATH_TEST_ATTIVAZIONE = _PATH_TEST_ATTIVAZIONE;
	}
	
	public String get_PATH_TEST_ATTIVAZIONE_HOC() {
		return _PATH_TEST_ATTIVAZIONE_HOC;
	}
	public void set_PATH_TEST_ATTIVAZIONE_HOC(String _PATH_TEST_ATTIVAZIONE_HOC) {
		this._PATH_TEST_ATTIVAZIONE_HOC = _PATH_TEST_ATTIVAZIONE_HOC;
	}

	public String get_PATH_TEST_CESSAZIONE() {
		return _PATH_TEST_CESSAZIONE;
	}

	public void set_PATH_TEST_CESSAZIONE(String _PATH_TEST_CESSAZIONE) {
		this._PATH_TEST_CESSAZIONE = _PATH_TEST_CESSAZIONE;
	}

	public String get_PATH_TEST_ESPLETAMENTO() {
		return _PATH_TEST_ESPLETAMENTO;
	}

	public void set_PATH_TEST_ESPLETAMENTO(String _PATH_TEST_ESPLETAMENTO) {
		this._PATH_TEST_ESPLETAMENTO = _PATH_TEST_ESPLETAMENTO;
	}

	public String get_PATH_TEST_PORTING() {
		return _PATH_TEST_PORTING;
	}

	public void set_PATH_TEST_PORTING(String _PATH_TEST_PORTING) {
		this._PATH_TEST_PORTING = _PATH_TEST_PORTING;
	}

	public String get_PATH_TEST_PRESAINCARICO() {
		return _PATH_TEST_PRESAINCARICO;
	}

	public void set_PATH_TEST_PRESAINCARICO(String _PATH_TEST_PRESAINCARICO) {
		this._PATH_TEST_PRESAINCARICO = _PATH_TEST_PRESAINCARICO;
	}

	public String get_PATH_TEST_VALIDAZIONE() {
		return _PATH_TEST_VALIDAZIONE;
	}

	public void set_PATH_TEST_VALIDAZIONE(String _PATH_TEST_VALIDAZIONE) {
		this._PATH_TEST_VALIDAZIONE = _PATH_TEST_VALIDAZIONE;
	}

	public String get_URL() {
		return _URL;
	}

	public void set_URL(String _URL) {
		this._URL = _URL;
	}

	public String get_PATH_TEST() {
		return _PATH_TEST;
	}

	public void set_PATH_TEST(String _PATH_TEST) {
		this._PATH_TEST = _PATH_TEST;
	}

	public String get_PATH_TEST_ACK() {
		return _PATH_TEST_ACK;
	}
	/**
	 * Unlike the path accessors these are static, so callers can read the flags without
	 * getInstance. Reading them this way does not trigger loading, though.
	 */
	public static boolean isINTERNAL_HTTPS_FLAG() {
		return INTERNAL_HTTPS_FLAG;
	}
	public static void setINTERNAL_HTTPS_FLAG(boolean internal_https_flag) {
		INTERNAL_HTTPS_FLAG = internal_https_flag;
	}
	public static boolean isINTERNAL_SSL_FLAG() {
		return INTERNAL_SSL_FLAG;
	}
	public static void setINTERNAL_SSL_FLAG(boolean internal_ssl_flag) {
		INTERNAL_SSL_FLAG = internal_ssl_flag;
	}
	public static String getSSL_KEYSTORE() {
		return SSL_KEYSTORE;
	}
	public static void setSSL_KEYSTORE(String ssl_keystore) {
		SSL_KEYSTORE = ssl_keystore;
	}
	public static String getSSL_PRIVATEKEY_ALIAS() {
		return SSL_PRIVATEKEY_ALIAS;
	}
	public static void setSSL_PRIVATEKEY_ALIAS(String ssl_privatekey_alias) {
		SSL_PRIVATEKEY_ALIAS = ssl_privatekey_alias;
	}
	public static String getSSL_PRIVATEKEY_ALIAS_PWD() {
		return SSL_PRIVATEKEY_ALIAS_PWD;
	}
	public static void setSSL_PRIVATEKEY_ALIAS_PWD(String ssl_privatekey_alias_pwd) {
		SSL_PRIVATEKEY_ALIAS_PWD = ssl_privatekey_alias_pwd;
	}
	public String get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC() {
		return _PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC;
	}
	public void set_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC(String _path_test_sblocco_credito_anomalo_tc) {
		_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC = _path_test_sblocco_credito_anomalo_tc;
	}
	public String get_PATH_TEST_SBLOCCO_IMPORTO_TC() {
		return _PATH_TEST_SBLOCCO_IMPORTO_TC;
	}
	public void set_PATH_TEST_SBLOCCO_IMPORTO_TC(String _path_test_sblocco_importo_tc) {
		_PATH_TEST_SBLOCCO_IMPORTO_TC = _path_test_sblocco_importo_tc;
	}
	public String get_PATH_TEST_TC() {
		return _PATH_TEST_TC;
	}
	public void set_PATH_TEST_TC(String _path_test_tc) {
		_PATH_TEST_TC = _path_test_tc;
	}

}
