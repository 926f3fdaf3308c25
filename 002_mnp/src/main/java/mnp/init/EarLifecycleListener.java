/*
 * WebLogic application lifecycle listener that prints each deployment phase to standard output and
 * drives startup and shutdown of the MNP subsystems. At postStart it first sets up the
 * application: the security tracer, log4j, the controllers (two configurations loaded through an
 * EJB) and the crontab. It then sets up the service, where a MasterIdentificator is given the
 * controller and crontab singletons as notification listeners. A failure in either startup step is
 * rethrown as a RuntimeException to stop startup. At preStop the crontab and then the master
 * identificator are shut down, and their failures are only printed.
 */
package mnp.init;

import it.zentera.crontab.init.CrontabManager;
import it.zentera.crontab.processexecutor.utility.ProcessResources;
import it.zentera.crontab.utility.cluster.MasterIdentificator;

import mnp.crontab.utility.Resources;
import mnp.systemcontroller.configuration.MNPController;
import mnp.systemcontroller.configuration.MNPControllerStubEJB;
import mnp.systemcontroller.configuration.MNPControllerStubEJBHome;
import mnp.utility.EJBUtility;
import mnp.utility.Func;

import org.apache.log4j.PropertyConfigurator;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

public class EarLifecycleListener extends ApplicationLifecycleListener {

	public void applicationDestroyed(ApplicationLifecycleEvent event) {
		super.applicationDestroyed(event);
		System.out.println("-> MNP Destroyed.");
	}

	public void applicationInitialized(ApplicationLifecycleEvent event) {
		super.applicationInitialized(event);
		System.out.println("-> MNP Initialized(applicationInitialized).");
	}

	public void initializingApplication(ApplicationLifecycleEvent event) {
		super.initializingApplication(event);
		System.out.println("-> MNP Initializing.");
	}

	public void postStart(ApplicationLifecycleEvent event) {
		super.postStart(event);
		System.out.println("-> MNP postStart.");
			
		// Application setup runs first, so the controllers and crontab are initialised before
		// initService registers them with the master identificator; if initAplication throws,
		// initService is never reached.
		initAplication();
		initService();
	}

	public void postStop(ApplicationLifecycleEvent event) {
		super.postStop(event);
		System.out.println("-> MNP postStop.");
	}

	public void prepared(ApplicationLifecycleEvent event) {
		super.prepared(event);
		System.out.println("-> MNP prepared.");
	}

	public void preparing(ApplicationLifecycleEvent event) {
		super.preparing(event);
		System.out.println("-> MNP preparing.");
	}
	
	public void preStart(ApplicationLifecycleEvent event) {
		super.preStart(event);
		System.out.println("-> MNP preStart.");
	}

	
	public void preStop(ApplicationLifecycleEvent event) {
		super.preStop(event);
		System.out.println("-> MNP preStop.");
		// Shutdown happens in preStop, before postStop, and never propagates an exception because
		// shutdownAplication catches everything.
		shutdownAplication();
	}

 
	public void unprepared(ApplicationLifecycleEvent event) {
		super.unprepared(event);
		System.out.println("-> MNP unprepared.");
	}

	
	public void unpreparing(ApplicationLifecycleEvent event) {
		super.unpreparing(event);
		System.out.println("-> MNP unpreparing.");
	}

	
	/**
	 * inizializza e avvia i sottoSistemi esterni
	 */
	public void initService() {
		System.out.println("-> Initializing Service...");
		System.out.println("------------------------------------------");
		try {
			System.out.println("-> calling initMasterIdentificator()");
			initMasterIdentificator();
			System.out.println("-> Initializing Service... SUCCEEDED");
		}
		// errore bloccante: l'avvio dell'applicazione viene interrotto
		catch (Exception e) {
			e.printStackTrace(System.out);
			System.out.println("#############################################");
			System.out.println("#####                                   #####");
			System.out.println("#####  Initializing Service FAILED      #####");
			System.out.println("#####                                   #####");
			System.out.println("#####  Check configuration and RESTART  #####");
			System.out.println("#####                                   #####");
			System.out.println("#############################################");

			// The unchecked wrapper keeps the original exception as its cause, so the full chain
			// reaches the container.
			throw new RuntimeException("Initializing Service FAILED - Check configuration and RESTART", e);
		}
	}
	
	private void initAplication() {
		System.out.println("-> Initializing Application.. ");
		System.out.println("------------------------------------------");
		try {
			// The security tracer is started before log4j is configured from the file path
			// returned by Resources.
			Func.initializeSecurityTracer("MNP");
			System.out.println("-> Initializing log PropertyConfigurator");
			PropertyConfigurator.configure(Resources.getLOG_CONF_FILE());
			
			System.out.println("-> calling initControllers()..");			
			// Controllers are loaded before the crontab; a failure here skips crontab setup
			// entirely.
			initControllers();
			
			System.out.println("-> calling initCrontab()");
			initCrontab();
			
			System.out.println("-> Initializing Application.. SUCCEEDED");
		}
		// errore bloccante: l'avvio dell'applicazione viene interrotto
		catch (Exception e) {			
			e.printStackTrace(System.out);
			System.out.println("#############################################");
			System.out.println("#####                                   #####");
			System.out.println("#####  Initializing Application FAILED  #####");
			System.out.println("#####                                   #####");
			System.out.println("#####  Check configuration and RESTART  #####");
			System.out.println("#####                                   #####");
			System.out.println("#############################################");

			throw new RuntimeException("Initializing Application FAILED - Check configuration and RESTART", e);
		}
	}
	
	/**
	 * shutdown dei sottoSistemi
	 */
	private void shutdownAplication() {
		System.out.println("-> Clean application shutdown.. ");
		
		try {
			System.out.println("-> calling shutdownCrontab()");
			// Each shutdown helper catches its own failure, so the master identificator is still
			// destroyed even if the crontab shutdown fails.
			shutdownCrontab();
			
			System.out.println("-> calling shutdownMasterIdentificator()");
			shutdownMasterIdentificator();

			System.out.println("-> Clean application shutdown.. SUCCEEDED");
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
			System.out.println("-> Clean application shutdown.. FAILED");
		}
	}
	
	private void initCrontab()  throws Exception{
		CrontabManager crontabManager = null;

		try {
			
			// The crontab_active system property enables scheduling when it is Y, YES or TRUE in
			// any case, e.g. "yes" gives true; any other value, or an absent property (null),
			// gives false.
			String ca = System.getProperty("crontab_active");
			boolean crontabStart = "Y".equalsIgnoreCase(ca) || "YES".equalsIgnoreCase(ca) || "TRUE".equalsIgnoreCase(ca);

			crontabManager = CrontabManager.getInstance();
			// The manager is initialised in both cases; the flag only decides whether it is left
			// running or stopped.
			crontabManager.init(crontabStart);
			
			System.out.println("CLUSTER CONFIGURED WITH ROUTING TYPE : "+ProcessResources.getWLClusterRoutingType());
			System.out.println("######## CRONTAB STARTUP COMPLETE "+(crontabStart ? "RUNNING" : "STOPPED")+" ########");
		} catch (Throwable ex) {
			System.out.println("######## CRONTAB STARTUP FAILED ########");
			ex.printStackTrace(System.out);
			System.out.println("########################################");
			throw new Exception("Crontab startup failed", ex);
		}
	}

	private void shutdownCrontab() throws Exception{
		try{
			CrontabManager crontabManager = CrontabManager.getInstance();
			crontabManager.shutdown();
		} catch (Throwable ex){
			System.out.println("######## CRONTAB SHUTDOWN FAILED ########");
			ex.printStackTrace(System.out);
			System.out.println("########################################");
		}
	}
	
	private void initControllers() throws Exception {
		String ret = "";
		Object obj1 = null;
		Object obj2 = null;	
		
		MNPControllerStubEJBHome mnpHome = null;
		MNPControllerStubEJB mnpRemote = null;
															  
		try {  								
			// The home interface is looked up by the name ejb/MNPControllerStubEJB and cast to the
			// expected home type.
			mnpHome = (MNPControllerStubEJBHome) EJBUtility.getEJB("ejb/MNPControllerStubEJB", MNPControllerStubEJBHome.class);
			System.out.println("mnpHome :" + mnpHome);
			
			try {
				mnpRemote = mnpHome.create();
				System.out.println("mnpRemote :" + mnpRemote);
				// Configuration is loaded with arguments 6 and then 0; both results must be
				// non-null, or the null check below fails startup.
				obj1 = mnpRemote.loadConfiguration(6);
				obj2 = mnpRemote.loadConfiguration(0);
	
			} catch (java.lang.Throwable throwable) {
				throwable.printStackTrace();
				throw new Exception(throwable.getMessage());
			}
	
			if (obj1 == null || obj2 == null){
				throw new Exception("Oggetti di configurazione letti: nulli");
			}
			
			System.out.println("######## CONTROLLERS STARTUP INIT COMPLETE ########");
			
					
		} catch (java.lang.Throwable throwable) {
			System.out.println("######## CONTROLLERS STARTUP INIT FAILED ########");
			throwable.printStackTrace(System.out);
			System.out.println("#################################################");
			throw new Exception("Application Manager (Controllers) startup init failed", throwable);
		}
	}
	
 
    //MasterIdentificator
	private void initMasterIdentificator() throws Exception{
		try{
			// The server name defaults to an empty string when weblogic.Name is unset. This node
			// starts as master only if the name matches the configured default master, ignoring
			// case, e.g. "srv1" against "SRV1" gives true.
			String serverName = System.getProperty("weblogic.Name", "");

			MasterIdentificator mi = MasterIdentificator.getInstance();
			MNPController mn = MNPController.getInstance();
			CrontabManager cm = CrontabManager.getInstance();
			
			// Both listeners are added before init is called, so they are already registered for
			// any notification that init sends.
			mi.addNotificationListener(mn);
			mi.addNotificationListener(cm);
			
			mi.init(serverName.equalsIgnoreCase(mnp.utility.Resources.getDefaultMaster()));
		} catch (Exception ex){
			System.out.println("######### EXCEPTION IN INIT_MASTER_IDENTIFICATOR DURANTE LO START DEL'APPLICAZIONE #########");
			ex.printStackTrace();
			// The exception is rethrown unchanged; initService wraps it in the blocking
			// RuntimeException.
			throw ex;
		}
	}
	
    //MasterIdentificator
	private void shutdownMasterIdentificator() throws Exception{
		try{
			MasterIdentificator mi = MasterIdentificator.getInstance();
			// A failure in destroy is only printed and is not rethrown to the shutdown sequence.
			mi.destroy();
		}catch(Exception ex){
			System.out.println("######## MasterIdentificator SHUTDOWN FAILED ########");
			ex.printStackTrace(System.out);
			System.out.println("########################################");
		}
	} 
 
}
