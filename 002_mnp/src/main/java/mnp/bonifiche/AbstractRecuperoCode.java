/*
 * Runs one queue-recovery pass as a scheduled process. Subclasses supply a controller and its
 * name. execute passes the first argument, or null when args is null, to recuperoQueue, logs the
 * outcome and rethrows any failure.
 */
package mnp.bonifiche;

import it.zentera.crontab.processexecutor.ProcessIF;

import mnp.systemcontroller.SystemControllerIF;

public abstract class AbstractRecuperoCode implements ProcessIF
{

	public void execute(String args[]) throws Exception
	{
		// Taken outside the try so the error message can name the system even when getting the
		// controller fails.
		final String system = getSystemControllerName();
		try
		{
			System.out.println("Inizio Processo recupero tabelle di "+system);
			SystemControllerIF sc = getSystemController();
			String arg = args==null?null:args[0];
			System.out.println("ARG: "+arg);
			sc.recuperoQueue(arg);
			System.out.println("Fine Processo recupero tabelle di "+system);
		}
		catch(Exception e)
		{
			System.out.println("Fine Processo recupero tabelle di "+system+" con errori");
			throw e;
		}
	}
	
	public boolean requiredTX()
	{
		return false;
	}

	/**
	 * Estraggo il nome del SystemController (senza innescare l'inizializzazione)
	 */
	protected abstract String getSystemControllerName();
	
	/**
	 * Estraggo il SystemController
	 */
	protected abstract SystemControllerIF getSystemController() throws Exception;
	
}
