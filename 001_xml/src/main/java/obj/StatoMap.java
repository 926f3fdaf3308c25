/*
 * Maps state strings to int codes and validates argument arrays that hold a state at each even
 * index and an outcome, "ok" or "ko", at the following odd index.
 */
package obj;

public class StatoMap {
    
    public static final int IN_CARICO = 2;
    
    public static final int ACCETTATA = 3;
        
    public static final int ESPLETATA = 5;

    public static final int TIPONOTIFICACESSALTROOLO = 8;
    
    public static final int STATO_ORDINE_ESPLETATO = 3;
    
    private StatoMap() {
    }
    
    /**
     * Only "2", "3" and "5" are recognised; any other string, including null, gives -1.
     */
    public static int getStato( String stato ){
        if( "2".equals(stato) ) return IN_CARICO;
        else if( "3".equals(stato) ) return ACCETTATA;
        else if( "5".equals(stato) ) return ESPLETATA;
        else return -1;
    }
    
    /**
     * Checks only even indexes and skips nulls and index 6. For example, a "4" at index 2 makes
     * the method return false.
     */
    public static boolean validateStato( String[] stato  ){
        for(int i = 0; i < stato.length; i=i+2){
		 if( stato[i]!=null && i!=6 ){
			if ( getStato(stato[i]) == -1 ) return false;
		} 
        }
        return true;
    }
    
    /**
     * Reads only indexes 1, 3 and 5, so the array needs at least 6 elements. The check ignores
     * case, so "OK" is accepted.
     */
    public static boolean validateEsito( String[] esito  ){
        for(int i = 1; i < 7; i=i+2){
            
            if( esito[i]!=null ){
                if( !"ok".equalsIgnoreCase(esito[i]) && !"ko".equalsIgnoreCase(esito[i]) )
                    return false;
            }
        }
        return true;
    }
    
    /**
     * Each state and its outcome must be both null or both set.
     */
    public static boolean validateStatoEsito( String[] args  ){
        for( int i=0; i < args.length; i=i+2 ){
		if( i == 6 ) return true; // only the first three stato/esito pairs are checked
		if( args[i]==null && args[i+1] != null ) return false;
		if( args[i] != null && args[i+1] == null ) return false;
        }
        return true;
    }    
    
}
