/*
 * States of an HZ request. getStatoDescr returns text that does not always match the constant
 * name: PRESAINCARICO gives "PRESA_IN_CARICO". NO_STATE (-1) is a value with no description.
 */
package mnp.objects;

public class StatoRichiestaHZ {
    
    /**
     * NO_STATE is not in the switch, so getStatoDescr(NO_STATE) returns null, as does any other
     * unlisted code.
     */
    final public static int NO_STATE = -1;
    final public static int ACQUISITA = 1;
    final public static int INVIATA = 2;
    final public static int PRESAINCARICO = 3;
    final public static int SCARTATAPRESAINCARICO = 4;
    final public static int ACCETTATA = 5;
    final public static int RIFIUTATA = 6;
    final public static int ESPLETATA = 7;
    final public static int ESPLETATAKO = 8;
    
    private StatoRichiestaHZ() {
    }
    
    public static String getStatoDescr(int stato) {
        String descr = null;
        switch (stato) {
            case ACQUISITA:
                descr = "ACQUISITA";
                break;
            case INVIATA:
                descr = "INVIATA";
                break;
            case PRESAINCARICO:
                // Underscores are added here, so do not compare the result against the constant's
                // name.
                descr = "PRESA_IN_CARICO";
                break;
            case SCARTATAPRESAINCARICO:
                descr = "SCARTATA_PRESA_IN_CARICO";
                break;
            case ACCETTATA:
                descr = "ACCETTATA";
                break;
            case RIFIUTATA:
                descr = "RIFIUTATA";
                break;
            case ESPLETATA:
                descr = "ESPLETATA";
                break; 
            case ESPLETATAKO:
                descr = "ESPLETATA_KO";
                break; 
            // Codes without a case return null.
            default:
                break;
        }
        return descr;
    }
}
