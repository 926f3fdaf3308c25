/*
 * Prints messages to standard output with a -- prefix, cutting text over 400 characters and
 * marking the cut with ...
 */
package base;

public class SimLogger {
	
	final static int MAX_OUTPUT_LINE_LENGTH = 400;
		
	public static void log(String s) {
		if(s == null)
			System.out.println("-- null");
		else if(s.length() > MAX_OUTPUT_LINE_LENGTH) 
			System.out.println("-- " + s.substring(0, MAX_OUTPUT_LINE_LENGTH) + " ...");
		else
			System.out.println("-- " + s);
	}
}
