/*
 * States of an HZ cessation-for-operator request, numbered 1 to 5, plus a NO_STATE marker of -1.
 */
package mnp.objects;

public class StatoRichiestaHZCessOLO {
    
    final public static int NO_STATE = -1;
    final public static int ACQUISITA = 1;
    final public static int PRESAINCARICO = 2;
    final public static int ANNULLATA = 3;
    final public static int INVIATAGISP = 4;
    final public static int ESPLETATA = 5;
    
    private StatoRichiestaHZCessOLO() {
    }
    
    /**
     * Unlike the other state classes, an unknown code throws instead of returning null or "".
     * NO_STATE (-1) is such a code. Callers must catch or declare the checked Exception.
     */
    public static String getStatoDescr(int stato) throws Exception {
        String descr = null;
        switch (stato) {
            case ACQUISITA:
                descr = "ACQUISITA";
                break;
            case PRESAINCARICO:
                descr = "PRESAINCARICO";
                break;
            case ANNULLATA:
                descr = "ANNULLATA";
                break;
            case INVIATAGISP:
                descr = "INVIATAGISP";
                break;
            case ESPLETATA:
                descr = "ESPLETATA";
                break;
            default:
                // The message carries the offending number, for example "Stato non esistente: -1".
                throw new Exception("Stato non esistente: " + stato);
        }
        return descr;
    }
}
