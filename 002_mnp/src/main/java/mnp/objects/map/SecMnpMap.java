package mnp.objects.map;

/**
 * Holds SMS event codes and the file-type codes sent to a Simba; instances cannot be created.
 */
public class SecMnpMap {

	/** SMS: validazione con esito positivo */
	public static final int EVENT_SMS_VALIDATA_OK         = 1;
	
	/** SMS: validazione con esito negativo */
    public static final int EVENT_SMS_VALIDATA_KO         = 2;
    
    /** SMS: attivazione su rete */
    public static final int EVENT_SMS_ATTIVAZIONE_RETE    = 3;
    
    
    // *******************************
    // TIPO FILE INVIATO AD UNA SIMBA
    // *******************************
    
    public static final int TIPO_FILE_SMS_VALIDATA_OK_TIM   = 1;
    
    /**
     * File types run 1–9 in three blocks (validata OK, validata KO, attivata), each repeating the
     * same three suffixes in the same order.
     */
    public static final int TIPO_FILE_SMS_VALIDATA_OK_MTV   = 2;
    
    public static final int TIPO_FILE_SMS_VALIDATA_OK_COOP   = 3;
    
    public static final int TIPO_FILE_SMS_VALIDATA_KO_TIM   = 4;
    
    public static final int TIPO_FILE_SMS_VALIDATA_KO_MTV   = 5;
    
    public static final int TIPO_FILE_SMS_VALIDATA_KO_COOP   = 6;
    
    public static final int TIPO_FILE_SMS_ATTIVATA_TIM   = 7;
    
    public static final int TIPO_FILE_SMS_ATTIVATA_MTV   = 8;
    
    public static final int TIPO_FILE_SMS_ATTIVATA_COOP   = 9;
		
	
	private SecMnpMap()  { }
		

}
