package mnp.objects;

/**
 * Questa classe effettua dei controlli sul numero di richieste totali da inviare da parte di un gestore rispetto al limite
 * giornaliero di invio
 */
public class CheckInvioRichiesteRec {
    Olo                gestore;
    int                ricDaInviare;
    int                maxRichieste;
    RichiestaXMLAOM[]  recs;

    protected CheckInvioRichiesteRec() {
    }

    /**
     * Crea un istanza della classe da gestore, numero max di richieste e richieste da inviare
     * @param gestore gestore delle richieste
     * @param maxRichieste numero massimo di richieste inviabili
     * @param recs richieste da inviare
     */
    public CheckInvioRichiesteRec(Olo gestore, int maxRichieste, RichiestaXMLAOM[] recs) throws Exception {
        // recs must not be null, because recs.length is read here. The count is fixed at
        // construction, and later changes to the array's contents are read by getRichieste.
        this.gestore      = gestore;
        this.maxRichieste = maxRichieste;
        this.recs         = recs;
        ricDaInviare      = recs.length;
    }

    /**
     * Questo metodo restituisce le richieste da accettare rispetto al limite massimo di invio
     * @return le prime richieste entro il limite, null se il limite è negativo
     */
    public RichiestaXMLAOM[] getRichieste() throws Exception {
        RichiestaXMLAOM[] recsDaInviare = null;
        int               num           = 0;

        // num is the smaller of pending count and limit. For example, 7 requests with a limit of 5
        // give the first 5, and 3 requests with a limit of 5 give all 3.
        if (ricDaInviare <= maxRichieste) {
            num = ricDaInviare;
        }
        else {
            num = maxRichieste;
        }
        // A negative limit returns null, while a limit of 0 returns an empty array. Callers have
        // to handle both cases.
        if (num < 0) {
            return null;
        }
        // This is a new array, but the RichiestaXMLAOM elements are the same objects as in recs.
        recsDaInviare = new RichiestaXMLAOM[num];
        System.arraycopy(recs, 0, recsDaInviare , 0, num);

        return recsDaInviare;
    }
}
