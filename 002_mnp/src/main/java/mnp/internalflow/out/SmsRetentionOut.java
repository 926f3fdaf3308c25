/*
 * Exports SMS rows from MNP_SMS_L1 or MNP_SMS_L1V, chosen by the DP or DV argument, into one
 * outbound file. generaSms loads the rows and sets the file name, path and flow type. Inside one
 * user transaction it then updates each row with the file name, records destinations in
 * MNP_FLUSSO_DEST and calls creaFile. creaFile builds one line per row with creaRiga and sends
 * them. The fields _smsLista, _nomeFile and _path carry state from generaSms to creaFile, so
 * creaFile only works after generaSms has set them.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.SmsDAO;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.SmsL1;
import mnp.objects.dao.SmsL1V;
import mnp.objects.dao.SmsLista;
import mnp.utility.FtpOutUtility;
import mnp.utility.Resources;

public class SmsRetentionOut extends InternalSenderProcess implements Loggable, ProcessIF {

    protected ProcessLogger log;
    protected String codiceProcesso = "OA";
    protected String versione = "1.0";
	private SmsDAO smsDAO = null;
	/**
	 * Set by generaSms and read by creaFile and creaRighe; the values stay on the instance between
	 * calls.
	 */
	private SmsLista[] _smsLista = null;
	private String _nomeFile = null;
	private String _path = null;
    /**
     * One DAO is reused for every MNP_FLUSSO_DEST insert.
     */
    private MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();

    public SmsRetentionOut() throws Exception {
        try{
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        }catch(Exception ex){
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
        smsDAO = new SmsDAO();
    }

    /**
     * generaSms
     *
     * @throws Exception
     */
    protected void generaSms(String par)  throws Exception
    {
    	//Inserimento dei dati nel db
    	UserTransaction uTX = null;
    	//INIZIO Inserimento dati in MNP_FLUSSO_DEST
        int tipo_flusso = -1;
    	//FINE Inserimento dati in MNP_FLUSSO_DEST
        
        try {
    		// The match ignores case, as in execute. Any value other than "DP"
    		// takes the L1V branch with flow 60.
    		if(par.equalsIgnoreCase("DP")){
    			_smsLista = smsDAO.loadMNP_SMS_L1();
    			_nomeFile = getNomeFile(Resources.getSMS_L1_PREFIX_OUT());
    			_path = Resources.getPATH_SMSL1_OUT();
    			// The flow type is 50 for DP and 60 otherwise. It selects the destinations from
    			// FtpOutUtility and tags the MNP_FLUSSO_DEST rows.
    			tipo_flusso = 50;
    		}else{
    			_smsLista = smsDAO.loadMNP_SMS_L1V();
    			_nomeFile = getNomeFile(Resources.getSMS_L1V_PREFIX_OUT());
    			_path = Resources.getPATH_SMSL1V_OUT();
    			tipo_flusso = 60;
    		}				
        }catch(Exception ex){
            // Only load and naming failures reach this catch. It logs 0005 with the table name and
            // rethrows before any transaction is opened.
            ex.printStackTrace();
			if(par.equalsIgnoreCase("DP")){
				log.write("0005", "MNP_SMS_L1");
			}else{
				log.write("0005", "MNP_SMS_L1V");
			}
            throw ex;
        }
        // A null or empty load ends the run with no transaction, no updates and no file.
        if (_smsLista != null && _smsLista.length != 0)
        {
			try {
				uTX = UserTransactionUtility.beginUserTransaction();
    			
				for(int i=0;i<_smsLista.length; i++){
					// Uses the same DP test as the load, so each element is cast to the type its
					// branch loaded.
					if(par.equalsIgnoreCase("DP")){
						smsDAO.updateMNP_SMS_L1((SmsL1)_smsLista[i], _nomeFile);	
			    	}else{
			    		smsDAO.updateMNP_SMS_L1V((SmsL1V)_smsLista[i], _nomeFile);
			    	}
				}
				
				//INIZIO Inserimento dati in MNP_FLUSSO_DEST
	            String[] destinatari = FtpOutUtility.getAllDest(tipo_flusso);
	            for(int j=0; j<destinatari.length; j++) {
	                destDAO.insertMNP_FLUSSO_DEST(tipo_flusso, _nomeFile, destinatari[j]);
	            }
                //FINE Inserimento dati in MNP_FLUSSO_DEST

				creaFile();
				// Row updates and destination rows commit only after creaFile returns. creaFile
				// rethrows on failure, which leads to the rollback below.
				UserTransactionUtility.endUserTransaction(uTX, true);
			}
			catch (Exception ex) {
				ex.printStackTrace();
                // The rollback has its own catch, so a failure there only prints a message and the
                // original exception is still rethrown.
                try {
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
                catch(Exception ex1){
                    System.out.println("Rollback della transazione eseguito precedentemente");
                }
				throw ex;
			}
        }
    }

	/**
	 * creaFile
	 * invia il file con le righe degli sms caricati
	 */
	private void creaFile() throws Exception {
		try {
			String[] righeFile = creaRighe(_smsLista);
			// A false result from send logs nothing and does not throw, so the transaction still
			// commits.
			if(send(_nomeFile, _path, righeFile)){
				log.write("8900", _nomeFile);
			}
		}
		catch (Exception e) {
			// Logs 8901 and rethrows so generaSms rolls back the updates.
			log.write("8901", _nomeFile);
			throw e;
		}
	}

	/**
	 * creaRighe
	 *
	 * @param smsLista SmsLista[]
	 * @return String[]
	 */
	private String[] creaRighe(SmsLista smsLista[])  throws Exception
	{
		// One line per loaded row, in load order, each formatted by creaRiga.
		String[] righeFile = new String[smsLista.length];
		for (int i = 0; i < smsLista.length; i++) {
			righeFile[i] = smsLista[i].creaRiga();
		}
		return righeFile;
	}

    /**
     * getLogInfo
     * @return LogInfo
     * @throws Exception
     */
    public LogInfo getLogInfo()throws Exception
    {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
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
            // Accepts DP or DV, ignoring case; any other value, or no argument, prints the usage
            // and throws.
            if ((args.length == 0) || (args[0].equalsIgnoreCase("DP") == false) && (args[0].equalsIgnoreCase("DV") == false)) {
                //errore
                System.out.println("Processo SmsRetentionOut: Parametro mancante!!\n");

                System.out.println("Sintassi: SmsRetentionOut [DP] [DV] ");
                System.out.println("          DP   = Processo Donor Presaincarico");
                System.out.println("          DV   = Processo Donor Validazione");
                System.out.println("Specificare almeno un parametro");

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
        return false;
    }

}
