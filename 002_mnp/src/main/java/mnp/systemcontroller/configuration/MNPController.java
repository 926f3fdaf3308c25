/*
 * Keeps a single process-wide controller that holds the XML and internal-system configuration
 * objects and pushes them to the per-system controllers, and it listens for cluster master
 * notifications and passes master status on to those controllers. The two-argument getInstance
 * must succeed once before the no-argument getInstance will return anything. The constructor
 * stores both configs in static fields and applies them, and loadConfiguration later hands them
 * back by provider code. handleMasterNotificationChange keeps the last cluster state in an
 * instance field so that it only sends a "not master" notice after having been master.
 */
package mnp.systemcontroller.configuration;

import it.zentera.crontab.utility.cluster.MasterIdentificatorNotificationListenerIF;

import mnp.crontab.config.am.InternalSystemControllerConfig;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.config.am.XMLControllerConfig;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.ftp.FtpController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.msc.MSCController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.systemcontroller.mss.MSSController;
import mnp.systemcontroller.mss.MSSControllerStubEJB;
import mnp.systemcontroller.mss.MSSControllerStubEJBHome;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.systemcontroller.pitagora.PitagoraController;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.systemcontroller.sid.SIDController;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.EJBUtility;

public class MNPController implements MasterIdentificatorNotificationListenerIF
{
	/**
	 * Set only by the constructor, so loadConfiguration keeps returning the objects given at
	 * creation even after updateConfiguration is called with different objects.
	 */
	private static InternalSystemControllerConfig  	internalSystemConfig =null;
	private static XMLControllerConfig				xmlConfig =null;
	/**
	 * Volatile because both getInstance methods read it outside any lock.
	 */
	private static volatile MNPController 	onlyInstance = null;
	/**
	 * Last state accepted by handleMasterNotificationChange, where 2 means master; it starts at 0,
	 * so no "not master" notice is sent until a 2 has been seen.
	 */
	private int						masterNotificationState = 0;
	
	/**
	 * The casts to the concrete config classes throw ClassCastException for any other type before
	 * any controller is touched; the XML config is applied before the internal one.
	 */
	private MNPController(Object objXMLConfig, Object objinternalSystemConfig)throws Exception
	{
		xmlConfig = (XMLControllerConfig)objXMLConfig;
		internalSystemConfig = (InternalSystemControllerConfig)objinternalSystemConfig;
		
		updateConfiguration(xmlConfig);
		updateConfiguration(internalSystemConfig);
	}
	



	/**
	 * Lock for the first creation, loaded on first use through classForName.
	 */
	static Class mnpControllerClass = null;

	/**
	 * The arguments matter only on the call that creates the instance, and later calls return the
	 * existing one unchanged. If the constructor throws, onlyInstance stays null and the next call
	 * tries again.
	 */
	public static MNPController getInstance(Object objXMLConfig, Object internalSystemConfig ) throws Exception
	{
		try 
		{
			if (onlyInstance == null) 
			{
				if (mnpControllerClass == null)
				{
					mnpControllerClass = classForName("mnp.systemcontroller.configuration.MNPController");
				}
				
			    synchronized(mnpControllerClass)
			    {
			      if (onlyInstance == null)
			      {	
			        onlyInstance = new MNPController(objXMLConfig,internalSystemConfig);
			      }
			    }
			}
		} 
		catch (Exception ex) 
		{
			throw ex;
		}
		return onlyInstance;		
	}
	
	/**
	 * Throws until a two-argument getInstance has succeeded; the bean uses this exception to
	 * decide whether initialisation is still needed.
	 */
	public static MNPController getInstance()throws Exception
	{
    try
    {
      
      if (onlyInstance == null)
      {    
        throw new Exception("MNPController: not yet initialized");
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }

    return onlyInstance;
	}
	
	/**
	 * @param obj
	 */
	public synchronized void updateConfiguration(Object obj) throws Exception
	{
		
		// Dispatch depends on the interface type. A null or unrecognised object falls to the final
		// exception. An internal config goes to thirteen controllers in a fixed order, and the
		// first exception stops the chain, so the controllers after it keep their previous
		// configuration. Because the method is synchronized, concurrent updates run one after
		// another.
		if (obj instanceof XMLControllerConfigIF)
		{
			System.out.println("updating XMLController.....");
			// The config is passed both to getInstance and to updateConfiguration on the result.
			XMLController xmlController = XMLController.getInstance((XMLControllerConfigIF)obj);
			xmlController.updateConfiguration(obj);
			System.out.println("updating XMLController.....done");
		}
		else if (obj instanceof InternalSystemControllerConfigIF)
		{
			System.out.println("updating InternalControllers.....");
			
			SystemControllerIF controller = null;
			controller = CCRMController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = MSSController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = BITController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = SIDController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = FtpController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = MSPController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = MSPCoopController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = MSCController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = DbcGoController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = GispController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = CCRMWEBCOOPController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = MvnoController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			controller = DBCFXController.getInstance((InternalSystemControllerConfigIF)obj);
			controller.updateConfiguration(obj);
			
			
			System.out.println("updating InternalControllers.....done");
		}
		else
		{
			throw new Exception("Config-Type not recognized");
		}
	}
	
	/**
	 * Every code other than SystemProvider_XML, including unknown ones, returns the
	 * internal-system config.
	 */
	public Object loadConfiguration(int systemProvider)throws Exception
	{
		Object confObject = null;
		switch (systemProvider) 
		{
			//configurazione XML
			case SystemControllerIF.SystemProvider_XML: 
			{
					confObject = xmlConfig;
					break;
			}
			default:
			{
					confObject = internalSystemConfig;
			}
		}
		return confObject;
	}
	
	private String getClassName()
	{
		return this.getClass().getName()+" ";
	}

	/* (non-Javadoc)
	 * @see it.zentera.crontab.utility.cluster.MasterIdentificatorNotificationListenerIF#handleMasterNotificationChange(int)
	 */
	public void handleMasterNotificationChange(int state) throws Exception 
	{
		System.out.println("MNPController.handleMasterNotificationChange state:"+state);
		// Only a change from 2 to -1, 0 or 1 sends false. For example, 2 then 1 sends false, but 1
		// then 0 sends nothing. Every 2 sends true, even when the state was already 2. A value
		// outside these leaves the stored state unchanged.
		switch (state)
		{
			//stati diversi da master
			case -1:
			case 0:
			case 1:
			{
				if (masterNotificationState == 2)
				{
					//notifico ai system controller che non sono più in cluster master
					comunicateMasterInstance(false);
				}
				// This is reached only after any notification has succeeded; if
				// comunicateMasterInstance throws, the previous state is kept.
				masterNotificationState = state;
				break;
			}
			//istanza master
			case 2:
			{
				//notifico ai system controller che sono in cluster master
				comunicateMasterInstance(true);
				// Recorded only after comunicateMasterInstance returns, so a failed broadcast
				// leaves the old state in place.
				masterNotificationState = state;
				break;
			}
			default:
			{
				//mai
				System.out.println("MNPController.handleMasterNotificationChange:valore non valido:"+state);
				break;
			}
		}
	}
	
	/**
	 * Uses the no-argument getInstance of each controller, so these controllers must already
	 * exist. The list also covers XMLController, PitagoraController and SecMnpController, which
	 * updateConfiguration does not handle in its internal branch. The first failure ends the
	 * broadcast, and its stack trace is printed before the exception is rethrown.
	 */
	private void comunicateMasterInstance(boolean isMaster) throws Exception
	{
	
		try
		{
	    System.out.println("MNPController.comunicateMasterInstance, master:"+isMaster);
	    
	  	SystemControllerIF controller = null;
	  	
	  	controller = CCRMController.getInstance();
	  	controller.setMasterInstance(isMaster);
			
	  	// MSS is reached through its EJB stub rather than a local singleton, in the same position
	  	// in the order.
	  	communicateMasterInstanceToMSS(isMaster);
	  	
	  	controller = BITController.getInstance();
	  	controller.setMasterInstance(isMaster);
			
	  	controller = SIDController.getInstance();
	  	controller.setMasterInstance(isMaster);
		
	  	controller = FtpController.getInstance();
	  	controller.setMasterInstance(isMaster);
	  	
	  	controller = MSPController.getInstance();
	  	controller.setMasterInstance(isMaster);
			
	  	controller = MSPCoopController.getInstance();
	  	controller.setMasterInstance(isMaster);
			
	  	controller = MSCController.getInstance();
	  	controller.setMasterInstance(isMaster);
			
	  	controller = DbcGoController.getInstance();
	  	controller.setMasterInstance(isMaster);
			
	  	controller = GispController.getInstance();
	  	controller.setMasterInstance(isMaster);
			
	  	controller = CCRMWEBCOOPController.getInstance();
	  	controller.setMasterInstance(isMaster);
	  	
	  	controller = XMLController.getInstance();
	  	controller.setMasterInstance(isMaster);
	  	
	  	controller = PitagoraController.getInstance();
	  	controller.setMasterInstance(isMaster);
	  	
	  	controller = MvnoController.getInstance();
	  	controller.setMasterInstance(isMaster);
	  	
	  	controller = SecMnpController.getInstance();
	  	controller.setMasterInstance(isMaster);
	  	
	  	controller = DBCFXController.getInstance();
	  	controller.setMasterInstance(isMaster);
	  	
	  	
	  	
	  	
	  	
			
	  		  
	  	System.out.println("MNPController.comunicateMasterInstance eseguito");
	    
		}
		catch(Exception ex)
		{
			System.out.println("######### EXCEPTION IN comunicateMasterInstance DI TUTTI I SYSTEM CONTROLLER IN MNP_CONTROLLER  #########");
			ex.printStackTrace();
			throw ex;
		}
	}
	
	private void communicateMasterInstanceToMSS(boolean isMaster)throws Exception
	{
    MSSControllerStubEJBHome MSSEJBHome = null;
    // Looks up the home under the name "ejb/MSSControllerStubEJB", with the home class resolved
    // once and cached in mssControllerStubEJBHomeClass, then creates a new stub on every call.
    Object objMSSEJBHome = EJBUtility.getEJB("ejb/MSSControllerStubEJB",mssControllerStubEJBHomeClass == null ? (mssControllerStubEJBHomeClass=classForName("mnp.systemcontroller.mss.MSSControllerStubEJBHome")) : mssControllerStubEJBHomeClass);
    MSSEJBHome = (MSSControllerStubEJBHome) objMSSEJBHome;
    MSSControllerStubEJB MSSEJBStub = MSSEJBHome.create();
    MSSEJBStub.setMasterInstance(isMaster);
	}
	
	
	
	static Class mssControllerStubEJBHomeClass = null;
	
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
     * need no catch for it.
     */
    static Class classForName(String className)
    {
	 try
	 {
	    return Class.forName(className);
	 }
	 catch(ClassNotFoundException e)
	 {
	   throw new NoClassDefFoundError(e.getMessage());
	 }
    }
}
