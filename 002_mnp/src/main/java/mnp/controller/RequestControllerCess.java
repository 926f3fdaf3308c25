/*
 * Sends pending cessation requests to MSS and marks each one as to be processed. The constructor
 * builds a ProcessLogger with process code "AC", and every later method writes through that
 * logger. execute logs start, end or failure around sendMSS. sendMSS loads the requests from
 * RichiestaCessazioneDAO. It then runs the MSS notification and the DAO update together in one
 * transaction per request, so one failed request does not stop the others.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaCessazione;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.Resources;

public class RequestControllerCess implements Loggable, ProcessIF {
	protected ProcessLogger log;

	protected String codiceProcesso = "AC";
	protected String versione = "2.0.2.1";
	
	/**
	 * costruttore della classe
	 * inizializza l'oggetto di log
	 */
	public RequestControllerCess()  throws Exception {
		
		// The logger is built here because sendMSS and execute write through it. If building it
		// fails, the exception is rethrown so no instance exists without a logger.
		try {
			LogProcess logProcess = new LogProcess();
		
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
		
			this.log = new ProcessLogger (logProcess);	
			
		} catch (Exception ex) {
			System.out.println ("Errore nella creazione del ProcessLogger");
			throw ex;
		}			
	}
	
	/**
	 * Invia a MSS le richieste di cessazione da inviare
	 * e le marca come da processare
	 */
	private void sendMSS() throws Exception {
		UserTransaction utx = null;
		UserTransactionUtility trans = null;
		RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
		MSSController controller = null;

		// A null array means there is nothing to send, and the else branch logs code 1203.
		RichiestaCessazione [] richieste = dao.getdaInviareMSS();

		if (richieste != null) {
			controller = MSSController.getInstance();
			
			log.write("9999", new StringBuffer().append("Ci sono ").
				append(richieste.length).append(" richieste da inviare a MSS")
				.toString());

			for (int i = 0; i < richieste.length; i++) {
				try {
					// Reset before begin so that, if beginUserTransaction throws, the catch does
					// not roll back the previous iteration's already-ended transaction.
					utx = null;
					utx = UserTransactionUtility.beginUserTransaction();
					
					// If the notification throws, updateDaProcessare is skipped and the rollback
					// leaves the row's state unchanged.
					controller.notificaMSSOut(richieste[i]);
					dao.updateDaProcessare(richieste[i].getId_richiesta());

					log.write("1205", richieste[i].getId_richiesta());

					UserTransactionUtility.endUserTransaction(utx, true);
				} catch (Exception ex) {
					// The failure is logged with the request id and the loop moves on, so one bad
					// request never stops the rest.
					if (utx != null) 
						UserTransactionUtility.endUserTransaction(utx, false);

					log.write("1204", richieste[i].getId_richiesta());
					log.write("9999", ex.getMessage());
					ex.printStackTrace();
				}
			}
		} else {
			log.write("1203", "");
		}
	}

	/**
	 * Metodi necessari per gestire il log
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());

		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}
	
	/**
	 * Metodo di ingresso principale 
	 *
	 * @throws Exception
	 */
	public void execute(String []args) throws Exception {
		try {
			log.write("0001", new StringBuffer().append(" versione ").append(this.versione).toString());	
			sendMSS();	
			log.write("0002", "");	
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("1200", "");
			log.write("9999", ex.getMessage());
			log.write("0003", "");	
			// Rethrown after logging code 0003 so the caller of execute also sees the failure.
			throw ex;
		}			
	}
	/**
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		// Returns false because sendMSS opens and ends its own transactions through
		// UserTransactionUtility.
		return(false);
	}
}
