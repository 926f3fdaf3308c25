package mnp.objects;

/**
 * Definisce le costanti da utilizzare per ogni stato-processo coinvolto nel processo di Validazione.
 * 
 */

public class EventValidationMapper
{
	/**
	 * Costruttore privato.
	 * Non vuole far istanziare tale oggetto.
	 */
	private EventValidationMapper()
	{
		//per far si che l'oggetto non venga mai istanziato.
	}
	
	/**
	 * D_ and PHD_ transitions share one numbering from 1 to 7, so each value names both the prefix
	 * and the transition.
	 */
	public static final int D_ACCETTATA_VALIDATING_TO_VALIDATAOK        = 1;
	public static final int D_SOSPESA_VALIDATING_TO_SOSPESA			     = 2;
	public static final int D_RIFIUTATA_VALIDATING_TO_VALIDATAKO		     = 3;
	public static final int PHD_ACCETTATA_VALIDATING_TO_VALIDATAOK       = 4;
	public static final int PHD_RIFIUTATA_VALIDATING_TO_VALIDATAKO       = 5;
	public static final int PHD_RIFIUTATA_VALIDATING1_TO_VALIDATAKO      = 6;
	public static final int PHD_SOSPESA_VALIDATING1_TO_SOSPESA           = 7;
}
