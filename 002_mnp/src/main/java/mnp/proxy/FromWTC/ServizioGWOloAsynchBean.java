/*
 * Session bean that receives an IBData request, wraps its payload as an ObdeniaNotificationMessage
 * and passes it to BITController inside a user transaction limited by timeOutObdenia. The logger
 * built in ejbCreate is used on every path, so the container must have run ejbCreate before
 * acquisisciDaBit is called. On success it commits and returns the request it was given. On an
 * UnknownQueueSystemException it rolls back and logs, but still returns normally. Any other
 * exception rolls back and reaches the caller as a RemoteException.
 */
package mnp.proxy.FromWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.exception.jms.UnknownQueueSystemException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ObdeniaNotificationMessage;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.bit.BITController;
import mnp.utility.Resources;

import tim.infobus.data.IBData;

/**
 * EJB mediante il quale i segnali 
 * vengono acquisiti dal BIT
 */

public class ServizioGWOloAsynchBean implements SessionBean, Loggable 
{
	SessionContext sessionContext;
	//Variabili di gestione code
    private QueueConnectionFactory qconFactory;
    private QueueConnection qcon;
    private QueueSession qsession; 
    private QueueSender qsender;
    private Queue queue;
    // COSTANTI
    private final String codiceLog = "GC";
    /**
     * Logged with code 5700 at the start of each acquisition.
     */
    private String versione = "1.6.0";
    private ProcessLogger log = null;
    
    /**
     * Passed to beginUserTransaction as the transaction timeout for each call.
     */
    private int timeOutObdenia = 0;
    
    public void ejbCreate() throws CreateException
    {
    	try
    	{
	    	LogProcess logProcess = new LogProcess();
	    	logProcess.setCodice(codiceLog); 
	     	logProcess.setProcess(this);
	     	log= new ProcessLogger(logProcess);
	     	
	    	// If the logger cannot be built, creation fails with CreateException. If only this
	    	// lookup throws, creation still succeeds and timeOutObdenia stays 0 (server default).
	    	timeOutObdenia = Resources.getTimeOutObdenia();
    	}
    	catch (Exception ex) 
    	{
    		ex.printStackTrace();
     		System.out.println("Errore nella creazione del ProcessLogger");
     		if (log == null)
     			throw new CreateException("Errore nella creazione del ProcessLogger: " + ex.getMessage());
    	}
    	System.out.println("Create ServizioGWOloAsynchBean -- timeOutObdenia=[" + timeOutObdenia + "]");
    }
    
    public void ejbRemove()
    {
    	System.out.println("Create ServizioGWOloAsynchBean");
    }
    public void ejbActivate() {}
    public void ejbPassivate() {}
	public void setSessionContext(SessionContext sessionContext) 
	{
		this.sessionContext = sessionContext;
	}

	/**
	 * Acquisizione messaggi obdenia
	 * @param richiesta
	 * @return IBData
	 */
	public IBData acquisisciDaBit(IBData richiesta) throws RemoteException
	{
		ObdeniaNotificationMessage messaggio = null;
		UserTransaction uTX = null;
		UserTransactionUtility trans = null;
		
		// The transaction begins inside the try, so a failure to start it reaches the catch blocks
		// with uTX still null.
		try
		{
			// apertura transazione
			uTX = UserTransactionUtility.beginUserTransaction(timeOutObdenia);
			
			log.write("5700",versione);
			
			// If the payload is shorter than two characters, substring throws here; the generic
			// catch handles it, and the caller gets a RemoteException.
			messaggio = creaObdeniaNotificationMessage(richiesta);
			
			// acquisizione da BIT
			BITController bitController = BITController.getInstance();
			
			log.write("9999","TRACCIATO :[" + (String)messaggio.getTracciato() + "]");			
			bitController.acquisisciDaBit(messaggio);
			
			// The BIT call can return after the transaction has already been rolled back by its
			// timeout. Throwing here sends that case to the generic handler instead of ending a
			// dead transaction as if it had committed.
			if (uTX.getStatus() == Status.STATUS_ROLLEDBACK)
			{
				throw new Exception("TIME OUT DURANTE L'ACQUISIZIONE");
			}		
			// chiusura transazione
			UserTransactionUtility.endUserTransaction(uTX, true);
			
			log.write("5701","");
		}
		catch (UnknownQueueSystemException ue) 
		{
			// This catch has to come before catch(Exception), because Java rejects a subclass
			// catch placed after its superclass. Unlike the generic case it throws nothing, so
			// control falls through to the return.
			ue.printStackTrace();
			// rollback della transazione
			rollback(richiesta.getTID().toString(),uTX,trans);
			
			log.write("0041",ue.getMessage());	
			log.write("5702","");
		}
		catch( Exception e ) 
		{
			e.printStackTrace();
			// rollback della transazione
			rollback(richiesta.getTID().toString(),uTX,trans);
			
			// messaggio is still null if building it failed, so the notification type is logged as
			// "null".
			log.write("0040",(messaggio != null ? messaggio.getNotificationType() : null) + " MESSAGGIO [" + e.getMessage() + "]");
			log.write("5702","");
			
			// segnala l'errore al chiamante Obdenia
			throw new RemoteException();
		}
				
		// The unchanged request is the acknowledgement returned on both the success and the
		// unknown-queue paths.
		return richiesta;
	}

	/**
	 * Ends the transaction with false and logs 5703 when one was opened, or logs only 5705 when
	 * uTX is null. Any exception while ending it is logged as 5704 and swallowed, so the caller's
	 * own error handling still runs.
	 */
	private void rollback(String id_req_ib, UserTransaction uTX, UserTransactionUtility trans) 
	{
		try 
		{
			if (uTX != null) 
			{
				UserTransactionUtility.endUserTransaction(uTX, false);
				
				log.write("5703",id_req_ib);
			}
			else
			{
				log.write("5705",id_req_ib);
			}
		} 
		catch (Exception ex) 
		{
			log.write("5704",id_req_ib);
		}
	}
	
	/**
	 * new String(byte[]) decodes the payload with the platform default charset. The notification
	 * type is the first two characters of the text; for example, a payload starting "AB…" gives
	 * "AB". The request id comes from the request's TID.
	 */
	private ObdeniaNotificationMessage creaObdeniaNotificationMessage(IBData richiesta)  throws Exception 
	{
		ObdeniaNotificationMessage messaggio = null;
		messaggio = new ObdeniaNotificationMessage();
		messaggio.setTracciato(new String(richiesta.getData()));
		messaggio.setProcessType("R");
		messaggio.setSystemProvider(22);
		messaggio.setNotificationType(((String)messaggio.getTracciato()).substring(0, 2));
		messaggio.setIdReqObdenia(richiesta.getTID().toString());
		
		
		return messaggio;
	}   
	
	/*
	    Procedure Name: getLogInfo
	    Legge dalle Resources i parametri relativi al Log
	    for Mnp.
	*/
	public LogInfo getLogInfo() throws Exception 
	{
		LogInfo logInfo = new LogInfo();
		// The process name is the runtime class name up to its first underscore. If the name has
		// no underscore, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		logInfo.setProcess(this.getClass().getName().substring(0,this.getClass().getName().indexOf("_")));
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}				
}
