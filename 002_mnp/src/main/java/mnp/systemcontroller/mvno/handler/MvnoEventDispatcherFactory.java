/*
 * Chooses the MVNO event handler for an incoming event number or notification type, and builds the
 * full list of handlers. Each call creates new handler instances bound to the given logger. Values
 * with no mapping raise UnsupportedOperationException whose message includes the value.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessageIF;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class MvnoEventDispatcherFactory extends AbstractEventDispatcherFactory
{

    public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log)
        throws UnsupportedOperationException
    {
        EventHandlerIF handler = null;

        // Several event numbers share a handler: 3, 4, 5, 13 and 20 go to the donor-out handler, 6
        // to 12 and 14 to 16 to the recipient-out handler. 18, 19, 0, negative numbers and
        // anything above 20 reach the default branch.
        switch (event)
        {
            case 1:
                handler = new MvnoPortingInEventHandler(log);
                break;
            case 2:
                handler = new MvnoValidazioneInEventHandler(log);
                break;
            case 3:
            case 4:
            case 5:
            case 13:
            case 20:
                handler = new MvnoNotificaDonorOutEventHandler(log);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
                handler = new MvnoNotificaRecipientOutEventHandler(log);
                break;
            case 17:
                handler = new MvnoTcInEventHandler(log);
                break;
            default:
                throw new UnsupportedOperationException("event:" + event);
        }
        return handler;
    }

    public EventHandlerIF getEventHandlerFromNotificationType(int notificationType,
        ProcessLogger log) throws UnsupportedOperationException
    {
        EventHandlerIF handler = null;

        // Each of the five MVNO notification types maps to one handler class; these are the same
        // five classes that getEventHandlers returns.
        switch (notificationType)
        {
            case NotificationMessageIF.NotificationType_Mvno_ValidazioneIn :
                handler = new MvnoValidazioneInEventHandler(log);
                break;
            case NotificationMessageIF.NotificationType_Mvno_PortingIn :
                handler = new MvnoPortingInEventHandler(log);
                break;
            case NotificationMessageIF.NotificationType_Mvno_DonorOut :
                handler = new MvnoNotificaDonorOutEventHandler(log);
                break;
            case NotificationMessageIF.NotificationType_Mvno_RecipientOut :
                handler = new MvnoNotificaRecipientOutEventHandler(log);
                break;
            case NotificationMessageIF.NotificationType_Mvno_CreditTransferIn :
                handler = new MvnoTcInEventHandler(log);
                break;
            default:
                throw new UnsupportedOperationException("Notification Type: " + notificationType
                    + "non gestito per il sistema Gisp");
        }
        return handler;
    }

    /**
     * Returns a new mutable list with one fresh instance of each of the five handler classes,
     * always in the same order, starting with donor out and recipient out.
     */
    public List getEventHandlers(ProcessLogger log)
    {
        ArrayList handlersList = new ArrayList();
        
        handlersList.add(new MvnoNotificaDonorOutEventHandler(log));
        handlersList.add(new MvnoNotificaRecipientOutEventHandler(log));
        handlersList.add(new MvnoPortingInEventHandler(log));
        handlersList.add(new MvnoValidazioneInEventHandler(log));
        handlersList.add(new MvnoTcInEventHandler(log));
        
        return handlersList;
    }
}
