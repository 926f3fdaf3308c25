/*
 * Singleton that, on the first getInstance call, reads the test base path and the nameDirBIT name
 * from the BIT section of SimConfFile and joins them with "/". It then creates both directories if
 * they are missing. Errors during loading are printed in the constructor, and the instance keeps
 * whatever had been set.
 */
package conf;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

public class BITProperties {
    static BITProperties _instance = null;
    private static String _PATH_TEST;
    private static String _PATH_TEST_UPCO;
    private Vector _listaDirectory = new Vector();
    
	private BITProperties() {
		try
		{
			loadFileProperties();
            // Must follow loading, because createDefaultDirectory walks the list that
            // loadFileProperties fills.
            createDefaultDirectory();
		}
		catch (Exception _ex)
		{
			_ex.printStackTrace();
		}
	}
	
	public static BITProperties getInstance()
	{
		if (_instance == null) {
			_instance = new BITProperties();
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

        // The base goes in first because mkdir creates only one level, so the subdirectory can be
        // made only after its parent exists.
        _listaDirectory.addElement(get_PATH_TEST());
        _listaDirectory.addElement(get_PATH_TEST_UPCO());
        
    }
    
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
     * @param __PATH_TEST The _PATH_TEST to set.
     */
    public void set_PATH_TEST(String __PATH_TEST) {
        // The fields are static and the directory list is built only once. A later set therefore
        // changes what the getters return but creates no directory.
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
