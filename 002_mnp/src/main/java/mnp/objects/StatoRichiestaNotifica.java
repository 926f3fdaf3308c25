/*
 * Integer codes for notification states, held as static constants in a class that cannot be
 * instantiated.
 */
package mnp.objects;

// -----------------------------------------------------------------------------
// Costanti che definiscono gli stati delle richieste
// -----------------------------------------------------------------------------
public class StatoRichiestaNotifica
{
    /**
     * Private constructor, so only the static codes are used. They are listed out of numeric
     * order, yet codes 0 through 10 each appear exactly once.
     */
    private StatoRichiestaNotifica() {}
    
    // STATI NOTIFICA
    public final static int MANUT_PROG = 3;
    public final static int PRESA_IN_CARICO = 6;
    public final static int WAITING_LIST = 7;
    public final static int OVERFLOW = 8;
    public final static int COD_NON_UNIVOCO = 9;
    public final static int ACCETTATA = 0;
    public final static int RIFIUTATA = 1;
    public final static int ANNULLATA = 2;
    public final static int SOSPESA_PROG_HOC = 10;
    public final static int PORTING_OK = 4;
    public final static int PORTING_KO = 5;
    
    
}
