package it.zentera.crontab;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.zentera.crontab.init.CrontabManager;
import it.zentera.crontab.utility.cluster.MasterIdentificator;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.controller.RequestControllerCessPort;
import mnp.objects.LogInfo;
import mnp.utility.Resources;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The crontab runs MNP's processes from its schedule file: a real process
 * (RequestControllerCessPort, the cut-over check of the cessation porting requests) scheduled every
 * minute runs as soon as the crontab starts on the master, to its end (log code 0002); a schedule
 * naming a class that does not exist stops the start.
 */
public class CrontabManagerTest {

	private File schedule;

	@BeforeClass
	public static void host() {
		Host.bindResources();
	}

	@After
	public void stop() throws Exception {
		CrontabManager.getInstance().shutdown();
		MasterIdentificator.getInstance().destroy();
		System.clearProperty("crontab_file");
		if (schedule != null)
			schedule.delete();
	}

	private void schedule(String line) throws Exception {
		schedule = File.createTempFile("crontab", ".txt");
		FileWriter w = new FileWriter(schedule);
		w.write("# test schedule\n" + line + "\n");
		w.close();
		System.setProperty("crontab_file", schedule.getPath());
	}

	@Test
	public void runsScheduledProcessOnMaster() throws Exception {
		LogInfo info = new LogInfo();
		info.setProcess(RequestControllerCessPort.class.getName());
		File log = new File(Resources.getLogPath() + info.getProcess() + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
		log.getAbsoluteFile().getParentFile().mkdirs();
		long before = log.exists() ? log.length() : 0;
		schedule("* * * * *  mnp.controller.RequestControllerCessPort");

		CrontabManager cm = CrontabManager.getInstance();
		MasterIdentificator.getInstance().addNotificationListener(cm);
		MasterIdentificator.getInstance().init(true);
		cm.init(true);

		for (int i = 0; i < 300; i++) {
			if (log.exists() && log.length() > before) {
				String added = new String(Files.readAllBytes(log.toPath()), "ISO-8859-1").substring((int) before);
				// the end of a run without errors: log code 0002 of process AF
				if (added.indexOf("ANPAF0002") >= 0 || added.indexOf("codice inserito:0002") >= 0)
					return;
			}
			Thread.sleep(100);
		}
		fail("the scheduled process did not run to its end: see " + log);
	}

	@Test
	public void unknownProcessStopsTheStart() throws Exception {
		schedule("*/5 * * * *  mnp.controller.NoSuchProcess -x");
		try {
			CrontabManager.getInstance().init(true);
			fail("init accepted a schedule naming a missing class");
		} catch (ClassNotFoundException ex) {
			assertTrue(ex.getMessage().indexOf("NoSuchProcess") >= 0);
		}
	}
}
