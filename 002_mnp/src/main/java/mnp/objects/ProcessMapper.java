/*
 * Maps request-processing kinds. Each kind has a one-letter code and a display name.
 * getProcessoByFileIn turns an inbound file-type number from TipoFile into a code, and
 * getProcessoByID turns any code into its name. Chaining them, CESSAZIONE gives "C" and then
 * "CESSAZIONE". The first method can only produce D, R, C or P. The second knows all eleven
 * letters. The private constructor keeps the class static-only.
 */
package mnp.objects;

/**
 * Enumerazione tipi di Processo.
 * 
 */ 
public class ProcessMapper {

    /**
     * The one-letter codes are the stored identifiers, and getProcessoByID matches them without
     * regard to case.
     */
    public final static String proc_DONOR = "D";
    public final static String proc_RECIPIENT = "R";
    public final static String proc_PORTING_IN = "P";
    public final static String proc_CESS = "C";
    public final static String proc_CESS_PORTING = "K";
    public final static String proc_PRJHOC_DONOR = "H";
    public final static String proc_PRJHOC_RECIPIENT = "O";
    public final static String proc_SCIVOLO_TACS = "S";
    public final static String proc_ANNULL_GR = "A";
    public final static String proc_DONOR_VIRT = "V";
    public final static String proc_RECIPIENT_VIRT = "W";
    
    
    /**
     * Display names are returned only by getProcessoByID, indexed through the matching code above.
     */
    public final static String proc_DONOR_Name = "DONOR";
    public final static String proc_RECIPIENT_Name = "RECIPIENT";
    public final static String proc_PORTING_IN_Name = "TERZA PARTE";
    public final static String proc_CESS_Name = "CESSAZIONE";
    public final static String proc_CESS_PORTING_Name = "CESSAZIONI VOLONTARIE";
    public final static String proc_PRJHOC_DONOR_Name = "DONOR - PROGETTI AD HOC";
    public final static String proc_PRJHOC_RECIPIENT_Name = "RECIPIENT  - PROGETTI AD HOC";
    public final static String proc_SCIVOLO_TACS_Name = "RECIPIENT - SCIVOLO TACS ";
    public final static String proc_ANNULL_GR_Name = "RECIPIENT - ANNULLAMENTO DI GRUPPO";
    public final static String proc_DONOR_VIRT_Name = "DONOR VIRTUALE";
    public final static String proc_RECIPIENT_VIRT_Name = "RECIPIENT VIRTUALE";
   
    /** Costruttore di default della classe <code>ProcessMapper</code> */
    private ProcessMapper() {
    }
    /**
     * Ritorna il codice del processo dato il tipo di file in ingresso.
     * 
     * @param tipo_file_in
     **/
    public static String getProcessoByFileIn(int tipo_file_in) {  
        
        // TipoFile constants used as case labels must be compile-time constants with distinct
        // values, or the switch does not compile. Several file types fall through to one process.
        // An activation, a cancellation or an ad hoc activation all yield the donor code "D".
        switch (tipo_file_in) {
            case TipoFile.ATTIVAZIONE:
            case TipoFile.ANNULLAMENTO:
            case TipoFile.ATTIVAZIONE_HOC:
                return ProcessMapper.proc_DONOR;
            case TipoFile.VALIDAZIONE:
            case TipoFile.PRESAINCARICO:
            case TipoFile.ESPLETAMENTO:
            case TipoFile.TRASFERIMENTOCREDITO:
            case TipoFile.SBLOCCOCREDITOANOMALO:
            case TipoFile.SBLOCCOIMPORTO:
                return ProcessMapper.proc_RECIPIENT;
            case TipoFile.CESSAZIONE:
                return ProcessMapper.proc_CESS;
            case TipoFile.PORTING:
                return ProcessMapper.proc_PORTING_IN;
        }
        // Any file type not listed, including unknown numbers, gives null. Passing that null
        // straight to getProcessoByID throws a NullPointerException.
        return null;
   }
    /**
     * Calls equalsIgnoreCase on the argument, so "k" and "K" both return "CESSAZIONE VOLONTARIE".
     * A null id throws NullPointerException before any comparison.
     */
    public static String getProcessoByID(String id) {        
        if (id.equalsIgnoreCase(ProcessMapper.proc_DONOR)) {
            return proc_DONOR_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_RECIPIENT)) {
            return proc_RECIPIENT_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_CESS)) {
            return proc_CESS_Name;
        }  else if (id.equalsIgnoreCase(ProcessMapper.proc_CESS_PORTING)) {
            return proc_CESS_PORTING_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_ANNULL_GR)) {
            return proc_ANNULL_GR_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_PORTING_IN)) {
            return proc_PORTING_IN_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_PRJHOC_DONOR)) {
            return proc_PRJHOC_DONOR_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_PRJHOC_RECIPIENT)) {
            return proc_PRJHOC_RECIPIENT_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_SCIVOLO_TACS)) {
            return proc_SCIVOLO_TACS_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_DONOR_VIRT)) {
            return proc_DONOR_VIRT_Name;
        } else if (id.equalsIgnoreCase(ProcessMapper.proc_RECIPIENT_VIRT)) {
            return proc_RECIPIENT_VIRT_Name;
        }
        // An unrecognised code yields an empty string, not null, unlike getProcessoByFileIn.
        return "";
    }
}
