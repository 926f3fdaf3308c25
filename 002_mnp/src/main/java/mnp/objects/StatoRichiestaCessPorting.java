/*
 * States for voluntary cessation requests, numbered 1 to 5, with getStatoDescr returning each
 * constant's name. ANNULLATA_FORZATA is 3 here but 22 in StatoRichiesta, so values cannot be
 * exchanged between the two classes.
 */
package mnp.objects;

public class StatoRichiestaCessPorting {
    
    final public static int ACQUISITA = 1;
    final public static int CESSATA = 2;
    final public static int ANNULLATA_FORZATA = 3;
    /** Status Da Inviare Cessazione. */
    final public static int DA_INVIARE = 4;
    /** Status Annullata Cessazione. */
    final public static int ANNULLATA = 5;
    
    private StatoRichiestaCessPorting() {
    }
    
    public static String getStatoDescr(int stato) {
        String descr = null;
        switch (stato) {
            case ACQUISITA:
                descr = "ACQUISITA";
                break;
            case CESSATA:
                descr = "CESSATA";
                break;
            case ANNULLATA_FORZATA:
                descr = "ANNULLATA_FORZATA";
                break;
            case DA_INVIARE:
                descr = "DA_INVIARE";
                break;
            case ANNULLATA:
                descr = "ANNULLATA";
                break;
            // Any code outside 1 to 5 returns null, because descr keeps its initial value. Callers
            // that build text from the result must handle that.
            default:
                break;
        }
        return descr;
    }
}
