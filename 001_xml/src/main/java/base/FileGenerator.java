/*
 * Abstract base for generators that write test files: subclasses build files from a Vector of
 * groups in generateFiles and can clear an output directory first with svuotaDirectory. The
 * constructor stores the test id and creates a SistemiInterniDAO for subclasses.
 */
package base;

import java.io.File;
import java.util.Vector;

import mnp.database.dao.SistemiInterniDAO;

import testUtil.TestProcessCache;

public abstract class FileGenerator extends SimGenerator {
	protected SistemiInterniDAO sisDao = null;
	protected String testId = "";
	protected TestProcessCache testProcessCache = TestProcessCache
			.getInstance();

	public FileGenerator(String testId) {
		this.testId = testId;
		sisDao = new SistemiInterniDAO();
	}
	public abstract void generateFiles(Vector vGruppi) throws Exception;

	/**
	 * Rimuove tutti i file contenuti in una directory
	 * @param dirPath Path della directory da svuotare
	 */
	public void svuotaDirectory(String dirPath) {
		File dir = new File(dirPath);
		File[] fileList = dir.listFiles();

		// listFiles returns null when the path is not a readable directory, so that case and an
		// empty directory both end here.
		if (fileList == null || fileList.length == 0) {
			return;
		}

		for (int i = 0; i < fileList.length; i++) {
			File file = fileList[i];
			
			// Only failures are printed; a non-empty subdirectory fails to delete and is not
			// entered.
			boolean res = file.delete();
			if (!res)
				System.out.println("Errore nella cancellazione del file "
						+ file.getName());
		}
	}
}
