package mnp.manager.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.InfoSistemiFile;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.formatcontroller.FtpFileController;
import mnp.utility.Resources;

/**
 * Classe di controllo per la lettura dal file system locale dei nomi dei file FTP 
 * in arrivo da esterno.
 * Effettua un controllo del nome del file, mettendolo in coda se riconosciuto
 * oppure spostandolo tra gli scarti.
 */
public class FTPFileManager implements Loggable
{

  /**
   * Process code given to the ProcessLogger built in the constructor.
   */
  private static final String codiceLog = "XD";

  /**
   * Written with message 7200 at the start of every checkFileIN run.
   */
  private static final String versione = "1.5.0.1";

  private ProcessLogger log;

  /**
   * Costruttore della classe FTPFileManager
   * 
   * @throws Exception
   */
  public FTPFileManager() throws Exception
  {
    try {      
      // Creo il processLogger
      LogProcess logProcess = new LogProcess();
      logProcess.setCodice(codiceLog);
      logProcess.setProcess(this);
      log = new ProcessLogger(logProcess);
    } catch (Exception ex) {    
      if (log != null)
        log.write("9999", "Errore nella creazione del ProcessLogger"); // errore non previsto dal ricevitore
      throw ex;
    }
  }

  /**
   * 
   *  Effettua il controllo del nome dei file in arrivo da esterno
   *  e mette in coda quelli riconosciuti
   * 
   */
  public void checkFileIN(String[] aNomiFile) throws Exception
  {

    Vector v = null;

    InfoSistemiFile sistemi = new InfoSistemiFile();

    UserTransaction utx = null;

    UserTransactionUtility trans = null;

    // sSuffixFileOK contiene il suffisso aggiunto al nome file dopo il check OK
    String sSuffixFileOK = Resources.getSUFFIX_FTP_FILE_OK();

    FtpFileController ftpController = null;

    try {
      // loggo la versione del controller
      log.write("7200", versione);

      ftpController = new FtpFileController(log);

      v = new Vector();

      //check sui file in arrivo
      for (int i = 0; i < aNomiFile.length; i++) {
        //controllo in forma originale chiamo il checkFileIn
        sistemi = ftpController.checkFileIn(aNomiFile[i]);
        if (sistemi != null) {
          // Only management type 1 is queued. Recognised files with any other type are neither
          // queued nor rejected, and they stay where they are. A file that declares a sync file is
          // queued only when a matching sync file is in the same batch. The sync file itself,
          // whose name ends with the sync suffix, is never queued.
          if (sistemi.getGestione() == 1)
          {
            //devo controllare che sia stato specificato un file di sincronia
            if (sistemi.getSyncFile()!=null && !sistemi.getSyncFile().equals(""))
            {
              //devo controllare che io non sto parlando del file di sincronia
              if (!sistemi.getNome_file().endsWith(sistemi.getSyncFile()))
              {  
                //Prendo il nome del file di sincro se c'è
                String sNomeSyncFile=checkExistSyncFile(aNomiFile[i],aNomiFile,sistemi.getSyncFile());
                //se lo trovo aggiungo alla lista dei file in arrivo
                if (sNomeSyncFile!=null && !sNomeSyncFile.equals(""))
                {
                  // setto nel bean il nome del file di sincro
                  sistemi.setNome_file_sync(sNomeSyncFile);
                  v.addElement(sistemi);
                }
              }
            }  
            else
            {
              //il file da elaborare non ha file di sincro
              v.addElement(sistemi);
            }
          }
        }
        else
        {
          //caso di errore di identificazione del file
          //... lo sposto negli scarti
          this.scartaFileIn(aNomiFile[i]);
          //in questo stato mando un warning
          try {
            log.write("7207", aNomiFile[i], 7, aNomiFile[i]);
          } catch (Exception e) {
            e.printStackTrace();
            if (utx != null)
              UserTransactionUtility.endUserTransaction(utx, false);
          }
        }
      }

      // devo cambiare nome del file
      for (int j = 0; j < v.size(); j++)
      {
        String sNomeFile = ((InfoSistemiFile) v.elementAt(j)).getNome_file();
        String sNomeFileSync = ((InfoSistemiFile) v.elementAt(j)).getNome_file_sync();
        int id_sistema = ((InfoSistemiFile) v.elementAt(j)).getId_sistema();
        int notification_type = ((InfoSistemiFile) v.elementAt(j)).getNotification_type();

        // The queued message carries the name without the OK suffix, even though the file on disk
        // has been renamed by then.
        String sNomeFileOld = sNomeFile;
        //nuovo nome del file dopo il check: nome file + suffisso OK
        sNomeFile = sNomeFileOld + sSuffixFileOK;
        
        // Rinomina il file aggiungendo il suffisso OK
        if (rinominaFile(sNomeFileOld, sNomeFile))
        {
          // scrive un info perchè il file è stato ok	
          log.write("7201", sNomeFile);

          //Cominciamo la transazione...
          try {
            // The rename happens before the transaction. If queueing fails, the transaction is
            // rolled back and the file gets its original name back.
            utx = UserTransactionUtility.beginUserTransaction();

            // metto nella coda con tutti i parametri relativi al sistema
            inserisciCodaIn(sNomeFileOld,id_sistema,notification_type);

            //inserimento andato a buon fine: commit della transazione
            UserTransactionUtility.endUserTransaction(utx, true);
          
          // The sync file is backed up only after the commit. If the backup fails, it returns
          // false and the sync file stays in the incoming directory.
          if (sNomeFileSync!=null && !sNomeFileSync.equals("")){
            //backup del file di sincro
            if (backUpSyncFile(sNomeFileSync))
            {
              //scrivo log per il backUpFile di file sync
              log.write("7202", sNomeFileSync);
            }
          }  
        } catch (Exception ex) {

          log.write("9999", "Effettuo il rollback della transazione");

          if (utx != null)
            UserTransactionUtility.endUserTransaction(utx, false);

          //se il file ha il suffisso OK ripristino il nome originale
          if (sNomeFile.endsWith(sSuffixFileOK))
          {  
            rinominaFile(sNomeFile,sNomeFileOld);
            log.write("7201", sNomeFileOld);
          }  
          ex.printStackTrace();
        }

      } else {
         //Rinomina file OK ha dato errore
         log.write("7203", sNomeFileOld, 7, sNomeFileOld);
      }
    }	  
      //svuoto il vector
      v.removeAllElements();
	
      log.write("7205", "");
    
    } catch (Exception ex) {
      // Any exception that gets this far stops the rest of the batch and is rethrown to the
      // caller.
      log.write("7206", ex.getMessage()); // Error controllo file FTP in arrivo
      throw ex;
    }
  }

  
  /**
   * backUp del file di sincronia: lo copia nella directory di backup e lo cancella dalla directory di arrivo
   * @param sFileSyncToBackUp 
   * @return boolean 
   */
  public boolean backUpSyncFile(String sFileSyncToBackUp)
  {
    String sDir = Resources.getPATH_FILE_IN();
    String sDirBackUp = Resources.getBCK_PATH_FILE_SYNC_IN();
    boolean bRit = false;
    try {

      // mkdir creates only the last directory level. If a parent is missing, opening the output
      // stream fails and the failure is logged as 7204.
      File bcK = new File(sDirBackUp);
      if (bcK.exists() == false)
      {
         // cartella non esiste si fa una mkdir
         bcK.mkdir(); 
      }
      
      // Directory and file name are joined directly, so the configured paths must end with a
      // separator.
      File in = new File(sDir + sFileSyncToBackUp);
      File out = new File(sDirBackUp + sFileSyncToBackUp); // copio il file di synch in
      // una directory backup

      FileInputStream fis = new FileInputStream(in);
      try {
        FileOutputStream fos = new FileOutputStream(out);
        try {
          byte[] buf = new byte[1024];
          int i = 0;
          // The copy uses 1024-byte chunks. The source is deleted only after a full copy, so an
          // IOException leaves it in the incoming directory.
          while ((i = fis.read(buf)) != -1) {
            fos.write(buf, 0, i);
          }
        } finally {
          fos.close();
        }
      } finally {
        fis.close();
      }
      //cancello il file di synch dalla directory di arrivo
      in.delete();

      bRit = true;
    } catch (IOException ex) {
      //file di synch rimasto nella directory di arrivo
      log.write("7204", sFileSyncToBackUp);
      bRit = false;
    }
    return bRit;
  }

  
  /**
   * rinomina un file 
   * @param sNomeFile
   * @param sRinominaIn
   * @return <code>true</code> se il file è stato rinominato correttamente, <code>false</code> altrimenti.
   */
  private boolean rinominaFile(String sNomeFile, String sRinominaIn)
  {
    File f = null;
    File newF = null;
    File fCtr = null;
    String sDir = Resources.getPATH_FILE_IN();
    boolean bRit = false;
    try {
      f = new File(sDir + sNomeFile);
      newF = new File(sDir + sRinominaIn);
      // renameTo usually reports failure by returning false, not by throwing, so the caller has to
      // check the result.
      bRit = f.renameTo(newF);

    } catch (Exception e) {
      //Errore nella rinomina del file
      log.write("7203", sNomeFile, 7, sNomeFile);
      bRit = false;
    }
    return bRit;
  }

  
  /**
   * Sposta il file nella directory degli scarti dei file in arrivo
   * @param sNomeFile
   */
  private void scartaFileIn(String sNomeFile)
  {
    String DirIn = Resources.getPATH_FILE_IN();
    String Dirout = Resources.getPATH_SCARTI_FILE_IN(); // nome directory di
    // destinazione
    try {
      // The move is a copy followed by a delete. On an IOException the file stays in the incoming
      // directory, and later runs will see it again.
      File in = new File(DirIn + sNomeFile);
      File out = new File(Dirout + sNomeFile); // parto con in--> out

      FileInputStream fis = new FileInputStream(in);
      try {
        FileOutputStream fos = new FileOutputStream(out);
        try {
          byte[] buf = new byte[1024];
          int y = 0;
          while ((y = fis.read(buf)) != -1) {
            fos.write(buf, 0, y);
          }
        } finally {
          fos.close();
        }
      } finally {
        fis.close();
      }
      //cancello il file dalla directory di arrivo
      in.delete();
    } catch (IOException ex) {
      //exception logga perchè il file è errato
      //cmq rimane in IN
      log.write("7208", (sNomeFile + " per " + ex.getMessage()));
      ex.printStackTrace();
    }
  }

  /**
   * Inserisce in coda il messaggio di notifica del file ricevuto
   * @param sNomeFile nome del file
   * @param idSistema sistema provider
   * @param notification_type tipo di notifica
   * @return stringa vuota
   * @throws Exception
   */
  public String inserisciCodaIn(String sNomeFile, int idSistema,int notification_type) throws Exception
  {
    FTPNotificationMessage messaggio = null;
    String sRet = "";

    try {
      MessageHandler messageH = MessageHandler.getInstance();
      messaggio = new FTPNotificationMessage();
 
      // The message carries the notification type as a decimal string, for example 3 becomes "3".
      messaggio.setNotificationType(""+ notification_type);
      messaggio.setSystemProvider(idSistema);

      //nomeFile
      messaggio.setNomeFile(sNomeFile);
      messageH.insertQueue(messaggio);
      //vogliamo loggare
      log.write("0046", sNomeFile);
    } catch (Exception e) {
      e.printStackTrace();
      //Errore nell'inserimento in coda
      log.write("0040", (sNomeFile + " " + e.getMessage()), 7, sNomeFile);
      throw e;
    }
    // The return value is always the empty string.
    return sRet;
  }

  /**
   * Cerca nella lista di file il file di sincronia con lo stesso prefisso del file dato
   * @param sNomiFile
   * @param aListaNomiFile
   * @param sSyncFile
   * @return String nome del file di sincronia, stringa vuota se non trovato
   */
  private String checkExistSyncFile(String sNomiFile, String[] aListaNomiFile, String sSyncFile)
  {
    String sNomeFileSync = "";
		
    for (int j = 0; j < aListaNomiFile.length; j++)
    {  	
      // Files are paired by the prefix before the first dot. For example, "ABC.01.txt" pairs with
      // "ABC.01.end" and also with "ABC.02.end". When several match, the last one in the list
      // wins.
      if (aListaNomiFile[j].endsWith(sSyncFile))
      {
        // qui mi trovo il file con la terminazione del file di sincronia
        StringTokenizer st = new StringTokenizer(sNomiFile,".");

        StringTokenizer stSincro = new StringTokenizer(aListaNomiFile[j],".");
				
        //prelevo il primo token (prefisso prima del primo punto)
        String appo = st.nextToken();
        String appoSincro = stSincro.nextToken();
        if (appo.equals(appoSincro))
        {
          sNomeFileSync = aListaNomiFile[j];
				}
			}
  	}
    return sNomeFileSync;
  }		
	
  public LogInfo getLogInfo() throws Exception
  {
    // These values are read from Resources on every call.
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }
}
