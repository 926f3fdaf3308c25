/*
 * Stand-in (not part of the product): the crontab scheduler of MNP. It reads the schedule file
 * (path: ProcessResources.getCrontabFile()) and, while it is started and this server is the
 * master, runs each ProcessIF process of the file at the minutes its line names, one run at a
 * time per line, inside a UserTransaction (JNDI javax.transaction.UserTransaction) when the
 * process's requiredTX() says so.
 *
 * Schedule file: one process a line, '#' starts a comment:
 *   minute hour day-of-month month day-of-week  class  [arguments...]
 * Each time field is '*', a number, a range a-b, a step * /n or a-b/n (written without the
 * space), or a comma list of these; day-of-week 0-6 from Sunday (7 is Sunday too). Arguments
 * are split at blanks; an argument in double quotes may hold blanks (" " is one blank).
 * The minute the scheduler starts in counts as a scheduled minute.
 */
package it.zentera.crontab.init;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.crontab.processexecutor.utility.ProcessResources;
import it.zentera.crontab.utility.cluster.MasterIdentificator;
import it.zentera.crontab.utility.cluster.MasterIdentificatorNotificationListenerIF;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.apache.log4j.Logger;

public class CrontabManager implements MasterIdentificatorNotificationListenerIF {

	private static Logger log = Logger.getLogger(CrontabManager.class);

	private static CrontabManager instance = null;

	private List entries = new ArrayList();
	private boolean started = false;
	private boolean master = false;
	private Timer timer = null;

	private CrontabManager() {
	}

	public static synchronized CrontabManager getInstance() {
		if (instance == null) {
			instance = new CrontabManager();
		}
		return instance;
	}

	/**
	 * Reads the schedule file; with start the scheduler starts at once. A schedule file that is
	 * missing or has a wrong line fails here.
	 */
	public synchronized void init(boolean start) throws Exception {
		entries = readSchedule(ProcessResources.getCrontabFile());
		log.info("Crontab: " + entries.size() + " processi schedulati da " + ProcessResources.getCrontabFile());
		if (start && timer == null) {
			started = true;
			timer = new Timer("crontab", true);
			Calendar next = Calendar.getInstance();
			next.set(Calendar.SECOND, 0);
			next.set(Calendar.MILLISECOND, 0);
			next.add(Calendar.MINUTE, 1);
			timer.schedule(new TimerTask() {
				public void run() {
					runDue(new Date());
				}
			}, 0);
			timer.scheduleAtFixedRate(new TimerTask() {
				public void run() {
					runDue(new Date());
				}
			}, next.getTime(), 60000L);
		}
	}

	/**
	 * Stops the scheduler; the processes already running end on their own.
	 */
	public synchronized void shutdown() {
		started = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		log.info("Crontab: fermato");
	}

	/**
	 * Processes run only while this server is the master.
	 */
	public synchronized void handleMasterNotificationChange(int state) throws Exception {
		master = (state == MasterIdentificator.MASTER);
		log.info("Crontab: master=" + master);
	}

	private synchronized void runDue(Date now) {
		if (!started || !master) {
			return;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		for (int i = 0; i < entries.size(); i++) {
			final Entry e = (Entry) entries.get(i);
			if (e.matches(c) && !e.running) {
				e.running = true;
				Thread t = new Thread("crontab " + e.className) {
					public void run() {
						try {
							execute(e);
						} finally {
							e.running = false;
						}
					}
				};
				t.start();
			}
		}
	}

	/**
	 * One run of the process of a line: a new instance each time.
	 */
	private void execute(Entry e) {
		UserTransaction utx = null;
		try {
			ProcessIF process = (ProcessIF) Class.forName(e.className).getDeclaredConstructor().newInstance();
			log.info("Crontab: avvio " + e);
			if (process.requiredTX()) {
				utx = (UserTransaction) new InitialContext().lookup("javax.transaction.UserTransaction");
				utx.begin();
			}
			process.execute(e.args.clone());
			if (utx != null) {
				utx.commit();
			}
			log.info("Crontab: fine " + e);
		} catch (Throwable ex) {
			if (ex instanceof InvocationTargetException) {
				ex = ex.getCause();
			}
			log.error("Crontab: errore in " + e, ex);
			try {
				if (utx != null && utx.getStatus() != Status.STATUS_NO_TRANSACTION) {
					utx.rollback();
				}
			} catch (Exception rex) {
				log.error("Crontab: rollback fallito per " + e, rex);
			}
		}
	}

	private static List readSchedule(String path) throws Exception {
		List list = new ArrayList();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "ISO-8859-1"));
		try {
			String line;
			int n = 0;
			while ((line = in.readLine()) != null) {
				n++;
				int hash = line.indexOf('#');
				if (hash >= 0 && line.lastIndexOf('"', hash) < 0) {
					line = line.substring(0, hash);
				}
				List tokens = tokenize(line);
				if (tokens.size() == 0) {
					continue;
				}
				if (tokens.size() < 6) {
					throw new Exception(path + " riga " + n + ": attesi 5 campi di tempo e la classe");
				}
				Entry e = new Entry();
				e.minute = parseField((String) tokens.get(0), 0, 59, path, n);
				e.hour = parseField((String) tokens.get(1), 0, 23, path, n);
				e.day = parseField((String) tokens.get(2), 1, 31, path, n);
				e.month = parseField((String) tokens.get(3), 1, 12, path, n);
				e.weekDay = parseField((String) tokens.get(4), 0, 7, path, n);
				if (e.weekDay[7]) {
					e.weekDay[0] = true;
				}
				e.className = (String) tokens.get(5);
				if (!ProcessIF.class.isAssignableFrom(Class.forName(e.className, false, CrontabManager.class.getClassLoader()))) {
					throw new Exception(path + " riga " + n + ": " + e.className + " non e' un ProcessIF");
				}
				e.args = (String[]) tokens.subList(6, tokens.size()).toArray(new String[0]);
				list.add(e);
			}
		} finally {
			in.close();
		}
		return list;
	}

	private static List tokenize(String line) {
		List tokens = new ArrayList();
		int i = 0;
		while (i < line.length()) {
			char ch = line.charAt(i);
			if (Character.isWhitespace(ch)) {
				i++;
			} else if (ch == '"') {
				int end = line.indexOf('"', i + 1);
				if (end < 0) {
					end = line.length();
				}
				tokens.add(line.substring(i + 1, end));
				i = end + 1;
			} else {
				int start = i;
				while (i < line.length() && !Character.isWhitespace(line.charAt(i))) {
					i++;
				}
				tokens.add(line.substring(start, i));
			}
		}
		return tokens;
	}

	private static boolean[] parseField(String field, int min, int max, String path, int n) throws Exception {
		boolean[] set = new boolean[max + 1];
		String[] parts = field.split(",");
		try {
			for (int p = 0; p < parts.length; p++) {
				String part = parts[p];
				int step = 1;
				int slash = part.indexOf('/');
				if (slash >= 0) {
					step = Integer.parseInt(part.substring(slash + 1));
					part = part.substring(0, slash);
				}
				int from;
				int to;
				if (part.equals("*")) {
					from = min;
					to = max;
				} else if (part.indexOf('-') > 0) {
					from = Integer.parseInt(part.substring(0, part.indexOf('-')));
					to = Integer.parseInt(part.substring(part.indexOf('-') + 1));
				} else {
					from = Integer.parseInt(part);
					to = (slash >= 0) ? max : from;
				}
				if (from < min || to > max || from > to || step < 1) {
					throw new NumberFormatException(part);
				}
				for (int v = from; v <= to; v += step) {
					set[v] = true;
				}
			}
		} catch (NumberFormatException ex) {
			throw new Exception(path + " riga " + n + ": campo non valido '" + field + "'");
		}
		return set;
	}

	private static class Entry {
		boolean[] minute;
		boolean[] hour;
		boolean[] day;
		boolean[] month;
		boolean[] weekDay;
		String className;
		String[] args;
		volatile boolean running = false;

		boolean matches(Calendar c) {
			return minute[c.get(Calendar.MINUTE)] && hour[c.get(Calendar.HOUR_OF_DAY)]
					&& day[c.get(Calendar.DAY_OF_MONTH)] && month[c.get(Calendar.MONTH) + 1]
					&& weekDay[c.get(Calendar.DAY_OF_WEEK) - 1];
		}

		public String toString() {
			StringBuffer sb = new StringBuffer(className);
			for (int i = 0; i < args.length; i++) {
				sb.append(" '").append(args[i]).append("'");
			}
			return sb.toString();
		}
	}
}
