package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import mnp.manager.sla.SLAOnLineManager;

import org.junit.Test;

import standin.host.Host;

/**
 * The report launch of the console (LanciaReport): ReportManager runs the report script
 * with its arguments and the environment it is given, in a thread of its own. SLA on-line
 * (SLAOnLineManager, crontab): an input file is loaded into the data warehouse and moved to backup.
 */
public class ReportManagerTest {

	@Test
	public void reportScriptRunsWithItsArguments() throws Exception {
		File out = File.createTempFile("report", ".out");
		File script = File.createTempFile("report", ".sh");
		try {
			write(script, "#!/bin/sh\necho \"$1 $2 $FROM_GUI_DBC\" > " + out.getPath() + "\n");
			script.setExecutable(true);
			out.delete();

			new ReportManager().execute(script.getPath() + " 01/12/2026 MARIO", new String[] { "FROM_GUI_DBC=true" });

			for (int i = 0; i < 100 && out.length() == 0; i++)
				Thread.sleep(100);
			assertEquals("01/12/2026 MARIO true", new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").trim());
		} finally {
			out.delete();
			script.delete();
		}
	}

	@Test
	public void slaFileIsLoadedAndMovedToBackup() throws Exception {
		Host.bindResources();
		String nome = "SLA_DONOR_MSISDN_01012026100000";
		File in = new File(Resources.getPATH_SLA_IN());
		File backup = new File(Resources.getPATH_SLA_BACKUP_IN());
		in.mkdirs();
		backup.mkdirs();
		write(new File(in, nome + ".CSV"), "3391234567;A\n3391234568;B\n");
		write(new File(in, nome + ".CTR"), "");
		try {
			new SLAOnLineManager().execute(null);
			assertFalse(new File(in, nome + ".CSV").exists());
			assertTrue(new File(backup, "BACKUP_" + nome + ".CSV").exists());
		} finally {
			new File(in, nome + ".CSV").delete();
			new File(in, nome + ".CTR").delete();
			new File(backup, "BACKUP_" + nome + ".CSV").delete();
			new File(backup, "BACKUP_" + nome + ".CTR").delete();
		}
	}

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}
}
