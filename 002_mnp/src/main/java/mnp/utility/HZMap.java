package mnp.utility;

/**
 * <b>Descrizione</b><br>
 * Questa classe implementa alcune funzionalità utili ai processi di Healt Zones.<br>
 *
 */

public class HZMap
{
    /**
     * Evento di Acquisizione di una richiesta di addebito 
     */
    public static final int EVENTO_ACQUISIZIONE_RECIPIENT = 1;
    /**
     * Evento di Acquisizione di una richiesta di cessazione a rientro
     */
    public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_RIENTRO = 2;
    /**
     * Evento di Acquisizione di una richiesta di cessazione definitiva
     */
    public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_DEFINITIVA = 3;
    /**
     * Evento di Acquisizione di una richiesta di cessazione naturale per cambio offerta
     */
    public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_NATURALE_CO = 4;
    /**
     * Evento di Acquisizione di una richiesta di cessazione naturale per business unit
     */
    public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_NATURALE_BU = 5;
    /**
     * Evento di Acquisizione di una richiesta di cessazione olo to ITW
     */
    public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_OLO_TIW = 6;    
    
    /**
     * Notifica di Scarto di una richiesta di addebito presa in carico
     */
    public static final int NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO = 1;
    /**
     * Notifica di Accettazione di una richiesta di addebito
     */
    public static final int NOTIFICA_RECIPIENT_ACCETTATA = 2;
    /**
     * Notifica di Rifiuto di una richiesta di addebito
     */
    public static final int NOTIFICA_RECIPIENT_RIFIUTATA = 3;
    /**
     * Notifica di Espletamento di una richiesta di addebito
     */
    public static final int NOTIFICA_RECIPIENT_ESPLETATA = 4;
    /**
     * Notifica di Espletamento KO di una richiesta di addebito
     */
    public static final int NOTIFICA_RECIPIENT_ESPLETATAKO = 5;
	/**
	 * Notifica di Scarto di una richiesta di cessazione #
	 */
    public static final int NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO = 6;
	/**
	 * Notifica di accettazione di una richiesta di cessazione #
	 */
    public static final int NOTIFICA_CESSAZIONE_ACCETTATA = 7;
	/**
	 * Notifica di rifiuto di una richiesta di cessazione #
	 */
    public static final int NOTIFICA_CESSAZIONE_RIFIUTATA = 8;
	/**
	 * Notifica di espletamento di una richiesta di cessazione OK #
	 */
    public static final int NOTIFICA_CESSAZIONE_ESPLETATA = 9;
	/**
	 * Notifica di espletamento di una richiesta di cessazione KO #
	 */
    public static final int NOTIFICA_CESSAZIONE_ESPLETATAKO = 10;
	/**
	 * Notifica di passaggio di una richiesta di cessazione ad altro OLO
	 */
    public static final int NOTIFICA_CESSAZIONE_OLO = 11;
	/**
	 * Notifica di passaggio di una richiesta di cessazione ad altro OLO TIW
	 */
    public static final int NOTIFICA_CESSAZIONE_OLO_TIW = 12;    
    
    /**
     * Codice Evento di Acquisizione Recipient HZ
     */
    public static final String ACQUISIZIONE_PROCESSO_RECIPIENT = "00";
    /**
     * Codice Evento di Accettazione Recipient HZ
     */
    public static final String ACCETTAZIONE_PROCESSO_RECIPIENT = "01";
    /**
     * Codice Evento di Espletamento Recipient HZ
     */
    public static final String ESPLETAMENTO_PROCESSO_RECIPIENT = "02";
    /**
     * Codice Evento di Acquisizione Cessazione HZ
     */
    public static final String ACQUISIZIONE_PROCESSO_CESSAZIONE = "10";
    /**
     * Codice Evento di Accettazione Cessazione HZ
     */
    public static final String ACCETAZIONE_PROCESSO_CESSAZIONE = "11";
    /**
     * Codice Evento di Espletamento Cessazione HZ
     */
    public static final String ESPLETAMENTO_PROCESSO_CESSAZIONE = "12";
    
    /**
     * Codice Evento di Passaggio a Altro OLO
     */
    public static final String CESSAZIONE_PASSAGGIO_ALTRO_OLO = "20";    
    
    /**
     * Codice Evento di Passaggio a Altro OLO TIW
     */
    public static final String CESSAZIONE_PASSAGGIO_ALTRO_OLO_TIW = "21";    
    
    /**
     * Esito OK
     */
    public static final int ESITO_OK = 0;
	/**
	 * Esito KO
	 */
    public static final int ESITO_KO = 1;
    
    /**
     * Costante Sistema Mittente HZ MSC
     */
    public static final String SISTEMA_MITTENTE_MSC = "MSC";
    
    /**
     * Costante Sistema Mittente HZ MSP 
     */
    public static final String SISTEMA_MITTENTE_MSP = "MSP";
    
    /**
     * Costante Sistema Mittente HZ BIT
     */
    public static final String SISTEMA_MITTENTE_BIT = "BIT";
    
    /**
     * Costante Sistema Mittente HZ GISP
     */
    public static final String SISTEMA_MITTENTE_GISP = "GISP";
    
    /**
     * Costante Sistema Mittente HZ DBCFX
     */
    public static final String SISTEMA_MITTENTE_DBCFX = "DBCFX";    
    
    /**
     * Tipo Cliente CO
     */
    public static final String TIPO_CLIENTE_CO = "CO";
    /**
     * Tipo Cliente BU
     */
    public static final String TIPO_CLIENTE_BU = "BU";
    
    /**
     * The class holds only static constants and static methods, so the private constructor keeps
     * it from being created from outside.
     */
    private HZMap()
    {
        //mi assicuro che questa classe non venga mai istanziata....
    }
    
    /**
     * 
     * @param tipoNotifica
     * @return <b>Invariants</b>
     * tipoNotifica deve essre una costante definita in {@link HZMap}
     * 
     * @throws Exception
     */
    public static String getCodiceEventoByTipoNotifica(int tipoNotifica) throws Exception
    {
        // Every case below either assigns a value or throws, so this method never returns null.
        String codiceEvento = null;
        
        // The EVENTO_ and NOTIFICA_ constants share the numbers 1 to 6, so an EVENTO_ value passed
        // here is read as the notification with the same number.
        switch (tipoNotifica)
        {
            case HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
                codiceEvento = HZMap.ACQUISIZIONE_PROCESSO_RECIPIENT;
                break;
            // Accepted and rejected map to the same event code; the outcome is carried separately
            // by getEsitoByTipoNotifica. For example, NOTIFICA_RECIPIENT_RIFIUTATA (3) gives "01".
            case HZMap.NOTIFICA_RECIPIENT_ACCETTATA:
            case HZMap.NOTIFICA_RECIPIENT_RIFIUTATA:
                codiceEvento = HZMap.ACCETTAZIONE_PROCESSO_RECIPIENT;
                break;
            case HZMap.NOTIFICA_RECIPIENT_ESPLETATA:
            case HZMap.NOTIFICA_RECIPIENT_ESPLETATAKO:
                codiceEvento = HZMap.ESPLETAMENTO_PROCESSO_RECIPIENT;
                break;
			case HZMap.NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO:
                codiceEvento = HZMap.ACQUISIZIONE_PROCESSO_CESSAZIONE;
                break;
			// Same rule for cessation requests: NOTIFICA_CESSAZIONE_RIFIUTATA (8) gives "11", the
			// same code as an acceptance.
			case HZMap.NOTIFICA_CESSAZIONE_ACCETTATA:
			case HZMap.NOTIFICA_CESSAZIONE_RIFIUTATA:
                codiceEvento = HZMap.ACCETAZIONE_PROCESSO_CESSAZIONE;
                break;
			case HZMap.NOTIFICA_CESSAZIONE_ESPLETATA:
			case HZMap.NOTIFICA_CESSAZIONE_ESPLETATAKO:
                codiceEvento = HZMap.ESPLETAMENTO_PROCESSO_CESSAZIONE;
                break;
	        case HZMap.NOTIFICA_CESSAZIONE_OLO:
	            codiceEvento = HZMap.CESSAZIONE_PASSAGGIO_ALTRO_OLO;
	            break;	    
	        case HZMap.NOTIFICA_CESSAZIONE_OLO_TIW:
	            codiceEvento = HZMap.CESSAZIONE_PASSAGGIO_ALTRO_OLO_TIW;
	            break;			            

			// Only 1 to 12 are mapped. Any other number throws, and the message includes the value
			// received.
			default:
			    throw new Exception("Tipo Notifica non previsto: " + tipoNotifica);
        }
        return codiceEvento;
    }
    
    /**
     * Returns ESITO_KO for discarded, rejected and KO-completed notifications, and ESITO_OK for
     * accepted and completed ones. The OLO notifications (11 and 12) have no outcome and throw.
     */
    public static int getEsitoByTipoNotifica(int tipoNotifica) throws Exception
    {
        // The initial -1 is never returned, because every case assigns a value or throws.
        int esito = -1;
        switch (tipoNotifica)
        {
            case HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
            case HZMap.NOTIFICA_RECIPIENT_RIFIUTATA:
            case HZMap.NOTIFICA_RECIPIENT_ESPLETATAKO:
            case HZMap.NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO:
            case HZMap.NOTIFICA_CESSAZIONE_RIFIUTATA:
            case HZMap.NOTIFICA_CESSAZIONE_ESPLETATAKO:
                esito = HZMap.ESITO_KO; 
                break;
            case HZMap.NOTIFICA_RECIPIENT_ACCETTATA:
            case HZMap.NOTIFICA_RECIPIENT_ESPLETATA:
            case HZMap.NOTIFICA_CESSAZIONE_ACCETTATA:
            case HZMap.NOTIFICA_CESSAZIONE_ESPLETATA:
                esito = HZMap.ESITO_OK;
                break;
            default:
                throw new Exception("Tipo Notifica non previsto");
        }
        return esito;
    }
    
    /**
     * The service name depends on the notification phase (acceptance/rejection/discard or
     * completion) and on the sender. Only MSP and MSC are handled: BIT, GISP and DBCFX throw, as
     * do notifications 11 and 12. A null sistemaMittente ends in a NullPointerException on the
     * first comparison.
     */
    public static String getTipoServizioByTipoNotificaAndSistemaMittente(int tipoNotifica, String sistemaMittente) throws Exception
    {
        String tipoServizio = null; 
        switch (tipoNotifica)
        {
            case HZMap.NOTIFICA_RECIPIENT_ACCETTATA:
            case HZMap.NOTIFICA_RECIPIENT_RIFIUTATA:
            case HZMap.NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
            case HZMap.NOTIFICA_CESSAZIONE_ACCETTATA:
            case HZMap.NOTIFICA_CESSAZIONE_RIFIUTATA:
            case HZMap.NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO:
            {
                // The comparison ignores case, so "msp" and "Msp" both match SISTEMA_MITTENTE_MSP.
                if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSP))
                    tipoServizio = "esitoNPPP";
                else if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSC))
                    tipoServizio = "esitoNP_Abb";
                else
                    throw new Exception("Sistema Mittente Sconosciuto");
                
                break;
            }
            // Completion notifications, OK or KO, use separate service names from the acceptance
            // phase.
            case HZMap.NOTIFICA_RECIPIENT_ESPLETATA:
            case HZMap.NOTIFICA_RECIPIENT_ESPLETATAKO:
            case HZMap.NOTIFICA_CESSAZIONE_ESPLETATA:
            case HZMap.NOTIFICA_CESSAZIONE_ESPLETATAKO:
            {
                if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSP))
                    tipoServizio = "esitoEspletamentoNPPP";
                else if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSC))
                    tipoServizio = "esitoEspletamentoNP_ABB";
                else
                    throw new Exception("Sistema Mittente Sconosciuto");
                break;
            }
            default:
                throw new Exception("Tipo Notifica Sconosciuto");
        }
        return tipoServizio;
    }
    
    /**
     * Only "POP" and "PRP" are accepted, with exact case. A null argument does not fail on equals;
     * it reaches the exception, and the message shows "null".
     */
    public static String getTipoServizioByTipologiaUtenza(String tipologiaUtenzaMobile) throws Exception
    {
        if ("POP".equals(tipologiaUtenzaMobile))
            return "ntfCessazioneHZS";
        else if ("PRP".equals(tipologiaUtenzaMobile))
            return "notificaEsitoHZPrepaid";
        else
            throw new Exception("Tipologia Utenza Mobile Sconosciuta: " + tipologiaUtenzaMobile);
    }
}
