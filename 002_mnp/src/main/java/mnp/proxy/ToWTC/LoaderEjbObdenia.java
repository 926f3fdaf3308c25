/*
 * Lazily created singleton that finds the ObdeNia connector home through JNDI, under the binding
 * name from Resources.getServizioObdenia(). It caches that home and calls create() on it each time
 * a connector is requested. The home lookup is double-checked under a lock on the instance. Each
 * lookup opens its own InitialContext and closes it. A CreateException clears the cached home, so
 * the next request looks it up again. Failures reach the caller as LoaderEjbObdeniaException.
 */
package mnp.proxy.ToWTC;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import mnp.utility.Resources;

import tim.infobus.connector.ejb.ObdeNiaConnector;
import tim.infobus.connector.ejb.ObdeNiaConnectorHome;

public class LoaderEjbObdenia 
// ############  singleton classes

{
	private static LoaderEjbObdenia onlyInstance = null;

	/**
	 * Null until the first successful lookup; reset to null after a CreateException and in
	 * finalize.
	 */
	private ObdeNiaConnectorHome ibHomeCache;


//#################### Constructors ########

	private LoaderEjbObdenia() {
		super();
	}

    /**
     * Lazily creates the single instance, locking on the Class object that is loaded by name and
     * cached in loaderEjbObdeniaClass.
     */
    public static LoaderEjbObdenia getInstance( )throws LoaderEjbObdeniaException {
        if (onlyInstance == null) {
            synchronized( loaderEjbObdeniaClass == null ? (loaderEjbObdeniaClass = classForName("mnp.proxy.ToWTC.LoaderEjbObdenia")) : loaderEjbObdeniaClass) {
                // Checked again under the lock, so a caller that waited while another thread
                // created the instance does not create a second one.
                if (onlyInstance == null) {
                    onlyInstance = new LoaderEjbObdenia();
                }
            }
        }
        return onlyInstance;
    }

	protected void finalize() throws Throwable {
	    super.finalize();
	    ibHomeCache = null;  
	}
  
// ##########################  Metodi per l'accesso al Servizio Obdenia
	private void closeContext(Context ctx)
		{
		try {
			// Accepts null, because lookupHome calls this from finally even when getInitialContext
			// failed. A NamingException on close is only printed, so it cannot replace the
			// lookup's own result or exception.
			if (ctx != null) {
			     ctx.close();	
			}	
		} catch (NamingException e) 
		{
			System.out.println("InitialContext già chiuso");
		}

	}    
/*
    Procedure Name: getInitialContext
    Utility for access to the InitialContext
*/
	private Context getInitialContext() throws LoaderEjbObdeniaException
	{
		try 
		{
			// The no-argument constructor builds its environment from the standard JNDI sources,
			// such as system properties and jndi.properties.
			return new InitialContext();
		} catch (Exception ex) 
		{
			throw new LoaderEjbObdeniaException(getClassName() + " throws a [" + ex.getClass().getName() + "] 'n reports" + "\n" + ex.getMessage());
		}
	}	


/*
    Procedure Name 	: lookupHome
    Input Parameter 	: the binding name
    Output Parameter	: A reference to the EJBHome of the EJB having this binding name.
    Procedure Returned Exceptions : LoaderEjbObdeniaException 	
*/
    @SuppressWarnings("rawtypes")
	private final EJBHome lookupHome(String bindingName, Class narrowTo) 
    															throws LoaderEjbObdeniaException {

        Context ctx = null;
        EJBHome ejbHome = null;
        
        // Both arguments are checked before any context is opened, so invalid input opens no JNDI
        // connection.
        if (bindingName == null) 
        {
        	throw new LoaderEjbObdeniaException(getClassName() + " Il bindingName non può essere null ");
        } 
        if (narrowTo == null) {
        	throw new LoaderEjbObdeniaException(getClassName() + "il parametro per il " + "narrowTo non può essere null");
        }
	
        try 
        {
        	ctx = getInitialContext();
		// PortableRemoteObject.narrow casts the looked-up remote reference to the home type; a
		// plain Java cast can fail for RMI-IIOP stubs.
		ejbHome = (EJBHome) PortableRemoteObject.narrow(ctx.lookup(bindingName), narrowTo);
        } catch (NamingException ne) {
            throw new LoaderEjbObdeniaException(getClassName() + " throws a [" + ne.getClass().getName() + "] 'n reports" + "\n" + ne.getMessage());
        } finally {
        	closeContext(ctx);
        }
        return ejbHome;


    }
/*    
    Procedure Name: getObdeNiaConnector
    It retrieves a reference to the Obdenia EJB, caching the obdenia
    home interface reference.
    Throws a LoaderEjbObdeniaException.
    
*/	
public ObdeNiaConnector getObdeNiaConnector() throws LoaderEjbObdeniaException {
	
	ObdeNiaConnector obdenia = null;
	
	// The binding name is read on every call, even when the home is already cached.
	String obdeniaKey = Resources.getServizioObdenia();

	   try { 
	           // A local copy lets the unsynchronized fast path read the shared field only once.
	           ObdeNiaConnectorHome home = ibHomeCache;
	           if (home == null) 
	           {
			synchronized (this) 
			{
	                	// Checked again under the lock, so threads that race past the first check
	                	// do only one JNDI lookup.
	                	if (ibHomeCache == null) 
				{
	                    ibHomeCache = (ObdeNiaConnectorHome)lookupHome(obdeniaKey, obdeNiaConnectorHomeClass == null ? (obdeNiaConnectorHomeClass = classForName("tim.infobus.connector.ejb.ObdeNiaConnectorHome")) : obdeNiaConnectorHomeClass);
				}
				home = ibHomeCache;
			}
		   }
		   // A new connector is created on every call; only the home is cached.
		   obdenia = home.create();
	     }  

        catch (CreateException ce) {
           // Clearing the cache makes the next call repeat the lookup. A RemoteException leaves
           // the cached home in place.
           ibHomeCache = null;
     	   	throw new LoaderEjbObdeniaException(getClassName() + " throws a [" + ce.getClass().getName() + "] 'n reports" + "\n" + ce.getMessage());
	   }
        catch (RemoteException re) 
	{
	   		throw new LoaderEjbObdeniaException(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports" + "\n" + re.getMessage());
	      	
	   }   
       return obdenia;
   
    
	
  	
}

//################ Class utility Methods		

    private String getClassName( )
    {
    return getClass().getName() + " ";		
    }
//################## class properties 		

    static Class loaderEjbObdeniaClass;
    /**
     * Both Class fields start null and are filled on first use by the conditional expressions in
     * getInstance and getObdeNiaConnector.
     */
    static Class obdeNiaConnectorHomeClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * field initializers can call this from inside expressions.
     */
    static Class classForName(String className) 
	{
	try 
	{
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) 
	  {
            throw new NoClassDefFoundError(ex.getMessage());
	  }
	}

} /** @@@@@ CLASS LoaderEjbObdenia****/
