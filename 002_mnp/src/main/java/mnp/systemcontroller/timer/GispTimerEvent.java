/*
 * Timer event subclass that adds one event ID constant and passes both constructors straight to
 * TimerEvent.
 */
package mnp.systemcontroller.timer;

public class GispTimerEvent extends TimerEvent {
	
	/**
	 * Distinct from the IDs 0, 1, 10, 20 to 22 and 30 defined by the other timer event classes.
	 */
	public final static int GISP_CHECK_WAITING_EVENT = 40;

	public GispTimerEvent (int eventID, Object param) {
		super(eventID, param);
	}
	
	public GispTimerEvent (int eventID) {
		super(eventID);
	}
}
