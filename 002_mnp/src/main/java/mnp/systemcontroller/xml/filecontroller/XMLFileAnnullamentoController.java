package mnp.systemcontroller.xml.filecontroller;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.log.ProcessLogger;

/**
 * Relies on XMLFileMessageController for everything except the format check.
 */
public class XMLFileAnnullamentoController extends XMLFileMessageController {
	
	public XMLFileAnnullamentoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception  {		
		super(configIF, log);	
	}

	/**
	 * Controlla il formato del file XML ricevuto.
	 * @param	filexml
	 * @param	tipofile
	 * @param	nomefile
	 * @return	0: file xml corretto
	 * @throws	Exception
	 */
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		// No format checks: every annullamento file is reported correct.
		return 0;
	}
}
