/*
 * Lists the states of a virtual recipient request as codes 1 to 12, each paired with a description
 * constant, and resolves a code to its description through getStateDescription. The description
 * strings equal the constant names, so the text returned for a code is the name of its int
 * constant. The class holds only static members behind a private constructor.
 */
package mnp.objects;

public class StatoRichiestaRecipientVirtuale 
{
  private StatoRichiestaRecipientVirtuale(){}

  /**
   * Codes are contiguous from 1 to 12 and each has a DESC_ counterpart. A new state needs a code,
   * a description constant and a case in getStateDescription.
   */
  public final static int ACQUISITA = 1;
  public final static int LAVORABILE = 2;
  public final static int ACCODATA = 3;
  public final static int PRESAINCARICO = 4;
  public final static int IN_VALIDAZIONE = 5;
  public final static int VALIDATA = 6;
  public final static int RIFIUTATA = 7;
  public final static int IN_CESSAZIONE = 8;
  public final static int ANNULLATA = 9;
  public final static int CESSATA = 10; 
  public final static int IN_ATTIVAZIONE = 11; 
  public final static int EVASA = 12;
    
  /**
   * Public, so callers can compare a returned description against these constants instead of
   * string literals.
   */
  public static final String DESC_ACQUISITA = "ACQUISITA";
  public static final String DESC_LAVORABILE = "LAVORABILE";
  public static final String DESC_ACCODATA = "ACCODATA";
  public static final String DESC_PRESAINCARICO = "PRESAINCARICO";
  public static final String DESC_IN_VALIDAZIONE = "IN_VALIDAZIONE";
  public static final String DESC_VALIDATA = "VALIDATA";
  public static final String DESC_RIFIUTATA = "RIFIUTATA";
  public static final String DESC_IN_CESSAZIONE = "IN_CESSAZIONE";
  public static final String DESC_ANNULLATA = "ANNULLATA";
  public static final String DESC_CESSATA = "CESSATA"; 
  public static final String DESC_IN_ATTIVAZIONE = "IN_ATTIVAZIONE";
  public static final String DESC_EVASA = "EVASA";
  
  /**
   * Switches on the code and returns the shared DESC_ constant, so equal codes give the same
   * String instance; for example 8 yields IN_CESSAZIONE. Any other code, such as 0 or 13, returns
   * an empty string, never null, unlike StatoRichiestaRec.getStatoDescr.
   */
  public static String getStateDescription(int state)
  { 
    String stateDesc = null;
    switch(state)
    {
      case StatoRichiestaRecipientVirtuale.ACQUISITA:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_ACQUISITA;
        break;
      case StatoRichiestaRecipientVirtuale.LAVORABILE:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_LAVORABILE;
        break;
      case StatoRichiestaRecipientVirtuale.ACCODATA:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_ACCODATA;
        break;
      case StatoRichiestaRecipientVirtuale.PRESAINCARICO:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_PRESAINCARICO;
        break;  
      case StatoRichiestaRecipientVirtuale.IN_VALIDAZIONE:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_IN_VALIDAZIONE;
        break;
      case StatoRichiestaRecipientVirtuale.VALIDATA:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_VALIDATA;
        break;  
      case StatoRichiestaRecipientVirtuale.RIFIUTATA:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_RIFIUTATA;
        break;  
      case StatoRichiestaRecipientVirtuale.IN_CESSAZIONE:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_IN_CESSAZIONE;
        break;  
      case StatoRichiestaRecipientVirtuale.ANNULLATA:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_ANNULLATA;
        break;  
      case StatoRichiestaRecipientVirtuale.CESSATA:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_CESSATA;
        break;  
      case StatoRichiestaRecipientVirtuale.IN_ATTIVAZIONE:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_IN_ATTIVAZIONE;
        break;
      case StatoRichiestaRecipientVirtuale.EVASA:
        stateDesc = StatoRichiestaRecipientVirtuale.DESC_EVASA;
        break;        
      
      default: stateDesc = ""; break;
    }
    return stateDesc;
  }
  

}//StatoRichiestaRecipientVirtuale
