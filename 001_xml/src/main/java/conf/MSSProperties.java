package conf;

import java.io.File;
import java.util.Properties;

/**
 * Singleton che rappresenta la configurazione delle properties relative alle
 * sub-directory MSS
 */
public class MSSProperties {

    /**
     * Static, so every caller sees the values loaded by the first getInstance.
     */
    private static String _PATH_TEST = null;  //percorso directory
    private static String _PATH_TEST_MSS = null; //nome directory per operazioni MSS
    static MSSProperties _instance = null;
    
    private MSSProperties() {
        try
        {
            // If loading throws, createDefaultDirectory is skipped and the paths stay null.
            loadFileProperties();
            createDefaultDirectory();
        }
        catch (Exception _ex)
        {
            _ex.printStackTrace();
        }
    }
    
    /**
     * Accesso alla classe 
     * 
     * @return l'istanza della classe
     */
    public static MSSProperties getInstance() {
        if (_instance == null) {
            _instance = new MSSProperties();
        }
        return _instance;
    }
    
    /**
     * Carica le properties
     * 
     * @throws java.lang.Exception
     */
    private void loadFileProperties() throws Exception {
        String tmpNameDir = null;
        
        Properties properties = SimConfFile.getInstance()
                                           .ReadSection("MSS");

        // The MSS path is test + "/" + nameDirMSS, so test is read first. A missing key becomes
        // the text "null".
        set_PATH_TEST(properties.getProperty("test"));
        //nome directory 
        tmpNameDir = get_PATH_TEST() + "/" + properties.getProperty("nameDirMSS");
        set_PATH_TEST_MSS(tmpNameDir);
    }
    
    /**
     * Crea la directory MSS definita nelle properties se non esiste
     */
    private void createDefaultDirectory() {
        boolean success = false;
        String nameDir = null;
        
        // Only the MSS subdirectory is created, not the test directory. mkdir makes a single
        // level, so test must already exist, or creation fails and is only reported.
        nameDir = get_PATH_TEST_MSS();
        if (!(new File(nameDir)).exists()) {
            success = (new File(nameDir)).mkdir();
            if (!success) {
                System.out.println("Errore nella creazione della directory: "+nameDir);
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
        MSSProperties._PATH_TEST = _PATH_TEST;
    }

    /**
     * @param _PATH_TEST_MSS The _PATH_TEST_MSS to set.
     */
    public void set_PATH_TEST_MSS(String _PATH_TEST_MSS) {
        MSSProperties._PATH_TEST_MSS = _PATH_TEST_MSS;
    }

    /**
     * @return _PATH_TEST_MSS
     */
    public String get_PATH_TEST_MSS() {
        
        return _PATH_TEST_MSS ;
    }
}
