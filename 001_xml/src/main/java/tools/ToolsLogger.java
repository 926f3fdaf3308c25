/*
 * Prints messages to standard output with a five-character level prefix; ToolsDatabase and
 * ToolsState inherit these static helpers.
 */
package tools;

public class ToolsLogger {

	protected static void debug(String text) {
		System.out.println(new StringBuffer("DEBUG ").append(text).toString());
	}

	protected static void warning(String text) {
		System.out.println(new StringBuffer("WARNI ").append(text).toString());
	}

	protected static void error(String text) {
		System.out.println(new StringBuffer("ERROR ").append(text).toString());
	}
}
