package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCess;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

//Classe la qualle chiama i metodi della classe RequestManagerCess.java
public class Gestore_Cessazione implements ErrorCodesCA, Loggable{

	private String _userID;  
	private ProcessLogger log = null; 

	// il costruttore prende come argomento lo userID che identifica l'utente
	public Gestore_Cessazione(String userID) throws Exception{ 

		_userID = userID;
		try { 
			this.log = new ProcessLogger(this); 
		} catch (Exception ex) { 
			ex.printStackTrace(); 
			System.out.println("Errore nella creazione del ProcessLogger"); 
			throw ex; 
		} 

	}//end costruttore

	/**
	 * All checks run in one transaction. The file name check comes before the duplicate check, so
	 * a mismatched repeated file is recorded as a rejection with code 3, not as a repetition. No
	 * exception escapes: any failure rolls back and returns a generic message.
	 */
	public String getCessazione(FileXML fileXML,String sNomeFileSelezionato) throws Exception { 

		new Func();
		String sEsito = "";
               
		//inizializzo oggetto di tipo transazione
		UserTransaction tx = null;

                int tipo_file = -1;

		try {   
			//inizio transazione  
			tx = UserTransactionUtility.beginUserTransaction();                        
                        
                        tipo_file = fileXML.getTipo_file();
			
			if (!Func.checkFileCA(sNomeFileSelezionato, fileXML)) {
                                RequestManagerCess.scartaRichiestaCA(sNomeFileSelezionato, 3, tipo_file);
				//terminazione transazione
				UserTransactionUtility.endUserTransaction(tx, true);                            
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}
                        
			Date dData = Func.checkPresenzaFile(fileXML);
			if (dData != null ) {
                                RequestManagerCess.insertRipetizioniCA(sNomeFileSelezionato, dData, tipo_file);
				//terminazione transazione
				UserTransactionUtility.endUserTransaction(tx, true); 
				return "Il file è già presente"; 
			}   

			sEsito = RequestManagerCess.acquisizioneRichiesteCA(fileXML);
			//terminazione transazione
			UserTransactionUtility.endUserTransaction(tx, true); 
			return sEsito;  

		} catch (Exception e) {
			log.error(e, e.getMessage());
			// tx is still null if the transaction never began, and rollback skips it then. A
			// failure inside a rejection branch also discards that record.
			rollback(tx); 
			return "Si è verificato un errore generico";
		}                  

	}//end getCessazione 
	
	//restituisce le informazioni per il log del processo
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo(); 
		 
		logInfo.setProcess("GUI_" + _userID); 
		logInfo.setLogPath(Resources.getLogPath()); 
		logInfo.setTypeInfo(Resources.getTypeInfo()); 
		logInfo.setTypeDebug(Resources.getTypeDebug()); 
		logInfo.setTypeError(Resources.getTypeError()); 
		 
		return logInfo;
	}//end getLogInfo
	
	//metodo che gestisce il rollback in caso di errori, chiama la endUserTransaction con false come secondo argomento
	public void rollback(UserTransaction utx) {
		try {
			if (utx != null) {
				UserTransactionUtility.endUserTransaction(utx, false);
			}
		} catch (Exception ex) {        	
			ex.printStackTrace();
		}
	}//end rollback

}//end Gestore_Cessazione
