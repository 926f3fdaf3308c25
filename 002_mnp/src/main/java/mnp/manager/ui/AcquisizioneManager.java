package mnp.manager.ui;

import java.io.FileInputStream;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.TipoFile;
import mnp.objects.ui.AcquisisciBean;
import mnp.objects.ui.LoginBean;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

//Classe destinata a prendere il file dall’interfaccia grafica, successivamente dovrà fare validazione di tale file chiamando il Gestore_Validazione, Gestore_Porting ecc.

public class AcquisizioneManager implements ErrorCodesCA, Loggable {

	protected ProcessLogger log; 
	private String userID;

	// il costruttore prende come argomento l'oggetto LoginBean che identifica l'utente
	public AcquisizioneManager(LoginBean loginBean) throws Exception {
		try {
			this.userID = loginBean.getUserID();
			this.log = new ProcessLogger(this);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger in Acquisizione Manager");
			throw ex;
		}
	}
	
	// questo metodo prende l'oggetto AcquisisciBean tra gli argomenti
	public AcquisisciBean acquisisciFile(AcquisisciBean acqisisciBean) throws Exception{ 
		
		String sEsitoOperaz  = "";
		// Drops the last four characters, so "REQ01.xml" becomes "REQ01". This runs outside the
		// try, so a name shorter than four characters throws without being logged.
		String sNomeFile = acqisisciBean.getNomeFile() == null? "":eliminaEstensione(acqisisciBean.getNomeFile());
		System.out.println("sNomeFile :" + sNomeFile );
		
		String sServerFilePath = acqisisciBean.getServerFilePath();
		// Read errors are logged inside fileToString and rethrown as an unchecked exception.
		String sStringaFile = fileToString(sServerFilePath);
  
		try{

			XMLParser parser = new XMLParser();
			FileXML fileXml = new FileXML();
              
			String sParsedStringFile = changeHeader(sStringaFile);
			String	sValidityMsg = "";
			try {
				fileXml = parser.getFileXML(sParsedStringFile,sNomeFile,true);
				sValidityMsg = (fileXml.getValidityMsg() == null? "" : fileXml.getValidityMsg());
			} catch (Exception e) {
				acqisisciBean.setEsitoOperazione("Errore durante la validazione del file");
				log.error(e ,"Errore durante la validazione del file");
				return acqisisciBean;
			}

			// Only the exact string "OK" passes. A null validity message was turned into "" above
			// and fails here.
			if (!sValidityMsg.equals("OK")) {
				acqisisciBean.setEsitoOperazione("Errore durante la validazione del file");
				log.error(sValidityMsg);
				return acqisisciBean;     	
			}	
			
			int iTipoFile = fileXml.getTipo_file(); 	
			// Types 1 and 9 are rejected, and any unlisted type leaves the result as "". Each
			// handler opens and ends its own transaction.
			switch(iTipoFile) {
				
				case TipoFile.VALIDAZIONE: 	
					Gestore_Validazione validazione =  new Gestore_Validazione(userID);
					sEsitoOperaz = validazione.getValidazione(fileXml, sNomeFile); 
					if (sEsitoOperaz.equalsIgnoreCase("OK" ) )
						log.info("Il File " + sNomeFile +" è stato correttamente acquisito ");	
					break;

				case TipoFile.PORTING: 	
					Gestore_Porting porting = new Gestore_Porting(userID);
					sEsitoOperaz = porting.getPorting(fileXml, sNomeFile);
					if (sEsitoOperaz.equalsIgnoreCase("OK" ) )
						log.info("Il File " + sNomeFile +" è stato correttamente acquisito ");
					break;

				case TipoFile.ATTIVAZIONE: 	
					acqisisciBean.setEsitoOperazione("Tipo File NON gestito.");
					log.error("Tipo File NON gestito.");
					return acqisisciBean;     			

				case TipoFile.PRESAINCARICO:
					Gestore_PresaInCarico presaInCarico = new Gestore_PresaInCarico(userID); 
					sEsitoOperaz = presaInCarico.getPresaInCarico(fileXml,sNomeFile);
					if (sEsitoOperaz.equalsIgnoreCase("OK" ) )
						log.info("Il File " + sNomeFile +" è stato correttamente acquisito ");
					break;

				case TipoFile.ESPLETAMENTO:
					Gestore_Espletamento espletamento = new Gestore_Espletamento(userID); 
					sEsitoOperaz = espletamento.getEspletamento(fileXml,sNomeFile);
					if (sEsitoOperaz.equalsIgnoreCase("OK" ) )
						log.info("Il File " + sNomeFile +" è stato correttamente acquisito ");
					break;

				case TipoFile.CESSAZIONE:
					Gestore_Cessazione cessazione = new Gestore_Cessazione(userID); 
					sEsitoOperaz = cessazione.getCessazione(fileXml, sNomeFile);
					if (sEsitoOperaz.equalsIgnoreCase("OK" ) )
						log.info("Il File " + sNomeFile +" è stato correttamente acquisito ");
					break;

				case TipoFile.ATTIVAZIONE_HOC:
					acqisisciBean.setEsitoOperazione("Tipo File NON gestito.");
					log.error("Tipo File NON gestito.");
					return acqisisciBean; 

				default:
					System.out.println("ERRORE in AcquisizioneManager");				
					break;
			}  
			// The result is always copied to the bean, but fileXml is attached only on an exact
			// "OK". The log lines above accept "ok" in any case.
			acqisisciBean.setEsitoOperazione(sEsitoOperaz);
			if (sEsitoOperaz.equals("OK"))
				acqisisciBean.setFileXml(fileXml);
			
			return acqisisciBean;   
		}//try
		catch(Exception e){
			log.error(e,e.getMessage());
			throw e;	
		}
	}
	
	//converte un file in una stringa
	private String fileToString(String sServerFilePath) {
		// Bytes are appended one by one as chars, with no charset decoding. A zero byte stops
		// reading like end of file, and any exception is logged and rethrown.
		String sFile = "";
		FileInputStream ins = null;
		try {
			ins = new FileInputStream(sServerFilePath);
			int c;
			while ((c = ins.read()) > 0)
				sFile += (char) c;
			ins.close();
		} catch (Exception e) {
			log.error(e, "Errore durante la lettura del file");
			throw new RuntimeException(e);
		} finally {
			if (ins != null)
				try { ins.close(); } catch (Exception e) { }
		}
		return sFile;
	}	
   
	/*
	 * Macro funzione che cambia l'header xml del file ricevuto
	 */
	private String changeHeader(String filexml) {

		//cancello l'header del messaggio corrente prima di metterlo dentro il messaggio globale
		
		filexml = filexml.substring(filexml.indexOf(">", filexml.indexOf("<LISTA_MNP_RECORD")) + 1, filexml.length());

		// documento di request
		String header = Resources.getXMLRequestHeader();
		// The text up to and including the first '>' after "<LISTA_MNP_RECORD" has been cut, so
		// "<?xml?><LISTA_MNP_RECORD v='1'><R/>" leaves "<R/>". Without that tag the cut falls at
		// the first '>' in the file.
		filexml = header + filexml;
		return filexml;  
	} 
	
	//prende una stringa e ritorna la stringa eliminando l'estensione
	private String eliminaEstensione (String sNomeFile) {
		// Assumes a four-character extension such as ".xml". Fewer than four characters throws
		// StringIndexOutOfBoundsException.
		int iLen = sNomeFile.length();
		return sNomeFile.substring(0, iLen - 4);
	}
	
	//restituisce le informazioni per il log del processo
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		
		// Process name is "GUI_" plus the user ID, e.g. "GUI_u01", the same as every handler built
		// for that user.
		logInfo.setProcess("GUI_" + this.userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}

}//end AcquisizioneManager
