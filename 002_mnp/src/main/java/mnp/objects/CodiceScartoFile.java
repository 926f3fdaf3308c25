/*
 * Integer codes for the reasons an incoming file is discarded.
 */
package mnp.objects;

/**
 * Questa classe contiene i riferimenti ai valori corrispondenti ai diversi codici di scarto dei file
 */
public class CodiceScartoFile {
    public final static int FILEXML_NON_VALIDO              = 0;
    public final static int FILEXML_DUPLICATO               = 1;
    public final static int ACK_RIFERITO_A_MSG_NON_ESISTENTE = 2;
    public final static int NOMEFILE_NON_CORRISPONDENTE      = 3;
    public final static int ACK_NON_ATTESO                   = 4;
    public final static int COD_OP_DONATING_NON_CORRISPONDENTE  = 5;
    public final static int COD_OPERATORE_NON_CORRISPONDENTE    = 6;
    public final static int COD_DONATING_NON_AMMESSO             = 7;
    public final static int COD_RICHIESTA_NOTIFICA_NON_CORRISPONDENTE = 8; 
    public final static int COD_OPERATORE_RECIPIENT_NON_CORRISPONDENTE = 9;
    /**
     * This value is set apart at 1000, well outside the 0 to 10 range used by the other codes.
     */
    public final static int RIPETIZIONE_FILEXML                  = 1000;
    /**
     * It holds 10 although it is declared last; codes 0 to 10 are contiguous and distinct.
     */
    public final static int TIPOFILE_NON_CORRISPONDENTE          = 10;

    /**
     * Cannot be instantiated from outside.
     */
    private CodiceScartoFile() {

    }
}
