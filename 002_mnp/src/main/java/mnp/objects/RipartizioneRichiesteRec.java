package mnp.objects;

import mnp.utility.Resources;

/**
 *
 * Entita' record ripartizione richieste
 */ 
public class RipartizioneRichiesteRec extends BilanciamentoRichiesteRec {

    /** Costruttore con ripartizione basata sulla capacita' giornaliera residua. */
    public RipartizioneRichiesteRec(Olo gestore,
            int nrRichiesteEvase, int capacitaResiduaTotale, int capacitaMaxGestore,
            int percRicBu, ListaMNPRecord[] recsBu, ListaMNPRecord[] recsCo) {

        // Calcola gli elementi del bean...
        this.gestore = gestore;
        this.recsBu = recsBu;
        this.recsCo = recsCo;
        // Default daily capacity, used when Resources.getCapacita() returns null. A non-numeric
        // value makes parseInt throw NumberFormatException.
        int capacita_totale_giornaliera = 3500;
        String str_capacita_totale_giornaliera = Resources.getCapacita();
        if (str_capacita_totale_giornaliera != null) {
            capacita_totale_giornaliera = Integer.parseInt(str_capacita_totale_giornaliera);
        }
        // Example: capacity 3500 with 3000 already handled, total residual 800 and operator
        // maximum 600 gives min(500, 800, 600) = 500. The result is negative if more than the
        // daily capacity was already handled.
        int nrTotRic = Math.min(Math.min((capacita_totale_giornaliera - nrRichiesteEvase), capacitaResiduaTotale), capacitaMaxGestore); // min tra residuo giornaliero, residuo totale e residuo gestore
        // The business share is rounded to the nearest integer and consumer gets the remainder, so
        // the two always add up to nrTotRic. For example, 7 at 50% gives 4 business and 3
        // consumer.
        this.maxBusiness = Math.round((nrTotRic * percRicBu) / 100f);
        this.maxConsumer = nrTotRic - maxBusiness;
        // A null array counts as zero requests to send.
        ricDaInviareBu = recsBu == null ? 0 : recsBu.length;
        ricDaInviareCo = recsCo == null ? 0 : recsCo.length;
    }

    /** Costruttore con ripartizione basata sulla sola capacita' del gestore. */
    public RipartizioneRichiesteRec(int capacitaMaxGestore, int percRicBu, ListaMNPRecord[] recsBu, ListaMNPRecord[] recsCo) {

        // Calcola gli elementi del bean...
        this.recsBu = recsBu;
        this.recsCo = recsCo;
        int nrTotRic = capacitaMaxGestore;
        this.maxBusiness = Math.round((nrTotRic * percRicBu) / 100f);
        this.maxConsumer = nrTotRic - maxBusiness;
        ricDaInviareBu = recsBu == null ? 0 : recsBu.length;
        ricDaInviareCo = recsCo == null ? 0 : recsCo.length;
    }
}
