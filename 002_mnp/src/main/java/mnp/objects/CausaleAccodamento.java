package mnp.objects;

/**
 * Questa classe contiene i riferimenti ai valori corrispondenti ad alcune causali di accodamento
 */
public class CausaleAccodamento {
  /**
   * These two texts are queueing reasons and are separate from the numeric table in
   * getDescrizioneCausale.
   */
  public static final String     ACCODATA_PER_DCO   = "Data cut over richiesta dal cliente > data cut over calcolata";
  public static final String     ACCODATA_PER_WL    = "Richiesta accodata automaticamente per superato limite di capacità giornaliera di invio";
  private CausaleAccodamento() {

  }
  /**
   * Questo metodo dato un intero restituisce la descrizione del corrispondente stato di un beoloMessage
   */
  public static String getDescrizioneCausale(int Code) {
        String causale;
        // Codes 0 to 10 map to a status label. Any other value, negative ones included, returns
        // "Codice non valido" rather than throwing.
        switch (Code) {
            case 0:
                causale = "ACCETTATA";
                break;
            case 1:
                causale = "RIFIUTATA";
                break;
            case 2:
                causale = "ANNULLATA";
                break;
            case 3:
                causale = "SOSPESA PER MANUTENZIONE PROGRAMMATA";
                break;
            case 4:
                causale = "PORTING OK";
                break;
            case 5:
                causale = "PORTING KO";
                break;
            case 6:
                causale = "PRESA IN CARICO";
                break;
            case 7:
                causale = "SCARTATA PER WAITING LIST";
                break;
            case 8:
                causale = "IN OVERFLOW";
                break;
            case 9:
                causale = "SCARTATA CAUSA NON UNIVOCITA' DEL CODICE RICHIESTA";
                break;
            case 10:
                causale = "SOSPESA PER PROGETTI AD HOC";
                break;
            default:
                causale = "Codice non valido";
                break;
        }
        return causale;
    }
}
