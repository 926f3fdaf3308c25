/*
 * Maps a numeric notification type to a SistemiConsumerInfo that wraps a two-character outcome
 * code. Callers pass one of the five public NOTIFICA_RECIPIENT_* constants and get a new object on
 * each call. Any other value raises UnsupportedOperationException. Only the "00" and "33" codes
 * are public.
 */
package mnp.objects.map.sistemiconsumer;

public class SistemiConsumerMap {
	public static final int NOTIFICA_RECIPIENT_VALIDAZIONE				= 1;
	public static final int NOTIFICA_RECIPIENT_RIFIUTO					= 2;
	public static final int NOTIFICA_RECIPIENT_ANNULLAMENTO_STANDARD	= 3;
	public static final int NOTIFICA_RECIPIENT_ANNULLAMENTO_TACS		= 4;
	public static final int NOTIFICA_RECIPIENT_TRASFERIMENTO_CREDITO	= 5;
	
	public static final String ESITO_VALIDAZIONE				= "00";
	private static final String ESITO_RIFIUTO	 				= "77";
	private static final String ESITO_ANNULAMENTO_TACS			= "88";
	private static final String ESITO_ANNULLAMENTO_STANDARD		= "99";
	public static final String ESITO_TRASFERIMENTO_CREDITO		= "33";
	
	/**
	 * The class holds only static members, so the private constructor prevents instances.
	 */
	private SistemiConsumerMap() {}
	
	/**
	 * For example, getInfoNotifica(4) matches the ANNULLAMENTO_TACS case and wraps "88".
	 * getInfoNotifica(0) reaches default and throws, with 0 shown in the message.
	 */
	public static SistemiConsumerInfo getInfoNotifica(int tipoNotifica) {
		switch(tipoNotifica) {
			case NOTIFICA_RECIPIENT_VALIDAZIONE:	
				return new SistemiConsumerInfo(ESITO_VALIDAZIONE);
			case NOTIFICA_RECIPIENT_RIFIUTO:	
				return new SistemiConsumerInfo(ESITO_RIFIUTO);
			case NOTIFICA_RECIPIENT_ANNULLAMENTO_STANDARD:
				return new SistemiConsumerInfo(ESITO_ANNULLAMENTO_STANDARD);
			case NOTIFICA_RECIPIENT_ANNULLAMENTO_TACS:
				return new SistemiConsumerInfo(ESITO_ANNULAMENTO_TACS);
			case NOTIFICA_RECIPIENT_TRASFERIMENTO_CREDITO:
				return new SistemiConsumerInfo(ESITO_TRASFERIMENTO_CREDITO);
			default:
				throw new UnsupportedOperationException("TIPO NOTIFICA SISTEMI CONSUMER SCONOSCIUTO, " +
														"TIPO_NOTIFICA : " + tipoNotifica);
		}		
	}
}
