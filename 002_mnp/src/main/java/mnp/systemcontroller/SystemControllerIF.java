/*
 * Declares the contract every controller meets (message handling, timer events and rescheduling,
 * configuration, master switching, queue recovery) together with the numeric provider codes that
 * ControllerFactory.getSystemController switches on. SystemController implements the timer,
 * configuration and master-switch parts, while handleMessage stays abstract there.
 */
package mnp.systemcontroller;

import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.obdenia.IBSendException;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.timer.TimerEvent;

/**
 * Interfaccia valida per ogni Controller
 * 
 */

public interface SystemControllerIF {
	/**
	 * These texts equal the literals BIT, GISP and DBCFX that getHZControllerByIdSystem accepts.
	 */
	public final static String SystemProvider_BIT_DESC = "BIT";
	public final static String SystemProvider_CCRM_DESC = "CCRM";
	public final static String SystemProvider_GISP_DESC = "GISP";
	public final static String SystemProvider_DBCFX_DESC = "DBCFX";
	public final static String SystemProvider_CCRMWEBCOOP_DESC = "CCRMWEBCOOP";
	/**
	 * The codes run from 0 to 18 with each value used once. They must stay unique, because
	 * getSystemController uses them as case labels and a duplicate would not compile.
	 */
	public final static int SystemProvider_BIT = 0;
	public final static int SystemProvider_CIRCE = 1;
	public final static int SystemProvider_FTP = 2;
	public final static int SystemProvider_MSS = 3;
	public final static int SystemProvider_SID = 4;
	public final static int SystemProvider_CCRM = 5;
	public final static int SystemProvider_XML = 6;
	public final static int SystemProvider_MSP = 7;
	public final static int SystemProvider_MSC = 8;
	public final static int SystemProvider_DBCGO = 9;
	public final static int SystemProvider_GISP = 10;
	public final static int SystemProvider_CCRMWEBCOOP = 11;
	public final static int SystemProvider_MSPCOOP = 12;
	public final static int SystemProvider_Mvno = 15;
	public final static int SystemProvider_Dbcfx = 18;
	public final static int SystemProvider_Cess = 13 ;
	public final static int SystemProvider_Pitagora = 14;
	/**
	 * Neither code has a case in getSystemController, so passing 16 or 17 there throws
	 * UnknownControllerException.
	 */
	public static final int SystemProvider_SecMnp = 16;
	public static final int SystemProvider_Simba = 17;
	 
	
	public final static int RECUPERO_CODE_ROLLBACK = 1;
	public final static int RECUPERO_CODE_BONIFICA = 2;
	public final static int RECUPERO_CODE_PRECEDENZA = 3;
	public final static int RECUPERO_CODE_EVENTI_NON_ELABORATI = 4;

	/**
	 * SystemController declares this abstract again, so each concrete controller must supply it.
	 */
	public abstract void handleMessage(NotificationMessage message) throws IBSendException, RuleException,SystemDisabledException, Exception ;

	/**
	 * Gestisce l'evento scaduto del timer.
	 * @param event TimerEvent
	 * @return true se l'evento e' stato gestito
	 * @throws Throwable
	 */

	public abstract boolean onTimeEvent(TimerEvent event) throws Throwable;

	public abstract void updateConfiguration(Object obj) throws Exception;
	public abstract Object loadConfiguration(int systemProvider) throws Exception;

	public boolean messaggioDaScodare();

	/**
	 * handleNotification calls this under the instance lock, passing the execution failure, or
	 * null on success.
	 */
	public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx);

	/**
	 * true starts the instance's timers and false destroys them.
	 */
	public void setMasterInstance(boolean isMaster) throws Exception;

	/**
	 *
	 * @param arg
	 */
	public void recuperoQueue(String arg) throws Exception;

}
