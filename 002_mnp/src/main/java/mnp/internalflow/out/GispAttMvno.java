/*
 * Runs the GISP activation step as a process. The constructor builds a ProcessLogger with code HM,
 * and execute logs the start with the version, hands all the work to elaboraAttivazione on the
 * GispController singleton, and then logs completion. The arguments are ignored.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.gisp.GispController;
import mnp.utility.Resources;

public class GispAttMvno implements ProcessIF, Loggable 
{
		
	private ProcessLogger log;
	private String codiceProcesso = "HM";
	private String versione = "2.0.1.1";


	public GispAttMvno() throws Exception
    {
		try
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}
		catch (Exception ex)
		{
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
    }
		
	public LogInfo getLogInfo()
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
     * Any exception from the controller is logged as 0003 with its message, printed and rethrown,
     * so the 0002 completion entry is written only on success.
     */
    public void execute(String[] args) throws Exception
    {
        try
        {
			log.write("0001", " versione " + versione);
    		// richiamo il controller
			GispController.getInstance().elaboraAttivazione();
			log.write("0002", "");
        }
        catch(Exception ex)
        {
            log.write("0003", ""+ex.getMessage());
            ex.printStackTrace();
            throw ex;
        }
    }

	/**
	 * Returns false; this class opens no transaction of its own.
	 */
	public boolean requiredTX()
	{
		return false;
	}
	
}
