/*
 * Returns a new MspCoop event handler for an event code or a notification type, and lists one of
 * each handler, each built with the caller's logger.
 */
package mnp.systemcontroller.msp.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessageIF;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class MspCoopEventDispatcherFactory extends AbstractEventDispatcherFactory {
	/**
	 * metodo che restituisce l'event handler associato all'evento ricevuto.
	 */
	
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException {
		EventHandlerIF handler = null;
		
		// Event 3 gives the EndTc out handler and event 4 the TcIn handler. Any other code throws
		// UnsupportedOperationException.
		switch ( event ) {
		
			case 3:			handler = new MspCoopEndTcOutEventHandler(log); break;
			case 4:			handler = new MspCoopTcInEventHandler(log); break;
			
			default								: throw new UnsupportedOperationException("Evento: " + event + "non gestito per il sistema MspCoop");
		}		
		return handler;
	}

	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) throws UnsupportedOperationException {
		EventHandlerIF handler = null;
		
		// Unlike the lookup by event, an unknown notification type returns null instead of
		// throwing, so callers must check the result.
		switch ( notificationType ) {
			case NotificationMessageIF.NotificationType_MSPCOOP_EndTc_Notifica:		handler = new MspCoopEndTcOutEventHandler(log); break;
			case NotificationMessageIF.NotificationType_MSPCOOP_TcIn:		handler = new MspCoopTcInEventHandler(log); break;
			
			default							: handler = null;
		}		
		return handler;
	}	

	public List getEventHandlers(ProcessLogger log) {
		// A new list and new handler instances are built on every call, so no handler state is
		// shared between calls.
		List handlersList = new ArrayList();
		handlersList.add( new MspCoopEndTcOutEventHandler(log) );
		handlersList.add( new MspCoopTcInEventHandler(log) );
		return handlersList;
	}

}
