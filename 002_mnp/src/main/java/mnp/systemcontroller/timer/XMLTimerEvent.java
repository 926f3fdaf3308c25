/*
 * Timer event subclass defining event ID 10; the parameter reaches TimerEvent unchanged.
 */
package mnp.systemcontroller.timer;

public class XMLTimerEvent extends TimerEvent {
	
	public final static int XML_CREATION_EVENT = 10;

	public XMLTimerEvent(int eventID, Object param) {
		super(eventID, param);
	}

	public XMLTimerEvent(int eventID) {
		super(eventID);
	}
}
