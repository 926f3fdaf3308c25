/*
 * Adds no state of its own; MSSTimerEvent extends it to define its event IDs.
 */
package mnp.systemcontroller.timer;

public class InternalSystemTimerEvent extends TimerEvent {
	
	public InternalSystemTimerEvent(int eventID, Object param) {
		super(eventID, param);
	}

	public InternalSystemTimerEvent(int eventID) {
		super(eventID);
	}
}
