/*
 * Defines the reject messages for a bit update record: checks on request id and state, group code,
 * MSISDN, cut-over date and its format, and record length.
 */
package mnp.internalflow.in;

public interface Codici_scarto_bit_update{
	public final static String ID_RICH_NULLO = "Id Richiesta nullo";
	public final static String PROBLEMA_SU_IDRICH = "Id Richiesta non esistente o stato non corrispondente";
	public final static String COD_GR_NON_CORR="Codice gruppo non corrispondente";
	public final static String MSISDN_NULLO = "Msisdn nullo";
	public final static String DCO_NULLA = "Data cut over nulla";
	public final static String FORM_DATA_ERR = "Formato data errato";
	/**
	 * As its own text says, this rejects a computed cut-over date that is on or before today.
	 */
	public final static String DATA_ERR = "Data_cut_over_calc <= Data odierna"; 	
	public final static String LUN_REC_ERRATA = "Lunghezza record errata"; 
}
