package mnp.manager.ui;

import java.io.File;
import java.io.FileOutputStream;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileXMLToProcess;
import mnp.objects.LogInfo;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

/**
	Gestisce il salvataggio dei file xml richiesti dall'utente.
*/
public class RequestSaver  implements ErrorCodesCA, Loggable {

    private ProcessLogger log;
	private String _userID;

	public RequestSaver(String userID) throws Exception {
		this._userID = userID;
		try {
			this.log = new ProcessLogger(this);
		}
		catch(Exception ex)	{
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}	
	}

	private String sExt = ".xml";

	public void salvaFile(FileXML[] fileXML,int iModalitaInvio,String sTipoProcesso) throws Exception {
		
		// modalita' HTTPS: il file xml viene salvato sul DB e messo in coda per l'invio
		// modalita' FILE: il file xml viene salvato sul DB senza metterlo in coda
		//  e salvato sul file-system nella directory dei file inviati
	  	if (iModalitaInvio == 1) { // modalita' invio == FILE
	  		salvaFILEHttps(fileXML,sTipoProcesso,0);
			salvaFILE(fileXML);
		} 
		else if (iModalitaInvio == 0) { // modalita' invio == HTTPS
			salvaFILEHttps(fileXML,sTipoProcesso,1);
	  	}
	}

	private void salvaFILE(FileXML[] fileXML) throws Exception{
	    
		String sNomeFileEXT = "";
		String sServerFilePath = Resources.getPathFileCABase() + Resources.getPathFileCAInviati();
		String sNomeUtente = _userID + "_";
		byte[] abStringFileXML = null;
		
		creaDir(sServerFilePath);
	
		try	{
		    for (int i = 0; i < fileXML.length; i++) {
			    FileOutputStream out = null;
		    	//aggiungo al nome del file xml da salvare sul server il nome dell'utente loggato
		    	sNomeFileEXT = sNomeUtente + fileXML[i].getFileName().getNomeFile() + sExt;
				
				abStringFileXML = fileXML[i].getXML().getBytes();
				
				File file = new File(sServerFilePath, sNomeFileEXT);
				out = new FileOutputStream(file);
				try {
					out.write(abStringFileXML);
				} finally {
					out.close();
				}
			}						
	    } catch(Exception e){
	      	log.error(e, e.getMessage());	     	
			throw new Exception("Impossibile salvare il file su file-system");
		}
	}
	
	private void creaDir(String sServerFilePath) throws Exception	{
		try {
			File fDir = new File(sServerFilePath);
			fDir.mkdirs();

		} catch(Exception e)	{
			log.error(e, e.getMessage());
			throw new Exception("Impossibile creare la directory dove salvare il file");
		}
	}
	
	
	private void salvaFILEHttps(FileXML[] fileXML, String sTipoProcesso,int inCoda)throws Exception{
	
		UserTransaction utx = null;		
		FileXMLDAO	fileXmlDAO = new FileXMLDAO();
		FileXMLToProcess f2send = new FileXMLToProcess();
		String sNomeFile = "";
		
		try {			
		    utx = UserTransactionUtility.beginUserTransaction();
		    for (int i = 0; i < fileXML.length; i++) {
				// salvo il file su database
				fileXmlDAO.salvaFileXMLOut(fileXML[i],sTipoProcesso,1);
				// incremento il numero di invii del file
				sNomeFile = fileXML[i].getFileName().getNomeFile();
				fileXmlDAO.incrementaInviiCAInvio(sNomeFile);
				// se richiesto, metto il file in coda per l'invio
				if (inCoda==1) {
					//Setta il flag "da_inviare" sul DB
					fileXmlDAO.setDaInviare(sNomeFile,1);
					System.out.println("inserisco in coda : " + sNomeFile);
					f2send.setFileXML(fileXML[i]);
					f2send.setTipoProcesso(sTipoProcesso);
					XMLController.getInstance().insertFileToSend(f2send);
				}
				else {
					fileXmlDAO.setDaInviare(sNomeFile, 0);
				}
		    }			
			UserTransactionUtility.endUserTransaction(utx,true);
		}	catch(Exception e)	{			
			log.error(e, e.getMessage());
			if (utx != null) {
				UserTransactionUtility.endUserTransaction(utx,false);
			}
			throw new Exception("Impossibile salvare il file su Database");
		}
	}
	
	/** 
	* implementa il metodo astratto 
	* 
	* @return log info. 
	* @throws java.lang.Exception 
	* @see mnp.log.Loggable 
	*/ 
	public mnp.objects.LogInfo getLogInfo() throws Exception { 
		LogInfo logInfo = new LogInfo(); 
		logInfo.setProcess("GUI_" + _userID); 
		logInfo.setLogPath(Resources.getLogPath()); 
		logInfo.setTypeInfo(Resources.getTypeInfo()); 
		logInfo.setTypeDebug(Resources.getTypeDebug()); 
		logInfo.setTypeError(Resources.getTypeError()); 
		return logInfo; 
	} 
}
