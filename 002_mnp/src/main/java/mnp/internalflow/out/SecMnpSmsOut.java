/*
 * Writes outbound SMS files from pending MnpSecSmsOut rows, for a scheduler that calls execute
 * with one flag. execute checks the flag and passes it to generaSms, which picks three file types
 * for that flag, loads the rows for each through SecMnpController and hands each list to creaFile.
 * Inside a user transaction, creaFile turns the rows into file lines, stamps each row with the
 * final file name and a zero to-send flag, writes a .temp file through send, renames it to the
 * final suffix and copies it into a backup directory. Every step reports to the shared
 * ProcessLogger by numeric code.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dto.MnpSecSmsOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.map.SecMnpMap;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Runs as a ProcessIF job, and creaFile opens its own user transaction for each file type.
 */
public class SecMnpSmsOut 
							extends InternalSenderProcess 
							implements Loggable, ProcessIF {

    /**
     * Created in the constructor and used by every method that logs, so an instance cannot exist
     * without it.
     */
    protected ProcessLogger log;
    /**
     * Process code given to the LogProcess that the logger is built from.
     */
    protected String codiceProcesso = "PB";
    /**
     * Version text written into the start entry by execute.
     */
    protected String versione = "3.1";

    /**
     * Builds the logger from a LogProcess tagged with codiceProcesso and this instance; on failure
     * it prints a message and rethrows, so construction fails.
     */
    public SecMnpSmsOut() throws Exception {
        try{
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        }catch(Exception ex){
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    /**
     * generaSms
     *
     * @throws Exception
     */
    protected void generaSms(String par)  throws Exception
    {
        try {
            List secSmsOutList;
            // The flag is matched ignoring case, as in execute. Any other value selects no branch
            // and produces nothing.
            if(par.equalsIgnoreCase("-r")){
                // Each file type is loaded and written on its own, so each gets its own file and
                // transaction, and an empty list makes creaFile return without writing.
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_TIM);
                // If a later call throws, the remaining types for this flag are skipped, but files
                // already written by earlier calls keep their committed state.
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_TIM);
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_MTV);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_MTV);
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_COOP);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_COOP);
            }else if(par.equalsIgnoreCase("-v")){
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_TIM);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_TIM);
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_MTV);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_MTV);
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_COOP);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_COOP);
            }else if(par.equalsIgnoreCase("-a")){
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_ATTIVATA_TIM);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_ATTIVATA_TIM);
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_ATTIVATA_COOP);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_ATTIVATA_COOP);
                secSmsOutList = SecMnpController.getInstance().loadDataFromSecSmsOut(SecMnpMap.TIPO_FILE_SMS_ATTIVATA_MTV);
                creaFile(secSmsOutList, SecMnpMap.TIPO_FILE_SMS_ATTIVATA_MTV);
            }
        }catch(Exception ex){
            // Logs code 0022 with a text chosen by the same flag, then rethrows so execute also
            // writes its failure entry.
            ex.printStackTrace();
            if(par.equalsIgnoreCase("-r")){
                log.write("0022", "per tipo evento: attivazione su rete");
            }else if(par.equalsIgnoreCase("-v")){
                log.write("0022", "per tipo evento: validazione OK");
            }else if(par.equalsIgnoreCase("-a")){
                log.write("0022", "per tipo evento: validazione NOK");
            }
            throw ex;
        }

    }

    /**
     * getNomeFile
     * restituisce il prefisso del nome file per il tipo evento
     * @return String
     */
    private String getNomeFile(int event)
    {
        // Any event code that matches no case returns this initial value unchanged.
        String nomeFile = "";
        // Each case maps one SecMnpMap file type to its file name prefix, read from Resources.
        switch(event)
        {
            case SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_TIM:
                nomeFile = Resources.getSMS_SEC_VAL_OK_TIM();
                break;
            case SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_MTV:
                nomeFile = Resources.getSMS_VAL_OK_TIM_MTV();
                break;
            case SecMnpMap.TIPO_FILE_SMS_VALIDATA_OK_COOP:
                nomeFile = Resources.getSMS_SEC_VAL_OK_COOP();
                break;
            case SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_TIM:
                nomeFile = Resources.getSMS_SEC_VAL_KO_TIM();
                break;
            case SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_MTV:
                nomeFile = Resources.getSMS_VAL_NOK_TIM_MTV();
                break;
            case SecMnpMap.TIPO_FILE_SMS_VALIDATA_KO_COOP:
                nomeFile = Resources.getSMS_SEC_VAL_NOK_COOP();
                break;
            case SecMnpMap.TIPO_FILE_SMS_ATTIVATA_TIM:
                nomeFile = Resources.getSMS_SEC_ATT_TIM();
                break;
            case SecMnpMap.TIPO_FILE_SMS_ATTIVATA_MTV:
                nomeFile = Resources.getSMS_SEC_ATT_TIM_MTV();
                break;
            case SecMnpMap.TIPO_FILE_SMS_ATTIVATA_COOP:
                nomeFile = Resources.getSMS_SEC_ATT_COOP();
                break;
        }
        return nomeFile;
    }

    /**
     * getLogInfo
     * @return LogInfo
     * @throws Exception
     */
    public LogInfo getLogInfo() throws Exception
    {
        // Fills the Loggable LogInfo with this class name plus the log path and log type settings
        // from Resources.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

	/**
	 * creaFile
	 *
	 * @param secSmsOutList List
	 * @param event int
	 */
	private void creaFile(List secSmsOutList, int event) throws Exception {
        UserTransaction uTX = null;
		// A null or empty list returns before any name is built or transaction is opened, so no
		// empty file is produced.
		if (secSmsOutList==null||secSmsOutList.size() == 0) return;

        String data = DateUtils.toStringFileName(new Date());
        String estenzioneIn = Resources.getSUFFIX_SMS_SEC();
        String esetnzioneTemp = "_001.temp";
        String path = Resources.getPATH_SMS_SEC();
        String backupPath = Resources.getPATH_BACKUP_SMS_SEC();
        String prefissoBackUp = "BACKUP_";
        // For prefix P and date stamp D, the file is written as PD_001.temp, renamed to PD plus
        // the configured SMS suffix, and backed up as BACKUP_PD plus that suffix.
        String nomeFile       = getNomeFile(event) + data;
        String nomeFileTmp    = nomeFile + esetnzioneTemp;
        
        try
        {
            // Row updates and file handling share this transaction, so the updates commit only
            // after the rename and backup succeed.
            uTX = UserTransactionUtility.beginUserTransaction();
            // The lines are built before the loop below changes each row's file name and flag.
            List righeFile = SecMnpController.getInstance().createRecordsFromSmsOut(secSmsOutList);
            // Each row stores the final file name, not the .temp name, and gets a to-send value of
            // 0.
            for (int i = 0;i < secSmsOutList.size(); i++) {
                ( (MnpSecSmsOut) secSmsOutList.get(i)).setNomeFile(nomeFile + estenzioneIn);
                ( (MnpSecSmsOut) secSmsOutList.get(i)).setDaInviare(new Long(0));
                SecMnpController.getInstance().updateSecSmsOut( (MnpSecSmsOut) secSmsOutList.get(i));
            }
            // send writes under the .temp name, and its boolean result only chooses log code 0097
            // or 0098. A false result does not stop the rename, the backup or the commit.
            if(send(nomeFileTmp, path, (String[])righeFile.toArray(new String[righeFile.size()]), false, false)){
                log.write("0097", nomeFileTmp);
            }else{
                log.write("0098", nomeFileTmp);
            }
            // Runs after send, so the final name appears only once writing is complete.
            updateNomeFile(nomeFile, nomeFileTmp, path, estenzioneIn);
            // The backup reads the renamed file, so it must follow updateNomeFile. A missing
            // backup directory throws here and rolls back the whole file.
            backupFile(backupPath
            		               , prefissoBackUp + nomeFile + estenzioneIn
            		               , path + nomeFile + estenzioneIn);
            UserTransactionUtility.endUserTransaction(uTX, true);
        }catch(Exception ex){
            // On failure, the rows roll back and the .temp file, the final file and the backup
            // copy are removed if present.
            UserTransactionUtility.endUserTransaction(uTX, false);
            deleteFile(path + nomeFileTmp);
            deleteFile(path + nomeFile + estenzioneIn);
            deleteFile(backupPath + prefissoBackUp + nomeFile + estenzioneIn);
            ex.printStackTrace();
			throw ex;
        }
    }

    /**
     * execute
     *
     * @param args String[]
     * @throws Exception
     */
    public void execute(String[] args)  throws Exception
    {
        try{
            // Rejects a missing first argument or one other than -v, -r or -a, ignoring case;
            // further arguments are ignored.
            if ((args.length == 0) || (args[0].equalsIgnoreCase("-v") == false) && (args[0].equalsIgnoreCase("-r") == false) && (args[0].equalsIgnoreCase("-a") == false)) {
                //errore
                System.out.println("Processo SmsRecOut: Parametro mancante!!\n");

                System.out.println("Sintassi: SmsRecOut [-v] [-r] [-a] ");
                System.out.println("          -r   = Processo Recipient Validazione OK");
                System.out.println("          -v   = Processo Recipient Validazione KO");
                System.out.println("          -a   = Processo Recipient Attivazione Rete");
                System.out.println("Specificare almeno un parametro");

                // Thrown inside the try, so the catch still writes code 0003 before the exception
                // leaves execute.
                throw new IllegalArgumentException("Parametri non validi!");
            }
            
            log.write("0001", args[0] + " versione " + versione);

            generaSms(args[0]);

            log.write("0002", args[0]);
        }catch(Exception ex){
            // The length check is needed because the no-argument case also ends up in this catch.
            log.write("0003", args.length > 0 ? args[0] : null);
            throw ex;
        }
    }

    /**
     * requiredTX
     *
     * @return boolean
     */
    public boolean requiredTX()
    {
        // Returns false; transactions are opened for each file in creaFile instead.
        return false;
    }

	/**
	 * Both names are joined to the same path, so the rename stays in one directory.
	 */
	private void updateNomeFile(String nomeFile, String nomeFileTemp, String path, String ESTENZIONE_IN) {
		File f = new File(path + nomeFileTemp);
		f.renameTo(new File(path + nomeFile + ESTENZIONE_IN));
	}

	/**
	 * Copies absFileName to backupPath plus backupName with Func.copyFile. backupPath is joined
	 * with no separator, so it must end in one. If the directory does not exist, it logs 0098 and
	 * throws a plain Exception.
	 */
	protected void backupFile(String backupPath, String backupName, String absFileName)
			throws Exception {
		File f = new File(absFileName);
		File filebck = new File(backupPath);
		if (!filebck.exists()){
			log.write("0098", backupPath + backupName);
			throw new Exception();
		}
		File copiadif = new File(backupPath + backupName);
		Func function = new Func();

		try {
			function.copyFile(f, copiadif);
			log.write("0097", backupName);
		}
		catch (Exception e) {
			log.write("0098", backupName);
			throw e;
		}
	}

	/**
	 * Deletes only when the file exists, so the cleanup in creaFile's catch can run for files that
	 * were never created.
	 */
	protected void deleteFile(String name) {
        File file = new File(name);
        if(file.exists()){
            file.delete();
        }
    }
}
