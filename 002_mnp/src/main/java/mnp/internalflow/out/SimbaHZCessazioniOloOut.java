/*
 * Writes the pending HzSimbaOut rows loaded by SimbaController into one outbound file per run.
 * execute logs the start and end around generaFlusso. generaFlusso builds the file name and lines,
 * stamps each row with that name and a zero to-send flag, saves the rows and calls send, all
 * inside one user transaction. When send reports success, it also records one MNP_FLUSSO_DEST row
 * per destination of flow 70. Any exception rolls back the transaction and deletes the file.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.database.hb.dto.homezone.HzSimbaOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.simba.SimbaController;
import mnp.utility.FtpOutUtility;
import mnp.utility.Resources;

public class SimbaHZCessazioniOloOut extends InternalSenderProcess implements Loggable, ProcessIF {

    private ProcessLogger log;
    private String codiceProcesso = "QC";
    private String versione = "3.3";

    /**
     * Builds the logger with process code QC; a failure is printed and rethrown, so construction
     * fails.
     */
    public SimbaHZCessazioniOloOut() throws Exception {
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

    public LogInfo getLogInfo()throws Exception{
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    /**
     * args is read only in the failure path, where a zero-length array gives a null log detail.
     */
    public void execute(String[] args) throws Exception {
        try{
            log.write("0001", " versione " + versione);
            generaFlusso();
            log.write("0002", null);
        }catch(Exception ex){
            log.write("0003", args.length > 0 ? args[0] : null);
            throw ex;
        }
    }

	private void generaFlusso() throws Exception
	{
		UserTransaction uTX = null;
		
		// Loaded outside the transaction; a null or empty list writes nothing and opens no
		// transaction.
		List hzSimbaOutList = SimbaController.getInstance().loadDataToDispatch();
		
		if(hzSimbaOutList != null && hzSimbaOutList.size() != 0){
			String nomeFile = getNomeFile(Resources.getSIMBA_HZ_VALID_PREFIX_OUT(), false);

			String filePath = Resources.getPATH_HZ_SIMBA_CESS_OLO_OUT();
			
			try{
				uTX = UserTransactionUtility.beginUserTransaction();
				
				List records = SimbaController.getInstance().createRecords(hzSimbaOutList);
				
				// The loop count comes from records, so one line per loaded row is expected from
				// createRecords.
				int n = records.size();
				for( int i = 0; i < n; i++ )
				{
					((HzSimbaOut)hzSimbaOutList.get( i )).setNomeFile( nomeFile );
					((HzSimbaOut)hzSimbaOutList.get( i )).setDaInviare( new Long( 0 ) );
				}
				
				// Rows are saved before send, so an exception thrown during sending also rolls
				// these updates back.
				SimbaController.getInstance().updateDataToDispatch(hzSimbaOutList);
				
				//..ftp o scrittura su directory
				if(send(nomeFile, filePath, (String[])records.toArray(new String[records.size()]), false, true)){
					//INIZIO Inserimento dati in MNP_FLUSSO_DEST
					MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
					// Destinations for flow type 70 are looked up, and one MNP_FLUSSO_DEST row is
					// inserted for each inside the same transaction.
					String[] dest = FtpOutUtility.getAllDest(70);
					for(int i=0; i<dest.length; i++) {
						destDAO.insertMNP_FLUSSO_DEST(70, nomeFile, dest[i]);
					}
					//FINE Inserimento dati in MNP_FLUSSO_DEST
					log.write("0097", nomeFile);
				}else{
					// A false result from send is only logged; the row updates still commit.
					log.write("0098", nomeFile);
				}

				UserTransactionUtility.endUserTransaction(uTX, true);
			}catch(Exception ex){
				UserTransactionUtility.endUserTransaction(uTX, false);
				// Logs 0022 with the file name, then removes the file that may already have been
				// written before rethrowing.
				log.write("0022", nomeFile);
				deleteFile(filePath + nomeFile, true);
				ex.printStackTrace();
				throw ex;
			}
		}
	}


    public boolean requiredTX() {
        return false;
    }
}
