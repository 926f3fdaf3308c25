/*
 * Stand-in (not part of the product): the action trace (security log) that the web console and
 * the processes write. Each action is one line of a log file, through log4j: the file
 * tracciamento.dir/tracciamento.fileName, rolled daily, laid out by the log4j pattern
 * tracciamento.pattern (e.g. %d{dd/MM/yyyy HH:mm:ss} %m%n). The message of a line:
 * session (SessionInfo)|action (Azione)|action description|return code description; the
 * descriptions come from the tables given to configure (code -> description).
 */
package it.zentera.logging;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class Tracer {

	private static Logger logger = null;
	private static Hashtable actions = new Hashtable();
	private static Hashtable returnCodes = new Hashtable();

	/**
	 * Opens the trace file. loggerName is the log4j logger written to (null: "tracciamento");
	 * actionDescriptions and returnCodeDescriptions map codes to their descriptions (may be null).
	 */
	public static synchronized void configure(Properties p, String loggerName, Hashtable actionDescriptions,
			Hashtable returnCodeDescriptions) throws IOException {
		String dir = p.getProperty("tracciamento.dir", ".");
		String fileName = p.getProperty("tracciamento.fileName", "tracciamento.log");
		String pattern = p.getProperty("tracciamento.pattern");
		new File(dir).mkdirs();
		DailyRollingFileAppender appender = new DailyRollingFileAppender(new PatternLayout(pattern == null ? "%d %m%n" : pattern),
				new File(dir, fileName).getPath(), "'.'yyyy-MM-dd");
		Logger l = Logger.getLogger(loggerName == null ? "tracciamento" : loggerName);
		l.removeAllAppenders();
		l.addAppender(appender);
		l.setAdditivity(false);
		l.setLevel(Level.INFO);
		logger = l;
		actions = actionDescriptions == null ? new Hashtable() : actionDescriptions;
		returnCodes = returnCodeDescriptions == null ? new Hashtable() : returnCodeDescriptions;
	}

	/**
	 * Writes one action. Before configure the line goes to standard output.
	 */
	public static synchronized void log(SessionInfo session, Azione action) {
		String line = new StringBuffer().append(session).append('|').append(action.getBuffer()).append('|')
				.append(describe(actions, action.getCode())).append('|')
				.append(describe(returnCodes, action.getReturnCode())).toString();
		if (logger == null) {
			System.out.println("TRACER: " + line);
		} else {
			logger.info(line);
		}
	}

	private static String describe(Hashtable table, int code) {
		Object d = table.get(String.valueOf(code));
		if (d == null)
			d = table.get(Integer.valueOf(code));
		return d == null ? "" : d.toString();
	}
}
