/*
 * Maps a numeric notification type to a CIRCEMapInfo built from a fixed two-digit string, a
 * one-letter string and a list-type number. Callers pass one of the NOT_ codes to either
 * setInfoNotifica overload. Both overloads run the same switch and differ only in whether the two
 * date strings are forwarded to the constructor. The tipoListaMNP_ constants supply the last
 * constructor argument, and most of the String constants pair with them by name. An unknown code
 * throws an exception instead of returning null.
 */
package mnp.objects;

/**
 * Questa classe mappa i tipi di notifiche tra quelli utlizzati dalla mnp e quelli utlizzati dalla circe
 */
public class CIRCEMapper {

    /**
     * These are the input codes accepted by setInfoNotifica. Each of the fourteen values 1 to 14
     * has exactly one case in both switches, so a new code needs a case in both overloads or it
     * falls into the exception.
     */
    public static final int        NOT_DONOR_VALIDAZIONE                     = 1;
    public static final int        NOT_DONOR_ESPLETAMENTO                    = 2;
    public static final int        NOT_DONOR_RITARDOESPLETAMENTO             = 3;
    public static final int        NOT_DONOR_ANNULLAMENTO_VALIDAZIONE        = 4;
    public static final int        NOT_RECIPIENT_VALIDAZIONE                 = 5;
    public static final int        NOT_RECIPIENT_EVASIONE                    = 6;
    public static final int        NOT_RECIPIENT_ANNULLAMENTOGRUPPO          = 7;
    public static final int        NOT_RECIPIENT_ANNULLAMENTOVALIDAZIONE     = 8;
    public static final int        NOT_SCIVOLO_VALIDAZIONE                   = 9;
    public static final int        NOT_SCIVOLO_EVASIONE                      = 10;
    public static final int        NOT_SCIVOLO_RITARDOESPLETAMENTO           = 11;
    public static final int        NOT_SCIVOLO_ANNULLAMENTOVALIDAZIONE       = 12;
    public static final int        NOT_CESSAZIONE_INCESSAZIONE               = 13;
    public static final int        NOT_CESSAZIONE_PORTING_DA_INVIARE         = 14;


    /**
     * Twelve of these strings equal the name of a tipoListaMNP_ constant without that prefix, for
     * example "CIRCE_VAL_OUT" and tipoListaMNP_CIRCE_VAL_OUT. The donor delay string and the two
     * CESSAZIONE strings are spelled differently from their numeric counterparts.
     */
    public static final   String   DONOR_VALIDAZIONE                         = "CIRCE_DONOR_VAL_OUT";
    public static final   String   DONOR_ESPLETAMENTO                        = "CIRCE_DONOR_ESPLE_OUT";
    public static final   String   DONOR_RITARDOESPLETAMENTO                 = "RITARDI_ESPLETAMENTI_DONOR";
    public static final   String   DONOR_ANNULLAMENTO_VALIDAZIONE            = "CIRCE_DONOR_ANNULL_OUT";
    public static final   String   RECIPIENT_VALIDAZIONE                     = "CIRCE_VAL_OUT";
    public static final   String   RECIPIENT_EVASIONE                        = "CIRCE_ATT_OUT";
    public static final   String   RECIPIENT_ANNULLAMENTOGRUPPO              = "CIRCE_ANNULL_OUT";
    public static final   String   RECIPIENT_ANNULLAMENTOVALIDAZIONE         = "CIRCE_ANNULL_REC_OUT";
    public static final   String   SCIVOLO_VALIDAZIONE                       = "CIRCE_VAL_SCIVOLO_OUT";
    public static final   String   SCIVOLO_EVASIONE                          = "CIRCE_ATT_SCIVOLO_OUT";
    public static final   String   SCIVOLO_RITARDOESPLETAMENTO               = "CIRCE_RITARDO_SCIVOLO";
    public static final   String   SCIVOLO_ANNULLAMENTOVALIDAZIONE           = "CIRCE_ANNULL_SCIVOLO_OUT";
    public static final   String   SCARTI                                    = "CIRCE_SCARTO";
    public static final   String   CESSAZIONE_INCESSAZIONE                   = "CIRCE_CESSAZIONI_INCESSAZIONE";
    public static final   String   CESSAZIONE_PORTING_DA_INVIARE             = "CIRCE_CESSAZIONI_PORTING_DA_INVIARE";

    /**
     * These are the list types passed as the last CIRCEMapInfo argument. The values run from 5 to
     * 20 without 13 and are all distinct. tipoListaMNP_CIRCE_SCARTO has no NOT_ code, so neither
     * overload ever produces 16.
     */
    public static final int        tipoListaMNP_CIRCE_DONOR_VAL_OUT          = 5;
    public static final int        tipoListaMNP_CIRCE_VAL_OUT                = 6;
    public static final int        tipoListaMNP_CIRCE_ATT_OUT                = 7;
    public static final int        tipoListaMNP_CIRCE_VAL_SCIVOLO_OUT        = 8;
    public static final int        tipoListaMNP_CIRCE_ATT_SCIVOLO_OUT        = 9;
    public static final int        tipoListaMNP_CIRCE_ANNULL_OUT             = 10;
    public static final int        tipoListaMNP_CIRCE_ANNULL_SCIVOLO_OUT     = 11;
    public static final int        tipoListaMNP_CIRCE_DONOR_ESPLE_OUT        = 12;
    public static final int        tipoListaMNP_CIRCE_ANNULL_REC_OUT         = 14;
    public static final int        tipoListaMNP_CIRCE_RITARDO_SCIVOLO        = 15;
    public static final int        tipoListaMNP_CIRCE_SCARTO                 = 16;
    public static final int        tipoListaMNP_CIRCE_DONOR_ANNULL_OUT       = 18;
    /**
     * It is declared after 18 but holds 17; only the value matters, not the order of declaration.
     */
    public static final int        tipoListaMNP_CIRCE_RITARDI_ESPLETAMENTI_DONOR  = 17;
    public static final int        tipoListaMNP_CIRCE_CESS_INCESSAZIONE      = 19;
    public static final int        tipoListaMNP_CIRCE_CESS_PORT_DA_INVIARE   = 20;

    /**
     * Data la tipologia di notifica, crea un object CIRCEMapInfo, da cui ricaviamo le
     * informazioni di codice processo, codice richiesta e tipologia di messaggio.
     * @param tipoNotifica è un codice numerico, tra i valori presenti nell'interfaccia
     * @return CIRCEMapInfo
     */
    public static CIRCEMapInfo setInfoNotifica(int tipoNotifica, String data_evento, String data_cut_over) throws Exception {
        // Each case returns directly, so no break is needed and nothing falls through. For
        // example, setInfoNotifica(6, e, c) returns new CIRCEMapInfo("95", "R", e, c, 7), with e
        // and c passed on as given.
        switch (tipoNotifica) {
            case NOT_DONOR_VALIDAZIONE:
                return new CIRCEMapInfo("02", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_DONOR_VAL_OUT);
            case NOT_DONOR_ESPLETAMENTO:
                return new CIRCEMapInfo("05", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_DONOR_ESPLE_OUT);
            case NOT_DONOR_RITARDOESPLETAMENTO:
                return new CIRCEMapInfo("06", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_RITARDI_ESPLETAMENTI_DONOR);
            case NOT_DONOR_ANNULLAMENTO_VALIDAZIONE:
                return new CIRCEMapInfo("04", "D", data_evento, data_cut_over, tipoListaMNP_CIRCE_DONOR_ANNULL_OUT);
            case NOT_RECIPIENT_VALIDAZIONE:
                return new CIRCEMapInfo("92", "R", data_evento, data_cut_over, tipoListaMNP_CIRCE_VAL_OUT);
            case NOT_RECIPIENT_EVASIONE:
                return new CIRCEMapInfo("95", "R", data_evento, data_cut_over, tipoListaMNP_CIRCE_ATT_OUT);
            case NOT_RECIPIENT_ANNULLAMENTOGRUPPO:
                // Codes 7 and 8 share "94" and differ only in the letter, A here and R for code 8,
                // and in the list type, 10 here and 14 for code 8.
                return new CIRCEMapInfo("94", "A", data_evento, data_cut_over, tipoListaMNP_CIRCE_ANNULL_OUT);
            case NOT_RECIPIENT_ANNULLAMENTOVALIDAZIONE:
                return new CIRCEMapInfo("94", "R", data_evento, data_cut_over, tipoListaMNP_CIRCE_ANNULL_REC_OUT);
            // The scivolo cases reuse the donor two-digit strings 02, 05, 06 and 04 and differ
            // only by the letter S instead of D and by the list type. The two strings together
            // therefore do not identify the list.
            case NOT_SCIVOLO_VALIDAZIONE:
                return new CIRCEMapInfo("02", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_VAL_SCIVOLO_OUT);
            case NOT_SCIVOLO_EVASIONE:
                return new CIRCEMapInfo("05", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_ATT_SCIVOLO_OUT);
            case NOT_SCIVOLO_RITARDOESPLETAMENTO:
                return new CIRCEMapInfo("06", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_RITARDO_SCIVOLO);
            case NOT_SCIVOLO_ANNULLAMENTOVALIDAZIONE:
                return new CIRCEMapInfo("04", "S", data_evento, data_cut_over, tipoListaMNP_CIRCE_ANNULL_SCIVOLO_OUT);
            case NOT_CESSAZIONE_INCESSAZIONE:
                return new CIRCEMapInfo("71", "C", data_evento, data_cut_over, tipoListaMNP_CIRCE_CESS_INCESSAZIONE);
            case NOT_CESSAZIONE_PORTING_DA_INVIARE:
                return new CIRCEMapInfo("72", "K", data_evento, data_cut_over, tipoListaMNP_CIRCE_CESS_PORT_DA_INVIARE);
            // Any value outside 1 to 14, including 0 and negatives, reaches here and throws a
            // checked Exception, so callers must catch or declare it.
            default:
                throw new Exception("Tipo di notifica sconosciuto");
        }
    }

    /**
     * Data la tipologia di notifica, crea un object CIRCEMapInfo, da cui ricaviamo le
     * informazioni di codice processo, codice richiesta e tipologia di messaggio.
     * @param tipoNotifica è un codice numerico, tra i valori presenti nell'interfaccia
     * @return CIRCEMapInfo
     */
    public static CIRCEMapInfo setInfoNotifica(int tipoNotifica) throws Exception {
        // This is the same mapping as the overload above, without the event and cut-over date
        // strings. Edit the two switches together so that both overloads return the same codes for
        // each notification type.
        switch (tipoNotifica) {
            case NOT_DONOR_VALIDAZIONE:
                return new CIRCEMapInfo("02", "D", tipoListaMNP_CIRCE_DONOR_VAL_OUT);
            case NOT_DONOR_ESPLETAMENTO:
                return new CIRCEMapInfo("05", "D", tipoListaMNP_CIRCE_DONOR_ESPLE_OUT);
            case NOT_DONOR_RITARDOESPLETAMENTO:
                return new CIRCEMapInfo("06", "D", tipoListaMNP_CIRCE_RITARDI_ESPLETAMENTI_DONOR);
            case NOT_DONOR_ANNULLAMENTO_VALIDAZIONE:
                return new CIRCEMapInfo("04", "D", tipoListaMNP_CIRCE_DONOR_ANNULL_OUT);
            case NOT_RECIPIENT_VALIDAZIONE:
                return new CIRCEMapInfo("92", "R", tipoListaMNP_CIRCE_VAL_OUT);
            case NOT_RECIPIENT_EVASIONE:
                return new CIRCEMapInfo("95", "R", tipoListaMNP_CIRCE_ATT_OUT);
            case NOT_RECIPIENT_ANNULLAMENTOGRUPPO:
                return new CIRCEMapInfo("94", "A", tipoListaMNP_CIRCE_ANNULL_OUT);
            case NOT_RECIPIENT_ANNULLAMENTOVALIDAZIONE:
                return new CIRCEMapInfo("94", "R", tipoListaMNP_CIRCE_ANNULL_REC_OUT);
            case NOT_SCIVOLO_VALIDAZIONE:
                return new CIRCEMapInfo("02", "S", tipoListaMNP_CIRCE_VAL_SCIVOLO_OUT);
            case NOT_SCIVOLO_EVASIONE:
                return new CIRCEMapInfo("05", "S", tipoListaMNP_CIRCE_ATT_SCIVOLO_OUT);
            case NOT_SCIVOLO_RITARDOESPLETAMENTO:
                return new CIRCEMapInfo("06", "S", tipoListaMNP_CIRCE_RITARDO_SCIVOLO);
            case NOT_SCIVOLO_ANNULLAMENTOVALIDAZIONE:
                return new CIRCEMapInfo("04", "S", tipoListaMNP_CIRCE_ANNULL_SCIVOLO_OUT);
            case NOT_CESSAZIONE_INCESSAZIONE:
                return new CIRCEMapInfo("71", "C", tipoListaMNP_CIRCE_CESS_INCESSAZIONE);
            case NOT_CESSAZIONE_PORTING_DA_INVIARE:
                return new CIRCEMapInfo("72", "K", tipoListaMNP_CIRCE_CESS_PORT_DA_INVIARE);
            default:
                throw new Exception("Tipo di notifica sconosciuto");
        }
    }


    /**
     * The constructor is private and empty, so the class cannot be instantiated from outside;
     * every other member is static.
     */
    private CIRCEMapper() {

    }

}
