/*
 * Checked exception carrying a message; the wrapping constructor keeps the message but not the
 * cause.
 */
package mnp.proxy.ToWTC;

public class LoaderEjbObdeniaException extends Exception {

  public LoaderEjbObdeniaException(Exception e) {
    super(e.getMessage());
  }

  public LoaderEjbObdeniaException(String s) {
    super(s);
  }
}
