/*
 * Session bean that exposes the MNPController singleton to remote callers. ejbCreate first builds
 * a ProcessLogger, then initialises the singleton with configs from AppManagerInitializer unless
 * an earlier bean instance has already done so. updateConfiguration and loadConfiguration fetch
 * the singleton on each call and delegate to it, and updates write a request code and then a
 * success or failure code to the log.
 */
package mnp.systemcontroller.configuration;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.crontab.config.am.AppManagerInitializer;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

public class MNPControllerStubEJBBean implements SessionBean,Loggable
{
	SessionContext sessionContext;
	MNPController mnpController = null;
	/**
	 * Code given to LogProcess to identify this process's log entries.
	 */
	private final String codiceLog="ZA";
	private String 	versione = "1.5.1.1";
	private ProcessLogger log = null;

	/**
	 * The logger is built first because the initialisation path writes log codes; if it cannot be
	 * built, no bean is created.
	 */
	public void ejbCreate() throws CreateException
	{
		try{
			LogProcess lp = new LogProcess();
			lp.setCodice(this.codiceLog);
			lp.setProcess(this);
			this.log = new ProcessLogger( lp );
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:"+this.getClassName());
			throw new CreateException();
		}
		
		System.out.println("\n\n************\nINIZIALIZZAZIONE BEAN MNPControllerStubEJBBean\n**************\n");
		AppManagerInitializer 			initializer  = null;
		XMLControllerConfigIF 			xmlConf = null;
		InternalSystemControllerConfigIF 	internalConf = null;

	
		
		// The exception from the no-argument getInstance marks that the singleton is not yet
		// initialised, and the catch block serves as the first-time setup branch.
		try
		{
			//essendo il seguente un oggetto singleton, mi assicuro di istanziarlo una sola volta
			mnpController = MNPController.getInstance();
		}
		catch(Exception ex)
		{
			//istanzio l'applicationManager solo se non è già stato fatto
			
			//prima istanzio l'AppManagerInitializer.....
			initializer  = new AppManagerInitializer();
		
			try
			{
				log.write("7700","");							//inizializzazione
				//INITIALIZZAZIONE MANAGER
				System.out.println("\n****************\nInizializzazione in corso.....");
	
				xmlConf = initializer.getXmlConfig();
			
				System.out.println("\n****************\ngetting XMLConf.....");
				
				
					
					internalConf = initializer.getInternalConfig();
				
				System.out.println("\n****************\ngetting InternalConf.....");
								
				// If two bean instances get here together, the lock in getInstance creates only
				// one controller, from whichever configs arrive first.
				mnpController = MNPController.getInstance(xmlConf, internalConf);	
				
				
				System.out.println("Create MNPControllerStubEJB: inizializzazione applicationManager completa");
				
				
				
				log.write("7701","");							//inizializzazione
			}
			catch(Exception e)
			{
				// Any failure while reading configs or creating the controller is logged as 7702
				// and raised as a CreateException.
				log.write("7702","");					//incompleta
				throw new CreateException("impossibile configurare l'MNPController");
			}
		}
			
		System.out.println("Create MNPControllerStubEJB..... done");		
	}

	public void ejbRemove() 
	{
		System.out.println("MNPControllerStubEJBBean: remove called");
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void setSessionContext(SessionContext sessionContext) 
	{
		this.sessionContext = sessionContext;
	}
	
	
	/**
	 * Any object that is not an XML config is logged as "InternalSystemController", even one that
	 * MNPController will then reject. The log records 7703 before the update, 7704 on success, and
	 * 7705 on failure before the exception is rethrown.
	 */
	public void updateConfiguration(Object obj)throws Exception
	{
		String controller = "";
		if( obj instanceof  XMLControllerConfigIF )
			controller = "XMLController";
		else
			controller = "InternalSystemController";
		log.write("7703",controller);//richiesta aggiornamento
		try
		{
			mnpController = MNPController.getInstance();		
			mnpController.updateConfiguration(obj);
			log.write("7704",controller);//aggiornamento ok
		}
		catch(Exception ex)
		{
			log.write("7705",controller);//aggiornamento fallito
			throw ex;
		}
	}
	
	public Object loadConfiguration(int systemProvider)throws Exception
	{
		
		try
		{
			// Throws if no bean has completed initialisation yet.
			mnpController = MNPController.getInstance();		
		}
		catch(Exception ex)
		{
			throw ex;
		}
		return mnpController.loadConfiguration(systemProvider);
	}
	
	/*
	 *@see mnp.log.Loggable#getLogInfo() 
	 */
	public LogInfo getLogInfo()throws Exception{
		LogInfo   ac = new LogInfo();
		// The process name is the runtime class name cut at the first underscore, so "a.B_C" gives
		// "a.B"; the name must contain an underscore, or substring is called with -1.
		ac.setProcess( this.getClass().getName().substring(0,this.getClass().getName().indexOf("_"))   );
		ac.setLogPath( Resources.getLogPath() );
		ac.setTypeInfo( Resources.getTypeInfo() );
		ac.setTypeDebug( Resources.getTypeDebug() );
		ac.setTypeError( Resources.getTypeError() );
		return ac;
	}

	private String getClassName()
	{
		return (this.getClass().getName()+" ");
	}
}
