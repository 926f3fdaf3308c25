/*
 * Maps BIT event numbers and notification types to the handler that processes them, creating a new
 * handler bound to the given logger on each call.
 */
package mnp.systemcontroller.bit.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessageIF;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class BitEventDispatcherFactory extends AbstractEventDispatcherFactory{

	public BitEventDispatcherFactory(){
		super();
	}
	
	
	public EventHandlerIF getEventHandlerFromEvent(int event,  ProcessLogger log) 
						throws UnsupportedOperationException{
		EventHandlerIF handler = null;
		// Events 14 and 15 go to the TC donor handler and 16 through 21 to the PPBU handler; any
		// other number throws.
		switch (event) {
			// eventi di notifica TC donor
			case 14 :
			case 15 :
					handler = new  BitTcDonorOutEventHandler(log);
					break;				
				
			// eventi di notifica PPBU
			case 16 :
			case 17 :
			case 18 :
			case 19  :
			case 20 :
			case 21  :
					handler = new  BitPPBUOutEventHandler(log);
					break;		
					 
			default:
					throw new UnsupportedOperationException("Evento: " + event + "non gestito per il sistema Bit");
		}
		return handler;
	}		

	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) 
									throws UnsupportedOperationException {
		EventHandlerIF handler = null;
		// Unlike the event lookup, an unknown notification type returns null instead of throwing,
		// so callers must check the result.
		switch (notificationType) {
			case NotificationMessageIF.NotificationType_BIT_Tc_Donor_Notifica :
					handler = new  BitTcDonorOutEventHandler(log);
					break;				
				
			case NotificationMessageIF.NotificationType_BIT_PPBU_Notifica :
					handler = new  BitPPBUOutEventHandler(log);
					break;		
					
				default:
					 return null;
			}
			return handler;	
	}

	/**
	 * Returns one new instance of each of the two BIT handlers, TC donor first, then PPBU.
	 */
	public List getEventHandlers(ProcessLogger log){
		List handlersList = new ArrayList();
		handlersList.add(new BitTcDonorOutEventHandler(log));
		handlersList.add(new BitPPBUOutEventHandler(log));
		return handlersList;
	}
}
