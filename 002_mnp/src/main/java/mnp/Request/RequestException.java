/*
 * Checked exception for generic record parsing; the Exception constructor copies only the message.
 */
package mnp.Request;

public class RequestException extends Exception{

	public RequestException(Exception e){super(e.getMessage());}

	public RequestException(String s){super(s);}
}
