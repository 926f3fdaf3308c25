package mnp.objects;

/**
 * Codici di errore per la lavorazione in Home-Zone e relative descrizioni.
 */
public class HZErrorCode {

	/**
	 * These XML and customer codes have no description, so getDescriptionByErrorCode returns null
	 * for them. ERR_MSISDN is the one exception.
	 */
	public final static	String	ERR_VALIDAZIONE_XML   	  	 = "54";
	public final static  String   ERR_DAC   	              	 = "55";
	public final static  String   ERR_PARSING_XML   	        = "56";
	public final static  String   ERR_PREFISSO_DN   	        = "57";
	public final static  String   ERR_DN   		               = "58";
	/**
	 * ERR_MSISDN is the only code in this group that the lookup below maps to a description.
	 */
	public final static  String   ERR_MSISDN   	            	= "59";
	public final static  String   ERR_CUSTOMER   	           = "40";
	
	/**
	 * Errore che indica una non coerenza tra tipo-operazione estratto dall'XML e
	 * e lo stato assegnato all'oggetto Customer.
	 */
	public final static  String   ERR_TIPO_OPERAZIONE_NON_CORRETTO = "60";
	
	public final static  String   ERR_DET   	              = "61";
	
	//Costanti per la gestione degli errori su File in Input
	public final static  String   NULL_COD_ORD_FOR 		      = "1";
	public final static  String   NULL_ID_RISORSA		         = "2";
	public final static  String   NULL_VAL_FORM_CONTR        = "3";
	public final static  String   NULL_VAL_TEC_GEST          = "4";
	public final static  String   NULL_DATA_ESP_ORDINE       = "5";
	public final static  String   NULL_ORA_ESP_ORDINE     	 = "6";
	public final static  String   ERR_PARSING_BATCH          = "7";
	public final static  String   ERR_GENERICO               = "8";
	public final static  String   ERR_CONSISTENZA_STATO      = "9";
	public final static  String   NULL_COD_ORD_RICH         	= "10";
	public final static  String   NULL_DATA_RIC_ORDINE       = "11";
	
	
	/**
	 * The descriptions are private and reachable only through getDescriptionByErrorCode. Each new
	 * description needs its own branch there.
	 */
	private final static  String   DESC_NULL_COD_ORD_FOR 			= "Campo codice ordine fornitore assente";
	private final static  String   DESC_NULL_ID_RISORSA				= "Campo id risorsa assente";
	private final static  String   DESC_NULL_VAL_FORM_CONTR     	= "Campo data validazione formale/contrattuale assente";
	private final static  String   DESC_NULL_VAL_TEC_GEST       	= "Campo data validazione tecnico/gestionale assente";
	private final static  String   DESC_NULL_DATA_ESP_ORDINE    	= "Campo data espletamento ordine assente";
	private final static  String   DESC_NULL_ORA_ESP_ORDINE     	= "Campo ora espetamento ordine assente";
	private final static  String   DESC_ERR_PARSING_BATCH       	= "Errore nel parse del record";
	private final static  String   DESC_ERR_GENERICO            	= "Errore generico";
	private final static  String   DESC_ERR_CONSISTENZA_STATO   	= "Campo stato ordine non consistente";
	private final static  String   DESC_ERR_MSISDN              	= "Campo msisdn assente";
	private final static  String   DESC_NULL_COD_ORD_RICH         = "Campo codice ordine richiedente assente";
	private final static  String   DESC_NULL_DATA_RIC_ORDINE      = "Campo data ricezione ordine assente";
	
	
	
	/**
	 * Dato un determinato codice di errore viene data la descrizione corrispondente alla lavorazione in Home-Zone
	 * @param errorCode Codice di errore di cui si vuole la descrizione
	 * @return Descrizione dell'errore di lavorazione, in caso di codice inesistente ritorna null
	 */
	public static String getDescriptionByErrorCode(String errorCode)
	{
		// equals is called on the constant, so a null errorCode returns null instead of throwing.
		// Matching is exact, so "07" does not match "7".
		if(NULL_COD_ORD_FOR.equals(errorCode))
			return DESC_NULL_COD_ORD_FOR;
		else if(NULL_ID_RISORSA.equals(errorCode))
			return DESC_NULL_ID_RISORSA;
		else if(NULL_VAL_FORM_CONTR.equals(errorCode))
			return DESC_NULL_VAL_FORM_CONTR;
		else if(NULL_VAL_TEC_GEST.equals(errorCode))
			return DESC_NULL_VAL_TEC_GEST;
		else if(NULL_DATA_ESP_ORDINE.equals(errorCode))
			return DESC_NULL_DATA_ESP_ORDINE;
		else if(NULL_ORA_ESP_ORDINE.equals(errorCode))
			return DESC_NULL_ORA_ESP_ORDINE;
		else if(ERR_PARSING_BATCH.equals(errorCode))
			return DESC_ERR_PARSING_BATCH;
		else if(ERR_GENERICO.equals(errorCode))
			return DESC_ERR_GENERICO;
		else if(ERR_CONSISTENZA_STATO.equals(errorCode))
			return DESC_ERR_CONSISTENZA_STATO;
		else if(ERR_MSISDN.equals(errorCode))
			return DESC_ERR_MSISDN;
		else if(NULL_COD_ORD_RICH.equals(errorCode))
			return DESC_NULL_COD_ORD_RICH;
		else if(NULL_DATA_RIC_ORDINE.equals(errorCode))
			return DESC_NULL_DATA_RIC_ORDINE;
		else
			return null;
	}
	
	/**
	 * Costruttore privato.
	 * Per non instanziare l'oggetto.
	 */
	private HZErrorCode()
	{
		//per non instanziare l'oggetto.
	}
}
