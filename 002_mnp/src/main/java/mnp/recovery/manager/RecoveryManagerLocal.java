package mnp.recovery.manager;

import javax.ejb.EJBLocalObject;

import mnp.objects.NotificationMessage;

/**
 * Local view of the recovery service, called by SystemController while it handles a message.
 */
public interface RecoveryManagerLocal extends EJBLocalObject
{
	/**
	 * Records a failed handling of the message (recovery types of RecoveryMapper only).
	 */
	public void recover(NotificationMessage message, String exceptionMsg) throws Exception;

	/**
	 * Drops the record of a message that was finally handled.
	 */
	public void delete(NotificationMessage message) throws Exception;

	/**
	 * true when the message failed too often and is now left to RecoveryChecker: the caller
	 * takes it off the queue without handling it.
	 */
	public boolean checkRedelivery(NotificationMessage message) throws Exception;
}
