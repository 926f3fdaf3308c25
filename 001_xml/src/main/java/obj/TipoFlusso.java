/*
 * Holds flow-type names as string constants; the private constructor prevents instances.
 */
package obj;

public class TipoFlusso {
    
     public static final String ATTIVAZIONE
            = "ATTIVAZIONE";
     
     public static final String VALIDAZIONE
            = "VALIDAZIONE";
     
     public static final String RISP_ATTIVAZIONE
            = "RISP_ATTIVAZIONE";
     
     public static final String RISP_CESSAZIONE
            = "RISP_CESSAZIONE";
     
     public static final String NOT_CESSAZIONE
            = "NOT_CESSAZIONE";
     
     public static final String NOT_ATTIVAZIONE
            = "NOT_ATTIVAZIONE";
     
     /**
      * The three notification constants drop the "NOTIFICA_" prefix in their values; for example,
      * NOTIFICA_MVNO_TC is "MVNO_TC".
      */
     public static final String NOTIFICA_MVNO_TC
	    = "MVNO_TC";
     
     public static final String NOTIFICA_MSP_TC
	    = "MSP_TC";
     
     public static final String NOTIFICA_MSPCOOP_TC
	    = "MSPCOOP_TC";
    
     private TipoFlusso() {
     }

}
