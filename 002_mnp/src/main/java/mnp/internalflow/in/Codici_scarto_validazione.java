/*
 * Defines the reject messages for a validation outcome record. They cover the request id and its
 * state, the outcome and its refusal reason, the validation date, user type, OT, competent system,
 * ad hoc project and record length.
 */
package mnp.internalflow.in;

public interface Codici_scarto_validazione{
	/**
	 * ID_RICH_NULLO, FORM_DATA_ERR and LUN_REC_ERRATA share their names with
	 * Codici_scarto_bit_update. A class implementing both interfaces must qualify these names, or
	 * the reference is ambiguous and will not compile.
	 */
	public final static String ID_RICH_NULLO = "Id Richiesta nullo";
	public final static String ID_RICH_NON_ESISTE = "Id Richiesta non esistente";
	public final static String ESITO_VAL_NULLO = "Esito validazione nullo"; 	
	public final static String VAL_ESITO_ERR = "Valore esito errato";
	public final static String CAUS_RIF_NULLA = "Causale rifiuto nulla";
	/**
	 * The text names the MNP_CAUSALE_RIFIUTO table where refusal codes are looked up, so it must
	 * change if that table is renamed.
	 */
	public final static String COD_SCARTO_NON_TROV = "Codice scarto non trovato nella tabella MNP_CAUSALE_RIFIUTO"; 	
	public final static String DATA_VAL_NULLA = "Data validazione nulla";
	public final static String FORM_DATA_ERR = "Formato data errato";
	public final static String TIPO_UTENZA_NULLO = "Tipo utenza nullo";
	public final static String VAL_TIPO_UT_ERR = "Valore tipo utenza errato";
	public final static String VAL_OT_ERR = "Valore OT errato";
	public final static String VAL_SIST_COMP_ERR = "Valore Sistema di competenza errato";
	public final static String VAL_PRJ_HOC_ERR = "Valore progetto ad hoc errato";
	public final static String PRJ_HOC_NON_ACC = "Progetto ad hoc non accettato"; 				
	public final static String LUN_REC_ERRATA = "Lunghezza record errata";
	public final static String STATO_RIC_ERR = "Stato richiesta errato";
}
