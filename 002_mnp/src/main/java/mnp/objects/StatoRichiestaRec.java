/*
 * Defines the integer codes for recipient request states and for recipient console totalizers, and
 * turns either kind into text. getStatoDescr names a state and getStatoConsoleDescr labels a
 * totalizer. Both switch on the constants declared here, so a code only gets text once it has a
 * case. The two groups reuse the numbers 1 to 16 with unrelated meanings, so a value must be
 * passed to the method of its own group.
 */
package mnp.objects;

// -----------------------------------------------------------------------------
// Costanti che definiscono gli stati delle richieste recipient
// -----------------------------------------------------------------------------
public class StatoRichiestaRec
{
    /**
     * Private constructor: the class only holds static codes and lookup methods.
     */
    private StatoRichiestaRec() {}

    // STATI RICHIESTA
    public final static int SCARTATA                    =1;
    /**
     * State codes run from 1 to 17, with 99 for BLOCCATA set apart from the sequence. Java switch
     * labels must be distinct constants, so giving a new state a value already in use stops
     * getStatoDescr from compiling.
     */
    public final static int ACQUISITA                   =2;
    public final static int ACCODATA                    =3;
    public final static int INVIATA                     =4;
    public final static int SCARTATAPRESAINCARICO       =5;
    public final static int PRESAINCARICO               =6;
    public final static int RIFIUTATA                   =7;
    public final static int VALIDATA                    =8;
    public final static int ANNULLATA                   =9;
    public final static int ACCETTATA                   =10; 
    public final static int ATTESAEVASIONE              =11;
    public final static int EVASA                       =12;
    public final static int ATTESASCIVOLOTACS          =13;
    public final static int ANNULLATAGRUPPO             =14;
    public final static int SOSPESA                     =15;
    public final static int ANNULLATASCIVOLO            =16;    
    public final static int ANNULLATA_FORZATA           =17;    
    public final static int BLOCCATA                    =99;
    
     // STATI TOTALIZZATORI RECIPIENT

    public final static int R_TOT_ACQUISITE_ACC         =1;
    /**
     * Totalizer codes restart at 1, so for instance 2 means SCARTATE here but ACQUISITA among the
     * states above.
     */
    public final static int R_TOT_SCARTATE              =2;
    public final static int R_TOT_INVIATE               =3;
    public final static int R_TOT_PRESE_CARICO          =4;
    public final static int R_MANC_PRESE_CARICO         =5;
    public final static int R_TOT_VALIDAZIONE           =6;
    public final static int R_MANC_VALIDAZIONE          =7;
    public final static int R_TOT_SOSPESE               =8;    
    public final static int R_TOT_EVASIONE              =9;
    public final static int R_RIT_EVASIONE              =10;
    public final static int R_MANC_EVASIONEA            =11;
    public final static int R_MANC_EVASIONEB            =12;
    public final static int R_TOT_RIFIUTATE             =13;
    public final static int R_TOT_ANNULLATE             =14;
    public final static int R_TOT_ANNULLATE_GRUPPO      =15;
    public final static int R_TOT_EVASE                 =16;
    
    
    /**
     * Returns the constant's own name as text for each of the 18 state codes, including 99. Any
     * other value, such as 0 or 18, falls to the default and returns null. Case order does not
     * matter to the switch, so listing ANNULLATAGRUPPO before ANNULLATA has no effect.
     */
    public static String getStatoDescr(int stato)
    {
        
            String descr=null;
            
            switch (stato)
            {
            // SCARTATA is 1 here but 2 in StatoRichiestaPorting, so codes from the two classes are
            // not interchangeable.
            case StatoRichiestaRec.SCARTATA:
                 descr= "SCARTATA";
                 break;
            case StatoRichiestaRec.ACQUISITA:
                descr= "ACQUISITA";
                break;
            case StatoRichiestaRec.ACCODATA:
                descr= "ACCODATA";
                break;
            case StatoRichiestaRec.INVIATA:
                descr= "INVIATA";
                break;
            case StatoRichiestaRec.SCARTATAPRESAINCARICO:
                descr= "SCARTATAPRESAINCARICO";
                break;
            case StatoRichiestaRec.PRESAINCARICO:
                descr= "PRESAINCARICO";
                break;    
            case StatoRichiestaRec.RIFIUTATA:
                descr= "RIFIUTATA";
                break;
            case StatoRichiestaRec.VALIDATA:
                 descr= "VALIDATA";
                 break;
            case StatoRichiestaRec.ANNULLATAGRUPPO:
                descr= "ANNULLATAGRUPPO";
                break;
            case StatoRichiestaRec.ANNULLATA:
                descr= "ANNULLATA";
                break;
            case StatoRichiestaRec.ACCETTATA:
                descr= "ACCETTATA";
                break;    
            case StatoRichiestaRec.ATTESAEVASIONE:
                descr= "ATTESAEVASIONE";
                break;
            case StatoRichiestaRec.EVASA:
                 descr= "EVASA";
                 break;
            // 99 is matched like any other label; every value in the gap between 17 and 99 returns
            // null.
            case StatoRichiestaRec.BLOCCATA:
                descr= "BLOCCATA";
                break;
            case StatoRichiestaRec.ATTESASCIVOLOTACS:
                descr= "ATTESASCIVOLOTACS";
                break;
            case StatoRichiestaRec.SOSPESA:
                descr= "SOSPESA";
                break;    
            case StatoRichiestaRec.ANNULLATASCIVOLO:
                 descr= "ANNULLATASCIVOLO";
                 break;
            case StatoRichiestaRec.ANNULLATA_FORZATA:
                descr= "ANNULLATA_FORZATA";
                break;    
            default:break;
            }
            
            
            return descr;
    }
    
    
    
    
    /**
     * Maps each of the 16 totalizer codes to its console label, for example 10 gives RITARDO
     * EVASIONE. Values outside 1 to 16 return an empty string instead of null, so the result can
     * be printed directly.
     */
    public static String getStatoConsoleDescr(int state)
    {
      String descr=null;
      
      switch (state)
        {
            // Some labels differ from the constant names: R_TOT_ACQUISITE_ACC prints TOTALE
            // ACQUISITE ACCODATE.
            case StatoRichiestaRec.R_TOT_ACQUISITE_ACC: descr="TOTALE ACQUISITE ACCODATE"; break;
            case StatoRichiestaRec.R_TOT_SCARTATE: descr="TOTALE SCARTATE"; break;
            case StatoRichiestaRec.R_TOT_INVIATE: descr="TOTALE INVIATE"; break;
            case StatoRichiestaRec.R_TOT_PRESE_CARICO: descr="TOTALE PRESEINCARICO"; break;
            case StatoRichiestaRec.R_MANC_PRESE_CARICO: descr="MANCATA PRESEINCARICO"; break;
            case StatoRichiestaRec.R_TOT_VALIDAZIONE: descr="TOTALE VALIDAZIONE"; break;
            case StatoRichiestaRec.R_MANC_VALIDAZIONE: descr="MANCATA VALIDAZIONE"; break;
            case StatoRichiestaRec.R_TOT_SOSPESE: descr="TOTALE SOSPESE"; break;
            case StatoRichiestaRec.R_TOT_EVASIONE: descr="TOTALE EVASIONE"; break;
            case StatoRichiestaRec.R_RIT_EVASIONE: descr="RITARDO EVASIONE"; break;
            case StatoRichiestaRec.R_MANC_EVASIONEA: descr="MANCATA EVASIONE A"; break;
            case StatoRichiestaRec.R_MANC_EVASIONEB: descr="MANCATA EVASIONE B"; break;
            case StatoRichiestaRec.R_TOT_RIFIUTATE: descr="TOTALE RIFIUTATE"; break;
            case StatoRichiestaRec.R_TOT_ANNULLATE: descr="TOTALE ANNULLATE"; break;
            case StatoRichiestaRec.R_TOT_ANNULLATE_GRUPPO: descr="TOTALE ANNULLATE GRUPPO"; break;
            case StatoRichiestaRec.R_TOT_EVASE: descr="TOTALE EVASE"; break;
                
            default:descr="";
        }
      
      return descr;
    }
    
    
}
