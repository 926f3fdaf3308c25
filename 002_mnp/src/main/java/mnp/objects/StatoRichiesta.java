/*
 * Integer request states and the text that describes them. getStatoDescr turns a state from the
 * first group into its name. A second group of D_ numbers, 1 to 15, names console counters and is
 * described by getStatoConsoleDescr. The two groups reuse the same integers, so 1 is ACQUISITA to
 * one method and "TOTALE ACQUISITE" to the other. A value's meaning depends on which method reads
 * it. Both methods assign a string on every path, so neither returns null. The private constructor
 * makes the class static-only.
 */
package mnp.objects;

/**
 * Enumerazione stati richiesta.
 * 
 */ 
public class StatoRichiesta {

	/** Flag stato richiesta: ACQUISITA. */
    final public static int ACQUISITA = 1;
	/** Flag stato richiesta: MALFORMATA. */
    final public static int MALFORMATA = 2;
	/** Flag stato richiesta: PRESAINCARICO. */
    final public static int PRESAINCARICO = 3;
	/** Flag stato richiesta: SCARTATA. */
    final public static int SCARTATA = 4;
	/** Flag stato richiesta: RITENTA PRESAINCARICO. */
    final public static int RITENTAPRESAINCARICO = 5;
	/** Flag stato richiesta: VALIDATING. */
    final public static int VALIDATING = 6;
	/** Flag stato richiesta: VALIDATAOK. */
    final public static int VALIDATAOK = 7;
	/** Flag stato richiesta: VALIDATAKO. */
    final public static int VALIDATAKO = 8;
	/** Flag stato richiesta: ACCETTATA. */
    final public static int ACCETTATA = 9;
	/** Flag stato richiesta: RIFIUTATA. */
    final public static int RIFIUTATA = 10;
	/** Flag stato richiesta: RITENTA VALIDAZIONE. */
    final public static int RITENTAVALIDAZIONE = 11;
	/** Flag stato richiesta: ANNULLATA. */
    final public static int ANNULLATA = 12;
	/** Flag stato richiesta: ANNULLATA DI GRUPPO. */
    final public static int ANNULLATAGRUPPO = 13;
    /** Flag stato richiesta: INCESSAZIONE. */
    final public static int INCESSAZIONE = 14;
    /** Flag stato richiesta: CESSATA. */
    final public static int CESSATA = 15;
    /** Flag stato richiesta: ESPLETATA. */
    final public static int ESPLETATA = 16;
    /** Flag stato richiesta: RITENTA ESPLETAMENTO. */
    final public static int RITENTAESPLETAMENTO = 17;
    /** Flag stato richiesta: VALIDATING1. */
    final public static int VALIDATING1 = 18;
    /** Flag stato richiesta: SOSPESA. */
    final public static int SOSPESA = 19;
    /** Flag stato richiesta: Sospesa ACCETTATA. */
    final public static int SOSPESA_ACCETTATA = 20;
    /** Flag stato richiesta: Annullata Forzata. */
    final public static int ANNULLATA_FORZATA = 22;
    /** Flag stato richiesta: RICHIESTA BLOCCATA */
    final public static int BLOCCATA = 99;
    

    /**
     * Console counter identifiers, numbered from 1 like the states above and overlapping them in
     * value. They are meant only for getStatoConsoleDescr. Passing one to getStatoDescr reads it
     * as a request state, so D_TOT_VALIDAZIONE (5) would come back as "RITENTAPRESAINCARICO".
     */
    final public static int D_TOT_ACQUISITE = 1;
    final public static int D_TOT_ANNULLATE_SCARTATE = 2;
    final public static int D_TOT_PRESE_CARICO = 3;
    final public static int D_RIT_PRESE_CARICO = 4;
    final public static int D_TOT_VALIDAZIONE = 5;
    final public static int D_SOSP_VALIDAZIONE = 6;
    final public static int D_OGGI_VALIDAZIONE = 7;
    final public static int D_RIT_VALIDAZIONE = 8;
    final public static int D_OK_VALIDATE = 9;
    final public static int D_KO_VALIDATE = 10;
    final public static int D_TOT_RIFIUTATE = 11;
    final public static int D_TOT_CESSAZIONE = 12;
    final public static int D_OGGI_CESSAZIONE = 13;
    final public static int D_RIT_CESSAZIONE = 14;
    final public static int D_TOT_ESPLETATE = 15;
    
    /** Costruttore di default della classe <code>StatoRichiesta</code> */
    private StatoRichiesta() {
    }
    
    /**
     * Returns each state's constant name as text, so getStatoDescr(VALIDATAKO) gives "VALIDATAKO".
     * The initial null is always overwritten because every branch, including default, assigns
     * descr.
     */
    public static String getStatoDescr(int stato) {
        String descr = null;
        // The case labels need distinct values. Adding a state that reuses an existing number
        // fails to compile instead of silently shadowing it.
        switch (stato) {
            case ACQUISITA:
                descr = "ACQUISITA";
                break;
            case MALFORMATA:
                descr = "MALFORMATA";
                break;
            case PRESAINCARICO:
                descr = "PRESAINCARICO";
                break;
            case SCARTATA:
                descr = "SCARTATA";
                break;
            case RITENTAPRESAINCARICO:
                descr = "RITENTAPRESAINCARICO";
                break;
            case VALIDATING:
                descr = "VALIDATING";
                break;
            case VALIDATAOK:
                descr = "VALIDATAOK";
                break;
            case VALIDATAKO:
                descr = "VALIDATAKO";
                break;
            case ACCETTATA:
                descr = "ACCETTATA";
                break;
            case RIFIUTATA:
                descr = "RIFIUTATA";
                break;
            case RITENTAVALIDAZIONE:
                descr = "RITENTAVALIDAZIONE";
                break;
            case ANNULLATA:
                descr = "ANNULLATA";
                break;
            case ANNULLATAGRUPPO:
                descr = "ANNULLATAGRUPPO";
                break;
            case INCESSAZIONE:
                descr = "INCESSAZIONE";
                break;
            case CESSATA:
                descr = "CESSATA";
                break;
            case ESPLETATA:
                descr = "ESPLETATA";
                break;
            case RITENTAESPLETAMENTO:
                descr = "RITENTAESPLETAMENTO";
                break;
            case VALIDATING1:
                descr = "VALIDATING1";
                break;
            case SOSPESA:
                descr = "SOSPESA";
                break;
            case SOSPESA_ACCETTATA:
                descr = "SOSPESA_ACCETTATA";
                break;
            // The state codes run from 1 to 20, skip 21 and resume at 22. The switches in this
            // class give "" for 21.
            case ANNULLATA_FORZATA:
                descr = "ANNULLATA_FORZATA";
                break;
            // The blocked state stands apart at 99, outside the 1 to 22 range.
            case BLOCCATA:
                descr = "BLOCCATA";
                break;
            // Unknown codes such as 0, 21 or negative numbers map to an empty string, never to
            // null.
            default:
                descr = "";
        }
        return descr;
    }
    
    /**
     * Maps a console counter number to its label, for example 8 to "RITARDO IN VALIDAZIONE". The
     * labels differ from the constant names.
     */
    public static String getStatoConsoleDescr(int stato) {
        String descr = null;
        switch (stato) {
            case D_TOT_ACQUISITE:
                descr = "TOTALE ACQUISITE";
                break;
            case D_TOT_ANNULLATE_SCARTATE:
                descr = "TOTALE ANNULLATE/SCARTATE";
                break;
            case D_TOT_PRESE_CARICO:
                descr = "TOTALE PRESEINCARICO";
                break;
            case D_RIT_PRESE_CARICO:
                descr = "RITARDO PRESEINCARICO";
                break;
            case D_TOT_VALIDAZIONE:
                descr = "TOTALE IN VALIDAZIONE";
                break;
            case D_SOSP_VALIDAZIONE:
                descr = "SOSPESA IN VALIDAZIONE";
                break;
            case D_OGGI_VALIDAZIONE:
                descr = "OGGI IN VALIDAZIONE";
                break;
            case D_RIT_VALIDAZIONE:
                descr = "RITARDO IN VALIDAZIONE";
                break;
            case D_OK_VALIDATE:
                descr = "VALIDATE OK";
                break;
            case D_KO_VALIDATE:
                descr = "VALIDATE KO";
                break;
            case D_TOT_RIFIUTATE:
                descr = "TOTALE RIFIUTATE";
                break;
            case D_TOT_CESSAZIONE:
                descr = "TOTALE IN CESSAZIONE";
                break;
            case D_OGGI_CESSAZIONE:
                descr = "OGGI IN CESSAZIONE";
                break;
            case D_RIT_CESSAZIONE:
                descr = "RITARDO IN CESSAZIONE";
                break;
            case D_TOT_ESPLETATE:
                descr = "TOTALE ESPLETATE";
                break;
            // Numbers outside 1 to 15 give an empty string.
            default:
                descr = "";
        }
        return descr;
    }
}
