/*
 * Converts a numeric system code from 1 to 5 into a description string. IBHZClient uses it to fill
 * the system field of the IBData it sends.
 */
package obj;

public class SystemMap {
    
    public static final int SISTEMA_MSC = 1;
    
    public static final int SISTEMA_CRMC_FE = 2;
    
    public static final int SISTEMA_BIT = 3;
    
    public static final int SISTEMA_GISP = 4;
    
    public static final int SISTEMA_DBCFX = 5;
    
    public static final String DESC_MSC = "MSC";
    
    public static final String DESC_MSP = "MSP";
    
    public static final String DESC_BIT = "BIT";
    
    public static final String DESC_GISP = "GISP";
    
    public static final String DESC_DBCFX = "DBCFX";
    
    private SystemMap() {
    }
    
    public static String getSystemFromSimValue( int sys ) throws Exception{
        String result = null;
        
        switch( sys ){
            case SISTEMA_MSC:
                result = DESC_MSC;
                break;
            // Code 2 maps to "MSP", not to a name based on CRMC_FE.
            case SISTEMA_CRMC_FE:
                result = DESC_MSP;
                break;
            case SISTEMA_BIT:
                result = DESC_BIT;
                break;
            case SISTEMA_GISP:
                result = DESC_GISP;
                break;
            case SISTEMA_DBCFX:
                result = DESC_DBCFX;
                break;
            // Any other code throws, so a successful call never returns null.
            default:
                throw new Exception( "Sistema sconociuto" );   
        }
        
        return result;
    }
}
