package mnp.manager.ui;

import java.util.Date;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

//Classe la qualle chiama i metodi della classe RequestManagerPorting.java
public class Gestore_Porting implements ErrorCodesCA, Loggable{

	private ProcessLogger log;
	private String _userID; 
	
	// il costruttore prende come argomento lo userID che identifica l'utente
	public Gestore_Porting(String userID) throws Exception{ 
		
		_userID = userID;
		try {
			this.log = new ProcessLogger(this);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		} 

	}//end costruttore

	/**
	 * Declares no exception. Every failure is caught, rolled back and reported as a generic
	 * message.
	 */
	public String getPorting(FileXML fileXML,String sNomeFileSelezionato)  {

		new Func();
		String sEsito = "";
                int tipo_file = -1;

		//inizializzo oggetto di tipo transazione
		UserTransaction tx = null;

		try { 

			//inizio transazione
			tx = UserTransactionUtility.beginUserTransaction();              
                        
			tipo_file = fileXML.getTipo_file();
			
			if (!Func.checkFileCA(sNomeFileSelezionato, fileXML)) {
				RequestManagerPorting.scartaRichiestaCA(sNomeFileSelezionato, 3,tipo_file);
				//terminazione transazione
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}

			// The recipient check reuses code 3 and the file name message, so the two rejections
			// look the same to the caller and in the records.
			if (!Func.checkRecipientPorting(fileXML)) {
				RequestManagerPorting.scartaRichiestaCA(sNomeFileSelezionato, 3,tipo_file);
				//terminazione transazione
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Nome file XML non corrisponde al contenuto dell'oggetto FileName";
			}

			// Donating rejections use code 7. The duplicate check below runs only after all three
			// checks pass.
			if (!Func.checkDonatingPorting(fileXML)) {
				RequestManagerPorting.scartaRichiestaCA(sNomeFileSelezionato, 7, tipo_file);
				//terminazione transazione
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il donating delle richieste non è valido";
			}      

			Date dData = Func.checkPresenzaFile(fileXML);
			if (dData != null) {
				RequestManagerPorting.insertRipetizioniCA(sNomeFileSelezionato,dData,tipo_file);
				//terminazione transazione
				UserTransactionUtility.endUserTransaction(tx, true);
				return "Il file è già presente"; 
			}  

			sEsito = RequestManagerPorting.acquisizioneRichiesteCA(fileXML);
			//terminazione transazione
			UserTransactionUtility.endUserTransaction(tx, true);
			return sEsito;

		} catch (Exception e) {
			log.error(e, e.getMessage());
			// tx stays null if beginning failed. A failure after a rejection record was written
			// discards that record too.
			rollback(tx); 
			return "Si è verificato un errore generico";
		}   


	}//end getPorting
	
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

}//end Gestore_Porting
