package tools;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * Classe che gestisce lo stato del test. Le informazioni al suo interno sono:
 * 
 * <ul>
 * <li> TestId - Id di identificazione del test
 * <li> Filename - nome del file usato nel test
 * <li> IdRichiesta - id delle richieste usate nel test
 * </ul>
 * 
 */
public class ToolsState extends ToolsLogger {

	/** Hashtable dei file usati nel test */
	protected static Hashtable files = new Hashtable();

	/** Hashtable delle richieste usate nel test */
	protected static Hashtable richieste = new Hashtable();

	/**
	 * resetta le hashtable con le info sui files e le richieste
	 */
	public static void svuotaHash() {
		// New tables replace the old ones instead of clearing them, so a reference taken earlier
		// still sees the old contents.
		files = new Hashtable();
		richieste = new Hashtable();
	}

	/**
	 * Ritorna l'array dei nomi dei files salvati in hash.
	 * 
	 * @param testId
	 *            completo, incluso lo step
	
	 * @return arrau di stringhe con i nomi dei files
	 */
	public static String[] getFiles(String testId) {
		String[] array = new String[0];

		// Files are keyed by the full test id, step included. An unknown id gives an empty array,
		// never null.
		ToolsFile[] f = (ToolsFile[]) files.get(testId);
		if (f != null) {
			array = new String[f.length];
			for (int i = 0; i < f.length; i++) {
				array[i] = f[i].getNomeFile();

			}
			return array;
		}

		return array;
	}

	/**
	 * Ritorna l'array dei nomi dei files salvati in hash con tipo selezionato
	 * quello passato come argomento.
	 * 
	 * @param testId
	 *            completo, incluso lo step
	
	 * @param tipoFile
	 *            tipo di file
	 * @return arrau di stringhe con i nomi dei files
	 */
	public static String[] getFiles(String testId, int tipoFile) {
		String[] array = new String[0];

		ToolsFile[] f = (ToolsFile[]) files.get(testId);
		if (f != null) {
			Vector v = new Vector();
			for (int i = 0; i < f.length; i++) {
				// Keeps insertion order among the files of the matching type.
				if (f[i].getTipoFile() == tipoFile) {
					v.add(f[i].getNomeFile());
				}
			}
			array = (String[]) v.toArray(array);
			return array;
		}
		return array;
	}

	/**
	 * Inserisce i files nella Hashtable dei files del test
	 * 
	 * @param TEST_ID
	 *            completo, incluso lo step
	
	 * @param NOME_FILES
	 *            array con i nomi dei files
	 * @param TIPO_FILE
	 *            tipo di file
	 */
	public static void setFiles(String TEST_ID, String[] NOME_FILES,
			int TIPO_FILE) {
		ToolsFile[] f = new ToolsFile[NOME_FILES.length];
		for (int i = 0; i < NOME_FILES.length; i++) {
			f[i] = new ToolsFile();
			f[i].setNomeFile(NOME_FILES[i]);
			f[i].setTipoFile(TIPO_FILE);

		}
		// Replaces any files already stored for this id, while addFile appends instead.
		files.put(TEST_ID, f);
	}

	/**
	 * Inserisce il file nella Hashtable dei files del test
	 * 
	 * @param testId
	 *            completo, incluso lo step
	
	 * @param nomeFile
	 *            file da aggiungere
	 * @param tipoFile
	 *            tipo di file
	 */
	public static void addFile(String testId, String nomeFile, int tipoFile) {
		ToolsFile[] f1 = (ToolsFile[]) files.get(testId);
		if (f1 == null) {
			f1 = new ToolsFile[1];
			ToolsFile tf = new ToolsFile();
			tf.setNomeFile(nomeFile);
			tf.setTipoFile(tipoFile);
			f1[0] = tf;
			files.put(testId, f1);
		} else {
			// Array length is fixed, so each add copies into a new array one slot longer and
			// stores that.
			ToolsFile[] f2 = new ToolsFile[f1.length + 1];
			System.arraycopy(f1, 0, f2, 0, f1.length);
			ToolsFile newFile = new ToolsFile();
			newFile.setNomeFile(nomeFile);
			newFile.setTipoFile(tipoFile);

			f2[f1.length] = newFile;
			files.put(testId, f2);
		}
	}

	/**
	 * Get delle richieste del test
	 * 
	 * @param TEST_ID
	 *            completo, incluso lo step
	
	 * @return Array di stringhe con gli id delle richieste
	 */
	public static String[] getRichiesta(String TEST_ID) {
		String[] r;

		// Requests are keyed by test name only, so all steps of a test share one entry. Returns
		// null when nothing was set.
		r = (String[]) richieste.get(getTestName(TEST_ID));

		return r;
	}

	/**
	 * Set della richiesta del test
	
	 * @param ID_RICHIESTE
	 *            id richieste
	 */
	public static void setRichiesta(String TEST_ID, String[] ID_RICHIESTE) {
		richieste.put(getTestName(TEST_ID), ID_RICHIESTE);
	}

	// nome del test: la parte del TEST_ID prima del primo '_'
	private static String getTestName(String TEST_ID) {
		// FK0101_STEP1 gives FK0101. An id without '_' makes indexOf return -1, and substring then
		// throws.
		return TEST_ID.substring(0, TEST_ID.indexOf('_'));
	}

	public static void print() {

		StringBuffer sb = new StringBuffer();
		sb.append("Printing ToolsState\n");
		sb.append("Files:\n");
		Enumeration e = files.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			sb.append("\t").append(key).append(": [");
			ToolsFile[] tf = (ToolsFile[]) files.get(key);
			// Hashtable refuses null values, so tf is never null here.
			for (int i = 0; i < tf.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(tf[i].getNomeFile());
			}
			sb.append("]\n");
		}

		sb.append("Richiesta:\n");
		e = richieste.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			sb.append("\t").append(key).append(": [");
			String[] r = (String[]) richieste.get(key);
			for (int i = 0; i < r.length; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(r[i]);
			}
			sb.append("]\n");
		}
		debug(sb.toString());
	}

}
