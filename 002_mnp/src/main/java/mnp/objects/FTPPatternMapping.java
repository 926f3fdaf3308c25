package mnp.objects;

/**
 * Parametri per la gestione dei pattern per i nomi dei 
 * file da inviare in FTP.
 *
 */
public class FTPPatternMapping 
{		
	/**
	 * Costruttore privato.
	 * Per far si che questo oggetto non venga mai instanziato.
	 */
	private FTPPatternMapping()
	{
		
	}
	
	/**
	 * Tipo parametro nel pattern-name = data.
	 */
	public static final String TIPO_DATA 				= "data";																															
	
	/**
	 * Tipo parametro nel pattern-name = estensione del file.
	 */ 
	public static final String TIPO_ESTENSIONE 			= "estensione";
	
	/**
	 * Tipo parametro nel pattern-name = numero-progressivo.
	 */
	public static final String TIPO_NUMERO 		= "numero";
	
	/**
	 * Tipo parametro nel pattern-name = costante.
	 */ 
	public static final String TIPO_COSTANTE = "costante";
	
	
	
	/**
	 * Indica il processo che si occupa di gestire il processo di code-e-re-code.
	 */
	public static final int GESTIONE_CODE = 1; 
	 
	/**
	 * Token utilizzato per segnalare che uno dei file richiesti non 
	 * rispetta i pattern definiti.
	 */
	public static final String TOKEN_FILE_NAME_ERR = "NOME FILE ERRATO IN ";
	
	/**
	 * Token utilizzato per capire che il prefisso utilizzato nei file-name
	 * non è un prefisso predeterminato.
	 */
	public static final String PREFIX_FILE_NAME_ERR = "PREFISSO FILE NON ESISTENSTE";

	
}
