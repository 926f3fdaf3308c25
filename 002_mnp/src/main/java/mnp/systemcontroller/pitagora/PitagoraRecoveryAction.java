/*
 * Decides how a refused state transition is recovered, keyed by the request's current state and
 * the notification type. The private constructor makes the three public constants the only
 * instances, so callers compare actions by identity. The static block fills the map when the class
 * loads; it runs after the constants because static initializers execute in textual order.
 */
package mnp.systemcontroller.pitagora;

import java.util.HashMap;

public class PitagoraRecoveryAction {
	/**
	 * A raw HashMap from Key to action, filled once by initialize and only read afterwards.
	 */
	private static HashMap actionMap = new HashMap();
	public static final PitagoraRecoveryAction DESCARD_MESSAGE_ACTION = new PitagoraRecoveryAction();
	public static final PitagoraRecoveryAction QUEUE_MESSAGE_ACTION = new PitagoraRecoveryAction();
	public static final PitagoraRecoveryAction QUEUE_MESSAGE_DELAY_ACTION = new PitagoraRecoveryAction();

	static{initialize();}

	/*
	 * Sono privati i constructor di PitagoraRecoveryAction così da non permettere l'instaziamento di nuovi oggetti.
	 */
	private PitagoraRecoveryAction(){}

	/**
	 * States 1 to 8 with events 0 to 2 are mapped; any other pair returns null. Example:
	 * getAction(3, 1) gives QUEUE_MESSAGE_ACTION.
	 */
	public static PitagoraRecoveryAction getAction (int stato, int event) {
		return getAction(new Key(stato, event));
	}

	public static PitagoraRecoveryAction getAction (Key key) {
		return (PitagoraRecoveryAction)actionMap.get(key);
	}

	private static void initialize () {	
		//Transizione di stato A
		actionMap.put(new Key(1, 0), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, 1), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(1, 2), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		//Transizione di stato B
		actionMap.put(new Key(2, 0), PitagoraRecoveryAction.QUEUE_MESSAGE_ACTION);
		actionMap.put(new Key(2, 1), PitagoraRecoveryAction.QUEUE_MESSAGE_DELAY_ACTION);
		actionMap.put(new Key(2, 2), PitagoraRecoveryAction.QUEUE_MESSAGE_DELAY_ACTION);
		//Transizione di stato C
		actionMap.put(new Key(3, 0), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(3, 1), PitagoraRecoveryAction.QUEUE_MESSAGE_ACTION);
		actionMap.put(new Key(3, 2), PitagoraRecoveryAction.QUEUE_MESSAGE_DELAY_ACTION);
		//Transizione di stato D
		actionMap.put(new Key(4, 0), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, 1), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(4, 2), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		//Transizione di stato E
		actionMap.put(new Key(5, 0), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, 1), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(5, 2), PitagoraRecoveryAction.QUEUE_MESSAGE_ACTION);
		//Transizione di stato F
		actionMap.put(new Key(6, 0), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(6, 1), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(6, 2), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		//Transizione di stato G
		actionMap.put(new Key(7, 0), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, 1), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(7, 2), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		//Transizione di stato H
		actionMap.put(new Key(8, 0), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, 1), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);
		actionMap.put(new Key(8, 2), PitagoraRecoveryAction.DESCARD_MESSAGE_ACTION);

	}
	
	/**
	 * equals and hashCode both use only state and event, so a freshly built Key finds the entry
	 * stored under the same pair.
	 */
	public static class Key {
		int state;
		int event;
		public Key (int state, int event) {
			this.state = state;
			this.event = event;
		}
		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode()
		{
			final int PRIME = 31;
			int result = 1;
			// The hash is 31*(31+event)+state. Example: state 2 with event 1 gives 31*32+2 = 994.
			result = PRIME * result + event;
			result = PRIME * result + state;
			return result;
		}
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Compares exact classes, so an instance of a subclass is never equal to a Key even
			// when its fields match.
			if (getClass() != obj.getClass())
				return false;
			final Key other = (Key) obj;
			if (event != other.event)
				return false;
			if (state != other.state)
				return false;
			return true;
		}
	}
}
