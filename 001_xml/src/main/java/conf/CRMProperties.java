package conf;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

/**
 * Lazy singleton for the VALIDAZIONE CRM test directory and its four subdirectories. The paths are
 * static, except the WEBCOOP path, which belongs to the instance.
 */
public class CRMProperties {
	static CRMProperties _instance = null;
    private static String _PATH_TEST;   //percorso directory
    private static String _PATH_TEST_CCRM;  //nome directory per operazioni CRM
    private static String _PATH_TEST_BIT;  //nome directory per operazioni BIT
    private static String _PATH_TEST_CU;    //nome directory per operazioni CU
    private Vector _listaDirectory = new Vector();
    private String _PATH_TEST_CCRMWEBCOOP;  //nome directory per operazioni CRM WEBCOOP

    /**
     * A failure while loading is printed and swallowed. Paths already set keep their values, the
     * rest stay null, and no directory is created.
     */
    private CRMProperties() {
        try
        {
            loadFileProperties();
            createDefaultDirectory();
        }
        catch (Exception _ex)
        {
            _ex.printStackTrace();
        }
    }
    
    public static CRMProperties getInstance() {
        if (_instance == null) {
            _instance = new CRMProperties();
        }
        return _instance;
    }
    
    private void loadFileProperties() throws Exception {
        String tmpNameDir = null;
        
        Properties properties = SimConfFile.getInstance()
                                           .ReadSection("VALIDAZIONE CRM");

        // Every subdirectory path is built as test + "/" + name, so test must be read first. A
        // missing key appears as the text "null".
        set_PATH_TEST(properties.getProperty("test"));
        //nome directory per operazioni CRM
        tmpNameDir = get_PATH_TEST() + "/" + properties.getProperty("nameDirCCRM");
        set_PATH_TEST_CCRM(tmpNameDir);
        //nome directory per operazioni CU
        tmpNameDir = get_PATH_TEST() + "/" + properties.getProperty("nameDirCU");
        set_PATH_TEST_CU(tmpNameDir);
        //nome directory per operazioni BIT
        tmpNameDir = get_PATH_TEST() + "/" + properties.getProperty("nameDirBIT");
        set_PATH_TEST_BIT(tmpNameDir);
        //nome directory per operazioni CRM WEBCOOP
        tmpNameDir = get_PATH_TEST() + "/" + properties.getProperty("nameDirCCRMWEBCOOP");
        set_PATH_TEST_CCRMWEBCOOP(tmpNameDir);
        loadListaDirectory();
        
    }
    
    private void loadListaDirectory() {
        // Order matters: the base directory comes first so that the single-level mkdir of each
        // subdirectory finds its parent.
        _listaDirectory.addElement(get_PATH_TEST());
        _listaDirectory.addElement(get_PATH_TEST_CCRM());
        _listaDirectory.addElement(get_PATH_TEST_CU());
        _listaDirectory.addElement(get_PATH_TEST_BIT());
        _listaDirectory.addElement(get_PATH_TEST_CCRMWEBCOOP());
        
    }
    
    /**
     * Creates only missing directories; a failed mkdir is reported and the loop moves on. A null
     * path in the list makes File throw NullPointerException, which the constructor catches.
     */
    private void createDefaultDirectory() {
        int i = 0;
        boolean success = false;
        String nameDir = null;
        
        for (i = 0; i < _listaDirectory.size(); i++) {
            nameDir = (String)_listaDirectory.elementAt(i);
            if (!(new File(nameDir)).exists()) {
                success = (new File(nameDir)).mkdir();
                if (!success) {
                    System.out.println("Errore nella creazione della directory: "+nameDir);
                }
            }
        }
    }

    /**
     * @return Returns the _PATH_TEST.
     */
    public String get_PATH_TEST() {
        return _PATH_TEST;
    }
    /**
     * @param _PATH_TEST The _PATH_TEST to set.
     */
    public void set_PATH_TEST(String _PATH_TEST) {
        // Static field, so the value is shared by every caller and not tied to this instance.
        CRMProperties._PATH_TEST = _PATH_TEST;
    }
    /**
     * @return Returns the _PATH_TEST_CCRM.
     */
    public String get_PATH_TEST_CCRM() {
        return _PATH_TEST_CCRM;
    }
    /**
     * @param _PATH_TEST_CCRM The _PATH_TEST_CCRM to set.
     */
    public void set_PATH_TEST_CCRM(String _PATH_TEST_CCRM) {
        CRMProperties._PATH_TEST_CCRM = _PATH_TEST_CCRM;
    }
    /**
     * @return Returns the _PATH_TEST_BIT.
     */
    public String get_PATH_TEST_BIT() {
        return _PATH_TEST_BIT;
    }
    /**
     * @param _PATH_TEST_BIT The _PATH_TEST_BIT to set.
     */
    public void set_PATH_TEST_BIT(String _PATH_TEST_BIT) {
        CRMProperties._PATH_TEST_BIT = _PATH_TEST_BIT;
    }
    /**
     * @return Returns the _PATH_TEST_CU.
     */
    public String get_PATH_TEST_CU() {
        return _PATH_TEST_CU;
    }
    /**
     * @return Returns the _PATH_TEST_CCRMWEBCOOP.
     */
    public String get_PATH_TEST_CCRMWEBCOOP() {
        return this._PATH_TEST_CCRMWEBCOOP;
    }
    /**
     * @param _PATH_TEST_CU The _PATH_TEST_CU to set.
     */
    public void set_PATH_TEST_CU(String _PATH_TEST_CU) {
        CRMProperties._PATH_TEST_CU = _PATH_TEST_CU;
    }
    /**
     * @param _PATH_TEST_CCRMWEBCOOP The _PATH_TEST_CCRMWEBCOOP to set.
     */
    public void set_PATH_TEST_CCRMWEBCOOP(String _PATH_TEST_CCRMWEBCOOP) {
        this._PATH_TEST_CCRMWEBCOOP = _PATH_TEST_CCRMWEBCOOP;
    }
}
