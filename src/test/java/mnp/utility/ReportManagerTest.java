package mnp.utility;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Job M13, the report launch of the console (LanciaReport): ReportManager runs the report script
 * with its arguments and the environment it is given, in a thread of its own.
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

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}
}
