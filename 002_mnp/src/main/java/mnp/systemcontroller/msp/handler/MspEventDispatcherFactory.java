/*
 * Maps MSP event codes and notification types to new handler instances. Event 1 gives
 * MspTcInEventHandler, event 2 gives MspEndTcOutEventHandler, and any other event throws. Each
 * call returns a fresh handler bound to the given logger.
 */
package mnp.systemcontroller.msp.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessageIF;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class MspEventDispatcherFactory extends AbstractEventDispatcherFactory{
	
	
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException
	{
		EventHandlerIF handler=null;
		switch (event)
		{
			case 1:
				handler =  new MspTcInEventHandler(log);
			    break;
			case 2:
				handler =  new MspEndTcOutEventHandler(log);
				break;
			default:
				throw new UnsupportedOperationException("Evento: "+event+"non gestito per il sistema Msp");
		
		}
		
		return handler;		
	}


	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) throws UnsupportedOperationException {
		EventHandlerIF handler =null;
		switch (notificationType)
		{			
				
			case NotificationMessageIF.NotificationType_MSP_EndTc_Notifica:
				handler =  new MspEndTcOutEventHandler(log);
				break;
				
			case NotificationMessageIF.NotificationType_MSP_TcIn:
				handler =  new MspTcInEventHandler(log);
				break;
							
			// Unlike unknown events, an unknown notification type yields null rather than an
			// exception, so callers must check for null.
			default:
				return null;
		
		}

		return handler;		
	}
	
	
	/**
	 * Returns one new instance of each MSP handler, the outbound one first.
	 */
	public List getEventHandlers(ProcessLogger log)
	{
		 List handlersList = new ArrayList();
		 handlersList.add (new MspEndTcOutEventHandler(log)); 
		 handlersList.add (new MspTcInEventHandler(log));
		 return handlersList;
	}
	
}
