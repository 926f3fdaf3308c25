/*
 * Re-sends a previously handled XML file for a logged-in user. getRinvia checks that the file name
 * exists, loads the stored XML, validates it again and passes it to ReInvia. ReInvia either writes
 * it to a per-user file on disk (FILE) or flags it and queues it for HTTPS sending. All of this
 * runs in one user transaction. Failures in the guarded steps roll back and return the reason in
 * the bean's esito, other errors roll back and are rethrown, and only a fully OK run commits.
 */
package mnp.manager.ui;

import java.io.File;
import java.io.FileOutputStream;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.exception.PaolaException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileXMLToProcess;
import mnp.objects.LogInfo;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.ReinviaBean;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

/**
 * getLogInfo is the Loggable method; the constructor builds the ProcessLogger from this object.
 */
public class RinvioManager implements Loggable,ErrorCodesCA
{
	
	
	protected ProcessLogger log;
	
	private LoginBean _loginBean;
	
	

	FileXMLDAO fileDAO = null; 
	
	/**
	 * Stores the login bean before creating the ProcessLogger, since getLogInfo reads its user ID;
	 * any logger failure is rethrown as a generic Exception.
	 */
	public RinvioManager( LoginBean loginBean) throws Exception
	{
		fileDAO = new FileXMLDAO();

		_loginBean = loginBean;

		try {
			log = new ProcessLogger(this);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}
		
	}

	/**
	 * Maps sModalitaInvio, ignoring case, to 1 for HTTPS and 0 for FILE; any other value stays 0
	 * and is handled as FILE, and a null value throws. For example "https" gives 1, so ReInvia
	 * queues the file instead of writing it to disk.
	 */
	public ReinviaBean getRinvia(String sNomeFile, String sModalitaInvio) throws Exception
	{
		ReinviaBean 	reinviaBean = new ReinviaBean();
		FileXMLDAO 		fileXmlDAO = new FileXMLDAO();
		FileXML 		fileXMLOld = new FileXML();
		
		boolean 		checkRinvio = true;

		UserTransaction utx = null;
		
		int iModoInvio = 0;
		
		//Eventuale conversione del valore stringa del parametro di input con la corrispondente costante
		if(sModalitaInvio.equalsIgnoreCase("HTTPS"))
		{
			iModoInvio = 1;
		}
		else if(sModalitaInvio.equalsIgnoreCase("FILE"))
		{
			iModoInvio = 0;
		}
		
		// All steps below share one transaction; each early return rolls it back first, and the
		// outer catch rolls back and then rethrows anything not caught inside.
		try
		{ 
			// <------------ BEGIN ----------------->
			utx = UserTransactionUtility.beginUserTransaction();
			
			// A database failure here, or a false result from nomeFileExist, ends with a fixed
			// esito text rather than an exception.
			try
			{
				//Controllo l'esistenza del file richiesto
				checkRinvio = fileXmlDAO.nomeFileExist(sNomeFile);
		
			}
			catch(Exception e)
			{
				reinviaBean.setEsito("Operazione nel Database non riuscita");
				log.error(e,"Operazione nel Database non riuscita");
				rollback(utx);
                // ------------ FINE ----------------->
                return reinviaBean;
			}

			if ( !checkRinvio )
			{
				reinviaBean.setEsito("Tipo File non gestito o file non inviato");
				rollback(utx);
				// ------------ FINE ----------------->
				return reinviaBean;
			}

			try
			{ 
				// The stored XML text of this record is what gets parsed again and re-sent.
				fileXMLOld = fileXmlDAO.getFileXMLByName(sNomeFile, 0, 1);
			}
			catch(Exception ex1)
			{
				reinviaBean.setEsito("Operazione nel Database non riuscita");
				log.error(ex1,"Operazione nel Database non riuscita");
				rollback(utx);
                // ------------ FINE ----------------->
				return reinviaBean;
			}
			
			//Validazione campi XML
    		XMLParser realParser = new XMLParser();
    		// Parses the stored XML again with validation on; any validity message other than OK
    		// (ignoring case) stops the resend, and that message is appended to the esito.
    		FileXML fileXML = realParser.getFileXML(fileXMLOld.getXML(), sNomeFile, true);
    				
    		if (!fileXML.getValidityMsg().equalsIgnoreCase("OK"))
    		{
    			reinviaBean.setEsito("Errore durante la validazione del file" + " : "+fileXML.getValidityMsg().trim());
    			log.error("Errore durante la validazione del file");
    			rollback(utx);
                // ------------ FINE ----------------->
                return reinviaBean;
    		}

    		// HTTPS mode in ReInvia never sets esito on success, so this preset is what lets the
    		// check below see OK; on error ReInvia overwrites it with the failure text.
    		reinviaBean.setEsito("OK");
    		reinviaBean = ReInvia(reinviaBean, sNomeFile, fileXML, iModoInvio );
    		if (!"OK".equals(reinviaBean.getEsito()))
    		{
    			rollback(utx);
                // ------------ FINE ----------------->
                return reinviaBean;
    		}
    		
    		// Commit
    		UserTransactionUtility.endUserTransaction(utx, true);
    		// Reached only after commit; the name and the mode string as given are copied into the
    		// returned bean.
    		reinviaBean.setEsito("OK");
    		reinviaBean.setNomeFile(sNomeFile);
    		reinviaBean.setModalitaInvio(sModalitaInvio);
    		return reinviaBean;
		}
		catch(Exception e)
		{
			// Covers errors outside the guarded DAO calls, such as parser failures; the caller
			// gets the original exception.
			rollback(utx);
			throw e;
		}
	}
	
	
	private void salvaFILE(FileXML fileXML) throws Exception
	{
		FileOutputStream out = null;
		String sNomeFileEXT = "";

		// Path per salvare il file XML
		String sServerFilePath = Resources.getPathFileCABase() + Resources.getPathFileCARinviati();
		String sNomeUtente = _loginBean.getUserID() + "_";
		byte[] abStringFileXML = null;

		// Extension del file nella directory di destinazione
		String sExt = ".xml";

		// Crea Directory
		creaDir(sServerFilePath);

		try
		{
			sNomeFileEXT = sNomeUtente  + fileXML.getFileName().getNomeFile() + sExt;
			
			abStringFileXML = fileXML.getXML().getBytes();
			
			File file = new File(sServerFilePath,sNomeFileEXT);

			out = new FileOutputStream(file);

			out.write(abStringFileXML);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			log.error(e,"Impossibile salvare il file su file-system");
			throw new Exception("Impossibile salvare il file su file-system");
		}
		finally
		{
			// Closes the stream whether or not the write failed; an exception from close
			// propagates as it is.
			if (out != null)
			{
				out.close();
			}
		}
	}




	/**
	 * mkdirs creates any missing parent directories and returns false instead of throwing when it
	 * cannot create them or the directory already exists, so the catch only sees exceptions such
	 * as a SecurityException.
	 */
	private void creaDir(String sServerFilePath) throws Exception
	{
		try{
			File fDir = new File(sServerFilePath);
			fDir.mkdirs();
		}
		catch(Exception e)
		{
			System.out.println("Impossibile creare la Directory " + sServerFilePath);
			e.printStackTrace();
			log.error(e,"Impossibile creare la directory dove salvare il file");
			throw new Exception("Impossibile creare la directory dove salvare il file");
		}
	}
	
	/**
	 * Names the log process GUI_ plus the user ID, so each user's resends are logged under their
	 * own process name; the other settings come from Resources.
	 */
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();

		logInfo.setProcess("GUI_" + _loginBean.getUserID());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}

	/**
	 * Mode 0 saves the file first and returns at once if that fails, before any database change;
	 * mode 0 and mode 1 both then increment the send counter. Mode 1 also sets the to-send flag to
	 * 1 and hands the XML and its process type to XMLController. Any other mode only increments
	 * the counter. Errors are returned as esito text: a PaolaException's own message, otherwise a
	 * generic database message.
	 */
	public ReinviaBean ReInvia(	ReinviaBean reinviaBean, String sNomeFile, FileXML fileXML,	int modalita) throws Exception
	{
		FileXMLDAO fileXmlDAO = new FileXMLDAO();
		FileXMLToProcess f2send = new FileXMLToProcess();
		
		try
		{
			// Modalità FILE - Il file va salvato sul file system
			if (modalita == 0)
			{
				try
				{
					salvaFILE(fileXML);
					reinviaBean.setEsito("OK");
				}
				catch (Exception e)
				{
					e.printStackTrace();
					reinviaBean.setEsito("Impossibile salvare il file su file-system");
					log.error(e,"Impossibile salvare il file su file-system");
					// ------------ FINE ----------------->
					return reinviaBean;
				}
			}

			// Incrementa il numero di invii nella tabella interfaccia
			fileXmlDAO.incrementaInviiCARinvio(sNomeFile);
			
			// Modalita HTTPS - Il file va salvato sulla tabella delle CHIAMATE
			if (modalita == 1)
			{
				// The process type is read from the database and sent along with the file.
				String sTipoProcesso = fileXmlDAO.getTipoProcesso(sNomeFile);
				
				// setta il flag DA_INVIARE
				fileXmlDAO.setDaInviare(sNomeFile,1);
				f2send.setFileXML(fileXML);
				f2send.setTipoProcesso(sTipoProcesso);
				XMLController.getInstance().insertFileToSend(f2send);
			}

		} 
		catch (PaolaException ex0)
		{
			ex0.printStackTrace();
			reinviaBean.setEsito(ex0.getMessage());
			log.error(ex0,ex0.getMessage());
			// ------------ FINE ----------------->
			return reinviaBean;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			reinviaBean.setEsito("Operazione nel Database non riuscita");
			log.error(ex,"Operazione nel Database non riuscita");
			// ------------ FINE ----------------->
			return reinviaBean;
		}
		catch (Throwable t)
		{
			// Errors that are not Exceptions are only printed, not logged.
			t.printStackTrace();
			reinviaBean.setEsito("Operazione nel Database non riuscita");
			return reinviaBean;
		}

		return reinviaBean;
	}
	
	/**
	 * Ends the transaction without commit; a null transaction is skipped, and a failure is only
	 * printed, so the caller's return or rethrow still goes ahead.
	 */
	public void rollback(UserTransaction utx)
	{
		try
		{
			if (utx != null)
			{
				UserTransactionUtility.endUserTransaction(utx, false);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
}
