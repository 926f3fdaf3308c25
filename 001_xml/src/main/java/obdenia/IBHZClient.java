/*
 * Sends a text record to a remote HZService bean. The bean's home is found through the JNDI name
 * stored under "jndiname_hzService" in the "ObdeniaIN" configuration section. The home is narrowed
 * to HZServiceHome and a service is created from it. richiestaNPF2M is then called with an IBData
 * holding the record bytes, a new TID, the service name and the system name mapped from the
 * numeric code.
 */
package obdenia;

import conf.SimConfFile;

import java.util.Properties;

import javax.rmi.PortableRemoteObject;

import mnp.proxy.hzService.HZService;
import mnp.proxy.hzService.HZServiceHome;

import obj.SystemMap;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

import utility.JndiUtility;

public class IBHZClient {

	private static final String JNDI_NAME_HZSERVICE = "jndiname_hzService";
	
	protected static Properties propIn = SimConfFile.getInstance().ReadSection( "ObdeniaIN" );
	
	static Class hzServiceHomeClass;

    public void sendCRMCRequest( String tracciato, int system ) throws Exception {

	    System.out.println("Invio Tracciato: ");
	    System.out.println(tracciato) ;
    	
        Object home = JndiUtility.getHome(propIn.getProperty( JNDI_NAME_HZSERVICE ) );
	    // The home interface class is loaded once and cached in the static field, so later calls
	    // reuse it.
	    Class c = hzServiceHomeClass;
	    if (c == null) {
	        try {
		    		c = Class.forName("mnp.proxy.hzService.HZServiceHome" );
		        }
		        catch (java.lang.ClassNotFoundException ex) {
		           throw new java.lang.NoClassDefFoundError(ex.getMessage());
		        }
		    hzServiceHomeClass = c;
	    }
	    
        HZServiceHome sh = (HZServiceHome) PortableRemoteObject.narrow(home, c);
        HZService s = sh.create();
        
        s.richiestaNPF2M( createIBData(system, tracciato) );
        
    }
    
    private IBData createIBData(int system, String tracciato) throws Exception {
        
        IBData bd = new IBData();
        TID idOp = new TID();
        
        // String.getBytes() without arguments encodes with the platform's default charset.
        byte [] bDati = tracciato.getBytes();
               
        bd.setData( bDati );
        bd.setTID(idOp);
        
        bd.setService( "richiestaNPF2M" ); 
        // An unknown system code throws here, before any remote call is made.
        bd.setSystem( SystemMap.getSystemFromSimValue(system) );

        return bd;
    }
    
}
