/*
 * Message-driven bean that forwards Obdenia messages to the Gisp controller. ejbCreate builds a
 * ProcessLogger with this bean as its Loggable, so the logger must exist before any onMessage
 * call. Each message is wrapped in IBFlowInWrapper, mapped by service and system to an event
 * number through ObdeniaMap, and passed to the GispController singleton. Any failure marks the
 * transaction rollback-only so the message is redelivered.
 */
package mnp.proxy.jms;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ObdeniaMap;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.systemcontroller.gisp.GispController;
import mnp.utility.Resources;

/**
 * Message-driven bean that turns each Obdenia message into an event number and passes it to the
 * Gisp controller. As Loggable it also supplies the settings for its own process log.
 */
public class GispAcqServiceEJB implements MessageDrivenBean, MessageListener, Loggable {
	MessageDrivenContext messageDrivenContext;
	/**
	 * Process code handed to the ProcessLogger through LogProcess.
	 */
	private final String codiceProcesso = "GI";
	private final String versione = "2.1.6";
	private ProcessLogger log;

	public GispAcqServiceEJB() {
		super();
	}

	public void ejbCreate() throws CreateException {
		// onMessage uses log without a null check, so a logger that cannot be built fails the
		// creation with CreateException instead of leaving log null.
		try {
			// inizializzo il log
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso); //imposto il codice del processo
			logProcess.setProcess(this); //imposto il process
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + getClassName());
			throw new CreateException();
		}
		System.out.println("Create GispAcqServiceEJB");
	}

	public void onMessage(Message message) {
		IBFlowInWrapper ibWrapper = null;

		// A null message is logged and dropped without a rollback, so it is not redelivered.
		if (message == null) {
			log.error("Ricevuto messaggio nullo");
			return;
		}

		try {
			log.write("9999", "Inizio Acquisizione Evento da Obdenia");
			ibWrapper = new IBFlowInWrapper(message);
			int event = ObdeniaMap.getEventByServiceAndSystem(ibWrapper.getIdService(), ibWrapper
					.getIdSystem());
			log.write("9999", "SYSTEM: " + ibWrapper.getIdSystem() + " - SERVICE: "
					+ ibWrapper.getIdService() + " - TID: " + ibWrapper.getTid());

			GispController.getInstance().acqIbEvent(event, ibWrapper);

			log.write("9999", "Fine Acquisizione Evento da Obdenia");
		} catch (Exception ex) {
			ex.printStackTrace();

			log.write("9999",
					"Errore nella ricezione dell'evento da Obdenia, eseguo la rollback: " + ex);
			// ibWrapper is still null here if the IBFlowInWrapper constructor threw, and then the
			// log shows null.
			log.write("9999", "RICEVUTO : " + ibWrapper);
			if (messageDrivenContext != null) {
				if (!messageDrivenContext.getRollbackOnly())
					messageDrivenContext.setRollbackOnly();
			}

		}
	}
	
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		// The process name is the runtime class name, and the log path and levels come from
		// Resources.
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	public void setMessageDrivenContext(MessageDrivenContext ejbContext) {
		this.messageDrivenContext = ejbContext;
	}
	
	public void ejbRemove() {
		System.out.println("Remove " + getClassName());
	}
	
	private String getClassName() {
		return this.getClass().getName() + " ";
	}
}
