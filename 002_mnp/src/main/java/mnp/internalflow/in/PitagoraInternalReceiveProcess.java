/*
 * Handles Pitagora input files without parsing them. loadFile returns the raw lines of the name
 * plus the OK suffix under the given path. deleteFile backs the same name up to the given
 * directory, removes it from the input path, and throws when that fails.
 */
package mnp.internalflow.in;

import java.util.Vector;

import mnp.log.ProcessLogger;
import mnp.utility.Resources;

public class PitagoraInternalReceiveProcess extends InternalReceiverProcess {
	private ProcessLogger log;
	
	/**
	 * super(false) leaves the inherited db null. A null log is ignored and the field stays null.
	 */
	public PitagoraInternalReceiveProcess(ProcessLogger log) {
		super(false);
		if (log != null) this.log = log;
	}
	
	/**
	 * Loading reads from the path argument, but deletion always uses Resources.getPATH_FILE_IN().
	 * Both must name the same directory, with a trailing separator, for the loaded file to be the
	 * one removed.
	 */
	public Vector loadFile(String fileName, String path) throws Exception {
		return getContenutoFile(fileName + Resources.getSUFFIX_FTP_FILE_OK(), path);
	}
	
	/**
	 * A null name does nothing. Otherwise the inherited four-argument deleteFile does the work,
	 * and its false result becomes an exception after two log entries.
	 */
	public void deleteFile(String nomeFile, String backupPath) throws Exception {
		if (nomeFile != null) {
			/*cancellazione del file dei dati*/
			if (!deleteFile(Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), backupPath))
		    {
		      	log.write("0021", " dei dati o quello di sincronizzazione nomefile:"+nomeFile);
		      	log.write("9999", "ATTENZIONE! I dati del file " + nomeFile + " sono stato immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro");
		      	throw new Exception("Impossibile eliminare il file");
		    }
		}
	}
}
