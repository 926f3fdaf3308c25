/*
 * Provides the shared base for the system controllers: a lazily created WebLogic timer whose
 * notifications come back to handleNotification, rollback-recovery scheduling built on that timer,
 * and helpers for configuration loading, message recovery, JMS message-id checks and queue
 * insertion. A timer cycle starts at setTimer; handleNotification then runs the event remotely
 * through TimerExecutorEJB and calls rescheduleTimerEvent, which for event 1 calls
 * initRollbackTimers and so setTimer again. Apart from log, the timer field is the only shared
 * mutable state. setTimer, destroyTimer and the rescheduling step lock on the instance, so
 * setMasterInstance(false) can stop the cycle. Callbacks the base class does not support throw
 * UnsupportedOperationException.
 */
package mnp.systemcontroller;

import it.zentera.crontab.processexecutor.utility.ProcessResources;
import it.zentera.crontab.utility.ClusterServiceLocator;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.management.ListenerNotFoundException;
import javax.management.Notification;
import javax.management.NotificationListener;

import mnp.bo.RequestIF;
import mnp.database.dao.JMSDao;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.NotificationMessage;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.recovery.manager.RecoveryManagerLocal;
import mnp.recovery.manager.RecoveryManagerLocalHome;
import mnp.systemcontroller.configuration.MNPControllerStubEJB;
import mnp.systemcontroller.configuration.MNPControllerStubEJBHome;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.systemcontroller.timer.ejb.TimerExecutorEJBHome;
import mnp.systemcontroller.timer.ejb.TimerExecutorEJBRemote;
import mnp.utility.DateUtils;
import mnp.utility.EJBUtility;
import mnp.utility.ImpostaDate;
import mnp.utility.Resources;

import weblogic.management.timer.Timer;

public abstract class SystemController implements SystemControllerIF, Loggable, NotificationListener,SystemControllerEventIF {


	/**
	 * Stays null until logInit builds it, so logging through it before that call throws
	 * NullPointerException.
	 */
	protected ProcessLogger log = null;

	// timer
	private Timer timer = null;

	/**
	 * Sent along with every fired event to TimerExecutorEJB in handleNotification.
	 */
	protected abstract int getSystemControllerProvider() ;

	/** 
	* Scateno la handleMessage() del relativo controller.
	*/ 
	public abstract void handleMessage(NotificationMessage messaggio) throws Exception;
	
	/**
	 * Schedules one notification whose type is "timerEventID" plus the event ID (event 1 gives
	 * "timerEventID1"), whose message is the event's class name, and whose user data is the event
	 * itself, which handleNotification later casts back to TimerEvent.
	 */
	protected synchronized void setTimer(TimerEvent event, Date time) {
		// This check runs under the instance lock, shared with destroyTimer, so each instance
		// gets only one timer.
		if (timer == null) {
			initInternalTimerMBean();
		}
		timer.addNotification("timerEventID" + event.getEventID(), "" + event.getClass().getName(), event, time);
	}

	/**
	 * Converts a relative delay in milliseconds to an absolute date: a delay of 60000 fires one
	 * minute after this call.
	 */
	protected void setTimer(TimerEvent event, long delay) {
		Date date = null;
		date = new Date(new Date().getTime() + delay);
		setTimer(event, date);
	}

	/**
	 * Registers this object as listener, with no filter and no handback, and then starts the
	 * timer. When called from setTimer, the lock is simply re-entered.
	 */
	private synchronized void initInternalTimerMBean() {
		if (timer == null) {
			timer = new Timer();
			timer.addNotificationListener(this, null, null);
			timer.start();
		}
	}

	/**
	 * Returns the milliseconds until the next rollback run. With forceImmediate on a working day,
	 * the delay is the configured ASAP delay in seconds times 1000, so 30 gives 30000. Otherwise,
	 * including forced calls on holidays, it is the time until the configured hour today, or
	 * tomorrow once that hour has passed.
	 */
	protected long getNextRollbackTimerDelay(boolean forceImmediate) throws Exception {

		long ret = 0;
		String hourOfDay = null;
		Date now = null;

		try {
			// SE FORCE == TRUE FORZO UN'ESECUZIONE IMMEDIATA A MENO
			// CHE LA GIORNATA NON SIA FESTIVA.
			boolean isWindowOK = messaggioDaScodare();
			if (isWindowOK && forceImmediate) {
				ret = Long.parseLong(Resources.getASAP_DELAY()) * 1000;
			} else {
				now = new Date();
				// PER GLI ALTRI UN'ESECUZIONE ALL'ORA CONFIGURATA, DOMANI SE
				// L'ORA DI OGGI E' GIA' PASSATA.
				hourOfDay = Resources.getOraAttivazioneTimerInterni();
				Date prossimaSchedulazione = DateUtils.getTodayWithHour(hourOfDay);
				System.out.println("SystemController --> now =[" + now + "]");
				// after() is strict, so at exactly the configured instant the delay is 0 and the
				// run stays today. Example: with the hour at 02:00 and now 10:00, the target
				// becomes tomorrow 02:00 and the delay is 16 hours, 57600000 ms.
				if (now.after(prossimaSchedulazione)) {
					prossimaSchedulazione = DateUtils.getTomorrowWithHour(hourOfDay);
					System.out.println("SystemController --> prossimaSchedulazione =[" + prossimaSchedulazione + "]");
				}
				ret = prossimaSchedulazione.getTime() - now.getTime();
				System.out.println("SystemController --> ret =[" + ret + "]");

			}

			return ret;
		} catch (Exception ex) {
			// Failures, including a non-numeric ASAP delay rejected by Long.parseLong, are printed
			// and rethrown unchanged.
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Arms one rollback recovery event after the computed delay. rescheduleTimerEvent calls this
	 * again after each event 1 has run, which keeps the rollback cycle going.
	 */
	protected void initRollbackTimers(boolean forceImmediate) throws Exception {
		long delay = -1;

		try {
			delay = getNextRollbackTimerDelay(forceImmediate);
			// evento di recupero interno per rollback
			TimerEvent event = new TimerEvent(1, null);
			setTimer(event, delay);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * The base version always throws, so controllers that accept configuration updates must
	 * override it.
	 */
	public void updateConfiguration(Object obj) throws Exception {
		throw new UnsupportedOperationException("abstract updateConfiguration() called!!");
	}

	/**
	 * Looks up the configuration EJB home and creates a remote instance. Any failure is swallowed
	 * and null is returned, so callers must be ready for a null stub.
	 */
	public mnp.systemcontroller.configuration.MNPControllerStubEJB getMNPControllerStubEJB() {
		// Prelevo EJBHome
		MNPControllerStubEJBHome configEJBHome = null;
		MNPControllerStubEJB configEJB = null;
		try {
			configEJBHome = (MNPControllerStubEJBHome) EJBUtility.getEJB("ejb/MNPControllerStubEJB", MNPControllerStubEJBHome.class);
			// Creo EJB remote
			configEJB = configEJBHome.create();
		} catch (Exception ex) {
			// NOP
		}
		return configEJB;
	}

	/**
	 * Loads the provider's configuration through a fresh stub and removes the stub in the finally
	 * block, so the bean is released whether or not loading throws.
	 */
	public Object loadConfiguration(int systemProvider) throws Exception {
		Object confObj = null;
		MNPControllerStubEJB configurator = getMNPControllerStubEJB();
		try {
			confObj = configurator.loadConfiguration(systemProvider);
		} finally {
			configurator.remove();
		}
		return confObj;
	}

	/**
	 * checkMessageRecovering
	 * 
	 * @param message
	 * @param exceptionMsg
	 * @throws Exception
	 */
	protected void checkMessageRecovering(NotificationMessage message, String exceptionMsg) throws Exception {
		// Passes the message and the failure text to the recovery manager. Each of the three
		// recovery helpers looks up a new RecoveryManagerLocal, and their catch blocks pass
		// exceptions on unchanged.
		try {
			getRecoveryManagerIstance().recover(message, exceptionMsg);
		} catch (Exception ex) {
			throw ex;
		}
	}

	protected void deleteRecoveredMessage(NotificationMessage message) throws Exception {
		try {
			getRecoveryManagerIstance().delete(message);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Returns the recovery manager's redelivery answer for this message as it is.
	 */
	protected boolean checkRecoveredMessage(NotificationMessage message) throws Exception {
		try {
			return getRecoveryManagerIstance().checkRedelivery(message);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Looks up the local home and creates a new bean on every call, keeping no reference between
	 * calls.
	 */
	private final RecoveryManagerLocal getRecoveryManagerIstance() throws Exception {
		RecoveryManagerLocalHome ejb_localhome = (RecoveryManagerLocalHome) EJBUtility.getLocalEJB("ejb/RecoveryManagerLocal");
		return ejb_localhome.create();
	}

	/**
	 * Controlla la unicità del messaggio tramite il loro JMSMessageID.
	 * 
	 * @param messageID
	 * @return boolean
	 * @throws Exception
	 */
	protected final boolean checkJMSMessageID(String messageID) throws Exception {
		// When configuration turns the check off, this returns false without touching the
		// database. insertJMSMessageID skips its insert under the same flag, so the two stay
		// consistent: no IDs are recorded and none is checked.
		try {
			// Controllo dei messaggi duplicati disabilitato da configurazione
			if (!Resources.checkJmsMessageID()) {
				return false;
			}
			// A new DAO is built for each call, and the result is whatever checkIdMessage returns
			// for this ID.
			JMSDao jmsDao = new JMSDao();
			return jmsDao.checkIdMessage(messageID);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Inserisce il JMSMessageID tramite JMSDao
	 * 
	 * @param messageID
	 * @throws Exception
	 */
	protected void insertJMSMessageID(String messageID) throws Exception {
		try {
			if (Resources.checkJmsMessageID() ) {
				JMSDao jmsDao = new JMSDao();
				jmsDao.insertIdMessage(messageID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Looks at today's date only: true on working days, false on days ImpostaDate.isFestivity
	 * marks as holidays. getNextRollbackTimerDelay uses it to refuse forced immediate runs on
	 * holidays.
	 */
	public boolean messaggioDaScodare() {
		GregorianCalendar cal = new GregorianCalendar();
		ImpostaDate impostaDate = new ImpostaDate();
		if (impostaDate.isFestivity(cal)) {
			// nessun messaggio da scodare nelle giornate festive
			return false;
		} else {
			// messaggio da scodare solo nelle giornate feriali
			return true;
		}
	}

	/**
	 * Must be called before log is used. Each call replaces the logger with one built from the
	 * given code and this controller.
	 */
	protected void logInit(String codiceLog) throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceLog);
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
	}

	/**
	 * Reads the log path and log types from Resources on every call; the process name is the
	 * concrete subclass's class name.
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
	 * Both overloads hand the message to MessageHandler's insertQueue; the second also forwards a
	 * delay, whose unit MessageHandler defines.
	 */
	@SuppressWarnings("deprecation")
	protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {
		MessageHandler messageH = null;
		messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio);
	}
	    
	@SuppressWarnings("deprecation")
    protected void inserisciNotificaInCoda(NotificationMessage messaggio, long delay) throws Exception {
        MessageHandler messageH = null;
        messageH = MessageHandler.getInstance();

        messageH.insertQueue(messaggio, delay); 
    }

	/**
	 * Only the master instance runs timers. true calls initTimer, which does nothing in this
	 * class, and false tears the timer down so that a former master stops firing.
	 */
	public void setMasterInstance(boolean isMaster) throws Exception {
		if (isMaster) {
			initTimer();
		} else {
			destroyTimer();
		}

	}

	protected void initTimer() throws Exception {

	}

	/**
	 * Stops the timer, drops all pending notifications and unregisters this listener, then clears
	 * the field so that a later setTimer creates a new timer. The printed count is taken after
	 * removeAllNotifications. A missing listener is only logged, so the field is still cleared.
	 */
	protected synchronized void destroyTimer() throws Exception {
		if (timer != null) {

			System.out.println("destroyTimer nel SystemController: " + this.getClass().getName());
			timer.stop();
			timer.removeAllNotifications();
			System.out.println("Numero di notifiche contenute " + timer.getAllNotificationIDs().size() + "per " + this.getClass().getName());
			try {
				timer.removeNotificationListener(this);
			} catch (ListenerNotFoundException ex) {
				System.out.println("Eccezione in destroyTimer nel SystemController: " + this.getClass().getName());
				ex.printStackTrace();
			}
			timer = null;
		}
	}

	// metodi onTimeEvent e rescheduleTimerEvent vanno ridefiniti nel relativo SystemController specializzato
	public boolean onTimeEvent(TimerEvent event) throws Throwable {
		// Only event ID 1 is recognised; it returns true after manageQueueRestore. The base
		// manageQueueRestore throws UnsupportedOperationException, so a controller that receives
		// event 1 must override it. Any other ID returns false.
		int basicEventID = 0;
		boolean ret = true;

		basicEventID = event.getEventID();
		switch (basicEventID) {
			case 1:
				manageQueueRestore(event);
				break;
			default:
				ret = false;
		}
		return ret;
	}

	/**
	 * 
	 * @param event
	 * @throws Exception
	 */
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		throw new UnsupportedOperationException("metodo manageQueueRestore() non supportato in questo contesto");
	}

	/**
	 * Re-arms only event 1. After a failed execution (myEx set), it asks for a forced run, which
	 * on a working day means the short ASAP delay. After success, it waits for the next configured
	 * hour. Other IDs return false and schedule nothing. Scheduling errors are printed rather than
	 * thrown, and the result stays true.
	 */
	public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx) {
		int basicEventID = 0;
		boolean ret = true;
		try {

			basicEventID = event.getEventID();
			switch (basicEventID) {
				case 1:
					if (myEx != null) {
						myEx.printStackTrace();
						// se ho ricevuto un'eccezione faccio lavorare il timer
						// in modalita FORZATA .
						initRollbackTimers(true);
					} else {
						initRollbackTimers(false);
					}
					break;
				default:
					ret = false;
			}

		} catch (Exception ex) {
			System.out.println("######### EXCEPTION RESCHEDULE TIMER EVENT ID EVENTO:   " + event.getEventID() + "  #########");
			System.out.println("######### EXCEPTION RESCHEDULE TIMER EVENT SYSTEM PROVIDER:   " + this.getClass().getName() + "  #########");
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Timer callback for each fired notification. The event runs remotely through
	 * TimerExecutorEJB, located via the cluster routing type and the comma-separated server list
	 * ("s1,s2" gives two names). Any Throwable from that call is kept in myEx rather than thrown,
	 * so the event is still rescheduled, in forced mode.
	 */
	public void handleNotification(Notification notification, Object object) {
		TimerExecutorEJBHome timerExecutorEJBHome = null;
		TimerExecutorEJBRemote timerExecutorEJBRemote = null;
		Throwable myEx = null;

		// Ignores notifications once the timer has been cleared or stopped.
		if (timer != null && timer.isActive()) {
			try {

				TimerEvent event = (TimerEvent) notification.getUserData();
				try {
					timerExecutorEJBHome = (TimerExecutorEJBHome) new ClusterServiceLocator(ProcessResources.getWLClusterRoutingType(),ProcessResources.getWLClusterServerName().split(",")).getRemoteEJB("ejb/TimerExecutorEJB", TimerExecutorEJBHome.class);

					timerExecutorEJBRemote = timerExecutorEJBHome.create();
					timerExecutorEJBRemote.executeTimerEvent(this.getSystemControllerProvider(), event);
				} catch (Throwable ex1) {
					if (event != null)
						System.out.println("Eccezione in handleNotification nel SystemController: " + this.getClass().getName() + ", EVENT ID= " + event.getEventID());
					ex1.printStackTrace();
					myEx = ex1;
				}

				// The state is checked again under the lock shared with destroyTimer. Rescheduling
				// goes through setTimer, which builds a new timer when the field is null, so
				// without this check a callback overlapping setMasterInstance(false) could restart
				// timers on a non-master instance.
				synchronized (this) {
					if (timer != null && timer.isActive()) {
						rescheduleTimerEvent(event, myEx);
					} else {
						System.out.println("handleNotification : Rischedulazione EVENT ID= " + event.getEventID() + " non eseguita per timer disattivati");
					}
				}
			} catch (Exception ex) {
				// Reached by other failures, such as user data that is not a TimerEvent
				// (ClassCastException), which are only printed here.
				System.out.println("Eccezione in handleNotification nel SystemController: " + this.getClass().getName());
				ex.printStackTrace();
			}
		} else {
			System.out.println("handleNotification : Timer disattivati");
		}
	}

	/**
	 * 
	 * @param arg
	 */
	public void recuperoQueue(String arg) throws Exception {
		// The base version rejects queue recovery, so only controllers that override it support
		// recuperoQueue.
		throw new UnsupportedOperationException("Metodo non supportato");
	}

	public void svuotaCoda(int systemProvider) throws Exception {
		// Delegates emptying the given provider's queue to MessageHandler.
		MessageHandler.getInstance().svuotaCoda(systemProvider);
	}
	

	/**
	 * The three SystemControllerEventIF callbacks all throw UnsupportedOperationException here, so
	 * a controller must override each one it receives.
	 */
	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

    public void notifyBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {
		throw new UnsupportedOperationException();
	}

}
