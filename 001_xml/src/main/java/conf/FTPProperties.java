/*
 * Singleton holding FTP connection settings. The first getInstance call reads hostname, username
 * and password from the FTP section of SimConfFile into static fields, which the static getters
 * then return.
 */
package conf;

import java.util.Properties;

public class FTPProperties {
    static FTPProperties _instance = null;
    private static String hostname;
    private static String username;
    private static String password;

    private FTPProperties() {
        try
        {
            // A missing key leaves its field null. A failure while reading is printed, and the
            // fields keep their earlier values.
            loadFileProperties();
        }
        catch (Exception _ex)
        {
            _ex.printStackTrace();
        }
    }

    /**
     * @return Returns the password.
     */
    public static String getPassword() {
        // Static access does not trigger loading. This returns null until getInstance has run once
        // or a setter has been called.
        return password;
    }
    /**
     * @param _password The password to set.
     */
    public static void setPassword(String _password) {
        FTPProperties.password = _password;
    }
    /**
     * @return Returns the username.
     */
    public static String getUsername() {
        return username;
    }
    /**
     * @param _userName The username to set.
     */
    public static void setUsername(String _userName) {
        FTPProperties.username = _userName;
    }
    /**
     * @return Returns the hostname.
     */
    public static String getHostname() {
        return hostname;
    }
    /**
     * @param _hostname The hostname to set.
     */
    public static void setHostname(String _hostname) {
        FTPProperties.hostname = _hostname;
    }
    

    
    public static FTPProperties getInstance() {
        if (_instance == null) {
            _instance = new FTPProperties();
        }
        return _instance;
    }
    
    private void loadFileProperties() throws Exception {
        Properties properties = SimConfFile.getInstance()
                                           .ReadSection("FTP");

        setHostname(properties.getProperty("hostname"));
        setUsername(properties.getProperty("username"));
        setPassword(properties.getProperty("password"));
        
    }


}
