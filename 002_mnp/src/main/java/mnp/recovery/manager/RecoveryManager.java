package mnp.recovery.manager;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

import mnp.recovery.utility.RequestToSend;

/**
 * Remote view of the recovery service: the list of recovered messages to resend, and the resend of
 * each one, by its id (recovery types 1-12: IB = handled again now, Queue = put back on its queue)
 * or by its unique id (other types: through the RecoveryIF of its controller).
 */
public interface RecoveryManager extends EJBObject
{
	public Vector<RequestToSend> checkDaReinviare() throws Exception, RemoteException;

	public void retryPortingIBsend(Integer id) throws Exception, RemoteException;

	public void retryPortingQueue(Integer id) throws Exception, RemoteException;

	public void retryCessIBsend(Integer id) throws Exception, RemoteException;

	public void retryCessQueue(Integer id) throws Exception, RemoteException;

	public void retryBitRecIBsend(Integer id) throws Exception, RemoteException;

	public void retryBitRecipientQueue(Integer id) throws Exception, RemoteException;

	public void retrySidRecIBsend(Integer id) throws Exception, RemoteException;

	public void retrySidRecipientQueue(Integer id) throws Exception, RemoteException;

	public void retryCcrmIBSend(Integer id) throws Exception, RemoteException;

	public void retryCcrmQueue(Integer id) throws Exception, RemoteException;

	public void retryMspRecIBsend(Integer id) throws Exception, RemoteException;

	public void retryMspRecipientQueue(Integer id) throws Exception, RemoteException;

	public void retryMscRecIBsend(Integer id) throws Exception, RemoteException;

	public void retryMscRecipientQueue(Integer id) throws Exception, RemoteException;

	public void retryGispRetrieveQueue(Integer id) throws Exception, RemoteException;

	public void retryCcrmCoopIBSend(Integer id) throws Exception, RemoteException;

	public void retryCcrmCoopQueue(Integer id) throws Exception, RemoteException;

	public void retryMspCoopRecIBsend(Integer id) throws Exception, RemoteException;

	public void retryMspCoopRecipientQueue(Integer id) throws Exception, RemoteException;

	public void retryMscHZIBsend(Integer id) throws Exception, RemoteException;

	public void retryMscHZQueue(Integer id) throws Exception, RemoteException;

	public void retryMspHZIBsend(Integer id) throws Exception, RemoteException;

	public void retryMspHZQueue(Integer id) throws Exception, RemoteException;

	public void retryIB(String uniqueId, int msgType) throws Exception, RemoteException;

	public void retryQueue(String uniqueId, int msgType) throws Exception, RemoteException;
}
