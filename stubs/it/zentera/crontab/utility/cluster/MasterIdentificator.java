/*
 * Stand-in (not part of the product): tells which server of the cluster is the master, the one
 * that runs the crontab and the system controllers' timers. Here there is one server: it is master
 * when init(true) is called, slave with init(false); each change is told to the listeners.
 */
package it.zentera.crontab.utility.cluster;

import java.util.Vector;

public class MasterIdentificator {

	public static final int DESTROYED = -1;
	public static final int NOT_INITIALIZED = 0;
	public static final int SLAVE = 1;
	public static final int MASTER = 2;

	private static MasterIdentificator instance = null;

	private Vector listeners = new Vector();
	private int state = NOT_INITIALIZED;

	private MasterIdentificator() {
	}

	public static synchronized MasterIdentificator getInstance() {
		if (instance == null) {
			instance = new MasterIdentificator();
		}
		return instance;
	}

	public synchronized void addNotificationListener(MasterIdentificatorNotificationListenerIF listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Sets the role of this server and tells every listener; the first listener that throws stops
	 * the notification and its exception reaches the caller.
	 */
	public synchronized void init(boolean master) throws Exception {
		notifyListeners(master ? MASTER : SLAVE);
	}

	/**
	 * The server leaves the cluster: the listeners are told and then dropped.
	 */
	public synchronized void destroy() throws Exception {
		try {
			notifyListeners(DESTROYED);
		} finally {
			listeners.clear();
		}
	}

	private void notifyListeners(int newState) throws Exception {
		state = newState;
		System.out.println("MasterIdentificator: stato " + newState);
		for (int i = 0; i < listeners.size(); i++) {
			((MasterIdentificatorNotificationListenerIF) listeners.get(i)).handleMasterNotificationChange(newState);
		}
	}
}
