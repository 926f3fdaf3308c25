package mnp.utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Load properties from file into internal Properties
 *
 */
public class PropertiesLoader {

  /**
   * Construct the loader
   *
   * @param fileName the file to load properties from
   * @throws PropertiesLoaderException if the file name is null
   */
  public PropertiesLoader(String fileName)
      throws PropertiesLoaderException {

    // Rejecting null here lets load rely on fileName being set.
    if (fileName == null) {
      throw new PropertiesLoaderException(getClassName() +
          " Il nome del file di property non può essere null.");
    }
    this.fileName = fileName;
  }

  /**
   * Get the internal properties structure
   *
   * @return the properties loaded from file into this structure
   */
  public Properties getProperties() {
    // This is null until load has been called; after a failed load it may be empty or only partly
    // filled.
    return properties;
  }

  /**
   * Execute the load
   *
   * @throws PropertiesLoaderException propagated if underlying failures occur
   */
  public void load()
      throws PropertiesLoaderException {
    try {
      // Each call builds a fresh Properties, so a repeated load drops keys left from earlier
      // loads.
      properties = new Properties();
      // the file is looked up through the system class loader
      InputStream is = ClassLoader.getSystemResourceAsStream(fileName);
      // A name not found on the system classpath gives null. It becomes a FileNotFoundException
      // and then a PropertiesLoaderException below.
      if (is == null) {
        throw new FileNotFoundException(getClassName() +
            "ClassLoader unable to find requested file... Java bug...");
      }
      try {
        properties.load(is);
      } finally {
        is.close();
      }
    }

    catch (FileNotFoundException fnfe) {
      // Every failure, checked or not, leaves as a PropertiesLoaderException. It carries the
      // original exception's class name and message as text, not the exception itself.
      throw new PropertiesLoaderException(getClassName() + "throws a [" +
                                          fnfe.getClass().getName() +
                                          "] loadin' file [" + fileName +
                                          "] 'n reports\n" + fnfe.getMessage());
    }
    catch (IOException ioe) {
      throw new PropertiesLoaderException(getClassName() + "throws a [" +
                                          ioe.getClass().getName() +
                                          "] loadin' file [" + fileName +
                                          "] 'n reports\n" + ioe.getMessage());
    }
    catch (Exception e) {
      throw new PropertiesLoaderException(getClassName() + "throws a [" +
                                          e.getClass().getName() +
                                          "] loadin' file [" + fileName +
                                          "] 'n reports\n" + e.getMessage());
    }
  }

  private String getClassName() {
    return this.getClass().getName() + " ";
  }

  private Properties properties;
  private String     fileName;
}
