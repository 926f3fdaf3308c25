/*
 * Acquires a validazione file parsed into a FileXML within one user transaction. It checks the
 * file name and the notification code, then whether the file was already received, before passing
 * it to RequestManagerRec.acquisizioneRichiesteCA. A failed check is recorded through
 * RequestManagerRec with its numeric code, the transaction is ended with true and a message string
 * is returned. Exceptions lead to rollback and a generic message. The name mismatch and duplicate
 * cases also write to the error log.
 */
package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerRec;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

//Classe la qualle chiama i metodi della classe RequestManagerRec.java
public class Gestore_Validazione implements ErrorCodesCA, Loggable {

	/**
	 * Created in the constructor from this object, which provides its own LogInfo.
	 */
	protected ProcessLogger log;
	private String _userID; 

	// il costruttore prende come argomento lo userID che identifica l'utente
	public Gestore_Validazione(String userID) throws Exception { 

		_userID = userID;
		try {
			this.log = new ProcessLogger(this);
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			// Rethrown, so construction fails without a logger.
			throw e;
		} 

	}//end costruttore

	public String getValidazione(FileXML fileXML, String sNomeFileSelezionato) throws Exception {

		new Func();
		String sEsito = "";

                //inizializzo oggetto di tipo transazione
		UserTransaction tx = null;

                // Remains -1 only if starting the transaction fails.
                int tipo_file = -1;

		try {   
                        
                       //inizio transazione  
                        tx = UserTransactionUtility.beginUserTransaction();
                        
                        tipo_file = fileXML.getTipo_file();

			// The name check comes first, so a mismatched file is discarded before its
			// notification code is examined.
			if (!Func.checkFileCA(sNomeFileSelezionato,fileXML)) {
				RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato,3,tipo_file);
				log.error("Nome file XML non corrisponde al contenuto dell'oggetto FileName"); 
                        	UserTransactionUtility.endUserTransaction(tx, true);   
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}
                        
			// checkNotifica expects the type as a string, e.g. 3 becomes "3".
			String sTipoFile = String.valueOf(tipo_file);
			String sCheckNot = Func.checkNotifica(fileXML,sTipoFile);
			if (!sCheckNot.equalsIgnoreCase("OK")) {  
                                RequestManagerRec.scartaRichiestaCA(sNomeFileSelezionato,8,tipo_file);
                                //terminazione transazione
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Codice richiesta notifica non corrispondente";
			}

			Date dData = Func.checkPresenzaFile(fileXML);
			// A non-null date marks a repeated file: the repetition is inserted with that date,
			// logged, and the transaction still ends with true.
			if (dData != null) {
				RequestManagerRec.insertRipetizioniCA(sNomeFileSelezionato,dData,tipo_file);
				log.error("Il file è già presente"); 
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il file è già presente"; 
			}   

			// The outcome string is passed back as is; the caller keeps the FileXML only when it
			// equals "OK".
			sEsito = RequestManagerRec.acquisizioneRichiesteCA(fileXML);
			//terminazione transazione
			UserTransactionUtility.endUserTransaction(tx, true);
			return sEsito;

		} catch (Exception e) {
			// Any exception is logged, the transaction is ended with false through rollback, and a
			// generic message replaces the exception.
			log.error(e, e.getMessage());
			rollback(tx); 
			return "Si è verificato un errore generico";
		}                  

	}//end getValidazione
	
	//restituisce le informazioni per il log del processo
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo(); 
		 
		// The process name is "GUI_" followed by the user ID.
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
    		// Skips a null tx from a failed begin; failures while ending are printed, not thrown.
    		if (utx != null) {
    			UserTransactionUtility.endUserTransaction(utx, false);
    		}
    	} catch (Exception ex) {        	
    		ex.printStackTrace();
    	}
    }//end rollback

}//end Gestore_Validazione
