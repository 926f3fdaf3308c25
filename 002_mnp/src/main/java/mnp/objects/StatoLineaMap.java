package mnp.objects;

/**
 * 
 * Enumerazione stato linea.
 */ 
public class StatoLineaMap {
	
	/** Flag stato linea: ATTIVO. */
    public final static String STATO_ATTIVO = "ATTIVO";
	/** Flag stato linea: CESSATO. */
    public final static String STATO_CESSATO = "CESSATO";
	/** Flag stato linea: PREATTIVATO. */
    public final static String STATO_PREATTIVATO = "PREATTIVATO";
	/** Flag stato linea: PRE-PREATTIVO. */
    public final static String STATO_PRE_PREATTIVO = "PRE-PREATTIVO";
    /** Flag stato linea: FINE_CREDITO. */
    public final static String STATO_FINE_CREDITO = "FINE_CREDITO";
	/** Flag stato linea: FINE_VALIDITA. */
    public final static String STATO_FINE_VALIDITA = "FINE_VALIDITA";
    
    /** Costruttore di default della classe <code>StatoLineaMap</code> */
    private StatoLineaMap() {
    }

}
