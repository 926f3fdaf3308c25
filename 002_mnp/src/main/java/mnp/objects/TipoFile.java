/*
 * Integer codes from 1 to 12 for the file type of a queue object, and getDescr, which turns a code
 * into its text label. The class offers only static members behind a private constructor.
 */
package mnp.objects;

// -----------------------------------------------------------------------------
// Costanti che definiscono il tipo file di un oggetto di coda
// -----------------------------------------------------------------------------
public class TipoFile
{
    private TipoFile() {}

    public final static int ATTIVAZIONE            = 1;
    public final static int VALIDAZIONE            = 2;
    public final static int PORTING                = 3;
    public final static int ANNULLAMENTO           = 4;
    public final static int PRESAINCARICO          = 5;
    public final static int ESPLETAMENTO           = 6;
    public final static int CESSAZIONE             = 7;
    
    /**
     * ACK and the later codes extend the sequence; each new code needs its own case in getDescr or
     * it gets no label.
     */
    public final static int ACK                    = 8;
    // tipo attivazione HOC
    public final static int ATTIVAZIONE_HOC        = 9;
    
    public final static int TRASFERIMENTOCREDITO   = 10;
    public final static int SBLOCCOCREDITOANOMALO  = 11;
    
    public final static int SBLOCCOIMPORTO         = 12;
    
    /**
     * Returns the label for codes 1 to 12; any other code leaves descr null, and null is returned.
     * Labels mostly repeat the constant name, but codes 10 to 12 get underscored text, for example
     * 11 gives SBLOCCO_CREDITO_ANOMALO_FRODE. String comparisons must therefore use the returned
     * label, not the constant name.
     */
    public static String getDescr(int tipofile)
    {
        String descr=null;
        
            
        
        switch (tipofile)
        {
        case TipoFile.ATTIVAZIONE:
             descr="ATTIVAZIONE";
             break;
        case TipoFile.VALIDAZIONE:
            descr="VALIDAZIONE";
            break;
        case TipoFile.PORTING:
            descr="PORTING";
            break;    
        case TipoFile.ANNULLAMENTO:
             descr="ANNULLAMENTO";
             break;
        case TipoFile.PRESAINCARICO:
             descr="PRESAINCARICO";
            break;
        case TipoFile.ESPLETAMENTO:
            descr="ESPLETAMENTO";
            break;
        case TipoFile.CESSAZIONE:
            descr="CESSAZIONE";
            break;
        case TipoFile.ACK:
            descr="ACK";
            break; 
        case TipoFile.ATTIVAZIONE_HOC:
            descr="ATTIVAZIONE_HOC";
            break;
        case TipoFile.TRASFERIMENTOCREDITO:
            descr="TRASFERIMENTO_CREDITO";
            break;
        case TipoFile.SBLOCCOCREDITOANOMALO:
            descr="SBLOCCO_CREDITO_ANOMALO_FRODE";
            break;     
        case TipoFile.SBLOCCOIMPORTO:
            descr="SBLOCCO_IMPORTO";
            break;   
        default:break;
        }
                
        return descr;
    }

}
