package mnp.systemcontroller.xml.filecontroller;

import java.util.Date;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;

/**
 * Base for message files. aggiornaRichiesteDopoGenerazioneFile and invioFile throw unless a
 * subclass overrides them.
 */
public abstract class XMLFileMessageController extends XMLFileController {
	
	public XMLFileMessageController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	@Override
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
		
		throw new UnsupportedOperationException();
	}

	// Definito in base al tipo file
	/**
	 * definito in modo specifico in base al generatore dei files
	 * deve ritornare 0 se il controllo e' superato, altrimenti un codice di errore
	 *  
	 */
	protected abstract int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception;
	
	/**
	 * Common, file-specific and timing checks run in that order, and the first nonzero code is
	 * returned.
	 */
	protected int checkXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		
		int result = -1000;
		
		if ((result = checkCommonMessageFormat(filexml, tipofile, nomefile)) != 0) {
			return result;
		}
		if ((result = checkFileXMLFormat(filexml, tipofile, nomefile)) != 0) {
			return result;
		}
		if ((result = checkTimeArrivalFeatures(filexml, tipofile, nomefile)) != 0) {
			return result;
		}
		
		return 0;
	}

	/**
	 * Controlla:
	 * - 	il nome del file
	 *  
	 */
	private int checkCommonMessageFormat(String filexml, String tipofile, String nomefile) throws Exception {
		
		// 3 means the file name check failed.
		if (Func.checkFile(nomefile, fileXML) == false) {
			return 3;
		}
		
		return 0;
	}
	
	/**
	 * Returns 0 when there is no receipt date. It returns 1 if the ack was already sent or the
	 * file is within the hour, and 1000 if it is late. For example, a file received at 10:00 and
	 * checked at 11:05 is 3,900,000 ms old, more than 3,600,000, so the result is 1000.
	 */
	protected int checkTimeArrivalFeatures(String filexml, String tipofile, String nomefile) throws Exception {
		
		fileXML.getFileName().getMittente();
		
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		Date data_eff = fileXMLDAO.getDataRicezioneFile(nomefile);
		
		final int unora = 3600000; // 1 ora di ritardo prima di schiamazzare
		
		if (data_eff != null) {
			
			// Se e' gia' stato inviato l'acknowledgment
			boolean ackInviato = fileXMLDAO.isAckSentFor(nomefile);
			if (ackInviato == true)
				return 1;
			
			// Se e' in ritardo
			Date now = new Date();
			if ( now.getTime() - data_eff.getTime() > unora) {
				// in ritardo
				return 1000;
			} else {
				// in tempo
				return 1;
			}
		}

		return 0;
	}

	protected void invioFile(FileXML fileXML) throws Exception {
		throw new UnsupportedOperationException();
	}
}
