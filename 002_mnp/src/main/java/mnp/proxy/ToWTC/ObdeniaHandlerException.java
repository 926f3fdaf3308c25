/*
 * Checked exception with a message; wrapping an Exception copies its message and drops the cause.
 */
package mnp.proxy.ToWTC;

public class ObdeniaHandlerException extends Exception {

  public ObdeniaHandlerException(Exception e) {
    super(e.getMessage());
  }

  public ObdeniaHandlerException(String s) {
    super(s);
  }
}
