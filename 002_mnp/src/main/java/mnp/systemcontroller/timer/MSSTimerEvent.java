/*
 * Internal-system timer event with three consecutive IDs, 20 to 22; the one-argument constructor
 * leaves the parameter null.
 */
package mnp.systemcontroller.timer;

public class MSSTimerEvent extends InternalSystemTimerEvent {
	
	public final static int NIGHTLY_EVENT 				= 20;
	
	public final static int MATCH_REQUEST_EVENT			= 21;
	
	public final static int CHECK_INTERNAL_STATE_EVENT	= 22;

	public MSSTimerEvent(int eventID, Object param) {
		super(eventID, param);
	}

	public MSSTimerEvent(int eventID) {
		super(eventID);
	}
}
