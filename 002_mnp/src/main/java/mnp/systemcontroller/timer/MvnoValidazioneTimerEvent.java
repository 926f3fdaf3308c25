/*
 * Timer event subclass defining event ID 30; its one-argument constructor passes through
 * TimerEvent, leaving the parameter null.
 */
package mnp.systemcontroller.timer;

public class MvnoValidazioneTimerEvent extends TimerEvent {

	public final static int MVNO_VALIDAZIONE_EVENT = 30;

	public MvnoValidazioneTimerEvent (int eventID, Object param) {
		super(eventID, param);
	}
	
	public MvnoValidazioneTimerEvent (int eventID) {
		super(eventID);
	}
}
