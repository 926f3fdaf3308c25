package mnp.utility;

public class PropertiesLoaderException extends Exception {

  /**
   *
   * @param e Exception
   */
  public PropertiesLoaderException(Exception e) {
    // Only e's message is kept; e is not set as the cause.
    super(e.getMessage());
  }

  /**
   *
   * @param msg String
   */
  public PropertiesLoaderException(String msg) {
    super(msg);
  }
}
