/*
 * Singleton that reads the same keys from the same BIT section as BITProperties: test as the base
 * path, and nameDirBIT as a subdirectory joined to it with "/". The first getInstance call loads
 * both, then creates each directory that does not exist and prints a message when mkdir fails.
 */
package conf;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

public class GeneralProperties {
    static GeneralProperties _instance = null;
    private static String _PATH_TEST;
    private static String _PATH_TEST_UPCO;
    private Vector _listaDirectory = new Vector();
    
    private GeneralProperties() {
        try
        {
            loadFileProperties();
            // Runs after loading because it iterates the list that loadFileProperties fills. An
            // exception during loading skips this call entirely.
            createDefaultDirectory();
        }
        catch (Exception _ex)
        {
            _ex.printStackTrace();
        }
    }
    
    public static GeneralProperties getInstance() {
        if (_instance == null) {
            _instance = new GeneralProperties();
        }
        return _instance;
    }
    
    private void loadFileProperties() throws Exception {
        String tmpNameDir = null;
    
        Properties properties = SimConfFile.getInstance()
                                               .ReadSection("BIT");
        
        set_PATH_TEST(properties.getProperty("test"));
        //nome directory per operazioni BIT
        tmpNameDir = get_PATH_TEST() + "/" + properties.getProperty("nameDirBIT");
        set_PATH_TEST_UPCO(tmpNameDir);
        loadListaDirectory();
    }
        
    private void loadListaDirectory() {
    
        // The base goes first, since mkdir makes a single level and the subdirectory needs its
        // parent to exist.
        _listaDirectory.addElement(get_PATH_TEST());
        _listaDirectory.addElement(get_PATH_TEST_UPCO());
        
    }
        
    private void createDefaultDirectory() {
        int i = 0;
        boolean success = false;
        String nameDir = null;
        
        for (i = 0; i < _listaDirectory.size(); i++) {
            nameDir = (String)_listaDirectory.elementAt(i);
            // If test is missing, the base entry is null and new File(null) throws
            // NullPointerException, which the constructor catches and prints.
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
     * @param __PATH_TEST The _PATH_TEST to set.
     */
    public void set_PATH_TEST(String __PATH_TEST) {
        // The field is static, so setting it affects every caller, but no directory is created
        // again.
        _PATH_TEST = __PATH_TEST;
    }
    /**
     * @return Returns the _PATH_TEST_UPCO.
     */
    public String get_PATH_TEST_UPCO() {
        return _PATH_TEST_UPCO;
    }
    /**
     * @param __PATH_TEST_UPCO The _PATH_TEST_UPCO to set.
     */
    public void set_PATH_TEST_UPCO(String __PATH_TEST_UPCO) {
        _PATH_TEST_UPCO = __PATH_TEST_UPCO;
    }
}
