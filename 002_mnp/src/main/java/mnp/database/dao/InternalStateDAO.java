/*
 * Reads and writes single values of mnp_internal_state, addressed by a system and a key, through a
 * local entity bean found by JNDI name. Both methods build the same composite primary key and find
 * the row with findByPrimaryKey. Reads use the ejb/MnpInternalStateROEJB binding and writes use
 * ejb/MnpInternalStateRWEJB. A missing row is logged and rethrown wrapped in a plain Exception.
 * The constants name the MSS system and two of its keys.
 */
package mnp.database.dao;

import javax.ejb.FinderException;

import mnp.database.internalstate.MnpInternalStateEJB;
import mnp.database.internalstate.MnpInternalStateEJBHome;
import mnp.database.internalstate.MnpInternalStateEJBPK;
import mnp.utility.EJBUtility;

public class InternalStateDAO extends BaseDAO {
    
    public static final String SYSTEM_MSS= "MSS";
    public static final String KEY_MSS_EXECUTE_TASK_SERALE= "EXECUTE_TASK_SERALE";
    public static final String KEY_MSS_EXECUTE_TASK_PORTING= "EXECUTE_TASK_PORTING";
    
    public String readValue(String system,String key)throws Exception{
        MnpInternalStateEJBHome mnpInternalStateEJBHome=null;
        MnpInternalStateEJB mnpInternalStateEJB=null;
        MnpInternalStateEJBPK pk=null;
        
        String value=null;
        
        try {
            pk=new MnpInternalStateEJBPK(system,key);
            mnpInternalStateEJBHome=(MnpInternalStateEJBHome)EJBUtility.getLocalEJB("ejb/MnpInternalStateROEJB");
            mnpInternalStateEJB=mnpInternalStateEJBHome.findByPrimaryKey(pk);
            value=mnpInternalStateEJB.getValue();
        }catch (FinderException ex) {
            System.out.println("Impossibile trovate mnp_internal_state per system:"+system+"|key:"+key);
            // Wrapping keeps the FinderException as the cause; callers then see missing rows and
            // lookup failures as the same type, and only the logged message tells them apart.
            throw new Exception(ex);
        }catch (Exception ex){
            System.out.println("Errore durante la ricerca di mnp_internal_state per system:"+system+"|key:"+key);
            throw ex;
        }
        return value;
    }
    
    /**
     * Only updates an existing row through setValue on the found bean; it never creates one, so
     * the system/key pair must already exist or a FinderException is wrapped and thrown.
     */
    public void writeValue(String system,String key, String value) throws Exception{
        MnpInternalStateEJBHome mnpInternalStateEJBHome=null;
        MnpInternalStateEJB mnpInternalStateEJB=null;
        MnpInternalStateEJBPK pk=null;
        
        try {
            pk=new MnpInternalStateEJBPK(system,key);
            mnpInternalStateEJBHome=(MnpInternalStateEJBHome)EJBUtility.getLocalEJB("ejb/MnpInternalStateRWEJB");
            mnpInternalStateEJB=mnpInternalStateEJBHome.findByPrimaryKey(pk);
            mnpInternalStateEJB.setValue(value);
        }catch (FinderException ex) {
            System.out.println("Impossibile trovate mnp_internal_state per system:"+system+"|key:"+key);
            throw new Exception(ex);
        }catch (Exception ex){
            System.out.println("Errore durante la ricerca di mnp_internal_state per system:"+system+"|key:"+key);
            throw ex;
        }
    }

}
