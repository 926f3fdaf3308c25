/*
 * Picks and builds the GISP event handler for a numeric event code or a notification type
 * constant, and builds the full set of GISP handlers. Every handler is created fresh, with the
 * caller's logger, on each call, and the factory keeps no state of its own. Wherever the retrieve
 * handler is needed, Func.isTimeForTC() is checked at that moment to choose between
 * GispRetrieveEventHandler and GispRetrieveBeforeTCEventHandler. Codes or types with no mapping
 * throw UnsupportedOperationException instead of returning null.
 */
package mnp.systemcontroller.gisp.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessageIF;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.utility.Func;

public class GispEventDispatcherFactory  extends AbstractEventDispatcherFactory {
	
	
	public GispEventDispatcherFactory(){
		
	}
	
	
	
	/**
	 * Codes 1 to 9 each map to one handler class, and every other code reaches the default branch
	 * and throws, so a non-null handler is always returned. For example, event 7 yields
	 * GispFixedRetrieveEventHandler, whose processSingleEvent in turn accepts only event 7.
	 */
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException{
		
		EventHandlerIF handler = null;
		switch (event) {
		
        case 1:
        	handler = new GispRequestCessOutEventHandler(log);
            break;
        case 2:
        	// Evaluated on every call, so two calls with event 2 can return different handler
        	// classes if the result of isTimeForTC changes between them.
        	if(Func.isTimeForTC()){
        		handler = new GispRetrieveEventHandler(log);
        	}
        	else{
        		handler = new GispRetrieveBeforeTCEventHandler(log);
        	}
            break;
         case 3:
            	handler = new GispRequestAttOutEventHandler(log);
                break;
        
        case 4:
        	handler = new GispCessazionePortingOutEventHandler(log);
            break;
        case 5:
        	handler = new GispAttCessInEventHandler(log);
            break;
        case 6:
        	handler = new GispNotificaInEventHandler(log);
            break;
        case 7:
        	handler = new GispFixedRetrieveEventHandler(log);
            break;
        case 8:
        	handler = new GispHomeZoneCessOloEventHandler(log);
            break;
        case 9:
        	handler = new GispHzCessNatInEventHandler(log);
        	break;
    	default:
    		throw new UnsupportedOperationException("Evento: " + event + " non gestito per il sistema GISP");
		}
		
		
		
		return handler;	
	}
	
	/**
	 * Builds the same handler classes as the event-code lookup, but keyed by the notification type
	 * carried on queued messages. For example, NotificationType_HZ_GISP_Retrive_Out, which
	 * GispFixedRetrieveEventHandler puts on its messages, maps back to that handler.
	 */
	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log){
		
		EventHandlerIF handler = null;
		
		switch (notificationType) {
        
        case NotificationMessageIF.NotificationType_GISP_Retrive_Out:
        	
        	if(Func.isTimeForTC()){
        		handler = new GispRetrieveEventHandler(log);
        	}
        	else{
        		handler = new GispRetrieveBeforeTCEventHandler(log);
        	}
            break;	
        case NotificationMessageIF.NotificationType_GISP_Cess_Out:
        	handler = new GispCessazionePortingOutEventHandler(log);
            break;
        case NotificationMessageIF.NotificationType_Gisp_Cess_Donor_Out:
        	handler = new GispRequestCessOutEventHandler(log);
            break;
        case NotificationMessageIF.NotificationType_Gisp_Att_Rec_Out:
        	handler = new GispRequestAttOutEventHandler(log);
            break;
        case NotificationMessageIF.NotificationType_Gisp_Att_Cess_In:
        	handler = new GispAttCessInEventHandler(log);
            break;
        case NotificationMessageIF.NotificationType_Gisp_Notifica_In:
        	handler = new GispNotificaInEventHandler(log);
            break;
        case NotificationMessageIF.NotificationType_HZ_GISP_Retrive_Out:
        	handler = new GispFixedRetrieveEventHandler(log);
            break;
        case NotificationMessageIF.NotificationType_HZ_GISP_Cess_OLO_Out:
        	handler = new GispHomeZoneCessOloEventHandler(log);
            break;
        case NotificationMessageIF.NotificationType_HZ_GISP_CessNat:
        	handler = new GispHzCessNatInEventHandler(log);
        	break;
        	default:
        		// Unlike the event lookup, there is no space before the Italian text in this
        		// message.
        		throw new UnsupportedOperationException("Notification Type: " + notificationType + "non gestito per il sistema Gisp");
	
        }
		
		
		return handler;
		
	}	

	/**
	 * Returns nine handlers, one for each class the lookups can produce. The retrieve slot holds
	 * whichever variant isTimeForTC selects at call time, and the list is raw and holds new
	 * instances.
	 */
	public List getEventHandlers(ProcessLogger log) {
		
		List handlersList = new ArrayList();
		
		handlersList.add(new GispCessazionePortingOutEventHandler(log));
		
		if(Func.isTimeForTC()){
			handlersList.add(new GispRetrieveEventHandler(log));
		}
		else{
			handlersList.add(new GispRetrieveBeforeTCEventHandler(log));
		}
		
		handlersList.add(new GispRequestCessOutEventHandler(log));
		handlersList.add(new GispRequestAttOutEventHandler(log));
		handlersList.add(new GispAttCessInEventHandler(log));
		handlersList.add(new GispNotificaInEventHandler(log));
		handlersList.add(new GispFixedRetrieveEventHandler(log));
		
		handlersList.add(new GispHomeZoneCessOloEventHandler(log));
		
		handlersList.add(new GispHzCessNatInEventHandler(log));
		
		return handlersList;
	}

}
