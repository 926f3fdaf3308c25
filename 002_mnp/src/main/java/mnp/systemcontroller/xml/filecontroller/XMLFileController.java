/*
 * Abstract base for the XML file controllers; the constructor creates the shared FileXML,
 * FileXMLDAO and OloDAO. checkFileXML first parses and validates the XML, replacing the fileXML
 * field, then delegates the format check to the subclass. sendFile passes straight to the
 * subclass's invioFile. Generation, acquisition and post-generation updates throw
 * UnsupportedOperationException unless a subclass overrides them, and
 * aggiornaRichiestaPrimaGenerazioneFile does nothing by default.
 */
package mnp.systemcontroller.xml.filecontroller;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.exception.xml.NotValidXMLException;
import mnp.exception.xml.XMLCriticalException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.LogInfo;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public abstract class XMLFileController implements XMLFileControllerIF,Loggable
{
	protected ProcessLogger log;
	protected FileXML fileXML;
	protected FileXMLDAO fileXMLDAO;
	protected OloDAO oloDAO;
	protected XMLControllerConfigIF configIF;
	/**
	 * On a failed initialisation the class name and stack trace are printed and the exception is
	 * rethrown, so no half-built controller is returned.
	 */
	public XMLFileController(XMLControllerConfigIF configIF,ProcessLogger log) throws Exception
	{
		try
		{
			this.log = log;
			fileXML = new FileXML();
			fileXMLDAO = new FileXMLDAO();
			oloDAO = new OloDAO();
			this.configIF = configIF;
		} catch (Exception ex)
		{
			System.out.println(new StringBuffer().append("Errore nella inizializzazione di: ")
									.append(this.getClass().getName()).toString());
			ex.printStackTrace();
			throw ex;
		}
	}
	/**
		Viene gestito come un servizio per dare la possibilità di
		fare una serie di controlli sul file xml.
	*/
	public int checkFileXML( String filexml, String tipofile, String nomefile) 
		throws Exception 
	{
		// Validity failures surface only as exceptions from checkXMLValidity
		// (NotValidXMLException, XMLCriticalException, or NumberFormatException for a non-numeric
		// tipofile). A nonzero code from checkXMLFormat is returned as is.
		int result = -1000;
		//Solleva l' eccezione NotValidXMLException se xml non valido
		checkXMLValidity(filexml,tipofile,nomefile);
		// file xml valido: controlli di formato
		if ((result = checkXMLFormat(filexml,tipofile,nomefile))!=0)
			return result;
		return 0;
	}
	public void sendFile(FileXML aFile) throws Exception
	{
		invioFile(aFile);
	}
	
	protected abstract int checkXMLFormat(String filexml, String tipofile,
		String nomefile) throws Exception;
	protected abstract void invioFile(FileXML fileXML) throws Exception;

	public FileXMLToProcess[] generaXML() throws Exception 
	{
		throw new UnsupportedOperationException("metodo: generaXML() non consentito per il tipo di file");
	}

	public FileXML generaXML(String nomefile, String errMsg) throws Exception 
	{
		throw new UnsupportedOperationException("metodo: generaXML(....) non consentito per il tipo di file");
	}

	public void aggiornaRichiestaPrimaGenerazioneFile( ) throws Exception
	{
		// nessuna operazione di default
	}
	
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception 
	{
		//funzionalità non supportata per il tipo di file
		throw new UnsupportedOperationException();
	}

	private int checkXMLValidity( String filexml, String tipofile, String filename) 
		throws Exception
	{
		int internalType;
		int externalType;
		new FileXMLDAO();
		XMLParser parser = new XMLParser();
		// The parsed file replaces the fileXML field, so getFileXML afterwards returns the most
		// recently checked file.
		fileXML = parser.getFileXML(filexml,filename,false);
		String validityMsg = fileXML.getValidityMsg();
		if (!(validityMsg.equalsIgnoreCase("OK")))
		{
			// Sollevata l' eccezione NotValidXMLException
			throw new NotValidXMLException(validityMsg);
		}
		internalType = fileXML.getTipo_file();
		// The caller's type must equal the type found inside the XML, e.g. tipofile "7" for a file
		// whose internal type is 7; any mismatch is logged and raises XMLCriticalException.
		externalType = Integer.parseInt(tipofile);
		// il tipo interno deve corrispondere al tipo esterno scelto
		if (internalType != externalType)
		{
			log.write("9999",new StringBuffer().append("TIPOFILE ESTERNO E INTERNO NON CORRISPONDENTI PER IL FILE XML ").
				append(filename).toString());
			throw new XMLCriticalException();
		}
		return 0; 
	}

	public FileXML getFileXML()
	{
		return fileXML;
	}

	public FileXMLDAO getFileXMLDAO()
	{
		return fileXMLDAO;
	}

	/**
	 * Type 8 files are checked against the sender's send flag, all other types against the
	 * destination's; only a flag of exactly 1 allows sending.
	 */
	protected boolean canSendToOlo(FileXML aFile) throws Exception
	{
		int ret = 0;
		// per i file di tipo 8 si considera il mittente, altrimenti il destinatario
		if (aFile.getTipo_file() == 8)
			ret = oloDAO.getOloFlagInvio(aFile.getFileName().getMittente());
		else
			ret = oloDAO.getOloFlagInvio(aFile.getFileName().getDestinatario());
		return (ret == 1);
	}

	public void manageAcqFile(FileXML fileXML) throws Exception 
	{
		throw new UnsupportedOperationException("metodo: manageAcqFile(...) non consentito per il tipo di file");
	}

	/**
	 * Builds logging settings from Resources, using the runtime subclass name as the process name.
	 */
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	
	}
}
