/*
 * Puts XML files back in the send queue. It asks FileXMLDAO which files qualify under the
 * configured resend limit and interval. Each file is marked to send again inside its own user
 * transaction and then given to the XMLController singleton. As a ProcessIF, execute logs the
 * version and then calls reitera; every outcome is written to the ProcessLogger built in the
 * constructor with process code "FI".
 */
package mnp.xml.senders;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.FileXMLDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class ReiteroManager implements Loggable,ProcessIF
{

  private int maxInvii;
  private int intervalloMin;
  
  private ProcessLogger logger;
  
  protected String codiceProcesso = "FI";
  
  protected String versione = "1.5.1.1";
  
  private FileXMLDAO fileXMLDAO;
  
  public ReiteroManager() throws Exception 
  {
    // A failure while reading the settings or creating the logger or DAO is replaced by a single
    // generic exception, and the original cause is not kept.
    try
    {
      maxInvii = Resources.getNumeroMaxReinvii();
      intervalloMin = Resources.getIntervalloReinvio();
      LogProcess logProcess = new LogProcess();
      logProcess.setCodice(codiceProcesso);
      logProcess.setProcess(this);
      logger = new ProcessLogger(logProcess);
      fileXMLDAO = new FileXMLDAO();

    }
    catch(Exception ex)
    {throw new Exception("Impossibile reperire le informazioni per il reitero");} 
  }
  
  public void reitera()
  {
   try
   {
     // In each row, column 0 is the file name and column 1 is the process type set on the queued
     // file.
     String[][] elencoFile =  fileXMLDAO.getFileReitero(maxInvii,intervalloMin);
     for (int i = 0; i < elencoFile.length; i++) 
     {
       UserTransaction utx = null;
       // The file is loaded before the transaction begins, so a failure there leaves utx null and
       // nothing to roll back. A failure on one file is logged with 3301 and the loop moves on to
       // the next.
       try
       {
         //Reperisce dati file per messaggio
         FileXML fileXML = fileXMLDAO.getFileXMLByName(elencoFile[i][0],0);
         utx = UserTransactionUtility.beginUserTransaction(); 
         fileXMLDAO.setDaInviare(elencoFile[i][0],1);
         FileXMLToProcess fileToSend = new FileXMLToProcess();
         fileToSend.setFileXML(fileXML);
         fileToSend.setTipoProcesso(elencoFile[i][1]);
         // Commit only follows a successful queue insert, so an exception here rolls back the
         // setDaInviare update.
         XMLController.getInstance().insertFileToSend(fileToSend);
         UserTransactionUtility.endUserTransaction(utx,true);
         logger.write("3300",elencoFile[i][0]);
       }
       catch(Exception ex)
       {
         if(utx != null) UserTransactionUtility.endUserTransaction(utx,false);
         logger.write("3301",elencoFile[i][0]);
       }  
     } 
     logger.write("0002","");
   }
   catch(Exception ex)
   {
     ex.printStackTrace();
     logger.write("0008","");
     logger.write("0003",""); 
   }
  }
  
  public LogInfo getLogInfo()  throws Exception
  {
    LogInfo info = new LogInfo();
    info.setLogPath(Resources.getLogPath());
    info.setProcess(this.getClass().getName());
    info.setTypeDebug(Resources.getTypeDebug());
    info.setTypeError(Resources.getTypeError());
    info.setTypeInfo(Resources.getTypeInfo());
    return info;
  }
  
  public void execute(String[] args) throws Exception
  {
    try
    {
      logger.write("0001"," versione "+ versione );
      reitera();
    }
    catch(Exception e)
    {
      logger.write("0003","");
      throw e;
    }
  }
  
  public boolean requiredTX()
  {
    return false;
  }
}
