package mnp.objects;

/**
 * Questa classe mappa gli stati NPdb, su FileBeolo e su Bilaterali. Essa fornisce, conseguentemente,
 * lo stato dell'oggetto NPdb in funzione dello stato del DbcBeolo.
 */
public class DbcBeoloMapper {
  /**
   * These beolo state codes are the only inputs that getStatoDbc and getDescrStatoBeolo recognise.
   */
  public static final int EVASA                       = 32;
  public static final int PORTING_OK_MA_RIFIUTATA_ANNULLATA = 38;
  public static final int PORTING_OK                  = 4;
  public static final int EVASA_SENZA_BLU			  = 44;
  public static final int BLU_EVASA_SENZA_ESPL_DONOR  = 49;

  private DbcBeoloMapper() {

  }

  /**
   * Restituisce il codice dello stato del DbcBeolo, a partire dal codice dello stato del beolo e dalla tipologia
   * del processo.
   * @param statoBeolo codice della tipologia di stato del beolo
   * @param processo tipologia del processo richiesta
   * @return il codice dello stato del DbcBeolo
   */
  public static int getStatoDbc(int statoBeolo, String processo){
    // Any process and state pair not matched below returns 0.
    int ret = 0;
    // processo must not be null, since equalsIgnoreCase is called on it. The match ignores case.
    // For example, ("r", 44) gives 12 and ("D", 32) gives 0.
    if(processo.equalsIgnoreCase("D")){
      // Stato RITARDI ESPLETAMENTI
      if(statoBeolo == PORTING_OK) {
        ret = 16;
      }
    }
    else if(processo.equalsIgnoreCase("R")){
      // Stato ANNULLATA
      if(statoBeolo == PORTING_OK_MA_RIFIUTATA_ANNULLATA){
        ret = 9;
      }
      // STATO CONCLUSA
      else if(statoBeolo == EVASA
              || statoBeolo == PORTING_OK
              || statoBeolo == BLU_EVASA_SENZA_ESPL_DONOR
              || statoBeolo == EVASA_SENZA_BLU){
        ret = 12;
      }
    }
    else if (processo.equalsIgnoreCase("P")) {
       if (statoBeolo == PORTING_OK) {
            ret = 4;
        }
    }
    else if (processo.equalsIgnoreCase("C")) {
       if (statoBeolo == PORTING_OK) {
            ret = 3;
        }
    }

    return ret;

  }

    public static String getDescrStatoBeolo(int stato_beolo) {
        // An unknown state returns an empty string rather than throwing.
        String ret = "";
        switch (stato_beolo) {
            case PORTING_OK:
                ret = "PORTING OK";
                break;
            case EVASA:
                ret = "EVASA";
                break;
            case PORTING_OK_MA_RIFIUTATA_ANNULLATA:
                ret = "PORTING OK MA RIFIUTATA-ANNULLATA";
                break;
            case EVASA_SENZA_BLU:
                ret = "EVASA SENZA BLU";
                break;
            case BLU_EVASA_SENZA_ESPL_DONOR:
                ret = "BLU EVASA SENZA ESPL.DONATING";
                break;
            default:
                break;
        }
        return ret;
    }

}
