/*
 * Checked exception for list-splitting errors; wrapping an Exception keeps only its message.
 */
package mnp.Request;

public class ListTransformerException extends Exception{

	public ListTransformerException(Exception e){
		super(e.getMessage());
	}
	
	public ListTransformerException(String s){
		super(s);
	}
}
