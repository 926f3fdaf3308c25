/*
 * Loads one incoming MSS outcome file into the database. loadFile reads the file (its name plus
 * the OK suffix, from the input path), and MSSFormatController turns its lines into EsitoMSS
 * records. Each valid record is saved with a new unique id, each invalid one goes to scartaEsito
 * with a log entry, and loadFile returns the saved ids. deleteFile backs up and removes the same
 * file, and its log text assumes loadFile has already stored the data.
 */
package mnp.internalflow.in;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import mnp.database.dao.MSSDAO;
import mnp.log.ProcessLogger;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.formatcontroller.MSSFormatController;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MSSInternalReceiveProcess extends InternalReceiverProcess {
	protected ProcessLogger log;
	private String filename = null;
	
	/**
	 * super(false) leaves the inherited db null; storage goes through MSSDAO instead. Both
	 * arguments are required, and a null one fails before any field is set.
	 */
	public MSSInternalReceiveProcess(ProcessLogger log, String filename) throws Exception {
		super(false);
		if (log == null || filename == null) throw new Exception("Valorizzare i parametri!!!!");
		this.log = log;
		this.filename = filename;
	}
	
	public String[] loadFile() throws Exception {
		String[] idx = null;
		try {
			log.write("9999", "INIZIO CARICAMENTO FILE :"+filename);
			// On failure, code 0022 is logged with the file name and the original exception is
			// rethrown unchanged.
			idx = memorizzaDati(filename, Resources.getPATH_FILE_IN());
			log.write("0026", filename);
		}catch (Exception ex) {
			log.write("0022", filename);
			throw ex;
		}
		return idx;
	}
	
	/**
	 * Removes PATH_FILE_IN + filename + OK suffix after copying it to the MSS backup directory. A
	 * false result from the inherited deleteFile, including a failed delete, is turned into an
	 * exception.
	 */
	public void deleteFile() throws Exception {
		if (filename != null) {
			/*cancellazione del file dei dati*/
			if (!deleteFile(Resources.getPATH_FILE_IN(), filename, Resources.getSUFFIX_FTP_FILE_OK(), Resources.getPathBackupInMSS()))
		    {
				log.write("0021", " dei dati o quello di sincronizzazione nomefile:"+filename);
		      	log.write("9999", "ATTENZIONE! I dati del file " + filename + " sono stato immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro");
		      	throw new Exception("Impossibile eliminare il file");
		    }
		}
	}
	
	protected String[] memorizzaDati(String nomeFile, String path) throws Exception {
		Vector contenutoFile = null;
		EsitoMSS[] esiti_mss = null;
		MSSDAO mssdao = null;
		MSSController controller = null;
		String[] idx = null;
		try {
			contenutoFile = getContenutoFile(nomeFile + Resources.getSUFFIX_FTP_FILE_OK(), path);
			MSSFormatController mssformatcontroller = new MSSFormatController(log);
			esiti_mss = mssformatcontroller.format(contenutoFile, nomeFile);
			mssformatcontroller = null;
			contenutoFile = null;
		}catch (IOException ioe) {
			log.write("9999", ioe.getMessage());
			log.write("0024", nomeFile);
			throw ioe;
		}catch (Exception e) {
			log.write("9999", e.getMessage());
			throw e;
		}
				
		try {
			mssdao = new MSSDAO();
			Vector vIdx = new Vector();
			// An exception on any record ends the loop and is rethrown, so no id array comes back,
			// even though earlier records were already handed to the DAO.
			for (int i = 0; i < esiti_mss.length; i++) {
				if (esiti_mss[i].isValido()){
					// The id is set before saving, so the stored record and the returned array
					// carry the same value. Example: three records with the second invalid give an
					// array of two ids, those of the first and third.
					esiti_mss[i].setUniqueID(Func.createUniqueID());
					vIdx.add(esiti_mss[i].getUniqueID());
					mssdao.salvaEsitoMSS(esiti_mss[i]);
				}
				else {
					mssdao.scartaEsito(esiti_mss[i]);
					log.write("1300", "causale:"+esiti_mss[i].getCausale_scarto()+" esito:"+Func.getFieldDescription(esiti_mss[i]));
				}
			}
			idx = new String[vIdx.size()];
			// toArray fills the presized array and returns it, so the cast is safe.
			idx = (String[])vIdx.toArray(idx);
		}catch (SQLException ex) {
			ex.printStackTrace();
			log.write("0006",nomeFile);
			log.write("9999",ex.getMessage());
			throw ex;
		}catch (Exception ex) {
			log.write("9999", ex.getMessage());
			throw ex;
		}
		
		return idx;
	}
}
