/*
 * Holds MSP notification event-type codes 1–4 and MSP outcome codes with matching descriptions;
 * the private constructor prevents instantiation.
 */
package mnp.objects.map;

public class MspMap {

	/* EVENT TYPE delle notifiche MSP */
	public static final int EVENT_NOTIFICA_MSP_TC_IN = 1;
	
	public static final int EVENT_NOTIFICA_MSP_END_TC_OUT = 2;
	
	public static final int EVENT_NOTIFICA_MSPCOOP_END_TC_OUT = 3;
	
	public static final int EVENT_NOTIFICA_MSPCOOP_TC_IN = 4;

	
	
	/* Codici e descrizioni degli esiti MSP */
	public static final String CODICE_ESITO_MSP_TC_VALIDATA                 = "00";
	
	/**
	 * Each CODICE_ESITO code pairs with the DESC_COD_ESITO text of the same suffix; keep both in
	 * step when adding an outcome.
	 */
	public static final String CODICE_ESITO_MSP_TC_RIFIUTATA                = "77";
	
	public static final String CODICE_ESITO_MSP_TC_ANNULLATA_FORZATA        = "88";
	
	public static final String CODICE_ESITO_MSP_TC_ANNULLATA                = "99";
	
	public static final String DESC_COD_ESITO_MSP_TC_VALIDATA                 = "Validata";
	
	public static final String DESC_COD_ESITO_MSP_TC_RIFIUTATA                = "Rifiutata";
	
	public static final String DESC_COD_ESITO_MSP_TC_ANNULLATA_FORZATA        = "Annullata per attivazione forzata scivolo tacs";
	
	public static final String DESC_COD_ESITO_MSP_TC_ANNULLATA                = "Annullata";
	
	private MspMap()  { }

		

}
