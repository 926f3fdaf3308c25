/*
 * Turns pending cessation requests into GISP outbound records and writes them out as one data file
 * with a sync file and a backup copy. The first phase reads requests from RichiestaCessazioneDAO
 * and builds one DTO per request. Each DTO is inserted in its own UserTransaction, together with
 * the update of its request. The second phase reloads every record that
 * loadGispCessazioneOutByProcessare(1) returns. In one transaction it stamps those records with
 * the file name, notifies GispController, writes the file and copies the backup. If any of these
 * steps fails, it rolls back and deletes what was written.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.GispDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.gisp.GispCessazioneOutDTO;
import mnp.systemcontroller.gisp.GispController;
import mnp.utility.Func;
import mnp.utility.Resources;


public final class GispCessazioneOut 
        extends InternalSenderProcess 
        implements Loggable,ProcessIF {
    
    private ProcessLogger log;
    /**
     * Used as the LogProcess code in the constructor; versione is only written to the start-of-run
     * log message.
     */
    private String codiceProcesso = "CF"; 
    private String versione="2.1.2"; 
    private GispDAO gispDao;
    private RichiestaCessazioneDAO cessDao;
    private static final String BACKUP_PREFIX = "BACKUP_";
    
    
    /**
     * Builds the logger before the DAOs, so a failing ProcessLogger aborts construction before any
     * DAO is created; super() also takes the DBFrontEnd instance.
     */
    public GispCessazioneOut() throws Exception {
        super();
        try { 
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(this.codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
         } catch(Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
         }
        this.gispDao = new GispDAO();
        this.cessDao = new RichiestaCessazioneDAO();
    
    }
    
    private void generaGispCessazioneOut() throws Exception {
        UserTransaction uTX = null;
        String backupPath = null;
        String fileName = null;
        String filePath = null;
        String fileBackupName = null;
        GispCessazioneOutDTO[] gispCessList = null;
        try{
            RichiestaCessazione[] richieste = this.cessDao.getdaInviareReport();
            // The name is computed once and shared by the data file, the sync file and the backup,
            // so all three refer to the same run; lowerExt=true lowercases the data extension.
            fileName = this.getNomeFile(Resources.getGispFileNamePrefix(),true);
            fileBackupName = new StringBuffer().append(GispCessazioneOut.BACKUP_PREFIX).append(fileName).toString();
            filePath = Resources.getGispCessazioneOutPath();
            backupPath = Resources.getGispCessazioneOutBackupPath();
            // With no requests, gispCessList stays null and the insert phase is skipped, but the
            // reload below still runs.
            if (richieste != null && richieste.length != 0) {
                gispCessList = this.creaGispCessazioneOutDTO(richieste);
            }
         }catch(Exception ex){
            ex.printStackTrace();
            log.write("0005", "");
            throw ex;
         }
        if (gispCessList != null && gispCessList.length != 0) {
            for (int i = 0; i < gispCessList.length; i++) {
                try {
                    // A transaction per request means a failure rolls back only that request's
                    // update and insert; it is logged as 2901 and the loop moves on to the next
                    // one.
                    uTX = UserTransactionUtility.beginUserTransaction();
                    cessDao.updateDaProcessare(gispCessList[i].getIdRichiesta());
                    gispDao.insertGispCessazioneOut(gispCessList[i]);
                    log.write("2900", gispCessList[i].getIdRichiesta());
                    UserTransactionUtility.endUserTransaction(uTX, true);
                } catch (Exception ex) {
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    log.write("2901", gispCessList[i].getIdRichiesta());
                 }
          }
        }
        try{
            // Reloading from the GISP table replaces the list built above, so records inserted by
            // earlier runs but never sent are included as well.
            gispCessList = this.gispDao.loadGispCessazioneOutByProcessare(1);
        }catch(Exception ex){
            ex.printStackTrace();
            log.write("0005", "");
            throw ex;
        }
        if ((gispCessList != null) && (gispCessList.length>0)){   
            try{
                // The order matters: records get the file name before the file exists, and the
                // commit comes only after the backup copy succeeds. Any exception rolls back the
                // name stamps and removes the data file, its sync file and the backup.
                uTX = UserTransactionUtility.beginUserTransaction();
                this.updateGispCessazioneOut(gispCessList,fileName);
                GispController.getInstance().notifyBatchEvent(4, gispCessList);
                this.creaFile(gispCessList,filePath,fileName);
                this.backupFile(backupPath,fileBackupName,filePath + fileName);
                UserTransactionUtility.endUserTransaction(uTX,true);
            }catch(Exception ex){
                UserTransactionUtility.endUserTransaction(uTX,false);
                this.deleteFile(filePath + fileName, true);
                this.deleteFile(backupPath + fileBackupName, false);
                ex.printStackTrace();
                throw ex;
            }
         }
    }
    
    /**
     * Overrides the base version only by lowercasing the sync extension, which matches the
     * lowercase name that send builds when lowerExt is true. The sync name is the data name with
     * its data-extension-length tail replaced.
     */
    protected void deleteFile(String name,boolean sincro) {
        File file = new File(name);
        if(file.exists())
            file.delete();
        if (sincro) {
            String nomeFileDiSincro = name.substring(0,name.length() - Resources.getESTENSIONE_FILE_DATI().length());
            nomeFileDiSincro = new StringBuffer().append(nomeFileDiSincro).append(Resources.getESTENSIONE_FILE_SINCRONIZZAZIONE().toLowerCase()).toString();
            this.deleteFile(nomeFileDiSincro,false);
        }
    }
    
    /**
     * The first failing update logs 0007 with the table name and rethrows; records already stamped
     * are undone by the caller's rollback.
     */
    private void updateGispCessazioneOut(GispCessazioneOutDTO[] gispCessList, String fileName)throws Exception{
        try{
            for (int i=0;i<gispCessList.length;i++){
                gispCessList[i].setNomeFile(fileName);
                this.gispDao.updateGispCessazioneOut(gispCessList[i]);
            }
         }catch(Exception ex){
             log.write("0007","MNP_GISP_CESSAZIONE_OUT");
             throw ex;
          }
    }
    
   /**
    * Same contract as the base method, but it also logs: 2905 when the backup directory is missing
    * or the copy fails, and 2904 on success. backupPath is concatenated directly, so it needs a
    * trailing separator.
    */
   protected void backupFile(String backupPath, String backupName, String absFileName) throws Exception {
        File f = new File(absFileName);
        File filebck = new File(backupPath);
        if (!filebck.exists()) {
            log.write("2905", new StringBuffer().append(backupPath).append(backupName).toString());
            throw new Exception();
        }
        File copiadif = new File(new StringBuffer().append(backupPath).append(backupName).toString());
        Func function = new Func();
        try {
            function.copyFile(f, copiadif);
            log.write("2904", backupName);
        } catch(Exception e){
            log.write("2905", backupName);
            throw e;
        }
    }
   
    /**
     * Each DTO gets the request's MSISDN, recipient request code and id, daProcessare=1,
     * daScodare=0 and a fresh unique id. Returns null for an empty array, although the caller only
     * passes non-empty ones.
     */
    private GispCessazioneOutDTO[] creaGispCessazioneOutDTO(RichiestaCessazione [] richieste)throws Exception{
        Vector tempList = new Vector();
        GispCessazioneOutDTO[] gispDtoList = null;
        GispCessazioneOutDTO gispDto = null;
        int i = 0;
          try{
              while ( i < richieste.length){
                  gispDto = new GispCessazioneOutDTO();
                  gispDto.setMsisdn(richieste[i].getMsisdn());
                  gispDto.setCodiceRichiestaRec(richieste[i].getCodice_richiesta_recipient());
                                 
                  gispDto.setIdRichiesta(richieste[i].getId_richiesta());
                  gispDto.setDaProcessare(1);
                  gispDto.setDaScodare(0);
                  gispDto.setUniqueId(Func.createUniqueID());
                  tempList.add(gispDto);
                  i++;
              }
          }catch(Exception e){
               throw e;
          }     
          if (tempList.size()>0){
              gispDtoList = new GispCessazioneOutDTO[tempList.size()];
              gispDtoList = (GispCessazioneOutDTO[])tempList.toArray(gispDtoList); 
          }        
        return gispDtoList;
    }
    
    /**
     * send returns true or throws, so 2903 is logged on every success and 2902 before any failure
     * is rethrown; isCtr defaults to true, so a sync file is written unless the name starts with
     * A423.
     */
    private void creaFile(GispCessazioneOutDTO[] list,String path,String fileName)throws Exception{
        String[] righeFile = null;
        try{
            righeFile = this.creaRighe(list);
            if (this.send(fileName,path,righeFile,true))
                log.write("2903", fileName);
        }catch (Exception e){
            log.write("2902", fileName);
            throw e;
        }
    }
    
    /**
     * One line per DTO, in list order, from each DTO's own creaRiga.
     */
    private String[] creaRighe(GispCessazioneOutDTO[] gispCessList) throws Exception{
        String [] righeFile = new String[gispCessList.length];
        for(int i=0;i<gispCessList.length;i++){
            righeFile[i] =  gispCessList[i].creaRiga();
        }
        return righeFile;
     }
    
    /**
     * Supplies the logger with this class name and the log path and level types from Resources.
     */
    public LogInfo getLogInfo(){
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
     }
    
    /**
     * The args are ignored; start (0001), end (0002) and failure (0003) are logged around the
     * single run, and failures are rethrown to the caller.
     */
    public void execute(String[] args)throws Exception {
        try { 
            log.write("0001"," versione " + versione);
            this.generaGispCessazioneOut();
            log.write("0002", "");
        } catch(Exception ex) {
            log.write("0003","");
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * Returns false; the class opens its own UserTransactions within generaGispCessazioneOut.
     */
    public boolean requiredTX(){
        return false;
    }
}
