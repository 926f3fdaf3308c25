/*
 * States of a virtual donor request, numbered 1 to 11 with no gaps, with a description constant
 * for each. getStatoDescr returns the matching DESC_ constant rather than a new literal. A caller
 * can compare the result against those constants, and a renamed description changes in one place.
 * The private constructor keeps the class static-only.
 */
package mnp.objects;

public class StatoRichiestaDonorVirtuale {
    
    final public static int ACQUISITA = 1;
    final public static int LAVORABILE = 2;
    final public static int ACCODATA = 3;
    final public static int PRESAINCARICO = 4;
    final public static int IN_VALIDAZIONE = 5;
    final public static int VALIDATA = 6;
    final public static int RIFIUTATA = 7;
    final public static int ATTESAEVASIONE = 8;
    final public static int ANNULLATA = 9;
    final public static int CESSATA = 10;
    final public static int EVASA = 11;

    /**
     * Each description equals the name of its numeric constant, and getStatoDescr hands back these
     * same String instances.
     */
    final public static String DESC_ACQUISITA = "ACQUISITA";
    final public static String DESC_LAVORABILE = "LAVORABILE";
    final public static String DESC_ACCODATA = "ACCODATA";
    final public static String DESC_PRESAINCARICO = "PRESAINCARICO";
    final public static String DESC_IN_VALIDAZIONE = "IN_VALIDAZIONE";
    final public static String DESC_VALIDATA = "VALIDATA";
    final public static String DESC_RIFIUTATA = "RIFIUTATA";
    final public static String DESC_ATTESAEVASIONE = "ATTESAEVASIONE";
    final public static String DESC_ANNULLATA = "ANNULLATA";
    final public static String DESC_CESSATA = "CESSATA";
    final public static String DESC_EVASA = "EVASA";

    private StatoRichiestaDonorVirtuale() {
    }
    
    /**
     * Maps a code to its DESC_ constant, for example 8 to "ATTESAEVASIONE". The switch covers
     * exactly the eleven codes declared above.
     */
    public static String getStatoDescr(int stato) {
        String descr = null;
        switch (stato) {
            case ACQUISITA:
                descr = DESC_ACQUISITA;
                break;
            case LAVORABILE:
                descr = DESC_LAVORABILE;
                break;
            case ACCODATA:
                descr = DESC_ACCODATA;
                break;
            case PRESAINCARICO:
                descr = DESC_PRESAINCARICO;
                break;
            case IN_VALIDAZIONE:
                descr = DESC_IN_VALIDAZIONE;
                break;
            case VALIDATA:
                descr = DESC_VALIDATA;
                break;
            case RIFIUTATA:
                descr = DESC_RIFIUTATA;
                break;
            case ATTESAEVASIONE:
                descr = DESC_ATTESAEVASIONE;
                break;
            case ANNULLATA:
                descr = DESC_ANNULLATA;
                break;
            case CESSATA:
                descr = DESC_CESSATA;
                break;
            case EVASA:    
                descr = DESC_EVASA;
                break;
            // An unknown code returns an empty string, not null, so callers can concatenate the
            // result without a null check.
            default:
                descr = "";
        }
        return descr;
    }
    
}
