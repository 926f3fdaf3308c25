package mnp.objects.map;

/**
 * 
 * includes only NP1 notification types and states constants
 *
 */
public class PitagoraMap {
	
	/* TIPI DI NOTIFICA */
	
	/**Notifica di acquisizione*/
	public static final int NOTIFICA_ACQUISIZIONE = 0;
	
	/**Notifica di Validazione*/
	public static final int NOTIFICA_VALIDAZIONE = 1;
	
	/**Notifica di Espletamento*/
	public static final int NOTIFICA_ESPLETAMENTO = 2;

	/**Notifica di Cessazione su rete Donor*/
	public static final int NOTIFICA_CESSAZIONE_OLO = 8;

	
	/* Stati della notifica */
	
	/* Acquisito */
	public static final int ESITO_ACQUISITO = 0;
	
	/* Rifiutato */
	public static final int ESITO_RIFIUTATO = 1;
	
	/* Accettato */
	public static final int ESITO_ACCETTATO = 2;
	
	/* Espletato */
	public static final int ESITO_ESPLETATO = 3;
	
	/* Espletato KO*/
	public static final int ESITO_ESPLETATOKO = 4;
	
	/* Annullato */
	public static final int ESITO_ANNULLATA = 5;

}
