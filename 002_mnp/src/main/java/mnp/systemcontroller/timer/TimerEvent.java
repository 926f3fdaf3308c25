/*
 * Serializable timer notification pairing an integer event ID with an optional parameter; the
 * subclasses only add ID constants and delegate to these constructors.
 */
package mnp.systemcontroller.timer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** An event notified by the Timer */
public class TimerEvent implements Serializable {
	/* standard events */
	public final static int DEFAULT_EVENT 			= 0;
	public final static int ROLLBACK_EVENT			= 1;
	
	private int eventID;
	/**
	 * Must itself be serializable for the event to serialize, since defaultWriteObject writes this
	 * field too.
	 */
	private Object param;

	public TimerEvent(int eventID, Object param) {
		this.eventID = eventID;
		this.param = param;
	}
	
	/**
	 * Leaves param null, so toString prints "params: null".
	 */
	public TimerEvent() {
		this.eventID = DEFAULT_EVENT;
	}
	
	public TimerEvent(int eventID) {
		this(eventID, null);
	}
	
	public int getEventID() {
		return eventID;
	}
	
	public Object getParam() {
		return param;
	}
	
	public String toString() {
		return new StringBuffer().append("Event --> id: ").append(eventID).append(", params: ").append(param).toString();
	}
	
	/**
	 * Only delegates to default serialization, so both fields are written and read as usual.
	 */
	private void writeObject(ObjectOutputStream oos)
		throws IOException {
		oos.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream ois)
		throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}	

}
