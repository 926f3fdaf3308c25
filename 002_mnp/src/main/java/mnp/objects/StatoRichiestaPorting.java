/*
 * Maps porting request states and console totalizer codes to display text. Two groups of int
 * constants share the values 1 to 7 but mean different things. A number must therefore go to the
 * method of its own group: getStatoDescr for request states, getStatoConsoleDescr for totalizers.
 * The class has only static members and a private constructor.
 */
package mnp.objects;

// -----------------------------------------------------------------------------
// Costanti che definiscono gli stati delle richieste di porting
// -----------------------------------------------------------------------------
public class StatoRichiestaPorting
{
    private StatoRichiestaPorting() {}
    
    public final static int ACQUISITA            = 1;
    public final static int SCARTATA             = 2;
    public final static int ATTESAEVASIONE       = 3;
    public final static int EVASA                = 4;
    public final static int NON_EVASA            = 5;
    public final static int ESPLETATA            = 6;
    public final static int NON_EVASA_INVIATA    = 7;    
    /**
     * Totalizer codes overlap the state codes in value but not in meaning: 4 is EVASA as a state
     * and the sent-but-not-fulfilled total as a totalizer.
     */
    public final static int P_TOT_ACQUISITE             = 1;
    public final static int P_TOT_SCARTATE              = 2;
    public final static int P_TOT_ATTESAEVASIONE        = 3;
    public final static int P_TOT_NONEVASEINVIATE       = 4;
    public final static int P_TOT_NONEVASA              = 5;
    public final static int P_TOT_EVASA                 = 6;
    public final static int P_TOT_ESPLETATA             = 7;


    
    /**
     * Returns the state name for one of the seven state codes. Any other value, such as 0 or 8,
     * leaves descr unset and returns null, so callers that print or compare the result must handle
     * null.
     */
    public static String getStatoDescr(int stato)
    {
        
            String descr=null;
            
            switch (stato)
            {
            case StatoRichiestaPorting.ACQUISITA:
                 descr= "ACQUISITA";
                 break;
            case StatoRichiestaPorting.SCARTATA:
                descr= "SCARTATA";
                break;
            case StatoRichiestaPorting.ATTESAEVASIONE:
                descr= "ATTESAEVASIONE";
                break;
            case StatoRichiestaPorting.EVASA:
                descr= "EVASA";
                break;
            case StatoRichiestaPorting.NON_EVASA:
                descr= "NON_EVASA";
                break;
            case StatoRichiestaPorting.ESPLETATA:
                descr= "ESPLETATA";
                break;                
            case StatoRichiestaPorting.NON_EVASA_INVIATA:
                 descr= "NON_EVASA_INVIATA";
                 break;
            default:break;
            }
            
            
            return descr;
    }
    
    
    
    
    /**
     * Returns the console label for a totalizer code, for example 6 gives TOTALE EVASE. Unknown
     * codes give an empty string rather than null, unlike getStatoDescr.
     */
    public static String getStatoConsoleDescr(int state)
    {
      String descr=null;
      
      switch (state)
        {
            case StatoRichiestaPorting.P_TOT_ACQUISITE: descr="TOTALE ACQUISITE"; break;
            case StatoRichiestaPorting.P_TOT_SCARTATE: descr="TOTALE SCARTATE"; break;
            case StatoRichiestaPorting.P_TOT_ATTESAEVASIONE: descr="TOTALE ATTESAEVASIONE"; break;
            case StatoRichiestaPorting.P_TOT_NONEVASEINVIATE: descr="TOTALE NON EVASE INVIATE"; break;
            case StatoRichiestaPorting.P_TOT_NONEVASA: descr="TOTALE NON EVASE"; break;
            case StatoRichiestaPorting.P_TOT_EVASA: descr="TOTALE EVASE"; break;
            case StatoRichiestaPorting.P_TOT_ESPLETATA: descr="TOTALE ESPLETATE"; break;
            default:descr="";
        }
      
      return descr;
    }
}
