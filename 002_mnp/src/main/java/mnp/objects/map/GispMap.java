package mnp.objects.map;

/**
 * Gisp portal constants + state constants for Donating and Recipient
 */
public class GispMap {
	
	
	/* Costanti relative ai tipi richiesta ed alle tabelle di transcodifica */
	public static final String GISP_CESS_TIPO_RICHIESTA                = "DBC_DISATMNPG";
	
	/**
	 * Request-type codes are plain strings, so a match requires the exact text, case and
	 * underscores included.
	 */
	public static final String GISP_ATT_TIPO_RICHIESTA                 = "DBC_ATTIVGSM";
	
	public static final String GISP_HZ_CESS_OLO_TIPO_RICHIESTA         = "DBC_EXP_RISNUM";
	
	/**
	 * In java.text date pattern syntax, MMM is a locale-dependent month abbreviation and HH a 0-23
	 * hour, so parsing depends on the formatter's locale.
	 */
	public static final String DATA_ESPL_FORMAT                        = "dd-MMM-yyyy HH:mm:ss";
	
	/************* Costanti relative agli esiti degli stati Gisp **********/
	
	public static final String GISP_ESITO_RISP_OK                      = "001";
	
	/**
	 * Outcome codes are zero-padded three-character strings: under String.equals "002" and "2" are
	 * different values.
	 */
	public static final String GISP_ESITO_RISP_KO_RITENTA				= "002";
	
	public static final String GISP_ESITO_RISP_KO                      = "003";
	
	/**
	 * Reject reasons are free text, compared or stored as whole messages, not codes.
	 */
	public static final String GISP_SCARTO_RISP_PARSE                  = "ERRORE DI PARSE DELLA RISPOSTA";
	
	public static final String GISP_SCARTO_RISP_TIPO_ERRATO            = "TIPO EVENTO NON VALIDO";
	
	public static final String GISP_SCARTO_RICHIESTA_INESISTENTE       = "RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS";
	
	
	/***************  costanti utilizzate in uscita ****************/
	
	/** Cessazione per portabilità */
	public static final int EVENT_OUT_CESSAZIONE = 1;
	
	/** Retrieve */
	public static final int EVENT_OUT_RETRIEVE = 2;
	
	/*Attivazione per portabilità su rete*/
	public static final int EVENT_OUT_ATTIVAZIONE = 3;
	
	/*Report di cessazione di avvenuto porting dell'utenza*/
	public static final int EVENT_OUT_REPORT_CESSAZIONE_PORTING = 4;

	/*Fixed Retrieve: mesaggio di retrieve dato all'operatore fisso*/
	public static final int EVENT_OUT_FIXED_RETRIEVE = 7;

	/*Cessazione da homezone per OLO fissa */
	public static final int EVENT_OUT_HZ_CESSAZIONE_OLO = 8;

	/****************** costanti utilizzate in ingresso **********/
	
	/*Attivazione/Assegnazione richiesta da un Recipient esterno alla Rete commerciale (MVNO)*/
	public static final int EVENT_IN_ATT_CESS    = 5;
	

	/****************** costanti utilizzate in ingresso **********/
	
	/*Notifica evento da un Recipient esterno alla Rete commerciale (MVNO)*/
	public static final int EVENT_IN_NOTIFICA_EVENTO    = 6;
	

	/****************** costanti utilizzate in ingresso **********/
	
	/*Notifica cessazione da un Recipient esterno alla Rete commerciale (MVNO) per nativa */
	public static final int EVENT_IN_CESS_NAT    = 9;
		
	
	/* Cessazione Recipient virtuale */
	public static final String CESS_REC_VIRTUALE = "081";
	
	/* Cessazione Donating virtuale */
	public static final String CESS_DON_VIRTUALE = "082";
	
	/* Attivazione Donating virtuale */
	public static final String ATT_DON_VIRTUALE = "083";
		
	/**
	 * new Character always creates a distinct object, so compare this with equals, never with ==.
	 */
	public static final Character UTENZA_FISSA_NATIVA_TIM = new Character('S');
			
    /**
     * The first three values are two letters and the last two are one letter, so no fixed length
     * can be assumed.
     */
    public static final String TIPOLOGIA_CO = "CO";
    public static final String TIPOLOGIA_BU = "BU";
    public static final String TIPOLOGIA_MB = "MB";
    public static final String TIPOLOGIA_ABBONATO = "A";
    public static final String TIPOLOGIA_PREPAGATO = "P";
    
    /*Stati onhostdb MNP */
    
    public static final String HZ_STATE_ATTIVO = "ATTIVO";
    public static final String HZ_STATE_PRENOTATO = "PRENOTATO";
    public static final String HZ_STATE_PREATTIVATO = "PREATTIVATO";
    public static final String HZ_STATE_ATTIVOFITTIZIO = "ATTIVO_FITTIZIO";
    /**
     * This value contains a space, while ATTIVO_FITTIZIO uses an underscore; the exact text
     * matters.
     */
    public static final String HZ_STATE_NONATTIVO = "NON ATTIVO";
    
    

    
    /***** nomi dei servizi 	   ****/
    public static final String SERVIZIO_DUAL =  "DUAL";
    public static final String SERVIZIO_DUALPLUS =  "DUALPLUS";
	/**
	 * The value starts with a digit, so it cannot double as a Java identifier or enum constant
	 * name.
	 */
	public static final String SERVIZIO_2IN1 =  "2IN1";
	public static final String SERVIZIO_NAKED =  "NAKED";
	
	/******** nome della puntualizzazione per usage ***/
	public static final String MAIN_USAGE = "MAIN";
	public static final String TCB_PADRE_USAGE = "TCB_PADRE";
	
	
	
	/********* Sistema Gisp *********/
	public static final String SYSTEM_DBC = "DBC";
	
	
	/**
	 * Holds constants only; the private constructor blocks instantiation.
	 */
	private GispMap()  { }
		

}
