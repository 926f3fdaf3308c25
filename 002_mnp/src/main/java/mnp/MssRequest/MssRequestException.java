/*
 * Checked exception for MSS record errors; the Exception constructor keeps only the wrapped
 * message.
 */
package mnp.MssRequest;

public class MssRequestException extends Exception{

	public MssRequestException(Exception e){
		super(e.getMessage());
	}

	public MssRequestException(String s){
		super(s);
	}

}
