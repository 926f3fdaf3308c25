/*
 * Cessation-request states numbered 1 to 4, with getStatoDescr returning each constant's name. The
 * numbers differ from the general request states: INCESSAZIONE is 2 here but 14 in StatoRichiesta.
 * A code must be decoded by the class that matches its process.
 */
package mnp.objects;

public class StatoRichiestaCess {
    
    final public static int ACQUISITA = 1;
    final public static int INCESSAZIONE = 2;
    final public static int CESSATA = 3;
    final public static int SCARTATA = 4;
    
    private StatoRichiestaCess() {
    }
    
    public static String getStatoDescr(int stato) {
        String descr = null;
        switch (stato) {
            case ACQUISITA:
                descr = "ACQUISITA";
                break;
            case INCESSAZIONE:
                descr = "INCESSAZIONE";
                break;
            case CESSATA:
                descr = "CESSATA";
                break;
            case SCARTATA:
                descr = "SCARTATA";
                break;
            // Unlike StatoRichiesta, an unknown code leaves descr at its initial value, so the
            // method returns null instead of an empty string.
            default:
                break;
        }
        return descr;
    }
}
