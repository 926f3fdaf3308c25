/*
 * Holds two fixed queueing-reason texts and translates a StatoRichiestaNotifica status code into
 * an upper-case label.
 */
package mnp.objects;

/**
 * Questa classe contiene i riferimenti ai valori corrispondenti ad alcune causali di accodamento
 */
public class CausaleAccodamento {
  /**
   * This is the reason text for a request whose customer-requested cut-over date is later than the
   * computed one. The next constant is the text for automatic queueing past the daily send limit.
   */
  public static final String     ACCODATA_PER_DCO   = "Data cut over richiesta dal cliente > data cut over calcolata";
  public static final String     ACCODATA_PER_WL    = "Richiesta accodata automaticamente per superato limite di capacità giornaliera di invio";
  /**
   * The private constructor stops instantiation from outside; use the constants and the static
   * method directly.
   */
  private CausaleAccodamento() {

  }
  /**
   * Questo metodo dato un intero restituisce la descrizione del corrispondente stato di un beoloMessage
   */
  public static String getDescrizioneCausale(int Code) {
        String causale;
        // The case labels reference StatoRichiestaNotifica constants, so those must be distinct
        // compile-time int constants. For example, the PORTING_KO code yields "PORTING KO".
        switch (Code) {
            case StatoRichiestaNotifica.ACCETTATA:
                causale = "ACCETTATA";
                break;
            case StatoRichiestaNotifica.RIFIUTATA:
                causale = "RIFIUTATA";
                break;
            case StatoRichiestaNotifica.ANNULLATA:
                causale = "ANNULLATA";
                break;
            case StatoRichiestaNotifica.MANUT_PROG:
                causale = "SOSPESA PER MANUTENZIONE PROGRAMMATA";
                break;
            case StatoRichiestaNotifica.PORTING_OK:
                causale = "PORTING OK";
                break;
            case StatoRichiestaNotifica.PORTING_KO:
                causale = "PORTING KO";
                break;
            case StatoRichiestaNotifica.PRESA_IN_CARICO:
                causale = "PRESA IN CARICO";
                break;
            case StatoRichiestaNotifica.WAITING_LIST:
                causale = "SCARTATA PER WAITING LIST";
                break;
            case StatoRichiestaNotifica.OVERFLOW:
                causale = "IN OVERFLOW";
                break;
            case StatoRichiestaNotifica.COD_NON_UNIVOCO:
                causale = "SCARTATA CAUSA NON UNIVOCITA' DEL CODICE RICHIESTA";
                break;
            case StatoRichiestaNotifica.SOSPESA_PROG_HOC:
                causale = "SOSPESA PER PROGETTI AD HOC";
                break;
            // Unknown codes get the text "Codice non valido" rather than null, so callers always
            // receive a printable string.
            default:
                causale = "Codice non valido";
                break;
        }
        return causale;
    }
}
