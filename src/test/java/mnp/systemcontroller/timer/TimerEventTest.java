package mnp.systemcontroller.timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import javax.management.Notification;

import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.SystemControllerIF;
import mnp.utility.Resources;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Application;

/**
 * Timers in MNP started by the stand-in host: a system controller's timer notification goes
 * through the TimerExecutor EJB back to the controller (onTimeEvent), which then reschedules it. The
 * FTP controller's event moves the files that the internal systems put in their input folders
 * (MNP_FLUSSI_SISTEMI_INTERNI) to the single input folder and checks them there: a file of no
 * known flow goes to the discards.
 */
public class TimerEventTest {

	private static Application mnp;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("weblogic.Name", "mnpserver");
		System.setProperty("crontab_active", "false");
		System.setProperty("host.http.port", "7124");
		mnp = new Application(new File("002_mnp/src/main/app"));
		mnp.start();
	}

	@AfterClass
	public static void stop() {
		if (mnp != null)
			mnp.stop();
	}

	@Test
	public void ftpTimerEventMovesAndChecksInputFiles() throws Exception {
		String name = "JPROC_TIMER_" + System.currentTimeMillis() + ".DAT";
		File in = new File("work/ftp/in/ccrm/" + name);
		File discarded = new File(Resources.getPATH_SCARTI_FILE_IN() + name);
		in.getParentFile().mkdirs();
		FileWriter w = new FileWriter(in);
		w.write("record\n");
		w.close();
		try {
			SystemController ftp = (SystemController) ControllerFactory.getSystemController(SystemControllerIF.SystemProvider_FTP);
			// what the controller's timer hands to it when the event falls due
			Notification n = new Notification("timerEventID0", ftp, 1);
			n.setUserData(new TimerEvent());
			ftp.handleNotification(n, null);

			assertFalse("left in the system's folder", in.exists());
			assertFalse(new File(Resources.getPATH_FILE_IN() + name).exists());
			assertTrue("not among the discards", discarded.exists());
		} finally {
			in.delete();
			discarded.delete();
		}
	}
}
